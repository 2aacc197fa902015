/*
 * Settings screen fragment with email, phone and connections switches, an account-type label, a
 * change-password dialog and a two-step flow for converting between individual and business
 * accounts. User actions go to the injected SettingsPresenter, and the presenter answers through
 * the ISettingsView methods here. The presenter's start, onResume and onPause calls follow the
 * fragment lifecycle. currentDialog and the two password TextInputLayouts hold values only while
 * the password dialog is open. The bottom-sheet dialogs, selectedAccType and isAccountTypeClicked
 * carry the conversion flow from the type picker to the name form.
 */
package com.allelor.sprouter.view.settings.settings;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.textfield.TextInputLayout;
import com.allelor.module_commons.utils.validation.ValidationUtils;
import com.allelor.sprouter.R;
import com.allelor.sprouter.SprouterApplication;
import com.allelor.sprouter.utils.Alert;
import com.allelor.sprouter.utils.DoubleTap;
import com.allelor.sprouter.utils.EmptyTextWatcher;
import com.allelor.sprouter.view.BaseFragment;
import com.allelor.sprouter.view.IBasePresenter;
import com.allelor.sprouter.view.nav.NavActivity;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

public class SettingsFragment extends BaseFragment implements ISettingsView {

    @Inject
    SettingsPresenter presenter;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.sw_email)
    Switch swEmail;

    @BindView(R.id.sw_phone_number)
    Switch swPhone;

    @BindView(R.id.sw_connections)
    Switch swConnections;


    /**
     * These flags are true only while the presenter is setting a switch, so the matching
     * OnCheckedChanged handler does not send that change back to the presenter.
     */
    private boolean ignoreEmailChange;
    private boolean ignorePhoneChange;
    private boolean ignoreConnectionsChange;

    /**
     * Holds the open change-password dialog; its dismiss listener clears it back to null.
     */
    private MaterialDialog currentDialog;
    /**
     * The last password error passed to passwordError, which passwordWatcher shows again on the
     * new-password field after each edit.
     */
    String errorMsg;
    @BindView(R.id.tv_account_type)
    TextView tvAccountType;
    /**
     * mBottomSheetDialogInBusi is the account-type picker sheet, and mBottomSheetDialogName is the
     * name form opened from it; closeBottomSheet dismisses both.
     */
    Dialog mBottomSheetDialogInBusi;
    Dialog mBottomSheetDialogName;
    /**
     * Target account type chosen in the picker (0 individual, 1 business); it is read only when
     * isAccountTypeClicked is true.
     */
    int selectedAccType;
    EditText etFirstName;
    EditText etLastName;

    EditText etBusinessNameSocial;
    EditText etUserNameSocial;
    TextView tvErrorFirstName;
    TextView tvErrorLastName;
    TextView tvErrorBusiName;
    /**
     * True only after the user taps the type that differs from the current one; Next opens the
     * name form only while this is set.
     */
    boolean isAccountTypeClicked=false;

    /**
     * These are looked up when Save is pressed and cleared on dismiss, so passwordError does
     * nothing before the first Save or after the dialog closes.
     */
    private TextInputLayout tilPassword;
    private TextInputLayout tilConfirmPassword;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sendPageHit("Settings");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The ButterKnife binding must happen before setupToolbar and setAccountype, because both
        // touch bound views.
        View view = inflater.inflate(R.layout.fragment_settings_new, container, false);
        setUnbinder(ButterKnife.bind(this, view));
        setupToolbar();
        // This cast requires the host activity to be a NavActivity; the bottom navigation is
        // hidden while settings are shown.
        final NavActivity activity = (NavActivity) getActivity();
        activity.hideNavigation();
        setAccountype();
        return view;
    }

    /**
     * Account type 0 from the stored user row shows "Individual" and any other value shows
     * "Business". A failed lookup is swallowed, which leaves the label at its layout default.
     */
    public void setAccountype()
    {
        try
        {
            if(SprouterApplication.roomDatabase.userHolderDao().getUserData().getAccount_type()==0)
                tvAccountType.setText("Individual");
            else
                tvAccountType.setText("Business");

        }
        catch (Exception e)
        {}
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // start runs only after the views are bound, so any view callback it makes, such as
        // setEmailStatus, finds the switches ready.
        presenter.start();
    }

    @Override
    public void onResume() {
        super.onResume();

        presenter.onResume();
    }

    @Override
    public void onPause() {
        // Stops the presenter first, then closes any open password dialog. The catch also covers
        // the case where no dialog exists and currentDialog is null.
        presenter.onPause();
        super.onPause();
        try {
            currentDialog.dismiss();
        }catch (Exception e){

        }
    }

    @Override
    protected final List<Object> getModules() {
        // Supplies a SettingsModule built around this fragment for the injection set up by
        // BaseFragment.
        return Arrays.<Object>asList(new SettingsModule(this));
    }

    @Override
    protected IBasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public final void success(String message) {
        if(currentDialog != null && currentDialog.isShowing())
            currentDialog.dismiss();

        Alert.showAlert(getActivity(), message);
    }

    @Override
    public void setEmailStatus(boolean emailOn) {
        // The ignore flag is raised around setChecked because setChecked fires onEmailChanged
        // synchronously; the flag keeps that call from reaching the presenter.
        ignoreEmailChange = true;
        swEmail.setChecked(emailOn);
        ignoreEmailChange = false;
    }

    @Override
    public void setPhoneStatus(boolean phoneOn) {
        ignorePhoneChange = true;
        swPhone.setChecked(phoneOn);
        ignorePhoneChange = false;
    }

    @Override
    public void setConnectionsStatus(boolean birthdayConnectionsOn) {
        ignoreConnectionsChange = true;
        // The switch shows the opposite of birthdayConnectionsOn: true leaves it unchecked, false
        // checks it. onConnectionsChanged then forwards the switch's checked state unchanged.
        swConnections.setChecked(!birthdayConnectionsOn);
        ignoreConnectionsChange = false;
    }

    @Override
    public void disablePhone() {
        swPhone.setEnabled(false);
    }

    @Override
    public void setDialogError(String error) {
        // Acts only while a dialog is showing; otherwise the error is dropped.
        if(currentDialog != null && currentDialog.isShowing())
            currentDialog.getInputEditText().setError(error);
    }

    @Override
    public void hideDialog() {
        if(currentDialog != null && currentDialog.isShowing())
            currentDialog.dismiss();
    }

    @Override
    public void passwordError(String errorMsg,boolean isNew) {
        // Both guards must hold: the dialog is showing and Save has populated the layouts. With
        // isNew true, the error goes on the new-password field and the confirm field is emptied.
        // Otherwise the error goes on the confirm field. In both cases passwordWatcher is attached
        // to the field that got the error.
        if(currentDialog != null && currentDialog.isShowing()) {
            if(tilConfirmPassword != null
                    && tilPassword != null) {
                this.errorMsg=errorMsg;
                if(isNew)
                {
                    tilPassword.setError(errorMsg);
                    tilPassword.getEditText().addTextChangedListener(passwordWatcher);
                    tilConfirmPassword.getEditText().setText("");
                }
                else
                {
                    tilConfirmPassword.setError(errorMsg);
                    tilConfirmPassword.getEditText().addTextChangedListener(passwordWatcher);
                }

            }
        }
    }

    @Override
    public void closeBottomSheet()
    {
        // Refreshes the account-type label from storage after a conversion and resets the picker
        // selection. If dismissing the first sheet throws, the second dismiss is skipped because
        // both share one try block.
        setAccountype();
        isAccountTypeClicked=false;
        try
        {
            mBottomSheetDialogInBusi.dismiss();
            mBottomSheetDialogName.dismiss();
        }
        catch (Exception e)
        {

        }
    }


    @OnCheckedChanged(R.id.sw_email)
    void onEmailChanged(boolean on) {
        // Skips presenter updates caused by setEmailStatus; only user toggles reach
        // onEmailChecked.
        if(ignoreEmailChange)
            return;

        presenter.onEmailChecked(on);
    }

    @OnCheckedChanged(R.id.sw_phone_number)
    void onPhoneChanged(boolean on) {
        if(ignorePhoneChange)
            return;

        presenter.onPhoneChecked(on);
    }

    @OnCheckedChanged(R.id.sw_connections)
    void onConnectionsChanged(boolean on) {
        if(ignoreConnectionsChange)
            return;

        presenter.onConnectionsChecked(on);
    }

    private void setupToolbar() {
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setTitle("Settings");
        toolbar.setNavigationIcon(R.drawable.back_white);
        // The back arrow uses the activity's back handling, so it behaves like the system back
        // button.
        toolbar.setNavigationOnClickListener(view -> {
            getActivity().onBackPressed();
        });
    }


    @OnClick(R.id.tv_change_password)
    void onPasswordClick() {
        // With autoDismiss(false), pressing Save leaves the dialog open. It closes only through
        // Cancel, hideDialog, success or onPause. The dismiss listener then nulls currentDialog
        // and both layouts, so later view callbacks do nothing.
        currentDialog = new MaterialDialog.Builder(getActivity())
                .title("Change Password")
                .negativeText("Cancel")
                .positiveText("Save")
                .autoDismiss(false)
                .customView(R.layout.view_change_password, true)
                .onNegative((dialog, which) -> dialog.dismiss())
                .dismissListener(dialog -> {
                    currentDialog = null;
                    tilConfirmPassword = null;
                    tilPassword = null;
                })
                .onPositive((dialog, which) -> {
                    tilPassword = dialog.getCustomView().findViewById(R.id.til_new_password);
                    tilConfirmPassword = dialog.getCustomView().findViewById(R.id.til_confirm_new_password);

                    String password = tilPassword.getEditText().getText().toString().trim();
                    String confirmPassword = tilConfirmPassword.getEditText().getText().toString().trim();
                    Boolean isValidPswd = true;
                    // ValidationUtils checks the pair first with a minimum length of 8. Its
                    // message takes priority, and only if it returns null is the regex checked.
                    String errorMsg = ValidationUtils.validatePassword(SprouterApplication.get(), password, confirmPassword, 8);
                    Pattern pattern =
                            Pattern.compile("^(?=.*?[A-Z])(?=.*?[a-z])(?=.*?[0-9])(?=.*?[#?!@$%^&<>*~:`-]).{8,}$");
                    Matcher matcher = pattern.matcher(password);
                    if (errorMsg != null) {
                        isValidPswd = false;
                        passwordError(errorMsg,true);
                    } else if (matcher.matches()) {
                        isValidPswd = true;
                    }else{
                        isValidPswd = false;
                        passwordError("Password must contain at least 1 upper case letter, 1 lower case letter, 1 number and 1 special character",true);
                    }
                    // updatePassword is called only when both checks pass; the dialog stays open
                    // awaiting the presenter's success or error callback.
                    if (isValidPswd) {
                        presenter.updatePassword(password, confirmPassword);
                    }
                }).show();
    }

    @OnClick(R.id.tv_deactivate_acc)
    void onDeactivateClick()
    {
        presenter.startdeleteAccount();
    }

    @OnClick(R.id.tv_blocked_users)
    void onBlockUsersClick()
    {
        presenter.startBlockedUsersListFragmemnt();
    }

    @OnClick(R.id.tv_convert_account_type)
    void onChangeAccTypeClick()
    {
        // The current account type is read from the stored user row at click time and decides
        // which option shows the check mark.
        openIndividualBusinessBottomSheet(SprouterApplication.roomDatabase.userHolderDao().getUserData().getAccount_type());
    }

    private void openIndividualBusinessBottomSheet(int accType) {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(getActivity().LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(R.layout.bottomsheet_individual_business, null);
        TextView tvNext = (TextView) view.findViewById(R.id.tv_next);
        CardView layoutIndividual = (CardView) view.findViewById(R.id.layout_individual);
        CardView layoutBusiness = (CardView) view.findViewById(R.id.layout_business);
        ImageView ivIndividualCheck = (ImageView) view.findViewById(R.id.iv_individual_check);
        ImageView ivBusinessCheck = (ImageView) view.findViewById(R.id.iv_business_check);
        LinearLayout layoutGp = (LinearLayout) view.findViewById(R.id.btn_gp);
        LinearLayout layoutFb = (LinearLayout) view.findViewById(R.id.btn_fb);
        mBottomSheetDialogInBusi = new Dialog(getActivity(), R.style.AppBottomSheetDialogTheme);
        mBottomSheetDialogInBusi.setContentView(view);
        mBottomSheetDialogInBusi.setCancelable(true);
        mBottomSheetDialogInBusi.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mBottomSheetDialogInBusi.getWindow().setGravity(Gravity.BOTTOM);
        mBottomSheetDialogInBusi.show();

        // The check mark starts on the current type. A value other than 0 or 1 leaves both marks
        // as inflated, and the tap handlers below then do nothing.
        if (accType == 0) {
            ivIndividualCheck.setVisibility(View.VISIBLE);
            ivBusinessCheck.setVisibility(View.GONE);
        } else if (accType == 1) {
            ivIndividualCheck.setVisibility(View.GONE);
            ivBusinessCheck.setVisibility(View.VISIBLE);
        }

        layoutIndividual.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the current type greys Next and clears the selection. Tapping the other
                // type records it and turns Next lime. For example, with accType 0, a Business tap
                // sets selectedAccType to 1.
                if (accType == 0) {
                    tvNext.setBackground(getResources().getDrawable(R.drawable.backgroud_grey_filled));
                    ivIndividualCheck.setVisibility(View.VISIBLE);
                    ivBusinessCheck.setVisibility(View.GONE);
                    isAccountTypeClicked = false;
                } else if (accType == 1) {
                    selectedAccType = 0;
                    tvNext.setBackground(getResources().getDrawable(R.drawable.backgroud_lime_filled));
                    ivIndividualCheck.setVisibility(View.VISIBLE);
                    ivBusinessCheck.setVisibility(View.GONE);
                    isAccountTypeClicked = true;
                }
            }
        });
        layoutBusiness.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (accType == 1) {
                    tvNext.setBackground(getResources().getDrawable(R.drawable.backgroud_grey_filled));
                    ivIndividualCheck.setVisibility(View.GONE);
                    ivBusinessCheck.setVisibility(View.VISIBLE);
                    isAccountTypeClicked = false;
                } else if (accType == 0) {
                    selectedAccType = 1;
                    tvNext.setBackground(getResources().getDrawable(R.drawable.backgroud_lime_filled));
                    ivIndividualCheck.setVisibility(View.GONE);
                    ivBusinessCheck.setVisibility(View.VISIBLE);
                    isAccountTypeClicked = true;
                }
            }
        });
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Next proceeds only when the user has picked a type different from the current
                // one; otherwise the tap has no effect.
                DoubleTap.handleMultipleClick(view);
                if (isAccountTypeClicked) {
                    openUsernameDialog(selectedAccType);
                }

            }
        });

    }

    private void openUsernameDialog(final int accountType) {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(getActivity().LAYOUT_INFLATER_SERVICE);
        View view = null;
        // The target type decides the form: 0 inflates first and last name fields, and 1 inflates
        // a business-name form with the username field hidden. The inflated widgets are stored in
        // fields so validate and the error helpers can reach them.
        if (accountType == 0) {
            view = inflater.inflate(R.layout.switch_acc_individual, null);
            etFirstName = (EditText) view.findViewById(R.id.et_first_name);
            etLastName = (EditText) view.findViewById(R.id.et_last_name);

            tvErrorFirstName = (TextView) view.findViewById(R.id.tv_errormsg_firstname);
            tvErrorLastName = (TextView) view.findViewById(R.id.tv_errormsg_lastname);
        } else if (accountType == 1) {
            view = inflater.inflate(R.layout.switch_acc_business, null);
            etUserNameSocial = (EditText) view.findViewById(R.id.et_username);
            etBusinessNameSocial = (EditText) view.findViewById(R.id.et_business_name);
            tvErrorBusiName = (TextView) view.findViewById(R.id.warning_text_business);

            etUserNameSocial.setVisibility(View.GONE);
        }

        Button button = (Button) view.findViewById(R.id.btn_done);
        mBottomSheetDialogName = new Dialog(getActivity(), R.style.AppBottomSheetDialogTheme);
        mBottomSheetDialogName.setContentView(view);
        mBottomSheetDialogName.setCancelable(true);
        mBottomSheetDialogName.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mBottomSheetDialogName.getWindow().setGravity(Gravity.BOTTOM);
        mBottomSheetDialogName.show();

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DoubleTap.handleMultipleClick(view);
                hideKeyboard(view);
                if (accountType == 0) {
                    // The text is trimmed before both validation and the presenter call. Choosing
                    // individual calls convertBusinessToIndividual with both names, and choosing
                    // business calls convertIndividualToBusiness with the business name only.
                    if (validate(etFirstName.getText().toString().trim(), etLastName.getText().toString().trim(), accountType)) {
                        presenter.convertBusinessToIndividual(etFirstName.getText().toString().trim(), etLastName.getText().toString().trim());
                    }
                } else if (accountType == 1) {
                    if (validate(etBusinessNameSocial.getText().toString().trim(), "", accountType)) {
                        presenter.convertIndividualToBusiness(etBusinessNameSocial.getText().toString().trim());
                    }
                }
            }
        });
    }

    /**
     * Type 0 writes to the first-name error text and any other type writes to the business-name
     * error text. An exception, such as a missing view, is swallowed.
     */
    private void firstNameError(String err, int accountType) {
        try
        {
            if (accountType == 0) {
                tvErrorFirstName.setText(err);
                tvErrorFirstName.setVisibility(View.VISIBLE);
            } else {
                tvErrorBusiName.setText(err);
                tvErrorBusiName.setVisibility(View.VISIBLE);
            }
        }
        catch (Exception e)
        {

        }

    }

    private void lastNameError(String err) {
        tvErrorLastName.setText(err);
        tvErrorLastName.setVisibility(View.VISIBLE);
    }

    /**
     * Collects every failure instead of stopping at the first. A name fails the space rule only
     * when it contains a space and also starts and ends with one: " ab " fails, while "a b"
     * passes. The last name is checked only for individual accounts and only when non-empty, so it
     * may be left blank.
     */
    private boolean validate(String firstname, String lastName, int accountType) {
        Pattern pat = Pattern.compile("^[a-zA-Z ]+$");
        boolean status = true;
        if ((firstname.contains(" ") && (firstname.startsWith(" ") && firstname.endsWith(" ")))) {
            status = false;
            if (accountType == 0) {
                firstNameError("First Name should not contain space.", accountType);
            } else {
                firstNameError("Business Name should not contain space.", accountType);
            }
        }

        if (accountType == 0) {
            if (!lastName.isEmpty()) {
                if ((lastName.contains(" ") && (lastName.startsWith(" ") && lastName.endsWith(" ")))) {
                    status = false;
                    lastNameError("Last Name should not contain space.");
                }
            }
        }

        // An empty first or business name sets "Required Field*", replacing any space message
        // already written to the same error view.
        if (TextUtils.isEmpty(firstname)) {
            if (accountType == 0) {
                status = false;
                firstNameError("Required Field*", accountType);
            } else {
                status = false;
                firstNameError("Required Field*", accountType);
            }
        }
        return status;
    }

    /**
     * Runs after any edit to a field it is attached to. It re-applies the stored errorMsg to the
     * new-password field, clearing it when null, and clears the confirm field's error. It detaches
     * itself from each field before changing the error and reattaches afterwards.
     */
    private TextWatcher passwordWatcher = new EmptyTextWatcher(){
        @Override
        public void afterTextChanged(Editable editable) {
            tilPassword.getEditText().removeTextChangedListener(passwordWatcher);
            if(errorMsg==null)
            {
                tilPassword.setError(null);
            }
            else
            {
                tilPassword.setError(errorMsg);
            }

            tilPassword.getEditText().addTextChangedListener(passwordWatcher);
            tilConfirmPassword.getEditText().removeTextChangedListener(passwordWatcher);
            tilConfirmPassword.setError(null);
            tilConfirmPassword.getEditText().addTextChangedListener(passwordWatcher);
        }

    };

}
