/*
 * Runs follow-related requests and reports each outcome as an event: following and unfollowing a
 * user, listing and searching followers and followings for the current user or another user, and
 * fetching suggestions. Each method hands its arguments and an anonymous callback to FollowDomain.
 * On success the callback wraps the returned item in an event and passes it to the inherited
 * sendEvent. On failure it first asks checkOffline and sends an error event only when that returns
 * false. Search and suggestion results also pass their response meta to checkNotification before
 * the event goes out.
 */
package com.allelor.sprouter.data.service;

import com.allelor.module_commons.utils.SimpleDomainCallback;
import com.allelor.sprouter.data.domain.FollowDomain;
import com.allelor.sprouter.data.model.FollowUser;
import com.allelor.sprouter.data.model.SuggestedFollowers;
import com.allelor.sprouter.data.model.SuggestedFollowersRequest;
import com.allelor.sprouter.data.model.event.FollowRequestEvent;
import com.allelor.sprouter.data.model.event.GetFollowersEvent;
import com.allelor.sprouter.data.model.event.GetFollowingEvent;
import com.allelor.sprouter.data.model.event.SearchFollowersEvent;
import com.allelor.sprouter.data.model.event.SearchFollowingEvent;
import com.allelor.sprouter.data.model.event.SuggestedFollowersEvent;
import com.allelor.sprouter.data.model.event.UnfollowUserEvent;
import com.allelor.sprouter.data.model.response.ItemWrapper;
import com.allelor.sprouter.data.model.response.ListWrapper;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Held as one instance per object graph, so every caller shares the same FollowService.
 */
@Singleton
public class FollowService extends BaseService {

	private final FollowDomain followDomain;
	private final UserService userService;

	@Inject
	public FollowService(FollowDomain followDomain, UserService userService) {
		super();
		this.followDomain = followDomain;
		this.userService = userService;
	}

	/**
	 * otherId is captured by the callback so that a failed follow can name the user it was about.
	 */
	public final void followRequest(String otherId) {
		followDomain.followRequest(otherId, new SimpleDomainCallback<ItemWrapper<FollowUser>>() {
			@Override
			public void success(ItemWrapper<FollowUser> followResponse) {
				sendEvent(new FollowRequestEvent(followResponse.item));
			}

			@Override
			public void failure(String err) {
				// When checkOffline returns true no event is sent, so a screen waiting on
				// FollowRequestEvent hears nothing from this call.
				if (!checkOffline(err)) {
					sendEvent(new FollowRequestEvent(otherId, err));
				}
			}
		});
	}

	public final void unfollowUser(String otherId) {
		followDomain.unfollowUser(otherId, new SimpleDomainCallback<ItemWrapper<FollowUser>>() {
			@Override
			public void success(ItemWrapper<FollowUser> followResponse) {
				sendEvent(new UnfollowUserEvent(followResponse.item));
			}

			@Override
			public void failure(String err) {
				if (!checkOffline(err)) {
					// Unlike a failed follow, this error event carries no user id, so listeners
					// cannot tell from it which unfollow failed.
					sendEvent(new UnfollowUserEvent(err));
				}
			}
		});
	}

	/**
	 * myself is not sent to the domain; it only tags the event so listeners know whose follower
	 * list came back.
	 */
	public void getMyFollowers(int pageToken, String myself) {
		followDomain.getMyFollowers(pageToken, new SimpleDomainCallback<ListWrapper<FollowUser>>() {
			@Override
			public void success(ListWrapper<FollowUser> response) {
				sendEvent(new GetFollowersEvent(response.item, myself));
			}

			@Override
			public void failure(String err) {
				if (!checkOffline(err)) {
					sendEvent(new GetFollowersEvent(err));
				}
			}
		});
	}

	public void getOtherFollowers(String otherId, int pageToken) {
		followDomain.getOtherFollowers(otherId, pageToken, new SimpleDomainCallback<ListWrapper<FollowUser>>() {
			@Override
			public void success(ListWrapper<FollowUser> response) {
				// otherId both goes to the domain call and tags the event, letting one
				// GetFollowersEvent type serve both one's own list and other users' lists.
				sendEvent(new GetFollowersEvent(response.item, otherId));
			}

			@Override
			public void failure(String err) {
				if (!checkOffline(err)) {
					sendEvent(new GetFollowersEvent(err));
				}
			}
		});
	}

	/**
	 * Mirrors getMyFollowers for the following list: pageToken goes to the domain, and myself goes
	 * only into the event.
	 */
	public void getMyFollowing(int pageToken, String myself) {
		followDomain.getMyFollowing(pageToken, new SimpleDomainCallback<ListWrapper<FollowUser>>() {
			@Override
			public void success(ListWrapper<FollowUser> response) {
				sendEvent(new GetFollowingEvent(response.item, myself));
			}

			@Override
			public void failure(String err) {
				if (!checkOffline(err)) {
					sendEvent(new GetFollowingEvent(err));
				}
			}
		});
	}

	public void getOtherFollowing(String otherId, int pageToken) {
		followDomain.getOtherFollowing(otherId, pageToken, new SimpleDomainCallback<ListWrapper<FollowUser>>() {
			@Override
			public void success(ListWrapper<FollowUser> response) {
				sendEvent(new GetFollowingEvent(response.item, otherId));
			}

			@Override
			public void failure(String err) {
				if (!checkOffline(err)) {
					sendEvent(new GetFollowingEvent(err));
				}
			}
		});
	}

	public void searchMyFollowers(String query) {
		followDomain.searchMyFollowers(query, new SimpleDomainCallback<ListWrapper<FollowUser>>() {
			@Override
			public void success(ListWrapper<FollowUser> response) {
				// Search results run checkNotification on the response meta before the event is
				// sent; the paged list methods above skip this step.
				checkNotification(response.meta);
				sendEvent(new SearchFollowersEvent(response.item));
			}

			@Override
			public void failure(String err) {
				if (!checkOffline(err)) {
					sendEvent(new SearchFollowersEvent(err));
				}
			}
		});
	}

	/**
	 * Searches another user's followers, but the event carries no otherId, so listeners can't tell
	 * it apart from a search of one's own followers.
	 */
	public void searchOtherFollowers(String otherId, String query) {
		followDomain.searchOtherFollowers(otherId, query, new SimpleDomainCallback<ListWrapper<FollowUser>>() {
			@Override
			public void success(ListWrapper<FollowUser> response) {
				checkNotification(response.meta);
				sendEvent(new SearchFollowersEvent(response.item));
			}

			@Override
			public void failure(String err) {
				if (!checkOffline(err)) {
					sendEvent(new SearchFollowersEvent(err));
				}
			}
		});
	}

	public void searchMyFollowings(String query) {
		followDomain.searchMyFollowings(query, new SimpleDomainCallback<ListWrapper<FollowUser>>() {
			@Override
			public void success(ListWrapper<FollowUser> response) {
				checkNotification(response.meta);
				// Searches of followings report through SearchFollowingEvent, separate from
				// follower searches, so the two result lists don't mix.
				sendEvent(new SearchFollowingEvent(response.item));
			}

			@Override
			public void failure(String err) {
				if (!checkOffline(err)) {
					sendEvent(new SearchFollowingEvent(err));
				}
			}
		});
	}

	public void searchOtherFollowings(String otherId, String query) {
		followDomain.searchOtherFollowings(otherId, query, new SimpleDomainCallback<ListWrapper<FollowUser>>() {
			@Override
			public void success(ListWrapper<FollowUser> response) {
				checkNotification(response.meta);
				sendEvent(new SearchFollowingEvent(response.item));
			}

			@Override
			public void failure(String err) {
				if (!checkOffline(err)) {
					sendEvent(new SearchFollowingEvent(err));
				}
			}
		});
	}

	/**
	 * The whole request object goes to the domain unchanged; filling in its fields is the caller's
	 * job.
	 */
	public void getSuggestedFollowers(SuggestedFollowersRequest request) {
		followDomain.getSuggestedFollowers(request, new SimpleDomainCallback<ListWrapper<SuggestedFollowers>>() {
			@Override
			public void success(ListWrapper<SuggestedFollowers> response) {
				checkNotification(response.meta);
				sendEvent(new SuggestedFollowersEvent(response.item));
			}

			@Override
			public void failure(String err) {
				if (!checkOffline(err)) {
					sendEvent(new SuggestedFollowersEvent(err));
				}
			}
		});
	}
}
