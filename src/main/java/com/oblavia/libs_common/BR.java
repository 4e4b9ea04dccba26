/*
 * Integer ids for data-binding variables, the first named _all.
 */
package com.oblavia.libs_common;

public class BR {
  public static final int _all = 0;

  public static final int paymentDetails = 1;
}
