/*
 * Screen listing the users the current user has blocked. Dagger injects the presenter through
 * BlockedUsersListModule, which also exposes this fragment as IBlockedUsersListView, and
 * ButterKnife binds the views. onViewCreated starts the presenter, which answers through
 * setDataItems, showEmpty, showLoader, hideLoader and startProfileActivity. A profile opens with
 * PROFILE_CODE, and if it returns RESULT_OK with SHOULD_REFRESH, start is called again to reload
 * the list. Pause and resume are passed on to the presenter.
 */
package com.allelor.sprouter.view.settings.blockedUsersList;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allelor.sprouter.R;
import com.allelor.sprouter.data.model.FollowUser;
import com.allelor.sprouter.data.model.User;
import com.allelor.sprouter.utils.StatusBarColor;
import com.allelor.sprouter.view.BaseFragment;
import com.allelor.sprouter.view.IBasePresenter;
import com.allelor.sprouter.view.profile.ProfileActivity;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class BlockedUsersListFragment extends BaseFragment implements IBlockedUsersListView {

    @Inject
    BlockedUsersListPresenter presenter;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private BlockedUsersListAdapter adapter;
    private List<FollowUser> followUser;
    @BindView(R.id.iv_loader)
    ImageView loader;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Request code checked in onActivityResult; only results sent back under this code can trigger
     * a reload.
     */
    public static final int PROFILE_CODE = 2222;

    @Override
    protected List<Object> getModules() {
        // Adds this fragment to the object graph, and the graph then resolves
        // IBlockedUsersListView to it.
        return Arrays.asList(new BlockedUsersListModule(this));
    }

    @Override
    protected IBasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_blocked_users_list, container, false);
        // Binding has to come before recyclerView is used below. The unbinder is handed to
        // BaseFragment.
        setUnbinder(ButterKnife.bind(this, view));

        // The rows get the same presenter as the fragment, so a row's actions reach the same
        // presenter.
        adapter = new BlockedUsersListAdapter(presenter);
        recyclerView.setLayoutManager(new LinearLayoutManager(container.getContext()));
        recyclerView.setAdapter(adapter);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // The color is applied to the window only on Lollipop and later, because setStatusBarColor
        // requires API 21.
        int statusBarColor = StatusBarColor.setStatusBarColor(getActivity());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().setStatusBarColor(statusBarColor);
        }

        setupToolbar();

        return view;
    }

    private void setupToolbar() {
        toolbar.setTitle("Blocked Users");
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setNavigationIcon(R.drawable.back_white);

        // The back arrow hides the keyboard first, then uses the activity's normal back handling.
        toolbar.setNavigationOnClickListener(view -> {
            hideKeyboard(view);
            getActivity().onBackPressed();
        });
    }


    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // start runs only after the views and adapter exist, because the presenter's callbacks
        // write to them.
        presenter.start();
    }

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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All four checks must pass. For example, pressing back in the profile usually returns
        // RESULT_CANCELED with no data, so the list is not reloaded.
        if (requestCode == PROFILE_CODE && resultCode == Activity.RESULT_OK && data != null && data.hasExtra("SHOULD_REFRESH")) {
            presenter.start();
        }
    }


    //region implement methods from base view

    @Override
    public void setDataItems(final List<FollowUser> followUser) {
        // The field and the adapter refer to the same list object.
        this.followUser = followUser;
        adapter.setItems(followUser);
    }

    @Override
    public void showEmpty() {
        // Empties the list the adapter holds, which is the list last passed to setDataItems.
        adapter.clearList();
        tvEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public void startProfileActivity(User user) {
        Intent intent = new Intent(getActivity(), ProfileActivity.class);
        // The user travels to ProfileActivity under the "CONNECTION" extra. startActivityForResult
        // sends the result back to onActivityResult.
        intent.putExtra("CONNECTION", user);
        startActivityForResult(intent, PROFILE_CODE);
    }

    @Override
    public void showLoader() {
        loader.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoader() {
        loader.setVisibility(View.GONE);
    }

    private void goBackWithSuccess() {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("SHOULD_REFRESH", true);
        getActivity().setResult(Activity.RESULT_OK, returnIntent);
        getActivity().finish();
    }

    private void goBackWithCanceled() {
        getActivity().setResult(Activity.RESULT_CANCELED);
        getActivity().finish();
    }

    //endregion
}
