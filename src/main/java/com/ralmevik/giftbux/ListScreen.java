/*
 * Fills a vertical RecyclerView with the objects of one JSON array fetched from the server, for
 * subclasses that only say how one object becomes a list item. A subclass calls super.onCreate
 * first, which builds config and session, and then calls showList with its layout, adapter, URL
 * and array key. The response callback passes each element to addItem in array order and then
 * tells the adapter the data changed. The adapter must already wrap the list that addItem appends
 * to, since notifyDataSetChanged is the only link between them.
 */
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * What Read_News and Top_Quizer share: a RecyclerView filled from an array the server sends.
 */
public abstract class ListScreen extends AppCompatActivity {
    public RecyclerView recyclerView;
    public RecyclerView.Adapter adapter;
    public ProgressDialog progressDialog;
    public AppConfig config;
    public AppPrefs session;

    /**
     * Called once for each array element; throwing JSONException stops the loop, and the exception
     * is only printed.
     */
    public abstract void addItem(JSONObject item) throws JSONException;

    public void close(View v) {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = new AppConfig();
        session = new AppPrefs(this);
    }

    /**
     * Shows the layout with the adapter, then loads the array under key from url into it.
     */
    public void showList(int layoutId, int recyclerId, RecyclerView.Adapter listAdapter, String url, final String key) {
        setContentView(layoutId);
        recyclerView = findViewById(recyclerId);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = listAdapter;
        recyclerView.setAdapter(adapter);
        progressDialog = TaskRequests.loadingDialog(this);
        TaskRequests.load(this, session, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Dismissed first, so the dialog closes whether or not the body parses.
                progressDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // When the server sets error to true, nothing is added.
                    if (!jsonObject.getBoolean("error")) {
                        JSONArray items = jsonObject.getJSONArray(key);
                        for (int i = 0; i < items.length(); i++) {
                            addItem(items.getJSONObject(i));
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
