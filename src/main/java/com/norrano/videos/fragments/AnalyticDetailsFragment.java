/*
 * Shows end-of-show analytics for one show. Headline figures come as extras on the hosting
 * activity's intent and go straight into labels, while the show's inventory and expense lists are
 * fetched from the server into two RecyclerViews. onCreate builds the authorized service;
 * onCreateView binds the views, fills the labels and enqueues both requests; onViewCreated then
 * creates the adapters and layout managers that the response callbacks use. Each callback replaces
 * a total-price label that starts as a zero placeholder. Connectivity is checked on every resume,
 * and a Snackbar appears whenever the device reports no connection.
 */
package com.norrano.videos.fragments;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.norrano.videos.R;
import com.norrano.videos.NorraNoApplication;
import com.norrano.videos.adapters.EndOfShowExpense;
import com.norrano.videos.adapters.EndOfShowInventoryAdapter;
import com.norrano.videos.models.AccessToken;
import com.norrano.videos.network.ConnectivityReceiver;
import com.norrano.videos.network.ServiceGenerator;
import com.norrano.videos.network.VMService;
import com.norrano.videos.network.interceptors.AuthorizedNetworkInterceptor;
import com.norrano.videos.network.models.response.EndOfShowExpenseListObject;
import com.norrano.videos.network.models.response.EndOfShowInventoryListObject;
import com.norrano.videos.prefs.NorraNoPrefs;
import com.norrano.videos.utilities.FontCache;
import com.norrano.videos.utilities.NetworkLogUtility;
import com.norrano.videos.utilities.NetworkUtility;
import com.norrano.videos.utilities.TrestleUtility;

import java.net.HttpURLConnection;
import java.util.List;

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AnalyticDetailsFragment extends BaseFragment implements ConnectivityReceiver.ConnectivityReceiverListener {

    @BindView(R.id.venue_capacity)
    TextView venue_capacity;

    @BindView(R.id.attendee_count)
    TextView attendee_count;

    @BindView(R.id.unattendee_count)
    TextView unattendee_count;

    @BindView(R.id.ticket_sold_count)
    TextView ticket_sold_count;

    @BindView(R.id.ticket_unsold_count)
    TextView ticket_unsold_count;

    @BindView(R.id.profite_count)
    TextView profite_count;

    @BindView(R.id.expense_count)
    TextView expense_count;

    @BindView(R.id.expense_price_count)
    TextView expense_price_count;

    @BindView(R.id.inventory_price_count)
    TextView inventory_price_count;

    @BindView(R.id.rv)
    RecyclerView expenseList;

    @BindView(R.id.rv_inventory)
    RecyclerView inventoryList;

    @BindView(R.id.txt_toolbar)
    TextView txt_toolbar;

    @BindView(R.id.cancel_action)
    ImageView cancel_action;

    @BindView(R.id.show_time)
    TextView show_time;

    @BindView(R.id.show_name)
    TextView show_name;

    @BindView(R.id.show_date)
    TextView show_date;

    /**
     * Set in onCreateView and released in onDestroyView, so the two calls must stay paired,
     * because unbinding a second time throws.
     */
    Unbinder unbinder;
    /**
     * Loaded in onCreateView and reused for every Snackbar text this fragment shows.
     */
    Typeface typeface;

    /**
     * Set in onResume before checkConnection runs and before the connectivity listener is
     * registered, so showSnack always has it by the time it is read.
     */
    String networkMessage;
    int userId;
    /**
     * Hold the data list of the latest successful response, whose first element also carries the
     * total shown in the price label.
     */
    List<EndOfShowInventoryListObject.DataBean> inventoryItems;
    List<EndOfShowExpenseListObject.DataBean> expenseItems;
    EndOfShowExpense expenseAdapter;
    EndOfShowInventoryAdapter inventoryAdapter;

    /**
     * Copied from intent extras; a float extra of 12 prints as "Attendee : 12.0" because the
     * labels concatenate floats directly.
     */
    float attendeeValue, unattendeeValue, ticketsSoldValue, doorSalesValue, profitValue, expenseValue, inventoryValue;
    /**
     * showId selects which show's inventory and expenses are requested; Bundle.getInt yields 0
     * when the extra is absent.
     */
    int venueCapacity, showId;

    String showName, showDate, showTime;

    /**
     * Built once in onCreate, which runs before onCreateView, where both requests are made.
     */
    private VMService VMService;

    /**
     * Passes an empty arguments bundle; this class never reads its arguments and takes its data
     * from the activity's intent instead.
     */
    public static AnalyticDetailsFragment newInstance() {
        Bundle args = new Bundle();
        AnalyticDetailsFragment fragment = new AnalyticDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static AnalyticDetailsFragment newInstance(Bundle bundle) {
        AnalyticDetailsFragment fragment = new AnalyticDetailsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The stored access token goes into the interceptor, so every request from this service
        // carries the logged-in user's authorization.
        AccessToken accessToken = NorraNoPrefs.getAccessToken(getActivity());
        VMService = ServiceGenerator.createService(VMService.class, VMService.BASE_URL,
                new AuthorizedNetworkInterceptor(accessToken));

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_analytic_details, container, false);

        unbinder = ButterKnife.bind(this, rootView);
        typeface = FontCache.getTypeface("Ubuntu-Medium.ttf", getContext());
        userId = NorraNoPrefs.getAuthorizedUser(getActivity()).getUserId();

        txt_toolbar.setText("Analytic Details");
        cancel_action.setBackground(getResources().getDrawable(R.drawable.cancel));

        // Clears the figures before the extras are read, so a missing intent leaves these labels
        // at 0.0.
        attendeeValue =0;
        unattendeeValue =0;
        ticketsSoldValue =0;
        doorSalesValue =0;
        profitValue =0;
        inventoryValue=0;

        // The data comes from the hosting activity's intent, not from the fragment's arguments;
        // getFloat returns 0.0 for any key that is absent.
        final Intent intent = getActivity().getIntent();

        if (intent != null) {
            attendeeValue = intent.getExtras().getFloat("attendee");
            unattendeeValue = intent.getExtras().getFloat("unatendee");
            ticketsSoldValue = intent.getExtras().getFloat("soldTicket");
            // Door sales are read from the "unsoldTicket" key and shown on the ticket_unsold_count
            // label.
            doorSalesValue = intent.getExtras().getFloat("unsoldTicket");
            profitValue = intent.getExtras().getFloat("profite");
            expenseValue = intent.getExtras().getFloat("expense");
            venueCapacity = intent.getExtras().getInt("venueCapacity");
            showId = intent.getExtras().getInt("showId");

            showName = intent.getExtras().getString("showName");
            showDate = intent.getExtras().getString("showDate");
            showTime = intent.getExtras().getString("showTime");
        }

        venue_capacity.setText("Venue capacity : "+venueCapacity);
        attendee_count.setText("Attendee : " + attendeeValue);
        unattendee_count.setText("Room to grow : " + unattendeeValue);
        ticket_sold_count.setText("Tickets sold : " + ticketsSoldValue);
        ticket_unsold_count.setText("Door sales : " + doorSalesValue);
        profite_count.setText("Profit : $" + profitValue);
        expense_count.setText("Expense : $" + expenseValue);

        // Zero placeholders stay until the matching response arrives, and they also stay if a
        // request fails.
        expense_price_count.setText("Expense total price     :     "+ getResources().getString(R.string.currenecy)+"0");
        inventory_price_count.setText("Inventory total price     :     "+ getString(R.string.currenecy)+"0");

        show_name.setText(showName);
        show_date.setText(showDate);
        show_time.setText(showTime);

        // Each call goes into the inherited calls list before being enqueued; the two requests run
        // independently and may complete in either order.
        Call<EndOfShowInventoryListObject> inventoryCall = VMService.getInventoryByShowId(showId);
        calls.add(inventoryCall);
        inventoryCall.enqueue(getResponse);

        Call<EndOfShowExpenseListObject> expenseCall= VMService.getExpenseByShowId(showId);
        calls.add(expenseCall);
        expenseCall.enqueue(getExpense);

        return rootView;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.cancel_action)
    void cancel(View view) {
        getActivity().finish();
        getActivity().overridePendingTransition(R.anim.no_anim, R.anim.slide_out_up);
    }

    /**
     * Handles the inventory response, filling inventoryList and its total. It relies on
     * inventoryAdapter, which only exists once onViewCreated has run.
     */
    private Callback<EndOfShowInventoryListObject> getResponse = new Callback<EndOfShowInventoryListObject>() {
        @Override
        public void onResponse(Call<EndOfShowInventoryListObject> call,
                               Response<EndOfShowInventoryListObject> response) {

            // Only a 504 response shows the network message; other error codes change nothing on
            // screen.
            if (!response.isSuccessful() && response.code() == HttpURLConnection.HTTP_GATEWAY_TIMEOUT) {
                Snackbar.make(getActivity().findViewById(R.id.relative),
                        TrestleUtility.getFormattedText(getString(R.string.check_your_network_connection), typeface, 16), Snackbar.LENGTH_LONG).show();

            }
            if (response.isSuccessful() && response.body() != null) {
                inventoryItems = response.body().getData();
                // A null or empty list resets the label to 0 and leaves the adapter unattached;
                // otherwise the items are appended and the adapter is set.
                if (inventoryItems != null && inventoryItems.size() > 0) {
                    inventoryAdapter.addAll(inventoryItems);
                    inventoryList.setAdapter(inventoryAdapter);
                    // The total comes from the first item's getTotalPrice, not from a sum over the
                    // list, so with three rows the label shows only row 0's total value.
                    inventory_price_count.setText("Inventory total price     :     "+getResources().getString(R.string.currenecy)+inventoryItems.get(0).getTotalPrice());
                } else {
                    inventory_price_count.setText("Inventory total price     :     "+ getString(R.string.currenecy)+"0");
                }
            }
        }

        @Override
        public void onFailure(Call<EndOfShowInventoryListObject> call, Throwable t) {
            NetworkLogUtility.logFailure(call, t);

            // Cancelled calls and unrecognised exceptions are only logged; the Snackbar appears
            // only for exceptions NetworkUtility treats as known.
            if (!call.isCanceled() && NetworkUtility.isKnownException(t)) {
                Snackbar.make(getActivity().findViewById(R.id.relative),
                        TrestleUtility.getFormattedText(getString(R.string.check_your_network_connection), typeface, 16), Snackbar.LENGTH_LONG).show();
            }
        }
    };

    /**
     * Mirrors the inventory callback for expenses, using expenseAdapter and expense_price_count.
     */
    private Callback<EndOfShowExpenseListObject> getExpense = new Callback<EndOfShowExpenseListObject>() {

        @Override
        public void onResponse(Call<EndOfShowExpenseListObject> call,
                               Response<EndOfShowExpenseListObject> response) {

            if (!response.isSuccessful() && response.code() == HttpURLConnection.HTTP_GATEWAY_TIMEOUT) {
                Snackbar.make(getActivity().findViewById(R.id.relative),
                        TrestleUtility.getFormattedText(getString(R.string.check_your_network_connection), typeface, 16), Snackbar.LENGTH_LONG).show();

            }
            if (response.isSuccessful() && response.body() != null) {
                expenseItems = response.body().getData();
                if (expenseItems!=null && expenseItems.size() > 0){
                    expenseAdapter.addAll(expenseItems);
                    expenseList.setAdapter(expenseAdapter);
                    // As with inventory, the total is read from the first item, here its
                    // getTotalExpenses value.
                    expense_price_count.setText("Expense total price     :     "+getResources().getString(R.string.currenecy)+expenseItems.get(0).getTotalExpenses());
                }
                else{
                    expense_price_count.setText("Expense total price     :     "+getResources().getString(R.string.currenecy)+"0");
                }
            }
        }

        @Override
        public void onFailure(Call<EndOfShowExpenseListObject> call, Throwable t) {
            NetworkLogUtility.logFailure(call, t);

            if (!call.isCanceled() && NetworkUtility.isKnownException(t)) {
                Snackbar.make(getActivity().findViewById(R.id.relative),
                        TrestleUtility.getFormattedText(getString(R.string.check_your_network_connection), typeface, 16), Snackbar.LENGTH_LONG).show();
            }
        }
    };

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Each RecyclerView gets its own LinearLayoutManager, because one layout manager cannot be
        // attached to two RecyclerViews.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        inventoryAdapter = new EndOfShowInventoryAdapter();
        inventoryList.setLayoutManager(layoutManager);
        inventoryList.setItemAnimator(new SlideInUpAnimator());


        // Created here rather than in onCreateView, so the response callbacks find both adapters
        // in place only after this method has run.
        expenseAdapter = new EndOfShowExpense(getActivity(), null);
        LinearLayoutManager expenseLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        expenseList.setLayoutManager(expenseLayoutManager);
        expenseList.setItemAnimator(new SlideInUpAnimator());
    }

    /**
     * Checks the current connection state once and shows a Snackbar only when it is down.
     */
    private void checkConnection() {

        boolean isConnected = ConnectivityReceiver.isConnected();
        showSnack(isConnected);
    }

    /**
     * Called through the application-wide listener registered in onResume; it shows the message on
     * disconnect and does nothing on reconnect.
     */
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        showSnack(isConnected);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Must be set before checkConnection, since showSnack formats this string.
        networkMessage = getString(R.string.message_internet);

        checkConnection();

        // register connection status listener
        NorraNoApplication.getInstance().setConnectivityListener(this);
    }

    /**
     * A connected state shows nothing, so a restored connection never produces its own message.
     */
    private void showSnack(boolean isConnected) {
        if (!isConnected) {
            Snackbar.make(getActivity().findViewById(R.id.relative),
                    TrestleUtility.getFormattedText(networkMessage, typeface, 16), Snackbar.LENGTH_LONG).show();
        }
    }
}
