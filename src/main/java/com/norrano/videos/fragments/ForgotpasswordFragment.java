/*
 * Lets a user ask for a password reset by email. The address is checked on every keystroke and
 * again when OK is pressed, then sent through VMService, and the reply is shown to the user.
 * onCreate builds the font and a service without an auth interceptor before any view exists.
 * onCreateView binds the views and loads the offline message. onResume shows that message at once
 * if offline and registers this fragment for later connectivity changes. The shared callback hides
 * the spinner whether the call succeeds or fails. A body with success true shows its message and
 * opens LoginActivity; any other non-null body only has its message shown.
 */
package com.norrano.videos.fragments;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.norrano.videos.R;
import com.norrano.videos.NorraNoApplication;
import com.norrano.videos.activities.LoginActivity;
import com.norrano.videos.network.ConnectivityReceiver;
import com.norrano.videos.network.ServiceGenerator;
import com.norrano.videos.network.VMService;
import com.norrano.videos.network.models.response.ForgotPasswordData;
import com.norrano.videos.ui.LoadingImageView;
import com.norrano.videos.utilities.FontCache;
import com.norrano.videos.utilities.NetworkLogUtility;
import com.norrano.videos.utilities.NetworkUtility;
import com.norrano.videos.utilities.TrestleUtility;
import com.norrano.videos.utilities.Utils;

import java.net.HttpURLConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgotpasswordFragment extends BaseFragment implements ConnectivityReceiver.ConnectivityReceiverListener {

    @BindView(R.id.loading_iv)
    LoadingImageView loadingImageView;

    @BindView(R.id.email_et)
    EditText emailEditText;

    @BindView(R.id.error_email_tv)
    TextView errorEmailTextView;

    @BindView(R.id.ok_forgot_password_btn)
    Button okForgotPasswordButton;


    /**
     * Built once in onCreate without the AuthorizedNetworkInterceptor that the inventory screen
     * adds.
     */
    private VMService vmService;
    /**
     * Applied at size 16 to every Snackbar text through TrestleUtility; loaded in onCreate so it
     * exists before any reply can arrive.
     */
    private Typeface font;
    /**
     * One callback instance is reused for every request from the OK button; it writes to the bound
     * spinner and to the activity's content_forgot view.
     */
    private Callback<ForgotPasswordData> getForgotPwdCallBack = new Callback<ForgotPasswordData>() {
        @Override
        public void onResponse(Call<ForgotPasswordData> call, Response<ForgotPasswordData> response) {

            loadingImageView.setVisibility(View.GONE);
            // A 504 gets the network-check message; other error codes fall through to the body
            // check below, and in Retrofit an unsuccessful response has a null body, so nothing
            // more is shown for them.
            if (!response.isSuccessful()) {
                if (response.code() == HttpURLConnection.HTTP_GATEWAY_TIMEOUT)
                    Snackbar.make(getActivity().findViewById(R.id.content_forgot), TrestleUtility.getFormattedText(getString(R.string.check_your_network_connection), font, 16), Snackbar.LENGTH_LONG).show();
            }
            // Success needs all three: a 2xx status, a parsed body, and the body's own success
            // flag; a 200 with success false lands in the else branch and only shows the server's
            // message.
            if (response.isSuccessful() && response.body() != null && response.body().getSuccess()) {
                Snackbar.make(getActivity().findViewById(R.id.content_forgot), TrestleUtility.getFormattedText(response.body().getMessage(), font, 16), Snackbar.LENGTH_LONG).show();
                Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                // Starts LoginActivity on top; nothing here finishes the current activity.
                startActivity(new Intent(getActivity(), LoginActivity.class));
            } else if (response.body() != null) {
                Snackbar.make(getActivity().findViewById(R.id.content_forgot), TrestleUtility.getFormattedText(response.body().getMessage(), font, 16), Snackbar.LENGTH_LONG).show();
            }

        }

        @Override
        public void onFailure(Call<ForgotPasswordData> call, Throwable t) {
            // Failures are logged even when cancelled; only uncancelled failures that
            // NetworkUtility recognises show the network message, and other failures stay silent
            // apart from hiding the spinner.
            NetworkLogUtility.logFailure(call, t);
            loadingImageView.setVisibility(View.GONE);
            if (!call.isCanceled()) {
                if (NetworkUtility.isKnownException(t)) {
                    Snackbar.make(getActivity().findViewById(R.id.content_forgot), TrestleUtility.getFormattedText(getString(R.string.check_your_network_connection), font, 16), Snackbar.LENGTH_LONG).show();
                }
            }
        }
    };

    private Unbinder unbinder;
    /**
     * Set in onCreateView, so showSnack and the offline branch of the OK handler need the view to
     * have been created first.
     */
    String internetMessage;

    public ForgotpasswordFragment() {
    }

    /**
     * Samples the state once; later changes arrive through onNetworkConnectionChanged.
     */
    private void checkConnection() {
        boolean isConnected = ConnectivityReceiver.isConnected();
        showSnack(isConnected);
    }

    public static ForgotpasswordFragment newInstance() {
        ForgotpasswordFragment fragment = new ForgotpasswordFragment();
        return fragment;
    }

    public static ForgotpasswordFragment newInstance(Bundle bundle) {
        ForgotpasswordFragment fragment = new ForgotpasswordFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Shows the offline message only when disconnected; a reconnect shows nothing.
     */
    private void showSnack(boolean isConnected) {
        if (!isConnected) {
            Snackbar.make(getActivity().findViewById(R.id.content_forgot), TrestleUtility.getFormattedText(internetMessage, font, 16), Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * Empty and malformed addresses get the same red error text; returns true only for a non-empty
     * address that Utils.isValidEmail accepts, and unlike onEmailTextChanged it never clears the
     * error text.
     */
    private boolean validation() {
        boolean isValid = false;
        if (Utils.isEmpty(emailEditText.getText().toString())) {
            errorEmailTextView.setText(R.string.enter_valid_email);
            errorEmailTextView.setTextColor(ContextCompat.getColor(getActivity(), R.color.red_600));
        } else if (!Utils.isValidEmail(emailEditText.getText().toString())) {
            errorEmailTextView.setText(R.string.enter_valid_email);
            errorEmailTextView.setTextColor(ContextCompat.getColor(getActivity(), R.color.red_600));
        } else {

            isValid = true;
        }
        return isValid;
    }

    @OnClick(R.id.back_login_tv)
    public void backLoginOnclick() {
        // Goes through the activity's normal back handling rather than starting LoginActivity.
        getActivity().onBackPressed();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Font and service are made once per fragment instance rather than per view, so they
        // survive the view being destroyed and rebuilt.
        font = FontCache.getTypeface("Ubuntu-Medium.ttf", getContext());
        vmService = ServiceGenerator.createService(VMService.class, VMService.BASE_URL);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_forgotpassword, container, false);
        // Pairs with unbinder.unbind() in onDestroyView, which nulls the bound fields and detaches
        // the listeners.
        unbinder = ButterKnife.bind(this, view);
        internetMessage = getString(R.string.message_internet);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Runs on each text change through the TextWatcher the binding attaches; clearing the field
     * shows the error again, and an address Utils accepts clears it.
     */
    @OnTextChanged(value = R.id.email_et)
    protected void onEmailTextChanged(CharSequence text) {
        String emailString = text.toString();
        if (Utils.isEmpty(emailString)) {
            errorEmailTextView.setText(R.string.enter_valid_email);
            errorEmailTextView.setTextColor(ContextCompat.getColor(getActivity(), R.color.red_600));
        } else if (!Utils.isValidEmail(emailString)) {
            errorEmailTextView.setText(R.string.enter_valid_email);
            errorEmailTextView.setTextColor(ContextCompat.getColor(getActivity(), R.color.red_600));
        } else {
            errorEmailTextView.setText("");
        }
    }

    @OnClick(R.id.ok_forgot_password_btn)
    public void onForgotPasswordButtonClicked(View view) {
        // Connectivity is checked before validation, so while offline the error text is left
        // unchanged.
        if (ConnectivityReceiver.isConnected()) {
            if (validation()) {
                // Shown before enqueueing; either callback method hides it again.
                loadingImageView.setVisibility(View.VISIBLE);
                Call<ForgotPasswordData> call = vmService.getForgotPassword(emailEditText.getText().toString(),emailEditText.getText().toString());
                // Kept in the inherited calls collection before it is enqueued.
                calls.add(call);
                call.enqueue(getForgotPwdCallBack);
            }
        } else {
            Snackbar.make(getActivity().findViewById(R.id.content_forgot), TrestleUtility.getFormattedText(internetMessage, font, 16), Snackbar.LENGTH_LONG).show();
        }
    }


    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        showSnack(isConnected);
    }

    @Override
    public void onResume() {
        super.onResume();
        checkConnection();
        // Set on each resume, after the one-off check above, so later changes reach
        // onNetworkConnectionChanged.
        NorraNoApplication.getInstance().setConnectivityListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
       // Starts hidden; it becomes visible only while a reset request is in flight.
       loadingImageView.setVisibility(View.GONE);
    }
}
