package com.prirarel.common.bean;

/**
 * A reply: its response code and, for a 200 reply, its text.
 */
public class HttpResult {
    public int code;
    /**
     * Null unless code is 200; a failed connection gives no HttpResult at all.
     */
    public String result;
}
