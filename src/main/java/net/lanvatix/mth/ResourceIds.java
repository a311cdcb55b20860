package net.lanvatix.mth;

public final class ResourceIds {
  /**
   * A field with a literal initializer is a compile-time constant. Its value is copied into every
   * class that reads it, so those classes must be recompiled if it changes.
   */
  public static final int abc_action_bar_default_height_material = 0x7f060296;
  public static final int abc_action_bar_icon_vertical_padding_material = 0x7f06029a;
  public static final int abc_action_bar_stacked_max_height = 0x7f06029d;
  public static final int abc_action_bar_stacked_tab_max_width = 0x7f06029e;
  public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f06029f;
  public static final int abc_action_bar_subtitle_top_margin_material = 0x7f0602a0;
  public static final int abc_action_button_min_height_material = 0x7f0602a1;
  public static final int abc_action_button_min_width_material = 0x7f0602a2;
  public static final int abc_action_button_min_width_overflow_material = 0x7f0602a3;
  public static final int abc_config_prefDialogWidth = 0x7f0602ab;
  public static final int abc_control_inset_material = 0x7f0602ad;
  public static final int abc_control_padding_material = 0x7f0602ae;
  public static final int abc_dropdownitem_icon_width = 0x7f0602bd;
  public static final int abc_dropdownitem_text_padding_left = 0x7f0602be;
  public static final int abc_dropdownitem_text_padding_right = 0x7f0602bf;
  public static final int abc_panel_menu_list_width = 0x7f0602c5;
  public static final int abc_search_view_preferred_width = 0x7f0602c8;
  public static final int abc_text_size_body_1_material = 0x7f0602cd;
  public static final int abc_text_size_body_2_material = 0x7f0602ce;
  public static final int abc_text_size_button_material = 0x7f0602cf;
  public static final int abc_text_size_caption_material = 0x7f0602d0;
  public static final int abc_text_size_display_1_material = 0x7f0602d1;
  public static final int abc_text_size_display_2_material = 0x7f0602d2;
  public static final int abc_text_size_display_3_material = 0x7f0602d3;
  public static final int abc_text_size_display_4_material = 0x7f0602d4;
  public static final int abc_text_size_headline_material = 0x7f0602d5;
  public static final int abc_text_size_large_material = 0x7f0602d6;
  public static final int abc_text_size_medium_material = 0x7f0602d7;
  public static final int abc_text_size_menu_material = 0x7f0602d9;
  public static final int abc_text_size_small_material = 0x7f0602da;
  public static final int abc_text_size_subhead_material = 0x7f0602db;
  public static final int abc_text_size_subtitle_material_toolbar = 0x7f0602dc;
  public static final int abc_text_size_title_material = 0x7f0602dd;
  public static final int abc_text_size_title_material_toolbar = 0x7f0602de;
  public static final int disabled_alpha_material_dark = 0x7f06031a;
  public static final int disabled_alpha_material_light = 0x7f06031b;
  public static final int mth_tab_bottom_padding = 0x7f060329;
  /**
   * These three have no initializer, so they are not compile-time constants. Callers read them
   * when the class loads, and they cannot be used as switch case labels.
   */
  public static final int mth_tab_height;
  public static final int mth_tab_indicator_height;
  public static final int mth_tab_left_offset;
  public static final int mth_tab_text_size = 0x7f06032d;
  public static final int mth_tab_width_padding = 0x7f06032e;

  static {
    // Each blank final must be assigned exactly once here. Removing or repeating one of these
    // lines stops compilation.
    mth_tab_height = 0x7f06032a;
    mth_tab_indicator_height = 0x7f06032b;
    mth_tab_left_offset = 0x7f06032c;
  }
}
