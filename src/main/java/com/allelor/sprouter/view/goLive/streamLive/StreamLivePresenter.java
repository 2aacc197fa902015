/*
 * Runs a YouTube live setup chain and reports each outcome to the view; it also forwards linked
 * social account data to UserService. createBroadcast stores the token, title, description and API
 * service, and a successful broadcast leads to createLiveStream and then bindBroadcast, which
 * hands the stream key and broadcast id to the view. checkStreamStatus then polls every 8 seconds
 * and calls startTransitionTesting, checkLifeCycleStatus and transitionlive in turn; stopBroadcast
 * later ends the broadcast. Each step reads response bodies that earlier steps stored in fields,
 * so createBroadcast must succeed before any later call. Most error and failure paths after the
 * broadcast exists call deleteBroadcast, and isBackPressed lets a callback stop the chain between
 * steps.
 */
package com.allelor.sprouter.view.goLive.streamLive;

import com.allelor.sprouter.data.model.SocialUser;
import com.allelor.sprouter.data.model.event.GetMeEvent;
import com.allelor.sprouter.data.service.UserService;
import com.allelor.sprouter.utils.StringUtils;
import com.allelor.sprouter.view.BasePresenter;
import com.allelor.sprouter.view.chat.notifications.Client;
import com.allelor.sprouter.view.sociallink.Youtubelogin.YoutubeApiService;
import com.allelor.sprouter.view.sociallink.Youtubelogin.model.broadcast.BroadcastRequestBody;
import com.allelor.sprouter.view.sociallink.Youtubelogin.model.broadcast.BroadcastResponseBody;
import com.allelor.sprouter.view.sociallink.Youtubelogin.model.broadcast.BroadcastSnippet;
import com.allelor.sprouter.view.sociallink.Youtubelogin.model.broadcast.BroadcastStatus;
import com.allelor.sprouter.view.sociallink.Youtubelogin.model.lifecyclestatus.LifeCycleStatus_value;
import com.allelor.sprouter.view.sociallink.Youtubelogin.model.lifecyclestatus.LifecycleResponseBody;
import com.allelor.sprouter.view.sociallink.Youtubelogin.model.lifecyclestatus.LifecycleStatus;
import com.allelor.sprouter.view.sociallink.Youtubelogin.model.liveStream.LivesStreamResponseBody.Cdn;
import com.allelor.sprouter.view.sociallink.Youtubelogin.model.liveStream.LivesStreamResponseBody.IngestionInfo;
import com.allelor.sprouter.view.sociallink.Youtubelogin.model.liveStream.LivesStreamResponseBody.LiveStreamResponseBody;
import com.allelor.sprouter.view.sociallink.Youtubelogin.model.liveStream.LivestreamCdn;
import com.allelor.sprouter.view.sociallink.Youtubelogin.model.liveStream.LivestreamRequestBody;
import com.allelor.sprouter.view.sociallink.Youtubelogin.model.liveStream.LivestreamSnippet;
import com.allelor.sprouter.view.sociallink.Youtubelogin.model.streamstatus.StreamResponseBody;
import com.allelor.sprouter.view.sociallink.Youtubelogin.model.streamstatus.StreamStatus;
import com.allelor.sprouter.view.sociallink.Youtubelogin.model.transition.TransitionResponseBody;
import com.allelor.sprouter.view.sociallink.Youtubelogin.model.transition.TransitionStatus;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Presenter state is shared by all the asynchronous callbacks below. The fields are written in one
 * callback and read in the next, so the order of the steps is what keeps them non-null.
 */
public class StreamLivePresenter extends BasePresenter {

    /**
     * Receives every loader, toast, dialog and success signal produced by the chain.
     */
    IStreamLiveView view;
    private final UserService service;
    /**
     * Assigned only inside createBroadcast, so every other method that calls the YouTube API
     * throws NullPointerException if it runs before createBroadcast.
     */
    YoutubeApiService youtubeApiService;
    /**
     * Set when creating the broadcast succeeds; its id is used for binding, lifecycle reads, each
     * transition and deletion.
     */
    BroadcastResponseBody broadcastResponseBody;
    /**
     * Set by createLiveStream; its stream id is used by bindBroadcast and by every status poll.
     */
    LiveStreamResponseBody liveStreamResponseBody;
    TransitionResponseBody transitionResponseBody;
    /**
     * Intermediate values from the live stream response, kept only to reach the ingestion stream
     * name that becomes yt_streamkey.
     */
    Cdn livestream_responsecdn;
    /**
     * Becomes true only in startTransitionTesting, when the "testing" transition answers
     * "testStarting". After that, an "active" stream leads to lifecycle checks instead of another
     * testing request. Nothing in this class sets it back to false.
     */
    private Boolean isTestingComplete=false;
    /**
     * Set when the broadcast lifecycle reads "testing". The next "active" poll then triggers the
     * "live" transition.
     */
    Boolean islifecycletesting=false;
    /**
     * Set through onBackpressed. Callbacks check it before starting the next step.
     * checkStreamStatus also deletes the broadcast when it is set, and showChainError stays silent
     * while it is set.
     */
    Boolean isBackPressed = false;
    /**
     * token, title and description come from createBroadcast and are reused by later requests;
     * yt_streamkey comes from the live stream response.
     */
    String token,title,description,yt_streamkey;
    IngestionInfo ls_resonseIngestioninfo;
    /**
     * Holds the most recent lifecycle value, written by either a transition response or a
     * lifecycle read.
     */
    String lifeCycleStatus;
    TransitionStatus status;

    /**
     * Dagger supplies only the view and the UserService; every other field starts as null or false
     * until the chain fills it.
     */
    @Inject
    StreamLivePresenter(IStreamLiveView view,
                        UserService service) {
        this.view = view;
        this.service = service;
    }

    /**
     * Sticky delivery hands over a GetMeEvent even if it was posted before this presenter
     * registered. Removing the sticky event by class stops the same result from being delivered
     * again to a later subscriber.
     */
    @Subscribe(sticky = true)
    public void onMeEvent(GetMeEvent event) {
        EventBus.getDefault().removeStickyEvent(event.getClass());
        // Hides the progress that sendData showed, whether the event carries an error or not.
        view.hideProgress();
        if (!isError(event, view, true)) {
            // The network name is fixed to "youtube", so both the success text and the analytics
            // event refer to it whatever account data was sent.
            final String network = "youtube";
            view.success(String
                    .format("Successfully linked %s!", StringUtils.capFirstLetter(network)));
            // Reports the link to analytics with the action key "network_add", alongside the
            // success message.
            view.sendAnalytics(network, "network_add");
        }
    }

    /**
     * Passes every argument unchanged into a SocialUser. Note the renames: login becomes the
     * username, pic becomes the avatar and accessToken becomes the token.
     */
    public void sendNetworkData(final String slug,
                                final String accessToken,
                                final String name,
                                final String login,
                                final String email,
                                final String pic,
                                final String expires_at,
                                final String expires_in,
                                final String refresh_token,
                                final String provider_id,
                                final String nickname,
                                final String token_secret) {
        sendData(new SocialUser.Builder()
                .setSlug(slug)
                .setToken(accessToken)
                .setName(name)
                .setUsername(login)
                .setEmail(email)
                .setAvatar(pic)
                .setExpires_at(expires_at)
                .setExpires_in(expires_in)
                .setRefresh_token(refresh_token)
                .setProvider_id(provider_id)
                .setNickname(nickname)
                .setToken_secret(token_secret)
                .build());
    }

    /**
     * Hands the account to UserService and shows progress. onMeEvent hides that progress again.
     */
    private void sendData(final SocialUser networks) {
        service.sendNetworkDetail(networks);
        view.showProgress();
    }

    /**
     * Starts the chain: it shows the loader, keeps token, title and description for later steps,
     * and posts a public broadcast whose start time is now in UTC. A successful response continues
     * to createLiveStream.
     */
    public void createBroadcast(String token, String title, String description) {
        view.showLoader(true);
        this.token = token;
        this.title = title;
        this.description = description;

        String yt_streamState;
        // The current instant is read once, so the branch choice and the start time describe the
        // same moment.
        Date currentTime = Calendar.getInstance().getTime();

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(currentTime);

        // These fields come from the default Calendar, so they are in local time. Only minutes and
        // seconds affect which branch runs.
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        month += 1;
        int date = calendar.get(Calendar.DATE);
        int hours = calendar.get(Calendar.HOUR_OF_DAY);
        int minutes = calendar.get(Calendar.MINUTE);
        int seconds = calendar.get(Calendar.SECOND);

        // The pattern writes a literal Z, so the formatter is set to UTC to make the text truly
        // UTC. A moment at 14:05:07 UTC formats as "…T14:05:07Z" whatever the device time zone is.
        // Without the setTimeZone call, local wall-clock time would be labelled as UTC.
        SimpleDateFormat ytFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        ytFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        String ytStartTime = ytFormat.format(currentTime);

        // The four branches differ only in zero-padding minutes and seconds to two digits. For
        // example, minute 5 and second 7 give "05:07", and minute 12 and second 7 give "12:07".
        // The start time sent is ytStartTime, fully padded and in UTC.
        if (minutes < 10 && seconds < 10) {
            String min_sec = "0" + minutes + ":0" + seconds;
            String ytDateTime = ytStartTime;
            // Every branch requests a "public" broadcast.
            yt_streamState = "public";

            // The snippet carries the title, the description and the UTC start time; the status
            // carries the privacy value. The two together form the request body.
            BroadcastSnippet broadcastSnippet = new BroadcastSnippet(this.title, this.description, ytDateTime);
            BroadcastStatus broadcastStatus = new BroadcastStatus(yt_streamState);
            BroadcastRequestBody broadcastRequestBody = new BroadcastRequestBody(broadcastSnippet, broadcastStatus);

            // A new service is built on each createBroadcast and stored in the field, so all later
            // steps use the one from the most recent call.
            Client.setClient();
            youtubeApiService = Client.getClient("https://www.googleapis.com/youtube/v3/").create(YoutubeApiService.class);
            String authToken = "id,snippet,contentDetails,status";
            // Every YouTube request in this class sends the stored OAuth token as a Bearer
            // authorization value.
            String yt_token = "Bearer " + token;
            youtubeApiService.createBroadcastEvent(yt_token, authToken, broadcastRequestBody).enqueue(new Callback<BroadcastResponseBody>() {
                @Override
                public void onResponse(Call<BroadcastResponseBody> call, Response<BroadcastResponseBody> response) {
                    // The body is stored before the back check, so the broadcast id is kept even
                    // when the chain stops here.
                    if (response.isSuccessful()) {
                        broadcastResponseBody = response.body();
                        if(isBackPressed)
                            return;

                        createLiveStream();
                    } else {
                        // The error body can be read only once. If it is not valid JSON or cannot
                        // be read, jsonObject stays null and the general error is shown.
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response.errorBody().string());

                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        if (jsonObject == null) {
                            showChainError("Unable to create the broadcast, please try again.");
                            return;
                        }
                        JSONArray errorsArray = null;
                        String error_reason = null;
                        try {
                            // Expects an error body of the form
                            // {"error":{"errors":[{"reason":…,"message":…}]}}. For example, a
                            // single entry with reason "liveStreamingNotEnabled" opens the channel
                            // dialog.
                            errorsArray = jsonObject.getJSONObject("error").getJSONArray("errors");
                            // Only the reason of the last entry survives the loop. A missing
                            // "reason" or "message" throws JSONException, so the general error
                            // dialog is shown.
                            for (int j = 0; j < errorsArray.length(); j++) {
                                jsonObject = errorsArray.getJSONObject(j);
                                error_reason = jsonObject.getString("reason");
                                String error_message = jsonObject.getString("message");
                            }
                            // Only this reason gets the channel dialog. Any other error response
                            // gets the general error dialog.
                            if ("liveStreamingNotEnabled".equals(error_reason)) {
                                view.createChanneldialog("Please enable live streaming on your channel in Youtube account.");
                            } else {
                                showChainError("Unable to create the broadcast, please try again.");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            showChainError("Unable to create the broadcast, please try again.");
                        }
                    }
                }

                @Override
                public void onFailure(Call<BroadcastResponseBody> call, Throwable t) {
                    // A transport failure shows the call's string form directly and skips
                    // showChainError, so neither the back check nor the loader hiding applies
                    // here.
                    view.showErrordialog(call.toString());
                }
            });
        } else if (minutes < 10 && seconds >= 10) {
            // Same request and callbacks as the first branch. Here minute 5 and second 42 give
            // "05:42".
            String min_sec = "0" + minutes + ":" + seconds;
            String ytDateTime = ytStartTime;
            yt_streamState = "public";

            BroadcastSnippet broadcastSnippet = new BroadcastSnippet(this.title, this.description, ytDateTime);
            BroadcastStatus broadcastStatus = new BroadcastStatus(yt_streamState);
            BroadcastRequestBody broadcastRequestBody = new BroadcastRequestBody(broadcastSnippet, broadcastStatus);

            Client.setClient();
            youtubeApiService = Client.getClient("https://www.googleapis.com/youtube/v3/").create(YoutubeApiService.class);
            String authToken = "id,snippet,contentDetails,status";
            String yt_token = "Bearer " + token;
            youtubeApiService.createBroadcastEvent(yt_token, authToken, broadcastRequestBody).enqueue(new Callback<BroadcastResponseBody>() {
                @Override
                public void onResponse(Call<BroadcastResponseBody> call, Response<BroadcastResponseBody> response) {
                    if (response.isSuccessful()) {
                        broadcastResponseBody = response.body();
                        if(isBackPressed)
                            return;
                        createLiveStream();
                    } else {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response.errorBody().string());

                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        if (jsonObject == null) {
                            showChainError("Unable to create the broadcast, please try again.");
                            return;
                        }
                        JSONArray errorsArray = null;
                        String error_reason = null;
                        try {
                            errorsArray = jsonObject.getJSONObject("error").getJSONArray("errors");
                            for (int j = 0; j < errorsArray.length(); j++) {
                                jsonObject = errorsArray.getJSONObject(j);
                                error_reason = jsonObject.getString("reason");
                                String error_message = jsonObject.getString("message");
                            }
                            if ("liveStreamingNotEnabled".equals(error_reason)) {
                                view.createChanneldialog("Please enable live streaming on your channel in Youtube account.");
                            } else {
                                showChainError("Unable to create the broadcast, please try again.");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            showChainError("Unable to create the broadcast, please try again.");
                        }
                    }
                }

                @Override
                public void onFailure(Call<BroadcastResponseBody> call, Throwable t) {
                    view.showErrordialog(call.toString());

                }
            });
        } else if (minutes >= 10 && seconds < 10) {
            // The unary plus keeps minutes an int until it is concatenated: 12 and 7 give "12:07".
            String min_sec = +minutes + ":0" + seconds;
            String ytDateTime = ytStartTime;
            yt_streamState = "public";

            BroadcastSnippet broadcastSnippet = new BroadcastSnippet(this.title, this.description, ytDateTime);
            BroadcastStatus broadcastStatus = new BroadcastStatus(yt_streamState);
            BroadcastRequestBody broadcastRequestBody = new BroadcastRequestBody(broadcastSnippet, broadcastStatus);

            Client.setClient();
            youtubeApiService = Client.getClient("https://www.googleapis.com/youtube/v3/").create(YoutubeApiService.class);
            String authToken = "id,snippet,contentDetails,status";
            String yt_token = "Bearer " + token;
            youtubeApiService.createBroadcastEvent(yt_token, authToken, broadcastRequestBody).enqueue(new Callback<BroadcastResponseBody>() {
                @Override
                public void onResponse(Call<BroadcastResponseBody> call, Response<BroadcastResponseBody> response) {
                    if (response.isSuccessful()) {
                        broadcastResponseBody = response.body();
                        if(isBackPressed)
                            return;
                        createLiveStream();
                    } else {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response.errorBody().string());

                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        if (jsonObject == null) {
                            showChainError("Unable to create the broadcast, please try again.");
                            return;
                        }
                        JSONArray errorsArray = null;
                        String error_reason = null;
                        try {
                            errorsArray = jsonObject.getJSONObject("error").getJSONArray("errors");
                            for (int j = 0; j < errorsArray.length(); j++) {
                                jsonObject = errorsArray.getJSONObject(j);
                                error_reason = jsonObject.getString("reason");
                                String error_message = jsonObject.getString("message");
                            }
                            if ("liveStreamingNotEnabled".equals(error_reason)) {
                                view.createChanneldialog("Please enable live streaming on your channel in Youtube account.");
                            } else {
                                showChainError("Unable to create the broadcast, please try again.");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            showChainError("Unable to create the broadcast, please try again.");
                        }
                    }
                }

                @Override
                public void onFailure(Call<BroadcastResponseBody> call, Throwable t) {
                    view.showErrordialog(call.toString());
                }
            });

        } else {
            // Neither value needs padding here, so minute 30 and second 45 give "30:45".
            String min_sec = minutes + ":" + seconds;
            String ytDateTime = ytStartTime;
            yt_streamState = "public";

            BroadcastSnippet broadcastSnippet = new BroadcastSnippet(this.title, this.description, ytDateTime);
            BroadcastStatus broadcastStatus = new BroadcastStatus(yt_streamState);
            BroadcastRequestBody broadcastRequestBody = new BroadcastRequestBody(broadcastSnippet, broadcastStatus);

            Client.setClient();
            youtubeApiService = Client.getClient("https://www.googleapis.com/youtube/v3/").create(YoutubeApiService.class);
            String authToken = "id,snippet,contentDetails,status";
            String yt_token = "Bearer " + token;
            youtubeApiService.createBroadcastEvent(yt_token, authToken, broadcastRequestBody).enqueue(new Callback<BroadcastResponseBody>() {
                @Override
                public void onResponse(Call<BroadcastResponseBody> call, Response<BroadcastResponseBody> response) {
                    if (response.isSuccessful()) {
                        broadcastResponseBody = response.body();
                        if(isBackPressed)
                            return;

                        createLiveStream();
                    } else {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response.errorBody().string());

                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        if (jsonObject == null) {
                            showChainError("Unable to create the broadcast, please try again.");
                            return;
                        }
                        JSONArray errorsArray = null;
                        String error_reason = null;
                        try {
                            errorsArray = jsonObject.getJSONObject("error").getJSONArray("errors");
                            for (int j = 0; j < errorsArray.length(); j++) {
                                jsonObject = errorsArray.getJSONObject(j);
                                error_reason = jsonObject.getString("reason");
                                String error_message = jsonObject.getString("message");
                            }
                            if ("liveStreamingNotEnabled".equals(error_reason)) {
                                view.createChanneldialog("Please enable live streaming on your channel in Youtube account.");
                            } else {
                                showChainError("Unable to create the broadcast, please try again.");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            showChainError("Unable to create the broadcast, please try again.");
                        }
                    }
                }

                @Override
                public void onFailure(Call<BroadcastResponseBody> call, Throwable t) {
                    view.showErrordialog(call.toString());
                }
            });
        }
    }

    /**
     * Needs title, description, token, youtubeApiService and broadcastResponseBody from
     * createBroadcast. It asks for an RTMP stream at 720p and 30fps.
     */
    public void createLiveStream() {
        LivestreamSnippet liveStreamSnippet = new LivestreamSnippet(title, description);
        LivestreamCdn liveStreamCdn = new LivestreamCdn("rtmp", "720p", "30fps");
        LivestreamRequestBody liveStreamRequestBody = new LivestreamRequestBody(liveStreamSnippet, liveStreamCdn);

        String yt_token = "Bearer " + token;
        String authToken = "id,snippet,cdn,contentDetails,status";
        youtubeApiService.createLiveStream(yt_token, authToken, liveStreamRequestBody).enqueue(new Callback<LiveStreamResponseBody>() {
            @Override
            public void onResponse(Call<LiveStreamResponseBody> call, Response<LiveStreamResponseBody> response) {
                // On success it walks cdn info, then ingestion info, then stream name to get the
                // stream key that bindBroadcast later passes to the view.
                if (response.isSuccessful()) {
                    liveStreamResponseBody = response.body();
                    livestream_responsecdn = liveStreamResponseBody.getCdn_info();
                    ls_resonseIngestioninfo = livestream_responsecdn.getIngestionInfo();
                    yt_streamkey = ls_resonseIngestioninfo.getStreamName();
                    // The back check comes after the stream key is saved, so a press during this
                    // request leaves the fields filled but does not bind.
                    if(isBackPressed)
                        return;

                    bindBroadcast();
                } else {
                    // Removes the broadcast created earlier without showing any error dialog. The
                    // same happens on transport failure below.
                    deleteBroadcast(broadcastResponseBody.getId());

                }
            }

            @Override
            public void onFailure(Call<LiveStreamResponseBody> call, Throwable t) {
                deleteBroadcast(broadcastResponseBody.getId());
            }
        });

    }

    /**
     * Links the broadcast id to the stream id. Only a successful response passes the stream key
     * and broadcast id to view.checkforFB. Errors and failures delete the broadcast without a
     * message.
     */
    public void bindBroadcast() {

        youtubeApiService.bindBroadcast("Bearer " + token, "id,snippet,contentDetails,status", broadcastResponseBody.getId(), liveStreamResponseBody.getStream_id()).enqueue(new Callback<LiveStreamResponseBody>() {
            @Override
            public void onResponse(Call<LiveStreamResponseBody> call, Response<LiveStreamResponseBody> response) {
                if (response.isSuccessful()) {
                    if(isBackPressed)
                        return;
                    view.checkforFB(yt_streamkey,broadcastResponseBody.getId());

                } else {
                    deleteBroadcast(broadcastResponseBody.getId());

                }
            }

            @Override
            public void onFailure(Call<LiveStreamResponseBody> call, Throwable t) {
                deleteBroadcast(broadcastResponseBody.getId());

            }
        });
    }

    /**
     * Polls the live stream's status. "ready" and "inactive" wait and poll again, and "active"
     * moves on to the transition logic. Any other status ends polling, and an error response or a
     * failure deletes the broadcast and reports the error. It assumes the response lists at least
     * one item.
     */
    public void checkStreamStatus() {

        // Only the first item of the response is read; the stream id comes from
        // liveStreamResponseBody, so createLiveStream must have succeeded.
        youtubeApiService.checkStreamStatus("Bearer " + token, "id,snippet,cdn,status", liveStreamResponseBody.getStream_id()).enqueue(new Callback<StreamResponseBody>() {
            @Override
            public void onResponse(Call<StreamResponseBody> call, Response<StreamResponseBody> response) {
                if (response.isSuccessful()) {
                    StreamResponseBody streamResponseBody = response.body();
                    List<StreamStatus> items = streamResponseBody.getItems();
                    StreamStatus streamStatus = items.get(0);
                    String yt_stream_status = streamStatus.getStatus().getStreamStatus();
                    // A back press seen here deletes the broadcast as well as stopping the chain.
                    // Most other steps only return.
                    if(isBackPressed) {
                        deleteBroadcast(broadcastResponseBody.getId());
                        return;
                    }
                    // For example, the polls "ready", "ready", "active" wait 8 seconds twice and
                    // then call checkTransitionStatus.
                    if (yt_stream_status.equals("ready")) {
                        waitforstreamstatus();
                    } else if (yt_stream_status.equals("active")) {
                        checkTransitionStatus();
                    } else if (yt_stream_status.equals("inactive")) {
                        waitforstreamstatus();
                    }

                } else {
                    deleteBroadcast(broadcastResponseBody.getId());
                    showChainError("Unable to check the stream status, please try again.");
                }
            }

            @Override
            public void onFailure(Call<StreamResponseBody> call, Throwable t) {
                deleteBroadcast(broadcastResponseBody.getId());
                showChainError("Unable to check the stream status, please try again.");
            }
        });
    }

    /**
     * Waits 8 seconds on the main looper (a sleep blocked the screen), then polls the stream again
     * unless back was pressed during the wait.
     */
    private void waitforstreamstatus() {
        // The delayed task runs on the main thread. It checks the back flag again because the
        // press may happen during the 8-second wait.
        new android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(() -> {
            if(isBackPressed)
                return;
            checkStreamStatus();
        }, 8000);
    }

    /**
     * Decides the next step when the stream is active. Trace: the first "active" starts testing;
     * "testStarting" sets isTestingComplete and polls again; the next "active" waits and reads the
     * lifecycle; a "testing" lifecycle sets islifecycletesting and polls after 8 seconds; the
     * following "active" calls transitionlive.
     */
    private void checkTransitionStatus() {
        if(isBackPressed)
            return;
        if (isTestingComplete) {
            if (islifecycletesting) {
                transitionlive();
            } else {
                waitforLifeCycleStatus();
            }
        } else {
            startTransitionTesting();
        }
    }

    /**
     * Waits 8 seconds on the main looper before reading the broadcast lifecycle.
     */
    private void waitforLifeCycleStatus() {
        // Re-checks the back flag after the delay for the same reason as waitforstreamstatus.
        new android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(() -> {
            if(isBackPressed)
                return;
            checkLifeCycleStatus();
        }, 8000);
    }

    /**
     * Reads the broadcast's lifecycle from the first item. "testing" marks lifecycle testing and
     * polls again after 8 seconds. "live" ends the chain here. Any other value polls the stream at
     * once with no delay, so "testStarting" loops through checkStreamStatus and
     * waitforLifeCycleStatus.
     */
    private void checkLifeCycleStatus() {

        youtubeApiService.checkLifeCycleStatus("Bearer " + token, "id,snippet,contentDetails,status", broadcastResponseBody.getId()).enqueue(new Callback<LifecycleResponseBody>() {
            @Override
            public void onResponse(Call<LifecycleResponseBody> call, Response<LifecycleResponseBody> response) {
                if (response.isSuccessful()) {
                    LifecycleResponseBody lifecycleResponseBody = response.body();
                    List<LifecycleStatus> item = lifecycleResponseBody.getItems();
                    LifecycleStatus items = item.get(0);
                    LifeCycleStatus_value lifeCycleStatus_value = items.getStatus_value();
                    lifeCycleStatus = lifeCycleStatus_value.getLifeCycleStatus();
                    if (lifeCycleStatus.equals("testing")) {
                        islifecycletesting = true;
                        // Shows an empty toast text at this point.
                        view.showtoastmsg("");
                        waitforstreamstatus();
                    } else if (!lifeCycleStatus.equals("live")) {
                        checkStreamStatus();
                    }
                } else {
                    // An error response or a failure deletes the broadcast and shows the
                    // broadcast-status error.
                    deleteBroadcast(broadcastResponseBody.getId());
                    showChainError("Unable to check the broadcast status, please try again.");
                }

            }

            @Override
            public void onFailure(Call<LifecycleResponseBody> call, Throwable t) {
                deleteBroadcast(broadcastResponseBody.getId());
                showChainError("Unable to check the broadcast status, please try again.");
            }
        });
    }

    /**
     * Asks for the "testing" transition. Only a "testStarting" answer sets isTestingComplete and
     * polls again. Any other successful answer calls nothing further.
     */
    private void startTransitionTesting() {

        String youtube_testing = "testing";
        youtubeApiService.starttransition("Bearer " + token, "id,snippet,contentDetails,status", broadcastResponseBody.getId(), youtube_testing).enqueue(new Callback<TransitionResponseBody>() {
            @Override
            public void onResponse(Call<TransitionResponseBody> call, Response<TransitionResponseBody> response) {
                if (response.isSuccessful()) {
                    transitionResponseBody = response.body();
                    status = transitionResponseBody.getTransitionStatus();
                    lifeCycleStatus = status.getLifeCycleStatus();
                    if (lifeCycleStatus.equals("testStarting")) {
                        isTestingComplete = true;
                        view.showtoastmsg("Starting live video , please wait...");
                        if(isBackPressed)
                            return;

                        checkStreamStatus();
                    }
                } else {
                    // On an error response the flag stays false, so the next "active" poll
                    // requests the testing transition again.
                    if(isBackPressed)
                        return;
                    checkStreamStatus();
                }

            }

            @Override
            public void onFailure(Call<TransitionResponseBody> call, Throwable t) {
                // A transport failure deletes the broadcast without showing a dialog or hiding the
                // loader.
                deleteBroadcast(broadcastResponseBody.getId());
            }
        });
    }

    /**
     * Asks for the "live" transition. The view's liveSuccess is called only when the answer is
     * "liveStarting".
     */
    private void transitionlive() {

        String youtube_live = "live";
        youtubeApiService.starttransition("Bearer " + token, "id,snippet,contentDetails,status", broadcastResponseBody.getId(), youtube_live)
                .enqueue(new Callback<TransitionResponseBody>() {
                    @Override
                    public void onResponse(Call<TransitionResponseBody> call, Response<TransitionResponseBody> response) {

                        if (response.isSuccessful()) {
                            // Error and failure paths also hide the loader, after deleting the
                            // broadcast.
                            view.showLoader(false);
                            transitionResponseBody = response.body();
                            status = transitionResponseBody.getTransitionStatus();
                            lifeCycleStatus = status.getLifeCycleStatus();
                            // For example, an answer of "liveStarting" signals success. Any other
                            // value, such as "testing", deletes the broadcast and shows no
                            // message.
                            if (lifeCycleStatus.equals("liveStarting")) {
                                view.liveSuccess();

                            }else{
                                deleteBroadcast(broadcastResponseBody.getId());
                            }

                        } else {
                            try {
                                // The error body is read and parsed before the broadcast is
                                // deleted; parse or read problems are only printed.
                                new JSONObject(response.errorBody().string());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            deleteBroadcast(broadcastResponseBody.getId());
                            showChainError("Unable to start the live video, please try again.");
                        }

                    }

                    @Override
                    public void onFailure(Call<TransitionResponseBody> call, Throwable t) {
                        deleteBroadcast(broadcastResponseBody.getId());
                        showChainError("Unable to start the live video, please try again.");

                    }
                });
    }

    /**
     * Ends the broadcast with the "complete" transition. Only a successful response calls
     * view.stopStreaming. Errors and failures hide the loader and report the error.
     */
    public void stopBroadcast() {
        // Needs broadcastResponseBody and youtubeApiService from an earlier createBroadcast.
        // Neither the success path here nor the error paths delete the broadcast.
        view.showLoader(true);
        String youtube_stop = "complete";
        youtubeApiService.starttransition("Bearer " + token, "id,snippet,contentDetails,status", broadcastResponseBody.getId(), youtube_stop)
                .enqueue(new Callback<TransitionResponseBody>() {
                    @Override
                    public void onResponse(Call<TransitionResponseBody> call, Response<TransitionResponseBody> response) {

                        if (response.isSuccessful()) {
                              view.stopStreaming();
                        } else {
                            showChainError("Unable to stop the broadcast, please try again.");
                        }
                    }

                    @Override
                    public void onFailure(Call<TransitionResponseBody> call, Throwable t) {
                        showChainError("Unable to stop the broadcast, please try again.");
                    }
                });
    }

    /**
     * The outcome of the deletion is ignored: both callbacks are empty, so the view is never told
     * whether it worked. The id is passed in rather than read from the field.
     */
    public void deleteBroadcast(String broadcastId) {

        youtubeApiService.deletBroadcast("Bearer " + token, broadcastId).enqueue(new Callback<BroadcastResponseBody>() {
            @Override
            public void onResponse(Call<BroadcastResponseBody> call, Response<BroadcastResponseBody> response) {
            }

            @Override
            public void onFailure(Call<BroadcastResponseBody> call, Throwable t) {

            }
        });
    }

    /**
     * Hides the loader and shows the given error to the user.
     */
    private void showChainError(String message) {
        // While back is flagged, the loader is left as it is and no dialog appears.
        if (isBackPressed) return;
        view.showLoader(false);
        view.showErrordialog(message);
    }

    /**
     * Passing false lets callbacks that arrive later continue the chain again.
     */
    public void onBackpressed(Boolean b) {
        isBackPressed = b;
    }
}
