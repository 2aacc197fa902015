// Replacement for the app's REST backend (not the real server): the insights of the signed-in user, counted from what
// the other route groups keep in the store:
//   followers   ProfileRoutes' "follows" area: accepted relations whose user_id is the user, dated by created_at;
//   posts       PostRoutes' posts of the user: a sent post on its posted_on (else post_time) day, a scheduled post on
//               its scheduled day once that time has come (the real server publishes it then); drafts do not count;
//   views       ProfileRoutes' "profileviews" area: views of the user's profile, "web" (the web page) and "app" (the
//               profile opened in the app) as web views, "qr" as QR scans; the top five are the signed-in viewers;
//   clicks      ProfileRoutes' "socialclicks" area: taps by others on the user's linked networks (connection_id).
// POST api/v2/followers_analytics and api/v2/posts_analytics take {"date": "yyyy-MM-dd"} (the app sends today) and
// count the week (that day and the 6 before), the month (that day and the 29 before) and six months (that month and
// the 5 before) up to it; each list holds only the days or months that had something, as the app fills the gaps.
// All counts are whole numbers written as text where the app's models hold text.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.mockwebserver.MockResponse;

public final class AnalyticsRoutes implements Routes {
    private static final int TOP = 5;
    private static final DateTimeFormatter POST_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    @Override
    public MockResponse handle(Req req, Store store) {
        boolean ours = req.is("GET", "api/v2/useranalytics") || req.is("POST", "api/v2/followers_analytics")
                || req.is("POST", "api/v2/posts_analytics") || req.is("GET", "api/v2/web_analytics")
                || req.is("GET", "api/v2/socials_analytics");
        if (!ours) return null;
        JsonObject me = req.user();
        if (me == null) return Backend.error(401, "Unauthenticated.");
        String myId = Store.str(me, "id");
        synchronized (store) {
            switch (req.path) {
                case "api/v2/useranalytics":
                    return Backend.json(200, summary(store, me, myId));
                case "api/v2/followers_analytics":
                case "api/v2/posts_analytics": {
                    LocalDate day = day(Store.str(req.json(), "date"));
                    if (day == null) return Backend.invalid(Map.of("date", "The date must be a date in the form yyyy-MM-dd."));
                    return req.path.equals("api/v2/followers_analytics")
                            ? Backend.json(200, followers(store, myId, day))
                            : Backend.json(200, posts(store, myId, day));
                }
                case "api/v2/web_analytics":
                    return Backend.json(200, views(store, myId));
                default: // GET api/v2/socials_analytics
                    return Backend.json(200, socials(store, me, myId));
            }
        }
    }

    // ---------------------------------------------------------------------------------------- the summary

    /** The UserAnalytics model: web_count as text, the others as numbers. */
    private static JsonObject summary(Store store, JsonObject me, String myId) {
        JsonObject out = new JsonObject();
        out.addProperty("web_count", String.valueOf(viewsOf(store, myId, false).size()));
        out.addProperty("total_followers", followDays(store, myId).size());
        out.addProperty("total_posts", postDays(store, myId).size());
        out.addProperty("socials", totalClicks(store, me, myId));
        return out;
    }

    // ---------------------------------------------------------------------------------------- followers and posts

    /** The days ("yyyy-MM-dd") on which the user gained each follower they have now. */
    private static List<String> followDays(Store store, String myId) {
        List<String> days = new ArrayList<>();
        for (JsonObject f : ProfileRoutes.follows(store)) {
            if (!myId.equals(Store.str(f, "user_id")) || !"accepted".equals(Store.str(f, "status"))) continue;
            String at = Store.str(f, "accepted_at") != null ? Store.str(f, "accepted_at") : Store.str(f, "created_at");
            if (at != null && at.length() >= 10) days.add(at.substring(0, 10));
        }
        return days;
    }

    /** The days on which the user's posts went out. */
    private static List<String> postDays(Store store, String myId) {
        List<String> days = new ArrayList<>();
        PostRoutes.Posting posting = PostRoutes.posting(store);
        List<PostRoutes.Post> posts;
        synchronized (posting) {
            posts = new ArrayList<>(posting.of(myId));
        }
        String now = LocalDateTime.now().format(POST_TIME);
        for (PostRoutes.Post post : posts) {
            String at = null;
            if (PostRoutes.SENT.equals(post.kind)) {
                at = post.postedOn != null && !post.postedOn.isEmpty() ? post.postedOn : post.postTime;
            } else if (PostRoutes.SCHEDULED.equals(post.kind) && post.scheduledAt != null
                    && post.scheduledAt.compareTo(now) <= 0) {
                at = post.scheduledAt;
            }
            if (at != null && at.length() >= 10) days.add(at.substring(0, 10));
        }
        return days;
    }

    private static JsonObject followers(Store store, String myId, LocalDate day) {
        Ranges r = new Ranges(followDays(store, myId), day);
        JsonObject out = r.starts();
        out.addProperty("total_followers", String.valueOf(r.total));
        out.addProperty("since_yesterday", String.valueOf(r.today));
        out.add("week_followers", r.week);
        out.addProperty("total_week_followers", String.valueOf(r.weekTotal));
        out.add("month_followers", r.month);
        out.addProperty("total_month_followers", String.valueOf(r.monthTotal));
        out.add("total_six_month", r.sixMonths);
        out.addProperty("six_month_followers", String.valueOf(r.sixMonthsTotal));
        return out;
    }

    private static JsonObject posts(Store store, String myId, LocalDate day) {
        Ranges r = new Ranges(postDays(store, myId), day);
        JsonObject out = r.starts();
        out.addProperty("total_posts", String.valueOf(r.total));
        out.addProperty("since_yesterday", String.valueOf(r.today));
        out.add("week_posts", r.week);
        out.addProperty("total_week", String.valueOf(r.weekTotal));
        out.add("month_posts", r.month);
        out.addProperty("total_month_posts", String.valueOf(r.monthTotal));
        out.add("six_month_posts", r.sixMonths);
        out.addProperty("six_months_total", String.valueOf(r.sixMonthsTotal));
        return out;
    }

    /** Counts of dated events up to a day: per day of the week and month, per month of six months. */
    private static final class Ranges {
        final LocalDate weekStart;
        final LocalDate monthStart;
        final LocalDate sixMonthsStart;
        final JsonArray week = new JsonArray();
        final JsonArray month = new JsonArray();
        final JsonArray sixMonths = new JsonArray();
        int total;
        int today;
        int weekTotal;
        int monthTotal;
        int sixMonthsTotal;

        Ranges(List<String> days, LocalDate day) {
            weekStart = day.minusDays(6);
            monthStart = day.minusDays(29);
            sixMonthsStart = day.withDayOfMonth(1).minusMonths(5);
            TreeMap<LocalDate, Integer> perDay = new TreeMap<>();
            TreeMap<YearMonth, Integer> perMonth = new TreeMap<>();
            for (String d : days) {
                LocalDate date = AnalyticsRoutes.day(d);
                if (date == null || date.isAfter(day)) continue;
                total++;
                if (date.equals(day)) today++;
                if (!date.isBefore(monthStart)) perDay.merge(date, 1, Integer::sum);
                if (!date.isBefore(sixMonthsStart)) perMonth.merge(YearMonth.from(date), 1, Integer::sum);
            }
            for (Map.Entry<LocalDate, Integer> e : perDay.entrySet()) {
                month.add(count("date", e.getKey().toString(), e.getValue()));
                monthTotal += e.getValue();
                if (!e.getKey().isBefore(weekStart)) {
                    week.add(count("date", e.getKey().toString(), e.getValue()));
                    weekTotal += e.getValue();
                }
            }
            for (Map.Entry<YearMonth, Integer> e : perMonth.entrySet()) {
                sixMonths.add(count("month", e.getKey().toString(), e.getValue()));
                sixMonthsTotal += e.getValue();
            }
        }

        private static JsonObject count(String key, String value, int count) {
            JsonObject o = new JsonObject();
            o.addProperty(key, value);
            o.addProperty("count", String.valueOf(count));
            return o;
        }

        /** The three start dates as StartDate objects ({"date": "yyyy-MM-dd"}). */
        JsonObject starts() {
            JsonObject out = new JsonObject();
            out.add("start_week_date", start(weekStart));
            out.add("start_month_date", start(monthStart));
            out.add("start_six_month_date", start(sixMonthsStart));
            return out;
        }

        private static JsonObject start(LocalDate date) {
            JsonObject o = new JsonObject();
            o.addProperty("date", date.toString());
            return o;
        }
    }

    // ---------------------------------------------------------------------------------------- views

    /** The views of the user's profile by others: QR scans (qr) or the others (web page and in-app). */
    private static List<JsonObject> viewsOf(Store store, String myId, boolean qr) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : ProfileRoutes.profileViews(store)) {
            if (!myId.equals(Store.str(v, "user_id")) || myId.equals(Store.str(v, "viewer_id"))) continue;
            if (qr == "qr".equals(Store.str(v, "source"))) out.add(v);
        }
        return out;
    }

    private static JsonObject views(Store store, String myId) {
        List<JsonObject> web = viewsOf(store, myId, false);
        List<JsonObject> qr = viewsOf(store, myId, true);
        JsonObject out = new JsonObject();
        out.addProperty("web_count", String.valueOf(web.size()));
        out.addProperty("qrcode_count", String.valueOf(qr.size()));
        out.add("top_views_web", top(store, myId, web, "web_view_count"));
        out.add("top_qrcode_scan", top(store, myId, qr, "qrscan_count"));
        return out;
    }

    /**
     * The five signed-in viewers with the most views (of equal counts, the one who viewed last first), in the
     * TopUsersWeb / TopUsersQRScan form; countKey names the count.
     */
    private static JsonArray top(Store store, String myId, List<JsonObject> views, String countKey) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        Map<String, String> last = new HashMap<>();
        for (JsonObject v : views) {
            String viewer = Store.str(v, "viewer_id");
            if (viewer == null || viewer.equals(myId) || store.userById(viewer) == null) continue;
            counts.merge(viewer, 1, Integer::sum);
            String at = Store.str(v, "created_at");
            if (at != null && (last.get(viewer) == null || at.compareTo(last.get(viewer)) > 0)) last.put(viewer, at);
        }
        List<String> viewers = new ArrayList<>(counts.keySet());
        viewers.sort(Comparator.comparing((String id) -> -counts.get(id))
                .thenComparing(id -> last.getOrDefault(id, ""), Comparator.reverseOrder()));
        JsonArray out = new JsonArray();
        for (String id : viewers.subList(0, Math.min(TOP, viewers.size()))) {
            JsonObject user = store.userById(id);
            JsonObject row = new JsonObject();
            row.addProperty("uuid", id);
            row.addProperty("first_name", nullToEmpty(Store.str(user, "firstName")));
            row.addProperty("last_name", nullToEmpty(Store.str(user, "lastName")));
            row.addProperty("avatar", nullToEmpty(Store.str(user, "avatar")));
            row.addProperty("verified_user", verified(user) ? "1" : "0");
            row.addProperty(countKey, String.valueOf(counts.get(id)));
            out.add(row);
        }
        return out;
    }

    private static boolean verified(JsonObject user) {
        JsonElement e = user.get("verified_user");
        if (e == null || e.isJsonNull()) return false;
        try {
            return e.getAsBoolean();
        } catch (RuntimeException ex) {
            return "1".equals(e.getAsString()) || "true".equalsIgnoreCase(e.getAsString());
        }
    }

    // ---------------------------------------------------------------------------------------- clicks

    /** Per linked network (by its id): the taps by others recorded for it. */
    private static Map<String, Integer> clicksPerNetwork(Store store, String myId) {
        Map<String, Integer> clicks = new HashMap<>();
        for (JsonObject c : ProfileRoutes.socialClicks(store)) {
            if (myId.equals(Store.str(c, "owner_id")) && Store.str(c, "connection_id") != null) {
                clicks.merge(Store.str(c, "connection_id"), 1, Integer::sum);
            }
        }
        return clicks;
    }

    private static List<JsonObject> networks(JsonObject me) {
        List<JsonObject> out = new ArrayList<>();
        JsonElement networks = me.get("networks");
        if (networks == null || !networks.isJsonArray()) return out;
        for (JsonElement n : networks.getAsJsonArray()) {
            if (n.isJsonObject() && n.getAsJsonObject().has("id")) out.add(n.getAsJsonObject());
        }
        return out;
    }

    /** The taps on the networks the user has linked now. */
    private static int totalClicks(Store store, JsonObject me, String myId) {
        Map<String, Integer> clicks = clicksPerNetwork(store, myId);
        int total = 0;
        for (JsonObject n : networks(me)) total += clicks.getOrDefault(Store.str(n, "id"), 0);
        return total;
    }

    /**
     * The SocialAnalytics model: every linked network with its taps and its share of all taps (percent, one decimal
     * at most, without "%"), most tapped first (networks with as many taps keep the user's order).
     */
    private static JsonObject socials(Store store, JsonObject me, String myId) {
        Map<String, Integer> clicks = clicksPerNetwork(store, myId);
        List<JsonObject> networks = networks(me);
        int total = 0;
        for (JsonObject n : networks) total += clicks.getOrDefault(Store.str(n, "id"), 0);
        networks.sort(Comparator.comparing((JsonObject n) -> -clicks.getOrDefault(Store.str(n, "id"), 0)));
        JsonArray rows = new JsonArray();
        for (JsonObject n : networks) {
            int count = clicks.getOrDefault(Store.str(n, "id"), 0);
            JsonObject row = new JsonObject();
            row.addProperty("slug", nullToEmpty(Store.str(n, "slug")));
            row.addProperty("name", nullToEmpty(Store.str(n, "name")));
            row.addProperty("username", nullToEmpty(Store.str(n, "username")));
            row.addProperty("avatar", nullToEmpty(Store.str(n, "avatar")));
            row.addProperty("clicks", String.valueOf(count));
            row.addProperty("percentage", percent(count, total));
            rows.add(row);
        }
        JsonObject out = new JsonObject();
        out.add("social_clicks", rows);
        out.addProperty("total_clicks", String.valueOf(total));
        return out;
    }

    private static String percent(int part, int total) {
        if (total == 0) return "0";
        String text = String.format(Locale.US, "%.1f", part * 100.0 / total);
        return text.endsWith(".0") ? text.substring(0, text.length() - 2) : text;
    }

    // ---------------------------------------------------------------------------------------- helpers

    /** The day at the start of a date or time text ("yyyy-MM-dd..."), or null. */
    static LocalDate day(String text) {
        if (text == null || text.trim().length() < 10) return null;
        try {
            return LocalDate.parse(text.trim().substring(0, 10));
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    private static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }
}
