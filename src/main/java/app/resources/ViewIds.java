/*
 * Holds a flat table of named int identifiers for views, one public static final field per name,
 * which code can use to look a view up by number. Most fields get their value where they are
 * declared, which makes them compile-time constants that the Java compiler copies into every class
 * that reads them. The eleven dialog_rating fields are blank finals assigned in the static
 * initializer, so other classes read them from this class at run time, after it is initialized.
 * Every field holds a different value, and the values given at declaration rise strictly from top
 * to bottom.
 */
package app.resources;

/**
 * Final and made only of static fields, so it is used through the class name and cannot be
 * subclassed. Because the initialized fields are inlined into callers, a changed value only
 * reaches classes that are compiled again against it.
 */
public final class ViewIds {
    /**
     * Identifiers for action bar parts, including the title, subtitle, spinner, menu presenter and
     * the action mode bar with its stub and close button. Values run consecutively from action0
     * (2131296300) to action_mode_close_button (2131296316); action_text then skips one value.
     */
    public static final int action0 = 2131296300;
    public static final int action_bar = 2131296301;
    public static final int action_bar_activity_content = 2131296302;
    public static final int action_bar_container = 2131296303;
    public static final int action_bar_root = 2131296304;
    public static final int action_bar_spinner = 2131296305;
    public static final int action_bar_subtitle = 2131296306;
    public static final int action_bar_title = 2131296307;
    public static final int action_container = 2131296308;
    public static final int action_context_bar = 2131296309;
    public static final int action_divider = 2131296310;
    public static final int action_image = 2131296311;
    public static final int action_menu_divider = 2131296312;
    public static final int action_menu_presenter = 2131296313;
    public static final int action_mode_bar = 2131296314;
    public static final int action_mode_bar_stub = 2131296315;
    public static final int action_mode_close_button = 2131296316;
    public static final int action_text = 2131296318;
    public static final int actions = 2131296319;
    public static final int activity_chooser_view_content = 2131296320;
    public static final int add = 2131296326;
    public static final int alertTitle = 2131296329;
    public static final int always = 2131296331;
    public static final int beginning = 2131296346;
    public static final int bottom = 2131296351;
    public static final int buttonPanel = 2131296364;
    public static final int cancel_action = 2131296365;
    public static final int checkbox = 2131296374;
    public static final int chronometer = 2131296379;
    public static final int collapseActionView = 2131296389;
    public static final int contentPanel = 2131296406;
    public static final int custom = 2131296410;
    public static final int customPanel = 2131296411;
    public static final int decor_content_parent = 2131296418;
    public static final int default_activity_button = 2131296419;
    public static final int disableHome = 2131296440;
    public static final int edit_query = 2131296445;
    public static final int end = 2131296447;
    public static final int end_padder = 2131296448;
    public static final int expand_activities_button = 2131296455;
    public static final int expanded_menu = 2131296456;
    public static final int home = 2131296478;
    public static final int homeAsUp = 2131296479;
    public static final int icon = 2131296482;
    public static final int icon_group = 2131296483;
    public static final int ifRoom = 2131296486;
    public static final int image = 2131296487;
    public static final int info = 2131296509;
    public static final int line1 = 2131296531;
    public static final int line3 = 2131296532;
    public static final int listMode = 2131296533;
    public static final int list_item = 2131296535;
    public static final int media_actions = 2131296547;
    public static final int middle = 2131296553;
    public static final int multiply = 2131296586;
    public static final int never = 2131296612;
    public static final int none = 2131296615;
    public static final int normal = 2131296616;
    public static final int notification_background = 2131296619;
    public static final int notification_main_column = 2131296620;
    public static final int notification_main_column_container = 2131296621;
    public static final int parentPanel = 2131296641;
    public static final int progress_circular = 2131296658;
    public static final int progress_horizontal = 2131296660;
    public static final int radio = 2131296665;
    public static final int right_icon = 2131296679;
    public static final int right_side = 2131296680;
    public static final int screen = 2131296688;
    public static final int scrollIndicatorDown = 2131296690;
    public static final int scrollIndicatorUp = 2131296691;
    public static final int scrollView = 2131296692;
    /**
     * Ten consecutive identifiers, 2131296695 through 2131296704, one for each named part of the
     * search bar from search_badge to search_voice_btn.
     */
    public static final int search_badge = 2131296695;
    public static final int search_bar = 2131296696;
    public static final int search_button = 2131296697;
    public static final int search_close_btn = 2131296698;
    public static final int search_edit_frame = 2131296699;
    public static final int search_go_btn = 2131296700;
    public static final int search_mag_icon = 2131296701;
    public static final int search_plate = 2131296702;
    public static final int search_src_text = 2131296703;
    public static final int search_voice_btn = 2131296704;
    public static final int select_dialog_listview = 2131296706;
    public static final int shortcut = 2131296708;
    public static final int showCustom = 2131296709;
    public static final int showHome = 2131296710;
    public static final int showTitle = 2131296711;
    public static final int spacer = 2131296723;
    public static final int split_action_bar = 2131296726;
    /**
     * Three consecutive values, 2131296729 to 2131296731, each kept as its own view identifier.
     */
    public static final int src_atop = 2131296729;
    public static final int src_in = 2131296730;
    public static final int src_over = 2131296731;
    public static final int status_bar_latest_event_content = 2131296736;
    public static final int submenuarrow = 2131296739;
    public static final int submit_area = 2131296740;
    public static final int tabMode = 2131296744;
    public static final int text = 2131296756;
    public static final int text2 = 2131296758;
    public static final int textSpacerNoButtons = 2131296760;
    public static final int textSpacerNoTitle = 2131296761;
    public static final int time = 2131296770;
    public static final int title = 2131296774;
    public static final int titleDividerNoCustom = 2131296775;
    public static final int title_template = 2131296776;
    public static final int top = 2131296786;
    public static final int topPanel = 2131296787;
    public static final int up = 2131296800;
    public static final int useLogo = 2131296802;
    public static final int withText = 2131296816;
    public static final int wrap_content = 2131296818;
    /**
     * Blank finals: the compiler requires each one to be assigned exactly once in the static
     * initializer below, and leaving one out is a compile error.
     */
    public static final int dialog_rating_button_feedback_cancel;
    public static final int dialog_rating_button_feedback_submit;
    public static final int dialog_rating_button_negative;
    public static final int dialog_rating_button_positive;
    public static final int dialog_rating_buttons;
    public static final int dialog_rating_feedback;
    public static final int dialog_rating_feedback_buttons;
    public static final int dialog_rating_feedback_title;
    public static final int dialog_rating_icon;
    public static final int dialog_rating_rating_bar;
    public static final int dialog_rating_title;

    static {
        // Assigns the rating-dialog identifiers one after another, 2131296427 through 2131296437,
        // in declaration order. They fall between default_activity_button (2131296419) and
        // disableHome (2131296440), so no other field shares a value with them.
        dialog_rating_button_feedback_cancel = 2131296427;
        dialog_rating_button_feedback_submit = 2131296428;
        dialog_rating_button_negative = 2131296429;
        dialog_rating_button_positive = 2131296430;
        dialog_rating_buttons = 2131296431;
        dialog_rating_feedback = 2131296432;
        dialog_rating_feedback_buttons = 2131296433;
        dialog_rating_feedback_title = 2131296434;
        dialog_rating_icon = 2131296435;
        dialog_rating_rating_bar = 2131296436;
        dialog_rating_title = 2131296437;
    }
    
}
