package c.a.a;

/**
 * View id constants, one int per name. Fields that are static final int with a constant value are
 * inlined into the classes that read them, so a changed value reaches those classes only when they
 * are compiled again.
 */
public final class Ids {
    /**
     * Values rise in the order listed but skip numbers in places, so no code should reach a
     * neighbouring id by adding or subtracting one.
     */
    public static final int action_bar = 2131230742;
    public static final int action_bar_activity_content = 2131230743;
    public static final int action_bar_container = 2131230744;
    public static final int action_bar_root = 2131230745;
    public static final int action_bar_spinner = 2131230746;
    public static final int action_bar_subtitle = 2131230747;
    public static final int action_bar_title = 2131230748;
    public static final int action_container = 2131230749;
    public static final int action_context_bar = 2131230750;
    public static final int action_divider = 2131230751;
    public static final int action_image = 2131230753;
    public static final int action_menu_divider = 2131230754;
    public static final int action_menu_presenter = 2131230755;
    public static final int action_mode_bar = 2131230756;
    public static final int action_mode_bar_stub = 2131230757;
    public static final int action_mode_close_button = 2131230758;
    public static final int action_text = 2131230760;
    public static final int actions = 2131230763;
    public static final int activity_chooser_view_content = 2131230764;
    public static final int add = 2131230777;
    public static final int alertTitle = 2131230780;
    public static final int async = 2131230783;
    public static final int blocking = 2131230788;
    public static final int buttonPanel = 2131230804;
    public static final int checkbox = 2131230810;
    public static final int chronometer = 2131230811;
    public static final int contentPanel = 2131230817;
    public static final int custom = 2131230819;
    public static final int customPanel = 2131230820;
    /**
     * These three ids share the customactivityoncrash prefix with the crash screen classes. A
     * renamed or removed entry breaks every lookup that uses the constant.
     */
    public static final int customactivityoncrash_error_activity_image = 2131230821;
    public static final int customactivityoncrash_error_activity_more_info_button = 2131230822;
    public static final int customactivityoncrash_error_activity_restart_button = 2131230823;
    public static final int decor_content_parent = 2131230825;
    public static final int default_activity_button = 2131230826;
    public static final int edit_query = 2131230835;
    public static final int expand_activities_button = 2131230845;
    public static final int expanded_menu = 2131230846;
    public static final int forever = 2131230852;
    public static final int home = 2131230861;
    public static final int icon = 2131230864;
    public static final int icon_group = 2131230866;
    public static final int image = 2131230869;
    public static final int info = 2131230902;
    public static final int italic = 2131230904;
    public static final int line1 = 2131230912;
    public static final int line3 = 2131230913;
    public static final int listMode = 2131230915;
    public static final int list_item = 2131230916;
    public static final int message = 2131230937;
    public static final int multiply = 2131230946;
    public static final int none = 2131230957;
    public static final int normal = 2131230958;
    public static final int notification_background = 2131230959;
    public static final int notification_main_column = 2131230960;
    public static final int notification_main_column_container = 2131230961;
    public static final int parentPanel = 2131230966;
    public static final int progress_circular = 2131230975;
    public static final int progress_horizontal = 2131230976;
    public static final int radio = 2131230977;
    public static final int right_icon = 2131230985;
    public static final int right_side = 2131230986;
    public static final int screen = 2131231004;
    public static final int scrollIndicatorDown = 2131231006;
    public static final int scrollIndicatorUp = 2131231007;
    public static final int scrollView = 2131231008;
    public static final int search_badge = 2131231011;
    public static final int search_bar = 2131231012;
    public static final int search_button = 2131231013;
    public static final int search_close_btn = 2131231014;
    public static final int search_edit_frame = 2131231015;
    public static final int search_go_btn = 2131231016;
    public static final int search_mag_icon = 2131231018;
    public static final int search_plate = 2131231019;
    public static final int search_src_text = 2131231020;
    public static final int search_voice_btn = 2131231023;
    public static final int select_dialog_listview = 2131231024;
    public static final int shortcut = 2131231026;
    public static final int spacer = 2131231036;
    public static final int split_action_bar = 2131231037;
    /**
     * Each name here is a plain int like the rest. The value carries no meaning beyond being
     * unique within this class.
     */
    public static final int src_atop = 2131231040;
    public static final int src_in = 2131231041;
    public static final int src_over = 2131231042;
    public static final int submenuarrow = 2131231047;
    public static final int submit_area = 2131231048;
    public static final int tabMode = 2131231053;
    public static final int tag_transition_group = 2131231056;
    public static final int text = 2131231059;
    public static final int text2 = 2131231060;
    public static final int textSpacerNoButtons = 2131231061;
    public static final int textSpacerNoTitle = 2131231062;
    public static final int time = 2131231068;
    public static final int title = 2131231069;
    public static final int titleDividerNoCustom = 2131231070;
    public static final int title_template = 2131231071;
    public static final int topPanel = 2131231078;
    public static final int uniform = 2131231130;
    public static final int up = 2131231132;
    /**
     * This is the highest value in the class. A new constant needs its own distinct value and must
     * not reuse any value above.
     */
    public static final int wrap_content = 2131231141;
}
