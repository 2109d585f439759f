package com.github.jallania.flutter.jpsh;

public final class R {
    private R() {
    }

    public static final class string {
        private string() {
        }

        public static final int alias_hint = 2131689499;
        public static final int app_name = 2131689500;
        public static final int error_alias_empty = 2131689508;
        public static final int error_network = 2131689510;
        public static final int error_style_empty = 2131689511;
        public static final int error_tag_empty = 2131689512;
        public static final int error_tag_gs_empty = 2131689513;
        public static final int logining = 2131689529;
        public static final int setting_su = 2131689583;
        public static final int style_hint = 2131689588;
        public static final int tag_hint = 2131689589;
    }

    public static final class style {
        private style() {
        }

        public static final int MyDialogStyle = 2131755182;
        public static final int push_alias = 2131755377;
        public static final int push_style = 2131755378;
        public static final int push_tag = 2131755379;
    }


    public static final class color {
        private color() {
        }

        public static final int white = 2131034245;
    }

    public static final class id {
        private id() {
        }

        public static final int actionbarLayoutId = 2131230776;
        public static final int fullWebView = 2131230841;
        public static final int imgRichpushBtnBack = 2131230865;
        public static final int imgView = 2131230866;
        public static final int popLayoutId = 2131230922;
        public static final int pushPrograssBar = 2131230927;
        public static final int rlRichpushTitleBar = 2131230937;
        public static final int tvRichpushTitle = 2131231000;
        public static final int wvPopwin = 2131231046;
    }

    public static final class raw {

        private raw() {
        }

        public static final int keep = 2131623936;

    }

    public static final class layout {
        private layout() {
        }

        public static final int jpush_popwin_layout = 2131427371;
        public static final int jpush_webview_layout = 2131427372;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int ic_launcher = 2131165302;
        public static final int ic_richpush_actionbar_back = 2131165305;
        public static final int ic_richpush_actionbar_divider = 2131165306;
        public static final int jpush_ic_richpush_actionbar_back = 2131165321;
        public static final int jpush_ic_richpush_actionbar_divider = 2131165322;
        public static final int jpush_richpush_btn_selector = 2131165323;
        public static final int jpush_richpush_progressbar = 2131165324;
        public static final int richpush_btn_selector = 2131165352;
    }
}
