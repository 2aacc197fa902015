/*
 * Declares the callbacks a posting screen implements so other code can report back to it: status
 * update results, posting success or error, hashtag lists, uploaded media, stored posts, messages
 * and analytics events, on top of what IBaseView already declares.
 */
package com.allelor.sprouter.view.posting.uniPost;

import com.allelor.sprouter.data.model.StatusUpdateResponse;
import com.allelor.sprouter.data.model.response.CustomizePostMediaResponse;
import com.allelor.sprouter.view.IBaseView;

import java.util.List;

/**
 * IUnitPostView.java - New interface for New Post
 */


public interface IUnitPostView extends IBaseView {

    void updatePostStatus(StatusUpdateResponse modal);

    void sendAnalytics(String s, String s1);

    void showDialog(String s);

    void setHashTags(List<String> result);

    void postStatusSuccess();

    void postStatusError(String s);

    /**
     * Success and error per network take the network as a plain string, so callers and
     * implementers must agree on the exact names.
     */
    void socialNetworkSuccess(String socialNetwork);

    void socialNetworkError(String socialNetwork);

    void itemRemove(int position);

    void setUpNetworks();

    void success(String message);

    void setUploadedImageUrl(CustomizePostMediaResponse response);

    void postStoreSuccess();

}
