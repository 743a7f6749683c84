/*
 * Binds Winner items to item_winner rows and copies the date, episode and amount text straight
 * from each item with no formatting. Rows are inflated in onCreateViewHolder with their three
 * TextViews cached in Holder. onBindViewHolder refills them for each position, and getItemCount
 * follows the list given to the constructor, which is kept without copying.
 */
package app.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.models.Winner;

import com.elnovo.cashquiz.R;

import java.util.List;

/**
 * The user's prizes: date, episode and amount.
 */
public class WinnerAdapter extends RecyclerView.Adapter<WinnerAdapter.Holder> {
    private final Activity activity;
    private final List<Winner> items;

    public WinnerAdapter(Activity activity, List<Winner> items) {
        this.activity = activity;
        this.items = items;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_winner, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        Winner item = items.get(position);
        // Unlike HistoryAdapter, nothing is hidden here; a null field is passed to setText, which
        // TextView shows as empty text.
        holder.winner_date.setText(item.getDate());
        holder.winner_episode.setText(item.getEpisode());
        holder.winner_amount.setText(item.getAmount());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView winner_date, winner_episode, winner_amount;

        Holder(View view) {
            super(view);
            winner_date = view.findViewById(R.id.winner_date);
            winner_episode = view.findViewById(R.id.winner_episode);
            winner_amount = view.findViewById(R.id.winner_amount);
        }
    }
}
