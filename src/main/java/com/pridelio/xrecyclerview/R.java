package com.pridelio.xrecyclerview;

public final class R {
    public static final class attr {
        public static final int coordinatorLayoutStyle = 2130771975;
        public static final int fastScrollEnabled = 2130772109;
        public static final int fastScrollHorizontalThumbDrawable = 2130772112;
        public static final int fastScrollHorizontalTrackDrawable = 2130772113;
        public static final int fastScrollVerticalThumbDrawable = 2130772110;
        public static final int fastScrollVerticalTrackDrawable = 2130772111;
        public static final int indicator = 2130772028;
        public static final int indicator_color = 2130772029;
        public static final int keylines = 2130772070;
        public static final int layoutManager = 2130772105;
        public static final int layout_anchor = 2130772073;
        public static final int layout_anchorGravity = 2130772075;
        public static final int layout_behavior = 2130772072;
        public static final int layout_dodgeInsetEdges = 2130772077;
        public static final int layout_insetEdge = 2130772076;
        public static final int layout_keyline = 2130772074;
        public static final int reverseLayout = 2130772107;
        public static final int spanCount = 2130772106;
        public static final int stackFromEnd = 2130772108;
        public static final int statusBarBackground = 2130772071;
    }
    
    public static final class dimen {
        public static final int fastscroll_default_thickness = 2131296280;
        public static final int fastscroll_margin = 2131296281;
        public static final int fastscroll_minimum_range = 2131296282;
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131296283;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131296284;
        public static final int item_touch_helper_swipe_escape_velocity = 2131296285;
        public static final int textandiconmargin = 2131296288;
    }
    
    public static final class drawable {
        public static final int ic_loading_rotate = 2130837513;
        public static final int ic_pulltorefresh_arrow = 2130837514;
        public static final int loading_01 = 2130837561;
        public static final int loading_02 = 2130837562;
        public static final int loading_03 = 2130837563;
        public static final int loading_04 = 2130837564;
        public static final int loading_05 = 2130837565;
        public static final int loading_06 = 2130837566;
        public static final int loading_07 = 2130837567;
        public static final int loading_08 = 2130837568;
        public static final int loading_09 = 2130837569;
        public static final int loading_10 = 2130837570;
        public static final int loading_11 = 2130837571;
        public static final int loading_12 = 2130837572;
        public static final int progressbar = 2130837575;
        public static final int progressloading = 2130837576;
    }
    
    public static final class id {
        public static final int bottom = 2131492866;
        public static final int end = 2131492867;
        public static final int head_arrowImageView = 2131493221;
        public static final int head_contentLayout = 2131493220;
        public static final int head_lastUpdatedTextView = 2131493224;
        public static final int head_progressBar = 2131493222;
        public static final int head_tipsTextView = 2131493223;
        public static final int header_refresh_time_container = 2131493216;
        public static final int item_touch_helper_previous_elevation = 2131492864;
        public static final int last_refresh_time = 2131493217;
        public static final int left = 2131492868;
        public static final int listview_foot_more = 2131493212;
        public static final int listview_foot_progress = 2131493211;
        public static final int listview_header_arrow = 2131493218;
        public static final int listview_header_content = 2131493213;
        public static final int listview_header_progressbar = 2131493219;
        public static final int listview_header_text = 2131493214;
        public static final int none = 2131492884;
        public static final int refresh_status_textview = 2131493215;
        public static final int right = 2131492869;
        public static final int start = 2131492870;
        public static final int top = 2131492871;
    }
    
    public static final class layout {
        public static final int listview_footer = 2130968650;
        public static final int listview_header = 2130968651;
        public static final int pull_to_refresh_head = 2130968654;
    }
    
    public static final class string {
        public static final int listview_header_hint_normal = 2131230726;
        public static final int listview_header_hint_release = 2131230727;
        public static final int listview_header_last_time = 2131230728;
        public static final int listview_loading = 2131230729;
        public static final int loading_done = 2131230730;
        public static final int nomore_loading = 2131230732;
        public static final int refresh_done = 2131230733;
        public static final int refreshing = 2131230734;
    }
    
    public static final class style {
        public static final int Widget_Support_CoordinatorLayout = 2131427366;
    }
    
    public static final class styleable {
        public static final int[] AVLoadingIndicatorView = { 2130772028, 2130772029 };
        public static final int AVLoadingIndicatorView_indicator = 0;
        public static final int AVLoadingIndicatorView_indicator_color = 1;
        public static final int[] CoordinatorLayout = { 2130772070, 2130772071 };
        public static final int CoordinatorLayout_keylines = 0;
        public static final int CoordinatorLayout_statusBarBackground = 1;
        public static final int[] CoordinatorLayout_Layout = { 16842931, 2130772072, 2130772073, 2130772074, 2130772075, 2130772076, 2130772077 };
        public static final int CoordinatorLayout_Layout_android_layout_gravity = 0;
        public static final int CoordinatorLayout_Layout_layout_anchor = 2;
        public static final int CoordinatorLayout_Layout_layout_anchorGravity = 4;
        public static final int CoordinatorLayout_Layout_layout_behavior = 1;
        public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 6;
        public static final int CoordinatorLayout_Layout_layout_insetEdge = 5;
        public static final int CoordinatorLayout_Layout_layout_keyline = 3;
        public static final int[] RecyclerView = { 16842948, 16842993, 2130772105, 2130772106, 2130772107, 2130772108, 2130772109, 2130772110, 2130772111, 2130772112, 2130772113 };
        public static final int RecyclerView_android_descendantFocusability = 1;
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_fastScrollEnabled = 6;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 9;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 10;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 7;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 8;
        public static final int RecyclerView_layoutManager = 2;
        public static final int RecyclerView_reverseLayout = 4;
        public static final int RecyclerView_spanCount = 3;
        public static final int RecyclerView_stackFromEnd = 5;
    }
}
