// Stand-in for the push service's legacy send API (not the real service; nothing reaches a device): the chat sends
// its pushes through the app's Client to POST .../fcm.googleapis.com/fcm/send, which the outside_api_url setting
// points at this server. A push is recorded with the users whose registered tokens (POST api/v2/fcmtokens) it
// names, and answered as the service answers: one result per token, NotRegistered for a token that no user
// registered. The chat's REST paths (api/v2/getfollowings/{offset}, api/v2/users/{id}) are ProfileRoutes'.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.mockwebserver.MockResponse;

public final class ChatRoutes implements Routes {
    /** The pushes sent so far, in order. */
    private static final String PUSHES = "chat.pushes";
    private static final String PUSH_PATH = "fcm.googleapis.com/fcm/send";

    @Override
    public MockResponse handle(Req req, Store store) {
        if (req.method.equals("POST") && (req.path.equals(PUSH_PATH) || req.path.endsWith("/" + PUSH_PATH))) {
            return push(req, store);
        }
        return null;
    }

    /** Copies of the pushes sent so far, oldest first: each the body that was sent plus "delivered_to". */
    public static List<JsonObject> sentPushes(Store store) {
        List<JsonObject> pushes = store.area(PUSHES, ArrayList::new);
        List<JsonObject> copy = new ArrayList<>();
        synchronized (pushes) {
            for (JsonObject p : pushes) copy.add(p.deepCopy());
        }
        return copy;
    }

    /** Copies of the pushes that reached a token the user registered, oldest first. */
    public static List<JsonObject> pushesTo(Store store, String userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : sentPushes(store)) {
            for (JsonElement id : p.getAsJsonArray("delivered_to")) {
                if (id.getAsString().equals(userId)) {
                    out.add(p);
                    break;
                }
            }
        }
        return out;
    }

    /**
     * The legacy send API: body {registration_ids (or to), notification, data}. Records the body plus "delivered_to"
     * (the ids of the users owning the tokens) and answers {multicast_id, success, failure, canonical_ids, results}.
     */
    private MockResponse push(Req req, Store store) {
        JsonObject body = req.json();
        List<String> targets = new ArrayList<>();
        if (body.has("registration_ids") && body.get("registration_ids").isJsonArray()) {
            for (JsonElement e : body.getAsJsonArray("registration_ids")) {
                if (e.isJsonPrimitive()) targets.add(e.getAsString());
            }
        } else if (body.has("to") && body.get("to").isJsonPrimitive()) {
            targets.add(body.get("to").getAsString());
        }
        if (targets.isEmpty()) return Backend.error(400, "Missing \"registration_ids\" field");

        JsonArray results = new JsonArray();
        JsonArray deliveredTo = new JsonArray();
        int success = 0;
        synchronized (store) {
            for (String token : targets) {
                String owner = null;
                for (Map.Entry<String, Set<String>> e : store.pushTokens.entrySet()) {
                    if (e.getValue().contains(token)) owner = e.getKey();
                }
                JsonObject result = new JsonObject();
                if (owner == null) {
                    result.addProperty("error", "NotRegistered");
                } else {
                    result.addProperty("message_id", "0:" + store.nextId());
                    success++;
                    boolean listed = false;
                    for (JsonElement id : deliveredTo) listed |= id.getAsString().equals(owner);
                    if (!listed) deliveredTo.add(owner);
                }
                results.add(result);
            }
        }
        JsonObject record = body.deepCopy();
        record.add("delivered_to", deliveredTo);
        List<JsonObject> pushes = store.area(PUSHES, ArrayList::new);
        synchronized (pushes) {
            pushes.add(record);
        }

        JsonObject answer = new JsonObject();
        answer.addProperty("multicast_id", store.nextId());
        answer.addProperty("success", success);
        answer.addProperty("failure", targets.size() - success);
        answer.addProperty("canonical_ids", 0);
        answer.add("results", results);
        return Backend.json(200, answer);
    }
}
