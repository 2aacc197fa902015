/*
 * Contact-us screen that inflates and binds its form, hides the host's navigation, colours the
 * status bar and sets up a back toolbar. Tapping send checks the trimmed subject and message and
 * passes them to the injected presenter. The presenter answers through success, which shows an
 * alert, and clearForm, which empties both fields. Resume and pause are forwarded to the
 * presenter.
 */
package com.allelor.sprouter.view.settings.contact;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allelor.sprouter.R;
import com.allelor.sprouter.utils.Alert;
import com.allelor.sprouter.utils.StatusBarColor;
import com.allelor.sprouter.view.BaseFragment;
import com.allelor.sprouter.view.IBasePresenter;
import com.allelor.sprouter.view.nav.NavActivity;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

/**
 * Contact-us form: a subject and a message, sent for the signed-in user. Empty fields get an
 * inline error and nothing is sent.
 */
public class ContactFragment extends BaseFragment implements IContactView {

    /**
     * Filled through the graph extended with ContactModule in getModules; getPresenter hands the
     * same instance to BaseFragment.
     */
    @Inject
    ContactPresenter presenter;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_subject)
    EditText etSubject;
    @BindView(R.id.et_message)
    EditText etMessage;
    @BindView(R.id.tv_send)
    TextView tvSend;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contact, container, false);

        // Binding has to happen before any bound field below is used.
        setUnbinder(ButterKnife.bind(this, view));

        // Navigation is hidden only when the host is a NavActivity.
        try {
            ((NavActivity) getActivity()).hideNavigation();
        } catch (Exception e) {

        }

        // The colour is applied only on API 21 and up, because Window.setStatusBarColor exists
        // only from Lollipop.
        int color = StatusBarColor.setStatusBarColor(getActivity());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().setStatusBarColor(color);
        }

        setupToolbar();
        return view;
    }

    private void setupToolbar() {
        toolbar.setTitle("Contact Us");
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setNavigationIcon(R.drawable.back_white);
        // The keyboard is hidden before the back press so it does not stay open over the previous
        // screen.
        toolbar.setNavigationOnClickListener(v -> {
            hideKeyboard(v);
            getActivity().onBackPressed();
        });
    }

    @Override
    protected List<Object> getModules() {
        // Binds this fragment as the IContactView that the presenter receives.
        return Arrays.asList(new ContactModule(this));
    }

    @Override
    protected IBasePresenter getPresenter() {
        return presenter;
    }

    @OnClick(R.id.tv_send)
    void onSendClick(View view) {
        hideKeyboard(view);
        // Trimming makes whitespace-only input count as empty, so "   " fails the check below.
        String subject = etSubject.getText().toString().trim();
        String message = etMessage.getText().toString().trim();
        // Only the first empty field gets an error: with both empty, only the subject is flagged
        // and focused.
        if (subject.isEmpty()) {
            etSubject.requestFocus();
            etSubject.setError("Please enter subject");
        } else if (message.isEmpty()) {
            etMessage.requestFocus();
            etMessage.setError("Please enter message");
        } else {
            presenter.sendContact(subject, message);
        }
    }

    @Override
    public void success(String message) {
        Alert.showAlert(getActivity(), message);
    }

    @Override
    public void clearForm() {
        etSubject.setText("");
        etMessage.setText("");
    }

    @Override
    public void onResume() {
        // The presenter's resume and pause follow the fragment's own lifecycle calls.
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
    }
}
