package com.allelor.sprouter.view.posting.customizePosting;

import com.allelor.sprouter.data.model.response.CustomizePostMediaResponse;
import com.allelor.sprouter.view.IBaseView;

import java.util.List;

/**
 * The customize post screen, as its presenter and its four per-network pager adapters see it.
 * network is always one of "facebook", "twitter", "instagram" and "linkedin".
 */
public interface ICustomizePostView extends IBaseView {

    /**
     * URLs of media just uploaded for the network the response names.
     */
    void setUploadedImageUrl(CustomizePostMediaResponse response);

    /**
     * The post or draft was accepted; the screen clears and leaves.
     */
    void postStatusDone();

    /**
     * Runs the media checks of a network again after its pager changed.
     */
    void checkValidation(String network);

    /**
     * The post was accepted and still has to be shared on the Facebook wall and/or Instagram
     * from the device.
     */
    void postFbWallandInsta(boolean isFbWall, boolean isInstagram);

    /**
     * Takes the network's media list back from its pager adapter.
     */
    void setAdapterList(String network);

    /**
     * The pager of the network dropped the item at position.
     */
    void itemRemoveFromList(int position, String network);

    /**
     * Hashtag suggestions for the text of the network.
     */
    void setHashTags(List<String> hashTags, String network);
}
