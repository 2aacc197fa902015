// Replacement for the app's REST backend (not the real server) and for the hosted phone-verification service
// (not the real service, no SMS is sent): the paths of the main screen's jobs beyond AccountRoutes' - checking a
// new phone number, sending and checking its code, and linking a network through the backend's web flow.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import okhttp3.mockwebserver.MockResponse;

public final class NavRoutes implements Routes {
    /** Where Client sends the verification service's URL when outside_api_url points here. */
    private static final String VERIFY = "outside/verify.twilio.com/v2/Services/";
    private static final SecureRandom RANDOM = new SecureRandom();

    @Override
    public MockResponse handle(Req req, Store store) {
        if (req.is("POST", "api/v2/mobileverify")) return mobileVerify(req, store);
        if (req.matches("POST", VERIFY + "*/Verifications")) return startVerification(req, store);
        if (req.matches("POST", VERIFY + "*/VerificationCheck")) return checkVerification(req, store);
        if (req.matches("GET", "auth/native-redirect/*")) return nativeRedirect(req, store);
        if (req.matches("GET", "profile/edit") || req.matches("GET", "profile/setup")) {
            return page(200, "Your profile");
        }
        return null;
    }

    /**
     * The code that the verification service sid last sent to the number (E.164, e.g. "+12015550123") and that is
     * still waiting to be checked, or null: what the user would read in the SMS.
     */
    public static String sentCode(Store store, String sid, String to) {
        Map<String, String> pending = pending(store);
        synchronized (pending) {
            return pending.get(sid + " " + to);
        }
    }

    /** The id of the verification service this backend uses, made once per store. */
    private static String verifyServiceSid(Store store) {
        return store.area("nav.verifyServiceSid", () -> "VA" + UUID.randomUUID().toString().replace("-", ""));
    }

    /** Codes waiting to be checked, by "sid to". */
    private static Map<String, String> pending(Store store) {
        return store.area("nav.verifications", HashMap::new);
    }

    /**
     * POST api/v2/mobileverify {mobile, country_code}: whether the number is free, i.e. no other account has it
     * (accounts keep the number formatted, so digits are compared), and the sid of the verification service.
     */
    private MockResponse mobileVerify(Req req, Store store) {
        JsonObject body = req.json();
        String mobile = digits(Store.str(body, "mobile"));
        String countryCode = digits(Store.str(body, "country_code"));
        Map<String, String> errors = new LinkedHashMap<>();
        if (mobile.isEmpty()) errors.put("mobile", "The mobile field is required.");
        if (countryCode.isEmpty()) errors.put("country_code", "The country code field is required.");
        MockResponse invalid = Backend.invalid(errors);
        if (invalid != null) return invalid;
        JsonObject me = req.user();
        String number = countryCode + mobile;
        boolean taken = false;
        synchronized (store) {
            for (JsonObject user : store.users) {
                if (user != me && number.equals(digits(Store.str(user, "phone")))) {
                    taken = true;
                    break;
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("flag", !taken);
        answer.addProperty("message", taken ? "Mobile number already exist." : "Mobile number is available.");
        // The verification service that sends and checks the codes of numbers outside India.
        answer.addProperty("sid", verifyServiceSid(store));
        return Backend.json(200, answer);
    }

    /** POST .../Services/{sid}/Verifications (form To, Channel): makes a new 4-digit code for the number. */
    private MockResponse startVerification(Req req, Store store) {
        String sid = req.segment(4);
        Map<String, String> form = req.form();
        String to = form.get("To");
        if (to == null || !to.matches("\\+\\d{6,15}")) {
            return verifyError(400, 60200, "Invalid parameter: To");
        }
        String code = String.format("%04d", RANDOM.nextInt(10000));
        Map<String, String> pending = pending(store);
        synchronized (pending) {
            pending.put(sid + " " + to, code);
        }
        JsonObject verification = verification(sid, to, "pending", false);
        verification.addProperty("channel", form.getOrDefault("Channel", "sms"));
        return Backend.json(201, verification);
    }

    /**
     * POST .../Services/{sid}/VerificationCheck (form To, Code): "approved" when the code is the one sent (which is
     * then used up), "pending" otherwise; 404 when no code waits for the number.
     */
    private MockResponse checkVerification(Req req, Store store) {
        String sid = req.segment(4);
        Map<String, String> form = req.form();
        String to = form.get("To");
        String code = form.get("Code");
        Map<String, String> pending = pending(store);
        boolean approved;
        synchronized (pending) {
            String sent = pending.get(sid + " " + to);
            if (sent == null) {
                return verifyError(404, 20404, "The requested resource was not found");
            }
            approved = sent.equals(code);
            if (approved) pending.remove(sid + " " + to);
        }
        return Backend.json(200, verification(sid, to, approved ? "approved" : "pending", approved));
    }

    private static JsonObject verification(String sid, String to, String status, boolean valid) {
        JsonObject verification = new JsonObject();
        verification.addProperty("sid", "VE" + UUID.randomUUID().toString().replace("-", ""));
        verification.addProperty("service_sid", sid);
        verification.addProperty("to", to);
        verification.addProperty("status", status);
        verification.addProperty("valid", valid);
        return verification;
    }

    private static MockResponse verifyError(int status, int code, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("message", message);
        body.addProperty("status", status);
        return Backend.json(status, body);
    }

    /**
     * GET auth/native-redirect/{slug}?access_token=...: the backend's web flow that links the network {slug} to the
     * account the token names. With no outside network to ask, the account links with its own details (a local
     * account); a network already linked is marked verified again. Then, like the real flow, it sends the page to
     * profile/edit, which the app's web view reads as success.
     */
    private MockResponse nativeRedirect(Req req, Store store) {
        String slug = req.segment(2);
        String token = req.query("access_token");
        JsonObject me = token == null ? null : store.userByToken(token);
        if (me == null) return page(401, "Please sign in again.");
        synchronized (store) {
            if (!me.has("networks") || !me.get("networks").isJsonArray()) me.add("networks", new JsonArray());
            JsonObject network = null;
            for (JsonElement e : me.getAsJsonArray("networks")) {
                if (e.isJsonObject() && slug.equals(Store.str(e.getAsJsonObject(), "slug"))) {
                    network = e.getAsJsonObject();
                }
            }
            if (network == null) {
                network = new JsonObject();
                network.addProperty("id", store.nextId());
                network.addProperty("slug", slug);
                network.addProperty("username", Store.str(me, "username"));
                network.addProperty("email", Store.str(me, "email"));
                String first = Store.str(me, "firstName");
                String last = Store.str(me, "lastName");
                network.addProperty("name", ((first == null ? "" : first) + " " + (last == null ? "" : last)).trim());
                network.addProperty("provider_id", UUID.randomUUID().toString().replace("-", ""));
                network.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
                me.getAsJsonArray("networks").add(network);
            }
            network.addProperty("is_verified", true);
        }
        return new MockResponse().setResponseCode(302).setHeader("Location", "/profile/edit");
    }

    private static MockResponse page(int code, String text) {
        return new MockResponse().setResponseCode(code)
                .setHeader("Content-Type", "text/html; charset=utf-8")
                .setBody("<!DOCTYPE html><html><body><p>" + text + "</p></body></html>");
    }

    private static String digits(String s) {
        return s == null ? "" : s.replaceAll("\\D", "");
    }
}
