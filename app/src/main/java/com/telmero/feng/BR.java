package com.telmero.feng;

/**
 * Ids of the data-binding variables, kept by hand in the generator's alphabetical order; the
 * binding classes use these numbers.
 */
public class BR {
  public static final int _all = 0;

  public static final int html = 1;

  public static final int news = 2;

  public static final int obj = 3;

  public static final int onViewClick = 4;

  public static final int user = 5;

  public static final int viewModel = 6;

  public static final int webViewClient = 7;
}
