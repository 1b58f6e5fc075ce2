// Part of the stand-in for the app's own servers (see StubServer): the image store the upload SDK
// (Qiniu) posts to. It takes a form upload (multipart fields token, key and file), checks the upload
// token Api issued and keeps the file in memory. Then it does what the store's callback to the app's
// server does: the picture becomes the avatar of the user whose upload token it is, and the server's
// answer, which the store hands back to the app, gives the picture's address as the key and the hash.
// The stand-in serves the picture at that address (file).
package com.ixmedor.server;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class Uploads {

    /** Where the stand-in serves the uploaded pictures, by their key. */
    static final String PICTURES = "http://cdn.ixmedor.com/assets/avatar/upload/";

    private final Map<String, byte[]> files = new ConcurrentHashMap<>();

    /** The store's upload hosts (upload.qiniup.com, up.qbox.me, ...). */
    static boolean isStoreHost(String host) {
        return host.endsWith(".qiniup.com") || host.endsWith(".qbox.me");
    }

    StubServer.Response put(String contentType, byte[] body, Api api, long nowMillis) {
        Map<String, byte[]> fields = parse(contentType, body);
        byte[] token = fields.get("token");
        byte[] file = fields.get("file");
        String uid = token == null ? null : api.tokens.verifyUpload(new String(token, StandardCharsets.UTF_8), nowMillis);
        if (uid == null) {
            return StubServer.Response.json(401, map("error", "bad token"));
        }
        if (file == null) {
            return StubServer.Response.json(400, map("error", "file is empty"));
        }
        String hash = hash(file);
        String key = fields.containsKey("key") ? new String(fields.get("key"), StandardCharsets.UTF_8) : hash;
        files.put(key, file);
        // the callback: the app's server keeps the picture for the token's user and answers its address
        synchronized (api) {
            api.users.get(uid).picture = PICTURES + key;
        }
        return StubServer.Response.json(200, map("hash", hash, "key", PICTURES + key));
    }

    /** The uploaded picture at the address, or null. */
    byte[] file(String address) {
        return address.startsWith(PICTURES) ? files.get(address.substring(PICTURES.length())) : null;
    }

    /** The parts of a multipart/form-data body by field name. */
    private static Map<String, byte[]> parse(String contentType, byte[] body) {
        Map<String, byte[]> fields = new LinkedHashMap<>();
        int at = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (at < 0) {
            return fields;
        }
        String boundary = contentType.substring(at + 9).replace("\"", "").split(";")[0].trim();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int partStart = start + delimiter.length + 2; // the delimiter's CRLF
            int next = indexOf(body, delimiter, partStart);
            if (next < 0 || partStart >= body.length) {
                break;
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), partStart);
            if (headersEnd > 0 && headersEnd < next) {
                String headers = new String(body, partStart, headersEnd - partStart, StandardCharsets.UTF_8);
                int nameAt = headers.indexOf("name=\"");
                if (nameAt >= 0) {
                    String name = headers.substring(nameAt + 6, headers.indexOf('"', nameAt + 6));
                    fields.put(name, Arrays.copyOfRange(body, headersEnd + 4, next - 2)); // minus the CRLF
                }
            }
            start = next;
        }
        return fields;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static String hash(byte[] file) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(file);
            return Base64.getUrlEncoder().withoutPadding().encodeToString(digest);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }
}
