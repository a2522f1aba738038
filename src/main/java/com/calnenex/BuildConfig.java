package com.calnenex;

public final class BuildConfig {
  public static final boolean DEBUG = true;
  public static final String APPLICATION_ID = "com.calnenex";
  public static final String BUILD_TYPE = "debug";
  // Backend hosts. Each can be pointed elsewhere (e.g. a local stand-in) with a Java system property.
  public static final String BASE_URL = System.getProperty("calnenex.backend.url", "https://api.video-platform.example/");
  public static final String SOCKET_URL = System.getProperty("calnenex.socket.url", "wss://notify.example");
  public static final String IP_LOOKUP_URL = System.getProperty("calnenex.iplookup.url", "https://api.ipify.org/?format=json");
  // The checkout page is served from two hosts; one property points both at the same place.
  public static final String PAYMENT_URL = System.getProperty("calnenex.payment.url", "https://api.example/");
  public static final String PAYMENTS_API_URL = System.getProperty("calnenex.payment.url", "https://payments-api.example/");
}
