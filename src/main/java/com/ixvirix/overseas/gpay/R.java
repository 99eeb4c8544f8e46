package com.ixvirix.overseas.gpay;

public final class R {

    public static final class attr {
    }

    public static final class drawable {
        public static final int close = 2130837504;
        public static final int frame_wingift = 2130837505;
        public static final int ic_launcher = 2130837506;
    }

    public static final class id {
        public static final int img_close = 2131034115;
        public static final int rl_bg = 2131034112;
        public static final int rl_window = 2131034113;
        public static final int view = 2131034114;
    }

    public static final class layout {
        public static final int ad_dialog = 2130903040;
    }

    public static final class string {
        public static final int app_name = 2130968576;
    }
}
