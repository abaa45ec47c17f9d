package com.pridelio.base.toolbar;

public interface ToolBarListener {
    /** The back button. */
    void onLeftClick();

    /** The right icon or text. */
    void onRightClick();
}
