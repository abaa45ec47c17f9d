package com.pridelio.http;

import java.util.Map;

/**
 * The host map of the last init, kept statically so that getApiConfig() finds it.
 */
public class ApiConfig {
    private static ApiConfig apiConfig;
    private Map<String, String> hosts;

    public void init(boolean debug, Map<String, String> hosts) {
        this.hosts = hosts;
        apiConfig = this;
    }

    public static ApiConfig getApiConfig() {
        return apiConfig;
    }

    public String get(String key) {
        return hosts == null ? null : hosts.get(key);
    }
}
