/*
 * Builds the whole screen in code: a dark toolbar, an optional notice for an expired verification,
 * a tab strip and a pager of three child-fragment pages. The page to show is worked out in
 * onCreate, kept in currentPage while the user swipes and saved with the instance state, so a
 * rebuilt view returns to the same page. Toolbar actions are handed to the presenter, which
 * answers through openMainScreen. Activity results that reach this fragment are passed on to its
 * pages.
 */
package com.allelor.sprouter.view.profile.networks;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.allelor.sprouter.R;
import com.allelor.sprouter.utils.StatusBarColor;
import com.allelor.sprouter.view.BaseFragment;
import com.allelor.sprouter.view.IBasePresenter;
import com.allelor.sprouter.view.nav.NavActivity;
import com.allelor.sprouter.view.profile.networks.customLink.LinksFragment;
import com.allelor.sprouter.view.profile.networks.fileUpload.FileFragment;
import com.allelor.sprouter.view.profile.networks.platforms.PlatformNetworksFragment;
import com.allelor.sprouter.view.services.FirebaseStatusService;
import com.google.android.material.tabs.TabLayout;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

/**
 * The user's socials: three pages, the platform grid (socials), the custom links and the files,
 * with "Customize" in the toolbar to reorder the linked networks. state "register" is the last
 * step of sign-up: there is no way back, and "Done" goes on to the main screen. state "token"
 * comes from an expired verification and asks for the account to be verified again. type picks
 * the page shown first.
 */
public class YourSocialsFragment extends BaseFragment implements IYourSocialsView {

    /**
     * Page indices; PagesAdapter maps each of these to its fragment and tab title, and its count
     * of 3 has to match them.
     */
    private static final int PAGE_SOCIALS = 0;
    private static final int PAGE_LINKS = 1;
    private static final int PAGE_FILES = 2;
    /**
     * Menu.FIRST keeps the Customize item's id apart from the ids in the inflated done menu.
     */
    private static final int MENU_CUSTOMIZE = Menu.FIRST;
    private static final String STATE_PAGE = "yourSocialsPage";

    @Inject
    YourSocialsPresenter presenter;

    /**
     * "register", "edit" or "token"; set by YourSocialsFragmentBuilder.injectArguments.
     */
    String state;
    /**
     * "socials", "links" or "files"; set by YourSocialsFragmentBuilder.injectArguments.
     */
    String type;

    private ViewPager viewPager;
    /**
     * The page on screen, kept so that coming back from a page's sub-screen shows it again.
     */
    private int currentPage = -1;

    public YourSocialsFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A saved page wins over the type argument, so after a restore the user stays on the page
        // they were on.
        if (savedInstanceState != null) {
            currentPage = savedInstanceState.getInt(STATE_PAGE, -1);
        }
        // Only a fresh start reaches here; for example type "files" gives page 2, while null or
        // any unknown type falls back to the socials page.
        if (currentPage < 0) {
            if ("links".equals(type)) {
                currentPage = PAGE_LINKS;
            } else if ("files".equals(type)) {
                currentPage = PAGE_FILES;
            } else {
                currentPage = PAGE_SOCIALS;
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int color = StatusBarColor.setStatusBarColor(getActivity());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().setStatusBarColor(color);
        }
        boolean register = "register".equals(state);
        float density = getResources().getDisplayMetrics().density;

        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // A clickable root takes taps on empty areas itself, so they do not fall through to views
        // beneath this fragment.
        root.setClickable(true);

        // The dark toolbar's actions (Customize, Done) are drawn in white, as its title.
        Toolbar toolbar = new Toolbar(new ContextThemeWrapper(getContext(), R.style.ThemeOverlay_AppCompat_Dark_ActionBar));
        toolbar.setId(R.id.toolbar1);
        toolbar.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.dark_blue));
        toolbar.setTitle("Your Socials");
        toolbar.setTitleTextColor(Color.WHITE);
        if (!register) {
            // Sign-up has nothing to go back to: the forms before this screen are gone.
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
            toolbar.setNavigationOnClickListener(v -> getActivity().onBackPressed());
        }
        MenuItem customize = toolbar.getMenu().add(Menu.NONE, MENU_CUSTOMIZE, Menu.NONE, "Customize");
        customize.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        // The done menu is added after Customize, so in sign-up both actions appear and only
        // sign-up can finish.
        if (register) {
            toolbar.inflateMenu(R.menu.menu_done);
        }
        // Unhandled items return false so the toolbar treats them as not consumed.
        toolbar.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == MENU_CUSTOMIZE) {
                // The state is passed on so customizing knows whether it runs during sign-up,
                // editing or re-verification.
                presenter.startCustomizeNetworks(state);
                return true;
            } else if (item.getItemId() == R.id.action_done) {
                presenter.finishRegistration();
                return true;
            }
            return false;
        });
        root.addView(toolbar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Math.round(56 * density)));

        // Only the "token" state adds the notice between the toolbar and the tabs.
        if ("token".equals(state)) {
            TextView tvInfo = new TextView(getContext());
            tvInfo.setId(R.id.tv_info);
            tvInfo.setText("The access to a verified account has expired. Open the account and tap \"Verify Account\" to link it again.");
            tvInfo.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_grey));
            tvInfo.setGravity(Gravity.CENTER);
            // 12 dp of padding; at density 2 this is 24 px on each side.
            int padding = Math.round(12 * density);
            tvInfo.setPadding(padding, padding, padding, padding);
            root.addView(tvInfo, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        TabLayout tabLayout = new TabLayout(requireContext());
        tabLayout.setId(R.id.result_tabs);
        tabLayout.setBackgroundColor(Color.WHITE);
        tabLayout.setTabTextColors(ContextCompat.getColor(requireContext(), R.color.text_grey), Color.BLACK);
        tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(requireContext(), R.color.lime));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        root.addView(tabLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // The pages are child fragments; the pager's id stays the same each time the view is
        // made, so the adapter finds the pages it made before instead of adding them again.
        viewPager = new ViewPager(requireContext());
        viewPager.setId(R.id.view_pager);
        // With three pages a limit of 2 keeps every page alive, so switching tabs does not
        // recreate the others.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new PagesAdapter(getChildFragmentManager()));
        // Set after the adapter, without animation, so the pager opens straight on the chosen
        // page.
        viewPager.setCurrentItem(currentPage, false);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Kept current so onSaveInstanceState and a later view rebuild use the page the
                // user last chose.
                currentPage = position;
            }
        });
        // Zero height with weight 1 lets the pager fill whatever space the toolbar, notice and
        // tabs leave.
        root.addView(viewPager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        // Called after setAdapter so the tabs are built from PagesAdapter's titles and follow the
        // pager's selection.
        tabLayout.setupWithViewPager(viewPager);
        return root;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate, which prefers it over the type argument.
        outState.putInt(STATE_PAGE, currentPage);
    }

    @Override
    public void onDestroyView() {
        // The fragment can outlive its view, so the reference to the old pager is dropped here.
        viewPager = null;
        super.onDestroyView();
    }

    /**
     * Results the activity hands on (sign-ins that answer through the activity) go to the pages.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without an attached host there is no child manager and no pages to pass the result to.
        if (!isAdded()) {
            return;
        }
        // Every fragment in the child manager gets the result, including pages not on screen,
        // since all three are kept alive.
        for (Fragment page : getChildFragmentManager().getFragments()) {
            page.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void openMainScreen() {
        // Online status in the chat, as after signing in.
        try {
            // A failure to start the service is only printed, so navigation to the main screen
            // still happens.
            getActivity().startService(new Intent(getActivity(), FirebaseStatusService.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(getActivity(), NavActivity.class);
        // New task plus clear task leaves the main screen as the only activity, so back cannot
        // return to sign-up.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        getActivity().finish();
    }

    @Override
    protected List<Object> getModules() {
        // The module passes this fragment in as the view the presenter talks to.
        return Arrays.<Object>asList(new YourSocialsModule(this));
    }

    @Override
    protected IBasePresenter getPresenter() {
        return presenter;
    }

    private static class PagesAdapter extends FragmentPagerAdapter {

        PagesAdapter(FragmentManager manager) {
            // Only the page on screen is resumed; the other kept-alive pages stay started but
            // paused.
            super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Called only when the child manager has no fragment saved for a position; any
            // position other than 1 or 2 gets the platforms page.
            switch (position) {
                case PAGE_LINKS:
                    return new LinksFragment();
                case PAGE_FILES:
                    return new FileFragment();
                default:
                    return new PlatformNetworksFragment();
            }
        }

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // These titles become the tab labels through setupWithViewPager.
            switch (position) {
                case PAGE_LINKS:
                    return "Links";
                case PAGE_FILES:
                    return "Files";
                default:
                    return "Socials";
            }
        }
    }
}
