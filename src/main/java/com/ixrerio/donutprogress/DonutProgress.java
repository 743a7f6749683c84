/*
 * Draws a circular progress ring. The constructor reads colours, stroke widths, texts, max, start
 * angle and starting progress from the layout's donut_* attributes. onDraw paints an inner disc,
 * the finished arc, the unfinished rest of the ring, the centred text and an optional second line.
 * After construction, setProgress is the only way to change what is drawn.
 */
package com.ixrerio.donutprogress;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * The quiz timer: a donut ring whose finished arc (progress / max of the circle, clockwise from
 * the start angle) is drawn in one colour and the rest in another, with the progress as text in
 * the middle and an optional line of text below it. Attributes are the donut_* ones of Styleable.
 */
public class DonutProgress extends View {

    private final Paint finishedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unfinishedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint innerCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint innerBottomTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused and reset on every draw, so onDraw allocates no rectangle.
     */
    private final RectF ringRect = new RectF();

    private final float finishedStrokeWidth;
    private final float unfinishedStrokeWidth;
    private final String innerBottomText;
    private final int max;
    private final String prefix;
    private final String suffix;
    private final String text;
    private final int startAngle;
    /**
     * Kept within 0..max by clamp at every assignment.
     */
    private int progress;

    public DonutProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DonutProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, Styleable.DonutProgress, 0, 0);
        try {
            int finishedColor = a.getColor(Styleable.DonutProgress_donut_finished_color, Color.rgb(66, 145, 241));
            int unfinishedColor = a.getColor(Styleable.DonutProgress_donut_unfinished_color, Color.rgb(204, 204, 204));
            int backgroundColor = a.getColor(Styleable.DonutProgress_donut_background_color, Color.TRANSPARENT);
            // An unset text colour follows the finished colour, and the bottom line's colour in
            // turn follows the text colour.
            int textColor = a.getColor(Styleable.DonutProgress_donut_text_color, finishedColor);
            int innerBottomTextColor = a.getColor(Styleable.DonutProgress_donut_inner_bottom_text_color, textColor);
            finishedStrokeWidth = a.getDimension(Styleable.DonutProgress_donut_finished_stroke_width, dp(10));
            unfinishedStrokeWidth = a.getDimension(Styleable.DonutProgress_donut_unfinished_stroke_width, dp(10));
            float textSize = a.getDimension(Styleable.DonutProgress_donut_text_size, sp(18));
            float innerBottomTextSize = a.getDimension(Styleable.DonutProgress_donut_inner_bottom_text_size, sp(14));
            innerBottomText = a.getString(Styleable.DonutProgress_donut_inner_bottom_text);
            // At least 1, so the sweep division in onDraw never divides by zero; a donut_max of 0
            // or less becomes 1.
            max = Math.max(1, a.getInt(Styleable.DonutProgress_donut_max, 100));
            prefix = orEmpty(a.getString(Styleable.DonutProgress_donut_prefix));
            suffix = orEmpty(a.getString(Styleable.DonutProgress_donut_suffix));
            text = a.getString(Styleable.DonutProgress_donut_text);
            startAngle = a.getInt(Styleable.DonutProgress_donut_start_angle, 270);
            // Must come after max is set, since clamp reads max.
            progress = clamp(a.getInt(Styleable.DonutProgress_donut_progress, 0));

            setUpStroke(finishedPaint, finishedColor, finishedStrokeWidth);
            setUpStroke(unfinishedPaint, unfinishedColor, unfinishedStrokeWidth);
            innerCirclePaint.setColor(backgroundColor);
            textPaint.setColor(textColor);
            textPaint.setTextSize(textSize);
            textPaint.setTextAlign(Paint.Align.CENTER);
            innerBottomTextPaint.setColor(innerBottomTextColor);
            innerBottomTextPaint.setTextSize(innerBottomTextSize);
            innerBottomTextPaint.setTextAlign(Paint.Align.CENTER);
        } finally {
            // The TypedArray goes back to the pool even if reading an attribute throws.
            a.recycle();
        }
    }

    public void setProgress(int progress) {
        this.progress = clamp(progress);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) dp(100);
        // resolveSize keeps an exact size from the layout, caps 100 dp at an at-most limit, and
        // takes 100 dp when the size is unspecified.
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insetting by half the wider stroke keeps the whole stroke inside the view; a non-square
        // view gives an oval ring.
        float stroke = Math.max(finishedStrokeWidth, unfinishedStrokeWidth);
        ringRect.set(stroke / 2f, stroke / 2f, getWidth() - stroke / 2f, getHeight() - stroke / 2f);

        // The disc reaches the middle of the ring's stroke on the shorter side, so the ring covers
        // its edge; a view narrower than the stroke gets radius 0.
        float innerRadius = (Math.min(getWidth(), getHeight()) - stroke) / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.max(0f, innerRadius), innerCirclePaint);

        // For example, progress 25 of max 100 gives 90 degrees. Angles run clockwise from three
        // o'clock, so the default start of 270 is the top, and the finished arc covers the
        // top-right quarter.
        float finishedSweep = progress * 360f / max;
        canvas.drawArc(ringRect, startAngle, finishedSweep, false, finishedPaint);
        // The unfinished arc starts where the finished one ends and covers the rest, so together
        // they always make a full circle.
        canvas.drawArc(ringRect, startAngle + finishedSweep, 360f - finishedSweep, false, unfinishedPaint);

        // A fixed donut_text replaces the number; otherwise, with suffix "%" and progress 40, the
        // text shows "40%".
        String shown = text != null ? text : prefix + progress + suffix;
        // Ascent is negative and descent positive, so subtracting their mean centres the glyph box
        // vertically in the view.
        float textBaseline = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(shown, getWidth() / 2f, textBaseline, textPaint);

        if (innerBottomText != null && innerBottomText.length() > 0) {
            // Places the second line so that its ascent starts at the main text's descent line.
            float bottomBaseline = textBaseline + textPaint.descent() - innerBottomTextPaint.ascent();
            canvas.drawText(innerBottomText, getWidth() / 2f, bottomBaseline, innerBottomTextPaint);
        }
    }

    private int clamp(int value) {
        // For example, with max 100, 150 becomes 100 and -5 becomes 0.
        return Math.max(0, Math.min(value, max));
    }

    private static void setUpStroke(Paint paint, int color, float width) {
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(width);
    }

    private static String orEmpty(String s) {
        return s != null ? s : "";
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }
}
