/*
 * Shows a bottom-sheet dialog in which the user tints an icon's preview image, then saves the
 * result as a PNG and passes its path to a presenter. The preview can get a preset swatch, a
 * preset gradient, or a colour from an HSV picker with alpha; a swatch and a picker colour
 * together become a two-stop diagonal gradient. Click handling in onClick updates shared flags and
 * the picker state, and setColorToImage combines them into the preview's background, while
 * disableSaveButon resets all of it. Save first asks for storage permissions; only the granted
 * callback renders the preview view to a bitmap, writes it, and dismisses the dialog.
 * isOldVersion, set from the API level, decides which of two preview views every step reads and
 * writes.
 */
package com.allelor.sprouter.view.custom;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kishan.askpermission.AskPermission;
import com.kishan.askpermission.ErrorCallback;
import com.kishan.askpermission.PermissionCallback;
import com.kishan.askpermission.PermissionInterface;
import com.allelor.sprouter.R;
import com.allelor.sprouter.data.model.DefaultCustomLinkIcons;
import com.allelor.sprouter.utils.CircleTransform;
import com.allelor.sprouter.utils.FileUtils;
import com.allelor.sprouter.view.profile.networks.defaultIcon.DefaultIconPresenter;
import com.allelor.sprouter.view.profile.networks.fileUpload.defaultIcon.FileDefaultIconPresenter;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Only acts as a holder: the constructors inflate a separate layout into a Dialog and bind its
 * views to these fields. The dialog is shown during construction, so nothing needs to be called
 * afterwards for it to appear.
 */
public class CustomDefaultIconColorDialog extends FrameLayout implements View.OnClickListener , PermissionCallback, ErrorCallback {

    /**
     * Created and shown by getBottomDialog inside the constructor, so it is never null once
     * construction returns.
     */
    Dialog mBottomSheetDialog = null;
    /**
     * Request code passed to AskPermission and handed back to the permission callbacks, which
     * ignore it.
     */
    private static final int REQUEST_PERMISSIONS = 20;

    @BindView(R.id.itemCardView1) CardView cardView1;
    @BindView(R.id.itemCardView2) CardView cardView2;
    @BindView(R.id.itemCardView3) CardView cardView3;
    @BindView(R.id.itemCardView4) CardView cardView4;
    @BindView(R.id.itemCardView5) CardView cardView5;
    @BindView(R.id.itemCardView6) CardView cardView6;
    @BindView(R.id.itemCardView7) CardView cardView7;
    @BindView(R.id.itemCardView8) CardView cardView8;
    @BindView(R.id.itemCardView9) CardView cardView9;
    @BindView(R.id.itemCardView11) CardView cardView11;
    @BindView(R.id.itemCardView12) CardView cardView12;
    @BindView(R.id.itemCardView13) CardView cardView13;
    @BindView(R.id.itemCardView14) CardView cardView14;
    @BindView(R.id.itemCardView15) CardView cardView15;
    @BindView(R.id.itemCheckImageView1) AppCompatImageView ivTick1;
    @BindView(R.id.itemCheckImageView2) AppCompatImageView ivTick2;
    @BindView(R.id.itemCheckImageView3) AppCompatImageView ivTick3;
    @BindView(R.id.itemCheckImageView4) AppCompatImageView ivTick4;
    @BindView(R.id.itemCheckImageView5) AppCompatImageView ivTick5;
    @BindView(R.id.itemCheckImageView6) AppCompatImageView ivTick6;
    @BindView(R.id.itemCheckImageView7) AppCompatImageView ivTick7;
    @BindView(R.id.itemCheckImageView8) AppCompatImageView ivTick8;
    @BindView(R.id.itemCheckImageView9) AppCompatImageView ivTick9;
    @BindView(R.id.itemCheckImageView11) AppCompatImageView ivTick11;
    @BindView(R.id.itemCheckImageView12) AppCompatImageView ivTick12;
    @BindView(R.id.itemCheckImageView13) AppCompatImageView ivTick13;
    @BindView(R.id.itemCheckImageView14) AppCompatImageView ivTick14;
    @BindView(R.id.itemCheckImageView15) AppCompatImageView ivTick15;
    @BindView(R.id.iv_transparent) ImageView ivTransparent;
    @BindView(R.id.cardViewTransperant) CardView cardViewTransperant;
    @BindView(R.id.bt_save) Button btSave;
    @BindView(R.id.iv_reset_img) ImageView ivResetImg;
    @BindView(R.id.iv_transparent_old) ImageView ivTransparentOldVersion;
    @BindView(R.id.ln_row_main) LinearLayout LinearRowmain;
    @BindView(R.id.relativeLayout_pallet2) RelativeLayout relativeLayoutPallet2;

    @BindView(R.id.bt_pallet1) RadioButton rdButtonPallet1;
    @BindView(R.id.bt_pallet2) RadioButton rdButtonPallet2;
    @BindView(R.id.custom_viewHue) View customViewHue;
    @BindView(R.id.custom_viewSatBri) customSquare customViewSatVal;
    @BindView(R.id.custom_target) ImageView customViewTarget;
    @BindView(R.id.custom_oldColor) View viewOldColor;
    @BindView(R.id.custom_newColor) View customViewNewColor;
    @BindView(R.id.custom_overlay) View customViewAlphaOverlay;
    @BindView(R.id.custom_cursor) ImageView customViewCursor;
    @BindView(R.id.custom_alphaCheckered) ImageView customViewAlphaCheckered;
    @BindView(R.id.custom_alphaCursor) ImageView customViewAlphaCursor;
    @BindView(R.id.custom_viewContainer) ViewGroup customViewContainer;
    @BindView(R.id.relativeLayout_pallet) RelativeLayout relativeLayouPallett;
    /**
     * Picker state as [hue 0–360, saturation 0–1, value 0–1]. disableSaveButon sets it to null, so
     * setColorPallet2 and each touch listener recreate it before use.
     */
    float[] currentColorHsv = new float[3];
    /**
     * Set to true at the start of setColorPallet2, so the alpha slider is always shown and wired.
     */
    private boolean supportsAlpha;
    /**
     * Picker alpha in 0–255, combined with the HSV colour by getColor.
     */
    int alpha;

    /**
     * Colour stops of the swatch-plus-picker gradient, rebuilt by setColorToImage and cleared on
     * reset.
     */
    int[] selectedColors = null;
    /**
     * Seed colour for the picker; setColorPallet2 converts it to HSV every time it runs, so
     * opening palette 2 always starts from this colour with alpha 255.
     */
    int defaultColor = 0xffffff00;
    /**
     * The two applied flags record whether a swatch and a picker colour are in effect;
     * setColorToImage reads them to choose between a gradient, a single colour or no change.
     */
    boolean isPallet1ColorApplied = false, isPallet2ColorApplied = false, isOldVersion = false;
    /**
     * Only meaningful while the matching applied flag is true; a reset sets both to -1.
     */
    int selectedColorPallet1, selectedColorPallet2;
    /**
     * True while palette 2 is visible, so a reset can rebuild the picker that is on screen.
     */
    boolean isPallet2Highlighted = false;

    private Context mContext;
    private DefaultCustomLinkIcons defaultCustomLinkIcons;
    private DefaultIconPresenter defaultIconPresenter;
    /**
     * Chooses the presenter in saveCustomizedImage: "FILE_UPLOAD" or "CUSTOM_LINK"; any other
     * value means nothing is sent.
     */
    private String dialogType;
    Activity activity;
    private FileDefaultIconPresenter fileDefaultIconPresenter;
    private boolean isOnlyP2Selected;

    /**
     * Variant for the custom-link flow; fileDefaultIconPresenter stays null, so dialogType must be
     * "CUSTOM_LINK" for the saved path to reach this presenter.
     */
    public CustomDefaultIconColorDialog(Context context, DefaultIconPresenter presenter, DefaultCustomLinkIcons defaultCustomLinkIcons, String dialogType, Activity activity) {
        super(context);
        this.mContext = context;
        this.defaultCustomLinkIcons = defaultCustomLinkIcons;
        this.defaultIconPresenter = presenter;
        this.dialogType = dialogType;
        this.activity = activity;
        init();
    }

    /**
     * Variant for the file-upload flow; defaultIconPresenter stays null, so dialogType must be
     * "FILE_UPLOAD" here.
     */
    public CustomDefaultIconColorDialog(Context context, FileDefaultIconPresenter fileDefaultIconPresenter, DefaultCustomLinkIcons defaultCustomLinkIcons, String dialogType, Activity activity) {
        super(context);
        this.mContext = context;
        this.defaultCustomLinkIcons = defaultCustomLinkIcons;
        this.fileDefaultIconPresenter = fileDefaultIconPresenter;
        this.dialogType = dialogType;
        this.activity = activity;
        init();
    }

    public void init() {
        getBottomDialog();
    }

    /**
     * Builds and shows the dialog, selects the preview view for the API level, puts the controls
     * into their reset state and wires every clickable view to onClick.
     */
    private void getBottomDialog() {
        View view = View.inflate(getContext(), R.layout.bottomsheet_default_custom_font, null);
        // Binds the annotated fields from the inflated view rather than from this FrameLayout, so
        // every @BindView id must exist in that layout.
        ButterKnife.bind( this,view);
        /*bottom dialog code*/
        mBottomSheetDialog = new Dialog(getContext(), R.style.AppBottomSheetDialogTheme);
        mBottomSheetDialog.setContentView(view);
        mBottomSheetDialog.setCancelable(true);
        // The window spans the full width and sits at the bottom, which makes the plain Dialog
        // behave like a bottom sheet.
        mBottomSheetDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mBottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);
        mBottomSheetDialog.show();
        // Both preview containers are hidden first so that exactly one is made visible by the
        // version check below.
        ivTransparentOldVersion.setVisibility(GONE);
        cardViewTransperant.setVisibility(GONE);

        // API 27 and lower use the standalone image view; newer versions use the image inside the
        // card. isOldVersion stores the choice for every later background change and for the save
        // step.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
            isOldVersion = true;
            ivTransparentOldVersion.setVisibility(VISIBLE);

            // The icon is drawn as a circle over the view's background, so the chosen colour or
            // gradient shows around and through it.
            if (defaultCustomLinkIcons.getTransparent_url() != null) {
                Picasso.get().load(defaultCustomLinkIcons.getTransparent_url()).transform(new CircleTransform()).into(ivTransparentOldVersion);
            }
        } else {
            isOldVersion = false;
            cardViewTransperant.setVisibility(VISIBLE);
            ivTransparent.setBackgroundColor(mContext.getResources().getColor(R.color.grey_custom_tiles));

            if (defaultCustomLinkIcons.getTransparent_url() != null) {
                Picasso.get().load(defaultCustomLinkIcons.getTransparent_url()).transform(new CircleTransform()).into(ivTransparent);
            }
        }

        // Starts with save disabled and a neutral grey preview; this call repeats the version
        // selection above and resets all colour state.
        disableSaveButon();

        // All these views share the one onClick handler, which dispatches on view id.
        cardView1.setOnClickListener(this);
        cardView2.setOnClickListener(this);
        cardView3.setOnClickListener(this);
        cardView4.setOnClickListener(this);
        cardView5.setOnClickListener(this);
        cardView6.setOnClickListener(this);
        cardView7.setOnClickListener(this);
        cardView8.setOnClickListener(this);
        cardView9.setOnClickListener(this);
        cardView11.setOnClickListener(this);
        cardView12.setOnClickListener(this);
        cardView13.setOnClickListener(this);
        cardView14.setOnClickListener(this);
        cardView15.setOnClickListener(this);
        rdButtonPallet1.setOnClickListener(this);
        rdButtonPallet2.setOnClickListener(this);
        btSave.setOnClickListener(this);
        ivResetImg.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Preset swatches set the palette 1 colour; gradient tiles replace the whole background;
        // the palette buttons switch panels; save starts the permission request.
        switch (v.getId()) {
            case R.id.itemCardView1:
                // The colour set here is immediately overridden by setColorToImage, which becomes
                // a gradient if a picker colour is already applied; for example, a swatch after a
                // picker colour gives a diagonal gradient from the swatch to the picker colour.
                setColor(mContext.getResources().getColor(R.color.color_1_lime));
                setTickMark(R.id.itemCheckImageView1);
                isPallet1ColorApplied = true;
                enableSaveButon();
                selectedColorPallet1 = ContextCompat.getColor(mContext, R.color.color_1_lime);
                // Must follow the flag and colour assignments above, since setColorToImage reads
                // them to build the background.
                setColorToImage();
                break;
            case R.id.itemCardView2:
                setColor(mContext.getResources().getColor(R.color.color2_magento));
                setTickMark(R.id.itemCheckImageView2);
                isPallet1ColorApplied = true;
                enableSaveButon();
                selectedColorPallet1 = ContextCompat.getColor(mContext, R.color.color2_magento);
                setColorToImage();
                break;
            case R.id.itemCardView3:
                setColor(mContext.getResources().getColor(R.color.color3_ultra));
                setTickMark(R.id.itemCheckImageView3);
                isPallet1ColorApplied = true;
                enableSaveButon();
                selectedColorPallet1 = ContextCompat.getColor(mContext, R.color.color3_ultra);
                setColorToImage();
                break;
            case R.id.itemCardView4:
                setColor(mContext.getResources().getColor(R.color.color4_eggplant));
                setTickMark(R.id.itemCheckImageView4);
                isPallet1ColorApplied = true;
                enableSaveButon();
                selectedColorPallet1 = ContextCompat.getColor(mContext, R.color.color4_eggplant);
                setColorToImage();
                break;
            case R.id.itemCardView5:
                setColor(mContext.getResources().getColor(R.color.color5_candy));
                setTickMark(R.id.itemCheckImageView5);
                isPallet1ColorApplied = true;
                enableSaveButon();
                selectedColorPallet1 = ContextCompat.getColor(mContext, R.color.color5_candy);
                setColorToImage();
                break;
            case R.id.itemCardView6:
                setColor(mContext.getResources().getColor(R.color.color6_midnight));
                setTickMark(R.id.itemCheckImageView6);
                isPallet1ColorApplied = true;
                enableSaveButon();
                selectedColorPallet1 = ContextCompat.getColor(mContext, R.color.color6_midnight);
                setColorToImage();
                break;
            case R.id.itemCardView7:
                setColor(mContext.getResources().getColor(R.color.color7_azure));
                setTickMark(R.id.itemCheckImageView7);
                isPallet1ColorApplied = true;
                enableSaveButon();
                selectedColorPallet1 = ContextCompat.getColor(mContext, R.color.color7_azure);
                setColorToImage();
                break;
            case R.id.itemCardView8:
                setColor(mContext.getResources().getColor(R.color.color8_pink));
                setTickMark(R.id.itemCheckImageView8);
                isPallet1ColorApplied = true;
                enableSaveButon();
                selectedColorPallet1 = ContextCompat.getColor(mContext, R.color.color8_pink);
                setColorToImage();
                break;
            case R.id.itemCardView9:
                setColor(mContext.getResources().getColor(R.color.color10_lagoon));
                setTickMark(R.id.itemCheckImageView9);
                isPallet1ColorApplied = true;
                enableSaveButon();
                selectedColorPallet1 = ContextCompat.getColor(mContext, R.color.color10_lagoon);
                setColorToImage();
                break;
            // disableSaveButon clears both palette choices, the picker and the preview first, then
            // setGradientColor paints the gradient and enables save again, so a gradient never
            // mixes with a swatch or picker colour.
            case R.id.itemCardView11:
                disableSaveButon();
                setGradientColor(v.getId());
                setTickMark(R.id.itemCheckImageView11);
                break;
            case R.id.itemCardView12:
                disableSaveButon();
                setGradientColor(v.getId());
                setTickMark(R.id.itemCheckImageView12);
                break;
            case R.id.itemCardView13:
                disableSaveButon();
                setGradientColor(v.getId());
                setTickMark(R.id.itemCheckImageView13);
                break;
            case R.id.itemCardView14:
                disableSaveButon();
                setGradientColor(v.getId());
                setTickMark(R.id.itemCheckImageView14);
                break;
            // Unlike the other gradient tiles, no reset runs here; setGradientColor still clears
            // both palette flags before painting.
            case R.id.itemCardView15:
                setGradientColor(v.getId());
                setTickMark(R.id.itemCheckImageView15);
                break;
            // Reset clears every selection and returns the preview to grey with its icon reloaded.
            case R.id.iv_reset_img:
                disableSaveButon();
                break;
            // Shows the swatch row and the preview again; picker state is kept until the next
            // reset or palette 2 click.
            case R.id.bt_pallet1:
                if (isOldVersion) {
                    ivTransparentOldVersion.setVisibility(VISIBLE);
                } else {
                    cardViewTransperant.setVisibility(VISIBLE);
                }
                LinearRowmain.setVisibility(VISIBLE);
                relativeLayoutPallet2.setVisibility(GONE);
                isPallet2Highlighted = false;
                break;
            // Switching to palette 2 rebuilds the picker from defaultColor each time, so a hue or
            // alpha moved earlier does not carry over.
            case R.id.bt_pallet2:
                LinearRowmain.setVisibility(GONE);
                relativeLayoutPallet2.setVisibility(VISIBLE);
                isPallet2Highlighted = true;
                setColorPallet2();
                break;
            // Saving happens only in onPermissionsGranted; this branch only starts the request
            // through the activity passed to the constructor.
            case R.id.bt_save:

                // Android 10 and later also request ACCESS_MEDIA_LOCATION; both lists include
                // storage and camera permissions.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    new AskPermission.Builder(activity).setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.ACCESS_MEDIA_LOCATION, Manifest.permission.CAMERA)
                            .setCallback(this).setErrorCallback(this).request(REQUEST_PERMISSIONS);
                } else {
                    new AskPermission.Builder(activity)
                            .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA)
                            .setCallback(this).setErrorCallback(this).request(REQUEST_PERMISSIONS);
                }

                break;
        }
    }

    /**
     * Paints one of the preset two- or three-stop gradients running from top-left to bottom-right
     * onto the active preview view; an id not matched leaves the background unchanged.
     */
    private void setGradientColor(int id) {
        // Clearing both flags means a later swatch or picker colour starts from a single colour
        // rather than mixing with this gradient.
        isPallet1ColorApplied = false;
        isPallet2ColorApplied = false;
        final GradientDrawable drawable;
        switch (id) {
            case R.id.itemCardView11:
                enableSaveButon();
                drawable = new GradientDrawable(
                        GradientDrawable.Orientation.TL_BR,
                        new int[]{0XFF2784F1, 0XFFF00DDE});
                // A zero radius keeps square corners; the circular look comes from the icon
                // transform, not the background.
                drawable.setCornerRadius(0f);

                if (isOldVersion) {
                    ivTransparentOldVersion.setBackground(drawable);
                } else {
                    ivTransparent.setBackground(drawable);
                }
                break;
            case R.id.itemCardView12:
                enableSaveButon();
                drawable = new GradientDrawable(
                        GradientDrawable.Orientation.TL_BR,
                        new int[]{0XFFF00DDE, 0XFFE712DF, 0XFF2784F1});
                drawable.setCornerRadius(0f);

                if (isOldVersion) {
                    ivTransparentOldVersion.setBackground(drawable);
                } else {
                    ivTransparent.setBackground(drawable);
                }
                break;
            case R.id.itemCardView13:
                enableSaveButon();
                drawable = new GradientDrawable(
                        GradientDrawable.Orientation.TL_BR,
                        new int[]{0XFFFF80FF, 0XFF2784F1});
                drawable.setCornerRadius(0f);

                if (isOldVersion) {
                    ivTransparentOldVersion.setBackground(drawable);
                } else {
                    ivTransparent.setBackground(drawable);
                }
                break;
            case R.id.itemCardView14:
                enableSaveButon();
                drawable = new GradientDrawable(
                        GradientDrawable.Orientation.TL_BR,
                        new int[]{0XFF2784F1, 0XFFCFE830});
                drawable.setCornerRadius(0f);

                if (isOldVersion) {
                    ivTransparentOldVersion.setBackground(drawable);
                } else {
                    ivTransparent.setBackground(drawable);
                }
                break;
            case R.id.itemCardView15:
                enableSaveButon();
                drawable = new GradientDrawable(
                        GradientDrawable.Orientation.TL_BR,
                        new int[]{0XFF2B3B7D, 0XFF2784F1});
                drawable.setCornerRadius(0f);

                if (isOldVersion) {
                    ivTransparentOldVersion.setBackground(drawable);
                } else {
                    ivTransparent.setBackground(drawable);
                }
                break;
        }
    }

    /**
     * Renders the active preview view, including background and icon, into a PNG named after the
     * icon's id, then sends its absolute path to the presenter chosen by dialogType. Any exception
     * while writing returns early without notifying a presenter.
     */
    private void saveCustomizedImage(DefaultCustomLinkIcons icons) {
        Bitmap b;
        if (isOldVersion) {
            // The bitmap takes the view's current size, so the view must already be laid out with
            // non-zero width and height; Bitmap.createBitmap rejects zero dimensions.
            b = Bitmap.createBitmap(ivTransparentOldVersion.getWidth(), ivTransparentOldVersion.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(b);
            // Re-applies the view's own bounds before drawing, so draw() paints into the bitmap at
            // the view's laid-out size starting from the bitmap's origin.
            ivTransparentOldVersion.layout(ivTransparentOldVersion.getLeft(), ivTransparentOldVersion.getTop(), ivTransparentOldVersion.getRight(), ivTransparentOldVersion.getBottom());
            ivTransparentOldVersion.draw(c);
        } else {
            b = Bitmap.createBitmap(ivTransparent.getWidth(), ivTransparent.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(b);
            ivTransparent.layout(ivTransparent.getLeft(), ivTransparent.getTop(), ivTransparent.getRight(), ivTransparent.getBottom());
            ivTransparent.draw(c);
        }

        // Stays null if writing fails, but each failure path returns before it is read.
        File fileNew = null;
        // Android 10 and later store the file through MediaStore; older versions write directly
        // into a folder on external storage.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, icons.getId() + ".png");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "custom");
            // The image is inserted through MediaStore as Pictures/custom/<id>.png. If any step in
            // the try block throws, nothing is sent to the presenter.
            OutputStream outStream = null;
            try {
                // The returned Uri identifies the new MediaStore row, and the stream opened from
                // it receives the PNG bytes.
                Uri uri = mContext.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                outStream = mContext.getContentResolver().openOutputStream(uri);
                b.compress(Bitmap.CompressFormat.PNG, 100, outStream);
                // The file path given to the presenter comes from this helper's conversion of the
                // Uri, not from the Uri itself.
                String file_path = FileUtils.getRealPathFromURI11(mContext, uri);
                fileNew = new File(file_path);

                outStream.flush();
                outStream.close();
            } catch (Exception e) {
                e.printStackTrace();
                return;
            } finally {
                if (outStream != null) {
                    try {
                        outStream.close();
                    } catch (Exception ignored) {
                    }
                }
            }
        } else {
            // Writes to SprouterApp/custom under the external storage root; mkdirs creates missing
            // folders and its result is not checked.
            File sdCardDirectory = Environment.getExternalStorageDirectory();
            File image = new File(sdCardDirectory.getAbsolutePath() + "/SprouterApp/custom/");
            image.mkdirs();
            // The file name is the id formatted as a decimal integer, for example id 42 gives
            // 42.png, so saving the same icon again overwrites the earlier file.
            String fileName = String.format("%d.png", icons.getId());
            fileNew = new File(image, fileName);
            try {
                FileOutputStream out = new FileOutputStream(fileNew);
                b.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
                out.close();
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }

        // Only the presenter matching dialogType is called, which is also the only one the
        // constructor set.
        if ("FILE_UPLOAD".equals(dialogType)) {
            fileDefaultIconPresenter.sendCustomisedPath(fileNew.getAbsolutePath(), icons);
        } else if ("CUSTOM_LINK".equals(dialogType)) {
            defaultIconPresenter.sendCustomisedPath(fileNew.getAbsolutePath(), icons);
        }
    }

    /**
     * Hides every tick, then shows the one whose id matches; an unmatched id leaves all ticks
     * hidden.
     */
    private void setTickMark(int id) {
        hideTickAllTickMark();
        switch (id) {
            case R.id.itemCheckImageView1:
                ivTick1.setVisibility(View.VISIBLE);
                break;
            case R.id.itemCheckImageView11:
                ivTick11.setVisibility(View.VISIBLE);
                break;
            case R.id.itemCheckImageView12:
                ivTick12.setVisibility(View.VISIBLE);
                break;
            case R.id.itemCheckImageView13:
                ivTick13.setVisibility(View.VISIBLE);
                break;
            case R.id.itemCheckImageView14:
                ivTick14.setVisibility(View.VISIBLE);
                break;
            case R.id.itemCheckImageView15:
                ivTick15.setVisibility(View.VISIBLE);
                break;
            case R.id.itemCheckImageView2:
                ivTick2.setVisibility(View.VISIBLE);
                break;
            case R.id.itemCheckImageView3:
                ivTick3.setVisibility(View.VISIBLE);
                break;
            case R.id.itemCheckImageView4:
                ivTick4.setVisibility(View.VISIBLE);
                break;
            case R.id.itemCheckImageView5:
                ivTick5.setVisibility(View.VISIBLE);
                break;
            case R.id.itemCheckImageView6:
                ivTick6.setVisibility(View.VISIBLE);
                break;
            case R.id.itemCheckImageView7:
                ivTick7.setVisibility(View.VISIBLE);
                break;
            case R.id.itemCheckImageView8:
                ivTick8.setVisibility(View.VISIBLE);
                break;
            case R.id.itemCheckImageView9:
                ivTick9.setVisibility(View.VISIBLE);
                break;
        }

    }

    private void hideTickAllTickMark() {
        ivTick1.setVisibility(View.GONE);
        ivTick2.setVisibility(View.GONE);
        ivTick3.setVisibility(View.GONE);
        ivTick4.setVisibility(View.GONE);
        ivTick5.setVisibility(View.GONE);
        ivTick6.setVisibility(View.GONE);
        ivTick7.setVisibility(View.GONE);
        ivTick8.setVisibility(View.GONE);
        ivTick9.setVisibility(View.GONE);
        ivTick11.setVisibility(View.GONE);
        ivTick12.setVisibility(View.GONE);
        ivTick13.setVisibility(View.GONE);
        ivTick14.setVisibility(View.GONE);
        ivTick15.setVisibility(View.GONE);
    }

    /**
     * Applies a flat colour to whichever preview view isOldVersion selects.
     */
    private void setColor(int color) {
        if (isOldVersion) {
            ivTransparentOldVersion.setBackgroundColor(color);
        } else {
            ivTransparent.setBackgroundColor(color);
        }
    }

    /**
     * Sets up the HSV picker: seeds the state from defaultColor, attaches touch listeners to the
     * hue strip, alpha strip and saturation/value square, and positions the cursors after the next
     * layout pass. Each call replaces the listeners and adds a new one-time layout listener.
     */
    private void setColorPallet2() {
        // disableSaveButon sets the array to null, so it is recreated before colorToHSV writes
        // into it.
        if (currentColorHsv == null) {
            currentColorHsv = new float[3];
        }
        supportsAlpha = true;

        // We need to strip alpha if using without it
        if (!supportsAlpha) defaultColor = 0xFF000000 | defaultColor;

        // Convert the default color to hsv
        Color.colorToHSV(defaultColor, currentColorHsv);

        // Reset alpha
        alpha = Color.alpha(defaultColor);

        // Toggle alpha
        customViewAlphaOverlay.setVisibility(supportsAlpha ? VISIBLE : GONE);
        customViewAlphaCursor.setVisibility(supportsAlpha ? VISIBLE : GONE);

        // The square is redrawn for the current hue; its horizontal axis is saturation and its
        // vertical axis is value.
        customViewSatVal.setHue(getHue());
        // Maps a vertical touch on the hue strip to a hue, with the top at 0 and hue decreasing
        // from 360 towards the bottom.
        customViewHue.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {


                // Only down, move and up are handled; other actions, such as cancel, return false
                // and leave the colour unchanged.
                if (!(event.getAction() == MotionEvent.ACTION_MOVE ||
                        event.getAction() == MotionEvent.ACTION_DOWN ||
                        event.getAction() == MotionEvent.ACTION_UP)) {
                    return false;
                }

                // The reset in disableSaveButon can null the array while these listeners stay
                // attached, so each one recreates it.
                if (currentColorHsv == null) {
                    currentColorHsv = new float[3];
                }

                // Touches dragged outside the strip are clamped to its height; below the bottom
                // the value is set just under the height so the hue stays just above 0 rather than
                // wrapping.
                float y = event.getY();
                if (y < 0.f)
                    y = 0.f;
                if (y > customViewHue.getMeasuredHeight() ) {

                    y = customViewHue.getMeasuredHeight() - 0.001f;  // to avoid looping from end to start.
                }
                // Example with height 300: y 150 gives 360 − 1.2 × 150 = 180; y 0 gives 360, which
                // the next line turns into 0.
                float hue = 360f - 360f / customViewHue.getMeasuredHeight() * y;
                if (hue == 360f) hue = 0f;

                setHue(hue);

                // update view
                customViewSatVal.setHue(getHue());

                // Hue changes only move the cursor and recolour the square; the preview background
                // is updated only from the saturation/value square.
                moveCursor();

                return true;
            }

        });

        if (supportsAlpha) {
            // Maps a vertical touch to alpha, 255 at the top and 0 at the bottom, matching the
            // overlay drawn by updateAlphaView.
            customViewAlphaCheckered.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (!(event.getAction() == MotionEvent.ACTION_MOVE ||
                            event.getAction() == MotionEvent.ACTION_DOWN ||
                            event.getAction() == MotionEvent.ACTION_UP)) {
                        return false;
                    }

                    if (currentColorHsv == null) {
                        currentColorHsv = new float[3];
                    }

                    float y = event.getY();
                    if (y < 0.f)
                        y = 0.f;
                    if (y > customViewAlphaCheckered.getMeasuredHeight() ){
                        y = customViewAlphaCheckered.getMeasuredHeight() - 0.001f;  // to avoid looping from end to start.
                    }
                    // Example with height 200: y 100 gives round(255 − 1.275 × 100) = round(127.5)
                    // = 128; y 0 gives 255.
                    int alpha = Math.round(255f - 255f / customViewAlphaCheckered.getMeasuredHeight() * (y));
                    setAlpha(alpha);

                    // getColor's result is not used here, so an alpha change does not update the
                    // preview until the square is touched again.
                    moveAlphaCursor();
                    getColor();
                    return true;
                }
            });
        }

        // Each touch on the square sets saturation from x and value from y, then applies the
        // combined colour to the preview as the palette 2 choice.
        customViewSatVal.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (!(event.getAction() == MotionEvent.ACTION_MOVE ||
                        event.getAction() == MotionEvent.ACTION_DOWN ||
                        event.getAction() == MotionEvent.ACTION_UP)) {
                    return false;
                }

                if (currentColorHsv == null) {
                    currentColorHsv = new float[3];
                }

                float x = event.getX();
                float y = event.getY();

                // Both coordinates are clamped to the square, so saturation and value stay within
                // 0–1.
                if (x < 0.f)
                    x = 0.f;
                if (x > customViewSatVal.getMeasuredWidth())
                    x = customViewSatVal.getMeasuredWidth();
                if (y < 0.f)
                    y = 0.f;
                if (y > customViewSatVal.getMeasuredHeight())
                    y = customViewSatVal.getMeasuredHeight();

                // Example with a 400 by 400 square: x 100 gives saturation 0.25 and y 100 gives
                // value 1 − 0.25 = 0.75.
                setSat(1f / customViewSatVal.getMeasuredWidth() * x);
                setVal(1f - 1f / customViewSatVal.getMeasuredHeight() * y);

                moveTarget();
                moveTarget();
                // update view
                customViewNewColor.setBackgroundColor(getColor());
                // Marking palette 2 as applied before setColorToImage lets it combine with an
                // already chosen swatch into a gradient.
                isPallet2ColorApplied = true;
                selectedColorPallet2 = getColor();
                setColorToImage();

                return true;
            }
        });

        // Cursor positions depend on measured sizes and offsets, which are zero before layout, so
        // positioning waits for the first layout pass and the listener then removes itself to run
        // only once.
        customViewContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                moveCursor();
                if (supportsAlpha)
                    moveAlphaCursor();
                moveTarget();
                if (supportsAlpha) {
                    updateAlphaView();
                }
                customViewContainer.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
    }

    /**
     * Enables save and swaps the save background and reset icon to their active look.
     */
    private void enableSaveButon() {
        btSave.setEnabled(true);
        btSave.setBackground(mContext.getResources().getDrawable(R.drawable.backgroud_lime_filled));
        ivResetImg.setImageResource(R.drawable.ic_reset);
    }

    /**
     * Full reset: disables save, greys the preview, clears every colour choice and picker state,
     * reselects the preview view for the API level and reloads its icon. When palette 2 is on
     * screen, the picker is rebuilt because its state has just been cleared.
     */
    private void disableSaveButon() {
        btSave.setEnabled(false);
        btSave.setBackground(mContext.getResources().getDrawable(R.drawable.background_grey));
        ivResetImg.setImageResource(R.drawable.ic_reset_default);
        if (isOldVersion) {
            ivTransparentOldVersion.setBackgroundColor(mContext.getResources().getColor(R.color.grey_custom_tiles));
        } else {
            ivTransparent.setBackgroundColor(mContext.getResources().getColor(R.color.grey_custom_tiles));
        }
        // Clearing these fields is what makes setColorPallet2 and the touch listeners recreate the
        // HSV array and start again from defaultColor.
        selectedColors = null;
        currentColorHsv = null;
        defaultColor = 0xffffff00;
        isPallet1ColorApplied = false;
        isPallet2ColorApplied = false;
        // -1 is only a marker; the colour is read only while its applied flag is true.
        selectedColorPallet1 = -1;
        selectedColorPallet2 = -1;
        cardViewTransperant.setVisibility(GONE);
        ivTransparentOldVersion.setVisibility(GONE);

        // Same API 27 split as in getBottomDialog, repeated so the visible preview and its icon
        // are restored after the hiding above.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
            isOldVersion = true;
            ivTransparentOldVersion.setVisibility(VISIBLE);
            ivTransparentOldVersion.setBackgroundColor(mContext.getResources().getColor(R.color.grey_custom_tiles));

            if (defaultCustomLinkIcons.getTransparent_url() != null) {
                Picasso.get().load(defaultCustomLinkIcons.getTransparent_url()).transform(new CircleTransform()).into(ivTransparentOldVersion);
            }
        } else {
            isOldVersion = false;
            cardViewTransperant.setVisibility(VISIBLE);
            ivTransparent.setBackgroundColor(mContext.getResources().getColor(R.color.grey_custom_tiles));

            if (defaultCustomLinkIcons.getTransparent_url() != null) {
                Picasso.get().load(defaultCustomLinkIcons.getTransparent_url()).transform(new CircleTransform()).into(ivTransparent);
            }
        }
        // Ticks are cleared after the preview is reset so no tile looks selected.
        hideTickAllTickMark();
        if (isPallet2Highlighted)
            setColorPallet2();
    }

    private boolean isCustomized() {
        return true;
    }

    /**
     * Places the hue cursor on the strip: y = height − hue × height / 360, so with height 300, hue
     * 180 sits at 150 and hue 0 gives 300, which is moved to the top.
     */
    protected void moveCursor() {
        float y = customViewHue.getMeasuredHeight() - (getHue() * customViewHue.getMeasuredHeight() / 360.f);
        if (y == customViewHue.getMeasuredHeight())
            y = 0.f;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) customViewCursor.getLayoutParams();
        // Margins are measured relative to the container's padding and subtract half the cursor
        // size, so the cursor's centre lands on the strip position.
        layoutParams.leftMargin = (int) (customViewHue.getLeft() - Math.floor(customViewCursor.getMeasuredWidth() / 2) - customViewContainer.getPaddingLeft());
        layoutParams.topMargin = (int) (customViewHue.getTop() + y - Math.floor(customViewCursor.getMeasuredHeight() / 2) - customViewContainer.getPaddingTop());
        customViewCursor.setLayoutParams(layoutParams);
    }
    /**
     * Places the target in the square at x = saturation × width and y = (1 − value) × height, so
     * full value is at the top edge.
     */
    protected void moveTarget() {
        float x = getSat() * customViewSatVal.getMeasuredWidth();
        float y = (- getVal() + 1) * customViewSatVal.getMeasuredHeight();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) customViewTarget.getLayoutParams();
        layoutParams.leftMargin = (int) (customViewSatVal.getLeft() + x - Math.floor(customViewTarget.getMeasuredWidth() / 2) - customViewContainer.getPaddingLeft());
        layoutParams.topMargin = (int) (customViewSatVal.getTop() + y - Math.floor(customViewTarget.getMeasuredHeight() / 2) - customViewContainer.getPaddingTop());
        customViewTarget.setLayoutParams(layoutParams);
    }
    /**
     * Places the alpha cursor so 255 sits at the top and 0 at the bottom; with height 200, alpha
     * 128 gives y ≈ 99.6.
     */
    protected void moveAlphaCursor() {
        final float y = customViewAlphaCheckered.getMeasuredHeight() - (getAlpha() * customViewAlphaCheckered.getMeasuredHeight() / 255.f);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) customViewAlphaCursor.getLayoutParams();
        layoutParams.leftMargin = (int) (customViewAlphaCheckered.getLeft() - Math.floor(customViewAlphaCursor.getMeasuredWidth() / 2) - customViewContainer.getPaddingLeft());
        layoutParams.topMargin = (int) (customViewAlphaCheckered.getTop() + y - Math.floor(customViewAlphaCursor.getMeasuredHeight() / 2) - customViewContainer.getPaddingTop());
        customViewAlphaCursor.setLayoutParams(layoutParams);
    }
    /**
     * Combines the HSV colour with the picker alpha: HSVToColor always yields an opaque colour,
     * its alpha byte is masked off, and alpha << 24 is put in its place. Example: hue 0,
     * saturation 1, value 1 with alpha 128 gives 0x80FF0000.
     */
    private int getColor() {

        return Color.HSVToColor(currentColorHsv) & 0x00ffffff | alpha << 24;
    }

    public float getHue() {

        return currentColorHsv[0];
    }

    /**
     * Overrides View.getAlpha, so for this view it returns the picker's 0–255 alpha rather than a
     * 0–1 opacity.
     */
    @Override
    public float getAlpha() {

        return alpha;
    }

    private float getSat() {

        return currentColorHsv[1];
    }

    private float getVal() {

        return currentColorHsv[2];
    }

    /**
     * These setters write straight into currentColorHsv, so callers must ensure it is non-null
     * first, as the touch listeners do.
     */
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
     * Draws the alpha strip's overlay as the opaque current colour at the top fading to fully
     * transparent at the bottom, the same direction in which the alpha touch handler maps the
     * strip.
     */
    private void updateAlphaView() {

        final GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[] {Color.HSVToColor(currentColorHsv), 0x0});
        customViewAlphaOverlay.setBackgroundDrawable(gradient);
    }

    /**
     * Sets the preview background from the two palette choices: both applied give a top-left to
     * bottom-right gradient from the swatch to the picker colour, one applied gives that colour
     * alone, and none leaves the background as it is.
     */
    private void setColorToImage() {
        // Cleared first so selectedColors holds stops only when the gradient branch runs.
        selectedColors = null;
        enableSaveButon();
        GradientDrawable drawable;
        if (isPallet1ColorApplied && isPallet2ColorApplied){
            selectedColors = new int[2];
            selectedColors[0] = selectedColorPallet1;
            selectedColors[1] = selectedColorPallet2;

            drawable = new GradientDrawable(
                    GradientDrawable.Orientation.TL_BR, selectedColors);
            drawable.setCornerRadius(0f);

            if (isOldVersion) {
                ivTransparentOldVersion.setBackground(drawable);
            } else {
                ivTransparent.setBackground(drawable);
            }
        } else if(isPallet1ColorApplied){
            if (isOldVersion) {
                ivTransparentOldVersion.setBackgroundColor(selectedColorPallet1);
            } else {
                ivTransparent.setBackgroundColor(selectedColorPallet1);
            }
        } else if(isPallet2ColorApplied){
            if (isOldVersion) {
                ivTransparentOldVersion.setBackgroundColor(selectedColorPallet2);
            } else {
                ivTransparent.setBackgroundColor(selectedColorPallet2);
            }
            ivTick11.setVisibility(GONE);
            ivTick12.setVisibility(GONE);
            ivTick13.setVisibility(GONE);
            ivTick14.setVisibility(GONE);
            ivTick15.setVisibility(GONE);
        }
    }

    /**
     * Called by AskPermission when a rationale is needed; OK hands control back so the request
     * continues, and Cancel only closes the alert.
     */
    @Override
    public void onShowRationalDialog(final PermissionInterface permissionInterface, int requestCode) {
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.MyAlertDialogStyle));
        builder.setMessage("Need permission to upload photo.");
        builder.setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                permissionInterface.onDialogShown();
            }
        });
        builder.setNegativeButton(R.string.dialog_cancel, null);
        builder.show();
    }

    /**
     * Called when the permissions must be granted from system settings; OK hands control back to
     * the library to continue from there.
     */
    @Override
    public void onShowSettings(final PermissionInterface permissionInterface, int requestCode) {
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.MyAlertDialogStyle));
        builder.setMessage("Need permission to upload photo, Open setting screen?");
        builder.setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                permissionInterface.onSettingsShown();
            }
        });
        builder.setNegativeButton(R.string.dialog_cancel, null);
        builder.show();
    }

    /**
     * The image is saved before the dialog is dismissed, so the preview view is still laid out
     * when it is rendered.
     */
    @Override
    public void onPermissionsGranted(int requestCode) {
        saveCustomizedImage(defaultCustomLinkIcons);
        mBottomSheetDialog.dismiss();
    }

    @Override
    public void onPermissionsDenied(int requestCode) {

    }


    /**
     * Dismisses only when the dialog is still showing, so it can be called after the save has
     * already dismissed it.
     */
    public void disMissDailog(){
        if (mBottomSheetDialog.isShowing()){
            mBottomSheetDialog.dismiss();
        }
    }
}
