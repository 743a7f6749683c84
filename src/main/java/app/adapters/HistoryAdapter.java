/*
 * Shows HistoryItem rows in the item_history layout, filling the time, title, detail and amount
 * text. Each of time, detail and amount is hidden when its value is null. Rows are inflated once
 * in onCreateViewHolder with their four TextViews cached in Holder, and onBindViewHolder refills
 * them for each position.
 */
package app.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.models.HistoryItem;

import com.elnovo.cashquiz.R;

import java.util.List;

/**
 * Life history rows; a gain has no time or amount, a loss no detail. A null field takes no room, so
 * the other three stand under the three headings.
 */
public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.Holder> {
    private final Activity activity;
    private final List<HistoryItem> items;

    public HistoryAdapter(Activity activity, List<HistoryItem> items) {
        this.activity = activity;
        this.items = items;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_history, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        HistoryItem item = items.get(position);
        // Text is set even when it is null; the visibility lines below decide whether it shows.
        holder.history_time.setText(item.getTime());
        holder.history_title.setText(item.getTitle());
        holder.history_detail.setText(item.getDetail());
        holder.history_amount.setText(item.getAmount());
        // Visibility is set both ways on every bind because a recycled Holder keeps the state of
        // the row it last showed, and setting only GONE would leave a field hidden on a later row
        // that has a value. For example, a row with null time and amount followed in the same
        // Holder by a row with both set brings both back to VISIBLE. Title's visibility is never
        // changed here.
        holder.history_time.setVisibility(item.getTime() == null ? View.GONE : View.VISIBLE);
        holder.history_detail.setVisibility(item.getDetail() == null ? View.GONE : View.VISIBLE);
        holder.history_amount.setVisibility(item.getAmount() == null ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView history_time, history_title, history_detail, history_amount;

        Holder(View view) {
            super(view);
            history_time = view.findViewById(R.id.history_time);
            history_title = view.findViewById(R.id.history_title);
            history_detail = view.findViewById(R.id.history_detail);
            history_amount = view.findViewById(R.id.history_amount);
        }
    }
}
