/*
 * Shows the expenses recorded for one show and lets the user add a new expense or delete an
 * existing one through the VMService API. The show comes from the "showList" argument and the user
 * from stored preferences, and their ids go with the requests. Each resume and each successful add
 * or delete reloads the list through dataCallApi, whose callback refills the adapter and the total
 * price line, so rows are never inserted or removed locally. Add and delete share the saveData
 * callback, which clears the form on success before reloading. Text watchers on the three inputs
 * show or hide inline errors as the user types, and validation repeats the same checks before a
 * save.
 */
package com.norrano.videos.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextThemeWrapper;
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
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.norrano.videos.R;
import com.norrano.videos.NorraNoApplication;
import com.norrano.videos.activities.MainActivity;
import com.norrano.videos.adapters.EndOfShowExpense;
import com.norrano.videos.models.AccessToken;
import com.norrano.videos.network.ConnectivityReceiver;
import com.norrano.videos.network.OnItemClickListenerCustom;
import com.norrano.videos.network.ServiceGenerator;
import com.norrano.videos.network.VMService;
import com.norrano.videos.network.interceptors.AuthorizedNetworkInterceptor;
import com.norrano.videos.network.models.response.CommonResponse;
import com.norrano.videos.network.models.response.EndOfShowExpenseListObject;
import com.norrano.videos.network.models.response.ShowListObject;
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

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 *This fragment is to add new expense.
 */
public class ExpenseFragment extends BaseFragment implements ConnectivityReceiver.ConnectivityReceiverListener {
    /**
     * Last list returned by getExpenseByShowId. onChecked turns an adapter position into an
     * expense id through it, so its order must match the adapter rows. It stays null until the
     * first successful list response.
     */
    List<EndOfShowExpenseListObject.DataBean> expenses;
    Typeface typeface;
    String internetMessage;
    EndOfShowExpense expenseAdapter;
    Unbinder unbinder;
    /**
     * Show passed in the "showList" argument; only its id is used here.
     */
    ShowListObject.DataBean show;
    @BindView(R.id.loading_iv)
    LoadingImageView loadingImageView;
    @BindView(R.id.cancel_action)
    ImageView cancel_action;
    @BindView(R.id.txt_toolbar)
    TextView txt_toolbar;
    @BindView(R.id.edt_expense_name)
    EditText edt_expense_name;
    @BindView(R.id.erroe_name)
    TextView erroe_name;
    @BindView(R.id.total_quantity)
    EditText total_quantity;
    @BindView(R.id.error_quantity)
    TextView error_quantity;
    @BindView(R.id.total_price)
    EditText total_price;
    @BindView(R.id.error_price)
    TextView error_price;
    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.price_view)
    TextView price_view;
    ArrayList<Double> prices = new ArrayList<Double>();
    private VMService VMService;
    int userId;
    /**
     * Stays 0 when the arguments carry no "showList" entry, and that 0 is then sent in list and
     * save requests.
     */
    int showId;
    /**
     * Sent unchanged as the type with every save; nothing here assigns it.
     */
    int typeId = 0;

    /**
     * Gives the fragment an empty Bundle, so getArguments is non-null but holds no show and showId
     * stays 0.
     */
    public static ExpenseFragment newInstance() {
        ExpenseFragment fragment = new ExpenseFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    //method to pass bundle to the fragment
    public static ExpenseFragment newInstance(Bundle bundle) {
        // onCreateView reads a ShowListObject.DataBean from this bundle under the "showList" key.
        ExpenseFragment fragment = new ExpenseFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The stored token is read once per fragment creation and baked into the interceptor;
        // every later request reuses this service.
        AccessToken accessToken = NorraNoPrefs.getAccessToken(getActivity());
        VMService = ServiceGenerator.createService(VMService.class,
                VMService.BASE_URL, new AuthorizedNetworkInterceptor(accessToken));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_expense, container, false);
        // Binding has to happen before any @BindView field below is touched.
        unbinder = ButterKnife.bind(this, view);
        internetMessage = getString(R.string.message_internet);
        userId = NorraNoPrefs.getAuthorizedUser(getActivity()).getUserId();
        loadingImageView.setVisibility(View.GONE);
        cancel_action.setBackground(getActivity().getResources().getDrawable(R.drawable.cancel));
        txt_toolbar.setText(R.string.add_expense);
        typeface = FontCache.getTypeface("Ubuntu-Medium.ttf", getContext());

        // Both checks are needed because newInstance() with no arguments supplies a bundle without
        // the key.
        if (getArguments() != null && (getArguments().get("showList") != null)) {
            show = (ShowListObject.DataBean) getArguments().get("showList");
            showId = show.getShowId();
        }
        return view;

    }

    /**
     * Runs once per resume; later changes arrive through onNetworkConnectionChanged after onResume
     * registers the fragment.
     */
    private void checkConnection() {
        //check if internet available or not
        boolean isConnected = ConnectivityReceiver.isConnected();
        showSnack(isConnected);

    }

    /**
     * showSnack method used to show No Internet Connection message in snack bar
     *
     * @param isConnected value if internet available or not
     */
    private void showSnack(boolean isConnected) {
        // Only the disconnected case shows anything; regaining the connection shows no message.
        if (!isConnected) {
            Snackbar snackbar = Snackbar
                    .make(getActivity().findViewById(R.id.relative), TrestleUtility.getFormattedText(internetMessage, typeface, 16), Snackbar.LENGTH_LONG);
            snackbar.show();
        }
    }

    //show or clear the name error as the text changes
    @OnTextChanged(value = R.id.edt_expense_name,
            callback = OnTextChanged.Callback.TEXT_CHANGED)
    protected void onName(CharSequence text) {
        // Runs on every keystroke, so deleting the last character shows the error at once and
        // typing one character hides it again.
        if (Utils.isEmpty(edt_expense_name.getText().toString())) {
            erroe_name.setTextColor(ContextCompat.getColor(getActivity(), R.color.red_600));
            erroe_name.setText(getResources().getString(R.string.empty_name));
            erroe_name.setVisibility(View.VISIBLE);

        } else {
            erroe_name.setText("");
            erroe_name.setVisibility(View.GONE);
        }
    }

    @OnTextChanged(value = R.id.total_quantity,
            callback = OnTextChanged.Callback.TEXT_CHANGED)
    protected void onQuantity(CharSequence text) {

        // Only emptiness is checked here; the number format is not.
        if (Utils.isEmpty(total_quantity.getText().toString())) {
            error_quantity.setTextColor(ContextCompat.getColor(getActivity(), R.color.red_600));
            error_quantity.setText(getResources().getString(R.string.empty_quantity));
            error_quantity.setVisibility(View.VISIBLE);

        } else {
            error_quantity.setText("");
            error_quantity.setVisibility(View.GONE);
        }
    }

    @OnTextChanged(value = R.id.total_price,
            callback = OnTextChanged.Callback.TEXT_CHANGED)
    protected void onPrice(CharSequence text) {
        // Emptiness is tested before the leading dot: "" gives the empty_price message, ".5" gives
        // price_count_point, and "0.5" clears the error.
        if (Utils.isEmpty(total_price.getText().toString())) {
            error_price.setTextColor(ContextCompat.getColor(getActivity(), R.color.red_600));
            error_price.setText(getResources().getString(R.string.empty_price));
            error_price.setVisibility(View.VISIBLE);

        } else {
            if (total_price.getText().toString().startsWith(".")) {
                error_price.setTextColor(ContextCompat.getColor(getActivity(), R.color.red_600));
                error_price.setText(getResources().getString(R.string.price_count_point));
                error_price.setVisibility(View.VISIBLE);

            } else {
                error_price.setText("");
                error_price.setVisibility(View.GONE);
            }

        }  }

    //close the screen
    @OnClick(R.id.cancel_action)
    void onCancel(View view) {
        // The transition is set right after finish so the slide-out animation applies to this
        // closing.
        getActivity().finish();
        getActivity().overridePendingTransition(R.anim.no_anim, R.anim.slide_out_up);
    }


    //click on done button to go home screen
    @OnClick(R.id.ticket_total_btn)
    void btnSubmit(View view) {
        // Opens MainActivity with SEND_SCREEN_ID 4 and then finishes this activity. Expenses were
        // already saved one by one through the add button, so nothing is sent here.
        Intent intent = new Intent(getActivity(), MainActivity.class);
        intent.putExtra("SEND_SCREEN_ID", 4);
        getActivity().startActivity(intent);
        getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
        getActivity().finish();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onViewCreated runs before onResume, so expenseAdapter exists by the time dataCallApi
        // first clears it.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recycle.setLayoutManager(linearLayoutManager);
        expenseAdapter = new EndOfShowExpense(getActivity(), onItemClickListenerCustom);
        recycle.setItemAnimator(new SlideInUpAnimator());
        recycle.setAdapter(expenseAdapter);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Checks connectivity, registers for later changes, then reloads the list; the reload
        // happens on every resume, not just the first.
        checkConnection();
        NorraNoApplication.getInstance().setConnectivityListener(this);
        dataCallApi();


    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        showSnack(isConnected);
    }


    //click listener
    private OnItemClickListenerCustom onItemClickListenerCustom = new OnItemClickListenerCustom() {
        @Override
        public void onChecked(Boolean isChecked, int clickPosition) {
            // The connectivity test comes first; offline, the dialog never opens and the snackbar
            // shows instead.
            if (ConnectivityReceiver.isConnected()) {
                // clickPosition indexes into expenses, the last fetched list, and the id is
                // captured before the dialog opens; for example, position 2 deletes the third
                // expense of that list.
                if (expenses.size() > 0) {
                    final int expensesId = expenses.get(clickPosition).getExpensesId();
                    final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(new ContextThemeWrapper(getActivity(), android.R.style.Theme_Dialog));
                    // Not cancelable, so the user must answer Yes or No.
                    alertDialogBuilder.setCancelable(false);
                    alertDialogBuilder.setTitle(getResources().getString(R.string.delete));
                    alertDialogBuilder.setPositiveButton("Yes",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    prices.clear();
                                    // The delete shares saveData with the add path, so success
                                    // also clears the form and reloads the list.
                                    Call<CommonResponse> deleteCall = VMService.deleteExpense(expensesId);
                                    calls.add(deleteCall);
                                    deleteCall.enqueue(saveData);
                                    // The loader shown here is hidden again in saveData on any
                                    // response or non-canceled failure.
                                    loadingImageView.setVisibility(View.VISIBLE);
                                }
                            });
                    alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    alertDialogBuilder.show();
                }
            } else {
                Snackbar snackbar = Snackbar
                        .make(getActivity().findViewById(R.id.relative), TrestleUtility.getFormattedText(internetMessage, typeface, 16), Snackbar.LENGTH_LONG);
                snackbar.show();
            }

        }
    };

    //this method is used to call add expense api
    @OnClick(R.id.add_btn)
    void addBtn(View view) {
        // Offline, only the snackbar shows and no request is built.
        if (ConnectivityReceiver.isConnected()) {
            if (edt_expense_name.getText().toString() != null) {
                if (total_quantity.getText().toString() != null) {
                    erroe_name.setVisibility(View.GONE);
                    // validation checks all three fields and shows every failing error at once; a
                    // request is built only when it returns true.
                    if (validation()) {
                        String quantity = total_quantity.getText().toString();
                        String name = edt_expense_name.getText().toString();
                        // Strips the currency string from the price text, so a price typed as that
                        // prefix followed by 12.50 is sent as 12.50.
                        String priceTokenized = total_price.getText().toString().replace(getResources().getString(R.string.currenecy), "");
                        prices.clear();
                        // Quantity text "3" becomes the int 3 and price text "12.50" becomes the
                        // double 12.5 before both go to saveShowExpense.
                        Call<CommonResponse> request = VMService.saveShowExpense(showId, typeId, name, Integer.parseInt(quantity), Double.valueOf(priceTokenized), userId);
                        // Like every request here, it is added to calls before it is enqueued.
                        calls.add(request);
                        request.enqueue(saveData);

                    }
                } else {
                    error_quantity.setTextColor(ContextCompat.getColor(getActivity(), R.color.red_600));
                    error_quantity.setText(getResources().getString(R.string.empty_quantity));
                    error_quantity.setVisibility(View.VISIBLE);
                }
            } else {
                erroe_name.setTextColor(ContextCompat.getColor(getActivity(), R.color.red_600));
                erroe_name.setText(getResources().getString(R.string.empty_name));
                erroe_name.setVisibility(View.VISIBLE);
            }
        } else {
            Snackbar snackbar = Snackbar
                    .make(getActivity().findViewById(R.id.relative), TrestleUtility.getFormattedText(internetMessage, typeface, 16), Snackbar.LENGTH_LONG);
            snackbar.show();

        }

    }

    //validations
    public boolean validation() {

        // There are no early returns, so an empty name and an empty quantity both get their error
        // messages in one pass.
        boolean valid = true;
        if (Utils.isEmpty(edt_expense_name.getText().toString())) {
            erroe_name.setTextColor(ContextCompat.getColor(getActivity(), R.color.red_600));
            erroe_name.setText(getResources().getString(R.string.empty_name));
            erroe_name.setVisibility(View.VISIBLE);
            valid = false;
        }
        if (Utils.isEmpty(total_quantity.getText().toString())) {
            error_quantity.setTextColor(ContextCompat.getColor(getActivity(), R.color.red_600));
            error_quantity.setText(getResources().getString(R.string.empty_quantity));
            error_quantity.setVisibility(View.VISIBLE);
            valid = false;
        }

        if (Utils.isEmpty(total_price.getText().toString())) {
            error_price.setTextColor(ContextCompat.getColor(getActivity(), R.color.red_600));
            error_price.setText(getResources().getString(R.string.empty_price));
            error_price.setVisibility(View.VISIBLE);
            valid = false;
        }
        // An empty price cannot start with ".", so this check and the empty check never both fire.
        if (total_price.getText().toString().startsWith(".")) {
            error_price.setTextColor(ContextCompat.getColor(getActivity(), R.color.red_600));
            error_price.setText(getResources().getString(R.string.price_count_point));
            error_price.setVisibility(View.VISIBLE);
            valid = false;
        }
        return valid;
    }


    //callback for add and delete expense api response
    private Callback<CommonResponse> saveData = new Callback<CommonResponse>() {
        @Override
        public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
            // The loader is hidden before any branch, so it disappears on every response,
            // successful or not.
            loadingImageView.setVisibility(View.GONE);
            // a 504 response is shown as a network problem
            if (!response.isSuccessful() && response.code() == HttpURLConnection.HTTP_GATEWAY_TIMEOUT) {
                Snackbar snackbar = Snackbar
                        .make(getActivity().findViewById(R.id.relative), TrestleUtility.getFormattedText(getString(R.string.check_your_network_connection), typeface, 16), Snackbar.LENGTH_LONG);
                snackbar.show();
            }
            if (response.isSuccessful() && response.body() != null) {
                Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                // Clearing the fields fires onName, onQuantity and onPrice, which show the
                // empty-field errors. The resets that follow hide them again, so they must stay
                // after the field resets.
                edt_expense_name.setText("");
                total_quantity.setText("");
                total_price.setText("");
                error_quantity.setText("");
                error_quantity.setVisibility(View.GONE);
                erroe_name.setText("");
                erroe_name.setVisibility(View.GONE);
                error_price.setVisibility(View.GONE);
                error_price.setText("");
                // The list and total are then fetched again from the server instead of being
                // updated locally.
                dataCallApi();
            }
        }

        @Override
        public void onFailure(Call<CommonResponse> call, Throwable t) {
            NetworkLogUtility.logFailure(call, t);
            // A canceled call is only logged; the loader and snackbar are left untouched.
            if (!call.isCanceled()) {
                loadingImageView.setVisibility(View.GONE);
// check for network exceptions
                if (NetworkUtility.isKnownException(t)) {
                    Snackbar snackbar = Snackbar
                            .make(getActivity().findViewById(R.id.relative), TrestleUtility.getFormattedText(getString(R.string.check_your_network_connection), typeface, 16), Snackbar.LENGTH_LONG);
                    snackbar.show();
                }
            }

        }
    };

    //call to get expense list
    public void dataCallApi() {
        // The old rows are cleared before the request, so if it fails the list stays empty.
        expenseAdapter.clear();
        loadingImageView.setVisibility(View.VISIBLE);
        Call<EndOfShowExpenseListObject> request = VMService.getExpenseByShowId(showId);
        calls.add(request);
        request.enqueue(getResponse);
    }

    //callback for expense list response
    private Callback<EndOfShowExpenseListObject> getResponse = new Callback<EndOfShowExpenseListObject>() {
        @Override
        public void onResponse(Call<EndOfShowExpenseListObject> call, Response<EndOfShowExpenseListObject> response) {
            loadingImageView.setVisibility(View.GONE);
            // a 504 response is shown as a network problem
            if (!response.isSuccessful() && response.code() == HttpURLConnection.HTTP_GATEWAY_TIMEOUT) {
                Snackbar snackbar = Snackbar
                        .make(getActivity().findViewById(R.id.relative), TrestleUtility.getFormattedText(getString(R.string.check_your_network_connection), typeface, 16), Snackbar.LENGTH_LONG);
                snackbar.show();
            }
            if (response.isSuccessful() && response.body() != null) {
                // expenses is replaced by the server list even when that list is empty or null.
                expenses = response.body().getData();
                if (expenses != null && expenses.size() > 0) {
                    expenseAdapter.addAll(expenses);
                    recycle.setAdapter(expenseAdapter);
                    // The total is read from the first item's getTotalExpenses, not summed over
                    // the rows; with a total of 150 the line ends in the currency string followed
                    // by 150.
                    price_view.setText("Total price     :     " + getResources().getString(R.string.currenecy) + expenses.get(0).getTotalExpenses());
                } else {
                    // A null or empty list shows a total of 0, and the adapter is already empty
                    // from dataCallApi.
                    price_view.setText("Total price     :     " + getResources().getString(R.string.currenecy) + "0");
                }

            }
        }

        @Override
        public void onFailure(Call<EndOfShowExpenseListObject> call, Throwable t) {
            NetworkLogUtility.logFailure(call, t);
            // As in saveData, a canceled call changes nothing on screen beyond the log entry.
            if (!call.isCanceled()) {
                loadingImageView.setVisibility(View.GONE);
// check for network exceptions
                if (NetworkUtility.isKnownException(t)) {
                    Snackbar snackbar = Snackbar
                            .make(getActivity().findViewById(R.id.relative), TrestleUtility.getFormattedText(getString(R.string.check_your_network_connection), typeface, 16), Snackbar.LENGTH_LONG);
                    snackbar.show();
                }
            }
        }
    };
}
