/*
 * RecyclerView adapter for news rows: each holder inflates simple_live_news, and binding loads the
 * item's image with Picasso into the thumbnail, sets the title text, and makes the title open the
 * item's details.
 */
package app.screens;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralmevik.giftbux.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter {
    public List<NewsItem> items;

    /**
     * The Context argument is not stored; rows are inflated from the parent's context.
     */
    public NewsAdapter(List<NewsItem> items, Context context) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NewsViewHolder newsHolder = (NewsViewHolder) holder;
        NewsItem item = this.items.get(position);
        // Picasso loads the image asynchronously; the null callback means success and failure are
        // not reported here.
        Picasso.get().load(item.imageUrl).into(newsHolder.thumbnail, null);
        newsHolder.titleView.setText(item.title);
        // A new listener is attached on each bind, so a recycled row opens the item it shows now,
        // not the one it held before.
        newsHolder.titleView.setOnClickListener(new NewsItemClickListener(this, item));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.simple_live_news, parent, false);
        return new NewsViewHolder(view);
    }

    public class NewsViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public TextView titleView;

        public NewsViewHolder(View itemView) {
            super(itemView);
            this.thumbnail = itemView.findViewById(R.id.imageid);
            this.titleView = itemView.findViewById(R.id.titleid);
        }
    }
}
