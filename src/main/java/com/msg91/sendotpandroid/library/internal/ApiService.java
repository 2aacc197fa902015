/*
 * Builds GET URLs for three OTP endpoints (send, verify and retry) from a SendOTPConfig and
 * returns the raw response body. Each builder uses the scheme chosen in the constructor and the
 * base URL as an unencoded authority, adds query parameters, and passes the URL to httpGet.
 * httpGet opens the connection through openConnection, which follows redirects by hand, and reads
 * the body with readStream only on status 200. Any other status or any exception yields null, and
 * the reflection helpers likewise return null instead of throwing.
 */
package com.msg91.sendotpandroid.library.internal;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.msg91.sendotpandroid.library.SendOTPConfig;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;

public class ApiService {
    private static final String TAG = "ApiService";
    Context context;
    /**
     * https unless the constructor receives false.
     */
    private String scheme = "https";
    private String baseUrl;

    public ApiService(Context context, String baseUrl, Boolean webProtocol) {
        this.context = context;
        this.baseUrl = baseUrl;
        // A null Boolean here throws NullPointerException on unboxing.
        if (!webProtocol) scheme = "http";
    }


    public static String httpGet(String url) {
        String response = null;
        try {
            HttpURLConnection urlCon = openConnection(url);
            if (urlCon.getResponseCode() == HttpURLConnection.HTTP_OK) { //httpStatusCode=200
                InputStream in = urlCon.getInputStream();
                response = readStream(in);
            } else {
                response = null;
            }
            urlCon.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }

    private static HttpURLConnection openConnection(String url) throws IOException {
        HttpURLConnection conn = null;
        boolean isRedirect;
        // getResponseCode sends the request; on 301, 302 or 303 the Location target is tried next.
        // setInstanceFollowRedirects does not cross between http and https, which this loop does.
        // A redirect without Location makes new URL(null) throw, and httpGet turns that into null.
        while (true) {
            isRedirect = false;
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setInstanceFollowRedirects(true);
            conn.setRequestMethod("GET");
            int status = conn.getResponseCode();
            if (status == HttpURLConnection.HTTP_MOVED_TEMP
                    || status == HttpURLConnection.HTTP_MOVED_PERM
                    || status == HttpURLConnection.HTTP_SEE_OTHER)
                isRedirect = true;
            if (isRedirect) {
                String newUrl = conn.getHeaderField("Location");
                conn.disconnect();
                url = newUrl;
            } else {
                break;
            }
        }
        // The returned connection has already sent its request; the caller disconnects it.
        return conn;
    }


    private static String readStream(InputStream in) {
        StringBuilder sb = new StringBuilder();
        BufferedReader reader = null;

        try {
            // Uses the platform default charset and drops line breaks, so a body of lines a and b
            // comes back as ab; on a read error the text read so far is returned.
            reader = new BufferedReader(new InputStreamReader(in));
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return sb.toString();
    }

    private static Class getClass(String name) {
        try {
            return Class
                    .forName(name);
        } catch (ClassNotFoundException e) {
            return null; // it does not exist
        }
    }

    private static Method getMethod(Class classObject, String methodName, Class... parameterTypes) {
        try {
            return classObject.getMethod(methodName, parameterTypes);
        } catch (NoSuchMethodException e) {
            return null; // it does not exist
        }
    }

    private static Object invokeMethod(Method method, Object instance, Object... args) {
        try {
            return method.invoke(instance, args);
        } catch (IllegalAccessException | InvocationTargetException e) {
            return null; // it can't be invoked
        }
    }

    private String getResponse(String url) {
        return httpGet(url);
    }

    private String getConcatString(String a, String b) {
        return a + b;
    }

    public String generateRequest(SendOTPConfig config, String authKey, String reqId,
                                  String applicationId) {
        Uri.Builder builder = new Uri.Builder();
        // encodedAuthority inserts baseUrl as given, so it may carry a port but must already be
        // escaped; the two appendPath calls yield /api/sendotp.php.
        builder.scheme(scheme)
                .encodedAuthority(baseUrl)
                .appendPath("api")
                .appendPath("sendotp.php");
        // appendQueryParameter encodes each value. Optional fields are sent only when non-null,
        // and unicode=1 only when getUnicode is true.
        builder.appendQueryParameter("authkey", authKey);
        builder.appendQueryParameter("mobile", config.getMobileNo());
        if (config.getmessage() != null) {
            builder.appendQueryParameter("message", config.getmessage());
        }
        if (config.getsender() != null) {
            builder.appendQueryParameter("sender", config.getsender());
        }
        if (config.getotp() != null) {
            builder.appendQueryParameter("otp", config.getotp());
        }
        if (config.getotpexpiry() != null) {
            builder.appendQueryParameter("otp_expiry", config.getotpexpiry());
        }
        if (config.getotplength() != null) {
            builder.appendQueryParameter("otp_length", config.getotplength());
        }
        if (config.getverifyWithoutOtpType() != null) {
            builder.appendQueryParameter("invisible", config.getverifyWithoutOtpType());
        }
        if (config.getIp() != null) {
            builder.appendQueryParameter("userip", config.getIp());
        }
        if (config.getUnicode()) {
            builder.appendQueryParameter("unicode", "1");
        }
        String myUrl = builder.build().toString();
        // the full URL carries the auth key, so only the path is logged
        Log.i(TAG, "generateRequest: " + builder.build().getPath());
        return getResponse(myUrl);
    }

    public String verifyRequest(SendOTPConfig config, String otpVal, String reqId,
                                String applicationId, String requestParams) {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme(scheme)
                .encodedAuthority(baseUrl)
                .appendPath("api")
                .appendPath("verifyRequestOTP.php");
        // The authkey parameter is filled from reqId here; only it, the OTP and the mobile number
        // are sent.
        builder.appendQueryParameter("authkey", reqId);
        builder.appendQueryParameter("otp", otpVal);
        builder.appendQueryParameter("mobile", config.getMobileNo());
        String myUrl = builder.build().toString();
        return getResponse(myUrl);
    }

    public String resendRequest(SendOTPConfig config, String retryType, String reqId,
                                String applicationId, String requestParams) {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme(scheme)
                .encodedAuthority(baseUrl)
                .appendPath("api")
                .appendPath("retryotp.php");
        // As in verifyRequest, authkey comes from reqId. retrytype is added only when given, and
        // mobile comes last.
        builder.appendQueryParameter("authkey", reqId);
        if (config.getverifyWithoutOtpType() != null) {
            builder.appendQueryParameter("invisible",
                    config.getverifyWithoutOtpType());
        }
        if (config.getUnicode()) {
            builder.appendQueryParameter("unicode", "1");
        }
        if (retryType != null) {
            builder.appendQueryParameter("retrytype", retryType);
        }
        builder.appendQueryParameter("mobile", config.getMobileNo());
        String myUrl = builder.build().toString();
        return getResponse(myUrl);
    }

}
