/*
 * Declares the app's HTTP API as a Retrofit interface. Each method ties one endpoint under a
 * relative "api/v2/" path to a request shape and a result type. Requests take one of four shapes:
 * a single @Body object passed through the configured converter, @FormUrlEncoded @Field values,
 * @Multipart @Part values, or @Path and @Query values in the URL. Results are decoded into model
 * types, usually ItemWrapper for one object or ListWrapper for many, while Call<Void> keeps only
 * the HTTP status. Nothing is sent until the caller executes or enqueues the returned Call, and
 * the interface holds no state of its own.
 */
package com.allelor.sprouter.data;

import com.allelor.sprouter.data.model.AddNetworkLink;
import com.allelor.sprouter.data.model.AnalyticDateRequest;
import com.allelor.sprouter.data.model.Auth;
import com.allelor.sprouter.data.model.ConfirmPassword;
import com.allelor.sprouter.data.model.Contact;
import com.allelor.sprouter.data.model.CustomTextBox;
import com.allelor.sprouter.data.model.CustomizeNetwork;
import com.allelor.sprouter.data.model.DefaultCustomLinkIcons;
import com.allelor.sprouter.data.model.DeleteRecentSearch;
import com.allelor.sprouter.data.model.EmailModel;
import com.allelor.sprouter.data.model.EmailVerify;
import com.allelor.sprouter.data.model.FbPageModel;
import com.allelor.sprouter.data.model.FollowUser;
import com.allelor.sprouter.data.model.Network;
import com.allelor.sprouter.data.model.Notification;
import com.allelor.sprouter.data.model.Phone;
import com.allelor.sprouter.data.model.PostNow;
import com.allelor.sprouter.data.model.PostUpdateResponse;
import com.allelor.sprouter.data.model.RecentSearchedUser;
import com.allelor.sprouter.data.model.Register;
import com.allelor.sprouter.data.model.SocialMediaRegisterRequest;
import com.allelor.sprouter.data.model.SocialUser;
import com.allelor.sprouter.data.model.StatusUpdateResponse;
import com.allelor.sprouter.data.model.SuggestedFollowers;
import com.allelor.sprouter.data.model.SuggestedFollowersRequest;
import com.allelor.sprouter.data.model.UploadBanner;
import com.allelor.sprouter.data.model.User;
import com.allelor.sprouter.data.model.UserAnalytics;
import com.allelor.sprouter.data.model.response.AcceptFollowRequest;
import com.allelor.sprouter.data.model.response.AuthResponse;
import com.allelor.sprouter.data.model.response.CheckEmailResponse;
import com.allelor.sprouter.data.model.response.CustomizeEditDraftResponse;
import com.allelor.sprouter.data.model.response.CustomizePostMediaResponse;
import com.allelor.sprouter.data.model.response.DeactivateAccountResponse;
import com.allelor.sprouter.data.model.response.DraftListResponse;
import com.allelor.sprouter.data.model.response.EmailVerifyResponse;
import com.allelor.sprouter.data.model.response.ForgotPasswordResponse;
import com.allelor.sprouter.data.model.response.ItemWrapper;
import com.allelor.sprouter.data.model.response.LinkedInImage;
import com.allelor.sprouter.data.model.response.ListWrapper;
import com.allelor.sprouter.data.model.response.PhoneVerifyResponse;
import com.allelor.sprouter.data.model.response.PostDeleteResponse;
import com.allelor.sprouter.data.model.response.RejectFollowRequest;
import com.allelor.sprouter.data.model.response.RemoveNotificationResponse;
import com.allelor.sprouter.data.model.response.ScheduledPostResponse;
import com.allelor.sprouter.data.model.response.SocialMediaSignUpResponse;
import com.allelor.sprouter.view.analytics.followersAnalytics.model.FollowersAnalytics;
import com.allelor.sprouter.view.analytics.postsAnalytics.model.PostAnalytics;
import com.allelor.sprouter.view.analytics.socialsAnalytics.model.SocialAnalytics;
import com.allelor.sprouter.view.analytics.viewAnalytics.model.WebAnalytics;
import com.allelor.sprouter.view.feeds.facebook.model.FacebookModel;
import com.allelor.sprouter.view.feeds.instagram.model.InstagramModel;
import com.allelor.sprouter.view.feeds.pinterest.model.pinterestModel;
import com.allelor.sprouter.view.feeds.twitter.model.TwitterModel;
import com.allelor.sprouter.view.feeds.youtube.model.YoutubeModel;
import com.allelor.sprouter.view.posting.customizeDraft.model.CustomizeDraftPostModel;
import com.allelor.sprouter.view.posting.customizeDraft.model.CustomizeDraftUpdateModel;
import com.allelor.sprouter.view.posting.customizePosting.model.CustomizeDraftModel;
import com.allelor.sprouter.view.posting.customizePosting.model.CustomizePostModel;
import com.allelor.sprouter.view.profile.networks.customLinkConnect.Networks;
import com.allelor.sprouter.view.profile.web.webTheme.model.ThemeModel;

import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit.create turns this interface into a proxy, and every method call builds a fresh Call
 * that can be executed or enqueued only once; clone it to retry. The paths have no leading slash,
 * so they resolve below whatever path the base URL of the Retrofit instance ends with.
 */
public interface AppService {
    // Authorization --------------
    @POST("api/v2/login") Call<AuthResponse> postLogin(@Body Auth body);

    /**
     * Shares the POST "api/v2/users" endpoint with socialMediaSignUp and returns the created user
     * wrapped in ItemWrapper.
     */
    @POST("api/v2/users") Call<ItemWrapper<User>> postRegister(@Body Register body);

    /**
     * Takes no user id. The result is whichever account the "me" path resolves to for this
     * request, and updateUser patches that same resource.
     */
    @GET("api/v2/users/me") Call<ItemWrapper<User>> getMe();

    /**
     * Sends the whole User object through the converter to the same "me" resource that getMe
     * reads, and returns the saved user in ItemWrapper.
     */
    @PATCH("api/v2/users/me") Call<ItemWrapper<User>> updateUser(@Body User body);

    @FormUrlEncoded
    @POST("api/v2/password/change") Call<Void> changePassword(@Field("password") String body1, @Field("password_confirmation") String body2);

    // Posting Widget ---------------
    @Multipart
    @POST("api/v2/avatar") Call<ItemWrapper<User>> uploadAvatar(@Part MultipartBody.Part image);

    /**
     * Sends the address inside an EmailModel body object. forgotPassword, by contrast, sends its
     * address as a plain form field.
     */
    @POST("api/v2/checkemail") Call<CheckEmailResponse> checkEmailExists(@Body EmailModel emailModel);

    @Multipart
    @POST("api/v2/posts") Call<ItemWrapper<StatusUpdateResponse>> post(@Part("boards") RequestBody body,
                                                                       @Part("message") RequestBody body1,
                                                                       @Part("networks") RequestBody body2,
                                                                       @Part MultipartBody.Part[] media,
                                                                       @Part("post_time") RequestBody body3,
                                                                       @Part("latitude") RequestBody body4,
                                                                       @Part("longitude") RequestBody body5,
                                                                       @Part("address") RequestBody body6,
                                                                       @Part("page_id") RequestBody body7);

    /**
     * Uploads one self-named image part and returns a LinkedInImage. The part's form name and file
     * name come from however the caller built the MultipartBody.Part.
     */
    @Multipart
    @POST("api/v2/generatelink") Call<LinkedInImage> getLinkedInImageLink(@Part MultipartBody.Part image);

    /**
     * Uses the same parts as post plus one scheduled_at part placed between post_time and
     * latitude. Every later RequestBody argument therefore sits one position further than in post,
     * ten parameters in all.
     */
    @Multipart
    @POST("api/v2/schedulepost") Call<ItemWrapper<StatusUpdateResponse>> schedule(@Part("boards") RequestBody body,
                                                                                 @Part("message") RequestBody body1,
                                                                                 @Part("networks") RequestBody body2,
                                                                                 @Part MultipartBody.Part[] media,
                                                                                 @Part("post_time") RequestBody body3,
                                                                                 @Part("scheduled_at") RequestBody body4,
                                                                                 @Part("latitude") RequestBody body5,
                                                                                 @Part("longitude") RequestBody body6,
                                                                                 @Part("address") RequestBody body7,
                                                                                 @Part("page_id") RequestBody body8);

    /**
     * Sends the same nine text-or-media parameters, in the same order as post, to the draft
     * endpoint. The array is named image here, but it is still an unnamed multipart array whose
     * parts supply their own names.
     */
    @Multipart
    @POST("api/v2/draftpost") Call<ItemWrapper<StatusUpdateResponse>> draft(@Part("boards") RequestBody body,
                                                                           @Part("message") RequestBody body1,
                                                                           @Part("networks") RequestBody body2,
                                                                           @Part MultipartBody.Part[] image,
                                                                           @Part("post_time") RequestBody body3,
                                                                           @Part("latitude") RequestBody body4,
                                                                           @Part("longitude") RequestBody body5,
                                                                           @Part("address") RequestBody body6,
                                                                           @Part("page_id") RequestBody body7);

    /**
     * Updates a draft. Compared with draft, it adds a mediaurl text part right after the image
     * array and a trailing post_id part, for eleven parameters. Because the new part sits early,
     * every argument from post_time onward moves one slot.
     */
    @Multipart
    @POST("api/v2/draftupdate") Call<ItemWrapper<StatusUpdateResponse>> draftUpdate(@Part("boards") RequestBody body,
                                                                                   @Part("message") RequestBody body1,
                                                                                   @Part("networks") RequestBody body2,
                                                                                   @Part MultipartBody.Part[] image,
                                                                                   @Part("mediaurl") RequestBody body3,
                                                                                   @Part("post_time") RequestBody body4,
                                                                                   @Part("latitude") RequestBody body5,
                                                                                   @Part("longitude") RequestBody body6,
                                                                                   @Part("address") RequestBody body7,
                                                                                   @Part("page_id") RequestBody body8,
                                                                                   @Part("post_id") RequestBody body9);

    /**
     * Combines draftUpdate's parts with schedule's scheduled_at, which goes between post_time and
     * latitude, for twelve parameters with post_id last as body10. A null RequestBody is left out
     * of the request rather than sent empty.
     */
    @Multipart
    @POST("api/v2/scheduleupdate") Call<ItemWrapper<StatusUpdateResponse>> reSchedule(@Part("boards") RequestBody body,
                                                                                     @Part("message") RequestBody body1,
                                                                                     @Part("networks") RequestBody body2,
                                                                                     @Part MultipartBody.Part[] image,
                                                                                     @Part("mediaurl") RequestBody body3,
                                                                                     @Part("post_time") RequestBody body4,
                                                                                     @Part("scheduled_at") RequestBody body5,
                                                                                     @Part("latitude") RequestBody body6,
                                                                                     @Part("longitude") RequestBody body7,
                                                                                     @Part("address") RequestBody body8,
                                                                                     @Part("page_id") RequestBody body9,
                                                                                     @Part("post_id") RequestBody body10);

    /**
     * Takes the same twelve parameters in the same order as reSchedule but calls the
     * draft-to-schedule endpoint. Callers can build one argument list and pick either method, as
     * long as both signatures stay in step.
     */
    @Multipart
    @POST("api/v2/draftupdateschedulepost") Call<ItemWrapper<StatusUpdateResponse>> draftschedule(@Part("boards") RequestBody body,
                                                                                                 @Part("message") RequestBody body1,
                                                                                                 @Part("networks") RequestBody body2,
                                                                                                 @Part MultipartBody.Part[] image,
                                                                                                 @Part("mediaurl") RequestBody body3,
                                                                                                 @Part("post_time") RequestBody body4,
                                                                                                 @Part("scheduled_at") RequestBody body5,
                                                                                                 @Part("latitude") RequestBody body6,
                                                                                                 @Part("longitude") RequestBody body7,
                                                                                                 @Part("address") RequestBody body8,
                                                                                                 @Part("page_id") RequestBody body9,
                                                                                                 @Part("post_id") RequestBody body10);

    /**
     * Publishes a draft now. It uses draftUpdate's eleven parameters with no scheduled_at part and
     * sends them to the draft post-now endpoint.
     */
    @Multipart
    @POST("api/v2/draftupdatepostnow") Call<ItemWrapper<StatusUpdateResponse>> draftpostnow(@Part("boards") RequestBody body,
                                                                                           @Part("message") RequestBody body1,
                                                                                           @Part("networks") RequestBody body2,
                                                                                           @Part MultipartBody.Part[] image,
                                                                                           @Part("mediaurl") RequestBody body3,
                                                                                           @Part("post_time") RequestBody body4,
                                                                                           @Part("latitude") RequestBody body5,
                                                                                           @Part("longitude") RequestBody body6,
                                                                                           @Part("address") RequestBody body7,
                                                                                           @Part("page_id") RequestBody body8,
                                                                                           @Part("post_id") RequestBody body9);

    /**
     * Publishes a scheduled post now. Its parameter list matches draftpostnow exactly, and only
     * the endpoint path differs.
     */
    @Multipart
    @POST("api/v2/scheduleupdate_postnow") Call<ItemWrapper<StatusUpdateResponse>> postNowUpdate(@Part("boards") RequestBody body,
                                                                                               @Part("message") RequestBody body1,
                                                                                               @Part("networks") RequestBody body2,
                                                                                               @Part MultipartBody.Part[] image,
                                                                                               @Part("mediaurl") RequestBody body3,
                                                                                               @Part("post_time") RequestBody body4,
                                                                                               @Part("latitude") RequestBody body5,
                                                                                               @Part("longitude") RequestBody body6,
                                                                                               @Part("address") RequestBody body7,
                                                                                               @Part("page_id") RequestBody body8,
                                                                                               @Part("post_id") RequestBody body9);

    /**
     * Sends the PostNow object as one converter-serialized body instead of multipart parts. The
     * response body is discarded, so success can only be read from the HTTP status.
     */
    @POST("api/v2/postnow") Call<Void> postNow(@Body PostNow postModel);

    /**
     * The id is an int path segment, so it can never be null. deleteScheduledPost and deleteDraft
     * follow the same pattern against their own endpoints, and all three return
     * PostDeleteResponse.
     */
    @DELETE("api/v2/deletepost/{post_id}") Call<PostDeleteResponse> deletePost(@Path("post_id") int post_id);

    @DELETE("api/v2/deletescheduledpost/{id}") Call<PostDeleteResponse> deleteScheduledPost(@Path("id") int id);

    @DELETE("api/v2/deletedraftpost/{id}") Call<PostDeleteResponse> deleteDraft(@Path("id") int id);

    /**
     * Writes the offset into the path rather than a query parameter, so each page is a distinct
     * URL. getOtherPostHistory adds a user id segment in front of the offset.
     */
    @GET("api/v2/posthistory/{offsetNumber}") Call<ListWrapper<PostUpdateResponse>> getPostHistory(@Path("offsetNumber") int offsetNumber);

    /**
     * userId is a String path segment, which Retrofit URL-encodes. A null value makes building the
     * request throw IllegalArgumentException instead of producing an empty segment.
     */
    @GET("api/v2/userposts/{user_id}/{offset}") Call<ListWrapper<PostUpdateResponse>> getOtherPostHistory(@Path("user_id") String userId, @Path("offset") int offset);

    /**
     * Uses the same offset-in-path paging as getPostHistory, but returns DraftListResponse
     * elements. fetchScheduledPostHistory does the same for scheduled posts.
     */
    @GET("api/v2/draftpostHistory/{offset}") Call<ListWrapper<DraftListResponse>> fetchDraftList(@Path("offset") int offset);

    @GET("api/v2/scheduledpostHistory/{offset}") Call<ListWrapper<ScheduledPostResponse>> fetchScheduledPostHistory(@Path("offset") int offset);

    @GET("api/v2/notifications") Call<ListWrapper<Notification>> getNotifications(@Query("start_date") String startDateString, @Query("end_date") String endDateString);

    /**
     * Takes a String id in the path and returns its result inside ItemWrapper, unlike the post
     * deletions, which take int ids and return an unwrapped response.
     */
    @DELETE("api/v2/clearnotification/{id}") Call<ItemWrapper<RemoveNotificationResponse>> removeNotification(@Path("id") String id);

    /**
     * Sends the Contact object as the request body and keeps only the status.
     */
    @POST("api/v2/contact-us") Call<Void> sendContact(@Body Contact contact);

    /**
     * Form-encoded, so the int connection_id is written as a text field. The response body is
     * ignored.
     */
    @FormUrlEncoded
    @POST("api/v2/socialclicks") Call<Void> networkClickCapture(@Field("connection_id") int connection_id);

    @retrofit2.http.DELETE("api/v2/delete/{user_id}") Call<DeactivateAccountResponse> deactivateAccount(@Path("user_id") String userId);

    @POST("api/v2/users")
    Call<ItemWrapper<User>> socialMediaSignUp(@Body Register register, @Body List<FbPageModel> fbPageModel);

    /**
     * Sends the EmailVerify body and returns an EmailVerifyResponse. sendPhoneNumber is the
     * matching call for a phone number.
     */
    @POST("api/v2/emailverify")
    Call<EmailVerifyResponse> emailVerifyOtp(@Body EmailVerify emailVerify);

    @POST("api/v2/mobileverify")
    Call<PhoneVerifyResponse> sendPhoneNumber(@Body Phone phone);

    /**
     * Sends a SocialMediaRegisterRequest body to the social login endpoint and returns a
     * SocialMediaSignUpResponse.
     */
    @POST("api/v2/social_login")
    Call<SocialMediaSignUpResponse> callSocialMediaRegistrationApi(@Body SocialMediaRegisterRequest request);

    /**
     * Hands the raw HashMap to the converter as the entire body, so its keys become the request's
     * field names and are not checked at compile time.
     */
    @POST("api/v2/blockuser")
    Call<Void> blockUser(@Body HashMap list);

    /**
     * Retrofit ignores annotation order. This is a form POST whose only field is fcm_token, and
     * deletePushToken sends the same field to remove it.
     */
    @POST("api/v2/fcmtokens")
    @FormUrlEncoded
    Call<Void> registerForPush(@Field("fcm_token") String fcmToken);

    @FormUrlEncoded
    @HTTP(method = "DELETE", path = "api/v2/destroytoken", hasBody = true)
    Call<Void> deletePushToken(@Field("fcm_token") String fcmToken);

    /**
     * Date-ranged analytics, here and in getFollowersAnalyticsData, send an AnalyticDateRequest
     * body over POST. The user, social and web analytics are parameterless GETs.
     */
    @POST("api/v2/posts_analytics")
    Call<PostAnalytics> getPostsAnalyticsData(@Body AnalyticDateRequest analyticDateRequest);

    /**
     * Sends the filter as a SuggestedFollowersRequest body and receives a ListWrapper of
     * suggestions.
     */
    @POST("api/v2/suggestedfollowers")
    Call<ListWrapper<SuggestedFollowers>> getSuggestedFollowers(@Body SuggestedFollowersRequest suggestedFollowersRequest);

    /**
     * Each of the five feed methods takes an int offset as the last path segment and returns a
     * ListWrapper of that network's model type. They differ only in path and element type.
     */
    @GET("api/v2/facebookFeeds/{offset}")
    Call<ListWrapper<FacebookModel>> getFacebookFeeds(@Path("offset") int offset);

    @GET("api/v2/twitterFeeds/{offset}")
    Call<ListWrapper<TwitterModel>> getTwitterFeeds(@Path("offset") int offset);

    @GET("api/v2/instagramFeeds/{offset}")
    Call<ListWrapper<InstagramModel>> getInstagramFeeds(@Path("offset") int offset);

    @GET("api/v2/youtubeFeeds/{offset}")
    Call<ListWrapper<YoutubeModel>> getYoutubeFeeds(@Path("offset") int offset);

    @GET("api/v2/pinterestFeeds/{offset}")
    Call<ListWrapper<pinterestModel>> getPinterestFeeds(@Path("offset") int offset);

    /**
     * Sends the address as the email form field, and a null argument omits the field entirely. The
     * reply is decoded into ForgotPasswordResponse.
     */
    @FormUrlEncoded
    @POST("api/v2/password/email")
    Call<ForgotPasswordResponse> forgotPassword(@Field("email") String email);

    /**
     * Takes no arguments, and the result type differs per method: UserAnalytics here, then
     * SocialAnalytics and WebAnalytics below.
     */
    @GET("api/v2/useranalytics")
    Call<UserAnalytics> getUsersAnalyticsData();

    @GET("api/v2/socials_analytics")
    Call<SocialAnalytics> getSocialAnalyticsData();

    @POST("api/v2/followers_analytics")
    Call<FollowersAnalytics> getFollowersAnalyticsData(@Body AnalyticDateRequest analyticDateRequest);

    @GET("api/v2/web_analytics")
    Call<WebAnalytics> getWebAnalyticsData();

    /**
     * Sends the ConfirmPassword body and keeps only the HTTP status.
     */
    @POST("api/v2/users/confirmpassword")
    Call<Void> confirmPassword(@Body ConfirmPassword confirmPassword);

    /**
     * Posts the AddNetworkLink body to the user's links and discards the response body.
     */
    @POST("api/v2/users/me/userlinks")
    Call<Void> sendAddedSocialMedia(@Body AddNetworkLink addSocialMedia);

    /**
     * Returns the theme list as a single ThemeModel rather than a ListWrapper.
     */
    @GET("api/v2/web_themes")
    Call<ThemeModel> getWebThemes();

    /**
     * Passes the String to the converter as the entire body, so what reaches the server depends on
     * how that converter writes a bare string.
     */
    @POST("api/v2/users/resendactivation")
    Call<Void> resendActivateEmailLink(@Body String email);

    /**
     * Rejecting and accepting (below) each take their own request object as the body. Both return
     * the resulting FollowUser inside ItemWrapper.
     */
    @POST("api/v2/follow_reject")
    Call<ItemWrapper<FollowUser>> rejectFollowRequest(@Body RejectFollowRequest rejectFollowRequest);

    @POST("api/v2/follow_accept")
    Call<ItemWrapper<FollowUser>> acceptFollowRequest(@Body AcceptFollowRequest acceptFollowRequest);

    /**
     * Fetches a user by String path id. getSearchedUser returns the same type from a separate
     * endpoint.
     */
    @GET("api/v2/users/{id}")
    Call<ItemWrapper<User>> getUserByID(@Path("id") String id);

    /**
     * Sends user_id as a form field, while unfollowUser puts the id in the path of a DELETE. Both
     * return the FollowUser in ItemWrapper.
     */
    @FormUrlEncoded
    @POST("api/v2/follow")
    Call<ItemWrapper<FollowUser>> followRequest(@Field("user_id") String userId);

    @DELETE("api/v2/unfollow/{id}")
    Call<ItemWrapper<FollowUser>> unfollowUser(@Path("id") String userId);

    /**
     * The caller's own follower and following lists take only an offset. The "other" variants add
     * a uuid path segment before the offset.
     */
    @GET("api/v2/getfollowers/{offset}")
    Call<ListWrapper<FollowUser>> getMyfollowers(@Path("offset") int offset);

    @GET("api/v2/getfollowings/{offset}")
    Call<ListWrapper<FollowUser>> getMyfollowing(@Path("offset") int offset);

    @GET("api/v2/getotherfollowers/{uuid}/{offset}")
    Call<ListWrapper<FollowUser>> getOtherfollowers(@Path("uuid") String userId, @Path("offset") int offset);

    @GET("api/v2/getotherfollowings/{uuid}/{offset}")
    Call<ListWrapper<FollowUser>> getOtherfollowing(@Path("uuid") String userId, @Path("offset") int offset);

    /**
     * Every search method sends its text as the q query parameter, which Retrofit URL-encodes. The
     * "other" variants also pass the target user's uuid as a query parameter, not a path segment.
     */
    @GET("api/v2/searchfollowers")
    Call<ListWrapper<FollowUser>> searchMyFollowers(@Query("q") String query);

    @GET("api/v2/searchotherfollowers")
    Call<ListWrapper<FollowUser>> searchOtherFollowers(@Query("uuid") String uuid, @Query("q") String query);

    @GET("api/v2/searchfollowings")
    Call<ListWrapper<FollowUser>> searchMyFollowings(@Query("q") String query);

    @GET("api/v2/searchotherfollowings")
    Call<ListWrapper<FollowUser>> searchOtherFollowings(@Query("uuid") String uuid, @Query("q") String query);

    /**
     * Returns bare strings rather than model objects. The search text goes out as the hashtag
     * query parameter.
     */
    @GET("api/v2/searchtag")
    Call<ListWrapper<String>> getHashTags(@Query("hashtag") String hashtagString);

    /**
     * Has the same query shape and result type as searchUsersQrcode, but calls a different
     * endpoint.
     */
    @GET("api/v2/users/search")
    Call<ListWrapper<User>> searchUsers(@Query("q") String query);

    @GET("api/v2/qrcode")
    Call<ListWrapper<User>> searchUsersQrcode(@Query("q") String query);

    /**
     * Takes no parameters and returns blocked users as FollowUser entries.
     */
    @GET("api/v2/blockedusers")
    Call<ListWrapper<FollowUser>> getBlockedUsersList();

    /**
     * Spells out the full package name of the same DELETE annotation. The user id is a String path
     * segment, and only the status comes back.
     */
    @retrofit2.http.DELETE("api/v2/unblockuser/{user_id}")
    Call<Void> unblockUser(@Path("user_id") String userId);

    /**
     * Both banner methods call the same endpoint with an is_url_theme part. This one attaches a
     * self-named file part, while uploadBannerTheme sends a plain RequestBody named image instead.
     * Which form the server receives depends on which method the caller picks.
     */
    @Multipart
    @POST("api/v2/uploadbanner")
    Call<UploadBanner> uploadBanner(@Part("is_url_theme") RequestBody isUrlTheme, @Part MultipartBody.Part image);

    @Multipart
    @POST("api/v2/uploadbanner")
    Call<UploadBanner> uploadBannerTheme(@Part("is_url_theme") RequestBody isUrlTheme, @Part("image") RequestBody body);

    /**
     * The boolean is_url is not a RequestBody, so Retrofit asks the configured converter to turn
     * it into the part body, and its wire form depends on that converter. The file and thumbnail
     * are self-named parts, and either one is left out when null.
     */
    @Multipart
    @POST("api/v2/users/me/pdfupload")
    Call<Void> sendFileData(@Part("slug") RequestBody slug,
                            @Part MultipartBody.Part file,
                            @Part("name") RequestBody name,
                            @Part MultipartBody.Part thumbnail,
                            @Part("is_url") boolean is_url,
                            @Part("default_icon") RequestBody default_icon);

    /**
     * Sends the CustomizeNetwork body and keeps only the status.
     */
    @POST("api/v2/editNetworks")
    Call<Void> customizeNetwork(@Body CustomizeNetwork customizeNetwork);

    /**
     * createNetwork and sendNetworkDetail post to the same networks endpoint, one with a Network
     * body and one with a SocialUser body. Both return the stored Network in ItemWrapper.
     */
    @POST("api/v2/users/me/networks")
    Call<ItemWrapper<Network>> createNetwork(@Body Network network);

    @POST("api/v2/users/me/networks")
    Call<ItemWrapper<Network>> sendNetworkDetail(@Body SocialUser socialUser);

    /**
     * Posts the Networks body to the dynamic custom links endpoint. updateCustomLinkData PATCHes
     * the same body type to another path.
     */
    @POST("api/v2/users/me/dynamic_custom_links")
    Call<Void> createCustomLinkdata(@Body Networks networks);

    /**
     * Both deletions here take int ids in the path, so a null id is impossible, and only the
     * status comes back.
     */
    @DELETE("api/v2/users/me/deleteimage/{id}")
    Call<Void> customLinkPlaceHolderDelete(@Path("id") int id);

    @DELETE("api/v2/users/me/networks/{network_id}")
    Call<Void> deleteNetwork(@Path("network_id") int networkId);

    /**
     * Sends networks as a text part and the files as self-named parts, and returns a
     * CustomizePostMediaResponse. customizePost sends the post itself as a body object.
     */
    @Multipart
    @POST("api/v2/customize_media")
    Call<CustomizePostMediaResponse> customizeMediaUpload(@Part("networks") RequestBody networks,
                                                          @Part MultipartBody.Part[] media);

    /**
     * The customised flows use body objects rather than multipart. Create draft, update draft and
     * publish or schedule each take their own model and return the status update in ItemWrapper.
     */
    @POST("api/v2/customize_post")
    Call<ItemWrapper<StatusUpdateResponse>> customizePost(@Body CustomizePostModel customizePostModel);

    /**
     * The draft id is a String path segment, and the details come back as a list.
     */
    @GET("api/v2/customize_details/{draft_id}")
    Call<ListWrapper<CustomizeEditDraftResponse>> editCustomizeDraft(@Path("draft_id") String draftId);

    @POST("api/v2/customize_draft")
    Call<ItemWrapper<StatusUpdateResponse>> saveCustomizeDraft(@Body CustomizeDraftModel customizeDraftModel);

    @POST("api/v2/customise_draft_post_update")
    Call<ItemWrapper<StatusUpdateResponse>> saveCustomizeDraftUpdate(@Body CustomizeDraftUpdateModel customizeDraftUpdateModel);

    @POST("api/v2/customise_draft_post_now_schedule")
    Call<ItemWrapper<StatusUpdateResponse>> postCustomizeDraft(@Body CustomizeDraftPostModel customizeDraftPostModel);

    /**
     * Removal goes through POST with a DeleteRecentSearch body, not DELETE, while
     * getRecentSearchedUsersList reads the list with a plain GET.
     */
    @POST("api/v2/deleteRecentsearch")
    Call<Void> deleteRecentSearchedUser(@Body DeleteRecentSearch deleteRecentSearch);

    @GET("api/v2/recentSearch")
    Call<ListWrapper<RecentSearchedUser>> getRecentSearchedUsersList();

    @GET("api/v2/search_user/{id}")
    Call<ItemWrapper<User>> getSearchedUser(@Path("id") String searchedUserId);

    /**
     * Takes no parameters and returns the default icon entries as a list.
     */
    @GET("api/v2/default_icons")
    Call<ListWrapper<DefaultCustomLinkIcons>> fetchDefaultIconsList();

    /**
     * Extends sendFileData's parts with is_textbox and a textbox[] part. The CustomTextBox object
     * and both booleans go through the converter to become part bodies. The brackets in
     * "textbox[]" are sent literally as part of the part name.
     */
    @Multipart
    @POST("api/v2/users/me/create_pdf_upload")
    Call<Void> fileUploadCreateAPICall(@Part("slug") RequestBody slug,
                                       @Part MultipartBody.Part file,
                                       @Part("name") RequestBody name,
                                       @Part MultipartBody.Part thumbnail,
                                       @Part("is_url") boolean is_url,
                                       @Part("default_icon") RequestBody default_icon,
                                       @Part("is_textbox") boolean is_textbox,
                                       @Part("textbox[]") CustomTextBox textbox);

    /**
     * Uses the same parts as fileUploadCreateAPICall plus a final int connection_id part, which
     * the converter also turns into a part body.
     */
    @Multipart
    @POST("api/v2/users/me/update_pdf_upload")
    Call<Void> fileUploadUpdateAPICall(@Part("slug") RequestBody slug,
                                       @Part MultipartBody.Part file,
                                       @Part("name") RequestBody name,
                                       @Part MultipartBody.Part thumbnail,
                                       @Part("is_url") boolean is_url,
                                       @Part("default_icon") RequestBody default_icon,
                                       @Part("is_textbox") boolean is_textbox,
                                       @Part("textbox[]") CustomTextBox textbox,
                                       @Part("connection_id") int connection_id);

    /**
     * Sends the same Networks body type that createCustomLinkdata posts, but with PATCH and to a
     * different path. Only the status comes back.
     */
    @PATCH("api/v2/users/me/update_custom_links")
    Call<Void> updateCustomLinkData(@Body Networks customLinksModel);
}
