package com.allelor.sprouter.view.posting.customizeDraft;

import com.allelor.sprouter.data.model.response.CustomizeEditDraftResponse;
import com.allelor.sprouter.data.model.response.CustomizePostMediaResponse;
import com.allelor.sprouter.view.IBaseView;

import java.util.List;

/**
 * The customized draft screen, as its presenter and its four per-network pager adapters see it.
 * network is always one of "facebook", "twitter", "instagram" and "linkedin".
 */
public interface ICustomizeDraftView extends IBaseView {

    /**
     * The draft as saved: one item per network.
     */
    void setCustomizeDraftData(List<CustomizeEditDraftResponse> customizeEditDraftResponse);

    /**
     * The network with the slug was linked to the account again from this screen.
     */
    void socialNetworkSuccess(String slug);

    void success(String message);

    /**
     * Takes the network's media list back from its pager adapter.
     */
    void setAdapterList(String network);

    /**
     * URLs of media just uploaded for the network the response names.
     */
    void setUploadedImageUrl(CustomizePostMediaResponse response);

    /**
     * The draft was posted or saved again; the screen clears and leaves.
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
     * Tells the user that (part of) the post was scheduled.
     */
    void showScheduleALertMsg(String message);

    /**
     * The pager of the network dropped the item at position.
     */
    void itemRemoveFromList(int position, String network);

    /**
     * Hashtag suggestions for the text of the network.
     */
    void setHashTags(List<String> hashTags, String network);
}
