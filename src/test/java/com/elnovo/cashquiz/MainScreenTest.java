/*
 * Drives the main activity under Robolectric against the test server and checks what home, its
 * game pages and the bottom-bar screens show and send. Each test seeds or signs in a user through
 * the inherited helpers, builds the activity with main(), waits for the asynchronous server
 * answers with await(), then checks views, toasts, stored preferences and the server's own record
 * through api(). page() is the usual entry point because it waits for both the game adapter and
 * the lives stat before searching the pager. Shared preference state is written before main() so
 * that the activity reads it during setup.
 */
package com.elnovo.cashquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.fragments.HomeFragment;
import app.fragments.ProfileFragment;
import app.fragments.ReferralFragment;
import app.fragments.WithdrawFragment;
import app.models.ApiGameRecord;

import com.elnovo.cashquiz.activities.MainActivity;
import com.elnovo.cashquiz.activities.PracticeActivity;
import com.elnovo.cashquiz.activities.QuizActivity;
import com.elnovo.cashquiz.utils.NepKoderBottomNavigation;

import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The main screen, home and the screens that home and the bottom bar open. */
public class MainScreenTest extends AppTest {

    /**
     * setup() runs the activity through create, start and resume, so the fragments and the first
     * server calls are already under way when this returns.
     */
    private static MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Returns whichever fragment currently occupies the main frame, which is how the tests tell
     * home, referral, withdraw and profile apart after a tap.
     */
    private static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_framelayout);
    }

    /**
     * Casts the found view to TextView, so the id must name a text view inside root or the call
     * throws.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Searches the whole window, so ids inside fragments and the pager pages are found as well.
     */
    private static String text(MainActivity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Waits for home's stat and games, then the game page whose button says the given word. */
    private static View page(MainActivity activity, String button) throws Exception {
        // Only the pages the pager has currently attached are its children, so the wanted page
        // must be among those laid out.
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // Both conditions are needed: the adapter arrives with the game list and the lives text
        // with the stat, and the two responses can come in either order.
        await(() -> pager.getAdapter() != null && !text(activity, R.id.lives).isEmpty());
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Pages are told apart by their button caption, for example "Play Game" for practice
            // and "ENTER NOW" for a game that has already started.
            if (text(pager.getChildAt(i), R.id.liveinfo).equals(button)) return pager.getChildAt(i);
        }
        throw new AssertionError("no page says " + button);
    }

    private static Dialog userInfoDialog(String first, String last, String address) {
        // Expects the user-info dialog to be the latest dialog shown, so main() must already have
        // opened it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.firstname)).setText(first);
        ((EditText) dialog.findViewById(R.id.lastname)).setText(last);
        ((EditText) dialog.findViewById(R.id.useraddress)).setText(address);
        // Tapping save happens inside the helper, so callers only check the dialog's outcome and
        // the returned dialog may already be dismissed.
        tap(dialog.findViewById(R.id.change_information));
        return dialog;
    }

    @Test
    public void userInfoDialogSavesThroughTheServerAndShowsHome() throws Exception {
        // The user is signed up but given no name, which is what makes main() ask for the user
        // info.
        int userId = signUp("9833333333", "1234");
        prefs().putInt("userId", userId);
        MainActivity activity = main();
        Dialog dialog = userInfoDialog("Ram", "Thapa", "Pokhara");
        await(() -> shown(activity) instanceof HomeFragment);
        // A successful save dismisses the dialog, and the full name is joined from first and last
        // with one space.
        assertTrue(!dialog.isShowing());
        assertEquals("Ram Thapa", prefs().getString("userName", null));
        // Logging in again reads the name back from the server, proving the save reached it rather
        // than only the preferences.
        assertEquals("Ram Thapa", api().verifyCode("9833333333", "1234", "login", "+977").execute().body().getName());
    }

    @Test
    public void missingFieldInTheUserInfoDialogMakesNoCall() throws Exception {
        int userId = signUp("9833333334", "1234");
        prefs().putInt("userId", userId);
        main();
        // An empty last name must be caught before any request, so the dialog stays open and the
        // server still has no name.
        Dialog dialog = userInfoDialog("Ram", "", "Pokhara");
        assertEquals("All Fields are required.", toastText());
        assertTrue(dialog.isShowing());
        assertNull(api().verifyCode("9833333334", "1234", "login", "+977").execute().body().getName());
    }

    @Test
    public void homeShowsTheStatAndTheGamesFromTheServer() throws Exception {
        signIn("9844444444", "Sita", "Rai");
        MainActivity activity = main();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        await(() -> pager.getAdapter() != null && !text(activity, R.id.lives).isEmpty());
        // Two games are expected on the pager, one of them the practice round found below.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("Sita Rai", text(activity, R.id.username));
        assertEquals("3", text(activity, R.id.lives));
        // A new user starts with 3 lives and a zero balance, and the lives value is also kept in
        // preferences for the quiz to read.
        assertEquals("रू 0.0", text(activity, R.id.current_balance));
        assertEquals("3", prefs().getString("lives", null));
        assertEquals("Practice Round", text(page(activity, "Play Game"), R.id.img_title));
        // Guards the layout: the pager must take more height than the ad banner below it.
        assertTrue(pager.getHeight() > activity.findViewById(R.id.adView).getHeight());
    }

    @Test
    public void balanceWithDecimalsShowsInACommaLocale() throws Exception {
        // Three users are recorded as winners of game 1; the expected 333.33 matches a prize of
        // 1000 split three ways, 1000 / 3 shown with two decimals.
        int[] winners = {signUp("9844444445", "1234"), signUp("9844444446", "1234"), signIn("9844444447", "Sita", "Rai")};
        for (int userId : winners) api().submitWinner("1", userId, 0).execute();
        Locale locale = Locale.getDefault();
        // Under the German locale a default formatter would print a comma, so the assertion proves
        // the balance keeps a dot; the finally block restores the locale for later tests.
        Locale.setDefault(Locale.GERMANY);
        try {
            MainActivity activity = main();
            page(activity, "Play Game");
            assertEquals("रू 333.33", text(activity, R.id.current_balance));
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void failedStatHidesTheLoaderAndPlayGameCountsNoLives() throws Exception {
        // User 999 was never signed up, so the stat request fails and home must still hide its
        // loader and show "No Response".
        prefs().putInt("userId", 999);
        prefs().putString("userName", "Ram Thapa");
        prefs().putString("userAddress", "Kathmandu");
        MainActivity activity = main();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        await(() -> pager.getAdapter() != null && "No Response".equals(toastText()));
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
        for (int i = 0; i < pager.getChildCount(); i++) {
            // With no stat stored there are no lives, so the practice button must refuse with the
            // lives toast.
            if (text(pager.getChildAt(i), R.id.liveinfo).equals("Play Game")) tap(pager.getChildAt(i).findViewById(R.id.episode_button));
        }
        assertEquals("You don't have enough LIVES", toastText());
    }

    @Test
    public void enterNowOpensTheQuizWithTheGameStored() throws Exception {
        // A start time 60 seconds in the past makes game 1 show "ENTER NOW" instead of a
        // countdown.
        reseed(seed -> game(seed, "1").addProperty("startsIn", -60));
        signIn("9855555555", "Hari", "KC");
        MainActivity activity = main();
        tap(page(activity, "ENTER NOW").findViewById(R.id.episode_button));
        assertEquals(QuizActivity.class.getName(), awaitStarted(activity).getComponent().getClassName());
        // The chosen game's id is stored before the quiz opens, since the quiz reads it from
        // preferences.
        assertEquals("1", prefs().getString("gameId", null));
    }

    @Test
    public void tooFewLivesForAPracticeGameWarns() throws Exception {
        // Game 2 is made to need 5 lives while a new user has 3, so the tap must warn and start
        // nothing.
        reseed(seed -> game(seed, "2").addProperty("lives", "5"));
        signIn("9855555556", "Hari", "KC");
        MainActivity activity = main();
        tap(page(activity, "Play Game").findViewById(R.id.episode_button));
        assertEquals("You don't have enough LIVES", toastText());
        assertNull(org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void enoughLivesOpenThePracticeRound() throws Exception {
        signIn("9855555557", "Hari", "KC");
        MainActivity activity = main();
        tap(page(activity, "Play Game").findViewById(R.id.episode_button));
        assertEquals(PracticeActivity.class.getName(), awaitStarted(activity).getComponent().getClassName());
    }

    @Test
    public void higherServerVersionOpensTheUpdateDialog() throws Exception {
        // A server version code of 2 is taken as newer than the installed app, so home must show
        // the update dialog.
        reseed(seed -> seed.getAsJsonObject("settings").addProperty("versionCode", 2));
        signIn("9866666666", "Gita", "Shah");
        main();
        // Waits for a dialog that contains the update button, since a loader dialog may be the
        // latest one first.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.updateapp) != null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void referralCodeAddsALifeOnTheServer() throws Exception {
        int friend = signUp("9877777777", "1234");
        int userId = signIn("9877777778", "Mina", "Lama");
        MainActivity activity = main();
        tap(activity.findViewById(R.id.referearn));
        assertTrue(shown(activity) instanceof ReferralFragment);
        ((EditText) activity.findViewById(R.id.referral_input)).setText("CQ" + friend);
        tap(activity.findViewById(R.id.apply_referral));
        await(() -> "Referral code applied".equals(toastText()));
        // Applying the code raises the user's lives from 3 to 4 on the server.
        assertEquals("4", api().getStat(userId).execute().body().getLives());
    }

    @Test
    public void emptyReferralCodeMakesNoCall() throws Exception {
        int userId = signIn("9877777779", "Mina", "Lama");
        MainActivity activity = main();
        tap(activity.findViewById(R.id.referearn));
        tap(activity.findViewById(R.id.apply_referral));
        assertEquals("Enter a referral code", toastText());
        // The empty code is refused locally, so lives stay at the starting 3.
        assertEquals("3", api().getStat(userId).execute().body().getLives());
    }

    @Test
    public void withdrawalIsRecordedOnTheServer() throws Exception {
        int userId = signIn("9888888888", "Bikash", "Gurung");
        // Joining game 1 and recording the user as its winner comes before the withdrawal request.
        api().getAdminQuestions("1", userId).execute();
        api().submitWinner("1", userId, 0).execute();
        MainActivity activity = main();
        tap(activity.findViewById(R.id.withdrawal));
        assertTrue(shown(activity) instanceof WithdrawFragment);
        ((EditText) activity.findViewById(R.id.withdraw_amount)).setText("100");
        ((EditText) activity.findViewById(R.id.withdraw_method)).setText("eSewa");
        ((EditText) activity.findViewById(R.id.withdraw_number)).setText("9888888888");
        tap(activity.findViewById(R.id.send_withdrawal));
        await(() -> "Withdrawal request sent".equals(toastText()));
        List<ApiGameRecord> requests = api().getWithdrawals(userId).execute().body();
        assertEquals(1, requests.size());
        // The requested amount is returned in the record's score field.
        assertEquals("100", requests.get(0).getScore());
    }

    @Test
    public void profileTabShowsTheStoredProfileAndBackReturns() throws Exception {
        signIn("9899999999", "Anita", "Magar");
        MainActivity activity = main();
        NepKoderBottomNavigation bar = activity.findViewById(R.id.bottomNavigationView);
        bar.setSelectedItemId(R.id.profile);
        await(() -> shown(activity) instanceof ProfileFragment);
        // The profile screen hides the bottom bar and the back button restores it along with home.
        assertEquals(View.GONE, bar.getVisibility());
        assertEquals("Anita Magar", text(activity, R.id.profile_name));
        assertEquals("9899999999", text(activity, R.id.profile_phone));
        assertEquals("Kathmandu", text(activity, R.id.profile_address));
        tap(activity.findViewById(R.id.backbutton));
        await(() -> shown(activity) instanceof HomeFragment);
        assertEquals(View.VISIBLE, bar.getVisibility());
    }

    @Test
    public void secondBackAtTheRootFinishes() throws Exception {
        signIn("9800000009", "Ram", "Thapa");
        MainActivity activity = main();
        // The first back at home only warns; the second, with no delay between them, finishes the
        // activity.
        activity.onBackPressed();
        assertEquals("Press Again To Exit App", toastText());
        assertTrue(!activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
