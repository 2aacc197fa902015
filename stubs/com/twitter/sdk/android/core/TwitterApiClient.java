// Stand-in for Twitter Kit's com.twitter.sdk.android.core.TwitterApiClient (Twitter Kit is not served here): the
// API of a session. Its calls are answered on the device from the session's local account, not by Twitter.
package com.twitter.sdk.android.core;

import android.os.Handler;
import android.os.Looper;

import com.twitter.sdk.android.core.models.User;
import com.twitter.sdk.android.core.services.AccountService;

import java.io.IOException;

import okhttp3.Request;
import okio.Timeout;
import retrofit2.Call;
import retrofit2.Response;

public class TwitterApiClient {
    private final TwitterSession session;

    public TwitterApiClient(TwitterSession session) {
        this.session = session;
    }

    public AccountService getAccountService() {
        return new AccountService() {
            @Override
            public Call<User> verifyCredentials(Boolean includeEntities, Boolean skipStatus, Boolean includeEmail) {
                String email = Boolean.TRUE.equals(includeEmail) ? session.getUserName() + "@example.com" : null;
                return new LocalCall<>(new User(session.getUserId(), session.getUserName(),
                        session.getUserName(), "", email),
                        "account/verify_credentials.json");
            }
        };
    }

    /**
     * A call whose answer is already known; enqueue delivers it on the main thread like Retrofit.
     */
    static final class LocalCall<T> implements Call<T> {
        private final T body;
        private final String path;
        private boolean executed;
        private boolean canceled;

        LocalCall(T body, String path) {
            this.body = body;
            this.path = path;
        }

        @Override
        public Response<T> execute() throws IOException {
            executed = true;
            if (canceled) {
                throw new IOException("Canceled");
            }
            return Response.success(body);
        }

        @Override
        public void enqueue(retrofit2.Callback<T> callback) {
            executed = true;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (canceled) {
                    callback.onFailure(this, new IOException("Canceled"));
                } else {
                    callback.onResponse(this, Response.success(body));
                }
            });
        }

        @Override
        public boolean isExecuted() {
            return executed;
        }

        @Override
        public void cancel() {
            canceled = true;
        }

        @Override
        public boolean isCanceled() {
            return canceled;
        }

        @Override
        public Call<T> clone() {
            return new LocalCall<>(body, path);
        }

        @Override
        public Request request() {
            return new Request.Builder().url("https://api.twitter.com/1.1/" + path).build();
        }

        @Override
        public Timeout timeout() {
            return Timeout.NONE;
        }
    }
}
