package com.elnovo.cashquiz.utils;

import app.models.Winner;

import java.util.List;

/**
 * State shared between screens while the app runs.
 */
public class AppData {
    /** Winners of the game just played, filled by QuizActivity and shown by WinListActivity. */
    public static List<Winner> winners;
    /** "upcoming", "get" (can be entered) or "live", as the home pager last saw a game. */
    public static String gameStatus;
    /** The answer status of mobileVerification, which tells PinCodeFragment to set or ask a PIN. */
    public static String loginStatus;
    /**
     * How long after its start a game can still be entered, in milliseconds: the grace period that
     * QuizActivity counts down before the first question.
     */
    public static long entryTime = (2 * 60 * 1000) + (30 * 1000);
}
