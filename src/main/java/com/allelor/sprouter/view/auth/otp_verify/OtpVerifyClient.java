package com.allelor.sprouter.view.auth.otp_verify;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.allelor.sprouter.R;

import java.io.IOException;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Client of the phone verification service that sends and checks the sign-up codes of numbers
 * outside India. The backend's api/v2/mobileverify answer names the service (its sid); the
 * service itself is reached at the verify_url setting:
 * POST {verify_url}Services/{sid}/Verifications (To, Channel) sends a code to the number and
 * answers status "pending"; POST {verify_url}Services/{sid}/VerificationCheck (To, Code) answers
 * status "approved" when the code is right. Results are delivered on the main thread.
 */
@Singleton
public class OtpVerifyClient {

    /**
     * onResult: the service answered (true: code sent / code right). onFailure: no usable answer.
     */
    public interface Listener {
        void onResult(boolean success);

        void onFailure(String reason);
    }

    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String baseUrl;

    @Inject
    public OtpVerifyClient(Application app) {
        String url = app.getString(R.string.verify_url);
        baseUrl = url.endsWith("/") ? url : url + "/";
    }

    /**
     * Sends a new code by SMS to phoneNumber (any formatting; sent as +digits).
     */
    public void startVerification(String sid, String phoneNumber, Listener listener) {
        if (sid == null || phoneNumber == null) {
            fail(listener, "No verification service for this number");
            return;
        }
        FormBody body = new FormBody.Builder()
                .add("To", toE164(phoneNumber))
                .add("Channel", "sms")
                .build();
        post("Services/" + sid + "/Verifications", body, listener, "pending");
    }

    /**
     * Checks the code the user typed for phoneNumber.
     */
    public void checkVerification(String sid, String phoneNumber, String code, Listener listener) {
        if (sid == null || phoneNumber == null || code == null) {
            fail(listener, "No verification service for this number");
            return;
        }
        FormBody body = new FormBody.Builder()
                .add("To", toE164(phoneNumber))
                .add("Code", code)
                .build();
        post("Services/" + sid + "/VerificationCheck", body, listener, "approved");
    }

    private void post(String path, FormBody body, Listener listener, String expectedStatus) {
        Request request = new Request.Builder().url(baseUrl + path).post(body).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(listener, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody responseBody = response.body()) {
                    String text = responseBody == null ? "" : responseBody.string();
                    if (response.code() == 404) {
                        // No code is waiting for this number (never sent, already used or expired).
                        deliver(listener, false);
                    } else if (!response.isSuccessful()) {
                        fail(listener, "HTTP " + response.code());
                    } else {
                        String status = new JSONObject(text).optString("status");
                        deliver(listener, expectedStatus.equals(status));
                    }
                } catch (IOException | JSONException e) {
                    fail(listener, e.getMessage());
                }
            }
        });
    }

    private void deliver(Listener listener, boolean success) {
        mainHandler.post(() -> listener.onResult(success));
    }

    private void fail(Listener listener, String reason) {
        mainHandler.post(() -> listener.onFailure(reason));
    }

    private static String toE164(String phoneNumber) {
        return "+" + phoneNumber.replaceAll("\\D", "");
    }
}
