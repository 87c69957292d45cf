package com.sydadex.alphaguide;

/**
 * Data-binding variable ids, as the data-binding compiler generates them; the *BindingImpl classes
 * use these values.
 */
public class BR {
  public static final int _all = 0;

  public static final int active = 1;

  public static final int consent = 3;

  public static final int contractNumber = 4;

  public static final int editMode = 5;

  public static final int text = 7;

  public static final int textColor = 8;

  public static final int viewModel = 10;
}
