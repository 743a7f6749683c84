package com.elnovo.cashquiz.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Locale;

public class NetworkUtils {

    public static boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Tells whether the device is online; the callers show their own offline message.
     */
    public static boolean checkConnection(Context context) {
        return isOnline(context);
    }

    /**
     * Remaining time as "mm:ss", or "hh:mm:ss" from one hour up.
     */
    public static String formatTime(long millis) {
        long seconds = millis / 1000;
        if (seconds >= 3600) {
            return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * The avatar picture for a name's first letter.
     */
    public static String getImageUrl(char letter) {
        return "https://quizapp.example/avatars/" + letter + ".png";
    }
}
