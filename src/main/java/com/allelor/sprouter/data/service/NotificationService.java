/*
 * Loads, accepts, rejects and removes notifications and follow requests through
 * NotificationDomain, and reports each outcome as an event. Each method passes its argument and an
 * anonymous callback to the domain. Success wraps the response item in an event for sendEvent, and
 * failure sends an error event unless checkOffline returns true. Listing uses
 * SimpleDomainCallback, while the three actions use the fuller DomainCallback, which also has a
 * validationError method.
 */
package com.allelor.sprouter.data.service;

import com.allelor.module_commons.utils.DomainCallback;
import com.allelor.module_commons.utils.SimpleDomainCallback;
import com.allelor.module_commons.utils.validation.ValidationError;
import com.allelor.sprouter.data.domain.NotificationDomain;
import com.allelor.sprouter.data.model.FollowUser;
import com.allelor.sprouter.data.model.Notification;
import com.allelor.sprouter.data.model.event.FollowAcceptEvent;
import com.allelor.sprouter.data.model.event.FollowRejectEvent;
import com.allelor.sprouter.data.model.event.GetNotificationsEvent;
import com.allelor.sprouter.data.model.event.RemoveNotificationEvent;
import com.allelor.sprouter.data.model.response.AcceptFollowRequest;
import com.allelor.sprouter.data.model.response.ItemWrapper;
import com.allelor.sprouter.data.model.response.ListWrapper;
import com.allelor.sprouter.data.model.response.RejectFollowRequest;
import com.allelor.sprouter.data.model.response.RemoveNotificationResponse;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * One instance per object graph, shared by every caller that injects it.
 */
@Singleton
public class NotificationService extends BaseService {

	private final NotificationDomain domain;

	@Inject
	public NotificationService(NotificationDomain domain) {
		super();
		this.domain = domain;
	}

	/**
	 * after and cursor are passed through untouched; how they select the page is up to the domain.
	 */
	public void getNotifications(String after, String cursor) {
		domain.getNotifications(after, cursor, new SimpleDomainCallback<ListWrapper<Notification>>() {
			@Override
			public void success(ListWrapper<Notification> response) {
				// checkNotification sees the response meta before the event goes out, so anything
				// it does happens first.
				checkNotification(response.meta);
				sendEvent(new GetNotificationsEvent(response.item));
			}

			@Override
			public void failure(String err) {
				if (!checkOffline(err)) {
					sendEvent(new GetNotificationsEvent(err));
				}
			}
		});
	}

	public void acceptFollowRequest(AcceptFollowRequest request) {
		domain.acceptFollowRequest(request, new DomainCallback<ItemWrapper<FollowUser>>() {
			@Override
			public void success(ItemWrapper<FollowUser> response) {
				// The accepted follower comes back as the single item of the wrapper and is the
				// only part forwarded.
				sendEvent(new FollowAcceptEvent(response.item));
			}

			@Override
			public void failure(String err) {
				if (!checkOffline(err)) {
					sendEvent(new FollowAcceptEvent(err));
				}
			}

			@Override
			public void validationError(ValidationError validation) {

			}
		});
	}

	public void rejectFollowRequest(RejectFollowRequest request) {
		domain.rejectFollowRequest(request, new DomainCallback<ItemWrapper<FollowUser>>() {
			@Override
			public void success(ItemWrapper<FollowUser> response) {
				sendEvent(new FollowRejectEvent(response.item));
			}

			@Override
			public void failure(String err) {
				if (!checkOffline(err)) {
					sendEvent(new FollowRejectEvent(err));
				}
			}

			@Override
			public void validationError(ValidationError validation) {

			}
		});
	}

	/**
	 * Removal is by id alone; the listener gets the domain's RemoveNotificationResponse item, not
	 * the id.
	 */
	public void removeNotification(String id) {
		domain.removeNotification(id, new DomainCallback<ItemWrapper<RemoveNotificationResponse>>() {
			@Override
			public void success(ItemWrapper<RemoveNotificationResponse> response) {
				sendEvent(new RemoveNotificationEvent(response.item));
			}

			@Override
			public void failure(String err) {
				if (!checkOffline(err)) {
					sendEvent(new RemoveNotificationEvent(err));
				}
			}

			@Override
			public void validationError(ValidationError validation) {

			}
		});
	}

}
