// Stand-in for the EasyCountDownTimer library's tick listener (ir.samanjafari.easycountdowntimer).
// A plain stand-in.
package ir.samanjafari.easycountdowntimer;

public interface CountDownInterface {
    void onTick(long millisUntilFinished);

    void onFinish();
}
