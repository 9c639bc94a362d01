package com.github.dhaval2404.colorpicker;

/**
 * The colour picker's data-binding variable ids, the same numbers as the app's BR.
 */
public class BR {
  public static final int _all = 0;

  public static final int color = 1;

  public static final int index = 2;

  public static final int isChecked = 3;
}
