/*
 * Decides where the app starts. With no connection it shows a dialog that cannot be cancelled; its
 * only button opens the system settings and finishes the splash. With a connection it switches to
 * full screen and waits one second on a background thread. It then opens the intro on first
 * launch, or MainActivity otherwise, and finishes itself.
 */
package com.elnovo.cashquiz.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.elnovo.cashquiz.R;
import com.elnovo.cashquiz.utils.NetworkUtils;
import com.elnovo.cashquiz.utils.PrefHelper;

public class SplashActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        NetworkUtils.checkConnection(SplashActivity.this);
        if (!NetworkUtils.isOnline(SplashActivity.this)) {

            AlertDialog alertDialog = new AlertDialog.Builder(SplashActivity.this).create();

            alertDialog.setTitle("No Internet Connection");
            alertDialog.setCancelable(false);
            alertDialog.setMessage("No internet connection on your device");
            alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL,
                    "CHECK", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(Settings.ACTION_SETTINGS);
                            // NEW_TASK launches settings in its own task. finish() then closes the
                            // splash, so the app has to be reopened after reconnecting.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            dialog.dismiss();
                            finish();
                        }
                    });

            alertDialog.show();
        } else {
            // The preferences are obtained on the main thread and read from the background thread.
            // "isFirstTime" defaults to true, so a device with no stored value gets the intro.
            final PrefHelper prefs = PrefHelper.getInstance(SplashActivity.this);
            enableFullScreen();
            // The one-second sleep runs on a separate thread so the UI is not blocked;
            // startActivity and finish are called from that thread.
            Thread background = new Thread() {
                public void run() {

                    try {
                        // Thread will sleep for 1 second
                        sleep(1 * 1000);
                        // the user left during the wait
                        if (isFinishing()) return;

                        // Then open the intro on first launch, otherwise the main screen
                        if(prefs.getBoolean("isFirstTime", true)){
                            Intent i=new Intent(SplashActivity.this,IntroActivity.class);
                            startActivity(i);
                        }else {
                            Intent i=new Intent(SplashActivity.this,MainActivity.class);
                            startActivity(i);
                        }

                        //Remove activity
                        finish();

                    } catch (Exception e) {

                    }
                }
            };

            // start thread
            background.start();
        }
    }
    /**
     * FLAG_FULLSCREEN hides the status bar; it is applied only on the online path.
     */
    public void enableFullScreen()
    {
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
