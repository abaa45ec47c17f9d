package com.pridelio.base;

/**
 * The image server's address, against which image paths without a scheme are resolved.
 */
public class ImageApi {
    private static String imageHost;

    public static void init(String host) {
        imageHost = host;
    }

    public static String getUrl(String path) {
        if (path == null || path.startsWith("http") || imageHost == null) {
            return path;
        }
        return imageHost + (path.startsWith("/") ? path.substring(1) : path);
    }
}
