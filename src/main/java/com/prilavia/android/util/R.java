package com.prilavia.android.util;

public final class R
{
    private R()
    {
    }

    public static final class string
    {
        public static int app_name = 2131951654;
        private string() { }
    }

    public static final class color
    {
        public static int ic_launcher_background = 2131099800;
        private color() { }
    }

    public static final class mipmap
    {
        public static int ic_launcher = 2131755008;
        public static int ic_launcher_round = 2131755010;
        public static int ic_launcher_foreground = 2131755009;
        private mipmap() { }
    }
}
