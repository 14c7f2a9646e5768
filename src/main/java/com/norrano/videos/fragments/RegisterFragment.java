/*
 * Runs a sign-up form that checks email, password, confirm password, mobile number and full name,
 * and sends a registration request to the server. Each field has a text-change handler that shows
 * or hides its red error text as the user types. On submit, validation() checks every field again
 * and splits the full name into firstName and lastName, which the click handler then sends through
 * a Retrofit call. The service is built in onCreateView before any click can happen. The response
 * callback shows the server's message and opens LoginActivity on success, and onResume checks
 * connectivity and registers for later network changes.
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
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.hbb20.CountryCodePicker;
import com.norrano.videos.R;
import com.norrano.videos.NorraNoApplication;
import com.norrano.videos.activities.LoginActivity;
import com.norrano.videos.models.AccessToken;
import com.norrano.videos.models.NotificationToken;
import com.norrano.videos.network.ConnectivityReceiver;
import com.norrano.videos.network.ServiceGenerator;
import com.norrano.videos.network.VMService;
import com.norrano.videos.network.interceptors.AuthorizedNetworkInterceptor;
import com.norrano.videos.network.models.response.RegisterObject;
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
 * Registers itself in onResume as the application's connectivity listener, so
 * onNetworkConnectionChanged is called when the network state changes.
 */
public class RegisterFragment extends BaseFragment implements ConnectivityReceiver.ConnectivityReceiverListener {

    @BindView(R.id.email_et)
    EditText emailEditText;

    @BindView(R.id.error_email_tv)
    TextView errorEmailTextView;

    @BindView(R.id.error_password_tv)
    TextView errorPasswordTextView;

    @BindView(R.id.login_fl)
    FrameLayout parentFrameLayout;

    @BindView(R.id.password_et)
    EditText passwordEditText;

    @BindView(R.id.loading_iv)
    LoadingImageView loadingImageView;

    @BindView(R.id.error_ll)
    LinearLayout errorLinearLayout;

    @BindView(R.id.error_tv)
    TextView errorTextView;

    @BindView(R.id.relative_tool)
    RelativeLayout relative_tool;

    @BindView(R.id.mobile_no_tv)
    EditText mobile_no_tv;

    @BindView(R.id.full_name_tv)
    EditText full_name_tv;

    @BindView(R.id.conf_password_et)
    EditText conf_password_et;

    @BindView(R.id.error_mobile_no_tv)
    TextView error_mobile_no_tv;
    @BindView(R.id.error_conf_password_tv)
    TextView error_conf_password_tv;

    @BindView(R.id.error_full_name_tv)
    TextView error_full_name_tv;

    @BindView(R.id.country_code)
    CountryCodePicker countryCodePicker;

    /**
     * Built in onCreateView with an interceptor holding the stored access token, so any
     * registration call goes out with it.
     */
    private VMService VMService;

    /**
     * Set by the text-change handlers as each field is edited; validation() sets only the number
     * and name flags, and only to false.
     */
    private Boolean isEmailValid = false,isPasswordValid = false,isNumberValide = false,isNameValide=false;


    private Unbinder unbinder;

    private Typeface font;

    /**
     * Read from preferences on each submit; its access token is sent as one field of the
     * registration request.
     */
    private NotificationToken notificationToken;

    /**
     * Loaded in onCreateView, which runs before onResume, so the connectivity check there always
     * has a message to show.
     */
    String internetMessage;

    /**
     * Written by validation() and read by onRegisterButtonClicked, so validation() must run before
     * the request is built or the names from the previous attempt would be sent.
     */
    private String lastName="",firstName="";

    /**
     * Called from onResume so the user sees right away if the device is offline when the screen
     * appears.
     */
    private void checkConnection() {
        boolean isConnected = ConnectivityReceiver.isConnected();
        showSnack(isConnected);
    }

    public static RegisterFragment newInstance() {
        return new RegisterFragment();
    }

    /**
     * Passes the bundle through setArguments; this fragment itself reads no arguments.
     */
    public static RegisterFragment newInstance(Bundle bundle) {
        RegisterFragment fragment = new RegisterFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Shows nothing when connected; offline, it shows the internet message in the fragment font at
     * size 16, anchored to the activity's login_fl view.
     */
    private void showSnack(boolean isConnected) {
        if (!isConnected) {
            Snackbar.make(getActivity().findViewById(R.id.login_fl), TrestleUtility.getFormattedText(internetMessage,font,16) , Snackbar.LENGTH_LONG).show();
        }
    }


    /**
     * Checks every field separately rather than stopping at the first failure, so all error texts
     * show at once, and returns true only if none failed; valid fields keep whatever error text
     * the live handlers left.
     */
    private boolean validation(){
        boolean isFormValid = true;

        // An empty email and a badly formed one both get the same message; the split only
        // separates the two checks.
        if(Utils.isEmpty(emailEditText.getText().toString())){
            errorEmailTextView.setText(R.string.enter_valid_email);
            errorEmailTextView.setVisibility(View.VISIBLE);
            errorEmailTextView.setTextColor(ContextCompat.getColor(getActivity(), R.color.red_600));
            isFormValid = false;
        }else if(!Utils.isValidEmail(emailEditText.getText().toString())){
            errorEmailTextView.setVisibility(View.VISIBLE);
            errorEmailTextView.setText(R.string.enter_valid_email);
            errorEmailTextView.setTextColor(ContextCompat.getColor(getActivity(), R.color.red_600));
            isFormValid = false;
        }

        if (!FormValidationUtility.validatePassword(passwordEditText.getText().toString())) {
            errorPasswordTextView.setText(R.string.enter_valid_password);
            errorPasswordTextView.setVisibility(View.VISIBLE);
            errorPasswordTextView.setTextColor(ContextCompat.getColor(getActivity(), R.color.red_600));
            isFormValid = false;
        }

        // The confirm field must pass the same password rule as the password field before the
        // match check below.
        if (!FormValidationUtility.validatePassword(conf_password_et.getText().toString())) {
            error_conf_password_tv.setText(R.string.enter_valid_password);
            error_conf_password_tv.setVisibility(View.VISIBLE);
            error_conf_password_tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.red_600));
            isFormValid = false;
        }

        // Empty and invalid numbers get the same message.
        if(Utils.isEmpty(mobile_no_tv.getText().toString())){
            isNumberValide = false;
            isFormValid = false;
            error_mobile_no_tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.red_600));
            error_mobile_no_tv.setText(R.string.enter_valide_number);
            error_mobile_no_tv.setVisibility(View.VISIBLE);
        }else if(!Utils.isValidMobile(mobile_no_tv.getText().toString())) {
            error_mobile_no_tv.setText(R.string.enter_valide_number);
            error_mobile_no_tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.red_600));
            error_mobile_no_tv.setVisibility(View.VISIBLE);
            isNumberValide = false;
            isFormValid = false;
        }

        // Runs after the rule check above, so when the two passwords differ the mismatch message
        // replaces any rule message in the same error view.
        if(!passwordEditText.getText().toString().equals(conf_password_et.getText().toString())){
            error_conf_password_tv.setText(R.string.confirem_password_missmatch);
            error_conf_password_tv.setVisibility(View.VISIBLE);
            error_conf_password_tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.red_600));
            isFormValid = false;
        }


        String name =full_name_tv.getText().toString().trim();
        // Splitting on runs of word characters leaves the separators, so the length tracks the
        // gaps between words: "Ann" gives 0, "Ann Lee" gives 2 (a leading empty piece plus the
        // space).
        int wordCount = name.split("\\w+").length;
        // A hyphen or an apostrophe counts as a break between words too, but only a space parts the names
        if(wordCount > 1 && name.contains(" ")) {
            // The last space marks the split: "Mary Ann Lee" gives firstName "Mary Ann" and
            // lastName "Lee".
            lastName = name.substring(name.lastIndexOf(" ") + 1);
            firstName = name.substring(0, name.lastIndexOf(' '));
            System.out.print(firstName);
        }else {
            firstName = name;
            lastName = "";
        }
        // A missing last name fails validation, so a single word such as "Ann" is rejected with
        // the last-name message.
        if(Utils.isEmpty(full_name_tv.getText().toString())){
            isNameValide = false;
            isFormValid = false;
            error_full_name_tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.red_600));
            error_full_name_tv.setText(R.string.enter_full_name);
            error_full_name_tv.setVisibility(View.VISIBLE);
        }else if(lastName.length()<=0) {
            isNameValide = false;
            isFormValid = false;
            error_full_name_tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.red_600));
            error_full_name_tv.setText(R.string.enter_last_name);
            error_full_name_tv.setVisibility(View.VISIBLE);
        }

        return isFormValid;
    }

    /**
     * Does nothing visible if validation fails, since validation() has already shown the errors;
     * offline, it skips validation and shows the internet message.
     */
    @OnClick(R.id.register_btn)
    public void onRegisterButtonClicked(View v) {
        if (ConnectivityReceiver.isConnected()){
            if (validation()){
                // Shown here and hidden again by the callback when the response arrives, or on a
                // failure that was not a cancel.
                loadingImageView.setVisibility(View.VISIBLE);
                String email = emailEditText.getText().toString().trim();
                String mobile_no = mobile_no_tv.getText().toString().trim();
                String password = passwordEditText.getText().toString().trim();
                String confPassword = passwordEditText.getText().toString().trim();
                // The code includes its plus sign, for example "+1", and is sent as a separate
                // field from the number.
                String countryCode = countryCodePicker.getSelectedCountryCodeWithPlus();
                notificationToken = NorraNoPrefs.getNotificationToken(getActivity());

                // The trailing 1 is passed through to the service as given.
                Call<RegisterObject> registerCall = VMService.registerUser(firstName, lastName, mobile_no,email, password,countryCode,confPassword, notificationToken.getAccessToken(),1);
                // Kept in the inherited calls list; onFailure checks isCanceled, so a cancelled
                // call neither hides the loader nor shows an error.
                calls.add(registerCall);
                registerCall.enqueue(getRegisterCallBack);

            }
        }else {
            Snackbar.make(getActivity().findViewById(R.id.login_fl), TrestleUtility.getFormattedText(internetMessage,font,16) , Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * Opens login without finishing this screen.
     */
    @OnClick(R.id.already_account)
    public void onAlreadyAccountButtonClicked(View view) {
        startActivity(new Intent(getActivity(), LoginActivity.class));
    }

    /**
     * Sets isEmailValid and clears the error when the text is a valid email, otherwise shows the
     * red message.
     */
    @OnTextChanged(R.id.email_et)
    protected void onEmailChanged(CharSequence text) {
        if(Utils.isEmpty(emailEditText.getText().toString())){
            isEmailValid = false;
            errorEmailTextView.setTextColor(ContextCompat.getColor(getActivity(), R.color.red_600));
            errorEmailTextView.setText(R.string.enter_valid_email);
            errorEmailTextView.setVisibility(View.VISIBLE);
        }else if(!Utils.isValidEmail(emailEditText.getText().toString())){
            errorEmailTextView.setText(R.string.enter_valid_email);
            errorEmailTextView.setTextColor(ContextCompat.getColor(getActivity(), R.color.red_600));
            errorEmailTextView.setVisibility(View.VISIBLE);
            isEmailValid = false;
        }else {
            errorEmailTextView.setText("");
            errorEmailTextView.setVisibility(View.GONE);
            isEmailValid = true;
        }

    }

    /**
     * Checks the password alone; a mismatch with the confirm field is reported only by the confirm
     * handler and by validation().
     */
    @OnTextChanged(R.id.password_et)
    protected void onPasswordChanged(CharSequence text) {
        if (!FormValidationUtility.validatePassword(text.toString())) {
            errorPasswordTextView.setText(R.string.enter_valid_password);
            errorPasswordTextView.setTextColor(ContextCompat.getColor(getActivity(), R.color.red_600));
            errorPasswordTextView.setVisibility(View.VISIBLE);
            isPasswordValid = false;
        } else {
            errorPasswordTextView.setText("");
            errorPasswordTextView.setVisibility(View.GONE);
            isPasswordValid = true;
        }
    }

    /**
     * Shares isPasswordValid with the password handler, so whichever field was edited last decides
     * the flag.
     */
    @OnTextChanged(R.id.conf_password_et)
    protected void onConfirmPasswordChanged(CharSequence text) {
        if (!FormValidationUtility.validatePassword(text.toString())) {
            error_conf_password_tv.setText(R.string.enter_valid_password);
            error_conf_password_tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.red_600));
            error_conf_password_tv.setVisibility(View.VISIBLE);
            isPasswordValid = false;
        } else {
            // Only reached once the confirm text passes the password rule; a mismatch shows its
            // message but leaves isPasswordValid as it was.
            if(!passwordEditText.getText().toString().equals(conf_password_et.getText().toString())){
                error_conf_password_tv.setText(R.string.confirem_password_missmatch);
                error_conf_password_tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.red_600));
                error_conf_password_tv.setVisibility(View.VISIBLE);
            }else {
                error_conf_password_tv.setText("");
                error_conf_password_tv.setVisibility(View.GONE);
                isPasswordValid = true;
            }
        }
    }

    /**
     * Same checks as the mobile part of validation(), but on success also clears the error and
     * sets isNumberValide.
     */
    @OnTextChanged(R.id.mobile_no_tv)
    protected void onNumberChanged(CharSequence text) {

        if(Utils.isEmpty(mobile_no_tv.getText().toString())){
            isNumberValide = false;
            error_mobile_no_tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.red_600));
            error_mobile_no_tv.setText(R.string.enter_valide_number);
            error_mobile_no_tv.setVisibility(View.VISIBLE);
        }else if(!Utils.isValidMobile(mobile_no_tv.getText().toString())) {
            error_mobile_no_tv.setText(R.string.enter_valide_number);
            error_mobile_no_tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.red_600));
            error_mobile_no_tv.setVisibility(View.VISIBLE);
            isNumberValide = false;

        }else {
            error_mobile_no_tv.setText("");
            error_mobile_no_tv.setVisibility(View.GONE);
            isNumberValide = true;

        }

    }


    /**
     * Shared by every registration call made from this fragment; it runs after the response or
     * failure arrives and uses getActivity() to anchor its messages.
     */
    private Callback<RegisterObject> getRegisterCallBack = new Callback<RegisterObject>() {
        @Override
        public void onResponse(Call<RegisterObject> call, Response<RegisterObject> response) {
            loadingImageView.setVisibility(View.GONE);
            // An HTTP success can still carry a failed registration, so the body's own success
            // flag decides whether to go on to login; either way the server's message is shown.
            if (response.isSuccessful()) {
                if (response.body().isSuccess()) {
                    Snackbar.make(getActivity().findViewById(R.id.login_fl), TrestleUtility.getFormattedText(response.body().getMessage(),font,16) , Snackbar.LENGTH_LONG).show();
                    startActivity(new Intent(getActivity(),LoginActivity.class));
                }else {
                    Snackbar.make(getActivity().findViewById(R.id.login_fl), TrestleUtility.getFormattedText(response.body().getMessage(),font,16) , Snackbar.LENGTH_LONG).show();
                }

            } else {
                // Only a gateway timeout is reported to the user; other error codes just hide the
                // loader.
                if (response.code() == HttpURLConnection.HTTP_GATEWAY_TIMEOUT) {
                    Snackbar.make(getActivity().findViewById(R.id.login_fl), TrestleUtility.getFormattedText(getString(R.string.check_your_network_connection),font,16) , Snackbar.LENGTH_LONG).show();
                }
            }
        }

        @Override
        public void onFailure(Call<RegisterObject> call, Throwable t) {
            NetworkLogUtility.logFailure(call, t);
            // Logging happens for every failure, but the UI is touched only for calls that were
            // not cancelled.
            if (!call.isCanceled()) {
                loadingImageView.setVisibility(View.GONE);
                // Only failures that NetworkUtility recognises get the network message; others
                // show nothing.
                if (NetworkUtility.isKnownException(t)) {
                    Snackbar.make(getActivity().findViewById(R.id.login_fl), TrestleUtility.getFormattedText(getString(R.string.check_your_network_connection),font,16), Snackbar.LENGTH_LONG).show();

                }
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loaded once per fragment and used for every snackbar message.
        font = FontCache.getTypeface("Ubuntu-Medium.ttf", getContext());

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_register, container, false);
        // Binds the annotated views and handlers; the returned Unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        internetMessage = getString(R.string.message_internet);

        // The token is read when the view is created, so the service uses the token stored at that
        // moment.
        AccessToken accessToken = NorraNoPrefs.getAccessToken(getActivity());
        VMService = ServiceGenerator.createService(VMService.class, VMService.BASE_URL,
                new AuthorizedNetworkInterceptor(accessToken));
        // This shared layout's tool bar area is not used on this screen.
        relative_tool.setVisibility(View.GONE);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Keeps the loader hidden until a request is sent.
        loadingImageView.setVisibility(View.GONE);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view bindings so the fragment no longer refers to the destroyed views.
        unbinder.unbind();

    }

    /**
     * Callback will be triggered when there is change in
     * network connection
     */
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // Unlike onResume, this responds to changes after the screen is shown, but still only
        // shows a message when the connection is lost.
        showSnack(isConnected);
    }

    /**
     * Repeats validation()'s name split into local variables, so typing never changes the
     * firstName and lastName fields used by the request.
     */
    @OnTextChanged(R.id.full_name_tv)
    protected void onNameChanged(CharSequence text) {

        String name =full_name_tv.getText().toString().trim();
        String lastName="",firstName="";

        // With no space, as in "Ann-Lee", both locals stay empty, so the last-name error is shown.
        int wordCount = name.split("\\w+").length;
        if(wordCount > 1 && name.contains(" ")) {
            lastName = name.substring(name.lastIndexOf(" ") + 1);
            firstName = name.substring(0, name.lastIndexOf(' '));
            System.out.print(firstName);
        }
        if(Utils.isEmpty(full_name_tv.getText().toString())){
            isNameValide = false;
            error_full_name_tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.red_600));
            error_full_name_tv.setText(R.string.enter_full_name);
            error_full_name_tv.setVisibility(View.VISIBLE);
        }else if(lastName.length()<=0) {
            isNameValide = false;
            error_full_name_tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.red_600));
            error_full_name_tv.setText(R.string.enter_last_name);
            error_full_name_tv.setVisibility(View.VISIBLE);

        }
        else {
            error_full_name_tv.setText("");
            error_full_name_tv.setVisibility(View.GONE);
            isNameValide = true;

        }

    }


    /**
     * Checks connectivity first so an offline state is reported even if no change event follows.
     */
    @Override
    public void onResume() {
        super.onResume();

        // register connection status listener
        checkConnection();
        // Set on every resume so this fragment is the listener whenever it is in front.
        NorraNoApplication.getInstance().setConnectivityListener(this);
    }

}
