/*
 * Loads one page of a social feed for each of five networks through AppService and delivers it,
 * wrapped in a ListWrapper, to a SimpleDomainCallback. All five methods share one shape. Each
 * enqueues the page request and returns immediately. It then routes the server reply through
 * BaseDomain.handleResponse and a transport error through handleException. SimpleDomainCallback
 * must be assignable to DomainCallback, because it is passed straight to those handlers.
 */
package com.allelor.sprouter.data.domain;

import com.allelor.module_commons.utils.SimpleDomainCallback;
import com.allelor.sprouter.data.AppService;
import com.allelor.sprouter.data.model.response.ListWrapper;
import com.allelor.sprouter.view.feeds.facebook.model.FacebookModel;
import com.allelor.sprouter.view.feeds.instagram.model.InstagramModel;
import com.allelor.sprouter.view.feeds.pinterest.model.pinterestModel;
import com.allelor.sprouter.view.feeds.twitter.model.TwitterModel;
import com.allelor.sprouter.view.feeds.youtube.model.YoutubeModel;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Feed domain
 */

public class FeedDomain extends BaseDomain {

    /**
     * The only state this class keeps; no page number or loaded items are remembered between
     * calls.
     */
    private final AppService appService;

    @Inject
    public FeedDomain(AppService appService) {
        this.appService = appService;
    }

    /**
     * pageNumber goes to the service unchanged. This class neither checks it nor tracks the last
     * page loaded, so the caller owns paging state.
     */
    public void getTwitterFeeds(int pageNumber, final SimpleDomainCallback<ListWrapper<TwitterModel>> callback) {
        appService.getTwitterFeeds(pageNumber).enqueue(new Callback<ListWrapper<TwitterModel>>() {
            @Override
            public void onResponse(Call<ListWrapper<TwitterModel>> call, Response<ListWrapper<TwitterModel>> response) {
                handleResponse(callback, response);
            }

            @Override
            public void onFailure(Call<ListWrapper<TwitterModel>> call, Throwable t) {
                // Nothing is logged here; handleException logs the throwable itself before
                // choosing the message.
                handleException(callback, t);
            }
        });
    }

    /**
     * Same flow as getTwitterFeeds, with items typed as FacebookModel.
     */
    public void getFacebookFeeds(int pageNumber, final SimpleDomainCallback<ListWrapper<FacebookModel>> callback) {
        appService.getFacebookFeeds(pageNumber).enqueue(new Callback<ListWrapper<FacebookModel>>() {
            @Override
            public void onResponse(Call<ListWrapper<FacebookModel>> call, Response<ListWrapper<FacebookModel>> response) {
                handleResponse(callback, response);
            }

            @Override
            public void onFailure(Call<ListWrapper<FacebookModel>> call, Throwable t) {
                handleException(callback, t);
            }
        });
    }

    /**
     * Same flow, with items typed as pinterestModel.
     */
    public void getPinterestFeeds(int pageNumber, final SimpleDomainCallback<ListWrapper<pinterestModel>> callback) {
        appService.getPinterestFeeds(pageNumber).enqueue(new Callback<ListWrapper<pinterestModel>>() {
            @Override
            public void onResponse(Call<ListWrapper<pinterestModel>> call, Response<ListWrapper<pinterestModel>> response) {
                handleResponse(callback, response);
            }

            @Override
            public void onFailure(Call<ListWrapper<pinterestModel>> call, Throwable t) {
                handleException(callback, t);
            }
        });
    }

    /**
     * Same flow, with items typed as YoutubeModel.
     */
    public void getYoutubeFeeds(int pageNumber, final SimpleDomainCallback<ListWrapper<YoutubeModel>> callback) {
        appService.getYoutubeFeeds(pageNumber).enqueue(new Callback<ListWrapper<YoutubeModel>>() {
            @Override
            public void onResponse(Call<ListWrapper<YoutubeModel>> call, Response<ListWrapper<YoutubeModel>> response) {
                handleResponse(callback, response);
            }

            @Override
            public void onFailure(Call<ListWrapper<YoutubeModel>> call, Throwable t) {
                handleException(callback, t);
            }
        });
    }
    /**
     * Same flow, with items typed as InstagramModel; on a non-2xx reply the caller gets failure or
     * validationError instead of a page.
     */
    public void getInstagramFeeds(int pageNumber, final SimpleDomainCallback<ListWrapper<InstagramModel>> callback) {
        appService.getInstagramFeeds(pageNumber).enqueue(new Callback<ListWrapper<InstagramModel>>() {
            @Override
            public void onResponse(Call<ListWrapper<InstagramModel>> call, Response<ListWrapper<InstagramModel>> response) {
                handleResponse(callback, response);
            }

            @Override
            public void onFailure(Call<ListWrapper<InstagramModel>> call, Throwable t) {
                handleException(callback, t);
            }
        });
    }
}
