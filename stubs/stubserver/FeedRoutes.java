// Replacement for the app's REST backend (not the real server): the social feeds and linking a network to the
// signed-in user. Also a replacement for the outside service that linking Instagram calls (not the real service):
// Instagram's OAuth sign-in and its Graph token exchange and "me", which the app's Client sends here as
// outside/<host>/<path> (its outside_api_url setting).
//
// A feed (GET api/v2/{facebook,twitter,instagram,youtube,pinterest}Feeds/{offset}) holds the posts that the signed-in
// user and the users they follow published to that network, newest first, ten per page from the given offset. The posts
// are read through this server's own post-history and follow paths (posthistory, userposts/{id}, getfollowings), so
// whatever the posting and follow routes hold shows up here; a post counts for a network when its networksList has
// that network with status "sent". Each post becomes the network's feed item, with the author's name and avatar, the
// author's account on that network, the post's media and address; counts start at 0 (nothing here likes or shares).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.mockwebserver.MockResponse;

public final class FeedRoutes implements Routes {
    /** The feeds page by ten, as the feed screens advance their offset. */
    private static final int PAGE = 10;
    /** Guards the loops over another path's pages. */
    private static final int MAX_PAGES = 200;
    private static final Map<String, String> FEEDS = new LinkedHashMap<>();

    static {
        FEEDS.put("facebookFeeds", "facebook");
        FEEDS.put("twitterFeeds", "twitter");
        FEEDS.put("instagramFeeds", "instagram");
        FEEDS.put("youtubeFeeds", "youtube");
        FEEDS.put("pinterestFeeds", "pinterest");
    }

    private static final String INSTAGRAM_API = "outside/api.instagram.com/";
    private static final String INSTAGRAM_GRAPH = "outside/graph.instagram.com/";
    /** The Instagram account that signs in here (Instagram cannot be reached): one local account. */
    static final String INSTAGRAM_USER_ID = "17841400000000001";
    static final String INSTAGRAM_USERNAME = "local.instagram";
    /** Long-lived Instagram tokens last 60 days. */
    private static final long INSTAGRAM_LONG_LIVED_SECONDS = 60L * 24 * 60 * 60;

    private final OkHttpClient http = new OkHttpClient.Builder()
            .callTimeout(20, TimeUnit.SECONDS)
            .build();

    @Override
    public MockResponse handle(Req req, Store store) {
        if (req.path.startsWith(INSTAGRAM_API) || req.path.startsWith(INSTAGRAM_GRAPH)) return instagram(req, store);
        if (!req.path.startsWith("api/v2/")) return null;
        if (req.matches("GET", "api/v2/*/*") && FEEDS.containsKey(req.segment(2))) {
            return feed(req, store, FEEDS.get(req.segment(2)), req.segment(3));
        }
        // A user by id (the feed row's author) and the QR look-up are ProfileRoutes' and SearchRoutes' paths.
        if (req.is("POST", "api/v2/users/me/networks")) return linkNetwork(req, store);
        return null;
    }

    // ---------------------------------------------------------------------------------------- feeds

    private MockResponse feed(Req req, Store store, String slug, String offsetText) {
        JsonObject me = req.user();
        if (me == null) return Backend.error(401, "Unauthenticated.");
        int offset;
        try {
            offset = Math.max(0, Integer.parseInt(offsetText));
        } catch (NumberFormatException e) {
            return Backend.error(404, "Not found: " + req.method + " " + req.path);
        }
        String myId = me.get("id").getAsString();

        // Authors: the signed-in user, then everyone they follow.
        List<String> authors = new ArrayList<>();
        authors.add(myId);
        for (JsonElement f : readAll(req, "api/v2/getfollowings/")) {
            String id = f.isJsonObject() ? Store.str(f.getAsJsonObject(), "id") : null;
            if (id != null && !authors.contains(id)) authors.add(id);
        }

        List<JsonObject> items = new ArrayList<>();
        for (String authorId : authors) {
            JsonObject author;
            synchronized (store) {
                JsonObject stored = store.userById(authorId);
                author = stored == null ? null : stored.deepCopy();
            }
            if (author == null) continue;
            JsonObject account = linkedNetwork(author, slug);
            String path = authorId.equals(myId) ? "api/v2/posthistory/" : "api/v2/userposts/" + authorId + "/";
            for (JsonElement p : readAll(req, path)) {
                if (!p.isJsonObject()) continue;
                JsonObject post = p.getAsJsonObject();
                if (!sentTo(post, slug)) continue;
                JsonObject item = feedItem(slug, post, author, account);
                if (item != null) items.add(item);
            }
        }
        // Newest first; created_at is "yyyy-MM-dd HH:mm:ss", so text order is time order.
        items.sort((a, b) -> {
            int byTime = nullToEmpty(Store.str(b, "created_at")).compareTo(nullToEmpty(Store.str(a, "created_at")));
            return byTime != 0 ? byTime : Integer.compare(b.get("id").getAsInt(), a.get("id").getAsInt());
        });
        JsonArray page = new JsonArray();
        for (int i = offset; i < Math.min(items.size(), offset + PAGE); i++) {
            page.add(items.get(i));
        }
        return Backend.json(200, Backend.item(page, store.unreadNotifications.getOrDefault(myId, 0)));
    }

    /** Whether the post went out on the network: its networksList names it with status "sent". */
    private static boolean sentTo(JsonObject post, String slug) {
        JsonElement list = post.get("networksList");
        if (list == null || !list.isJsonArray()) return false;
        for (JsonElement n : list.getAsJsonArray()) {
            if (!n.isJsonObject()) continue;
            if (slug.equals(Store.str(n.getAsJsonObject(), "slug"))
                    && "sent".equalsIgnoreCase(Store.str(n.getAsJsonObject(), "status"))) {
                return true;
            }
        }
        return false;
    }

    /** The feed item of one post, in the JSON keys of the network's feed model. */
    private static JsonObject feedItem(String slug, JsonObject post, JsonObject author, JsonObject account) {
        JsonElement idElement = post.get("id");
        if (idElement == null || idElement.isJsonNull()) return null;
        int postId = idElement.getAsInt();
        String createdAt = Store.str(post, "posted_on");
        if (createdAt == null) return null;
        String message = nullToEmpty(Store.str(post, "message"));
        String address = Store.str(post, "address");
        List<JsonObject> media = new ArrayList<>();
        JsonElement mediaList = post.get("mediaList");
        if (mediaList != null && mediaList.isJsonArray()) {
            for (JsonElement m : mediaList.getAsJsonArray()) {
                if (m.isJsonObject() && Store.str(m.getAsJsonObject(), "media") != null) media.add(m.getAsJsonObject());
            }
        }
        String accountName = account == null ? null : firstNonEmpty(Store.str(account, "username"), Store.str(account, "name"));
        if (accountName == null) accountName = Store.str(author, "username");
        String providerId = account == null ? null : Store.str(account, "provider_id");

        JsonObject item = new JsonObject();
        item.addProperty("id", postId);
        item.addProperty("uuid", Store.str(author, "id"));
        item.addProperty("user", displayName(author));
        item.addProperty("avatar", Store.str(author, "avatar"));
        item.addProperty("created_at", createdAt);
        switch (slug) {
            case "facebook": {
                item.addProperty("page_name", firstNonEmpty(account == null ? null : Store.str(account, "name"), accountName));
                item.addProperty("message", message);
                item.addProperty("permalink", "https://www.facebook.com/" + (providerId != null ? providerId : accountName) + "/posts/" + postId);
                item.addProperty("like_count", 0);
                item.addProperty("comment_count", 0);
                item.addProperty("share_count", 0);
                place(item, address, true);
                item.add("medias", mediaItems(media, "media", "video", "photo"));
                break;
            }
            case "twitter": {
                item.addProperty("message", message);
                item.addProperty("screen_name", "@" + accountName);
                item.addProperty("permalink", "https://twitter.com/" + accountName + "/status/" + postId);
                item.addProperty("retweet_count", 0);
                item.addProperty("favorite_count", 0);
                place(item, address, false);
                item.add("medias", mediaItems(media, "media_image", "video", "photo"));
                break;
            }
            case "instagram": {
                item.addProperty("account_name", accountName);
                item.addProperty("message", message);
                item.addProperty("permalink", "https://www.instagram.com/" + accountName + "/p/" + postId + "/");
                // Instagram names its media types in capitals
                item.add("medias", mediaItems(media, "media_image", "VIDEO", "IMAGE"));
                break;
            }
            case "youtube": {
                JsonObject first = media.isEmpty() ? null : media.get(0);
                item.addProperty("channel_title", firstNonEmpty(account == null ? null : Store.str(account, "name"), accountName));
                item.addProperty("message", message);
                item.addProperty("embeddable", "1");
                item.addProperty("video_id", "sp" + postId);
                item.addProperty("medias", first == null ? null : firstNonEmpty(Store.str(first, "thumbnail_url"), Store.str(first, "media")));
                item.addProperty("views_count", 0);
                item.addProperty("like_count", 0);
                item.addProperty("comment_count", 0);
                break;
            }
            default: { // pinterest: one pin per post, on the board it was pinned to
                JsonObject first = media.isEmpty() ? null : media.get(0);
                item.addProperty("board_name", firstNonEmpty(Store.str(post, "boards"), firstBoard(account)));
                item.addProperty("message", message);
                item.addProperty("permalink", "https://www.pinterest.com/pin/" + postId + "/");
                item.addProperty("saves_count", 0);
                item.addProperty("comments_count", 0);
                item.addProperty("medias", first == null ? null : Store.str(first, "media"));
                break;
            }
        }
        return item;
    }

    private static JsonArray mediaItems(List<JsonObject> media, String urlKey, String videoType, String imageType) {
        JsonArray out = new JsonArray();
        for (JsonObject m : media) {
            String url = Store.str(m, "media");
            JsonObject o = new JsonObject();
            o.addProperty(urlKey, url);
            boolean video = isVideo(url);
            o.addProperty("media_type", video ? videoType : imageType);
            o.addProperty("thumbnail_url", video ? Store.str(m, "thumbnail_url") : null);
            out.add(o);
        }
        return out;
    }

    private static boolean isVideo(String url) {
        if (url == null) return false;
        String path = url.toLowerCase(Locale.ROOT);
        int q = path.indexOf('?');
        if (q >= 0) path = path.substring(0, q);
        return path.endsWith(".mp4") || path.endsWith(".mov") || path.endsWith(".3gp") || path.endsWith(".webm")
                || path.endsWith(".mkv");
    }

    /** The post's address as the row's place (place_id marks that there is one). */
    private static void place(JsonObject item, String address, boolean withCountry) {
        if (address == null || address.trim().isEmpty()) {
            item.add("place_id", null);
            item.add("place_name", null);
            return;
        }
        item.addProperty("place_id", Integer.toHexString(address.trim().hashCode()));
        item.addProperty("place_name", address.trim());
        if (withCountry) {
            String[] parts = address.split(",");
            item.addProperty("place_country", parts[parts.length - 1].trim());
        }
    }

    private static String firstBoard(JsonObject account) {
        if (account == null || !account.has("boards") || !account.get("boards").isJsonArray()) return null;
        for (JsonElement b : account.getAsJsonArray("boards")) {
            if (b.isJsonObject() && Store.str(b.getAsJsonObject(), "board") != null) return Store.str(b.getAsJsonObject(), "board");
        }
        return null;
    }

    /** The user's linked network with the slug, or null. */
    private static JsonObject linkedNetwork(JsonObject user, String slug) {
        JsonElement networks = user.get("networks");
        if (networks == null || !networks.isJsonArray()) return null;
        for (JsonElement n : networks.getAsJsonArray()) {
            if (n.isJsonObject() && slug.equals(Store.str(n.getAsJsonObject(), "slug"))) return n.getAsJsonObject();
        }
        return null;
    }

    /**
     * Every item of a list path of this server (e.g. "api/v2/posthistory/"), asked as the signed-in user, page after
     * page (the offset is appended); empty when the path is not served or fails.
     */
    private JsonArray readAll(Req req, String pathPrefix) {
        JsonArray all = new JsonArray();
        Set<String> seen = new HashSet<>();
        int offset = 0;
        for (int page = 0; page < MAX_PAGES; page++) {
            JsonArray items = readList(req, pathPrefix + offset);
            int added = 0;
            for (JsonElement e : items) {
                String key = e.isJsonObject() && e.getAsJsonObject().has("id") ? e.getAsJsonObject().get("id").toString() : e.toString();
                if (seen.add(key)) {
                    all.add(e);
                    added++;
                }
            }
            // A path that ignores the offset answers the same items again.
            if (items.size() == 0 || added == 0) break;
            offset += items.size();
        }
        return all;
    }

    private JsonArray readList(Req req, String path) {
        HttpUrl url = req.url.newBuilder().encodedPath("/" + path).query(null).build();
        Request.Builder request = new Request.Builder().url(url).header("Accept", "application/json");
        if (req.token() != null) request.header("Authorization", "Bearer " + req.token());
        try (Response response = http.newCall(request.build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) return new JsonArray();
            JsonElement json = JsonParser.parseString(body.string());
            if (json.isJsonObject() && json.getAsJsonObject().has("data") && json.getAsJsonObject().get("data").isJsonArray()) {
                return json.getAsJsonObject().getAsJsonArray("data");
            }
            return json.isJsonArray() ? json.getAsJsonArray() : new JsonArray();
        } catch (IOException | RuntimeException e) {
            return new JsonArray();
        }
    }

    // ---------------------------------------------------------------------------------------- networks

    /**
     * Links a network (body: the app's SocialUser or Network) to the signed-in user. Linking a slug the user already
     * has replaces that network's details and keeps its id.
     */
    private MockResponse linkNetwork(Req req, Store store) {
        JsonObject me = req.user();
        if (me == null) return Backend.error(401, "Unauthenticated.");
        JsonObject body = req.json();
        String slug = Store.str(body, "slug");
        if (slug == null || slug.trim().isEmpty()) {
            Map<String, String> errors = new LinkedHashMap<>();
            errors.put("slug", "The slug field is required.");
            return Backend.invalid(errors);
        }
        synchronized (store) {
            if (!me.has("networks") || !me.get("networks").isJsonArray()) me.add("networks", new JsonArray());
            JsonArray networks = me.getAsJsonArray("networks");
            JsonObject existing = linkedNetwork(me, slug);
            JsonObject network = new JsonObject();
            for (Map.Entry<String, JsonElement> e : body.entrySet()) {
                if (!e.getKey().equals("id") && !e.getKey().equals("updated_at")) network.add(e.getKey(), e.getValue());
            }
            network.addProperty("id", existing != null && existing.has("id") ? existing.get("id").getAsInt() : store.nextId());
            network.addProperty("slug", slug.trim());
            if (!network.has("is_verified")) network.addProperty("is_verified", false);
            if (!network.has("is_textbox")) network.addProperty("is_textbox", false);
            network.addProperty("updated_at", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
            if (existing != null) {
                for (int i = 0; i < networks.size(); i++) {
                    if (networks.get(i) == existing) {
                        networks.set(i, network);
                        break;
                    }
                }
            } else {
                networks.add(network);
            }
            return Backend.json(201, Backend.item(network));
        }
    }

    // ---------------------------------------------------------------------------------------- Instagram

    /** What Instagram's stand-in keeps: codes not yet exchanged, and the tokens it gave (short -> long-lived). */
    static final class InstagramState {
        /** code -> {client_id, redirect_uri} */
        final Map<String, Map<String, String>> codes = new HashMap<>();
        final Set<String> shortTokens = new HashSet<>();
        final Set<String> longTokens = new HashSet<>();
    }

    private static InstagramState instagramState(Store store) {
        return store.area("instagram", InstagramState::new);
    }

    private MockResponse instagram(Req req, Store store) {
        if (req.is("GET", INSTAGRAM_API + "oauth/authorize")) return instagramAuthorize(req, store);
        if (req.is("POST", INSTAGRAM_API + "oauth/access_token")) return instagramCode(req, store);
        if (req.is("GET", INSTAGRAM_GRAPH + "access_token")) return instagramLongLived(req, store);
        if (req.is("GET", INSTAGRAM_GRAPH + "me")) return instagramMe(req, store);
        return instagramError(400, "IGApiException", "Unsupported request: " + req.method + " " + req.path);
    }

    /**
     * GET oauth/authorize (client_id, redirect_uri, scope, response_type=code): the local account agrees at once, so
     * the page sends the browser back to redirect_uri with a new code ("#_" appended, as Instagram does).
     */
    private MockResponse instagramAuthorize(Req req, Store store) {
        String clientId = req.query("client_id");
        String redirectUri = req.query("redirect_uri");
        if (clientId == null || clientId.isEmpty() || redirectUri == null || redirectUri.isEmpty()) {
            return instagramError(400, "OAuthException", "Invalid platform app");
        }
        String back;
        if (!"code".equals(req.query("response_type"))) {
            back = "error=invalid_request&error_reason=unsupported_response_type";
        } else {
            String code = "AQ" + java.util.UUID.randomUUID().toString().replace("-", "");
            Map<String, String> grant = new HashMap<>();
            grant.put("client_id", clientId);
            grant.put("redirect_uri", redirectUri);
            InstagramState state = instagramState(store);
            synchronized (state) {
                state.codes.put(code, grant);
            }
            back = "code=" + code + "#_";
        }
        return new MockResponse().setResponseCode(302)
                .setHeader("Location", redirectUri + (redirectUri.contains("?") ? "&" : "?") + back);
    }

    /**
     * POST oauth/access_token (form client_id, client_secret, grant_type=authorization_code, redirect_uri, code): a
     * code from authorize, used once, for the same client and redirect_uri, gives a short-lived token and the user id.
     */
    private MockResponse instagramCode(Req req, Store store) {
        Map<String, String> form = req.form();
        if (!"authorization_code".equals(form.get("grant_type"))) {
            return instagramError(400, "OAuthException", "Invalid grant_type");
        }
        Map<String, String> grant;
        InstagramState state = instagramState(store);
        synchronized (state) {
            grant = state.codes.remove(form.get("code"));
        }
        if (grant == null) return instagramError(400, "OAuthException", "Invalid authorization code");
        if (!grant.get("client_id").equals(form.get("client_id"))) {
            return instagramError(400, "OAuthException", "Invalid platform app");
        }
        if (!grant.get("redirect_uri").equals(form.get("redirect_uri"))) {
            return instagramError(400, "OAuthException", "Error validating verification code. Please make sure your redirect_uri is identical to the one you used in the OAuth dialog request");
        }
        String token = "IGQV" + java.util.UUID.randomUUID().toString().replace("-", "");
        synchronized (state) {
            state.shortTokens.add(token);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("access_token", token);
        answer.addProperty("user_id", Long.parseLong(INSTAGRAM_USER_ID));
        return Backend.json(200, answer);
    }

    /** GET access_token (grant_type=ig_exchange_token, client_secret, access_token): a long-lived token. */
    private MockResponse instagramLongLived(Req req, Store store) {
        if (!"ig_exchange_token".equals(req.query("grant_type"))) {
            return instagramError(400, "IGApiException", "Unsupported grant_type");
        }
        if (req.query("client_secret") == null || req.query("client_secret").isEmpty()) {
            return instagramError(400, "IGApiException", "Missing client_secret");
        }
        InstagramState state = instagramState(store);
        String token = "IGQW" + java.util.UUID.randomUUID().toString().replace("-", "");
        synchronized (state) {
            if (!state.shortTokens.contains(req.query("access_token"))) {
                return instagramError(400, "OAuthException", "Invalid OAuth access token.");
            }
            state.longTokens.add(token);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("access_token", token);
        answer.addProperty("token_type", "bearer");
        answer.addProperty("expires_in", INSTAGRAM_LONG_LIVED_SECONDS);
        return Backend.json(200, answer);
    }

    /** GET me (fields, access_token): the local account's fields that were asked for (id and username). */
    private MockResponse instagramMe(Req req, Store store) {
        String token = req.query("access_token");
        InstagramState state = instagramState(store);
        synchronized (state) {
            if (token == null || !(state.longTokens.contains(token) || state.shortTokens.contains(token))) {
                return instagramError(400, "OAuthException", "Invalid OAuth access token.");
            }
        }
        JsonObject me = new JsonObject();
        String fields = req.query("fields") == null ? "id" : req.query("fields");
        for (String field : fields.split(",")) {
            if (field.trim().equals("id")) me.addProperty("id", INSTAGRAM_USER_ID);
            if (field.trim().equals("username")) me.addProperty("username", INSTAGRAM_USERNAME);
            if (field.trim().equals("account_type")) me.addProperty("account_type", "PERSONAL");
        }
        if (!me.has("id")) me.addProperty("id", INSTAGRAM_USER_ID);
        return Backend.json(200, me);
    }

    /** An error in Instagram's form: {"error": {"message", "type", "code"}}. */
    private static MockResponse instagramError(int code, String type, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("message", message);
        error.addProperty("type", type);
        error.addProperty("code", code);
        JsonObject body = new JsonObject();
        body.add("error", error);
        return Backend.json(code, body);
    }

    // ---------------------------------------------------------------------------------------- helpers

    private static String displayName(JsonObject user) {
        String name = (nullToEmpty(Store.str(user, "firstName")) + " " + nullToEmpty(Store.str(user, "lastName"))).trim();
        return name.isEmpty() ? Store.str(user, "username") : name;
    }

    private static String firstNonEmpty(String a, String b) {
        return a != null && !a.trim().isEmpty() ? a : b;
    }

    private static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }
}
