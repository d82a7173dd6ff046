package tv.torridex.recruit;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "tv.torridex.recruit";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "torridex";
  public static final int VERSION_CODE = 2021031801;
  public static final String VERSION_NAME = "2.1.13";
  // Fields from build type: release
  public static final boolean LOG_DEBUG = false;
  public static final String TAG = "Recruit";
  // Fields from product flavor: torridex
  public static final String APP_NAME = "GaoKaoBao";
}
