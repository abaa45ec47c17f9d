package com.pridelio.base;

/**
 * The image server's address.
 */
public class ImageApi {
    private static String imageHost;

    public static void init(String host) {
        imageHost = host;
    }
}
