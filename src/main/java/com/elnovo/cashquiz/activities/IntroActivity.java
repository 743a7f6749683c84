/*
 * Shows a four-slide onboarding pager built on the AppIntro base class, then moves on to
 * VerificationActivity. onCreate subscribes the device to the "cashquiz" push topic, makes the
 * status bar translucent where the platform supports it, and adds the slides in display order. The
 * skip and done callbacks both go through proceedToVerification. That method leaves this screen
 * only when NetworkUtils reports a connection; otherwise the user stays on the slides with an
 * error toast and can press again.
 */
package com.elnovo.cashquiz.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.fragments.RewardSlideFragment;
import app.fragments.ShareSlideFragment;
import app.fragments.WelcomeSlideFragment;
import app.fragments.WithdrawSlideFragment;
import app.toast.ToastHelper;

import com.github.paolorotolo.appintro.AppIntro;
import com.google.firebase.messaging.FirebaseMessaging;
import com.elnovo.cashquiz.utils.NetworkUtils;

public class IntroActivity extends AppIntro{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The topic subscription runs every time this activity is created, not only on the first
        // launch.
        FirebaseMessaging.getInstance().subscribeToTopic("cashquiz");
        // FLAG_TRANSLUCENT_STATUS is available from KITKAT (API 19), so it is added there and
        // cleared on older devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window win = this.getWindow();
            win.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        WelcomeSlideFragment welcomeSlideFragment = WelcomeSlideFragment.newInstance();
        RewardSlideFragment rewardSlideFragment = RewardSlideFragment.newInstance();
        WithdrawSlideFragment withdrawSlideFragment = WithdrawSlideFragment.newInstance();
        ShareSlideFragment shareSlideFragment = ShareSlideFragment.newInstance();
        // The order of the addSlide calls is the page order: welcome, reward, withdraw, share.
        addSlide(welcomeSlideFragment);
        addSlide(rewardSlideFragment);
        addSlide(withdrawSlideFragment);
        addSlide(shareSlideFragment);
        // An eight-digit color is read as alpha, red, green, blue, so the leading 00 alpha makes
        // the separator fully transparent.
        setSeparatorColor(Color.parseColor("#00ff0000"));
        showSkipButton(true);
        setProgressButtonEnabled(true);
    }

    @Override
    public void onSkipPressed(Fragment currentFragment) {
        super.onSkipPressed(currentFragment);
        proceedToVerification();
    }

    @Override
    public void onDonePressed(Fragment currentFragment) {
        super.onDonePressed(currentFragment);
        proceedToVerification();
    }

    @Override
    public void onSlideChanged(@Nullable Fragment oldFragment, @Nullable Fragment newFragment) {
        super.onSlideChanged(oldFragment, newFragment);

    }

    /**
     * finish() removes the intro so that Back from verification cannot return to it. When offline,
     * nothing is finished and the button stays usable for another try.
     */
    private void proceedToVerification(){
        if(NetworkUtils.isOnline(this)){
            Intent intent = new Intent(IntroActivity.this, VerificationActivity.class);
            startActivity(intent);
            finish();
        } else {
            ToastHelper.showError(this, "No Internet Connection Available");
        }
    }

}
