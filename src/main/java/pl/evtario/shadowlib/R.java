package pl.evtario.shadowlib;

public final class R {
    private R() {
    }

    public static final class attr {
        public static int isShadowed = 2130969160;
        public static int shadowLayoutBlur = 2130969528;
        public static int shadowLayoutColor = 2130969529;
        public static int shadowLayoutDx = 2130969530;
        public static int shadowLayoutDy = 2130969531;
        public static int shadowLayoutSpread = 2130969532;
        public static int shadowLibBlur = 2130969533;
        public static int shadowLibColor = 2130969534;
        public static int shadowLibDx = 2130969535;
        public static int shadowLibDy = 2130969536;
        public static int shadowLibSpread = 2130969537;

        private attr() {
        }
    }

    public static final class string {
        public static int app_name = 2131951654;

        private string() {
        }
    }

    public static final class styleable {
        public static int ShadowLayout_isShadowed = 0;
        public static int ShadowLayout_shadowLayoutBlur = 1;
        public static int ShadowLayout_shadowLayoutColor = 2;
        public static int ShadowLayout_shadowLayoutDx = 3;
        public static int ShadowLayout_shadowLayoutDy = 4;
        public static int ShadowLayout_shadowLayoutSpread = 5;
        public static int[] ShadowLayout = new int[]{R.attr.isShadowed, R.attr.shadowLayoutBlur, R.attr.shadowLayoutColor, R.attr.shadowLayoutDx, R.attr.shadowLayoutDy, R.attr.shadowLayoutSpread};

        private styleable() {
        }
    }
}
