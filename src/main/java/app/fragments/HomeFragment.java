/*
 * Drives a home screen that, when its view is created, starts two asynchronous Retrofit requests:
 * one for the episode list and one for the user's stats. The episode callback fills the static
 * gameCount and games, then builds a GameAdapter and the page dots, and both of those read those
 * fields. The stats callback writes values into PrefHelper and shows them, then picks between a
 * non-cancelable update dialog and a reward dialog. Each page is in practice mode or moves from a
 * start countdown to an entry window to live, and the button's label decides what a click does.
 * Swipe-to-refresh runs both loads again.
 */
package app.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.api.ApiClient;
import app.api.ApiService;

import app.models.Episode;
import app.models.Stat;
import app.toast.ToastHelper;

import com.balysv.materialripple.MaterialRippleLayout;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.elnovo.cashquiz.R;
import com.elnovo.cashquiz.activities.PracticeActivity;
import com.elnovo.cashquiz.activities.QuizActivity;
import com.elnovo.cashquiz.activities.RewardAdActivity;
import com.elnovo.cashquiz.utils.AppData;
import com.elnovo.cashquiz.utils.Loader;
import com.elnovo.cashquiz.utils.NetworkUtils;
import com.elnovo.cashquiz.utils.PrefHelper;
import com.squareup.picasso.Picasso;

import ir.samanjafari.easycountdowntimer.CountDownInterface;
import ir.samanjafari.easycountdowntimer.EasyCountDownTextview;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class HomeFragment extends Fragment {
    private MaterialRippleLayout referEarnLayout, withdrawLayout;
    private AdView adView;
    private TextView balanceText, livesText, usernameText, totalGamesPlayed, totalEarned;
    private ProgressBar progressBar;
    private PrefHelper prefs;
    /**
     * Shared by every instance because it is static. It stays 0 until the first successful episode
     * response, so until then updateDots draws nothing and the adapter reports no pages.
     */
    private static int gameCount;
    /**
     * Indexed by page position in instantiateItem and in each page's click listener, so it must
     * hold at least gameCount entries whenever an adapter exists.
     */
    public static List<Episode> games;
    public ApiService apiService;
    Loader loader;
    View rootView;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Builds a dialog from reward_dialog. An empty buttontext hides the button and heart icon so
     * only the message shows; it must not be null because length() is called on it. Otherwise the
     * button opens RewardAdActivity and finishes the host activity, so the home screen is not left
     * behind it.
     */
    private void showRewardDialog(String message,String buttontext) {
        final Dialog dialog=new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.reward_dialog);
        dialog.setCancelable(true);
        TextView buttonTextView=dialog.findViewById(R.id.buttontext);
        TextView noticetext=dialog.findViewById(R.id.notice);
        ImageView hearticon=dialog.findViewById(R.id.hearticon);
        MaterialRippleLayout showbutton=dialog.findViewById(R.id.showbutton);
        if(buttontext.length()==0){
            showbutton.setVisibility(View.GONE);
            hearticon.setVisibility(View.GONE);
            buttonTextView.setVisibility(View.GONE);
        }else{
            showbutton.setVisibility(View.VISIBLE);
            hearticon.setVisibility(View.VISIBLE);
            buttonTextView.setText(buttontext);
        }
        noticetext.setText(message);
        Window window = dialog.getWindow();
        // The transparent window background lets the layout's own shape show through, and the
        // width is stretched to the screen while the height follows the content.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        showbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), RewardAdActivity.class));
                getActivity().finish();
            }
        });
        dialog.show();
    }
//variable for page change listener
    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }
        @Override
        public void onPageSelected(final int position) {
            updateDots(position);
        }
    };
    /**
     * Rebuilds the dot row from scratch each time. It clears the layout, adds gameCount grey 15x15
     * px dots with 10 px margins, then tints the dot at currentPage green. Example: gameCount 3
     * and page 1 give grey, green, grey. With gameCount 0 no dots are added and the guard skips
     * the tint.
     */
    private void updateDots(int currentPage) {
        LinearLayout dots_layout = rootView.findViewById(R.id.layoutDots);
        int totalImages = gameCount;
        ImageView[] dots_ind = new ImageView[totalImages];
        dots_layout.removeAllViews();
        for (int i = 0; i < dots_ind.length; i++) {
            dots_ind[i] = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(15, 15));
            params.setMargins(10, 10, 10, 10);
            dots_ind[i].setLayoutParams(params);
            dots_ind[i].setImageResource(R.drawable.shape_circle);
            dots_ind[i].setColorFilter(getResources().getColor(R.color.grey_20), PorterDuff.Mode.SRC_IN);
            dots_layout.addView(dots_ind[i]);
        }
        if (dots_ind.length != 0) {
            dots_ind[currentPage].setImageResource(R.drawable.shape_circle);
            dots_ind[currentPage].setColorFilter(getResources().getColor(R.color.light_green_600), PorterDuff.Mode.SRC_IN);
        }
    }
    //getting game from API
    private void loadGames() {
        // The pager stays hidden behind the progress bar until a successful response makes it
        // visible again.
        final ViewPager pager = rootView.findViewById(R.id.view_pager);
        pager.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        Call<List<Episode>> call = apiService.getEpisodes();
        call.enqueue(new Callback<List<Episode>>() {
            @Override
            public void onResponse(Call<List<Episode>> call, Response<List<Episode>> response) {
                if (response.isSuccessful()) {
                    List<Episode> episodes = response.body();
                    refreshLayout.setRefreshing(false);
                    pager.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    // The count and list are stored before updateDots and the adapter run, because
                    // both read these static fields rather than the local list.
                    gameCount = episodes.size();
                    games = episodes;
                    updateDots(0);
                    // A new adapter is set on each successful load, so a refresh replaces every
                    // page with ones built from the new list.
                    GameAdapter mAdapter = new GameAdapter(getActivity());
                    pager.setAdapter(mAdapter);
                    pager.setCurrentItem(0, false);
                    pager.addOnPageChangeListener(pageChangeListener);
                    pager.setPageMargin(getResources().getDimensionPixelOffset(R.dimen.viewpager_margin_overlap));
                    // A limit equal to the page count keeps every page's view alive on either side
                    // of the current one. Pages are then not rebuilt while swiping, and their
                    // timers keep running.
                    pager.setOffscreenPageLimit(gameCount);
                } else {
                    // On an unsuccessful response the pager stays hidden; only the spinner and the
                    // refresh indicator are cleared.
                    progressBar.setVisibility(View.GONE);
                    refreshLayout.setRefreshing(false);
                }
            }
            @Override
            public void onFailure(Call<List<Episode>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                // swipe to refresh loads again
                refreshLayout.setRefreshing(false);
            }
        });
    }
    //getting user info from API
    private void loadUserInfo() {
        // The stored name, or "Player" if none is stored, is shown before the request returns. The
        // stats request uses the stored userId, or 0 if none is stored.
        loader.show();
        String username = prefs.getString("userName", "Player");
        usernameText.setText(username);
        //calling api
        Call<Stat> call = apiService.getStat(prefs.getInt("userId", 0));
        call.enqueue(new Callback<Stat>() {
            @Override
            public void onResponse(Call<Stat> call, Response<Stat> response) {
                if (response.isSuccessful()) {
                    refreshLayout.setRefreshing(false);
                    Stat stat = response.body();
                    // Balance and total earned are stored with the same fixed prefix shown on
                    // screen; the other values are stored raw. The stored lives string is read
                    // back later by the Play Game check in GameAdapter.
                    prefs.putString("balance", "रू "+stat.getBalance());
                    prefs.putString("totalearned", "रू "+stat.getTotalEarned());
                    prefs.putString("gameplayed", stat.getGamePlayed());
                    prefs.putString("lives", stat.getLives());
                    prefs.putString("totalwining", stat.getTotalWinning());
                    prefs.putString("refer", stat.getRefer());
                    prefs.putString("mobile", stat.getMobile());
                    // Rounds the balance to at most two decimals by formatting it with "#.##" and
                    // parsing it back. US symbols keep the separator a dot so Double.valueOf can
                    // parse it under any device locale. Example: "10.456" becomes "10.46" and then
                    // 10.46, while "7" becomes 7.0 and shows as "7.0".
                    double bal=Double.parseDouble(stat.getBalance());
                    DecimalFormat df= new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
                    Double roundedBalance=Double.valueOf(df.format(bal));
                    String balance=String.valueOf(roundedBalance.doubleValue());
                    prefs.putBoolean("isFirstTime", false);
                    loader.hide();
                    balanceText.setText("रू "+balance);
                    livesText.setText(stat.getLives());
                    totalGamesPlayed.setText(stat.getGamePlayed());
                    totalEarned.setText("रू "+stat.getTotalEarned());
                    // When the server's version code is higher than the installed one, only the
                    // update dialog is shown and the reward-dialog logic is skipped entirely.
                    int versioncode=getAppVersionCode();
                    if(stat.getVersionCode()>versioncode){
                        showForceUpdateDialog();
                    }else{
                        // The reward dialog appears only when the server sends showAds 1 and the
                        // stored flag is still false; the flag is then set true. Any other value
                        // resets it to false. Example: successive responses of 1, 1, 0, 1 show the
                        // dialog on the first and fourth only.
                        if(stat.getShowAds()==1){
                            boolean showads=prefs.getBoolean("showAds", false);
                            if(!showads){
                                showRewardDialog(stat.getMessage(),stat.getButtonText());
                            }
                            prefs.putBoolean("showAds",true);
                        }else{
                            prefs.putBoolean("showAds",false);
                        }
                    }
                } else {
                    // A non-successful HTTP response shows a toast and hides the loader, but
                    // stored stats and on-screen values stay as they were.
                    ToastHelper.showError(getActivity(), "No Response");
                    loader.hide();
                    refreshLayout.setRefreshing(false);
                }
            }
            @Override
            public void onFailure(Call<Stat> call, Throwable t) {
                ToastHelper.showError(getActivity(), "Network Error");
                loader.hide();
                // swipe to refresh loads again
                refreshLayout.setRefreshing(false);
            }
        });
    }
//force update dialog
    private void showForceUpdateDialog() {
        // Setting the dialog non-cancelable means back or an outside tap cannot dismiss it, so the
        // update button is the only way out.
        final Dialog dialog=new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.force_update_dialog);
        dialog.setCancelable(false);
        ImageView updatebtn=dialog.findViewById(R.id.updateapp);
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        updatebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity is finished first, then the store app is tried through a market:
                // URI. If no activity handles that intent, the web URL for the same package is
                // opened instead.
                String appPackageName = getActivity().getPackageName(); // getPackageName() from Context or Activity object
                try {
                    getActivity().finish();
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
            }
        });
        dialog.show();
    }
    //getting app version
    public int getAppVersionCode() {
        PackageManager pm = getActivity().getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = pm.getPackageInfo(getActivity().getPackageName(),0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        int version = packageInfo.versionCode;
        return version;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Every view lookup happens here on the freshly inflated root, so the load methods and
        // callbacks below can use these fields.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.home_fragment, container, false);
        referEarnLayout = rootView.findViewById(R.id.referearn);
        withdrawLayout = rootView.findViewById(R.id.withdrawal);
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshing(false);
        progressBar = rootView.findViewById(R.id.progressbar);
        totalEarned = rootView.findViewById(R.id.totalEarned);
        totalGamesPlayed = rootView.findViewById(R.id.totalGP);
        adView = rootView.findViewById(R.id.adView);
        livesText = rootView.findViewById(R.id.lives);
        usernameText = rootView.findViewById(R.id.username);
        balanceText = rootView.findViewById(R.id.current_balance);
        //getting ApiClient
        apiService = ApiClient.getRetrofit(getContext()).create(ApiService.class);
        prefs = PrefHelper.getInstance(getContext());
        loader = new Loader(getContext());
        // Both requests run at the same time and can finish in either order; each clears the
        // refresh indicator on its own.
        loadGames();
        loadUserInfo();
        //AD Initialize
        MobileAds.initialize(getActivity());
        final AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        //refer and earn button click
        referEarnLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the host activity's bottom navigation and floating button, then swaps the
                // main container to ReferralFragment. Adding it to the back stack lets back return
                // here.
                getActivity().findViewById(R.id.bottomNavigationView).setVisibility(View.GONE);
                getActivity().findViewById(R.id.floatingActionButton).setVisibility(View.GONE);
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.main_framelayout, new ReferralFragment(),"REFERRAL");
                transaction.addToBackStack(null);
                transaction.commit();
            }
        });
        //withdrawl button click
        withdrawLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Does the same for WithdrawFragment: it hides the host's navigation controls and
                // adds the swap to the back stack.
                getActivity().findViewById(R.id.floatingActionButton).setVisibility(View.GONE);
                getActivity().findViewById(R.id.bottomNavigationView).setVisibility(View.GONE);
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.main_framelayout, new WithdrawFragment(),"WITHDRAW");
                transaction.addToBackStack(null);
                transaction.commit();
            }
        });
        //swipe to refresh
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Both loads run again; each callback clears the refreshing state.
                refreshLayout.setRefreshing(true);
                loadGames();
                loadUserInfo();
            }
        });
        return rootView;
    }
    //adapter for view pager
    public class GameAdapter extends PagerAdapter {
        private LayoutInflater inflater;
        private Activity activity;
        /**
         * Holds the CountDownTimer for the entry window that was started most recently.
         */
        CountDownTimer countDownTimer=null;
        public GameAdapter(Activity activity) {
            this.activity = activity;
        }
        @Override
        public int getCount() {
            return gameCount;
        }
        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
        /**
         * POSITION_NONE tells ViewPager that no page keeps its position after a data-set change,
         * so every page is destroyed and rebuilt.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Inflates a game_show page for this position and fills it from games.get(position).
            // The status block then sets the timer, button and label to one of four states:
            // practice, upcoming, enter or live.
            inflater = (LayoutInflater) this.activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.game_show, container, false);
            ir.samanjafari.easycountdowntimer.EasyCountDownTextview txt_timer=view.findViewById(R.id.easyCountDownTextview);
            txt_timer.stopTimer();
            ImageView imageView = view.findViewById(R.id.image_view);
            MaterialRippleLayout episodebutton = view.findViewById(R.id.episode_button);
            TextView imgTitle = view.findViewById(R.id.img_title);
            TextView cashPrizeTitle = view.findViewById(R.id.cashprizetitle);
            TextView notice = view.findViewById(R.id.notice);
            TextView liveinfo = view.findViewById(R.id.liveinfo);
            TextView cashAmount = view.findViewById(R.id.cashamount);
            // Picasso loads the episode image asynchronously into the page's ImageView.
            Picasso.get().load(games.get(position).getImage()).into(imageView);
            imgTitle.setText(games.get(position).getTitle());
            cashPrizeTitle.setText(games.get(position).getCashPrizeTitle());
            cashAmount.setText(games.get(position).getCashAmount());
            notice.setText(games.get(position).getNotice());
            // Practice episodes ("1") need no timing: the countdown is hidden and the label is set
            // to "Play Game", which the click handler maps to the lives check.
            if(games.get(position).getPracticeMode().equals("1")){
                txt_timer.stopTimer();
                txt_timer.setVisibility(View.GONE);
                episodebutton.setVisibility(View.VISIBLE);
                liveinfo.setText("Play Game");
            }else{
                try {
                    // Both times are parsed with the same pattern and time zone, so their
                    // difference in milliseconds does not depend on the device's zone.
                    SimpleDateFormat textformat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date time=textformat.parse(games.get(position).getGameTime());
                    Date servertime=textformat.parse(games.get(position).getServerTime());
                    // Splits the time from server time to game time into days, hours, minutes and
                    // seconds. Example: a diff of 90,061,000 ms gives 1 day, 1 hour, 1 minute and
                    // 1 second. For a game that has already started the parts are negative, and
                    // Math.abs turns them into elapsed time. Example: -330,000 ms gives 5 minutes
                    // and 30 seconds.
                    long diff = time.getTime() - servertime.getTime() ;
                    long diffSeconds = diff / 1000 % 60;
                    long diffMinutes = diff / (60 * 1000) % 60;
                    long diffHours = diff / (60 * 60 * 1000) % 24;
                    long diffDays = diff / (24 * 60 * 60 * 1000);
                    long millisUntilFinished;
                    String days="",hours="",minutes="",seconds="";
                    days=""+String.format("%02d",diffDays);
                    hours=""+String.format("%02d",diffHours);
                    minutes=""+String.format("%02d",diffMinutes);
                    seconds=""+String.format("%02d",diffSeconds);
                    int daysInt=Math.abs(Integer.parseInt(days));
                    int hoursInt=Math.abs(Integer.parseInt(hours));
                    int minutesInt=Math.abs(Integer.parseInt(minutes));
                    int secondsInt=Math.abs(Integer.parseInt(seconds));
                    // A server time equal to the game time also takes this branch, with a
                    // countdown of zero.
                    if(!servertime.after(time)){
                        // game has not started yet: count down to its start
                        txt_timer.setVisibility(View.VISIBLE);
                        txt_timer.setTime(daysInt,hoursInt,minutesInt,secondsInt);
                        txt_timer.startTimer();
                        episodebutton.setVisibility(View.GONE);
                        AppData.gameStatus="upcoming";
                    }else{
                        txt_timer.stopTimer();
                        txt_timer.setVisibility(View.GONE);
                        episodebutton.setVisibility(View.VISIBLE);
                        // started at most a few minutes ago: the game can still be entered
                        if(minutesInt<=2 && secondsInt<=60 && hoursInt==0 && daysInt==0) {
                            // The remaining entry time is AppData.entryTime minus the elapsed
                            // time. Example: with 1 minute 30 seconds elapsed, the timer runs for
                            // entryTime minus 90,000 ms.
                            millisUntilFinished =AppData.entryTime- ((minutesInt * 60 * 1000) + (secondsInt * 1000));
                            liveinfo.setText("ENTER NOW");
                            AppData.gameStatus="get";
                            YoYo.with(Techniques.Flash).repeat(3).playOn(episodebutton);
                            // Only one CountDownTimer field is kept per adapter, so a later page
                            // overwrites the reference; a finished timer leaves the others running.
                            countDownTimer = new CountDownTimer(millisUntilFinished, 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    notice.setText("Game Starts in "+NetworkUtils.formatTime(millisUntilFinished));
                                }
                                @Override
                                public void onFinish() {
                                    txt_timer.setVisibility(View.GONE);
                                    episodebutton.setVisibility(View.VISIBLE);
                                    YoYo.with(Techniques.Flash).playOn(episodebutton);
                                    liveinfo.setText("Live");
                                    AppData.gameStatus="live";
                                    notice.setText("Game Started Already.");
                                }
                            };
                            countDownTimer.start();
                        }else{
                            // Past the entry window the page goes straight to the live label and
                            // notice.
                            liveinfo.setText("Live");
                            AppData.gameStatus="live";
                            notice.setText("Game Started Already.");
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                // Final copies let the anonymous listeners below reach this page's views.
                final MaterialRippleLayout rippleLayout=episodebutton;
                final TextView gameinfo=liveinfo;
                final TextView noticetext=notice;
                final ir.samanjafari.easycountdowntimer.EasyCountDownTextview countDownTextview=txt_timer;
                // When the start countdown on this page reaches zero, the page opens the entry
                // window. It shows ENTER NOW and sets gameStatus to "get", then runs a
                // CountDownTimer for the full AppData.entryTime before switching to Live. This
                // gives the sequence upcoming, then get, then live.
                countDownTextview.setOnTick(new CountDownInterface() {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }
                    @Override
                    public void onFinish() {
                        countDownTextview.stopTimer();
                        countDownTextview.setVisibility(View.GONE);
                        rippleLayout.setVisibility(View.VISIBLE);
                        gameinfo.setText("ENTER NOW");
                        AppData.gameStatus="get";
                        YoYo.with(Techniques.Flash).repeat(3).playOn(rippleLayout);
                        countDownTimer=new CountDownTimer(AppData.entryTime,1000) {
                            @Override
                            public void onFinish() {
                                countDownTextview.setVisibility(View.GONE);
                                rippleLayout.setVisibility(View.VISIBLE);
                                gameinfo.setText("Live");
                                noticetext.setText("Game Started Already.");
                                AppData.gameStatus="live";
                            }
                            @Override
                            public void onTick(long millisUntilFinished) {
                                noticetext.setText("Game Starts in "+NetworkUtils.formatTime(millisUntilFinished));
                            }
                        };
                        countDownTimer.start();
                    }
                });
            }
            // The click action is chosen by the label text alone, so the labels set above must
            // match these three strings exactly. Any other label does nothing.
            episodebutton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String buttontext=liveinfo.getText().toString();
                    if(buttontext.equals("Live")){
                        AppData.gameStatus="live";
                        notice.setText("Game Started Already.");
                        ToastHelper.showWarning(activity,"\u0924\u092a\u093e\u0908\u0902 \u0922\u093f\u0932\u094b \u0906\u0909\u0928\u0941 \u092d\u092f\u094b LIVE Game \u0938\u0941\u0930\u0941 \u092d\u0948\u0938\u0915\u0947\u0915\u094b \u091b \u0964 \u0915\u0943\u092a\u092f\u093e \u0905\u0930\u094d\u0915\u094b \u0917\u0947\u092e\u0915\u094b \u092a\u094d\u0930\u0924\u093f\u0915\u094d\u0937\u093e \u0917\u0930\u094d\u0928\u0941\u0939\u094b\u0938 \u0964");
                    }else if(buttontext.equals("ENTER NOW")){
                        AppData.gameStatus = "get";
                        // The chosen game's id and time are stored in prefs before QuizActivity
                        // starts, and the home activity is finished.
                        prefs.putString("gameId", games.get(position).getId());
                        prefs.putString("gameTime", games.get(position).getGameTime());
                        activity.startActivity(new Intent(activity, QuizActivity.class));
                        activity.finish();
                    }else if(buttontext.equals("Play Game")){
                        String lives=prefs.getString("lives", "0");
                        String gamelives=games.get(position).getLives();
                        // Both values are parsed as integers; lives comes from the stored stat and
                        // counts as 0 if user info has not loaded.
                        if(Integer.parseInt(lives)>=Integer.parseInt(gamelives)){
                            // Enough lives opens PracticeActivity and finishes the home activity;
                            // too few shows a warning and stays on the page.
                            activity.startActivity(new Intent(activity, PracticeActivity.class));
                            activity.finish();
                        }else {
                            ToastHelper.showWarning(getContext(), "You don't have enough LIVES");
                        }
                    }
                }
            });
            // The page view itself is returned as the key object, which is why isViewFromObject
            // can compare by identity.
            container.addView(view);
            return view;
        }
        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Only removes the page view from the container; nothing else about the page is torn
            // down here.
            container.removeView((View) object);
        }
    }
}
