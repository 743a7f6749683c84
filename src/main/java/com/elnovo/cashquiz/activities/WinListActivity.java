/*
 * Shows the players sharing a prize. The names come from the static AppData.winners list, and the
 * prize figures from the PrefHelper strings "prizeEarn", "totalPrize" and "totalWinner". The
 * earned prize is rounded to two decimals and passed, with the names, to WinnersAdapter. Closing
 * clears AppData.winners; both the close button and Back open a new MainActivity and finish this
 * one.
 */
package com.elnovo.cashquiz.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.WinnersAdapter;
import app.models.Winner;

import com.elnovo.cashquiz.R;
import com.elnovo.cashquiz.utils.AppData;
import com.elnovo.cashquiz.utils.PrefHelper;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class WinListActivity extends AppCompatActivity {

    /**
     * Only the names copied from AppData.winners, which is the form WinnersAdapter takes.
     */
    private List<String> names;
    private WinnersAdapter winnersAdapter;
    private RecyclerView winnersList;
    private ImageView closeButton;
    private PrefHelper preferences;
    private TextView totalWinnerText, totalPrizeText;

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(WinListActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_win_list);
        preferences = PrefHelper.getInstance(WinListActivity.this);
        totalWinnerText = findViewById(R.id.totalWinner);
        totalPrizeText = findViewById(R.id.totalPrize);
        winnersList = findViewById(R.id.winners_recycler_view);
        closeButton = findViewById(R.id.imageView);
        names = new ArrayList<>();
        // Reads the static list directly, so AppData.winners has to be filled before this activity
        // starts.
        for(Winner winner: AppData.winners){
            names.add(winner.getName());
        }
        String prize = preferences.getString("prizeEarn", null);
        String totalPrize = preferences.getString("totalPrize", null);
        String totalWinner = preferences.getString("totalWinner", null);
        // The stored count is inserted as text, e.g. "12" gives "Shared among 12 players".
        totalWinnerText.setText("Shared among "+totalWinner+" players");
        totalPrizeText.setText(totalPrize);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close button clears the static list; Back alone leaves it set.
                AppData.winners = null;
                onBackPressed();
            }
        });

        winnersList.setLayoutManager(new LinearLayoutManager(WinListActivity.this));
        winnersList.setHasFixedSize(true);


        // Amounts that are not positive keep "0". Otherwise, for example, 3.14159 formats to
        // "3.14", and 4.0 formats to "4", which Double.valueOf and String.valueOf turn back into
        // "4.0".
        double d = Double.parseDouble(prize);
        String amount = "0";
        if(d > 0){
            // round the earned prize to two decimals
            DecimalFormat decimalFormat = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
            d = Double.valueOf(decimalFormat.format(d));
            amount = String.valueOf(d);
        }

        winnersAdapter = new WinnersAdapter(WinListActivity.this, names, amount);
        winnersList.setAdapter(winnersAdapter);
    }
}
