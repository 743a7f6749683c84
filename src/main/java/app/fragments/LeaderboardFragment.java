/*
 * Shows two leaderboard views in one recycler list, switched by two tab labels: last-game winners
 * (names only) and the all-time table with played and won counts plus a row for the signed-in
 * user. onCreateView binds the views and opens on the last-game tab. Each tab click restyles both
 * tabs, shows or hides the extra columns and the position row, then starts a Retrofit request.
 * Both loads share the entries list and the pendingCall field, so only the answer to the most
 * recent request fills the list. onDestroyView cancels that request and clears the field, so late
 * callbacks are ignored.
 */
package app.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elnovo.cashquiz.R;
import com.elnovo.cashquiz.utils.NetworkUtils;
import com.elnovo.cashquiz.utils.PrefHelper;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import app.adapters.LeaderboardAdapter;
import app.api.ApiClient;
import app.api.ApiService;
import app.models.LeaderboardEntry;
import app.models.LeaderboardItem;
import app.toast.ToastHelper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LeaderboardFragment extends Fragment {

    private TextView lastGameTab;
    private TextView allTimeTab;
    private PrefHelper session;
    /**
     * Backing list shared by both tabs. It is created once per view in onCreateView and handed to
     * each new adapter, so clearing it empties whatever the recycler shows.
     */
    private List<LeaderboardItem> entries;
    private LeaderboardAdapter adapter;
    View rootView;
    private ApiService apiService;
    private RecyclerView winnersRecycler;
    private ProgressBar progressBar;
    private TextView playedText;
    private TextView winText;
    private RelativeLayout posInfoLayout;
    private RoundedImageView posImage;
    private TextView posText;
    private TextView posNameText;
    private TextView posPlayText;
    private TextView posWonText;
    private ImageView backButton;
    /** The latest load; an answer to an earlier one, or one after the view is gone, is dropped. */
    private Call<List<LeaderboardEntry>> pendingCall;


    /**
     * Styles the left tab as selected and hides the played/won headers and the position row, which
     * only the all-time view uses, then loads. It runs on first view creation and on every tap, so
     * tapping the tab that is already selected reloads it.
     */
    private void selectLastGameTab() {
        lastGameTab.setBackground(getResources().getDrawable(R.drawable.leaderboard_tab1_selected));
        allTimeTab.setBackground(getResources().getDrawable(R.drawable.leaderboard_tab2));
        lastGameTab.setTextColor(Color.WHITE);
        allTimeTab.setTextColor(Color.BLACK);
        playedText.setVisibility(View.GONE);
        winText.setVisibility(View.GONE);
        posInfoLayout.setVisibility(View.GONE);
        loadLastGameWinners();
    }

    private void loadLastGameWinners(){
        // The shared list is cleared before the request goes out, and an answer to an earlier load
        // is dropped, so rows from the other tab never mix with these.
        entries.clear();
        if (adapter != null) adapter.notifyDataSetChanged();
        progressBar.setVisibility(View.VISIBLE);
  // The call is stored before enqueue so the callback's identity check sees this call; a later tap
  // on either tab replaces it.
  pendingCall = apiService.getLastGameWinner();
  pendingCall.enqueue(new Callback<List<LeaderboardEntry>>() {
   @Override
   public void onResponse(Call<List<LeaderboardEntry>> call, Response<List<LeaderboardEntry>> response){
       if (call != pendingCall) return;
       // An unsuccessful response hides the progress bar and tells the user.
       if(response.isSuccessful()){
           List<LeaderboardEntry> list = response.body();
           for (LeaderboardEntry entry:list){
               // Last-game rows carry only the name; played, won and user id are passed as null.
               entries.add(new LeaderboardItem(entry.getName(),null,null,null));
           }
           // A fresh adapter is built over the same list on each successful load, replacing any
           // previous one on the recycler.
           adapter = new LeaderboardAdapter(getActivity(), entries);
           winnersRecycler.setAdapter(adapter);
           progressBar.setVisibility(View.GONE);
           adapter.notifyDataSetChanged();
       } else {
           loadFailed("No Response");
       }
   }

   @Override
   public void onFailure(Call<List<LeaderboardEntry>> call, Throwable t){
        // the tab loads again when tapped
        if (call == pendingCall) loadFailed("Network Error");
   }
  });

    }

    private void loadAllTimeWinners() {
        entries.clear();
        if (adapter != null) adapter.notifyDataSetChanged();
       // The stored user id is read once as text before the request, to compare with each entry's
       // id string; a missing id becomes "0".
       final String userId = String.valueOf(session.getInt("userId",0));
        progressBar.setVisibility(View.VISIBLE);
        pendingCall = apiService.getLeaderboard();
        pendingCall.enqueue(new Callback<List<LeaderboardEntry>>() {
            @Override
            public void onResponse(Call<List<LeaderboardEntry>> call,Response<List<LeaderboardEntry>> response) {
                if (call != pendingCall) return;
                if (!response.isSuccessful()) {
                    loadFailed("No Response");
                    return;
                }
                final List<LeaderboardEntry> list = response.body();
                for(LeaderboardEntry entry:list){
                    // Entries are added in the order of the response; the user's position shown
                    // below is taken from that same order.
                    entries.add(new LeaderboardItem(entry.getName(),entry.getPlayed(),entry.getWon(),entry.getUserId()));
                    System.out.println(entry.getUserId());
                    // fill the current user's own position row
                    if(entry.getUserId().equals(userId))
                    {
                        posNameText.setText(entry.getName());
                        posPlayText.setText(entry.getPlayed());
                        posWonText.setText(entry.getWon());
                        // Position is the index of the entry in the response plus one: the entry
                        // at index 2 shows "3".
                        posText.setText(String.valueOf(list.indexOf(entry)+1));
                        // The avatar URL is chosen from the lowercased first letter of the name,
                        // so a name starting with "B" passes 'b'.
                        char firstLetter = entry.getName().toLowerCase().charAt(0);
                        String url = NetworkUtils.getImageUrl(firstLetter);
                        // Picasso loads the image asynchronously into the position row's image
                        // view.
                        Picasso.get().load(url).into(posImage);
                    }
                }

                adapter = new LeaderboardAdapter(getActivity(), entries);
                winnersRecycler.setAdapter(adapter);
                progressBar.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();

            }

            @Override
            public void onFailure(Call<List<LeaderboardEntry>> call, Throwable t) {
                if (call == pendingCall) loadFailed("Network Error");
            }
        });
    }

    /**
     * Shared end of the unsuccessful and failed paths of both loads: it stops the spinner and
     * shows an error toast. The list stays empty because each load cleared it before sending.
     */
    private void loadFailed(String message) {
        progressBar.setVisibility(View.GONE);
        ToastHelper.showError(getContext(), message);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancel plus null: a callback that still arrives carries a non-null call, so it fails the
        // identity check and touches no view after the view is gone.
        if (pendingCall != null) pendingCall.cancel();
        pendingCall = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to container; the fragment manager adds the returned view.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.leaderboard_fragment, container, false);
        // A new list for each view creation; it must exist before selectLastGameTab below, which
        // clears it.
        entries = new ArrayList<>();
         backButton = rootView.findViewById(R.id.backbutton);
        lastGameTab = rootView.findViewById(R.id.lastgame);
        allTimeTab = rootView.findViewById(R.id.alltime);
        session = PrefHelper.getInstance(getContext());
        apiService = ApiClient.getRetrofit(getContext()).create(ApiService.class);
        winnersRecycler = rootView.findViewById(R.id.winnerRecycler);
        progressBar = rootView.findViewById(R.id.progressloading);
        playedText = rootView.findViewById(R.id.played);
        winText = rootView.findViewById(R.id.win);
        posInfoLayout = rootView.findViewById(R.id.posInfo);
        posImage = rootView.findViewById(R.id.posimage);
        posText = rootView.findViewById(R.id.pos);
        posNameText = rootView.findViewById(R.id.posname);
        posPlayText = rootView.findViewById(R.id.posplay);
        posWonText = rootView.findViewById(R.id.poswon);
        winnersRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        winnersRecycler.setHasFixedSize(true);
        // Runs only after every view and apiService are bound, since the tab styling and the load
        // use them; it also starts the first request.
        selectLastGameTab();

        lastGameTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               selectLastGameTab();
            }
        });

        allTimeTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
             // Mirror of selectLastGameTab: the right tab is styled as selected, and the all-time
             // columns and the position row are shown before loading.
             lastGameTab.setBackground(getResources().getDrawable(R.drawable.leaderboard_tab1));
                allTimeTab.setBackground(getResources().getDrawable(R.drawable.leaderboard_tab2_selected));
                lastGameTab.setTextColor(Color.BLACK);
                allTimeTab.setTextColor(Color.WHITE);
                playedText.setVisibility(View.VISIBLE);
                winText.setVisibility(View.VISIBLE);
                posInfoLayout.setVisibility(View.VISIBLE);
                loadAllTimeWinners();

            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back goes through the hosting activity's back handling rather than closing the
                // fragment directly.
                getActivity().onBackPressed();
            }
        });

        return rootView;
    }
}
