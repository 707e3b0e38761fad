/*
 * Two int constants, inlined into callers at compile time.
 */
package com.pridenor.ygdbl3;

public final class ResLayout {
  public static final int LAYOUT_ONE = 0x7f030001;
  public static final int LAYOUT_TWO = 0x7f030002;
}
