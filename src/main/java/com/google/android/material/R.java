package com.google.android.material;

public final class R {

    public static final class animator {
        public static final int design_appbar_state_list_animator = 2131099648;
    }

    public static final class anim {
        public static final int abc_tooltip_enter = 2131034112;
        public static final int abc_tooltip_exit = 2131034113;
        public static final int design_snackbar_in = 2131034114;
        public static final int design_snackbar_out = 2131034115;
    }

    public static final class attr {
        public static final int AppBarElevation = 2130772030;
        public static final int alignmentMode = 2130772092;
        public static final int behavior_overlapTop = 2130772114;
        public static final int columnCount = 2130772090;
        public static final int columnOrderPreserved = 2130772094;
        public static final int elevation = 2130772117;
        public static final int enforceMaterialTheme = 2130772147;
        public static final int enforceTextAppearance = 2130772148;
        public static final int expanded = 2130772031;
        public static final int itemSpacing = 2130772082;
        public static final int layout_column = 2130772098;
        public static final int layout_columnSpan = 2130772099;
        public static final int layout_columnWeight = 2130772100;
        public static final int layout_gravity = 2130772101;
        public static final int layout_row = 2130772095;
        public static final int layout_rowSpan = 2130772096;
        public static final int layout_rowWeight = 2130772097;
        public static final int layout_scrollFlags = 2130772037;
        public static final int layout_scrollInterpolator = 2130772038;
        public static final int liftOnScroll = 2130772032;
        public static final int lineSpacing = 2130772083;
        public static final int maxActionInlineWidth = 2130772118;
        public static final int orientation = 2130772088;
        public static final int rowCount = 2130772089;
        public static final int rowOrderPreserved = 2130772093;
        public static final int snackbarButtonStyle = 2130772116;
        public static final int snackbarStyle = 2130772115;
        public static final int state_collapsed = 2130772033;
        public static final int state_collapsible = 2130772034;
        public static final int state_liftable = 2130772036;
        public static final int state_lifted = 2130772035;
        public static final int tabBackground = 2130772125;
        public static final int tabContentStart = 2130772124;
        public static final int tabGravity = 2130772131;
        public static final int tabIconTint = 2130772143;
        public static final int tabIconTintMode = 2130772144;
        public static final int tabIndicator = 2130772126;
        public static final int tabIndicatorAnimationDuration = 2130772128;
        public static final int tabIndicatorColor = 2130772122;
        public static final int tabIndicatorFullWidth = 2130772129;
        public static final int tabIndicatorGravity = 2130772127;
        public static final int tabIndicatorHeight = 2130772123;
        public static final int tabInlineLabel = 2130772132;
        public static final int tabMaxWidth = 2130772134;
        public static final int tabMinWidth = 2130772133;
        public static final int tabMode = 2130772130;
        public static final int tabPadding = 2130772142;
        public static final int tabPaddingBottom = 2130772141;
        public static final int tabPaddingEnd = 2130772140;
        public static final int tabPaddingStart = 2130772138;
        public static final int tabPaddingTop = 2130772139;
        public static final int tabRippleColor = 2130772145;
        public static final int tabSelectedTextColor = 2130772137;
        public static final int tabTextAppearance = 2130772135;
        public static final int tabTextColor = 2130772136;
        public static final int tabUnboundedRipple = 2130772146;
        public static final int useDefaultMargins = 2130772091;
    }

    public static final class color {
        public static final int design_snackbar_background_color = 2131361819;
    }

    public static final class dimen {
        public static final int default_gap = 2131296260;
        public static final int design_appbar_elevation = 2131296261;
        public static final int design_snackbar_action_inline_max_width = 2131296262;
        public static final int design_snackbar_background_corner_radius = 2131296263;
        public static final int design_snackbar_elevation = 2131296264;
        public static final int design_snackbar_extra_spacing_horizontal = 2131296265;
        public static final int design_snackbar_max_width = 2131296266;
        public static final int design_snackbar_min_width = 2131296267;
        public static final int design_snackbar_padding_horizontal = 2131296268;
        public static final int design_snackbar_padding_vertical = 2131296269;
        public static final int design_snackbar_padding_vertical_2lines = 2131296270;
        public static final int design_snackbar_text_size = 2131296271;
        public static final int design_tab_max_width = 2131296272;
        public static final int design_tab_scrollable_min_width = 2131296273;
        public static final int design_tab_text_size = 2131296274;
        public static final int design_tab_text_size_2line = 2131296275;
        public static final int tooltip_corner_radius = 2131296289;
        public static final int tooltip_horizontal_padding = 2131296290;
        public static final int tooltip_margin = 2131296291;
        public static final int tooltip_precise_anchor_extra_offset = 2131296292;
        public static final int tooltip_precise_anchor_threshold = 2131296293;
        public static final int tooltip_vertical_padding = 2131296294;
        public static final int tooltip_y_offset_non_touch = 2131296295;
        public static final int tooltip_y_offset_touch = 2131296296;
    }

    public static final class drawable {
        public static final int design_snackbar_background = 2130837511;
    }

    public static final class id {
        public static final int add = 2131492946;
        public static final int alignBounds = 2131492941;
        public static final int alignMargins = 2131492942;
        public static final int bottom = 2131492866;
        public static final int center = 2131492920;
        public static final int fill = 2131492932;
        public static final int fixed = 2131492944;
        public static final int horizontal = 2131492939;
        public static final int message = 2131492952;
        public static final int mtrl_internal_children_alpha_tag = 2131492865;
        public static final int multiply = 2131492947;
        public static final int screen = 2131492948;
        public static final int scrollable = 2131492945;
        public static final int snackbar_action = 2131493093;
        public static final int snackbar_text = 2131493092;
        public static final int src_atop = 2131492949;
        public static final int src_in = 2131492950;
        public static final int src_over = 2131492951;
        public static final int stretch = 2131492943;
        public static final int top = 2131492871;
        public static final int vertical = 2131492940;
    }

    public static final class integer {
        public static final int app_bar_elevation_anim_duration = 2131558400;
        public static final int config_tooltipAnimTime = 2131558401;
    }

    public static final class layout {
        public static final int abc_tooltip = 2130968576;
        public static final int design_layout_snackbar = 2130968603;
        public static final int design_layout_snackbar_include = 2130968604;
        public static final int design_layout_tab_icon = 2130968605;
        public static final int design_layout_tab_text = 2130968606;
        public static final int mtrl_layout_snackbar = 2130968652;
        public static final int mtrl_layout_snackbar_include = 2130968653;
    }

    public static final class style {
        public static final int Animation_AppCompat_Tooltip = 2131427329;
        public static final int Base_Animation_AppCompat_Tooltip = 2131427336;
        public static final int TextAppearance_Design_Tab = 2131427358;
        public static final int Widget_Design_AppBarLayout = 2131427362;
        public static final int Widget_Design_Snackbar = 2131427363;
        public static final int Widget_Design_TabLayout = 2131427364;
    }

    public static final class styleable {
        public static final int AppBarLayoutStates_state_collapsed = 0;
        public static final int AppBarLayoutStates_state_collapsible = 1;
        public static final int AppBarLayoutStates_state_liftable = 3;
        public static final int AppBarLayoutStates_state_lifted = 2;
        public static final int AppBarLayout_AppBarElevation = 3;
        public static final int AppBarLayout_android_background = 0;
        public static final int AppBarLayout_android_keyboardNavigationCluster = 2;
        public static final int AppBarLayout_android_touchscreenBlocksFocus = 1;
        public static final int AppBarLayout_expanded = 4;
        public static final int AppBarLayout_liftOnScroll = 5;
        public static final int AppBarLayout_Layout_layout_scrollFlags = 0;
        public static final int AppBarLayout_Layout_layout_scrollInterpolator = 1;
        public static final int FlowLayout_itemSpacing = 0;
        public static final int FlowLayout_lineSpacing = 1;
        public static final int GridLayout_alignmentMode = 4;
        public static final int GridLayout_columnCount = 2;
        public static final int GridLayout_columnOrderPreserved = 6;
        public static final int GridLayout_orientation = 0;
        public static final int GridLayout_rowCount = 1;
        public static final int GridLayout_rowOrderPreserved = 5;
        public static final int GridLayout_useDefaultMargins = 3;
        public static final int GridLayout_Layout_android_layout_height = 1;
        public static final int GridLayout_Layout_android_layout_margin = 2;
        public static final int GridLayout_Layout_android_layout_marginBottom = 6;
        public static final int GridLayout_Layout_android_layout_marginLeft = 3;
        public static final int GridLayout_Layout_android_layout_marginRight = 5;
        public static final int GridLayout_Layout_android_layout_marginTop = 4;
        public static final int GridLayout_Layout_android_layout_width = 0;
        public static final int GridLayout_Layout_layout_column = 10;
        public static final int GridLayout_Layout_layout_columnSpan = 11;
        public static final int GridLayout_Layout_layout_columnWeight = 12;
        public static final int GridLayout_Layout_layout_gravity = 13;
        public static final int GridLayout_Layout_layout_row = 7;
        public static final int GridLayout_Layout_layout_rowSpan = 8;
        public static final int GridLayout_Layout_layout_rowWeight = 9;
        public static final int ScrollingViewBehavior_Layout_behavior_overlapTop = 0;
        public static final int SnackbarLayout_android_maxWidth = 0;
        public static final int SnackbarLayout_elevation = 1;
        public static final int SnackbarLayout_maxActionInlineWidth = 2;
        public static final int Snackbar_snackbarButtonStyle = 1;
        public static final int Snackbar_snackbarStyle = 0;
        public static final int TabItem_android_icon = 0;
        public static final int TabItem_android_layout = 1;
        public static final int TabItem_android_text = 2;
        public static final int TabLayout_tabBackground = 3;
        public static final int TabLayout_tabContentStart = 2;
        public static final int TabLayout_tabGravity = 9;
        public static final int TabLayout_tabIndicator = 4;
        public static final int TabLayout_tabIndicatorAnimationDuration = 6;
        public static final int TabLayout_tabIndicatorColor = 0;
        public static final int TabLayout_tabIndicatorFullWidth = 7;
        public static final int TabLayout_tabIndicatorGravity = 5;
        public static final int TabLayout_tabIndicatorHeight = 1;
        public static final int TabLayout_tabInlineLabel = 10;
        public static final int TabLayout_tabMaxWidth = 12;
        public static final int TabLayout_tabMinWidth = 11;
        public static final int TabLayout_tabMode = 8;
        public static final int TabLayout_tabPadding = 20;
        public static final int TabLayout_tabPaddingBottom = 19;
        public static final int TabLayout_tabPaddingEnd = 18;
        public static final int TabLayout_tabPaddingStart = 16;
        public static final int TabLayout_tabPaddingTop = 17;
        public static final int TabLayout_tabSelectedTextColor = 15;
        public static final int TabLayout_tabTextAppearance = 13;
        public static final int TabLayout_tabTextColor = 14;
        public static final int TabLayout_tabIconTint = 21;
        public static final int TabLayout_tabIconTintMode = 22;
        public static final int TabLayout_tabRippleColor = 23;
        public static final int TabLayout_tabUnboundedRipple = 24;
        public static final int ThemeEnforcement_android_textAppearance = 0;
        public static final int ThemeEnforcement_enforceMaterialTheme = 1;
        public static final int ThemeEnforcement_enforceTextAppearance = 2;
        public static final int[] AppBarLayout = {16842964, 16843919, 16844096, R.attr.AppBarElevation, R.attr.expanded, R.attr.liftOnScroll};
        public static final int[] AppBarLayoutStates = {R.attr.state_collapsed, R.attr.state_collapsible, R.attr.state_lifted, R.attr.state_liftable};
        public static final int[] AppBarLayout_Layout = {R.attr.layout_scrollFlags, R.attr.layout_scrollInterpolator};
        public static final int[] FlowLayout = {R.attr.itemSpacing, R.attr.lineSpacing};
        public static final int[] GridLayout = {R.attr.orientation, R.attr.rowCount, R.attr.columnCount, R.attr.useDefaultMargins, R.attr.alignmentMode, R.attr.rowOrderPreserved, R.attr.columnOrderPreserved};
        public static final int[] GridLayout_Layout = {16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, R.attr.layout_row, R.attr.layout_rowSpan, R.attr.layout_rowWeight, R.attr.layout_column, R.attr.layout_columnSpan, R.attr.layout_columnWeight, R.attr.layout_gravity};
        public static final int[] ScrollingViewBehavior_Layout = {R.attr.behavior_overlapTop};
        public static final int[] Snackbar = {R.attr.snackbarStyle, R.attr.snackbarButtonStyle};
        public static final int[] SnackbarLayout = {16843039, R.attr.elevation, R.attr.maxActionInlineWidth};
        public static final int[] TabItem = {16842754, 16842994, 16843087};
        public static final int[] TabLayout = {R.attr.tabIndicatorColor, R.attr.tabIndicatorHeight, R.attr.tabContentStart, R.attr.tabBackground, R.attr.tabIndicator, R.attr.tabIndicatorGravity, R.attr.tabIndicatorAnimationDuration, R.attr.tabIndicatorFullWidth, R.attr.tabMode, R.attr.tabGravity, R.attr.tabInlineLabel, R.attr.tabMinWidth, R.attr.tabMaxWidth, R.attr.tabTextAppearance, R.attr.tabTextColor, R.attr.tabSelectedTextColor, R.attr.tabPaddingStart, R.attr.tabPaddingTop, R.attr.tabPaddingEnd, R.attr.tabPaddingBottom, R.attr.tabPadding, R.attr.tabIconTint, R.attr.tabIconTintMode, R.attr.tabRippleColor, R.attr.tabUnboundedRipple};
        public static final int[] ThemeEnforcement = {16842804, R.attr.enforceMaterialTheme, R.attr.enforceTextAppearance};
    }
}
