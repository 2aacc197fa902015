/*
 * Turns each posting request (publishing, scheduling, drafts, deletions, histories, hashtags and
 * customized posts) into one call on the injected PostDomain, and converts that call's callback
 * into an event posted through sendEvent. Every public method returns void, so callers get results
 * only as events and must already be subscribed to the matching event type. Most failure handlers
 * ask checkOffline first and post nothing when it returns true; the post-history methods handle
 * this differently. Apart from the domain reference the class keeps no state, so nothing here
 * orders or limits overlapping calls.
 */
package com.allelor.sprouter.data.service;

import com.allelor.module_commons.utils.DomainCallback;
import com.allelor.module_commons.utils.SimpleDomainCallback;
import com.allelor.module_commons.utils.validation.ValidationError;
import com.allelor.sprouter.data.domain.PostDomain;
import com.allelor.sprouter.data.model.PostNow;
import com.allelor.sprouter.data.model.PostUpdateResponse;
import com.allelor.sprouter.data.model.StatusUpdateResponse;
import com.allelor.sprouter.data.model.event.CustomizeDraftEvent;
import com.allelor.sprouter.data.model.event.CustomizePostEvent;
import com.allelor.sprouter.data.model.event.GetCustomizeDraftDataEvent;
import com.allelor.sprouter.data.model.event.GetDraftListEvent;
import com.allelor.sprouter.data.model.event.GetPostHistoryEvent;
import com.allelor.sprouter.data.model.event.GetScheduledPostHistoryEvent;
import com.allelor.sprouter.data.model.event.HashTagEvent;
import com.allelor.sprouter.data.model.event.PostDeleteEvent;
import com.allelor.sprouter.data.model.event.PostStatusEvent;
import com.allelor.sprouter.data.model.event.ScheduleEvent;
import com.allelor.sprouter.data.model.event.UploadImageEvent;
import com.allelor.sprouter.data.model.response.CustomizeEditDraftResponse;
import com.allelor.sprouter.data.model.response.CustomizePostMediaResponse;
import com.allelor.sprouter.data.model.response.DraftListResponse;
import com.allelor.sprouter.data.model.response.ItemWrapper;
import com.allelor.sprouter.data.model.response.ListWrapper;
import com.allelor.sprouter.data.model.response.PostDeleteResponse;
import com.allelor.sprouter.data.model.response.ScheduledPostResponse;
import com.allelor.sprouter.view.posting.customizeDraft.model.CustomizeDraftPostModel;
import com.allelor.sprouter.view.posting.customizeDraft.model.CustomizeDraftUpdateModel;
import com.allelor.sprouter.view.posting.customizePosting.model.CustomizeDraftModel;
import com.allelor.sprouter.view.posting.customizePosting.model.CustomizePostModel;

import java.util.ArrayList;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

@Singleton
public class PostService extends BaseService {

    /**
     * Set once in the constructor; every method in the class passes its request to this object.
     */
    private final PostDomain domain;

    /**
     * The generated adapter calls this constructor and injects BaseService's members only after it
     * returns, so the constructor must not rely on anything BaseService gets by injection.
     */
    @Inject
    public PostService(PostDomain domain) {
        this.domain = domain;
    }


    /**
     * Only the page goes to the domain. userId is never sent and only labels the resulting event,
     * so subscribers can tell whose history arrived.
     */
    public void getPostHistory(int page, String userId)
    {
        domain.getPostHistory(page, new SimpleDomainCallback<ListWrapper<PostUpdateResponse>>() {
            @Override
            public void success(ListWrapper<PostUpdateResponse> arg) {
                // The user id comes from the enclosing call, so overlapping requests for different
                // users each carry their own label.
                sendEvent(new GetPostHistoryEvent(arg.item, userId));
            }

            @Override
            public void failure(String error) {
                // Every failure is reported, "Offline" included (the list then shows the stored
                // copy), so the list can stop loading.
                sendEvent(new GetPostHistoryEvent(error));
            }
        });
    }

    /**
     * Unlike getPostHistory, the id is both sent to the domain and copied onto the event, so
     * replies for different users can be told apart.
     */
    public void getOtherPostHistory(final String id,final int page) {
        domain.getOtherPostHistory(id, page, new SimpleDomainCallback<ListWrapper<PostUpdateResponse>>() {
            @Override
            public void success(ListWrapper<PostUpdateResponse> arg) {
                sendEvent(new GetPostHistoryEvent(arg.item, id));

            }

            @Override
            public void failure(String error) {
                // Every failure is reported so the list can stop loading. Only the signed-in
                // user's own history is stored on the device, so being offline is reported here
                // as a plain failure, not as "Offline", which would show that stored copy.
                if(checkOffline(error)) {
                    // A fixed message replaces the raw error text, so subscribers never receive
                    // the offline error string itself.
                    sendEvent(new GetPostHistoryEvent("You are offline."));
                    return;
                }
                sendEvent(new GetPostHistoryEvent(error));
            }
        });
    }

    /**
     * DomainCallback is used instead of SimpleDomainCallback so that a ValidationError gets its
     * own handler and its own PostDeleteEvent constructor.
     */
    public void deletePost(int postId) {
        domain.deletePost(postId, new DomainCallback<PostDeleteResponse>() {
            @Override
            public void success(PostDeleteResponse arg) {
                // The server's flag is passed through as the outcome, so a reply whose flag is
                // false still arrives through this success path.
                sendEvent(new PostDeleteEvent(arg.message, arg.flag));
            }

            @Override
            public void failure(String error) {
                // When checkOffline returns true nothing is posted, so a screen waiting for
                // PostDeleteEvent gets no reply for this call.
                if(checkOffline(error)) {
                    return;
                }
                // Failures carry flag false, so subscribers can read every outcome from one event
                // type: the server's flag on success, false here.
                sendEvent(new PostDeleteEvent(error,false));
            }

            @Override
            public void validationError(ValidationError e) {
                sendEvent(new PostDeleteEvent(e));
            }
        });
    }



    /*
    post
     */
    public void post(final RequestBody eventId,final RequestBody userIds,final RequestBody message,final MultipartBody.Part[] bodyImages
            , final RequestBody timezone, final RequestBody text, final RequestBody link, final RequestBody token, final RequestBody postType) {
        // The arguments reach the domain in the order they are received. All of them except the
        // image parts are RequestBody values, so the compiler would not catch two swapped
        // arguments.
        domain.post(eventId, userIds, message, bodyImages, timezone, text, link, token, postType, new SimpleDomainCallback<ItemWrapper<StatusUpdateResponse>>() {
            @Override
            public void success(ItemWrapper<StatusUpdateResponse> arg) {
                sendEvent(new PostStatusEvent(arg.item));
            }

            @Override
            public void failure(String error) {
                if(checkOffline(error)) {
                    return;
                }
                // Success and failure share PostStatusEvent, built from the response item or from
                // the error text respectively.
                sendEvent(new PostStatusEvent(error));
            }
        });
    }
    /*
    get scheduled post history
     */
    public void fetchScheduledPostHistory(int page)
    {
        // Takes no user id, and the event carries only the list or the error, so there is nothing
        // to tell one user's results from another's.
        domain.fetchScheduledPostHistory(page, new SimpleDomainCallback<ListWrapper<ScheduledPostResponse>>() {
            @Override
            public void success(ListWrapper<ScheduledPostResponse> arg) {
                sendEvent(new GetScheduledPostHistoryEvent(arg.item));
            }

            @Override
            public void failure(String error) {
                // Every failure is reported, "Offline" included, so the list can stop loading.
                checkOffline(error);
                sendEvent(new GetScheduledPostHistoryEvent(error));
            }
        });
    }


    /*
    //post now
     */

    public void postNow(PostNow postNow)
    {
        // Success posts no event, so callers hear back only when the call fails or is rejected by
        // validation.
        domain.postNow(postNow, new DomainCallback<Void>() {
            @Override
            public void success(Void arg) {

            }

            @Override
            public void failure(String error) {
                if(checkOffline(error)) {
                    return;
                }
                // Failures are reported as PostDeleteEvent with flag false, so any screen
                // subscribed to deletions also receives postNow errors.
                sendEvent(new PostDeleteEvent(error,false));

            }

            @Override
            public void validationError(ValidationError e) {
                // Validation errors also go out as PostDeleteEvent, as they do for the three
                // delete methods.
                sendEvent(new PostDeleteEvent(e));
            }
        });
    }


    /*
    schedule
     */
    public void schedule(final RequestBody eventId,
                         final RequestBody userIds,
                         final RequestBody message,
                         final MultipartBody.Part[] bodyImages,
                         final RequestBody timezone,
                         final RequestBody text,
                         final RequestBody link,
                         final RequestBody token,
                         final RequestBody postType,
                         final RequestBody dateTime)
    {
        // dateTime is the last parameter of this method but goes to the domain sixth, right after
        // timezone. Keep this mapping when adding parameters, because every slot is a RequestBody.
        domain.schedule(eventId, userIds, message, bodyImages, timezone, dateTime, text, link, token, postType, new SimpleDomainCallback<ItemWrapper<StatusUpdateResponse>>() {
            @Override
            public void success(ItemWrapper<StatusUpdateResponse> arg) {
                // A successful schedule is reported as PostStatusEvent, the same event post uses.
                sendEvent(new PostStatusEvent(arg.item));
            }

            @Override
            public void failure(String error) {
                if(checkOffline(error)) {
                    return;
                }
                // Failures go out as ScheduleEvent instead of PostStatusEvent, so a scheduling
                // screen must subscribe to both types to see every outcome.
                sendEvent(new ScheduleEvent(error));
            }
        });
    }


    /*
    //delete scheduled post
     */
    public void deleteScheduledPost(int postId)
    {
        // Handled exactly like deletePost: the server's flag on success, flag false on failure,
        // and a separate event for validation errors.
        domain.deleteScheduledPost(postId, new DomainCallback<PostDeleteResponse>() {
            @Override
            public void success(PostDeleteResponse arg) {
                sendEvent(new PostDeleteEvent(arg.message, arg.flag));
            }

            @Override
            public void failure(String error) {
                if(checkOffline(error)) {
                    return;
                }
                sendEvent(new PostDeleteEvent(error,false));
            }
            @Override
            public void validationError(ValidationError e) {
                sendEvent(new PostDeleteEvent(e));
            }
        });

    }

    /*
    //re-schedule a scheduled post
     */
    public void reSchedule(final RequestBody eventId,
                           final RequestBody userIds,
                           final RequestBody message,
                           final MultipartBody.Part[] bodyImages,
                           final RequestBody timezone,
                           final RequestBody dateTime,
                           final RequestBody link,
                           final RequestBody token,
                           final RequestBody postType,
                           final RequestBody feedId,
                           final RequestBody text,
                           final RequestBody lastPostUrl
                         )
    {


        // The order is rearranged here. text arrives eleventh, after feedId, but the domain takes
        // it seventh, between dateTime and link; the other arguments keep their relative order.
        domain.reSchedule(eventId, userIds, message, bodyImages, timezone, dateTime, text, link, token, postType, feedId, lastPostUrl,  new SimpleDomainCallback<ItemWrapper<StatusUpdateResponse>>() {
            @Override
            public void success(ItemWrapper<StatusUpdateResponse> arg) {
                // As with schedule, success uses PostStatusEvent while failures below use
                // ScheduleEvent.
                sendEvent(new PostStatusEvent(arg.item));
            }

            @Override
            public void failure(String error) {
                if(checkOffline(error)) {
                    return;
                }
                sendEvent(new ScheduleEvent(error));

            }
        });
    }


    /*
    post now update
     */
    public void postNowUpdate(final RequestBody eventId,
                              final RequestBody userIds,
                              final RequestBody message,
                              final MultipartBody.Part[] bodyImages
            , final RequestBody timezone
            , final RequestBody text,
                              final RequestBody link, final RequestBody
                                      token, final RequestBody postType,
                              final RequestBody feedId, final RequestBody lastPostUrl)
    {

        // Takes post's nine arguments plus feedId and lastPostUrl, all in the same order the
        // domain expects.
        domain.postNowUpdate(eventId, userIds, message, bodyImages, timezone, text, link, token, postType, feedId, lastPostUrl, new SimpleDomainCallback<ItemWrapper<StatusUpdateResponse>>() {
            @Override
            public void success(ItemWrapper<StatusUpdateResponse> arg) {
                sendEvent(new PostStatusEvent(arg.item));
            }

            @Override
            public void failure(String error) {
                if(checkOffline(error)) {
                    return;
                }
                // Errors come back as PostStatusEvent, the same type post uses, so one subscriber
                // covers both calls.
                sendEvent(new PostStatusEvent(error));
            }
        });
    }


    /*
    * Draft
    * */
    public void draft(final RequestBody eventId,
                      final RequestBody userIds,
                      final RequestBody message,
                      final MultipartBody.Part[] bodyImages,
                      final RequestBody timezone,
                      final RequestBody text,
                      final RequestBody link,
                      final RequestBody token, final RequestBody postType) {

        // Mirrors post argument for argument and reports through the same PostStatusEvent, so the
        // event type alone does not show whether a result came from a draft or a post.
        domain.draft(eventId, userIds, message, bodyImages, timezone, text, link, token, postType, new SimpleDomainCallback<ItemWrapper<StatusUpdateResponse>>() {
            @Override
            public void success(ItemWrapper<StatusUpdateResponse> arg) {

                sendEvent(new PostStatusEvent(arg.item));

            }

            @Override
            public void failure(String error) {
                if(checkOffline(error)) {
                    return;
                }
                // When checkOffline returns true no event is posted, so a screen waiting for this
                // draft's result receives nothing.
                sendEvent(new PostStatusEvent(error));

            }
        });
    }

    /*
   * Draft Update
   * */
    public void draftUpdate(final RequestBody eventId,
                            final RequestBody userIds,
                            final RequestBody message,
                            final MultipartBody.Part[] bodyImages,
                            final RequestBody timezone,
                            final RequestBody text,
                            final RequestBody link,
                            final RequestBody token,
                            final RequestBody postType,
                            final RequestBody feedId,
                            final RequestBody lastPostUrl) {

        // Same argument list and order as postNowUpdate, and the domain receives them unchanged.
        domain.draftUpdate(eventId, userIds, message, bodyImages, timezone, text, link, token, postType, feedId, lastPostUrl, new SimpleDomainCallback<ItemWrapper<StatusUpdateResponse>>() {
            @Override
            public void success(ItemWrapper<StatusUpdateResponse> arg) {

                // Draft updates share PostStatusEvent with every other publish and draft call in
                // this class.
                sendEvent(new PostStatusEvent(arg.item));

            }

            @Override
            public void failure(String error) {

                if(checkOffline(error)) {
                    return;
                }
                sendEvent(new PostStatusEvent(error));

            }
        });
    }




    /*
    * draft post now
    * */
    public void draftpostnow(final RequestBody eventId,
                             final RequestBody userIds,
                             final RequestBody message,
                             final MultipartBody.Part[] bodyImages,
                             final RequestBody timezone,
                             final RequestBody text,
                             final RequestBody link,
                             final RequestBody token,
                             final RequestBody postType,
                             final RequestBody feedId,
                             final RequestBody lastPostUrl) {

        // Same eleven arguments as draftUpdate, passed in the same order.
        domain.draftpostnow(eventId, userIds, message, bodyImages, timezone, text, link, token, postType, feedId, lastPostUrl, new SimpleDomainCallback<ItemWrapper<StatusUpdateResponse>>() {
            @Override
            public void success(ItemWrapper<StatusUpdateResponse> arg) {

                sendEvent(new PostStatusEvent(arg.item));

            }

            @Override
            public void failure(String error) {


                if(checkOffline(error)) {
                    return;
                }
                // Errors use PostStatusEvent here, unlike draftschedule below, which reports
                // errors as ScheduleEvent.
                sendEvent(new PostStatusEvent(error));

            }
        });
    }


    /*
    * draft schedule
    * */
    public void draftschedule(final RequestBody eventId,
                              final RequestBody userIds,
                              final RequestBody message,
                              final MultipartBody.Part[] bodyImages,
                              final RequestBody timezone,
                              final RequestBody dateTimeNTZ,
                              final RequestBody text,
                              final RequestBody link,
                              final RequestBody token,
                              final RequestBody postType,
                              final RequestBody feedId,
                              final RequestBody lastPostUrl) {

        // dateTimeNTZ comes right after timezone in both this signature and the domain call, so no
        // reordering is needed, unlike schedule and reSchedule.
        domain.draftschedule(eventId, userIds, message, bodyImages, timezone, dateTimeNTZ, text, link, token, postType, feedId, lastPostUrl, new SimpleDomainCallback<ItemWrapper<StatusUpdateResponse>>() {
            @Override
            public void success(ItemWrapper<StatusUpdateResponse> arg) {

                sendEvent(new PostStatusEvent(arg.item));

            }

            @Override
            public void failure(String error) {

                if(checkOffline(error)) {
                    return;
                }
                // As with schedule and reSchedule, errors go out as ScheduleEvent even though
                // success goes out as PostStatusEvent.
                sendEvent(new ScheduleEvent(error));

            }
        });
    }


    /*
   //get draft list
    */
    public void fetchDraftList(int page)
    {
        // Unlike the two post-history fetches, nothing is posted here when checkOffline returns
        // true, so a draft list waiting for GetDraftListEvent gets no reply.
        domain.fetchDraftList(page, new SimpleDomainCallback<ListWrapper<DraftListResponse>>() {
            @Override
            public void success(ListWrapper<DraftListResponse> arg) {
                // Only the list in arg.item is forwarded; any other fields of the wrapper are
                // dropped.
                sendEvent(new GetDraftListEvent(arg.item));
            }

            @Override
            public void failure(String error) {
                if(checkOffline(error)) {
                    return;
                }
                sendEvent(new GetDraftListEvent(error));
            }
        });

    }


    /*
      //delete a draft post
       */
    public void deleteDraft(int postId)
    {
        // Routing is the same as deletePost and deleteScheduledPost: PostDeleteEvent for every outcome.
        domain.deleteDraft(postId, new DomainCallback<PostDeleteResponse>() {
            @Override
            public void success(PostDeleteResponse arg) {
                sendEvent(new PostDeleteEvent(arg.message, arg.flag));
            }

            @Override
            public void failure(String error) {
                if(checkOffline(error)) {
                    return;
                }
                sendEvent(new PostDeleteEvent(error,false));
            }
            @Override
            public void validationError(ValidationError e) {
                sendEvent(new PostDeleteEvent(e));
            }
        });
    }


    /*
    get multiplehash tag bundle
     */

    public void getHashTags(final String tag)
    {
        // The single tag is the lookup key, and the reply is a list of strings.
        domain.getHashTags(tag, new SimpleDomainCallback<ListWrapper<String>>() {
            @Override
            public void success(ListWrapper<String> arg) {
                // arg.meta goes to checkNotification before the hashtag event is posted, and only
                // on success.
                checkNotification(arg.meta);
                // The cast requires the list inside the wrapper to be an ArrayList at run time;
                // any other List type throws ClassCastException here, before the event is sent.
                sendEvent(new HashTagEvent((ArrayList<String>) arg.item));
            }

            @Override
            public void failure(String error) {
                if(checkOffline(error)) {
                    return;
                }
                sendEvent(new HashTagEvent(error));
            }
        });
    }


    public void uploadImageCustomizePost(final RequestBody id, MultipartBody.Part[] parts) {
        // id and the image parts are passed straight through; the order of the parts is whatever
        // the caller built.
        domain.uploadImageCustomizePost(id, parts, new SimpleDomainCallback<CustomizePostMediaResponse>() {
            @Override
            public void success(CustomizePostMediaResponse arg) {
                // The whole CustomizePostMediaResponse goes into the event, not an inner item as
                // in the wrapped responses elsewhere.
                sendEvent(new UploadImageEvent(arg));
            }

            @Override
            public void failure(String error) {
                if(checkOffline(error)) {
                    return;
                }
                sendEvent(new UploadImageEvent(error));
            }
        });
    }

    public void setCustomizePostModel(CustomizePostModel customizePostModel) {
        // Results from this call and from postCustomizeDraft both arrive as CustomizePostEvent, so
        // subscribers cannot tell them apart by type.
        domain.setCustomizePostModel(customizePostModel, new SimpleDomainCallback<ItemWrapper<StatusUpdateResponse>>() {
            @Override
            public void success(ItemWrapper<StatusUpdateResponse> arg) {
                sendEvent(new CustomizePostEvent(arg.item));
            }

            @Override
            public void failure(String error) {
                if(checkOffline(error)) {
                    return;
                }
                sendEvent(new CustomizePostEvent(error));
            }
        });
    }

    public void saveCustomizePostDraft(CustomizeDraftModel customizeDraftModel) {
        // Shares CustomizeDraftEvent with saveCustomizeDraftUpdate, so a subscriber handling one
        // receives the other's results as well.
        domain.saveCustomizePostDraft(customizeDraftModel, new SimpleDomainCallback<ItemWrapper<StatusUpdateResponse>>() {
            @Override
            public void success(ItemWrapper<StatusUpdateResponse> arg) {
                sendEvent(new CustomizeDraftEvent(arg.item));
            }

            @Override
            public void failure(String error) {
                if(checkOffline(error)) {
                    return;
                }
                sendEvent(new CustomizeDraftEvent(error));
            }
        });
    }

    public void editCustomizeDraft(String containerId) {
        // Fetches the list for containerId and forwards only its items as
        // GetCustomizeDraftDataEvent, or the error text when the call fails.
        domain.editCustomizeDraft(containerId, new SimpleDomainCallback<ListWrapper<CustomizeEditDraftResponse>>() {
            @Override
            public void success(ListWrapper<CustomizeEditDraftResponse> arg) {
                sendEvent(new GetCustomizeDraftDataEvent(arg.item));
            }

            @Override
            public void failure(String error) {
                if(checkOffline(error)) {
                    return;
                }
                sendEvent(new GetCustomizeDraftDataEvent(error));
            }
        });
    }

    public void saveCustomizeDraftUpdate(CustomizeDraftUpdateModel customizeDraftUpdateModel) {
        // Its success and failure events are the same type saveCustomizePostDraft posts.
        domain.saveCustomizeDraftUpdate(customizeDraftUpdateModel, new SimpleDomainCallback<ItemWrapper<StatusUpdateResponse>>() {
            @Override
            public void success(ItemWrapper<StatusUpdateResponse> arg) {
                sendEvent(new CustomizeDraftEvent(arg.item));
            }

            @Override
            public void failure(String error) {
                if(checkOffline(error)) {
                    return;
                }
                sendEvent(new CustomizeDraftEvent(error));
            }
        });
    }

    public void postCustomizeDraft(CustomizeDraftPostModel customizeDraftPostModel) {
        // Reports through CustomizePostEvent, like setCustomizePostModel, not through the draft
        // event type.
        domain.postCustomizeDraft(customizeDraftPostModel, new SimpleDomainCallback<ItemWrapper<StatusUpdateResponse>>() {
            @Override
            public void success(ItemWrapper<StatusUpdateResponse> arg) {
                sendEvent(new CustomizePostEvent(arg.item));
            }

            @Override
            public void failure(String error) {
                // When checkOffline returns true nothing is posted, following the pattern of every
                // other method except the two post-history fetches.
                if(checkOffline(error)) {
                    return;
                }
                sendEvent(new CustomizePostEvent(error));
            }
        });
    }
}
