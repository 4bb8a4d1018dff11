/*
 * Opens the news description screen for one item and hands over the item's HTML through the shared
 * preferences key save_html instead of through the intent.
 */
package app.screens;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ralmevik.giftbux.News_description;

public class NewsItemClickListener implements View.OnClickListener {
    public final NewsItem item;

    public NewsItemClickListener(NewsAdapter adapter, NewsItem item) {
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        Context context = view.getContext();
        // commit() is synchronous, so save_html is written before the new activity is started.
        new AppPrefs(context).getEditor().putString("save_html", item.html).commit();
        Intent intent = new Intent(context, News_description.class);
        context.startActivity(intent);
    }
}
