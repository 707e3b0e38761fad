/*
 * Three int constants, inlined into callers at compile time.
 */
package com.pridenor.ygdbl3;

public final class ResAttr {
  public static final int ATTR_ONE = 0x7f010000;
  public static final int ATTR_TWO = 0x7f010001;
  public static final int ATTR_THREE = 0x7f010002;
}
