// Stand-in for the EasyCountDownTimer library's EasyCountDownTextview (ir.samanjafari.easycountdowntimer).
// A plain stand-in: a TextView showing the remaining time as dd:hh:mm:ss, counted down by an
// android.os.CountDownTimer with 1 s ticks.
package ir.samanjafari.easycountdowntimer;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

public class EasyCountDownTextview extends TextView {

    private long timeMs;
    private CountDownTimer timer;
    private CountDownInterface listener;

    public EasyCountDownTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        show(0);
    }

    /** Sets the time to count down from. */
    public void setTime(int days, int hours, int minutes, int seconds) {
        timeMs = (((days * 24L + hours) * 60L + minutes) * 60L + seconds) * 1000L;
        show(timeMs);
    }

    /** Starts (or restarts) the countdown from the time set last. */
    public void startTimer() {
        stopTimer();
        timer = new CountDownTimer(timeMs, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                show(millisUntilFinished);
                if (listener != null) {
                    listener.onTick(millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
                show(0);
                if (listener != null) {
                    listener.onFinish();
                }
            }
        };
        timer.start();
    }

    /** Stops the countdown; does nothing when none runs. */
    public void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public void setOnTick(CountDownInterface listener) {
        this.listener = listener;
    }

    private void show(long millis) {
        long secs = (millis + 999) / 1000;
        setText(String.format(Locale.US, "%02d:%02d:%02d:%02d",
                secs / 86400, secs / 3600 % 24, secs / 60 % 60, secs % 60));
    }
}
