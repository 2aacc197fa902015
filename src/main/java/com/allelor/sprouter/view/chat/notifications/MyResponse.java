/*
 * Reply of the send call; success holds the response's integer success field.
 */
package com.allelor.sprouter.view.chat.notifications;

public class MyResponse {
    public int success;
}
