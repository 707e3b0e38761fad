/*
 * Twenty-one int constants named ID_ONE through ID_TWENTY_ONE, each value one more than the one
 * before. As static final primitives they are inlined into callers at compile time, so changing a
 * value means recompiling every class that uses it.
 */
package com.pridenor.ygdbl3;

public final class ResStyleable {
  public static final int ID_ONE = 0x7f040000;
  public static final int ID_TWO = 0x7f040001;
  public static final int ID_THREE = 0x7f040002;
  public static final int ID_FOUR = 0x7f040003;
  public static final int ID_FIVE = 0x7f040004;
  public static final int ID_SIX = 0x7f040005;
  public static final int ID_SEVEN = 0x7f040006;
  public static final int ID_EIGHT = 0x7f040007;
  public static final int ID_NINE = 0x7f040008;
  public static final int ID_TEN = 0x7f040009;
  public static final int ID_ELEVEN = 0x7f04000a;
  public static final int ID_TWELVE = 0x7f04000b;
  public static final int ID_THIRTEEN = 0x7f04000c;
  public static final int ID_FOURTEEN = 0x7f04000d;
  public static final int ID_FIFTEEN = 0x7f04000e;
  public static final int ID_SIXTEEN = 0x7f04000f;
  public static final int ID_SEVENTEEN = 0x7f040010;
  public static final int ID_EIGHTEEN = 0x7f040011;
  public static final int ID_NINETEEN = 0x7f040012;
  public static final int ID_TWENTY = 0x7f040013;
  public static final int ID_TWENTY_ONE = 0x7f040014;
}
