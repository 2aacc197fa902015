package com.allelor.sprouter.view.profile.networks.fileUploadConnect;

import com.allelor.sprouter.SprouterApplication;
import com.allelor.sprouter.data.model.CustomTextBox;
import com.allelor.sprouter.data.model.Network;
import com.allelor.sprouter.data.model.User;
import com.allelor.sprouter.data.model.event.CreateNetworkEvent;
import com.allelor.sprouter.data.model.event.DeleteNetworkEvent;
import com.allelor.sprouter.data.model.event.GetMeEvent;
import com.allelor.sprouter.data.service.UserService;
import com.allelor.sprouter.view.BasePresenter;
import com.allelor.sprouter.view.profile.networks.customLinkConnect.ImageSelect;

import java.io.File;
import java.net.URLConnection;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Presenter for the file screen: uploads a file (PDF or picture) with its title, icon and optional
 * custom text box, and removes a file or its icon. As on the custom-link screen, a save or an icon
 * removal reports only through the GetMeEvent of the profile reload that follows it; each handler
 * removes its sticky event first so a later registration does not receive the same result again.
 */
public class FileConnectPresenter extends BasePresenter {

    private IFileConnectView view;
    private UserService service;
    private User roomUser;
    private String networkSlug;
    private boolean isPlaceHolderDeleted = false;

    @Inject
    FileConnectPresenter(IFileConnectView view, UserService service) {
        this.view = view;
        this.service = service;
    }

    /**
     * Sends the entry with slug (file, file1 ... file9). The file part is sent only when a file was
     * picked on this visit, so an existing entry keeps its file otherwise. The icon is sent as the
     * "thumbnail" file part when it is a local picture, or by its URL as "default_icon" with is_url
     * true when it is a default icon; with no icon picked neither is sent. A new entry is created;
     * an entry already uploaded is updated by its networkId.
     */
    void sendFileUploadData(String slug, String title, FileSelect fileSelect, ImageSelect imageSelect,
                            boolean isFileAlreadyUploaded, boolean isTextbox, CustomTextBox textBox, int networkId) {
        view.showProgress("Please wait..");
        // Reset so the next GetMeEvent is reported as a save, even if an icon was removed earlier.
        isPlaceHolderDeleted = false;
        networkSlug = slug;

        RequestBody slugBody = textPart(slug);
        RequestBody titleBody = textPart(title);

        MultipartBody.Part filePart = null;
        if (fileSelect != null && fileSelect.getSelectedPath() != null) {
            File file = new File(fileSelect.getSelectedPath());
            String fileName = fileSelect.getName() != null && !fileSelect.getName().isEmpty() ? fileSelect.getName() : file.getName();
            RequestBody fileBody = RequestBody.create(MediaType.parse(mimeType(fileName)), file);
            filePart = MultipartBody.Part.createFormData("file", fileName, fileBody);
        }

        MultipartBody.Part thumbnailPart = null;
        boolean isUrl = false;
        RequestBody defaultIcon = null;
        if (imageSelect != null && imageSelect.getSelectedPath() != null) {
            if (imageSelect.isIs_url()) {
                isUrl = true;
                defaultIcon = textPart(imageSelect.getSelectedPath());
            } else {
                File icon = new File(imageSelect.getSelectedPath());
                RequestBody iconBody = RequestBody.create(MediaType.parse("image/*"), icon);
                thumbnailPart = MultipartBody.Part.createFormData("thumbnail", icon.getName(), iconBody);
            }
        }

        if (!isFileAlreadyUploaded) {
            service.fileUploadCreateAPICall(slugBody, filePart, titleBody, thumbnailPart, isUrl, defaultIcon, isTextbox, textBox);
        } else {
            service.fileUploadUpdateAPICall(slugBody, filePart, titleBody, thumbnailPart, isUrl, defaultIcon, isTextbox, textBox, networkId);
        }
    }

    /**
     * Removes the saved icon of the entry. Must be flagged before the service call, so that the
     * resulting GetMeEvent shows the removal message and the screen stays open.
     */
    public void placeHolderDelete(Network network) {
        isPlaceHolderDeleted = true;
        view.showProgress("Removing...");
        service.customLinkPlaceHolderDelete(network);
    }

    void deleteNetwork(Network network) {
        view.showProgress();
        service.deleteNetwork(network);
    }

    @Subscribe(sticky = true)
    public void onMeEvent(GetMeEvent event) {
        EventBus.getDefault().removeStickyEvent(event.getClass());
        view.hideProgress();

        if (!isError(event, view, true)) {
            if (!isPlaceHolderDeleted) {
                view.sendAnalytics(networkSlug, "network_add");
                networkSlug = null;
                view.success("Successfully saved!", false);
            } else {
                // The screen stays open: it shows the entry as the server now has it.
                view.setFileData(event.getUser().getNetworks());
                view.success("You have Removed icon!", true);
            }
        }
    }

    /**
     * A failed upload (create or update) arrives as CreateNetworkEvent, as a failed custom link
     * does; a success arrives through onMeEvent.
     */
    @Subscribe(sticky = true)
    public void onCreateEvent(CreateNetworkEvent event) {
        EventBus.getDefault().removeStickyEvent(event.getClass());
        view.hideProgress();
        if (!event.isSuccess()) {
            view.showNetworkError(event.getErrorMsg(), false);
        }
    }

    @Subscribe(sticky = true)
    public void onDeleteEvent(DeleteNetworkEvent event) {
        EventBus.getDefault().removeStickyEvent(event.getClass());
        view.hideProgress();
        if (event.isSuccess()) {
            view.sendAnalytics(event.getNetwork().getSlug(), "network_remove");
            // Keeps the locally stored user in step after a delete: the entry is dropped by id and
            // the user is written back.
            roomUser = SprouterApplication.roomDatabase.userHolderDao().getUserData();
            roomUser.removeNetwork(event.getNetwork().getId());
            SprouterApplication.roomDatabase.userHolderDao().updateUserData(roomUser);
            // The fields are cleared before success closes the screen, while its views still exist.
            view.clearAllFields();
            view.success("You have successfully removed file from your Sprouter profile.", false);
        } else {
            view.showNetworkError(event.getErrorMsg(), false);
        }
    }

    private static RequestBody textPart(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value == null ? "" : value);
    }

    /**
     * The type of a picked file from its name, e.g. "report.pdf" gives "application/pdf"; unknown
     * names are sent as "application/octet-stream".
     */
    private static String mimeType(String fileName) {
        String type = URLConnection.guessContentTypeFromName(fileName);
        if (type == null && fileName.toLowerCase().endsWith(".pdf")) {
            type = "application/pdf";
        }
        return type != null ? type : "application/octet-stream";
    }
}
