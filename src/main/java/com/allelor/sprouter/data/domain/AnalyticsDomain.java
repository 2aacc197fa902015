/*
 * Fetches five kinds of analytics from the server through AppService and hands each result to the
 * caller's DomainCallback. Every method enqueues a Retrofit call, so it returns at once and the
 * callback fires later. A server reply goes through BaseDomain.handleResponse, which chooses
 * success, validation error, failure or a logout event. A transport error is logged and passed to
 * handleException. The posts and followers queries take an AnalyticDateRequest that is passed to
 * the service unchanged; the other three take no input.
 */
package com.allelor.sprouter.data.domain;

import com.allelor.module_commons.utils.DomainCallback;
import com.allelor.sprouter.data.AppService;
import com.allelor.sprouter.data.model.AnalyticDateRequest;
import com.allelor.sprouter.data.model.UserAnalytics;
import com.allelor.sprouter.view.analytics.followersAnalytics.model.FollowersAnalytics;
import com.allelor.sprouter.view.analytics.postsAnalytics.model.PostAnalytics;
import com.allelor.sprouter.view.analytics.socialsAnalytics.model.SocialAnalytics;
import com.allelor.sprouter.view.analytics.viewAnalytics.model.WebAnalytics;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Analytics domain
 */

public class AnalyticsDomain extends BaseDomain {
    /**
     * Shared by every request method and supplied once through the injected constructor.
     */
    private final AppService appService;

    @Inject
    public AnalyticsDomain(AppService appService) {
        this.appService = appService;
    }

    /**
     * Returns before the request completes; the outcome reaches callback only later, through one
     * of the two overrides below.
     */
    public void getUsersAnalyticsData(final DomainCallback<UserAnalytics> callback){
        appService.getUsersAnalyticsData().enqueue(new Callback<UserAnalytics>() {
            @Override
            public void onResponse(Call<UserAnalytics> call, Response<UserAnalytics> response) {
                handleResponse(callback, response);
            }

            @Override
            public void onFailure(Call<UserAnalytics> call, Throwable t) {
                Timber.e(t);
                // A NoConnectivityException becomes the message "Offline"; any other throwable
                // becomes a parsed message, or the generic retry text when none can be parsed.
                handleException(callback, t);
            }
        });
    }

    /**
     * Same flow as getUsersAnalyticsData, with the reply typed as WebAnalytics.
     */
    public void getWebAnalyticsData(final DomainCallback<WebAnalytics> callback){
        appService.getWebAnalyticsData().enqueue(new Callback<WebAnalytics>() {
            @Override
            public void onResponse(Call<WebAnalytics> call, Response<WebAnalytics> response) {
                handleResponse(callback, response);
            }

            @Override
            public void onFailure(Call<WebAnalytics> call, Throwable t) {
                Timber.e(t);
                handleException(callback, t);
            }
        });
    }

    /**
     * Same flow again, with the reply typed as SocialAnalytics.
     */
    public void getSocialAnalyticsData(final DomainCallback<SocialAnalytics> callback){
        appService.getSocialAnalyticsData().enqueue(new Callback<SocialAnalytics>() {
            @Override
            public void onResponse(Call<SocialAnalytics> call, Response<SocialAnalytics> response) {
                handleResponse(callback, response);
            }

            @Override
            public void onFailure(Call<SocialAnalytics> call, Throwable t) {
                Timber.e(t);
                handleException(callback, t);
            }
        });
    }

    /**
     * analyticDateRequest is handed to the service as given, with no check or copy here, so the
     * caller must fill it before calling.
     */
    public void getPostsAnalyticsData(AnalyticDateRequest analyticDateRequest, final DomainCallback<PostAnalytics> callback){
        appService.getPostsAnalyticsData(analyticDateRequest).enqueue(new Callback<PostAnalytics>() {
            @Override
            public void onResponse(Call<PostAnalytics> call, Response<PostAnalytics> response) {
                handleResponse(callback, response);
            }

            @Override
            public void onFailure(Call<PostAnalytics> call, Throwable t) {
                Timber.e(t);
                handleException(callback, t);
            }
        });
    }

    /**
     * Same as getPostsAnalyticsData, with the reply typed as FollowersAnalytics.
     */
    public void getFollowersAnalyticsData(AnalyticDateRequest analyticDateRequest, final DomainCallback<FollowersAnalytics> callback){
        appService.getFollowersAnalyticsData(analyticDateRequest).enqueue(new Callback<FollowersAnalytics>() {
            @Override
            public void onResponse(Call<FollowersAnalytics> call, Response<FollowersAnalytics> response) {
                handleResponse(callback, response);
            }

            @Override
            public void onFailure(Call<FollowersAnalytics> call, Throwable t) {
                Timber.e(t);
                handleException(callback, t);
            }
        });
    }
}
