package com.prirarel.adapter.uc;

/**
 * Texts of the UC ad adapters.
 */
public class CountdownStrings {
    /** The splash's skip view: the seconds left. */
    public static final String COUNTDOWN_FORMAT = "Skip %d";
    public static final String paramsEmptyMessage = "uc ad sdk params are empty";
    /**
     * Ends with ": " so the reason can be appended.
     */
    public static final String initFailMessage = "uc ad sdk init fail: ";
}
