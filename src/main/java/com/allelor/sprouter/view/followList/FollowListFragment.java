package com.allelor.sprouter.view.followList;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.allelor.sprouter.R;
import com.allelor.sprouter.data.model.User;
import com.allelor.sprouter.view.followList.followers.FollowersFragmentBuilder;
import com.allelor.sprouter.view.followList.following.FollowingFragment;
import com.allelor.sprouter.view.followList.following.FollowingFragmentBuilder;
import com.google.android.material.tabs.TabLayout;
import com.hannesdorfmann.fragmentargs.FragmentArgs;
import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;
import com.hannesdorfmann.fragmentargs.bundler.ParcelerArgsBundler;

/**
 * The Followers | Following tabs of a user. The page of the selected tab lives in the container
 * R.id.view_pager and belongs to the activity's fragment manager, the same one the pages use when
 * they swap in the other tab's page after a follow action; the tab bar follows whichever page is
 * shown. followType picks the first tab, type and user are handed to the pages.
 */
@FragmentWithArgs
public class FollowListFragment extends Fragment {

    private static final int TAB_FOLLOWERS = 0;
    private static final int TAB_FOLLOWING = 1;
    private static final String STATE_TAB = "followListTab";

    /**
     * "FOLLOWER" or "FOLLOWING": the tab shown first.
     */
    @Arg
    String followType;

    /**
     * The profile type; "mine" lists the signed-in user's followers and followings.
     */
    @Arg
    String type;

    @Arg(bundler = ParcelerArgsBundler.class)
    User user;

    private TabLayout tabLayout;
    private int currentTab = -1;
    /**
     * True while the tab bar is moved to match the shown page, so that no page is loaded for it.
     */
    private boolean syncingTab = false;
    private FragmentManager.FragmentLifecycleCallbacks pageCallbacks;

    public FollowListFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentArgs.inject(this);
        if (savedInstanceState != null) {
            currentTab = savedInstanceState.getInt(STATE_TAB, -1);
        }
        if (currentTab < 0) {
            currentTab = "FOLLOWING".equals(followType) ? TAB_FOLLOWING : TAB_FOLLOWERS;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setClickable(true);

        Toolbar toolbar = new Toolbar(getContext());
        toolbar.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.dark_purple));
        toolbar.setTitle(user != null && user.getUsername() != null ? user.getUsername() : "");
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.setNavigationOnClickListener(v -> requireActivity().onBackPressed());
        root.addView(toolbar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Math.round(56 * getResources().getDisplayMetrics().density)));

        tabLayout = new TabLayout(requireContext());
        tabLayout.setBackgroundColor(Color.WHITE);
        tabLayout.setTabTextColors(ContextCompat.getColor(requireContext(), R.color.text_grey), Color.BLACK);
        tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(requireContext(), R.color.lime));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.addTab(tabLayout.newTab().setText("Followers"), false);
        tabLayout.addTab(tabLayout.newTab().setText("Following"), false);
        root.addView(tabLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        FrameLayout pages = new FrameLayout(requireContext());
        pages.setId(R.id.view_pager);
        root.addView(pages, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final FragmentManager manager = requireActivity().getSupportFragmentManager();

        // A page that appears in the container, whoever put it there, moves the tab bar to its tab.
        pageCallbacks = new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull View v, @Nullable Bundle savedState) {
                if (f.getId() == R.id.view_pager && f != FollowListFragment.this) {
                    selectTab(f instanceof FollowingFragment ? TAB_FOLLOWING : TAB_FOLLOWERS);
                }
            }
        };
        manager.registerFragmentLifecycleCallbacks(pageCallbacks, false);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                currentTab = tab.getPosition();
                if (!syncingTab) {
                    showPage(currentTab);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        selectTab(currentTab);
        // A page restored with the activity stays; otherwise the page of the current tab is loaded.
        Fragment page = manager.findFragmentById(R.id.view_pager);
        if (page == null || page == this) {
            showPage(currentTab);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_TAB, currentTab);
    }

    /**
     * The page goes with this screen: leaving it removes the page from the activity's fragment
     * manager, so it neither keeps listening for results nor waits for a container that is gone.
     */
    @Override
    public void onDestroyView() {
        FragmentManager manager = requireActivity().getSupportFragmentManager();
        if (pageCallbacks != null) {
            manager.unregisterFragmentLifecycleCallbacks(pageCallbacks);
            pageCallbacks = null;
        }
        Fragment page = manager.findFragmentById(R.id.view_pager);
        if (page != null && page != this && !manager.isStateSaved()) {
            manager.beginTransaction().remove(page).commitAllowingStateLoss();
        }
        tabLayout = null;
        super.onDestroyView();
    }

    private void selectTab(int position) {
        currentTab = position;
        if (tabLayout == null) {
            return;
        }
        TabLayout.Tab tab = tabLayout.getTabAt(position);
        if (tab != null && !tab.isSelected()) {
            syncingTab = true;
            tab.select();
            syncingTab = false;
        }
    }

    private void showPage(int position) {
        Fragment page = position == TAB_FOLLOWING
                ? new FollowingFragmentBuilder(type).user(user).build()
                : new FollowersFragmentBuilder(type).user(user).build();
        requireActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.view_pager, page)
                .commit();
    }
}
