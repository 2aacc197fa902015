/*
 * Sends a user's network details to the server asynchronously through AppService. The outcome
 * reaches a DomainCallback by way of BaseDomain's handleResponse and handleException, and
 * transport failures are logged with Timber first.
 */
package com.allelor.sprouter.data.domain;

import com.allelor.module_commons.utils.DomainCallback;
import com.allelor.sprouter.data.AppService;
import com.allelor.sprouter.data.model.Network;
import com.allelor.sprouter.data.model.SocialUser;
import com.allelor.sprouter.data.model.response.ItemWrapper;

import javax.inject.Inject;
import javax.inject.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

@Singleton
public class NetworkDomain extends BaseDomain {

  private final AppService appService;

  @Inject
  public NetworkDomain(AppService appService) {
    this.appService = appService;
  }

  /**
   * The callback is typed for ItemWrapper<Void> although the call yields ItemWrapper<Network>.
   * handleResponse accepts this pairing, and the caller sees the result only as ItemWrapper<Void>.
   */
  public void sendNetworkDetail(SocialUser user,
      final DomainCallback<ItemWrapper<Void>> callback) {
    appService.sendNetworkDetail(user).enqueue(new Callback<ItemWrapper<Network>>() {
      @Override
      public void onResponse(Call<ItemWrapper<Network>> call,
          Response<ItemWrapper<Network>> response) {
        handleResponse(callback, response);
      }

      @Override
      public void onFailure(Call<ItemWrapper<Network>> call, Throwable throwable) {
        Timber.e(throwable);
        handleException(callback, throwable);
      }
    });
  }

}
