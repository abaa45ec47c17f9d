/*
 * Builds every screen inside one shared layout. The subclass's layout is inflated into a
 * NetStateLayout, which sits in the root_content_view container below the title bar. After that,
 * initTitleBar, initView and initData run in that order, so all views exist by the time each runs.
 */
package com.pridelio.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.pridelio.base.netstate.NetStateLayout;
import com.pridelio.base.toolbar.ToolBarListener;

/**
 * Screen base: the layout goes into the base layout under its title bar, then initTitleBar,
 * initView and initData run in that order. The back button finishes.
 */
public abstract class CommonBaseActivity extends FragmentActivity implements ToolBarListener {
    private NetStateLayout netStateLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.root_layout);
        netStateLayout = new NetStateLayout(this);
        ViewGroup.LayoutParams matchParent = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ((ViewGroup) findViewById(R.id.root_content_view)).addView(netStateLayout, matchParent);
        // Attaches directly, so the subclass layout becomes the NetStateLayout's first child,
        // under any state view shown later.
        LayoutInflater.from(this).inflate(getLayoutId(), netStateLayout, true);
        initTitleBar();
        initView();
        initData();
    }

    public NetStateLayout getNetStateLayout() {
        return netStateLayout;
    }

    protected abstract int getLayoutId();

    protected abstract void initTitleBar();

    protected abstract void initView();

    protected abstract void initData();

    @Override
    public void onLeftClick() {
        // Left is the back button. By default it closes the screen, while the right button does
        // nothing until a subclass overrides onRightClick.
        finish();
    }

    @Override
    public void onRightClick() {
    }
}
