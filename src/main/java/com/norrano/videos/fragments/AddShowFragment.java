/*
 * Shows a form for creating a show or, when the arguments carry a "showList" entry, editing or
 * deleting that show, and sends the result through VMService. onCreateView binds the views,
 * creates the service, seeds the date and time pickers (from the edited show if there is one) and
 * then requests the user's venues. The venue callback fills the spinner and an autocomplete field.
 * Picking a suggestion copies that venue's city, state and capacity and locks those fields, and
 * typing in the venue field unlocks them again. The date dialog chains into the time dialog, and
 * together they produce the showDate and showTime strings that addShow posts. Add, update and
 * delete share one response callback, which returns to MainActivity on success.
 */
package com.norrano.videos.fragments;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatSpinner;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.norrano.videos.R;
import com.norrano.videos.NorraNoApplication;
import com.norrano.videos.activities.MainActivity;
import com.norrano.videos.network.ConnectivityReceiver;
import com.norrano.videos.network.ServiceGenerator;
import com.norrano.videos.network.VMService;
import com.norrano.videos.network.models.response.CityListResponse;
import com.norrano.videos.network.models.response.CommonResponse;
import com.norrano.videos.network.models.response.ShowListObject;
import com.norrano.videos.network.models.response.StateListResponse;
import com.norrano.videos.network.models.response.VenueListResponse;
import com.norrano.videos.prefs.NorraNoPrefs;
import com.norrano.videos.ui.LoadingImageView;
import com.norrano.videos.utilities.FontCache;
import com.norrano.videos.utilities.NetworkLogUtility;
import com.norrano.videos.utilities.NetworkUtility;
import com.norrano.videos.utilities.TrestleUtility;
import com.norrano.videos.utilities.Utils;

import java.net.HttpURLConnection;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Used to add show
 */
public class AddShowFragment extends BaseFragment implements ConnectivityReceiver.ConnectivityReceiverListener {

    /**
     * Intent extra key. Both the success path in getResponse and onCancel put the value 1 under it
     * when they relaunch MainActivity.
     */
    public static final String SEND_SCREEN_ID = "SEND_SCREEN_ID";

    /**
     * ButterKnife fills these view fields in onCreateView and releases them in onDestroyView, so
     * they can only be used between those two calls.
     */
    @BindView(R.id.edt_show_name)
    EditText edt_show_name;
    @BindView(R.id.edt_descriptoin)
    EditText edt_descriptoin;
    @BindView(R.id.edt_city)
    EditText edt_city;
    @BindView(R.id.add_show_btn)
    Button add_show_btn;
    @BindView(R.id.edt_state)
    EditText edt_state;
    @BindView(R.id.spinner_venue)
    AppCompatSpinner spinner_venue;
    @BindView(R.id.edt_show_venue_capacity)
    EditText edt_show_venue_capacity;
    @BindView(R.id.edt_show_venue_date)
    EditText edt_show_venue_date;
    @BindView(R.id.error_show_name)
    TextView error_show_name;
    @BindView(R.id.error_show_description)
    TextView error_show_description;
    @BindView(R.id.error_show_city)
    TextView error_show_city;
    @BindView(R.id.error_show_state)
    TextView error_show_state;
    @BindView(R.id.error_show_venue_detail)
    TextView error_show_venue_detail;
    @BindView(R.id.error_show_venue_capacity)
    TextView error_show_venue_capacity;
    @BindView(R.id.error_show_venue_date)
    TextView error_show_venue_date;
    @BindView(R.id.loading_iv)
    LoadingImageView loadingImageView;
    @BindView(R.id.text_venue)
    AutoCompleteTextView text_venue;
    @BindView(R.id.delete_img)
    ImageView delete_img;
    @BindView(R.id.cancel_action)
    ImageView cancel_action;
    @BindView(R.id.txt_toolbar)
    TextView txt_toolbar;
    /**
     * Each text-change listener sets one of these flags when its field changes. validation() does
     * not read them; it checks the field text again itself.
     */
    boolean nameValid = false;
    boolean descriptionValid = false;
    boolean cityValid = false;
    boolean stateValid = false;
    boolean venueValid = false;
    boolean capacityValid = false;
    /**
     * Built in onCreateView. Every request method in this class goes through it, so none of them
     * can run before the view has been created.
     */
    private VMService vmService;
    /**
     * Loaded from resources in onResume and shown in the snackbars that appear when there is no
     * connection.
     */
    String networkMessage;
    private Typeface font;
    /**
     * Stays 0 in add mode and takes the edited show's id in edit mode. The same value goes to
     * postShowData and deleteShow.
     */
    private int showId = 0;
    private Unbinder unbinder;
    private List<StateListResponse.StateList> stateLists;
    private List<CityListResponse.CityList> cityLists;
    /**
     * Starts as an empty list rather than null. That lets addShow's name lookup run before any
     * venue response has arrived; it finds no match and leaves venueId at 0.
     */
    private List<VenueListResponse.VenueList> venueLists = new ArrayList<>();
    private Calendar calendar;
    /**
     * startYear, startMonth and startDay seed the date picker, and startHour and startMinute seed
     * the time picker. Each pick overwrites them, so the dialog reopens on the last choice. Months
     * are zero-based, as in Calendar.
     */
    private int currentMonth, startYear, startMonth, startDay, startHour, startMinute, pickedYear, pickedMonth, pickedDay,
            currentYear, currentDay;
    /**
     * selectedDate is "dd/MM/yyyy" and selectedTime is "H:m" without padding; both are
     * intermediates of the pickers. showDate ("dd-MMM-yyyy") and showTime ("hh:mm a") are the
     * values displayed and posted.
     */
    String selectedDate, selectedTime, monthText, dayText, showDate, showTime;
    /**
     * Set only in edit mode, from the "showList" argument.
     */
    ShowListObject.DataBean show;
    /**
     * Intermediate strings used in onCreateView to split the edited show's date and time into
     * picker fields.
     */
    String isoDate, time24;
    // Adapter for autocomplete listview
    private AutoCompleteAdapter adapter;
    /**
     * Handles the add, update and delete requests alike, so the success message, navigation and
     * error display are the same for all three actions.
     */
    private Callback<CommonResponse> getResponse = new Callback<CommonResponse>() {

        @Override
        public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {

            // The loader is hidden for every response, successful or not, before the result is
            // looked at.
            loadingImageView.setVisibility(View.GONE);

            if (!response.isSuccessful()) {

                // Of the error codes, only a gateway timeout gets the network message. For other
                // error codes Retrofit leaves body() null, so the checks below show nothing.
                switch (response.code()) {

                    case HttpURLConnection.HTTP_GATEWAY_TIMEOUT:
                        Snackbar.make(getActivity().findViewById(R.id.relative), TrestleUtility.getFormattedText(
                                getString(R.string.check_your_network_connection), font, 16), Snackbar.LENGTH_LONG).show();
                }

            }

            // Success requires both a 2xx status and a parsed body, since the body's message is
            // shown in the toast.
            if (response.isSuccessful() && response.body() != null) {

                Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();

                Intent intent = new Intent(getActivity(), MainActivity.class);
                // Sends the same extra as onCancel, so MainActivity opens the same way whether the
                // request succeeded or the user cancelled.
                intent.putExtra(SEND_SCREEN_ID, 1);
                getActivity().startActivity(intent);
                getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
                // Finishing the host activity removes the form from the back stack.
                getActivity().finish();

            } else if (response.body() != null) {

                Snackbar.make(getActivity().findViewById(R.id.relative), TrestleUtility.getFormattedText(
                        response.body().getMessage(), font, 16), Snackbar.LENGTH_LONG).show();

            }
        }

        @Override
        public void onFailure(Call<CommonResponse> call, Throwable e) {

            // Every failure is logged, including calls that were cancelled.
            NetworkLogUtility.logFailure(call, e);

            // A cancelled call leaves the views alone. Only real failures hide the loader and may
            // show a message.
            if (!call.isCanceled()) {

                loadingImageView.setVisibility(View.GONE);
                // The network message appears only for exceptions that
                // NetworkUtility.isKnownException recognises. Other exceptions just hide the
                // loader.
                if (NetworkUtility.isKnownException(e)) {

                    Snackbar.make(getActivity().findViewById(R.id.login_fl), TrestleUtility.getFormattedText(
                            getString(R.string.check_your_network_connection), font, 16), Snackbar.LENGTH_LONG).show();
                }
            }
        }
    };

    /**
     * Call the API for getting Cities
     */
    private Callback<CityListResponse> findCities = new Callback<CityListResponse>() {
        // On a usable response it stores the cities in cityLists and builds their names in the
        // same order, so an index into the names maps back to the same city.
        @Override
        public void onResponse(Call<CityListResponse> call, Response<CityListResponse> response) {

            loadingImageView.setVisibility(View.GONE);

            if (!response.isSuccessful()) {
                switch (response.code()) {

                    case HttpURLConnection.HTTP_GATEWAY_TIMEOUT:

                }
            } else {
                // Needs the success flag plus non-null, non-empty data. Otherwise cityLists keeps
                // its previous value.
                if (response.isSuccessful() && response.body().getSuccess() && response.body().getData() != null && response.body().getData().size() > 0) {
                    cityLists = response.body().getData();

                    //initialise as a string list
                    List<String> list = new ArrayList<String>();

                    // iterate over the city list
                    for (int i = 0; i < cityLists.size(); i++) {
                        // append the city name to the names list
                        list.add(cityLists.get(i).getCityName());
                    }

                    // Creating Array Adapter for spinner.
                    ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(), R.layout.support_simple_spinner_dropdown_item, list);

                    dataAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
                }
            }
        }

        @Override
        public void onFailure(Call<CityListResponse> call, Throwable e) {
            NetworkLogUtility.logFailure(call, e);

            if (!call.isCanceled()) {

                loadingImageView.setVisibility(View.GONE);
                if (NetworkUtility.isKnownException(e)) {


                }
            }
        }
    };

    /**
     * Drives the venue picker. The names list is built in the same order as venueLists, which lets
     * an autocomplete position be used directly as an index into venueLists.
     */
    private Callback<VenueListResponse> getVenueListCallBack = new Callback<VenueListResponse>() {
        @Override
        public void onResponse(Call<VenueListResponse> call, Response<VenueListResponse> response) {

            loadingImageView.setVisibility(View.GONE);

            if (!response.isSuccessful()) {
                switch (response.code()) {

                    case HttpURLConnection.HTTP_GATEWAY_TIMEOUT:

                }
            } else {
                // When the data is missing or empty, venueLists stays as it was (empty at first)
                // and setVenueList is never called. The autocomplete adapter then stays null,
                // which is why onFocusChange and onVenueChanged check for null.
                if (response.isSuccessful() && response.body().getSuccess() && response.body().getData() != null && response.body().getData().size() > 0) {
                    venueLists = response.body().getData();

                    //initialise as a string list
                    List<String> list = new ArrayList<String>();

                    // iterate over the venue list
                    for (int i = 0; i < venueLists.size(); i++) {
                        // append the venue name to the names list
                        list.add(venueLists.get(i).getVenueName());
                    }

                    // Creating Array Adapter for spinner.
                    ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(), R.layout.support_simple_spinner_dropdown_item, list);

                    // attaching data adapter to spinner
                    dataAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
                    // The spinner gets the same venue names as the autocomplete field.
                    spinner_venue.setAdapter(dataAdapter);

                    // The autocomplete adapter is only created here, once venues have arrived.
                    setVenueList(list);
                }
            }
        }

        @Override
        public void onFailure(Call<VenueListResponse> call, Throwable e) {
            NetworkLogUtility.logFailure(call, e);

            if (!call.isCanceled()) {

                loadingImageView.setVisibility(View.GONE);
                if (NetworkUtility.isKnownException(e)) {


                }
            }
        }
    };

    /**
     * Call the api for getting states
     */
    private Callback<StateListResponse> getStateList = new Callback<StateListResponse>() {
        // Same pattern as the city callback: a usable response replaces stateLists and builds the
        // state names in the same order.
        @Override
        public void onResponse(Call<StateListResponse> call, Response<StateListResponse> response) {
            loadingImageView.setVisibility(View.GONE);

            if (!response.isSuccessful()) {
                switch (response.code()) {

                    case HttpURLConnection.HTTP_GATEWAY_TIMEOUT:

                }
            } else {
                if (response.isSuccessful() && response.body().getSuccess() && response.body().getData() != null && response.body().getData().size() > 0) {
                    stateLists = response.body().getData();

                    //initialise as a string list
                    List<String> list = new ArrayList<String>();

                    // iterate over the state list
                    for (int i = 0; i < stateLists.size(); i++) {
                        // append the state name to the names list
                        list.add(stateLists.get(i).getStateName());
                    }

                    // Creating Array Adapter for spinner.
                    ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(), R.layout.support_simple_spinner_dropdown_item, list);

                    dataAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
                }
            }
        }

        @Override
        public void onFailure(Call<StateListResponse> call, Throwable e) {
            NetworkLogUtility.logFailure(call, e);

            if (!call.isCanceled()) {

                loadingImageView.setVisibility(View.GONE);
                if (NetworkUtility.isKnownException(e)) {


                }
            }
        }
    };

    /*
    Stores the picked date and opens the time picker
     */
    private DatePickerDialog.OnDateSetListener myDateListener = new
            DatePickerDialog.OnDateSetListener() {
                // Called with a zero-based month. Stores the pick as the new picker seed, builds
                // selectedDate and then opens the time dialog. The field text changes only after a
                // time is chosen as well.
                @Override
                public void onDateSet(DatePicker view,
                                      int year, int month, int day) {

                    startYear = year;
                    startMonth = month;
                    startDay = day;
                    pickedYear = year;
                    pickedMonth = month;
                    pickedDay = day;

                    Calendar calendar = Calendar.getInstance();
                    calendar.set(startYear, startMonth, startDay);

                    SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");
                    String formattedDate = sdf.format(calendar.getTime());

                    // Zero-pads the one-based month and the day. For example, month 2 (March) and
                    // day 7 give "03" and "07", so selectedDate becomes "07/03/" followed by the
                    // year, which onTimeSet parses with "dd/MM/yyyy".
                    monthText = String.valueOf(startMonth + 1);
                    if (monthText.length() == 1) {
                        monthText = "0" + monthText;
                    }
                    dayText = String.valueOf(startDay);
                    if (dayText.length() == 1) {
                        dayText = "0" + dayText;
                    }
                    selectedDate = dayText + "/" + monthText + "/" + startYear;
                    // Starts from the last chosen hour and minute, or from the edited show's time.
                    // The false flag picks a 12-hour display, but onTimeSet still receives the
                    // hour as 0 to 23.
                    new TimePickerDialog(getActivity(), R.style.DialogTheme, mytimeListener, startHour, startMinute, false).show();

                }
            };

    /*
    Stores the picked time and shows date and time in the edit text
     */
    private TimePickerDialog.OnTimeSetListener mytimeListener = new
            TimePickerDialog.OnTimeSetListener() {
                // Stores the time as the next seed, then rebuilds both display strings.
                // selectedTime is unpadded; for example, 21 and 5 give "21:5".
                @Override
                public void onTimeSet(TimePicker view,
                                      int hour, int minute) {

                    startHour = hour;
                    startMinute = minute;
                    selectedTime = hour + ":" + minute;

                    // Date
                    SimpleDateFormat input = new SimpleDateFormat("dd/MM/yyyy");
                    SimpleDateFormat output = new SimpleDateFormat("dd-MMM-yyyy");
                    Date parsedDate = null;  // create date object

                    try {

                        // The date is parsed back from selectedDate so it can be reformatted as
                        // "dd-MMM-yyyy". If parsing fails, the current date is used instead.
                        parsedDate = input.parse(selectedDate);                 // parse input

                    } catch (ParseException e) {

                        e.printStackTrace();
                        parsedDate = new Date();
                    }
                    // The month abbreviation follows the default locale, for example "07-Mar-" and
                    // then the year.
                    showDate = output.format(parsedDate);    // format output

                    // Time
                    // The picker gives the hour of the day, 0 to 23
                    SimpleDateFormat timeInput = new SimpleDateFormat("HH:mm");
                    Date date = null;  // create date object

                    try {

                        // "HH:mm" parses "21:5" as 21:05. If parsing fails, the current time is
                        // used instead.
                        date = timeInput.parse(selectedTime);                 // parse input

                    } catch (ParseException e) {

                        e.printStackTrace();
                        date = new Date();
                    }

                    SimpleDateFormat timeOutput = new SimpleDateFormat("hh:mm a");
                    String time = timeOutput.format(date).toLowerCase();    // format output
                    // showTime keeps the formatter's own case. For 21:05 it is "09:05 PM" with the
                    // default locale's AM/PM marker. This is the value displayed and posted.
                    showTime = timeOutput.format(date);

                    // "date,time" with no space, the same form onCreateView uses for an edited
                    // show. The date field only ever gets text here or in edit mode, and both
                    // places also set showDate and showTime.
                    edt_show_venue_date.setText(showDate + "," + showTime);
                }
            };

    /**
     * Reads the connectivity state once and shows the offline snackbar if it is down.
     */
    private void checkConnection() {

        boolean isConnected = ConnectivityReceiver.isConnected();
        showSnack(isConnected);
    }

    /**
     * Passes an empty bundle, so getArguments() is non-null but has no "showList" entry, and the
     * fragment opens in add mode.
     */
    public static AddShowFragment newInstance() {
        AddShowFragment addShowFragment = new AddShowFragment();
        Bundle args = new Bundle();
        addShowFragment.setArguments(args);
        return addShowFragment;
    }

    /**
     * A bundle with a ShowListObject.DataBean under "showList" opens the fragment in edit mode.
     * Any other bundle opens add mode.
     */
    public static AddShowFragment newInstance(Bundle bundle) {
        AddShowFragment addShowFragment = new AddShowFragment();
        addShowFragment.setArguments(bundle);
        return addShowFragment;
    }

    /*
    Set venue name in edit text
     */
    private void setVenueList(List<String> venueName) {


        // Initialise adapter
        adapter = new AutoCompleteAdapter(getActivity(), android.R.layout.simple_dropdown_item_1line, venueName);
        // Setting the threshold to 0 has the same effect as 1, since AutoCompleteTextView uses 1
        // for any value below it.
        text_venue.setAdapter(adapter);
        text_venue.setThreshold(0);
        // In edit mode the venue name is restored here, after the list arrives. That setText fires
        // onVenueChanged, which re-enables the city, state and capacity fields that onCreateView
        // disabled.
        if (getArguments() != null && (getArguments().get("showList") != null)) {
            text_venue.setText(show.getVenue());
        }
        // The adapter's filter never narrows the list, so the clicked position is always an index
        // into the full names list, and therefore into venueLists.
        text_venue.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Log.e("onItemClick", "" + position);

                // AutoCompleteTextView writes the chosen text before it calls this listener.
                // onVenueChanged therefore re-enables the fields first, and the lines here then
                // fill them from the venue and lock them again. Each setText also clears that
                // field's error through its text listener.
                edt_city.setText(venueLists.get(position).getCityName());
                edt_city.setEnabled(false);

                edt_state.setText(venueLists.get(position).getStateName());
                edt_state.setEnabled(false);

                edt_show_venue_capacity.setText(venueLists.get(position).getVenueCapacity());
                edt_show_venue_capacity.setEnabled(false);

            }
        });


    }

    /**
     * Does nothing when connected. It never hides a snackbar that is already showing.
     */
    private void showSnack(boolean isConnected) {
        if (!isConnected) {
            Snackbar snackbar = Snackbar.make(getActivity().findViewById(R.id.relative), TrestleUtility.getFormattedText(networkMessage, font, 16), Snackbar.LENGTH_LONG);
            snackbar.show();
        }
    }

    /**
     * Validations
     **/
    private boolean validation() {
        // Checks all seven fields without stopping at the first empty one, so each empty field
        // shows its error at once. It only shows errors; the text listeners hide them.
        boolean valid = true;
        if (Utils.isEmpty(edt_show_name.getText().toString())) {
            error_show_name.setTextColor(ContextCompat.getColor(getActivity(), R.color.red_600));
            error_show_name.setText(R.string.emapty_show_name_msg);
            error_show_name.setVisibility(View.VISIBLE);
            valid = false;
        }

        if (Utils.isEmpty(edt_descriptoin.getText().toString())) {
            error_show_description.setTextColor(ContextCompat.getColor(getActivity(), R.color.red_600));
            error_show_description.setText(R.string.empty_show_description);
            error_show_description.setVisibility(View.VISIBLE);
            valid = false;
        }

        if (Utils.isEmpty(edt_city.getText().toString())) {
            error_show_city.setTextColor(ContextCompat.getColor(getActivity(), R.color.red_600));
            error_show_city.setText(R.string.city_empty);
            error_show_city.setVisibility(View.VISIBLE);
            valid = false;
        }

        if (Utils.isEmpty(edt_state.getText().toString())) {
            error_show_state.setTextColor(ContextCompat.getColor(getActivity(), R.color.red_600));
            error_show_state.setText(R.string.state_empty);
            error_show_state.setVisibility(View.VISIBLE);
            valid = false;
        }

        if (Utils.isEmpty(text_venue.getText().toString())) {
            error_show_venue_detail.setTextColor(ContextCompat.getColor(getActivity(), R.color.red_600));
            error_show_venue_detail.setText(R.string.show_venue_detail);
            error_show_venue_detail.setVisibility(View.VISIBLE);
            valid = false;
        }

        if (Utils.isEmpty(edt_show_venue_capacity.getText().toString())) {
            error_show_venue_capacity.setTextColor(ContextCompat.getColor(getActivity(), R.color.red_600));
            error_show_venue_capacity.setText(R.string.show_venue_capacity);
            error_show_venue_capacity.setVisibility(View.VISIBLE);
            valid = false;
        }

        if (Utils.isEmpty(edt_show_venue_date.getText().toString())) {
            error_show_venue_date.setTextColor(ContextCompat.getColor(getActivity(), R.color.red_600));
            error_show_venue_date.setText(R.string.show_venue_date);
            error_show_venue_date.setVisibility(View.VISIBLE);
            valid = false;
        }

        return valid;
    }

    /**
     * Api call for State list
     */
    public void GetStateList() {

        // The call is added to calls before it is enqueued, in the same way as the other requests
        // here.
        Call<StateListResponse> call = vmService.getStateList();
        calls.add(call);
        call.enqueue(getStateList);
    }

    /**
     * Api call for Venue list
     */
    public void GetVenueList() {
        // The venue list is requested for the stored authorized user's id.
        int userId = NorraNoPrefs.getAuthorizedUser(getActivity()).getUserId();
        Call<VenueListResponse> call = vmService.getVenueList(userId);
        calls.add(call);
        call.enqueue(getVenueListCallBack);
    }


    /**
     * Api call for Adding show
     *
     * @param view
     */
    @OnClick(R.id.add_show_btn)
    void addShow(View view) {
        // Connectivity is checked first. When offline, the form is not validated and
        // networkMessage is shown instead.
        if (ConnectivityReceiver.isConnected()) {
            if (validation()) {

                // Local variables
                String venue = text_venue.getText().toString();
                // 0 means the typed venue matched no venue from the list.
                int venueId = 0;

                // Case-insensitive match on the name. The loop does not stop early, so if two
                // venues share a name, the last one's id is used.
                for (int i = 0; i < venueLists.size(); i++) {
                    if (text_venue.getText().toString().equalsIgnoreCase(venueLists.get(i).getVenueName())) {
                        venueId = venueLists.get(i).getVenueId();
                    }
                }

                // Send the typed venue name only if no known venue matches it
                if (venueId == 0) {
                    venue = text_venue.getText().toString();
                }
                else {
                    // A matched venue is sent by id with a null name. An unmatched one is sent by
                    // its typed name with id 0. For example, typing "main hall" when "Main Hall"
                    // has id 12 sends venueId 12 and venue null.
                    venue = null;
                }

                String show_name = edt_show_name.getText().toString();
                String description = edt_descriptoin.getText().toString();
                String city = edt_city.getText().toString();
                String state = edt_state.getText().toString();
                String capacity = edt_show_venue_capacity.getText().toString();
                int userId = NorraNoPrefs.getAuthorizedUser(getActivity()).getUserId();


                loadingImageView.setVisibility(View.VISIBLE);
                // The capacity text must be an int, because Integer.parseInt throws
                // NumberFormatException otherwise; validation only checks that it is not empty.
                // showDate and showTime come from the pickers or from the edited show.
                Call<CommonResponse> call = vmService.postShowData(showId, show_name, description, state, city, venue, Integer.parseInt(capacity),
                        showDate, showTime, userId, venueId);
                calls.add(call);
                call.enqueue(getResponse);
            }
        } else {
            Snackbar.make(getActivity().findViewById(R.id.relative), TrestleUtility.getFormattedText(networkMessage, font, 16), Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * Method to pick date
     *
     * @param view
     */
    @OnClick(R.id.edt_show_venue_date)
    void onCLick(View view) {

        // Opens on the stored start date. The minimum date is the current moment, so earlier days
        // are blocked and today can still be picked.
        DatePickerDialog datePicker = new
                DatePickerDialog(getActivity(), R.style.DialogTheme, myDateListener, startYear, startMonth, startDay);

        //Use the date picker

        datePicker.getDatePicker().setMinDate(new Date().getTime());
        datePicker.show();
    }

    /**
     * Listener to cancel add show screen
     *
     * @param view
     */
    @OnClick(R.id.cancel_action)
    void onCancel(View view) {
        // Same navigation as a successful save, with no request sent.
        Intent intent = new Intent(getActivity(), MainActivity.class);
        intent.putExtra(SEND_SCREEN_ID, 1);
        getActivity().startActivity(intent);
        getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
        getActivity().finish();
    }

    /**
     * Text change listener
     *
     * @param s
     */
    @OnTextChanged(R.id.edt_city)
    protected void onCityChanged(CharSequence s) {
        // City errors use INVISIBLE when cleared, so the error line keeps its space, while name,
        // description and capacity use GONE.
        if (Utils.isEmpty(edt_city.getText().toString())) {
            cityValid = false;
            error_show_city.setTextColor(ContextCompat.getColor(getActivity(), R.color.red_600));
            error_show_city.setText(R.string.city_empty);
            error_show_city.setVisibility(View.VISIBLE);
        } else {
            error_show_city.setText("");
            error_show_city.setVisibility(View.INVISIBLE);
            cityValid = true;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must be inflated and bound before any of the view fields below are touched.
        View view = inflater.inflate(R.layout.fragment_add_show, container, false);

        unbinder = ButterKnife.bind(this, view);
        // The font is kept for the formatted text in every snackbar this fragment shows.
        font = FontCache.getTypeface("Ubuntu-Medium.ttf", getContext());
        cancel_action.setBackground(getActivity().getResources().getDrawable(R.drawable.cancel));
        delete_img.setBackground(getResources().getDrawable(R.drawable.dustbin));
        delete_img.setVisibility(View.GONE);

        txt_toolbar.setText(R.string.add_show);

        loadingImageView.setVisibility(View.GONE);

        // Must be created before GetVenueList at the end of this method, and before any click
        // handler sends a request.
        vmService = ServiceGenerator.createService(VMService.class, VMService.BASE_URL);

        // Date picker setup
        calendar = Calendar.getInstance();
        // Add mode seeds the picker with today. Edit mode overwrites these values below.
        startYear = calendar.get(calendar.YEAR);
        startMonth = calendar.get(calendar.MONTH);
        startDay = calendar.get(calendar.DAY_OF_MONTH);
        currentYear = startYear;
        currentMonth = startMonth;
        currentDay = startDay;

        // Set data in edit text if user opens show for editing
        if (getArguments() != null && (getArguments().get("showList") != null)) {
            delete_img.setVisibility(View.VISIBLE);
            show = (ShowListObject.DataBean) getArguments().get("showList");
            edt_show_name.setText(show.getShowName());
            edt_descriptoin.setText(show.getShowDescription());
            edt_city.setText(show.getCity());
            // These fields are locked because they come from the venue. Later, typing in the venue
            // field re-enables them.
            edt_city.setEnabled(false);
            edt_state.setText(show.getState());
            edt_state.setEnabled(false);
            edt_show_venue_capacity.setText(String.valueOf(show.getVenueCapacity()));
            edt_show_venue_capacity.setEnabled(false);
            // Uses the same "date,time" form that onTimeSet writes.
            edt_show_venue_date.setText(show.getShowDate() + "," + show.getShowTime());
            showId = show.getShowId();

            // Presetting these means an update sent without picking a new date reposts the show's
            // original date and time strings.
            showDate = show.getShowDate();
            showTime = show.getShowTime();
            txt_toolbar.setText(R.string.update_show);
            add_show_btn.setText(R.string.update_show);

            // Set date in picker
            SimpleDateFormat input = new SimpleDateFormat("dd-MMM-yyyy");
            // The show's date is reformatted so it can be split on "-". For example, "07-Mar-" and
            // a year become the year plus "-03-07", giving startMonth 2 and startDay 7. If parsing
            // fails, today is used. If the show has no date, isoDate stays null and the picker
            // keeps today.
            SimpleDateFormat output = new SimpleDateFormat("yyyy-MM-dd");
            Date parsedDate = null;  // create date object

            try {
                if (show.getShowDate() != null) {
                    parsedDate = input.parse(show.getShowDate());                 // parse input
                }
            } catch (ParseException e) {

                e.printStackTrace();
                parsedDate = new Date();
            }
            if (parsedDate != null) {
                isoDate = output.format(parsedDate);
            }

            if (isoDate != null) {
                String[] separated = isoDate.split("-");
                String year = separated[0];
                String month = separated[1];
                String date = separated[2];

                int parsedYear = Integer.parseInt(year);
                int parsedMonth = Integer.parseInt(month);
                int parsedDay = Integer.parseInt(date);

                currentYear = parsedYear;
                startYear = parsedYear;
                currentMonth = (parsedMonth - 1);
                startMonth = parsedMonth - 1;
                currentDay = parsedDay;
                startDay = parsedDay;
            }

            //Set time in picker
            if (show.getShowTime() != null) {
                // Converts the show's 12-hour time to "HH : mm" and splits it on " : ". For
                // example, "09:05 PM" becomes "21 : 05", so startHour is 21 and startMinute is 5.
                // If parsing fails, time24 stays null and the time picker keeps its seed.
                SimpleDateFormat timeInput = new SimpleDateFormat("hh:mm a");

                try {

                    Date date = timeInput.parse(show.getShowTime());                 // parse input

                    SimpleDateFormat outputFormat = new SimpleDateFormat("HH : mm");

                    // Display it in the 24 hour time format
                    time24 = outputFormat.format(date);

                    System.out.print(time24);

                } catch (ParseException e) {

                    e.printStackTrace();
                }

                if (time24 != null) {
                    String[] separated = time24.split(" : ");
                    String hours = separated[0];
                    String minutes = separated[1];

                    int parsedHour = Integer.parseInt(hours);
                    int parsedMinute = Integer.parseInt(minutes);

                    startHour = parsedHour;
                    startMinute = parsedMinute;
                }
            }
        }

        // Requested in both modes. In edit mode setVenueList reads show, which has already been
        // assigned above.
        GetVenueList();
        return view;
    }

    /**
     * Listener to delete show
     *
     * @param view
     */
    @OnClick(R.id.delete_img)
    void onDelete(View view) {
        // Offline, the same snackbar as addShow is shown and no dialog opens.
        if (ConnectivityReceiver.isConnected()) {

            // Alert dialog setting
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(new
                    ContextThemeWrapper(getActivity(), android.R.style.Theme_Dialog));
            // Not cancelable, so the dialog can only be closed with Yes or No.
            alertDialog.setCancelable(false);
            alertDialog.setTitle(R.string.delete_show);

            /** positive button click **/
            alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Deletes by showId through getResponse, so a successful delete returns to
                    // MainActivity exactly like a save does.
                    Call<CommonResponse> call = vmService.deleteShow(showId);
                    calls.add(call);
                    call.enqueue(getResponse);
                }
            });
            /** negative button click **/
            alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            alertDialog.show();
        } else {
            Snackbar.make(getActivity().findViewById(R.id.relative), TrestleUtility.getFormattedText(networkMessage, font, 16), Snackbar.LENGTH_LONG).show();
        }
    }

    @OnTextChanged(R.id.edt_descriptoin)
    protected void onDescriptionChanged(CharSequence s) {
        if (Utils.isEmpty(edt_descriptoin.getText().toString())) {
            descriptionValid = false;
            error_show_description.setTextColor(ContextCompat.getColor(getActivity(), R.color.red_600));
            error_show_description.setText(R.string.empty_show_description);
            error_show_description.setVisibility(View.VISIBLE);
        } else {
            error_show_description.setText("");
            error_show_description.setVisibility(View.GONE);
            descriptionValid = true;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView.
        unbinder.unbind();
    }

    /**
     * Shows all venues when the venue field gains focus
     **/
    @OnFocusChange(R.id.text_venue)
    public void onFocusChange(boolean hasFocus) {
        // The filter ignores its constraint, so filtering with " " only refreshes the adapter with
        // the full list.
        if (hasFocus && adapter != null) {
            adapter.getFilter().filter(" ");
        }
    }

    /**
     * Show name text change listener
     *
     * @param s
     */
    @OnTextChanged(R.id.edt_show_name)
    protected void onNameChanged(CharSequence s) {
        // The name error uses GONE when cleared, so the error line collapses.
        if (Utils.isEmpty(edt_show_name.getText().toString())) {
            nameValid = false;
            error_show_name.setTextColor(ContextCompat.getColor(getActivity(), R.color.red_600));
            error_show_name.setText(R.string.emapty_show_name_msg);
            error_show_name.setVisibility(View.VISIBLE);
        } else {
            error_show_name.setText("");
            error_show_name.setVisibility(View.GONE);
            nameValid = true;
        }
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // Called by the connectivity receiver after onResume registers this fragment. Only a lost
        // connection produces a snackbar.
        showSnack(isConnected);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The message must be loaded before checkConnection, because showSnack formats it.
        networkMessage = getString(R.string.message_internet);
        checkConnection();
        // Registers this fragment with the application so connectivity changes reach
        // onNetworkConnectionChanged.
        NorraNoApplication.getInstance().setConnectivityListener(this);
    }

    @OnTextChanged(R.id.edt_state)
    protected void onStateChanged(CharSequence s) {
        // Same pattern as the city field, including INVISIBLE when the error is cleared.
        if (Utils.isEmpty(edt_state.getText().toString())) {
            stateValid = false;
            error_show_state.setTextColor(ContextCompat.getColor(getActivity(), R.color.red_600));
            error_show_state.setText(R.string.state_empty);
            error_show_state.setVisibility(View.VISIBLE);
        } else {
            error_show_state.setText("");
            error_show_state.setVisibility(View.INVISIBLE);
            stateValid = true;
        }
    }

    @OnTextChanged(R.id.edt_show_venue_capacity)
    protected void onVenueCapacityChanged(CharSequence s) {
        // Also fires when a venue pick fills the field, which clears any capacity error.
        if (Utils.isEmpty(edt_show_venue_capacity.getText().toString())) {
            capacityValid = false;
            error_show_venue_capacity.setTextColor(ContextCompat.getColor(getActivity(), R.color.red_600));
            error_show_venue_capacity.setText(R.string.show_venue_capacity);
            error_show_venue_capacity.setVisibility(View.VISIBLE);
        } else {
            error_show_venue_capacity.setText("");
            error_show_venue_capacity.setVisibility(View.GONE);
            capacityValid = true;
        }
    }

    @OnTextChanged(R.id.text_venue)
    protected void onVenueChanged(CharSequence s) {

        // Null until venues have loaded. Since the filter ignores the text, this only refreshes
        // the suggestions.
        if (adapter != null) {
            adapter.getFilter().filter(s);
        }

        // Any edit to the venue text unlocks city, state and capacity for manual entry. Their
        // previous text stays, for example from an earlier pick. The venue error is hidden as soon
        // as anything is typed.
        edt_city.setEnabled(true);
        edt_state.setEnabled(true);
        edt_show_venue_capacity.setEnabled(true);
        error_show_venue_detail.setVisibility(View.GONE);
    }

    // Autocomplete adapter to populate list
    public class AutoCompleteAdapter extends ArrayAdapter<String> implements Filterable {

        /**
         * Holds the same list object that was passed in. ArrayAdapter is constructed without
         * items, so getCount and getItem are overridden to read from mData instead.
         */
        private List<String> mData = new ArrayList<String>();

        public AutoCompleteAdapter(Context context, int resource,
                                   List<String> mData) {
            super(context, resource);
            this.mData = mData;
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public Filter getFilter() {
            // Every call builds a new filter that returns all names whatever the constraint. The
            // count is 0 only when there are no names, and then the adapter is invalidated instead
            // of notified.
            Filter filter = new Filter() {

                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    FilterResults filterResults = new FilterResults();
                    filterResults.values = mData;
                    filterResults.count = mData.size();
                    return filterResults;
                }

                @Override
                protected void publishResults(CharSequence constraint,
                                              FilterResults results) {
                    if (results != null && results.count > 0) {
                        notifyDataSetChanged();
                    } else {
                        notifyDataSetInvalidated();
                    }
                }
            };
            return filter;
        }

        @Override
        public String getItem(int position) {
            // The position indexes the full, unfiltered list, the same order as venueLists.
            return mData.get(position);
        }

    }


}
