package com.sysatix.dl3.dl3reslib;

public final class R {
  private R() {}

  public static final class attr {
    private attr() {}

    public static int alpha = 2130771968;
    public static int buttonSize = 2130771969;
    public static int circleCrop = 2130771970;
    public static int colorScheme = 2130771971;
    public static int font = 2130771972;
    public static int fontProviderAuthority = 2130771973;
    public static int fontProviderCerts = 2130771974;
    public static int fontProviderFetchStrategy = 2130771975;
    public static int fontProviderFetchTimeout = 2130771976;
    public static int fontProviderPackage = 2130771977;
    public static int fontProviderQuery = 2130771978;
    public static int fontStyle = 2130771980;
    public static int fontWeight = 2130771982;
    public static int imageAspectRatio = 2130771983;
    public static int imageAspectRatioAdjust = 2130771984;
    public static int scopeUris = 2130771988;
  }

  public static final class color {
    private color() {}

    public static int common_google_signin_btn_text_dark = 2130837513;
    public static int common_google_signin_btn_text_dark_default = 2130837514;
    public static int common_google_signin_btn_text_dark_disabled = 2130837515;
    public static int common_google_signin_btn_text_dark_focused = 2130837516;
    public static int common_google_signin_btn_text_dark_pressed = 2130837517;
    public static int common_google_signin_btn_text_light = 2130837518;
    public static int common_google_signin_btn_text_light_default = 2130837519;
    public static int common_google_signin_btn_text_light_disabled = 2130837520;
    public static int common_google_signin_btn_text_light_focused = 2130837521;
    public static int common_google_signin_btn_text_light_pressed = 2130837522;
    public static int common_google_signin_btn_tint = 2130837523;
    public static int notification_action_color_filter = 2130837524;
    public static int notification_icon_bg_color = 2130837525;
    public static int notify_color = 2130837526;
  }

  public static final class dimen {
    private dimen() {}

    public static int compat_button_inset_horizontal_material = 2130903042;
    public static int compat_button_inset_vertical_material = 2130903043;
    public static int compat_button_padding_horizontal_material = 2130903044;
    public static int compat_button_padding_vertical_material = 2130903045;
    public static int compat_control_corner_material = 2130903046;
    public static int notification_action_icon_size = 2130903049;
    public static int notification_action_text_size = 2130903050;
    public static int notification_big_circle_margin = 2130903051;
    public static int notification_content_margin_start = 2130903052;
    public static int notification_large_icon_height = 2130903053;
    public static int notification_large_icon_width = 2130903054;
    public static int notification_main_column_padding_top = 2130903055;
    public static int notification_media_narrow_margin = 2130903056;
    public static int notification_right_icon_size = 2130903057;
    public static int notification_right_side_padding_top = 2130903058;
    public static int notification_small_icon_background_padding = 2130903059;
    public static int notification_small_icon_size_as_large = 2130903060;
    public static int notification_subtext_size = 2130903061;
    public static int notification_top_pad = 2130903062;
    public static int notification_top_pad_large_text = 2130903063;
  }

  public static final class drawable {
    private drawable() {}

    public static int app_icon = 2130968578;
    public static int app_icon_round = 2130968579;
    public static int common_full_open_on_phone = 2130968580;
    public static int common_google_signin_btn_icon_dark = 2130968581;
    public static int common_google_signin_btn_icon_dark_focused = 2130968582;
    public static int common_google_signin_btn_icon_dark_normal = 2130968583;
    public static int common_google_signin_btn_icon_dark_normal_background = 2130968584;
    public static int common_google_signin_btn_icon_disabled = 2130968585;
    public static int common_google_signin_btn_icon_light = 2130968586;
    public static int common_google_signin_btn_icon_light_focused = 2130968587;
    public static int common_google_signin_btn_icon_light_normal = 2130968588;
    public static int common_google_signin_btn_icon_light_normal_background = 2130968589;
    public static int common_google_signin_btn_text_dark = 2130968590;
    public static int common_google_signin_btn_text_dark_focused = 2130968591;
    public static int common_google_signin_btn_text_dark_normal = 2130968592;
    public static int common_google_signin_btn_text_dark_normal_background = 2130968593;
    public static int common_google_signin_btn_text_disabled = 2130968594;
    public static int common_google_signin_btn_text_light = 2130968595;
    public static int common_google_signin_btn_text_light_focused = 2130968596;
    public static int common_google_signin_btn_text_light_normal = 2130968597;
    public static int common_google_signin_btn_text_light_normal_background = 2130968598;
    public static int googleg_disabled_color_18 = 2130968599;
    public static int googleg_standard_color_18 = 2130968600;
    public static int notification_action_background = 2130968606;
    public static int notification_bg = 2130968607;
    public static int notification_bg_low = 2130968608;
    public static int notification_bg_low_normal = 2130968609;
    public static int notification_bg_low_pressed = 2130968610;
    public static int notification_bg_normal = 2130968611;
    public static int notification_bg_normal_pressed = 2130968612;
    public static int notification_icon_background = 2130968613;
    public static int notification_template_icon_bg = 2130968614;
    public static int notification_template_icon_low_bg = 2130968615;
    public static int notification_tile_bg = 2130968616;
    public static int notify_icon = 2130968617;
    public static int notify_panel_notification_icon_bg = 2130968618;
  }

  public static final class id {
    private id() {}

    public static int action_container = 2131034145;
    public static int action_divider = 2131034146;
    public static int action_image = 2131034147;
    public static int action_text = 2131034148;
    public static int actions = 2131034149;
    public static int adjust_height = 2131034150;
    public static int adjust_width = 2131034151;
    public static int async = 2131034154;
    public static int auto = 2131034155;
    public static int blocking = 2131034156;
    public static int chronometer = 2131034164;
    public static int dark = 2131034165;
    public static int forever = 2131034169;
    public static int icon = 2131034170;
    public static int icon_group = 2131034171;
    public static int icon_only = 2131034172;
    public static int info = 2131034173;
    public static int italic = 2131034174;
    public static int light = 2131034175;
    public static int line1 = 2131034176;
    public static int line3 = 2131034177;
    public static int none = 2131034178;
    public static int normal = 2131034179;
    public static int notification_background = 2131034181;
    public static int notification_main_column = 2131034182;
    public static int notification_main_column_container = 2131034183;
    public static int right_icon = 2131034192;
    public static int right_side = 2131034193;
    public static int standard = 2131034195;
    public static int text = 2131034210;
    public static int text2 = 2131034211;
    public static int time = 2131034214;
    public static int title = 2131034216;
    public static int wide = 2131034219;
  }

  public static final class integer {
    private integer() {}

    public static int google_play_services_version = 2131099648;
    public static int status_bar_notification_info_maxnum = 2131099649;
  }

  public static final class layout {
    private layout() {}

    public static int notification_action = 2131165188;
    public static int notification_action_tombstone = 2131165189;
    public static int notification_template_custom_big = 2131165190;
    public static int notification_template_icon_group = 2131165191;
    public static int notification_template_part_chronometer = 2131165192;
    public static int notification_template_part_time = 2131165193;
  }

  public static final class string {
    private string() {}

    public static int common_google_play_services_enable_button = 2131361819;
    public static int common_google_play_services_enable_text = 2131361820;
    public static int common_google_play_services_enable_title = 2131361821;
    public static int common_google_play_services_install_button = 2131361822;
    public static int common_google_play_services_install_text = 2131361823;
    public static int common_google_play_services_install_title = 2131361824;
    public static int common_google_play_services_notification_channel_name = 2131361825;
    public static int common_google_play_services_notification_ticker = 2131361826;
    public static int common_google_play_services_unknown_issue = 2131361827;
    public static int common_google_play_services_unsupported_text = 2131361828;
    public static int common_google_play_services_update_button = 2131361829;
    public static int common_google_play_services_update_text = 2131361830;
    public static int common_google_play_services_update_title = 2131361831;
    public static int common_google_play_services_updating_text = 2131361832;
    public static int common_google_play_services_wear_update_text = 2131361833;
    public static int common_open_on_phone = 2131361834;
    public static int common_signin_button_text = 2131361835;
    public static int common_signin_button_text_long = 2131361836;
    public static int default_notification_channel_id = 2131361838;
    public static int fcm_fallback_notification_channel_label = 2131361843;
    public static int status_bar_notification_info_overflow = 2131361873;
  }

  public static final class style {
    private style() {}

    public static int TextAppearance_Compat_Notification = 2131427334;
    public static int TextAppearance_Compat_Notification_Info = 2131427335;
    public static int TextAppearance_Compat_Notification_Line2 = 2131427336;
    public static int TextAppearance_Compat_Notification_Time = 2131427337;
    public static int TextAppearance_Compat_Notification_Title = 2131427338;
    public static int Widget_Compat_NotificationActionContainer = 2131427343;
    public static int Widget_Compat_NotificationActionText = 2131427344;
  }

  public static final class styleable {
    private styleable() {}

    public static int ColorStateListItem_alpha = 3;
    public static int ColorStateListItem_android_alpha = 1;
    public static int ColorStateListItem_android_color = 0;
    public static int ColorStateListItem_android_lStar = 2;
    public static int ColorStateListItem_lStar = 4;
    public static int[] ColorStateListItem = new int[] {
      16843173, 16843551, 16844359, 2130771968, 2130771985
    };

    public static int FontFamilyFont_android_font = 0;
    public static int FontFamilyFont_android_fontStyle = 2;
    public static int FontFamilyFont_android_fontVariationSettings = 4;
    public static int FontFamilyFont_android_fontWeight = 1;
    public static int FontFamilyFont_android_ttcIndex = 3;
    public static int FontFamilyFont_font = 5;
    public static int FontFamilyFont_fontStyle = 6;
    public static int FontFamilyFont_fontVariationSettings = 7;
    public static int FontFamilyFont_fontWeight = 8;
    public static int FontFamilyFont_ttcIndex = 9;
    public static int[] FontFamilyFont = new int[] {
      16844082, 16844083, 16844095, 16844143, 16844144, 2130771972, 2130771980, 2130771981,
      2130771982, 2130771990
    };

    public static int FontFamily_fontProviderAuthority = 0;
    public static int FontFamily_fontProviderCerts = 1;
    public static int FontFamily_fontProviderFetchStrategy = 2;
    public static int FontFamily_fontProviderFetchTimeout = 3;
    public static int FontFamily_fontProviderPackage = 4;
    public static int FontFamily_fontProviderQuery = 5;
    public static int FontFamily_fontProviderSystemFontFamily = 6;
    public static int[] FontFamily = new int[] {
      2130771973, 2130771974, 2130771975, 2130771976, 2130771977, 2130771978, 2130771979
    };

    public static int LoadingImageView_circleCrop = 0;
    public static int LoadingImageView_imageAspectRatio = 1;
    public static int LoadingImageView_imageAspectRatioAdjust = 2;
    public static int[] LoadingImageView = new int[] {
      2130771970, 2130771983, 2130771984
    };

    public static int SignInButton_buttonSize = 0;
    public static int SignInButton_colorScheme = 1;
    public static int SignInButton_scopeUris = 2;
    public static int[] SignInButton = new int[] {
      2130771969, 2130771971, 2130771988
    };
  }
}
