/*
 * Lists users from the server's users array, building each from its id, name and poin strings into
 * the list CoinListAdapter was given.
 */
package com.ralmevik.giftbux;

import android.os.Bundle;

import app.screens.CoinListAdapter;
import app.screens.CoinListItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Top_Quizer extends ListScreen {
    public List<CoinListItem> userList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showList(R.layout.activity_top_quizer, R.id.toprecyclerid, new CoinListAdapter(userList, this), config.topUsersUrl, "users");
    }

    @Override
    public void addItem(JSONObject user) throws JSONException {
        // All three keys are read as strings; a missing one throws and ends the loop.
        userList.add(new CoinListItem(user.getString("id"), user.getString("name"), user.getString("poin")));
    }
}
