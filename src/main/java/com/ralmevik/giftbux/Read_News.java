/*
 * Lists news items from the server's news array, building each from its image, title and html
 * strings into the list the NewsAdapter was given.
 */
package com.ralmevik.giftbux;

import android.os.Bundle;

import app.screens.NewsAdapter;
import app.screens.NewsItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Read_News extends ListScreen {
    public List<NewsItem> newsList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showList(R.layout.activity_read_news, R.id.newsrecyclerid, new NewsAdapter(newsList, this), config.linkUrl, "news");
    }

    @Override
    public void addItem(JSONObject item) throws JSONException {
        // A missing key throws, which ends the loading loop.
        newsList.add(new NewsItem(item.getString("image"), item.getString("title"), item.getString("html")));
    }
}
