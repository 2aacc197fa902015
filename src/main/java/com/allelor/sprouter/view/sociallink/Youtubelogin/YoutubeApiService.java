/*
 * Declares the Retrofit calls that run a YouTube live broadcast: create a broadcast and a live
 * stream, bind them, move the broadcast between states, poll broadcast and stream status, delete
 * the broadcast, read the user's channel and ask for a new access token. Each method only builds a
 * Call, and nothing is sent until that Call is executed or enqueued. A Call can run only once, so
 * a retry needs a clone. Binding needs the broadcast id from createBroadcastEvent's reply and the
 * stream id from createLiveStream's reply, so it has to follow both create calls. starttransition
 * and the status checks then reuse those same ids.
 */
package com.allelor.sprouter.view.sociallink.Youtubelogin;

import com.allelor.sprouter.view.sociallink.Youtubelogin.model.ChannelResponseBody;
import com.allelor.sprouter.view.sociallink.Youtubelogin.model.Refreshtoken_model;
import com.allelor.sprouter.view.sociallink.Youtubelogin.model.broadcast.BroadcastRequestBody;
import com.allelor.sprouter.view.sociallink.Youtubelogin.model.broadcast.BroadcastResponseBody;
import com.allelor.sprouter.view.sociallink.Youtubelogin.model.lifecyclestatus.LifecycleResponseBody;
import com.allelor.sprouter.view.sociallink.Youtubelogin.model.liveStream.LivesStreamResponseBody.LiveStreamResponseBody;
import com.allelor.sprouter.view.sociallink.Youtubelogin.model.liveStream.LivestreamRequestBody;
import com.allelor.sprouter.view.sociallink.Youtubelogin.model.streamstatus.StreamResponseBody;
import com.allelor.sprouter.view.sociallink.Youtubelogin.model.transition.TransitionResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Each Authorization parameter is sent as the header value exactly as passed, so the caller must
 * include any scheme prefix in the string. Retrofit leaves out a query parameter whose argument is
 * null, so a null part or id is dropped from the request rather than sent empty. Request and reply
 * bodies map to the model classes through their Gson key names.
 */
public interface YoutubeApiService {
    /**
     * Retrofit resolves each relative path, such as liveBroadcasts, under this base. It rejects a
     * base URL whose path does not end in a slash, so the trailing slash has to stay if this
     * constant is passed to the builder.
     */
    String YOUTUBE_V3_BASEURL = "https://www.googleapis.com/youtube/v3/";


    //Create Broadcast
    @POST("liveBroadcasts")
    Call<BroadcastResponseBody> createBroadcastEvent(@Header("Authorization") String access_token, @Query("part") String part,
                                                     @Body BroadcastRequestBody body);

    //Create Live stream
    @POST("liveStreams")
    Call<LiveStreamResponseBody> createLiveStream(@Header("Authorization") String access_token, @Query("part") String part,
                                                  @Body LivestreamRequestBody body);

    //the Bind enables a YouTube broadcast entity to be associated with a video stream
    @POST("liveBroadcasts/bind")
    Call<LiveStreamResponseBody> bindBroadcast(@Header("Authorization") String access_token, @Query("part") String part,
                                               @Query("id") String broadcast_id, @Query("streamId") String stream_id);

    //To trigger transition behavior between the testing, live and complete states
    @POST("liveBroadcasts/transition")
    Call<TransitionResponseBody> starttransition(@Header("Authorization") String access_token, @Query("part") String part,
                                                 @Query("id") String broadcast_id, @Query("broadcastStatus") String takestatustype);


    //Get refreshtoken
    @POST("token")
    Call<Refreshtoken_model> getNewAccesstoken(@Query("refresh_token") String refresh_token, @Query("client_id") String client_id,
                                               @Query("client_secret") String client_secret, @Query("grant_type") String granttype);


    //Check the Status of the broadcast event
    @GET("liveBroadcasts")
    Call<LifecycleResponseBody> checkLifeCycleStatus(@Header("Authorization") String access_token, @Query("part") String part,
                                                     @Query("id") String eventID);

    //Check the Broadcast status of the stream
    @GET("liveStreams")
    Call<StreamResponseBody> checkStreamStatus(@Header("Authorization") String access_token, @Query("part") String part,
                                               @Query("id") String stream_id);

    //To delete Broadcast Event
    @DELETE("liveBroadcasts")
    Call<BroadcastResponseBody> deletBroadcast(@Header("Authorization") String access_token,
                                               @Query("id") String broadcast_id);

    //Get the user channel info
    @GET("channels")
    Call<ChannelResponseBody> getChannelinfo(@Header("Authorization") String access_token, @Query("part") String part,
                                             @Query("mine") String mine);

}
