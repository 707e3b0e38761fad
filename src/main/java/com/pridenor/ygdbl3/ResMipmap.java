/*
 * Two int constants, inlined into callers at compile time.
 */
package com.pridenor.ygdbl3;

public final class ResMipmap {
  public static final int MIPMAP_ONE = 0x7f080000;
  public static final int MIPMAP_TWO = 0x7f080001;
}
