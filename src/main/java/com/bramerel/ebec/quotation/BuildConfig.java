package com.bramerel.ebec.quotation;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.bramerel.ebec.quotation";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "quaridor";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  public static final String WEB_SOCKET_URL = System.getProperty("dragonmall.websocket.url", "ws://api.example:20010/cbclient");
}
