/*
 * RecyclerView adapter that shows one row per CoinListItem: it inflates simple_layout2 for each
 * holder and copies the item's id, name and coin into three text views. The adapter keeps the list
 * it was given, so the caller's later changes to it appear only after the adapter is notified.
 */
package app.screens;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralmevik.giftbux.R;

import java.util.List;

public class CoinListAdapter extends RecyclerView.Adapter {
    public List<CoinListItem> rows;

    /**
     * The Context argument is not stored; rows are inflated from the parent's context instead.
     */
    public CoinListAdapter(List<CoinListItem> rows, Context context) {
        this.rows = rows;
    }

    @Override
    public int getItemCount() {
        return this.rows.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // This cast holds because onCreateViewHolder creates only CoinViewHolder instances.
        CoinViewHolder holder = (CoinViewHolder) viewHolder;
        CoinListItem row = this.rows.get(position);
        holder.idView.setText(row.id);
        holder.nameView.setText(row.name);
        holder.coinView.setText(row.coin);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the layout params are resolved against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.simple_layout2, parent, false);
        return new CoinViewHolder(view);
    }

    /**
     * Finds the three text views once per holder, so binding only has to set text.
     */
    public class CoinViewHolder extends RecyclerView.ViewHolder {
        public TextView coinView;
        public TextView idView;
        public TextView nameView;

        public CoinViewHolder(View itemView) {
            super(itemView);
            this.idView = itemView.findViewById(R.id.idtextviewid);
            this.nameView = itemView.findViewById(R.id.nametextviewid);
            this.coinView = itemView.findViewById(R.id.cointextid);
        }
    }
}
