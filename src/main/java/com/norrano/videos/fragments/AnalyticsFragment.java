/*
 * Shows a month calendar that marks the user's past and current show days, and lists the shows for
 * a chosen day. Each resume clears the markers, selects today and sends two requests for the same
 * user's shows. getShowDataList turns the response into calendar events through setDataToCalender
 * and fills eventDates. getShowListWithdate keeps the shows whose date matches the selected day
 * and appears in eventDates. Day clicks reformat the date into dashDate and spacedDate and request
 * the day list again, and a row tap opens AnalyticActivity with a copy of that show.
 */
package com.norrano.videos.fragments;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.format.DateUtils;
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
import com.norrano.videos.activities.AnalyticActivity;
import com.norrano.videos.adapters.BaseAdapter;
import com.norrano.videos.adapters.ShowListAdapter;
import com.norrano.videos.models.AccessToken;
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

public class AnalyticsFragment extends BaseFragment implements BaseAdapter.OnItemClickListener, BaseAdapter.OnReloadClickListener {

    View rootView;
    Typeface typeface;
    @BindView(R.id.compactcalendar_view)
    CompactCalendarView compactCalendarView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_month_name)
    TextView txt_month_name;
    @BindView(R.id.loading_iv)
    LoadingImageView loadingImageView;
    @BindView(R.id.rv_show)
    RecyclerView rv_show;

    /**
     * Id of the stored authorized user, read in onCreateView and sent with every show request.
     */
    int userId;
    @BindView(android.R.id.empty)
    View emptyView;

    /**
     * Last show list taken from a response body; both callbacks replace it.
     */
    List<ShowListObject.DataBean> showList;
    @BindView(R.id.empty_tv)
    TextView emptyTextView;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.floting_btn)
    FloatingActionButton floatingActionButton;
    ShowListAdapter adapter;
    private VMService VMService;
    ShowListObject showListResponse;
    /**
     * Every show date from the latest getShowDataList response, in the order received;
     * setDataToCalender parses them as dd-MMM-yyyy.
     */
    List<String> showDates ;
    /**
     * Show dates that got a calendar marker; getShowListWithdate also uses it to decide which
     * shows may enter the day list.
     */
    List<String> eventDates ;
    /**
     * Month header format, for example a three-letter month, " - ", then the four-digit year, in
     * the device locale.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM - yyyy", Locale.getDefault());
    /**
     * Shows listed for the selected day; onItemClick indexes it by adapter position, so it must
     * match the adapter's contents.
     */
    List<ShowListObject.DataBean> filteredShows ;
    /**
     * Selected day as dd-MMM-yyyy, set by dateCOnversion.
     */
    String dashDate;
    /**
     * Selected day as dd MMM yyyy; a show matches the day if its date string equals this or
     * dashDate.
     */
    String spacedDate;

    public AnalyticsFragment() {
    }


    /**
     * Passes an empty Bundle so getArguments returns a non-null value.
     */
    public static AnalyticsFragment newInstance() {
        AnalyticsFragment fragment = new AnalyticsFragment();
        Bundle bun = new Bundle();
        fragment.setArguments(bun);
        return fragment;
    }

    public static AnalyticsFragment newInstance(Bundle arg) {
        AnalyticsFragment fragment = new AnalyticsFragment();
        fragment.setArguments(arg);
        return fragment;
    }

    /**
     * Creates the API service once per fragment, with an interceptor built from the access token
     * stored at that moment.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final AccessToken accessToken = NorraNoPrefs.getAccessToken(getActivity());
        VMService = ServiceGenerator.createService(VMService.class, VMService.BASE_URL
                , new AuthorizedNetworkInterceptor(accessToken));
    }

    /**
     * The empty view starts visible with the no-data text and is hidden only when
     * getShowListWithdate finds a match.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_calender_show, container, false);
        ButterKnife.bind(this, rootView);
        floatingActionButton.setVisibility(View.GONE);
        userId = NorraNoPrefs.getAuthorizedUser(getActivity()).getUserId();
        emptyView.setVisibility(View.VISIBLE);
        iv.setVisibility(View.GONE);
        emptyTextView.setTextColor(getActivity().getResources().getColor(R.color.white));
        emptyTextView.setText(R.string.no_data);
        adapter =new ShowListAdapter();
        adapter.clear();

        // Loaded here because onViewCreated, which runs after this method, uses it for the toolbar
        // title.
        typeface = FontCache.getTypeface("Ubuntu-Medium.ttf", getContext());

        txt_month_name.setText(simpleDateFormat.format(compactCalendarView.getFirstDayOfCurrentMonth()));
        compactCalendarView.setFirstDayOfWeek(Calendar.SUNDAY);
        compactCalendarView.setListener(new CompactCalendarView.CompactCalendarViewListener() {
            @Override
            public void onDayClick(Date dateClicked) {
                // Date.toString() output, which dateCOnversion parses back into a Date.
                String key = dateClicked.toString();
                dateCOnversion(key);
            }

            @Override
            public void onMonthScroll(Date firstDayOfNewMonth) {
                txt_month_name.setText(simpleDateFormat.format(firstDayOfNewMonth));

            }
        });
        return rootView;
    }
    @OnClick(R.id.next)
    void next(View v){
        compactCalendarView.showNextMonth();
    }
    @OnClick(R.id.back)
    void back(View v){
        compactCalendarView.showPreviousMonth();
    }


    /**
     * Turns a Date.toString()-style string into the two selected-day strings, then requests the
     * full show list again; getShowListWithdate does the filtering by day.
     */
    public void dateCOnversion(String key){
        Date date = null;
        // The text is Date.toString()'s, in English whatever the device's language.
        SimpleDateFormat inputFormat = new SimpleDateFormat("EE MMM dd hh:mm:ss z yyyy", Locale.ENGLISH);
        try {
            date = inputFormat.parse(key);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // For example, day 5 of a month gives a string starting "05-", followed by the short month
        // name and the year.
        SimpleDateFormat outputFormat = new SimpleDateFormat("dd-MMM-yyyy");
        dashDate = outputFormat.format(date);
        SimpleDateFormat outputFormat1 = new SimpleDateFormat("dd MMM yyyy");
        spacedDate = outputFormat1.format(date);
        // Empties the list so the rows of the previous day are gone while the new request runs.
        adapter.clear();
        Call<ShowListObject> showListCall = VMService.getShowData(userId);
        // Records the call in the calls list inherited from BaseFragment.
        calls.add(showListCall);
        showListCall.enqueue(getShowListWithdate);
        loadingImageView.setVisibility(View.VISIBLE);

    }

    /**
     * Requests the full show list for the calendar markers; the response is handled by
     * getShowDataList.
     */
    public void getListApi(){
        Call<ShowListObject> showListCall = VMService.getShowData(userId);
        calls.add(showListCall);
        showListCall.enqueue(getShowDataList);
        loadingImageView.setVisibility(View.VISIBLE);

    }

    /**
     * Resets the markers and all three lists on every resume, so old results are not shown twice.
     * It then selects today, using the same English pattern that dateCOnversion parses, and
     * fetches the markers.
     */
    @Override
    public void onResume() {
        super.onResume();
        compactCalendarView.removeAllEvents();
        showList =new ArrayList<>();
        showDates =new ArrayList<>();
        eventDates =new ArrayList<>();
        Date currentDate = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("EE MMM dd hh:mm:ss z yyyy", Locale.ENGLISH);
        String dt = sdf.format(currentDate);
        dateCOnversion(dt);
        getListApi();

    }


    /**
     * Parses each show date at local midnight and adds DAY_IN_MILLIS to get the end of that day.
     * For example, a midnight of M ms gives M + 86,400,000, so the day is marked once the current
     * time reaches that value, or earlier if its string equals today's. A date in the spaced form
     * fails to parse, so it gets no marker and the loop moves on to the next date.
     */
    public void setDataToCalender(){
        int  i;
        int count = showDates.size();
        if (count > 0){
            for (i = 0; i <= count - 1; i += 1) {
                String showDate = showDates.get(i);
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");
                try {
                    Date mDate = sdf.parse(showDate);
                    long timeInMilliseconds = mDate.getTime();
                    long new_timeInMilliseconds = timeInMilliseconds + DateUtils.DAY_IN_MILLIS;
                    long currentMilli = System.currentTimeMillis();
                    Date today = new Date();
                    String mydt =new SimpleDateFormat("dd-MMM-yyyy").format(today);
                    // Only shows that are already over or take place today get a calendar event
                    if ( (currentMilli >= new_timeInMilliseconds) || mydt.equals(showDate)){
                        eventDates.add(showDate);
                        // The event is placed at the midnight of the show day, not at the
                        // end-of-day value used in the test above.
                        Event ev1 = new Event(getResources().getColor(R.color.accent), mDate.getTime(), "Some extra data that I want to store.");
                        System.out.print(ev1);
                        compactCalendarView.addEvent(ev1);
                        compactCalendarView.showCalendar();
                        loadingImageView.setVisibility(View.GONE);
                        System.out.println("Date in milli :: " + new_timeInMilliseconds);
                    }

                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }
        }

    }



    /**
     * Copies nine fields of the tapped show into a new DataBean and passes that copy on as a
     * Parcelable.
     */
    @Override
    public void onItemClick(int position, View view) {
        ShowListObject.DataBean show = filteredShows.get(position);
        ShowListObject.DataBean mShow= new ShowListObject.DataBean();
        mShow.setShowId(show.getShowId());
        mShow.setShowName(show.getShowName());
        mShow.setShowDescription(show.getShowDescription());
        mShow.setCity(show.getCity());
        mShow.setState(show.getState());
        mShow.setVenue(show.getVenue());
        mShow.setVenueCapacity(show.getVenueCapacity());
        mShow.setShowTime(show.getShowTime());
        mShow.setShowDate(show.getShowDate());

        if (show != null) {
            // AnalyticActivity reads the show under the extra key "showList"; the same enter
            // animation is used for both the incoming and the outgoing screen.
            Intent intent = new Intent(getActivity(), AnalyticActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("showList", mShow);
            intent.putExtras(bundle);
            getActivity().startActivity(intent);
            getActivity().overridePendingTransition(R.anim.enter, R.anim.enter);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ((AppCompatActivity) getActivity()).setSupportActionBar(this.toolbar);
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_menu_light);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(TrestleUtility.getFormattedText(getString(R.string.analytics), typeface));
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rv_show.setLayoutManager(layoutManager);
        // The adapter is attached to the RecyclerView only in getShowListWithdate, once a day has
        // at least one matching show.
        adapter.setOnReloadClickListener(this);
        adapter.setOnItemClickListener(this);
        rv_show.setItemAnimator(new SlideInUpAnimator());


    }


    @Override
    public void onReloadClick() {

    }

    /**
     * Handles the full list for the markers. A failure keeps the empty view shown. A
     * non-successful status only hides the loading image. A success replaces showList and
     * showDates and then marks the calendar.
     */
    private Callback<ShowListObject> getShowDataList = new Callback<ShowListObject>() {
        @Override
        public void onFailure(Call<ShowListObject> call, Throwable t) {
            NetworkLogUtility.logFailure(call, t);
            emptyView.setVisibility(View.VISIBLE);
            loadingImageView.setVisibility(View.GONE);
        }

        @Override
        public void onResponse(Call<ShowListObject> call, Response<ShowListObject> response) {
            loadingImageView.setVisibility(View.GONE);

            if (!response.isSuccessful()) {
                if (response.code() == HttpURLConnection.HTTP_GATEWAY_TIMEOUT) {

                }
                return;
            } else {
                showListResponse = response.body();
                // Cleared before the body is checked, so an empty or null body leaves no old dates
                // behind.
                showList.clear();
                showDates.clear();
                if (showListResponse != null) {
                    showList = showListResponse.getData();
                    if (showList != null && showList.size() > 0) {
                        int count = showList.size();
                        for (int i = 0; i <= count - 1; i += 1) {
                            String showDate = showList.get(i).getShowDate();
                            showDates.add(showDate);
                            System.out.print(showDates);
                        }
                        setDataToCalender();
                    }
                }
            }
        }
    };


    /**
     * Handles the list for the selected day. Each show whose date equals either selected-day
     * string and is in eventDates is added to filteredShows. The adapter is then refilled from
     * that list, and the empty view is hidden once there is at least one match.
     */
    private Callback<ShowListObject> getShowListWithdate = new Callback<ShowListObject>() {
        @Override
        public void onFailure(Call<ShowListObject> call, Throwable t) {
            NetworkLogUtility.logFailure(call, t);
            loadingImageView.setVisibility(View.GONE);
        }

        @Override
        public void onResponse(Call<ShowListObject> call, Response<ShowListObject> response) {
            loadingImageView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            iv.setVisibility(View.GONE);

            if (!response.isSuccessful()) {
                if (response.code() == HttpURLConnection.HTTP_GATEWAY_TIMEOUT) {
                }
                return;
            } else {
                ShowListObject showListResponse = response.body();
                // A new list on every response, so onItemClick positions always refer to the
                // current day's shows.
                filteredShows = new ArrayList<>();
                filteredShows.clear();

                if (showListResponse != null) {
                    showList = showListResponse.getData();
                    if (showList != null && showList.size() > 0) {
                        int i;
                        int count = showList.size();
                        for (i = 0; i <= count - 1; i += 1) {
                            String showDate = showList.get(i).getShowDate();
                            // When no markers exist yet, the selected day is added, so its shows
                            // can still pass the eventDates check below.
                            if (eventDates.size() == 0){
                                if(!dashDate.equals(null)){
                                    eventDates.add(dashDate);
                                }

                            }

                            if( (showDate.equals(spacedDate) || (showDate.equals(dashDate)) )){
                                if(eventDates.contains(showDate)){
                                    filteredShows.add(showList.get(i));
                                    // Cleared and refilled from the whole filteredShows list on
                                    // each match, which avoids adding the same rows twice.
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
        }
    };

}
