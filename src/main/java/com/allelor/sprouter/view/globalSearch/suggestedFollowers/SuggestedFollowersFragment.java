/*
 * Screen listing suggested users to follow. On view creation it asks the presenter for suggestions
 * with an empty contacts string. The contacts menu item requests READ_CONTACTS and, once granted,
 * sends the device's phone numbers as a new request. Results come back through the
 * ISuggestedFollowersView methods and are fed into SuggestedFollowersAdapter. The adapter receives
 * the same presenter and view, so row taps reach this screen's presenter. The last request is kept
 * in a field: a profile screen returning SHOULD_REFRESH reloads with it, while swipe-to-refresh
 * goes back to the empty request.
 */
package com.allelor.sprouter.view.globalSearch.suggestedFollowers;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.tamir7.contacts.Contact;
import com.github.tamir7.contacts.Contacts;
import com.github.tamir7.contacts.Query;
import com.kishan.askpermission.AskPermission;
import com.kishan.askpermission.ErrorCallback;
import com.kishan.askpermission.PermissionCallback;
import com.kishan.askpermission.PermissionInterface;
import com.allelor.sprouter.R;
import com.allelor.sprouter.data.model.SuggestedFollowers;
import com.allelor.sprouter.data.model.SuggestedFollowersRequest;
import com.allelor.sprouter.data.model.User;
import com.allelor.sprouter.utils.Alert;
import com.allelor.sprouter.utils.StatusBarColor;
import com.allelor.sprouter.view.BaseFragment;
import com.allelor.sprouter.view.IBasePresenter;
import com.allelor.sprouter.view.nav.NavActivity;
import com.allelor.sprouter.view.profile.ProfileActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

public class SuggestedFollowersFragment extends BaseFragment implements ISuggestedFollowersView, SwipeRefreshLayout.OnRefreshListener,
        PermissionCallback, ErrorCallback {


    @Inject
    SuggestedFollowersPresenter presenter;

    @Inject
    ISuggestedFollowersView iSuggestedFollowersView;

    SuggestedFollowersAdapter adapter;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.iv_loader)
    ImageView loader;

    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    @BindView(R.id.recyclerview)
    RecyclerView recycler_view;
    /**
     * Request code handed to AskPermission. The permission callbacks receive it but never check
     * it.
     */
    private static final int REQUEST_PERMISSIONS = 20;

    /**
     * Comma-joined phone numbers from the last contacts read; null until one has run.
     */
    String contacts;

    /**
     * The last request sent. onActivityResult reuses it, so a contacts-based list stays
     * contacts-based after a refresh.
     */
    SuggestedFollowersRequest request;

    /**
     * Request code for ProfileActivity; only results carrying it are handled in onActivityResult.
     */
    public static final int PROFILE_CODE = 2222;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The host activity must be a NavActivity: the cast below throws ClassCastException for
        // any other host.
        View view = inflater.inflate(R.layout.fragment_suggested_followers, container, false);

        ((NavActivity) getActivity()).hideNavigation();

        // Views must be bound before setupToolbar and the recycler setup, which read the bound
        // fields. The unbinder is handed to setUnbinder.
        setUnbinder(ButterKnife.bind(this, view));

        setupToolbar();

        int color2 = StatusBarColor.setStatusBarColor(getActivity());

        // Window.setStatusBarColor exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().setStatusBarColor(color2);
        }

        adapter = new SuggestedFollowersAdapter(getContext(), iSuggestedFollowersView, presenter);
        // Uses container's context, so container must be non-null here even though it is declared
        // @Nullable.
        recycler_view.setLayoutManager(new LinearLayoutManager(container.getContext()));
        recycler_view.addItemDecoration(new DividerItemDecoration(recycler_view.getContext(), DividerItemDecoration.VERTICAL));
        recycler_view.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recycler_view.setHasFixedSize(true);
        // Keeps up to 20 off-screen rows bound, so they return without being rebound.
        recycler_view.setItemViewCacheSize(20);
        recycler_view.setDrawingCacheEnabled(true);
        recycler_view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        recycler_view.setAdapter(adapter);

        swipeRefreshLayout.setOnRefreshListener(this);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // An empty contacts string requests the default suggestions.
        request = new SuggestedFollowersRequest("");

        showLoader();
        presenter.getSuggestedFollowers(request);
    }

    private void setupToolbar() {
        toolbar.setTitle("Add Friends");
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.setNavigationOnClickListener(v -> getActivity().onBackPressed());
        toolbar.inflateMenu(R.menu.menu_sf_contact);
        toolbar.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.sf_contact) {
                // The outcome arrives in onPermissionsGranted, onPermissionsDenied,
                // onShowRationalDialog or onShowSettings.
                new AskPermission.Builder(this).setPermissions(Manifest.permission.READ_CONTACTS)
                        .setCallback(this).setErrorCallback(this)
                        .request(REQUEST_PERMISSIONS);

            }
            // Returns false for every item, including the contacts item.
            return false;
        });
    }

    @Override
    protected List<Object> getModules() {
        // Passing this fragment makes ISuggestedFollowersView resolve to it during injection.
        return Arrays.asList(new SuggestedFollowersModule(this));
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

    @Override
    protected IBasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void sendAnalytics(String category, String action) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PROFILE_CODE) {
            // Reloads only when the result is OK, data is non-null and data carries
            // SHOULD_REFRESH; any other result leaves the list unchanged.
            if (resultCode == Activity.RESULT_OK && null != data) {
                if (data.hasExtra("SHOULD_REFRESH")) {
                    showProgress();
                    presenter.getSuggestedFollowers(request);
                }
            }
        }
    }

    private void getContacts() {

        // Reads contacts straight from the contacts provider, one phone query per contact that has
        // a number.
        ContentResolver contentResolver = getContext().getContentResolver();
        Cursor cursor = contentResolver.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
        ArrayList<String> numbers = new ArrayList<>();
        String number;
        // A null cursor counts as zero rows, so nothing is read. Request sending further down also
        // needs a non-null cursor.
        if ((cursor != null ? cursor.getCount() : 0) > 0) {
            while (cursor != null && cursor.moveToNext()) {
                String contact_id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                if (cursor.getInt(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER)) > 0) {
                    Cursor phoneCursor = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{contact_id}, null);
                    while (phoneCursor.moveToNext()) {
                        String phoneNumber = phoneCursor.getString(phoneCursor.getColumnIndex(
                                ContactsContract.CommonDataKinds.Phone.NUMBER));
                        // Strips +, spaces, dashes and brackets. Example: "+1 (234) 567-8900"
                        // becomes "12345678900".
                        number = phoneNumber.replace("+", "");
                        number = number.replace(" ", "");
                        number = number.replace("-", "");
                        number = number.replace("(", "");
                        number = number.replace(")", "");

                        numbers.add(number);

                    }

                    // Rebuilt after each contact, so it ends up holding every number collected so
                    // far, duplicates included.
                    contacts = TextUtils.join(",", numbers);

                    phoneCursor.close();
                }
            }
        }
        if (cursor != null) {
            cursor.close();
            // If no contact had a number, contacts keeps its earlier value, which is null on first
            // use.
            request = new SuggestedFollowersRequest(contacts);
            showLoader();
            presenter.getSuggestedFollowers(request);
        }
    }

    @Override
    public void updateSuggestedFollowers(List<SuggestedFollowers> suggestedFollowersList) {
        // Hides the empty message before showing the list, because showEmpty never clears it.
        tvEmpty.setVisibility(View.GONE);
        adapter.setData(suggestedFollowersList);
    }

    @Override
    public void showLoader() {
        // Exceptions are swallowed, so a call after unbind has set loader to null does nothing
        // instead of crashing.
        try {
            loader.setVisibility(View.VISIBLE);
        } catch (Exception ignore) {

        }
    }

    @Override
    public void hideLoader() {
        try {
            loader.setVisibility(View.GONE);
        } catch (Exception ignore) {

        }
    }

    @Override
    public void showEmpty() {
        // Shows the message but leaves the adapter's current rows in place.
        tvEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public void deleteItem(int position) {
        // Removes the row at position and shifts the rows after it.
        adapter.updateList(position);
    }

    @Override
    public void startProfileActivity(User item) {
        Intent intent = new Intent(getActivity(), ProfileActivity.class);
        intent.putExtra("CONNECTION", item);
        // Started for a result, so onActivityResult can reload when the profile asks for it.
        startActivityForResult(intent, PROFILE_CODE);
    }

    @Override
    public void success(String Message) {
        Alert.showAlert(getActivity(),Message);
    }

    @Override
    public void updateItem(int position) {
        // Same as deleteItem: the row at position is removed rather than rebound.
        adapter.updateList(position);
    }

    @Override
    public void onRefresh() {
        // Resets to the empty-contacts request. The swipe spinner stops at once, and the loader
        // image shows progress instead.
        showLoader();

        request = new SuggestedFollowersRequest("");
        presenter.getSuggestedFollowers(request);
        swipeRefreshLayout.setRefreshing(false);
    }


    //for multiple permission
    @Override
    public void onShowRationalDialog(PermissionInterface permissionInterface, int requestCode) {
        // Continues the request through onDialogShown without showing any rationale of its own.
        permissionInterface.onDialogShown();
    }

    @Override
    public void onShowSettings(PermissionInterface permissionInterface, int requestCode) {
        // Shown when the permission can only be granted from the system settings screen.
        showAlertDailog(permissionInterface, "Need  permission to access contact, Open setting screen?");
    }

    @Override
    public void onPermissionsGranted(int requestCode) {
        getContactswithLibrary();

    }

    @Override
    public void onPermissionsDenied(int requestCode) {
    }

    // Collects the device's phone numbers, strips formatting and removes duplicates before requesting suggestions
    private void getContactswithLibrary() {
        try {
            List<String> strings = new ArrayList<>();
            Query query = Contacts.getQuery();
            query.include(Contact.Field.PhoneNumber);
            List<Contact> contactList = query.find();
            for (Contact contact : contactList) {
                // Every number of every contact is cleaned the same way as in getContacts.
                for (int i = 0; i < contact.getPhoneNumbers().size(); i++) {
                    String phoneNumber = contact.getPhoneNumbers().get(i).getNumber();
                    String number = phoneNumber.replace("+", "");
                    number = number.replace(" ", "");
                    number = number.replace("-", "");
                    number = number.replace("(", "");
                    number = number.replace(")", "");

                    strings.add(number);
                }
            }

            // The set drops duplicates but loses order. Example: "123", "456", "123" leaves two
            // numbers in no fixed order.
            Set<String> set = new HashSet<>(strings);
            strings.clear();
            strings.addAll(set);

            contacts = TextUtils.join(",", strings);
            // Replaces the stored request, so a later profile refresh repeats this contacts-based
            // query.
            request = new SuggestedFollowersRequest(contacts);
            showLoader();
            presenter.getSuggestedFollowers(request);

        } catch (Exception ignore) {

        }

    }
}
