/*
 * Lets a signed-in user edit their name, email, mobile number and country code, then sends the
 * changes to the server. onCreateView fills the form from the stored authorized user and hides the
 * password fields and the login image, so the form works as an update form. Three text-change
 * handlers show or clear inline errors as the user types. At submit, validation() rechecks every
 * field and is the only method that sets the firstName and lastName fields.
 * onRegisterButtonClicked sends those fields with the email, mobile and country code through
 * VMService, and getUpdateResponse writes them back to the stored user only after the server
 * reports success.
 */
package com.norrano.videos.fragments;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.hbb20.CountryCodePicker;
import com.norrano.videos.R;
import com.norrano.videos.network.ConnectivityReceiver;
import com.norrano.videos.network.ServiceGenerator;
import com.norrano.videos.network.VMService;
import com.norrano.videos.network.models.response.CommonResponse;
import com.norrano.videos.network.models.response.LoginDataEnvelope;
import com.norrano.videos.prefs.NorraNoPrefs;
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

public class EditProfileFragment extends BaseFragment {

    /**
     * Built in onCreateView against VMService.BASE_URL and used by onRegisterButtonClicked to send
     * the profile update.
     */
    private VMService VMService;


    @BindView(R.id.loading_iv)
    LoadingImageView loadingImageView;
    @BindView(R.id.email_et)
    EditText emailEditText;
    @BindView(R.id.password_et)
    EditText passwordEditText;
    @BindView(R.id.error_email_tv)
    TextView errorEmailTextView;

    @BindView(R.id.mobile_no_tv)
    EditText mobile_no_tv;

    @BindView(R.id.error_mobile_no_tv)
    TextView error_mobile_no_tv;

    @BindView(R.id.full_name_tv)
    EditText full_name_tv;

    @BindView(R.id.conf_password_et)
    EditText conf_password_et;
    @BindView(R.id.error_tv)
    TextView errorTextView;
    @BindView(R.id.error_ll)
    LinearLayout errorLinearLayout;

    @BindView(R.id.error_full_name_tv)
    TextView error_full_name_tv;
    @BindView(R.id.already_account)
    ImageView already_account;

    @BindView(R.id.register_btn)
    Button register_btn;

    @BindView(R.id.cancel_action)
    ImageView cancel_action;

    @BindView(R.id.txt_toolbar)
    TextView txt_toolbar;

    @BindView(R.id.country_code)
    CountryCodePicker countryCodePicker;

    /**
     * Typeface passed to every snackbar message, always at size 16.
     */
    private Typeface font;

    /**
     * Read once in onCreateView and shown whenever the button is pressed while offline.
     */
    String internetMessage;

    /**
     * onEmailChanged, onNumberChanged and onNameChanged set the email, number and name flags after
     * each keystroke, and validation() sets isNameValide to false when the name fails.
     */
    private Boolean isEmailValid = false;
    private Boolean isPasswordValid = false;
    private Boolean isNumberValide = false;
    private Boolean isNameValide = false;

    /**
     * Returned by ButterKnife.bind in onCreateView and holds the binding that can later clear the
     * view fields and listeners.
     */
    private Unbinder unbinder;

    /**
     * Filled by validation() from the full name. Both the request in onRegisterButtonClicked and
     * the save in getUpdateResponse read them, so validation() must run before the call is built.
     */
    String lastName = "";
    String firstName = "";

    public static EditProfileFragment newInstance() {
        return new EditProfileFragment();
    }

    /**
     * The bundle is attached before the fragment is added, so getArguments() returns it later.
     */
    public static EditProfileFragment newInstance(Bundle arguments) {
        EditProfileFragment fragment = new EditProfileFragment();
        fragment.setArguments(arguments);
        return fragment;
    }


    /**
     * Checks email, mobile and full name at submit time and returns false if any check fails. Each
     * failing field's error text is turned red and made visible. Every check runs even after an
     * earlier one fails, so all errors appear at once. Errors on passing fields are not hidden
     * here; the text-change handlers do that.
     */
    private boolean validation() {
        boolean isValid = true;
        if (Utils.isEmpty(emailEditText.getText().toString())) {
            isValid = false;
            errorEmailTextView.setText(R.string.enter_valid_email);

            errorEmailTextView.setVisibility(View.VISIBLE);
            errorEmailTextView.setTextColor(ContextCompat.getColor(getActivity(), R.color.red_600));
        } else if (!Utils.isValidEmail(emailEditText.getText().toString())) {
            isValid = false;
            errorEmailTextView.setVisibility(View.VISIBLE);
            errorEmailTextView.setText(R.string.enter_valid_email);
            errorEmailTextView.setTextColor(ContextCompat.getColor(getActivity(), R.color.red_600));
        }


        // An empty number and a malformed one show the same message; only the check that triggers
        // it differs.
        if (Utils.isEmpty(mobile_no_tv.getText().toString())) {
            error_mobile_no_tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.red_600));
            error_mobile_no_tv.setText(R.string.enter_valide_number);
            isValid = false;
            error_mobile_no_tv.setVisibility(View.VISIBLE);
        } else if (!Utils.isValidMobile(mobile_no_tv.getText().toString())) {
            error_mobile_no_tv.setText(R.string.enter_valide_number);
            isValid = false;
            error_mobile_no_tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.red_600));
            error_mobile_no_tv.setVisibility(View.VISIBLE);

        }


        // The last word after a space is taken as the last name, everything before it as the first name
        String name = full_name_tv.getText().toString().trim();
        // For "Ana Maria Lopez", splitting on word runs gives three pieces and the text holds a
        // space, so lastName becomes "Lopez" and firstName "Ana Maria". A single word such as
        // "Ana" has no space, so it lands in the else branch with an empty lastName.
        if (name.split("\\w+").length > 1 && name.contains(" ")) {
            lastName = name.substring(name.lastIndexOf(" ") + 1);
            firstName = name.substring(0, name.lastIndexOf(' '));
            System.out.print(firstName);
        } else {
            firstName = name;
            lastName = "";
        }

        // An empty field takes priority over a missing surname. A single word passes the empty
        // check, but its empty lastName fails the second branch, so a surname is required.
        if (Utils.isEmpty(full_name_tv.getText().toString())) {
            isNameValide = false;
            isValid = false;
            error_full_name_tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.red_600));
            error_full_name_tv.setText(R.string.enter_full_name);
            error_full_name_tv.setVisibility(View.VISIBLE);
        } else if (lastName.length() <= 0) {
            isNameValide = false;
            isValid = false;
            error_full_name_tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.red_600));
            error_full_name_tv.setText(R.string.enter_last_name);
            error_full_name_tv.setVisibility(View.VISIBLE);
        }


        return isValid;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_edit_profile, container, false);
        // Binding must come before any bound field is touched below; until then those fields are
        // null.
        unbinder = ButterKnife.bind(this, rootView);
        internetMessage = getString(R.string.message_internet);
        loadingImageView.setVisibility(View.GONE);
        // The login image and both password fields are hidden because an update sends no password.
        already_account.setVisibility(View.GONE);
        register_btn.setText(R.string.update_profile);

        font = FontCache.getTypeface("Ubuntu-Medium.ttf", getContext());

        cancel_action.setBackground(getActivity().getResources().getDrawable(R.drawable.cancel));
        txt_toolbar.setText(R.string.update_profile);
        passwordEditText.setVisibility(View.GONE);
        conf_password_et.setVisibility(View.GONE);
        // The watchers were attached during binding, so these setText calls fire the text-change
        // handlers. The inline errors therefore reflect the stored values as soon as the form
        // appears.
        full_name_tv.setText(NorraNoPrefs.getAuthorizedUser(getActivity()).getFirstName() + " " + NorraNoPrefs.getAuthorizedUser(getActivity()).getLastName());
        // A null stored code defaults the picker to the US. Otherwise the code is stored as text
        // with a leading plus by getUpdateResponse; Integer.parseInt accepts the sign, so "+44"
        // parses to 44.
        if (NorraNoPrefs.getAuthorizedUser(getActivity()).getMobileCountryCode() == null) {
            countryCodePicker.setCountryForNameCode("US");
        } else {
            int phoneCode = Integer.parseInt(NorraNoPrefs.getAuthorizedUser(getActivity()).getMobileCountryCode());
            countryCodePicker.setCountryForPhoneCode(phoneCode);
        }
        mobile_no_tv.setText(NorraNoPrefs.getAuthorizedUser(getActivity()).getMobile());
        emailEditText.setText(NorraNoPrefs.getAuthorizedUser(getActivity()).getEmailID());

        VMService = ServiceGenerator.createService(VMService.class, VMService.BASE_URL);

        return rootView;
    }

    /**
     * Closes the host activity with a slide-out animation and sends nothing.
     */
    @OnClick(R.id.cancel_action)
    @SuppressWarnings("UnusedParameters")
    void onCancel(View view) {
        getActivity().finish();
        getActivity().overridePendingTransition(R.anim.no_anim, R.anim.slide_out_up);
    }

    /**
     * Handles the update result; Retrofit on Android delivers these callbacks on the main thread,
     * so views can be changed directly.
     */
    private Callback<CommonResponse> getUpdateResponse = new Callback<CommonResponse>() {
        @Override
        public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
            loadingImageView.setVisibility(View.GONE);
            if (response.isSuccessful()) {
                CommonResponse body = response.body();
                // On a success flag the activity is finished and the stored user is then
                // overwritten. It gets the names validation() computed at submit, plus the current
                // email, mobile and picker values.
                if (body.isSuccess()) {
                    Toast.makeText(getActivity(), body.getMessage(), Toast.LENGTH_SHORT).show();
                    getActivity().finish();
                    getActivity().overridePendingTransition(R.anim.no_anim, R.anim.exit);
                    LoginDataEnvelope.LoginData authorizedUser = NorraNoPrefs.getAuthorizedUser(getActivity());
                    authorizedUser.setMobileCountryCode(countryCodePicker.getSelectedCountryCodeWithPlus());
                    authorizedUser.setEmailID(emailEditText.getText().toString());
                    authorizedUser.setFirstName(firstName);
                    authorizedUser.setLastName(lastName);
                    authorizedUser.setMobile(mobile_no_tv.getText().toString().trim());
                    NorraNoPrefs.saveAuthorizedUser(getActivity(), authorizedUser);
                } else {
                    Snackbar.make(getActivity().findViewById(R.id.frame1), TrestleUtility.getFormattedText(body.getMessage(), font, 16), Snackbar.LENGTH_LONG).show();
                }
            } else if (response.code() == HttpURLConnection.HTTP_GATEWAY_TIMEOUT) {

                Snackbar.make(getActivity().findViewById(R.id.frame1), TrestleUtility.getFormattedText(getString(R.string.check_your_network_connection), font, 16),
                        Snackbar.LENGTH_LONG).show();
            }
        }

        @Override
        public void onFailure(Call<CommonResponse> call, Throwable t) {
            NetworkLogUtility.logFailure(call, t);
            // A canceled call shows nothing and leaves the loader as it is. Other failures hide
            // the loader, but only exceptions NetworkUtility recognizes produce the network
            // snackbar.
            if (!call.isCanceled()) {
                loadingImageView.setVisibility(View.GONE);

                if (NetworkUtility.isKnownException(t)) {
                    Snackbar.make(getActivity().findViewById(R.id.frame1), TrestleUtility.getFormattedText(getString(R.string.check_your_network_connection), font, 16),
                            Snackbar.LENGTH_LONG).show();
                }
            }
        }
    };

    /**
     * Runs on every edit through the watcher in the binding class. It reads the field directly
     * instead of using text, and clears the error once the address passes.
     */
    @OnTextChanged(R.id.email_et)
    protected void onEmailChanged(CharSequence text) {
        if (Utils.isEmpty(emailEditText.getText().toString())) {
            isEmailValid = false;
            errorEmailTextView.setTextColor(ContextCompat.getColor(getActivity(), R.color.red_600));


            errorEmailTextView.setText(R.string.enter_valid_email);
            errorEmailTextView.setVisibility(View.VISIBLE);
        } else if (!Utils.isValidEmail(emailEditText.getText().toString())) {
            errorEmailTextView.setText(R.string.enter_valid_email);
            errorEmailTextView.setTextColor(ContextCompat.getColor(getActivity(), R.color.red_600));
            errorEmailTextView.setVisibility(View.VISIBLE);
            isEmailValid = false;
        } else {
            errorEmailTextView.setText("");
            errorEmailTextView.setVisibility(View.GONE);
            isEmailValid = true;
        }
    }

    /**
     * Uses the same split as validation() but stores the parts in locals, so typing never changes
     * the firstName and lastName fields sent with the request.
     */
    @OnTextChanged(R.id.full_name_tv)
    protected void onNameChanged(CharSequence text) {
        String name = full_name_tv.getText().toString().trim();
        String lastName = "";
        String firstName = "";
        if (name.split("\\w+").length > 1 && name.contains(" ")) {
            lastName = name.substring(name.lastIndexOf(" ") + 1);
            firstName = name.substring(0, name.lastIndexOf(' '));
            System.out.print(firstName);
        }


        if (Utils.isEmpty(full_name_tv.getText().toString())) {
            isNameValide = false;

            error_full_name_tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.red_600));
            error_full_name_tv.setText(R.string.enter_full_name);
            error_full_name_tv.setVisibility(View.VISIBLE);
        } else if (lastName.length() <= 0) {
            isNameValide = false;

            error_full_name_tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.red_600));
            error_full_name_tv.setText(R.string.enter_last_name);
            error_full_name_tv.setVisibility(View.VISIBLE);
        } else {
            error_full_name_tv.setText("");
            error_full_name_tv.setVisibility(View.GONE);
            isNameValide = true;
        }
    }

    /**
     * Mirrors onEmailChanged for the mobile field, setting isNumberValide and showing or hiding
     * its error text.
     */
    @OnTextChanged(R.id.mobile_no_tv)
    protected void onNumberChanged(CharSequence text) {
        if (Utils.isEmpty(mobile_no_tv.getText().toString())) {
            isNumberValide = false;

            error_mobile_no_tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.red_600));


            error_mobile_no_tv.setText(R.string.enter_valide_number);
            error_mobile_no_tv.setVisibility(View.VISIBLE);
        } else if (!Utils.isValidMobile(mobile_no_tv.getText().toString())) {
            error_mobile_no_tv.setText(R.string.enter_valide_number);
            error_mobile_no_tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.red_600));
            error_mobile_no_tv.setVisibility(View.VISIBLE);
            isNumberValide = false;
        } else {
            error_mobile_no_tv.setText("");
            error_mobile_no_tv.setVisibility(View.GONE);
            isNumberValide = true;
        }

    }

    @OnClick(R.id.register_btn)
    public void onRegisterButtonClicked(View view) {
        if (ConnectivityReceiver.isConnected()) {
            // validate form
            if (validation()) {

                loadingImageView.setVisibility(View.VISIBLE);
                String email = emailEditText.getText().toString().trim();
                String mobile = mobile_no_tv.getText().toString().trim();
                // Includes the plus sign, for example "+1"; this is the form later saved and
                // parsed back in onCreateView.
                String countryCode = countryCodePicker.getSelectedCountryCodeWithPlus();
                int userid = NorraNoPrefs.getAuthorizedUser(getActivity()).getUserId();
                System.out.print(firstName + lastName);
                Call<CommonResponse> call = VMService.updateUserProfile(userid, email, firstName, lastName, countryCode, mobile);
                // The call is added to the inherited calls list before it is enqueued.
                calls.add(call);
                call.enqueue(getUpdateResponse);
            }
        } else {
            //display error message
            Snackbar.make(getActivity().findViewById(R.id.frame1), TrestleUtility.getFormattedText(internetMessage, font, 16), Snackbar.LENGTH_LONG).show();
        }
    }

}
