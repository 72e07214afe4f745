package com.quamelor.UNI467232B;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.quamelor.UNI467232B";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 146;
  public static final String VERSION_NAME = "1.4.6";

  public static final String OAK = "YOUR_OAK_KEY";

  public static final String UTSVersion = "34363732333242";
}
