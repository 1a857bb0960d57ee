package com.galvidor.shipudaquan;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.galvidor.shipudaquan";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 22;
  public static final String VERSION_NAME = "4.5.0";
  public static final boolean DEBUG_OVERRIDE = false;
}
