/*
 * Builds a screen in code that shows a profile's name, @username and QR code, plus one action
 * button. onCreate chooses the user; onCreateView creates the views, reading the title and button
 * text from overridable hooks; onViewCreated fills them and wires the button. Each tap draws a
 * card from the code and hands it to onQrAction, which subclasses replace. The user field and the
 * view fields are shared state: onCreateView must have run before onViewCreated uses them, and
 * every helper that reads user.getUsername() runs only after the null check in onViewCreated.
 */
package com.allelor.sprouter.view.globalSearch.QrCodeSharing;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.allelor.sprouter.R;
import com.allelor.sprouter.SprouterApplication;
import com.allelor.sprouter.data.model.User;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import java.io.OutputStream;
import java.util.EnumMap;
import java.util.Map;

/**
 * Shows a profile's QR code and shares it as an image. The code holds profile_base_url + username +
 * "?scan=1", the link that NavActivity's deep link and the Connect tab's scanner read back to the
 * username. The profile is the "userObject" argument (a {@link User}) when there is one, otherwise
 * the signed-in user.
 */
public class QrCodeSharingFragment extends Fragment {

    /**
     * The log tag used by both catch blocks.
     */
    private static final String TAG = "QrCodeSharing";

    /**
     * The profile whose code is shown; null when neither the argument nor a stored user exists.
     */
    protected User user;

    /**
     * Created in onCreateView and filled only in onViewCreated.
     */
    private ImageView ivQr;
    private TextView tvName;
    private TextView tvUsername;
    private TextView tvAction;

    public QrCodeSharingFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instanceof test also covers a missing key or a value of another type; in each case
        // the user comes from the stored user data instead.
        if (getArguments() != null && getArguments().getSerializable("userObject") instanceof User) {
            user = (User) getArguments().getSerializable("userObject");
        } else {
            user = SprouterApplication.roomDatabase.userHolderDao().getUserData();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Clickable, so taps on empty parts of this screen are consumed here instead of reaching
        // views beneath it.
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setClickable(true);

        Toolbar toolbar = new Toolbar(getContext());
        toolbar.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.dark_purple));
        // The two hooks are read while the views are built, so an override must not depend on
        // anything set later.
        toolbar.setTitle(getScreenTitle());
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.setNavigationOnClickListener(v -> requireActivity().onBackPressed());
        // For example, a toolbar height of dp(56) at density 2.0 is 112 px.
        root.addView(toolbar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(56)));

        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        content.setPadding(dp(24), dp(24), dp(24), dp(24));
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        tvName = new TextView(getContext());
        tvName.setTextColor(Color.BLACK);
        tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        tvName.setTypeface(Typeface.DEFAULT_BOLD);
        tvName.setGravity(Gravity.CENTER);
        content.addView(tvName, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        tvUsername = new TextView(getContext());
        tvUsername.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_grey));
        tvUsername.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tvUsername.setGravity(Gravity.CENTER);
        content.addView(tvUsername, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        ivQr = new ImageView(getContext());
        ivQr.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The box uses the same qrSide() that onViewCreated passes to createQrCode, so the bitmap
        // matches it pixel for pixel; FIT_CENTER only scales when the two differ.
        LinearLayout.LayoutParams qrParams = new LinearLayout.LayoutParams(qrSide(), qrSide());
        qrParams.topMargin = dp(24);
        qrParams.bottomMargin = dp(24);
        content.addView(ivQr, qrParams);

        tvAction = new TextView(getContext());
        tvAction.setText(getActionText());
        tvAction.setTextColor(Color.BLACK);
        tvAction.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tvAction.setTypeface(Typeface.DEFAULT_BOLD);
        tvAction.setGravity(Gravity.CENTER);
        tvAction.setBackgroundResource(R.drawable.backgroud_lime_filled_round_corner);
        tvAction.setPadding(dp(48), dp(12), dp(48), dp(12));
        content.addView(tvAction, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without a username no link can be built: the button is disabled and gets no listener,
        // and the name and code stay empty.
        if (user == null || user.getUsername() == null) {
            tvAction.setEnabled(false);
            Toast.makeText(getContext(), "QR code is not available", Toast.LENGTH_SHORT).show();
            return;
        }
        tvName.setText(user.getFullName());
        tvUsername.setText("@" + user.getUsername());
        // qr is null when encoding fails; the image then stays empty, and the check in the
        // listener makes taps do nothing.
        final Bitmap qr = createQrCode(getProfileLink(), qrSide());
        ivQr.setImageBitmap(qr);
        tvAction.setOnClickListener(v -> {
            if (qr != null) {
                // A new card is drawn on every tap, so each save or share writes a separate image.
                onQrAction(createQrCard(qr));
            }
        });
    }

    protected String getScreenTitle() {
        return "Share QR Code";
    }

    protected String getActionText() {
        return "Share";
    }

    /**
     * The link the code holds.
     */
    protected final String getProfileLink() {
        // This needs a non-null user and an attached fragment. With the username ann, the result
        // is the base URL resource followed by ann?scan=1.
        return getString(R.string.profile_base_url) + user.getUsername() + "?scan=1";
    }

    /**
     * Shares the card through the chooser. The image goes to the device's pictures first, which
     * gives the receiving app a content address to read it from.
     */
    protected void onQrAction(Bitmap card) {
        // Sharing also writes the image into the device's pictures, so every share leaves a copy
        // there.
        Uri uri = saveToPictures(card);
        if (uri == null) {
            Toast.makeText(getContext(), "Could not share the QR code", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/png");
        share.putExtra(Intent.EXTRA_STREAM, uri);
        share.putExtra(Intent.EXTRA_SUBJECT, "Sprouter");
        // The text link leaves out ?scan=1, unlike the link inside the code.
        share.putExtra(Intent.EXTRA_TEXT, getString(R.string.profile_base_url) + user.getUsername());
        // Lets the app chosen in the chooser open the content address returned by saveToPictures.
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(share, "Share QR code"));
    }

    /**
     * Writes the image as a PNG into the device's pictures (Pictures/Sprouter from Android 10 on)
     * and returns its content address, or null when it could not be written.
     */
    protected final Uri saveToPictures(Bitmap card) {
        ContentResolver resolver = requireContext().getContentResolver();
        // Adding the time in milliseconds gives each save a different name, so repeated saves of
        // one user do not share a file name.
        String name = "sprouter_qr_" + user.getUsername() + "_" + System.currentTimeMillis();
        try {
            // From Android 10 on, the row is inserted with a folder and written through a stream.
            // Earlier versions use insertImage, which places the file itself.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DISPLAY_NAME, name + ".png");
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/Sprouter");
                // While IS_PENDING is 1, other apps do not see the entry; it is cleared only after
                // the bytes are written.
                values.put(MediaStore.Images.Media.IS_PENDING, 1);
                Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                if (uri == null) {
                    return null;
                }
                OutputStream out = resolver.openOutputStream(uri);
                if (out == null) {
                    // Removes the empty row that insert created, since nothing can be written into
                    // it.
                    resolver.delete(uri, null, null);
                    return null;
                }
                try {
                    // PNG is lossless, so the quality value 100 has no effect on the output.
                    card.compress(Bitmap.CompressFormat.PNG, 100, out);
                } finally {
                    // Closes the stream even when compress throws; that exception then reaches the
                    // outer catch, which returns null.
                    out.close();
                }
                ContentValues done = new ContentValues();
                done.put(MediaStore.Images.Media.IS_PENDING, 0);
                resolver.update(uri, done, null, null);
                return uri;
            }
            // insertImage returns the new image's address as a string, or null, which is passed on
            // as null.
            String url = MediaStore.Images.Media.insertImage(resolver, card, name, "Sprouter QR code");
            return url == null ? null : Uri.parse(url);
        } catch (Exception e) {
            Log.e(TAG, "QR code image not saved", e);
            return null;
        }
    }

    /**
     * The shared image: the code on white with the username under it.
     */
    private Bitmap createQrCard(Bitmap qr) {
        // For a 600 px code, padding is 60, the text size is about 42.9 and textHeight is 85. The
        // card is then 720 by 805, and the text baseline sits at 60 + 600 + 60 = 720.
        int padding = qr.getWidth() / 10;
        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(qr.getWidth() / 14f);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        int textHeight = (int) (textPaint.getTextSize() * 2);
        Bitmap card = Bitmap.createBitmap(qr.getWidth() + 2 * padding, qr.getHeight() + 2 * padding + textHeight,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(card);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(qr, padding, padding, null);
        // Centre alignment makes x the middle of the text, so half the card width centres it.
        canvas.drawText("@" + user.getUsername(), card.getWidth() / 2f,
                padding + qr.getHeight() + textPaint.getTextSize() * 1.4f, textPaint);
        return card;
    }

    /**
     * Draws the code as black modules on white, side x side pixels, with a one-module margin.
     * Returns null when the text cannot be encoded.
     */
    private Bitmap createQrCode(String value, int side) {
        try {
            // UTF-8 lets usernames with non-ASCII letters encode; the margin is one module of
            // white around the code.
            Map<EncodeHintType, Object> hintMap = new EnumMap<>(EncodeHintType.class);
            hintMap.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            hintMap.put(EncodeHintType.MARGIN, 1);
            // The size is read back from the matrix rather than assumed; the writer makes it at
            // least side by side.
            BitMatrix matrix = new MultiFormatWriter().encode(value, BarcodeFormat.QR_CODE, side, side, hintMap);
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            // Row-major, one colour per pixel: in a 600 px wide matrix, pixel (5, 2) is at index 2
            // * 600 + 5 = 1205.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                int offset = y * width;
                for (int x = 0; x < width; x++) {
                    pixels[offset + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // The stride equals the width, because the rows were packed without gaps.
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (Exception e) {
            Log.e(TAG, "QR code not drawn", e);
            return null;
        }
    }

    /**
     * Two thirds of the shorter side of the screen.
     */
    private int qrSide() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // It never goes below dp(120). Multiplying before dividing keeps precision in integer
        // maths: on a 1080 by 1920 screen, 1080 * 2 / 3 = 720, which exceeds dp(120) = 360 at
        // density 3.
        return Math.max(dp(120), Math.min(metrics.widthPixels, metrics.heightPixels) * 2 / 3);
    }

    private int dp(int value) {
        // Rounds to the nearest pixel: 56 at density 2.75 is 154.
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
