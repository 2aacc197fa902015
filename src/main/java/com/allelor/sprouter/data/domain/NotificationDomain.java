/*
 * Issues notification and follow-request calls against AppService and routes each asynchronous
 * reply to a DomainCallback through BaseDomain's handleResponse or handleException. Every method
 * enqueues a single Retrofit Call and returns immediately, so results always arrive later. Only
 * getNotifications logs transport failures through Timber; the accept, reject and remove calls
 * pass them on unlogged.
 */
package com.allelor.sprouter.data.domain;

import com.allelor.module_commons.utils.DomainCallback;
import com.allelor.sprouter.data.AppService;
import com.allelor.sprouter.data.model.FollowUser;
import com.allelor.sprouter.data.model.Notification;
import com.allelor.sprouter.data.model.response.AcceptFollowRequest;
import com.allelor.sprouter.data.model.response.ItemWrapper;
import com.allelor.sprouter.data.model.response.ListWrapper;
import com.allelor.sprouter.data.model.response.RejectFollowRequest;
import com.allelor.sprouter.data.model.response.RemoveNotificationResponse;

import javax.inject.Inject;
import javax.inject.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

@Singleton
public class NotificationDomain extends BaseDomain {

  /**
   * Set once in the constructor; it is the sole source of Calls for every method in this
   * singleton.
   */
  private final AppService appService;

  @Inject
  public NotificationDomain(AppService appService) {
    this.appService = appService;
  }

  /**
   * paginationId and filter are forwarded to the server unchanged. This class sets no default for
   * either and keeps no cursor between calls, so the caller holds any paging position.
   */
  public void getNotifications(String paginationId,
      String filter, final DomainCallback<ListWrapper<Notification>> callback) {
    appService.getNotifications(paginationId, filter)
        .enqueue(new Callback<ListWrapper<Notification>>() {
          @Override
          public void onResponse(Call<ListWrapper<Notification>> call,
              Response<ListWrapper<Notification>> response) {
            // Error status replies also land here, because Retrofit uses onFailure only for
            // network or conversion errors.
            handleResponse(callback, response);
          }

          @Override
          public void onFailure(Call<ListWrapper<Notification>> call, Throwable throwable) {
            Timber.e(throwable);
            handleException(callback, throwable);
          }
        });
  }

  /**
   * Sends the caller-built AcceptFollowRequest body and reports the resulting
   * ItemWrapper<FollowUser> through callback.
   */
  public void acceptFollowRequest(AcceptFollowRequest acceptFollowRequest,
      final DomainCallback<ItemWrapper<FollowUser>> callback) {
    appService.acceptFollowRequest(acceptFollowRequest)
        .enqueue(new Callback<ItemWrapper<FollowUser>>() {
          @Override
          public void onResponse(Call<ItemWrapper<FollowUser>> call,
              Response<ItemWrapper<FollowUser>> response) {
            handleResponse(callback, response);
          }

          @Override
          public void onFailure(Call<ItemWrapper<FollowUser>> call, Throwable throwable) {
            handleException(callback, throwable);
          }
        });
  }

  /**
   * Mirrors acceptFollowRequest with a RejectFollowRequest body; the reply type is the same
   * ItemWrapper<FollowUser>.
   */
  public void rejectFollowRequest(RejectFollowRequest rejectFollowRequest,
      final DomainCallback<ItemWrapper<FollowUser>> callback) {
    appService.rejectFollowRequest(rejectFollowRequest)
        .enqueue(new Callback<ItemWrapper<FollowUser>>() {
          @Override
          public void onResponse(Call<ItemWrapper<FollowUser>> call,
              Response<ItemWrapper<FollowUser>> response) {
            handleResponse(callback, response);
          }

          @Override
          public void onFailure(Call<ItemWrapper<FollowUser>> call, Throwable throwable) {
            handleException(callback, throwable);
          }
        });
  }

  /**
   * Asks the server to remove the notification identified by notificationId, and delivers its
   * RemoveNotificationResponse wrapped in an ItemWrapper.
   */
  public void removeNotification(String notificationId,
      final DomainCallback<ItemWrapper<RemoveNotificationResponse>> callback) {
    appService.removeNotification(notificationId)
        .enqueue(new Callback<ItemWrapper<RemoveNotificationResponse>>() {
          @Override
          public void onResponse(Call<ItemWrapper<RemoveNotificationResponse>> call,
              Response<ItemWrapper<RemoveNotificationResponse>> response) {
            handleResponse(callback, response);
          }

          @Override
          public void onFailure(Call<ItemWrapper<RemoveNotificationResponse>> call, Throwable throwable) {
            handleException(callback, throwable);
          }
        });
  }
}
