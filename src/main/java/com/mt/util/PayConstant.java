/*
 * Holds two public String constants, each set to its own name in lowercase.
 */
package com.mt.util;

public class PayConstant {
    public static final String OPPO_VALUE1_KEY = "oppo_value1_key";
    public static final String OPPO_VALUE2_KEY = "oppo_value2_key";
}
