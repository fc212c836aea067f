package com.beltevik.sdk.usercenter;

public final class R {
    public static final class attr {
        public static final int fastScrollEnabled = 2130837504;
        public static final int fastScrollHorizontalThumbDrawable = 2130837505;
        public static final int fastScrollHorizontalTrackDrawable = 2130837506;
        public static final int fastScrollVerticalThumbDrawable = 2130837507;
        public static final int fastScrollVerticalTrackDrawable = 2130837508;
        public static final int layoutManager = 2130837509;
        public static final int reverseLayout = 2130837517;
        public static final int spanCount = 2130837561;
        public static final int stackFromEnd = 2130837562;
    };

    public static final class dimen {
        public static final int fastscroll_default_thickness = 2130968576;
        public static final int fastscroll_margin = 2130968577;
        public static final int fastscroll_minimum_range = 2130968578;
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2130968583;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2130968584;
        public static final int item_touch_helper_swipe_escape_velocity = 2130968585;
    };

    public static final class id {
        public static final int item_touch_helper_previous_elevation = 2131099860;
    };

    public static final class string {
        public static final int app_name = 2131296270;
    };

    public static final class styleable {
        public static final int[] RecyclerView = {
            16842948, 16842993, 2130837504, 2130837505,
            2130837506, 2130837507, 2130837508, 2130837509,
            2130837517, 2130837561, 2130837562
        };
        public static final int RecyclerView_android_descendantFocusability = 1;
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_fastScrollEnabled = 2;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 3;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 4;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 5;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 6;
        public static final int RecyclerView_layoutManager = 7;
        public static final int RecyclerView_reverseLayout = 8;
        public static final int RecyclerView_spanCount = 9;
        public static final int RecyclerView_stackFromEnd = 10;
    };
};
