package com.ixrerio.donutprogress;

/**
 * Each index constant is a position in the DonutProgress array below. Reordering the array means
 * renumbering the constants to match.
 */
public final class Styleable {
    public static final int DonutProgress_donut_background_color = 0;
    public static final int DonutProgress_donut_finished_color = 1;
    public static final int DonutProgress_donut_finished_stroke_width = 2;
    public static final int DonutProgress_donut_inner_bottom_text = 3;
    public static final int DonutProgress_donut_inner_bottom_text_color = 4;
    public static final int DonutProgress_donut_inner_bottom_text_size = 5;
    public static final int DonutProgress_donut_max = 6;
    public static final int DonutProgress_donut_prefix = 7;
    public static final int DonutProgress_donut_progress = 8;
    public static final int DonutProgress_donut_start_angle = 9;
    public static final int DonutProgress_donut_suffix = 10;
    public static final int DonutProgress_donut_text = 11;
    public static final int DonutProgress_donut_text_color = 12;
    public static final int DonutProgress_donut_text_size = 13;
    public static final int DonutProgress_donut_unfinished_color = 14;
    public static final int DonutProgress_donut_unfinished_stroke_width = 15;
    /**
     * The array length of 16 matches the constants 0 to 15, so every index constant stays within
     * bounds.
     */
    public static final int[] DonutProgress = new int[]{2130968782, 2130968783, 2130968784, 2130968785, 2130968786, 2130968787, 2130968788, 2130968789, 2130968790, 2130968791, 2130968792, 2130968793, 2130968794, 2130968795, 2130968796, 2130968797};
}
