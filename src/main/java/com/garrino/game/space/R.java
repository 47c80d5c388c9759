package com.garrino.game.space;

/** @noinspection ALL*/
public final class R {

    private R() {}

    public static final class string {
        private string() {}

        public static int agree_button = 0x7f10001b;
        public static int agreement_checkbox = 0x7f10001d;
        public static int app_name = 0x7f100030;
        public static int disagree_button = 0x7f100054;
        public static int game_view_content_description = 0x7f100066;
        public static int health_continue_button = 0x7f100068;
        public static int health_copyright_info = 0x7f100069;
        public static int health_warning_content = 0x7f10006a;
        public static int health_warning_title = 0x7f10006b;
        public static int privacy_message = 0x7f100129;
        public static int privacy_policy = 0x7f10012a;
        public static int privacy_policy_url = 0x7f10012b;
        public static int privacy_title = 0x7f10012c;
        public static int user_agreement = 0x7f1001ef;
        public static int user_agreement_url = 0x7f1001f0;

    }

    public static final class style {
        private style() {}

        public static int ActionButton = 0x7f110000;
        public static int AppTheme = 0x7f11000b;
        public static int AppTheme_Landscape = 0x7f11000c;
        public static int BaseUnityTheme = 0x7f11011d;
        public static int LinkButton = 0x7f110127;
        public static int UnityThemeSelector = 0x7f1102e3;
        public static int UnityThemeSelector_Translucent = 0x7f1102e4;

    }

    public static final class layout {
        private layout() {}

        public static int activity_health = 0x7f0c0020;
        public static int activity_launch = 0x7f0c0021;
        public static int activity_splash = 0x7f0c0027;
        public static int activity_xiaomi_splash = 0x7f0c0028;

    }

    public static final class id {
        private id() {}

        public static int ad_container = 0x7f09004e;
        public static int brand_logo = 0x7f090075;
        public static int btn_agree = 0x7f090077;
        public static int btn_continue = 0x7f09007d;
        public static int btn_disagree = 0x7f09007e;
        public static int btn_privacy_policy = 0x7f090087;
        public static int btn_skip = 0x7f09008a;
        public static int btn_user_agreement = 0x7f09008b;
        public static int skip_container = 0x7f090348;
        public static int splash_ad_container = 0x7f090352;
        public static int text_countdown = 0x7f090380;
        public static int unitySurfaceView = 0x7f0903bf;
        public static int your_content = 0x7f0903e2;

    }

    public static final class drawable {
        private drawable() {}

        public static int app_banner = 0x7f07007f;
        public static int checkbox_custom = 0x7f07008e;
        public static int game_button_background = 0x7f07009f;
        public static int gradient_background = 0x7f0700a3;
        public static int health_background = 0x7f0700a4;
        public static int health_icon = 0x7f0700a5;
        public static int rounded_border = 0x7f0701eb;
        public static int rounded_button = 0x7f0701ec;
        public static int skip_button_background = 0x7f0701ef;
        public static int splash_background = 0x7f0701f0;

    }

    public static final class mipmap {
        private mipmap() {}

        public static int app_icon = 0x7f0e0000;
        public static int app_icon_round = 0x7f0e0001;

    }

}
