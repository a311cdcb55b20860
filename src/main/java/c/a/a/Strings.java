/*
 * A flat table of named int constants with no methods or state; callers pass these values wherever
 * a string resource id is expected. Each field is static final with a literal initializer, which
 * makes it a compile-time constant that javac copies into every class reading it. A changed value
 * here therefore reaches already compiled callers only once they are rebuilt.
 */
package c.a.a;

/**
 * String resource id constants, one int per name.
 */
public final class Strings {
    /**
     * The values rise with the alphabetical order of the names but are not consecutive throughout.
     * After the title font entry, the next value skips ten ids, and the prefixed crash entries
     * further down start well beyond that. No value can be worked out from its neighbour.
     */
    public static final int abc_action_bar_home_description = 2131623936;
    public static final int abc_action_bar_up_description = 2131623937;
    public static final int abc_action_menu_overflow_description = 2131623938;
    public static final int abc_action_mode_done = 2131623939;
    public static final int abc_activity_chooser_view_see_all = 2131623940;
    public static final int abc_activitychooserview_choose_application = 2131623941;
    public static final int abc_capital_off = 2131623942;
    public static final int abc_capital_on = 2131623943;
    /**
     * The twelve font family entries form one unbroken run, from 2131623944 up to 2131623955.
     */
    public static final int abc_font_family_body_1_material = 2131623944;
    public static final int abc_font_family_body_2_material = 2131623945;
    public static final int abc_font_family_button_material = 2131623946;
    public static final int abc_font_family_caption_material = 2131623947;
    public static final int abc_font_family_display_1_material = 2131623948;
    public static final int abc_font_family_display_2_material = 2131623949;
    public static final int abc_font_family_display_3_material = 2131623950;
    public static final int abc_font_family_display_4_material = 2131623951;
    public static final int abc_font_family_headline_material = 2131623952;
    public static final int abc_font_family_menu_material = 2131623953;
    public static final int abc_font_family_subhead_material = 2131623954;
    public static final int abc_font_family_title_material = 2131623955;
    public static final int abc_search_hint = 2131623966;
    public static final int abc_searchview_description_clear = 2131623967;
    public static final int abc_searchview_description_query = 2131623968;
    public static final int abc_searchview_description_search = 2131623969;
    public static final int abc_searchview_description_submit = 2131623970;
    public static final int abc_searchview_description_voice = 2131623971;
    public static final int abc_shareactionprovider_share_with = 2131623972;
    public static final int abc_shareactionprovider_share_with_application = 2131623973;
    public static final int abc_toolbar_collapse_description = 2131623974;
    /**
     * The nine entries sharing the customactivityoncrash prefix form their own contiguous run,
     * 2131624002 through 2131624010.
     */
    public static final int customactivityoncrash_error_activity_close_app = 2131624002;
    public static final int customactivityoncrash_error_activity_error_details = 2131624003;
    public static final int customactivityoncrash_error_activity_error_details_clipboard_label = 2131624004;
    public static final int customactivityoncrash_error_activity_error_details_close = 2131624005;
    public static final int customactivityoncrash_error_activity_error_details_copied = 2131624006;
    public static final int customactivityoncrash_error_activity_error_details_copy = 2131624007;
    public static final int customactivityoncrash_error_activity_error_details_title = 2131624008;
    public static final int customactivityoncrash_error_activity_error_occurred_explanation = 2131624009;
    public static final int customactivityoncrash_error_activity_restart_app = 2131624010;
    /**
     * These last two entries are not contiguous with the run above or with each other; their
     * values differ by four.
     */
    public static final int search_menu_title = 2131624084;
    public static final int status_bar_notification_info_overflow = 2131624088;
}
