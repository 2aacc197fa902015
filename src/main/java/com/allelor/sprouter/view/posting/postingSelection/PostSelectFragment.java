/*
 * Shows the post tab's five choices and turns each tap into a fragment transaction on the shared
 * container. A media post first goes through a runtime permission request; a grant opens the
 * gallery, and the gallery's result returns to onActivityResult, which turns the picks into file
 * paths. Those paths go into the same startUniPost hand-off that a text post uses with an empty
 * list. The tooltip field is assigned only by launchToolTip, which onStart runs while the injected
 * preference is unset, and onPause takes it down.
 */
package com.allelor.sprouter.view.posting.postingSelection;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allelor.module_commons.prefs.BooleanPreference;
import com.allelor.sprouter.R;
import com.allelor.sprouter.modules.names.PostSelectionTooltip;
import com.allelor.sprouter.utils.DoubleTap;
import com.allelor.sprouter.utils.GlideCacheEngine;
import com.allelor.sprouter.utils.GlideEngine;
import com.allelor.sprouter.utils.StatusBarColor;
import com.allelor.sprouter.view.BaseFragment;
import com.allelor.sprouter.view.IBasePresenter;
import com.allelor.sprouter.view.goLive.live.LiveFragment;
import com.allelor.sprouter.view.nav.NavActivity;
import com.allelor.sprouter.view.posting.draftList.DraftFragment;
import com.allelor.sprouter.view.posting.scheduledPostList.ScheduledPostsFragment;
import com.allelor.sprouter.view.posting.uniPost.UniPostFragment;
import com.kishan.askpermission.AskPermission;
import com.kishan.askpermission.ErrorCallback;
import com.kishan.askpermission.PermissionCallback;
import com.kishan.askpermission.PermissionInterface;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.instagram.InsGallery;

import io.github.douglasjunior.androidSimpleTooltip.OverlayView;
import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * The post tab: starts a text post, or a media post after picking photos or a video from the
 * gallery, and opens the drafts, the scheduled posts and Go live. Each of them is added to the back
 * stack, so Back returns here. A one-time tooltip explains the choices.
 */
public class PostSelectFragment extends BaseFragment implements PermissionCallback, ErrorCallback {

    /**
     * A post takes at most 8 media, as on the post screen.
     */
    private static final int MAX_MEDIA = 8;
    /**
     * Request code handed to AskPermission and passed back to the callbacks, none of which branch
     * on it.
     */
    private static final int REQUEST_PERMISSIONS = 20;

    /**
     * Injected through the application bindings that PostSelectModule adds to; isSet() being false
     * means the tooltip has not been shown yet.
     */
    @Inject
    @PostSelectionTooltip
    BooleanPreference postSelectionTooltip;

    /**
     * These fields are filled by PostSelectFragment_ViewBinding when ButterKnife.bind runs in
     * onCreateView, and its unbind() sets them back to null, so they are only usable in between.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_text_post)
    TextView tvTextPost;
    @BindView(R.id.tv_media_post)
    TextView tvMediaPost;
    @BindView(R.id.tv_drafts)
    TextView tvDrafts;
    @BindView(R.id.tv_scheduled_posts)
    TextView tvScheduledPosts;
    @BindView(R.id.tv_go_live)
    TextView tvGoLive;

    SimpleTooltip tooltip;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout must be inflated before binding, because the binding looks up every field by
        // id inside root and throws if a required view is missing.
        View root = inflater.inflate(R.layout.fragment_post_select, container, false);
        setUnbinder(ButterKnife.bind(this, root));
        ((NavActivity) getActivity()).showNavigation();
        // The colour comes from StatusBarColor, but it is only applied from Lollipop on, where
        // Window.setStatusBarColor exists.
        int color = StatusBarColor.setStatusBarColor(getActivity());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getActivity().getWindow();
            window.setStatusBarColor(color);
        }
        toolbar.setTitle("Post");
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Shown once: the preference is set before the tooltip appears.
        if (!postSelectionTooltip.isSet()) {
            postSelectionTooltip.set(true);
            launchToolTip();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // tooltip is null unless it was shown.
            tooltip.dismiss();
            // onDismiss is called right after dismiss, and any exception from either call is
            // caught, including the one from a tooltip that was never shown, so pausing always
            // goes on.
            tooltip.onDismiss();
        } catch (Exception e) {
        }
    }

    @Override
    protected List<Object> getModules() {
        // Extends the fragment's graph with PostSelectModule, which lists this fragment as an
        // injection target so that the tooltip preference can be injected.
        return Collections.<Object>singletonList(new PostSelectModule());
    }

    @Override
    protected IBasePresenter getPresenter() {
        // This screen has no presenter; every action is handled inside the fragment itself.
        return null;
    }

    public void launchToolTip() {
        // Anchored below the text post choice, on an opaque black overlay with a rectangular
        // highlight around the anchor.
        tooltip = new SimpleTooltip.Builder(getContext())
                .anchorView(tvTextPost)
                .text("Write one post and share it to all your social networks at once, now or later.")
                .gravity(Gravity.BOTTOM)
                .animated(false)
                .transparentOverlay(false)
                .overlayWindowBackgroundColor(Color.BLACK)
                .backgroundColor(getResources().getColor(R.color.tooltip_blue))
                .arrowColor(getResources().getColor(R.color.tooltip_blue))
                .highlightShape(OverlayView.HIGHLIGHT_SHAPE_RECTANGULAR)
                .build();
        tooltip.show();
    }

    @OnClick(R.id.tv_text_post)
    void onTextPostClick(View view) {
        DoubleTap.handleMultipleClick(view);
        // A text post carries an empty list rather than null, so selected_media is always present
        // as a list in the arguments.
        startUniPost("text", new ArrayList<>());
    }

    /**
     * Storage and camera access are asked first; granting opens the gallery, and the picks come
     * back through the activity to onActivityResult.
     */
    @OnClick(R.id.tv_media_post)
    void onMediaPostClick(View view) {
        DoubleTap.handleMultipleClick(view);
        // The fragment is both the callback and the error callback, so grant, denial, rationale
        // and settings prompts all arrive in its methods below.
        new AskPermission.Builder(this).setPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA)
                .setCallback(this)
                .setErrorCallback(this)
                .request(REQUEST_PERMISSIONS);
    }

    @OnClick(R.id.tv_drafts)
    void onDraftsClick(View view) {
        DoubleTap.handleMultipleClick(view);
        openFragment(new DraftFragment());
    }

    @OnClick(R.id.tv_scheduled_posts)
    void onScheduledPostsClick(View view) {
        DoubleTap.handleMultipleClick(view);
        openFragment(new ScheduledPostsFragment());
    }

    @OnClick(R.id.tv_go_live)
    void onGoLiveClick(View view) {
        DoubleTap.handleMultipleClick(view);
        openFragment(new LiveFragment());
    }

    @Override
    public void onPermissionsGranted(int requestCode) {
        // The request code is not checked, because REQUEST_PERMISSIONS is the only request made
        // here. The gallery is capped at MAX_MEDIA picks.
        InsGallery.openGallery(getActivity(), GlideEngine.createGlideEngine(),
                GlideCacheEngine.createCacheEngine(), MAX_MEDIA);
    }

    /**
     * A denial leaves the screen as it is, with no message.
     */
    @Override
    public void onPermissionsDenied(int requestCode) {

    }

    @Override
    public void onShowRationalDialog(PermissionInterface permissionInterface, int requestCode) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("Need permission to upload photo.");
        builder.setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // OK reports back through onDialogShown. Cancel has a null listener, so it only
                // closes the dialog.
                permissionInterface.onDialogShown();
            }
        });
        builder.setNegativeButton(R.string.dialog_cancel, null);
        builder.show();
    }

    @Override
    public void onShowSettings(PermissionInterface permissionInterface, int requestCode) {
        // The settings prompt goes through the base class helper and receives the same
        // permissionInterface.
        showAlertDailog(permissionInterface, "Need permission to upload photo, Open setting screen?");
    }

    /**
     * The gallery's picks (request 188) open a media post with them. A cancelled gallery stays
     * here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and a null data Intent are ignored in the same way as a cancel.
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == Activity.RESULT_OK && data != null) {
            ArrayList<String> paths = new ArrayList<>();
            // Picks whose path comes out empty are dropped: three picks where one has no usable
            // path give a two-item list. If none are left, no post screen opens.
            for (LocalMedia media : PictureSelector.obtainMultipleResult(data)) {
                String path = mediaPath(media);
                if (!TextUtils.isEmpty(path)) {
                    paths.add(path);
                }
            }
            if (!paths.isEmpty()) {
                startUniPost("image", paths);
            }
        }
    }

    /**
     * A cropped or compressed copy first, then the file's own path (the real path where the
     * gallery gives a content URI).
     */
    private String mediaPath(LocalMedia media) {
        // The first non-empty candidate wins, so media that is both cut and compressed yields its
        // cut path. getPath is the last fallback and may itself be empty, which the caller filters
        // out.
        if (media.isCut() && !TextUtils.isEmpty(media.getCutPath())) {
            return media.getCutPath();
        }
        if (media.isCompressed() && !TextUtils.isEmpty(media.getCompressPath())) {
            return media.getCompressPath();
        }
        if (!TextUtils.isEmpty(media.getRealPath())) {
            return media.getRealPath();
        }
        return media.getPath();
    }

    /**
     * type is "text" or "image"; media are the picked paths (empty for a text post).
     */
    private void startUniPost(String type, ArrayList<String> media) {
        // These three argument keys make up the whole hand-off, and isShared is false for every
        // post started from this tab.
        UniPostFragment fragment = new UniPostFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putStringArrayList("selected_media", media);
        bundle.putBoolean("isShared", false);
        fragment.setArguments(bundle);
        openFragment(fragment);
    }

    private void openFragment(Fragment fragment) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        // replace swaps out whatever fragment occupies frame_container. Because the transaction is
        // on the back stack, popping it brings this fragment back and rebuilds its view through
        // onCreateView, while the preference keeps the tooltip from showing again.
        transaction.replace(R.id.frame_container, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }
}
