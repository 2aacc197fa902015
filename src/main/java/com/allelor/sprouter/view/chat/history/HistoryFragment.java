/*
 * Lists the user's recent chat conversations with search, delete on long press, a floating button
 * for starting a new message and a one-time tooltip. HistoryPresenter supplies the data: onStart
 * and onResume call presenter.start with the user id read from the local database, and the
 * presenter answers through IHistoryView callbacks such as setUserList, deleteUserChannel,
 * connectionSearchNotFound and showFabToolTip. Presenter and adapter listeners are removed before
 * each start and again on pause, stop and view destruction. The isStarted flag keeps onResume from
 * starting the presenter a second time right after onStart has done so.
 */
package com.allelor.sprouter.view.chat.history;

import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.FacebookSdk;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.allelor.module_commons.prefs.BooleanPreference;
import com.allelor.searchview.MMSearchView;
import com.allelor.sprouter.R;
import com.allelor.sprouter.SprouterApplication;
import com.allelor.sprouter.modules.names.ChatHistoryFabTabTooltip;
import com.allelor.sprouter.utils.HandleBackPressed;
import com.allelor.sprouter.utils.StatusBarColor;
import com.allelor.sprouter.view.BaseFragment;
import com.allelor.sprouter.view.IBasePresenter;
import com.allelor.sprouter.view.chat.model.UserNew;
import com.allelor.sprouter.view.nav.NavActivity;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class HistoryFragment extends BaseFragment implements IHistoryView, HandleBackPressed {

    @Inject
    HistoryPresenter presenter;
    @Inject
    IHistoryView historyView;
    @ChatHistoryFabTabTooltip
    @Inject
    BooleanPreference chatHistoryFabTabTooltip;

    DatabaseReference reference;
    ValueEventListener listener;
    private List<UserNew> mUsers;
    List<UserNew> usersList;
    /**
     * Gates both starting the presenter and showing the empty label; it starts as true.
     */
    private boolean isUpdated = true;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    private UserAdapter adapter;
    @BindView(R.id.search_view)
    MMSearchView searchView;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    @BindView(R.id.iv_loader)
    ImageView loader;
    @BindView(R.id.coordinator)
    CoordinatorLayout mRootLayout;
    /**
     * Current user's id, read in onCreateView; while null the presenter is never started.
     */
    private String fuser;
    /**
     * Set when the presenter starts and cleared on pause. For example, onStart starts the
     * presenter and sets it true, so the following onResume skips starting; after a pause,
     * onResume finds it false and starts again.
     */
    private boolean isStarted = false;
    Typeface fontTypeFaceTitle, fontTypeFaceDesc;
    SimpleTooltip tooltip;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sendPageHit("Recent chat History");
        // The adapter receives the injected view so that it can report long clicks back to this
        // fragment.
        adapter = new UserAdapter(getContext(), mUsers, this, historyView);
        clearNotification();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_history, container, false);
        // Views must be bound before any of the field accesses below; the unbinder is handed to
        // the base fragment to be released later.
        setUnbinder(ButterKnife.bind(this, v));
        // The loader stays visible until setUserList hides it.
        loader.setVisibility(View.VISIBLE);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        recycler_view.setHasFixedSize(true);
        recycler_view.setLayoutManager(new LinearLayoutManager(getContext()));
        RecyclerView.ItemAnimator animator = recycler_view.getItemAnimator();
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }

        // The search view filters through the adapter, so both show the same rows.
        searchView.setup(adapter);
        setupToolbar();
        searchView.setHintText("Search");

        ((NavActivity) getActivity()).showNavigation();
        ((NavActivity) getActivity()).setNavSelected(1);

        try {
            // If no user is stored or the lookup throws, fuser stays null and no history is
            // loaded.
            fuser = SprouterApplication.roomDatabase.userHolderDao().getUserData().getId();
        } catch (Exception e) {
        }

        searchView.setOnCloseListener(new MMSearchView.OnCloseListener() {
            @Override
            public void onClose() {
                // Closing search restores the full, unfiltered list.
                refreshData();
            }
        });
        fontTypeFaceTitle =
                Typeface.createFromAsset(getContext().getAssets(), "fonts/AktivGroteskEx_A_Md.ttf");
        fontTypeFaceDesc =
                Typeface.createFromAsset(getContext().getAssets(), "fonts/AktivGroteskEx_A_Rg.ttf");

        recycler_view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager imm = (InputMethodManager) FacebookSdk.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                // Returning false lets the touch continue to the list, so scrolling still works
                // after the keyboard hides.
                return false;
            }
        });
        return v;
    }

    private void changeStatusBar(boolean isSelected) {
        if (isSelected) {
            int statusBarColor = StatusBarColor.setStatusBarColor(getActivity());
            // Window.setStatusBarColor only exists from Lollipop on, so older devices keep their
            // current colour.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getActivity().getWindow().
                        setStatusBarColor(statusBarColor);
            }
        } else {
            int statusBarColor = StatusBarColor.setStatusBarColor(getActivity());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getActivity().getWindow().
                        setStatusBarColor(statusBarColor);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void setupToolbar() {
        toolbar.setTitle("Messages");
        toolbar.inflateMenu(R.menu.menu_connections);

        toolbar.setOnMenuItemClickListener(menuItem -> {
            if (menuItem.getItemId() == R.id.action_search) {
                changeStatusBar(true);
                sendAnalyticsEvent(null, "my_chat_history_search");
                searchView.showSearch(null);
                // Returning true consumes the click; other items fall through to false.
                return true;
            }
            return false;
        });
    }

    @Override
    protected List<Object> getModules() {
        // Passing this fragment lets the module provide it as the IHistoryView binding.
        return Arrays.<Object>asList(new HistoryModule(this));
    }

    @Override
    protected IBasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (checkForInternetConnectivity()) {
            // Dropping the current row views forces the list to be laid out again from the
            // adapter.
            recycler_view.removeAllViewsInLayout();
            if (!isStarted) {
                // Listeners are removed first so that restarting does not add a second
                // subscription on top of the old one.
                presenter.removeLister();
                if (fuser != null && isUpdated) {
                    presenter.start(fuser, getActivity());
                }
                isStarted = true;
            }
        } else {
            OfflineMessageShow();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        adapter.removeLister();
        presenter.removeLister();
        isStarted = false;
        try {
            // The tooltip is null until launchToolTip runs; the catch absorbs that case as well as
            // dismissing an already dismissed tooltip.
            tooltip.dismiss();
            tooltip.onDismiss();
        } catch (Exception e) {
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        adapter.removeLister();
        presenter.removeLister();
    }

    @Override
    public void onDestroyView() {
        presenter.removeLister();
        adapter.removeLister();
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (checkForInternetConnectivity()) {
            // The previous listeners are detached before each start.
            presenter.removeLister();
            adapter.removeLister();
            if (fuser != null && isUpdated) {
                if (checkForInternetConnectivity()) {
                    presenter.start(fuser, getActivity());
                    isStarted = true;
                } else {
                    OfflineMessageShow();
                }
            }
        }

        if (!chatHistoryFabTabTooltip.isSet()) {
            // The presenter decides whether to show the tooltip and calls back to showFabToolTip.
            presenter.checkTooltip();
        }
    }


    @Override
    public void setUserList(List<UserNew> usersList) {
        this.usersList = new ArrayList<>();
        this.usersList = usersList;
        try {
            // A null list throws here and is swallowed, leaving the current rows; an empty list
            // clears the rows and shows the empty label.
            if (usersList.size() > 0) {
                // Old adapter listeners are detached before the adapter takes new rows.
                adapter.removeLister();
                if (recycler_view != null) {
                    tvEmpty.setVisibility(View.GONE);
                    adapter.setItems(usersList);
                    // The adapter is reattached on each non-empty update, which makes the list
                    // rebind every row.
                    recycler_view.setAdapter(adapter);
                }
            } else {
                adapter.setItems(usersList);
                if (isUpdated) {
                    // The list is still handed to the adapter so that stale rows disappear; the
                    // label is shown only while isUpdated holds.
                    tvEmpty.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
        }
        try {
            // This sits in its own try block so the loader still hides when updating the list
            // fails.
            loader.setVisibility(View.GONE);
        } catch (Exception e) {
            Log.e("ERROR", e.getMessage());
        }

    }

    @Override
    public boolean longClick(int position, String channelId) {
        dailog(channelId, position);
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }

    private void changeToolbar(String channelId, int position) {
        toolbar.setTitle("Delete Channel");
        toolbar.inflateMenu(R.menu.menu_delete);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.setNavigationOnClickListener(v -> getActivity().onBackPressed());

        toolbar.setOnMenuItemClickListener(menuItem -> {
            if (menuItem.getItemId() == R.id.action_delete) {
                dailog(channelId, position);
                return true;
            }
            return false;
        });
    }

    @Override
    public void deleteUserChannel(int position) {
        // Called by the presenter after a deletion succeeds; position is the one passed to
        // performChatUserDeletion from the dialog.
        adapter.removedItem(position);
        adapter.notifyDataSetChanged();
        clearNotification();
    }

    @Override
    public void connectionSearchNotFound(Boolean isFound) {
        // A true flag shows "No history found", while false hides the label and resets its text to
        // the default empty-history wording.
        try {
            if (isUpdated) {
                if (isFound) {
                    tvEmpty.setText("No history found");
                    tvEmpty.setVisibility(View.VISIBLE);
                } else {
                    tvEmpty.setVisibility(View.GONE);
                    tvEmpty.setText("You don't have chat history");
                }
            }
        } catch (Exception e) {
        }

    }

    @Override
    public void clearSearchView() {
        if (searchView.isShowing()) {
            searchView.hideSearch();
        }
    }

    @Override
    public void refreshData() {
        changeStatusBar(false);
        // Restores the last list received through setUserList, which undoes any search filtering.
        adapter.setItems(usersList);
    }

    private void clearNotification() {
        NotificationManager notificationManager = (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();

    }


    @Override
    public void success(String message, boolean isRegSuccess) {

    }

    private void dailog(String channelId, int position) {
        // The delete confirmation dialog uses the fonts loaded in onCreateView for its title and
        // content.
        new MaterialDialog.Builder(getActivity())
                .content("Do you want to delete chat ?")
                .positiveText("Yes")
                .typeface(fontTypeFaceTitle, fontTypeFaceDesc)
                .negativeText("No")
                .onPositive((dialog, which) -> {
                    // Connectivity is checked when Yes is tapped, not when the dialog opens.
                    if (checkForInternetConnectivity()) {
                        presenter.performChatUserDeletion(channelId, position);
                    } else {
                        OfflineMessageShow();
                    }
                })
                .show();
    }

    @Override
    public boolean handledBackPressed() {
        // Returning true means back only closed the search; false lets the activity handle it.
        adapter.notifyDataSetChanged();
        if (searchView.isShowing()) {
            searchView.hideSearch();
            return true;
        }
        return false;
    }


    @OnClick(R.id.fab)
    public void onFab(View v) {
        // The keyboard and search are closed first so the connection list opens over a plain
        // screen.
        hideKeyboard(v);
        if (searchView.isShowing()) {
            searchView.hideSearch();
        }
        if (checkForInternetConnectivity()) {
            presenter.onConnectionList();
        } else {
            OfflineMessageShow();
        }

    }

    public void launchToolTip() {
        // The tooltip is kept in a field so onPause can dismiss it; it sits above the floating
        // button.
        tooltip = new SimpleTooltip.Builder(getContext())
                .anchorView(fab)
                .text("Message your sprouter friends. Click here to start a new message.")
                .gravity(Gravity.TOP)
                .animated(false)
                .transparentOverlay(false)
                .overlayWindowBackgroundColor(Color.BLACK)
                .backgroundColor(getResources().getColor(R.color.tooltip_blue))
                .arrowColor(getResources().getColor(R.color.tooltip_blue))
                .build();
        tooltip.show();
    }

    @Override
    public void showFabToolTip() {
        // Called by the presenter after checkTooltip, which onStart runs only while the tooltip
        // preference is unset.
        launchToolTip();
    }
}
