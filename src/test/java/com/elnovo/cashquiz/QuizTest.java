/*
 * Plays the live quiz, the practice round and the rewarded-life screen against the test server and
 * checks lives, results, winners and failure handling. Before each test game 1 is seeded as
 * already started, a user is signed in and the game id, time and 3 lives are stored in
 * preferences, as the quiz reads them at setup. playGame() answers questions by steering simulated
 * time with play(), which advances the main looper a second at a time so the quiz timers run.
 * Dialogs are recognised by a view id unique to their layout, and outcomes are checked both on
 * screen and through the server's own records.
 */
package com.elnovo.cashquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.models.LifeEntry;
import app.models.Question;

import com.elnovo.cashquiz.activities.MainActivity;
import com.elnovo.cashquiz.activities.PracticeActivity;
import com.elnovo.cashquiz.activities.QuizActivity;
import com.elnovo.cashquiz.activities.RewardAdActivity;
import com.elnovo.cashquiz.activities.WinListActivity;

import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The live quiz with its lives rules, its result and winner list, the rewarded life and practice. */
public class QuizTest extends AppTest {
    /**
     * Option views in answer-letter order, so an index from "ABCD" selects the matching button.
     */
    private static final int[] OPTIONS = {R.id.option1, R.id.option2, R.id.option3, R.id.option4};

    private int userId;
    /**
     * The server's questions for game 1, in order, holding the right answer letter that playGame()
     * uses.
     */
    private List<Question> questions;

    @Before
    public void enterAStartedGame() throws Exception {
        // Runs the shared setup with no seed change; tests needing a different seed call the
        // overload again.
        enterAStartedGame(seed -> { });
    }

    /** Signs in and stores game 1, started a minute ago, as the game to enter, its seed changed by the given edit. */
    private void enterAStartedGame(Consumer<JsonObject> edit) throws Exception {
        reseed(seed -> {
            // A start 60 seconds in the past makes the game already running, so the quiz begins
            // with its questions rather than a countdown.
            game(seed, "1").addProperty("startsIn", -60);
            edit.accept(seed);
        });
        userId = signIn("9812345678", "Ram", "Thapa");
        questions = api().getAdminQuestions("1", userId).execute().body();
        prefs().putString("gameId", "1");
        // The stored game time comes from the first episode the server lists, which must be game
        // 1.
        prefs().putString("gameTime", api().getEpisodes().execute().body().get(0).getGameTime());
        // Lives are stored locally as a string; the quiz starts from this value.
        prefs().putString("lives", "3");
    }

    /** Runs the game's clock a second at a time, letting server answers in, until the condition holds. */
    private static void play(BooleanSupplier condition) throws Exception {
        // The deadline is wall-clock time, so a condition that never holds fails after 20 seconds
        // however much simulated time has passed.
        long deadline = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) fail("timed out");
            // Each pass moves the quiz clock one simulated second, and the short sleep gives
            // background threads time to deliver server answers.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(2);
        }
    }

    private static String text(Object root, int id) {
        // Accepts only a Dialog or a QuizActivity; any other root fails the cast.
        TextView view = root instanceof Dialog ? ((Dialog) root).findViewById(id) : ((QuizActivity) root).findViewById(id);
        return view.getText().toString();
    }

    /** Plays the questions from the first, answering right ("+"), wrong ("-") or not at all ("0"). */
    private QuizActivity playGame(String answers) throws Exception {
        QuizActivity quiz = Robolectric.buildActivity(QuizActivity.class).setup().get();
        for (int i = 0; i < answers.length(); i++) {
            // Questions are numbered "1) ", "2) " and so on, and the label is used to know the
            // quiz has moved on.
            String number = (i + 1) + ") ";
            // Also waits for option1 to be enabled, since answering before the options unlock
            // would be ignored; a game-over dialog ends the wait early.
            play(() -> text(quiz, R.id.question).startsWith(number) && quiz.findViewById(R.id.option1).isEnabled()
                    || gameOverDialog() != null);
            if (gameOverDialog() != null) break;
            // A wrong answer picks the next option round the four, for example a right answer "D"
            // gives index 3 and the wrong tap goes to (3 + 1) % 4 = 0, option1; "0" taps nothing
            // and lets the timer run out.
            int right = "ABCD".indexOf(questions.get(i).getAnswer());
            char answer = answers.charAt(i);
            if (answer != '0') tap(quiz.findViewById(OPTIONS[answer == '+' ? right : (right + 1) % 4]));
        }
        return quiz;
    }

    private static Dialog gameOverDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns null unless the latest dialog is showing and holds the dashboard button, so a
        // loader or the result dialog never matches.
        return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.goto_dashboard) != null ? dialog : null;
    }

    private static Dialog resultDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.win_cash_amount) != null ? dialog : null;
    }

    private String serverLives() throws Exception {
        return api().getStat(userId).execute().body().getLives();
    }

    @Test
    public void gameAnsweredRightShowsThePrizeAndTheWinnerList() throws Exception {
        QuizActivity quiz = playGame("++++++++++");
        play(() -> resultDialog() != null);
        Dialog result = resultDialog();
        // All ten answers right with a single winner gives the full prize of 1000.
        assertEquals("रू 1000.0", text(result, R.id.win_cash_amount));
        // Back is blocked while the result is shown.
        quiz.onBackPressed();
        assertEquals("You cannot exit quiz", toastText());
        tap(result.findViewById(R.id.gamewinnerlist));
        Intent winList = shadowOf(quiz).getNextStartedActivity();
        assertEquals(WinListActivity.class.getName(), winList.getComponent().getClassName());

        WinListActivity list = Robolectric.buildActivity(WinListActivity.class, winList).setup().get();
        assertEquals("Shared among 1 players", ((TextView) list.findViewById(R.id.totalWinner)).getText().toString());
        RecyclerView winners = list.findViewById(R.id.winners_recycler_view);
        assertEquals(1, winners.getAdapter().getItemCount());
        assertEquals("Ram Thapa", ((TextView) winners.getChildAt(0).findViewById(R.id.winner_name)).getText().toString());
        tap(list.findViewById(R.id.imageView));
        assertEquals(MainActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void twoMissesCostTwoLivesAndTheSurvivorReportsThem() throws Exception {
        // One wrong answer and one timeout each cost a life, leaving 3 - 2 = 1 locally, on screen
        // and on the server, with the loss reported as one entry of 2.
        QuizActivity quiz = playGame("-0++++++++");
        play(() -> resultDialog() != null);
        assertEquals("1", prefs().getString("lives", null));
        assertEquals("1", text(quiz, R.id.liveCount));
        assertEquals("1", serverLives());
        assertEquals("2", api().getLifeLoss(userId).execute().body().get(0).getAmount());
    }

    @Test
    public void thirdMissEndsTheGameOnceAndTheEliminatedPlayerIsNoWinner() throws Exception {
        QuizActivity quiz = playGame("---");
        play(() -> gameOverDialog() != null);
        assertEquals("WRONG ANSWER", text(gameOverDialog(), R.id.reasonTitle));
        int[] seconds = {0};
        // Sixty more simulated seconds check that the game-over dialog is shown only once and the
        // quiz stays on question 3.
        play(() -> ++seconds[0] > 60);
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.goto_dashboard) != null).count());
        assertTrue(text(quiz, R.id.question).startsWith("3) "));
        List<LifeEntry> losses = api().getLifeLoss(userId).execute().body();
        assertEquals(1, losses.size());
        assertEquals("2", losses.get(0).getAmount());
        assertEquals("1", serverLives());

        tap(gameOverDialog().findViewById(R.id.goto_dashboard));
        assertEquals(RewardAdActivity.class.getName(), shadowOf(quiz).getNextStartedActivity().getComponent().getClassName());
        seconds[0] = 0;
        // After leaving, 240 more simulated seconds run so any pending result submission would
        // have happened, yet the eliminated player is counted as no winner.
        play(() -> ++seconds[0] > 240);
        assertEquals("0", api().getTotalWins("1", userId).execute().body().get(0).getTotalWinner());
    }

    @Test
    public void missAfterQuestionEightEndsTheGame() throws Exception {
        // Eight right answers then a miss on question nine ends the game even with all 3 lives
        // still stored.
        playGame("++++++++-");
        play(() -> gameOverDialog() != null);
        assertEquals("3", prefs().getString("lives", null));
    }

    @Test
    public void missWithNoLivesEndsTheGame() throws Exception {
        prefs().putString("lives", "0");
        // With 0 lives a single unanswered question ends the game, and the reason shown is the
        // timeout.
        playGame("0");
        play(() -> gameOverDialog() != null);
        assertEquals("TIMEOUT", text(gameOverDialog(), R.id.reasonTitle));
    }

    @Test
    public void rewardedVideoAddsALifeOnTheServer() throws Exception {
        RewardAdActivity reward = Robolectric.buildActivity(RewardAdActivity.class).setup().get();
        tap(reward.findViewById(R.id.watch_video));
        assertEquals(MainActivity.class.getName(), awaitStarted(reward).getComponent().getClassName());
        assertEquals("You got an extra life", toastText());
        // Watching the video raises the server's lives from 3 to 4 and returns to the main screen.
        assertEquals("4", serverLives());
    }

    @Test
    public void practiceRoundEndsWithItsScore() throws Exception {
        List<Question> practice = api().getPracticeQuestions(userId).execute().body();
        PracticeActivity activity = Robolectric.buildActivity(PracticeActivity.class).setup().get();
        int[] options = {R.id.practice_optionA, R.id.practice_optionB, R.id.practice_optionC, R.id.practice_optionD};
        TextView question = activity.findViewById(R.id.practice_question);
        for (int i = 0; i < practice.size(); i++) {
            String number = (i + 1) + ") ";
            play(() -> question.getText().toString().startsWith(number));
            int right = "ABCD".indexOf(practice.get(i).getAnswer());
            // The first practice question is answered wrong and the rest right, so with three
            // questions the score is 2 / 3.
            tap(activity.findViewById(options[i == 0 ? (right + 1) % 4 : right]));
            assertEquals(i == 0 ? "WRONG" : "CORRECT", ((TextView) activity.findViewById(R.id.practice_result)).getText().toString());
        }
        play(() -> question.getText().toString().startsWith("Score"));
        assertEquals("Score: 2 / 3", question.getText().toString());
        tap(activity.findViewById(R.id.practice_done));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void voteCountWithDecimalsShowsInACommaLocale() throws Exception {
        // Seeds a decimal vote count on the first question's option A; the expected "100.25K"
        // shows the decimal printed with a dot even under the German locale set below.
        enterAStartedGame(seed -> game(seed, "1").getAsJsonArray("questions").get(0).getAsJsonObject().addProperty("optionAVotes", "40.25"));
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            QuizActivity quiz = Robolectric.buildActivity(QuizActivity.class).setup().get();
            await(() -> !text(quiz, R.id.viewCount).isEmpty());
            assertEquals("100.25K", text(quiz, R.id.viewCount));
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void unreachableServerIsAskedForTheQuestionsEveryTwoSeconds() throws Exception {
        // Every request fails, and the returned counter records how many were made.
        AtomicInteger calls = breakServer(0);
        Robolectric.buildActivity(QuizActivity.class).setup();
        await(() -> calls.get() > 0);
        // Waits for the call count to stop changing so that only calls caused by the next two
        // seconds are compared.
        int asked = settledCalls(calls);
        // Two simulated seconds must bring a fresh request for the questions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        await(() -> calls.get() > asked);
    }

    @Test
    public void gameWithNoResultOnTheServerReturnsToTheDashboard() throws Exception {
        QuizActivity quiz = playGame("++++++++++");
        // After all answers the server is emptied, so the result request finds nothing and the
        // quiz must return to the dashboard with "No Response".
        server.reset("{}");
        play(() -> shadowOf(quiz).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(quiz).getNextStartedActivity().getComponent().getClassName());
        assertEquals("No Response", toastText());
    }

    @Test
    public void rewardClaimThatCannotReachTheServerSaysSoAndAsksOnce() throws Exception {
        AtomicInteger calls = breakServer(0);
        RewardAdActivity reward = Robolectric.buildActivity(RewardAdActivity.class).setup().get();
        tap(reward.findViewById(R.id.watch_video));
        await(() -> "Network Problem".equals(toastText()));
        // Letting the count settle confirms the claim is not repeated, while the loader is hidden
        // and no screen is opened.
        settledCalls(calls);
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
        assertEquals(null, shadowOf(reward).getNextStartedActivity());
    }
}
