package com.ralmevik.giftbux;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.screens.AppConfig;
import app.screens.AppPrefs;
import app.screens.TaskRequests;
import app.screens.NewsAdapter;
import app.screens.NewsItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Read_News extends AppCompatActivity {
    public RecyclerView recyclerView;
    public List<NewsItem> newsList = new ArrayList<>();
    public NewsAdapter adapter;
    public ProgressDialog progressDialog;
    public AppConfig config;
    public AppPrefs session;

    public void close(View v) {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_news);
        config = new AppConfig();
        session = new AppPrefs(this);
        recyclerView = findViewById(R.id.newsrecyclerid);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NewsAdapter(newsList, this);
        recyclerView.setAdapter(adapter);

        progressDialog = TaskRequests.loadingDialog(this);
        loadNews();
    }

    public void loadNews() {
        TaskRequests.load(this, session, config.linkUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (!jsonObject.getBoolean("error")) {
                        JSONArray news = jsonObject.getJSONArray("news");
                        for (int i = 0; i < news.length(); i++) {
                            JSONObject item = news.getJSONObject(i);
                            newsList.add(new NewsItem(item.getString("image"), item.getString("title"), item.getString("html")));
                        }
                        adapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
            }
        });
    }
}
