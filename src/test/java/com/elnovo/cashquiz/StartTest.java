package com.elnovo.cashquiz;

import static org.junit.Assert.assertEquals;

import com.elnovo.cashquiz.activities.IntroActivity;
import com.elnovo.cashquiz.activities.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends AppTest {

    @Test
    public void firstRunOnlineOpensTheIntroAfterTheSplash() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(IntroActivity.class.getName(), awaitStarted(splash).getComponent().getClassName());
    }
}
