/*
 * A single int constant, inlined into callers at compile time.
 */
package com.pridenor.ygdbl3;

public final class ResBool {
  public static final int BOOL_ONE = 0x7f060000;
}
