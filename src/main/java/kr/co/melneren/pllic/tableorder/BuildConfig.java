package kr.co.melneren.pllic.tableorder;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "kr.co.melneren.pllic.tableorder";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 12;
  public static final String VERSION_NAME = "23.12.04";
  public static final String UPDATE_URL = "https://cdn.app-updates.example/releases/app-releaseTableOrder.apk";
}
