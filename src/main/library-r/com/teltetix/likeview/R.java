package com.teltetix.likeview;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int ksg_curve_duration = 2130969149;
        public static final int ksg_default_image = 2130969150;
        public static final int ksg_enter_duration = 2130969151;

        private attr() {
        }
    }

    public static final class drawable {
        public static final int default_favor = 2131230878;

        private drawable() {
        }
    }

    public static final class string {
        public static final int app_name = 2131820606;

        private string() {
        }
    }

    public static final class styleable {
        public static final int KsgLikeView_ksg_curve_duration = 0;
        public static final int KsgLikeView_ksg_default_image = 1;
        public static final int KsgLikeView_ksg_enter_duration = 2;
        public static final int[] KsgLikeView = new int[]{2130969149, 2130969150, 2130969151};

        private styleable() {
        }
    }
}
