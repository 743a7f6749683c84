/*
 * Checks the leaderboard, history and life history screens of MainActivity against records made
 * beforehand through the app's own API calls to the test server. Each test opens a screen, waits
 * until the list adapter holds the expected number of rows, then reads a column of texts from the
 * laid-out rows. It also compares each row's cell positions with the heading row. The last two
 * tests cover a tab tapped before the first tab's reply arrives, and replies that fail or error,
 * where each is expected to make one call, hide the spinner and show a toast.
 */
package com.elnovo.cashquiz;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.fragments.HistoryFragment;
import app.fragments.LeaderboardFragment;
import app.fragments.LiveHistoryFragment;

import com.elnovo.cashquiz.activities.MainActivity;
import com.elnovo.cashquiz.utils.NepKoderBottomNavigation;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Leaderboard, game history and life history, with records made through the server's own calls. */
public class HistoryScreensTest extends AppTest {

    /** Opens MainActivity and the given tab, or the screen of its floating button. */
    private static MainActivity open(int tab) throws Exception {
        // setup runs the activity through create, start and resume, so the home screen is in place
        // before any screen is chosen.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The life history screen opens from the floating button; the other screens are bottom bar
        // items.
        if (tab == R.id.floatingActionButton) {
            tap(activity.findViewById(tab));
        } else {
            ((NepKoderBottomNavigation) activity.findViewById(R.id.bottomNavigationView)).setSelectedItemId(tab);
            // Idling the main looper lets the fragment change posted by the selection happen
            // before the caller looks.
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    private static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_framelayout);
    }

    /** The texts of one column of the list, once it shows the given number of rows. */
    private static List<String> column(MainActivity activity, int rows, int id) throws Exception {
        RecyclerView list = activity.findViewById(R.id.winnerRecycler);
        // Waits on the adapter's count, since rows arrive only after the screen's request returns.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
        // Moving the clock 100 ms lets posted layout work run, so the RecyclerView's children
        // reflect the new rows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** Left edge and width of each shown child of the given view's parent. */
    private static List<String> cells(View child) {
        ViewGroup row = (ViewGroup) child.getParent();
        List<String> cells = new ArrayList<>();
        int[] at = new int[2];
        for (int i = 0; i < row.getChildCount(); i++) {
            // GONE cells are left out, so a row that hides a column is compared with fewer
            // headings.
            if (row.getChildAt(i).getVisibility() == View.GONE) continue;
            row.getChildAt(i).getLocationInWindow(at);
            // Each cell becomes its window x and its width; for example, "40+120" is a cell
            // starting 40 px in and 120 px wide.
            cells.add(at[0] + "+" + row.getChildAt(i).getWidth());
        }
        return cells;
    }

    /** Asserts that the shown cells of each row stand under the first headings, in the heading row of the given heading. */
    private static void assertUnderHeadings(MainActivity activity, int heading, int cell) {
        RecyclerView list = activity.findViewById(R.id.winnerRecycler);
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> cells = cells(list.getChildAt(i).findViewById(cell));
            // A row with three shown cells is compared with the first three heading cells, so each
            // cell must start and end exactly under its heading.
            assertEquals(cells(activity.findViewById(heading)).subList(0, cells.size()), cells);
        }
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Works like signIn but leaves the stored signed-in user unchanged, giving other players on
     * the board.
     */
    private static int player(String phone, String first, String last) throws Exception {
        int userId = signUp(phone, "1234");
        api().updateUserDetails(userId, first, last, "Kathmandu").execute();
        return userId;
    }

    @Test
    public void leaderboardTabsShowTheServersRowsAndTheUsersOwnPosition() throws Exception {
        int first = player("9801000001", "Asha", "Rai");
        int second = player("9801000002", "Binod", "Shah");
        int me = signIn("9801000003", "Chandra", "KC");
        // All three play game 1 and the first also plays game 2, giving played counts 2, 1 and 1.
        for (int userId : new int[]{first, second, me}) api().getAdminQuestions("1", userId).execute();
        api().getAdminQuestions("2", first).execute();
        // Only the first two win game 1, giving won counts 1, 1 and 0 and leaving the signed-in
        // user third.
        api().submitWinner("1", first, 0).execute();
        api().submitWinner("1", second, 0).execute();

        MainActivity activity = open(R.id.leaderboard);
        assertEquals(true, shown(activity) instanceof LeaderboardFragment);
        // The opening tab lists only the game's winners, so the signed-in user, who did not win,
        // is absent.
        assertEquals(Arrays.asList("Asha Rai", "Binod Shah"), column(activity, 2, R.id.leader_name));
        assertUnderHeadings(activity, R.id.win, R.id.leader_name);

        tap(activity.findViewById(R.id.alltime));
        assertEquals(Arrays.asList("Asha Rai", "Binod Shah", "Chandra KC"), column(activity, 3, R.id.leader_name));
        assertEquals(Arrays.asList("2", "1", "1"), column(activity, 3, R.id.leader_played));
        assertEquals(Arrays.asList("1", "1", "0"), column(activity, 3, R.id.leader_won));
        // The user's own row sits outside the list and shows their rank among all players.
        assertEquals("3", text(activity, R.id.pos));
        assertEquals("Chandra KC", text(activity, R.id.posname));
        assertEquals("0", text(activity, R.id.poswon));
        assertUnderHeadings(activity, R.id.win, R.id.leader_name);
        assertEquals(cells(activity.findViewById(R.id.win)), cells(activity.findViewById(R.id.poswon)));
    }

    @Test
    public void historyTabsShowWithdrawalsAndEarnings() throws Exception {
        int me = signIn("9802000001", "Deepa", "Joshi");
        api().submitWinner("1", me, 0).execute();
        api().submitWinner("2", me, 0).execute();
        api().requestWithdrawal(1, "100", me, "eSewa", "9802000001").execute();
        api().requestWithdrawal(2, "250", me, "Khalti", "9802000001").execute();

        MainActivity activity = open(R.id.history);
        assertEquals(true, shown(activity) instanceof HistoryFragment);
        assertEquals(Arrays.asList("Pending", "Pending"), column(activity, 2, R.id.record_status));
        assertUnderHeadings(activity, R.id.status, R.id.record_status);

        tap(activity.findViewById(R.id.alltime));
        // The heading switching to AMOUNT shows that the all-time tab has taken over before its
        // rows are read.
        await(() -> text(activity, R.id.status).equals("AMOUNT"));
        assertEquals(Arrays.asList("Evening Quiz", "Practice Round"), column(activity, 2, R.id.winner_episode));
        assertEquals(Arrays.asList("1000", "0"), column(activity, 2, R.id.winner_amount));
    }

    @Test
    public void emptyHistoryShowsTheWarning() throws Exception {
        signIn("9802000002", "Esha", "Pant");
        MainActivity activity = open(R.id.history);
        // Waiting for zero rows makes sure the empty reply has been handled before the toast is
        // read.
        column(activity, 0, R.id.record_status);
        assertEquals("No Record Found", toastText());
    }

    @Test
    public void lifeHistoryTabsShowGainsAndLosses() throws Exception {
        int me = signIn("9803000001", "Gopal", "Bista");
        // Two getLife calls give the two Video Reward rows; the updateLives calls with 1 and 2
        // give the rows of the other tab.
        api().getLife(me).execute();
        api().getLife(me).execute();
        api().updateLives("1", me, 7, 1).execute();
        api().updateLives("2", me, 7, 2).execute();

        MainActivity activity = open(R.id.floatingActionButton);
        assertEquals(true, shown(activity) instanceof LiveHistoryFragment);
        assertEquals("REFERRAL", text(activity, R.id.episode));
        assertEquals(Arrays.asList("Video Reward", "Video Reward"), column(activity, 2, R.id.history_detail));
        assertUnderHeadings(activity, R.id.episode, R.id.history_title);

        tap(activity.findViewById(R.id.alltime));
        assertEquals("EPISODE", text(activity, R.id.episode));
        assertEquals(Arrays.asList("Evening Quiz", "Practice Round"), column(activity, 2, R.id.history_title));
        assertEquals(Arrays.asList("1", "2"), column(activity, 2, R.id.history_amount));
        assertUnderHeadings(activity, R.id.episode, R.id.history_title);
    }

    @Test
    public void emptyLifeHistoryShowsTheInfo() throws Exception {
        signIn("9803000002", "Hira", "Oli");
        MainActivity activity = open(R.id.floatingActionButton);
        column(activity, 0, R.id.history_title);
        assertEquals("No Record Found", toastText());
    }

    @Test
    public void aTabTappedBeforeTheOtherLoadedShowsOnlyItsOwnRows() throws Exception {
        int me = signIn("9804000001", "Indra", "Lama");
        api().submitWinner("1", me, 0).execute();
        api().getLife(me).execute();
        api().updateLives("2", me, 7, 1).execute();
        // On both screens the all-time tab is tapped at once, while the first tab's request may
        // still be running.
        for (int screen : new int[]{R.id.leaderboard, R.id.floatingActionButton}) {
            MainActivity activity = open(screen);
            tap(activity.findViewById(R.id.alltime));
            await(() -> activity.findViewById(R.id.progressloading).getVisibility() == View.GONE);
            // settle lets a late reply for the first tab arrive, and that reply must not add its
            // rows to the all-time list.
            settle();
            assertEquals(1, ((RecyclerView) activity.findViewById(R.id.winnerRecycler)).getAdapter().getItemCount());
        }
    }

    @Test
    public void failedLoadsAskOnceHideTheSpinnerAndSaySo() throws Exception {
        signIn("9804000002", "Jyoti", "Rana");
        // Status 0 drops each call unanswered, a network failure shown as "Network Error"; 500 is
        // an unsuccessful answer, shown as "No Response".
        for (int status : new int[]{0, 500}) {
            AtomicInteger calls = breakServer(status);
            for (int screen : new int[]{R.id.leaderboard, R.id.history, R.id.floatingActionButton}) {
                MainActivity activity = open(screen);
                for (int tab : new int[]{R.id.lastgame, R.id.alltime}) {
                    tap(activity.findViewById(tab));
                    await(() -> activity.findViewById(R.id.progressloading).getVisibility() == View.GONE);
                    // settledCalls fails if a further call reaches the server after the first
                    // reply.
                    settledCalls(calls);
                    assertEquals(status == 0 ? "Network Error" : "No Response", toastText());
                }
            }
            // Stopped here because the next breakServer replaces the reference, which would
            // otherwise leave this server running.
            stopBrokenServer();
        }
    }
}
