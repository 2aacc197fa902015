/*
 * Fetches five kinds of analytics through AnalyticsDomain and republishes each result as its own
 * EventBus event via BaseService.sendEvent. Every method hands the domain a SimpleDomainCallback.
 * On success it wraps the returned model in the matching user, web, social, posts or followers
 * event. On failure it only calls checkOffline, so an "Offline" message yields an OfflineEvent and
 * any other failure posts nothing. The posts and followers calls take an AnalyticDateRequest and
 * hand it straight to the domain.
 */
package com.allelor.sprouter.data.service;

import com.allelor.module_commons.utils.SimpleDomainCallback;
import com.allelor.sprouter.data.domain.AnalyticsDomain;
import com.allelor.sprouter.data.model.AnalyticDateRequest;
import com.allelor.sprouter.data.model.UserAnalytics;
import com.allelor.sprouter.data.model.event.FollowersAnalyticEvent;
import com.allelor.sprouter.data.model.event.PostsAnalyticEvent;
import com.allelor.sprouter.data.model.event.SocialAnalyticEvent;
import com.allelor.sprouter.data.model.event.UserAnalyticEvent;
import com.allelor.sprouter.data.model.event.WebAnalyticEvent;
import com.allelor.sprouter.view.analytics.followersAnalytics.model.FollowersAnalytics;
import com.allelor.sprouter.view.analytics.postsAnalytics.model.PostAnalytics;
import com.allelor.sprouter.view.analytics.socialsAnalytics.model.SocialAnalytics;
import com.allelor.sprouter.view.analytics.viewAnalytics.model.WebAnalytics;

import javax.inject.Inject;

public class AnalyticsService extends BaseService {

    /**
     * Set once by the injected constructor and read by every fetch method.
     */
    AnalyticsDomain domain;

    @Inject
    public AnalyticsService(AnalyticsDomain domain){
        this.domain = domain;
    }

    /**
     * Takes no arguments and returns nothing; the result arrives later as a UserAnalyticEvent on
     * the bus.
     */
    public void getUsersAnalyticsData(){
        domain.getUsersAnalyticsData(new SimpleDomainCallback<UserAnalytics>() {
            @Override
            public void success(UserAnalytics userAnalytics) {
                sendEvent(new UserAnalyticEvent(userAnalytics));
            }

            @Override
            public void failure(String message) {
                // The boolean from checkOffline is not used here, so a non-offline failure ends
                // without any event reaching subscribers.
                checkOffline(message);
            }
        });
    }

    public void getWebAnalyticsData(){
        domain.getWebAnalyticsData(new SimpleDomainCallback<WebAnalytics>() {
            @Override
            public void success(WebAnalytics webAnalytics) {
                // Wraps the WebAnalytics result so subscribers to WebAnalyticEvent receive it.
                sendEvent(new WebAnalyticEvent(webAnalytics));
            }

            @Override
            public void failure(String message) {
                checkOffline(message);
            }
        });
    }

    public void getSocialAnalyticsData(){
        domain.getSocialAnalyticsData(new SimpleDomainCallback<SocialAnalytics>() {
            @Override
            public void success(SocialAnalytics socialAnalytics) {
                sendEvent(new SocialAnalyticEvent(socialAnalytics));
            }

            @Override
            public void failure(String message) {
                checkOffline(message);

            }
        });
    }

    /**
     * The date request goes unchanged to getPostsAnalyticsData; this class does not inspect its
     * range.
     */
    public void getPostAnalyticsData(AnalyticDateRequest analyticDateRequest){
        domain.getPostsAnalyticsData(analyticDateRequest, new SimpleDomainCallback<PostAnalytics>() {
            @Override
            public void success(PostAnalytics postAnalytics) {
                sendEvent(new PostsAnalyticEvent(postAnalytics));
            }

            @Override
            public void failure(String message) {
                checkOffline(message);
            }
        });
    }
    /**
     * Same shape as the posts call, ending in a FollowersAnalyticEvent on success.
     */
    public void getFollowersAnalyticsData(AnalyticDateRequest analyticDateRequest){
        domain.getFollowersAnalyticsData(analyticDateRequest, new SimpleDomainCallback<FollowersAnalytics>() {
            @Override
            public void success(FollowersAnalytics followersAnalytics) {
                sendEvent(new FollowersAnalyticEvent(followersAnalytics));
            }

            @Override
            public void failure(String message) {
                checkOffline(message);
            }
        });
    }
}
