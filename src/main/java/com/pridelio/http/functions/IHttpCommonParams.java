/*
 * Source of query params and headers added to each request.
 */
package com.pridelio.http.functions;

import java.util.Map;

public interface IHttpCommonParams {
    Map<String, String> getCommonParams();

    Map<String, String> getCommonHeaders();
}
