/*
 * Binds a list of GameRecord values to item_game_history rows and shows only each record's date
 * and status text. RecyclerView calls onCreateViewHolder to inflate a row and cache its two
 * TextViews in a Holder, then calls onBindViewHolder to fill that Holder for a position. The list
 * is kept by reference, so the owner must notify the adapter after changing it.
 */
package app.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.models.GameRecord;

import com.elnovo.cashquiz.R;

import java.util.List;

/**
 * The user's withdrawal requests.
 */
public class GameHistoryAdapter extends RecyclerView.Adapter<GameHistoryAdapter.Holder> {
    private final Activity activity;
    private final List<GameRecord> items;

    /**
     * Keeps the given list itself rather than a copy, and uses the activity as the source of each
     * row's LayoutInflater.
     */
    public GameHistoryAdapter(Activity activity, List<GameRecord> items) {
        this.activity = activity;
        this.items = items;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so that RecyclerView adds the row itself, while parent still
        // supplies the layout params.
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_game_history, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        GameRecord item = items.get(position);
        holder.record_date.setText(item.getDate());
        holder.record_status.setText(item.getStatus());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up both TextViews once per inflated row, so rebinding a recycled row skips
     * findViewById.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final TextView record_date, record_status;

        Holder(View view) {
            super(view);
            record_date = view.findViewById(R.id.record_date);
            record_status = view.findViewById(R.id.record_status);
        }
    }
}
