/*
 * View callbacks the live presenter uses to report a linked network.
 */
package com.allelor.sprouter.view.goLive.live;

import com.allelor.sprouter.view.IBaseView;

public interface ILiveView extends IBaseView {
    void success(String message, String social);
    void sendAnalytics(String network, String action);
}
