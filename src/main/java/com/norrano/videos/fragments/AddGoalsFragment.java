/*
 * Shows a form for a goal's name, description, numeric duration, duration unit and short- or
 * long-term type, then sends it to the server. If the arguments hold a parcelable under "goal",
 * the form edits that goal; otherwise it creates a new one. onCreateView binds the views and wires
 * the two radio groups to keep durationText and goalTermType current, then pre-fills the form when
 * editing. Text-change handlers show or hide each field's error label as the user types, and
 * validation() repeats the emptiness checks at submit time. onsubmit enqueues a Retrofit call
 * whose result goes to getResponse, which returns to MainActivity with SEND_SCREEN_ID 2 on
 * success.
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
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.norrano.videos.R;
import com.norrano.videos.NorraNoApplication;
import com.norrano.videos.activities.MainActivity;
import com.norrano.videos.network.ConnectivityReceiver;
import com.norrano.videos.network.ServiceGenerator;
import com.norrano.videos.network.VMService;
import com.norrano.videos.network.models.response.CommonResponse;
import com.norrano.videos.network.models.response.GoalListObject;
import com.norrano.videos.prefs.NorraNoPrefs;
import com.norrano.videos.ui.LoadingImageView;
import com.norrano.videos.utilities.NetworkLogUtility;
import com.norrano.videos.utilities.NetworkUtility;
import com.norrano.videos.utilities.TrestleUtility;
import com.norrano.videos.utilities.Utils;

import java.net.HttpURLConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Each onResume registers the fragment as the application's connectivity listener, so connection
 * changes reach onNetworkConnectionChanged and can show the offline Snackbar.
 */
public class AddGoalsFragment extends BaseFragment implements ConnectivityReceiver.ConnectivityReceiverListener {

    /**
     * Holds the duration radio button last reported checked; its label becomes txt_days and
     * durationText.
     */
    RadioButton selectedDurationButton;
    @BindView(R.id.radioGroup_duration) RadioGroup durationRadioGroup;
    @BindView(R.id.txt_days) TextView txt_days;
    @BindView(R.id.txt_toolbar) TextView txt_toolbar;
    @BindView(R.id.edt_descriptoin) EditText edt_descriptoin;
    @BindView(R.id.edt_goal) EditText edt_goal;
    @BindView(R.id.cancel_action) ImageView cancel_action;
    @BindView(R.id.edt_duration_number) EditText edt_duration_number;
    @BindView(R.id.error_goal_name) TextView error_goal_name;
    @BindView(R.id.error_goal_descripion) TextView error_goal_descripion;
    @BindView(R.id.error_goal_duration) TextView error_goal_duration;
    @BindView(R.id.radiogroup_type) RadioGroup typeRadioGroup;
    @BindView(R.id.loading_iv) LoadingImageView loding_iv;
    String selectedTypeText;
    private Unbinder unbinder;
    RadioButton selectedTypeButton;
    private VMService vmService;

    /**
     * durationText is the duration unit sent to the server. It starts as the "days" string, then
     * takes the checked radio label or the edited goal's time duration. internetMessage is loaded
     * in onResume before checkConnection uses it.
     */
    String durationText,internetMessage;
    /**
     * goalTermType is 0 for a short-term goal and 1 for any other type label. userId is read from
     * the stored authorized user in onCreateView.
     */
    int goalTermType=0,userId;
    private Typeface font;
    /**
     * Null means create mode; non-null means update mode, which reuses this goal's id and
     * completion flag.
     */
    GoalListObject.DataBean goal;


    /**
     * Reads the connection state once, at this moment, and shows the Snackbar only when offline.
     */
    private void checkConnection() {
        boolean isConnected = ConnectivityReceiver.isConnected();
        showSnack(isConnected);
    }

    /**
     * The empty Bundle makes getArguments non-null but holds no "goal", so the form opens in
     * create mode.
     */
    public static AddGoalsFragment newInstance() {
        AddGoalsFragment fragment = new AddGoalsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A Bundle carrying a "goal" parcelable opens the form in edit mode; one without it behaves
     * like newInstance().
     */
    public static AddGoalsFragment newInstance(Bundle arg) {
        AddGoalsFragment fragment = new AddGoalsFragment();
        fragment.setArguments(arg);
        return fragment;
    }


    /**
     * Does nothing when connected; offline, it shows a long Snackbar on the activity's
     * R.id.relative view.
     */
    private void showSnack(boolean isConnected) {
        if (isConnected) {
        } else {
            Snackbar snack = Snackbar.make(getActivity().findViewById(R.id.relative), TrestleUtility.getFormattedText(internetMessage, font, 16), Snackbar.LENGTH_LONG);
            snack.show();
        }
    }
    /**
     * Set by the three text-change handlers: true once the matching field holds text, false when
     * it is emptied.
     */
    boolean isNameValid = false, isDescriptionValid = false, isDurationValid = false;

    /**
     * The three checks are separate ifs, not else-ifs, so every empty field shows its error at
     * once. For example, with a name filled in but description and duration empty, two labels
     * appear and the method returns false. It never hides a label; the text-change handlers do
     * that.
     */
    private boolean validation() {
        boolean isValid = true;

        if (Utils.isEmpty(edt_goal.getText().toString()))

        {
            error_goal_name.setTextColor(ContextCompat.getColor(getActivity(), R.color.red_600));
            error_goal_name.setText(R.string.goal_name_error);
            error_goal_name.setVisibility(View.VISIBLE);
            isValid = false;
        }  if (Utils.isEmpty(edt_descriptoin.getText().toString()))

        {
            error_goal_descripion.setTextColor(ContextCompat.getColor(getActivity(), R.color.red_600));
            error_goal_descripion.setText(R.string.empty_show_description);
            error_goal_descripion.setVisibility(View.VISIBLE);
            isValid = false;
        }  if (Utils.isEmpty(edt_duration_number.getText().toString()))

        {
            error_goal_duration.setTextColor(ContextCompat.getColor(getActivity(), R.color.red_600));
            error_goal_duration.setText(R.string.empty_duration);
            error_goal_duration.setVisibility(View.VISIBLE);
            isValid = false;
        }

        return isValid;
    }


    /**
     * Discards the form without saving: it opens MainActivity on screen id 2 and finishes the host
     * activity.
     */
    @OnClick(R.id.cancel_action)
    void onClick(View view) {
        Intent intent = new Intent(getActivity(), MainActivity.class);
        intent.putExtra("SEND_SCREEN_ID",2);
        getActivity().startActivity(intent);
        getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
        getActivity().finish();

    }

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_add_goals, container, false);
        // Binding must precede every use of the annotated fields below. The unbinder is kept so
        // onDestroyView can release them.
        unbinder = ButterKnife.bind(this, view);
        // The loading indicator stays hidden until onsubmit starts a request.
        loding_iv.setVisibility(View.GONE);
        txt_toolbar.setText(getResources().getString(R.string.add_goal));
        durationText = getActivity().getResources().getString(R.string.days);
        userId = NorraNoPrefs.getAuthorizedUser(getActivity()).getUserId();
        cancel_action.setBackground(getResources().getDrawable(R.drawable.cancel));
        // Fires whenever the checked duration button changes. The label of the checked button, not
        // its id, becomes the unit.
        durationRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // get selected radio button from durationRadioGroup
                int selectedId = durationRadioGroup.getCheckedRadioButtonId();

                // find the radiobutton by returned id
                selectedDurationButton = (RadioButton) view.findViewById(selectedId);
                txt_days.setText(selectedDurationButton.getText());
                durationText = selectedDurationButton.getText().toString();
            }

        });
        typeRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // get selected radio button from typeRadioGroup
                int selectedId = typeRadioGroup.getCheckedRadioButtonId();

                // find the radiobutton by returned id
                selectedTypeButton = (RadioButton) view.findViewById(selectedId);
                selectedTypeText = selectedTypeButton.getText().toString();
                // The type is derived by comparing the label with the short_terms_goal string; any
                // other label counts as long term (1).
                if(selectedTypeText.equals(getResources().getString(R.string.short_terms_goal)))
                    goalTermType=0;
                else
                    goalTermType=1;
            }
        });
        vmService=ServiceGenerator.createService(VMService.class, VMService.BASE_URL);
        // Null arguments or a Bundle without "goal" leave goal null, which keeps create mode.
        goal = getArguments() == null ? null : getArguments().getParcelable("goal");
        if (goal != null) {
            // These setText calls run the text-change handlers bound above, which hide the error
            // labels for the filled fields.
            edt_goal.setText(goal.getGoal());
            edt_descriptoin.setText(goal.getDescription());
            edt_duration_number.setText(String.valueOf(goal.getDuration()));
            // One assignment updates both the displayed unit and the durationText that will be
            // submitted.
            txt_days.setText(durationText = goal.getTimeDuration());
            // The type listener is already attached, so when this changes the selection it sets
            // goalTermType from the checked button's label.
            typeRadioGroup.check(goal.getGoalType() == 0 ? R.id.short_term_rb : R.id.long_term_rb);
        }
        return view;
    }

    /**
     * Runs on every edit, including the setText calls used to pre-fill. An empty field shows the
     * red error; otherwise the label is cleared and hidden.
     */
    @OnTextChanged(value = R.id.edt_descriptoin, callback = OnTextChanged.Callback.TEXT_CHANGED)
    protected void onDescriptionChanged(CharSequence text) {
        if (Utils.isEmpty(edt_descriptoin.getText().toString())) {
            isDescriptionValid = false;
            error_goal_descripion.setTextColor(ContextCompat.getColor(getActivity(), R.color.red_600));
            error_goal_descripion.setText(R.string.empty_show_description);
            error_goal_descripion.setVisibility(View.VISIBLE);


        } else {
            error_goal_descripion.setText("");
            error_goal_descripion.setVisibility(View.GONE);
            isDescriptionValid = true;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields and detaches the listeners added at bind time; the unbinder
        // throws if used twice.
        unbinder.unbind();
    }

    /**
     * Same pattern as the description handler, applied to the duration field and its error label.
     */
    @OnTextChanged(value = R.id.edt_duration_number, callback = OnTextChanged.Callback.TEXT_CHANGED)
    protected void onDurationChanged(CharSequence text) {
        if (Utils.isEmpty(edt_duration_number.getText().toString())) {
            isDurationValid = false;
            error_goal_duration.setTextColor(ContextCompat.getColor(getActivity(), R.color.red_600));
            error_goal_duration.setText(R.string.empty_duration);
            error_goal_duration.setVisibility(View.VISIBLE);
        } else {
            error_goal_duration.setText("");
            error_goal_duration.setVisibility(View.GONE);
            isDurationValid = true;
        }
    }

    /**
     * Same pattern for the goal name field and its error label.
     */
    @OnTextChanged(value = R.id.edt_goal, callback = OnTextChanged.Callback.TEXT_CHANGED)
    protected void onNameChanged(CharSequence text) {
        if (Utils.isEmpty(edt_goal.getText().toString())) {
            isNameValid = false;
            error_goal_name.setTextColor(ContextCompat.getColor(getActivity(), R.color.red_600));
            error_goal_name.setText(R.string.goal_name_error);
            error_goal_name.setVisibility(View.VISIBLE);
        } else {
            error_goal_name.setText("");
            error_goal_name.setVisibility(View.GONE);
            isNameValid = true;
        }
    }
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        showSnack(isConnected);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loaded here so checkConnection, and any later offline Snackbar, has the message text.
        internetMessage = getString(R.string.message_internet);
        // register connection status listener
        checkConnection();
        NorraNoApplication.getInstance().setConnectivityListener(this);
    }


    @OnClick(R.id.add_goal_btn)
    void onsubmit(View view){
        // When offline, the form is not validated and no request is made; only the Snackbar
        // appears.
        if (ConnectivityReceiver.isConnected()) {
            if(validation()){
                // add goal action

                loding_iv.setVisibility(View.VISIBLE);
                String goalName=edt_goal.getText().toString().trim();
                String description=edt_descriptoin.getText().toString().trim();
                String duration=edt_duration_number.getText().toString().trim();
                // With no goal, a new goal is posted with completion false. When editing, the
                // goal's current completion flag and id are sent along. The trimmed duration text,
                // such as "10", is parsed to the int 10, while durationText supplies its unit.
                Call<CommonResponse> call = goal == null ? vmService.postGoalData(goalName,description,durationText,Integer.parseInt(duration),goalTermType,userId,false)
                        : vmService.updateGoalData(goalName,description,durationText,Integer.parseInt(duration),goalTermType,userId,goal.isComplete(),goal.getGoalId());
                // Recording the call in calls happens before enqueue; onFailure ignores calls that
                // have been cancelled.
                calls.add(call);
                call.enqueue(getResponse);

            }
        } else {
            Snackbar snack = Snackbar.make(getActivity().findViewById(R.id.relative), TrestleUtility.getFormattedText(internetMessage, font, 16), Snackbar.LENGTH_LONG);
            snack.show();
        }

    }



    /**
     * One callback serves both the create and the update requests.
     */
    private Callback<CommonResponse> getResponse = new Callback<CommonResponse>() {

        @Override
        public void onFailure(Call<CommonResponse> call, Throwable t) {
            NetworkLogUtility.logFailure(call, t);
            // A cancelled call is only logged, and nothing on screen changes.
            if (call.isCanceled()) {
            } else {
                loding_iv.setVisibility(View.GONE);
                // Only failures that NetworkUtility recognises produce the network Snackbar;
                // others are just logged.
                if (NetworkUtility.isKnownException(t)) {
                    Snackbar snack = Snackbar.make(getActivity().findViewById(R.id.login_fl),
                            TrestleUtility.getFormattedText(getString(R.string.check_your_network_connection), font, 16), Snackbar.LENGTH_LONG);
                    snack.show();
                }

            }
        }

        @Override
        public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
            loding_iv.setVisibility(View.GONE);
            // A 504 response shows the network message, then still falls through to the body
            // checks below.
            if (!response.isSuccessful() && response.code() == HttpURLConnection.HTTP_GATEWAY_TIMEOUT) {
                Snackbar snack = Snackbar.make(getActivity().findViewById(R.id.relative),
                        TrestleUtility.getFormattedText(getString(R.string.check_your_network_connection), font, 16), Snackbar.LENGTH_LONG);
                snack.show();
            }
            // On success, the server's message is shown as a Toast, and the screen leaves the same
            // way the cancel button does.
            if (response.isSuccessful() && response.body() != null) {

                    Toast.makeText(getActivity(),response.body().getMessage(),Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(getActivity(), MainActivity.class);
                intent.putExtra("SEND_SCREEN_ID",2);
                getActivity().startActivity(intent);
                getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
                getActivity().finish();

            } else if (response.body() != null) {

                Snackbar snack = Snackbar.make(getActivity().findViewById(R.id.relative),
                        TrestleUtility.getFormattedText(response.body().getMessage(), font, 16), Snackbar.LENGTH_LONG);
                snack.show();
            }

        }
    };

}
