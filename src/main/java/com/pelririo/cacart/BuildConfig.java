package com.pelririo.cacart;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.pelririo.cacart";
  public static final String BUILD_TYPE = "dis";
  public static final String FLAVOR = "xiaomi";
  public static final int VERSION_CODE = 443;
  public static final String VERSION_NAME = "4.4.3";
}
