/*
 * Runs a two-step account deactivation screen. The first panel warns the user, naming them by the
 * username read from the local Room database; Continue swaps to a second panel with a password
 * field, and Delete passes a non-empty password to the presenter. getModules hands this fragment
 * to DeleteAccountModule, so the injected presenter reports back to it as its IDeleteAccountView.
 * View fields are filled only once ButterKnife binds in onCreateView, and the presenter's onResume
 * and onPause follow the fragment's own lifecycle.
 */
package com.allelor.sprouter.view.settings.delete_account;

import android.app.NotificationManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allelor.sprouter.R;
import com.allelor.sprouter.SprouterApplication;
import com.allelor.sprouter.utils.Alert;
import com.allelor.sprouter.utils.StatusBarColor;
import com.allelor.sprouter.view.BaseFragment;
import com.allelor.sprouter.view.IBasePresenter;
import com.allelor.sprouter.view.nav.NavActivity;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class DeleteAccountFragment extends BaseFragment implements IDeleteAccountView{
    @Inject
    DeleteAccountPresenter presenter;
    @BindView(R.id.layout_first)
    ConstraintLayout layoutFirst;
    @BindView(R.id.layout_second)
    ConstraintLayout layoutSecond;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_continue)
    TextView tvContinue;
    @BindView(R.id.tv_deleteaccount)
    TextView tvDeleteaccount;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_layoutfirst_desp)
    TextView tv_layoutfirst_desp;
    @BindView(R.id.et_confirm_password)
    EditText et_confirm_password;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_deleteaccount, container, false);

        // Binding must come before the description text and toolbar are set below, because those
        // fields are null until ButterKnife fills them.
        setUnbinder(ButterKnife.bind(this, view));

        ((NavActivity)getActivity()).hideNavigation();
        int color = StatusBarColor.setStatusBarColor(getActivity());
        // Window.setStatusBarColor exists only from API 21, so older devices keep their default
        // status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().setStatusBarColor(color);
        }
        // The stored user is read synchronously here, and its username fills the %s, so "sprout42"
        // shows as "@sprout42" in the warning.
        String username = SprouterApplication.roomDatabase.userHolderDao().getUserData().getUsername();

        tv_layoutfirst_desp.setText(String.format("You're about  to start the process of deactivating your Sprouter account. Your display name, @%s, and public profile will no longer be viewable on Sprouter for iOS or Sprouter for Android",username));
        setupToolbar();
        return view;
    }
    private void setupToolbar()
    {
        toolbar.setTitle("Deactivate Account");

        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setNavigationIcon(R.drawable.back_white);
        // The back arrow hides the soft keyboard first, so it does not stay open over the previous
        // screen, then uses the same back handling as Cancel.
        toolbar.setNavigationOnClickListener(v -> {
            // Handle the back button event
            hideKeyboard(v);
            getActivity().onBackPressed();
        });
    }

    @Override
    protected List<Object> getModules() {
        // Passing this fragment in lets Dagger supply it wherever IDeleteAccountView is requested,
        // including the presenter's constructor.
        return Arrays.asList(new Object[]{new DeleteAccountModule(this)});
    }

    @Override
    protected IBasePresenter getPresenter() {
        return presenter;
    }

    @OnClick(R.id.tv_continue)
    void onContinueClick(){
        // Only the visible panel changes here; nothing is sent until Delete is clicked.
        layoutFirst.setVisibility(View.GONE);
        layoutSecond.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.tv_cancel)
    void onCancelClick(){
        getActivity().onBackPressed();
    }

    @OnClick(R.id.tv_deleteaccount)
    void onDeleteClick(){
        // Only a zero-length field is rejected; any other text, spaces included, goes to the
        // presenter.
        if(et_confirm_password.getText().toString().length() == 0){
            et_confirm_password.requestFocus();
            et_confirm_password.setError("Please enter password");
        }else{
            presenter.confirmPassword(et_confirm_password.getText().toString());
        }
    }

    @Override
    public void success(String msg) {
        // The presenter calls this with the error message when password confirmation fails.
        Alert.showAlert(getActivity(), msg);
    }
    @Override
    public void clearNotification() {

        // Any exception here is caught and ignored, for example when getActivity() returns null,
        // so the presenter's success path still goes on to request deactivation.
        try{
            NotificationManager notificationManager =
                    (NotificationManager) getActivity().getSystemService(getContext().NOTIFICATION_SERVICE);

            notificationManager.cancelAll();
        }catch(Exception ex){

        }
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
}
