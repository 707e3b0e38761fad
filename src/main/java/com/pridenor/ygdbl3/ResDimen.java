/*
 * Three int constants, inlined into callers at compile time.
 */
package com.pridenor.ygdbl3;

public final class ResDimen {
  public static final int DIMEN_ONE = 0x7f070000;
  public static final int DIMEN_TWO = 0x7f070001;
  public static final int DIMEN_THREE = 0x7f070002;
}
