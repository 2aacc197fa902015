/*
 * Wraps the follow-related AppService endpoints in asynchronous calls whose outcome reaches a
 * caller-supplied DomainCallback. Every public method builds one Retrofit Call from the injected
 * AppService, enqueues it and returns at once, and the reply arrives later in an anonymous
 * Callback. Any HTTP reply goes to the inherited handleResponse. Transport failures go to
 * handleException, in most methods after being logged through Timber. No state is kept between
 * requests beyond the AppService reference.
 */
package com.allelor.sprouter.data.domain;

import com.allelor.module_commons.utils.DomainCallback;
import com.allelor.sprouter.data.AppService;
import com.allelor.sprouter.data.model.FollowUser;
import com.allelor.sprouter.data.model.SuggestedFollowers;
import com.allelor.sprouter.data.model.SuggestedFollowersRequest;
import com.allelor.sprouter.data.model.response.ItemWrapper;
import com.allelor.sprouter.data.model.response.ListWrapper;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class FollowDomain extends BaseDomain {

  /**
   * The single collaborator used to create every Call; it is set once at construction and never
   * reassigned.
   */
  private final AppService appService;

  /**
   * Receives AppService through constructor injection; FollowDomain$$InjectAdapter calls this
   * constructor with the graph's AppService binding.
   */
  @Inject
  public FollowDomain(AppService appService) {
    this.appService = appService;
  }

  /**
   * Sends a follow request for userId and reports the returned ItemWrapper<FollowUser> through
   * callback; the method returns before the network exchange completes.
   */
  public void followRequest(String userId, final DomainCallback<ItemWrapper<FollowUser>> callback) {
    appService.followRequest(userId).enqueue(new Callback<ItemWrapper<FollowUser>>() {
      @Override
      public void onResponse(Call<ItemWrapper<FollowUser>> call,
          Response<ItemWrapper<FollowUser>> response) {
        // Retrofit calls onResponse for any HTTP reply, including error status codes, so
        // handleResponse is where success and server errors get told apart.
        handleResponse(callback, response);
      }

      @Override
      public void onFailure(Call<ItemWrapper<FollowUser>> call, Throwable throwable) {
        // The failure is logged first and then passed to handleException, so the callback still
        // hears about it.
        Timber.e(throwable);
        handleException(callback, throwable);
      }
    });
  }

  /**
   * Same flow as followRequest but against the unfollow endpoint; the reply again carries an
   * ItemWrapper<FollowUser>.
   */
  public void unfollowUser(String userId, final DomainCallback<ItemWrapper<FollowUser>> callback) {
    appService.unfollowUser(userId).enqueue(new Callback<ItemWrapper<FollowUser>>() {
      @Override
      public void onResponse(Call<ItemWrapper<FollowUser>> call,
          Response<ItemWrapper<FollowUser>> response) {
        handleResponse(callback, response);
      }

      @Override
      public void onFailure(Call<ItemWrapper<FollowUser>> call, Throwable throwable) {
        Timber.e(throwable);
        handleException(callback, throwable);
      }
    });
  }

  /**
   * Fetches one page from AppService.getMyfollowers; page is forwarded unchanged, so the server
   * decides how pages are numbered and how out-of-range values are treated.
   */
  public void getMyFollowers(int page, final DomainCallback<ListWrapper<FollowUser>> callback) {
    appService.getMyfollowers(page).enqueue(new Callback<ListWrapper<FollowUser>>() {
      @Override
      public void onResponse(Call<ListWrapper<FollowUser>> call,
          Response<ListWrapper<FollowUser>> response) {
        handleResponse(callback, response);
      }

      @Override
      public void onFailure(Call<ListWrapper<FollowUser>> call, Throwable throwable) {
        Timber.e(throwable);
        handleException(callback, throwable);
      }
    });
  }

  /**
   * Same as getMyFollowers but for the given userId, with userId and page both forwarded as they
   * are.
   */
  public void getOtherFollowers(String userId, int page,
      final DomainCallback<ListWrapper<FollowUser>> callback) {
    appService.getOtherfollowers(userId, page).enqueue(new Callback<ListWrapper<FollowUser>>() {
      @Override
      public void onResponse(Call<ListWrapper<FollowUser>> call,
          Response<ListWrapper<FollowUser>> response) {
        handleResponse(callback, response);
      }

      @Override
      public void onFailure(Call<ListWrapper<FollowUser>> call, Throwable throwable) {
        Timber.e(throwable);
        handleException(callback, throwable);
      }
    });
  }


  /**
   * The following lists mirror the follower methods: one page per call, with the whole ListWrapper
   * handed to handleResponse.
   */
  public void getMyFollowing(int page, final DomainCallback<ListWrapper<FollowUser>> callback) {
    appService.getMyfollowing(page).enqueue(new Callback<ListWrapper<FollowUser>>() {
      @Override
      public void onResponse(Call<ListWrapper<FollowUser>> call,
          Response<ListWrapper<FollowUser>> response) {
        handleResponse(callback, response);
      }

      @Override
      public void onFailure(Call<ListWrapper<FollowUser>> call, Throwable throwable) {
        Timber.e(throwable);
        handleException(callback, throwable);
      }
    });
  }

  public void getOtherFollowing(String userId, int page,
      final DomainCallback<ListWrapper<FollowUser>> callback) {
    appService.getOtherfollowing(userId, page).enqueue(new Callback<ListWrapper<FollowUser>>() {
      @Override
      public void onResponse(Call<ListWrapper<FollowUser>> call,
          Response<ListWrapper<FollowUser>> response) {
        handleResponse(callback, response);
      }

      @Override
      public void onFailure(Call<ListWrapper<FollowUser>> call, Throwable throwable) {
        Timber.e(throwable);
        handleException(callback, throwable);
      }
    });
  }

  /**
   * The search variants take a free-text query instead of a page number, so this side sends no
   * paging parameter and each call yields a single ListWrapper.
   */
  public void searchMyFollowers(String query,
      final DomainCallback<ListWrapper<FollowUser>> callback) {
    appService.searchMyFollowers(query).enqueue(new Callback<ListWrapper<FollowUser>>() {
      @Override
      public void onResponse(Call<ListWrapper<FollowUser>> call,
          Response<ListWrapper<FollowUser>> response) {
        handleResponse(callback, response);
      }

      @Override
      public void onFailure(Call<ListWrapper<FollowUser>> call, Throwable throwable) {
        Timber.e(throwable);
        handleException(callback, throwable);
      }
    });
  }

  /**
   * userId selects whose followers are searched; the query, empty or not, reaches AppService with
   * no checks here.
   */
  public void searchOtherFollowers(String userId, String query,
      final DomainCallback<ListWrapper<FollowUser>> callback) {
    appService.searchOtherFollowers(userId, query)
        .enqueue(new Callback<ListWrapper<FollowUser>>() {
          @Override
          public void onResponse(Call<ListWrapper<FollowUser>> call,
              Response<ListWrapper<FollowUser>> response) {
            handleResponse(callback, response);
          }

          @Override
          public void onFailure(Call<ListWrapper<FollowUser>> call, Throwable throwable) {
            Timber.e(throwable);
            handleException(callback, throwable);
          }
        });
  }

  public void searchMyFollowings(String query,
      final DomainCallback<ListWrapper<FollowUser>> callback) {
    appService.searchMyFollowings(query).enqueue(new Callback<ListWrapper<FollowUser>>() {
      @Override
      public void onResponse(Call<ListWrapper<FollowUser>> call,
          Response<ListWrapper<FollowUser>> response) {
        handleResponse(callback, response);
      }

      @Override
      public void onFailure(Call<ListWrapper<FollowUser>> call, Throwable throwable) {
        Timber.e(throwable);
        handleException(callback, throwable);
      }
    });
  }

  public void searchOtherFollowings(String userId, String query,
      final DomainCallback<ListWrapper<FollowUser>> callback) {
    appService.searchOtherFollowings(userId, query).enqueue(new Callback<ListWrapper<FollowUser>>() {
      @Override
      public void onResponse(Call<ListWrapper<FollowUser>> call,
          Response<ListWrapper<FollowUser>> response) {
        handleResponse(callback, response);
      }

      @Override
      public void onFailure(Call<ListWrapper<FollowUser>> call, Throwable throwable) {
        Timber.e(throwable);
        handleException(callback, throwable);
      }
    });
  }

  /**
   * The request object is sent exactly as the caller built it, and results arrive as
   * ListWrapper<SuggestedFollowers> rather than FollowUser.
   */
  public void getSuggestedFollowers(SuggestedFollowersRequest request,
      final DomainCallback<ListWrapper<SuggestedFollowers>> callback) {
    appService.getSuggestedFollowers(request)
        .enqueue(new Callback<ListWrapper<SuggestedFollowers>>() {
          @Override
          public void onResponse(Call<ListWrapper<SuggestedFollowers>> call,
              Response<ListWrapper<SuggestedFollowers>> response) {
            handleResponse(callback, response);
          }

          @Override
          public void onFailure(Call<ListWrapper<SuggestedFollowers>> call, Throwable throwable) {
            // Unlike the other methods in this class, this one passes failures to handleException
            // without a Timber log entry.
            handleException(callback, throwable);
          }
        });
  }
}
