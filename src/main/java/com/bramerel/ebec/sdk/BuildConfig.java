package com.bramerel.ebec.sdk;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.bramerel.ebec.sdk";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "quaridor";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  public static final String API_BASE_URL = System.getProperty("dragonmall.api.base.url", "https://api.trading.example");
  public static final String EXCHANGE = "CB_QUARIDOR";
  public static final String HELP_CENTER_URL = "/help/lhHelp.html";
  public static final String REGISTE_PROTOCOL_URL = "/cbclient/lhProtocol.html";
  public static final String TRADE_CONTRACT_URL = "/contract/index.html";
  public static final String APPKEY = "";
  public static final String APPSECRETE = "";
  public static final String MEMBER_CHANNEL = "official";
  public static final String PROMOTIONS_ACTIVITY_ID = "-1";
  public static final String PROMOTIONS_CHANNEL_ID = "-1";
}
