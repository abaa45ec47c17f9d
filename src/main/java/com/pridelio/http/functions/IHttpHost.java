package com.pridelio.http.functions;

import java.util.Map;

public interface IHttpHost {
    /**
     * Host key to base URL; each URL ends with "/".
     */
    Map<String, String> getHost();
}
