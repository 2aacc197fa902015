// Replacement for the app's REST backend (not the real server): an in-memory server on this machine, at the address
// that the app's api_url setting names, answering each path that the app calls from what it was sent.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public final class Backend {
    public static final int PORT = 18080;
    /** The route groups; a group whose class is not there is skipped. */
    private static final String[] GROUPS = {
            "AccountRoutes", "OtpRoutes", "NavRoutes", "ProfileRoutes", "FeedRoutes", "PostRoutes", "SocialsRoutes",
            "ChatRoutes", "SearchRoutes", "SettingsRoutes", "AnalyticsRoutes", "LiveRoutes"};
    private static final Gson GSON = new Gson();

    public final Store store = new Store();
    private final MockWebServer server = new MockWebServer();
    private final List<Routes> routes = new ArrayList<>();

    public static Backend start() throws IOException {
        return start(PORT);
    }

    public static Backend start(int port) throws IOException {
        Backend backend = new Backend();
        backend.server.start(InetAddress.getByName("127.0.0.1"), port);
        return backend;
    }

    private Backend() {
        for (String group : GROUPS) {
            try {
                routes.add((Routes) Class.forName("stubserver." + group).getDeclaredConstructor().newInstance());
            } catch (ClassNotFoundException e) {
                // that group is not written
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                Req req = new Req(request, store);
                for (Routes group : routes) {
                    MockResponse response = group.handle(req, store);
                    if (response != null) return response;
                }
                return error(404, "Not found: " + req.method + " " + req.path);
            }
        });
    }

    public void shutdown() throws IOException {
        server.shutdown();
    }

    public static MockResponse json(int code, Object body) {
        return new MockResponse().setResponseCode(code)
                .setHeader("Content-Type", "application/json")
                .setBody(body instanceof String ? (String) body : GSON.toJson(body));
    }

    public static MockResponse ok() {
        return new MockResponse().setResponseCode(200);
    }

    /** An error as the app's ApiErrorUtil reads it: {"message": ...}. */
    public static MockResponse error(int code, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("message", message);
        return json(code, body);
    }

    /** A 422 with per-field messages: {"message": ..., "errors": {field: [msg]}}; null when there are none. */
    public static MockResponse invalid(Map<String, String> fieldErrors) {
        if (fieldErrors.isEmpty()) return null;
        JsonObject errors = new JsonObject();
        for (Map.Entry<String, String> e : fieldErrors.entrySet()) {
            JsonArray list = new JsonArray();
            list.add(e.getValue());
            errors.add(e.getKey(), list);
        }
        JsonObject body = new JsonObject();
        body.addProperty("message", "The given data was invalid.");
        body.add("errors", errors);
        return json(422, body);
    }

    /** {"data": item} plus the meta block that getMe reads. */
    public static JsonObject item(Object item, int newNotificationCount) {
        JsonObject wrapper = new JsonObject();
        wrapper.add("data", GSON.toJsonTree(item));
        JsonObject meta = new JsonObject();
        meta.addProperty("newNotificationCount", newNotificationCount);
        wrapper.add("meta", meta);
        return wrapper;
    }

    public static JsonObject item(Object item) {
        JsonObject wrapper = new JsonObject();
        wrapper.add("data", GSON.toJsonTree(item));
        return wrapper;
    }
}
