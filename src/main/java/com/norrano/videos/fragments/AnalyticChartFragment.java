/*
 * Shows pie charts of one show's inventory, expenses, income, attendance and ticket sales, fetched
 * from the server each time the fragment resumes. onCreateView binds the views and reads the show
 * passed under "showList" into the header and showId. onResume then enqueues four Retrofit
 * requests keyed by that showId and adds each to the inherited calls list. Each callback fills its
 * own fields and chart, and all of them share the hasData flag, which decides whether the empty
 * view stays up whatever order the responses arrive in. The detail button forwards whatever
 * figures the callbacks have stored so far to AnalyticDetailActivity.
 */
package com.norrano.videos.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.norrano.videos.R;
import com.norrano.videos.NorraNoApplication;
import com.norrano.videos.activities.AnalyticDetailActivity;
import com.norrano.videos.activities.MainActivity;
import com.norrano.videos.network.ConnectivityReceiver;
import com.norrano.videos.network.ServiceGenerator;
import com.norrano.videos.network.VMService;
import com.norrano.videos.network.models.response.EndOfShowExpenseListObject;
import com.norrano.videos.network.models.response.IncomeChartObject;
import com.norrano.videos.network.models.response.InventoryChartObject;
import com.norrano.videos.network.models.response.ShowListObject;
import com.norrano.videos.network.models.response.ShowOffListObject;
import com.norrano.videos.ui.LoadingImageView;
import com.norrano.videos.utilities.FontCache;
import com.norrano.videos.utilities.NetworkLogUtility;
import com.norrano.videos.utilities.NetworkUtility;
import com.norrano.videos.utilities.TrestleUtility;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the chart selection listener so every pie can take this fragment as its listener, and
 * the connectivity listener so that losing the connection raises the internet snackbar.
 */
public class AnalyticChartFragment extends BaseFragment implements OnChartValueSelectedListener, ConnectivityReceiver.ConnectivityReceiverListener {
    /**
     * Shown by onResume and by the show-off callback while no dataset has content, and hidden by
     * any callback that finds some.
     */
    @BindView(android.R.id.empty)
    View emptyView;
    @BindView(R.id.empty_tv)
    TextView emptyTextView;
    /**
     * Filled by the inventory, expense and income callbacks from the server figures. profit and
     * expense stay null until the income response arrives, and onDetail forwards them as they are.
     */
    Float itemExpense, inventoryPrice,expense,profit;
    @BindView(R.id.show_date)
    TextView show_date;
    @BindView(R.id.txt_toolbar)
    TextView txt_toolbar;
    @BindView(R.id.show_name)
    TextView show_name;
    @BindView(R.id.show_time)
    TextView show_time;
    @BindView(R.id.cancel_action)
    ImageView cancel_action;
    /**
     * Bound to delete_img but given the details drawable in onCreateView; callbacks make it
     * visible once any data arrives, and a tap on it reaches onDetail.
     */
    @BindView(R.id.delete_img)
    ImageView img_detail;
    @BindView(R.id.view_tickets)
    View view_tickets;
    /**
     * Made visible by getExpenseData and getIncome; every onResponse hides it, so the first
     * response of any kind removes it.
     */
    @BindView(R.id.loading_iv)
    LoadingImageView loadingImageView;
    /**
     * Holds the message shown when the income response reports no positive profit; it is cleared
     * and hidden in every other income outcome.
     */
    @BindView(R.id.no_profile_tv)
    TextView noProfitTextView;
    @BindView(R.id.view_inventory)
    View view_inventory;
    @BindView(R.id.view_expense)
    View view_expense;
    @BindView(R.id.view_attend)
    View view_attend;
    @BindView(R.id.chart_inventory)
    PieChart chart_inventory;
    @BindView(R.id.chart_expense)
    PieChart chart_expense;
    @BindView(R.id.chart_attend_count)
    PieChart chart_attend_count;
    @BindView(R.id.chart_tickets)
    PieChart chart_tickets;
    @BindView(R.id.chart_income)
    PieChart chart_income;
    /**
     * The show strings come from the showList argument; inventoryName and itemName hold the last
     * item read in their callback loops.
     */
    String showName,showTime,showDate,inventoryName,itemName;
    /**
     * attendeeCount and ticketsSold come from the show-off response; roomToGrow and doorSales are
     * derived from them in that callback and then read by setDataAttendes and setDataTicket.
     */
    float attendeeCount, ticketsSold,doorSales,roomToGrow;
    /**
     * Only ever set to true, by any callback that finds content, so once set it also keeps the
     * empty view hidden on later resumes of this instance.
     */
    boolean hasData = false;
    /**
     * inventoryQuantitySum adds up quantities in the inventory loop; totalInventoryQuantity and
     * totalQuantity are taken from the first item of their lists; unsoldQuantity is recomputed for
     * each expense item.
     */
    int venueCapacity,inventoryQuantitySum,unsoldQuantity,
            totalQuantity,itemQuantity,showId,totalInventoryQuantity;
    /**
     * Each list is replaced by the data of the latest matching response.
     */
    List<IncomeChartObject.DataBean> incomeItems;
    List<EndOfShowExpenseListObject.DataBean> expenseItems;
    List<InventoryChartObject.DataBean> inventoryItems;
    /**
     * Loaded in onCreateView and used for the text of every snackbar this fragment shows.
     */
    Typeface fontTypeface;
    String internetMessage;
    /**
     * Null unless the fragment was created with a showList argument; the show-off callback then
     * uses a venue capacity of 0.
     */
    ShowListObject.DataBean show;
    /**
     * Created in onCreateView, so the request methods can only run after the view exists, as they
     * do from onResume.
     */
    private VMService vmService;
    /**
     * Holds the ButterKnife binding made in onCreateView.
     */
    Unbinder unbinder;

    /**
     * Reads the connectivity state once and passes it to showSnack; it relies on internetMessage
     * having been set first.
     */
    private void checkConnection() {
        boolean isConnected = ConnectivityReceiver.isConnected();
        showSnack(isConnected);
    }

    public AnalyticChartFragment() {
        // Required empty public constructor
    }

    /**
     * With an empty bundle there is no showList, so the header stays blank and every request is
     * sent with showId 0.
     */
    public static AnalyticChartFragment newInstance() {
        AnalyticChartFragment fragment = new AnalyticChartFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The bundle should carry a ShowListObject.DataBean under showList, or the requests go out
     * with showId 0.
     */
    public static AnalyticChartFragment newInstance(Bundle args) {
        AnalyticChartFragment fragment = new AnalyticChartFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds the two-slice attendance pie from the attendeeCount and roomToGrow fields, which the
     * show-off callback sets before calling attendeesChart. With percent values on, 150 attendees
     * and 50 room to grow show as 75% and 25%.
     */
    private void setDataAttendes(int count, float range) {

        ArrayList<PieEntry> entries = new ArrayList<PieEntry>();
        entries.add(new PieEntry(attendeeCount, "Attendee"));
        entries.add(new PieEntry(roomToGrow, "Room to grow"));
        PieDataSet dataSet = new PieDataSet(entries, "Attendance chart");
        dataSet.setColors(ColorTemplate.COLORFUL_COLORS);
        dataSet.setValueFormatter(new PercentFormatter());
        PieData data = new PieData(dataSet);
        data.setValueTextColor(Color.WHITE);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(11f);
        chart_attend_count.setData(data);
    }

    /**
     * Builds the two-slice ticket pie from ticketsSold and doorSales, set by the show-off callback
     * just before. For example, 120 tickets sold and 30 door sales show as 80% and 20%.
     */
    private void setDataTicket(int count, float range) {

        ArrayList<PieEntry> entries = new ArrayList<PieEntry>();
        entries.add(new PieEntry(ticketsSold, "Ticket Sold"));
        entries.add(new PieEntry(doorSales, "Door Sales"));
        PieDataSet dataSet = new PieDataSet(entries, "Ticket chart");
        dataSet.setColors(ColorTemplate.MATERIAL_COLORS);
        dataSet.setValueFormatter(new PercentFormatter());
        PieData data = new PieData(dataSet);
        data.setValueTextColor(Color.WHITE);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(11f);
        chart_tickets.setData(data);
    }

    /**
     * Shows internetMessage in a long snackbar on the activity's relative view only when
     * disconnected; a connected state shows nothing. It needs the fragment attached, since it goes
     * through getActivity.
     */
    private void showSnack(boolean isConnected) {
        if (!isConnected) {
            Snackbar.make(getActivity().findViewById(R.id.relative), TrestleUtility.getFormattedText(internetMessage, fontTypeface, 16), Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * Sets the attendance pie up as a solid, non-rotating chart with a vertical legend on the left
     * and a two-second animation on both axes, then fills it. attendeeCount and roomToGrow must
     * already hold the response values.
     */
    public void attendeesChart() {
        chart_attend_count.setUsePercentValues(true);
        chart_attend_count.setExtraOffsets(5, 10, 5, 5);
        chart_attend_count.getDescription().setEnabled(false);
        chart_attend_count.setDragDecelerationFrictionCoef(0.95f);
        chart_attend_count.setDrawHoleEnabled(false);
        chart_attend_count.setTransparentCircleAlpha(110);
        chart_attend_count.setTransparentCircleRadius(61f);
        chart_attend_count.setDrawCenterText(true);
        chart_attend_count.setRotationAngle(0);
        chart_attend_count.setRotationEnabled(false);
        chart_attend_count.setHighlightPerTapEnabled(true);
        chart_attend_count.setOnChartValueSelectedListener(this);
        chart_attend_count.animateXY(2000, 2000);
        Legend l = chart_attend_count.getLegend();
        l.setEnabled(true);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        setDataAttendes(4, 100f);
    }

    public void attenderData() {
        // The call joins the inherited calls list, and its result is handled by
        // getAttenderDataResponse.
        Call<ShowOffListObject> getAttenderDataRequest = vmService.getShowOff(showId);
        calls.add(getAttenderDataRequest);
        getAttenderDataRequest.enqueue(getAttenderDataResponse);
    }
    /**
     * Returns to MainActivity with SEND_SCREEN_ID set to 5, applies the enter and exit animations,
     * and finishes the hosting activity so it is not left behind it.
     */
    @OnClick(R.id.cancel_action)
    void cancel(View view) {
        Intent mainIntent = new Intent(getActivity(), MainActivity.class);
        mainIntent.putExtra("SEND_SCREEN_ID", 5);
        getActivity().startActivity(mainIntent);
        getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
        getActivity().finish();
    }

    /**
     * Uses the same setup as the other pies but a five-second animation. It sets no data, because
     * the expense callback builds the entries right after calling it.
     */
    public void expenseChart() {
        chart_expense.setUsePercentValues(true);
        chart_expense.setExtraOffsets(5, 10, 5, 5);
        chart_expense.getDescription().setEnabled(false);
        chart_expense.setDragDecelerationFrictionCoef(0.95f);
        chart_expense.setDrawHoleEnabled(false);
        chart_expense.setTransparentCircleAlpha(110);
        chart_expense.setTransparentCircleRadius(61f);
        chart_expense.setDrawCenterText(true);
        chart_expense.setRotationAngle(0);
        chart_expense.setRotationEnabled(false);
        chart_expense.setHighlightPerTapEnabled(true);
        chart_expense.setOnChartValueSelectedListener(this);
        chart_expense.animateXY(5000, 5000);
        Legend l = chart_expense.getLegend();
        l.setEnabled(true);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
    }

    /**
     * Requests the expense list for showId and shows the loading indicator, which the first
     * callback to finish hides again.
     */
    public void getExpenseData() {
        Call<EndOfShowExpenseListObject> getExpenseRequest = vmService.getExpenseByShowId(showId);
        calls.add(getExpenseRequest);
        getExpenseRequest.enqueue(getExpenseResponse);
        loadingImageView.setVisibility(View.VISIBLE);
    }

    /**
     * Requests the income totals for showId and shows the loading indicator as well.
     */
    public void getIncome() {
        Call<IncomeChartObject> getIncomeDataRequest = vmService.getIncomeByShowId(showId);
        calls.add(getIncomeDataRequest);
        getIncomeDataRequest.enqueue(getIncomeResponse);
        loadingImageView.setVisibility(View.VISIBLE);
    }

    /**
     * Requests the inventory figures for showId. Unlike the expense and income requests, it does
     * not show the loading indicator itself.
     */
    public void getInventoryData() {
        Call<InventoryChartObject> getInventoryRequest = vmService.getInventoryChartData(showId);
        calls.add(getInventoryRequest);
        getInventoryRequest.enqueue(getInventoryResponse);
    }

    /**
     * Sets up the income pie with a two-second animation; the income callback adds data only when
     * profit is positive.
     */
    public void incomeChart() {
        chart_income.setUsePercentValues(true);
        chart_income.setExtraOffsets(5, 10, 5, 5);
        chart_income.getDescription().setEnabled(false);
        chart_income.setDragDecelerationFrictionCoef(0.95f);
        chart_income.setDrawHoleEnabled(false);
        chart_income.setTransparentCircleAlpha(110);
        chart_income.setTransparentCircleRadius(61f);
        chart_income.setDrawCenterText(true);
        chart_income.setRotationAngle(0);
        chart_income.setRotationEnabled(false);
        chart_income.setHighlightPerTapEnabled(true);
        chart_income.setOnChartValueSelectedListener(this);
        chart_income.animateXY(2000, 2000);
        Legend l = chart_income.getLegend();
        l.setEnabled(true);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
    }

    /**
     * Sets up the inventory pie with a four-second animation. The inventory callback calls it
     * before it checks whether any items came back.
     */
    public void inventoryChart() {
        chart_inventory.setUsePercentValues(true);
        chart_inventory.setExtraOffsets(5, 10, 5, 5);
        chart_inventory.getDescription().setEnabled(false);
        chart_inventory.setDragDecelerationFrictionCoef(0.95f);
        chart_inventory.setDrawHoleEnabled(false);
        chart_inventory.setTransparentCircleAlpha(110);
        chart_inventory.setTransparentCircleRadius(61f);
        chart_inventory.setDrawCenterText(true);
        chart_inventory.setRotationAngle(0);
        chart_inventory.setRotationEnabled(false);
        chart_inventory.setHighlightPerTapEnabled(true);
        chart_inventory.setOnChartValueSelectedListener(this);
        chart_inventory.animateXY(4000, 4000);
        Legend l = chart_inventory.getLegend();
        l.setEnabled(true);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
    }

    /**
     * Binding has to come first, because every bound field is null before it. Without a showList
     * argument the header stays empty and showId stays 0.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_analytic_chart, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        fontTypeface = FontCache.getTypeface("Ubuntu-Medium.ttf", getContext());
        vmService = ServiceGenerator.createService(VMService.class, VMService.BASE_URL);
        txt_toolbar.setText(getResources().getString(R.string.analytics));
        cancel_action.setBackground(getResources().getDrawable(R.drawable.cancel));
        img_detail.setBackground(getResources().getDrawable(R.drawable.details));
        if (getArguments() != null && (getArguments().get("showList") != null)) {
            // Bundle.get returns Object, so this cast depends on the caller having stored a
            // ShowListObject.DataBean under showList.
            show = (ShowListObject.DataBean) getArguments().get("showList");
            showId = show.getShowId();
            showName = show.getShowName();
            showDate = show.getShowDate();
            showTime = show.getShowTime();
            show_name.setText(showName);
            show_date.setText(showDate);
            show_time.setText(showTime);
        }
        return rootView;
    }

    /**
     * Forwards the latest stored figures to AnalyticDetailActivity. Any value whose callback has
     * not finished yet goes as its default, 0 for the primitives. profit and expense are boxed
     * Floats, so Java picks the Serializable putExtra overload for them, and they can arrive as
     * null. When offline, only the internet snackbar is shown.
     */
    @OnClick(R.id.delete_img)
    void onDetail(View view) {
        if (ConnectivityReceiver.isConnected()) {
            Intent detailIntent = new Intent(getActivity(), AnalyticDetailActivity.class);
            detailIntent.putExtra("attendee", attendeeCount);
            detailIntent.putExtra("unatendee", roomToGrow);
            detailIntent.putExtra("soldTicket", ticketsSold);
            detailIntent.putExtra("unsoldTicket", doorSales);
            detailIntent.putExtra("profite", profit);
            detailIntent.putExtra("expense", expense);
            detailIntent.putExtra("venueCapacity", venueCapacity);
            detailIntent.putExtra("showId", showId);
            detailIntent.putExtra("showName", showName);
            detailIntent.putExtra("showDate", showDate);
            detailIntent.putExtra("showTime", showTime);
            getActivity().startActivity(detailIntent);
        } else {
            Snackbar.make(getActivity().findViewById(R.id.relative), TrestleUtility.getFormattedText(internetMessage, fontTypeface, 16), Snackbar.LENGTH_LONG)
                    .show();
        }
    }

    /**
     * Called on each connectivity change; only a loss of connection produces a snackbar.
     */
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        showSnack(isConnected);
    }

    /**
     * Runs on every resume, so each return to the fragment fetches all four datasets again.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Set before checkConnection and before the listener is registered, because both paths
        // build their snackbar from internetMessage.
        internetMessage = getString(R.string.message_internet);
        checkConnection();
        // Passes this fragment, a ConnectivityReceiverListener, to the application so that
        // connection changes reach onNetworkConnectionChanged.
        NorraNoApplication.getInstance().setConnectivityListener(this);
        getInventoryData();
        getExpenseData();
        getIncome();
        attenderData();
        // enqueue returns before any response arrives, so on the first resume hasData is still
        // false here. The empty view stays up until a callback that finds content hides it.
        if (!hasData) {
            emptyView.setVisibility(View.VISIBLE);
            emptyTextView.setText(getString(R.string.no_available_data));
            noProfitTextView.setText("");
            noProfitTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Every chart registers this fragment, but tapping a slice does nothing beyond the chart's own
     * highlight.
     */
    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }

    /**
     * Clearing a selection likewise has no effect here.
     */
    @Override
    public void onNothingSelected() {

    }

    /**
     * Turns the inventory list into a pie with one slice per item, each sized by that item's
     * inventory price.
     */
    private Callback<InventoryChartObject> getInventoryResponse = new Callback<InventoryChartObject>() {

        @Override
        public void onResponse(Call<InventoryChartObject> call, Response<InventoryChartObject> response) {
            loadingImageView.setVisibility(View.GONE);
            if (!response.isSuccessful()) {
                // Only a gateway timeout gets a message; other error codes leave the screen
                // unchanged.
                if (response.code() == HttpURLConnection.HTTP_GATEWAY_TIMEOUT) {
                    Snackbar.make(getActivity().findViewById(R.id.relative), TrestleUtility.getFormattedText(getString(R.string.check_your_network_connection), fontTypeface, 16), Snackbar.LENGTH_LONG).show();
                }
            }
            if (response.isSuccessful() && response.body() != null) {
                // The pie is set up before the emptiness check, so it is configured even when it
                // is hidden afterwards.
                inventoryChart();
                inventoryItems = response.body().getData();
                ArrayList<PieEntry> entries = new ArrayList<PieEntry>();
                if (inventoryItems != null && inventoryItems.size() > 0) {
                    hasData = true;
                    emptyView.setVisibility(View.GONE);
                    emptyTextView.setText("");
                    img_detail.setVisibility(View.VISIBLE);
                    // The total is read from the first item only; the size check above ensures
                    // that item exists.
                    totalInventoryQuantity = inventoryItems.get(0).getTotalQuantity();
                    int tempSize = inventoryItems.size();
                    for (int i = 0; i <= tempSize - 1; i++) {
                        inventoryName = inventoryItems.get(i).getInvenoryName();
                        inventoryQuantitySum = inventoryQuantitySum + inventoryItems.get(i).getQuantity();
                        // Converts the price to a Float through its text form. Items priced 30 and
                        // 10 become slices of 75% and 25%.
                        String inventoryPriceText = String.valueOf(inventoryItems.get(i).getInventoryPrice());
                        inventoryPrice = Float.parseFloat(inventoryPriceText);
                        entries.add(new PieEntry(inventoryPrice, inventoryName));
                    }
                    if (entries.size() != 0) {
                        PieDataSet dataSet = new PieDataSet(entries, "inventory sell chart");
                        dataSet.setColors(ColorTemplate.JOYFUL_COLORS);
                        dataSet.setValueFormatter(new PercentFormatter());
                        PieData data = new PieData(dataSet);
                        data.setValueTextColor(Color.WHITE);
                        data.setValueFormatter(new PercentFormatter());
                        data.setValueTextSize(11f);
                        chart_inventory.setData(data);
                    }
                } else {
                    // An empty or missing list hides chart_inventory only; view_inventory is
                    // hidden only by the income callback.
                    chart_inventory.setVisibility(View.GONE);
                }
            }
        }

        // Logs the failure and hides the loader. A cancelled call raises no snackbar, and
        // otherwise only failures that NetworkUtility recognises do.
        @Override
        public void onFailure(Call<InventoryChartObject> call, Throwable e) {
            NetworkLogUtility.logFailure(call, e);
            loadingImageView.setVisibility(View.GONE);
            if (!call.isCanceled()) {
                loadingImageView.setVisibility(View.GONE);
                if (NetworkUtility.isKnownException(e)) {
                    Snackbar.make(getActivity().findViewById(R.id.relative), TrestleUtility.getFormattedText(getString(R.string.check_your_network_connection), fontTypeface, 16), Snackbar.LENGTH_LONG).show();
                }
            }
        }
    };

    /**
     * Sets up the ticket pie with a three-second animation and fills it from ticketsSold and
     * doorSales, which must be set first.
     */
    public void ticketChart() {
        chart_tickets.setUsePercentValues(true);
        chart_tickets.setExtraOffsets(5, 10, 5, 5);
        chart_tickets.getDescription().setEnabled(false);
        chart_tickets.setDragDecelerationFrictionCoef(0.95f);
        chart_tickets.setDrawHoleEnabled(false);
        chart_tickets.setTransparentCircleAlpha(110);
        chart_tickets.setTransparentCircleRadius(61f);
        chart_tickets.setDrawCenterText(true);
        chart_tickets.setRotationAngle(0);
        chart_tickets.setRotationEnabled(false);
        chart_tickets.setHighlightPerTapEnabled(true);
        chart_tickets.setOnChartValueSelectedListener(this);
        chart_tickets.animateXY(3000, 3000);
        Legend l = chart_tickets.getLegend();
        l.setEnabled(true);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        setDataTicket(4, 100f);
    }

    /**
     * Derives the attendance and ticket figures and draws both two-slice pies, or hides them along
     * with their views when both counts are zero.
     */
    private Callback<ShowOffListObject> getAttenderDataResponse = new Callback<ShowOffListObject>() {

        @Override
        public void onResponse(Call<ShowOffListObject> call, Response<ShowOffListObject> response) {
            loadingImageView.setVisibility(View.GONE);
            if (!response.isSuccessful()) {
                if (response.code() == HttpURLConnection.HTTP_GATEWAY_TIMEOUT) {
                    Snackbar.make(getActivity().findViewById(R.id.relative), TrestleUtility.getFormattedText(getString(R.string.check_your_network_connection), fontTypeface, 16), Snackbar.LENGTH_LONG).show();
                }
            }
            if (response.isSuccessful() && response.body() != null) {
                attendeeCount = response.body().getAttendies();
                ticketsSold = response.body().getTickets_sold();
                // String.valueOf of a float zero gives "0.0", so the text test below holds exactly
                // when both counts are zero.
                String attendeeCountString = String.valueOf(attendeeCount);
                String ticketsSoldString = String.valueOf(ticketsSold);
                // The capacity comes from the show argument, not from this response.
                venueCapacity = show == null ? 0 : show.getVenueCapacity();
                // Nobody attended and no tickets were sold: no data, unless another chart has some
                if (attendeeCountString.equals("0.0") && ticketsSoldString.equals("0.0")) {
                    // If another callback has already set hasData, its content keeps the empty
                    // view hidden.
                    if (!hasData) {
                        emptyView.setVisibility(View.VISIBLE);
                        emptyTextView.setText(getString(R.string.no_available_data));
                    }
                    chart_attend_count.setVisibility(View.GONE);
                    view_attend.setVisibility(View.GONE);
                    chart_tickets.setVisibility(View.GONE);
                    view_tickets.setVisibility(View.GONE);
                } else {
                    img_detail.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                    emptyTextView.setText("");
                    hasData = true;
                    // Example: a capacity of 200, 150 attendees and 120 tickets sold give
                    // roomToGrow 50 and doorSales 30.
                    roomToGrow = venueCapacity - attendeeCount;
                    doorSales = (attendeeCount) - (ticketsSold);
                    // Both chart methods read the fields assigned just above, so these calls must
                    // stay after those assignments.
                    attendeesChart();
                    ticketChart();
                }
            }
        }

        @Override
        public void onFailure(Call<ShowOffListObject> call, Throwable e) {
            // Logs the failure and shows the network snackbar only for a failure that was not
            // cancelled and that NetworkUtility recognises.
            NetworkLogUtility.logFailure(call, e);
            if (!call.isCanceled()) {
                if (NetworkUtility.isKnownException(e)) {
                    Snackbar.make(getActivity().findViewById(R.id.relative), TrestleUtility.getFormattedText(getString(R.string.check_your_network_connection), fontTypeface, 16), Snackbar.LENGTH_LONG).show();
                }
            }
        }
    };
    /**
     * Turns the expense list into a pie with one slice per expense item, each sized by that item's
     * expense.
     */
    private Callback<EndOfShowExpenseListObject> getExpenseResponse = new Callback<EndOfShowExpenseListObject>() {

        @Override
        public void onResponse(Call<EndOfShowExpenseListObject> call, Response<EndOfShowExpenseListObject> response) {
            loadingImageView.setVisibility(View.GONE);
            if (!response.isSuccessful()) {
                if (response.code() == HttpURLConnection.HTTP_GATEWAY_TIMEOUT) {
                    Snackbar.make(getActivity().findViewById(R.id.relative), TrestleUtility.getFormattedText(getString(R.string.check_your_network_connection), fontTypeface, 16), Snackbar.LENGTH_LONG).show();
                }
            }
            if (response.isSuccessful() && response.body() != null) {
                expenseItems = response.body().getData();
                if (expenseItems != null && expenseItems.size() > 0) {
                    hasData = true;
                    img_detail.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                    emptyTextView.setText("");
                    // Set up only when items exist, unlike the inventory chart, which is
                    // configured before its check.
                    expenseChart();
                    ArrayList<PieEntry> entries = new ArrayList<PieEntry>();
                    // The total comes from the first item; the loop measures each item's quantity
                    // against it.
                    totalQuantity = expenseItems.get(0).getTotalQuantity();
                    int tempSize = expenseItems.size();
                    for (int i = 0; i <= tempSize - 1; i++) {
                        itemName = expenseItems.get(i).getItem_name();
                        itemQuantity = expenseItems.get(i).getItem_quantity();
                        String itemExpenseText = String.valueOf(expenseItems.get(i).getItemExpenses());
                        itemExpense = Float.parseFloat(itemExpenseText);
                        // Recomputed on each pass, so after the loop it holds the last item's
                        // figure: a total of 100 and a last quantity of 40 leave 60.
                        unsoldQuantity = totalQuantity - itemQuantity;
                        entries.add(new PieEntry(itemExpense, itemName));
                    }
                    if (entries.size() != 0) {
                        PieDataSet dataSet = new PieDataSet(entries, "Expense chart");
                        dataSet.setColors(ColorTemplate.PASTEL_COLORS);
                        dataSet.setValueFormatter(new PercentFormatter());
                        PieData data = new PieData(dataSet);
                        data.setValueTextColor(Color.WHITE);
                        data.setValueFormatter(new PercentFormatter());
                        data.setValueTextSize(11f);
                        chart_expense.setData(data);
                    }
                } else {
                    // With no items, both the expense pie and its view are hidden.
                    chart_expense.setVisibility(View.GONE);
                    view_expense.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onFailure(Call<EndOfShowExpenseListObject> call, Throwable e) {
            NetworkLogUtility.logFailure(call, e);
            loadingImageView.setVisibility(View.GONE);
            if (!call.isCanceled()) {
                if (NetworkUtility.isKnownException(e)) {
                    Snackbar.make(getActivity().findViewById(R.id.relative), TrestleUtility.getFormattedText(getString(R.string.check_your_network_connection), fontTypeface, 16), Snackbar.LENGTH_LONG).show();
                }
            }
        }
    };
    /**
     * Uses only the first element of the income list and draws a Profit/Expense pie when profit is
     * positive.
     */
    private Callback<IncomeChartObject> getIncomeResponse = new Callback<IncomeChartObject>() {
        @Override
        public void onResponse(Call<IncomeChartObject> call, Response<IncomeChartObject> response) {
            loadingImageView.setVisibility(View.GONE);
            if (!response.isSuccessful()) {
                if (response.code() == HttpURLConnection.HTTP_GATEWAY_TIMEOUT) {
                    Snackbar.make(getActivity().findViewById(R.id.relative), TrestleUtility.getFormattedText(getString(R.string.check_your_network_connection), fontTypeface, 16), Snackbar.LENGTH_LONG).show();
                }
            }
            if (response.isSuccessful() && response.body() != null) {
                incomeItems = response.body().getData();
                if (incomeItems != null && incomeItems.size() > 0) {
                    incomeChart();
                    ArrayList<PieEntry> entries = new ArrayList<PieEntry>();
                    int tempSize = incomeItems.size();
                    Double totalExpense = incomeItems.get(0).getTotalExpense();
                    Double grossAmount = incomeItems.get(0).getGrossIncome();
                    // Net income and total expense are converted to Floats through their text. A
                    // net income of 300 and an expense of 700 show as 30% and 70%.
                    String netIncomeText = String.valueOf(incomeItems.get(0).getNetIncome());
                    profit = Float.parseFloat(netIncomeText);
                    String expenseTotal = String.valueOf(totalExpense);
                    expense = Float.parseFloat(expenseTotal);
                    entries.clear();
                    entries.add(new PieEntry(profit, "Profit"));
                    entries.add(new PieEntry(expense, "Expense"));
                    Log.e("profit", profit + "");
                    Log.e("expense", expense + "");
                    if (entries.size() != 0) {
                        // Only a positive profit draws the pie and sets hasData. A zero or
                        // negative profit hides chart_income and view_inventory and shows the
                        // no-profit message instead, so income alone never marks a loss-making
                        // show as having data.
                        if (profit > 0) {
                            hasData = true;
                            emptyView.setVisibility(View.GONE);
                            emptyTextView.setText("");
                            img_detail.setVisibility(View.VISIBLE);
                            PieDataSet dataSet = new PieDataSet(entries, "Income chart");
                            dataSet.setColors(ColorTemplate.MATERIAL_COLORS);
                            dataSet.setValueFormatter(new PercentFormatter());
                            PieData data = new PieData(dataSet);
                            data.setValueTextColor(Color.WHITE);
                            data.setValueFormatter(new PercentFormatter());
                            data.setValueTextSize(11f);
                            chart_income.setData(data);
                            noProfitTextView.setText("");
                            noProfitTextView.setVisibility(View.GONE);
                        } else {
                            chart_income.setVisibility(View.GONE);
                            noProfitTextView.setVisibility(View.VISIBLE);
                            view_inventory.setVisibility(View.GONE);
                            noProfitTextView.setText("Your expense is more then your gross income. So the profit for the show is 0%.");
                        }
                        // Checked after the branch above: when both totals are 0, the message just
                        // set is cleared again and nothing is shown for income.
                        if (profit == 0 && expense == 0) {
                            noProfitTextView.setText("");
                            view_inventory.setVisibility(View.GONE);
                            noProfitTextView.setVisibility(View.GONE);
                        }
                    } else {
                        noProfitTextView.setText("");
                        noProfitTextView.setVisibility(View.GONE);
                    }
                } else {
                    // An empty or missing list hides the income chart and message and leaves
                    // hasData unchanged.
                    noProfitTextView.setText("");
                    noProfitTextView.setVisibility(View.GONE);
                    chart_income.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onFailure(Call<IncomeChartObject> call, Throwable e) {
            // Logs the failure and hides the loader; only a non-cancelled failure that
            // NetworkUtility recognises shows the network snackbar.
            NetworkLogUtility.logFailure(call, e);
            loadingImageView.setVisibility(View.GONE);
            if (!call.isCanceled()) {
                if (NetworkUtility.isKnownException(e)) {
                    Snackbar.make(getActivity().findViewById(R.id.relative), TrestleUtility.getFormattedText(getString(R.string.check_your_network_connection), fontTypeface, 16), Snackbar.LENGTH_LONG).show();
                }
            }
        }
    };
}
