package com.tormetix.together;

/**
 * Constant ids of the data binding variables.<br/>
 *   - A variable named <code>_all</code> holds 0.<br/>
 *   - A variable defined as <code>abc</code> is listed as <code>BR.abc</code>.<br/>
 */
public class BR {
    /**
     * Id 0 refers to all variables at once.
     */
    public static final int _all = 0;

    /**
     * Each variable has a fixed, distinct id.
     */
    public static final int color = 1;

    public static final int index = 2;

    public static final int isChecked = 3;

    public static final int scenario = 4;
}
