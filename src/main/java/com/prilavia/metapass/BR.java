package com.prilavia.metapass;

public class BR {
  public static final int _all = 0;

  public static final int authCode = 1;

  public static final int backInvisible = 2;

  public static final int certification = 3;

  public static final int closeVisible = 4;

  public static final int isVerifying = 5;

  public static final int item = 6;

  public static final int title = 7;

  public static final int type = 8;

  public static final int viewModel = 9;
}
