/*
 * Holds int view identifiers as constants for looking views up with findViewById. ToastHelper uses
 * the three toast fields to find the background container, the title text and the icon inside its
 * inflated toast layout; the others are plain literal constants. Those three are blank finals
 * declared among the literal fields and assigned in a static block at the end of the class.
 */
package app.toast;

/**
 * Final class with only static fields, acting as a lookup table of view ids.
 */
public final class IdRes {

    /**
     * Literal-initialized fields are constant variables, so the compiler inlines their values into
     * callers; edits here reach other classes only when those classes are recompiled.
     */
    public static final int action_bar = 2131361832;
    public static final int action_bar_activity_content = 2131361833;
    public static final int action_bar_container = 2131361834;
    public static final int action_bar_root = 2131361835;
    public static final int action_bar_spinner = 2131361836;
    public static final int action_bar_subtitle = 2131361837;
    public static final int action_bar_title = 2131361838;
    public static final int action_container = 2131361839;
    public static final int action_context_bar = 2131361840;
    public static final int action_divider = 2131361841;
    public static final int action_image = 2131361842;
    public static final int action_menu_divider = 2131361843;
    public static final int action_menu_presenter = 2131361844;
    public static final int action_mode_bar = 2131361845;
    public static final int action_mode_bar_stub = 2131361846;
    public static final int action_mode_close_button = 2131361847;
    public static final int action_text = 2131361848;
    public static final int actions = 2131361849;
    public static final int activity_chooser_view_content = 2131361850;
    public static final int add = 2131361857;
    public static final int alertTitle = 2131361861;
    public static final int async = 2131361868;
    public static final int blocking = 2131361882;
    public static final int bottom = 2131361883;
    public static final int buttonPanel = 2131361895;
    public static final int checkbox = 2131361915;
    public static final int chronometer = 2131361917;
    public static final int content = 2131361930;
    public static final int contentPanel = 2131361931;
    public static final int custom = 2131361935;
    public static final int customPanel = 2131361936;
    public static final int decor_content_parent = 2131361944;
    public static final int default_activity_button = 2131361945;
    public static final int edit_query = 2131361959;
    public static final int end = 2131361961;

    /*
     * toast custom layout
     */
    public static final int toastIcon;
    /**
     * toastLay is read by ToastHelper.setBackground into a LinearLayout variable, so the view with
     * this id in the toast layout must be a LinearLayout or a subclass, or the generic
     * findViewById result fails with a ClassCastException.
     */
    public static final int toastLay;
    /**
     * toastTitle must identify a TextView, since setTitle sets its text and color; toastIcon,
     * declared just above, must identify an ImageView for setIcon.
     */
    public static final int toastTitle;


    /**
     * Placing the three blank finals among literal fields does not give them values; they hold
     * their ids only once the static block at the end of the class has run.
     */
    public static final int expand_activities_button = 2131361992;
    public static final int expanded_menu = 2131361993;
    public static final int forever = 2131362009;
    public static final int group_divider = 2131362051;
    public static final int home = 2131362062;
    public static final int icon = 2131362066;
    public static final int icon_group = 2131362067;
    public static final int image = 2131362070;
    public static final int info = 2131362075;
    public static final int italic = 2131362083;
    public static final int left = 2131362091;
    public static final int line1 = 2131362094;
    public static final int line3 = 2131362095;
    public static final int listMode = 2131362097;
    public static final int list_item = 2131362098;
    public static final int message = 2131362113;
    public static final int multiply = 2131362124;
    public static final int none = 2131362134;
    public static final int normal = 2131362135;
    public static final int notification_background = 2131362137;
    public static final int notification_main_column = 2131362138;
    public static final int notification_main_column_container = 2131362139;
    public static final int parentPanel = 2131362171;
    public static final int progress_circular = 2131362200;
    public static final int progress_horizontal = 2131362201;
    public static final int radio = 2131362208;
    public static final int right = 2131362218;
    public static final int right_icon = 2131362219;
    public static final int right_side = 2131362220;
    public static final int screen = 2131362231;
    public static final int scrollIndicatorDown = 2131362233;
    public static final int scrollIndicatorUp = 2131362234;
    public static final int scrollView = 2131362235;
    public static final int search_badge = 2131362237;
    public static final int search_bar = 2131362238;
    public static final int search_button = 2131362239;
    public static final int search_close_btn = 2131362240;
    public static final int search_edit_frame = 2131362241;
    public static final int search_go_btn = 2131362242;
    public static final int search_mag_icon = 2131362243;
    public static final int search_plate = 2131362244;
    public static final int search_src_text = 2131362245;
    public static final int search_voice_btn = 2131362246;
    public static final int select_dialog_listview = 2131362250;
    public static final int shortcut = 2131362257;
    public static final int spacer = 2131362272;
    public static final int split_action_bar = 2131362274;
    public static final int src_atop = 2131362277;
    public static final int src_in = 2131362278;
    public static final int src_over = 2131362279;
    public static final int start = 2131362281;
    public static final int submenuarrow = 2131362286;
    public static final int submit_area = 2131362287;
    public static final int tabMode = 2131362291;
    public static final int tag_transition_group = 2131362298;
    public static final int tag_unhandled_key_event_manager = 2131362299;
    public static final int tag_unhandled_key_listeners = 2131362300;
    public static final int text = 2131362302;
    public static final int text2 = 2131362303;
    public static final int textSpacerNoButtons = 2131362304;
    public static final int textSpacerNoTitle = 2131362305;
    public static final int time = 2131362313;
    public static final int title = 2131362319;
    public static final int titleDividerNoCustom = 2131362320;
    public static final int title_template = 2131362324;

    public static final int top = 2131362330;
    public static final int topPanel = 2131362331;
    public static final int uniform = 2131362352;
    public static final int up = 2131362354;
    public static final int wrap_content = 2131362384;

    static {
        // Each of the three is assigned exactly once here, as a blank final requires; a missing or
        // duplicate assignment fails compilation. The block runs when the class is first
        // initialized, for example on ToastHelper's first read of IdRes.toastLay.
        toastIcon = 2131362327;
        // Because toastLay and toastTitle are not constant variables, ToastHelper reads them at
        // run time, so changing these values takes effect without recompiling it.
        toastLay = 2131362328;
        toastTitle = 2131362329;
    }
}
