package com.pridelio.base.netstate;

/**
 * Told when a trigger may be used again: false while its request runs.
 */
public interface DoubleClickListener {
    void onEnabledState(boolean enabled);
}
