package com.allelor.sprouter.view.chat.history;

import com.allelor.sprouter.view.IBaseView;
import com.allelor.sprouter.view.chat.model.UserNew;

import java.util.List;

/**
 * View side of the chat history; HistoryModule provides the fragment under this type.
 */
public interface IHistoryView extends IBaseView {

    /**
     * The chats, newest first; an empty list when there are none.
     */
    void setUserList(List<UserNew> usersList);

    /**
     * A long press on the row at position, whose chat is channelId ("{me}---{partner}").
     */
    boolean longClick(int position, String channelId);

    void deleteUserChannel(int position);

    /**
     * True when a search matched no chat.
     */
    void connectionSearchNotFound(Boolean isFound);

    void clearSearchView();

    void refreshData();

    void success(String message, boolean isRegSuccess);

    void showFabToolTip();
}
