/*
 * Checks that the news list and the leaderboard show what the stub server returns. Each test asks
 * the server for the same data the screen loads, waits for the adapter to hold it all, then forces
 * a layout so rows exist as RecyclerView children and compares row text in order. The news test
 * also follows a tapped row into the description screen and waits for Picasso to place the image.
 */
package com.ralmevik.giftbux;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import com.squareup.picasso.PicassoProvider;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewsAndLeaderboardTest {
    @Before
    public void pointAtStubServer() {
        StubServerRule.server();
    }

    /**
     * A RecyclerView created by a test has no real window, so measuring and laying it out by hand
     * creates the row views; the tall 2000 pixel height lets every item bind.
     */
    static void layout(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 2000);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void newsListShowsServerItemsAndTapShowsThatItemsHtml() throws Exception {
        // Picasso gets its context from this provider, so it must be set up before the screen
        // loads images.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // The same response the screen uses, so counts and titles can be compared one by one.
        JSONArray news = new JSONObject(StubServerRule.post("link.php", "")).getJSONArray("news");
        Read_News screen = Robolectric.buildActivity(Read_News.class).setup().get();
        assertTrue(StubServerRule.waitFor(() -> screen.adapter.getItemCount() == news.length()));
        layout(screen.recyclerView);
        assertEquals(news.length(), screen.recyclerView.getChildCount());
        for (int i = 0; i < news.length(); i++) {
            assertEquals(news.getJSONObject(i).getString("title"), text(screen.recyclerView.getChildAt(i), R.id.titleid));
        }
        ImageView image = screen.recyclerView.getChildAt(0).findViewById(R.id.imageid);
        // Picasso's dispatcher batches results after 200 ms of the paused clock
        assertTrue(StubServerRule.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            // The first row's image counts as loaded once it holds a bitmap 200 pixels wide.
            return image.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == 200;
        }));

        // Tapping the second row's title must start News_description; building it from that intent
        // shows that row's html in its web view.
        screen.recyclerView.getChildAt(1).findViewById(R.id.titleid).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(News_description.class.getName(), next.getComponent().getClassName());
        News_description description = Robolectric.buildActivity(News_description.class, next).setup().get();
        assertEquals(news.getJSONObject(1).getString("html"), shadowOf(description.webView).getLastLoadData().data);
    }

    @Test
    public void leaderboardShowsServerRowsInOrder() throws Exception {
        // Two extra users with points are added so the leaderboard holds at least three rows.
        StubServerRule.addPoints(StubServerRule.newUser(), 300);
        StubServerRule.addPoints(StubServerRule.newUser(), 900);
        Top_Quizer screen = Robolectric.buildActivity(Top_Quizer.class).setup().get();
        assertTrue(StubServerRule.waitFor(() -> screen.adapter.getItemCount() > 0));
        JSONArray users = new JSONObject(StubServerRule.post("topuserlist.php", "")).getJSONArray("users");
        // The screen must show every row the server returns, in the same order, with id, name and
        // points as sent.
        assertEquals(users.length(), screen.adapter.getItemCount());
        layout(screen.recyclerView);
        assertTrue(screen.recyclerView.getChildCount() >= 3);
        for (int i = 0; i < screen.recyclerView.getChildCount(); i++) {
            View row = screen.recyclerView.getChildAt(i);
            JSONObject user = users.getJSONObject(i);
            assertEquals(user.getString("id"), text(row, R.id.idtextviewid));
            assertEquals(user.getString("name"), text(row, R.id.nametextviewid));
            assertEquals(user.getString("poin"), text(row, R.id.cointextid));
        }
    }
}
