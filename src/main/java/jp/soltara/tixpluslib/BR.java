package jp.soltara.tixpluslib;

/**
 * Ids of the ticket library's data binding variables. 0 stands for every property at once, and is
 * what a LiveData field reports on each change. The data binding compiler normally generates this
 * class.
 */
public class BR {
  public static final int _all = 0;

  public static final int stampCheck = 1;

  public static final int viewModel = 2;
}
