package com.sohu.kuaizhan.wrapper;

/**
 * Fields from default config.
 */
public final class BuildConfig {
  public final static boolean DEBUG = Boolean.parseBoolean(null);
  public final static String APPLICATION_ID = "com.sohu.kuaizhan.z4399902441";
  public final static String BUILD_TYPE = "release";
  public final static String FLAVOR = "z4399902441";
  public final static int VERSION_CODE = 6;
  public final static String VERSION_NAME = "1.0.0";
  // Fields from product flavor: z4399902441
  public final static boolean API_TEST = Boolean.parseBoolean("false");
  public final static boolean hasGuide = Boolean.parseBoolean("false");
}
