/*
 * Wraps the app's HTTP service for the post, scheduled-post, draft, hashtag and customize-post
 * endpoints, turning each request into an asynchronous call whose outcome reaches a callback
 * supplied by the caller. Every public method follows one path: it asks appService for a Retrofit
 * Call, enqueues it, and then routes an HTTP response to the inherited handleResponse, or a
 * failure to the inherited handleException, each time with the caller's own callback. The only
 * state is the injected appService. It is set once in the constructor and never changed, so the
 * methods need no particular call order.
 */
package com.allelor.sprouter.data.domain;

import com.allelor.module_commons.utils.DomainCallback;
import com.allelor.module_commons.utils.SimpleDomainCallback;
import com.allelor.sprouter.data.AppService;
import com.allelor.sprouter.data.model.PostNow;
import com.allelor.sprouter.data.model.PostUpdateResponse;
import com.allelor.sprouter.data.model.StatusUpdateResponse;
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

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@Singleton
public class PostDomain extends BaseDomain {
    /**
     * The service from which every method obtains its Call; it is final and assigned only in the
     * constructor.
     */
    private final AppService appService;

    /**
     * The generated adapter calls this constructor with the AppService binding and only afterwards
     * injects BaseDomain's members, so any inherited injected member is still unset while this
     * body runs.
     */
    @Inject
    public PostDomain(AppService appService) {
        this.appService = appService;
    }

    /**
     * Fetches one page of post history. The page number goes to the service unchecked, so the
     * endpoint decides what the first index is and what happens past the last page. The method
     * returns as soon as the request is queued; the list or error reaches the caller only through
     * callback, later.
     */
    public void getPostHistory(int page, final DomainCallback<ListWrapper<PostUpdateResponse>> callback) {
        // enqueue runs the request off the calling thread. Retrofit calls onResponse for any HTTP
        // status, including 4xx and 5xx, so separating success from error responses is left to
        // handleResponse. The callback parameter is final so this anonymous Callback can capture
        // it.
        appService.getPostHistory(page).enqueue(new Callback<ListWrapper<PostUpdateResponse>>() {
            @Override
            public void onResponse(Call<ListWrapper<PostUpdateResponse>> call, Response<ListWrapper<PostUpdateResponse>> response) {
                handleResponse(callback, response);
            }

            @Override
            public void onFailure(Call<ListWrapper<PostUpdateResponse>> call, Throwable t) {
                // onFailure covers cases with no usable HTTP response, such as a network error or
                // a body that fails to convert; the throwable goes to handleException along with
                // the same callback.
                handleException(callback, t);
            }
        });
    }

    /**
     * Same flow as getPostHistory, but for another user whose userId string is passed straight
     * through; the two differ only in which service call builds the request.
     */
    public void getOtherPostHistory(String userId, int page, final DomainCallback<ListWrapper<PostUpdateResponse>> callback) {
        appService.getOtherPostHistory(userId, page).enqueue(new Callback<ListWrapper<PostUpdateResponse>>() {
            @Override
            public void onResponse(Call<ListWrapper<PostUpdateResponse>> call, Response<ListWrapper<PostUpdateResponse>> response) {
                handleResponse(callback, response);
            }

            @Override
            public void onFailure(Call<ListWrapper<PostUpdateResponse>> call, Throwable t) {
                handleException(callback, t);
            }
        });
    }

    /**
     * Deletes a post by its numeric id. deleteScheduledPost and deleteDraft have this same shape
     * and result type, so the three differ only in the endpoint they reach.
     */
    public void deletePost(int postId, final DomainCallback<PostDeleteResponse> callback) {
        appService.deletePost(postId).enqueue(new Callback<PostDeleteResponse>() {
            @Override
            public void onResponse(Call<PostDeleteResponse> call, Response<PostDeleteResponse> response) {
                handleResponse(callback, response);
            }

            @Override
            public void onFailure(Call<PostDeleteResponse> call, Throwable t) {
                handleException(callback, t);
            }
        });
    }

    /**
     * Publishes a post from multipart pieces: each RequestBody becomes one form part, and media
     * holds the file parts. All nine text parts share one type, so the compiler will not catch two
     * of them swapped in the forwarding call below; their order must match the service method's
     * parameter list exactly.
     */
    public void post(RequestBody body, RequestBody network, RequestBody media_id, MultipartBody.Part[] media, RequestBody pic, RequestBody url, RequestBody post_now, RequestBody location, RequestBody lang,
                     final SimpleDomainCallback<ItemWrapper<StatusUpdateResponse>> callback) {
        // Arguments are forwarded in declaration order. A null or empty part is passed on as it
        // is, with no check at this level.
        appService.post(body, network, media_id, media, pic, url, post_now, location, lang).enqueue(new Callback<ItemWrapper<StatusUpdateResponse>>() {
            @Override
            public void onResponse(Call<ItemWrapper<StatusUpdateResponse>> call, Response<ItemWrapper<StatusUpdateResponse>> response) {
                handleResponse(callback, response);
            }

            @Override
            public void onFailure(Call<ItemWrapper<StatusUpdateResponse>> call, Throwable t) {
                handleException(callback, t);
            }
        });
    }

    /**
     * Fetches one page of scheduled posts, using the same page-then-callback pattern as the
     * history methods but with ScheduledPostResponse elements.
     */
    public void fetchScheduledPostHistory(int page, final DomainCallback<ListWrapper<ScheduledPostResponse>> callback) {
        appService.fetchScheduledPostHistory(page).enqueue(new Callback<ListWrapper<ScheduledPostResponse>>() {
            @Override
            public void onResponse(Call<ListWrapper<ScheduledPostResponse>> call, Response<ListWrapper<ScheduledPostResponse>> response) {
                handleResponse(callback, response);
            }

            @Override
            public void onFailure(Call<ListWrapper<ScheduledPostResponse>> call, Throwable t) {
                handleException(callback, t);
            }
        });
    }

    /**
     * Sends a PostNow object as the request body instead of multipart parts. The result type is
     * Void, so Retrofit supplies a null body even on success, and handleResponse has only the
     * status to go on.
     */
    public void postNow(PostNow postNow, final DomainCallback<Void> callback) {
        appService.postNow(postNow).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                handleResponse(callback, response);
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                handleException(callback, t);
            }
        });
    }

    /**
     * Like post, but with a dateTime part added. Its position differs between methods: here
     * dateTime is the 7th argument, right after url, whereas draftschedule takes it as the 11th,
     * after draft_id. Copying a call from one to the other therefore shifts the meaning of every
     * later part without a compile error.
     */
    public void schedule(RequestBody body, RequestBody network, RequestBody media_id, MultipartBody.Part[] media, RequestBody picture, RequestBody url, RequestBody dateTime, RequestBody post_now, RequestBody location, RequestBody lang,
                         final SimpleDomainCallback<ItemWrapper<StatusUpdateResponse>> callback) {
        appService.schedule(body, network, media_id, media, picture, url, dateTime, post_now, location, lang).enqueue(new Callback<ItemWrapper<StatusUpdateResponse>>() {
            @Override
            public void onResponse(Call<ItemWrapper<StatusUpdateResponse>> call, Response<ItemWrapper<StatusUpdateResponse>> response) {
                handleResponse(callback, response);
            }

            @Override
            public void onFailure(Call<ItemWrapper<StatusUpdateResponse>> call, Throwable t) {
                handleException(callback, t);
            }
        });
    }

    /**
     * Deletes a scheduled post; as in deletePost, the int id is passed through with no range
     * check.
     */
    public void deleteScheduledPost(int postId, final DomainCallback<PostDeleteResponse> callback) {
        appService.deleteScheduledPost(postId).enqueue(new Callback<PostDeleteResponse>() {
            @Override
            public void onResponse(Call<PostDeleteResponse> call, Response<PostDeleteResponse> response) {
                handleResponse(callback, response);
            }

            @Override
            public void onFailure(Call<PostDeleteResponse> call, Throwable t) {
                handleException(callback, t);
            }
        });
    }

    /**
     * Takes the schedule argument list and appends schedule_status_id and extra as the last two
     * form parts, which gives 11 text parts plus media.
     */
    public void reSchedule(RequestBody body, RequestBody network, RequestBody media_id, MultipartBody.Part[] media, RequestBody picture, RequestBody url, RequestBody dateTime, RequestBody post_now, RequestBody location, RequestBody lang, RequestBody schedule_status_id, RequestBody extra,
                           final SimpleDomainCallback<ItemWrapper<StatusUpdateResponse>> callback) {
        appService.reSchedule(body, network, media_id, media, picture, url, dateTime, post_now, location, lang, schedule_status_id, extra).enqueue(new Callback<ItemWrapper<StatusUpdateResponse>>() {
            @Override
            public void onResponse(Call<ItemWrapper<StatusUpdateResponse>> call, Response<ItemWrapper<StatusUpdateResponse>> response) {
                handleResponse(callback, response);
            }

            @Override
            public void onFailure(Call<ItemWrapper<StatusUpdateResponse>> call, Throwable t) {
                handleException(callback, t);
            }
        });
    }

    /**
     * Uses reSchedule's argument list without dateTime: the same schedule_status_id and extra
     * parts are sent, but there is no time part.
     */
    public void postNowUpdate(RequestBody body, RequestBody network, RequestBody media_id, MultipartBody.Part[] media, RequestBody picture, RequestBody url,
                              RequestBody post_now, RequestBody location, RequestBody lang, RequestBody schedule_status_id, RequestBody extra,
                              final SimpleDomainCallback<ItemWrapper<StatusUpdateResponse>> callback) {
        appService.postNowUpdate(body, network, media_id, media, picture, url, post_now, location, lang, schedule_status_id, extra).enqueue(new Callback<ItemWrapper<StatusUpdateResponse>>() {
            @Override
            public void onResponse(Call<ItemWrapper<StatusUpdateResponse>> call, Response<ItemWrapper<StatusUpdateResponse>> response) {
                handleResponse(callback, response);
            }

            @Override
            public void onFailure(Call<ItemWrapper<StatusUpdateResponse>> call, Throwable t) {
                handleException(callback, t);
            }
        });
    }

    /**
     * Saves a draft from the same nine text parts and media as post, in the same order.
     */
    public void draft(RequestBody body, RequestBody network, RequestBody media_id, MultipartBody.Part[] media, RequestBody picture, RequestBody url, RequestBody post_now, RequestBody location, RequestBody lang,
                      final SimpleDomainCallback<ItemWrapper<StatusUpdateResponse>> callback) {
        appService.draft(body, network, media_id, media, picture, url, post_now, location, lang).enqueue(new Callback<ItemWrapper<StatusUpdateResponse>>() {
            @Override
            public void onResponse(Call<ItemWrapper<StatusUpdateResponse>> call, Response<ItemWrapper<StatusUpdateResponse>> response) {
                handleResponse(callback, response);
            }

            @Override
            public void onFailure(Call<ItemWrapper<StatusUpdateResponse>> call, Throwable t) {
                handleException(callback, t);
            }
        });
    }

    /**
     * Takes the draft argument list followed by draft_id and extra, which gives 10 text parts plus
     * media.
     */
    public void draftUpdate(RequestBody body, RequestBody network, RequestBody media_id, MultipartBody.Part[] media, RequestBody picture, RequestBody url, RequestBody post_now, RequestBody location, RequestBody lang, RequestBody draft_id, RequestBody extra,
                            final SimpleDomainCallback<ItemWrapper<StatusUpdateResponse>> callback) {
        appService.draftUpdate(body, network, media_id, media, picture, url, post_now, location, lang, draft_id, extra).enqueue(new Callback<ItemWrapper<StatusUpdateResponse>>() {
            @Override
            public void onResponse(Call<ItemWrapper<StatusUpdateResponse>> call, Response<ItemWrapper<StatusUpdateResponse>> response) {
                handleResponse(callback, response);
            }

            @Override
            public void onFailure(Call<ItemWrapper<StatusUpdateResponse>> call, Throwable t) {
                handleException(callback, t);
            }
        });
    }

    /**
     * Has the same parameters in the same order as draftUpdate, and only the service endpoint
     * differs, so a call meant for one compiles just as well against the other.
     */
    public void draftpostnow(RequestBody body, RequestBody network, RequestBody media_id, MultipartBody.Part[] media,
                             RequestBody picture, RequestBody url, RequestBody post_now, RequestBody location, RequestBody lang,
                             RequestBody draft_id, RequestBody extra,
                             final SimpleDomainCallback<ItemWrapper<StatusUpdateResponse>> callback) {
        appService.draftpostnow(body, network, media_id, media, picture, url, post_now, location, lang, draft_id, extra).enqueue(new Callback<ItemWrapper<StatusUpdateResponse>>() {
            @Override
            public void onResponse(Call<ItemWrapper<StatusUpdateResponse>> call, Response<ItemWrapper<StatusUpdateResponse>> response) {
                handleResponse(callback, response);
            }

            @Override
            public void onFailure(Call<ItemWrapper<StatusUpdateResponse>> call, Throwable t) {
                handleException(callback, t);
            }
        });
    }

    /**
     * Takes draftUpdate's list with dateTime inserted between draft_id and extra, which gives 11
     * text parts plus media.
     */
    public void draftschedule(RequestBody body, RequestBody network, RequestBody media_id, MultipartBody.Part[] media,
                              RequestBody picture, RequestBody url, RequestBody post_now, RequestBody location,
                              RequestBody lang, RequestBody draft_id, RequestBody dateTime, RequestBody extra,
                              final SimpleDomainCallback<ItemWrapper<StatusUpdateResponse>> callback) {
        appService.draftschedule(body, network, media_id, media, picture, url, post_now, location, lang, draft_id, dateTime, extra).enqueue(new Callback<ItemWrapper<StatusUpdateResponse>>() {
            @Override
            public void onResponse(Call<ItemWrapper<StatusUpdateResponse>> call, Response<ItemWrapper<StatusUpdateResponse>> response) {
                handleResponse(callback, response);
            }

            @Override
            public void onFailure(Call<ItemWrapper<StatusUpdateResponse>> call, Throwable t) {
                handleException(callback, t);
            }
        });
    }

    /**
     * Fetches one page of drafts; the elements are DraftListResponse rather than the
     * PostUpdateResponse type used by the history lists.
     */
    public void fetchDraftList(int page, final DomainCallback<ListWrapper<DraftListResponse>> callback) {
        appService.fetchDraftList(page).enqueue(new Callback<ListWrapper<DraftListResponse>>() {
            @Override
            public void onResponse(Call<ListWrapper<DraftListResponse>> call, Response<ListWrapper<DraftListResponse>> response) {
                handleResponse(callback, response);
            }

            @Override
            public void onFailure(Call<ListWrapper<DraftListResponse>> call, Throwable t) {
                handleException(callback, t);
            }
        });
    }

    /**
     * Deletes a draft by its int id. editCustomizeDraft takes its draft id as a String instead, so
     * a caller holding one form must convert it for the other.
     */
    public void deleteDraft(int draftId, final DomainCallback<PostDeleteResponse> callback) {
        appService.deleteDraft(draftId).enqueue(new Callback<PostDeleteResponse>() {
            @Override
            public void onResponse(Call<PostDeleteResponse> call, Response<PostDeleteResponse> response) {
                handleResponse(callback, response);
            }

            @Override
            public void onFailure(Call<PostDeleteResponse> call, Throwable t) {
                handleException(callback, t);
            }
        });
    }

    /**
     * Requests the hashtags the service returns for tag, as a list of plain strings. The text is
     * forwarded as it is, so an empty tag reaches the service unchanged.
     */
    public void getHashTags(String tag, final DomainCallback<ListWrapper<String>> callback) {
        appService.getHashTags(tag).enqueue(new Callback<ListWrapper<String>>() {
            @Override
            public void onResponse(Call<ListWrapper<String>> call, Response<ListWrapper<String>> response) {
                handleResponse(callback, response);
            }

            @Override
            public void onFailure(Call<ListWrapper<String>> call, Throwable t) {
                handleException(callback, t);
            }
        });

    }

    /**
     * Uploads media file parts along with a single id part. Unlike post, it sends no text fields,
     * and the result comes back as CustomizePostMediaResponse rather than a wrapped status update.
     */
    public void uploadImageCustomizePost(RequestBody id, MultipartBody.Part[] media, final SimpleDomainCallback<CustomizePostMediaResponse> callback) {
        appService.customizeMediaUpload(id, media).enqueue(new Callback<CustomizePostMediaResponse>() {
            @Override
            public void onResponse(Call<CustomizePostMediaResponse> call, Response<CustomizePostMediaResponse> response) {
                handleResponse(callback, response);
            }

            @Override
            public void onFailure(Call<CustomizePostMediaResponse> call, Throwable t) {
                handleException(callback, t);
            }
        });
    }

    /**
     * Despite the setter-style name, it stores nothing: it sends postModel to the service's
     * customizePost call and reports the resulting status update through callback.
     */
    public void setCustomizePostModel(CustomizePostModel postModel, final SimpleDomainCallback<ItemWrapper<StatusUpdateResponse>> callback) {
        appService.customizePost(postModel).enqueue(new Callback<ItemWrapper<StatusUpdateResponse>>() {
            @Override
            public void onResponse(Call<ItemWrapper<StatusUpdateResponse>> call, Response<ItemWrapper<StatusUpdateResponse>> response) {
                handleResponse(callback, response);
            }

            @Override
            public void onFailure(Call<ItemWrapper<StatusUpdateResponse>> call, Throwable t) {
                handleException(callback, t);
            }
        });
    }


    /**
     * Sends a whole CustomizeDraftModel object instead of multipart parts, so the argument-order
     * hazards of the multipart methods do not arise; the service method it calls is
     * saveCustomizeDraft.
     */
    public void saveCustomizePostDraft(CustomizeDraftModel draftModel, final SimpleDomainCallback<ItemWrapper<StatusUpdateResponse>> callback) {
        appService.saveCustomizeDraft(draftModel).enqueue(new Callback<ItemWrapper<StatusUpdateResponse>>() {
            @Override
            public void onResponse(Call<ItemWrapper<StatusUpdateResponse>> call, Response<ItemWrapper<StatusUpdateResponse>> response) {
                handleResponse(callback, response);
            }

            @Override
            public void onFailure(Call<ItemWrapper<StatusUpdateResponse>> call, Throwable t) {
                handleException(callback, t);
            }
        });
    }


    /**
     * Requests a customize draft by its string id; the reply type is a ListWrapper of
     * CustomizeEditDraftResponse and is passed to handleResponse without further unpacking.
     */
    public void editCustomizeDraft(String draftId, final DomainCallback<ListWrapper<CustomizeEditDraftResponse>> callback) {
        appService.editCustomizeDraft(draftId).enqueue(new Callback<ListWrapper<CustomizeEditDraftResponse>>() {
            @Override
            public void onResponse(Call<ListWrapper<CustomizeEditDraftResponse>> call, Response<ListWrapper<CustomizeEditDraftResponse>> response) {
                handleResponse(callback, response);
            }

            @Override
            public void onFailure(Call<ListWrapper<CustomizeEditDraftResponse>> call, Throwable t) {
                handleException(callback, t);
            }
        });
    }

    /**
     * Sends a CustomizeDraftUpdateModel and gets back the same wrapped status-update result type
     * as the multipart draft methods.
     */
    public void saveCustomizeDraftUpdate(CustomizeDraftUpdateModel customizeDraftUpdateModel, final SimpleDomainCallback<ItemWrapper<StatusUpdateResponse>> callback) {
        appService.saveCustomizeDraftUpdate(customizeDraftUpdateModel).enqueue(new Callback<ItemWrapper<StatusUpdateResponse>>() {
            @Override
            public void onResponse(Call<ItemWrapper<StatusUpdateResponse>> call, Response<ItemWrapper<StatusUpdateResponse>> response) {
                handleResponse(callback, response);
            }

            @Override
            public void onFailure(Call<ItemWrapper<StatusUpdateResponse>> call, Throwable t) {
                handleException(callback, t);
            }
        });
    }

    /**
     * Like setCustomizePostModel, saveCustomizePostDraft and saveCustomizeDraftUpdate, it takes a
     * SimpleDomainCallback, as every multipart method here does. The list fetches, the deletes,
     * getHashTags, editCustomizeDraft and postNow take a DomainCallback instead, but both kinds go
     * to the same inherited handler names.
     */
    public void postCustomizeDraft(CustomizeDraftPostModel customizeDraftPostModel, final SimpleDomainCallback<ItemWrapper<StatusUpdateResponse>> callback) {
        appService.postCustomizeDraft(customizeDraftPostModel).enqueue(new Callback<ItemWrapper<StatusUpdateResponse>>() {
            @Override
            public void onResponse(Call<ItemWrapper<StatusUpdateResponse>> call, Response<ItemWrapper<StatusUpdateResponse>> response) {
                handleResponse(callback, response);
            }

            @Override
            public void onFailure(Call<ItemWrapper<StatusUpdateResponse>> call, Throwable t) {
                handleException(callback, t);
            }
        });
    }

}
