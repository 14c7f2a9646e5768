/*
 * Shows one user's goals of a single type, short term or long term, in a list fetched from the
 * goals service, and lets the user tick a goal or open it for editing. The service client is built
 * in onCreate, the views are bound in onCreateView and the adapter is picked in onViewCreated, and
 * the response callbacks use what all three set up. Each fetch goes through ApiCall, and
 * getGoalResponse filters the server's full list down to goalsOfType before filling the adapter.
 * Ticking a row sends setGoalChecked for the goal at that position in goalsOfType, and a failed
 * tick redraws the rows with a snackbar. Every resume clears the list and fetches it again.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norrano.videos.R;
import com.norrano.videos.NorraNoApplication;
import com.norrano.videos.activities.UpdateGoalActivity;
import com.norrano.videos.adapters.BaseAdapter;
import com.norrano.videos.adapters.LongTermGoalAdapter;
import com.norrano.videos.adapters.ShortTermGoalAdapter;
import com.norrano.videos.models.AccessToken;
import com.norrano.videos.network.ConnectivityReceiver;
import com.norrano.videos.network.OnItemClickListenerCustom;
import com.norrano.videos.network.ServiceGenerator;
import com.norrano.videos.network.VMService;
import com.norrano.videos.network.interceptors.AuthorizedNetworkInterceptor;
import com.norrano.videos.network.models.response.CommonResponse;
import com.norrano.videos.network.models.response.GoalListObject;
import com.norrano.videos.prefs.NorraNoPrefs;
import com.norrano.videos.ui.LoadingImageView;
import com.norrano.videos.utilities.FontCache;
import com.norrano.videos.utilities.NetworkLogUtility;
import com.norrano.videos.utilities.NetworkUtility;
import com.norrano.videos.utilities.TrestleUtility;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as the adapter's item and reload listener, and as the connectivity listener that onResume
 * registers with the application.
 */
public class ShortTermFragment extends BaseFragment implements BaseAdapter.OnItemClickListener,
        BaseAdapter.OnReloadClickListener, ConnectivityReceiver.ConnectivityReceiverListener {
    View rootView;
    @BindView(R.id.rv)
    RecyclerView recyclerView;
    /**
     * Compared with the size of the whole server list, not the filtered one, to choose between
     * adding a footer and setting endReached.
     */
    int pageSize = 2;
    BaseAdapter<GoalListObject.DataBean> goalAdapter;
    int userId;
    @BindView(R.id.loading_iv)
    LoadingImageView loadingImageView;
    /**
     * Full goal list of every type from the last successful response.
     */
    List<GoalListObject.DataBean> goals;
    @BindView(R.id.error_ll)
    LinearLayout errorLinearLayout;
    @BindView(R.id.error_tv)
    TextView errorTextView;
    @BindView(R.id.empty_tv)
    TextView emptyTextView;
    @BindView(android.R.id.empty)
    View emptyView;
    LinearLayoutManager layoutManager;
    String noInternetMessage;
    Typeface typeface;
     /**
      * Goals of this fragment's type in server order; rebuilt by getGoalResponse and indexed by
      * adapter position when a row is ticked.
      */
     List<GoalListObject.DataBean> goalsOfType;
    /**
     * Built once in onCreate from the access token read at that moment, so every request from this
     * fragment goes through an interceptor made from that token.
     */
    private VMService VMService;

    boolean loading = false;
    boolean endReached = false;
    /**
     * Id of the goal most recently sent to setGoalChecked.
     */
    int goalId;
    /**
     * Leaves the arguments null, which goalType() reads as 0, so this gives the short-term list.
     */
    public static ShortTermFragment newInstance() {

        return new ShortTermFragment();
    }

    /** The list of one GoalType: 0 short term, 1 long term. */
    public static ShortTermFragment newInstance(int goalType) {
        ShortTermFragment fragment = new ShortTermFragment();
        Bundle args = new Bundle();
        args.putInt("GoalType", goalType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns 0 both when no arguments were set and when the bundle lacks GoalType, because
     * Bundle.getInt defaults to 0; newInstance(1) gives 1.
     */
    private int goalType() {
        return getArguments() == null ? 0 : getArguments().getInt("GoalType");
    }

    /**
     * Shows the no-internet snackbar only when isConnected is false; regaining the connection
     * shows nothing. The snackbar hangs on the activity's R.id.linear view and uses the typeface
     * loaded in onCreateView.
     */
    private void showSnack(boolean isConnected) {
        if (!isConnected) {
            Snackbar.make(getActivity().findViewById(R.id.linear), TrestleUtility.getFormattedText(noInternetMessage, typeface, 16), Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * Reads the current state from ConnectivityReceiver at once instead of waiting for a change to
     * be reported.
     */
    private void checkConnection() {
        boolean isConnected = ConnectivityReceiver.isConnected();
        showSnack(isConnected);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The token is read here, before any view exists, and is fixed for the life of this
        // fragment.
        AccessToken accessToken = NorraNoPrefs.getAccessToken(getActivity());
        VMService = ServiceGenerator.createService(VMService.class, VMService.BASE_URL, new AuthorizedNetworkInterceptor(accessToken));

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_short_term, container, false);
        ButterKnife.bind(this, rootView);
        noInternetMessage = getString(R.string.message_internet);
        // This user id is the one every later fetch uses, including the ones started from
        // onResume.
        userId = NorraNoPrefs.getAuthorizedUser(getActivity()).getUserId();
        // Hidden first and shown only when a request is really queued, so with no network the
        // screen shows the empty text and no spinner.
        loadingImageView.setVisibility(View.GONE);
        if (NetworkUtility.isNetworkAvailable(getContext())) {
            ApiCall();
            loadingImageView.setVisibility(View.VISIBLE);
        } else {
            emptyTextView.setText(getString(R.string.no_available_data));
            emptyView.setVisibility(View.VISIBLE);
        }
        // Loaded after ApiCall is queued; Retrofit delivers callbacks on the main thread, which is
        // busy running this method, so the typeface is set before any callback can use it.
        typeface = FontCache.getTypeface("Ubuntu-Medium.ttf", getContext());
        return rootView;
    }

    /**
     * Queues one fetch of all the user's goals; the call is added to the inherited calls list and
     * its result arrives in getGoalResponse.
     */
    public void ApiCall() {
        Call<GoalListObject> call = VMService.getGoalData(userId);
        calls.add(call);
        call.enqueue(getGoalResponse);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // GoalType 1 picks LongTermGoalAdapter and any other value ShortTermGoalAdapter; both get
        // the same tick listener.
        goalAdapter = goalType() == 1 ? new LongTermGoalAdapter(onItemClickListenerCustom) : new ShortTermGoalAdapter(onItemClickListenerCustom);
        goalAdapter.setOnReloadClickListener(this);
        goalAdapter.setOnItemClickListener(this);
        recyclerView.setItemAnimator(new SlideInUpAnimator());
        recyclerView.setAdapter(goalAdapter);

    }


    /**
     * Tick handler shared by both adapters.
     */
    private OnItemClickListenerCustom onItemClickListenerCustom = new OnItemClickListenerCustom() {
        @Override
        public void onChecked(Boolean isChecked, int position) {

            // position is used as an index into goalsOfType, so the adapter's rows must be in that
            // list's order; an empty list sends no request.
            if (goalsOfType.size() > 0) {
                goalId = goalsOfType.get(position).getGoalId();
                System.out.print(goalId);
                Call<CommonResponse> call = VMService.setGoalChecked(goalId);
                calls.add(call);
                call.enqueue(setGoalChecked);
            }
        }
    };

    private Callback<CommonResponse> setGoalChecked = new Callback<CommonResponse>() {
        @Override
        public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
            // A non-2xx status sends the row back through undoTick; a 2xx reply changes nothing on
            // screen.
            loadingImageView.setVisibility(View.GONE);
            loading = false;
            if (!response.isSuccessful()) {
                undoTick(R.string.something_wrong);
            } else {
                if (response.body().isSuccess()) {
                    System.out.print("set Check");
                }
            }
        }

        @Override
        public void onFailure(Call<CommonResponse> call, Throwable t) {
            NetworkLogUtility.logFailure(call, t);
            // Canceled calls end here as failures too; they are skipped so no snackbar appears for
            // a canceled request.
            if (!call.isCanceled()) {
                undoTick(R.string.check_your_network_connection);
            }
        }
    };

    /**
     * The goal was not marked done: its row shows it unchecked again, and the message says why.
     */
    private void undoTick(int message) {
        // Rebinds every row from the adapter's items, which the tick did not change.
        goalAdapter.notifyDataSetChanged();
        Snackbar.make(getActivity().findViewById(R.id.linear), TrestleUtility.getFormattedText(getString(message), typeface, 16), Snackbar.LENGTH_LONG).show();
    }

    private Callback<GoalListObject> getGoalResponse = new Callback<GoalListObject>() {
        @Override
        public void onResponse(Call<GoalListObject> call, Response<GoalListObject> response) {
            // Every reply first hides the spinner and any error or empty view left from an earlier
            // fetch.
            loadingImageView.setVisibility(View.GONE);
            loading = false;
            errorLinearLayout.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            if (!response.isSuccessful()) {
                // A 504 status gets the network message; any other error status gets the generic
                // one.
                if (response.code() == HttpURLConnection.HTTP_GATEWAY_TIMEOUT) {
                    errorTextView.setText("Can't load data.\nCheck your network connection.");
                } else {
                    errorTextView.setText(R.string.something_wrong);
                }
                errorLinearLayout.setVisibility(View.VISIBLE);
            } else {
                GoalListObject goalListObject = response.body();
                // Replaced on every successful reply, so ticks after a refresh index the new list.
                goalsOfType = new ArrayList<>();
                if (goalListObject != null) {
                    goals = goalListObject.getData();

                    if (goals != null && goals.size() > 0) {
                        int goalCount = goals.size();
                        // keep only the goals of this list's type
                        for (int i = 0; i <= goalCount - 1; i++) {
                            // For example, with server goals of types 0, 1, 0 and goalType() 0,
                            // goalsOfType ends up holding the first and third goals, and the
                            // long-term one is left out.
                            if (goals.get(i).getGoalType() == goalType()) {
                                goalsOfType.add(goals.get(i));
                                goalAdapter.clear();
                                goalAdapter.addAll(goalsOfType);
                                goalAdapter.notifyDataSetChanged();
                                recyclerView.setAdapter(goalAdapter);
                                if (goals.size() >= pageSize) {
                                    goalAdapter.addFooter();
                                } else {
                                    endReached = true;
                                }
                            }
                        }
                    }
                }
                // Reached for a null body, a null or empty data list, or a list with no goals of
                // this type; each case shows the no-data text.
                if (goalAdapter.isEmpty()) {
                    emptyTextView.setText(R.string.no_available_data);
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void onFailure(Call<GoalListObject> call, Throwable t) {
            // Logged for every failure, canceled or not.
            NetworkLogUtility.logFailure(call, t);
            loadingImageView.setVisibility(View.GONE);
            if (!call.isCanceled()) {
                loadingImageView.setVisibility(View.GONE);
                loading = false;
                // Only exceptions accepted by NetworkUtility.isKnownException show the error
                // panel; any other failure leaves the list area with just the spinner hidden.
                if (NetworkUtility.isKnownException(t)) {
                    errorTextView.setText("Can't load data.\nCheck your network connection.");
                    errorLinearLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    @Override
    public void onReloadClick() {

    }

    @Override
    public void onItemClick(int position, View v) {
        // Opening a goal needs a connection at click time; without one only the no-internet
        // snackbar appears.
        if (ConnectivityReceiver.isConnected()) {
            GoalListObject.DataBean data = goalAdapter.getItem(position);
            // A null item opens nothing.
            if (data != null) {
                Intent intent = new Intent(getActivity(), UpdateGoalActivity.class);
                Bundle args = new Bundle();
                // The whole goal goes to UpdateGoalActivity as a Parcelable under the key goal, so
                // DataBean must stay Parcelable.
                args.putParcelable("goal", data);
                intent.putExtras(args);
                getActivity().startActivity(intent);
                // The same enter animation is used for both the incoming and the outgoing screen.
                getActivity().overridePendingTransition(R.anim.enter, R.anim.enter);
            }
        } else {
            Snackbar.make(getActivity().findViewById(R.id.linear), TrestleUtility.getFormattedText(noInternetMessage, typeface, 16), Snackbar.LENGTH_LONG).show();
        }
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // Called on connectivity changes once onResume has registered this fragment; only a lost
        // connection shows anything.
        showSnack(isConnected);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume checks the connection, makes this fragment the application's connectivity
        // listener, then reloads the list, so the list is fetched again after returning from
        // UpdateGoalActivity.
        checkConnection();
        NorraNoApplication.getInstance().setConnectivityListener(this);
        // Clearing first leaves the list empty until the reply arrives; if the request fails, it
        // stays empty.
        goalAdapter.clear();
        ApiCall();
        loadingImageView.setVisibility(View.VISIBLE);
    }
}
