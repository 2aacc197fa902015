/*
 * Shows the side menu screen: a toolbar, a collapsible profile section with link and QR code
 * actions, social links, preferences, insights and logout. The presenter is injected by Dagger and
 * the views are bound by ButterKnife in onCreateView, so taps reach the @OnClick handlers through
 * the generated view binding. Sharing and copying the profile link use the username of the user
 * read from the database when the view is created. Both QR actions go through one permission
 * request, and the isShareQR flag set beforehand decides in onPermissionsGranted which QR fragment
 * opens.
 */
package com.allelor.sprouter.view.slidemenu;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kishan.askpermission.AskPermission;
import com.kishan.askpermission.ErrorCallback;
import com.kishan.askpermission.PermissionCallback;
import com.kishan.askpermission.PermissionInterface;
import com.allelor.sprouter.R;
import com.allelor.sprouter.SprouterApplication;
import com.allelor.sprouter.data.model.User;
import com.allelor.sprouter.utils.StatusBarColor;
import com.allelor.sprouter.view.BaseFragment;
import com.allelor.sprouter.view.IBasePresenter;
import com.allelor.sprouter.view.globalSearch.QrCodeSharing.QrCodeSavingFragment;
import com.allelor.sprouter.view.globalSearch.QrCodeSharing.QrCodeSharingFragment;
import com.allelor.sprouter.view.nav.NavActivity;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class SlideMenuFragment extends BaseFragment implements ISlideMenuView, PermissionCallback, ErrorCallback {

    /**
     * Filled directly by SlideMenuFragment$$InjectAdapter.injectMembers, which is why the field is
     * not private.
     */
    @Inject
    SlideMenuPresenter presenter;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.layout_profile_link)
    ConstraintLayout layout_profile_link;
    @BindView(R.id.layout_profile_dropdown)
    LinearLayout layout_profile_dropdown;
    @BindView(R.id.iv_profile_dropdown)
    ImageView iv_profile_dropdown;
    @BindView(R.id.layout_share_link)
    ConstraintLayout layout_share_link;
    @BindView(R.id.layout_save_qrcode)
    ConstraintLayout layout_save_qrcode;
    @BindView(R.id.layout_share_qrcode)
    ConstraintLayout layout_share_qrcode;
    @BindView(R.id.layout_copy_link)
    ConstraintLayout layout_copy_link;
    @BindView(R.id.iv_instagram)
    ImageView iv_instagram;
    @BindView(R.id.iv_facebook)
    ImageView iv_facebook;
    @BindView(R.id.iv_twitter)
    ImageView iv_twitter;
    @BindView(R.id.tv_logout)
    TextView tv_logout;
    /**
     * Tracks whether the profile dropdown is expanded; it starts false, so the first toggle
     * expands it.
     */
    Boolean isProfileDropDown = false;
    /**
     * Filled by SlideMenuFragmentBuilder.injectArguments from the "profile_dropdown" argument; the
     * value "yes" opens the dropdown as the view is created.
     */
    String profile_dropdown;
    /**
     * Read once in onCreateView and used later by the share-link and copy-link handlers.
     */
    private User roomUser;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_slidemenu_new, container, false);

        // The host cast and call are wrapped so that any exception, such as the host not being a
        // NavActivity, is ignored and the menu still inflates.
        try {
            ((NavActivity) getActivity()).hideNavigation();
        } catch (Exception e) {
        }

        // Binding must happen before setuptoolbar and onProfileLinkClick below, because both use
        // the bound views.
        setUnbinder(ButterKnife.bind(this, view));
        // The user is loaded synchronously so its username is ready before any share or copy tap.
        roomUser = SprouterApplication.roomDatabase.userHolderDao().getUserData();

        setuptoolbar();

        int color = StatusBarColor.setStatusBarColor(getActivity());
        // Window.setStatusBarColor only exists from API 21, so older devices keep their default
        // color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().setStatusBarColor(color);
        }
        // With profile_dropdown "yes" and isProfileDropDown still false, the toggle expands the
        // dropdown and shows the down arrow; any other value leaves it collapsed.
        if (profile_dropdown.equals("yes")) {
            onProfileLinkClick();
        }

        return view;
    }

    private void setuptoolbar() {
        toolbar.setTitle("Menu");
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
    }

    /**
     * Toggles the dropdown: from false it becomes VISIBLE with the down arrow and the flag turns
     * true; the next tap hides it (GONE), restores the right arrow and sets the flag back to
     * false.
     */
    @OnClick(R.id.layout_profile_link)
    void onProfileLinkClick() {
        if (!isProfileDropDown) {
            layout_profile_dropdown.setVisibility(View.VISIBLE);
            iv_profile_dropdown.setImageResource(R.drawable.ic_arrow_down);
            isProfileDropDown = true;
        } else {
            layout_profile_dropdown.setVisibility(View.GONE);
            iv_profile_dropdown.setImageResource(R.drawable.arrow_right);
            isProfileDropDown = false;
        }
    }

    @OnClick(R.id.layout_share_link)
    void onShareProfileClick() {
        String sharePath = getString(R.string.profile_base_url) + roomUser.getUsername();
        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_TEXT, sharePath);
        share.putExtra(Intent.EXTRA_SUBJECT, "Sprouter");
        share.setType("text/plain");
        // A chooser is shown so the user picks the target app for the plain-text link every time.
        startActivity(Intent.createChooser(share, "Share link"));
    }

    @OnClick(R.id.layout_share_qrcode)
    void onSharQrcodeClick() {
        // The flag has to be set before the request, because the asynchronous grant callback reads
        // it to choose the sharing screen.
        isShareQR = true;
        // API 29 and up also ask for ACCESS_MEDIA_LOCATION, a permission that only exists from
        // that level; both branches use the same request code.
        if (Build.VERSION.SDK_INT >= 29) {
            new AskPermission.Builder(this).setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_MEDIA_LOCATION, Manifest.permission.CAMERA)
                    .setCallback(this)
                    .setErrorCallback(this)
                    .request(REQUEST_PERMISSIONS);
        } else {
            new AskPermission.Builder(this).setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                    .setCallback(this)
                    .setErrorCallback(this)
                    .request(REQUEST_PERMISSIONS);
        }

    }

    private void openShareQrFragment() {
        QrCodeSharingFragment qrcodeSharingFragment = new QrCodeSharingFragment();
        // Replaces whatever is in the activity's frame_container, and the back-stack entry lets
        // Back return to this menu.
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_container, qrcodeSharingFragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @OnClick(R.id.layout_save_qrcode)
    void onSaveqrcodeClick() {
        // False routes the later grant callback to the QR saving screen instead of the sharing
        // screen.
        isShareQR = false;
        if (Build.VERSION.SDK_INT >= 29) {
            new AskPermission.Builder(this).setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_MEDIA_LOCATION, Manifest.permission.CAMERA)
                    .setCallback(this)
                    .setErrorCallback(this)
                    .request(REQUEST_PERMISSIONS);
        } else {
            new AskPermission.Builder(this).setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                    .setCallback(this)
                    .setErrorCallback(this)
                    .request(REQUEST_PERMISSIONS);
        }
    }

    private void openSaveQrFragment() {
        QrCodeSavingFragment qrCodeSavingFragment = new QrCodeSavingFragment();
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_container, qrCodeSavingFragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @OnClick(R.id.layout_copy_link)
    void onCopyLink() {
        String shareText = getString(R.string.profile_base_url) + roomUser.getUsername();
        setClipboard(getContext(), shareText);
    }

    /**
     * Navigation to preferences is left to the presenter; this fragment starts no transaction
     * itself.
     */
    @OnClick(R.id.layout_preference)
    void onClickPreference() {
        presenter.startPreferenceFragment();
    }

    @OnClick(R.id.layout_insights)
    void onAnalyticsClick() {
        presenter.startAnalyticsFragment();
    }

    @SuppressWarnings("deprecation")
    private void setClipboard(Context context, String text) {
        // Below API 11 only the deprecated text ClipboardManager exists; from API 11 the link goes
        // in as a ClipData labelled "Copied Text". Both paths show the same toast.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(text);
            Toast.makeText(getContext(), "Link copied", Toast.LENGTH_SHORT).show();
        } else {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context.
                    getSystemService(Context.CLIPBOARD_SERVICE);
            android.content.ClipData clip = android.content.ClipData.
                    newPlainText("Copied Text", text);
            clipboard.setPrimaryClip(clip);
            Toast.makeText(getContext(), "Link copied", Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.tv_logout)
    void onLogOutClick() {
        // Notification cancelling is wrapped so that any failure is ignored and the presenter's
        // logout below still runs.
        try {
            NotificationManager notificationManager = (NotificationManager) getActivity().getSystemService(getContext().NOTIFICATION_SERVICE);
            // Removes every notification this app has posted, so none stays visible after logout.
            notificationManager.cancelAll();
        } catch (Exception e) {

        }
        presenter.logout();
    }

    @OnClick(R.id.iv_instagram)
    void onInstagramClick() {
        // Opens the profile in the named app package first; if startActivity throws, for example
        // because that package is missing, the catch retries the same URI without a package so any
        // handler such as a browser can open it.
        Uri instagram = Uri.parse("http://instagram.com/_u/samplebrand");
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, instagram);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setPackage("com.instagram.android");
            getActivity().startActivity(intent);
        } catch (Exception e) {
            Intent intent = new Intent(Intent.ACTION_VIEW, instagram);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getActivity().startActivity(intent);
        }
    }

    @OnClick(R.id.iv_facebook)
    void onFacebookClick() {
        Uri facebook = Uri.parse("https://www.facebook.com/samplebrand");
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, facebook);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setPackage("com.facebook.katana");
            getActivity().startActivity(intent);
        } catch (Exception e) {
            Intent intent = new Intent(Intent.ACTION_VIEW, facebook);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getActivity().startActivity(intent);
        }
    }

    @OnClick(R.id.iv_twitter)
    void onTwitterClick() {
        // The first attempt uses an app-specific URI scheme that a browser cannot open, so the
        // fallback switches to an https profile URL instead of reusing this URI.
        Uri twitter = Uri.parse("twitter://user?screen_name=sample_brand");
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, twitter);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setPackage("com.twitter.android");
            getActivity().startActivity(intent);
        } catch (Exception e) {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://twitter.com/sample_brand"));
            getActivity().startActivity(intent);
        }
    }


    /**
     * Tells onPermissionsGranted which QR fragment to open: true for sharing, false for saving.
     */
    boolean isShareQR;
    /**
     * Request code passed to both QR permission requests; the callbacks receive it but tell the
     * two actions apart with isShareQR.
     */
    private int REQUEST_PERMISSIONS = 20;

    /**
     * Supplies a single SlideMenuModule, built with this fragment, as the fragment's module list.
     */
    @Override
    protected List<Object> getModules() {
        return Arrays.<Object>asList(new SlideMenuModule(this));
    }

    @Override
    protected IBasePresenter getPresenter() {
        return presenter;
    }

    /**
     * Reports the rationale dialog as shown right away, without displaying a rationale of its own.
     */
    @Override
    public void onShowRationalDialog(PermissionInterface permissionInterface, int requestCode) {
        permissionInterface.onDialogShown();
    }

    /**
     * Asks through the base fragment's alert whether to open the settings screen, passing the
     * permission interface on so the answer can continue the request.
     */
    @Override
    public void onShowSettings(PermissionInterface permissionInterface, int requestCode) {
        showAlertDailog(permissionInterface, "Need internal file access permission, Open setting screen?");
    }

    /**
     * Opens the screen picked by the last QR tap: with isShareQR true the sharing fragment,
     * otherwise the saving fragment.
     */
    @Override
    public void onPermissionsGranted(int requestCode) {
        if (isShareQR) {
            openShareQrFragment();
        } else {
            openSaveQrFragment();

        }

    }

    /**
     * A denial leaves the menu as it is, and no QR screen opens.
     */
    @Override
    public void onPermissionsDenied(int requestCode) {

    }
}
