package com.quarizo.fes;

/**
 * Ids of the app's data binding variables, as the binding classes pass them to setVariable and
 * notifyPropertyChanged. 0 stands for every property at once. The data binding compiler normally
 * generates this class.
 */
public class BR {
  public static final int _all = 0;

  public static final int colors = 2;

  public static final int drawables = 4;

  public static final int image = 9;

  public static final int strings = 17;

  public static final int subtitle = 3;

  public static final int title = 22;
}
