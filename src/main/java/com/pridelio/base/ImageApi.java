package com.pridelio.base;

/**
 * The image server's address, set from the host's settings.
 */
public class ImageApi {
    private static String imageHost;

    public static void init(String host) {
        imageHost = host;
    }
}
