package com.elnovo.cashquiz;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elnovo.cashquiz.activities.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Starts the app as a device would: the launcher activity under Robolectric, pointed at the quiz
 * server stand-in, following each screen it opens. Run it with the README's start command.
 */
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        System.out.println("Quiz server stand-in at " + server.baseUrl());
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        show(screen);
        Intent next = awaitStarted(screen);
        screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        show(screen);
    }

    private static void show(Activity screen) {
        StringBuilder texts = new StringBuilder();
        collect(screen.getWindow().getDecorView(), texts);
        System.out.println("Screen " + screen.getClass().getSimpleName() + ":" + texts);
    }

    private static void collect(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
