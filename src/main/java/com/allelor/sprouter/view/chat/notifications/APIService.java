/*
 * Retrofit interface that POSTs a SenderNew as the JSON body to fcm/send, relative to the base
 * URL, with fixed headers, and reads the reply as MyResponse.
 */
package com.allelor.sprouter.view.chat.notifications;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface APIService {
    @Headers(
            {
                    "Content-Type:application/json",
                    "Authorization:key=YOUR_FCM_SERVER_KEY"
            }
    )
    @POST("fcm/send")
    Call<MyResponse>sendNotification(@Body SenderNew body);
}
