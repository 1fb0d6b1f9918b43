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

  public static final int mainCell = 3;

  public static final int headerCell = 4;

  public static final int subCell = 5;

  public static final int blur = 6;

  public static final int maincell = 7;

  public static final int ticketPage = 8;

  public static final int fullscreen = 9;

  public static final int navigationBar = 10;

  public static final int footer = 11;

  public static final int item = 12;
}
