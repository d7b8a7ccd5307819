package com.mt.util;

/**
 * Handed in by the game; called once ControlCenter has finished an init call.
 */
public interface InitCompletedCallback {
    /**
     * Each finished init call gives one call here.
     */
    void onInitComleted();
}
