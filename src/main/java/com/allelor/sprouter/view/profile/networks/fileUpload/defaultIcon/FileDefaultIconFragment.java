/*
 * Screen that lists default custom-link icons in a three-column grid and returns the user's pick
 * under the fragment-result key fileDefaultIconObject. The adapter is built in onCreate from the
 * injected presenter and view. The layout is bound in onCreateView, and onViewCreated asks the
 * presenter to fetch the icons. updateIconList passes a list to the adapter. A pick ends in
 * ClickedDefaultIcon or setPath: each flags the item as custom or not, puts it in a Bundle under
 * bundleKeyFile, publishes the result and pops the back stack.
 */
package com.allelor.sprouter.view.profile.networks.fileUpload.defaultIcon;

import android.os.Build;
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

public class FileDefaultIconFragment extends BaseFragment implements IFileDefaultIconView {

    public static final int CODE = 344;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.toolbar1)
    Toolbar toolbar;
    @BindView(R.id.iv_progress)
    ImageView loader;

    FileDefaultIconAdapter adapter;

    @Inject
    FileDefaultIconPresenter presenter;

    @Inject
    IFileDefaultIconView iFileDefaultIconView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sendPageHit("Edit Social NetworksModel");
        // The adapter is built once for each fragment instance, and onCreateView attaches that
        // same adapter to every new RecyclerView.
        adapter = new FileDefaultIconAdapter(getContext(), iFileDefaultIconView, presenter, getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_default_icon, container, false);
        // Binds the @BindView fields and passes the Unbinder to BaseFragment through setUnbinder.
        setUnbinder(ButterKnife.bind(this, view));
        toolbar.setVisibility(View.VISIBLE);
        setupToolbar();

        //set status bar color
        int statusBarColor = StatusBarColor.setStatusBarColor(getActivity());
        // Window.setStatusBarColor exists only from Lollipop on, hence the check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().setStatusBarColor(statusBarColor);
        }

        // Three icons per row.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setAdapter(adapter);
        return view;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fetching starts only once the view exists, so an icon list that arrives later lands in
        // an adapter already attached to the RecyclerView.
        presenter.fetchDefaultIcons();


    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter hears of a resume after the base class and of a pause before it.
        presenter.onResume();
    }

    @Override
    public void onPause() {
        presenter.onPause();
        super.onPause();
    }

    @Override
    protected final List<Object> getModules() {
        // Gives the injection graph a FileDefaultIconModule built around this fragment.
        return Arrays.asList(
                new FileDefaultIconModule(this)
        );
    }

    @Override
    protected IBasePresenter getPresenter() {
        return presenter;

    }

    private void setupToolbar() {
        toolbar.setVisibility(View.VISIBLE);
        toolbar.setTitle("Choose Icons");
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.setNavigationOnClickListener(v -> getActivity().onBackPressed());
    }

    @Override
    public void showLoader() {
        // Any exception while toggling the loader is swallowed, for example when the loader field
        // is null after Butter Knife has unbound the views.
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
    public void updateIconList(List<DefaultCustomLinkIcons> defaultCustomLinkIcons) {
        adapter.setNetwork(defaultCustomLinkIcons);
    }

    @Override
    public void setPath(String fileUrl, DefaultCustomLinkIcons defaultCustomLinkIcons) {
        // The item is changed in place: the uploaded file's URL replaces its URL and it is flagged
        // custom. The same object is also in the adapter's list.
        defaultCustomLinkIcons.setUrl(fileUrl);
        defaultCustomLinkIcons.setCustom(true);
        Bundle result = new Bundle();
        result.putSerializable("bundleKeyFile", defaultCustomLinkIcons);

        // The result is published before the pop, so a listener on the previous screen receives it
        // once that screen is started again.
        getActivity().getSupportFragmentManager().setFragmentResult("fileDefaultIconObject", result);
        getActivity().getSupportFragmentManager().popBackStack();

    }

    @Override
    public void ClickedDefaultIcon(DefaultCustomLinkIcons defaultCustomLinkIcons) {

        // A stock pick keeps its URL and is flagged not custom; the result uses the same key and
        // bundle entry as setPath.
        defaultCustomLinkIcons.setCustom(false);
        Bundle result = new Bundle();
        result.putSerializable("bundleKeyFile", defaultCustomLinkIcons);

        getActivity().getSupportFragmentManager().setFragmentResult("fileDefaultIconObject", result);
        getActivity().getSupportFragmentManager().popBackStack();

    }

}
