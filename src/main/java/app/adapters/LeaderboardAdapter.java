/*
 * Shows LeaderboardItem rows in the item_leaderboard layout with a rank number, name, and played
 * and won counts. The rank is not stored in the item; it comes from the row position, so the list
 * order is the ranking. Played and won are hidden when null. onCreateViewHolder inflates a row and
 * caches its four views, and onBindViewHolder refills them for each position.
 */
package app.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.models.LeaderboardItem;

import com.elnovo.cashquiz.R;

import java.util.List;

/**
 * Leaderboard rows; played and won are null on the last-game tab, whose headings leave them out, and
 * then take no room.
 */
public class LeaderboardAdapter extends RecyclerView.Adapter<LeaderboardAdapter.Holder> {
    private final Activity activity;
    private final List<LeaderboardItem> items;

    public LeaderboardAdapter(Activity activity, List<LeaderboardItem> items) {
        this.activity = activity;
        this.items = items;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_leaderboard, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        LeaderboardItem item = items.get(position);
        // The rank is 1-based from the adapter position: position 0 shows "1" and position 9 shows
        // "10". Reordering or filtering the list therefore changes every shown rank.
        holder.leader_pos.setText(String.valueOf(position + 1));
        holder.leader_name.setText(item.getName());
        holder.leader_played.setText(item.getPlayed());
        holder.leader_won.setText(item.getWon());
        // VISIBLE is restored explicitly because a recycled Holder may have hidden these views for
        // an earlier row whose values were null.
        holder.leader_played.setVisibility(item.getPlayed() == null ? View.GONE : View.VISIBLE);
        holder.leader_won.setVisibility(item.getWon() == null ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView leader_pos, leader_name, leader_played, leader_won;

        Holder(View view) {
            super(view);
            leader_pos = view.findViewById(R.id.leader_pos);
            leader_name = view.findViewById(R.id.leader_name);
            leader_played = view.findViewById(R.id.leader_played);
            leader_won = view.findViewById(R.id.leader_won);
        }
    }
}
