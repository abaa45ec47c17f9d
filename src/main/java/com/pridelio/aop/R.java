package com.pridelio.aop;

public final class R {
    public static final class anim {
        public static final int style_bottom_in=0x7f050004;
        public static final int style_bottom_out=0x7f050005;
        public static final int style_dialog_enter=0x7f050006;
        public static final int style_dialog_exit=0x7f050007;
        public static final int style_pophidden_anim=0x7f050008;
        public static final int style_popshow_anim=0x7f050009;
        public static final int style_push_bottom_in=0x7f05000a;
        public static final int style_push_bottom_out=0x7f05000b;
    }
    public static final class attr {
        public static final int coordinatorLayoutStyle=0x7f010007;
        public static final int delay_time=0x7f010047;
        public static final int fastScrollEnabled=0x7f01008d;
        public static final int fastScrollHorizontalThumbDrawable=0x7f010090;
        public static final int fastScrollHorizontalTrackDrawable=0x7f010091;
        public static final int fastScrollVerticalThumbDrawable=0x7f01008e;
        public static final int fastScrollVerticalTrackDrawable=0x7f01008f;
        public static final int icon_arrow_left=0x7f010057;
        public static final int image_scale_type=0x7f010053;
        public static final int indicator=0x7f01003c;
        public static final int indicator_color=0x7f01003d;
        public static final int indicator_drawable_selected=0x7f010051;
        public static final int indicator_drawable_unselected=0x7f010052;
        public static final int indicator_height=0x7f01004f;
        public static final int indicator_margin=0x7f010050;
        public static final int indicator_width=0x7f01004e;
        public static final int ios=0x7f010098;
        public static final int isHaveBack=0x7f01005a;
        public static final int isHaveTitle=0x7f010058;
        public static final int isHaveTitle_Line=0x7f010059;
        public static final int is_auto_play=0x7f010049;
        public static final int keylines=0x7f010066;
        public static final int layoutManager=0x7f010089;
        public static final int layout_anchor=0x7f010069;
        public static final int layout_anchorGravity=0x7f01006b;
        public static final int layout_behavior=0x7f010068;
        public static final int layout_dodgeInsetEdges=0x7f01006d;
        public static final int layout_insetEdge=0x7f01006c;
        public static final int layout_keyline=0x7f01006a;
        public static final int leftSwipe=0x7f010099;
        public static final int ratio=0x7f010087;
        public static final int ratioImg=0x7f010088;
        public static final int reverseLayout=0x7f01008b;
        public static final int scroll_time=0x7f010048;
        public static final int spanCount=0x7f01008a;
        public static final int stackFromEnd=0x7f01008c;
        public static final int statusBarBackground=0x7f010067;
        public static final int swipeEnable=0x7f010097;
        public static final int themeColor=0x7f010054;
        public static final int titleColor=0x7f010055;
        public static final int titleTextColor=0x7f010056;
        public static final int title_background=0x7f01004a;
        public static final int title_height=0x7f01004d;
        public static final int title_textcolor=0x7f01004b;
        public static final int title_textsize=0x7f01004c;
        public static final int xTabBackgroundColor=0x7f0100c2;
        public static final int xTabContentStart=0x7f0100c4;
        public static final int xTabDisplayNum=0x7f0100c9;
        public static final int xTabDividerColor=0x7f0100ce;
        public static final int xTabDividerGravity=0x7f0100cf;
        public static final int xTabDividerHeight=0x7f0100cb;
        public static final int xTabDividerWidth=0x7f0100cc;
        public static final int xTabDividerWidthWidthText=0x7f0100cd;
        public static final int xTabGravity=0x7f0100c6;
        public static final int xTabIndicatorColor=0x7f0100b7;
        public static final int xTabIndicatorHeight=0x7f0100b5;
        public static final int xTabIndicatorWidth=0x7f0100b6;
        public static final int xTabMaxWidth=0x7f0100c1;
        public static final int xTabMinWidth=0x7f0100c0;
        public static final int xTabMode=0x7f0100c5;
        public static final int xTabPadding=0x7f0100b8;
        public static final int xTabPaddingBottom=0x7f0100bc;
        public static final int xTabPaddingEnd=0x7f0100bb;
        public static final int xTabPaddingStart=0x7f0100b9;
        public static final int xTabPaddingTop=0x7f0100ba;
        public static final int xTabSelectedBackgroundColor=0x7f0100c3;
        public static final int xTabSelectedTextColor=0x7f0100bf;
        public static final int xTabSelectedTextSize=0x7f0100c8;
        public static final int xTabTextAllCaps=0x7f0100ca;
        public static final int xTabTextAppearance=0x7f0100bd;
        public static final int xTabTextColor=0x7f0100be;
        public static final int xTabTextSize=0x7f0100c7;
    }
    public static final class color {
        public static final int app_blue=0x7f0a0001;
        public static final int app_textcolor=0x7f0a0003;
        public static final int app_textcolor2=0x7f0a0004;
        public static final int app_textcolor3=0x7f0a0005;
        public static final int appcolor=0x7f0a0006;
        public static final int appcolor2=0x7f0a0007;
        public static final int background=0x7f0a0008;
        public static final int black=0x7f0a000a;
        public static final int line=0x7f0a001d;
        public static final int province_line_border=0x7f0a0020;
        public static final int red=0x7f0a0021;
        public static final int transparent=0x7f0a002c;
        public static final int white=0x7f0a002d;
        public static final int yellow=0x7f0a0032;
    }
    public static final class dimen {
        public static final int design_xtab_max_width=0x7f090014;
        public static final int design_xtab_scrollable_min_width=0x7f090015;
        public static final int design_xtab_text_size=0x7f090016;
        public static final int design_xtab_text_size_2line=0x7f090017;
        public static final int fastscroll_default_thickness=0x7f090018;
        public static final int fastscroll_margin=0x7f090019;
        public static final int fastscroll_minimum_range=0x7f09001a;
        public static final int item_touch_helper_max_drag_scroll_per_frame=0x7f09001b;
        public static final int item_touch_helper_swipe_escape_max_velocity=0x7f09001c;
        public static final int item_touch_helper_swipe_escape_velocity=0x7f09001d;
        public static final int textandiconmargin=0x7f090020;
    }
    public static final class drawable {
        public static final int black_background=0x7f020000;
        public static final int ic_loading_rotate=0x7f020009;
        public static final int ic_pulltorefresh_arrow=0x7f02000a;
        public static final int loading_01=0x7f020039;
        public static final int loading_02=0x7f02003a;
        public static final int loading_03=0x7f02003b;
        public static final int loading_04=0x7f02003c;
        public static final int loading_05=0x7f02003d;
        public static final int loading_06=0x7f02003e;
        public static final int loading_07=0x7f02003f;
        public static final int loading_08=0x7f020040;
        public static final int loading_09=0x7f020041;
        public static final int loading_10=0x7f020042;
        public static final int loading_11=0x7f020043;
        public static final int loading_12=0x7f020044;
        public static final int progressbar=0x7f020047;
        public static final int progressloading=0x7f020048;
        public static final int radius_gray=0x7f020049;
        public static final int radius_white=0x7f02004a;
        public static final int rotate_http_dialog=0x7f02004c;
        public static final int selector_checkbox=0x7f020053;
        public static final int selector_checkbox_text_color=0x7f020054;
        public static final int selector_text_color=0x7f020055;
        public static final int shape_input_white=0x7f02006e;
        public static final int shape_progress_dialog=0x7f020073;
        public static final int shape_toast_white=0x7f02007f;
        public static final int wheel_bg=0x7f02008b;
        public static final int wheel_val=0x7f02008c;
    }
    public static final class id {
        public static final int bannerFrame=0x7f0c00d8;
        public static final int bannerTitle=0x7f0c00dd;
        public static final int bottom=0x7f0c0002;
        public static final int center=0x7f0c0038;
        public static final int center_crop=0x7f0c0039;
        public static final int center_inside=0x7f0c003a;
        public static final int end=0x7f0c0003;
        public static final int fit_center=0x7f0c003b;
        public static final int fit_end=0x7f0c003c;
        public static final int fit_start=0x7f0c003d;
        public static final int fit_xy=0x7f0c003e;
        public static final int fixed=0x7f0c0050;
        public static final int head_arrowImageView=0x7f0c0165;
        public static final int head_contentLayout=0x7f0c0164;
        public static final int head_lastUpdatedTextView=0x7f0c0168;
        public static final int head_progressBar=0x7f0c0166;
        public static final int head_tipsTextView=0x7f0c0167;
        public static final int header_refresh_time_container=0x7f0c0160;
        public static final int indicator=0x7f0c00da;
        public static final int indicatorInside=0x7f0c00df;
        public static final int item_touch_helper_previous_elevation=0x7f0c0000;
        public static final int last_refresh_time=0x7f0c0161;
        public static final int left=0x7f0c0004;
        public static final int listview_foot_more=0x7f0c015c;
        public static final int listview_foot_progress=0x7f0c015b;
        public static final int listview_header_arrow=0x7f0c0162;
        public static final int listview_header_content=0x7f0c015d;
        public static final int listview_header_progressbar=0x7f0c0163;
        public static final int listview_header_text=0x7f0c015e;
        public static final int matrix=0x7f0c003f;
        public static final int none=0x7f0c0014;
        public static final int numIndicator=0x7f0c00db;
        public static final int numIndicatorInside=0x7f0c00de;
        public static final int refresh_status_textview=0x7f0c015f;
        public static final int right=0x7f0c0005;
        public static final int right_text=0x7f0c016f;
        public static final int root_content_view=0x7f0c0169;
        public static final int scrollable=0x7f0c0051;
        public static final int start=0x7f0c0006;
        public static final int system_window=0x7f0c016b;
        public static final int titleView=0x7f0c00dc;
        public static final int tittlebar=0x7f0c016a;
        public static final int toolbar=0x7f0c016c;
        public static final int toolbar_left=0x7f0c016d;
        public static final int toolbar_right=0x7f0c016e;
        public static final int toolbar_tittle=0x7f0c0170;
        public static final int top=0x7f0c0007;
        public static final int tv_img=0x7f0c010e;
        public static final int view_line=0x7f0c0171;
        public static final int viewpager=0x7f0c00d9;
    }
    public static final class layout {
        public static final int banner=0x7f040018;
        public static final int design_layout_xtab_icon=0x7f04001f;
        public static final int design_layout_xtab_text=0x7f040020;
        public static final int http_progress_dialog=0x7f040031;
        public static final int listview_footer=0x7f04004a;
        public static final int listview_header=0x7f04004b;
        public static final int pull_to_refresh_head=0x7f04004e;
        public static final int root_layout=0x7f04004f;
        public static final int root_layout_transparent=0x7f040050;
        public static final int toolbar=0x7f040055;
    }
    public static final class mipmap {
        public static final int icon_arrow_left_black=0x7f030012;
        public static final int icon_arrow_left_white=0x7f030013;
        public static final int img_checkbox_checked=0x7f03002f;
        public static final int img_checkbox_nomal=0x7f030030;
        public static final int img_progress_http=0x7f030033;
    }
    public static final class string {
        public static final int cancel=0x7f080015;
        public static final int confirm=0x7f080016;
        public static final int listview_header_hint_normal=0x7f080006;
        public static final int listview_header_hint_release=0x7f080007;
        public static final int listview_header_last_time=0x7f080008;
        public static final int listview_loading=0x7f080009;
        public static final int loading_done=0x7f08000a;
        public static final int nomore_loading=0x7f08000c;
        public static final int permission_not_available=0x7f08001c;
        public static final int permission_not_available_msg=0x7f08001d;
        public static final int permission_to_success=0x7f08001e;
        public static final int refresh_done=0x7f08000d;
        public static final int refreshing=0x7f08000e;
        public static final int text_getidentifying=0x7f080023;
    }
    public static final class style {
        public static final int App_Theme_blue=0x7f0b0002;
        public static final int App_Theme_blue_NoTitle=0x7f0b0003;
        public static final int App_Theme_orange=0x7f0b0004;
        public static final int App_Theme_orange_NoTitle=0x7f0b0005;
        public static final int App_Theme_white=0x7f0b0006;
        public static final int App_Theme_white_NoTitle=0x7f0b0007;
        public static final int Base_Theme=0x7f0b000b;
        public static final int ButtonStyle=0x7f0b0010;
        public static final int CheckBoxStyle=0x7f0b0013;
        public static final int DialogTransparent=0x7f0b001a;
        public static final int EditTextStyle=0x7f0b001b;
        public static final int ListViewStyle=0x7f0b001c;
        public static final int TextViewStyle=0x7f0b001f;
        public static final int Transparent_Theme=0x7f0b0020;
        public static final int Transparent_Theme_Bottom=0x7f0b0021;
        public static final int Widget_Design_XTabLayout=0x7f0b0025;
        public static final int Widget_Support_CoordinatorLayout=0x7f0b0026;
        public static final int XTextAppearance=0x7f0b0027;
        public static final int bottom_enter_style=0x7f0b002b;
        public static final int horizontal_line=0x7f0b002c;
    }
    public static final class styleable {
        public static final int[] AVLoadingIndicatorView={
            0x7f01003c, 0x7f01003d
        };
        public static final int AVLoadingIndicatorView_indicator=0;
        public static final int AVLoadingIndicatorView_indicator_color=1;
        public static final int[] Banner={
            0x7f010047, 0x7f010048, 0x7f010049, 0x7f01004a,
            0x7f01004b, 0x7f01004c, 0x7f01004d, 0x7f01004e,
            0x7f01004f, 0x7f010050, 0x7f010051, 0x7f010052,
            0x7f010053
        };
        public static final int Banner_delay_time=0;
        public static final int Banner_image_scale_type=12;
        public static final int Banner_indicator_drawable_selected=10;
        public static final int Banner_indicator_drawable_unselected=11;
        public static final int Banner_indicator_height=8;
        public static final int Banner_indicator_margin=9;
        public static final int Banner_indicator_width=7;
        public static final int Banner_is_auto_play=2;
        public static final int Banner_scroll_time=1;
        public static final int Banner_title_background=3;
        public static final int Banner_title_height=6;
        public static final int Banner_title_textcolor=4;
        public static final int Banner_title_textsize=5;
        public static final int[] BaseThemeAttr={
            0x7f010054, 0x7f010055, 0x7f010056, 0x7f010057,
            0x7f010058, 0x7f010059, 0x7f01005a
        };
        public static final int BaseThemeAttr_icon_arrow_left=3;
        public static final int BaseThemeAttr_isHaveBack=6;
        public static final int BaseThemeAttr_isHaveTitle=4;
        public static final int BaseThemeAttr_isHaveTitle_Line=5;
        public static final int BaseThemeAttr_themeColor=0;
        public static final int BaseThemeAttr_titleColor=1;
        public static final int BaseThemeAttr_titleTextColor=2;
        public static final int[] CoordinatorLayout={
            0x7f010066, 0x7f010067
        };
        public static final int[] CoordinatorLayout_Layout={
            0x010100b3, 0x7f010068, 0x7f010069, 0x7f01006a,
            0x7f01006b, 0x7f01006c, 0x7f01006d
        };
        public static final int CoordinatorLayout_Layout_android_layout_gravity=0;
        public static final int CoordinatorLayout_Layout_layout_anchor=2;
        public static final int CoordinatorLayout_Layout_layout_anchorGravity=4;
        public static final int CoordinatorLayout_Layout_layout_behavior=1;
        public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges=6;
        public static final int CoordinatorLayout_Layout_layout_insetEdge=5;
        public static final int CoordinatorLayout_Layout_layout_keyline=3;
        public static final int CoordinatorLayout_keylines=0;
        public static final int CoordinatorLayout_statusBarBackground=1;
        public static final int[] RatioBanner={
            0x7f010087
        };
        public static final int RatioBanner_ratio=0;
        public static final int[] RatioImageView={
            0x7f010088
        };
        public static final int RatioImageView_ratioImg=0;
        public static final int[] RecyclerView={
            0x010100c4, 0x010100f1, 0x7f010089, 0x7f01008a,
            0x7f01008b, 0x7f01008c, 0x7f01008d, 0x7f01008e,
            0x7f01008f, 0x7f010090, 0x7f010091
        };
        public static final int RecyclerView_android_descendantFocusability=1;
        public static final int RecyclerView_android_orientation=0;
        public static final int RecyclerView_fastScrollEnabled=6;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable=9;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable=10;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable=7;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable=8;
        public static final int RecyclerView_layoutManager=2;
        public static final int RecyclerView_reverseLayout=4;
        public static final int RecyclerView_spanCount=3;
        public static final int RecyclerView_stackFromEnd=5;
        public static final int[] SwipeMenuLayout={
            0x7f010097, 0x7f010098, 0x7f010099
        };
        public static final int SwipeMenuLayout_ios=1;
        public static final int SwipeMenuLayout_leftSwipe=2;
        public static final int SwipeMenuLayout_swipeEnable=0;
        public static final int[] XTabItem={
            0x01010002, 0x010100f2, 0x0101014f
        };
        public static final int XTabItem_android_icon=0;
        public static final int XTabItem_android_layout=1;
        public static final int XTabItem_android_text=2;
        public static final int[] XTabLayout={
            0x7f0100b5, 0x7f0100b6, 0x7f0100b7, 0x7f0100b8,
            0x7f0100b9, 0x7f0100ba, 0x7f0100bb, 0x7f0100bc,
            0x7f0100bd, 0x7f0100be, 0x7f0100bf, 0x7f0100c0,
            0x7f0100c1, 0x7f0100c2, 0x7f0100c3, 0x7f0100c4,
            0x7f0100c5, 0x7f0100c6, 0x7f0100c7, 0x7f0100c8,
            0x7f0100c9, 0x7f0100ca, 0x7f0100cb, 0x7f0100cc,
            0x7f0100cd, 0x7f0100ce, 0x7f0100cf
        };
        public static final int XTabLayout_xTabBackgroundColor=13;
        public static final int XTabLayout_xTabContentStart=15;
        public static final int XTabLayout_xTabDisplayNum=20;
        public static final int XTabLayout_xTabDividerColor=25;
        public static final int XTabLayout_xTabDividerGravity=26;
        public static final int XTabLayout_xTabDividerHeight=22;
        public static final int XTabLayout_xTabDividerWidth=23;
        public static final int XTabLayout_xTabDividerWidthWidthText=24;
        public static final int XTabLayout_xTabGravity=17;
        public static final int XTabLayout_xTabIndicatorColor=2;
        public static final int XTabLayout_xTabIndicatorHeight=0;
        public static final int XTabLayout_xTabIndicatorWidth=1;
        public static final int XTabLayout_xTabMaxWidth=12;
        public static final int XTabLayout_xTabMinWidth=11;
        public static final int XTabLayout_xTabMode=16;
        public static final int XTabLayout_xTabPadding=3;
        public static final int XTabLayout_xTabPaddingBottom=7;
        public static final int XTabLayout_xTabPaddingEnd=6;
        public static final int XTabLayout_xTabPaddingStart=4;
        public static final int XTabLayout_xTabPaddingTop=5;
        public static final int XTabLayout_xTabSelectedBackgroundColor=14;
        public static final int XTabLayout_xTabSelectedTextColor=10;
        public static final int XTabLayout_xTabSelectedTextSize=19;
        public static final int XTabLayout_xTabTextAllCaps=21;
        public static final int XTabLayout_xTabTextAppearance=8;
        public static final int XTabLayout_xTabTextColor=9;
        public static final int XTabLayout_xTabTextSize=18;
    }
}
