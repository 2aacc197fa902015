// Replacement for the outside services that GoLive calls (not the real services): Google's OAuth for YouTube
// (sign-in and token refresh), the YouTube Data API v3 calls of a live broadcast (channels, liveBroadcasts,
// liveStreams, bind, transition), and the RTMP ingests of YouTube and Facebook, which the RTMP stand-in
// (com.pedro.rtplibrary.rtmp.RtmpCamera1) announces its streams to over HTTP. The app's Client sends outside hosts here
// as outside/<host>/<path> (its outside_api_url setting); the OAuth endpoints are the yt_auth_url / yt_token_url
// settings (oauth/youtube/...).
//
// The Google account here is one local account with one channel (CHANNEL_ID); it signs in without asking, and any
// bearer token or refresh token the app holds counts as that account's (tokens are not checked: other stand-ins may
// have issued them). Broadcasts and streams follow the API's rules: a broadcast is "created", becomes "ready" when a
// stream is bound, may go to "testing" and "live" only while its bound stream is "active" (a stream is active while an
// ingest takes it, "inactive" after that, "ready" before), and ends "complete". The transition answers carry the
// passing states "testStarting" / "liveStarting"; the broadcast has reached "testing" / "live" by the next read.
// scheduledStartTime is read as an ISO 8601 date-time that may have one-digit month, day and hour (as the app writes
// it); the real API is stricter.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.mockwebserver.MockResponse;

/**
 * Answers the app's calls to Google sign-in, the YouTube live API and two ingests, using one State
 * per Store that each handler locks before it reads or changes it. handle chooses a handler by
 * path and method, and refuses each YouTube resource call that has no bearer token. It returns
 * null for any path or method it does not know. authorize puts each new code in State.codes and
 * exchangeCode removes it, so a code works only once. The ingest routes fill publishing and
 * everPublished; transition checks these before testing or live, and withStatus turns them into
 * each stream's status. Answers are copies cut down to the requested parts.
 */
public final class LiveRoutes implements Routes {
    public static final String CHANNEL_ID = "UClocalYoutubeChannel001";
    public static final String CHANNEL_TITLE = "Local YouTube Channel";

    private static final String YOUTUBE = "outside/www.googleapis.com/youtube/v3/";
    private static final String GOOGLE_TOKEN = "outside/www.googleapis.com/oauth2/v4/token";
    private static final String OAUTH_AUTH = "oauth/youtube/auth";
    private static final String OAUTH_TOKEN = "oauth/youtube/token";
    private static final String YOUTUBE_INGEST = "outside/a.rtmp.youtube.com/live2/";
    private static final String FACEBOOK_INGEST = "outside/live-api-s.facebook.com/rtmp/";

    private static final Pattern START_TIME = Pattern.compile(
            "^(\\d{4})-(\\d{1,2})-(\\d{1,2})T(\\d{1,2}):(\\d{2}):(\\d{2})(\\.\\d+)?(Z|[+-]\\d{2}:?\\d{2})$");
    /** The keys LocalFacebookAccount (the Facebook SDK stand-in) makes for its live videos. */
    private static final Pattern FACEBOOK_KEY = Pattern.compile("^FB-\\d+-\\d+-[A-Za-z0-9]+$");
    private static final Set<String> PRIVACY = new HashSet<>(Arrays.asList("public", "private", "unlisted"));
    private static final Set<String> INGESTION = new HashSet<>(Arrays.asList("rtmp", "dash", "hls", "webrtc"));
    private static final Set<String> RESOLUTIONS = new HashSet<>(Arrays.asList(
            "240p", "360p", "480p", "720p", "1080p", "1440p", "2160p", "variable"));
    private static final Set<String> FRAME_RATES = new HashSet<>(Arrays.asList("30fps", "60fps", "variable"));
    private static final String ID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_";
    private static final String KEY_CHARS = "abcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    /** What the live routes keep; guarded by itself. */
    private static final class State {
        final Map<String, JsonObject> broadcasts = new LinkedHashMap<>();
        final Map<String, JsonObject> streams = new LinkedHashMap<>();
        /** Stream ids an ingest takes now, and those it has taken at some time. */
        final Set<String> publishing = new HashSet<>();
        final Set<String> everPublished = new HashSet<>();
        /** Facebook stream keys an ingest takes now. */
        final Set<String> facebookPublishing = new HashSet<>();
        /** Authorization codes not yet exchanged: client_id, redirect_uri, code_challenge(_method), scope. */
        final Map<String, Map<String, String>> codes = new HashMap<>();
    }

    @Override
    public MockResponse handle(Req req, Store store) {
        if (req.path.startsWith(YOUTUBE_INGEST)) return youtubeIngest(req, store);
        if (req.path.startsWith(FACEBOOK_INGEST)) return facebookIngest(req, store);
        if (req.is("POST", GOOGLE_TOKEN)) return refreshToken(req);
        if (req.is("GET", OAUTH_AUTH)) return authorize(req, store);
        if (req.is("POST", OAUTH_TOKEN)) return exchangeCode(req, store);
        if (!req.path.startsWith(YOUTUBE)) return null;
        String resource = req.path.substring(YOUTUBE.length());
        switch (req.method + " " + resource) {
            case "GET channels":
                return authorized(req) ? channels(req) : unauthorized();
            case "POST liveBroadcasts":
                return authorized(req) ? insertBroadcast(req, store) : unauthorized();
            case "GET liveBroadcasts":
                return authorized(req) ? listBroadcasts(req, store) : unauthorized();
            case "DELETE liveBroadcasts":
                return authorized(req) ? deleteBroadcast(req, store) : unauthorized();
            case "POST liveBroadcasts/bind":
                return authorized(req) ? bind(req, store) : unauthorized();
            case "POST liveBroadcasts/transition":
                return authorized(req) ? transition(req, store) : unauthorized();
            case "POST liveStreams":
                return authorized(req) ? insertStream(req, store) : unauthorized();
            case "GET liveStreams":
                return authorized(req) ? listStreams(req, store) : unauthorized();
            default:
                return null;
        }
    }

    private static State state(Store store) {
        return store.area("live.state", State::new);
    }

    // ------------------------------------------------------------------------------------- OAuth

    /**
     * GET oauth/youtube/auth (response_type=code, client_id, redirect_uri, state, scope, code_challenge): the local
     * account agrees at once, so the page sends the browser back to redirect_uri with a new code and the state.
     */
    private MockResponse authorize(Req req, Store store) {
        String clientId = req.query("client_id");
        String redirectUri = req.query("redirect_uri");
        if (isEmpty(clientId) || isEmpty(redirectUri)) {
            return page(400, "Error 400: invalid_request. Required parameter is missing: "
                    + (isEmpty(clientId) ? "client_id" : "redirect_uri"));
        }
        String back;
        if (!"code".equals(req.query("response_type"))) {
            back = "error=unsupported_response_type";
        } else {
            String code = "4/" + random(ID_CHARS, 40);
            Map<String, String> grant = new HashMap<>();
            grant.put("client_id", clientId);
            grant.put("redirect_uri", redirectUri);
            grant.put("code_challenge", req.query("code_challenge"));
            grant.put("code_challenge_method", req.query("code_challenge_method"));
            grant.put("scope", req.query("scope"));
            State state = state(store);
            synchronized (state) {
                state.codes.put(code, grant);
            }
            back = "code=" + encode(code) + (isEmpty(req.query("scope")) ? "" : "&scope=" + encode(req.query("scope")));
        }
        if (req.query("state") != null) back += "&state=" + encode(req.query("state"));
        return new MockResponse().setResponseCode(302)
                .setHeader("Location", redirectUri + (redirectUri.contains("?") ? "&" : "?") + back);
    }

    /**
     * POST oauth/youtube/token (form grant_type=authorization_code, code, redirect_uri, code_verifier): a code from
     * authorize, used once, for the same redirect_uri and, when it was asked with a PKCE challenge, the matching
     * verifier, gives an access token for an hour and a refresh token. grant_type=refresh_token works as refreshToken.
     */
    private MockResponse exchangeCode(Req req, Store store) {
        Map<String, String> form = req.form();
        String grantType = form.get("grant_type");
        if ("refresh_token".equals(grantType)) return refreshToken(req);
        if (!"authorization_code".equals(grantType)) {
            return oauthError(400, "unsupported_grant_type", "Invalid grant_type: " + grantType);
        }
        Map<String, String> grant;
        State state = state(store);
        synchronized (state) {
            grant = state.codes.remove(form.get("code"));
        }
        if (grant == null) return oauthError(400, "invalid_grant", "Malformed auth code.");
        if (!grant.get("redirect_uri").equals(form.get("redirect_uri"))) {
            return oauthError(400, "redirect_uri_mismatch", "Bad Request");
        }
        if (form.containsKey("client_id") && !grant.get("client_id").equals(form.get("client_id"))) {
            return oauthError(401, "invalid_client", "The OAuth client was not found.");
        }
        String challenge = grant.get("code_challenge");
        if (challenge != null && !challenge.equals(pkce(form.get("code_verifier"), grant.get("code_challenge_method")))) {
            return oauthError(400, "invalid_grant", "Invalid code verifier.");
        }
        JsonObject answer = accessToken(grant.get("scope"));
        answer.addProperty("refresh_token", "1//" + random(ID_CHARS, 60));
        return Backend.json(200, answer);
    }

    /**
     * POST outside/www.googleapis.com/oauth2/v4/token (refresh_token, client_id, client_secret, grant_type, in the
     * query as the app sends them, or as a form): a new access token for an hour.
     */
    private MockResponse refreshToken(Req req) {
        Map<String, String> form = req.form();
        String grantType = param(req, form, "grant_type");
        if (!"refresh_token".equals(grantType)) {
            return oauthError(400, "unsupported_grant_type", "Invalid grant_type: " + grantType);
        }
        // Google's v4 endpoint takes the client in the parameters (the sign-in endpoint's client comes in a Basic
        // header, which is not read here)
        if (req.is("POST", GOOGLE_TOKEN)
                && (isEmpty(param(req, form, "client_id")) || isEmpty(param(req, form, "client_secret")))) {
            return oauthError(401, "invalid_client", "The OAuth client was not found.");
        }
        if (isEmpty(param(req, form, "refresh_token"))) {
            return oauthError(400, "invalid_request", "Missing required parameter: refresh_token");
        }
        return Backend.json(200, accessToken(null));
    }

    private static JsonObject accessToken(String scope) {
        JsonObject answer = new JsonObject();
        answer.addProperty("access_token", "ya29." + random(ID_CHARS, 80));
        answer.addProperty("expires_in", 3599);
        if (!isEmpty(scope)) answer.addProperty("scope", scope);
        answer.addProperty("token_type", "Bearer");
        return answer;
    }

    private static String pkce(String verifier, String method) {
        if (verifier == null) return null;
        if (!"S256".equals(method)) return verifier;
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(verifier.getBytes(StandardCharsets.US_ASCII));
            return Base64.getUrlEncoder().withoutPadding().encodeToString(hash);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ------------------------------------------------------------------------------------- channels

    /** GET channels?part=snippet&mine=true (or &id=): the local account's channel. */
    private MockResponse channels(Req req) {
        String part = req.query("part");
        if (isEmpty(part)) return missingPart("youtube.channel");
        List<JsonObject> items = new ArrayList<>();
        String ids = req.query("id");
        if ("true".equals(req.query("mine")) || (ids != null && Arrays.asList(ids.split(",")).contains(CHANNEL_ID))) {
            JsonObject channel = new JsonObject();
            channel.addProperty("kind", "youtube#channel");
            channel.addProperty("id", CHANNEL_ID);
            JsonObject snippet = new JsonObject();
            snippet.addProperty("title", CHANNEL_TITLE);
            snippet.addProperty("description", "");
            snippet.addProperty("publishedAt", "2020-01-01T00:00:00Z");
            channel.add("snippet", snippet);
            items.add(parts(channel, part));
        }
        return Backend.json(200, list("youtube#channelListResponse", items));
    }

    // ------------------------------------------------------------------------------------- broadcasts

    /**
     * POST liveBroadcasts?part=... {snippet: {title, description, scheduledStartTime}, status: {privacyStatus}}: a new
     * broadcast of the channel, "created".
     */
    private MockResponse insertBroadcast(Req req, Store store) {
        String part = req.query("part");
        if (isEmpty(part)) return missingPart("youtube.liveBroadcast");
        JsonObject body = req.json();
        JsonObject snippet = object(body, "snippet");
        JsonObject status = object(body, "status");
        String title = Store.str(snippet, "title");
        String description = Store.str(snippet, "description");
        String start = Store.str(snippet, "scheduledStartTime");
        String privacy = Store.str(status, "privacyStatus");
        String domain = "youtube.liveBroadcast";
        if (isEmpty(title)) return youtubeError(400, domain, "titleRequired", "The live broadcast must have a title.");
        if (title.length() > 100) return youtubeError(400, domain, "invalidTitle", "The title is longer than 100 characters.");
        if (description != null && description.length() > 5000) {
            return youtubeError(400, domain, "invalidDescription", "The description is longer than 5000 characters.");
        }
        if (isEmpty(start)) {
            return youtubeError(400, domain, "scheduledStartTimeRequired", "The scheduled start time is required.");
        }
        if (!validStartTime(start)) {
            return youtubeError(400, domain, "invalidScheduledStartTime", "The scheduled start time is not valid.");
        }
        if (isEmpty(privacy)) return youtubeError(400, domain, "privacyStatusRequired", "The privacy status is required.");
        if (!PRIVACY.contains(privacy)) return youtubeError(400, domain, "invalidPrivacyStatus", "The privacy status is not valid.");

        JsonObject broadcast = new JsonObject();
        broadcast.addProperty("kind", "youtube#liveBroadcast");
        broadcast.addProperty("id", random(ID_CHARS, 11));
        JsonObject outSnippet = new JsonObject();
        outSnippet.addProperty("publishedAt", now());
        outSnippet.addProperty("channelId", CHANNEL_ID);
        outSnippet.addProperty("title", title);
        outSnippet.addProperty("description", description == null ? "" : description);
        outSnippet.addProperty("scheduledStartTime", start);
        outSnippet.addProperty("isDefaultBroadcast", false);
        broadcast.add("snippet", outSnippet);
        JsonObject outStatus = new JsonObject();
        outStatus.addProperty("lifeCycleStatus", "created");
        outStatus.addProperty("privacyStatus", privacy);
        outStatus.addProperty("recordingStatus", "notRecording");
        broadcast.add("status", outStatus);
        // contentDetails in the request body is never read. Every broadcast gets the monitor
        // stream on and auto start and stop off, where the real API takes these settings from the
        // body. With the monitor stream always on, a broadcast here must always pass through
        // ready, then testing, then live.
        JsonObject details = new JsonObject();
        JsonObject monitor = new JsonObject();
        monitor.addProperty("enableMonitorStream", true);
        details.add("monitorStream", monitor);
        details.addProperty("enableAutoStart", false);
        details.addProperty("enableAutoStop", false);
        broadcast.add("contentDetails", details);
        State state = state(store);
        synchronized (state) {
            state.broadcasts.put(broadcast.get("id").getAsString(), broadcast);
            return Backend.json(200, parts(broadcast, part));
        }
    }

    /** GET liveBroadcasts?part=...&id=a,b (or mine=true): the broadcasts asked for. */
    private MockResponse listBroadcasts(Req req, Store store) {
        String part = req.query("part");
        if (isEmpty(part)) return missingPart("youtube.liveBroadcast");
        State state = state(store);
        synchronized (state) {
            return Backend.json(200, list("youtube#liveBroadcastListResponse",
                    select(state.broadcasts, req.query("id"), part)));
        }
    }

    /** DELETE liveBroadcasts?id=...: removes the broadcast. */
    private MockResponse deleteBroadcast(Req req, Store store) {
        State state = state(store);
        synchronized (state) {
            if (state.broadcasts.remove(String.valueOf(req.query("id"))) == null) return broadcastNotFound();
        }
        return new MockResponse().setResponseCode(204);
    }

    /**
     * POST liveBroadcasts/bind?id=...&streamId=...: binds the stream to the broadcast (a "created" broadcast becomes
     * "ready"); without streamId it unbinds it.
     */
    private MockResponse bind(Req req, Store store) {
        String part = req.query("part");
        if (isEmpty(part)) return missingPart("youtube.liveBroadcast");
        String streamId = req.query("streamId");
        State state = state(store);
        synchronized (state) {
            JsonObject broadcast = state.broadcasts.get(String.valueOf(req.query("id")));
            if (broadcast == null) return broadcastNotFound();
            if (streamId != null && !state.streams.containsKey(streamId)) {
                return youtubeError(404, "youtube.liveBroadcast", "liveStreamNotFound", "The live stream does not exist.");
            }
            String lifeCycle = lifeCycle(broadcast);
            if (!lifeCycle.equals("created") && !lifeCycle.equals("ready")) {
                return youtubeError(403, "youtube.liveBroadcast", "liveBroadcastBindingNotAllowed",
                        "The current status of the live broadcast does not allow it to be bound to a stream.");
            }
            JsonObject details = broadcast.getAsJsonObject("contentDetails");
            if (streamId == null) {
                details.remove("boundStreamId");
                setLifeCycle(broadcast, "created");
            } else {
                details.addProperty("boundStreamId", streamId);
                setLifeCycle(broadcast, "ready");
            }
            return Backend.json(200, parts(broadcast, part));
        }
    }

    /**
     * POST liveBroadcasts/transition?broadcastStatus=testing|live|complete&id=...: "ready" to testing, "testing" to
     * live (both only while the bound stream is active), testing or live to complete.
     */
    private MockResponse transition(Req req, Store store) {
        String part = req.query("part");
        if (isEmpty(part)) return missingPart("youtube.liveBroadcast");
        String target = req.query("broadcastStatus");
        String domain = "youtube.liveBroadcast";
        State state = state(store);
        synchronized (state) {
            JsonObject broadcast = state.broadcasts.get(String.valueOf(req.query("id")));
            if (broadcast == null) return broadcastNotFound();
            String current = lifeCycle(broadcast);
            String passing;
            List<String> from;
            if ("testing".equals(target)) {
                from = Arrays.asList("ready");
                passing = "testStarting";
            } else if ("live".equals(target)) {
                from = Arrays.asList("testing");
                passing = "liveStarting";
            } else if ("complete".equals(target)) {
                from = Arrays.asList("testing", "live");
                passing = "complete";
            } else {
                return youtubeError(400, domain, "invalidValue", "The broadcastStatus parameter value is not valid.");
            }
            if (current.equals(target)) {
                return youtubeError(403, domain, "redundantTransition", "The live broadcast is already in the requested status.");
            }
            if (!from.contains(current)) {
                return youtubeError(403, domain, "invalidTransition",
                        "The live broadcast can not transition from " + current + " to " + target + ".");
            }
            if (!target.equals("complete")) {
                String streamId = Store.str(broadcast.getAsJsonObject("contentDetails"), "boundStreamId");
                if (streamId == null || !state.publishing.contains(streamId)) {
                    return youtubeError(403, domain, "errorStreamInactive", "The bound stream is not active.");
                }
            }
            setLifeCycle(broadcast, target);
            JsonObject snippet = broadcast.getAsJsonObject("snippet");
            if (target.equals("live")) snippet.addProperty("actualStartTime", now());
            if (target.equals("complete")) snippet.addProperty("actualEndTime", now());
            JsonObject answer = parts(broadcast, part);
            if (answer.has("status")) answer.getAsJsonObject("status").addProperty("lifeCycleStatus", passing);
            return Backend.json(200, answer);
        }
    }

    // ------------------------------------------------------------------------------------- streams

    /**
     * POST liveStreams?part=... {snippet: {title, description}, cdn: {ingestionType, resolution, frameRate}}: a new
     * stream with its key (cdn.ingestionInfo.streamName) and the ingest address here.
     */
    private MockResponse insertStream(Req req, Store store) {
        String part = req.query("part");
        if (isEmpty(part)) return missingPart("youtube.liveStream");
        JsonObject body = req.json();
        JsonObject snippet = object(body, "snippet");
        JsonObject cdn = object(body, "cdn");
        String title = Store.str(snippet, "title");
        String type = Store.str(cdn, "ingestionType");
        String resolution = Store.str(cdn, "resolution");
        String frameRate = Store.str(cdn, "frameRate");
        String domain = "youtube.liveStream";
        if (isEmpty(title)) return youtubeError(400, domain, "titleRequired", "The live stream must have a title.");
        if (isEmpty(type)) return youtubeError(400, domain, "ingestionTypeRequired", "The ingestion type is required.");
        if (!INGESTION.contains(type)) return youtubeError(400, domain, "invalidIngestionType", "The ingestion type is not valid.");
        if (isEmpty(resolution)) return youtubeError(400, domain, "resolutionRequired", "The resolution is required.");
        if (isEmpty(frameRate)) return youtubeError(400, domain, "frameRateRequired", "The frame rate is required.");
        if (!RESOLUTIONS.contains(resolution) || !FRAME_RATES.contains(frameRate)) {
            return youtubeError(400, domain, "invalidFormat", "The resolution or frame rate is not valid.");
        }

        String streamName = random(KEY_CHARS, 4) + "-" + random(KEY_CHARS, 4) + "-" + random(KEY_CHARS, 4) + "-"
                + random(KEY_CHARS, 4) + "-" + random(KEY_CHARS, 4);
        String ingest = "rtmp://" + req.url.host() + ":" + req.url.port() + "/"
                + YOUTUBE_INGEST.substring(0, YOUTUBE_INGEST.length() - 1);
        JsonObject stream = new JsonObject();
        stream.addProperty("kind", "youtube#liveStream");
        stream.addProperty("id", CHANNEL_ID.substring(2) + System.currentTimeMillis() + random("0123456789", 3));
        JsonObject outSnippet = new JsonObject();
        outSnippet.addProperty("publishedAt", now());
        outSnippet.addProperty("channelId", CHANNEL_ID);
        outSnippet.addProperty("title", title);
        outSnippet.addProperty("description", Store.str(snippet, "description") == null ? "" : Store.str(snippet, "description"));
        outSnippet.addProperty("isDefaultStream", false);
        stream.add("snippet", outSnippet);
        JsonObject outCdn = new JsonObject();
        outCdn.addProperty("ingestionType", type);
        outCdn.addProperty("resolution", resolution);
        outCdn.addProperty("frameRate", frameRate);
        JsonObject info = new JsonObject();
        info.addProperty("streamName", streamName);
        info.addProperty("ingestionAddress", ingest);
        info.addProperty("backupIngestionAddress", ingest + "?backup=1");
        outCdn.add("ingestionInfo", info);
        stream.add("cdn", outCdn);
        JsonObject details = new JsonObject();
        details.addProperty("isReusable", true);
        stream.add("contentDetails", details);
        State state = state(store);
        synchronized (state) {
            state.streams.put(stream.get("id").getAsString(), stream);
            return Backend.json(200, parts(withStatus(state, stream), part));
        }
    }

    /** GET liveStreams?part=...&id=a,b (or mine=true): the streams asked for, each with its status now. */
    private MockResponse listStreams(Req req, Store store) {
        String part = req.query("part");
        if (isEmpty(part)) return missingPart("youtube.liveStream");
        State state = state(store);
        synchronized (state) {
            for (JsonObject stream : state.streams.values()) withStatus(state, stream);
            return Backend.json(200, list("youtube#liveStreamListResponse", select(state.streams, req.query("id"), part)));
        }
    }

    /** A stream is "active" while an ingest takes it, "inactive" once it has stopped, "ready" before. */
    private static JsonObject withStatus(State state, JsonObject stream) {
        String id = stream.get("id").getAsString();
        boolean active = state.publishing.contains(id);
        JsonObject status = new JsonObject();
        status.addProperty("streamStatus", active ? "active" : state.everPublished.contains(id) ? "inactive" : "ready");
        JsonObject health = new JsonObject();
        health.addProperty("status", active ? "good" : "noData");
        status.add("healthStatus", health);
        stream.add("status", status);
        return stream;
    }

    // ------------------------------------------------------------------------------------- ingests

    /** POST (start) / DELETE (stop) outside/a.rtmp.youtube.com/live2/{streamName}: the stream with that key. */
    private MockResponse youtubeIngest(Req req, Store store) {
        String key = req.path.substring(YOUTUBE_INGEST.length());
        State state = state(store);
        synchronized (state) {
            JsonObject stream = null;
            for (JsonObject s : state.streams.values()) {
                JsonObject info = s.getAsJsonObject("cdn").getAsJsonObject("ingestionInfo");
                if (key.equals(Store.str(info, "streamName"))) stream = s;
            }
            if (stream == null) return Backend.error(404, "No stream has the key " + key);
            String id = stream.get("id").getAsString();
            if (req.method.equals("POST")) {
                state.publishing.add(id);
                state.everPublished.add(id);
            } else if (req.method.equals("DELETE")) {
                state.publishing.remove(id);
            } else {
                return Backend.error(405, "Method not allowed");
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("stream", id);
            answer.addProperty("publishing", state.publishing.contains(id));
            return Backend.json(200, answer);
        }
    }

    /** POST (start) / DELETE (stop) outside/live-api-s.facebook.com/rtmp/{key}: a Facebook live video's key. */
    private MockResponse facebookIngest(Req req, Store store) {
        String key = req.path.substring(FACEBOOK_INGEST.length());
        // A key passes when it only matches the pattern; it is never checked against the keys that
        // were issued. Real Facebook ingests refuse unknown stream keys. Starting an unknown key
        // twice, or stopping a key that never started, succeeds here and only updates
        // facebookPublishing.
        if (!FACEBOOK_KEY.matcher(key).matches()) return Backend.error(404, "Invalid stream key " + key);
        State state = state(store);
        synchronized (state) {
            if (req.method.equals("POST")) {
                state.facebookPublishing.add(key);
            } else if (req.method.equals("DELETE")) {
                state.facebookPublishing.remove(key);
            } else {
                return Backend.error(405, "Method not allowed");
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("key", key);
            answer.addProperty("publishing", state.facebookPublishing.contains(key));
            return Backend.json(200, answer);
        }
    }

    // ------------------------------------------------------------------------------------- helpers

    private static boolean authorized(Req req) {
        return !isEmpty(req.token());
    }

    private static String lifeCycle(JsonObject broadcast) {
        return broadcast.getAsJsonObject("status").get("lifeCycleStatus").getAsString();
    }

    private static void setLifeCycle(JsonObject broadcast, String lifeCycle) {
        broadcast.getAsJsonObject("status").addProperty("lifeCycleStatus", lifeCycle);
    }

    /** The resources with the ids asked for (all of them when no id is given), in the parts asked for. */
    private static List<JsonObject> select(Map<String, JsonObject> resources, String ids, String part) {
        List<JsonObject> items = new ArrayList<>();
        // The mine, broadcastStatus, maxResults and pageToken parameters are not read. With no id,
        // every stored resource is returned, including ones that mine=true would not limit away,
        // and all of them come in one page. The real API pages its answers.
        if (ids == null) {
            for (JsonObject resource : resources.values()) items.add(parts(resource, part));
        } else {
            for (String id : ids.split(",")) {
                JsonObject resource = resources.get(id.trim());
                if (resource != null) items.add(parts(resource, part));
            }
        }
        return items;
    }

    /** A copy with kind, id and the named parts only, as the API answers. */
    private static JsonObject parts(JsonObject resource, String part) {
        JsonObject out = new JsonObject();
        out.add("kind", resource.get("kind"));
        out.add("id", resource.get("id"));
        for (String name : part.split(",")) {
            JsonElement value = resource.get(name.trim());
            if (value != null) out.add(name.trim(), value.deepCopy());
        }
        return out;
    }

    private static JsonObject list(String kind, List<JsonObject> items) {
        JsonObject answer = new JsonObject();
        answer.addProperty("kind", kind);
        JsonObject pageInfo = new JsonObject();
        // totalResults and resultsPerPage are both the full item count, and no nextPageToken is
        // ever given. A caller that follows pages therefore stops after the first answer, which
        // differs from the real API when there are many resources.
        pageInfo.addProperty("totalResults", items.size());
        pageInfo.addProperty("resultsPerPage", items.size());
        answer.add("pageInfo", pageInfo);
        JsonArray array = new JsonArray();
        for (JsonObject item : items) array.add(item);
        answer.add("items", array);
        return answer;
    }

    private static JsonObject object(JsonObject parent, String key) {
        JsonElement e = parent.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private static boolean validStartTime(String text) {
        Matcher m = START_TIME.matcher(text);
        if (!m.matches()) return false;
        int month = Integer.parseInt(m.group(2));
        int day = Integer.parseInt(m.group(3));
        int hour = Integer.parseInt(m.group(4));
        int minute = Integer.parseInt(m.group(5));
        int second = Integer.parseInt(m.group(6));
        // Day is checked only against 31 and not against the month, so 2021-2-30T10:00:00Z passes
        // here. The offset group is matched but never range-checked, so +99:99 is accepted as
        // well.
        return month >= 1 && month <= 12 && day >= 1 && day <= 31 && hour <= 23 && minute <= 59 && second <= 59;
    }

    /** An error as the YouTube Data API writes it, which the app reads error.errors[].reason of. */
    private static MockResponse youtubeError(int code, String domain, String reason, String message) {
        JsonObject detail = new JsonObject();
        detail.addProperty("message", message);
        detail.addProperty("domain", domain);
        detail.addProperty("reason", reason);
        JsonArray errors = new JsonArray();
        errors.add(detail);
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        error.add("errors", errors);
        JsonObject body = new JsonObject();
        body.add("error", error);
        return Backend.json(code, body);
    }

    private static MockResponse unauthorized() {
        return youtubeError(401, "global", "required",
                "Request is missing required authentication credential. Expected OAuth 2 access token.");
    }

    private static MockResponse missingPart(String domain) {
        return youtubeError(400, domain, "required", "No filter selected. Expected one of: part");
    }

    private static MockResponse broadcastNotFound() {
        return youtubeError(404, "youtube.liveBroadcast", "liveBroadcastNotFound", "Broadcast not found");
    }

    private static MockResponse oauthError(int code, String error, String description) {
        JsonObject body = new JsonObject();
        body.addProperty("error", error);
        body.addProperty("error_description", description);
        return Backend.json(code, body);
    }

    private static MockResponse page(int code, String text) {
        return new MockResponse().setResponseCode(code)
                .setHeader("Content-Type", "text/html; charset=utf-8")
                .setBody("<!DOCTYPE html><html><body><p>" + text + "</p></body></html>");
    }

    private static String param(Req req, Map<String, String> form, String name) {
        String value = req.query(name);
        return value != null ? value : form.get(name);
    }

    private static String now() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }

    private static String random(String alphabet, int length) {
        StringBuilder out = new StringBuilder(length);
        for (int i = 0; i < length; i++) out.append(alphabet.charAt(RANDOM.nextInt(alphabet.length())));
        return out.toString();
    }

    private static String encode(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }
}
