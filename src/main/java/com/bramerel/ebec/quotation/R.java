package com.bramerel.ebec.quotation;

public final class R {
    public static final class style {
        public static final int TextAppearance_Compat_Notification=2131427465;
        public static final int TextAppearance_Compat_Notification_Info=2131427466;
        public static final int TextAppearance_Compat_Notification_Info_Media=2131427467;
        public static final int TextAppearance_Compat_Notification_Line2=2131427630;
        public static final int TextAppearance_Compat_Notification_Line2_Media=2131427631;
        public static final int TextAppearance_Compat_Notification_Media=2131427468;
        public static final int TextAppearance_Compat_Notification_Time=2131427469;
        public static final int TextAppearance_Compat_Notification_Time_Media=2131427470;
        public static final int TextAppearance_Compat_Notification_Title=2131427471;
        public static final int TextAppearance_Compat_Notification_Title_Media=2131427472;
        public static final int Widget_Compat_NotificationActionContainer=2131427473;
        public static final int Widget_Compat_NotificationActionText=2131427474;
    }

    public static final class string {
        public static final int app_name=2131296332;
        public static final int status_bar_notification_info_overflow=2131296274;
    }

    public static final class styleable {
        public static final int FontFamilyFont_android_font=0;
        public static final int FontFamilyFont_android_fontStyle=2;
        public static final int FontFamilyFont_android_fontWeight=1;
        public static final int FontFamilyFont_font=4;
        public static final int FontFamilyFont_fontStyle=3;
        public static final int FontFamilyFont_fontWeight=5;
        public static final int FontFamily_fontProviderAuthority=0;
        public static final int FontFamily_fontProviderCerts=3;
        public static final int FontFamily_fontProviderFetchStrategy=4;
        public static final int FontFamily_fontProviderFetchTimeout=5;
        public static final int FontFamily_fontProviderPackage=1;
        public static final int FontFamily_fontProviderQuery=2;
        public static final int[] FontFamily={2130772317, 2130772318, 2130772319, 2130772320, 2130772321, 2130772322};
        public static final int[] FontFamilyFont={16844082, 16844083, 16844095, 2130772323, 2130772324, 2130772325};
    }

    public static final class layout {
        public static final int design_layout_snackbar_include=2130968652;
        public static final int notification_action=2130968754;
        public static final int notification_action_tombstone=2130968755;
        public static final int notification_media_action=2130968756;
        public static final int notification_media_cancel_action=2130968757;
        public static final int notification_template_big_media=2130968758;
        public static final int notification_template_big_media_custom=2130968759;
        public static final int notification_template_big_media_narrow=2130968760;
        public static final int notification_template_big_media_narrow_custom=2130968761;
        public static final int notification_template_custom_big=2130968762;
        public static final int notification_template_icon_group=2130968763;
        public static final int notification_template_lines_media=2130968764;
        public static final int notification_template_media=2130968765;
        public static final int notification_template_media_custom=2130968766;
        public static final int notification_template_part_chronometer=2130968767;
        public static final int notification_template_part_time=2130968768;
    }

    public static final class integer {
        public static final int cancel_button_image_alpha=2131558405;
        public static final int status_bar_notification_info_maxnum=2131558409;
    }

    public static final class id {
        public static final int action0=2131690147;
        public static final int action_container=2131690144;
        public static final int action_divider=2131690151;
        public static final int action_image=2131690145;
        public static final int action_text=2131690146;
        public static final int actions=2131690160;
        public static final int async=2131689608;
        public static final int blocking=2131689609;
        public static final int cancel_action=2131690148;
        public static final int chronometer=2131690156;
        public static final int end_padder=2131690162;
        public static final int forever=2131689610;
        public static final int icon=2131689652;
        public static final int icon_group=2131690161;
        public static final int info=2131690157;
        public static final int italic=2131689611;
        public static final int line1=2131689486;
        public static final int line3=2131689487;
        public static final int media_actions=2131690150;
        public static final int normal=2131689560;
        public static final int notification_background=2131690159;
        public static final int notification_main_column=2131690153;
        public static final int notification_main_column_container=2131690152;
        public static final int right_icon=2131690158;
        public static final int right_side=2131690154;
        public static final int snackbar_action=2131689851;
        public static final int snackbar_text=2131689850;
        public static final int status_bar_latest_event_content=2131690149;
        public static final int tag_transition_group=2131689500;
        public static final int text=2131689501;
        public static final int text2=2131689502;
        public static final int time=2131690155;
        public static final int title=2131689505;
    }

    public static final class drawable {
        public static final int notification_action_background=2130837723;
        public static final int notification_bg=2130837724;
        public static final int notification_bg_low=2130837725;
        public static final int notification_bg_low_normal=2130837726;
        public static final int notification_bg_low_pressed=2130837727;
        public static final int notification_bg_normal=2130837728;
        public static final int notification_bg_normal_pressed=2130837729;
        public static final int notification_icon_background=2130837730;
        public static final int notification_template_icon_bg=2130837780;
        public static final int notification_template_icon_low_bg=2130837781;
        public static final int notification_tile_bg=2130837731;
        public static final int notify_panel_notification_icon_bg=2130837732;
        public static final int snackbar_action_bg=2130837755;
        public static final int snackbar_action_bg_focused=2130837756;
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material=2131361885;
        public static final int compat_button_inset_vertical_material=2131361886;
        public static final int compat_button_padding_horizontal_material=2131361887;
        public static final int compat_button_padding_vertical_material=2131361888;
        public static final int compat_control_corner_material=2131361889;
        public static final int notification_action_icon_size=2131361943;
        public static final int notification_action_text_size=2131361944;
        public static final int notification_big_circle_margin=2131361945;
        public static final int notification_content_margin_start=2131361821;
        public static final int notification_large_icon_height=2131361946;
        public static final int notification_large_icon_width=2131361947;
        public static final int notification_main_column_padding_top=2131361822;
        public static final int notification_media_narrow_margin=2131361823;
        public static final int notification_right_icon_size=2131361948;
        public static final int notification_right_side_padding_top=2131361818;
        public static final int notification_small_icon_background_padding=2131361949;
        public static final int notification_small_icon_size_as_large=2131361950;
        public static final int notification_subtext_size=2131361951;
        public static final int notification_top_pad=2131361952;
        public static final int notification_top_pad_large_text=2131361953;
    }

    public static final class color {
        public static final int notification_action_color_filter=2131623936;
        public static final int notification_icon_bg_color=2131624027;
        public static final int notification_material_background_media_default_color=2131624028;
        public static final int primary_text_default_material_dark=2131624036;
        public static final int ripple_material_light=2131624051;
        public static final int secondary_text_default_material_dark=2131624059;
        public static final int secondary_text_default_material_light=2131624060;
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs=2131492864;
    }

    public static final class attr {
        public static final int font=2130772324;
        public static final int fontProviderAuthority=2130772317;
        public static final int fontProviderCerts=2130772320;
        public static final int fontProviderFetchStrategy=2130772321;
        public static final int fontProviderFetchTimeout=2130772322;
        public static final int fontProviderPackage=2130772318;
        public static final int fontProviderQuery=2130772319;
        public static final int fontStyle=2130772323;
        public static final int fontWeight=2130772325;
    }
}
