/*
 * Wraps a Dialog that holds a bare ProgressBar, with no title and a transparent window; show opens
 * it and hide dismisses it.
 */
package com.elnovo.cashquiz.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * A modal spinner shown while a request runs.
 */
public class Loader {
    private final Dialog dialog;

    public Loader(Context context) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so neither back nor an outside tap can close it; only hide does.
        dialog.setCancelable(false);
        dialog.setContentView(new ProgressBar(context));
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    public void show() {
        dialog.show();
    }

    public void hide() {
        dialog.dismiss();
    }
}
