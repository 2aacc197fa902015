/*
 * Shows a full-screen preview of a profile background with the user's name, avatar, verified badge
 * and connected networks, and lets the user save that background as their banner. onCreateView
 * reads the picture path and two flags from the fragment arguments. setBackground then either
 * downloads the picture through Picasso or decodes a local file, and only once a picture is
 * showing does setData fill in the user details from the local Room store. The save button hands
 * the path to the injected presenter, which later calls goBack on this fragment through the
 * IWebProfileView interface.
 */
package com.allelor.sprouter.view.profile.web.webProfile;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.flexbox.AlignContent;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.flexbox.JustifyContent;
import com.allelor.sprouter.R;
import com.allelor.sprouter.SprouterApplication;
import com.allelor.sprouter.data.model.Network;
import com.allelor.sprouter.data.model.User;
import com.allelor.sprouter.utils.CircleTransform;
import com.allelor.sprouter.utils.StatusBarColor;
import com.allelor.sprouter.view.BaseFragment;
import com.allelor.sprouter.view.IBasePresenter;
import com.allelor.sprouter.view.nav.NavActivity;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class WebProfileFragment extends BaseFragment implements IWebProfileView {
    /**
     * Path or address of the background picture, taken from the "filePath" argument; null if the
     * arguments could not be read.
     */
    String backGroundImage;
    /**
     * True when the picture is a local file the user picked, which is decoded directly; false when
     * it is loaded through Picasso. It also decides what save sends and how many screens goBack
     * pops.
     */
    boolean isUserUpload;
    /**
     * Set once a Picasso load has either shown the picture or failed; it stops the 3-second retry
     * and keeps the screen from being filled twice.
     */
    boolean isBackgroundLoaded;
    /**
     * When true the save button stays hidden, so the screen is only a preview.
     */
    boolean isPreviewBackground;

    @BindView(R.id.iv_profile)
    ImageView ivProfile;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_username)
    TextView tv_username;
    @BindView(R.id.fl_networks)
    FlexboxLayout flNetworks;
    @BindView(R.id.scrollview)
    ScrollView scrollView;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.iv_web_background)
    ImageView ivWebBackground;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_no_social_connected)
    TextView tvNoSocialConnected;
    @BindView(R.id.iv_verified)
    ImageView ivVerified;

    Uri imageUri = null;

    // Picasso keeps targets only weakly, so the current background target is held here.
    private Target backgroundTarget;

    /**
     * Supplied by the object graph built from getModules; its view is this fragment.
     */
    @Inject
    WebProfilePresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Views must be bound before setBackground runs, since it writes into them; the unbinder
        // is handed to the base class.
        View view = inflater.inflate(R.layout.fragment_web_profile, container, false);
        setUnbinder(ButterKnife.bind(this, view));

        // The colour is computed on every version but applied only from API 21, where
        // Window.setStatusBarColor exists.
        int statusBarColor = StatusBarColor.setStatusBarColor(getActivity());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().setStatusBarColor(statusBarColor);
        }

        ((NavActivity) getActivity()).hideNavigation();

        // A missing argument bundle throws here and the exception is swallowed, leaving the path
        // null and both flags false, so the Picasso branch is taken.
        try {
            backGroundImage = getArguments().getString("filePath");
            isUserUpload = getArguments().getBoolean("userUpload");
            isPreviewBackground = getArguments().getBoolean("previewBackground");
        } catch (Exception e) {

        }

        setBackground();

        return view;
    }

    private void setBackground() {
        // Clears network views left by an earlier call so that a timed retry does not add them
        // twice.
        flNetworks.removeAllViews();

        if (!isUserUpload) {
            // Reset on every remote attempt, including the timed retries, so each retry starts its
            // own 3-second watch.
            isBackgroundLoaded = false;
            try {

                Picasso.get()
                        .load(backGroundImage)
                        .into(backgroundTarget = new Target() {
                            @Override
                            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                                // The user may have left the screen before the picture arrived.
                                if (!isAdded()) return;
                                hideProgress();
                                // An earlier load of the same picture has already filled the screen.
                                if (isBackgroundLoaded) return;
                                isBackgroundLoaded = true;
                                Drawable drawable = new BitmapDrawable(getResources(), bitmap);
                                ivWebBackground.setImageDrawable(drawable);
                                // Picasso delivers target callbacks on the main thread, so the
                                // user is read from the Room store there.
                                setData(SprouterApplication.roomDatabase.userHolderDao().getUserData());
                            }

                            @Override
                            public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                                hideProgress();
                                // Marks the attempt as finished so that a pending retry does
                                // nothing after a failure.
                                isBackgroundLoaded = true;
                                Toast.makeText(app, e.getMessage(), Toast.LENGTH_SHORT).show();
                            }

                            // Picasso calls this when the picture is not already in memory. Each
                            // call posts a check 3 seconds later that runs setBackground again if
                            // nothing has arrived. A slow load is therefore re-requested every 3
                            // seconds until a bitmap or a failure sets isBackgroundLoaded.
                            // Exceptions in the retry, such as from views already unbound, are
                            // swallowed.
                            @Override
                            public void onPrepareLoad(Drawable placeHolderDrawable) {
                                // Retry the load if it has not finished after 3 seconds
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            if (!isBackgroundLoaded)
                                                setBackground();
                                        } catch (Exception e) {
                                        }
                                    }
                                }, 3000);
                                showProgress();
                            }
                        });
            } catch (Exception e) {

            }
        } else {
            try {
                // Decodes the whole file synchronously on the calling thread; the path must point
                // at a readable file.
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), Uri.fromFile(new File(backGroundImage)));
                Drawable drawable = new BitmapDrawable(getResources(), bitmap);
                ivWebBackground.setImageDrawable(drawable);
                setData(SprouterApplication.roomDatabase.userHolderDao().getUserData());
            } catch (IOException e) {
                e.printStackTrace();
                // Hides save so that a picture which could not be read cannot be uploaded; setData
                // is skipped, so the name and networks stay empty.
                tvSave.setVisibility(View.GONE);
                Toast.makeText(app, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }

        // Darkens the picture with a translucent tint on API 21 and above, after either branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ivWebBackground.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.black_transparency)));
        }
    }

    /**
     * Fills the profile overlay from the given user. A user with no networks shows the empty
     * message and adds no network views; a user with two networks gets two WebProfileAdapter views
     * added to the flexbox.
     */
    private void setData(User user) {
        if (user.getNetworks().isEmpty()) {
            tvNoSocialConnected.setVisibility(View.VISIBLE);
        } else {
            tvNoSocialConnected.setVisibility(View.GONE);
        }
        if (isPreviewBackground) {
            tvSave.setVisibility(View.GONE);
        } else {
            tvSave.setVisibility(View.VISIBLE);
        }

        tv_name.setText(user.getFullName());
        tv_username.setText(user.getUsername());

        // Any exception while reading the verified flag is swallowed and leaves the badge as the
        // layout set it.
        try {
            if (user.getVerified_user()) {
                ivVerified.setVisibility(View.VISIBLE);
            } else {
                ivVerified.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }

        // new File throws on a null path; that exception is swallowed and imageUri keeps its
        // previous value.
        try {
            imageUri = Uri.fromFile(new File(backGroundImage));
        } catch (Exception e) {

        }

        // The avatar loads asynchronously and is cropped to a circle, with the placeholder shown
        // while loading and on error.
        Picasso.get()
                .load(user.getAvatar())
                .placeholder(R.drawable.placeholder)
                .error(R.drawable.placeholder)
                .transform(new CircleTransform())
                .into(ivProfile);

        // Networks are read again from the store rather than from the user argument; each one
        // becomes one WebProfileAdapter view, in list order.
        List<Network> networkList = SprouterApplication.roomDatabase.userHolderDao().getUserData().getNetworks();
        for (Network network : networkList) {
            WebProfileAdapter webProfileAdapter = new WebProfileAdapter(getActivity());
            webProfileAdapter.setNetworkType(network.getSlug());
            webProfileAdapter.setNetwork(network);

            // Both branches give the flexbox the same centred, wrapping row layout; only the flag
            // passed to setLayoutParameters differs between custom text boxes and other networks.
            if (network.isCustomTextBox()) {
                flNetworks.setFlexDirection(FlexDirection.ROW);
                flNetworks.setFlexWrap(FlexWrap.WRAP);
                flNetworks.setJustifyContent(JustifyContent.CENTER);
                flNetworks.setAlignItems(AlignItems.FLEX_START);
                flNetworks.setAlignContent(AlignContent.FLEX_START);
                webProfileAdapter.setLayoutParameters(true);
            } else {
                flNetworks.setFlexDirection(FlexDirection.ROW);
                flNetworks.setFlexWrap(FlexWrap.WRAP);
                flNetworks.setJustifyContent(JustifyContent.CENTER);
                flNetworks.setAlignItems(AlignItems.FLEX_START);
                flNetworks.setAlignContent(AlignContent.FLEX_START);
                webProfileAdapter.setLayoutParameters(false);
            }
            webProfileAdapter.setNetworkType(network.getSlug());
            webProfileAdapter.setNetwork(network);
            flNetworks.addView(webProfileAdapter);
        }
    }

    @OnClick({R.id.iv_back})
    void onBackClick() {
        getActivity().onBackPressed();
    }

    @OnClick({R.id.iv_close})
    void onCloseClick() {
        getActivity().onBackPressed();
    }

    /**
     * The flag sent is the inverse of isUserUpload. A Picasso-loaded picture sends "true", so the
     * presenter posts its path as text. A picked file sends "false", so the presenter uploads the
     * file itself.
     */
    @OnClick({R.id.tv_save})
    void onSaveClick() {
        String isUpload = String.valueOf(!isUserUpload);
        presenter.uploadBanner(String.valueOf(isUpload), backGroundImage, getActivity());
    }

    /**
     * Pause and resume are passed on to the presenter, whose base class defines what they do.
     */
    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    /**
     * The module binds IWebProfileView to this fragment, which is how the injected presenter gets
     * its view.
     */
    @Override
    protected List<Object> getModules() {
        return Arrays.asList((Object) new WebProfileModule(this));
    }

    @Override
    protected IBasePresenter getPresenter() {
        return presenter;
    }

    /**
     * Called by the presenter after a successful upload. A picked file pops one screen; a
     * Picasso-loaded background pops two, leaving both this screen and the one before it.
     */
    @Override
    public void goBack() {
        if (isUserUpload)
            getActivity().onBackPressed();
        else {
            getActivity().onBackPressed();
            getActivity().onBackPressed();
        }
    }
}
