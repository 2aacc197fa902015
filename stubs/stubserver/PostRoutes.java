// Replacement for the app's REST backend (not the real server): posting. It keeps each user's posts (sent now,
// scheduled, drafts) as they were sent, gives each uploaded file a URL of this server (/media/{n}/{file name}; the
// file's bytes are not kept, since Req holds a body only as text), and suggests hashtags from the texts of the posts
// it holds.
//
// A post is kept as a Post: its kind (SENT, SCHEDULED or DRAFT), the times the app sent, and one Entry per content: a
// plain post has one entry for all its networks, a customized post one entry per network, each with its own text,
// media, place and time. A sent post's networks are "sent" when the user has that network linked and verified, and
// "failed" with a message otherwise (nothing here reaches the networks). Ids come from Store.nextId(); a customized
// draft's draft_id is its own id. The views (statusJson, draftJson, scheduledJson, historyJson, networksList,
// mediaList) give the JSON keys of the app's models.
//
// A scheduled post becomes a sent post once its time has come: on every request of these paths the posts of the
// signed-in user (and of the user whose posts are asked for) whose scheduled_at is not after the server's clock are
// sent, posted on their scheduled time. Drafts and scheduled posts can be edited (plain ones from multipart parts
// read by name: the media kept are the comma-separated URLs of "mediaurl", after the newly uploaded files, as the app
// puts new picks in front), posted now, scheduled and deleted; a sent post can be deleted. The post history of
// another user follows the privacy of their profile (the follows that ProfileRoutes keeps).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;

public final class PostRoutes implements Routes {
    static final String SENT = "sent";
    static final String SCHEDULED = "scheduled";
    static final String DRAFT = "draft";
    /** Lists page by ten, as the list screens advance their offset. */
    static final int PAGE = 10;
    /** At most this many hashtag suggestions. */
    private static final int MAX_TAGS = 10;
    private static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    private static final Pattern HASHTAG = Pattern.compile("#(\\w+)");

    /** One post as this backend keeps it. */
    static final class Post {
        int id;
        String kind;
        boolean customized;
        /** When the app sent it ("yyyy-MM-dd HH:mm:ss", the app's clock). */
        String postTime;
        /** For SCHEDULED: when it is to go out. */
        String scheduledAt;
        /** For SENT: when it went out. */
        String postedOn;
        final List<Entry> entries = new ArrayList<>();
    }

    /** The content of a post for some of its networks. */
    static final class Entry {
        int id;
        final List<String> networks = new ArrayList<>();
        String message = "";
        String boards = "";
        String pageId = "";
        String pageName = "";
        String latitude = "";
        String longitude = "";
        String address = "";
        final List<String> media = new ArrayList<>();
        String scheduledAt = "";
        boolean isScheduled;
        /** For a sent post: network slug to the reason it failed; networks not named here were sent. */
        final Map<String, String> failures = new LinkedHashMap<>();
    }

    /** What this group keeps in the store: each user's posts, oldest first. */
    static final class Posting {
        final Map<String, List<Post>> posts = new HashMap<>();

        synchronized List<Post> of(String userId) {
            return posts.computeIfAbsent(userId, k -> new ArrayList<>());
        }
    }

    static Posting posting(Store store) {
        return store.area("posting", Posting::new);
    }

    @Override
    public MockResponse handle(Req req, Store store) {
        if (!req.path.startsWith("api/v2/")) return null;
        boolean ours = req.is("POST", "api/v2/posts") || req.is("POST", "api/v2/schedulepost")
                || req.is("POST", "api/v2/draftpost") || req.is("POST", "api/v2/postnow")
                || req.is("POST", "api/v2/generatelink") || req.is("POST", "api/v2/customize_media")
                || req.is("POST", "api/v2/customize_post") || req.is("POST", "api/v2/customize_draft")
                || req.is("GET", "api/v2/searchtag") || req.matches("GET", "api/v2/draftpostHistory/*")
                || req.matches("DELETE", "api/v2/deletedraftpost/*")
                || req.is("POST", "api/v2/draftupdate") || req.is("POST", "api/v2/draftupdatepostnow")
                || req.is("POST", "api/v2/draftupdateschedulepost") || req.is("POST", "api/v2/scheduleupdate")
                || req.is("POST", "api/v2/scheduleupdate_postnow") || req.matches("GET", "api/v2/customize_details/*")
                || req.is("POST", "api/v2/customise_draft_post_update")
                || req.is("POST", "api/v2/customise_draft_post_now_schedule")
                || req.matches("GET", "api/v2/scheduledpostHistory/*")
                || req.matches("DELETE", "api/v2/deletescheduledpost/*")
                || req.matches("GET", "api/v2/posthistory/*") || req.matches("GET", "api/v2/userposts/*/*")
                || req.matches("DELETE", "api/v2/deletepost/*");
        if (!ours) return null;
        JsonObject me = req.user();
        if (me == null) return Backend.error(401, "Unauthenticated.");
        sendDue(store, me);
        switch (req.method + " " + req.segment(2)) {
            case "POST posts":
                return newPost(req, store, me, SENT);
            case "POST schedulepost":
                return newPost(req, store, me, SCHEDULED);
            case "POST draftpost":
                return newPost(req, store, me, DRAFT);
            case "POST postnow":
                return postNow(req, store, me);
            case "POST generatelink":
                return generateLink(req, store);
            case "POST customize_media":
                return customizeMedia(req, store);
            case "POST customize_post":
                return customizePost(req, store, me);
            case "POST customize_draft":
                return customizeDraft(req, store, me);
            case "GET searchtag":
                return searchTag(req, store);
            case "GET draftpostHistory":
                return draftList(req, store, me);
            case "POST draftupdate":
                return editPost(req, store, me, DRAFT, DRAFT);
            case "POST draftupdatepostnow":
                return editPost(req, store, me, DRAFT, SENT);
            case "POST draftupdateschedulepost":
                return editPost(req, store, me, DRAFT, SCHEDULED);
            case "POST scheduleupdate":
                return editPost(req, store, me, SCHEDULED, SCHEDULED);
            case "POST scheduleupdate_postnow":
                return editPost(req, store, me, SCHEDULED, SENT);
            case "GET customize_details":
                return customizeDetails(req, store, me);
            case "POST customise_draft_post_update":
                return customizedDraftUpdate(req, store, me);
            case "POST customise_draft_post_now_schedule":
                return customizedDraftPost(req, store, me);
            case "GET scheduledpostHistory":
                return scheduledList(req, store, me);
            case "DELETE deletescheduledpost":
                return deletePost(req, store, me, SCHEDULED);
            case "GET posthistory":
                return history(store, me, req.segment(3));
            case "GET userposts":
                return otherHistory(req, store, me);
            case "DELETE deletepost":
                return deletePost(req, store, me, SENT);
            default: // DELETE deletedraftpost/{id}
                return deleteDraft(req, store, me);
        }
    }

    // ---------------------------------------------------------------------------------------- new posts

    /**
     * A post from the new post screen (multipart: boards, message, networks, the media files, post_time, latitude,
     * longitude, address, page_id, and scheduled_at for a scheduled one).
     */
    private MockResponse newPost(Req req, Store store, JsonObject me, String kind) {
        List<Multipart.Part> parts = Multipart.parse(req);
        Map<String, String> fields = Multipart.fields(parts);
        Entry entry = new Entry();
        entry.message = nullToEmpty(fields.get("message"));
        entry.networks.addAll(splitNetworks(fields.get("networks")));
        for (Multipart.Part file : Multipart.files(parts)) {
            entry.media.add(mediaUrl(req, store, file.filename));
        }
        Map<String, String> errors = new LinkedHashMap<>();
        if (!DRAFT.equals(kind) && entry.networks.isEmpty()) {
            errors.put("networks", "Please select at least one social network.");
        }
        if (entry.message.trim().isEmpty() && entry.media.isEmpty()) {
            errors.put("message", DRAFT.equals(kind) ? "You cannot save an empty draft."
                    : "Please enter text or select media to post.");
        }
        String postTime = firstNonEmpty(fields.get("post_time"), now());
        String scheduledAt = nullToEmpty(fields.get("scheduled_at"));
        if (SCHEDULED.equals(kind)) {
            String error = checkSchedule(scheduledAt, postTime);
            if (error != null) errors.put("scheduled_at", error);
        }
        MockResponse invalid = Backend.invalid(errors);
        if (invalid != null) return invalid;

        entry.latitude = nullToEmpty(fields.get("latitude"));
        entry.longitude = nullToEmpty(fields.get("longitude"));
        entry.address = nullToEmpty(fields.get("address"));
        setTargets(store, me, entry, fields.get("boards"), fields.get("page_id"));
        entry.scheduledAt = scheduledAt;
        entry.isScheduled = SCHEDULED.equals(kind);

        Post post = new Post();
        post.kind = kind;
        post.postTime = postTime;
        post.entries.add(entry);
        if (SCHEDULED.equals(kind)) post.scheduledAt = scheduledAt;
        save(store, me, post);
        return Backend.json(200, Backend.item(statusJson(post)));
    }

    /** POST api/v2/postnow {post_id, post_time}: a scheduled post goes out now. */
    private MockResponse postNow(Req req, Store store, JsonObject me) {
        JsonObject body = req.json();
        int postId = intOf(Store.str(body, "post_id"));
        Posting posting = posting(store);
        synchronized (posting) {
            Post post = find(posting, me, postId, SCHEDULED);
            if (post == null) return Backend.error(404, "Scheduled post not found.");
            post.kind = SENT;
            post.postedOn = firstNonEmpty(Store.str(body, "post_time"), now());
            for (Entry entry : post.entries) {
                entry.isScheduled = false;
                checkNetworks(store, me, entry);
            }
        }
        return Backend.ok();
    }

    /** POST api/v2/customize_post {post: [one per network]}: the entries without a time go out now, each timed one is scheduled. */
    private MockResponse customizePost(Req req, Store store, JsonObject me) {
        return publishCustomized(store, me, array(req.json(), "post"), null);
    }

    /**
     * Publishes the entries of a customized post (the keys of PostData / DraftPostModel): those without a time go out
     * now as one sent post, each timed one becomes a scheduled post. A draft given is dropped once they are accepted.
     */
    private MockResponse publishCustomized(Store store, JsonObject me, JsonArray list, Post draft) {
        Map<String, String> errors = new LinkedHashMap<>();
        List<Entry> now = new ArrayList<>();
        List<Entry> timed = new ArrayList<>();
        String postTime = null;
        for (JsonElement e : list) {
            if (!e.isJsonObject()) continue;
            JsonObject item = e.getAsJsonObject();
            Entry entry = customizedEntry(store, me, item);
            String network = entry.networks.isEmpty() ? "post" : entry.networks.get(0);
            if (entry.networks.isEmpty()) {
                errors.put("networks", "Please select at least one social network.");
            } else if (entry.message.trim().isEmpty() && entry.media.isEmpty()) {
                errors.put(network, "Please enter text or select media to post on " + capitalized(network) + ".");
            }
            String entryTime = firstNonEmpty(Store.str(item, "post_time"), now());
            if (entry.isScheduled) {
                String error = checkSchedule(entry.scheduledAt, entryTime);
                if (error != null) errors.put(network, error);
                timed.add(entry);
            } else {
                now.add(entry);
                if (postTime == null) postTime = entryTime;
            }
        }
        if (now.isEmpty() && timed.isEmpty()) errors.put("post", "Please select at least one social network.");
        MockResponse invalid = Backend.invalid(errors);
        if (invalid != null) return invalid;

        if (draft != null) {
            Posting posting = posting(store);
            synchronized (posting) {
                if (!posting.of(me.get("id").getAsString()).remove(draft)) return Backend.error(404, "Draft not found.");
            }
        }
        Post first = null;
        if (!now.isEmpty()) {
            Post post = new Post();
            post.kind = SENT;
            post.customized = true;
            post.postTime = postTime;
            post.entries.addAll(now);
            save(store, me, post);
            first = post;
        }
        for (Entry entry : timed) {
            Post post = new Post();
            post.kind = SCHEDULED;
            post.customized = true;
            post.postTime = now();
            post.scheduledAt = entry.scheduledAt;
            post.entries.add(entry);
            save(store, me, post);
            if (first == null) first = post;
        }
        return Backend.json(200, Backend.item(statusJson(first)));
    }

    /** POST api/v2/customize_draft {draft: [one per network]}: one customized draft. */
    private MockResponse customizeDraft(Req req, Store store, JsonObject me) {
        Post post = new Post();
        post.kind = DRAFT;
        post.customized = true;
        boolean hasContent = false;
        for (JsonElement e : array(req.json(), "draft")) {
            if (!e.isJsonObject()) continue;
            Entry entry = customizedEntry(store, me, e.getAsJsonObject());
            if (post.postTime == null) post.postTime = Store.str(e.getAsJsonObject(), "post_time");
            hasContent |= !entry.message.trim().isEmpty() || !entry.media.isEmpty();
            post.entries.add(entry);
        }
        if (!hasContent) {
            Map<String, String> errors = new LinkedHashMap<>();
            errors.put("draft", "You cannot save an empty draft.");
            return Backend.invalid(errors);
        }
        if (post.postTime == null || post.postTime.isEmpty()) post.postTime = now();
        save(store, me, post);
        return Backend.json(200, Backend.item(statusJson(post)));
    }

    /** One network's part of a customized post or draft, in the keys of the app's PostData and DraftModel. */
    private static Entry customizedEntry(Store store, JsonObject me, JsonObject item) {
        Entry entry = new Entry();
        entry.networks.addAll(splitNetworks(Store.str(item, "networks")));
        entry.message = nullToEmpty(Store.str(item, "message"));
        entry.latitude = nullToEmpty(Store.str(item, "latitude"));
        entry.longitude = nullToEmpty(Store.str(item, "longitude"));
        entry.address = nullToEmpty(Store.str(item, "address"));
        for (JsonElement m : array(item, "media")) {
            String url = m.isJsonObject() ? Store.str(m.getAsJsonObject(), "media") : null;
            if (url != null && !url.isEmpty()) entry.media.add(url);
        }
        entry.scheduledAt = nullToEmpty(Store.str(item, "scheduled_at"));
        entry.isScheduled = item.has("is_scheduled") && item.get("is_scheduled").isJsonPrimitive()
                && item.get("is_scheduled").getAsBoolean();
        setTargets(store, me, entry, Store.str(item, "boards"), Store.str(item, "page_id"));
        return entry;
    }

    /**
     * The Pinterest board and the Facebook page (with its name from the user's linked Facebook; "" is the wall) are
     * kept only when the entry goes to that network.
     */
    private static void setTargets(Store store, JsonObject me, Entry entry, String boards, String pageId) {
        if (entry.networks.contains("pinterest")) entry.boards = nullToEmpty(boards);
        if (entry.networks.contains("facebook")) {
            entry.pageId = nullToEmpty(pageId);
            entry.pageName = pageName(store, me, entry.pageId);
        }
    }

    /** Gives the post and its entries ids, works out a sent post's statuses, and keeps it. */
    private static void save(Store store, JsonObject me, Post post) {
        post.id = store.nextId();
        for (Entry entry : post.entries) {
            entry.id = store.nextId();
            if (SENT.equals(post.kind)) checkNetworks(store, me, entry);
        }
        if (SENT.equals(post.kind) && post.postedOn == null) post.postedOn = post.postTime;
        Posting posting = posting(store);
        synchronized (posting) {
            posting.of(me.get("id").getAsString()).add(post);
        }
    }

    /** A network goes out when the user has it linked and verified. */
    static void checkNetworks(Store store, JsonObject me, Entry entry) {
        entry.failures.clear();
        for (String slug : entry.networks) {
            JsonObject network = linkedNetwork(store, me, slug);
            boolean verified = network != null && network.has("is_verified")
                    && network.get("is_verified").isJsonPrimitive() && network.get("is_verified").getAsBoolean();
            if (!verified) entry.failures.put(slug, capitalized(slug) + " is not connected to your account.");
        }
    }

    /** Null when scheduledAt is a time after postTime, else the reason it is not. */
    private static String checkSchedule(String scheduledAt, String postTime) {
        Date at = parse(scheduledAt);
        if (at == null) return "The scheduled at does not match the format " + TIME_FORMAT + ".";
        Date sent = parse(postTime);
        if (sent != null && !at.after(sent)) return "Scheduled date and time must be later than the current time.";
        return null;
    }

    // ---------------------------------------------------------------------------------------- media

    /** POST api/v2/customize_media (multipart: networks, media files): their URLs, with the networks sent back. */
    private MockResponse customizeMedia(Req req, Store store) {
        List<Multipart.Part> parts = Multipart.parse(req);
        List<Multipart.Part> files = Multipart.files(parts);
        if (files.isEmpty()) {
            Map<String, String> errors = new LinkedHashMap<>();
            errors.put("media", "Please select media to upload.");
            return Backend.invalid(errors);
        }
        JsonArray urls = new JsonArray();
        for (Multipart.Part file : files) {
            urls.add(mediaUrl(req, store, file.filename));
        }
        JsonObject body = new JsonObject();
        body.addProperty("networks", nullToEmpty(Multipart.fields(parts).get("networks")));
        body.add("url", urls);
        return Backend.json(200, body);
    }

    /** POST api/v2/generatelink (multipart: one image or video file): its URL. */
    private MockResponse generateLink(Req req, Store store) {
        List<Multipart.Part> files = Multipart.files(Multipart.parse(req));
        if (files.isEmpty()) {
            Map<String, String> errors = new LinkedHashMap<>();
            errors.put("image", "Please select an image or a video.");
            return Backend.invalid(errors);
        }
        JsonObject body = new JsonObject();
        body.addProperty("url", mediaUrl(req, store, files.get(0).filename));
        body.addProperty("message", "Link generated successfully.");
        return Backend.json(200, body);
    }

    /** A new URL of this server for an uploaded file, keeping the file's name (and so its type suffix). */
    private static String mediaUrl(Req req, Store store, String filename) {
        String name = filename == null || filename.isEmpty() ? "file" : filename.replaceAll("[^A-Za-z0-9._-]", "_");
        HttpUrl url = req.url.newBuilder().encodedPath("/media/" + store.nextId() + "/" + name)
                .query(null).build();
        return url.toString();
    }

    // ---------------------------------------------------------------------------------------- hashtags

    /** GET api/v2/searchtag?hashtag=x: the hashtags of stored posts that begin with x, the most used first. */
    private MockResponse searchTag(Req req, Store store) {
        String prefix = nullToEmpty(req.query("hashtag")).replace("#", "").trim().toLowerCase(Locale.ROOT);
        Map<String, Integer> counts = new HashMap<>();
        Map<String, String> spelling = new HashMap<>();
        Posting posting = posting(store);
        synchronized (posting) {
            for (List<Post> posts : posting.posts.values()) {
                for (Post post : posts) {
                    for (Entry entry : post.entries) {
                        Matcher m = HASHTAG.matcher(entry.message);
                        while (m.find()) {
                            String key = m.group(1).toLowerCase(Locale.ROOT);
                            if (!key.startsWith(prefix)) continue;
                            counts.merge(key, 1, Integer::sum);
                            spelling.putIfAbsent(key, m.group(1));
                        }
                    }
                }
            }
        }
        List<String> keys = new ArrayList<>(counts.keySet());
        keys.sort((a, b) -> counts.get(a).equals(counts.get(b)) ? a.compareTo(b) : counts.get(b) - counts.get(a));
        JsonArray tags = new JsonArray();
        for (int i = 0; i < Math.min(MAX_TAGS, keys.size()); i++) {
            tags.add("#" + spelling.get(keys.get(i)));
        }
        return Backend.json(200, Backend.item(tags));
    }

    // ---------------------------------------------------------------------------------------- drafts

    /** GET api/v2/draftpostHistory/{offset}: the user's drafts, newest first, ten from the offset. */
    private MockResponse draftList(Req req, Store store, JsonObject me) {
        int offset = Math.max(0, intOf(req.segment(3)));
        JsonArray page = new JsonArray();
        for (Post post : page(store, me, DRAFT, offset)) {
            page.add(draftJson(post));
        }
        return Backend.json(200, Backend.item(page));
    }

    /** DELETE api/v2/deletedraftpost/{id}: removes one of the user's drafts (a customized one with all its networks). */
    private MockResponse deleteDraft(Req req, Store store, JsonObject me) {
        int id = intOf(req.segment(3));
        Posting posting = posting(store);
        synchronized (posting) {
            Post post = find(posting, me, id, DRAFT);
            if (post == null) return Backend.error(404, "Draft not found.");
            posting.of(me.get("id").getAsString()).remove(post);
        }
        JsonObject body = new JsonObject();
        body.addProperty("message", "Draft deleted successfully.");
        body.addProperty("flag", true);
        return Backend.json(200, body);
    }

    // ---------------------------------------------------------------------------------------- edits

    /**
     * POST api/v2/draftupdate, draftupdatepostnow, draftupdateschedulepost, scheduleupdate, scheduleupdate_postnow
     * (multipart: boards, message, networks, the new media files, mediaurl, post_time, latitude, longitude, address,
     * page_id, post_id, and scheduled_at when it is scheduled): the user's post post_id of the kind "from" gets the
     * content sent and becomes of the kind "to" (a draft saved again, sent now, or scheduled at scheduled_at).
     */
    private MockResponse editPost(Req req, Store store, JsonObject me, String from, String to) {
        List<Multipart.Part> parts = Multipart.parse(req);
        Map<String, String> fields = Multipart.fields(parts);
        int id = intOf(fields.get("post_id"));
        Posting posting = posting(store);
        Post post = find(posting, me, id, from);
        if (post == null) return notFound(posting, me, id, from);

        Entry entry = new Entry();
        entry.message = nullToEmpty(fields.get("message"));
        entry.networks.addAll(splitNetworks(fields.get("networks")));
        for (Multipart.Part file : Multipart.files(parts)) {
            entry.media.add(mediaUrl(req, store, file.filename));
        }
        for (String url : nullToEmpty(fields.get("mediaurl")).split(",")) {
            if (!url.trim().isEmpty()) entry.media.add(url.trim());
        }
        Map<String, String> errors = new LinkedHashMap<>();
        if (!DRAFT.equals(to) && entry.networks.isEmpty()) {
            errors.put("networks", "Please select at least one social network.");
        }
        if (entry.message.trim().isEmpty() && entry.media.isEmpty()) {
            errors.put("message", DRAFT.equals(to) ? "You cannot save an empty draft."
                    : "Please enter text or select media to post.");
        }
        String postTime = firstNonEmpty(fields.get("post_time"), now());
        String scheduledAt = SCHEDULED.equals(to) ? nullToEmpty(fields.get("scheduled_at")) : "";
        if (SCHEDULED.equals(to)) {
            String error = checkSchedule(scheduledAt, postTime);
            if (error != null) errors.put("scheduled_at", error);
        }
        MockResponse invalid = Backend.invalid(errors);
        if (invalid != null) return invalid;

        entry.latitude = nullToEmpty(fields.get("latitude"));
        entry.longitude = nullToEmpty(fields.get("longitude"));
        entry.address = nullToEmpty(fields.get("address"));
        setTargets(store, me, entry, fields.get("boards"), fields.get("page_id"));
        entry.scheduledAt = scheduledAt;
        entry.isScheduled = SCHEDULED.equals(to);
        if (SENT.equals(to)) checkNetworks(store, me, entry);
        synchronized (posting) {
            // Edited while this request was read (deleted, or sent because its time came): the edit is refused.
            if (find(posting, me, id, from) != post) return notFound(posting, me, id, from);
            entry.id = post.entries.isEmpty() ? store.nextId() : post.entries.get(0).id;
            post.entries.clear();
            post.entries.add(entry);
            post.customized = false;
            post.kind = to;
            post.postTime = postTime;
            post.scheduledAt = SCHEDULED.equals(to) ? scheduledAt : null;
            post.postedOn = SENT.equals(to) ? postTime : null;
        }
        return Backend.json(200, Backend.item(statusJson(post)));
    }

    /** The answer for a post of the kind that the user does not have (any more). */
    private static MockResponse notFound(Posting posting, JsonObject me, int id, String kind) {
        if (SCHEDULED.equals(kind) && find(posting, me, id, SENT) != null) {
            return Backend.error(404, "This post has already been published.");
        }
        return Backend.error(404, DRAFT.equals(kind) ? "Draft not found."
                : SCHEDULED.equals(kind) ? "Scheduled post not found." : "Post not found.");
    }

    /** GET api/v2/customize_details/{draft_id}: the networks of one of the user's customized drafts. */
    private MockResponse customizeDetails(Req req, Store store, JsonObject me) {
        Posting posting = posting(store);
        JsonArray list;
        synchronized (posting) {
            Post post = find(posting, me, intOf(req.segment(3)), DRAFT);
            if (post == null || !post.customized) return Backend.error(404, "Draft not found.");
            list = customizeDetailsJson(post);
        }
        return Backend.json(200, Backend.item(list));
    }

    /**
     * POST api/v2/customise_draft_post_update {draft: [one per network, with the draft_id and the id of its entry]}:
     * the customized draft gets the entries sent; an entry keeps its id when it names one of the draft's entries.
     */
    private MockResponse customizedDraftUpdate(Req req, Store store, JsonObject me) {
        JsonArray list = array(req.json(), "draft");
        Posting posting = posting(store);
        Post post = find(posting, me, intOf(draftIdOf(list)), DRAFT);
        if (post == null || !post.customized) return Backend.error(404, "Draft not found.");
        List<Entry> entries = new ArrayList<>();
        boolean hasContent = false;
        String postTime = null;
        for (JsonElement e : list) {
            if (!e.isJsonObject()) continue;
            JsonObject item = e.getAsJsonObject();
            Entry entry = customizedEntry(store, me, item);
            if (postTime == null) postTime = Store.str(item, "post_time");
            hasContent |= !entry.message.trim().isEmpty() || !entry.media.isEmpty();
            entry.id = intOf(Store.str(item, "id"));
            entries.add(entry);
        }
        if (!hasContent) {
            Map<String, String> errors = new LinkedHashMap<>();
            errors.put("draft", "You cannot save an empty draft.");
            return Backend.invalid(errors);
        }
        synchronized (posting) {
            if (find(posting, me, post.id, DRAFT) != post) return Backend.error(404, "Draft not found.");
            Set<Integer> ids = new LinkedHashSet<>();
            for (Entry old : post.entries) {
                ids.add(old.id);
            }
            for (Entry entry : entries) {
                if (!ids.remove(entry.id)) entry.id = store.nextId();
            }
            post.entries.clear();
            post.entries.addAll(entries);
            post.postTime = postTime == null || postTime.isEmpty() ? now() : postTime;
        }
        return Backend.json(200, Backend.item(statusJson(post)));
    }

    /**
     * POST api/v2/customise_draft_post_now_schedule {draft: [one per network, with the draft_id]}: the customized
     * draft is published as customize_post publishes, and is no longer a draft.
     */
    private MockResponse customizedDraftPost(Req req, Store store, JsonObject me) {
        JsonArray list = array(req.json(), "draft");
        Post post = find(posting(store), me, intOf(draftIdOf(list)), DRAFT);
        if (post == null || !post.customized) return Backend.error(404, "Draft not found.");
        return publishCustomized(store, me, list, post);
    }

    /** The draft_id of the first item that has one. */
    private static String draftIdOf(JsonArray list) {
        for (JsonElement e : list) {
            if (!e.isJsonObject()) continue;
            String id = Store.str(e.getAsJsonObject(), "draft_id");
            if (id != null && !id.isEmpty()) return id;
        }
        return null;
    }

    // ---------------------------------------------------------------------------------------- lists and deletes

    /** GET api/v2/scheduledpostHistory/{offset}: the user's scheduled posts, the soonest first, ten from the offset. */
    private MockResponse scheduledList(Req req, Store store, JsonObject me) {
        List<Post> posts = sorted(store, me.get("id").getAsString(), SCHEDULED, true);
        JsonArray page = new JsonArray();
        for (Post post : slice(posts, req.segment(3))) {
            page.add(scheduledJson(post));
        }
        return Backend.json(200, Backend.item(page));
    }

    /** GET api/v2/posthistory/{offset}: the user's sent posts, the newest first, ten from the offset. */
    private MockResponse history(Store store, JsonObject user, String offset) {
        List<Post> posts = sorted(store, user.get("id").getAsString(), SENT, false);
        JsonArray page = new JsonArray();
        for (Post post : slice(posts, offset)) {
            page.add(historyJson(post));
        }
        return Backend.json(200, Backend.item(page));
    }

    /**
     * GET api/v2/userposts/{user_id}/{offset}: another user's sent posts, as posthistory gives one's own; a private
     * profile's only to its accepted followers, nobody's to a user they blocked.
     */
    private MockResponse otherHistory(Req req, Store store, JsonObject me) {
        String myId = me.get("id").getAsString();
        JsonObject user = store.userById(req.segment(3));
        if (user == null || blocked(store, user.get("id").getAsString(), myId)) {
            return Backend.error(404, "User not found.");
        }
        String userId = user.get("id").getAsString();
        boolean viewable = !user.has("viewableProfile") || !user.get("viewableProfile").isJsonPrimitive()
                || user.get("viewableProfile").getAsBoolean();
        if (!userId.equals(myId) && !viewable && !following(store, myId, userId)) {
            return Backend.error(403, "This account is private.");
        }
        sendDue(store, user);
        return history(store, user, req.segment(4));
    }

    /** DELETE api/v2/deletescheduledpost/{id} and api/v2/deletepost/{post_id}: removes one of the user's posts of the kind. */
    private MockResponse deletePost(Req req, Store store, JsonObject me, String kind) {
        int id = intOf(req.segment(3));
        Posting posting = posting(store);
        synchronized (posting) {
            Post post = find(posting, me, id, kind);
            if (post == null) return notFound(posting, me, id, kind);
            posting.of(me.get("id").getAsString()).remove(post);
        }
        JsonObject body = new JsonObject();
        body.addProperty("message", SCHEDULED.equals(kind) ? "Scheduled post deleted successfully."
                : "Post deleted successfully.");
        body.addProperty("flag", true);
        return Backend.json(200, body);
    }

    /** The user's posts of the kind, by time (scheduled_at or posted_on, then id): ascending or newest first. */
    private static List<Post> sorted(Store store, String userId, String kind, boolean ascending) {
        List<Post> out = new ArrayList<>();
        Posting posting = posting(store);
        synchronized (posting) {
            for (Post post : posting.of(userId)) {
                if (kind.equals(post.kind)) out.add(post);
            }
        }
        Comparator<Post> byTime = Comparator.comparing(
                (Post p) -> nullToEmpty(SCHEDULED.equals(kind) ? p.scheduledAt : p.postedOn)).thenComparingInt(p -> p.id);
        out.sort(ascending ? byTime : byTime.reversed());
        return out;
    }

    /** The PAGE posts from the offset (a path segment). */
    private static List<Post> slice(List<Post> posts, String offsetSegment) {
        int offset = Math.max(0, intOf(offsetSegment));
        return offset >= posts.size() ? new ArrayList<>() : posts.subList(offset, Math.min(posts.size(), offset + PAGE));
    }

    /**
     * Sends the user's scheduled posts whose time has come (scheduled_at not after the server's clock): each becomes a
     * sent post, posted on its scheduled time, its networks sent or failed as a post sent now.
     */
    static void sendDue(Store store, JsonObject user) {
        Date now = new Date();
        Posting posting = posting(store);
        synchronized (posting) {
            for (Post post : posting.of(user.get("id").getAsString())) {
                if (!SCHEDULED.equals(post.kind)) continue;
                Date at = parse(post.scheduledAt);
                if (at == null || at.after(now)) continue;
                post.kind = SENT;
                post.postedOn = post.scheduledAt;
                for (Entry entry : post.entries) {
                    entry.isScheduled = false;
                    checkNetworks(store, user, entry);
                }
            }
        }
    }

    /** Whether follower follows user with an accepted follow (ProfileRoutes' "follows", guarded by the store). */
    private static boolean following(Store store, String followerId, String userId) {
        List<JsonObject> follows = store.area("follows", ArrayList::new);
        synchronized (store) {
            for (JsonObject f : follows) {
                if (followerId.equals(Store.str(f, "follower_id")) && userId.equals(Store.str(f, "user_id"))
                        && "accepted".equals(Store.str(f, "status"))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Whether userId blocked blockedId (ProfileRoutes' "blocks"). */
    private static boolean blocked(Store store, String userId, String blockedId) {
        List<JsonObject> blocks = store.area("blocks", ArrayList::new);
        synchronized (store) {
            for (JsonObject b : blocks) {
                if (userId.equals(Store.str(b, "user_id")) && blockedId.equals(Store.str(b, "blocked_id"))) return true;
            }
        }
        return false;
    }

    // ---------------------------------------------------------------------------------------- look-ups

    /** The user's post of the kind with the id, or null. */
    static Post find(Posting posting, JsonObject me, int id, String kind) {
        synchronized (posting) {
            for (Post post : posting.of(me.get("id").getAsString())) {
                if (post.id == id && kind.equals(post.kind)) return post;
            }
        }
        return null;
    }

    /** The user's posts of the kind, newest first, PAGE of them from the offset. */
    static List<Post> page(Store store, JsonObject me, String kind, int offset) {
        List<Post> all = new ArrayList<>();
        Posting posting = posting(store);
        synchronized (posting) {
            List<Post> posts = posting.of(me.get("id").getAsString());
            for (int i = posts.size() - 1; i >= 0; i--) {
                if (kind.equals(posts.get(i).kind)) all.add(posts.get(i));
            }
        }
        return offset >= all.size() ? new ArrayList<>() : all.subList(offset, Math.min(all.size(), offset + PAGE));
    }

    private static JsonObject linkedNetwork(Store store, JsonObject me, String slug) {
        synchronized (store) {
            JsonElement networks = me.get("networks");
            if (networks == null || !networks.isJsonArray()) return null;
            for (JsonElement n : networks.getAsJsonArray()) {
                if (n.isJsonObject() && slug.equals(Store.str(n.getAsJsonObject(), "slug"))) return n.getAsJsonObject().deepCopy();
            }
        }
        return null;
    }

    /** The name of the user's Facebook page with the id; "" for the wall or a page the user has not linked. */
    private static String pageName(Store store, JsonObject me, String pageId) {
        if (pageId == null || pageId.isEmpty()) return "";
        JsonObject facebook = linkedNetwork(store, me, "facebook");
        if (facebook == null) return "";
        for (JsonElement p : array(facebook, "page")) {
            if (p.isJsonObject() && pageId.equals(Store.str(p.getAsJsonObject(), "page_id"))) {
                return nullToEmpty(Store.str(p.getAsJsonObject(), "page_name"));
            }
        }
        return "";
    }

    // ---------------------------------------------------------------------------------------- views

    /** StatusUpdateResponse: {id, message}. */
    static JsonObject statusJson(Post post) {
        JsonObject o = new JsonObject();
        o.addProperty("id", post.id);
        o.addProperty("message", message(post));
        return o;
    }

    /** DraftListResponse: one row per draft; a customized draft's draft_id is what its details are asked by. */
    static JsonObject draftJson(Post post) {
        Entry placed = post.entries.get(0);
        for (Entry entry : post.entries) {
            if (!entry.address.isEmpty()) {
                placed = entry;
                break;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", post.id);
        o.addProperty("draft_id", String.valueOf(post.id));
        o.addProperty("customized", post.customized);
        o.addProperty("message", message(post));
        o.addProperty("boards", boards(post));
        o.addProperty("address", placed.address);
        o.addProperty("latitude", placed.latitude);
        o.addProperty("longitude", placed.longitude);
        o.addProperty("page_name", pageName(post));
        o.add("networksList", networksList(post));
        o.add("mediaList", mediaList(post));
        Entry timed = null;
        for (Entry entry : post.entries) {
            if (entry.isScheduled && !entry.scheduledAt.isEmpty()) {
                timed = entry;
                break;
            }
        }
        o.addProperty("is_scheduled", timed != null);
        o.addProperty("scheduled_at", timed == null ? "" : timed.scheduledAt);
        return o;
    }

    /** ScheduledPostResponse: one row per scheduled post. */
    static JsonObject scheduledJson(Post post) {
        Entry placed = placed(post);
        JsonObject o = new JsonObject();
        o.addProperty("id", post.id);
        o.addProperty("message", message(post));
        o.addProperty("scheduled_at", nullToEmpty(post.scheduledAt));
        o.addProperty("boards", boards(post));
        o.addProperty("address", placed.address);
        o.addProperty("latitude", placed.latitude);
        o.addProperty("longitude", placed.longitude);
        o.addProperty("page_name", pageName(post));
        o.add("networksList", networksList(post));
        o.add("mediaList", mediaList(post));
        return o;
    }

    /** PostUpdateResponse: one row of a post history. */
    static JsonObject historyJson(Post post) {
        JsonObject o = new JsonObject();
        o.addProperty("id", post.id);
        o.addProperty("message", message(post));
        o.addProperty("posted_on", nullToEmpty(post.postedOn));
        o.addProperty("boards", boards(post));
        o.addProperty("address", placed(post).address);
        o.add("networksList", networksList(post));
        o.add("mediaList", mediaList(post));
        return o;
    }

    /** CustomizeEditDraftResponse items: one per network of each entry of a customized draft. */
    static JsonArray customizeDetailsJson(Post post) {
        JsonArray list = new JsonArray();
        for (Entry entry : post.entries) {
            for (String slug : entry.networks) {
                JsonObject o = new JsonObject();
                o.addProperty("id", entry.id);
                o.addProperty("networks", slug);
                o.addProperty("message", entry.message);
                o.addProperty("address", entry.address);
                o.addProperty("latitude", entry.latitude);
                o.addProperty("longitude", entry.longitude);
                o.addProperty("page_id", "facebook".equals(slug) ? entry.pageId : "");
                JsonArray media = new JsonArray();
                for (String url : entry.media) {
                    media.add(url);
                }
                o.add("mediaList", media);
                o.addProperty("is_scheduled", entry.isScheduled);
                o.addProperty("scheduled_at", entry.scheduledAt);
                list.add(o);
            }
        }
        return list;
    }

    /** The first entry that names a place, else the first entry. */
    static Entry placed(Post post) {
        for (Entry entry : post.entries) {
            if (!entry.address.isEmpty()) return entry;
        }
        return post.entries.get(0);
    }

    /** NetworkStatus items: {slug, status} ("sent", "failed" with messageError.message, or the post's kind). */
    static JsonArray networksList(Post post) {
        JsonArray list = new JsonArray();
        Set<String> seen = new LinkedHashSet<>();
        for (Entry entry : post.entries) {
            for (String slug : entry.networks) {
                if (!seen.add(slug)) continue;
                JsonObject status = new JsonObject();
                status.addProperty("slug", slug);
                if (SENT.equals(post.kind)) {
                    String failure = entry.failures.get(slug);
                    status.addProperty("status", failure == null ? "sent" : "failed");
                    if (failure != null) {
                        JsonObject error = new JsonObject();
                        error.addProperty("message", failure);
                        status.add("messageError", error);
                    }
                } else {
                    status.addProperty("status", post.kind);
                }
                list.add(status);
            }
        }
        return list;
    }

    /** Media items {media, thumbnail_url} of the first entry that has media. */
    static JsonArray mediaList(Post post) {
        JsonArray list = new JsonArray();
        for (Entry entry : post.entries) {
            if (entry.media.isEmpty()) continue;
            for (String url : entry.media) {
                JsonObject m = new JsonObject();
                m.addProperty("media", url);
                m.addProperty("thumbnail_url", url);
                list.add(m);
            }
            break;
        }
        return list;
    }

    /** The first non-empty text of the post's entries. */
    static String message(Post post) {
        for (Entry entry : post.entries) {
            if (!entry.message.trim().isEmpty()) return entry.message;
        }
        return "";
    }

    static String boards(Post post) {
        for (Entry entry : post.entries) {
            if (!entry.boards.isEmpty()) return entry.boards;
        }
        return "";
    }

    /** The Facebook page's name; "" for the wall or when Facebook is not a target. */
    static String pageName(Post post) {
        for (Entry entry : post.entries) {
            if (entry.networks.contains("facebook")) return entry.pageName;
        }
        return "";
    }

    // ---------------------------------------------------------------------------------------- helpers

    /** The multipart body, part by part in the order sent (Req.parts() keeps one value per name). */
    static final class Multipart {
        static final class Part {
            String name;
            /** Null for a text part. */
            String filename;
            String value;
        }

        static List<Part> parse(Req req) {
            List<Part> out = new ArrayList<>();
            if (req.contentType == null || !req.contentType.contains("boundary=")) return out;
            String boundary = req.contentType.substring(req.contentType.indexOf("boundary=") + 9);
            if (boundary.startsWith("\"") && boundary.endsWith("\"") && boundary.length() > 1) {
                boundary = boundary.substring(1, boundary.length() - 1);
            }
            for (String chunk : req.body.split(Pattern.quote("--" + boundary))) {
                int headerEnd = chunk.indexOf("\r\n\r\n");
                if (headerEnd < 0) continue;
                String headers = chunk.substring(0, headerEnd);
                Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
                if (!name.find()) continue;
                Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
                String value = chunk.substring(headerEnd + 4);
                if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
                Part part = new Part();
                part.name = name.group(1);
                part.filename = file.find() ? file.group(1) : null;
                part.value = value;
                out.add(part);
            }
            return out;
        }

        /** The text parts by name. */
        static Map<String, String> fields(List<Part> parts) {
            Map<String, String> out = new LinkedHashMap<>();
            for (Part part : parts) {
                if (part.filename == null) out.put(part.name, part.value);
            }
            return out;
        }

        /** The file parts, in the order sent. */
        static List<Part> files(List<Part> parts) {
            List<Part> out = new ArrayList<>();
            for (Part part : parts) {
                if (part.filename != null) out.add(part);
            }
            return out;
        }
    }

    /** The slugs of a "networks" value, comma-separated as the app sends them. */
    static List<String> splitNetworks(String networks) {
        List<String> out = new ArrayList<>();
        if (networks == null) return out;
        for (String slug : networks.split(",")) {
            String s = slug.trim().toLowerCase(Locale.ROOT);
            if (!s.isEmpty() && !out.contains(s)) out.add(s);
        }
        return out;
    }

    private static JsonArray array(JsonObject o, String key) {
        return o != null && o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }

    static String now() {
        return new SimpleDateFormat(TIME_FORMAT, Locale.US).format(new Date());
    }

    static Date parse(String time) {
        if (time == null) return null;
        SimpleDateFormat format = new SimpleDateFormat(TIME_FORMAT, Locale.US);
        format.setLenient(false);
        try {
            return format.parse(time.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    static int intOf(String text) {
        try {
            return Integer.parseInt(text == null ? "" : text.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static String capitalized(String slug) {
        if (slug.equals("linkedin")) return "LinkedIn";
        return slug.isEmpty() ? slug : Character.toUpperCase(slug.charAt(0)) + slug.substring(1);
    }

    private static String firstNonEmpty(String a, String b) {
        return a != null && !a.trim().isEmpty() ? a : b;
    }

    private static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }
}
