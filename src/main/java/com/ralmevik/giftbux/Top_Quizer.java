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
import app.screens.CoinListAdapter;
import app.screens.CoinListItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Top_Quizer extends AppCompatActivity {
    public RecyclerView recyclerView;
    public List<CoinListItem> userList = new ArrayList<>();
    public CoinListAdapter adapter;
    public ProgressDialog progressDialog;
    public AppConfig config;
    public AppPrefs session;

    public void close(View v) {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_top_quizer);
        config = new AppConfig();
        session = new AppPrefs(this);
        recyclerView = findViewById(R.id.toprecyclerid);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CoinListAdapter(userList, this);
        recyclerView.setAdapter(adapter);

        progressDialog = TaskRequests.loadingDialog(this);
        loadTopUsers();
    }

    public void loadTopUsers() {
        TaskRequests.load(this, session, config.topUsersUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (!jsonObject.getBoolean("error")) {
                        JSONArray users = jsonObject.getJSONArray("users");
                        for (int i = 0; i < users.length(); i++) {
                            JSONObject user = users.getJSONObject(i);
                            userList.add(new CoinListItem(user.getString("id"), user.getString("name"), user.getString("poin")));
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
