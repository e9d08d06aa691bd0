package com.valtenor.sdk;

public final class R {
  private R() {}

  public static final class attr {
    public static final int font = 2130968886;

    public static final int fontProviderAuthority = 2130968888;

    public static final int fontProviderCerts = 2130968889;

    public static final int fontProviderFetchStrategy = 2130968890;

    public static final int fontProviderFetchTimeout = 2130968891;

    public static final int fontProviderPackage = 2130968892;

    public static final int fontProviderQuery = 2130968893;

    public static final int fontStyle = 2130968894;

    public static final int fontWeight = 2130968896;

    private attr() {}
  }

  public static final class bool {
    public static final int abc_action_bar_embed_tabs = 2131034112;

    private bool() {}
  }

  public static final class color {
    public static final int notification_action_color_filter = 2131099865;

    public static final int notification_icon_bg_color = 2131099867;

    public static final int ripple_material_light = 2131100267;

    public static final int secondary_text_default_material_light = 2131100279;

    private color() {}
  }

  public static final class dimen {
    public static final int compat_button_inset_horizontal_material = 2131165276;

    public static final int compat_button_inset_vertical_material = 2131165277;

    public static final int compat_button_padding_horizontal_material = 2131165278;

    public static final int compat_button_padding_vertical_material = 2131165279;

    public static final int compat_control_corner_material = 2131165280;

    public static final int notification_action_icon_size = 2131165479;

    public static final int notification_action_text_size = 2131165480;

    public static final int notification_big_circle_margin = 2131165481;

    public static final int notification_content_margin_start = 2131165482;

    public static final int notification_large_icon_height = 2131165483;

    public static final int notification_large_icon_width = 2131165484;

    public static final int notification_main_column_padding_top = 2131165485;

    public static final int notification_media_narrow_margin = 2131165486;

    public static final int notification_right_icon_size = 2131165487;

    public static final int notification_right_side_padding_top = 2131165488;

    public static final int notification_small_icon_background_padding = 2131165489;

    public static final int notification_small_icon_size_as_large = 2131165490;

    public static final int notification_subtext_size = 2131165491;

    public static final int notification_top_pad = 2131165493;

    public static final int notification_top_pad_large_text = 2131165494;

    private dimen() {}
  }

  public static final class drawable {
    public static final int notification_action_background = 2131231034;

    public static final int notification_bg = 2131231035;

    public static final int notification_bg_low = 2131231036;

    public static final int notification_bg_low_normal = 2131231037;

    public static final int notification_bg_low_pressed = 2131231038;

    public static final int notification_bg_normal = 2131231039;

    public static final int notification_bg_normal_pressed = 2131231040;

    public static final int notification_icon_background = 2131231042;

    public static final int notification_template_icon_bg = 2131231043;

    public static final int notification_template_icon_low_bg = 2131231044;

    public static final int notification_tile_bg = 2131231045;

    public static final int notify_panel_notification_icon_bg = 2131231046;

    private drawable() {}
  }

  public static final class id {
    public static final int action_container = 2131296331;

    public static final int action_divider = 2131296333;

    public static final int action_image = 2131296334;

    public static final int action_text = 2131296340;

    public static final int actions = 2131296343;

    public static final int async = 2131296403;

    public static final int blocking = 2131296459;

    public static final int chronometer = 2131296591;

    public static final int forever = 2131296869;

    public static final int icon = 2131296946;

    public static final int icon_group = 2131296961;

    public static final int info = 2131296992;

    public static final int italic = 2131297096;

    public static final int line1 = 2131297189;

    public static final int line3 = 2131297191;

    public static final int normal = 2131297388;

    public static final int notification_background = 2131297393;

    public static final int notification_main_column = 2131297397;

    public static final int notification_main_column_container = 2131297398;

    public static final int right_icon = 2131297793;

    public static final int right_side = 2131297795;

    public static final int text = 2131298062;

    public static final int text2 = 2131298066;

    public static final int time = 2131298089;

    public static final int title = 2131298102;

    private id() {}
  }

  public static final class integer {
    public static final int status_bar_notification_info_maxnum = 2131361809;

    private integer() {}
  }

  public static final class layout {
    public static final int notification_action = 2131493129;

    public static final int notification_action_tombstone = 2131493130;

    public static final int notification_template_custom_big = 2131493137;

    public static final int notification_template_icon_group = 2131493138;

    public static final int notification_template_part_chronometer = 2131493142;

    public static final int notification_template_part_time = 2131493143;

    private layout() {}
  }

  public static final class string {
    public static final int status_bar_notification_info_overflow = 2131821572;

    private string() {}
  }

  public static final class style {
    public static final int TextAppearance_Compat_Notification = 2131886418;

    public static final int TextAppearance_Compat_Notification_Info = 2131886419;

    public static final int TextAppearance_Compat_Notification_Line2 = 2131886421;

    public static final int TextAppearance_Compat_Notification_Time = 2131886424;

    public static final int TextAppearance_Compat_Notification_Title = 2131886426;

    public static final int Widget_Compat_NotificationActionContainer = 2131886599;

    public static final int Widget_Compat_NotificationActionText = 2131886600;

    private style() {}
  }

  public static final class styleable {
    public static final int[] FontFamily = {
      2130968888, 2130968889, 2130968890, 2130968891, 2130968892, 2130968893
    };

    public static final int[] FontFamilyFont = {
      android.R.attr.font, android.R.attr.fontWeight, android.R.attr.fontStyle, android.R.attr.ttcIndex, android.R.attr.fontVariationSettings, 2130968886, 2130968894, 2130968895, 2130968896, 2130969315
    };

    public static final int FontFamilyFont_android_font = 0;

    public static final int FontFamilyFont_android_fontStyle = 2;

    public static final int FontFamilyFont_android_fontVariationSettings = 4;

    public static final int FontFamilyFont_android_fontWeight = 1;

    public static final int FontFamilyFont_android_ttcIndex = 3;

    public static final int FontFamilyFont_font = 5;

    public static final int FontFamilyFont_fontStyle = 6;

    public static final int FontFamilyFont_fontVariationSettings = 7;

    public static final int FontFamilyFont_fontWeight = 8;

    public static final int FontFamilyFont_ttcIndex = 9;

    public static final int FontFamily_fontProviderAuthority = 0;

    public static final int FontFamily_fontProviderCerts = 1;

    public static final int FontFamily_fontProviderFetchStrategy = 2;

    public static final int FontFamily_fontProviderFetchTimeout = 3;

    public static final int FontFamily_fontProviderPackage = 4;

    public static final int FontFamily_fontProviderQuery = 5;

    private styleable() {}
  }
}
