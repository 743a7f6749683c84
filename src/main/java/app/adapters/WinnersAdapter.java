/*
 * Lists winner names in item_winners rows and pairs every name with one amount given to the
 * constructor. Each plain String item is used as the name, and the amount is the same for all
 * rows. The adapter takes a Context rather than an Activity, so it can be built wherever a Context
 * is available.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elnovo.cashquiz.R;

import java.util.List;

/**
 * The winners of the game just played, each with the same prize share.
 */
public class WinnersAdapter extends RecyclerView.Adapter<WinnersAdapter.Holder> {
    private final Context context;
    private final List<String> items;
    private final String amount;

    public WinnersAdapter(Context context, List<String> items, String amount) {
        this.context = context;
        this.items = items;
        this.amount = amount;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_winners, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        String item = items.get(position);
        holder.winner_name.setText(item);
        // The shared amount is shown after a "रू " prefix, so amount "50" shows as "रू 50". A null
        // amount would print as "रू null", because string concatenation turns null into that text.
        holder.winner_amount.setText("रू " + amount);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView winner_name, winner_amount;

        Holder(View view) {
            super(view);
            winner_name = view.findViewById(R.id.winner_name);
            winner_amount = view.findViewById(R.id.winner_amount);
        }
    }
}
