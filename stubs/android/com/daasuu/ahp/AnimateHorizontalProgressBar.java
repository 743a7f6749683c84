// Stand-in for the AnimateHorizontalProgressBar library's bar (com.daasuu.ahp). A plain stand-in: a
// framework horizontal ProgressBar, grey-blue by default and green when marked as the correct answer.
package com.daasuu.ahp;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class AnimateHorizontalProgressBar extends ProgressBar {

    private static final int DEFAULT_COLOR = Color.rgb(0x60, 0x7D, 0x8B);
    private static final int CORRECT_COLOR = Color.rgb(0x43, 0xA0, 0x47);

    public AnimateHorizontalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setProgressTintList(ColorStateList.valueOf(DEFAULT_COLOR));
    }

    public void setProgressWithAnim(int progress) {
        setProgress(progress, true);
    }

    /** Resets the bar before a new result: no progress, default colour. */
    public void reset() {
        setProgress(0);
        setProgressTintList(ColorStateList.valueOf(DEFAULT_COLOR));
    }

    /** Marks this bar as the correct answer's. */
    public void highlight() {
        setProgressTintList(ColorStateList.valueOf(CORRECT_COLOR));
    }
}
