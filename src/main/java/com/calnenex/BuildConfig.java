package com.calnenex;

public final class BuildConfig {
  public static final boolean DEBUG = true;
  public static final String APPLICATION_ID = "com.calnenex";
  public static final String BUILD_TYPE = "debug";
  // Backend hosts. One Java system property, calnenex.backend.url, points the REST API, the public-IP
  // lookup and the checkout pages at another server (e.g. the local stand-in); the socket, which
  // listens on a port of its own, follows calnenex.socket.url.
  private static final String BACKEND_URL = System.getProperty("calnenex.backend.url");
  public static final String BASE_URL = BACKEND_URL != null ? BACKEND_URL : "https://api.video-platform.example/";
  public static final String SOCKET_URL = System.getProperty("calnenex.socket.url", "wss://notify.example");
  public static final String IP_LOOKUP_URL = BACKEND_URL != null ? BACKEND_URL + "?format=json" : "https://api.ipify.org/?format=json";
  // The checkout page is served from two hosts.
  public static final String PAYMENT_URL = BACKEND_URL != null ? BACKEND_URL : "https://api.example/";
  public static final String PAYMENTS_API_URL = BACKEND_URL != null ? BACKEND_URL : "https://payments-api.example/";
}
