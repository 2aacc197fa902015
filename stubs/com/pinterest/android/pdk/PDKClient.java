// Stand-in for com.pinterest.android.pdk.PDKClient (Pinterest PDK is not served here, and Pinterest's OAuth and v1 API
// can't be reached): login() signs in at once to a local account made for the configured app id, with a fresh access
// token; getMe() answers that account and getMyBoards() its boards. The account's one board is "<username>'s board".
// The app's redacted app id is not checked. Answers are posted to the main looper, as the PDK answers after its web
// round trip. Nothing is kept beyond the process.
package com.pinterest.android.pdk;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class PDKClient {

    public static final String PDKCLIENT_PERMISSION_READ_PUBLIC = "read_public";
    public static final String PDKCLIENT_PERMISSION_WRITE_PUBLIC = "write_public";
    public static final String PDKCLIENT_PERMISSION_READ_RELATIONSHIPS = "read_relationships";
    public static final String PDKCLIENT_PERMISSION_WRITE_RELATIONSHIPS = "write_relationships";

    private static PDKClient instance;
    private static boolean debugMode = false;
    private static int nextUid = 1;

    private final String appId;
    private PDKUser user;
    private List<PDKBoard> boards = Collections.emptyList();
    private String accessToken;
    private List<String> scopes = Collections.emptyList();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private PDKClient(String appId) {
        this.appId = appId;
    }

    /**
     * The one client of the process; configuring again with the same app id keeps its session.
     */
    public static synchronized PDKClient configureInstance(Context context, String appId) {
        if (instance == null || !instance.appId.equals(appId)) {
            instance = new PDKClient(appId);
        }
        return instance;
    }

    public static synchronized PDKClient getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Please configure first.");
        }
        return instance;
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    /** Nothing to reconnect: the session lives in this object. */
    public void onConnect(Context context) {
    }

    /**
     * Signs in to the local account with the given scopes; onSuccess gets the token data.
     */
    public void login(Context context, List<String> permissions, final PDKCallback callback) {
        synchronized (PDKClient.class) {
            if (user == null) {
                int uid = nextUid++;
                String username = "pinterest_user" + uid;
                user = new PDKUser(String.valueOf(uid), username, "Pinterest", "User " + uid);
                List<PDKBoard> list = new ArrayList<>();
                list.add(new PDKBoard(uid + "01", username + "'s board"));
                boards = Collections.unmodifiableList(list);
            }
            accessToken = UUID.randomUUID().toString().replace("-", "");
            scopes = permissions == null ? Collections.<String>emptyList() : new ArrayList<>(permissions);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("access_token", accessToken);
        data.put("scope", String.join(",", scopes));
        data.put("user_id", user.getUid());
        deliver(callback, new PDKResponse(data, user, null));
    }

    /** The login finished in login(); a later OAuth result has nothing to add. */
    public void onOauthResponse(int requestCode, int resultCode, Intent data) {
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void getMe(String fields, PDKCallback callback) {
        if (accessToken == null) {
            fail(callback, "PDK: authorization failed, please log in first");
            return;
        }
        deliver(callback, new PDKResponse(user.toString(), user, null));
    }

    public void getMyBoards(String fields, PDKCallback callback) {
        if (accessToken == null) {
            fail(callback, "PDK: authorization failed, please log in first");
            return;
        }
        deliver(callback, new PDKResponse(boards.toString(), user, new ArrayList<>(boards)));
    }

    private void deliver(final PDKCallback callback, final PDKResponse response) {
        if (callback == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(response);
            }
        });
    }

    private void fail(final PDKCallback callback, final String message) {
        if (callback == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(new PDKException(message));
            }
        });
    }
}
