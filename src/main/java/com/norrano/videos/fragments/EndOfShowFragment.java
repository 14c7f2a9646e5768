/*
 * Shows a month calendar with past and current show dates marked, and lists the shows for the day
 * the user taps. On each resume the fragment clears the calendar and its date lists, then sends
 * two requests for the same user's show data. The first goes through dateCOnversion for today's
 * date and is handled by getShowListWithdate, which fills the adapter with matching shows. The
 * second goes through getListApi and is handled by getShowDataList, which collects the show dates
 * and passes them to setDataToCalender. The callbacks share showDataList and eventDates, so the
 * order in which the two responses arrive changes what the date filter accepts. Tapping a listed
 * show opens EndOfShowActivity with a copy of that show.
 */
package com.norrano.videos.fragments;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.github.sundeepk.compactcalendarview.domain.Event;
import com.norrano.videos.R;
import com.norrano.videos.NorraNoApplication;
import com.norrano.videos.activities.EndOfShowActivity;
import com.norrano.videos.adapters.BaseAdapter;
import com.norrano.videos.adapters.ShowListAdapter;
import com.norrano.videos.models.AccessToken;
import com.norrano.videos.network.ConnectivityReceiver;
import com.norrano.videos.network.ServiceGenerator;
import com.norrano.videos.network.VMService;
import com.norrano.videos.network.interceptors.AuthorizedNetworkInterceptor;
import com.norrano.videos.network.models.response.ShowListObject;
import com.norrano.videos.prefs.NorraNoPrefs;
import com.norrano.videos.ui.LoadingImageView;
import com.norrano.videos.utilities.FontCache;
import com.norrano.videos.utilities.NetworkLogUtility;
import com.norrano.videos.utilities.TrestleUtility;

import java.net.HttpURLConnection;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * EndOfShowFragment
 */

public class EndOfShowFragment extends BaseFragment implements BaseAdapter.OnItemClickListener, BaseAdapter.OnReloadClickListener
        , ConnectivityReceiver.ConnectivityReceiverListener {


    @BindView(R.id.loading_iv)
    LoadingImageView loadingImageView;
    @BindView(R.id.compactcalendar_view)
    CompactCalendarView compactCalendarView;
    @BindView(android.R.id.empty)
    View emptyView;
    @BindView(R.id.empty_tv)
    TextView emptyTextView;
    @BindView(R.id.rv_show)
    RecyclerView rv_show;
    ShowListAdapter adapter;
    @BindView(R.id.txt_month_name)
    TextView txt_month_name;
    /**
     * Formats the month header in the device locale as the abbreviated month name, a spaced dash
     * and the four-digit year.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM - yyyy", Locale.getDefault());
    /**
     * Holds every show date string from the latest full-list response, in response order and with
     * duplicates kept; setDataToCalender reads it.
     */
    List<String> showDates;
    View rootView;
    /**
     * Holds the tapped day in two text forms, "dd-MMM-yyyy" and "dd MMM yyyy", because a show date
     * is accepted in either form.
     */
    String selectedDateDashed, selectedDateSpaced;
    List<ShowListObject.DataBean> showDataList;
    /**
     * Holds the shows listed for the selected day; onItemClick indexes it by adapter position, so
     * it must hold the same items as the adapter.
     */
    List<ShowListObject.DataBean> filteredShows;
    ShowListObject showListResponse;
    Typeface typeface;
    int userId;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv)
    ImageView iv;

    /**
     * Holds the dates marked on the calendar; getShowListWithdate lists a show only if its date is
     * in here.
     */
    List<String> eventDates;
    String noInternetMessage;
    private VMService VMService;

    /**
     * EndOfShowFragment
     */
    public EndOfShowFragment() {
    }

    /**
     * Instantiates a new instance of <code>EndOfShowFragment</code>.
     *
     * @return the <code>EndOfShowFragment</code> instance.
     */
    public static EndOfShowFragment newInstance() {

        EndOfShowFragment fragment = new EndOfShowFragment();

        Bundle bundle = new Bundle();

        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Instantiates a new instance of <code>EndOfShowFragment</code>.
     *
     * @param bundle the bundle for <code>EndOfShowFragment</code> instance
     *               to be instantiated with.
     * @return the <code>EndOfShowFragment</code> instance.
     */
    public static EndOfShowFragment newInstance(Bundle bundle) {

        EndOfShowFragment fragment = new EndOfShowFragment();

        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Shows the message only when the device is offline, and needs a view with id linear in the
     * host activity's layout.
     */
    private void showSnack(boolean isConnected) {
        if (!isConnected) {
            Snackbar.make(this.getActivity().findViewById(R.id.linear)
                    , TrestleUtility.getFormattedText(noInternetMessage, typeface, 16), Snackbar.LENGTH_LONG).show();
        }
    }

    private Callback<ShowListObject> getShowDataList = new Callback<ShowListObject>() {


        @Override
        public void onFailure(Call<ShowListObject> call, Throwable throwable) {
            NetworkLogUtility.logFailure(call, throwable);
            emptyView.setVisibility(View.VISIBLE);
            loadingImageView.setVisibility(View.GONE);

        }

        @Override
        public void onResponse(Call<ShowListObject> call, Response<ShowListObject> response) {

            loadingImageView.setVisibility(View.GONE);


            // On a non-success status the lists and calendar stay as they were; only the loading
            // image has been hidden.
            if (!response.isSuccessful()) {
                if (response.code() == HttpURLConnection.HTTP_GATEWAY_TIMEOUT) {
                }
                return;
            }

            showListResponse = response.body();

            showDataList.clear();
            // Emptied so each response rebuilds the date list from scratch instead of appending to
            // an earlier one.
            showDates.clear();
            if (showListResponse != null) {
                showDataList = showListResponse.getData();
                if (showDataList != null && showDataList.size() > 0) {
                    int count = showDataList.size();

                    // Records one date per show, so three shows on two days add three entries.
                    for (int i = 0; i <= count - 1; i++) {
                        String showDate = showDataList.get(i).getShowDate();
                        showDates.add(showDate);
                        System.out.print(showDates);
                    }
                    // Runs only when the response holds at least one show; an empty response
                    // leaves the calendar unmarked, since onResume removed all events.
                    setDataToCalender();
                }
            }

        }
    };

    private Callback<ShowListObject> getShowListWithdate = new Callback<ShowListObject>() {


        @Override
        public void onFailure(Call<ShowListObject> call, Throwable throwable) {
            NetworkLogUtility.logFailure(call, throwable);
            loadingImageView.setVisibility(View.GONE);

        }

        @Override
        public void onResponse(Call<ShowListObject> call, Response<ShowListObject> response) {


            loadingImageView.setVisibility(View.GONE);
            // The empty view is shown first and is hidden only once a matching show is added, so a
            // day with no match keeps the no-data message.
            emptyView.setVisibility(View.VISIBLE);
            iv.setVisibility(View.GONE);

            if (!response.isSuccessful()) {
                if (response.code() == HttpURLConnection.HTTP_GATEWAY_TIMEOUT) {
                }
                return;
            }
            ShowListObject showListResponseData = response.body();

            // A new list is made for each response, so onItemClick sees only this response's
            // matches.
            filteredShows = new ArrayList<>();

            filteredShows.clear();

            if (showListResponseData != null) {
                showDataList = showListResponseData.getData();
                if (showDataList != null && showDataList.size() > 0) {
                    int count = showDataList.size();

                    // Show only the shows on the selected date, if that date is marked on the calendar
                    for (int i = 0; i <= count - 1; i++) {
                        String showDate = showDataList.get(i).getShowDate();

                        // If nothing is marked yet, the selected day itself is added so its shows
                        // can pass the check below. This happens when this response arrives before
                        // setDataToCalender has run, or when no show date qualified for marking.
                        if (eventDates.size() == 0) {
                            if (!selectedDateDashed.equals(null)) {
                                eventDates.add(selectedDateDashed);
                            }
                        }

                        // Matches the show's date against either text form of the selected day.
                        if (showDate.equals(selectedDateSpaced) || showDate.equals(selectedDateDashed)) {
                            // Only marked dates pass. Once setDataToCalender has run, it has
                            // marked only today and earlier days, so a tapped future day lists
                            // nothing.
                            if (eventDates.contains(showDate)) {
                                filteredShows.add(showDataList.get(i));
                                // The adapter is cleared and refilled with all of filteredShows on
                                // each match, so after the loop it holds every match in response
                                // order.
                                adapter.clear();
                                if (filteredShows.size() > 0) {
                                    adapter.addAll(filteredShows);
                                    adapter.notifyDataSetChanged();

                                    rv_show.setAdapter(adapter);
                                    emptyView.setVisibility(View.GONE);

                                }
                            }
                        }
                    }

                }
            }

        }
    };

    @OnClick(R.id.back)
    void back(View v) {
        compactCalendarView.showPreviousMonth();
    }

    @OnClick(R.id.next)
    void next(View view) {
        compactCalendarView.showNextMonth();
    }

    /**
     * Builds the service once with an interceptor for the stored access token, before any request
     * is sent from onResume.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AccessToken token = NorraNoPrefs.getAccessToken(this.getActivity());
        this.VMService = ServiceGenerator.createService(VMService.class, VMService.BASE_URL, new AuthorizedNetworkInterceptor(token));


    }


    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_end_of_show, container, false);
        ButterKnife.bind(this, rootView);
        noInternetMessage = getString(R.string.message_internet);
        // The user id is read at view creation and is sent with both requests.
        userId = NorraNoPrefs.getAuthorizedUser(getActivity()).getUserId();
        emptyView.setVisibility(View.VISIBLE);
        iv.setVisibility(View.GONE);
        emptyTextView.setTextColor(getActivity().getResources().getColor(R.color.white));
        emptyTextView.setText(R.string.no_data);
        adapter = new ShowListAdapter();
        adapter.clear();


        typeface = FontCache.getTypeface("Ubuntu-Medium.ttf", getContext());
        // Starts the header at the calendar's current month; later changes come from
        // onMonthScroll.
        txt_month_name.setText(simpleDateFormat.format(compactCalendarView.getFirstDayOfCurrentMonth()));

        compactCalendarView.setFirstDayOfWeek(Calendar.SUNDAY);

        compactCalendarView.setListener(new CompactCalendarView.CompactCalendarViewListener() {

            @Override
            public void onDayClick(Date dateClicked) {

                // When offline, a tap only shows the Snackbar; no request is sent and the current
                // list stays.
                if (ConnectivityReceiver.isConnected()) {

                    // The tapped date is turned into text here and parsed back in dateCOnversion.
                    String selDate = dateClicked.toString();

                    dateCOnversion(selDate);

                } else {
                    Snackbar.make(getActivity().findViewById(R.id.linear)
                            , TrestleUtility.getFormattedText(noInternetMessage, typeface, 16), Snackbar.LENGTH_LONG).show();

                }
            }

            @Override
            public void onMonthScroll(Date firstDayOfNewMonth) {
                txt_month_name.setText(simpleDateFormat.format(firstDayOfNewMonth));

            }
        });

        return rootView;
    }

    /**
     * Parses the Date text and stores the day in both forms the filter compares against. It then
     * clears the adapter and requests the user's full show list, not a list for one date, and
     * leaves the filtering to getShowListWithdate.
     */
    public void dateCOnversion(String selDate) {


        // The text is Date.toString()'s, in English whatever the device's language.
        SimpleDateFormat sdf = new SimpleDateFormat("EE MMM dd hh:mm:ss z yyyy", Locale.ENGLISH);
        Date date = null;
        try {
            date = sdf.parse(selDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MMM-yyyy");
        selectedDateDashed = sdf1.format(date);
        selectedDateSpaced = new SimpleDateFormat("dd MMM yyyy").format(date);
        adapter.clear();
        Call<ShowListObject> getShowData = VMService.getShowData(userId);
        calls.add(getShowData);
        getShowData.enqueue(getShowListWithdate);
        // The loading image is shown after the call is queued; each callback hides it again.
        loadingImageView.setVisibility(View.VISIBLE);
    }

    public void getListApi() {
        Call<ShowListObject> getShowData = VMService.getShowData(userId);
        calls.add(getShowData);
        getShowData.enqueue(getShowDataList);
        loadingImageView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemClick(int position, View view) {

        if (ConnectivityReceiver.isConnected()) {

            // The position refers to filteredShows, because the adapter was last filled from that
            // list.
            ShowListObject.DataBean showData = filteredShows.get(position);
            // Only these nine fields are copied into the new object, which reaches
            // EndOfShowActivity under the key "showList".
            ShowListObject.DataBean data = new ShowListObject.DataBean();

            data.setShowId(showData.getShowId());
            data.setShowName(showData.getShowName());
            data.setShowDescription(showData.getShowDescription());
            data.setCity(showData.getCity());
            data.setState(showData.getState());
            data.setVenue(showData.getVenue());
            data.setVenueCapacity(showData.getVenueCapacity());
            data.setShowTime(showData.getShowTime());
            data.setShowDate(showData.getShowDate());

            if (showData != null) {
                Intent openDetailActivity = new Intent(getActivity(), EndOfShowActivity.class);
                Bundle b = new Bundle();
                b.putParcelable("showList", data);
                openDetailActivity.putExtras(b);

                getActivity().startActivity(openDetailActivity);
                // The same animation is passed for both the entering and the exiting screen.
                getActivity().overridePendingTransition(R.anim.enter, R.anim.enter);

            }

        } else {
            Snackbar.make(getActivity().findViewById(R.id.linear)
                    , TrestleUtility.getFormattedText(noInternetMessage, typeface, 16), Snackbar.LENGTH_LONG).show();

        }
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        showSnack(isConnected);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Marks, date lists and the eventDates gate are reset before any request, so nothing from
        // an earlier visit carries over.
        compactCalendarView.removeAllEvents();


        checkConnection();
        // Registers this fragment as the application's connectivity listener on every resume.
        NorraNoApplication.getInstance().setConnectivityListener(this);
        showDataList = new ArrayList<>();
        showDates = new ArrayList<>();
        eventDates = new ArrayList<>();
        Date currentDate = new Date();

        // Today is formatted with the same English pattern that dateCOnversion parses, so the
        // round trip gives back today's date and lists today's shows.
        String currentDateTime = new SimpleDateFormat("EE MMM dd hh:mm:ss z yyyy", Locale.ENGLISH).format(currentDate);

        dateCOnversion(currentDateTime);


        // Sent after the today request, but the responses may arrive in either order.
        getListApi();
    }

    /**
     * Checks if the device is connected.
     */
    private void checkConnection() {
        boolean isConnected = ConnectivityReceiver.isConnected();
        showSnack(isConnected);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_menu_light);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(TrestleUtility.getFormattedText(getString(R.string.end_show), typeface));
        }


        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rv_show.setLayoutManager(mLayoutManager);
        adapter.setOnReloadClickListener(this);

        adapter.setOnItemClickListener(this);
        rv_show.setItemAnimator(new SlideInUpAnimator());
    }


    @Override
    public void onReloadClick() {

    }

    /**
     * Marks each show date that is today or earlier with an accent-colored event, and records each
     * marked date in eventDates.
     */
    public void setDataToCalender() {

        int count = showDates.size();

        if (count > 0) {

            // Mark past show dates and today's show date on the calendar
            for (int i = 0; i <= count - 1; i++) {

                {

                    String showDate = showDates.get(i);

                    SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");

                    try {
                        Date mDate = sdf.parse(showDate);
                        // Adds one day, 24 × 60 × 60 × 1000 = 86,400,000 ms, to the parsed
                        // midnight. The test below is true once now is at or past the next
                        // midnight, that is, for days before today. Today itself is caught by the
                        // string comparison.
                        long timeInMilliseconds = mDate.getTime() + 24 * 60 * 60 * 1000;


                        Date todayDateTimeInUTC = new Date();


                        SimpleDateFormat sdf2 = new SimpleDateFormat("dd-MMM-yyyy");

                        String formattedTodayDateTime = sdf2.format(todayDateTimeInUTC);
                        System.out.println(formattedTodayDateTime);


                        // => today's date as String

                        if (System.currentTimeMillis() >= timeInMilliseconds || (formattedTodayDateTime.equals(showDate))) {

                            // Several shows on one day add that date and an event once per show.
                            eventDates.add(showDate);

                            // The event is placed at the parsed midnight, not the shifted time, so
                            // it lands on the show's own day.
                            Event ev1 = new Event(getResources().getColor(R.color.accent), mDate.getTime(), "Some extra data that I want to store.");
                            System.out.print(ev1);

                            compactCalendarView.addEvent(ev1);
                            compactCalendarView.showCalendar();

                            loadingImageView.setVisibility(View.GONE);

                            System.out.println("Date in milli :: " + timeInMilliseconds);
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
