/*
 * Receives a download's progress reports and either its saved file or the exception that ended it.
 */
package com.pridelio.http.model;

import java.io.File;

public interface DownloadCallBack {
    void onProgress(long current, long total, int progress, boolean finished);

    void onSuccess(File file);

    void onFailure(Exception e);
}
