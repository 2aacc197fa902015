/*
 * Screen that shows selectable link icons in a three-column grid and returns the user's choice to
 * the fragment that opened it. The presenter loads the list and calls back through
 * IDefaultIconView, which DefaultIconModule binds to this fragment. A pick comes back either as a
 * default icon (ClickedDefaultIcon) or as a custom image path (setPath). Both publish the icon as
 * a fragment result and pop this screen off the back stack.
 */
package com.allelor.sprouter.view.profile.networks.defaultIcon;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allelor.sprouter.R;
import com.allelor.sprouter.data.model.DefaultCustomLinkIcons;
import com.allelor.sprouter.utils.StatusBarColor;
import com.allelor.sprouter.view.BaseFragment;
import com.allelor.sprouter.view.IBasePresenter;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class DefaultIconFragment extends BaseFragment  implements IDefaultIconView {

    public static final int CODE = 344;

    @Inject
    DefaultIconPresenter presenter;
    @Inject
    IDefaultIconView iDefaultIconView;

    @BindView(R.id.toolbar1)
    Toolbar toolbar;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.iv_progress)
    ImageView loader;

    DefaultIconAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sendPageHit("Edit Social NetworksModel");
        // The adapter is built once per fragment instance, so the same adapter is reattached if
        // the view is recreated. It needs presenter and iDefaultIconView to be set already.
        adapter = new DefaultIconAdapter(getContext(),iDefaultIconView , presenter, getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_default_icon, container, false);

        // The returned Unbinder goes to the base class. toolbar, recyclerView and loader stay null
        // until this bind runs.
        setUnbinder(ButterKnife.bind(this, view));
        toolbar.setVisibility(View.VISIBLE);
        setupToolbar();

        int currentStatusBarColor = StatusBarColor.setStatusBarColor(getActivity());
        // Window.setStatusBarColor exists only from API 21, so older devices skip it.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().setStatusBarColor(currentStatusBarColor);
        }


        GridLayoutManager mGridLayoutManager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(mGridLayoutManager);
        recyclerView.setAdapter(adapter);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fetching here, after the view is bound, means the loader exists when the presenter calls
        // showLoader.
        presenter.fetchDefaultIcons();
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
        // Runs on every pause, so a bottom sheet opened from the adapter does not stay up when the
        // screen leaves the foreground.
        adapter.hideBottomSheet();
    }

    @Override
    protected final List<Object> getModules() {
        // The module gets this fragment as the IDefaultIconView, so the presenter's view and the
        // injected iDefaultIconView are this same object.
        return Arrays.asList((Object) new DefaultIconModule(this));
    }

    @Override
    protected IBasePresenter getPresenter() {
        return presenter;
    }

    private void setupToolbar() {
        toolbar.setVisibility(View.VISIBLE);
        toolbar.setTitle("Choose Icons");
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.setNavigationOnClickListener(view -> getActivity().onBackPressed());
    }

    @Override
    public void showLoader() {
        // Any exception from the call is ignored, including one raised when loader is null before
        // binding or after unbind.
        try {
            loader.setVisibility(View.VISIBLE);
        } catch (Exception e) {
        }
    }

    @Override
    public void hideLoader() {
        try {
            loader.setVisibility(View.GONE);
        } catch (Exception e) {

        }
    }

    @Override
    public void updateIconList(List<DefaultCustomLinkIcons> defaultCustomLinkIconsList) {
        // Called only with a non-empty list, from the presenter's event handler.
        adapter.setNetwork(defaultCustomLinkIconsList);
    }

    @Override
    public void setPath(String url, DefaultCustomLinkIcons defaultCustomLinkIcons) {
        // A custom pick keeps the icon entry but replaces its url with the given path and flags it
        // as custom.
        defaultCustomLinkIcons.setUrl(url);
        defaultCustomLinkIcons.setCustom(true);

        Bundle bundle = new Bundle();
        // The receiver must listen for the request key "iconObject" and read the icon under
        // "bundleKey".
        bundle.putSerializable("bundleKey", defaultCustomLinkIcons);
        getActivity().getSupportFragmentManager().setFragmentResult("iconObject", bundle);

        getActivity().getSupportFragmentManager().popBackStack();
    }

    @Override
    public void ClickedDefaultIcon(DefaultCustomLinkIcons defaultCustomLinkIcons) {
        // A default pick clears the custom flag and keeps the icon's existing url.
        defaultCustomLinkIcons.setCustom(false);

        Bundle bundle = new Bundle();
        bundle.putSerializable("bundleKey", defaultCustomLinkIcons);
        getActivity().getSupportFragmentManager().setFragmentResult("iconObject", bundle);

        getActivity().getSupportFragmentManager().popBackStack();
    }
}
