/*
 * Compile-time build constants; DEBUG is a static final false, so javac drops code inside if
 * (DEBUG) blocks.
 */
package com.pridenor.ygdbl3;

public final class BuildInfo {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.pridenor.ygdbl3";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
}
