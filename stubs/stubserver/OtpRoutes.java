// Replacement for the SendOTP (MSG91) server that com.msg91.sendotpandroid.library calls (not the real service, no
// SMS is sent) and for the app's REST backend paths of the sign-up jobs beyond AccountRoutes' (not the real server):
// e-mail codes, Google/Facebook sign-in and sign-up, the avatar upload and the e-mail activation link.
//
// SendOTP: GET api/sendotp.php?authkey&mobile&otp[&message&sender&otp_expiry&otp_length] keeps the code for the number
// and "texts" it (the text goes to the outbox, see outbox()); api/verifyRequestOTP.php?authkey&mobile&otp checks a
// code; api/retryotp.php?authkey&mobile&retrytype sends the waiting code again ("voice" or "text"). Answers are the
// service's {"type": "success"|"error", "message": ...}; the auth key must be present but is not checked.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

/**
 * Each handler keeps its state in named areas of the shared Store, so later requests, tests and
 * the static readers see it: "otp.pending" holds one code per number from sendOtp, which verifyOtp
 * and retryOtp then look up; "otp.outbox" collects every message that send records, copied out by
 * outbox() and lastMessageTo(); "otp.avatars" keeps the uploaded bytes that upload() serves back;
 * "otp.activations" maps each mailed token to an account id until activate() removes it, so a link
 * works once. A code is dropped when it is verified or found expired, so retry and verify for a
 * number only succeed after a fresh sendotp.php call.
 */
public final class OtpRoutes implements Routes {
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String DEFAULT_MESSAGE = "Your verification code is ##OTP##.";
    private static final long DEFAULT_EXPIRY_MINUTES = 1440;

    /** Request fields of api/v2/social_login copied onto a new account, under the account's own keys. */
    private static final String[][] SOCIAL_FIELDS = {
            {"first_name", "firstName"}, {"last_name", "lastName"}, {"email", "email"}, {"username", "username"},
            {"phone", "phone"}, {"country_code", "country_code"}, {"country_name", "country_name"},
            {"device_type", "device_type"}, {"searchable_email", "searchableEmail"},
            {"searchable_phone", "searchablePhone"}, {"viewable_profile", "viewableProfile"},
            {"viewable_connections", "viewableConnections"}, {"viewable_email", "viewableEmail"},
            {"viewable_phone", "viewablePhone"}, {"email_verified", "email_verified"},
            {"account_type", "account_type"}};

    @Override
    public MockResponse handle(Req req, Store store) {
        if (req.is("GET", "api/sendotp.php")) return sendOtp(req, store);
        if (req.is("GET", "api/verifyRequestOTP.php")) return verifyOtp(req, store);
        if (req.is("GET", "api/retryotp.php")) return retryOtp(req, store);
        if (req.is("POST", "api/v2/emailverify")) return emailVerify(req, store);
        if (req.is("POST", "api/v2/social_login")) return socialLogin(req, store);
        if (req.is("POST", "api/v2/avatar")) return avatar(req, store);
        if (req.matches("GET", "uploads/avatar/*")) return upload(store, req.segment(2));
        if (req.is("POST", "api/v2/users/resendactivation")) return resendActivation(req, store);
        if (req.matches("GET", "api/v2/users/activate/*")) return activate(req, store);
        return null;
    }

    // ---------------------------------------------------------------------------------------- outbox

    /**
     * Everything this server "sent", oldest first: {channel: "sms"|"voice"|"email", to, from, body, time}. What a
     * user would read on the phone or in the mailbox.
     */
    public static List<JsonObject> outbox(Store store) {
        List<JsonObject> outbox = store.area("otp.outbox", ArrayList::new);
        synchronized (outbox) {
            return new ArrayList<>(outbox);
        }
    }

    /** The text of the last message sent to the number (digits, as SendOTP got it) or address, or null. */
    public static String lastMessageTo(Store store, String to) {
        List<JsonObject> sent = outbox(store);
        for (int i = sent.size() - 1; i >= 0; i--) {
            if (to.equalsIgnoreCase(Store.str(sent.get(i), "to"))) return Store.str(sent.get(i), "body");
        }
        return null;
    }

    private static void send(Store store, String channel, String to, String from, String body) {
        JsonObject message = new JsonObject();
        message.addProperty("channel", channel);
        message.addProperty("to", to);
        message.addProperty("from", from);
        message.addProperty("body", body);
        message.addProperty("time", System.currentTimeMillis());
        List<JsonObject> outbox = store.area("otp.outbox", ArrayList::new);
        synchronized (outbox) {
            outbox.add(message);
        }
    }

    // ---------------------------------------------------------------------------------------- SendOTP

    /** A code waiting to be checked for one number. */
    private static final class Pending {
        final String otp;
        final String sender;
        final String text;
        final long expiresAt;

        Pending(String otp, String sender, String text, long expiresAt) {
            this.otp = otp;
            this.sender = sender;
            this.text = text;
            this.expiresAt = expiresAt;
        }
    }

    private static Map<String, Pending> pending(Store store) {
        return store.area("otp.pending", HashMap::new);
    }

    private MockResponse sendOtp(Req req, Store store) {
        if (isEmpty(req.query("authkey"))) return sendOtpAnswer(false, "Authentication failure");
        String mobile = req.query("mobile");
        if (mobile == null || !mobile.matches("\\d{8,15}")) return sendOtpAnswer(false, "Mobile no. is invalid");
        String otp = req.query("otp");
        if (isEmpty(otp)) {
            int length = parseInt(req.query("otp_length"), 4);
            if (length < 4 || length > 9) return sendOtpAnswer(false, "OTP length should be between 4 and 9");
            StringBuilder code = new StringBuilder();
            for (int i = 0; i < length; i++) code.append(RANDOM.nextInt(10));
            otp = code.toString();
        } else if (!otp.matches("\\d{4,9}")) {
            return sendOtpAnswer(false, "OTP should be 4 to 9 digits");
        }
        String message = isEmpty(req.query("message")) ? DEFAULT_MESSAGE : req.query("message");
        if (!message.contains("##OTP##")) return sendOtpAnswer(false, "Message doesn't contain ##OTP##");
        String sender = isEmpty(req.query("sender")) ? "SMSIND" : req.query("sender");
        long expiry = parseInt(req.query("otp_expiry"), (int) DEFAULT_EXPIRY_MINUTES);
        String text = message.replace("##OTP##", otp);
        Map<String, Pending> pending = pending(store);
        synchronized (pending) {
            pending.put(mobile, new Pending(otp, sender, text, System.currentTimeMillis() + expiry * 60_000L));
        }
        send(store, "sms", mobile, sender, text);
        return sendOtpAnswer(true, UUID.randomUUID().toString().replace("-", "").substring(0, 24));
    }

    private MockResponse verifyOtp(Req req, Store store) {
        if (isEmpty(req.query("authkey"))) return sendOtpAnswer(false, "Authentication failure");
        String mobile = req.query("mobile");
        String otp = req.query("otp");
        Map<String, Pending> pending = pending(store);
        synchronized (pending) {
            Pending waiting = mobile == null ? null : pending.get(mobile);
            if (waiting == null) return sendOtpAnswer(false, "mobile_not_found");
            if (waiting.expiresAt < System.currentTimeMillis()) {
                pending.remove(mobile);
                return sendOtpAnswer(false, "otp_expired");
            }
            if (!waiting.otp.equals(otp)) return sendOtpAnswer(false, "otp_not_verified");
            pending.remove(mobile);
        }
        return sendOtpAnswer(true, "number_verified_successfully");
    }

    private MockResponse retryOtp(Req req, Store store) {
        if (isEmpty(req.query("authkey"))) return sendOtpAnswer(false, "Authentication failure");
        String mobile = req.query("mobile");
        String channel = "voice".equals(req.query("retrytype")) ? "voice" : "sms";
        Pending waiting;
        Map<String, Pending> pending = pending(store);
        synchronized (pending) {
            waiting = mobile == null ? null : pending.get(mobile);
            if (waiting != null && waiting.expiresAt < System.currentTimeMillis()) {
                pending.remove(mobile);
                return sendOtpAnswer(false, "otp_expired");
            }
        }
        if (waiting == null) return sendOtpAnswer(false, "No OTP request found for this number");
        send(store, channel, mobile, waiting.sender, waiting.text);
        return sendOtpAnswer(true, "retry_otp_sent_successfully");
    }

    private static MockResponse sendOtpAnswer(boolean success, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("message", message);
        body.addProperty("type", success ? "success" : "error");
        return Backend.json(200, body);
    }

    // ---------------------------------------------------------------------------------------- REST paths

    /**
     * POST api/v2/emailverify {otp, email}: mails the code the app made to an address no account has yet. An address
     * in use answers flag false with the reason.
     */
    private MockResponse emailVerify(Req req, Store store) {
        JsonObject body = req.json();
        String email = Store.str(body, "email");
        String otp = Store.str(body, "otp");
        Map<String, String> errors = new LinkedHashMap<>();
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            errors.put("email", "The email must be a valid email address.");
        }
        if (otp == null || !otp.matches("\\d{4,9}")) errors.put("otp", "The otp field is required.");
        MockResponse invalid = Backend.invalid(errors);
        if (invalid != null) return invalid;
        JsonObject answer = new JsonObject();
        if (store.userByLogin(email) != null) {
            answer.addProperty("flag", false);
            answer.addProperty("message", "The email has already been taken.");
            return Backend.json(200, answer);
        }
        send(store, "email", email, "no-reply@sprouter", "Your Sprouter verification code is " + otp + ".");
        answer.addProperty("flag", true);
        answer.addProperty("message", "A verification code has been sent to " + email + ".");
        return Backend.json(200, answer);
    }

    /**
     * POST api/v2/social_login (the app's SocialMediaRegisterRequest): signs in the account that has the e-mail
     * address the network vouched for, or makes one with the username chosen in the app. A Facebook sign-in links
     * the Facebook network it sent (token, pages) to the account. Answers {access_token, flag "true", message}; a
     * refused sign-up (no or a taken username) answers flag "false" and no token.
     */
    private MockResponse socialLogin(Req req, Store store) {
        JsonObject body = req.json();
        String email = Store.str(body, "email");
        if (isEmpty(email)) return Backend.invalid(Map.of("email", "The email field is required."));
        JsonObject network = body.has("network") && body.get("network").isJsonObject()
                ? body.getAsJsonObject("network") : null;
        JsonObject answer = new JsonObject();
        String message = "Signed in.";
        synchronized (store) {
            JsonObject user = store.userByLogin(email);
            if (user == null) {
                String username = Store.str(body, "username");
                if (isEmpty(username) || username.contains(" ") || username.length() < 5) {
                    answer.addProperty("flag", "false");
                    answer.addProperty("message", "Username should not contain space and must be at least 5 characters.");
                    return Backend.json(200, answer);
                }
                if (store.userByLogin(username) != null) {
                    answer.addProperty("flag", "false");
                    answer.addProperty("message", "The username has already been taken.");
                    return Backend.json(200, answer);
                }
                JsonObject fields = new JsonObject();
                for (String[] field : SOCIAL_FIELDS) {
                    if (body.has(field[0]) && !body.get(field[0]).isJsonNull()) fields.add(field[1], body.get(field[0]));
                }
                String avatar = network == null ? null : Store.str(network, "avatar");
                if (!isEmpty(avatar)) fields.addProperty("avatar", avatar);
                // The network vouched for the address; the account has no password of its own.
                user = store.addUser(fields, UUID.randomUUID().toString());
                message = "Registered successfully.";
            }
            if (network != null && "facebook".equals(Store.str(network, "slug")) && !isEmpty(Store.str(network, "token"))) {
                linkNetwork(store, user, network);
            }
            answer.addProperty("access_token", store.issueToken(user));
        }
        answer.addProperty("flag", "true");
        answer.addProperty("message", message);
        return Backend.json(200, answer);
    }

    /** Adds the network to the account, or replaces the account's network of the same slug (keeping its id). */
    private static void linkNetwork(Store store, JsonObject user, JsonObject sent) {
        if (!user.has("networks") || !user.get("networks").isJsonArray()) user.add("networks", new JsonArray());
        JsonArray networks = user.getAsJsonArray("networks");
        String slug = Store.str(sent, "slug");
        JsonObject network = sent.deepCopy();
        Integer id = null;
        for (int i = 0; i < networks.size(); i++) {
            JsonObject existing = networks.get(i).getAsJsonObject();
            if (slug.equals(Store.str(existing, "slug"))) {
                id = existing.has("id") ? existing.get("id").getAsInt() : null;
                networks.remove(i);
                break;
            }
        }
        network.addProperty("id", id != null ? id : store.nextId());
        if (!network.has("is_textbox")) network.addProperty("is_textbox", false);
        network.addProperty("updated_at", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        networks.add(network);
    }

    /**
     * POST api/v2/avatar (multipart part "avatar"): the signed-in user's picture. The file is kept and served under
     * uploads/avatar/; answers the updated user.
     */
    private MockResponse avatar(Req req, Store store) {
        JsonObject me = req.user();
        if (me == null) return Backend.error(401, "Unauthenticated.");
        String fileName = req.parts().get("avatar");
        if (fileName == null) return Backend.invalid(Map.of("avatar", "The avatar field is required."));
        byte[] image = filePart(req, "avatar");
        if (image == null || image.length == 0) {
            return Backend.invalid(Map.of("avatar", "The avatar could not be read."));
        }
        String name = Store.str(me, "id") + "-" + store.nextId() + extension(fileName);
        Map<String, byte[]> uploads = store.area("otp.avatars", HashMap::new);
        synchronized (uploads) {
            uploads.put(name, image);
        }
        synchronized (store) {
            me.addProperty("avatar", req.url.newBuilder().encodedPath("/uploads/avatar/" + name).query(null).build().toString());
        }
        return Backend.json(200, Backend.item(me, store.unreadNotifications.getOrDefault(Store.str(me, "id"), 0)));
    }

    private MockResponse upload(Store store, String name) {
        Map<String, byte[]> uploads = store.area("otp.avatars", HashMap::new);
        byte[] bytes;
        synchronized (uploads) {
            bytes = uploads.get(name);
        }
        if (bytes == null) return Backend.error(404, "Not found.");
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".gif") ? "image/gif" : "image/jpeg";
        return new MockResponse().setResponseCode(200).setHeader("Content-Type", type).setBody(new Buffer().write(bytes));
    }

    /**
     * POST api/v2/users/resendactivation (body: a JSON string, the address; empty for the signed-in user's): mails
     * the activation link of the account's address. Opening the link (api/v2/users/activate/{token}) verifies it.
     */
    private MockResponse resendActivation(Req req, Store store) {
        JsonObject me = req.user();
        if (me == null) return Backend.error(401, "Unauthenticated.");
        String email = null;
        try {
            JsonElement sent = JsonParser.parseString(req.body);
            if (sent.isJsonPrimitive()) email = sent.getAsString();
        } catch (RuntimeException e) {
            email = null;
        }
        if (isEmpty(email)) email = Store.str(me, "email");
        JsonObject user = store.userByLogin(email);
        if (user == null || user != me) {
            return Backend.invalid(Map.of("email", "We can't find a user with that e-mail address."));
        }
        if (Boolean.TRUE.equals(flag(me, "email_verified"))) {
            return Backend.error(200, "The e-mail address is already verified.");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        Map<String, String> activations = store.area("otp.activations", HashMap::new);
        synchronized (activations) {
            activations.put(token, Store.str(me, "id"));
        }
        String link = req.url.newBuilder().encodedPath("/api/v2/users/activate/" + token).query(null).build().toString();
        send(store, "email", email, "no-reply@sprouter", "Activate your Sprouter e-mail address: " + link);
        return Backend.ok();
    }

    private MockResponse activate(Req req, Store store) {
        Map<String, String> activations = store.area("otp.activations", HashMap::new);
        String userId;
        synchronized (activations) {
            userId = activations.remove(req.segment(4));
        }
        JsonObject user = userId == null ? null : store.userById(userId);
        if (user == null) return page(404, "This link is not valid (any more).");
        synchronized (store) {
            user.addProperty("email_verified", true);
        }
        return page(200, "Your e-mail address is verified.");
    }

    // ---------------------------------------------------------------------------------------- helpers

    private static MockResponse page(int code, String text) {
        return new MockResponse().setResponseCode(code).setHeader("Content-Type", "text/html; charset=utf-8")
                .setBody("<!DOCTYPE html><html><body><p>" + text + "</p></body></html>");
    }

    /**
     * The bytes of a multipart file part. Req hands the body over as text, which keeps a binary file intact only when
     * it also has the body's raw bytes (a public byte[] field "bytes"); without them the file can't be read.
     */
    private static byte[] filePart(Req req, String name) {
        byte[] raw;
        try {
            Object value = Req.class.getField("bytes").get(req);
            raw = value instanceof byte[] ? (byte[]) value : null;
        } catch (ReflectiveOperationException e) {
            raw = null;
        }
        if (raw == null || req.contentType == null || !req.contentType.contains("boundary=")) return null;
        String boundaryText = req.contentType.substring(req.contentType.indexOf("boundary=") + 9).replace("\"", "");
        byte[] boundary = ("--" + boundaryText).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(raw, boundary, 0);
        while (start >= 0) {
            int partStart = start + boundary.length;
            int next = indexOf(raw, boundary, partStart);
            if (next < 0) break;
            int headersEnd = indexOf(raw, headerEnd, partStart);
            if (headersEnd > 0 && headersEnd < next) {
                String headers = new String(raw, partStart, headersEnd - partStart, StandardCharsets.ISO_8859_1);
                if (headers.contains("name=\"" + name + "\"")) {
                    int from = headersEnd + headerEnd.length;
                    int to = next - 2; // the CRLF before the boundary
                    if (to < from) return new byte[0];
                    byte[] part = new byte[to - from];
                    System.arraycopy(raw, from, part, 0, part.length);
                    return part;
                }
            }
            start = next;
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static String extension(String fileName) {
        int dot = fileName.lastIndexOf('.');
        String ext = dot < 0 ? "" : fileName.substring(dot).toLowerCase(Locale.ROOT);
        return ext.matches("\\.[a-z0-9]{1,5}") ? ext : ".jpeg";
    }

    private static Boolean flag(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonPrimitive() ? o.get(key).getAsBoolean() : null;
    }

    private static int parseInt(String value, int fallback) {
        try {
            return value == null ? fallback : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }
}
