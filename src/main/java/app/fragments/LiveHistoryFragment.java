/*
 * Lists the signed-in user's life history in one recycler list under two tabs. The left tab loads
 * referral gains (title and detail), the right tab loads episode losses (time, title and amount),
 * and the header label switches between REFERRAL and EPISODE. Both loads clear the shared entries
 * list, keep their request in pendingCall and ignore any answer that is not for the current
 * request. onCreateView binds the views and opens on the referral tab; onDestroyView cancels the
 * outstanding request.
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

import com.elnovo.cashquiz.R;
import com.elnovo.cashquiz.utils.PrefHelper;

import java.util.ArrayList;
import java.util.List;

import app.adapters.HistoryAdapter;
import app.api.ApiClient;
import app.api.ApiService;
import app.models.HistoryItem;
import app.models.LifeEntry;
import app.toast.ToastHelper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LiveHistoryFragment extends Fragment {

    private TextView lastGameTab;
    private TextView allTimeTab;
    /**
     * Shared backing list for both tabs; each successful load wraps it in a new HistoryAdapter.
     */
    private List<HistoryItem> entries;
    private HistoryAdapter adapter;
    View rootView;
    private ApiService apiService;
    private RecyclerView recycler;
    private ProgressBar progressBar;
    private ImageView backButton;
    private PrefHelper session;
    private TextView episodeLabel;
    /** The latest load; an answer to an earlier one, or one after the view is gone, is dropped. */
    private Call<List<LifeEntry>> pendingCall;


    /**
     * Used at startup and on each tap of the left tab, so tapping it again reloads the referral
     * list.
     */
    private void selectReferralTab() {
        lastGameTab.setBackground(getResources().getDrawable(R.drawable.leaderboard_tab1_selected));
        allTimeTab.setBackground(getResources().getDrawable(R.drawable.leaderboard_tab2));
        lastGameTab.setTextColor(Color.WHITE);
        allTimeTab.setTextColor(Color.BLACK);
        episodeLabel.setText("REFERRAL");
        loadReferralHistory();
    }
    private void loadReferralHistory(){
         // Clearing and notifying first empties the visible list at once, so rows from the other
         // tab do not stay on screen while the request runs.
         entries.clear();
        if (adapter != null) adapter.notifyDataSetChanged();
        progressBar.setVisibility(View.VISIBLE);
        // A missing userId is sent as 0.
        pendingCall = apiService.getLifeGain(session.getInt("userId",0));
        pendingCall.enqueue(new Callback<List<LifeEntry>>() {
            @Override
            public void onResponse(Call<List<LifeEntry>> call, Response<List<LifeEntry>> response) {
                if (call != pendingCall) return;

                // An unsuccessful response hides the spinner and tells the user.
                if(response.isSuccessful()){
                    progressBar.setVisibility(View.GONE);
                    List<LifeEntry> list = response.body();
                    // An empty result still goes on to set an adapter, leaving an empty list under
                    // an info toast.
                    if(list.size()==0)
                    {
                        ToastHelper.showInfo(getContext(), "No Record Found");
                    }

                    for(LifeEntry entry:list){
                         // Referral rows fill only title and detail; the first and last
                         // HistoryItem arguments are null.
                         entries.add(new HistoryItem(null,entry.getTitle(),entry.getDetail(),null));

                    }
                    adapter = new HistoryAdapter(getActivity(), entries);
                    recycler.setAdapter(adapter);
                    progressBar.setVisibility(View.GONE);
                    adapter.notifyDataSetChanged();

                } else {
                    loadFailed("No Response");
                }
            }

            @Override
            public void onFailure(Call<List<LifeEntry>> call, Throwable t) {
                // the tab loads again when tapped
                if (call == pendingCall) loadFailed("Network Error");
            }
        });

    }

    private void loadEpisodeHistory() {
        entries.clear();
        if (adapter != null) adapter.notifyDataSetChanged();
        progressBar.setVisibility(View.VISIBLE);
        // Uses the same stored user id as the referral load, with 0 when none is stored.
        pendingCall = apiService.getLifeLoss(session.getInt("userId",0));
        pendingCall.enqueue(new Callback<List<LifeEntry>>() {
            @Override
            public void onResponse(Call<List<LifeEntry>> call, Response<List<LifeEntry>> response) {
                if (call != pendingCall) return;
                if (!response.isSuccessful()) {
                    loadFailed("No Response");
                    return;
                }
                List<LifeEntry> list = response.body();
                progressBar.setVisibility(View.GONE);
                if(list.size()==0)
                {
                    ToastHelper.showInfo(getContext(), "No Recrod Found");
                }
                for(LifeEntry entry:list){
                     // Loss rows carry timestamp, title and amount, with no detail.
                     entries.add(new HistoryItem(entry.getTimestamp(),entry.getTitle(),null,entry.getAmount()));
                }

                adapter = new HistoryAdapter(getActivity(), entries);
                recycler.setAdapter(adapter);
                progressBar.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();

            }

            @Override
            public void onFailure(Call<List<LifeEntry>> call, Throwable t) {
                if (call == pendingCall) loadFailed("Network Error");
            }
        });
    }

    /**
     * Ends the spinner and shows an error toast; the list stays empty because the load cleared it
     * first.
     */
    private void loadFailed(String message) {
        progressBar.setVisibility(View.GONE);
        ToastHelper.showError(getContext(), message);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancel plus null: a callback that still arrives fails the identity check, so no view is
        // touched after it is gone.
        if (pendingCall != null) pendingCall.cancel();
        pendingCall = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.live_history_fragment, container, false);
        // Created before selectReferralTab, which clears it and starts the first load.
        entries = new ArrayList<>();
         backButton = rootView.findViewById(R.id.backbutton);
         session = PrefHelper.getInstance(getContext());
        lastGameTab = rootView.findViewById(R.id.lastgame);
        allTimeTab = rootView.findViewById(R.id.alltime);
        apiService = ApiClient.getRetrofit(getContext()).create(ApiService.class);
        recycler = rootView.findViewById(R.id.winnerRecycler);
        progressBar = rootView.findViewById(R.id.progressloading);
        episodeLabel = rootView.findViewById(R.id.episode);
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.setHasFixedSize(true);
        // Must follow all the findViewById calls, because it styles the tabs, sets the label and
        // uses progressBar and apiService.
        selectReferralTab();

        lastGameTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              selectReferralTab();
            }
        });

        allTimeTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            // With the right tab selected, the styles swap and the label reads EPISODE before the
            // loss history loads.
            lastGameTab.setBackground(getResources().getDrawable(R.drawable.leaderboard_tab1));
                allTimeTab.setBackground(getResources().getDrawable(R.drawable.leaderboard_tab2_selected));
                lastGameTab.setTextColor(Color.BLACK);
                allTimeTab.setTextColor(Color.WHITE);
                episodeLabel.setText("EPISODE");
                loadEpisodeHistory();
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back goes through the hosting activity's back handling.
                getActivity().onBackPressed();
            }
        });

        return rootView;
    }
}
