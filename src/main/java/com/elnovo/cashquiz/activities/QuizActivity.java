/*
 * Runs one live quiz game. It fetches the game's questions, counts down to the start time, then
 * shows each question with an 11-second timer, reveals the result 5 seconds later and moves on 6
 * seconds after that. evaluateAnswer scores each answer against lives saved in prefs: early misses
 * cost a life, and later ones eliminate the player. Progress sits in static fields shared by every
 * instance, so resetGameState must run before a game starts. When the list runs out, submitEntry
 * either reports a survivor through submitWinner and ResultCallback or shows the no-winner dialog;
 * eliminated players leave through the game-over dialog and a rewarded ad.
 */
package com.elnovo.cashquiz.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import app.api.ApiClient;
import app.api.ApiService;
import app.models.BaseResponse;
import app.models.Question;
import app.models.QuizQuestion;
import app.models.WinEntry;
import app.toast.ToastHelper;

import com.balysv.materialripple.MaterialRippleLayout;
import com.ixrerio.donutprogress.DonutProgress;
import com.daasuu.ahp.AnimateHorizontalProgressBar;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.elnovo.cashquiz.R;
import com.elnovo.cashquiz.utils.AppData;
import com.elnovo.cashquiz.utils.Loader;
import com.elnovo.cashquiz.utils.NetworkUtils;
import com.elnovo.cashquiz.utils.PrefHelper;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ir.samanjafari.easycountdowntimer.CountDownInterface;
import ir.samanjafari.easycountdowntimer.EasyCountDownTextview;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * Most game progress fields below are static, so they outlive one instance of this activity and
 * are read by callbacks and delayed runnables posted on handler.
 */
public class QuizActivity extends AppCompatActivity {

    // ============================================================
    // VIEWS
    // ============================================================
    DonutProgress timerProgress;
    private TextView statusText;
    private TextView questionText;
    private TextView liveCountText;
    private TextView gameStatusText;
    private TextView viewCountText;

    private MaterialRippleLayout optionALayout;
    private MaterialRippleLayout optionBLayout;
    private MaterialRippleLayout optionCLayout;
    private MaterialRippleLayout optionDLayout;

    private TextView optionAText;
    private TextView optionBText;
    private TextView optionCText;
    private TextView optionDText;

    private TextView optionAResult;
    private TextView optionBResult;
    private TextView optionCResult;
    private TextView optionDResult;

    private TextView optionACount;
    private TextView optionBCount;
    private TextView optionCCount;
    private TextView optionDCount;

    /**
     * quizScreen holds the question and options while the timer runs; quizResult replaces it after
     * the reveal. showAnswerReveal and showNextQuestion swap the two.
     */
    private LinearLayout quizResult;
    private LinearLayout quizScreen;
    private LinearLayout timeoutLayout;
    private LinearLayout countdownLayout;
    private LinearLayout liveCountdownLayout;
    private RelativeLayout ruleLayout;
    private EasyCountDownTextview liveCountDown;
    private CardView questionCard;

    private com.google.android.gms.ads.AdView firstAdView;
    private com.google.android.gms.ads.AdView secondAdView;

    // ============================================================
    // SERVICES & PREFS
    // ============================================================
    ApiService apiService;
    PrefHelper prefs;
    Loader loader;

    // ============================================================
    // STATE VARIABLES
    // ============================================================

    // --- Quiz progress ---
    private static List<QuizQuestion> questions;
    /**
     * Position in questions of the question on screen. scheduleNextQuestion advances it, and
     * showNextQuestion treats a value at or past the list size as the end of the game.
     */
    private static int questionIndex = 0;
    private static int correctCount = 0;
    private static int wrongCount = 0;
    private static int timeoutCount = 0;
    /**
     * Only misses on questions with index 7 or lower increment it. Values 1 and 2 each deduct a
     * life and 3 ends the game; syncAttempts and submitEntry cap it at 2 before sending it.
     */
    private static int attemptCount = 0;        // used to deduct lives
    /**
     * Once set, evaluateAnswer stops scheduling questions and submitEntry shows the no-winner
     * dialog; only resetGameState clears it.
     */
    private static boolean gameOver = false;    // true when player is eliminated
    /**
     * Counts failed rewarded-ad shows in the game-over dialog; the third failure lets the player
     * move on without the ad. It is zeroed in onCreate but not by resetGameState.
     */
    private static int videoFailCount = 0;
    /**
     * Set to the vote total of the last evaluated question and shown with a K suffix as the people
     * count in both result dialogs.
     */
    private static double totalAmount = 0;

    // --- Current question ---
    private QuizQuestion currentQuestion;
    /**
     * Letter A to D of the tapped option, or null when nothing was tapped. evaluateAnswer reads
     * null as a timeout and otherwise compares the letter with the question's answer.
     */
    private String selectedOption;

    // --- Live votes per option (for progress bars) ---
    private double votesA, votesB, votesC, votesD;
    /**
     * Sum of the four vote values parsed by displayQuestion, recomputed in evaluateAnswer to size
     * the result bars.
     */
    private Double totalVotes;

    // --- Countdown timer ---
    CountDownTimer questionTimer = null;
    /**
     * The reveal starts only when this timer expires. With the 5-second reveal pause and the
     * 6-second gap, a new question therefore starts about every 22 seconds.
     */
    long questionDurationMs = 11000; // 11 seconds per question

    // --- Handler for delayed UI updates ---
    Handler handler = new Handler();

    // --- Rewarded ad ---
    private com.google.android.gms.ads.rewarded.RewardedAd rewardedAd;

    // --- Random number sent with the lives update ---
    private int salt;

    // ============================================================
    // LIFECYCLE
    // ============================================================

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz);

        // Initialize MoPub ads
        MoPub.initializeSdk(this, new SdkConfiguration.Builder("YOUR_MOPUB_AD_UNIT_ID").build(), null);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

        // Init services
        apiService = ApiClient.getRetrofit(this).create(ApiService.class);
        prefs = PrefHelper.getInstance(this);
        // Must exist before loadGameQuestions runs, because its resetGameState calls clear on this
        // list and its callback appends to it.
        questions = new ArrayList<>();
        loader = new Loader(QuizActivity.this);
        MobileAds.initialize(this);
        // A value from 0 to 999, fixed for this activity instance and passed with every
        // updateLives call.
        salt = new Random().nextInt(1000);
        // Static, so it is zeroed here for each new activity; resetGameState leaves it alone.
        videoFailCount = 0;

        // Views must be bound before prepareLiveScreen and setOptionClickListeners use them.
        bindViews();
        prepareLiveScreen();
        loadGameQuestions();
        setOptionClickListeners();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the back key only shows this warning and the game
        // screen stays open.
        ToastHelper.showWarning(QuizActivity.this, "You cannot exit quiz");
    }

    // ============================================================
    // SETUP & INITIALIZATION
    // ============================================================

    /**
     * Looks up all views.
     * Also loads the banner ad into firstAdView.
     */
    private void bindViews() {
        // Banner ads
        firstAdView = findViewById(R.id.firstAds);
        AdRequest adRequest = new AdRequest.Builder().build();
        // Only the first banner is requested here; the second is requested in showNextQuestion at
        // question indexes 3 and 7.
        firstAdView.loadAd(adRequest);

        secondAdView = findViewById(R.id.secondAds);

        // Timer & status
        timerProgress = findViewById(R.id.donut_progress);
        statusText = findViewById(R.id.timeout_text);

        // Question
        questionText = findViewById(R.id.question);
        liveCountText = findViewById(R.id.liveCount);
        gameStatusText = findViewById(R.id.gamestatus);
        viewCountText = findViewById(R.id.viewCount);

        // Option ripple layouts
        optionALayout = findViewById(R.id.option1);
        optionBLayout = findViewById(R.id.option2);
        optionCLayout = findViewById(R.id.option3);
        optionDLayout = findViewById(R.id.option4);

        // Option text (shown before answer)
        optionAText = findViewById(R.id.optionA);
        optionBText = findViewById(R.id.optionB);
        optionCText = findViewById(R.id.optionC);
        optionDText = findViewById(R.id.optionD);

        // Option text (shown after answer, for result screen)
        optionAResult = findViewById(R.id.optionA_result);
        optionBResult = findViewById(R.id.optionB_result);
        optionCResult = findViewById(R.id.optionC_result);
        optionDResult = findViewById(R.id.optionD_result);

        // Vote counts
        optionACount = findViewById(R.id.optionA_count);
        optionBCount = findViewById(R.id.optionB_count);
        optionCCount = findViewById(R.id.optionC_count);
        optionDCount = findViewById(R.id.optionD_count);

        // Layouts
        quizResult = findViewById(R.id.quiz_result);
        quizScreen = findViewById(R.id.quiz_screen);
        timeoutLayout = findViewById(R.id.timeout);
        countdownLayout = findViewById(R.id.countdown);
        liveCountdownLayout = findViewById(R.id.game_live_countdown);
        ruleLayout = findViewById(R.id.ruleLayout);
        liveCountDown = findViewById(R.id.liveCountDown);
        questionCard = findViewById(R.id.quiz_question);
    }

    /**
     * Shows the "No Internet" dialog with a button to open Settings.
     */
    private void showNoInternetDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(QuizActivity.this).create();
        alertDialog.setTitle("No Internet Connection");
        // Not cancelable, so the only way out is the CHECK button. It opens system settings in a
        // new task and finishes this activity, which abandons the game.
        alertDialog.setCancelable(false);
        alertDialog.setMessage("No internet connection on your device");
        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "CHECK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                dialog.dismiss();
                finish();
            }
        });
        alertDialog.show();
    }

    /**
     * Shows "GAME OVER" in red in the game status text.
     */
    private void showGameOver() {
        // Called both on elimination and when showNextQuestion finds the question list exhausted,
        // so a player who survived every question also sees this text.
        gameStatusText.setText("GAME OVER");
        gameStatusText.setTextColor(getResources().getColor(R.color.red_500));
        YoYo.with(Techniques.Flash)
                .duration(100)
                .repeat(3)
                .playOn(gameStatusText);
    }

    /**
     * Sets click listeners on each option.
     * When user taps an option it highlights it and disables all options.
     */
    private void setOptionClickListeners() {
        // Each tap stores its letter and disables all four options, so the first choice is final.
        // The question timer keeps running to its full length either way.
        optionALayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedOption = "A";
                optionALayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.option_selected));
                disableOptions();
            }
        });
        optionBLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedOption = "B";
                optionBLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.option_selected));
                disableOptions();
            }
        });
        optionCLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedOption = "C";
                optionCLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.option_selected));
                disableOptions();
            }
        });
        optionDLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedOption = "D";
                optionDLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.option_selected));
                disableOptions();
            }
        });
    }

    private void disableOptions() {
        optionALayout.setEnabled(false);
        optionBLayout.setEnabled(false);
        optionCLayout.setEnabled(false);
        optionDLayout.setEnabled(false);
    }

    /**
     * Called by showNextQuestion for each new question unless the player is already out.
     */
    private void enableOptions() {
        optionALayout.setEnabled(true);
        optionBLayout.setEnabled(true);
        optionCLayout.setEnabled(true);
        optionDLayout.setEnabled(true);
    }

    /**
     * Resets all static game state variables.
     * Called at the start of each new game load.
     */
    private void resetGameState() {
        // Static fields outlive activity instances, so this must run before a new game; it also
        // runs when leaving through the result and game-over dialogs. videoFailCount, totalAmount
        // and the saved lives are not touched.
        timeoutCount = 0;
        correctCount = 0;
        wrongCount = 0;
        questionIndex = 0;
        attemptCount = 0;
        gameOver = false;
        questions.clear();
    }

    /**
     * Sets up the initial screen state before questions load.
     * - Shows player's live count
     * - Plays the rules layout animation
     * - Hides quiz screen
     * - Prepares the rewarded ad
     */
    private void prepareLiveScreen() {
        // Lives are kept as a string in prefs, and "0" is shown when none is saved.
        liveCountText.setText(prefs.getString("lives", "0"));
        liveCountdownLayout.setVisibility(View.VISIBLE);
        ruleLayout.setVisibility(View.VISIBLE);
        YoYo.with(Techniques.ZoomInLeft).duration(1000).playOn(ruleLayout);

        timeoutLayout.setVisibility(View.INVISIBLE);
        countdownLayout.setVisibility(View.GONE);
        questionCard.setVisibility(View.INVISIBLE);

        // Pre-load rewarded ad in background
        rewardedAd = new com.google.android.gms.ads.rewarded.RewardedAd(QuizActivity.this, "YOUR_ADMOB_REWARDED_AD_UNIT_ID");
        AdRequest adRequest = new AdRequest.Builder().build();
        rewardedAd.loadAd(adRequest, null);
    }

    // ============================================================
    // LOAD GAME QUESTIONS FROM API
    // ============================================================

    /**
     * Calls the backend API to get the list of questions for the current game.
     * On success → stores all questions, shows countdown to the game start.
     * On failure → retries after 2 seconds.
     */
    private void loadGameQuestions() {
        // Every call, including each retry, clears progress and the question list first, so a
        // retry never duplicates questions.
        resetGameState();
        loader.show();
        apiService.getAdminQuestions(
                prefs.getString("gameId", "1"),
                prefs.getInt("userId", 0)
        ).enqueue(new Callback<List<Question>>() {

            @Override
            public void onResponse(Call<List<Question>> call, Response<List<Question>> response) {
                loader.hide();
                liveCountdownLayout.setVisibility(View.VISIBLE);

                // On an HTTP error the loader is already hidden and no countdown starts; unlike
                // onFailure, this path does not retry.
                if (!response.isSuccessful()) {
                    ToastHelper.showError(QuizActivity.this, "No Response");
                    return;
                }

                // index becomes each QuizQuestion's number; displayQuestion shows it plus one, and
                // evaluateAnswer compares it with 7.
                int index = 0;
                for (Question q : response.body()) {
                    // Only the first question supplies the next-show info and the time used for
                    // the pre-game countdown.
                    if (index == 0) {
                        // For the first question, store show info & start countdown
                        prefs.putString("nextShowTitle", q.getTitle());
                        prefs.putString("nextShowPrize", q.getPrize());
                        prefs.putString("nextShowTime", q.getShowTime());
                        String gameTime = q.getGameTime();
                        startCountdownTo(gameTime);

                        // Calculate total votes
                        DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
                        // Vote fields are numeric strings, so 1.2, 3.4, 0.5 and 2 sum to 7.1. A
                        // non-numeric field throws NumberFormatException inside this callback.
                        Double total = Double.parseDouble(q.getOptionAVotes())
                                + Double.parseDouble(q.getOptionBVotes())
                                + Double.parseDouble(q.getOptionCVotes())
                                + Double.parseDouble(q.getOptionDVotes());
                        // Formatting to at most two decimals and parsing back gives, for example,
                        // 7.1234 as "7.12K" and 12 as "12.0K".
                        viewCountText.setText(Double.valueOf(df.format(total)) + "K");
                    }
                    questions.add(new QuizQuestion(
                            index,
                            q.getQuestionText(),
                            q.getQuestionId(),
                            q.getOptionAText(),
                            q.getOptionBText(),
                            q.getOptionCText(),
                            q.getOptionDText(),
                            q.getAnswer(),
                            q.getOptionAVotes(),
                            q.getOptionBVotes(),
                            q.getOptionCVotes(),
                            q.getOptionDVotes()
                    ));
                    index++;
                }
            }

            // A failed request is retried every 2 seconds with no limit, and the loader stays
            // visible until some response arrives.
            @Override
            public void onFailure(Call<List<Question>> call, Throwable t) {
                // Retry after 2 seconds
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadGameQuestions();
                    }
                }, 2000);
            }
        });
    }

    // ============================================================
    // COUNTDOWN TIMER TO GAME START
    // ============================================================

    /**
     * Adds 2 minutes 30 seconds as a "grace period" to the game show time.
     */
    private static Date addGracePeriod(Date date) {
        // 2 minutes plus 30 seconds adds 150000 ms.
        long millis = date.getTime() + (2 * 60 * 1000) + (30 * 1000);
        return new Date(millis);
    }

    /**
     * Starts a countdown showing days/hours/minutes/seconds between the given time
     * and the stored game time plus the grace period.
     * When countdown finishes → calls showNextQuestion() to begin the first question.
     *
     * @param endTimeStr  The game time from the API
     */
    private void startCountdownTo(String endTimeStr) {
        // The start reference is the gameTime already saved in prefs. The API time passed in is
        // measured against that value plus the grace period.
        String startTimeStr = prefs.getString("gameTime", null);
        Date currentTime = null, futureTime = null;

        try {
            // Both strings must match this pattern and are read in the default time zone. A
            // missing or malformed value throws and is caught below, so no countdown starts.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            currentTime = addGracePeriod(sdf.parse(startTimeStr));
            futureTime = sdf.parse(endTimeStr);

            // diff is the stored time plus 150 s minus the API time, split into whole days, hours,
            // minutes and seconds. For example, equal times give 150000 ms, which is 0 d, 0 h, 2
            // min and 30 s.
            long diff = currentTime.getTime() - futureTime.getTime();
            long days = diff / (60 * 60 * 1000 * 24);
            diff -= days * (60 * 60 * 1000 * 24);
            long hours = diff / (60 * 60 * 1000);
            diff -= hours * (60 * 60 * 1000);
            long minutes = diff / (60 * 1000);
            diff -= minutes * (60 * 1000);
            long seconds = diff / 1000;

            String daysStr = "" + String.format("%02d", days);
            String hoursStr = "" + String.format("%02d", hours);
            String minutesStr = "" + String.format("%02d", minutes);
            String secondsStr = "" + String.format("%02d", seconds);

            // Formatting to two digits and parsing back leaves each value unchanged; Math.abs
            // turns a negative part into its size, as in -5 to 5.
            int daysInt = Math.abs(Integer.parseInt(daysStr));
            int hoursInt = Math.abs(Integer.parseInt(hoursStr));
            int minutesInt = Math.abs(Integer.parseInt(minutesStr));
            int secondsInt = Math.abs(Integer.parseInt(secondsStr));

            // The countdown runs only when the API time is not after the stored time plus the
            // grace period. Otherwise only the "Game is Live" warning appears and nothing here
            // starts a question.
            if (!futureTime.after(currentTime)) {
                // Game hasn't started yet → show countdown
                liveCountDown.setTime(daysInt, hoursInt, minutesInt, secondsInt);
                liveCountDown.startTimer();
                liveCountDown.setOnTick(new CountDownInterface() {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Ticks drive the cues: the start sound with 22 seconds left, a flash on
                        // each tick under 10, and at 2 seconds the rules panel leaves and the
                        // first banner hides.
                        int seconds = (int) millisUntilFinished / 1000;
                        if (seconds == 2) {
                            YoYo.with(Techniques.ZoomOutDown).playOn(ruleLayout);
                            firstAdView.setVisibility(View.GONE);
                        }
                        if (seconds < 10) {
                            YoYo.with(Techniques.Flash).playOn(liveCountDown);
                        }
                        if (seconds == 22) {
                            MediaPlayer starting = MediaPlayer.create(QuizActivity.this, R.raw.starting);
                            starting.setOnCompletionListener(MediaPlayer::release);
                            starting.start();
                        }
                    }

                    @Override
                    public void onFinish() {
                        // questionIndex is still 0 from resetGameState, so play begins at the
                        // first loaded question.
                        showNextQuestion(); // Start the first question
                    }
                });
            } else {
                ToastHelper.showWarning(QuizActivity.this, "Game is Live");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ============================================================
    // SHOW & RUN ONE QUESTION
    // ============================================================

    /**
     * Stops the question timer and shows the answer status.
     * After 5 sec, switches to the result screen and evaluates the answer.
     */
    private void showAnswerReveal() {
        // The timer's own onFinish is the usual caller, so it has normally expired already;
        // cancelling here is harmless either way.
        cancelQuestionTimer();
        countdownLayout.setVisibility(View.GONE);
        timeoutLayout.setVisibility(View.VISIBLE);
        YoYo.with(Techniques.Swing).duration(1000).playOn(timeoutLayout);

        // When the player is already out, the status set earlier by evaluateAnswer or
        // resetOptionStyles is left as it is.
        if (!gameOver) {
            if (selectedOption != null) {
                statusText.setText("PLEASE WAIT");
                statusText.setTextColor(ColorStateList.valueOf(Color.WHITE));
                statusText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_access_time_black_24dp, 0, 0, 0);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    timeoutLayout.setBackgroundTintList(getResources().getColorStateList(R.color.blue_500));
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    timeoutLayout.setBackgroundTintList(getResources().getColorStateList(R.color.yellow_theme));
                }
                statusText.setText("TIMEOUT");
                statusText.setTextColor(getResources().getColor(R.color.quiz_text));
                statusText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_timer_black, 0, 0, 0);
            }
        }

        // After a 5-second pause the result panel replaces the question screen and the answer is
        // scored; evaluateAnswer then decides whether another question follows.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                quizScreen.setVisibility(View.GONE);
                quizResult.setVisibility(View.VISIBLE);
                YoYo.with(Techniques.FadeInLeft).playOn(quizResult);
                quizResult.postInvalidate();
                evaluateAnswer();
            }
        }, 5000);
    }

    /**
     * Moves on to the next question after 6 sec.
     */
    private void scheduleNextQuestion() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Clearing selectedOption is what lets the next evaluateAnswer recognise a
                // timeout.
                questionIndex++;
                selectedOption = null;
                showNextQuestion();
            }
        }, 1000 * 6);
    }

    /**
     * Loads the next question and starts the timer.
     * Called when the live countdown ends and after each answer evaluation.
     */
    private void showNextQuestion() {
        // Past the last question the game ends: the card is dismissed and submitEntry reports the
        // outcome, eliminated or not.
        if (questionIndex >= questions.size()) {
            showGameOver();
            dismissQuestionCard();
            return;
        }

        if (gameOver) {
            disableOptions();
        } else {
            enableOptions();
        }

        // Show ads at certain question indexes
        if (questionIndex == 3 || questionIndex == 7) {
            // Indexes 3 and 7 are the 4th and 8th questions; every other question hides both
            // banners.
            secondAdView.setVisibility(View.VISIBLE);
            AdRequest adRequest = new AdRequest.Builder().build();
            secondAdView.loadAd(adRequest);
        } else {
            firstAdView.setVisibility(View.GONE);
            secondAdView.setVisibility(View.GONE);
        }

        // Kept in a field so that evaluateAnswer, which runs about 16 seconds later, scores
        // against this same question.
        currentQuestion = questions.get(questionIndex);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                displayQuestion(currentQuestion);
                resetOptionStyles();
                questionCard.setVisibility(View.VISIBLE);
                quizScreen.setVisibility(View.VISIBLE);
                YoYo.with(Techniques.ZoomIn).duration(600).playOn(questionCard);
                quizResult.setVisibility(View.GONE);
                liveCountdownLayout.setVisibility(View.GONE);
                timeoutLayout.setVisibility(View.GONE);
                // Started last, once every view for the new question is showing.
                startQuestionTimer();
            }
        });
    }

    /**
     * Displays the current question and its 4 options.
     * Also pre-fills the vote count labels (shown on result screen).
     */
    private void displayQuestion(QuizQuestion q) {
        // Index 0 is shown as "1) ".
        questionText.setText((q.getIndex() + 1) + ") " + q.getQuestion());
        optionAText.setText(q.getOptionA());
        optionBText.setText(q.getOptionB());
        optionCText.setText(q.getOptionC());
        optionDText.setText(q.getOptionD());

        optionAResult.setText(q.getOptionA());
        optionBResult.setText(q.getOptionB());
        optionCResult.setText(q.getOptionC());
        optionDResult.setText(q.getOptionD());

        // Votes are shown as stored with a K suffix and parsed below for the bars drawn in
        // evaluateAnswer. A non-numeric value throws NumberFormatException.
        optionACount.setText(q.getVotesA() + "K");
        optionBCount.setText(q.getVotesB() + "K");
        optionCCount.setText(q.getVotesC() + "K");
        optionDCount.setText(q.getVotesD() + "K");

        votesA = Double.parseDouble(q.getVotesA());
        votesB = Double.parseDouble(q.getVotesB());
        votesC = Double.parseDouble(q.getVotesC());
        votesD = Double.parseDouble(q.getVotesD());
    }

    /**
     * Resets option button backgrounds back to the un-selected style.
     * Called before each new question is shown.
     */
    private void resetOptionStyles() {
        // Removes the highlight left by the previous question's tap.
        optionALayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.quiz_rounded_options));
        optionBLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.quiz_rounded_options));
        optionCLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.quiz_rounded_options));
        optionDLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.quiz_rounded_options));

        // Presets the hidden status panel for a possible timeout, or for the game-over style when
        // the player is already out.
        if (!gameOver) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                timeoutLayout.setBackgroundTintList(getResources().getColorStateList(R.color.yellow_theme));
            }
            statusText.setText("TIMEOUT");
            statusText.setTextColor(getResources().getColor(R.color.quiz_text));
            statusText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_timer_black, 0, 0, 0);
        } else {
            statusText.setText("GAME OVER");
            statusText.setTextColor(ColorStateList.valueOf(Color.WHITE));
            statusText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_gameover, 0, 0, 0);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                timeoutLayout.setBackgroundTintList(getResources().getColorStateList(R.color.red_800));
            }
        }
    }

    // ============================================================
    // TIMERS (Question countdown)
    // ============================================================

    void cancelQuestionTimer() {
        // Null until the first question starts.
        if (questionTimer != null) {
            questionTimer.cancel();
        }
    }

    /**
     * Shows the countdown and starts a 11-second timer for the current question.
     * Updates the donut progress bar every second.
     * When it finishes (timeout) → reveals the answer.
     */
    void startQuestionTimer() {
        countdownLayout.setVisibility(View.VISIBLE);
        // A new player is created for each question and is stopped and released only in onFinish.
        final MediaPlayer timerMusic = MediaPlayer.create(this, R.raw.timer);
        timerMusic.start();

        // Ticks once a second; progress is whole seconds left, so 3400 ms remaining shows 3.
        questionTimer = new CountDownTimer(questionDurationMs, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                int secs = (int) (millisUntilFinished / 1000);
                timerProgress.setProgress(secs);
            }

            @Override
            public void onFinish() {
                timerMusic.stop();
                timerMusic.release();
                // Options are locked at expiry so a late tap cannot change selectedOption before
                // scoring.
                disableOptions();
                showAnswerReveal();
            }
        }.start();
    }

    // ============================================================
    // EVALUATE ANSWER — THE CORE GAME LOGIC
    // ============================================================

    /**
     * Called after the 5-second result pause.
     *
     * Game rules:
     * - No lives left: a wrong answer or timeout ends the game.
     * - Question index 0..7: each miss increments attemptCount; the first two
     *   misses cost a life, the third (attemptCount == 3) ends the game.
     * - Question index 8..N: one miss ends the game.
     */
    private void evaluateAnswer() {

        // --- Timeout: user did not pick any option ---
        if (selectedOption == null) {
            // timeoutCount is only tallied; the life rules below depend on attemptCount.
            timeoutCount++;

            // With no lives left, the first miss ends the game whatever the question index.
            if (!hasLives()) {
                showGameOver();
                gameOver = true;
                showGameOverDialog("TIMEOUT", "तपाईंले 10 sec भित्रमा जवाफ दिनुभएन ।");
            }

            if (!gameOver) {
                // Worked case at index 0 to 7: the first miss makes attemptCount 1 and deducts a
                // life, the second makes it 2 and deducts another, and the third makes it 3 and
                // ends the game with no deduction.
                if (currentQuestion.getIndex() <= 7) {
                    attemptCount = attemptCount + 1;
                    if (attemptCount == 2 || attemptCount == 1) {
                        deductLife();
                    }
                    if (attemptCount == 3) {
                        gameOver = true;
                        showGameOver();
                        showGameOverDialog("TIMEOUT", "तपाईंले 10 sec भित्रमा जवाफ दिनुभएन ।");
                    }
                } else {
                    // From index 8 onward a single timeout ends the game.
                    gameOver = true;
                    showGameOver();
                    showGameOverDialog("TIMEOUT", "तपाईंले 10 sec भित्रमा जवाफ दिनुभएन ।");
                }
            } else {
                // Reached when this timeout eliminated the player through the no-lives check:
                // options stay disabled and the status panel takes the game-over style.
                disableOptions();
                statusText.setText("GAME OVER");
                statusText.setTextColor(ColorStateList.valueOf(Color.WHITE));
                statusText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_gameover, 0, 0, 0);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    timeoutLayout.setBackgroundTintList(getResources().getColorStateList(R.color.red_800));
                }
            }

        } else if (!selectedOption.equals(currentQuestion.getAnswer())) {

            // --- Wrong answer ---
            statusText.setText("WRONG");
            statusText.setTextColor(ColorStateList.valueOf(Color.WHITE));
            statusText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_close_black_24dp, 0, 0, 0);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                timeoutLayout.setBackgroundTintList(getResources().getColorStateList(R.color.red_600));
            }
            wrongCount++;

            if (!hasLives()) {
                showGameOver();
                gameOver = true;
                showGameOverDialog("WRONG ANSWER", "तपाईंले गलत जवाफ दिनुभयो ।");
            }

            if (!gameOver) {
                // Same life rules as a timeout. At index 7 or lower the first two misses each cost
                // a life and the third ends the game; from index 8 one wrong answer ends it.
                if (currentQuestion.getIndex() <= 7 && wrongCount > 0) {
                    attemptCount = attemptCount + 1;
                    if (attemptCount == 2 || attemptCount == 1) {
                        deductLife();
                    }
                    if (attemptCount == 3) {
                        gameOver = true;
                        showGameOver();
                        showGameOverDialog("WRONG ANSWER", "तपाईंले गलत जवाफ दिनुभयो ।");
                    }
                } else {
                    gameOver = true;
                    showGameOver();
                    showGameOverDialog("WRONG ANSWER", "तपाईंले गलत जवाफ दिनुभयो ।");
                }
            }

        } else {

            // --- Correct answer ---
            statusText.setText("CORRECT");
            statusText.setTextColor(ColorStateList.valueOf(Color.WHITE));
            statusText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_done_all_black_24dp, 0, 0, 0);
            // A correct answer changes neither lives nor attemptCount.
            correctCount++;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                timeoutLayout.setBackgroundTintList(getResources().getColorStateList(R.color.green_500));
            }
        }

        // --- Render progress bars ---
        final AnimateHorizontalProgressBar bar1 = findViewById(R.id.option1result);
        final AnimateHorizontalProgressBar bar2 = findViewById(R.id.option2result);
        final AnimateHorizontalProgressBar bar3 = findViewById(R.id.option3result);
        final AnimateHorizontalProgressBar bar4 = findViewById(R.id.option4result);

        bar1.reset();
        bar2.reset();
        bar3.reset();
        bar4.reset();

        // Also copied to the static totalAmount, which both result dialogs display.
        totalVotes = votesA + votesB + votesC + votesD;
        totalAmount = totalVotes;

        // The bar maximum is the truncated total. For example, votes 1.2, 3.4, 0.5 and 2 give a
        // max of 7 and bar values 1, 3, 0 and 2 after the int casts below.
        int max = totalVotes.intValue();
        bar1.setMax(max);
        bar2.setMax(max);
        bar3.setMax(max);
        bar4.setMax(max);

        double total = totalVotes;
        DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
        viewCountText.setText(Double.valueOf(df.format(total)) + "K");

        // Highlight the bar of the correct answer
        if (currentQuestion.getAnswer().equals("A")) {
            // The answer is compared with the literal letters A to D, and any other value
            // highlights no bar.
            bar1.highlight();
        } else if (currentQuestion.getAnswer().equals("B")) {
            bar2.highlight();
        } else if (currentQuestion.getAnswer().equals("C")) {
            bar3.highlight();
        } else if (currentQuestion.getAnswer().equals("D")) {
            bar4.highlight();
        }

        // Animate bars to their vote counts
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                bar1.setProgressWithAnim((int) votesA);
                bar2.setProgressWithAnim((int) votesB);
                bar3.setProgressWithAnim((int) votesC);
                bar4.setProgressWithAnim((int) votesD);
            }
        });

        // Once the player is eliminated no further question is scheduled; they leave through the
        // game-over dialog.
        if (!gameOver) {
            scheduleNextQuestion();
        }
    }

    // ============================================================
    // LIVES MANAGEMENT
    // ============================================================

    /**
     * Returns true if the player has at least 1 life remaining.
     */
    private boolean hasLives() {
        // A missing value counts as no lives; a non-numeric value throws NumberFormatException.
        String lives = prefs.getString("lives", null);
        return lives != null && Integer.parseInt(lives) > 0;
    }

    /**
     * Reduces the player's life count by 1 and shows it on screen.
     */
    private void deductLife() {
        // The decremented count is written back to prefs, where hasLives reads it. The server
        // learns of misses separately through syncAttempts.
        if (hasLives()) {
            int remaining = Integer.parseInt(prefs.getString("lives", null)) - 1;
            liveCountText.setText(String.valueOf(remaining));
            YoYo.with(Techniques.Flash).playOn(liveCountText);
            prefs.putString("lives", String.valueOf(remaining));
        } else {
            // Sets gameOver here without showing any dialog.
            ToastHelper.showError(QuizActivity.this, "You have no live.");
            disableOptions();
            gameOver = true;
        }
    }

    /**
     * Sends the number of wrong attempts to the server to update the player's lives.
     */
    private void syncAttempts() {
        // Nothing is sent when no miss has been counted.
        if (attemptCount == 0) return;

        if (NetworkUtils.isOnline(this)) {
            // Only two misses deduct a life, so a third is reported as 2; this also overwrites the
            // static attemptCount.
            if (attemptCount == 3) {
                attemptCount = 2;
            }
            apiService.updateLives(
                    prefs.getString("gameId", null),
                    prefs.getInt("userId", 0),
                    salt,
                    attemptCount
            ).enqueue(new Callback<BaseResponse>() {
                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    // no-op
                }

                // Retries every 2 seconds while the request fails, checking connectivity again on
                // each attempt.
                @Override
                public void onFailure(Call<BaseResponse> call, Throwable t) {
                    // Retry after 2 seconds
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            syncAttempts();
                        }
                    }, 2000);
                }
            });
        } else {
            // Offline, the dialog's only button finishes the activity, so the update is never
            // sent.
            showNoInternetDialog();
        }
        quizResult.postInvalidate();
    }

    // ============================================================
    // DISMISS QUESTION CARD (after all questions done)
    // ============================================================

    private void dismissQuestionCard() {
        YoYo.with(Techniques.ZoomOutDown).duration(1000).playOn(questionCard);
        timeoutLayout.setVisibility(View.GONE);
        questionCard.setVisibility(View.GONE);
        // Reached only from showNextQuestion after every question has been shown.
        submitEntry();
    }

    // ============================================================
    // SUBMIT FINAL RESULT TO SERVER
    // ============================================================

    /**
     * After all questions are answered, submits the result to the backend.
     * If gameOver already → shows the "No Winner" dialog.
     * If not → calls apiService.submitWinner(); on success the game result is
     * shown after 10 seconds, on failure submitEntry() is retried after 2 seconds (inside ResultCallback).
     */
    final void submitEntry() {
        // Connectivity is checked first; when offline, the no-internet dialog takes the place of
        // any submission.
        if (NetworkUtils.isOnline(QuizActivity.this)) {
            // Shown with no callback before either outcome, so nothing waits for the ad to close.
            rewardedAd.show(QuizActivity.this, null); // Trigger ad
            if (gameOver) {
                showNoWinnerDialog();
            } else {
                loader.show();
                String gameId = prefs.getString("gameId", null);
                int userId = prefs.getInt("userId", 0);
                // Same cap as syncAttempts, so three misses are sent as 2.
                if (attemptCount == 3) {
                    attemptCount = 2;
                }
                // ResultCallback keeps gameId and userId for the later result lookup and calls
                // submitEntry again if the request fails.
                apiService.submitWinner(gameId, prefs.getInt("userId", 0), attemptCount)
                        .enqueue(new ResultCallback(this, gameId, userId));
            }
        } else {
            showNoInternetDialog();
        }
    }

    /**
     * Loads the player's result for the finished game and shows it in a dialog.
     * On failure → retries after 2 seconds; with no result → back to the dashboard.
     */
    void showGameResult(final String gameId, final int userId) {
        loader.show();
        apiService.getTotalWins(gameId, userId).enqueue(new Callback<List<WinEntry>>() {
            @Override
            public void onResponse(Call<List<WinEntry>> call, Response<List<WinEntry>> response) {
                loader.hide();
                // Only the first WinEntry is used. An error or an empty list sends the player to
                // MainActivity instead of retrying.
                if (response.isSuccessful() && !response.body().isEmpty()) {
                    final WinEntry entry = response.body().get(0);
                    // Stored in the shared AppData field before the dialog opens.
                    AppData.winners = entry.getWinnerList();

                    final Dialog dialog = new Dialog(QuizActivity.this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.user_result);
                    dialog.setCancelable(false);

                    dialog.findViewById(R.id.shareresult).setVisibility(View.GONE);
                    MaterialRippleLayout gameWinnerList = dialog.findViewById(R.id.gamewinnerlist);
                    gameWinnerList.setVisibility(View.VISIBLE);

                    TextView nextGameshow = dialog.findViewById(R.id.next_gameshow);
                    TextView nextGamePrize = dialog.findViewById(R.id.next_game_prize);
                    TextView winCashAmount = dialog.findViewById(R.id.win_cash_amount);
                    TextView peopleCount = dialog.findViewById(R.id.people);
                    TextView livesCount = dialog.findViewById(R.id.lives);

                    nextGameshow.setText(prefs.getString("nextShowTime", null));
                    nextGamePrize.setText(prefs.getString("nextShowTitle", null) + " " + prefs.getString("nextShowPrize", null));
                    // The prize is trimmed to at most two decimals and printed as a double after
                    // the fixed prefix, so "123.456" shows 123.46 and "100" shows 100.0.
                    double prize = Double.parseDouble(entry.getPrizeEarn());
                    winCashAmount.setText("रू "
                            + Double.valueOf(new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US)).format(prize)).doubleValue());
                    livesCount.setText(prefs.getString("lives", null));
                    // totalAmount holds the vote total of the last evaluated question.
                    peopleCount.setText(String.valueOf(totalAmount) + "K");

                    // Winner list button → store prize info and open WinListActivity
                    gameWinnerList.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            // The prize figures go into prefs and the game state is reset before
                            // WinListActivity starts, so a later game starts clean.
                            prefs.putString("totalPrize", entry.getTotalPrize());
                            prefs.putString("prizeEarn", entry.getPrizeEarn());
                            prefs.putString("totalWinner", entry.getTotalWinner());
                            resetGameState();
                            Intent intent = new Intent(QuizActivity.this, WinListActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    });

                    Window window = dialog.getWindow();
                    window.setBackgroundDrawableResource(android.R.color.transparent);
                    window.setLayout(
                            WindowManager.LayoutParams.MATCH_PARENT,
                            WindowManager.LayoutParams.WRAP_CONTENT
                    );
                    dialog.show();
                } else {
                    ToastHelper.showError(QuizActivity.this, "No Response");
                    startActivity(new Intent(QuizActivity.this, MainActivity.class));
                    finish();
                }
            }

            // Network failures retry every 2 seconds while the loader stays visible.
            @Override
            public void onFailure(Call<List<WinEntry>> call, Throwable t) {
                // Retry after 2 seconds
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showGameResult(gameId, userId);
                    }
                }, 2000);
            }
        });
    }

    // ============================================================
    // DIALOGS
    // ============================================================

    /**
     * Dialog shown during gameplay when player loses (wrong answer or timeout).
     *
     * @param reasonTitle    "WRONG ANSWER" or "TIMEOUT"
     * @param reasonSubtitle Nepali text explaining what happened
     */
    private void showGameOverDialog(String reasonTitle, String reasonSubtitle) {
        // Not cancelable, so the dashboard button is the only way out.
        final Dialog dialog = new Dialog(QuizActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.game_over_dialog);
        dialog.setCancelable(false);

        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
        );

        MaterialRippleLayout gotoDashboard = dialog.findViewById(R.id.goto_dashboard);
        TextView title = dialog.findViewById(R.id.reasonTitle);
        TextView subtitle = dialog.findViewById(R.id.reasonSubtitle);

        // syncAttempts runs while the dialog is being built, so the lives update is sent before
        // the player presses anything.
        title.setText(reasonTitle);
        subtitle.setText(reasonSubtitle);

        // Try to sync attempts before going to dashboard
        syncAttempts();

        // --- Rewarded ad flow ---
        // Shows the rewarded ad; RewardAdActivity opens afterwards, or after three failed attempts
        gotoDashboard.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // CLEAR_TOP together with CLEAR_TASK makes RewardAdActivity the root of a fresh
                // task.
                final Intent intent = new Intent(QuizActivity.this, RewardAdActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                // State is reset before the ad plays, so progress is already cleared whether the
                // ad closes or fails.
                resetGameState();

                com.google.android.gms.ads.rewarded.RewardedAdCallback adCallback = new com.google.android.gms.ads.rewarded.RewardedAdCallback() {
                    @Override
                    public void onRewardedAdClosed() {
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onRewardedAdFailedToShow(int errorCode) {
                        ToastHelper.showWarning(QuizActivity.this, "Video cannot play. Try Again");
                        // Earlier failures only show a toast, and the button can be pressed again;
                        // after the third failure the player moves on without the ad.
                        videoFailCount++;
                        if (videoFailCount == 3) {
                            startActivity(intent);
                            finish();
                        }
                    }

                    @Override
                    public void onUserEarnedReward(com.google.android.gms.ads.rewarded.RewardItem rewardItem) {}

                    @Override
                    public void onRewardedAdOpened() {}
                };

                // Uses the single rewardedAd loaded in prepareLiveScreen.
                rewardedAd.show(QuizActivity.this, adCallback);
            }
        });

        dialog.show();
    }

    /**
     * Result dialog shown at the end of the game when the player was eliminated.
     * Shows "Sorry" with no prize.
     */
    private void showNoWinnerDialog() {
        // Reuses the user_result layout from showGameResult, but shows the share button instead of
        // the winner list and hides the dashboard button.
        final Dialog dialog = new Dialog(QuizActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.user_result);
        dialog.setCancelable(false);

        TextView congrats = dialog.findViewById(R.id.congrats);
        TextView youWon = dialog.findViewById(R.id.you_won);
        MaterialRippleLayout shareResult = dialog.findViewById(R.id.shareresult);
        MaterialRippleLayout gameWinnerList = dialog.findViewById(R.id.gamewinnerlist);
        MaterialRippleLayout dashboardView = dialog.findViewById(R.id.dashboardView);

        shareResult.setVisibility(View.VISIBLE);
        gameWinnerList.setVisibility(View.GONE);
        dashboardView.setVisibility(View.GONE);

        TextView nextGameshow = dialog.findViewById(R.id.next_gameshow);
        TextView nextGamePrize = dialog.findViewById(R.id.next_game_prize);
        TextView winCashAmount = dialog.findViewById(R.id.win_cash_amount);
        TextView peopleCount = dialog.findViewById(R.id.people);
        TextView livesCount = dialog.findViewById(R.id.lives);

        nextGameshow.setText(prefs.getString("nextShowTime", null));
        nextGamePrize.setText(prefs.getString("nextShowTitle", null) + " " + prefs.getString("nextShowPrize", null));
        // The amount is fixed at zero for a player who was eliminated.
        winCashAmount.setText("रू 0.00");
        congrats.setText("Sorry");
        youWon.setText("Better Luck Next Time");
        livesCount.setText(prefs.getString("lives", null));
        peopleCount.setText(String.valueOf(totalAmount) + "K");

        // Share-result button → go to RewardAdActivity
        shareResult.setOnClickListener(new View.OnClickListener() {
            // This button only resets state and opens RewardAdActivity; nothing is shared here.
            public void onClick(View v) {
                dialog.dismiss();
                resetGameState();
                Intent intent = new Intent(QuizActivity.this, RewardAdActivity.class);
                startActivity(intent);
                finish();
            }
        });

        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
        );
        dialog.show();
    }
}
