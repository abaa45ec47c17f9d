/*
 * Wraps a file as a multipart form part for upload calls such as the image upload.
 */
package com.pridelio.mall.http;

import java.io.File;
import java.net.URLConnection;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PartFactory {

    /**
     * The file as the multipart part "file", typed by its name.
     */
    public static MultipartBody.Part createPart(File file) {
        String type = URLConnection.guessContentTypeFromName(file.getName());
        // A name with no known extension, e.g. "clip", makes the guess return null, so the part
        // falls back to generic binary.
        RequestBody body = RequestBody.create(MediaType.parse(type == null ? "application/octet-stream" : type), file);
        return MultipartBody.Part.createFormData("file", file.getName(), body);
    }
}
