/*
 * A single int constant, inlined into callers at compile time.
 */
package com.pridenor.ygdbl3;

public final class ResDrawable {
  public static final int DRAWABLE_ONE = 0x7f020000;
}
