/*
 * Shows a short custom toast in one of four styles, each made of a background, an icon and a white
 * title. Every public show method follows one fixed order: inflate a fresh layout into the static
 * field layout, let setBackground, setTitle and setIcon edit views found inside it, then have
 * displayToast wrap that same view in a new Toast. The helpers share the view through these static
 * fields rather than parameters, so on first use a setter called before inflate finds layout null.
 */
package app.toast;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public class ToastHelper {
    /**
     * Overwritten on each show call; they keep only the most recent layout and Toast.
     */
    private static LayoutInflater inflater;
    private static View layout, toastView;
    private static Toast toast;

    private static View inflate(Context context) {
        inflater = LayoutInflater.from(context);
        // A null parent returns the inflated root unattached; inflating anew on each call gives
        // every toast its own views.
        layout = inflater.inflate(LayoutRes.toast_layout, null);
        return layout;
    }

    private static void setBackground(int drawable) {
        LinearLayout toastLayout = layout.findViewById(IdRes.toastLay);
        toastLayout.setBackgroundResource(drawable);
    }

    public static void showError(Context context, String title) {
        toastView = inflate(context);
        setBackground(DrawableRes.round_shape_error);
        setTitle(title, Color.WHITE);
        setIcon(DrawableRes.ic_close);
        displayToast(context);
    }

    private static void setTitle(String title, int color) {
        TextView textView = layout.findViewById(IdRes.toastTitle);
        textView.setText(title);
        textView.setTextColor(color);
    }

    private static ImageView setIcon(int icon) {
        ImageView imageView = layout.findViewById(IdRes.toastIcon);
        imageView.setImageResource(icon);
        return imageView;
    }

    public static void showInfo(Context context, String title) {
        toastView = inflate(context);
        setBackground(DrawableRes.round_shape_info);
        setTitle(title, Color.WHITE);
        setIcon(DrawableRes.ic_info);
        displayToast(context);
    }

    public static void showSuccess(Context context, String title) {
        toastView = inflate(context);
        setBackground(DrawableRes.round_shape_success);
        setTitle(title, Color.WHITE);
        setIcon(DrawableRes.ic_done);
        displayToast(context);
    }

    public static void showWarning(Context context, String title) {
        toastView = inflate(context);
        setBackground(DrawableRes.round_shape_warning);
        setTitle(title, Color.WHITE);
        setIcon(DrawableRes.ic_info);
        displayToast(context);
    }

    /**
     * Shows toastView, the view inflate returned, which is the same view the setters just filled
     * in.
     */
    private static void displayToast(Context context) {
        toast = new Toast(context);
        toast.setView(toastView);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
