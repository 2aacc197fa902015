/*
 * Screen for attaching one file chosen through a system chooser, with an optional round icon and
 * an optional styled text box drawn as a live preview. If connectedNetwork is set when the view is
 * created, onCreateView copies it into network and slug, picks a fallback icon from slug and fills
 * the form as an existing entry; otherwise the form starts empty. The file chooser, the crop
 * activity, the default-icon fragment and the color and shape controls record the user's choices
 * in shared flags and fields such as isFileSelect, isPlaceHolderSelected and the *CTB strings.
 * onClickSave reads these to build a CustomTextBox and call the presenter. The presenter's answers
 * arrive through setFileData, success and clearAllFields, and the save button's state is
 * recomputed by setSaveButton or enableSaveButton after nearly every change.
 */
package com.allelor.sprouter.view.profile.networks.fileUploadConnect;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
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
import com.kishan.askpermission.AskPermission;
import com.kishan.askpermission.ErrorCallback;
import com.kishan.askpermission.PermissionCallback;
import com.kishan.askpermission.PermissionInterface;
import com.allelor.sprouter.R;
import com.allelor.sprouter.data.model.CustomTextBox;
import com.allelor.sprouter.data.model.DefaultCustomLinkIcons;
import com.allelor.sprouter.data.model.Network;
import com.allelor.sprouter.utils.Alert;
import com.allelor.sprouter.utils.CircleTransform;
import com.allelor.sprouter.utils.FileUtils;
import com.allelor.sprouter.utils.StatusBarColor;
import com.allelor.sprouter.view.BaseFragment;
import com.allelor.sprouter.view.IBasePresenter;
import com.allelor.sprouter.view.custom.customSquare;
import com.allelor.sprouter.view.profile.networks.customLinkConnect.ImageSelect;
import com.allelor.sprouter.view.profile.networks.fileUpload.defaultIcon.FileDefaultIconFragment;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

public class FileConnectFragment extends BaseFragment implements IFileConnectView, PermissionCallback, ErrorCallback {

    /**
     * Key of the file entry; it selects the fallback icon in setFileDataFromDatabase and is passed
     * to the presenter on save and to imageSelect on each icon change.
     */
    String slug;
    /**
     * Request code for the file chooser. It must differ from
     * CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE, which onActivityResult reads as the crop result.
     */
    private int FILE_SELECT = 1001;
    /**
     * Request code handed to AskPermission; onPermissionsGranted does not look at the code, so it
     * only has to differ from this fragment's other request codes.
     */
    private int REQUEST_PERMISSIONS = 20;
    /**
     * Drawable used as placeholder and fallback in the icon views; it stays 0 when slug matches
     * none of the cases in setFileDataFromDatabase.
     */
    int fileIcon;
    /**
     * Last path segment of the accepted file, shown in tvFile and stored in fileSelect.
     */
    String fileName;

    @Inject
    FileConnectPresenter presenter;

    @BindView(R.id.et_file_label)
    EditText etFileLabel;
    @BindView(R.id.tv_file)
    TextView tvFile;
    @BindView(R.id.tv_file_name)
    TextView tvFileName;
    @BindView(R.id.iv_file_upload)
    ImageView ivFileUpload;

    @BindView(R.id.btn_delete)
    TextView btnDelete;
    @BindView(R.id.btn_save)
    TextView btnSave;

    /**
     * fileSelect holds the chosen document and imageSelect the chosen icon; both live as long as
     * the fragment and are handed to the presenter on save, so a later choice overwrites an
     * earlier one through the setters.
     */
    FileSelect fileSelect = new FileSelect();
    ImageSelect imageSelect = new ImageSelect();

    /**
     * Kept so the OK handler in showErrorDailog can dismiss its own dialog; each new error dialog
     * replaces it.
     */
    private MaterialDialog currentDialog;
    /**
     * Entry being edited, or null for a new file; setFileData replaces it when the presenter
     * delivers the entry with the matching slug.
     */
    Network network = null;

    List<Network> networksList;

    /**
     * isFileSelect becomes true only after a chosen file passes the checks in onActivityResult;
     * isFilelabelChanged is recomputed on each save by comparing the label with the entry's name.
     */
    boolean isFileSelect;
    boolean isFilelabelChanged = false;

    /**
     * Trimmed label text, refreshed on every keystroke and again when saving.
     */
    String fileLabel = "";

    @BindView(R.id.tv_ctb_title)
    TextView tvCtbTitle;
    @BindView(R.id.tv_ctb_desp)
    TextView tvCtbDesp;
    @BindView(R.id.layout_custom_text_box)
    RelativeLayout layoutCustomTextBox;
    @BindView(R.id.et_ctb_desp)
    EditText etCtbDesp;

    @BindView(R.id.sw_text_box_style)
    Switch swTextBoxStyle;

    @BindView(R.id.tv_add_icon)
    TextView tvAddIcon;
    @BindView(R.id.iv_custom_icon)
    ImageView ivCustomIconPreview;

    @BindView(R.id.layout_preview)
    LinearLayout layoutPreview;
    @BindView(R.id.layout_box_style)
    LinearLayout layoutBoxStyle;
    @BindView(R.id.layout_color_pallette)
    ConstraintLayout layoutColorPallette;
    @BindView(R.id.layout_desp)
    LinearLayout layoutDesp;
    @BindView(R.id.scrollview)
    ScrollView scrollView;
    @BindView(R.id.bg_view)
    View bgView;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.tv_textlength)
    TextView tvTextlength;
    @BindView(R.id.linearlayout_setting)
    LinearLayout linearlayoutSetting;

    @BindView(R.id.iv_dash_sharp_check)
    ImageView ivDashSharpCheck;
    @BindView(R.id.iv_dash_curve_check)
    ImageView ivDashCurveCheck;
    @BindView(R.id.iv_dash_rounded_check)
    ImageView ivDashRoundedCheck;
    @BindView(R.id.iv_solid_sharp_check)
    ImageView ivSolidSharpCheck;
    @BindView(R.id.iv_solid_curve_check)
    ImageView ivSolidCurveCheck;
    @BindView(R.id.iv_solid_rounded_check)
    ImageView ivSolidRoundedCheck;


    //colorpallette
    @BindView(R.id.custom_target)
    ImageView customViewTarget;
    @BindView(R.id.custom_viewSatBri)
    customSquare customViewSatVal;
    @BindView(R.id.custom_viewHue)
    View customViewHue;
    @BindView(R.id.custom_alphaCheckered)
    ImageView customViewAlphaCheckered;
    @BindView(R.id.custom_overlay)
    View customViewAlphaOverlay;
    @BindView(R.id.custom_cursor)
    ImageView customViewCursor;
    @BindView(R.id.custom_alphaCursor)
    ImageView customViewAlphaCursor;
    @BindView(R.id.custom_viewContainer)
    ViewGroup customViewContainer;


    /**
     * Picker state: hue in [0] from 0 to 360, saturation in [1] and value in [2] from 0 to 1, plus
     * alpha from 0 to 255; getColor combines them into one ARGB int.
     */
    float[] currentColorHsv = new float[3];
    int alpha;
    /**
     * Starting color of the picker; setColorPallette forces it opaque before converting it, so
     * yellow opens the picker at HSV (60, 1, 1).
     */
    int defaultColor = Color.YELLOW;
    int selectedColor;
    /**
     * setColorPallette sets this to false, which hides the alpha overlay and cursor and skips the
     * alpha listener.
     */
    boolean supportsAlpha;
    /**
     * Last picked color as #RRGGBB, written by the saturation/value listener and read by setColor.
     */
    String hexColor;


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

    /**
     * Colors picked in this session for text, fill and border, as hex strings; onClickSave uses
     * each one only when its is*Applied flag is set, and clearCTBFlags empties them.
     */
    String textColorCTB;
    String fillColorCTB;
    String borderColorCTB;
    /**
     * Target of the picker, "fill", "border" or "text", set by the three color tabs; setColor
     * switches on it.
     */
    String colorClickType;

    /**
     * Current style key such as "solid_sharp", set by setBoxStyle; setColor uses it to choose a
     * solid or dashed stroke for a new border color.
     */
    String borderClickType;
    /**
     * isTextBoxTypeSelected marks a style picked in this session; isSolid and selectedBorderType
     * then supply the box type and border type that onClickSave sends.
     */
    private boolean isTextBoxTypeSelected;
    private boolean isSolid;
    private String selectedBorderType;

    /**
     * isPlaceHolderSelected is true while a new icon from the crop activity or the default-icon
     * fragment is pending; on its own it enables save in setSaveButton, and it decides whether
     * deletePlaceHolder discards locally or calls the presenter.
     */
    private boolean isDefaultIconSelected;
    private boolean isPlaceHolderSelected;
    private Uri selectedFilePathUri;
    String selectedFilePath;

    /**
     * True when the icon came from a default icon given as a URL rather than a local file path.
     */
    private boolean isUrl;

    /**
     * Background of layoutPreview; setBoxStyle and setColor mutate it in place to show the fill
     * and border.
     */
    GradientDrawable gradientDrawable;

    @BindView(R.id.iv_placeholder)
    ImageView ivPlaceHolder;

    Dialog mBottomSheetDialog;

    /**
     * Minimum width and height of a cropped icon, passed to the crop activity.
     */
    @BindDimen(R.dimen.social_circle)
    int socialSize;

    /**
     * Set by setUpData when an entry exists or a file has been chosen; it switches setSaveButton
     * between its "any change" rule and its "label and file" rule, and it guards delete.
     */
    boolean isFileConnected;

    /**
     * Set when a text, fill or border color is picked; onClickSave then sends the picked value
     * instead of the stored value or the default. clearCTBFlags resets them.
     */
    private boolean isTextColorApplied;
    private boolean isFillColorApplied;
    private boolean isBorderColorApplied;

    @BindView(R.id.iv_edit_preview)
    ImageView ivEditPreview;

    /**
     * True when the screen opened on an existing entry; onClickSave then sends the entry's id and
     * passes this flag to the presenter.
     */
    private boolean isFileAlreadyUploaded = false;

    @BindView(R.id.iv_file)
    ImageView ivFile;

    /**
     * Entry to edit, read once in onCreateView, so it has to be assigned before the view is
     * created for the form to open in edit mode.
     */
    Network connectedNetwork;

    /**
     * Fonts loaded in onCreateView; showErrorDailog uses the title face for both title and
     * content.
     */
    Typeface fontTypeFaceTitle;
    Typeface fontTypeFaceDesc;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_file_upload_connect, container, false);
        // Binding has to happen before any @BindView field is used below; the returned unbinder is
        // handed to the base class.
        setUnbinder(ButterKnife.bind(this, view));
        // StatusBarColor supplies the color, and the version check guards the setStatusBarColor
        // call on the window.
        int color = StatusBarColor.setStatusBarColor(this.getActivity());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getActivity().getWindow();
            window.setStatusBarColor(color);
        }

        // The confirm dialogs load their own copies of these faces; only the error dialog reuses
        // these fields.
        fontTypeFaceTitle = Typeface.createFromAsset(getContext().getAssets(), "fonts/AktivGroteskEx_A_Md.ttf");
        fontTypeFaceDesc = Typeface.createFromAsset(getContext().getAssets(), "fonts/AktivGroteskEx_A_Rg.ttf");

        // Without a connected entry, slug keeps whatever value it already had, and
        // setFileDataFromDatabase switches on it, so it must be non-null by this point.
        network = connectedNetwork;
        if (network != null) {
            slug = network.getSlug();
            isFileAlreadyUploaded = true;
        }

        // Registered before the form is filled, so a default icon chosen in
        // FileDefaultIconFragment comes back to this fragment.
        setOnFragmentListerner();

        setFileDataFromDatabase();

        // On each keystroke this recomputes save from the label and mirrors the raw text into the
        // preview title. For an existing entry an unchanged or empty label leaves save to depend
        // on a chosen file or icon; for a new entry a non-empty label counts only together with a
        // file, following setSaveButton.
        etFileLabel.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                fileLabel = s.toString().trim();
                if (isFileConnected) {
                    // network can be null when isFileConnected was set by a chosen file alone; the
                    // exception is then caught and the button stays as it was.
                    try {
                        if (fileLabel.equals(network.getName())) {
                            setSaveButton(false, isFileSelect);
                        } else if (fileLabel.length() > 0) {
                            setSaveButton(true, isFileSelect);
                        } else {
                            setSaveButton(false, isFileSelect);
                        }
                    } catch (Exception e) {

                    }
                } else {
                    if (fileLabel.length() > 0) {
                        setSaveButton(true, isFileSelect);
                    } else {
                        setSaveButton(false, isFileSelect);
                    }
                }
                tvCtbTitle.setText(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Mirrors the description into the preview and shows a counter against 60, so typing
        // "Hello" shows 5/60. enableSaveButton is called only for non-blank text that differs from
        // the stored description.
        etCtbDesp.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tvCtbDesp.setText(s.toString());
                tvTextlength.setText(etCtbDesp.getText().length() + "/" + "60");
                String desp = "";
                if (network != null && network.isCustomTextBox()) {
                    desp = network.getCustomTextBox().getDescription();
                }
                if (s.toString().trim().length() > 0 && (!s.toString().trim().equals(desp))) {
                    enableSaveButton();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        return view;
    }

    /**
     * Maps slug to one of ten file drawables, then fills the form and the text-box preview from
     * network. An unknown slug leaves fileIcon unchanged, and a null slug throws at the switch
     * before anything is filled.
     */
    private void setFileDataFromDatabase() {
        switch (slug) {
            case "file":
                fileIcon = R.drawable.file;
                break;
            case "file1":
                fileIcon = R.drawable.file1;
                break;
            case "file2":
                fileIcon = R.drawable.file2;
                break;
            case "file3":
                fileIcon = R.drawable.file3;
                break;
            case "file4":
                fileIcon = R.drawable.file4;
                break;
            case "file5":
                fileIcon = R.drawable.file5;
                break;
            case "file6":
                fileIcon = R.drawable.file6;
                break;
            case "file7":
                fileIcon = R.drawable.file7;
                break;
            case "file8":
                fileIcon = R.drawable.file8;
                break;
            case "file9":
                fileIcon = R.drawable.file9;
                break;
        }
        setUpData(network);
        setCTBdata(network);
    }

    /**
     * Puts the form in one of three states. An existing entry shows its name and avatar with
     * delete active and save disabled. A new entry with a chosen file shows the file name in lime
     * with delete inactive and save left as it is. An empty form shows the hint and grey text with
     * fallback icons and both buttons inactive. It also sets isFileConnected, which changes how
     * setSaveButton decides.
     */
    private void setUpData(Network network) {
        if (network != null) {
            isFileConnected = true;
            etFileLabel.setText(network.getName());
            etFileLabel.clearFocus();
            tvFile.setText("File Uploaded!");
            tvFileName.setText(network.getName());
            tvFile.setTextColor(getResources().getColor(R.color.lime));
            // Each load is wrapped on its own, so a failure for one view falls back to fileIcon
            // without skipping the others; the placeholder view falls back to the add icon
            // instead.
            try {
                Picasso.get().load(network.getAvatar()).placeholder(fileIcon).resize(120, 120).transform(new CircleTransform()).into(ivFile);
            } catch (Exception e) {
                ivFile.setImageResource(fileIcon);
            }

            try {
                Picasso.get().load(network.getAvatar()).placeholder(fileIcon).resize(120, 120).transform(new CircleTransform()).into(ivCustomIconPreview);
            } catch (Exception e) {
                ivCustomIconPreview.setImageResource(fileIcon);
            }

            try {
                Picasso.get().load(network.getAvatar()).placeholder(R.drawable.add_icon).resize(120, 120).transform(new CircleTransform()).into(ivPlaceHolder);
            } catch (Exception e) {
                ivPlaceHolder.setImageResource(R.drawable.add_icon);
            }

            setDeleteButton(true);
            // Save starts disabled for an existing entry and stays so until the label, file or
            // icon changes.
            setSaveButton(false, false);

        } else {
            if (isFileSelect) {
                isFileConnected = true;
                tvFile.setText(fileName);
                tvFile.setTextColor(getResources().getColor(R.color.lime));
                setDeleteButton(false);

            } else {
                isFileConnected = false;
                etFileLabel.setHint("Enter title");
                tvFile.setText("No file selected");
                tvFile.setTextColor(getResources().getColor(R.color.text_grey));
                ivFile.setImageResource(fileIcon);
                ivCustomIconPreview.setImageResource(fileIcon);
                setDeleteButton(false);
                setSaveButton(false, false);
            }
        }
    }

    /**
     * For an entry with a stored text box, this turns the switch on, shows only the preview with
     * its edit button, and copies the title, description, text color and box background; a text
     * color that cannot be parsed keeps the current color. For other entries the edit button is
     * hidden, and with no entry nothing changes.
     */
    private void setCTBdata(Network network) {
        if (network != null) {
            if (network.isCustomTextBox()) {
                // setChecked does not run onTextBoxSwitchClick, which is bound to clicks, so the
                // editor panels stay hidden here.
                swTextBoxStyle.setChecked(true);
                showOnlyPreview(true);
                ivEditPreview.setVisibility(View.VISIBLE);
                tvCtbTitle.setText(network.getName());
                tvCtbDesp.setText(network.getCustomTextBox().getDescription());
                etCtbDesp.setText(network.getCustomTextBox().getDescription());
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
     * Handles a default icon returned under the "fileDefaultIconObject" key, with the object
     * stored under "bundleKeyFile". A custom icon carries a local file path and is loaded from
     * that file; otherwise its URL is parsed and isUrl is set. In both cases the icon is shown in
     * the three icon views, recorded in imageSelect and marked as pending.
     */
    private void setOnFragmentListerner() {

        getActivity().getSupportFragmentManager().setFragmentResultListener("fileDefaultIconObject", this, new FragmentResultListener() {
            @Override
            public void onFragmentResult(String requestKey, Bundle bundle) {
                DefaultCustomLinkIcons defaultCustomLinkIcons = (DefaultCustomLinkIcons) bundle.getSerializable("bundleKeyFile");
                isDefaultIconSelected = true;
                isPlaceHolderSelected = true;

                if (defaultCustomLinkIcons.isCustom()) {
                    Uri imageUri = Uri.fromFile(new File(defaultCustomLinkIcons.getUrl()));
                    selectedFilePathUri = imageUri;
                    selectedFilePath = defaultCustomLinkIcons.getUrl();
                    isUrl = false;
                    Picasso.get().load(selectedFilePathUri).placeholder(fileIcon).resize(120, 120).transform(new CircleTransform()).into(ivFile);
                    Picasso.get().load(selectedFilePathUri).placeholder(fileIcon).transform(new CircleTransform()).into(ivPlaceHolder);
                    Picasso.get().load(selectedFilePathUri).placeholder(fileIcon).resize(120, 120).transform(new CircleTransform()).into(ivCustomIconPreview);
                } else {
                    isUrl = true;
                    Uri imageUri = Uri.parse(defaultCustomLinkIcons.getUrl());
                    selectedFilePathUri = imageUri;
                    selectedFilePath = defaultCustomLinkIcons.getUrl();
                    Picasso.get().load(selectedFilePathUri).placeholder(fileIcon).resize(120, 120).transform(new CircleTransform()).into(ivFile);
                    Picasso.get().load(selectedFilePathUri).placeholder(R.drawable.add_icon).transform(new CircleTransform()).into(ivPlaceHolder);
                    Picasso.get().load(selectedFilePathUri).placeholder(fileIcon).resize(120, 120).transform(new CircleTransform()).into(ivCustomIconPreview);
                }
                updateSelectedImage(selectedFilePathUri, selectedFilePath, slug, isUrl);
                // Passing false for the label is enough, because isPlaceHolderSelected is now
                // true, and that enables save in both branches of setSaveButton.
                setSaveButton(false, isFileSelect);
            }
        });
    }

    /**
     * Enables and styles save from the inputs. With isFileConnected, a changed label, a file or an
     * icon is enough; otherwise both a label and a file are needed, or an icon alone. Because &&
     * binds tighter than ||, a new entry with only an icon gives (false && false) || true, so save
     * is enabled.
     */
    private void setSaveButton(boolean isFileLabelSelect, boolean isFileSelectd) {
        if (isFileConnected) {
            if (isFileLabelSelect || isFileSelectd || isPlaceHolderSelected) {
                btnSave.setTextColor(getResources().getColor(R.color.white));
                btnSave.setBackgroundResource(R.drawable.backgroud_lime_filled);
                btnSave.setEnabled(true);
            } else {
                btnSave.setTextColor(getResources().getColor(R.color.text_grey));
                btnSave.setBackgroundResource(R.drawable.backgroud_grey_outline);
                btnSave.setEnabled(false);
            }
        } else {
            if (isFileLabelSelect && isFileSelectd || isPlaceHolderSelected) {
                btnSave.setTextColor(getResources().getColor(R.color.white));
                btnSave.setBackgroundResource(R.drawable.backgroud_lime_filled);
                btnSave.setEnabled(true);
            } else {
                btnSave.setTextColor(getResources().getColor(R.color.text_grey));
                btnSave.setBackgroundResource(R.drawable.backgroud_grey_outline);
                btnSave.setEnabled(false);

            }
        }
    }

    /**
     * Only the color and icon change; the click is guarded in onClickDelete, so the button stays
     * clickable while grey.
     */
    private void setDeleteButton(boolean setStatus) {
        if (setStatus) {
            btnDelete.setTextColor(getResources().getColor(R.color.red));
            btnDelete.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_delete_red, 0, 0, 0);
        } else {
            btnDelete.setTextColor(getResources().getColor(R.color.text_grey));
            btnDelete.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_delete_grey, 0, 0, 0);
        }
    }

    @OnClick(R.id.btn_delete)
    void onClickDelete() {
        // Deleting needs both an entry and the connected state, so tapping delete on a new,
        // unsaved file does nothing.
        if (network != null && isFileConnected) {
            showDeleteFileAlertDialog(network);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
    }

    /**
     * Works out whether the label changed, fills a CustomTextBox when the switch is on, and picks
     * the entry id. It then calls the presenter only if there is something to save.
     */
    @OnClick(R.id.btn_save)
    void onClickSave() {
        fileLabel = etFileLabel.getText().toString().trim();
        // With no entry, network is null and the catch leaves isFilelabelChanged at its previous
        // value.
        try {
            if (fileLabel.equals(network.getName())) {
                isFilelabelChanged = false;
            } else {
                isFilelabelChanged = true;
            }
        } catch (Exception e) {

        }

        boolean customTextBox = swTextBoxStyle.isChecked();

        //For CTB
        CustomTextBox customTextBoxObj = new CustomTextBox();
        // When the switch is off the object stays empty but is still sent with the false switch
        // state. When it is on, each property takes the value picked in this session, else the
        // entry's stored value, else a default: black text, a solid sharp box, white fill and
        // black border.
        if (customTextBox) {
            if (etCtbDesp.getText().toString().trim().length() > 0) {
                customTextBoxObj.setDescription(etCtbDesp.getText().toString().trim());
            } else {
                customTextBoxObj.setDescription("");
            }

            // Set text color
            if (isTextColorApplied) {
                customTextBoxObj.setTextColor(textColorCTB);
            } else {
                if (network != null && network.isCustomTextBox()) {
                    customTextBoxObj.setTextColor(network.getCustomTextBox().getTextColor());
                } else {
                    customTextBoxObj.setTextColor("#000000");
                }
            }

            // Set BoxStyle

            if (isTextBoxTypeSelected) {
                // isSolid picks the box type and selectedBorderType the corner style; setBoxStyle
                // sets both together.
                if (isSolid) {
                    customTextBoxObj.setBoxType("solid");
                    customTextBoxObj.setBorderType(selectedBorderType);
                } else {
                    customTextBoxObj.setBoxType("dashed");
                    customTextBoxObj.setBorderType(selectedBorderType);

                }
            } else {

                if (network != null && network.isCustomTextBox()) {
                    customTextBoxObj.setBoxType(network.getCustomTextBox().getBoxType());
                    customTextBoxObj.setBorderType(network.getCustomTextBox().getBorderType());
                } else {
                    customTextBoxObj.setBoxType("solid");
                    customTextBoxObj.setBorderType("sharp");
                }
            }

            // Set Fill Color
            if (isFillColorApplied) {
                customTextBoxObj.setFilledColor(fillColorCTB);
            } else {
                if (network != null && network.isCustomTextBox()) {
                    customTextBoxObj.setFilledColor(network.getCustomTextBox().getFilledColor());
                } else {
                    customTextBoxObj.setFilledColor("#ffffff");
                }
            }
            //Set BorderColor
            if (isBorderColorApplied) {
                customTextBoxObj.setBorderColor(borderColorCTB);
            } else {
                if (network != null && network.isCustomTextBox()) {
                    customTextBoxObj.setBorderColor(network.getCustomTextBox().getBorderColor());
                } else {
                    customTextBoxObj.setBorderColor("#000000");
                }
            }
        }

        // A new entry sends 0; only an existing entry supplies its id.
        int networkId = 0;
        if (isFileAlreadyUploaded) {
            networkId = network.getId();
        }
        if (isFileConnected) {
            // For an existing entry, any change goes through, including turning the switch off;
            // with no change the tap is ignored without a message.
            if (isFileSelect || isFilelabelChanged || isPlaceHolderSelected || isTextColorApplied || isBorderColorApplied || isFillColorApplied || isTextBoxTypeSelected || !swTextBoxStyle.isChecked()) {
                presenter.sendFileUploadData(slug, etFileLabel.getText().toString().trim(), fileSelect, imageSelect, isFileAlreadyUploaded, customTextBox, customTextBoxObj, networkId);
            }
        } else {
            // A new entry needs a file and a non-blank label; an icon alone enables the button but
            // is not enough here and shows the toast.
            if (isFileSelect && !fileLabel.isEmpty()) {
                presenter.sendFileUploadData(slug, etFileLabel.getText().toString().trim(), fileSelect, imageSelect, isFileAlreadyUploaded, customTextBox, customTextBoxObj, networkId);
            } else {
                Toast.makeText(app, "Please enter the details.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @OnClick(R.id.iv_file_upload)
    void onClickFileUpload() {
        // Storage and camera permissions are requested first; the chooser opens only from
        // onPermissionsGranted, and a denial leaves the screen as it is.
        new AskPermission.Builder(this).setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA).setCallback(this).setErrorCallback(this).request(REQUEST_PERMISSIONS);
    }

    @OnClick(R.id.tv_add_icon)
    void onAddPlaceholder() {
        openBottomSheet();
    }

    /**
     * Shows a bottom dialog with three actions: pick a default icon, pick and crop a photo, or
     * remove the icon. Remove is shown when the entry has a non-empty avatar or an icon is
     * pending; a null avatar throws NullPointerException, which hides it.
     */
    private void openBottomSheet() {
        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.bottom_sheet_custem_file, null);

        TextView add_icon = (TextView) view.findViewById(R.id.tv_icon);
        TextView add_photo = (TextView) view.findViewById(R.id.tv_photo);
        TextView remove = (TextView) view.findViewById(R.id.tv_remove_icon);

        mBottomSheetDialog = new Dialog(getContext(), R.style.AppBottomSheetDialogTheme);
        mBottomSheetDialog.setContentView(view);
        mBottomSheetDialog.setCancelable(true);
        mBottomSheetDialog.getWindow().setLayout(MATCH_PARENT, WRAP_CONTENT);
        mBottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);
        mBottomSheetDialog.show();

        try {
            if (network != null && !network.getAvatar().isEmpty()) {
                remove.setVisibility(View.VISIBLE);
            } else {
                if (isPlaceHolderSelected) {
                    remove.setVisibility(View.VISIBLE);
                } else {
                    remove.setVisibility(View.GONE);
                }
            }
        } catch (NullPointerException e) {
            remove.setVisibility(View.GONE);
        }


        add_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectFileIcon("default_icon");
                mBottomSheetDialog.dismiss();
            }
        });

        add_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectFileIcon("gallery");
                mBottomSheetDialog.dismiss();
            }
        });

        remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Typeface titleTypeFace = Typeface.createFromAsset(getContext().getAssets(), "fonts/AktivGroteskEx_A_Md.ttf");
                Typeface descTypeFace = Typeface.createFromAsset(getContext().getAssets(), "fonts/AktivGroteskEx_A_Rg.ttf");
                // Confirming removes the icon through deletePlaceHolder; either answer also closes
                // the bottom sheet.
                new MaterialDialog.Builder(getContext()).content("Are you sure you want to remove file placeholder?").typeface(titleTypeFace, descTypeFace).negativeText("NO").positiveText("YES").onNegative((dialog, which) -> {
                    mBottomSheetDialog.dismiss();
                }).onPositive((dialog, which) -> {
                    deletePlaceHolder();
                    mBottomSheetDialog.dismiss();
                }).show();
            }
        });
    }

    /**
     * A pending icon is discarded locally, and the views go back to the stored avatar or the
     * fallback icons. With no pending icon the stored one is removed through the presenter;
     * success with isDeletePlaceHolder true is the branch that blanks the avatar and resets the
     * views.
     */
    private void deletePlaceHolder() {
        if (isPlaceHolderSelected) {
            isPlaceHolderSelected = false;
            selectedFilePathUri = null;
            selectedFilePath = null;
            if (network != null && !network.getAvatar().isEmpty()) {
                Picasso.get().load(network.getAvatar()).placeholder(fileIcon).resize(120, 120).transform(new CircleTransform()).into(ivFile);
                Picasso.get().load(network.getAvatar()).placeholder(R.drawable.add_icon).transform(new CircleTransform()).into(ivPlaceHolder);
                Picasso.get().load(network.getAvatar()).placeholder(fileIcon).resize(120, 120).transform(new CircleTransform()).into(ivCustomIconPreview);
            } else {
                ivFile.setImageResource(fileIcon);
                ivPlaceHolder.setImageResource(R.drawable.add_icon);
                ivCustomIconPreview.setImageResource(fileIcon);
            }
            // With the icon gone, save is disabled even if the label or file changed, until the
            // next label edit or file choice recomputes it.
            setSaveButton(false, false);
        } else {
            presenter.placeHolderDelete(network);
        }
    }

    /**
     * "gallery" starts the crop activity for a 1:1 oval crop at least socialSize on each side, and
     * its result returns to onActivityResult. "default_icon" adds FileDefaultIconFragment over
     * frame_container with a back-stack entry, and its choice returns through the listener from
     * setOnFragmentListerner. Any other value does nothing.
     */
    public void selectFileIcon(String from) {
        if (from.equals("gallery")) {
            isDefaultIconSelected = false;
            CropImage.activity(null).setAutoZoomEnabled(false)
                    .setAspectRatio(1, 1).setMinCropResultSize(socialSize, socialSize).setCropShape(CropImageView.CropShape.OVAL).setOutputCompressQuality(70).setRequestedSize(640, 480)
                    .start(getContext(), FileConnectFragment.this);
        } else if (from.equals("default_icon")) {
            isDefaultIconSelected = true;
            FileDefaultIconFragment homeFragment = new FileDefaultIconFragment();
            FragmentManager fragmentManager = getFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.frame_container, homeFragment);
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        }
    }

    /**
     * Records an accepted file. The text after the last '/' becomes the name, so
     * "/sdcard/Download/cv.pdf" gives "cv.pdf", and a path without '/' gives lastIndexOf -1, so
     * the whole path is used. Path, URI, URL flag and name go into fileSelect, and save is
     * recomputed from whether the label is non-blank.
     */
    private void updateSelectedFileFormat(Uri filepath, String path, String slug, boolean isUrl) {
        isFileSelect = true;
        boolean isFileLabelSelect;
        if (etFileLabel.getText().toString().trim().isEmpty()) {
            isFileLabelSelect = false;
        } else {
            isFileLabelSelect = true;
        }
        fileName = "";
        fileName = path.substring(path.lastIndexOf("/") + 1);
        tvFile.setText(fileName);
        tvFile.setTextColor(getResources().getColor(R.color.text_grey));
        fileSelect.setSelectedPath(path);
        fileSelect.setUri(filepath);
        fileSelect.setIs_url(isUrl);
        fileSelect.setName(fileName);
        setSaveButton(isFileLabelSelect, isFileSelect);
    }

    /**
     * Copies the icon choice into imageSelect, which onClickSave passes to the presenter; both
     * cropped photos and default icons arrive here.
     */
    public void updateSelectedImage(Uri filepath, String path, String slug, boolean isUrl) {
        imageSelect.setUri(filepath);
        imageSelect.setSelectedPath(path);
        imageSelect.setSlug(slug);
        imageSelect.setIs_url(isUrl);
    }

    /**
     * A crop result sets the pending icon. A chooser result is checked for size, source and
     * extension before it is accepted. Any other request code goes to the superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        boolean isFromDrive = false;
        // Result of the crop activity
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // The crop error is reported for the CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE result.
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK) {
                selectedFilePath = result.getUriFilePath(getContext(), true);
                selectedFilePathUri = result.getUriContent();
                // Marking the icon as pending is what lets save enable below, even when no label
                // or file is set.
                isPlaceHolderSelected = true;
                Picasso.get().load(selectedFilePathUri).placeholder(fileIcon).resize(120, 120).transform(new CircleTransform()).into(ivFile);
                Picasso.get().load(selectedFilePathUri).placeholder(fileIcon).transform(new CircleTransform()).into(ivPlaceHolder);
                Picasso.get().load(selectedFilePathUri).placeholder(fileIcon).resize(120, 120).transform(new CircleTransform()).into(ivCustomIconPreview);
                updateSelectedImage(selectedFilePathUri, selectedFilePath, slug, false);
                setSaveButton(false, isFileSelect);
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Toast.makeText(app, "Cropping failed: " + result.getError(), Toast.LENGTH_LONG).show();
            }

        } else if (requestCode == FILE_SELECT && data != null) {
            // Checks run in this order: size, then cloud source, then extension. isFromDrive is
            // computed before the path lookup, so if the lookup fails with NullPointerException
            // the catch can still report a cloud source.
            try {
                Uri uri = data.getData();
                isFromDrive = isFromDrive(uri);
                String path = FileUtils.getRealPathFromURI(getContext(), data.getData());
                // Video and audio files are not supported
                boolean b = true;
                // Only these four suffixes mark a file as unsupported; every other path, including
                // .pdf, keeps b true.
                if (path.endsWith(".mp4") || path.endsWith(".MP4") || path.endsWith(".mp3") || path.endsWith(".mov")) {
                    b = false;
                } else if (path.endsWith(".pdf")) {
                    b = true;
                }
                File file = new File(path);
                long length = file.length();
                // Size is compared in KiB: 10240 KiB is 10 MiB. A 10,485,761-byte file divides
                // down to 10240 and passes, while 10,486,784 bytes gives 10241 and is refused. A
                // length beyond int range makes parseInt throw into the generic catch.
                length = length / 1024;
                if (Integer.parseInt(String.valueOf(length)) > 10240) {
                    showErrorDailog("Selected file should not be more than 10mb");
                    return;
                }
                // URIs from the matched cloud providers are refused even when the format is
                // accepted.
                if (isFromDrive) {
                    showDriveErrorMessage(uri);
                } else if (b) {
                    updateSelectedFileFormat(uri, path, slug, false);
                } else {
                    showErrorDailog("File format not supported");
                }
            } catch (NullPointerException e) {
                if (isFromDrive) {
                    showDriveErrorMessage(data.getData());
                } else {
                    showErrorDailog("File format not supported");
                }
            } catch (Exception e) {
                showErrorDailog("Unable to read the selected file");
            }
            return;
        } else {
            // A chooser result with null data also falls through to the superclass.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Returns true when the lower-cased URI contains any of the three cloud-provider substrings; a
     * null URI becomes "null" and returns false.
     */
    private boolean isFromDrive(Uri uri) {
        if (String.valueOf(uri).toLowerCase().contains("content://com.dropbox.")) {
            return true;
        } else if (String.valueOf(uri).toLowerCase().contains("com.google.android.apps")) {
            return true;
        } else if (String.valueOf(uri).toLowerCase().contains("com.microsoft.skydrive.content")) {
            return true;
        }
        return false;
    }

    /**
     * Chooses the error text by provider substring, splitting the second provider's prefix into
     * two specific apps.
     */
    private void showDriveErrorMessage(Uri uri) {

        if (String.valueOf(uri).toLowerCase().contains("content://com.dropbox.")) {
            showErrorDailog("Uploading a file from Drop box is not possible");
        } else if (String.valueOf(uri).toLowerCase().contains("com.google.android.apps.photos")) {
            showErrorDailog("Uploading a file/image from Google photos is not possible");
        } else if (String.valueOf(uri).toLowerCase().contains("com.google.android.apps.docs.storage")) {
            showErrorDailog("Uploading a file from Google drive is not possible");
        } else if (String.valueOf(uri).toLowerCase().contains("com.microsoft.skydrive.content")) {
            showErrorDailog("Uploading a file from One drive is not possible");
        }
    }

    /**
     * Error dialog that closes only through OK, because touches outside are ignored; it needs
     * getActivity, so the fragment must still be attached.
     */
    private void showErrorDailog(String message) {
        currentDialog = new MaterialDialog.Builder(getActivity()).title("Error").content(message).typeface(fontTypeFaceTitle, fontTypeFaceTitle).positiveText("OK").canceledOnTouchOutside(false).onPositive((dialog, which) -> {
            currentDialog.dismiss();
        }).show();
    }

    @OnClick(R.id.iv_back)
    void onClickBack() {
        // The keyboard is hidden before leaving so it does not stay open on the previous screen.
        hideKeyboard(getView());
        getActivity().onBackPressed();
    }

    @Override
    protected IBasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected List<Object> getModules() {
        // Supplies FileConnectModule, built around this fragment, to the base class's injection.
        return Arrays.asList(new FileConnectModule(this));
    }

    @Override
    public void onPermissionsGranted(int requestCode) {
        String[] mimeTypes = {"image/*", "application/pdf"};
        Intent chooseFile = new Intent();
        chooseFile.setType("*/*");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            chooseFile.setAction(Intent.ACTION_OPEN_DOCUMENT);
        } else {
            chooseFile.setAction(Intent.ACTION_GET_CONTENT);
        }
        chooseFile.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        startActivityForResult(Intent.createChooser(chooseFile, "Select a file"), FILE_SELECT);
    }

    @Override
    public void onShowRationalDialog(PermissionInterface permissionInterface, int requestCode) {
        showAlertDailog(permissionInterface, "Need file permission to upload");
    }

    @Override
    public void onShowSettings(PermissionInterface permissionInterface, int requestCode) {
        showAlertDailog(permissionInterface, "Need file permission to upload, Open setting screen?");
    }

    /**
     * A denial leaves the form unchanged and shows no message.
     */
    @Override
    public void onPermissionsDenied(int requestCode) {
    }

    /**
     * The message is shown first in both cases. After a save or an entry delete the screen closes.
     * After an icon delete the screen stays open, the avatar on network is blanked and the icon
     * views go back to the fallbacks.
     */
    @Override
    public void success(String message, boolean isDeletePlaceHolder) {
        Alert.showAlert(getActivity(), message);
        if (!isDeletePlaceHolder) {
            getActivity().onBackPressed();
        } else {
            network.setAvatar("");
            ivFile.setImageResource(fileIcon);
            ivPlaceHolder.setImageResource(R.drawable.add_icon);
            ivCustomIconPreview.setImageResource(fileIcon);
        }
    }

    /**
     * Puts the form back into the new-file state; network, slug and the text-box settings keep
     * their values.
     */
    @Override
    public void clearAllFields() {
        isFileConnected = false;
        etFileLabel.setText("");
        etFileLabel.setHint("Enter title");
        tvFile.setTextColor(getResources().getColor(R.color.text_grey));
        tvFile.setText("No file selected");
        isFileSelect = false;
        isDefaultIconSelected = false;
        isPlaceHolderSelected = false;
        ivFile.setImageResource(fileIcon);
        ivPlaceHolder.setImageResource(R.drawable.add_icon);
        ivCustomIconPreview.setImageResource(fileIcon);
        setDeleteButton(false);
        setSaveButton(false, false);
    }

    @Override
    public void sendAnalytics(String screen, String event) {

    }

    /**
     * Takes the entry whose slug matches this screen and redraws the form as an existing entry,
     * dropping any pending file or icon. With several matches the last one wins; with none nothing
     * changes.
     */
    @Override
    public void setFileData(List<Network> networkList) {
        // connected social data
        for (int i = 0; i < networkList.size(); i++) {
            if (networkList.get(i).getSlug().equals(slug)) {
                network = networkList.get(i);
                isFileSelect = false;
                isPlaceHolderSelected = false;
                setUpData(networkList.get(i));
            }
        }
    }

    /**
     * Asks before removing the whole entry; only YES calls the presenter, and NO just closes the
     * dialog.
     */
    private void showDeleteFileAlertDialog(Network network) {
        Typeface titleTypeFace = Typeface.createFromAsset(getContext().getAssets(), "fonts/AktivGroteskEx_A_Md.ttf");
        Typeface descTypeFace = Typeface.createFromAsset(getContext().getAssets(), "fonts/AktivGroteskEx_A_Rg.ttf");
        new MaterialDialog.Builder(getContext()).title("Remove File").content("Are you sure you want to remove this file?").typeface(titleTypeFace, descTypeFace).negativeText("NO").positiveText("YES").onPositive((dialog, which) -> {
            presenter.deleteNetwork(network);
        }).show();
    }

    /**
     * Switch on: an entry with a stored text box shows only its preview; otherwise the editor
     * opens with black text, the box-style tab, a solid sharp box and a fresh color picker,
     * scrolled into view. Switch off: the editor is hidden and every session pick is dropped, and
     * save is re-evaluated only for an entry that had a text box.
     */
    @OnClick(R.id.sw_text_box_style)
    void onTextBoxSwitchClick() {
        if (swTextBoxStyle.isChecked()) {
            if (network != null && network.isCustomTextBox()) {
                showOnlyPreview(true);
            } else {
                layoutCustomTextBox.setVisibility(View.VISIBLE);
                tvCtbTitle.setText(etFileLabel.getText().toString());
                showOnlyPreview(false);
                setTextColor(false);

                moveScrollViewToBottom();

                // Selecting the style tab and then solid sharp also sets isTextBoxTypeSelected, so
                // a new text box is saved as solid sharp unless another style is picked.
                onClickBoxStyle();
                onClickSolidSharp();

                setColorPallette();
                setCTBDesp();
                // Read after setBoxStyle has replaced the background, so later color picks mutate
                // the drawable that is now shown.
                gradientDrawable = (GradientDrawable) layoutPreview.getBackground();
                enableSaveButton();
            }
        } else {
            if (network != null && network.isCustomTextBox()) {
                enableSaveButton();
            }
            layoutCustomTextBox.setVisibility(View.GONE);
            clearCTBFlags();
        }
    }

    /**
     * Fills in the description for the text box: the stored text for an entry that has one, the
     * typed text for other entries, and an empty field when there is no entry.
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

    private void setTextColor(boolean isnetCTB) {
        if (isnetCTB) {
            tvCtbTitle.setTextColor(Color.parseColor(textColorCTB));
            tvCtbDesp.setTextColor(Color.parseColor(textColorCTB));
        } else {
            tvCtbTitle.setTextColor(getResources().getColor(R.color.black));
            tvCtbDesp.setTextColor(getResources().getColor(R.color.black));
        }
    }

    /**
     * Looser than setSaveButton: a non-blank label plus either the connected state or a chosen
     * file is enough, whatever changed. The text-box controls use this, so any style or color pick
     * on a labelled entry enables save.
     */
    private void enableSaveButton() {
        if ((etFileLabel.getText().toString().trim().length() > 0) && (isFileConnected || isFileSelect)) {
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
     * Builds the preview background from the entry's stored text box, so network and its custom
     * text box must be non-null. It picks one of six drawables by box type and border type, and
     * mutates it so the shared resource is not recolored. It then applies the fill and a 5px
     * stroke, dashed 20 on and 8 off for "dashed". An unknown box type returns the solid sharp
     * drawable uncolored.
     */
    private Drawable setGradientDrawableLayout() {
        GradientDrawable myGrad = (GradientDrawable) getResources().getDrawable(R.drawable.backgroud_solid_sharp);
        String colorFill = network.getCustomTextBox().getFilledColor();
        String colorBorder = network.getCustomTextBox().getBorderColor();


        if (network.getCustomTextBox().getBoxType().equals("solid")) {
            if (network.getCustomTextBox().getBorderType().equals("sharp")) {
                myGrad = (GradientDrawable) getResources().getDrawable(R.drawable.backgroud_solid_sharp);
            } else if (network.getCustomTextBox().getBorderType().equals("curve")) {
                myGrad = (GradientDrawable) getResources().getDrawable(R.drawable.backgroud_solid_curve);
            } else if (network.getCustomTextBox().getBorderType().equals("rounded")) {
                myGrad = (GradientDrawable) getResources().getDrawable(R.drawable.backgroud_solid_rounded);
            }
            myGrad.mutate();
            myGrad.setColor(Color.parseColor(colorFill));
            myGrad.setStroke(5, Color.parseColor(colorBorder));
        } else if (network.getCustomTextBox().getBoxType().equals("dashed")) {
            if (network.getCustomTextBox().getBorderType().equals("sharp")) {
                myGrad = (GradientDrawable) getResources().getDrawable(R.drawable.backgroud_dash_sharp);
            } else if (network.getCustomTextBox().getBorderType().equals("curve")) {
                myGrad = (GradientDrawable) getResources().getDrawable(R.drawable.backgroud_dash_curve);
            } else if (network.getCustomTextBox().getBorderType().equals("rounded")) {
                myGrad = (GradientDrawable) getResources().getDrawable(R.drawable.backgroud_dash_rounded);
            }
            myGrad.mutate();
            myGrad.setColor(Color.parseColor(colorFill));
            myGrad.setStroke(5, Color.parseColor(colorBorder), 20, 8);
        }
        return myGrad;
    }

    /**
     * Shows the text-box area; true hides the settings panel and its backdrop, and false shows
     * them. For an entry with a stored text box it also refreshes the preview from the label, the
     * description and the stored colors and style.
     */
    private void showOnlyPreview(boolean onlyPrview) {
        layoutCustomTextBox.setVisibility(View.VISIBLE);

        if (network != null && network.isCustomTextBox()) {
            tvCtbTitle.setText(etFileLabel.getText().toString());
            tvCtbDesp.setText(etCtbDesp.getText().toString());
            // Setting the field fires its watcher, which overwrites the preview description set
            // just above with the stored one.
            etCtbDesp.setText(network.getCustomTextBox().getDescription());
            try {
                tvCtbTitle.setTextColor(Color.parseColor(network.getCustomTextBox().getTextColor()));
                tvCtbDesp.setTextColor(Color.parseColor(network.getCustomTextBox().getTextColor()));
            } catch (Exception e) {

            }
            layoutPreview.setBackground(setGradientDrawableLayout());
        }

        if (onlyPrview) {
            linearlayoutSetting.setVisibility(View.GONE);
            bgView.setVisibility(View.GONE);
        } else {
            linearlayoutSetting.setVisibility(View.VISIBLE);
            bgView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Drops every style and color pick of this session, so onClickSave falls back to stored or
     * default values; isSolid returns to true to match the solid sharp default.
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

    @OnTouch(R.id.sw_text_box_style)
    public boolean textBoxStyleSwitchStatus(Switch switchEnable, MotionEvent e) {
        int action = e.getAction();
        // Consuming move events stops a drag from toggling the switch, so only a tap reaches
        // onTextBoxSwitchClick; both checks test for ACTION_MOVE, the second on the masked action.
        if (action == MotionEvent.ACTION_MOVE && e.getActionMasked() == MotionEvent.ACTION_MOVE) {
            return true;
        }
        return false;
    }

    /**
     * Opens the editor for a stored text box: it shows the settings, sets up the picker, selects
     * the box-style tab and replays the stored style before redrawing the stored background over
     * it.
     */
    @OnClick(R.id.iv_edit_preview)
    void onClickEditPreview() {
        layoutCustomTextBox.setVisibility(View.VISIBLE);
        showOnlyPreview(false);
        setColorPallette();
        onClickBoxStyle();
        if (network != null && network.isCustomTextBox()) {
            // setBoxStyle tries the session colors first; while they are unset or empty parsing
            // throws and the stored fill and border are used. It also sets isTextBoxTypeSelected,
            // so save then sends this style explicitly.
            setBoxStyle(network.getCustomTextBox().getBoxType() + "_" + network.getCustomTextBox().getBorderType());
            layoutPreview.setBackground(setGradientDrawableLayout());
        }
    }

    private void moveScrollViewToBottom() {
        // Posted so the scroll runs after the pending layout pass, once the newly shown panel has
        // its height.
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
     * The three color tabs share one picker and only change the target that setColor writes to;
     * the picker becomes visible only through one of these tabs, so colorClickType is set before
     * setColor can run.
     */
    @OnClick(R.id.layout_fill)
    void onClickFillColor() {
        hideKeyboard(getView());
        setLayoutDropDown("fill_color");
        moveScrollViewToBottom();
        colorClickType = "fill";
    }

    @OnClick(R.id.layout_border)
    void onClickBorderColor() {
        hideKeyboard(getView());
        setLayoutDropDown("border_color");
        moveScrollViewToBottom();
        colorClickType = "border";
    }

    @OnClick(R.id.layout_text)
    void onClickTextColor() {
        hideKeyboard(getView());
        setLayoutDropDown("text_color");
        moveScrollViewToBottom();
        colorClickType = "text";
    }

    /**
     * Shows exactly one panel (description, box style or the shared color picker) and marks the
     * matching tab icon with a white circle; any other name changes nothing.
     */
    private void setLayoutDropDown(String name) {
        switch (name) {
            case "description":
                //Set Layout Description visisble
                layoutDesp.setVisibility(View.VISIBLE);
                //Set Layout box Style gone
                layoutBoxStyle.setVisibility(View.GONE);
                //Set Layout color gone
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
     * Each style tile applies its style through setBoxStyle and then re-evaluates save.
     */
    @OnClick(R.id.layout_solidsharp)
    void onClickSolidSharp() {
        hideKeyboard(getView());
        setBoxStyle("solid_sharp");
        enableSaveButton();
    }

    @OnClick(R.id.layout_solidcurve)
    void onClickSolidCurve() {
        hideKeyboard(getView());
        setBoxStyle("solid_curve");
        enableSaveButton();
    }

    @OnClick(R.id.layout_solidrounded)
    void onClickSolidRounded() {
        hideKeyboard(getView());
        setBoxStyle("solid_rounded");
        enableSaveButton();
    }

    @OnClick(R.id.layout_dashsharp)
    void onClickDashSharp() {
        hideKeyboard(getView());
        setBoxStyle("dashed_sharp");
        enableSaveButton();
    }

    @OnClick(R.id.layout_dashcurve)
    void onClickDashCurve() {
        hideKeyboard(getView());
        setBoxStyle("dashed_curve");
        enableSaveButton();
    }

    @OnClick(R.id.layout_dashrounded)
    void onClickDashRounded() {
        hideKeyboard(getView());
        setBoxStyle("dashed_rounded");
        enableSaveButton();
    }


    /**
     * Applies one of six style keys. It ticks the key's check mark, installs the matching
     * background and colors it with the session fill and border, or the stored ones when those are
     * unset or cannot be parsed. With no stored text box the drawable keeps its own colors. It
     * then records the key in borderClickType, along with the box and corner types that
     * onClickSave reads. Strokes are 5px, and dashed styles use 20 on, 8 off.
     */
    private void setBoxStyle(String style) {
        switch (style) {
            case "solid_sharp":
                ivSolidSharpCheck.setVisibility(View.VISIBLE);
                ivSolidCurveCheck.setVisibility(View.GONE);
                ivSolidRoundedCheck.setVisibility(View.GONE);
                ivDashSharpCheck.setVisibility(View.GONE);
                ivDashCurveCheck.setVisibility(View.GONE);
                ivDashRoundedCheck.setVisibility(View.GONE);
                layoutPreview.setBackground(getResources().getDrawable(R.drawable.backgroud_solid_sharp));
                gradientDrawable = (GradientDrawable) layoutPreview.getBackground();
                // mutate keeps these color changes from reaching other users of the same drawable
                // resource.
                gradientDrawable.mutate();
                try {
                    gradientDrawable.setColor(Color.parseColor(fillColorCTB));
                } catch (Exception e) {
                    if (network != null && network.isCustomTextBox()) {
                        gradientDrawable.setColor(Color.parseColor(network.getCustomTextBox().getFilledColor()));
                    }
                }

                try {
                    gradientDrawable.setStroke(5, Color.parseColor(borderColorCTB));
                } catch (Exception e) {
                    if (network != null && network.isCustomTextBox()) {
                        gradientDrawable.setStroke(5, Color.parseColor(network.getCustomTextBox().getBorderColor()));
                    }
                }

                borderClickType = "solid_sharp";
                isTextBoxTypeSelected = true;
                isSolid = true;
                selectedBorderType = "sharp";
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
                        gradientDrawable.setColor(Color.parseColor(network.getCustomTextBox().getFilledColor()));
                    }
                }
                try {
                    gradientDrawable.setStroke(5, Color.parseColor(borderColorCTB));
                } catch (Exception e) {
                    if (network != null && network.isCustomTextBox()) {
                        gradientDrawable.setStroke(5, Color.parseColor(network.getCustomTextBox().getBorderColor()));
                    }
                }

                borderClickType = "solid_curve";
                isTextBoxTypeSelected = true;
                isSolid = true;
                selectedBorderType = "curve";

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
                        gradientDrawable.setColor(Color.parseColor(network.getCustomTextBox().getFilledColor()));
                    }
                }
                try {
                    gradientDrawable.setStroke(5, Color.parseColor(borderColorCTB));
                } catch (Exception e) {
                    if (network != null && network.isCustomTextBox()) {
                        gradientDrawable.setStroke(5, Color.parseColor(network.getCustomTextBox().getBorderColor()));
                    }
                }
                borderClickType = "solid_rounded";
                isTextBoxTypeSelected = true;
                isSolid = true;
                selectedBorderType = "rounded";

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
                        gradientDrawable.setColor(Color.parseColor(network.getCustomTextBox().getFilledColor()));
                    }
                }
                try {
                    gradientDrawable.setStroke(5, Color.parseColor(borderColorCTB), 20, 8);
                } catch (Exception e) {
                    if (network != null && network.isCustomTextBox()) {
                        gradientDrawable.setStroke(5, Color.parseColor(network.getCustomTextBox().getBorderColor()), 20, 8);
                    }
                }
                borderClickType = "dashed_sharp";
                isTextBoxTypeSelected = true;
                // The dashed keys differ from the solid ones only in the dash pattern and in
                // isSolid being false.
                isSolid = false;
                selectedBorderType = "sharp";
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
                        gradientDrawable.setColor(Color.parseColor(network.getCustomTextBox().getFilledColor()));
                    }
                }
                try {
                    gradientDrawable.setStroke(5, Color.parseColor(borderColorCTB), 20, 8);
                } catch (Exception e) {
                    if (network != null && network.isCustomTextBox()) {
                        gradientDrawable.setStroke(5, Color.parseColor(network.getCustomTextBox().getBorderColor()), 20, 8);
                    }
                }
                borderClickType = "dashed_curve";
                isTextBoxTypeSelected = true;
                isSolid = false;
                selectedBorderType = "curve";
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
                        gradientDrawable.setColor(Color.parseColor(network.getCustomTextBox().getFilledColor()));
                    }
                }
                try {
                    gradientDrawable.setStroke(5, Color.parseColor(borderColorCTB), 20, 8);
                } catch (Exception e) {
                    if (network != null && network.isCustomTextBox()) {
                        gradientDrawable.setStroke(5, Color.parseColor(network.getCustomTextBox().getBorderColor()), 20, 8);
                    }
                }
                borderClickType = "dashed_rounded";
                isTextBoxTypeSelected = true;
                isSolid = false;
                selectedBorderType = "rounded";
                break;
        }
    }


    /**
     * Called after each cursor move so neither text field keeps focus while the picker is in use.
     */
    private void clearFocus() {
        etFileLabel.clearFocus();
        etCtbDesp.clearFocus();
    }

    //Colorpallete
    private void setColorPallette() {

        // Resets the picker to defaultColor and wires its touch listeners: the hue strip sets the
        // hue, the square sets saturation and value and applies the color, and a one-shot layout
        // listener places the cursors once sizes are known. It runs each time the editor opens and
        // replaces the previous listeners.
        if (currentColorHsv == null) {
            currentColorHsv = new float[3];
        }

        supportsAlpha = false;

        // With alpha off the color is forced opaque by OR-ing in the alpha byte, so yellow
        // 0xFFFFFF00 stays the same and alpha becomes 255.
        if (supportsAlpha)
            defaultColor = alpha | (defaultColor & 0x00ffffff);
        else
            defaultColor |= 0xff000000;

        // colorToHSV overwrites the whole array, so each opening restarts the picker at
        // defaultColor rather than at the last pick.
        Color.colorToHSV(defaultColor, currentColorHsv);
        alpha = Color.alpha(defaultColor);

        customViewAlphaOverlay.setVisibility(supportsAlpha ? View.VISIBLE : View.GONE);
        customViewAlphaCursor.setVisibility(supportsAlpha ? View.VISIBLE : View.GONE);

        // Initialize touch listeners
        customViewSatVal.setHue(getHue());

        // Maps touch height to hue, from 360 at the top to 0 at the bottom, and stores 360 as 0.
        // On a 300px strip, y = 75 gives 360 - 1.2 * 75 = 270. A touch below the strip is clamped
        // just under its height, which keeps the hue above 0. Changing the hue repaints the square
        // and moves the cursor; the preview color changes only on the next touch in the square.
        customViewHue.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if ((event.getAction() == MotionEvent.ACTION_MOVE) || (event.getAction() == MotionEvent.ACTION_DOWN) || (event.getAction() == MotionEvent.ACTION_UP) || (event.getAction() == MotionEvent.ACTION_SCROLL)) {
                    // Consume touch event
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if (currentColorHsv == null)
                        currentColorHsv = new float[3];
                    // Calculate the desired hue from touch position and update the required views
                    float y = event.getY();

                    if (y < 0.f)
                        y = 0.f;
                    if (y > customViewHue.getMeasuredHeight())
                        y = customViewHue.getMeasuredHeight() - 0.001f;
                    // A hue of 360 is mapped to 0

                    float hue = 360f - 360f / customViewHue.getMeasuredHeight() * y;
                    if (hue == 360f)
                        hue = 0f;
                    setHue(hue);

                    // Update view
                    customViewSatVal.setHue(getHue());
                    moveCursor();
                    return true;
                } else {
                    return false;
                }
            }
        });

        if (supportsAlpha) {
            customViewAlphaCheckered.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if ((event.getAction() == MotionEvent.ACTION_MOVE) || (event.getAction() == MotionEvent.ACTION_DOWN) || (event.getAction() == MotionEvent.ACTION_UP)) {
                        // Consume touch event
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        if (currentColorHsv == null)
                            currentColorHsv = new float[3];

                        // Calculate the desired alpha from touch position and update the required views
                        float y = event.getY();
                        if (y < 0.f)
                            y = 0.f;
                        if (y > customViewAlphaCheckered.getMeasuredHeight())
                            y = customViewAlphaCheckered.getMeasuredHeight() - 0.001f;
                        final int a = Math.round(255f - 255f / customViewAlphaCheckered.getMeasuredHeight() * y);

                        // Update view
                        setAlpha(a);
                        moveAlphaCursor();
                        getColor();
                        return true;
                    } else {
                        return false;
                    }
                }
            });
        }

        // Saturation runs from 0 to 1 across the width and value from 1 to 0 down the height, both
        // clamped to the square. On a 200x200 square a touch at (50, 150) gives saturation 0.25
        // and value 0.25. The color is applied through setColor on every move, not only on
        // release.
        customViewSatVal.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if ((event.getAction() == MotionEvent.ACTION_MOVE) || (event.getAction() == MotionEvent.ACTION_DOWN) || (event.getAction() == MotionEvent.ACTION_UP)) {
                    // Consume touch event
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if (currentColorHsv == null)
                        currentColorHsv = new float[3];
                    // Calculate the desired saturation and value from touch position and update the required views
                    float x = event.getX();
                    float y = event.getY();

                    if (x < 0f)
                        x = 0f;
                    if (x > customViewSatVal.getMeasuredWidth())
                        x = customViewSatVal.getMeasuredWidth();

                    if (y < 0f)
                        y = 0f;
                    if (y > customViewSatVal.getMeasuredHeight())
                        y = customViewSatVal.getMeasuredHeight();

                    setSat(1f / customViewSatVal.getMeasuredWidth() * x);
                    setVal(1f - 1f / customViewSatVal.getMeasuredHeight() * y);

                    // Update view
                    moveTarget();
                    moveTarget();
                    selectedColor = getColor();
                    // The mask keeps only RGB, and %06X pads to six digits, so pure blue
                    // 0xFF0000FF becomes #0000FF.
                    hexColor = String.format("#%06X", (0xFFFFFF & selectedColor));
                    setColor();
                    return true;
                } else {
                    return false;
                }
            }
        });

        // Cursor positions need measured sizes, which exist only after layout; the listener
        // removes itself after the first pass so later layouts do not move the cursors back.
        layoutColorPallette.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                moveCursor();
                if (supportsAlpha)
                    moveAlphaCursor();
                moveTarget();
                if (supportsAlpha) {
                    updateAlphaView();
                }
                layoutColorPallette.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
    }


    protected void moveCursor() {

        // On a 300px strip, hue 90 puts the cursor at y = 300 - 90 * 300 / 360 = 225. The cursor
        // is centred on that point, and the container padding is subtracted.
        float y = customViewHue.getMeasuredHeight() - (getHue() * customViewHue.getMeasuredHeight() / 360.f);

        // fix the cursor from not selecting the last selected(HUE 360) by finger moving out of the pallette
        if (y == customViewHue.getMeasuredHeight())
            y = 0.f;

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) customViewCursor.getLayoutParams();
        layoutParams.leftMargin = (int) (customViewHue.getLeft() - Math.floor(customViewCursor.getMeasuredWidth() / 2) - customViewContainer.getPaddingLeft());
        layoutParams.topMargin = (int) (customViewHue.getTop() + y - Math.floor(customViewCursor.getMeasuredHeight() / 2) - customViewContainer.getPaddingTop());
        customViewCursor.setLayoutParams(layoutParams);
        clearFocus();
    }

    /**
     * Move target to match the sat & val values.
     */
    protected void moveTarget() {
        // Inverse of the square's touch mapping: saturation 0.25 and value 0.25 on a 200px square
        // put the target's centre at (50, 150) from the square's corner.
        float x = getSat() * customViewSatVal.getMeasuredWidth();
        float y = (1.f - getVal()) * customViewSatVal.getMeasuredHeight();

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) customViewTarget.getLayoutParams();
        layoutParams.leftMargin = (int) (customViewSatVal.getLeft() + x - Math.floor(customViewTarget.getMeasuredWidth() / 2) - customViewContainer.getPaddingLeft());
        layoutParams.topMargin = (int) (customViewSatVal.getTop() + y - Math.floor(customViewTarget.getMeasuredHeight() / 2) - customViewContainer.getPaddingTop());
        customViewTarget.setLayoutParams(layoutParams);
        clearFocus();
    }

    /**
     * Move alpha cursor to match the alpha value.
     */
    protected void moveAlphaCursor() {
        // Alpha 255 sits at the top of the checkered strip and 0 at the bottom.
        final float y = customViewAlphaCheckered.getMeasuredHeight() - (getAlpha() * customViewAlphaCheckered.getMeasuredHeight()) / 255.f;

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) customViewAlphaCursor.getLayoutParams();
        layoutParams.leftMargin = (int) (customViewAlphaCheckered.getLeft() - Math.floor(customViewAlphaCursor.getMeasuredWidth() / 2) - customViewContainer.getPaddingLeft());
        layoutParams.topMargin = (int) (customViewAlphaCheckered.getTop() + y - Math.floor(customViewAlphaCursor.getMeasuredHeight() / 2) - customViewContainer.getPaddingTop());
        customViewAlphaCursor.setLayoutParams(layoutParams);
    }

    private void updateAlphaView() {
        // Paints the overlay as a top-to-bottom fade from the current color to fully transparent.
        final GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{Color.HSVToColor(currentColorHsv), 0x0});
        customViewAlphaOverlay.setBackgroundDrawable(gd);
    }


    private int getColor() {
        // Takes the RGB of the HSV color and puts the alpha field in the top byte; with alpha 255
        // and HSV (240, 1, 1) it returns 0xFF0000FF.
        return Color.HSVToColor(currentColorHsv) & 0x00ffffff | (alpha << 24);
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

    private void setAlpha(int alpha_) {
        alpha = alpha_;
    }

    private void setVal(float val) {
        currentColorHsv[2] = val;
    }


    /**
     * Applies hexColor to the part chosen by colorClickType and records it as a session pick. Fill
     * recolors the preview background, border redraws the stroke solid or dashed according to
     * borderClickType, and text recolors the title and description. Each case then calls
     * enableSaveButton.
     */
    private void setColor() {

        // Apply the picked color to the fill, the border or the text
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
                // With no style picked this session, the entry's stored style decides solid or
                // dashed, which needs the entry's custom text box to be set.
                if (borderClickType == null || borderClickType.isEmpty()) {
                    if (network != null ) {
                        borderClickType = network.getCustomTextBox().getBoxType() + "_" + network.getCustomTextBox().getBorderType();
                    }
                }

                // A key outside the six leaves the stroke as it was, and a null key throws at the
                // switch, which the empty catch absorbs.
                try {
                    switch (borderClickType) {
                        case "solid_sharp":
                            gradientDrawable.setStroke(5, Color.parseColor(hexColor));
                            break;
                        case "solid_curve":
                            gradientDrawable.setStroke(5, Color.parseColor(hexColor));
                            break;
                        case "solid_rounded":
                            gradientDrawable.setStroke(5, Color.parseColor(hexColor));
                            break;
                        case "dashed_sharp":
                            gradientDrawable.setStroke(5, Color.parseColor(hexColor), 20, 8);
                            break;
                        case "dashed_curve":
                            gradientDrawable.setStroke(5, Color.parseColor(hexColor), 20, 8);
                            break;
                        case "dashed_rounded":
                            gradientDrawable.setStroke(5, Color.parseColor(hexColor), 20, 8);
                            break;

                    }
                } catch (Exception e) {

                }

                // The border color is recorded even when the stroke was not redrawn.
                layoutPreview.setBackground(gradientDrawable);
                borderColorCTB = hexColor;
                isBorderColorApplied = true;
                enableSaveButton();
                break;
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
