/*
 * The mall server stand-in's file endpoints: the upload (AppApi.upLoadImage, multipart part
 * "file") and the serving of stored files at /files/<id>/<filename>, with single Range requests.
 */
package com.pridelio.host.server;

import com.alibaba.fastjson.JSON;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

final class FileEndpoints {
    private FileEndpoints() {
    }

    static void register(MallServer server) {
        server.on("POST", "api/user/v1/common/uploadImg", (call, state) -> {
            StoreEndpoints.signedIn(call, state);
            String imageType = call.params.get("imageType");
            if (!Arrays.asList("0", "1", "2").contains(imageType)) {
                throw new MallServer.Fail(400, "图片类型不正确");
            }
            MallServer.Part file = call.parts().get("file");
            if (file == null || file.bytes.length == 0) {
                throw new MallServer.Fail(400, "请选择上传的文件");
            }
            return state.storeFile(file.filename, file.bytes, file.contentType, imageType).url;
        });

        // No token needed.
        server.onPrefix("GET", "files/", (call, state) -> {
            String[] path = call.path.split("/", 4); // "", "files", id, name
            MallState.StoredFile file = path.length == 4 ? state.files.get(path[2]) : null;
            if (file == null || !file.name.equals(path[3])) {
                MallServer.Raw missing = new MallServer.Raw(JSON.toJSONString(MallServer.envelope(404, "文件不存在", null))
                        .getBytes(StandardCharsets.UTF_8), "application/json;charset=utf-8");
                missing.status = 404;
                return missing;
            }
            return serve(file, call.headers.get("range"));
        });
    }

    /** The whole file (200), or the part a "bytes=a-b" / "bytes=a-" / "bytes=-n" range asks for (206; 416 past the end). */
    private static MallServer.Raw serve(MallState.StoredFile file, String range) {
        int length = file.bytes.length;
        long[] span = range == null ? null : span(range.trim(), length);
        if (span == null) {
            MallServer.Raw whole = new MallServer.Raw(file.bytes, file.contentType);
            whole.headers.put("Accept-Ranges", "bytes");
            whole.status = 200;
            return whole;
        }
        if (span[0] >= length) {
            MallServer.Raw none = new MallServer.Raw(new byte[0], file.contentType);
            none.headers.put("Content-Range", "bytes */" + length);
            none.status = 416;
            return none;
        }
        byte[] part = Arrays.copyOfRange(file.bytes, (int) span[0], (int) span[1] + 1);
        MallServer.Raw partial = new MallServer.Raw(part, file.contentType);
        partial.headers.put("Accept-Ranges", "bytes");
        partial.headers.put("Content-Range", "bytes " + span[0] + "-" + span[1] + "/" + length);
        partial.status = 206;
        return partial;
    }

    /** The first and last byte of a single range, the last clamped to the file; null when the header is not one (the whole file is sent). */
    private static long[] span(String range, int length) {
        if (!range.toLowerCase().startsWith("bytes=") || range.contains(",")) {
            return null;
        }
        String spec = range.substring(6).trim();
        int dash = spec.indexOf('-');
        if (dash < 0) {
            return null;
        }
        try {
            String first = spec.substring(0, dash).trim();
            String last = spec.substring(dash + 1).trim();
            if (first.isEmpty()) { // the last n bytes
                long n = Long.parseLong(last);
                return n <= 0 ? null : new long[]{Math.max(0, length - n), length - 1};
            }
            long start = Long.parseLong(first);
            long end = last.isEmpty() ? length - 1 : Long.parseLong(last);
            if (start < 0 || end < start) {
                return null;
            }
            return new long[]{start, Math.min(end, length - 1)};
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
