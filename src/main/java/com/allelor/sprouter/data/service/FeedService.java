/*
 * Fetches paged feeds for five social networks and turns each answer into an event. Every public
 * method hands its page token and an anonymous callback to FeedDomain. When the domain calls back,
 * the callback wraps either the returned list or the error string in that network's event type and
 * passes it to sendEvent, inherited from BaseService. Results arrive only through those events,
 * never as return values, so callers must listen for the matching event type.
 */
package com.allelor.sprouter.data.service;

import com.allelor.module_commons.utils.SimpleDomainCallback;
import com.allelor.sprouter.data.domain.FeedDomain;
import com.allelor.sprouter.data.model.response.ListWrapper;
import com.allelor.sprouter.view.feeds.facebook.model.FacebookEvent;
import com.allelor.sprouter.view.feeds.facebook.model.FacebookModel;
import com.allelor.sprouter.view.feeds.instagram.model.InstagramEvent;
import com.allelor.sprouter.view.feeds.instagram.model.InstagramModel;
import com.allelor.sprouter.view.feeds.pinterest.model.PinterestEvent;
import com.allelor.sprouter.view.feeds.pinterest.model.pinterestModel;
import com.allelor.sprouter.view.feeds.twitter.model.TwitterEvent;
import com.allelor.sprouter.view.feeds.twitter.model.TwitterModel;
import com.allelor.sprouter.view.feeds.youtube.model.YoutubeEvent;
import com.allelor.sprouter.view.feeds.youtube.model.YoutubeModel;

import javax.inject.Inject;

public class FeedService extends BaseService {

	private final FeedDomain domain;


	@Inject
	public FeedService(FeedDomain domain) {
		super();
		this.domain = domain;
	}

	public void getTwitterFeeds(int pageToken) {
		// The pageToken is passed through unchanged; choosing which page to ask for is left to the
		// caller.
		domain.getTwitterFeeds(pageToken, new SimpleDomainCallback<ListWrapper<TwitterModel>>() {
			@Override
			public void success(ListWrapper<TwitterModel> response) {
				// Only response.item goes into the event; the wrapper's other fields are dropped
				// here.
				sendEvent(new TwitterEvent(response.item));
			}

			@Override
			public void failure(String err) {
				// Every failure is reported, "Offline" included, so the screen can stop waiting.
				sendEvent(new TwitterEvent(err));
			}
		});
	}

	public void getFacebookFeeds(int pageToken) {
		domain.getFacebookFeeds(pageToken, new SimpleDomainCallback<ListWrapper<FacebookModel>>() {
			@Override
			public void success(ListWrapper<FacebookModel> response) {
				sendEvent(new FacebookEvent(response.item));
			}

			@Override
			public void failure(String err) {
				// Same rule as the Twitter feed: the raw error string becomes the event, with no
				// offline filtering.
				sendEvent(new FacebookEvent(err));
			}
		});
	}

	public void getPinterestFeeds(int pageToken) {
		domain.getPinterestFeeds(pageToken, new SimpleDomainCallback<ListWrapper<pinterestModel>>() {
			@Override
			public void success(ListWrapper<pinterestModel> response) {
				sendEvent(new PinterestEvent(response.item));
			}

			@Override
			public void failure(String err) {
				sendEvent(new PinterestEvent(err));
			}
		});
	}

	public void getYoutubeFeeds(int pageToken) {
		domain.getYoutubeFeeds(pageToken, new SimpleDomainCallback<ListWrapper<YoutubeModel>>() {
			@Override
			public void success(ListWrapper<YoutubeModel> response) {
				sendEvent(new YoutubeEvent(response.item));
			}

			@Override
			public void failure(String err) {
				sendEvent(new YoutubeEvent(err));
			}
		});
	}

	public void getInstagramFeeds(int pageToken) {
		domain.getInstagramFeeds(pageToken, new SimpleDomainCallback<ListWrapper<InstagramModel>>() {
			@Override
			public void success(ListWrapper<InstagramModel> response) {
				sendEvent(new InstagramEvent(response.item));
			}

			@Override
			public void failure(String err) {
				// Success and failure use the same event class with different constructor
				// arguments, so one listener handles both outcomes.
				sendEvent(new InstagramEvent(err));
			}
		});
	}






}
