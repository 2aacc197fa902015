/*
 * Defines what a private chat view must do: show or hide progress, and display chats.
 */
package com.allelor.sprouter.view.chat.privte;

import com.allelor.sprouter.view.chat.model.Chat;

import java.util.List;

public interface IPrivateChatView {
    void showProgress(String message);
    void hideProgress();
    void setUserList(List<Chat> chats);
}
