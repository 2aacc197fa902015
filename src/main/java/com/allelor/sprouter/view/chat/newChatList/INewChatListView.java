/*
 * Callbacks that update the new-chat list screen; NewChatListFragment implements them,
 * NewChatListModule provides that fragment under this type, and NewChatListAdapter reports search
 * hits and misses through connectionSearchNotFound.
 */
package com.allelor.sprouter.view.chat.newChatList;

import com.allelor.sprouter.data.model.FollowUser;
import com.allelor.sprouter.data.model.User;
import com.allelor.sprouter.view.IBaseView;

import java.util.List;

interface INewChatListView extends IBaseView {

    void sendAnalyticsEvent(String screenName, String itemId);

    void connectionSearchNotFound(Boolean notFound);

    void startProfileActivity(User user);

    void success(String message);

    void setFollowerList(List<FollowUser> followUser);

    void paginationEnd(Boolean isLastItem);

    void showEmpty();

    void showLoader();

    void hideLoader();
}
