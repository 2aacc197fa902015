/*
 * Shows the connections and user search screen: the user's own QR code by default, and a result
 * list that replaces it while the search view is open. The injected GlobalSearchPresenter answers
 * toolbar actions, QR decoding, pull-to-refresh and lifecycle hooks through the IGlobalSearchView
 * callbacks here, which render into GlobalSearchAdapter. A username reaches presenter.searchQr
 * either from the live camera scanner or from a picked gallery image, and both paths parse the
 * text the same way. Boolean preferences gate one-time fetches in onCreate and a first-run tooltip
 * walk-through started in onStart.
 */
package com.allelor.sprouter.view.globalSearch.list;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.budiyev.android.codescanner.CodeScanner;
import com.budiyev.android.codescanner.CodeScannerView;
import com.budiyev.android.codescanner.DecodeCallback;
import com.facebook.FacebookSdk;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.kishan.askpermission.AskPermission;
import com.kishan.askpermission.ErrorCallback;
import com.kishan.askpermission.PermissionCallback;
import com.kishan.askpermission.PermissionInterface;
import com.allelor.module_commons.prefs.BooleanPreference;
import com.allelor.searchview.MMSearchView;
import com.allelor.sprouter.R;
import com.allelor.sprouter.SprouterApplication;
import com.allelor.sprouter.data.model.FollowUser;
import com.allelor.sprouter.data.model.RecentSearchedUser;
import com.allelor.sprouter.data.model.User;
import com.allelor.sprouter.modules.names.GetMe;
import com.allelor.sprouter.modules.names.GlobalSearchIconTooltip;
import com.allelor.sprouter.modules.names.GlobalSearchQrTooltip;
import com.allelor.sprouter.modules.names.GlobalSearchSuggestionIconTooltip;
import com.allelor.sprouter.modules.names.HasNotification;
import com.allelor.sprouter.modules.names.RecentSearchUsers;
import com.allelor.sprouter.utils.Alert;
import com.allelor.sprouter.utils.HandleBackPressed;
import com.allelor.sprouter.utils.StatusBarColor;
import com.allelor.sprouter.view.BaseFragment;
import com.allelor.sprouter.view.IBasePresenter;
import com.allelor.sprouter.view.nav.NavActivity;
import com.allelor.sprouter.view.notifications.NotificationActivity;
import com.allelor.sprouter.view.profile.ProfileActivity;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.inject.Inject;

public class GlobalSearchFragment extends BaseFragment implements IGlobalSearchView, HandleBackPressed, PermissionCallback, ErrorCallback, SimpleTooltip.OnToolTipDissmisListener, SimpleTooltip.OnClickSkipDissmisListener, SwipeRefreshLayout.OnRefreshListener {

    @Inject
    @HasNotification
    protected BooleanPreference hasNotification;

    @BindView(R.id.iv_qr)
    ImageView ivqrcode;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout pullToRefresh;
    @BindView(R.id.iv_loader)
    ImageView loader;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.search_view)
    MMSearchView searchView;
    @Inject
    GlobalSearchPresenter presenter;
    private GlobalSearchAdapter adapter;
    /**
     * Selects the screen mode; "mine", "user" and "mine_connection" are checked. It must be set
     * before onCreate, which throws for "user" mode when user is null.
     */
    String type;
    User user;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.iv_import)
    LinearLayout ivImport;
    @BindView(R.id.qr_view)
    View qrView;

    @BindView(R.id.connections_layout)
    LinearLayout connectionsLayout;

    /**
     * Request code for the camera permission request made in askpermission.
     */
    private static final  int REQUEST_PERMISSIONS =  20;
    @BindView(R.id.linearQR)
    LinearLayout linearQR;
    @BindView(R.id.qr_layout)
    LinearLayout qr_layout;
    @Inject
    IGlobalSearchView connectionsView;
    @BindView(R.id.cancel_button)
    ImageView cancel_button;
    /**
     * Created in onCreateView. onResume, onPause and the QR toggle all call it.
     */
    private CodeScanner mCodeScanner;
    /**
     * Request code for ProfileActivity; onActivityResult matches it to decide whether to re-run
     * the current search.
     */
    public static final int PROFILE_CODE = 2222;
    /**
     * Holds the last search or suggested-followers tooltip so that onPause can dismiss it. It
     * stays null until one of those two tooltips has been shown.
     */
    SimpleTooltip tooltip;
    View viewSearch;
    View viewSuggestedFollowers;
    @BindView(R.id.tv_scanqr)
    ImageView tv_scanqr;
    @GlobalSearchIconTooltip
    @Inject
    BooleanPreference globalSearchIconTooltip;
    @GlobalSearchSuggestionIconTooltip
    @Inject
    BooleanPreference globalSearchSuggestionIconTooltip;
    @GlobalSearchQrTooltip
    @Inject
    BooleanPreference globalSearchQrTooltip;

    @RecentSearchUsers
    @Inject
    BooleanPreference recentSearchUsers;

    @GetMe
    @Inject
    BooleanPreference getMe;

    /**
     * Set by storeMyConnections and shown by setMyConnections. Its size also decides whether
     * scrolling hides the keyboard.
     */
    List<User> myconnections = new ArrayList<>();
    int count =0;
    /**
     * isQr is true while the camera scanner panel is shown. onClickTextView flips it, and every
     * path that releases the scanner sets it back to false.
     */
    Boolean isQr=false,isPermissionGranted=false;
    private boolean isFragmentCreated=false;
    /**
     * Set on the first onPause; nothing in this class clears it. As a result, the tooltip
     * walk-through in onStart can only begin before the fragment has been paused.
     */
    boolean isScreenPause = false;

    /**
     * Rebuilt on each showRecentSearchList call and handed to the adapter in recent-search mode.
     */
    private  List<RecentSearchedUser> recentSearchedList = new ArrayList<>();

    public GlobalSearchFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Only "mine" mode runs the one-time fetches. Each preference is set to true before its
        // request is made, so while it stays set, later creations skip that request however the
        // earlier one ended.
        if ("mine".equals(type)) {
            sendPageHit("My Connections");
            if(checkForInternetConnectivity()) {
                if (!recentSearchUsers.get()) {
                    recentSearchUsers.set(true);
                    presenter.getRecentSearchedUsersList(getContext());
                }
                if ((!getMe.get())) {
                    getMe.set(true);
                    presenter.getMe();
                }
            }
            // Runs whether or not the device is online.
            presenter.setContext(getContext());
        }
        // Checked after the "mine" branch, so a "user" mode fragment without a user fails here,
        // during creation.
        if ("user".equals(type) && user == null) {
            throw new RuntimeException("User type requires user object");
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_connections, container, false);
        // Binding must happen before any @BindView field is touched; showQrCode on the next line
        // already needs it. The unbinder is stored through setUnbinder.
        setUnbinder(ButterKnife.bind(this, view));
        // The screen starts in QR mode: the QR panel is visible and the connections list is
        // hidden.
        showQrCode();
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        int color=StatusBarColor.setStatusBarColor(getActivity());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().setStatusBarColor(color);
        }
        // The adapter receives the presenter, the mode and the injected view so that its rows can
        // call back. searchView.setup then lets the search view drive this same adapter.
        adapter = new GlobalSearchAdapter(getActivity(), presenter, type,connectionsView);
        recyclerView.setLayoutManager(new LinearLayoutManager(container.getContext()));
        recyclerView.setAdapter(adapter);
        recyclerView.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        searchView.setup(adapter);
        // The casts in this chain assume the host activity is a NavActivity in "mine" and
        // "mine_connection" modes. "mine" also marks navigation item 3 as selected and sets the
        // search hint.
        if ("mine".equals(type)) {
            ((NavActivity) getActivity()).showNavigation();
            ((NavActivity) getActivity()).setNavSelected(3);
            setupToolbar();
            searchView.setHintText("Search for friends");
        } else if ("user".equals(type)) {
            setupToolbar();
        } else if ("mine_connection".equals(type)) {
            ((NavActivity) getActivity()).hideNavigation();
            setupToolbar();
        }
        Executors.newSingleThreadExecutor();
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets the RecyclerView still handle the touch after the keyboard
                // is hidden.
                hideKeyboard(view);
                return false;
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The keyboard is hidden on scroll state changes only when stored connections are
                // present.
                if(myconnections.size()>0) {
                    try {
                        hideKeyboard(view);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // Closing the search restores the status bar, hides the empty text and swaps back to the
        // QR panel.
        searchView.setOnCloseListener(() -> { changeStatusBar(false);
            tvEmpty.setVisibility(View.GONE);
            showQrCode(); });
        CodeScannerView scannerView = view.findViewById(R.id.scanner_view);
        // Runs after binding because it writes the generated image into ivqrcode.
        qrGenerator();
        mCodeScanner = new CodeScanner(getActivity(), scannerView);
        mCodeScanner.setDecodeCallback(new DecodeCallback() {
            @Override
            public void onDecoded(@NonNull final Result qrresult) {
                // The block is posted to the UI thread because it changes views.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String strResult = qrresult.getText();
                        String strResultSplit;
                        // Keeps the last path segment without its query. For example,
                        // "a/b/alice?scan=1" becomes "alice?scan=1" and then "alice", while
                        // "a/b/bob" becomes "bob". With no "/", lastIndexOf gives -1 and
                        // substring(0) keeps the whole text.
                        if(strResult.contains("?"))
                        {
                            int start = strResult.lastIndexOf("/");
                            strResult = strResult.substring(start + 1);
                            strResultSplit = strResult.split("\\?")[0];
                        }
                        else {
                            int last = strResult.lastIndexOf("/");
                            strResultSplit = strResult.substring(last + 1);
                        }
                        if (checkForInternetConnectivity())
                        {
                            presenter.searchQr(strResultSplit, true);
                        }
                        else
                        {
                            OfflineMessageShow();
                        }
                        // Returns to the QR panel, resets isQr and releases the camera, so the
                        // next scan tap starts the scanner again from a stopped state.
                        ivqrcode.setVisibility(View.VISIBLE);
                        linearQR.setVisibility(View.VISIBLE);
                        qr_layout.setVisibility(View.GONE);
                        ivImport.setVisibility(View.GONE);
                        isQr = false;
                        mCodeScanner.releaseResources();
                    }
                });
            }
        });
        scannerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the scanner view starts the camera preview again.
                mCodeScanner.startPreview();

            }
        });
        ivImport.setOnClickListener(new View.OnClickListener() {
              @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // Request code 33 is matched in onActivityResult, which decodes a QR code from the
                // picked image.
                startActivityForResult(intent, 33);   //Intent sended
            }
        });

        searchView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Toast.makeText(getContext(),"searchview focussed",Toast.LENGTH_SHORT).show();
            }
        });
        pullToRefresh.setOnRefreshListener(this);
        // Refresh starts disabled; onResume and enableSwipeRefresh can switch it on.
        pullToRefresh.setEnabled(false);

        return view;
    }
    public  void askpermission() {
        // Requests the camera permission; the outcome arrives in the permission callbacks further
        // down, and only a grant opens the scanner.
        new AskPermission.Builder(this)
                .setPermissions(Manifest.permission.CAMERA)
                .setCallback(this)
                .setErrorCallback(this)
                .request(REQUEST_PERMISSIONS);
    }

    @OnClick(R.id.tv_scanqr)
    void onClick_qr() {
        askpermission();
    }
    @Override
    public void showSearchList() {
        try {
            qrView.setVisibility(View.GONE);
            connectionsLayout.setVisibility(View.VISIBLE);
        } catch (Exception e) {
        }
    }
    @Override
    public void showQrCode() {
        qrView.setVisibility(View.VISIBLE);
        connectionsLayout.setVisibility(View.GONE);
    }
    @Override
    public void showLoader() {
        loader.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoader() {
        loader.setVisibility(View.GONE);
    }

    @Override
    public void showResult(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void updateList(FollowUser followUser, int position) {
        // Replaces the row at position with the updated follow state.
        adapter.updateItem(followUser, position);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only warns when the device is offline; nothing is loaded here.
        if(!checkForInternetConnectivity())
        {
            OfflineMessageShow();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();

        try {
            hideLoader();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            String searchedText = adapter.getSearchedText();
            // Pull-to-refresh, which reloads recent searches, is allowed only while the search
            // text is shorter than 2 characters. For example, "" or "a" enables it and "ab"
            // disables it. Any exception leaves the current setting unchanged.
            if (searchedText.length() >= 0 && searchedText.length() < 2) {
                pullToRefresh.setEnabled(true);
            } else {
                pullToRefresh.setEnabled(false);
            }
        } catch (Exception e) {
        }

        // If the camera preview is still running on resume, it is stopped and the QR panel is
        // restored, so the user comes back to their code rather than to a live scanner.
        if (mCodeScanner.isPreviewActive()) {
            ivqrcode.setVisibility(View.VISIBLE);
            linearQR.setVisibility(View.VISIBLE);
            qr_layout.setVisibility(View.GONE);
            ivImport.setVisibility(View.GONE);
            mCodeScanner.releaseResources();
            isQr = false;
        }
    }

    @Override
    public void onPause() {
        // presenter.onPause runs before the superclass pause, while in onResume the superclass
        // runs first.
        presenter.onPause();
        super.onPause();
        // Records that the screen has been left; onStart reads it to skip the tooltip
        // walk-through.
        isScreenPause = true;
        if (mCodeScanner.isPreviewActive()) {
            ivqrcode.setVisibility(View.VISIBLE);
            linearQR.setVisibility(View.VISIBLE);
            qr_layout.setVisibility(View.GONE);
            ivImport.setVisibility(View.GONE);
            mCodeScanner.releaseResources();
            isQr = false;
        }
        // tooltip is null unless a search or suggested-followers tooltip was shown, and the catch
        // absorbs that case.
        try{
            tooltip.dismiss();
            tooltip.onDismiss();
        }
        catch (Exception e)
        {

        }

    }
    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    protected final List<Object> getModules() {
        // Returns one GlobalSearchModule built around this fragment.
        return Arrays.<Object>asList(new GlobalSearchModule(this));
    }
    @Override
    protected IBasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Coming back from ProfileActivity with a SHOULD_REFRESH extra disables pull-to-refresh.
        // If the search view is open, it also re-runs the adapter's current search text, or shows
        // the offline message when the device is offline.
        if (requestCode == PROFILE_CODE && resultCode == Activity.RESULT_OK) {
            if (data != null &&  data.hasExtra("SHOULD_REFRESH")) {
                pullToRefresh.setEnabled(false);
                if (searchView.isShowing())                {
                    String searchedText = adapter.getSearchedText();
                    if(checkForInternetConnectivity()) {

                        loader.setVisibility(View.VISIBLE);
                        presenter.search(searchedText, false);
                    }
                    else
                {
                    OfflineMessageShow();
                }
                }
            }
        }
        else if (requestCode == 33){
            if (data != null) {
                Uri fullPhotoUri = data.getData();
                try {
                    // The stream is closed right after decoding. A null bitmap, meaning the image
                    // could not be decoded, ends with "User not found".
                    InputStream in = FacebookSdk.getApplicationContext().getContentResolver().openInputStream(fullPhotoUri);
                    Bitmap bm = BitmapFactory.decodeStream(in);
                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException ignored) {
                        }
                    }
                    if (bm == null) {
                        Toast.makeText(getActivity(), "User not found", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    int width = bm.getWidth();
                    int height = bm.getHeight();
                    // Copies every ARGB pixel into one array, row by row; a 400x300 image, for
                    // example, gives 120000 ints. The bitmap is recycled once copied, because only
                    // the array is used afterwards.
                    int[] pixels = new int[width * height];
                    bm.getPixels(pixels, 0, width, 0, 0, width, height);
                    bm.recycle();
                    bm = null;
                    // ZXing turns the pixels into luminance, binarizes them with HybridBinarizer
                    // and tries each format it supports. When no code is found it throws
                    // NotFoundException, which shows "User not found".
                    RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
                    BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
                    MultiFormatReader reader = new MultiFormatReader();
                    try {
                        Result result = reader.decode(bitmap);
                        if (result != null) {
                            String strResult = result.getText();
                            String strResultSplit;
                            if (strResult != null) {
                                // Same parsing as the live scanner: only the last path segment,
                                // cut before any "?", is sent to searchQr.
                                if(strResult.contains("?"))
                                {
                                    int start = strResult.lastIndexOf("/");
                                    strResult = strResult.substring(start + 1);
                                    strResultSplit = strResult.split("\\?")[0];
                                }
                                else {
                                    int last = strResult.lastIndexOf("/");
                                    strResultSplit = strResult.substring(last + 1);
                                }
                                if (checkForInternetConnectivity())
                                {
                                    presenter.searchQr(strResultSplit, true);
                                }
                                else
                                {
                                    OfflineMessageShow();
                                }
                            }
                        } else {
                            Toast.makeText(getActivity(), "User not found", Toast.LENGTH_SHORT).show();
                        }
                    } catch (NotFoundException e) {
                        Toast.makeText(getActivity(), "User not found", Toast.LENGTH_SHORT).show();
                    }
                } catch (FileNotFoundException e) {
                    // This failure is only logged; the user sees no message when the picked URI
                    // cannot be opened.
                    Log.e("TAG", "can not open file" + fullPhotoUri.toString(), e);
                }
            }
        }
    }

    @Override
    public void setDataItems(List<User> allUsers) {
        // count keeps the size of the last list. An empty list shows the empty text only in "mine"
        // mode.
        count=allUsers.size();
        if(count==0&&"mine".equals(type)) {
            tvEmpty.setVisibility(View.VISIBLE);
        }
        try {
                loader.setVisibility(View.GONE);
        } catch (Exception e) {
            Log.e("ERROR", e.getMessage());
        }
        // false and null select the normal user list rather than the recent-search list.
        adapter.setItems(allUsers, false, null);
    }
    @Override
    public ArrayList<Boolean> computeAlphaShowArray(List<User> list) {
        ArrayList<Boolean> list2 = new ArrayList<>();
        Collections.sort(list, (user1, user2) -> user1.getFirstName().compareToIgnoreCase(user2.getFirstName()));
        return list2;
    }


    @Override
    public boolean handledBackPressed() {
        // Consumes the back press only to close an open search, resetting the status bar.
        // Otherwise it returns false so the host handles the press.
        if (searchView.isShowing()) {
            searchView.hideSearch();
            int color=StatusBarColor.setStatusBarColor(getActivity());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getActivity().getWindow().setStatusBarColor(color);
            }

            return true;
        }
        return false;
    }

    @Override
    public void showEmpty() {
        // Only "mine" and "mine_connection" modes show the empty text; "user" mode ignores this
        // call.
        if ("mine".equals(type)) {
                tvEmpty.setVisibility(View.VISIBLE);
        }
        else if ("mine_connection".equals(type)) {
            tvEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showEmptyGlobalSearch(Boolean isGlobalSearch) {
        // For a global search, the text reads "No Users found" but stays hidden while the QR panel
        // is visible or nothing has been typed. For example, typing "zz" with no match shows it,
        // and clearing the field hides it.
        if(isGlobalSearch) {
            tvEmpty.setText("No Users found");
            if(qrView.getVisibility()==View.VISIBLE||TextUtils.isEmpty(adapter.getSearchedText())) {
                tvEmpty.setVisibility(View.GONE);
            }
            else {
                tvEmpty.setVisibility(View.VISIBLE);
            }
        }
        else {

            try
            {
                tvEmpty.setVisibility(View.GONE);
            }
            catch (Exception e)
            {

            }

        }
    }

    @Override
    public void setMyConnections() {

        try {
            adapter.setItems(myconnections, false, null);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    @Override
    public void storeMyConnections(List<User> myconnections) {
        // Keeps the caller's list reference rather than a copy.
        this.myconnections = myconnections;
    }

    @Override
    public void clearplaceholder() {
        if(searchView.isShowing())
        {
            searchView.hideSearch();
        }

    }

    @Override
    public void startProfileActivity(User user) {
        // PROFILE_CODE ties the returned result to the refresh branch in onActivityResult.
        Intent intent = new Intent(getActivity(), ProfileActivity.class);
        intent.putExtra("GLOBAL_CONNECTION", user);
        startActivityForResult(intent, PROFILE_CODE);
    }

    @Override
    public void startNavActivity() {
        Intent in=new Intent(getActivity(),NavActivity.class);
        in.putExtra("notification", "notification");
        startActivity(in);
    }

    @Override
    public void changeStatusBar(Boolean isSearchActive) {
        // Both flag values apply the colour returned by StatusBarColor. The window call runs only
        // on Lollipop or later, where Window.setStatusBarColor exists.
        if(isSearchActive) {
            int color = StatusBarColor.setStatusBarColor(getActivity());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getActivity().getWindow().setStatusBarColor(color);
            }
        } else {
            int color=StatusBarColor.setStatusBarColor(getActivity());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getActivity().getWindow().setStatusBarColor(color);
            }
        }
    }
    @Override
    public void success(String name) {
        Alert.showAlert(getActivity(), name);
    }
    /**
     * Called from onCreateView in all three modes, after binding.
     */
    private void setupToolbar() {
        toolbar.setTitle("Connect");
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.inflateMenu(R.menu.menu_connectionsnew);

        MenuItem startPurchaseMenuItem = toolbar.getMenu().findItem(R.id.action_notification);
        // Toolbar child 2 is taken as the container of the action views. The search and
        // suggested-followers views found there anchor the tooltips, so a different child order
        // would leave those anchors wrong or null.
        viewSearch = toolbar.getChildAt(2).findViewById(R.id.action_search);
        viewSuggestedFollowers=toolbar.getChildAt(2).findViewById(R.id.action_suggested_followers);

        // The notification icon is red while hasNotification is set.
        if (hasNotification.get()) {
            startPurchaseMenuItem.setIcon(R.drawable.ic_notifications_red);
        } else {
            startPurchaseMenuItem.setIcon(R.drawable.ic_notifications);
        }
        if ("user".equals(type)) {
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
            toolbar.setNavigationOnClickListener(view -> getActivity().onBackPressed());
        }
        // Search returns true to consume the click. Every other item returns false, and the
        // notification and suggested-followers items act only when the device is online.
        toolbar.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.action_search) {
                changeStatusBar(true);
                sendAnalyticsEvent(null, "my_connections_search");
                searchView.showSearch(null);
                try {
                    // Exceptions from loading recent searches are ignored, so the search view
                    // stays open and the click is still consumed.
                    showRecentSearchList();
                }
                catch (Exception e)
                {

                }
                return true;
            }
            else  {
               if(checkForInternetConnectivity())
               {
                   if (item.getItemId() == R.id.action_notification){
                       // Switches the icon before opening the notifications screen with request
                       // code 1.
                       startPurchaseMenuItem.setIcon(R.drawable.ic_notification);
                       Intent in = new Intent(getContext(), NotificationActivity.class);
                       startActivityForResult(in, 1);
                   }

                   if (item.getItemId() == R.id.action_suggested_followers){

                       presenter.startSuggestedFollowersFragment();
                   }
               }
               else
               {
                   OfflineMessageShow();
               }

            }
            return false;
        });
    }


    /**
     * Toggles between the QR panel and the camera scanner. From QR mode it shows the scanner and
     * the import button and starts the preview; otherwise it hides them and releases the camera.
     * It is reached only through the camera-permission grant.
     */
    private void onClickTextView() {
        if(!isQr) {
            ivqrcode.setVisibility(View.GONE);
            linearQR.setVisibility(View.GONE);
            qr_layout.setVisibility(View.VISIBLE);
            ivImport.setVisibility(View.VISIBLE);
            mCodeScanner.startPreview();
            isQr = true;
        }
        else
        {
            ivqrcode.setVisibility(View.VISIBLE);
            linearQR.setVisibility(View.VISIBLE);
            ivImport.setVisibility(View.GONE);
            qr_layout.setVisibility(View.GONE);
            mCodeScanner.releaseResources();
            isQr = false;
        }
    }

    /**
     * Encodes the stored user's profile link into a square QR image sized to the shorter screen
     * side; a 1080x2340 display, for example, gives 1080x1080. MARGIN 1 keeps a one-module quiet
     * zone. The link is profile_base_url plus the username plus "?scan=1", and the decoders strip
     * that query again. Any exception is only logged, leaving ivqrcode without a generated image.
     */
    public void qrGenerator()
    {
        try {
            WindowManager manager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
            Display display = manager.getDefaultDisplay();
            Point point = new Point();
            display.getSize(point);
            int width = point.x;
            int height = point.y;
            int smallerDimension = width < height ? width : height;
            Map<EncodeHintType, Object> hintMap = new EnumMap<>(EncodeHintType.class);
            hintMap.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            hintMap.put(EncodeHintType.MARGIN, 1);
            String api_key = getString(R.string.profile_base_url)+ SprouterApplication.roomDatabase.userHolderDao().getUserData().getUsername() + "?scan=1";
            String CharaterSet = "UTF-8";
            createQRCode(api_key, CharaterSet, hintMap, smallerDimension, smallerDimension);
        }
        catch (Exception e)
        {
            Log.e("QrGenerate", e.getMessage());
        }

    }
    /**
     * Renders the BitMatrix into an ARGB_8888 bitmap with one pixel per matrix cell, stored
     * row-major at index y*width+x: black for set cells, white otherwise. qrGenerator passes the
     * same value for both size arguments.
     */
    public void createQRCode(String Value, String charset, Map hintMap, int QRcodeHeight, int QRcodeWidth) {
        try {
            BitMatrix bitMatrix = new MultiFormatWriter().encode(
                    new String(Value.getBytes(charset), charset),
                    BarcodeFormat.QR_CODE, QRcodeWidth, QRcodeHeight, hintMap);
            int matrixWidth = bitMatrix.getWidth();
            int matrixHeight = bitMatrix.getHeight();
            int[] pixels = new int[matrixWidth * matrixHeight];

            for (int y = 0; y < matrixHeight; y++) {
                int offset = y * matrixWidth;
                for (int x = 0; x < matrixWidth; x++) {
                    pixels[offset + x] = bitMatrix.get(x, y) ? Color.BLACK
                            : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(matrixWidth, matrixHeight,
                    Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, matrixWidth, 0, 0, matrixWidth,
                    matrixHeight);
            ivqrcode.setImageBitmap(bitmap);
        }
        catch (Exception e)
        {
            Log.e("QrGenerate", e.getMessage());
        }

    }

    @Override
    public void onPermissionsGranted(int requestCode) {
        onClickTextView();
    }
    @Override
    public void onShowRationalDialog(final PermissionInterface permissionInterface, int requestCode) {
        permissionInterface.onDialogShown();
    }
    @Override
    public void onShowSettings(final PermissionInterface permissionInterface, int requestCode) {
        showAlertDailog(permissionInterface, "Need camera permission please enable, Open setting screen?");
    }

    @Override
    public void onPermissionsDenied(int requestCode) {

    }


    /**
     * Stored in the tooltip field so onPause can dismiss it. A touch dismissal reports to
     * onScreenTouchDismiss, which calls presenter.checkForToolTip again.
     */
    public void searchToolTip() {
        tooltip = new SimpleTooltip.Builder(this.getContext())
                .anchorView(viewSearch)
                .text("Search friends by name, username.")
                .onTouchDismissListener(this)
                .gravity(Gravity.BOTTOM)
                .animated(false)
                .transparentOverlay(false)
                .backgroundColor(getResources().getColor(R.color.tooltip_blue))
                .arrowColor(getResources().getColor(R.color.tooltip_blue))
                .highlightShape(1)
                .build()
        ;
        tooltip.show();

    }

    public void suggestedFollowerToolTip() {
        // Unlike the search tooltip, it has a Skip action, reported to onClickSkipDismiss, and a
        // black overlay behind it.
        tooltip = new SimpleTooltip.Builder(this.getContext())
                .anchorView(viewSuggestedFollowers)
                .text("Click to find suggested friends to follow.")
                .onTouchDismissListener(this)
                .gravity(Gravity.BOTTOM)
                .animated(false)
                .textSkip("Skip")
                .OnTouchClickSkipDissmisListener(this)
                .transparentOverlay(false)
                .overlayWindowBackgroundColor(Color.BLACK)
                .backgroundColor(getResources().getColor(R.color.tooltip_blue))
                .arrowColor(getResources().getColor(R.color.tooltip_blue))
                .highlightShape(1)
                .build();
        tooltip.show();

    }

    public void qRcodeToolTip() {
        // Anchored to the scan icon and shown without being stored in tooltip, so onPause does not
        // dismiss it.
        new SimpleTooltip.Builder(this.getContext())
                .anchorView(tv_scanqr)
                .text("Scan QR code with any smartphone to connect with others")
                .onTouchDismissListener(this)
                .gravity(Gravity.BOTTOM)
                .animated(false)
                .transparentOverlay(false)
                .overlayWindowBackgroundColor(Color.BLACK)
                .backgroundColor(getResources().getColor(R.color.tooltip_blue))
                .arrowColor(getResources().getColor(R.color.tooltip_blue))
                .highlightShape(1)
                .build()
                .show();
    }

    @Override
    public void launchGlobalSearchTooltip(String tooltipType) {
        // "suggested" and "search" show those tooltips. Any other value ends the walk-through by
        // re-enabling the bottom bar and the fragment's views that onStart disabled. A null value
        // throws at the equals call.
        if(tooltipType.equals("suggested"))
        {
            suggestedFollowerToolTip();
        }
        else if(tooltipType.equals("search"))
        {
            searchToolTip();
        }
        else
        {
            ((NavActivity)getActivity()).enableBottomBar(true);
            enableDisableViewGroup((ViewGroup) getView(),true);
        }

    }

    @Override
    public void onScreenTouchDismiss(boolean isDismissed) {
      // Hands control back to presenter.checkForToolTip after every touch dismissal.
      presenter.checkForToolTip();
    }

    @Override
    public void setFragmentedCreatedFlag(boolean isFragment) {
        this.isFragmentCreated = isFragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        ((NavActivity)getActivity()).enableBottomBar(true);
        enableDisableViewGroup((ViewGroup) getView(),true);
        if(!isScreenPause) {
            if (!globalSearchIconTooltip.isSet() || !globalSearchSuggestionIconTooltip.isSet() || !globalSearchQrTooltip.isSet()) {
                ((NavActivity) getActivity()).enableBottomBar(false);
                enableDisableViewGroup((ViewGroup) getView(), false);
                isFragmentCreated = true;
                presenter.checkForToolTip();
            }
        }
    }

    @Override
    public void onClickSkipDismiss(boolean dismiss) {
        // Skip marks all three tooltips as seen, so onStart will not begin the walk-through again.
        if(dismiss)
        {
            globalSearchSuggestionIconTooltip.set(true);
            globalSearchIconTooltip.set(true);
            globalSearchQrTooltip.set(true);
        }
    }

    @Override
    public void showRecentSearchList() {

        // Reads recent searches synchronously from the local database on the calling thread,
        // copies them into recentSearchedList and clears the adapter. The list is shown in
        // recent-search mode only while the search view is open; otherwise the QR panel comes
        // back. A NullPointerException, such as from a null DAO result, is swallowed.
        try {

            recentSearchedList.clear();

            List<RecentSearchedUser> allUsers= SprouterApplication.roomDatabase.recentSearchedUserDao().geRecentSearchedUsersData();

            if (allUsers.size()>=0) {
                loader.setVisibility(View.GONE);
                tvEmpty.setVisibility(View.GONE);
                for (RecentSearchedUser user : allUsers) {
                    recentSearchedList.add(user);
                }
                adapter.clearlist();

                if (searchView.isShowing()) {
                    qrView.setVisibility(View.GONE);
                    connectionsLayout.setVisibility(View.VISIBLE);
                    // null users plus true puts the adapter into recent-search mode with this
                    // list.
                    adapter.setItems(null,true, recentSearchedList);

                } else {
                    qrView.setVisibility(View.VISIBLE);
                    connectionsLayout.setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
            }
            else{
                adapter.clearlist();
                qrView.setVisibility(View.VISIBLE);
                connectionsLayout.setVisibility(View.GONE);

            }
        }catch (NullPointerException e){

        }
    }

    @Override
    public void showOfflineMessage() {
        OfflineMessageShow();
    }

    @Override
    public void enableSwipeRefresh(boolean enable) {
        // Lets the presenter switch pull-to-refresh on or off, replacing whatever onResume chose.
        pullToRefresh.setEnabled(enable);
    }

    private List<RecentSearchedUser> sortList(List<RecentSearchedUser> allUsers) {
        Collections.sort(allUsers, (user1, user2) -> user1.getFirstName().compareTo(user2.getLastName()));
        return allUsers;
    }

    @Override
    public void onRefresh() {
        // The spinner is stopped right after the request is sent, not when it finishes. Offline,
        // no request is sent.
        if(checkForInternetConnectivity()) {
            presenter.getRecentSearchedUsersList(getContext());
        }
        pullToRefresh.setRefreshing(false);
    }

    /**
     * These remaining callbacks take no action in this view.
     */
    @Override
    public void connectionSearchNotFound(Boolean show) {

    }
    @Override
    public void sendAnalytics(String screenName,String screenValue) {

    }

    @Override
    public void showSnackbarError(String error) {

    }
}
