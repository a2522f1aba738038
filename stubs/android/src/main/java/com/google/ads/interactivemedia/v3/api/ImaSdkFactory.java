/*
 * Stand-in for the IMA SDK (com.google.ads.interactivemedia.v3, not served by the registry here): only
 * the members the app calls. It serves and plays no ads.
 */
package com.google.ads.interactivemedia.v3.api;

public class ImaSdkFactory {
    private static ImaSdkFactory instance;

    private ImaSdkFactory() { }

    public static synchronized ImaSdkFactory getInstance() {
        if (instance == null) instance = new ImaSdkFactory();
        return instance;
    }

    public ImaSdkSettings createImaSdkSettings() { return new ImaSdkSettings(); }
}
