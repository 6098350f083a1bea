package com.tencent.tmgp;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int ads_adwall_close=0x7f020000;
        public static final int icon=0x7f020001;
        public static final int xy_adwall_box=0x7f020002;
    }
    public static final class id {
        public static final int imageButton1=0x7f050001;
        public static final int imageView1=0x7f050002;
        public static final int imageView_box=0x7f050000;
    }
    public static final class layout {
        public static final int xy_pic_box=0x7f030000;
        public static final int xy_pic_wall=0x7f030001;
    }
    public static final class string {
        public static final int app_name=0x7f040000;
    }
}
