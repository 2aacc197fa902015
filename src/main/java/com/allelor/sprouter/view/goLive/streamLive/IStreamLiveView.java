/*
 * Operations the live-stream screen offers, implemented by StreamLiveFragment, for reporting
 * broadcast state, handing over the YouTube stream key and showing loaders, toasts, dialogs and
 * analytics.
 */
package com.allelor.sprouter.view.goLive.streamLive;

import com.allelor.sprouter.view.IBaseView;

public interface IStreamLiveView extends IBaseView {
    void liveSuccess();


    void stopStreaming();


    /**
     * The implementation prefixes url with the YouTube RTMP ingest address and keeps broadcastid
     * so it can delete the broadcast later.
     */
    void checkforFB(String url,String broadcastid);

    void showtoastmsg(String msg);

    void showLoader(Boolean bool);

    void showErrordialog(String msg);

    void createChanneldialog(String msg);

    void sendAnalytics(String category,String action);

    void success(String msg);
}
