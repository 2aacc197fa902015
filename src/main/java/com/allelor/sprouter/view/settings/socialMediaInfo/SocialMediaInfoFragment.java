/*
 * Shows the Facebook details from the locally stored user on a settings screen with a back-arrow
 * toolbar. On view creation it binds the views with ButterKnife, reads the user from the Room
 * database, sets up the toolbar, hides the host's navigation and fills the text views. Its Dagger
 * module passes the fragment itself to the presenter as the view.
 */
package com.allelor.sprouter.view.settings.socialMediaInfo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allelor.sprouter.R;
import com.allelor.sprouter.SprouterApplication;
import com.allelor.sprouter.data.model.Network;
import com.allelor.sprouter.data.model.User;
import com.allelor.sprouter.view.BaseFragment;
import com.allelor.sprouter.view.IBasePresenter;
import com.allelor.sprouter.view.nav.NavActivity;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class SocialMediaInfoFragment extends BaseFragment implements ISocialMediaInfoView {

    @Inject
    SocialMediaInfoPresenter presenter;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tv_fb_username)
    TextView tv_fbUsername;

    @BindView(R.id.tv_fb_dob)
    TextView tv_fbDob;

    @BindView(R.id.tv_fb_hometown)
    TextView tv_fbHometown;

    @BindView(R.id.tv_fb_location)
    TextView tv_fbLocation;

    @BindView(R.id.tv_fb_gender)
    TextView tv_fbGender;

    private User roomUser;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_social_media_info, container, false);
        // Binding has to come before setupToolbar and setData, because both write into the bound
        // views. The returned unbinder is handed to the base class.
        setUnbinder(ButterKnife.bind(this, view));
        // The user is read once for each view creation, and setData iterates its networks, so this
        // record must not be null.
        roomUser = SprouterApplication.roomDatabase.userHolderDao().getUserData();
        setupToolbar();
        ((NavActivity) getActivity()).hideNavigation();
        setData();

        return view;
    }

    private void setupToolbar(){
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setTitle("Social Media Info");
        toolbar.setNavigationIcon(R.drawable.back_white);
        // Tapping the navigation arrow acts the same as the system back button.
        toolbar.setNavigationOnClickListener(view -> {
            getActivity().onBackPressed();
        });
    }

    /**
     * Goes through every network and fills views only from entries whose slug is exactly
     * "facebook" and that are verified. If several entries match, the last one wins. For each
     * field, a null value leaves the layout's text unchanged and an empty string shows "-". For
     * example, a gender of "" displays "-", while a null gender changes nothing.
     */
    private void setData(){
        for (Network network: roomUser.getNetworks()) {
            if(network.getSlug().equals("facebook") && network.getIsVerified()){
                if(network.getUsername() != null){
                    if(!network.getUsername().isEmpty()){
                        tv_fbUsername.setText(network.getName());
                    } else {
                        tv_fbUsername.setText("-");
                    }
                }

                if(network.getGender() != null){
                    if(!network.getGender().isEmpty()){
                        tv_fbGender.setText(network.getGender());
                    } else {
                        tv_fbGender.setText("-");
                    }
                }

                if(network.getDob() != null){
                 if(!network.getDob().isEmpty()){
                     tv_fbDob.setText(network.getDob());
                 } else {
                     tv_fbDob.setText("-");
                 }
                }

                if(network.getHometown() != null){
                    if(!network.getHometown().isEmpty()){
                        tv_fbHometown.setText(network.getHometown());
                    } else {
                        tv_fbHometown.setText("-");
                    }
                }
                if(network.getLocation() != null){
                    if(!network.getLocation().isEmpty()){
                        tv_fbLocation.setText(network.getLocation());
                    } else {
                        tv_fbLocation.setText("-");
                    }
                }
            }
        }
    }

    @Override
    protected List<Object> getModules() {
        // The module receives this fragment so Dagger can supply it wherever ISocialMediaInfoView
        // is required, such as the presenter's constructor.
        return Arrays.asList(new SocialMediaInfoModule(this));
    }

    @Override
    protected IBasePresenter getPresenter() {
        // Gives the base class the presenter that Dagger injected.
        return presenter;
    }
}
