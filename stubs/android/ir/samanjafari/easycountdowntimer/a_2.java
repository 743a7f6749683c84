// Stand-in for the EasyCountDownTimer library's tick listener (ir.samanjafari.easycountdowntimer),
// under the name its callers use. A plain stand-in.
package ir.samanjafari.easycountdowntimer;

public interface a_2 {
    void a(long millisUntilFinished);

    void onFinish();
}
