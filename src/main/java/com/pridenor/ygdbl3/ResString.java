/*
 * A single int constant, inlined into callers at compile time.
 */
package com.pridenor.ygdbl3;

public final class ResString {
  public static final int STRING_ONE = 0x7f050000;
}
