package com.sysatix.dlhomelibrary;

public final class R {
    private R() {}

    public static final class color {
        private color() {}

        public static int colorAccent = 2130837510;
        public static int colorPrimary = 2130837511;
        public static int colorPrimaryDark = 2130837512;
    }

    public static final class drawable {
        private drawable() {}

        public static int ic_launcher_background = 2130968601;
        public static int ic_launcher_foreground = 2130968602;
    }

    public static final class mipmap {
        private mipmap() {}

        public static int ic_launcher = 2131230722;
        public static int ic_launcher_round = 2131230725;
    }

    public static final class string {
        private string() {}

        public static int app_name = 2131361814;
    }
}
