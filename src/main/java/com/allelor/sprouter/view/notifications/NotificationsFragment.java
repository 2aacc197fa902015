/*
 * Shows the user's follow-related notifications in a RecyclerView and forwards user actions and
 * lifecycle events to NotificationsPresenter, which calls back through the INotificationsView
 * methods here. ButterKnife binds the views in onCreateView, and Dagger supplies the presenter,
 * the adapter and the HasNotification preference through the module returned by getModules.
 * onViewCreated shows the loader and starts the presenter, and setDataItems or showEmpty hide the
 * loader again. Creating the screen and pressing back both clear the HasNotification flag.
 */
package com.allelor.sprouter.view.notifications;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.allelor.module_commons.prefs.BooleanPreference;
import com.allelor.sprouter.R;
import com.allelor.sprouter.data.model.FollowUser;
import com.allelor.sprouter.data.model.Notification;
import com.allelor.sprouter.data.model.User;
import com.allelor.sprouter.data.model.response.RemoveNotificationResponse;
import com.allelor.sprouter.modules.names.HasNotification;
import com.allelor.sprouter.utils.Alert;
import com.allelor.sprouter.utils.HandleBackPressed;
import com.allelor.sprouter.utils.StatusBarColor;
import com.allelor.sprouter.view.BaseFragment;
import com.allelor.sprouter.view.IBasePresenter;
import com.allelor.sprouter.view.profile.ProfileActivity;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class NotificationsFragment extends BaseFragment implements INotificationsView, HandleBackPressed {

    /**
     * Request code for ProfileActivity. onActivityResult matches it to decide whether to reload
     * the list.
     */
    private static final int PROFILE_CODE = 5555;

    @Inject
    NotificationsPresenter presenter;

    @Inject
    NotificationsAdapter adapter;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    @BindView(R.id.iv_loader)
    ImageView loader;

    @HasNotification @Inject
    protected BooleanPreference hasNotification;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sendPageHit("Notifications");
        // Sets the stored HasNotification flag to false as soon as the fragment is created.
        hasNotification.set(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notifications, container, false);
        setUnbinder(ButterKnife.bind(this, view));

        setupToolbar();

        int color = StatusBarColor.setStatusBarColor(getActivity());

        // Window.setStatusBarColor exists only from API 21 (Lollipop), so on older devices the
        // computed color is not applied.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().setStatusBarColor(color);
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(container.getContext()));
        recyclerView.setAdapter(adapter);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The loader appears before the presenter starts. It is hidden only in setDataItems when
        // items are present, or in showEmpty.
        loader.setVisibility(View.VISIBLE);

        presenter.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onPause() {
        presenter.onPause();
        super.onPause();
    }

    @Override
    protected final List<Object> getModules() {
        // The module hands this fragment to the graph as the INotificationsView, which the
        // presenter's constructor receives.
        return Arrays.<Object>asList(
                new NotificationsModule(this));
    }

    @Override
    public void success(String msg) {
        Alert.showAlert(getActivity(), msg);
    }

    @Override
    public void showSnackbarError(final String errorMsg) {
        // An indefinite snackbar stays until it is dismissed. Its retry action calls
        // presenter.retry, which shows progress and sends the same ten-day request again.
        snackbar = Snackbar.make(getView().findViewById(R.id.coordinator),
                errorMsg,
                Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.snackbar_retry, view -> presenter.retry());
        snackbar.show();
    }

    @Override
    protected IBasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the profile screen returns RESULT_OK with the SHOULD_REFRESH extra.
        // Any other result keeps the current list.
        if (requestCode == PROFILE_CODE && resultCode == Activity.RESULT_OK) {
            if (data != null && data.hasExtra("SHOULD_REFRESH")) {
                presenter.retry();
            }
        }
    }

    @Override
    public void startProfileActivity(User mUser) {
        Intent intent = new Intent(getActivity(), ProfileActivity.class);
        intent.putExtra("CONNECTION", mUser);
        // Started for a result so that onActivityResult can catch PROFILE_CODE when the profile
        // screen closes.
        startActivityForResult(intent, PROFILE_CODE);
    }

    @Override
    public void error(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void updateNotifications(FollowUser body, int clickedItemPosition, boolean isAccepted) {
        adapter.updateNotificationsList(body, clickedItemPosition, isAccepted);
    }

    @Override
    public void removeNotifications(RemoveNotificationResponse message, int clickedItemPosition) {
        adapter.removeNotification(clickedItemPosition);
    }

    @Override
    public boolean handledBackPressed() {
        // Returning false lets the back press continue to normal handling after the flag is
        // cleared.
        hasNotification.set(false);
        return false;
    }

    @Override
    public void setDataItems(List<Notification> items) {
        // A null list and an empty list both go to the adapter and then to the empty state. For
        // example, a list of size 0 shows tvEmpty and hides the loader.
        if (items == null || items.size() == 0) {
            adapter.setItems(items);
            showEmpty();
        } else {
            tvEmpty.setVisibility(View.GONE);
            adapter.setItems(items);

            // Any exception from hiding the loader is logged under the tag "ERROR" instead of
            // being thrown.
            try {
                loader.setVisibility(View.GONE);
            } catch (Exception e) {
                Log.e ("ERROR", e.getMessage ());
            }
        }
    }

    @Override
    public void showEmpty() {
        tvEmpty.setVisibility(View.VISIBLE);

        try {
            loader.setVisibility(View.GONE);
        } catch (Exception e) {
            Log.e ("ERROR", e.getMessage ());
        }
    }

    @Override
    public void sendAnalytics(String category, String action) {
        sendAnalyticsEvent(category, action);
    }

    private void setupToolbar() {
        toolbar.setTitle("Notifications");

        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        // The back arrow finishes the host activity instead of popping only this fragment.
        toolbar.setNavigationOnClickListener((View v) -> getActivity().finish());

        try {
            // Any exception while hiding the keyboard is ignored, so toolbar setup never fails
            // because of it.
            hideKeyboard(getActivity().getWindow().getDecorView());
        } catch (Exception ignore) { }
    }
}
