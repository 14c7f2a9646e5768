/*
 * Shows a month calendar of the signed-in user's shows and, under it, the shows for one chosen
 * day. Two fetches of the same show list go through the service built in onCreate. onResume starts
 * getListApi, whose callback collects every show date for setDataToCalender to mark as calendar
 * events. dateCOnversion, run for today from onCreateView and for each tapped day, stores that day
 * in two text forms, and its callback keeps only shows whose date equals either form. Both
 * callbacks overwrite the shared shows field, and filteredShows feeds both the adapter and item
 * taps.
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
import android.util.Log;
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
import com.norrano.videos.activities.AddShowActivity;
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
 * A simple {@link Fragment} subclass.
 */
public class CalenderShowFragment extends BaseFragment implements BaseAdapter.OnItemClickListener, BaseAdapter.OnReloadClickListener, ConnectivityReceiver.ConnectivityReceiverListener {


    View rootView;
    /**
     * Latest list from either callback; onResume gives it a fresh empty list before each full
     * fetch, which getShowDataList needs because it calls clear on it.
     */
    List<ShowListObject.DataBean> shows;
    /**
     * Shows whose date equals the selected day, in response order; onItemClick reads it by adapter
     * position, so it must hold exactly what the adapter shows.
     */
    List<ShowListObject.DataBean> filteredShows;
    /**
     * Date text of every show from the last full fetch, duplicates included, later parsed by
     * setDataToCalender with the dd-MMM-yyyy pattern.
     */
    List<String> showDates;
    @BindView(R.id.compactcalendar_view)
    CompactCalendarView compactCalendarView;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_month_name)
    TextView txt_month_name;
    Typeface typeface;
    @BindView(R.id.rv_show)
    RecyclerView rv_show;
    ShowListAdapter showListAdapter;
    ShowListObject showListResponse;
    /**
     * Built once in onCreate with the saved access token, so it exists before onCreateView, which
     * already sends a request through dateCOnversion.
     */
    private VMService VMService;
    /**
     * The selected day as dd-MMM-yyyy and as dd MMM yyyy, in the device locale; a show matches if
     * its date text equals either.
     */
    String dashedDate;
    String spacedDate;
    String internetMessage;
    @BindView(R.id.loading_iv)
    LoadingImageView loadingImageView;
    @BindView(android.R.id.empty)
    View emptyView;
    @BindView(R.id.empty_tv)
    TextView emptyTextView;
    @BindView(R.id.iv)
    ImageView iv;
    /**
     * Read from the authorized user in onCreateView and sent with every show request.
     */
    int userId;
    /**
     * Month header format: abbreviated month, a spaced dash, then the four-digit year, in the
     * device locale.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM - yyyy", Locale.getDefault());

    public CalenderShowFragment() {
        // Required empty public constructor
    }

    /**
     * Gives the fragment an empty arguments bundle; the other overload passes the caller's bundle
     * through.
     */
    public static CalenderShowFragment newInstance() {
        CalenderShowFragment fragment = new CalenderShowFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public static CalenderShowFragment newInstance(Bundle args) {
        CalenderShowFragment fragment = new CalenderShowFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AccessToken accessToken = NorraNoPrefs.getAccessToken(getActivity());
        VMService = ServiceGenerator.createService(VMService.class, VMService.BASE_URL, new AuthorizedNetworkInterceptor(accessToken));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_calender_show, container, false);
        ButterKnife.bind(this, rootView);

        internetMessage = getString(R.string.message_internet);
        userId = NorraNoPrefs.getAuthorizedUser(getActivity()).getUserId();
        // The empty message starts visible with its image hidden; only a day with a matching show
        // hides it.
        emptyView.setVisibility(View.VISIBLE);
        iv.setVisibility(View.GONE);
        emptyTextView.setTextColor(getActivity().getResources().getColor(R.color.white));
        emptyTextView.setText(R.string.no_data);
        // Must exist before dateCOnversion below, which clears it and later fills it.
        showListAdapter = new ShowListAdapter();
        showListAdapter.clear();
        Date date = new Date();
        // Today rendered in Date.toString()'s English layout so dateCOnversion can parse it back;
        // the list therefore opens on today's shows.
        String currentDateTime = new SimpleDateFormat("EE MMM dd hh:mm:ss z yyyy", Locale.ENGLISH).format(date);
        dateCOnversion(currentDateTime);
        // Loaded here because onViewCreated, which runs after this method, uses it for the toolbar
        // title.
        typeface = FontCache.getTypeface("Ubuntu-Medium.ttf", getContext());
        txt_month_name.setText(simpleDateFormat.format(compactCalendarView.getFirstDayOfCurrentMonth()));
        compactCalendarView.setFirstDayOfWeek(Calendar.SUNDAY);
        compactCalendarView.setListener(new CompactCalendarView.CompactCalendarViewListener() {

            @Override
            public void onDayClick(Date dateClicked) {
                // Offline, the tap only shows a snackbar and the list keeps the previous day's
                // shows.
                if (ConnectivityReceiver.isConnected()) {
                    // Date.toString() gives the English layout that dateCOnversion parses.
                    String stringDate = dateClicked.toString();
                    dateCOnversion(stringDate);
                } else {
                    Snackbar.make(getActivity().findViewById(R.id.linear), TrestleUtility.getFormattedText(internetMessage, typeface, 16), Snackbar.LENGTH_LONG).show();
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
     * Starts the full fetch whose callback marks show dates on the calendar; shows and showDates
     * must already be non-null, as onResume ensures, because the callback clears them.
     */
    public void getListApi() {
        loadingImageView.setVisibility(View.VISIBLE);
        Call<ShowListObject> call = VMService.getShowData(userId);
        // Kept in the calls list inherited from BaseFragment.
        calls.add(call);
        call.enqueue(getShowDataList);
    }


    private Callback<ShowListObject> getShowDataList = new Callback<ShowListObject>() {
        @Override
        public void onResponse(Call<ShowListObject> call, Response<ShowListObject> response) {
            loadingImageView.setVisibility(View.GONE);
            if (!response.isSuccessful()) {
                if (response.code() == HttpURLConnection.HTTP_GATEWAY_TIMEOUT) {
                }
                return;
            }
            showListResponse = response.body();
            // Cleared before the null check, so an empty body leaves nothing for the calendar to
            // mark.
            shows.clear();
            showDates.clear();
            if (showListResponse == null) {
                return;
            }
            shows = showListResponse.getData();
            if (shows ==null || shows.size()<=0 ){
                return;
            }

            int count = shows.size();
            // Keeps every date in order, duplicates included: a day with two shows gives two
            // entries and so two events.
            for (int i = 0; i <= count - 1; i++) {
                String showDate = shows.get(i).getShowDate();
                showDates.add(showDate);
                System.out.print(showDates);
            }

            setDataToCalender();
        }

        @Override
        public void onFailure(Call<ShowListObject> call, Throwable t) {
            NetworkLogUtility.logFailure(call, t);
            emptyView.setVisibility(View.VISIBLE);
            loadingImageView.setVisibility(View.GONE);
        }
    };

    /**
     * Parses text in Date.toString()'s layout, stores the day in the two formats that show dates
     * are compared with, and refetches the whole list so getShowListWithdate can filter it. Both
     * formatters use the device locale, so the month abbreviation follows it. The adapter is
     * emptied before the request, so the list stays blank while the spinner shows.
     */
    public void dateCOnversion(String stringDate) {
        // The text is Date.toString()'s, in English whatever the device's language.
        SimpleDateFormat f = new SimpleDateFormat("EE MMM dd hh:mm:ss z yyyy", Locale.ENGLISH);
        Date date = null;
        try {
            date = f.parse(stringDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat dateFormatter = new SimpleDateFormat("dd-MMM-yyyy");
        dashedDate = dateFormatter.format(date);
        SimpleDateFormat spaceDateFormatter = new SimpleDateFormat("dd MMM yyyy");
        spacedDate = spaceDateFormatter.format(date);
        showListAdapter.clear();
        Call<ShowListObject> call = VMService.getShowData(userId);
        calls.add(call);
        call.enqueue(getShowListWithdate);
        loadingImageView.setVisibility(View.VISIBLE);
    }

    private Callback<ShowListObject> getShowListWithdate = new Callback<ShowListObject>() {
        @Override
        public void onResponse(Call<ShowListObject> call, Response<ShowListObject> response) {
            // The empty message is shown first and hidden only once a show matches, so errors,
            // empty bodies and days without shows all leave it visible.
            loadingImageView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            iv.setVisibility(View.GONE);
            if (!response.isSuccessful()) {
                if (response.code() == HttpURLConnection.HTTP_GATEWAY_TIMEOUT) {
                }
                return;
            }
            ShowListObject showListObject = response.body();
            // A new list on each response, so item taps always index the matches of the most
            // recently chosen day.
            filteredShows = new ArrayList<ShowListObject.DataBean>();
            filteredShows.clear();
            if (showListObject == null) {
                return;
            }
            shows = showListObject.getData();
            if (shows ==null || shows.size()<=0 ){
                return;
            }
            int count = shows.size();
            for (int i = 0; i <= count - 1; i++) {
                String showDate = shows.get(i).getShowDate();

                // Either format counts, so server dates written with dashes or with spaces both
                // match the chosen day.
                if (showDate.equals(spacedDate) || showDate.equals(dashedDate)) {
                    filteredShows.add(shows.get(i));
                    // Each match clears the adapter and re-adds the whole filtered list, so after
                    // the loop it holds every match once, in response order; with no match it
                    // stays empty from dateCOnversion.
                    showListAdapter.clear();
                    if (filteredShows.size() > 0) {
                        showListAdapter.addAll(filteredShows);
                        showListAdapter.notifyDataSetChanged();
                        rv_show.setAdapter(showListAdapter);
                        emptyView.setVisibility(View.GONE);
                    }
                }
            }
        }

        @Override
        public void onFailure(Call<ShowListObject> call, Throwable t) {
            NetworkLogUtility.logFailure(call, t);
            loadingImageView.setVisibility(View.GONE);
        }
    };


    /**
     * Turns each collected date into an accent-coloured event at midnight of that day in the
     * device time zone. Text that does not fit dd-MMM-yyyy in the device locale, such as the
     * spaced form, throws ParseException and is skipped, so only dash-formatted dates get a
     * marker.
     */
    public void setDataToCalender() {
        int count = showDates.size();
        if (count > 0) {
            for (int i = 0; i <= count - 1; i++) {
                String dateFromServer = showDates.get(i);
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy");
                try {
                    Date date = dateFormat.parse(dateFromServer);
                    long millisecondsFromString = date.getTime();
                    Event ev1 = new Event(getResources().getColor(R.color.accent), millisecondsFromString, "Some extra data that I want to store.");
                    System.out.print(ev1);
                    compactCalendarView.addEvent(ev1);
                    compactCalendarView.showCalendar();
                    loadingImageView.setVisibility(View.GONE);
                    System.out.println("Date in milli :: " + millisecondsFromString);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    @Override
    public void onReloadClick() {
    }

    /**
     * Runs after onCreateView, so the adapter and typeface used here already exist.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);

        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_menu_light);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(TrestleUtility.getFormattedText(getString(R.string.shows), typeface));
        }

        LinearLayoutManager linearLayoutManager
                = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false);
        rv_show.setLayoutManager(linearLayoutManager);
        // Adapter taps arrive in onItemClick and onReloadClick below.
        showListAdapter.setOnReloadClickListener(this);
        showListAdapter.setOnItemClickListener(this);
        rv_show.setItemAnimator(new SlideInUpAnimator());
    }

    /**
     * Opens AddShowActivity without extras, unlike item taps, which pass the tapped show.
     */
    @OnClick(R.id.floting_btn)
    void addFloting(View view) {
        Intent intent = new Intent(getActivity(), AddShowActivity.class);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.slide_in_up, R.anim.slide_in_up);

    }

    @OnClick(R.id.back)
    void back(View view) {
        compactCalendarView.showPreviousMonth();
    }

    @OnClick(R.id.next)
    void next(View view) {
        compactCalendarView.showNextMonth();
    }

    /**
     * Each resume clears the calendar and both lists and refetches, so coming back from
     * AddShowActivity redraws every show date; the connectivity listener is also registered here.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.e("resume show", "onResume:call");
        checkConnection();
        NorraNoApplication.getInstance().setConnectivityListener(this);
        compactCalendarView.removeAllEvents();
        shows = new ArrayList<>();
        showDates = new ArrayList<>();
        getListApi();


    }


    /**
     * Warns once on resume if offline; later changes arrive through onNetworkConnectionChanged.
     */
    private void checkConnection() {
        boolean isConnected = ConnectivityReceiver.isConnected();
        showSnack(isConnected);
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        showSnack(isConnected);
    }

    /**
     * Only a lost connection is announced, and regaining it shows nothing; this snackbar is
     * anchored to R.id.relative, while day and item taps use R.id.linear.
     */
    private void showSnack(boolean isConnected) {
        if (!isConnected) {
            Snackbar.make(getActivity().findViewById(R.id.relative), TrestleUtility.getFormattedText(internetMessage, typeface, 16), Snackbar.LENGTH_LONG).show();
        }
    }


    /**
     * Copies nine fields of the tapped match into a new DataBean and sends it to AddShowActivity
     * as a Parcelable under the key showList. The position indexes filteredShows, which the day
     * callback loaded into the adapter in the same order; offline, only a snackbar shows.
     */
    @Override
    public void onItemClick(int position, View view) {
        if (ConnectivityReceiver.isConnected()) {
            ShowListObject.DataBean data = filteredShows.get(position);
            ShowListObject.DataBean dataBean = new ShowListObject.DataBean();
            dataBean.setShowId(data.getShowId());
            dataBean.setShowName(data.getShowName());
            dataBean.setShowDescription(data.getShowDescription());
            dataBean.setCity(data.getCity());
            dataBean.setState(data.getState());
            dataBean.setVenue(data.getVenue());
            dataBean.setVenueCapacity(data.getVenueCapacity());
            dataBean.setShowTime(data.getShowTime());
            dataBean.setShowDate(data.getShowDate());
            if (data != null) {
                Intent intent = new Intent(getActivity(), AddShowActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("showList", dataBean);
                intent.putExtras(bundle);
                getActivity().startActivity(intent);
                getActivity().overridePendingTransition(R.anim.enter, R.anim.enter);
            }
        } else {
            Snackbar.make(getActivity().findViewById(R.id.linear), TrestleUtility.getFormattedText(internetMessage, typeface, 16), Snackbar.LENGTH_LONG).show();
        }
    }
}
