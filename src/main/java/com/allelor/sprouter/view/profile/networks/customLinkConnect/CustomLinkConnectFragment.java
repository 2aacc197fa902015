/*
 * Edits one custom link entry, made of a URL, a title, an optional icon and an optional styled
 * text box, and hands it to the presenter to create, update or delete. onCreateView binds the
 * views, copies connectedNetwork into network, fills the form from it and only then attaches text
 * watchers, which keep the Save button in step with the fields. Icons arrive either from the
 * cropper through onActivityResult or from DefaultIconFragment through the "iconObject" fragment
 * result. Both paths set selectedFilePath, selectedFilePathUri and isPlaceHolderSelected, which
 * returnedCustomLinkObject reads at save time. The text box editor shares the preview background
 * drawable, the HSV array and a set of "applied" flags among setBoxStyle, the colour picker touch
 * handlers and setColor. The saved payload falls back to the stored network's styling for anything
 * not chosen during this session.
 */
package com.allelor.sprouter.view.profile.networks.customLinkConnect;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentResultListener;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.afollestad.materialdialogs.MaterialDialog;
import com.canhub.cropper.CropImage;
import com.canhub.cropper.CropImageView;
import com.facebook.FacebookSdk;
import com.allelor.sprouter.R;
import com.allelor.sprouter.SprouterApplication;
import com.allelor.sprouter.data.model.CustomTextBox;
import com.allelor.sprouter.data.model.DefaultCustomLinkIcons;
import com.allelor.sprouter.data.model.Network;
import com.allelor.sprouter.utils.Alert;
import com.allelor.sprouter.utils.CircleTransform;
import com.allelor.sprouter.utils.StatusBarColor;
import com.allelor.sprouter.view.BaseFragment;
import com.allelor.sprouter.view.IBasePresenter;
import com.allelor.sprouter.view.custom.customSquare;
import com.allelor.sprouter.view.profile.networks.defaultIcon.DefaultIconFragment;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

/**
 * Implements the view contract the presenter calls back on: success, setNetwork, clearAllFields,
 * showError and sendAnalytics. getModules passes this instance to CustomLinkConnectModule, and
 * getPresenter exposes the injected presenter to BaseFragment.
 */
public class CustomLinkConnectFragment extends BaseFragment implements ICustomLinkConnectView {
    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.btn_save)
    TextView btnSave;

    @BindView(R.id.btn_delete)
    TextView btnDelete;

    @BindView(R.id.iv_custom_link)
    ImageView ivCustomLink;

    @BindView(R.id.iv_placeholder)
    ImageView ivPlaceHolder;

    @BindView(R.id.tv_add_icon)
    TextView tvAddIcon;

    @BindView(R.id.iv_custom_icon)
    ImageView ivCustomIconPreview;


    @BindView(R.id.tv_info)
    TextView tvInfo;

    @BindView(R.id.et_custom_link)
    EditText etCustomLink;

    @BindView(R.id.et_custom_link_label)
    EditText etLabel;

    @BindView(R.id.tv_custom_link_name)
    TextView tvCustomLinkName;

    /**
     * Pixel size of the social_circle dimension. selectCustomLinkImage uses it as the smallest
     * width and height a crop may produce.
     */
    @BindDimen(R.dimen.social_circle)
    int socialSize;

    @BindView(R.id.tv_ctb_title)
    TextView tvCtbTitle;

    @BindView(R.id.tv_ctb_desp)
    TextView tvCtbDesp;

    @BindView(R.id.et_ctb_desp)
    EditText etCtbDesp;

    @BindView(R.id.tv_textlength)
    TextView tvTextlength;


    @BindView(R.id.iv_edit_preview)
    ImageView ivEditPreview;

    @BindView(R.id.layout_preview)
    LinearLayout layoutPreview;

    @BindView(R.id.layout_desp)
    LinearLayout layoutDesp;

    @BindView(R.id.layout_box_style)
    LinearLayout layoutBoxStyle;

    /**
     * Six check marks, one per box style. Each case of setBoxStyle shows one of them and hides the
     * other five, so the visible mark always matches the last applied style.
     */
    @BindView(R.id.iv_solid_sharp_check)
    ImageView ivSolidSharpCheck;

    @BindView(R.id.iv_solid_curve_check)
    ImageView ivSolidCurveCheck;

    @BindView(R.id.iv_solid_rounded_check)
    ImageView ivSolidRoundedCheck;

    @BindView(R.id.iv_dash_sharp_check)
    ImageView ivDashSharpCheck;

    @BindView(R.id.iv_dash_curve_check)
    ImageView ivDashCurveCheck;

    @BindView(R.id.iv_dash_rounded_check)
    ImageView ivDashRoundedCheck;


    @BindView(R.id.layout_color_pallette) ConstraintLayout layoutColorPallette;
    @BindView(R.id.iv_desp)
    ImageView ivDesp;
    @BindView(R.id.iv_shape)
    ImageView ivShape;
    @BindView(R.id.iv_fill)
    ImageView ivFill;
    @BindView(R.id.iv_border)
    ImageView ivBorder;
    @BindView(R.id.iv_text_color)
    ImageView ivTextColor;
    @BindView(R.id.linearlayout_setting)
    LinearLayout linearlayoutSetting;
    @BindView(R.id.sw_text_box_style)
    Switch swTextBoxStyle;
    @BindView(R.id.layout_custom_text_box)
    RelativeLayout layoutCustomTextBox;
    @BindView(R.id.bg_view)
    View bgView;

    @BindView(R.id.scrollview)
    ScrollView scrollView;

    /**
     * Current picker colour as hue (0 to 360), saturation (0 to 1) and value (0 to 1). The touch
     * handlers write it, the cursor methods read it back into positions, and getColor turns it
     * into ARGB.
     */
    float[] currentColorHsv = new float[3];
    /**
     * Alpha channel from 0 to 255, combined with the HSV colour in getColor. setColorPallette sets
     * it from defaultColor after forcing the alpha bits on, so it is 255 there. isEditPreviewClick
     * stops onClickEditPreview from rebuilding the editor on repeated taps, and
     * onTextBoxSwitchClick clears it.
     */
    int alpha;
    boolean supportsAlpha, isEditPreviewClick = false;

    /**
     * The real color that is currently selected.
     */
    int defaultColor = 0xffffff00;

    /**
     * The square which shows the saturation and value for the selected hue.
     */
    @BindView(R.id.custom_viewSatBri)
    customSquare customViewSatVal;

    /**
     * This is the target for the SatValView. It moves with the selected position of the SatValView.
     */
    @BindView(R.id.custom_target)
    ImageView customViewTarget;

    /**
     * The little cursor next to the color wheel which helps the user to identify the selected hue
     * on the color wheel.
     */
    @BindView(R.id.custom_cursor)
    ImageView customViewCursor;

    /**
     * Vertical hue strip. A touch's y position maps linearly to a hue, running from 360 at the top
     * down to 0 at the bottom, and moveCursor places customViewCursor beside the matching height.
     */
    @BindView(R.id.custom_viewHue)
    View customViewHue;

    /**
     * This view contains the transparent "checkered background".
     */
    @BindView(R.id.custom_alphaCheckered)
    ImageView customViewAlphaCheckered;

    /**
     * The overlay which is drawn on top of the checkered background. The color changes according
     * to the selected color in the dialog.
     */
    @BindView(R.id.custom_overlay)
    View customViewAlphaOverlay;

    /**
     * The little cursor next to the alpha checkered. It helps the user to identify the selected
     * alpha value.
     */
    @BindView(R.id.custom_alphaCursor)
    ImageView customViewAlphaCursor;

    /**
     * The container whose padding offsets the positions of the cursors and the target.
     */
    @BindView(R.id.custom_viewContainer)
    ViewGroup customViewContainer;

    /**
     * Supplied by the injection adapter before the fragment is used. onPause and onResume forward
     * to it, and the save, delete and icon removal paths call it.
     */
    @Inject
    CustomLinkConnectPresenter presenter;

    /**
     * isPlaceHolderSelected means an icon was picked in this session and not yet saved. isUrl
     * tells whether that pick is a remote URL, sent as-is, or a local file, sent as base64.
     * isSolid and isTextBoxTypeSelected record the chosen box style. The three Applied flags say a
     * colour was picked in the picker; without them the payload uses the stored colours or fixed
     * defaults.
     */
    private boolean isPlaceHolderSelected, isUrl, isSolid, isTextBoxTypeSelected, isTextColorApplied, isBorderColorApplied, isFillColorApplied;

    /**
     * Set by the title watcher when the typed title differs from the stored name. setNetwork
     * resets it.
     */
    boolean isNameChange;

    /**
     * Corner style of the chosen box: sharp, curve or rounded. setBoxStyle writes it and the
     * payload sends it as the border type.
     */
    private String selectedBorderType;
    /**
     * Local file path or remote URL of the picked icon, depending on isUrl.
     * returnedCustomLinkObject either base64-encodes the file or forwards the URL.
     */
    String selectedFilePath;
    Typeface fontTypeFaceTitle, fontTypeFaceDesc;
    /**
     * Error dialog opened by showError, kept so onPause can dismiss it. It is null when no dialog
     * is open.
     */
    private MaterialDialog currentDialog;
    /**
     * The preview layout's mutated background. setBoxStyle replaces it and setColor recolours it
     * in place.
     */
    GradientDrawable gradientDrawable;
    /**
     * textColorCTB, borderColorCTB and fillColorCTB hold picked colours as #RRGGBB strings, and
     * clearCTBFlags empties them. borderClickType is a box-type_border-type key such as
     * dashed_curve, which setColor uses to keep the stroke solid or dashed. hexColor is the last
     * colour produced by the saturation/value touch handler.
     */
    String slug, textColorCTB, borderColorCTB, fillColorCTB, borderClickType, hexColor;
    /**
     * network is the link being edited, or null for a new one. onCreateView seeds it from
     * connectedNetwork, and setNetwork, clearAllFields and success change it later.
     */
    Network connectedNetwork, network = null;
    List<Network> networksList;
    /**
     * isCustomAlreadyConnected makes onClickSave send an update with the stored connection id
     * instead of a create.
     */
    private boolean isCustomAlreadyConnected, isDefaultIconSelected;
    /**
     * Content Uri of the picked icon. Picasso uses it to show the pick in the three icon views.
     */
    private Uri selectedFilePathUri;
    /**
     * Drawable resource shown when no icon is set, also used as the Picasso placeholder. It is
     * assigned in setCustomLinkDataFromDatabase.
     */
    int customLinkIcon;
    /**
     * Target of the next colour pick: fill, border or text. The three colour tab handlers set it
     * and setColor switches on it.
     */
    String colorClickType;
    /**
     * Last colour taken from the saturation/value square, as ARGB with the alpha from the alpha
     * field.
     */
    int selectedColor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_custom_link_connect, container, false);
        setUnbinder(ButterKnife.bind(this, view));


        // The colour returned by the helper is applied to the window's status bar.
        // Window.setStatusBarColor exists only from Lollipop on, hence the version check.
        int color = StatusBarColor.setStatusBarColor(getActivity());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getActivity().getWindow();
            window.setStatusBarColor(color);
        }

        // Loaded once and reused as the title and content typefaces of every MaterialDialog this
        // fragment shows.
        fontTypeFaceTitle = Typeface.createFromAsset(getContext().getAssets(), "fonts/AktivGroteskEx_A_Md.ttf");
        fontTypeFaceDesc = Typeface.createFromAsset(getContext().getAssets(), "fonts/AktivGroteskEx_A_Rg.ttf");
        // network must be set before setCustomLinkDataFromDatabase, which reads it to choose
        // between the edit layout and the new-link layout.
        network = connectedNetwork;
        slug = "customlink";
        // Registered before any icon picker can open, so a default icon chosen later reaches this
        // fragment.
        setOnFragmentListerner();
        // The fields are filled here, before the text watchers below are attached. This way the
        // initial setText calls do not enable Save or set isNameChange.
        setCustomLinkDataFromDatabase();

        etLabel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence label, int i, int i1, int i2) {

                // When network is null, getName throws and the catch treats the title as
                // unchanged. A title equal to the stored name also counts as unchanged.
                try {
                    if (!label.toString().equals(network.getName())) {
                        isNameChange = true;


                    } else {
                        isNameChange = false;
                    }
                } catch (Exception e) {
                    isNameChange = false;
                }
                // Passes whether the trimmed title is non-blank. setSaveButton also requires both
                // fields to be non-empty and, for an existing link, at least one of them to differ
                // from the stored values.
                if (label.toString().trim().length() > 0) {
                    setSaveButton(true);

                } else {
                    setSaveButton(false);

                }
                // Keeps the text box preview title in step with the typed title.
                tvCtbTitle.setText(label.toString());

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        etCustomLink.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence link, int i, int i1, int i2) {


                // Same rule as the title watcher: a blank link disables Save, otherwise
                // setSaveButton compares the fields with the stored values.
                if (link.toString().trim().length() > 0) {

                    setSaveButton(true);

                } else {

                    setSaveButton(false);

                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Any touch on the scroll area hides the soft keyboard, using the application context to
        // get the input method service. Returning false lets the ScrollView still handle the touch
        // and scroll.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager inputMethodManager = (InputMethodManager) FacebookSdk.getApplicationContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(
                        v.getWindowToken(), 0);
                return false;
            }
        });

        etCtbDesp.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {


            }

            @Override
            public void onTextChanged(CharSequence description, int i, int i1, int i2) {
                tvCtbDesp.setText(description.toString());
                // Shows the current length against the 60 character counter. For example, 12 typed
                // characters show 12/60.
                tvTextlength.setText(etCtbDesp.getText().length() + "/60");

                // The stored description is the baseline only when a custom text box exists.
                // Otherwise it is empty, so any non-blank text counts as a change.
                String dbDesp = "";
                if (network != null && network.isCustomTextBox())
                    dbDesp = network.getCustomTextBox().getDescription();


                // Save is enabled only when the trimmed description is non-blank and differs from
                // the stored one. In every other case the button is left as it is.
                if (description.toString().trim().length() > 0 && !description.toString().trim().equals(dbDesp)) {
                    enableSaveButton();
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        return view;
    }

    /**
     * Listens on the activity's fragment manager for the "iconObject" result that
     * DefaultIconFragment delivers. Passing this as the lifecycle owner ties the listener to this
     * fragment's lifecycle.
     */
    private void setOnFragmentListerner() {
        this.getActivity().getSupportFragmentManager().setFragmentResultListener("iconObject", this, new FragmentResultListener() {
            @Override
            public void onFragmentResult(@NonNull String requestKey, @NonNull Bundle result) {
                // Both flags are set before the type check, so returnedCustomLinkObject sends the
                // picked icon as the avatar on the next save.
                isDefaultIconSelected = true;
                isPlaceHolderSelected = true;

                enableSaveButton();

                // bundleKey carries the chosen DefaultCustomLinkIcons. A custom icon points at a
                // local file, which is wrapped with Uri.fromFile and later base64-encoded. Any
                // other icon is a remote URL, kept as-is with isUrl true.
                DefaultCustomLinkIcons icon = (DefaultCustomLinkIcons) result.getSerializable("bundleKey");
                if (icon.isCustom()) {
                    Uri imageUri = Uri.fromFile(new File(icon.getUrl()));
                    selectedFilePathUri = imageUri;
                    selectedFilePath = icon.getUrl();
                    isUrl = false;
                    // The same image goes to the header icon (decoded at 120x120), the add-icon
                    // placeholder and the text box preview, each cut to a circle by
                    // CircleTransform.
                    Picasso.get().load(selectedFilePathUri).placeholder(customLinkIcon).resize(120, 120).transform(new CircleTransform()).into(ivCustomLink);

                    Picasso.get().load(selectedFilePathUri).placeholder(R.drawable.add_icon).transform(new CircleTransform()).into(ivPlaceHolder);

                    Picasso.get().load(selectedFilePathUri).placeholder(customLinkIcon).transform(new CircleTransform()).into(ivCustomIconPreview);


                } else {


                    isUrl = true;
                    selectedFilePathUri = Uri.parse(icon.getUrl());
                    selectedFilePath = icon.getUrl();


                    Picasso.get().load(selectedFilePathUri).placeholder(customLinkIcon).resize(120, 120).transform(new CircleTransform()).into(ivCustomLink);

                    Picasso.get().load(selectedFilePathUri).placeholder(R.drawable.add_icon).transform(new CircleTransform()).into(ivPlaceHolder);
                    Picasso.get().load(selectedFilePathUri).placeholder(customLinkIcon).transform(new CircleTransform()).into(ivCustomIconPreview);
                }
            }
        });
    }

    /**
     * Hides the keyboard first, while the view is still attached, then hands off to the activity's
     * back handling.
     */
    @OnClick(R.id.iv_back)
    void onClickBack() {
        hideKeyboard(getView());
        getActivity().onBackPressed();
    }

    /**
     * Delete is enabled and shown in red only for an existing link, since a new link has nothing
     * to delete. After that the link fields and the text box preview are filled from network.
     */
    private void setCustomLinkDataFromDatabase() {
        // Must be set before setCustomNetworkData, which uses it as the Picasso placeholder and as
        // the default image.
        customLinkIcon = R.drawable.custom_link;
        if (network != null) {
            isCustomAlreadyConnected = true;
            btnDelete.setEnabled(true);
            btnDelete.setTextColor(getResources().getColor(R.color.red));
            btnDelete.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_delete_red, 0, 0, 0);

        } else {
            isCustomAlreadyConnected = false;
            btnDelete.setEnabled(false);
            btnDelete.setTextColor(getResources().getColor(R.color.text_grey));
            btnDelete.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_delete_grey, 0, 0, 0);
        }


        setCustomNetworkData(network);
        setCTBdata(network);
    }

    /**
     * Fills the icon images, the URL field and the title from the given network, or shows the
     * new-link defaults when it is null. A pending icon pick is loaded first. When the network has
     * a non-empty avatar, it is then loaded into the same three views.
     */
    void setCustomNetworkData(Network network) {

        try {

            if (isPlaceHolderSelected) {
                SprouterApplication.get().getPicassoCache().clear();

                Picasso.get().load(selectedFilePathUri).placeholder(
                        customLinkIcon).resize(120, 120).
                        transform(new CircleTransform()).
                        into(ivCustomLink);

                Picasso.get()
                        .load(selectedFilePathUri)
                        .placeholder(customLinkIcon)
                        .transform(new CircleTransform())
                        .into(ivPlaceHolder);

                Picasso.get().load(selectedFilePathUri).placeholder(customLinkIcon).transform(new CircleTransform()).into(ivCustomIconPreview);


            } else {

                // No pending pick: the placeholder shows the add-icon drawable, and the header and
                // preview show the default link icon.
                ivPlaceHolder.setImageResource(R.drawable.add_icon);
                ivCustomLink.setImageResource(
                        customLinkIcon);

                ivCustomIconPreview.setImageResource(customLinkIcon);

            }

        } catch (Exception e) {


            // Any exception while starting the loads falls back to the same default images.
            ivPlaceHolder.setImageResource(R.drawable.add_icon);
            ivCustomLink.setImageResource(
                    customLinkIcon);

            ivCustomIconPreview.setImageResource(customLinkIcon);

        }

        etCustomLink.setHint("Enter URL");

        if (network != null) {
            // For a saved link, the username field holds the URL, and the title and header name
            // come from the stored name when it is non-empty.
            etCustomLink.setText(network.getUsername());
            etCustomLink.setEnabled(true);

            if (network.getName() != null && !network.getName().isEmpty()) {
                etLabel.setText(network.getName());
                tvCustomLinkName.setText(network.getName());

            }

            // If reading or loading the avatar throws, the exception is ignored and the images set
            // above remain.
            try {
                if (!network.getAvatar().isEmpty()) {
                    Picasso.get().load(network.getAvatar()).placeholder(customLinkIcon).transform(new CircleTransform()).into(ivCustomLink);
                    Picasso.get().load(network.getAvatar()).placeholder(R.drawable.add_icon).transform(new CircleTransform()).into(ivPlaceHolder);
                    Picasso.get().load(network.getAvatar()).placeholder(customLinkIcon).transform(new CircleTransform()).into(ivCustomIconPreview);
                }
            } catch (Exception e) {


            }
        } else {
            // New link: hints guide the user and the header shows the generic Custom Link name.
            etCustomLink.setHint("Enter URL");
            etLabel.setHint("Enter custom link title");
            ivCustomLink.setImageResource(
                    customLinkIcon);

            ivCustomIconPreview.setImageResource(customLinkIcon);

            tvCustomLinkName.setText("Custom Link");
            try {
                if (etCustomLink.getText().toString() != null) {
                    etCustomLink.setText(etLabel.getText().toString());
                } else {
                    etCustomLink.setText("");

                }
            } catch (NullPointerException e) {
                etCustomLink.setText("");
            }

            try {
                if (etLabel.getText().toString() != null) {
                    etLabel.setText(etLabel.getText().toString());
                } else {
                    etLabel.setText("");

                }
            } catch (NullPointerException e) {
                etLabel.setText("");
            }


        }


    }

    /**
     * Sets up the text box section for a stored link. If the link has a custom text box, the
     * switch is turned on and a read-only preview is built from the stored name, description,
     * colours and style; otherwise the edit-preview icon is hidden. A null network leaves
     * everything as the layout set it.
     */
    private void setCTBdata(Network network) {
        if (network != null) {
            if (network.isCustomTextBox()) {
                // setChecked does not fire the @OnClick handler, so the editing setup in
                // onTextBoxSwitchClick is not run here.
                swTextBoxStyle.setChecked(true);
                showOnlyPreview(true);
                ivEditPreview.setVisibility(View.VISIBLE);

                tvCtbTitle.setText(network.getName());
                tvCtbDesp.setText(network.getCustomTextBox().getDescription());
                etCtbDesp.setText(network.getCustomTextBox().getDescription());


                // A stored text colour that Color.parseColor rejects is ignored, and the text
                // keeps its current colour.
                try {
                    tvCtbTitle.setTextColor(Color.parseColor(network.getCustomTextBox().getTextColor()));
                    tvCtbDesp.setTextColor(Color.parseColor(network.getCustomTextBox().getTextColor()));

                } catch (Exception e) {

                }

                layoutPreview.setBackground(setGradientDrawableLayout());

            } else {
                ivEditPreview.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Builds the preview background from the stored text box. Box type (solid or dashed) and
     * border type (sharp, curve or rounded) select one of six drawables, then the fill and a 5 px
     * stroke are applied; dashed strokes use 20 px dashes with 8 px gaps. Requires network with a
     * custom text box. An unknown border type keeps the solid sharp drawable, and an unknown box
     * type returns it without colours.
     */
    private Drawable setGradientDrawableLayout() {
        GradientDrawable drawable = (GradientDrawable) getResources().getDrawable(R.drawable.backgroud_solid_sharp);
        String fillColor = ((network.getCustomTextBox().getFilledColor()));
        String borderColor = (network.getCustomTextBox().getBorderColor());
        if (network.getCustomTextBox().getBoxType().equals("solid")) {
            if (network.getCustomTextBox().getBorderType().equals("sharp")) {
                drawable = (GradientDrawable) getResources().getDrawable(R.drawable.backgroud_solid_sharp);
            } else if (network.getCustomTextBox().getBorderType().equals("curve")) {
                drawable = (GradientDrawable) getResources().getDrawable(R.drawable.backgroud_solid_curve);
            } else if (network.getCustomTextBox().getBorderType().equals("rounded")) {
                drawable = (GradientDrawable) getResources().getDrawable(R.drawable.backgroud_solid_rounded);
            }
            // mutate gives this drawable its own state, so recolouring it does not change other
            // drawables loaded from the same resource.
            drawable.mutate();
            drawable.setColor(Color.parseColor(fillColor));
            drawable.setStroke(5, Color.parseColor(borderColor));
        } else if (network.getCustomTextBox().getBoxType().equals("dashed")) {
            if (network.getCustomTextBox().getBorderType().equals("sharp")) {
                drawable = (GradientDrawable) getResources().getDrawable(R.drawable.backgroud_dash_sharp);
            } else if (network.getCustomTextBox().getBorderType().equals("curve")) {
                drawable = (GradientDrawable) getResources().getDrawable(R.drawable.backgroud_dash_curve);
            } else if (network.getCustomTextBox().getBorderType().equals("rounded")) {
                drawable = (GradientDrawable) getResources().getDrawable(R.drawable.backgroud_dash_rounded);
            }
            drawable.mutate();
            drawable.setColor(Color.parseColor(fillColor));
            drawable.setStroke(5, Color.parseColor(borderColor), (float) 20, (float) 8);
        }
        return drawable;
    }

    /**
     * Makes the text box panel visible. When a stored text box exists, it refreshes the preview
     * from the current title and description fields and the stored colours and style. isPreview
     * decides whether the settings tabs are shown.
     */
    private void showOnlyPreview(boolean isPreview) {

        layoutCustomTextBox.setVisibility(View.VISIBLE);
        if (network != null && network.isCustomTextBox()) {
            tvCtbTitle.setText(etLabel.getText().toString());
            tvCtbDesp.setText(etCtbDesp.getText().toString());
            etCtbDesp.setText(network.getCustomTextBox().getDescription());
            try {
                tvCtbTitle.setTextColor(Color.parseColor(network.getCustomTextBox().getTextColor()));
                tvCtbDesp.setTextColor(Color.parseColor(network.getCustomTextBox().getTextColor()));
            } catch (Exception e) {

            }

            layoutPreview.setBackground(setGradientDrawableLayout());
        }

        // In preview mode the settings tabs and the background view are hidden, so only the styled
        // box is visible.
        if (isPreview) {
            linearlayoutSetting.setVisibility(View.GONE);
            bgView.setVisibility(View.GONE);
        } else {
            linearlayoutSetting.setVisibility(View.VISIBLE);
            bgView.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
        // With no open dialog, currentDialog is null, dismiss throws, and the catch lets pausing
        // continue.
        try {
            currentDialog.dismiss();
        } catch (Exception e) {
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }



    /**
     * Decides Save's state from both fields. It is disabled if either field is empty or isValid is
     * false. For an existing link it is also disabled when both URL and title equal the stored
     * ones. For example, a stored title Blog and a typed Blog with the same URL keep Save grey,
     * while typing Blog2 turns it lime and enabled.
     */
    private void setSaveButton(boolean isValid) {
        if (etCustomLink.getText().length() > 0 && etLabel.getText().length() > 0) {

            if (isValid) {
                String customLink = etCustomLink.getText().toString();
                String etLabels = etLabel.getText().toString();

                if (network != null) {
                    if (network.getUsername().equals(customLink) && network.getName().equals(etLabels)) {
                        btnSave.setEnabled(false);
                        btnSave.setTextColor(getResources().getColor(R.color.text_grey));
                        btnSave.setBackgroundResource(R.drawable.backgroud_grey_outline);
                    } else {
                        btnSave.setEnabled(true);
                        btnSave.setTextColor(getResources().getColor(R.color.white));
                        btnSave.setBackgroundResource(R.drawable.backgroud_lime_filled);
                    }
                } else {
                    btnSave.setEnabled(true);
                    btnSave.setTextColor(getResources().getColor(R.color.white));
                    btnSave.setBackgroundResource(R.drawable.backgroud_lime_filled);
                }

            } else {
                btnSave.setEnabled(false);
                btnSave.setTextColor(getResources().getColor(R.color.text_grey));
                btnSave.setBackgroundResource(R.drawable.backgroud_grey_outline);
            }
        } else {
            btnSave.setEnabled(false);
            btnSave.setTextColor(getResources().getColor(R.color.text_grey));
            btnSave.setBackgroundResource(R.drawable.backgroud_grey_outline);

        }
    }

    /**
     * Enables the red delete action only when the link field has text and isValid is true.
     * Otherwise it shows the grey disabled style.
     */
    private void setDeleteButton(boolean isValid) {
        if (etCustomLink.getText().length() > 0) {

            if (isValid) {

                btnDelete.setEnabled(true);
                btnDelete.setTextColor(getResources().getColor(R.color.red));
                btnDelete.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_delete_red, 0, 0, 0);

            } else {
                btnDelete.setEnabled(false);
                btnDelete.setTextColor(getResources().getColor(R.color.text_grey));
                btnDelete.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_delete_grey, 0, 0, 0);


            }
        } else {
            btnDelete.setEnabled(false);
            btnDelete.setTextColor(getResources().getColor(R.color.text_grey));
            btnDelete.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_delete_grey, 0, 0, 0);

        }


    }

    /**
     * Only an existing link can be removed, and the user must confirm in a dialog first.
     */
    @OnClick(R.id.btn_delete)
    void onClickDelete() {
        if (network != null) {

            showDeleteLinkAlertDialog(network);

        }

    }

    /**
     * validate requires both the URL and the title. The built payload then goes to update or
     * create, depending on whether the link was already stored.
     */
    @OnClick(R.id.btn_save)
    void onClickSave() {
        if (validate()) {

            // If we are already connected to this Network, then we pass its connection id along
            // to the server, which signifies that we are UPDATING the object on the server
            Networks networks = returnedCustomLinkObject();
            if (isCustomAlreadyConnected) {
                networks.setConnection_id(network.getId());
                presenter.updateCustomLinkData(networks);
            } else {
                presenter.CreateCustomLinkData(networks);
            }
        }
    }


    /**
     * Builds the request body from the form. It holds the slug customlink, an avatar that stays
     * empty unless an icon was picked, the URL, the trimmed title, and the text box settings when
     * the switch is on.
     */
    private Networks returnedCustomLinkObject() {
        Networks networks = new Networks();
        networks.setSlug("customlink");
        networks.setAvatar("");


        if (etCustomLink.getText().toString().length() > 0) {
            String url = etCustomLink.getText().toString();

            // Trims, then removes every inner space. For example, " my site.com " becomes
            // "mysite.com".
            networks.setUsername(url.trim().replace(" ", ""));

        }

        if (etLabel.getText().length() > 0) {
            networks.setName(etLabel.getText().toString().trim());
        }


        // A pending local file is sent as base64 JPEG with is_url false, and a default icon URL is
        // sent unchanged with is_url true. Without a pending pick the avatar stays empty.
        if (isPlaceHolderSelected) {
            String avatar = "";
            if (!isUrl) {
                networks.setIs_url(false);

                avatar = covertToBase64(selectedFilePath);
            } else {
                networks.setIs_url(true);


                avatar = selectedFilePath;
            }
            networks.setAvatar(avatar);

        }


        // Each text box field uses, in order, the value picked in this session, then the stored
        // text box's value when one exists, then a fixed default. The defaults are #000000 text, a
        // solid sharp box, #ffffff fill and a #000000 border.
        if (swTextBoxStyle.isChecked()) {
            networks.setIs_textbox(true);
            CustomTextBox textBox = new CustomTextBox();

            // An empty description is sent as an empty string rather than left unset.
            if (etCtbDesp.getText().length() > 0) {
                textBox.setDescription(etCtbDesp.getText().toString().trim());
            } else {
                textBox.setDescription("");

            }

            if (isTextColorApplied) {
                textBox.setTextColor(textColorCTB);
            } else {

                if (network != null && network.isCustomTextBox()) {
                    textBox.setTextColor(network.getCustomTextBox().getTextColor());
                } else {
                    textBox.setTextColor("#000000");

                }
            }


            // isTextBoxTypeSelected is set by every setBoxStyle case, and selectedBorderType holds
            // the matching corner style.
            if (isTextBoxTypeSelected) {

                if (isSolid) {
                    textBox.setBoxType("solid");
                    textBox.setBorderType(selectedBorderType);
                } else {
                    textBox.setBoxType("dashed");
                    textBox.setBorderType(selectedBorderType);

                }
            } else {
                if (network != null && network.isCustomTextBox()) {
                    textBox.setBoxType(network.getCustomTextBox().getBoxType());
                    textBox.setBorderType(network.getCustomTextBox().getBorderType());
                } else {
                    textBox.setBoxType("solid");
                    textBox.setBorderType("sharp");

                }
            }


            if (isFillColorApplied) {
                textBox.setFilledColor(fillColorCTB);
            } else {
                if (network != null && network.isCustomTextBox()) {
                    textBox.setFilledColor(network.getCustomTextBox().getFilledColor());
                } else {
                    textBox.setFilledColor("#ffffff");

                }
            }

            if (isBorderColorApplied) {
                textBox.setBorderColor(borderColorCTB);
            } else {
                if (network != null && network.isCustomTextBox()) {
                    textBox.setBorderColor(network.getCustomTextBox().getBorderColor());
                } else {
                    textBox.setBorderColor("#000000");

                }
            }

            networks.setTextbox(textBox);

        } else {

            // With the switch off, only is_textbox false is sent and no text box object is
            // attached.
            networks.setIs_textbox(false);
        }
        return networks;

    }


    /**
     * Checks raw lengths without trimming, so it only rejects fields that are completely empty.
     */
    private boolean validate() {
        return (etCustomLink.getText().length() > 0 && etLabel.getText().length() > 0);
    }

    @OnClick(R.id.tv_add_icon)
    void onAddPlaceholder() {
        openBottomSheet();
    }

    /**
     * Decodes the image file, re-encodes it as JPEG at quality 50 and returns it as Base64.
     * Base64.DEFAULT wraps lines, so the string contains line breaks.
     */
    private String covertToBase64(String filepath) {
        Bitmap bm = BitmapFactory.decodeFile(filepath);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 50, baos); //bm is the bitmap object
        byte[] byteArrayImage = baos.toByteArray();

        return Base64.encodeToString(byteArrayImage, Base64.DEFAULT);

    }

    /**
     * Supplies the module for this screen's object graph, built around this fragment instance.
     */
    @Override
    protected List<Object> getModules() {
        return Arrays.<Object>asList(new CustomLinkConnectModule(this));
    }

    @Override
    protected IBasePresenter getPresenter() {
        return presenter;
    }

    /**
     * Shows the server's message in an alert. For a plain save the screen closes through the
     * activity's back handling. When isDelete is true the screen stays open: the stored avatar is
     * cleared and the three images return to the defaults.
     */
    @Override
    public void success(String response, boolean isDelete) {

        Alert.showAlert(getActivity(), response);

        if (!isDelete) {
            getActivity().onBackPressed();

        } else {
            network.setAvatar("");
            ivCustomLink.setImageResource(customLinkIcon);
            ivPlaceHolder.setImageResource(R.drawable.add_icon);
            ivCustomIconPreview.setImageResource(customLinkIcon);
        }

    }

    /**
     * Forwards the event type and the text box marker to BaseFragment's analytics helper.
     */
    @Override
    public void sendAnalytics(String type, String isCustomTexBox) {
        sendAnalyticsEvent(type, isCustomTexBox);
    }

    /**
     * Returns to the new-link state. The fields are cleared, the pending icon is dropped, and
     * network becomes null, so later saves create rather than update. Clearing the fields fires
     * the watchers, which grey out Save.
     */
    @Override
    public void clearAllFields(String response) {
        etLabel.setText("");
        etCustomLink.setText("");
        isPlaceHolderSelected = false;
        network = null;
        isCustomAlreadyConnected = false;
        setCustomNetworkData(null);
    }

    /**
     * Replaces the edited network with the one the presenter supplies and refreshes the URL, title
     * and icons. The text box preview is not rebuilt here.
     */
    @Override
    public void setNetwork(Network network) {

        this.network = network;
        isNameChange = false;
        setCustomNetworkData(this.network);
    }

    @Override
    public void showError(String errorMessage) {
        // autoDismiss(false) means only the Ok button closes the dialog. Its handler also clears
        // currentDialog, so onPause has nothing left to dismiss.
        currentDialog = new MaterialDialog.Builder(getActivity())
                .title("Network Error")
                .content(errorMessage)
                .positiveText("Ok")
                .autoDismiss(false)
                .typeface(fontTypeFaceTitle, fontTypeFaceDesc)
                .onPositive((dialog, which) -> {
                    dialog.dismiss();
                    currentDialog = null;
                })
                .show();
    }

    /**
     * Handles only the cropper's request code; other results go to the superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {

            final CropImage.ActivityResult result = CropImage.getActivityResult(intent);

            if (resultCode == Activity.RESULT_OK) {

                // The file path is what save base64-encodes, and the content Uri is what Picasso
                // displays.
                selectedFilePath = result.getUriFilePath(getContext(), true);
                selectedFilePathUri = result.getUriContent();
                isPlaceHolderSelected = true;

                // An icon change does not show in the text fields, so Save is enabled here
                // whenever the URL and title are non-blank.
                enableSaveButton();

                Picasso.get().load(selectedFilePathUri).placeholder(
                        customLinkIcon).resize(120, 120).
                        transform(new CircleTransform()).
                        into(ivCustomLink);

                Picasso.get()
                        .load(selectedFilePathUri)
                        .placeholder(customLinkIcon)
                        .transform(new CircleTransform())
                        .into(ivPlaceHolder);

                Picasso.get().load(selectedFilePathUri).placeholder(customLinkIcon).transform(new CircleTransform()).into(ivCustomIconPreview);


            } else if (resultCode == com.canhub.cropper.CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                // A failed crop carries its exception, which is shown in a long toast. A cancelled
                // crop falls through with no change.
                Exception error = result.getError();
                Toast.makeText(app, "Cropping failed: " + error, Toast.LENGTH_LONG).show();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    /**
     * Unlike setSaveButton, this ignores the stored values and only requires a non-blank trimmed
     * URL and title. It is used after changes the text fields cannot show, such as a new icon, box
     * style or colour.
     */
    private void enableSaveButton() {

        if (etCustomLink.getText().toString().trim().length() > 0 && etLabel.getText().toString().trim().length() > 0) {
            btnSave.setEnabled(true);
            btnSave.setTextColor(getResources().getColor(R.color.white));
            btnSave.setBackgroundResource(R.drawable.backgroud_lime_filled);
        } else {
            btnSave.setEnabled(false);
            btnSave.setTextColor(getResources().getColor(R.color.text_grey));
            btnSave.setBackgroundResource(R.drawable.backgroud_grey_outline);
        }

    }

    /**
     * Shows a bottom sheet with three choices: pick a default icon, crop a photo, or remove the
     * current icon. The sheet is full-width, wraps its content and sits at the bottom of the
     * window.
     */
    private void openBottomSheet() {

        Context context = getContext();
        String Slug = slug;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View sheetView = inflater.inflate(R.layout.bottom_sheet_custom_link, null);

        TextView iconTV = (TextView) sheetView.findViewById(R.id.tv_icon);

        TextView photoTV = (TextView) sheetView.findViewById(R.id.tv_photo);

        TextView removeIconTV = (TextView) sheetView.findViewById(R.id.tv_remove_icon);

        final Dialog mBottomSheetDialog = new Dialog(context, R.style.AppBottomSheetDialogTheme);
        mBottomSheetDialog.setContentView(sheetView);
        mBottomSheetDialog.setCancelable(true);
        mBottomSheetDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mBottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);
        mBottomSheetDialog.show();


        // Remove is offered when the stored network has a non-empty avatar or a local pick is
        // pending. If reading the avatar throws a NullPointerException, the option is hidden.
        try {
            if (network != null && !(network.getAvatar().isEmpty())) {
                removeIconTV.setVisibility(View.VISIBLE);
            } else {
                if (isPlaceHolderSelected) {
                    removeIconTV.setVisibility(View.VISIBLE);

                } else {
                    removeIconTV.setVisibility(View.GONE);
                }
            }
        } catch (NullPointerException e) {

            removeIconTV.setVisibility(View.GONE);

        }

        // Default icon opens DefaultIconFragment, and photo opens the cropper. Each one dismisses
        // the sheet right after starting.
        iconTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectCustomLinkImage(slug, "default_icon");
                mBottomSheetDialog.dismiss();
            }
        });

        photoTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectCustomLinkImage(Slug, "gallery");
                mBottomSheetDialog.dismiss();

            }
        });

        // Removal asks for confirmation first. YES runs deletePlaceHolder and then closes the
        // sheet; NO only closes the sheet.
        removeIconTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MaterialDialog.Builder(getContext())
                        .content("Are you sure you want to remove custom link placeholder?")
                        .typeface(fontTypeFaceTitle, fontTypeFaceDesc)
                        .negativeText("NO")
                        .positiveText("YES")
                        .onNegative((dialog, which) -> {
                            mBottomSheetDialog.dismiss();
                        })
                        .onPositive((dialog, dialogAction) -> {
                            deletePlaceHolder();
                            mBottomSheetDialog.dismiss();


                        })
                        .show();
            }
        });
    }

    /**
     * A pending pick is discarded locally, without a server call, and the images return to the
     * stored avatar or the defaults. With no pending pick, the presenter is asked to remove the
     * stored avatar instead.
     */
    private void deletePlaceHolder() {
        if (isPlaceHolderSelected) {

            isPlaceHolderSelected = false;
            selectedFilePathUri = null;
            selectedFilePath = null;
            if (network != null && !network.getAvatar().isEmpty()) {
                Picasso.get().load(network.getAvatar()).placeholder(customLinkIcon).
                        resize(120, 120).
                        transform(new CircleTransform()).into(ivCustomLink);

                Picasso.get()
                        .load(network.getAvatar()).
                        placeholder(R.drawable.add_icon).
                        transform(new CircleTransform())
                        .into(ivPlaceHolder);


                Picasso.get()
                        .load(network.getAvatar()).
                        placeholder(customLinkIcon)
                        .transform(new CircleTransform())
                        .into(ivCustomIconPreview);

            } else {
                ivCustomLink.setImageResource(customLinkIcon);
                ivPlaceHolder.setImageResource(R.drawable.add_icon);
                ivCustomIconPreview.setImageResource(customLinkIcon);


            }
            // Re-evaluates the delete action, which stays enabled only while the link field has
            // text.
            setDeleteButton(true);

        } else {
            presenter.placeHolderDelete(network);
        }

    }

    /**
     * The second argument picks the source: "gallery" opens the cropper, "default_icon" opens the
     * icon list. Any other value does nothing.
     */
    public void selectCustomLinkImage(String slug, String gallery) {
        if (gallery.equals("gallery")) {
            isDefaultIconSelected = false;
            CropImage.ActivityBuilder activityBuilder = CropImage.activity(null)
                    .setAutoZoomEnabled(false).setAspectRatio(1, 1);

            // The crop is square (1:1) with an oval shape, at least socialSize pixels on each
            // side, requested at 640x480 and compressed at quality 70. Passing this fragment
            // routes the result to onActivityResult.
            activityBuilder.setMinCropResultSize(socialSize, socialSize)
                    .setCropShape(CropImageView.CropShape.OVAL)
                    .setOutputCompressQuality(70)
                    .setRequestedSize(640, 480)
                    .start(getContext(), CustomLinkConnectFragment.this);
        } else if (gallery.equals("default_icon")) {
            isDefaultIconSelected = true;
            // The icon list is added on top of frame_container and pushed to the back stack, so
            // back returns here. Its choice arrives through the "iconObject" listener.
            DefaultIconFragment defaultIconFragment = new DefaultIconFragment();
            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.frame_container, defaultIconFragment);
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        }

    }

    private void showDeleteLinkAlertDialog(Network network) {
        new MaterialDialog.Builder(getContext())
                .title("Remove custom link")
                .content("Are you sure you want to remove this custom link?")
                .typeface(fontTypeFaceTitle, fontTypeFaceDesc)
                .negativeText("NO")
                .positiveText("YES")
                .onPositive((dialog, dialogAction) -> {
                    // Only YES calls the presenter; NO closes the dialog and leaves the link in
                    // place.
                    presenter.deleteNetwork(network);
                })
                .show();
    }

    /**
     * Drops focus from all three text fields. The picker cursor moves call it, so an open field
     * loses focus while colours are dragged.
     */
    private void clearFocus() {
        etCustomLink.clearFocus();
        etLabel.clearFocus();
        etCtbDesp.clearFocus();


    }

    /**
     * Handles each tap on the text box switch, after its checked state has changed.
     */
    @OnClick(R.id.sw_text_box_style)
    void onTextBoxSwitchClick() {
        isEditPreviewClick = false;

        if (swTextBoxStyle.isChecked()) {

            // A stored text box is only previewed. Without one, a fresh editor opens with black
            // text, the box style tab, the solid sharp style, the colour picker and the
            // description.
            if (network != null && network.isCustomTextBox()) {
                showOnlyPreview(true);
            } else {

                layoutCustomTextBox.setVisibility(View.VISIBLE);
                tvCtbTitle.setText(etLabel.getText().toString());
                showOnlyPreview(false);
                setTextColor(false);

                moveScrollViewToBottom();

                onClickBoxStyle();
                onClickSolidSharp();
                setColorPallette();
                setCTBDesp();

                // Captures the background that onClickSolidSharp just installed, so later
                // recolouring works on that drawable.
                gradientDrawable = (GradientDrawable) layoutPreview.getBackground();
                enableSaveButton();

            }


        } else {
            // Turning the switch off for a link that had a stored text box is a change, so Save is
            // enabled. The panel is then hidden and all picks are forgotten.
            if (network != null && network.isCustomTextBox()) {

                enableSaveButton();
            }
            layoutCustomTextBox.setVisibility(View.GONE);

            clearCTBFlags();
        }
    }

    /**
     * Syncs the description preview and field. A stored text box supplies the text, an existing
     * link without one keeps the typed text, and a new link starts empty.
     */
    private void setCTBDesp() {

        if (network != null) {
            if (network.isCustomTextBox()) {
                tvCtbDesp.setText(network.getCustomTextBox().getDescription());
                etCtbDesp.setText(network.getCustomTextBox().getDescription());

            } else {
                tvCtbDesp.setText(etCtbDesp.getText().toString());
            }

        } else {
            etCtbDesp.setText("");
            tvCtbDesp.setText(etCtbDesp.getText().toString());

        }
    }

    /**
     * true applies the picked textColorCTB to title and description, which must then be a colour
     * string Color.parseColor accepts. false resets both to the black resource colour.
     */
    private void setTextColor(boolean isAppliedColor) {

        if (isAppliedColor) {
            tvCtbTitle.setTextColor(Color.parseColor(textColorCTB));

            tvCtbDesp.setTextColor(Color.parseColor(textColorCTB));


        } else {

            tvCtbTitle.setTextColor(getResources().getColor(R.color.black));
            tvCtbDesp.setTextColor(getResources().getColor(R.color.black));


        }

    }

    /**
     * Forgets every text box pick, so the payload falls back to stored or default values. isSolid
     * returns to true, matching the solid sharp default.
     */
    private void clearCTBFlags() {
        isTextBoxTypeSelected = false;
        isTextColorApplied = false;
        isFillColorApplied = false;
        isBorderColorApplied = false;
        isSolid = true;
        textColorCTB = "";
        borderColorCTB = "";
        fillColorCTB = "";
    }

    /**
     * Consumes move events so dragging across the switch does not toggle it. Taps still reach the
     * click handler.
     */
    @OnTouch(R.id.sw_text_box_style)
    public boolean textBoxStyleSwitchStatus(Switch switchCompat, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_MOVE && motionEvent.getActionMasked() == MotionEvent.ACTION_MOVE) {
            return true;

        }
        return false;
    }

    /**
     * Opens the editor on top of the stored preview on the first tap only. It preselects the
     * stored box style and then restores the stored background.
     */
    @OnClick(R.id.iv_edit_preview)
    void onClickEditPreview() {


        if (!isEditPreviewClick) {
            isEditPreviewClick = true;
            layoutCustomTextBox.setVisibility(View.VISIBLE);


            showOnlyPreview(false);
            setColorPallette();
            onClickBoxStyle();
            if (network != null && network.isCustomTextBox()) {
                // The key is the box type and border type joined by an underscore. For example,
                // dashed and curve give dashed_curve, which matches one setBoxStyle case.
                setBoxStyle(network.getCustomTextBox().getBoxType() + "_" + network.getCustomTextBox().getBorderType());
                layoutPreview.setBackground(setGradientDrawableLayout());
            }

        }
    }

    /**
     * Posted so the scroll runs after the pending layout pass has applied the visibility changes.
     * Otherwise the new content's height would not yet be counted.
     */
    private void moveScrollViewToBottom() {
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.scrollTo(0, scrollView.getBottom());
            }
        });
    }

    @OnClick(R.id.layout_desp)
    void onClickDesp() {
        hideKeyboard(getView());
        setLayoutDropDown("description");
        moveScrollViewToBottom();
    }

    @OnClick(R.id.layout_box_style)
    void onClickBoxStyle() {
        hideKeyboard(getView());
        setLayoutDropDown("box_style");
        moveScrollViewToBottom();
    }

    /**
     * The three colour tabs share one palette and differ only in colorClickType, which decides
     * what the next touch on the saturation/value square recolours.
     */
    @OnClick(R.id.layout_fill_color)
    void onClickFillColor() {
        hideKeyboard(getView());
        setLayoutDropDown("fill_color");
        moveScrollViewToBottom();
        colorClickType = "fill";

    }

    @OnClick(R.id.layout_border_color)
    void onClickBorderColor() {
        hideKeyboard(getView());
        setLayoutDropDown("border_color");
        moveScrollViewToBottom();
        colorClickType = "border";
    }

    @OnClick(R.id.layout_text_color)
    void onClickTextColor() {
        hideKeyboard(getView());
        setLayoutDropDown("text_color");
        moveScrollViewToBottom();
        colorClickType = "text";
    }

    /**
     * Shows exactly one of the description, box style and colour palette sections, and marks the
     * matching tab icon with the white circle. An unknown type changes nothing.
     */
    private void setLayoutDropDown(String type) {
        switch (type) {
            case "description":
                layoutDesp.setVisibility(View.VISIBLE);
                layoutBoxStyle.setVisibility(View.GONE);
                layoutColorPallette.setVisibility(View.GONE);

                ivDesp.setBackground(getResources().getDrawable(R.drawable.circle_white));
                ivShape.setBackground(null);
                ivFill.setBackground(null);
                ivBorder.setBackground(null);
                ivTextColor.setBackground(null);

                break;


            case "box_style":
                layoutDesp.setVisibility(View.GONE);
                layoutBoxStyle.setVisibility(View.VISIBLE);
                layoutColorPallette.setVisibility(View.GONE);

                ivShape.setBackground(getResources().getDrawable(R.drawable.circle_white));
                ivDesp.setBackground(null);
                ivFill.setBackground(null);
                ivBorder.setBackground(null);
                ivTextColor.setBackground(null);
                break;

            case "fill_color":
                layoutDesp.setVisibility(View.GONE);
                layoutBoxStyle.setVisibility(View.GONE);
                layoutColorPallette.setVisibility(View.VISIBLE);

                ivFill.setBackground(getResources().getDrawable(R.drawable.circle_white));
                ivDesp.setBackground(null);
                ivShape.setBackground(null);
                ivBorder.setBackground(null);
                ivTextColor.setBackground(null);
                break;

            case "border_color":
                layoutDesp.setVisibility(View.GONE);
                layoutBoxStyle.setVisibility(View.GONE);
                layoutColorPallette.setVisibility(View.VISIBLE);

                ivBorder.setBackground(getResources().getDrawable(R.drawable.circle_white));
                ivDesp.setBackground(null);
                ivShape.setBackground(null);
                ivFill.setBackground(null);
                ivTextColor.setBackground(null);
                break;
            case "text_color":
                layoutDesp.setVisibility(View.GONE);
                layoutBoxStyle.setVisibility(View.GONE);
                layoutColorPallette.setVisibility(View.VISIBLE);

                ivTextColor.setBackground(getResources().getDrawable(R.drawable.circle_white));
                ivDesp.setBackground(null);
                ivShape.setBackground(null);
                ivFill.setBackground(null);
                ivBorder.setBackground(null);
                break;
        }


    }

    /**
     * Each of the six style handlers applies its style through setBoxStyle, then enables Save when
     * both the URL and the title are filled.
     */
    @OnClick(R.id.layout_solid_sharp)
    void onClickSolidSharp() {
        hideKeyboard(getView());

        setBoxStyle("solid_sharp");
        enableSaveButton();
    }

    @OnClick(R.id.layout_solid_curve)
    void onClickSolidCurve() {
        hideKeyboard(getView());

        setBoxStyle("solid_curve");
        enableSaveButton();
    }

    @OnClick(R.id.layout_solid_rounded)
    void onClickSolidRounded() {
        hideKeyboard(getView());

        setBoxStyle("solid_rounded");
        enableSaveButton();
    }

    @OnClick(R.id.layout_dash_sharp)
    void onClickDashSharp() {
        hideKeyboard(getView());

        setBoxStyle("dashed_sharp");
        enableSaveButton();
    }

    @OnClick(R.id.layout_dash_curve)
    void onClickDashCurve() {
        hideKeyboard(getView());

        setBoxStyle("dashed_curve");
        enableSaveButton();
    }

    @OnClick(R.id.layout_dash_rounded)
    void onClickDashRounded() {
        hideKeyboard(getView());

        setBoxStyle("dashed_rounded");
        enableSaveButton();
    }


    /**
     * Applies one of six box styles to the preview. It shows the matching check mark, installs a
     * fresh copy of that style's drawable, reapplies the fill and border colours, and records the
     * style for setColor and the payload. An unknown key changes nothing.
     */
    private void setBoxStyle(String type) {

        switch (type) {
            case "solid_sharp":

                ivSolidSharpCheck.setVisibility(View.VISIBLE);
                ivSolidCurveCheck.setVisibility(View.GONE);
                ivSolidRoundedCheck.setVisibility(View.GONE);

                ivDashSharpCheck.setVisibility(View.GONE);
                ivDashCurveCheck.setVisibility(View.GONE);
                ivDashRoundedCheck.setVisibility(View.GONE);

                // Loading the resource drawable again and mutating it drops any colours from the
                // previous style; the picked colours, or else the stored ones, are then reapplied.
                layoutPreview.setBackground(getResources().getDrawable(R.drawable.backgroud_solid_sharp));
                gradientDrawable = (GradientDrawable) layoutPreview.getBackground();
                gradientDrawable.mutate();

                // Parsing fails when no fill was picked. The stored fill is then used if a stored
                // text box exists; otherwise the drawable keeps its resource colour. The border
                // below follows the same rule.
                try {
                    gradientDrawable.setColor(Color.parseColor(fillColorCTB));

                } catch (Exception e) {
                    if (network != null && network.isCustomTextBox()) {
                        gradientDrawable.setColor(Color.parseColor((network.getCustomTextBox().getFilledColor())));
                    }
                }


                try {
                    gradientDrawable.setStroke(5, Color.parseColor(borderColorCTB));


                } catch (Exception e) {
                    if (network != null && network.isCustomTextBox()) {
                        gradientDrawable.setStroke(5, Color.parseColor((network.getCustomTextBox().getBorderColor())));
                    }
                }


                // These values feed setColor's border case and the box_type and border_type
                // written by returnedCustomLinkObject.
                borderClickType = "solid_sharp";
                isSolid = true;
                selectedBorderType = "sharp";
                isTextBoxTypeSelected = true;

                break;


            case "solid_curve":
                ivSolidSharpCheck.setVisibility(View.GONE);
                ivSolidCurveCheck.setVisibility(View.VISIBLE);
                ivSolidRoundedCheck.setVisibility(View.GONE);

                ivDashSharpCheck.setVisibility(View.GONE);
                ivDashCurveCheck.setVisibility(View.GONE);
                ivDashRoundedCheck.setVisibility(View.GONE);


                layoutPreview.setBackground(getResources().getDrawable(R.drawable.backgroud_solid_curve));
                gradientDrawable = (GradientDrawable) layoutPreview.getBackground();
                gradientDrawable.mutate();


                try {
                    gradientDrawable.setColor(Color.parseColor(fillColorCTB));

                } catch (Exception e) {
                    if (network != null && network.isCustomTextBox()) {
                        gradientDrawable.setColor(Color.parseColor((network.getCustomTextBox().getFilledColor())));
                    }
                }

                try {
                    gradientDrawable.setStroke(5, Color.parseColor(borderColorCTB));


                } catch (Exception e) {
                    if (network != null && network.isCustomTextBox()) {
                        gradientDrawable.setStroke(5, Color.parseColor((network.getCustomTextBox().getBorderColor())));
                    }
                }
                borderClickType = "solid_curve";
                isSolid = true;
                selectedBorderType = "curve";
                isTextBoxTypeSelected = true;
                break;


            case "solid_rounded":
                ivSolidSharpCheck.setVisibility(View.GONE);
                ivSolidCurveCheck.setVisibility(View.GONE);
                ivSolidRoundedCheck.setVisibility(View.VISIBLE);

                ivDashSharpCheck.setVisibility(View.GONE);
                ivDashCurveCheck.setVisibility(View.GONE);
                ivDashRoundedCheck.setVisibility(View.GONE);

                layoutPreview.setBackground(getResources().getDrawable(R.drawable.backgroud_solid_rounded));
                gradientDrawable = (GradientDrawable) layoutPreview.getBackground();
                gradientDrawable.mutate();

                try {
                    gradientDrawable.setColor(Color.parseColor(fillColorCTB));

                } catch (Exception e) {
                    if (network != null && network.isCustomTextBox()) {
                        gradientDrawable.setColor(Color.parseColor((network.getCustomTextBox().getFilledColor())));
                    }
                }


                try {
                    gradientDrawable.setStroke(5, Color.parseColor(borderColorCTB));


                } catch (Exception e) {
                    if (network != null && network.isCustomTextBox()) {
                        gradientDrawable.setStroke(5, Color.parseColor((network.getCustomTextBox().getBorderColor())));
                    }
                }

                borderClickType = "solid_rounded";
                isSolid = true;
                selectedBorderType = "rounded";
                isTextBoxTypeSelected = true;

                break;


            case "dashed_sharp":
                ivSolidSharpCheck.setVisibility(View.GONE);

                ivSolidCurveCheck.setVisibility(View.GONE);
                ivSolidRoundedCheck.setVisibility(View.GONE);

                ivDashSharpCheck.setVisibility(View.VISIBLE);

                ivDashCurveCheck.setVisibility(View.GONE);
                ivDashRoundedCheck.setVisibility(View.GONE);

                layoutPreview.setBackground(getResources().getDrawable(R.drawable.backgroud_dash_sharp));
                gradientDrawable = (GradientDrawable) layoutPreview.getBackground();
                gradientDrawable.mutate();

                try {
                    gradientDrawable.setColor(Color.parseColor(fillColorCTB));

                } catch (Exception e) {
                    if (network != null && network.isCustomTextBox()) {
                        gradientDrawable.setColor(Color.parseColor((network.getCustomTextBox().getFilledColor())));
                    }
                }


                try {
                    // Dashed styles keep the 5 px stroke but draw it as 20 px dashes separated by
                    // 8 px gaps.
                    gradientDrawable.setStroke(5, Color.parseColor(borderColorCTB), (float) 20, (float) 8);


                } catch (Exception e) {
                    if (network != null && network.isCustomTextBox()) {
                        gradientDrawable.setStroke(5, Color.parseColor((network.getCustomTextBox().getBorderColor())), (float) 20, (float) 8);
                    }
                }

                borderClickType = "dashed_sharp";
                isSolid = false;
                selectedBorderType = "sharp";

                isTextBoxTypeSelected = true;

                break;
            case "dashed_curve":
                ivSolidSharpCheck.setVisibility(View.GONE);
                ivSolidCurveCheck.setVisibility(View.GONE);
                ivSolidRoundedCheck.setVisibility(View.GONE);

                ivDashSharpCheck.setVisibility(View.GONE);
                ivDashCurveCheck.setVisibility(View.VISIBLE);
                ivDashRoundedCheck.setVisibility(View.GONE);

                layoutPreview.setBackground(getResources().getDrawable(R.drawable.backgroud_dash_curve));
                gradientDrawable = (GradientDrawable) layoutPreview.getBackground();
                gradientDrawable.mutate();

                try {
                    gradientDrawable.setColor(Color.parseColor(fillColorCTB));

                } catch (Exception e) {
                    if (network != null && network.isCustomTextBox()) {
                        gradientDrawable.setColor(Color.parseColor((network.getCustomTextBox().getFilledColor())));
                    }
                }


                try {
                    gradientDrawable.setStroke(5, Color.parseColor(borderColorCTB), (float) 20, (float) 8);


                } catch (Exception e) {
                    if (network != null && network.isCustomTextBox()) {
                        gradientDrawable.setStroke(5, Color.parseColor((network.getCustomTextBox().getBorderColor())), (float) 20, (float) 8);
                    }
                }

                borderClickType = "dashed_curve";
                isSolid = false;
                selectedBorderType = "curve";

                isTextBoxTypeSelected = true;

                break;

            case "dashed_rounded":
                ivSolidSharpCheck.setVisibility(View.GONE);
                ivSolidCurveCheck.setVisibility(View.GONE);
                ivSolidRoundedCheck.setVisibility(View.GONE);

                ivDashSharpCheck.setVisibility(View.GONE);
                ivDashCurveCheck.setVisibility(View.GONE);
                ivDashRoundedCheck.setVisibility(View.VISIBLE);

                layoutPreview.setBackground(getResources().getDrawable(R.drawable.backgroud_dash_rounded));
                gradientDrawable = (GradientDrawable) layoutPreview.getBackground();
                gradientDrawable.mutate();

                try {
                    gradientDrawable.setColor(Color.parseColor(fillColorCTB));

                } catch (Exception e) {
                    if (network != null && network.isCustomTextBox()) {
                        gradientDrawable.setColor(Color.parseColor((network.getCustomTextBox().getFilledColor())));
                    }
                }


                try {
                    gradientDrawable.setStroke(5, Color.parseColor(borderColorCTB), (float) 20, (float) 8);


                } catch (Exception e) {
                    if (network != null && network.isCustomTextBox()) {
                        gradientDrawable.setStroke(5, Color.parseColor((network.getCustomTextBox().getBorderColor())), (float) 20, (float) 8);
                    }
                }

                borderClickType = "dashed_rounded";
                isSolid = false;
                selectedBorderType = "rounded";

                isTextBoxTypeSelected = true;

                break;


            default:
                break;
        }

    }


    /**
     * Initialises the picker's HSV state from defaultColor and hides the alpha controls. It wires
     * touch handlers for the hue strip and the saturation/value square, then positions the cursors
     * once the palette has been laid out.
     */
    private void setColorPallette() {
        if (currentColorHsv == null) {
            currentColorHsv = new float[3];
        }
        // supportsAlpha is fixed to false here, so the alpha bits are forced on and alpha becomes
        // 255.
        supportsAlpha = false;
        if (!supportsAlpha) // remove alpha if not supported
            defaultColor |= 0xFF000000; // set alpha to 100% (fully opaque)
        // Fills currentColorHsv in place, so every handler that reads the array sees the starting
        // hue, saturation and value.
        Color.colorToHSV(defaultColor, currentColorHsv); // convert RGB to HSV
        alpha = Color.alpha(defaultColor); // retrieve alpha value


        customViewAlphaOverlay.setVisibility(supportsAlpha ? View.VISIBLE : View.GONE);
        customViewAlphaCursor.setVisibility(supportsAlpha ? View.VISIBLE : View.GONE);
        // The square redraws its gradient for the starting hue.
        customViewSatVal.setHue(getHue()); // update view


        customViewHue.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {
                if ((event.getAction() == MotionEvent.ACTION_MOVE) ||
                        (event.getAction() == MotionEvent.ACTION_DOWN) ||
                        (event.getAction() == MotionEvent.ACTION_UP) ||
                        (event.getAction() == MotionEvent.ACTION_SCROLL)) {
                    // keep the parent from taking over the hue drag
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if (currentColorHsv == null) {
                        currentColorHsv = new float[3];
                    }

                    float y = event.getY();

                    // y is clamped to the strip. A touch below the bottom becomes height minus
                    // 0.001, so the hue stays just above 0 instead of going negative.
                    if (y < 0.f) y = 0.f;

                    if (y > customViewHue.getMeasuredHeight()) {

                        y = customViewHue.getMeasuredHeight() - 0.001f;
                    }
                    // Linear map from height to hue. For example, with a 300 px strip and y 75,
                    // hue is 360 - 1.2 * 75 = 270. y 0 gives 360.
                    float hue = 360.f - 360.f / customViewHue.getMeasuredHeight() * y;
                    // 360 and 0 are the same hue, so 360 is folded to 0 to keep the value below
                    // 360.
                    if (hue == 360.f) hue = 0.f;
                    // Stores the hue, redraws the square for it and moves the strip cursor. The
                    // saturation and value stay as they were.
                    setHue(hue);
                    customViewSatVal.setHue(getHue());
                    moveCursor();

                    return true;
                }
                return false;
            }
        });
        if (supportsAlpha) {
            customViewAlphaCheckered.setOnTouchListener(new View.OnTouchListener() {

                public boolean onTouch(View v, MotionEvent event) {
                    if ((event.getAction() == MotionEvent.ACTION_MOVE) ||
                            (event.getAction() == MotionEvent.ACTION_DOWN) ||
                            (event.getAction() == MotionEvent.ACTION_UP)) {
                        // keep the parent from taking over the alpha drag
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        if (currentColorHsv == null) {
                            currentColorHsv = new float[3];
                        }

                        float y = event.getY();


                        if (y < 0.f) y = 0.f;

                        if (y > customViewAlphaCheckered.getMeasuredHeight()) {

                            y = customViewAlphaCheckered.getMeasuredHeight() - 0.001f;
                        }
                        final int alphaValue = Math.round(255.f - 255.f / customViewAlphaCheckered.getMeasuredHeight() * y);
                        setAlpha(alphaValue);
                        moveAlphaCursor();
                        getColor();


                        return true;
                    }
                    return false;
                }
            });
        }
        customViewSatVal.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {

                if ((event.getAction() == MotionEvent.ACTION_MOVE) ||
                        (event.getAction() == MotionEvent.ACTION_DOWN) ||
                        (event.getAction() == MotionEvent.ACTION_UP)) {
                    // do sat and val stuff
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if (currentColorHsv == null) {
                        currentColorHsv = new float[3];
                    }

                    float x = event.getX();
                    float y = event.getY();

                    // x and y are clamped to the square, so a drag outside it pins the target to
                    // the nearest edge.
                    if (x < 0.f) x = 0.f;
                    if (x > customViewSatVal.getMeasuredWidth()) x = customViewSatVal
                            .getMeasuredWidth();
                    if (y < 0.f) y = 0.f;
                    if (y > customViewSatVal.getMeasuredHeight()) y = customViewSatVal
                            .getMeasuredHeight();

                    // Saturation grows left to right and value falls top to bottom. For example,
                    // on a 200x200 square, x 50 gives saturation 0.25 and y 40 gives value 1 - 0.2
                    // = 0.8.
                    setSat(1.f / customViewSatVal.getMeasuredWidth() * x);
                    setVal(1.f - (1.f / customViewSatVal.getMeasuredHeight() * y));

                    moveTarget();
                    moveTarget();

                    // The colour is formatted from its low 24 bits only. For example, 0xFF3366CC
                    // becomes "#3366CC", which setColor parses and stores.
                    selectedColor = getColor();
                    hexColor = String.format("#%06X", (0xFFFFFF & selectedColor));

                    setColor();


                    return true;
                }
                return false;
            }

        });
        // Measured sizes are zero until the first layout pass, so the cursors are positioned once
        // layout has run. The listener then removes itself so it fires only once.
        layoutColorPallette.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                moveCursor();
                if (supportsAlpha) moveAlphaCursor();
                moveTarget();
                if (supportsAlpha) updateAlphaView();
                layoutColorPallette.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
    }


    /**
     * Move the cursor next to the hue color wheel
     */
    protected void moveCursor() {
        // Inverse of the touch mapping. For example, hue 270 on a 300 px strip gives y = 300 - 270
        // * 300 / 360 = 75. Hue 0 would give 300 and is moved to the top.
        float y = customViewHue.getMeasuredHeight() - (getHue() * customViewHue.getMeasuredHeight() / 360.f);

        if (y == customViewHue.getMeasuredHeight()) y = 0.f;

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) customViewCursor.getLayoutParams();

        // The margin centres the cursor on the strip's left edge and subtracts the container
        // padding, because margins are measured inside that padding.
        int left = (int) (customViewHue.getLeft() - Math.floor(customViewCursor.getMeasuredWidth() / 2) - customViewContainer.getPaddingLeft());
        int top = (int) (customViewHue.getTop() + y - Math.floor(customViewCursor.getMeasuredHeight() / 2) - customViewContainer.getPaddingTop());

        layoutParams.leftMargin = left;
        layoutParams.topMargin = top;


        customViewCursor.setLayoutParams(layoutParams);
        clearFocus();
    }

    /**
     * Move the target in the sat val view.
     */
    protected void moveTarget() {
        // Inverse of the square's touch mapping. For example, saturation 0.25 and value 0.8 on a
        // 200x200 square give x 50 and y 40. The target is centred on that point the same way as
        // the hue cursor.
        float x = getSat() * customViewSatVal.getMeasuredWidth();
        float y = (1.f - getVal()) * customViewSatVal.getMeasuredHeight();

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) customViewTarget.getLayoutParams();

        int left = (int) (customViewSatVal.getLeft() + x - Math.floor(customViewTarget.getMeasuredWidth() / 2) - customViewContainer.getPaddingLeft());
        int top = (int) (customViewSatVal.getTop() + y - Math.floor(customViewTarget.getMeasuredHeight() / 2) - customViewContainer.getPaddingTop());

        layoutParams.leftMargin = left;
        layoutParams.topMargin = top;


        customViewTarget.setLayoutParams(layoutParams);
        clearFocus();
    }

    /**
     * Move the alpha cursor next to the alpha checkered.
     */
    protected void moveAlphaCursor() {
        // Alpha 255 maps to the top of the checkered strip and 0 to its bottom. The cursor is
        // centred on that height at the strip's left edge.
        float y = customViewAlphaCheckered.getMeasuredHeight() - (getAlpha() * customViewAlphaCheckered.getMeasuredHeight() / 255.f);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) customViewAlphaCursor.getLayoutParams();

        int left = (int) (customViewAlphaCheckered.getLeft() - Math.floor(customViewAlphaCursor.getMeasuredWidth() / 2) - customViewContainer.getPaddingLeft());
        int top = (int) (customViewAlphaCheckered.getTop() + y - Math.floor(customViewAlphaCursor.getMeasuredHeight() / 2) - customViewContainer.getPaddingTop());

        layoutParams.leftMargin = left;
        layoutParams.topMargin = top;

        customViewAlphaCursor.setLayoutParams(layoutParams);
    }

    /**
     * Update the alpha view when the hue/sat/val or the alpha has been changed.
     */
    private void updateAlphaView() {
        // The overlay fades from the current colour at the top to fully transparent at the bottom.
        final GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{Color.HSVToColor(currentColorHsv), 0x0});
        customViewAlphaOverlay.setBackgroundDrawable(gd);
    }

    /**
     * The masks keep the RGB bits of the HSV colour and put alpha in the top byte. With alpha 255,
     * a colour 0x3366CC becomes 0xFF3366CC.
     */
    private int getColor() {
        return Color.HSVToColor(currentColorHsv) & 0x00ffffff | alpha << 24;
    }

    public float getHue() {
        return currentColorHsv[0];
    }

    public float getAlpha() {
        return alpha;
    }

    private float getSat() {
        return currentColorHsv[1];
    }

    private float getVal() {
        return currentColorHsv[2];
    }

    private void setHue(float hue) {
        currentColorHsv[0] = hue;
    }

    private void setSat(float sat) {
        currentColorHsv[1] = sat;
    }

    private void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    private void setVal(float val) {
        currentColorHsv[2] = val;
    }

    /**
     * Applies hexColor to the target chosen by colorClickType. The preview background is mutated
     * in place, and the colour and its Applied flag are recorded for the payload before Save is
     * re-checked.
     */
    private void setColor() {
        gradientDrawable = (GradientDrawable) layoutPreview.getBackground();
        gradientDrawable.mutate();

        switch (colorClickType) {
            case "fill":
                gradientDrawable.setColor(Color.parseColor(hexColor));

               layoutPreview.setBackground(gradientDrawable);
                fillColorCTB = hexColor;
                isFillColorApplied = true;

                enableSaveButton();
                break;
            case "border":
                // With no style picked in this session, the stored box's type and border are
                // joined into the same key format setBoxStyle uses, for example solid_rounded.
                if ((borderClickType == null || borderClickType.isEmpty()) && network != null) {
                    borderClickType = network.getCustomTextBox().getBoxType() + "_" + network.getCustomTextBox().getBorderType();
                }

                try {


                    // The border colour is redrawn with the stroke kind of the current style:
                    // plain for solid, 20 px dashes with 8 px gaps for dashed. An unknown key
                    // leaves the stroke as it was.
                    switch (borderClickType) {

                        case "solid_sharp":
                        case "solid_curve":
                        case "solid_rounded":
                            gradientDrawable.setStroke(5, Color.parseColor(hexColor));
                            break;
                        case "dashed_sharp":
                        case "dashed_curve":
                        case "dashed_rounded":
                            gradientDrawable.setStroke(5, Color.parseColor(hexColor), (float) 20, (float) 8);
                            break;
                        default:
                            break;
                    }


                } catch (Exception e) {

                }
                // Reassigned so the preview shows the recoloured drawable; the colour and its
                // Applied flag are then recorded even if the stroke could not be set.
                layoutPreview.setBackground(gradientDrawable);

                borderColorCTB = hexColor;
                isBorderColorApplied = true;
                enableSaveButton();

                break;


            // Text colour changes only the preview title and description; no drawable is touched.
            case "text":
                tvCtbTitle.setTextColor(Color.parseColor(hexColor));
                tvCtbDesp.setTextColor(Color.parseColor(hexColor));
                textColorCTB = hexColor;
                isTextColorApplied = true;
                enableSaveButton();
                break;
        }

    }
}
