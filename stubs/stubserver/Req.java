// Replacement for the app's REST backend (not the real server): one parsed request.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.RecordedRequest;

public final class Req {
    public final String method;
    /** The path without its leading "/" and query, e.g. "api/v2/users/me". */
    public final String path;
    public final String[] segments;
    public final HttpUrl url;
    public final String body;
    /** The body as sent (uploads are binary). */
    public final byte[] bytes;
    public final String contentType;
    private final String token;
    private final Store store;

    Req(RecordedRequest request, Store store) {
        this.method = request.getMethod();
        this.url = request.getRequestUrl();
        this.path = url.encodedPath().substring(1);
        this.segments = path.split("/");
        this.bytes = request.getBody().readByteArray();
        this.body = new String(bytes, StandardCharsets.UTF_8);
        this.contentType = request.getHeader("Content-Type");
        String auth = request.getHeader("Authorization");
        this.token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7) : null;
        this.store = store;
    }

    public boolean is(String method, String path) {
        return this.method.equals(method) && this.path.equals(path);
    }

    /** Matches a pattern such as "api/v2/deletepost/*": "*" stands for one segment. */
    public boolean matches(String method, String pattern) {
        if (!this.method.equals(method)) return false;
        String[] p = pattern.split("/");
        if (p.length != segments.length) return false;
        for (int i = 0; i < p.length; i++) {
            if (!p[i].equals("*") && !p[i].equals(segments[i])) return false;
        }
        return true;
    }

    public String segment(int i) {
        return segments[i];
    }

    public String query(String name) {
        return url.queryParameter(name);
    }

    /** The JSON body as an object (empty when there is none or it is not an object). */
    public JsonObject json() {
        try {
            JsonElement e = JsonParser.parseString(body);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    /** Fields of a form-encoded body. */
    public Map<String, String> form() {
        Map<String, String> out = new LinkedHashMap<>();
        if (body.isEmpty()) return out;
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            out.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return out;
    }

    /** Text parts of a multipart body by name; a file part gives its file name. */
    public Map<String, String> parts() {
        Map<String, String> out = new LinkedHashMap<>();
        if (contentType == null || !contentType.contains("boundary=")) return out;
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9);
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) continue;
            String headers = part.substring(0, headerEnd);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) continue;
            java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            String value = part.substring(headerEnd + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            out.put(name.group(1), file.find() ? file.group(1) : value);
        }
        return out;
    }

    /** The signed-in user that the bearer token names, or null. */
    public JsonObject user() {
        return token == null ? null : store.userByToken(token);
    }

    public String token() {
        return token;
    }
}
