/*
 * Shows an email and password sign-in form, checks both fields as the user types and again on
 * submit, and sends the credentials through a Retrofit service call. onCreate builds the service
 * and loads the font used by the Snackbars. onCreateView binds the views through ButterKnife and
 * loads the offline message, so both must run before any click or callback. A successful reply
 * stores the user, an access token built from the user id and a logged-in flag in NorraNoPrefs,
 * then opens MainActivity and finishes the host activity. Connectivity is checked on resume and on
 * each change the listener reports, and a Snackbar appears only when offline.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.norrano.videos.R;
import com.norrano.videos.NorraNoApplication;
import com.norrano.videos.activities.ForgotPasswordActivity;
import com.norrano.videos.activities.MainActivity;
import com.norrano.videos.activities.RegisterActivity;
import com.norrano.videos.models.AccessToken;
import com.norrano.videos.models.NotificationToken;
import com.norrano.videos.network.ConnectivityReceiver;
import com.norrano.videos.network.ServiceGenerator;
import com.norrano.videos.network.VMService;
import com.norrano.videos.network.models.response.LoginDataEnvelope;
import com.norrano.videos.prefs.NorraNoPrefs;
import com.norrano.videos.ui.LoadingImageView;
import com.norrano.videos.utilities.FontCache;
import com.norrano.videos.utilities.FormValidationUtility;
import com.norrano.videos.utilities.NetworkLogUtility;
import com.norrano.videos.utilities.NetworkUtility;
import com.norrano.videos.utilities.TrestleUtility;
import com.norrano.videos.utilities.Utils;

import java.net.HttpURLConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The application drives onNetworkConnectionChanged once onResume has registered this fragment as
 * its connectivity listener.
 */
public class LoginFragment extends BaseFragment implements ConnectivityReceiver.ConnectivityReceiverListener
{
    /**
     * These view fields are filled by the binding made in onCreateView and set to null by
     * unbinder.unbind() in onDestroyView, so they hold views only between those two calls.
     */
    @BindView(R.id.forgot_password_tv)
    TextView forgotPasswordTextView;
    @BindView(R.id.no_account_signup_tv)
    ImageView noAccountSignUpImageView;
    @BindView(R.id.login_fl)
    FrameLayout parentFrameLayout;
    @BindView(R.id.login_btn)
    Button loginButton;
    @BindView(R.id.error_password_tv)
    TextView errorPasswordTextView;
    @BindView(R.id.error_email_tv)
    TextView errorEmailTextView;
    @BindView(R.id.password_et)
    EditText passwordEditText;
    @BindView(R.id.email_et)
    EditText emailEditText;
    @BindView(R.id.loading_iv)
    LoadingImageView loadingImageView;
    private Unbinder unbinder;
    private Boolean isEmailValid = false, isPasswordValid = false;
    private VMService vmService;
    private Typeface font;
    /**
     * Read again from preferences on each login attempt; its access token goes out with the login
     * request.
     */
    private NotificationToken notificationToken;
    /**
     * Loaded from resources in onCreateView and shown by showSnack and by the login click whenever
     * there is no connection.
     */
    String internetMessage;

    /**
     * Handles the login reply, which Retrofit delivers on the main thread; each path except a
     * cancelled call hides the loading indicator that onLoginButtonClicked showed.
     */
    private Callback<LoginDataEnvelope> getLoginCallBack = new Callback<LoginDataEnvelope>()
    {
        @Override
        public void onResponse(Call<LoginDataEnvelope> call, Response<LoginDataEnvelope> response)
        {
            loadingImageView.setVisibility(View.GONE);

            // A gateway timeout (504) is reported as a connectivity problem; Retrofit leaves
            // body() null for unsuccessful replies, so neither branch below adds a second message.
            if (!response.isSuccessful() && response.code() == HttpURLConnection.HTTP_GATEWAY_TIMEOUT)
            {
                Snackbar.make(getActivity().findViewById(R.id.login_fl), TrestleUtility.getFormattedText(getString(R.string.check_your_network_connection), font, 16), Snackbar.LENGTH_LONG).show();
            }

            // Success needs a 2xx status, a body and the body's own success flag; a 2xx reply
            // whose flag is false falls to the else branch and shows the server's message instead.
            if (response.isSuccessful() && response.body() != null && response.body().getSuccess())
            {
                Snackbar.make(getActivity().findViewById(R.id.login_fl), TrestleUtility.getFormattedText(response.body().getMessage(), font, 16), Snackbar.LENGTH_LONG).show();
                // The first entry of the data list is taken as the signed-in user.
                LoginDataEnvelope.LoginData loginData = response.body().getData().get(0);
                NorraNoPrefs.saveAuthorizedUser(getActivity(), loginData);
                // The stored access token is the user id as a string, so id 42 becomes the token
                // "42".
                NorraNoPrefs.saveAccessToken(getActivity(), new AccessToken(String.valueOf(loginData.getUserId())));
                NorraNoPrefs.setIsLogin(getActivity(), true);
                // The host activity is finished after MainActivity starts, so Back does not return
                // to the login screen.
                startActivity(new Intent(getActivity(), MainActivity.class));
                getActivity().overridePendingTransition(R.anim.enter, R.anim.enter);
                getActivity().finish();
            }
            else if (response.body() != null)
            {
                Snackbar.make(getActivity().findViewById(R.id.login_fl), TrestleUtility.getFormattedText(response.body().getMessage(), font, 16), Snackbar.LENGTH_LONG).show();
            }
        }

        @Override
        public void onFailure(Call<LoginDataEnvelope> call, Throwable t)
        {
            NetworkLogUtility.logFailure(call, t);

            // A cancelled call skips all of the UI work below.
            if (call.isCanceled())
            {
                return;
            }
            
            loadingImageView.setVisibility(View.GONE);

            // A message appears only for failures that NetworkUtility recognises; any other
            // failure is logged and just hides the indicator.
            if (NetworkUtility.isKnownException(t))
            {
                Snackbar.make(getActivity().findViewById(R.id.login_fl), TrestleUtility.getFormattedText(getString(R.string.check_your_network_connection), font, 16), Snackbar.LENGTH_LONG).show();
            }
        }
    };

    public LoginFragment()
    {
    }

    /**
     * Reads the current connectivity once and shows the offline message when there is none.
     */
    private void checkConnection()
    {
        boolean isConnected = ConnectivityReceiver.isConnected();
        showSnack(isConnected);
    }

    public static LoginFragment newInstance()
    {
        return new LoginFragment();
    }

    /**
     * setArguments keeps the bundle with the fragment, so it is restored when the system recreates
     * the fragment.
     */
    public static LoginFragment newInstance(Bundle bundle)
    {
        LoginFragment fragment = new LoginFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * When connected, nothing is shown; only the offline case produces a Snackbar.
     */
    private void showSnack(boolean isConnected)
    {
        if (!isConnected)
        {
            Snackbar.make(getActivity().findViewById(R.id.login_fl), TrestleUtility.getFormattedText(internetMessage, font, 16), Snackbar.LENGTH_LONG).show();
        }
    }

    @OnClick(R.id.login_btn)
    public void onLoginButtonClicked(View view)
    {
        // Connectivity is checked before validation, so an offline tap shows only the offline
        // message and leaves the field errors untouched.
        if (ConnectivityReceiver.isConnected())
        {
            if (validation())
            {
                // The indicator is shown before the request is queued and is hidden again in
                // getLoginCallBack.
                loadingImageView.setVisibility(View.VISIBLE);
                String userName = emailEditText.getText().toString();
                String password = passwordEditText.getText().toString();
                notificationToken = NorraNoPrefs.getNotificationToken(getActivity());
                // The email text is sent as the user name, together with the password and the
                // stored notification token; the other arguments are fixed values.
                Call<LoginDataEnvelope> loginCall = vmService.doUserLogin(userName, null, null, false, null, true, false, password, notificationToken.getAccessToken(), 1);
                calls.add(loginCall);
                loginCall.enqueue(getLoginCallBack);
            }
        }
        else
        {
            Snackbar.make(getActivity().findViewById(R.id.login_fl), TrestleUtility.getFormattedText(internetMessage, font, 16), Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * Checks every field without stopping at the first error, so both error labels can show at
     * once. It returns true only when the email is non-empty and passes Utils.isValidEmail and the
     * password passes FormValidationUtility.validatePassword. Unlike the text handlers, it only
     * shows error labels and never hides them.
     */
    private boolean validation()
    {
        boolean isValid = true;
        // Empty and malformed emails show the same message; the empty check runs first.
        if (Utils.isEmpty(emailEditText.getText().toString()))
        {
            errorEmailTextView.setText(R.string.enter_valid_email);
            errorEmailTextView.setVisibility(View.VISIBLE);
            errorEmailTextView.setTextColor(ContextCompat.getColor(getActivity(), R.color.red_600));
            isValid = false;
        }
        else if (!Utils.isValidEmail(emailEditText.getText().toString()))
        {
            errorEmailTextView.setVisibility(View.VISIBLE);
            errorEmailTextView.setText(R.string.enter_valid_email);
            errorEmailTextView.setTextColor(ContextCompat.getColor(getActivity(), R.color.red_600));
            isValid = false;
        }
        if (!FormValidationUtility.validatePassword(passwordEditText.getText().toString()))
        {
            errorPasswordTextView.setText(R.string.enter_valid_password);
            errorPasswordTextView.setVisibility(View.VISIBLE);
            errorPasswordTextView.setTextColor(ContextCompat.getColor(getActivity(), R.color.red_600));
            isValid = false;
        }

        return isValid;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The service and font are created once per fragment instance, before any view exists, and
        // are reused for every request and Snackbar.
        vmService = ServiceGenerator.createService(VMService.class, VMService.BASE_URL);
        font = FontCache.getTypeface("Ubuntu-Medium.ttf", getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.fragment_login, container, false);
        // Views must be bound before they are used; the returned Unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        internetMessage = getString(R.string.message_internet);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // The loading indicator starts hidden and appears only while a login request is running.
        loadingImageView.setVisibility(View.GONE);
    }

    /**
     * Runs on each edit of the password field and shows or clears the password error at once.
     */
    @OnTextChanged(R.id.password_et)
    protected void onPasswordChanged(CharSequence text)
    {
        if (!FormValidationUtility.validatePassword(text.toString()))
        {
            errorPasswordTextView.setText(R.string.enter_valid_password);
            errorPasswordTextView.setTextColor(ContextCompat.getColor(getActivity(), R.color.red_600));
            errorPasswordTextView.setVisibility(View.VISIBLE);
            isPasswordValid = false;
        }
        else
        {
            errorPasswordTextView.setText("");
            errorPasswordTextView.setVisibility(View.GONE);
            isPasswordValid = true;
        }
    }

    /**
     * The error label is cleared only when the email is non-empty and valid; an empty field is
     * treated like a malformed one.
     */
    @OnTextChanged(R.id.email_et)
    protected void onEmailChanged(CharSequence text)
    {
        if (Utils.isEmpty(emailEditText.getText().toString()))
        {
            isEmailValid = false;
            errorEmailTextView.setTextColor(ContextCompat.getColor(getActivity(), R.color.red_600));
            errorEmailTextView.setText(R.string.enter_valid_email);
            errorEmailTextView.setVisibility(View.VISIBLE);
        }
        else if (!Utils.isValidEmail(emailEditText.getText().toString()))
        {
            errorEmailTextView.setText(R.string.enter_valid_email);
            errorEmailTextView.setTextColor(ContextCompat.getColor(getActivity(), R.color.red_600));
            errorEmailTextView.setVisibility(View.VISIBLE);
            isEmailValid = false;
        }
        else
        {
            errorEmailTextView.setText("");
            errorEmailTextView.setVisibility(View.GONE);
            isEmailValid = true;
        }
    }

    @OnClick(R.id.no_account_signup_tv)
    public void onNoAccountSignUpButtonClicked(View view)
    {
        startActivity(new Intent(getActivity(), RegisterActivity.class));
    }

    @OnClick(R.id.forgot_password_tv)
    public void onForgotPasswordButtonClicked(View view)
    {
        startActivity(new Intent(getActivity(), ForgotPasswordActivity.class));
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        getActivity().overridePendingTransition(R.anim.enter, R.anim.enter);
        // Unbinding clears the view fields and removes the listeners, so no bound view may be
        // touched after this call.
        unbinder.unbind();
    }


    @Override
    public void onResume()
    {
        super.onResume();
        // Connectivity is checked on every resume before this fragment registers for later
        // changes.
        checkConnection();
        NorraNoApplication.getInstance().setConnectivityListener(this);
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected)
    {
        // Fired on each connectivity change; showSnack shows a message only when the new state is
        // offline.
        showSnack(isConnected);
    }
}
