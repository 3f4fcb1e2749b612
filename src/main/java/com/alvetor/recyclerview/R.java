package com.alvetor.recyclerview;

/**
 * The R class
 */
public final class R
{
  /**
   * The string class
   */
  public static final class string
  {
    public static final int app_name = 2131034217;
  }
}
