/*
 * A BottomNavigationView subclass that adds nothing; its two-argument constructor lets it be
 * inflated from a layout.
 */
package com.elnovo.cashquiz.utils;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * The bottom bar of the main screen.
 */
public class NepKoderBottomNavigation extends BottomNavigationView {

    public NepKoderBottomNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
