package app.toast;

/**
 * Layout resource ids that ToastHelper inflates. As in IdRes and DrawableRes, the value must equal
 * the id the resource build assigns (pinned in res/values/public.xml).
 */
public final class LayoutRes {
    public static final int toast_layout;

    static {
        toast_layout = 2131492976;
    }
}
