/*
 * Lets the user record a show's attendance, tickets sold and ticket price, shows the running
 * total, and submits the figures to the server. onCreateView binds the views and requests the
 * user's show list, which is used only to find the selected show's venue capacity. onResume reads
 * the selected show from the arguments and fetches its saved figures, which fill the three fields
 * and the total. Text-change handlers validate input as it is typed, while focus flags let the
 * price and ticket handlers ignore text that the code sets itself. onNext re-validates everything,
 * posts the figures and, on success, opens the inventory screen for the same show.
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
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.norrano.videos.R;
import com.norrano.videos.NorraNoApplication;
import com.norrano.videos.activities.EndOFShowInventoryActivity;
import com.norrano.videos.activities.MainActivity;
import com.norrano.videos.network.ConnectivityReceiver;
import com.norrano.videos.network.ServiceGenerator;
import com.norrano.videos.network.VMService;
import com.norrano.videos.network.models.response.CommonResponse;
import com.norrano.videos.network.models.response.ShowListObject;
import com.norrano.videos.network.models.response.ShowOffListObject;
import com.norrano.videos.prefs.NorraNoPrefs;
import com.norrano.videos.ui.LoadingImageView;
import com.norrano.videos.utilities.FontCache;
import com.norrano.videos.utilities.NetworkLogUtility;
import com.norrano.videos.utilities.NetworkUtility;
import com.norrano.videos.utilities.TrestleUtility;
import com.norrano.videos.utilities.Utils;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registered as the application's connectivity listener in onResume, so onNetworkConnectionChanged
 * can warn when the connection drops.
 */
public class EndOfShowDetailFragment extends BaseFragment implements ConnectivityReceiver.ConnectivityReceiverListener {

    @BindView(R.id.txt_toolbar)
    TextView txt_toolbar;

    @BindView(R.id.edt_attend_count)
    EditText edt_attend_count;

    @BindView(R.id.cancel_action)
    ImageView cancel_action;

    @BindView(R.id.error_attend)
    TextView error_attend;

    @BindView(R.id.error_price)
    TextView error_price;

    @BindView(R.id.error_ticket)
    TextView error_ticket;

    @BindView(R.id.edt_ticket)
    EditText edt_ticket;

    @BindView(R.id.edt_price)
    EditText edt_price;

    @BindView(R.id.loading_iv)
    LoadingImageView loadingImageView;

    View rootView;
    Typeface typeface;

    @BindView(R.id.total_price)
    TextView total_price;
    List<ShowOffListObject> showOffItems;
    List<ShowOffListObject> showOffCache;
    /**
     * Last accepted price text, set either from the server figures or by onPrice; multiplication()
     * uses it and onNext submits it.
     */
    String price;
    ShowListObject.DataBean selectedShow;
    /**
     * ticketCount is the last accepted ticket count and feeds multiplication(); attendCount is
     * reused as a temporary holder by onTicket, count and validation.
     */
    String ticketCount, attendCount, totalPriceText;
    /**
     * True while the price or ticket field has focus, which tells onPrice and onTicket that the
     * change came from the user rather than from setText.
     */
    boolean ticketFocused, amountFocused;
    Double totalPrice;
    private VMService vmService;
    /**
     * userId comes from the stored authorized user in onCreateView; showId comes from the selected
     * show in onResume.
     */
    int userId, showId;
    ShowListObject showListResponse;
    String networkMessage, attendCountInput, ticketCountInput, attendCountText;
    List<ShowListObject.DataBean> showDataBeans;
    /**
     * Stays 0 until the show-list response contains an entry whose id matches showId.
     */
    int venueCapacity;

    /**
     * Fills the form with the figures already saved for the show. ticketCount and price are
     * assigned here directly because the setText calls run while the fields are unfocused, so
     * onPrice and onTicket do not store them. Example: tickets_sold 120 and tickets_price 15.5
     * give a total of 1860.0.
     */
    private Callback<ShowOffListObject> getResponse = new Callback<ShowOffListObject>() {

        @Override
        public void onResponse(Call<ShowOffListObject> call, Response<ShowOffListObject> response) {
            // The loader is hidden on every response, successful or not.
            loadingImageView.setVisibility(View.GONE);
            if (!response.isSuccessful()) {
                // Among unsuccessful responses, only a gateway timeout produces a message; any
                // other failure code returns without any feedback.
                if (response.code() == HttpURLConnection.HTTP_GATEWAY_TIMEOUT) {
                    Snackbar.make(getActivity().findViewById(R.id.relative),
                            TrestleUtility.getFormattedText(getString(R.string
                                    .check_your_network_connection), typeface, 16), Snackbar
                            .LENGTH_LONG).show();
                }
                return;
            }

            if (response.body() != null) {
                edt_attend_count.setText(String.valueOf(response.body().getAttendies()));
                edt_ticket.setText(String.valueOf(response.body().getTickets_sold()));
                edt_price.setText(String.valueOf(response.body().getTickets_price()));

                ticketCount = String.valueOf(response.body().getTickets_sold());
                price = String.valueOf(response.body().getTickets_price());
                multiplication();

            }
        }

        @Override
        public void onFailure(Call<ShowOffListObject> call, Throwable t) {
            NetworkLogUtility.logFailure(call, t);
            loadingImageView.setVisibility(View.GONE);
            // Cancelled calls end silently; otherwise only failures that NetworkUtility recognises
            // show the network message.
            if (!call.isCanceled()) {
                if (NetworkUtility.isKnownException(t)) {
                    Snackbar.make(getActivity().findViewById(R.id.relative), TrestleUtility.getFormattedText(getString(R.string
                            .check_your_network_connection), typeface, 16), Snackbar.LENGTH_LONG).show();
                }
            }
        }
    };


    private void checkConnection() {
        boolean isConnected = ConnectivityReceiver.isConnected();
        showSnack(isConnected);
    }

    /**
     * Runs only when both strings are non-null and non-empty. The product of the two parsed
     * doubles is appended to the currency prefix, so "3" and "2.5" show 7.5 and "3" and "2" show
     * 6.0.
     */
    private void multiplication() {
        if (ticketCount != null && price != null && !Utils.isEmpty(ticketCount) && !Utils.isEmpty(price)) {
            totalPrice = Double.valueOf(ticketCount) * Double.valueOf(price);
            total_price.setText(getResources().getString(R.string.currenecy) + totalPrice);
        }
    }

    /**
     * Passes an empty bundle, so onResume finds no "showList" entry and loads no saved figures.
     */
    public static EndOfShowDetailFragment newInstance() {
        EndOfShowDetailFragment fragment = new EndOfShowDetailFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The bundle should hold the selected show under "showList", which onResume reads.
     */
    public static EndOfShowDetailFragment newInstance(Bundle bundle) {
        EndOfShowDetailFragment fragment = new EndOfShowDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Reads networkMessage, which onResume sets before the first call.
     */
    private void showSnack(boolean isConnected) {
        if (!isConnected) {
            Snackbar.make(getActivity().findViewById(R.id.relative), TrestleUtility.getFormattedText(networkMessage, typeface, 16), Snackbar.LENGTH_LONG).show();
        }
    }

    @OnFocusChange(R.id.edt_price)
    void amountFocus(View v, boolean hasFocus) {
        if (!hasFocus) {
            amountFocused = false;
        } else {
            amountFocused = true;

        }
    }

    @OnFocusChange(R.id.edt_ticket)
    void ticketFocus(View v, boolean hasFocus) {
        if (!hasFocus) {
            ticketFocused = false;
        } else {
            ticketFocused = true;
        }
    }

    /**
     * Returns to MainActivity with screen id 4 and finishes the hosting activity, so this screen
     * is removed from the back stack.
     */
    @OnClick(R.id.cancel_action)
    void onCancel(View v) {
        Intent toMain = new Intent(getActivity(), MainActivity.class);
        toMain.putExtra("SEND_SCREEN_ID", 4);
        getActivity().startActivity(toMain);
        getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
        getActivity().finish();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The views must be bound before any of the view fields below are used.
        rootView = inflater.inflate(R.layout.fragment_end_of_show_detail, container, false);

        vmService = ServiceGenerator.createService(VMService.class,
                VMService.BASE_URL);
        ButterKnife.bind(this, rootView);
        userId = NorraNoPrefs.getAuthorizedUser(getActivity()).getUserId();

        // The show list is requested only to obtain the venue capacity used by count() and
        // validation(). The call is kept in the inherited calls list.
        Call<ShowListObject> call = vmService.getShowData(userId);
        calls.add(call);
        call.enqueue(getShowDataList);

        // The later setVisibility(VISIBLE) wins, so the loader stays visible until a callback
        // hides it.
        loadingImageView.setVisibility(View.GONE);
        showOffItems = new ArrayList<>();
        showOffCache = new ArrayList<>();
        loadingImageView.setVisibility(View.VISIBLE);
        showDataBeans = new ArrayList<>();
        // Typeface used for every snackbar message on this screen.
        typeface = FontCache.getTypeface("Ubuntu-Medium.ttf", getContext());
        cancel_action.setBackground(getActivity().getResources().getDrawable(R.drawable.cancel));
        txt_toolbar.setText(R.string.add_detail);
        return rootView;
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        showSnack(isConnected);
    }

    /**
     * Submits only when there is a connection and validation() passes; a missing connection shows
     * the network message instead.
     */
    @OnClick(R.id.ticket_total_btn)
    void onNext(View v) {


        if (ConnectivityReceiver.isConnected()) {


            if (validation()) {
                attendCountInput = edt_attend_count.getText().toString();
                ticketCountInput = edt_ticket.getText().toString();
                // The total is read back without its currency prefix, but this value is not part
                // of the request.
                totalPriceText = total_price.getText().toString().replace(getResources().getString(R.string.currenecy), "");
                // The price sent is the last value that onPrice accepted or that the server
                // supplied, not a fresh read of edt_price.
                Call<CommonResponse> call = vmService.showTicketData(showId, Integer.parseInt(attendCountInput), Integer.parseInt(ticketCountInput), Double.valueOf(price), userId);

                calls.add(call);
                call.enqueue(setShowTicketResponse);

                loadingImageView.setVisibility(View.VISIBLE);

            }
        } else {
            Snackbar.make(getActivity().findViewById(R.id.relative), TrestleUtility.getFormattedText(networkMessage, typeface, 16), Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * Looks up the venue capacity of the selected show. Unsuccessful responses change nothing, so
     * venueCapacity keeps its previous value.
     */
    private Callback<ShowListObject> getShowDataList = new Callback<ShowListObject>() {

        @Override
        public void onResponse(Call<ShowListObject> call, Response<ShowListObject> response) {
            loadingImageView.setVisibility(View.GONE);
            if (!response.isSuccessful()) {
                if (response.code() == HttpURLConnection.HTTP_GATEWAY_TIMEOUT) {
                }
            } else {

                showListResponse = response.body();
                // The old list is cleared before the field is replaced with the response's own
                // list, which may be null; the null check below covers that case.
                showDataBeans.clear();
                if (showListResponse != null) {
                    showDataBeans = showListResponse.getData();

                    if (showDataBeans != null && showDataBeans.size() > 0) {
                        int size = showDataBeans.size();

                        // Take the venue capacity of the selected show
                        for (int i = 0; i <= size - 1; i++) {
                            if (showDataBeans.get(i).getShowId() == showId) {
                                venueCapacity = showDataBeans.get(i).getVenueCapacity();

                            }
                        }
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
     * Ignored while the field is unfocused, so server-filled text is not re-stored. A leading dot
     * is rejected without updating price: ".5" shows the error, while "0.5" is stored and the
     * total is recomputed.
     */
    @OnTextChanged(R.id.edt_price)
    protected void onPrice(CharSequence text) {
        if (!amountFocused) {
            return;
        } else {

            if (!edt_price.getText().toString().startsWith(".")) {
                error_price.setText("");
                error_price.setVisibility(View.GONE);
                price = edt_price.getText().toString();
                multiplication();
            } else {
                error_price.setTextColor(ContextCompat.getColor(getActivity(), R.color.red_600));
                error_price.setText(R.string.price_count_point);
                error_price.setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Must be set before checkConnection(), because showSnack displays this message.
        networkMessage = getString(R.string.message_internet);
        checkConnection();
        NorraNoApplication.getInstance().setConnectivityListener(this);
        Bundle args = getArguments();
        // Runs on every resume, so returning to the screen fetches the saved figures again and
        // overwrites the fields.
        if (args != null && (args.get("showList") != null)) {
            selectedShow = (ShowListObject.DataBean) args.get("showList");
            showId = selectedShow.getShowId();
            Call<ShowOffListObject> call = vmService.getShowOff(showId);
            calls.add(call);
            call.enqueue(getResponse);

        }

    }


    /**
     * The empty check runs even for text set by code. The comparison with attendance runs only
     * while the field is focused. With attendance 100, entering 120 shows the invalid-ticket error
     * and keeps the old ticketCount, while 80 is stored and recomputes the total. An empty
     * attendance field marks the attendance label instead.
     */
    @OnTextChanged(R.id.edt_ticket)
    protected void onTicket(CharSequence text) {
        if (Utils.isEmpty(edt_ticket.getText().toString())) {
            error_ticket.setTextColor(ContextCompat.getColor(getActivity(), R.color.red_600));
            error_ticket.setText(R.string.tickets_not_null);
            error_ticket.setVisibility(View.VISIBLE);
        } else {
            if (ticketFocused) {
                attendCount = edt_ticket.getText().toString();


                int ticketInt = Integer.parseInt(attendCount);
                attendCountText = edt_attend_count.getText().toString();
                if (!Utils.isEmpty(attendCountText)) {
                    if (ticketInt > Integer.parseInt(attendCountText)) {
                        error_ticket.setTextColor(ContextCompat.getColor(getActivity(), R.color.red_600));
                        error_ticket.setText(R.string.invalide_ticket);
                        error_ticket.setVisibility(View.VISIBLE);

                    } else {
                        ticketCount = edt_ticket.getText().toString();
                        multiplication();
                        error_ticket.setText("");
                        error_ticket.setVisibility(View.GONE);

                    }

                }

                else {
                    error_attend.setTextColor(ContextCompat.getColor(getActivity(), R.color.red_600));
                    error_attend.setText(R.string.attend_null);
                    error_attend.setVisibility(View.VISIBLE);

                }


            }

        }
    }

    /**
     * Not gated by focus, so server-filled attendance is checked too. With a capacity of 500,
     * entering 600 shows the error. Changing attendance does not re-check the ticket count against
     * it.
     */
    @OnTextChanged(R.id.edt_attend_count)
    protected void count(CharSequence text) {
        if (Utils.isEmpty(edt_attend_count
                .getText().toString())) {
            error_attend.setTextColor(ContextCompat.getColor(getActivity(), R.color.red_600));
            error_attend.setText(R.string.attend_null);
            error_attend.setVisibility(View.VISIBLE);
        } else {
            attendCount = edt_attend_count.getText().toString();
            if (Integer.parseInt(attendCount) > (venueCapacity)) {
                error_attend.setTextColor(ContextCompat.getColor(getActivity(), R.color.red_600));
                error_attend.setText(R.string.attend_count_invalide);
                error_attend.setVisibility(View.VISIBLE);
            } else {
                error_attend.setText("");
                error_attend.setVisibility(View.GONE);
            }

        }
    }


    /**
     * Every check runs without stopping early, so all failing labels are shown together; the
     * result is false if any check fails.
     */
    public boolean validation() {

        boolean valid = true;
        if (Utils.isEmpty(edt_ticket.getText().toString())) {
            error_ticket.setTextColor(ContextCompat.getColor(getActivity(), R.color.red_600));
            error_ticket.setText(R.string.tickets_not_null);
            error_ticket.setVisibility(View.VISIBLE);
            valid = false;
        }


        if (Utils.isEmpty(edt_attend_count
                .getText().toString())) {
            error_attend.setTextColor(ContextCompat.getColor(getActivity(), R.color.red_600));
            error_attend.setText(R.string.attend_null);
            error_attend.setVisibility(View.VISIBLE);
            valid = false;
        }


        if (Utils.isEmpty(edt_price.getText().toString())) {
            error_price.setTextColor(ContextCompat.getColor(getActivity(), R.color.red_600));
            error_price.setText(R.string.price_null);
            error_price.setVisibility(View.VISIBLE);
            valid = false;
        }

        // Checked separately from emptiness, so ".5" fails here even though the field is not
        // empty.
        if (edt_price.getText().toString().startsWith(".")) {
            error_price.setTextColor(ContextCompat.getColor(getActivity(), R.color.red_600));
            error_price.setText(R.string.price_count_point);
            error_price.setVisibility(View.VISIBLE);
            valid = false;
        }
        if (!Utils.isEmpty(edt_attend_count
                .getText().toString())) {
            attendCount = edt_attend_count.getText().toString();
            if (Integer.parseInt(attendCount) > (venueCapacity)) {
                error_attend.setTextColor(ContextCompat.getColor(getActivity(), R.color.red_600));
                error_attend.setText(R.string.attend_count_invalide);
                error_attend.setVisibility(View.VISIBLE);
                valid = false;
            }
        }

        // Repeats the ticket-versus-attendance rule from onTicket, because onTicket skips that
        // rule for text that was not typed into a focused field.
        if (!Utils.isEmpty(edt_ticket.getText().toString())) {
            int ticketInt = Integer.parseInt(edt_ticket.getText().toString());
            attendCountText = edt_attend_count.getText().toString();
            if (!Utils.isEmpty(attendCountText)) {
                if (ticketInt > Integer.parseInt(attendCountText)) {
                    error_ticket.setTextColor(ContextCompat.getColor(getActivity(), R.color.red_600));
                    error_ticket.setText(R.string.invalide_ticket);
                    error_ticket.setVisibility(View.VISIBLE);
                    valid = false;
                }


            }
        } else {
            error_attend.setTextColor(ContextCompat.getColor(getActivity(), R.color.red_600));
            error_attend.setText(R.string.attend_null);
            error_attend.setVisibility(View.VISIBLE);
            valid = false;

        }

        return valid;
    }


    /**
     * On success, shows the server's message and opens the inventory screen without finishing this
     * one. A gateway timeout is silent, and other failure codes show a generic error.
     */
    private Callback<CommonResponse> setShowTicketResponse = new Callback<CommonResponse>() {

        @Override
        public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
            loadingImageView.setVisibility(View.GONE);
            if (!response.isSuccessful() && response.code() == HttpURLConnection.HTTP_GATEWAY_TIMEOUT) {
            } else if (response.isSuccessful()) {
                Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                Intent toNext = new Intent(getActivity(), EndOFShowInventoryActivity.class);

                Bundle bundle = new Bundle();
                // Uses the same "showList" key that onResume reads, passing the show along to the
                // next screen.
                bundle.putParcelable("showList", selectedShow);
                toNext.putExtras(bundle);

                getActivity().startActivity(toNext);
                getActivity().overridePendingTransition(R.anim.enter, R.anim.enter);


            } else {
                Snackbar.make(getActivity().findViewById(R.id.relative), TrestleUtility.getFormattedText(getString(R.string
                        .something_wrong), typeface, 16), Snackbar.LENGTH_LONG).show();

            }
        }

        @Override
        public void onFailure(Call<CommonResponse> call, Throwable t) {
            loadingImageView.setVisibility(View.GONE);
            NetworkLogUtility.logFailure(call, t);
            Snackbar.make(getActivity().findViewById(R.id.relative), TrestleUtility.getFormattedText(getString(R.string
                    .check_your_network_connection), typeface, 16), Snackbar.LENGTH_LONG).show();

        }
    };

}
