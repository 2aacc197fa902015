// Part of the Facebook SDK stand-in (Facebook's login and Graph API cannot be reached here): the local Facebook
// account that login.LoginManager signs in, and the Graph answers GraphRequest gets for it - the account (/me or
// /{id}, with the requested fields), its page (/{id}/accounts, with the pages permissions), the permissions granted
// at sign-in (/{id}/permissions), and live videos on its page (POST /{page}/live_videos, POST /{video} to end one).
package com.facebook;

import android.os.Bundle;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class LocalFacebookAccount {

    public static final String USER_ID = "100000000000001";
    public static final String NAME = "Local Facebook User";
    public static final String EMAIL = "local.facebook.user@example.com";
    public static final String PAGE_ID = "200000000000001";
    public static final String PAGE_NAME = "Local Facebook Page";

    /** Live videos made through the stand-in, by id: "LIVE" or "VOD" once ended. */
    private static final Map<String, String> LIVE_VIDEOS = new HashMap<>();

    private LocalFacebookAccount() {
    }

    /** The permissions granted when the given ones are asked for: each asked one (a "a, b" entry counts as two). */
    public static Set<String> grant(Iterable<String> requested) {
        Set<String> granted = new LinkedHashSet<>();
        granted.add("public_profile");
        for (String entry : requested) {
            for (String permission : entry.split(",")) {
                if (!permission.trim().isEmpty()) {
                    granted.add(permission.trim());
                }
            }
        }
        return granted;
    }

    /**
     * The Graph answer to a request with the token, or null when the stand-in has no such path.
     */
    static synchronized JSONObject answer(AccessToken token, HttpMethod method, String graphPath, Bundle parameters)
            throws JSONException {
        String path = graphPath == null ? "" : graphPath.replaceAll("^/+", "").replaceAll("\\?.*$", "");
        String[] segments = path.split("/");
        String node = segments[0];
        boolean me = node.equals("me") || node.equals(USER_ID);
        if (method == HttpMethod.GET && segments.length == 1 && me) {
            return user(parameters.getString("fields"));
        }
        if (method == HttpMethod.GET && segments.length == 2 && me && segments[1].equals("accounts")) {
            JSONArray pages = new JSONArray();
            if (token.getPermissions().contains("pages_show_list") || token.getPermissions().contains("manage_pages")) {
                pages.put(page(token));
            }
            return new JSONObject().put("data", pages);
        }
        if (method == HttpMethod.GET && segments.length == 2 && me && segments[1].equals("permissions")) {
            JSONArray permissions = new JSONArray();
            for (String permission : token.getPermissions()) {
                permissions.put(new JSONObject().put("permission", permission).put("status", "granted"));
            }
            return new JSONObject().put("data", permissions);
        }
        if (method == HttpMethod.POST && segments.length == 2 && segments[1].equals("live_videos")
                && (node.equals(PAGE_ID) || me)) {
            String id = String.valueOf(300000000000000L + LIVE_VIDEOS.size() + 1);
            LIVE_VIDEOS.put(id, "LIVE");
            String key = "FB-" + id + "-0-" + UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            return new JSONObject()
                    .put("id", id)
                    .put("stream_url", "rtmp://live-api-s.facebook.com:80/rtmp/" + key)
                    .put("secure_stream_url", "rtmps://live-api-s.facebook.com:443/rtmp/" + key);
        }
        if (method == HttpMethod.POST && segments.length == 1 && LIVE_VIDEOS.containsKey(node)) {
            if ("true".equals(parameters.getString("end_live_video"))) {
                LIVE_VIDEOS.put(node, "VOD");
            }
            return new JSONObject().put("id", node);
        }
        return null;
    }

    private static JSONObject user(String fields) throws JSONException {
        JSONObject all = new JSONObject()
                .put("id", USER_ID)
                .put("name", NAME)
                .put("first_name", "Local")
                .put("last_name", "Facebook User")
                .put("email", EMAIL)
                .put("link", "https://www.facebook.com/app_scoped_user_id/" + USER_ID + "/")
                .put("birthday", "01/01/1990")
                .put("gender", "female")
                .put("age_range", new JSONObject().put("min", 21))
                .put("location", new JSONObject().put("id", "106000000000001").put("name", "Berlin, Germany"))
                .put("hometown", new JSONObject().put("id", "106000000000002").put("name", "Hamburg, Germany"))
                .put("picture", new JSONObject().put("data", new JSONObject()
                        .put("height", 480).put("width", 480).put("is_silhouette", true)
                        .put("url", "https://graph.facebook.com/" + USER_ID + "/picture?type=large")));
        if (fields == null || fields.trim().isEmpty()) {
            return new JSONObject().put("id", USER_ID).put("name", NAME);
        }
        JSONObject picked = new JSONObject();
        for (String field : fields.split(",")) {
            // "picture.height(480).width(480)" names the field "picture"
            String name = field.trim().replaceAll("[.{(].*$", "");
            if (all.has(name)) {
                picked.put(name, all.get(name));
            }
        }
        if (!picked.has("id")) {
            picked.put("id", USER_ID);
        }
        return picked;
    }

    private static JSONObject page(AccessToken token) throws JSONException {
        return new JSONObject()
                .put("access_token", "PAGE-" + token.getToken())
                .put("category", "Community")
                .put("name", PAGE_NAME)
                .put("id", PAGE_ID)
                .put("tasks", new JSONArray().put("ANALYZE").put("ADVERTISE").put("MODERATE").put("CREATE_CONTENT").put("MANAGE"));
    }
}
