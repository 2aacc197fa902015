/*
 * Shows web themes in a three-column grid, split into gradient and regular tabs, and lets the user
 * preview or save one. On the first view creation it asks the injected presenter for themes, and
 * the presenter calls back loadThemes, which stores the model and opens the gradient tab. Tab
 * clicks and adapter item taps both go through themeSelected, which records the position and tab
 * and enables or greys out the Preview and Save buttons. Preview replaces this fragment with a
 * profile fragment for the chosen theme URL, and Save hands that URL to the presenter for upload.
 */
package com.allelor.sprouter.view.profile.web.webTheme;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allelor.sprouter.R;
import com.allelor.sprouter.utils.StatusBarColor;
import com.allelor.sprouter.view.BaseFragment;
import com.allelor.sprouter.view.IBasePresenter;
import com.allelor.sprouter.view.nav.NavActivity;
import com.allelor.sprouter.view.profile.web.webProfile.WebProfileFragment;
import com.allelor.sprouter.view.profile.web.webTheme.model.ThemeModel;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class WebThemeFragment extends BaseFragment implements IWebThemeView
{
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerview_web_themes)
    RecyclerView recyclerView;
    @BindView(R.id.layout_gradient)
    LinearLayout layoutGradient;
    @BindView(R.id.layout_themes)
    LinearLayout layoutThemes;
    @BindView(R.id.tv_gradient)
    TextView tvGradient;
    @BindView(R.id.view_gradient)
    View viewGradient;
    @BindView(R.id.tv_themes)
    TextView tvThemes;
    @BindView(R.id.view_themes)
    View viewThemes;
    @BindView(R.id.tv_preview)
    TextView tvPreview;
    @BindView(R.id.tv_save)
    TextView tvSave;

    /**
     * Created in onCreateView with the injected view, so item taps report back through this
     * fragment's themeSelected.
     */
    WebThemeRecyclerAdapter adapter;
    /**
     * Null until loadThemes runs; onViewCreated uses this to tell a first visit from a return with
     * data already loaded, such as coming back from the preview.
     */
    ThemeModel model;
    /**
     * Index of the last selected item within the active tab's list; Preview and Save read it from
     * the gradient or the regular list depending on isGradientSelect.
     */
    int position;
    boolean isGradientSelect = false;

    @Inject
    WebThemePresenter presenter;
    /**
     * WebThemeModule binds this to this fragment itself, so the adapter's callbacks land in this
     * class.
     */
    @Inject
    IWebThemeView webThemeView;

    @Override
    protected List<Object> getModules() {
        // The module binds IWebThemeView to this fragment, which the presenter and webThemeView
        // injections both need.
        return Arrays.asList(
                new WebThemeModule(this)
        );
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected IBasePresenter getPresenter() {
        return presenter;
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_web_theme, container, false);
        // Binds the annotated view fields and click handlers to the inflated layout; the returned
        // unbinder goes to the base class.
        setUnbinder(ButterKnife.bind(this, view));

        /* Setting the Status Bar Color */
        int color= StatusBarColor.setStatusBarColor(getActivity());
        // Window.setStatusBarColor exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            getActivity().getWindow().setStatusBarColor(color);

        ((NavActivity) getActivity()).hideNavigation();

        setupToolbar();

        // Themes are laid out three per row.
        GridLayoutManager glm = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(glm);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        // The adapter is built on every view creation but is attached only in gradientSelect, so
        // the grid stays empty until a model exists.
        adapter = new WebThemeRecyclerAdapter(getContext(), webThemeView);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // On a first visit the presenter fetches themes and later calls loadThemes; when the model
        // has survived, as after returning from the preview, the last chosen tab is redrawn
        // without fetching again.
        if (model == null)
            presenter.getThemes();
        else
            gradientSelect(isGradientSelect);
    }

    @OnClick(R.id.layout_gradient)
    void OnclickGradient () {
        // Changing tabs sends themeSelected(false, ...), which disables the buttons until an item
        // in the new tab is tapped.
        isGradientSelect = true;
        gradientSelect(isGradientSelect);
        themeSelected(false, position, isGradientSelect);
    }

    @OnClick(R.id.layout_themes)
    void OnclickThemes () {
        isGradientSelect = false;
        gradientSelect(isGradientSelect);
        themeSelected(false, position, isGradientSelect);
    }

    @OnClick(R.id.tv_preview)
    void OnclickPreview () {
        // Picks the URL from the list of the active tab; for example, with isGradientSelect true
        // and position 2 it reads the third gradient theme.
        String url = isGradientSelect?model.getGradiant_themes().get(position).getUrl():model.getWeb_themes().get(position).getUrl();
        openPreview(url);
    }

    @OnClick(R.id.tv_save)
    void OnclickSave () {
        String url = isGradientSelect?model.getGradiant_themes().get(position).getUrl():model.getWeb_themes().get(position).getUrl();
        // The string "true" serves both as the upload flag and as a text/plain request part in the
        // presenter.
        presenter.uploadBanner("true", url);
    }

    public void openPreview(String filePath){

        // The preview gets the theme URL as filePath and userUpload false; it replaces this
        // fragment in frame_container and goes on the back stack, so Back returns here.
        Bundle bundle = new Bundle();
        WebProfileFragment nextFragment = new WebProfileFragment();
        bundle.putString("filePath", filePath);
        bundle.putBoolean("userUpload",false);
        nextFragment.setArguments(bundle);
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_container, nextFragment);
        transaction.addToBackStack("WebThemeFragment");
        transaction.commit();
    }

    public void gradientSelect(boolean isGradientSelect) {
        if (isGradientSelect) {
            tvGradient.setTextColor(getResources().getColor(R.color.purple));
            viewGradient.setVisibility(View.VISIBLE);
            tvThemes.setTextColor(getResources().getColor(R.color.text_grey));
            viewThemes.setVisibility(View.GONE);
        } else {
            tvThemes.setTextColor(getResources().getColor(R.color.purple));
            viewThemes.setVisibility(View.VISIBLE);
            tvGradient.setTextColor(getResources().getColor(R.color.text_grey));
            viewGradient.setVisibility(View.GONE);
        }

        // The adapter gets both lists and uses the flag to choose one; model must be non-null
        // here, and setting the adapter again redraws the grid.
        adapter.setThemes(isGradientSelect, model.getWeb_themes(), model.getGradiant_themes());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void loadThemes(ThemeModel model) {
        // Newly loaded data always opens on the gradient tab.
        isGradientSelect = true;
        this.model = model;

        gradientSelect(isGradientSelect);
    }

    @Override
    public void goBack(){
        getActivity().onBackPressed();
    }

    private void setupToolbar()
    {
        toolbar.setTitle("Web Themes");
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setNavigationIcon(R.drawable.back_white);
        // The toolbar arrow acts like the system Back key.
        toolbar.setNavigationOnClickListener(view -> getActivity().onBackPressed());
    }

    @Override
    public void themeSelected(boolean isTrue, int pos, boolean isGradientThemeSelected) {
        // isTrue decides only the buttons' look and enabled state; position and tab are recorded
        // either way.
        position = pos;
        isGradientSelect = isGradientThemeSelected;
        if (isTrue) {

            tvPreview.setEnabled(true);
            tvSave.setEnabled(true);

            tvPreview.setTextColor(getResources().getColor(R.color.lime));
            tvSave.setTextColor(getResources().getColor(R.color.white));

            tvPreview.setBackground(getResources().getDrawable(R.drawable.backgroud_lime_outline_round_corner));
            tvSave.setBackground(getResources().getDrawable(R.drawable.backgroud_lime_filled_round_corner));
        } else {

            tvPreview.setEnabled(false);
            tvSave.setEnabled(false);


            tvPreview.setTextColor(getResources().getColor(R.color.text_grey));
            tvSave.setTextColor(getResources().getColor(R.color.text_grey));

            tvPreview.setBackground(getResources().getDrawable(R.drawable.backgroud_grey_outline_round_corner));
            tvSave.setBackground(getResources().getDrawable(R.drawable.backgroud_grey_filled_round_corner));
        }
    }

}
