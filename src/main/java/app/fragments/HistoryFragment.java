/*
 * Shows the user's past games and all-time earnings in one list, with two tabs to switch between
 * them. onCreateView finds the views, builds the API service and opens on the last-game tab, which
 * starts a load. Each tab restyles both tabs, clears both lists and sends a request for the stored
 * user id. The callback fills that tab's list and puts a new adapter on the shared RecyclerView.
 * pendingCall holds the newest request, so a late answer to an earlier tab, or one after
 * onDestroyView, is ignored.
 */
package app.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.GameHistoryAdapter;
import app.adapters.WinnerAdapter;
import app.api.ApiClient;
import app.api.ApiService;
import app.models.ApiGameRecord;
import app.models.EarningItem;
import app.models.GameRecord;
import app.models.Winner;

import com.elnovo.cashquiz.R;
import com.elnovo.cashquiz.utils.PrefHelper;

import java.util.ArrayList;
import java.util.List;

import app.toast.ToastHelper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HistoryFragment extends Fragment {
    private PrefHelper sessionManager;
    private RecyclerView winnerList;
    private ApiService apiService;
    private WinnerAdapter winnerAdapter;
    private TextView lastGameTab;
    private TextView allTimeTab;
    private ImageView backButton;
    private TextView episodeLabel;
    /**
     * Created once in onCreateView and cleared in place on every load; each adapter built in a
     * callback wraps this same list object.
     */
    private List<GameRecord> gameHistory;
    private List<Winner> winners;
    private ProgressBar progressBar;
    private GameHistoryAdapter gameHistoryAdapter;
    View rootView;
    private TextView statusLabel;
    /** The latest load; an answer to an earlier one, or one after the view is gone, is dropped. */
    private Call<?> pendingCall;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns this view and the framework attaches
        // it to the container.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.history_fragment, container, false);
        gameHistory = new ArrayList<>();
        winners = new ArrayList<>();
        backButton = rootView.findViewById(R.id.backbutton);
        sessionManager = PrefHelper.getInstance(getContext());
        lastGameTab = rootView.findViewById(R.id.lastgame);
        allTimeTab = rootView.findViewById(R.id.alltime);
        apiService = ApiClient.getRetrofit(getContext()).create(ApiService.class);
        winnerList = rootView.findViewById(R.id.winnerRecycler);
        progressBar = rootView.findViewById(R.id.progressloading);
        episodeLabel = rootView.findViewById(R.id.episode);
        statusLabel = rootView.findViewById(R.id.status);

        winnerList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Tells RecyclerView that content changes do not resize the list itself, so it can skip a
        // layout pass when rows change.
        winnerList.setHasFixedSize(true);
        // Must come after all the lookups above, since it touches the tabs and labels and calls
        // apiService; the screen therefore opens with a load already running.
        selectLastGameTab();

        lastGameTab.setOnClickListener(view -> selectLastGameTab());

        allTimeTab.setOnClickListener(view -> {

            lastGameTab.setBackground(getResources().getDrawable(R.drawable.leaderboard_tab1));
            allTimeTab.setBackground(getResources().getDrawable(R.drawable.leaderboard_tab2_selected));
            lastGameTab.setTextColor(Color.BLACK);
            allTimeTab.setTextColor(Color.WHITE);
            episodeLabel.setVisibility(View.VISIBLE);
            // The same header column reads AMOUNT here and STATUS on the other tab, matching the
            // adapter that will be shown.
            statusLabel.setText("AMOUNT");


            loadWinners();
        });

        backButton.setOnClickListener(view -> {
            getActivity().onBackPressed();
        });

        return rootView;
    }

    private void selectLastGameTab() {

        lastGameTab.setBackground(getResources().getDrawable(R.drawable.leaderboard_tab1_selected));
        allTimeTab.setBackground(getResources().getDrawable(R.drawable.leaderboard_tab2));
        lastGameTab.setTextColor(Color.WHITE);
        allTimeTab.setTextColor(Color.BLACK);
        episodeLabel.setVisibility(View.GONE);
        statusLabel.setText("STATUS");


        loadGameHistory();
    }

    /**
     * Loads the all-time earnings into the shared list. Both lists are cleared because both tabs
     * draw into the same RecyclerView; only the latest load's response sets its adapter.
     */
    private void loadWinners() {

        winners.clear();
        gameHistory.clear();
        // Both lists were just emptied in place, so the current adapter is told at once; otherwise
        // the RecyclerView would keep rows for items that are no longer in its list until the
        // answer comes.
        if (winnerList.getAdapter() != null) winnerList.getAdapter().notifyDataSetChanged();

        progressBar.setVisibility(View.VISIBLE);
        // The user id comes from preferences and falls back to 0 when none is stored.
        Call<List<EarningItem>> response = apiService.getEarnings(sessionManager.getInt("userId", 0));
        // Set before enqueue so the callback can compare against it; a later tab tap replaces it.
        pendingCall = response;

        response.enqueue(new Callback<List<EarningItem>>() {
            @Override
            public void onResponse(Call<List<EarningItem>> call, Response<List<EarningItem>> response) {
                // Example: tap All Time, then Last Game before the earnings arrive. pendingCall
                // now holds the withdrawals call, so the earnings answer returns here and leaves
                // the game list alone.
                if (call != pendingCall) return;

                if (response.isSuccessful()) {
                    List<EarningItem> items = response.body();

                    // An empty body still falls through to install an adapter with no rows, after
                    // the warning.
                    if (items.size() == 0) {
                        ToastHelper.showWarning(getContext(), "No Record Found");
                    }

                    for (EarningItem item : items)
                        winners.add(new Winner(item.getDate(), item.getEpisode(), item.getAmount()));

                    // A fresh adapter over the shared winners list replaces whichever adapter the
                    // other tab left.
                    winnerAdapter = new WinnerAdapter(getActivity(), winners);
                    winnerList.setAdapter(winnerAdapter);
                    progressBar.setVisibility(View.GONE);
                    winnerAdapter.notifyDataSetChanged();
                } else {
                    // Reached for a non-2xx status; the list stays empty because it was cleared
                    // when the load began.
                    loadFailed("No Response");
                }
            }

            @Override
            public void onFailure(Call<List<EarningItem>> call, Throwable t) {
                // the tab loads again when tapped
                if (call == pendingCall) loadFailed("Network Error");
            }
        });
    }

    private void loadGameHistory() {

        gameHistory.clear();
        winners.clear();
        if (winnerList.getAdapter() != null) winnerList.getAdapter().notifyDataSetChanged();
        progressBar.setVisibility(View.VISIBLE);
        // Game rows come from the withdrawals request. Each record's date, score, rank, time and
        // status is copied into a GameRecord.
        Call<List<ApiGameRecord>> response = apiService.getWithdrawals(sessionManager.getInt("userId", 0));
        pendingCall = response;

        response.enqueue(new Callback<List<ApiGameRecord>>() {
            @Override
            public void onResponse(Call<List<ApiGameRecord>> call, Response<List<ApiGameRecord>> response) {
                // Same stale-answer check as the earnings load.
                if (call != pendingCall) return;

                if (response.isSuccessful()) {

                    progressBar.setVisibility(View.GONE);
                    List<ApiGameRecord> items = response.body();

                    if (items.size() == 0) {
                        ToastHelper.showWarning(getContext(), "No Record Found");
                    }

                    for (ApiGameRecord item : items)
                        gameHistory.add(new GameRecord(item.getDate(), item.getScore(), item.getRank(), item.getTime(), item.getStatus()));

                    gameHistoryAdapter = new GameHistoryAdapter(getActivity(), gameHistory);
                    winnerList.setAdapter(gameHistoryAdapter);
                    progressBar.setVisibility(View.GONE);
                    gameHistoryAdapter.notifyDataSetChanged();
                } else {
                    loadFailed("No Response");
                }
            }

            @Override
            public void onFailure(Call<List<ApiGameRecord>> call, Throwable t) {
                if (call == pendingCall) loadFailed("Network Error");
            }
        });
    }

    /**
     * Shared by both loads for HTTP errors and transport failures. It only hides the spinner and
     * shows the message.
     */
    private void loadFailed(String message) {
        progressBar.setVisibility(View.GONE);
        ToastHelper.showError(getContext(), message);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Retrofit reports a cancelled call through onFailure. With pendingCall cleared, that
        // report and any late response fail the identity check and never reach the destroyed
        // views.
        if (pendingCall != null) pendingCall.cancel();
        pendingCall = null;
    }
}
