package com.elnovo.cashquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import app.fragments.PinCodeFragment;
import app.fragments.SignupFragment;

import com.elnovo.cashquiz.activities.IntroActivity;
import com.elnovo.cashquiz.activities.MainActivity;
import com.elnovo.cashquiz.activities.SplashActivity;
import com.elnovo.cashquiz.activities.VerificationActivity;
import com.elnovo.cashquiz.utils.AppData;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Launch, intro and sign-in by phone and PIN. */
public class SignInTest extends AppTest {

    private static Fragment shown(VerificationActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.intro_framelayout);
    }

    private static void typePin(VerificationActivity activity, String pin) {
        int[] boxes = {R.id.input1, R.id.input2, R.id.input3, R.id.input4};
        for (int i = 0; i < 4; i++) {
            ((EditText) activity.findViewById(boxes[i])).setText(pin.substring(i, i + 1));
        }
    }

    private static VerificationActivity enterPhone(String phone) throws Exception {
        VerificationActivity activity = Robolectric.buildActivity(VerificationActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.phone)).setText(phone);
        tap(activity.findViewById(R.id.send_phone));
        return activity;
    }

    @Test
    public void returningUserReachesTheMainScreen() throws Exception {
        prefs().putBoolean("isFirstTime", false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), awaitStarted(splash).getComponent().getClassName());
    }

    @Test
    public void skipOnTheIntroOpensVerification() throws Exception {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        ArrayList<View> skip = new ArrayList<>();
        intro.getWindow().getDecorView().findViewsWithText(skip, "SKIP", View.FIND_VIEWS_WITH_TEXT);
        tap(skip.get(0));
        assertEquals(VerificationActivity.class.getName(), awaitStarted(intro).getComponent().getClassName());
        assertTrue(intro.isFinishing());
    }

    @Test
    public void newNumberSignsUpSetsAPinAndLandsOnTheMainScreen() throws Exception {
        VerificationActivity activity = enterPhone("9811111111");
        await(() -> shown(activity) instanceof PinCodeFragment);
        assertEquals("9811111111", prefs().getString("userPhone", null));
        typePin(activity, "2468");
        tap(activity.findViewById(R.id.pinsetup));
        assertEquals(MainActivity.class.getName(), awaitStarted(activity).getComponent().getClassName());
        int userId = prefs().getInt("userId", 0);
        assertTrue(userId > 0);
        assertEquals("success", api().verifyCode("9811111111", "2468", "login", "+977").execute().body().getStatus());
    }

    @Test
    public void offlineSplashShowsTheDialogWhoseCheckOpensSettings() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("No Internet Connection", shadowOf(dialog).getTitle().toString());
        tap(dialog.getButton(AlertDialog.BUTTON_NEUTRAL));
        Intent settings = shadowOf(splash).getNextStartedActivity();
        assertEquals(Settings.ACTION_SETTINGS, settings.getAction());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void emptyPhoneNumberWarnsAndMakesNoCall() throws Exception {
        VerificationActivity activity = enterPhone("");
        assertEquals("Enter your mobile number", toastText());
        assertTrue(shown(activity) instanceof SignupFragment);
        assertEquals(null, prefs().getString("userPhone", null));
    }

    @Test
    public void wrongPinForAKnownUserClearsTheBoxes() throws Exception {
        signUp("9822222222", "1357");
        VerificationActivity activity = enterPhone("9822222222");
        await(() -> shown(activity) instanceof PinCodeFragment);
        typePin(activity, "0000");
        await(() -> "Wrong PIN".equals(toastText()));
        for (int box : new int[]{R.id.input1, R.id.input2, R.id.input3, R.id.input4}) {
            assertEquals("", ((EditText) activity.findViewById(box)).getText().toString());
        }
        assertEquals(0, prefs().getInt("userId", 0));
    }

    @Test
    public void recreatedVerificationKeepsOneSignupForm() throws Exception {
        ActivityController<VerificationActivity> controller = Robolectric.buildActivity(VerificationActivity.class).setup();
        controller.recreate();
        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void pinCheckThatTheServerFailsHidesTheLoaderAndSaysSo() throws Exception {
        breakServer(500);
        AppData.loginStatus = "login";
        prefs().putString("userPhone", "9822222223");
        VerificationActivity activity = Robolectric.buildActivity(VerificationActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.intro_framelayout, new PinCodeFragment()).commitNow();
        typePin(activity, "1357");
        await(() -> "No Response".equals(toastText()));
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
    }
}
