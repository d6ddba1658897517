package com.brivarix.util;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int icon=0x7f020000;
    }
    public static final class string {
        public static final int app_name=0x7f030000;
        public static final int s_exit_msg=0x7f030001;
        public static final int s_yes=0x7f030002;
        public static final int s_no=0x7f030003;
        public static final int s_loading=0x7f030004;
        public static final int s_payfail=0x7f030005;
        public static final int s_getpay_info_fail=0x7f030006;
        public static final int s_ready_pay=0x7f030007;
        public static final int s_cancel_order=0x7f030008;
        public static final int s_not_right=0x7f030009;
        public static final int s_app_id=0x7f03000a;
        public static final int s_app_key=0x7f03000b;
    }
}
