package com.allelor.sprouter.view.appIcon.appIconScreen;

import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allelor.module_commons.prefs.StringPreference;
import com.allelor.sprouter.R;
import com.allelor.sprouter.modules.names.AppIcon;
import com.allelor.sprouter.utils.Alert;
import com.allelor.sprouter.utils.StatusBarColor;
import com.allelor.sprouter.view.BaseFragment;
import com.allelor.sprouter.view.IBasePresenter;
import com.allelor.sprouter.view.nav.NavActivity;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

/**
 * Lets the user pick the launcher icon. Each icon is a launcher activity-alias of the splash
 * screen in the manifest; exactly one of them is enabled. The chosen type is kept in the
 * {@link AppIcon} preference ("standard" until the user picks another).
 */
public class AppIconFragment extends BaseFragment implements IAppIconView {

    static final String TYPE_STANDARD = "standard";
    static final String TYPE_DARK = "dark";
    static final String TYPE_LIGHT = "light";
    private static final String[] TYPES = {TYPE_STANDARD, TYPE_DARK, TYPE_LIGHT};
    /**
     * The activity-aliases, in the order of TYPES. The names are resolved against the manifest
     * package, e.g. ".AppIconDark".
     */
    private static final String[] ALIASES = {
            "com.allelor.sprouter.AppIconStandard",
            "com.allelor.sprouter.AppIconDark",
            "com.allelor.sprouter.AppIconLight"};

    @Inject
    AppIconPresenter presenter;
    @AppIcon
    @Inject
    StringPreference appIconType;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rb_icon_standard)
    RadioButton rbStandard;
    @BindView(R.id.rb_icon_dark)
    RadioButton rbDark;
    @BindView(R.id.rb_icon_light)
    RadioButton rbLight;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_app_icon, container, false);
        setUnbinder(ButterKnife.bind(this, view));

        // Navigation is hidden only when the host is a NavActivity.
        try {
            ((NavActivity) getActivity()).hideNavigation();
        } catch (Exception e) {

        }

        int color = StatusBarColor.setStatusBarColor(getActivity());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().setStatusBarColor(color);
        }

        setupToolbar();
        showSelectedIcon();
        return view;
    }

    private void setupToolbar() {
        toolbar.setTitle("App Icon");
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setNavigationIcon(R.drawable.back_white);
        toolbar.setNavigationOnClickListener(v -> getActivity().onBackPressed());
    }

    @Override
    protected List<Object> getModules() {
        // Binds this fragment as the IAppIconView that the presenter receives.
        return Arrays.asList(new AppIconModule(this));
    }

    /**
     * The presenter has no event subscribers, so it is never registered on the event bus here.
     */
    @Override
    protected IBasePresenter getPresenter() {
        return presenter;
    }

    @OnClick({R.id.rb_icon_standard, R.id.rb_icon_dark, R.id.rb_icon_light})
    void onIconClick(View view) {
        switch (view.getId()) {
            case R.id.rb_icon_dark:
                changeIcon(TYPE_DARK);
                break;
            case R.id.rb_icon_light:
                changeIcon(TYPE_LIGHT);
                break;
            default:
                changeIcon(TYPE_STANDARD);
                break;
        }
    }

    /**
     * Ticks the stored type; an unknown stored value counts as the standard icon.
     */
    private void showSelectedIcon() {
        String selected = selectedType();
        rbStandard.setChecked(TYPE_STANDARD.equals(selected));
        rbDark.setChecked(TYPE_DARK.equals(selected));
        rbLight.setChecked(TYPE_LIGHT.equals(selected));
    }

    private String selectedType() {
        String type = appIconType.get();
        return Arrays.asList(TYPES).contains(type) ? type : TYPE_STANDARD;
    }

    /**
     * Enables the chosen alias before disabling the others, so the launcher always has an entry.
     * DONT_KILL_APP keeps this screen open. When an alias is missing from the manifest nothing is
     * changed and the stored type stays as it was.
     */
    private void changeIcon(String type) {
        if (type.equals(selectedType())) {
            showSelectedIcon();
            return;
        }
        PackageManager packageManager = getActivity().getPackageManager();
        String packageName = getActivity().getPackageName();
        try {
            for (String alias : ALIASES) {
                packageManager.getActivityInfo(new ComponentName(packageName, alias), PackageManager.GET_DISABLED_COMPONENTS);
            }
        } catch (PackageManager.NameNotFoundException e) {
            showSelectedIcon();
            showNetworkError("This app icon is not available.", false);
            return;
        }

        int chosen = Arrays.asList(TYPES).indexOf(type);
        packageManager.setComponentEnabledSetting(new ComponentName(packageName, ALIASES[chosen]),
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        for (int i = 0; i < ALIASES.length; i++) {
            if (i != chosen) {
                packageManager.setComponentEnabledSetting(new ComponentName(packageName, ALIASES[i]),
                        PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
            }
        }
        appIconType.set(type);
        showSelectedIcon();
        Alert.showAlert(getActivity(), "App icon changed. Your home screen shows the new icon in a moment.");
    }
}
