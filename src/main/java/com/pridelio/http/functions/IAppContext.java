/*
 * Host app context supplying both the host map and the common params.
 */
package com.pridelio.http.functions;

public interface IAppContext extends IHttpHost, IHttpCommonParams {
}
