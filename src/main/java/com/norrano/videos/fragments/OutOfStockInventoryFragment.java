/*
 * Shows a user's inventory list in a RecyclerView, fetched from the server each time the fragment
 * resumes, with loading, empty and network-error states, and opens AddInventoryActivity for a
 * tapped row. onCreate builds an authorized VMService from the stored access token, and
 * onCreateView binds the views and reads the user id and font. onViewCreated creates the adapter,
 * and onResume clears it and enqueues getInventory(userId, true), whose callback fills it.
 * Connectivity changes arrive through the application-wide listener registered in onResume, and a
 * snackbar appears only when the connection is lost.
 */
package com.norrano.videos.fragments;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.norrano.videos.R;
import com.norrano.videos.NorraNoApplication;
import com.norrano.videos.activities.AddInventoryActivity;
import com.norrano.videos.adapters.BaseAdapter;
import com.norrano.videos.adapters.InventoryListAdapter;
import com.norrano.videos.models.AccessToken;
import com.norrano.videos.network.ConnectivityReceiver;
import com.norrano.videos.network.ServiceGenerator;
import com.norrano.videos.network.VMService;
import com.norrano.videos.network.interceptors.AuthorizedNetworkInterceptor;
import com.norrano.videos.network.models.InventoryObject;
import com.norrano.videos.prefs.NorraNoPrefs;
import com.norrano.videos.ui.LoadingImageView;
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

public class OutOfStockInventoryFragment extends BaseFragment
        implements BaseAdapter.OnItemClickListener, BaseAdapter.OnReloadClickListener,
        ConnectivityReceiver.ConnectivityReceiverListener {
    @BindView(R.id.floting_btn)
    FloatingActionButton addInventoryFloatingButton;
    @BindView(R.id.empty_tv)
    TextView emptyTextView;
    @BindView(android.R.id.empty)
    View emptyView;
    @BindView(R.id.loading_iv)
    LoadingImageView loadingImageView;
    @BindView(R.id.rv)
    RecyclerView recyclerView;
    /**
     * Typeface for snackbar text, loaded from FontCache in onCreateView and null before then.
     */
    private Typeface font;
    LinearLayoutManager layoutManager;
    InventoryListAdapter inventoryAdapter;
    /**
     * Read from the authorized user in onCreateView and sent with each inventory request in
     * onResume.
     */
    int userId;
    private Unbinder unbinder;
    /**
     * Built once in onCreate with an AuthorizedNetworkInterceptor; the field shares its type's
     * name, so VMService.class there names the type.
     */
    private VMService VMService;
    /**
     * Snackbar text, loaded from R.string.message_internet in onCreateView.
     */
    String internetMessage;

    /**
     * Shows the offline snackbar if the receiver reports no connection right now; when online it
     * does nothing.
     */
    private void checkConnection() {
        boolean isConnected = ConnectivityReceiver.isConnected();
        showSnack(isConnected);
    }


    /**
     * Callback for the inventory request. It first hides the loading image and resets the empty
     * view, so each response starts from a known state before deciding what to show.
     */
    private Callback<InventoryObject> getInventoryList = new Callback<InventoryObject>() {
        @Override
        public void onResponse(Call<InventoryObject> call, Response<InventoryObject> response) {
            loadingImageView.setVisibility(View.GONE);
            emptyTextView.setText("");
            emptyView.setVisibility(View.GONE);
            // An unsuccessful response shows the network message only for HTTP 504; for any other
            // error code the empty view stays hidden and the list is left unchanged.
            if (!response.isSuccessful()) {
                if (response.code() == HttpURLConnection.HTTP_GATEWAY_TIMEOUT) {
                    emptyTextView.setText("Can't load data.\nCheck your network connection.");
                    emptyView.setVisibility(View.VISIBLE);
                }
            } else {
                InventoryObject inventoryObject = response.body();
                if (inventoryObject != null) {
                    List<InventoryObject.DataBean> data = inventoryObject.getData();
                    if (data != null) {
                        // Rows are appended to the adapter that onResume cleared, and the adapter
                        // is then set again on the RecyclerView.
                        if (data.size() > 0) {
                            inventoryAdapter.addAll(data);
                            recyclerView.setAdapter(inventoryAdapter);
                        }
                    }
                }
                // Reached on every successful response, including a null body or a null data list;
                // for example, a body with zero items leaves the adapter empty and shows the
                // no_available_data text.
                if (inventoryAdapter.isEmpty()) {
                    emptyTextView.setText(getString(R.string.no_available_data));
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void onFailure(Call<InventoryObject> call, Throwable t) {
            NetworkLogUtility.logFailure(call, t);
            // A canceled call leaves the views untouched; only a failure that was not canceled
            // hides the loading image.
            if (call.isCanceled()) {
                // Ignore.
            } else {
                loadingImageView.setVisibility(View.GONE);
                // Only exceptions that NetworkUtility recognizes show the network message; any
                // other throwable leaves the loading image hidden and the empty view as it was.
                if (NetworkUtility.isKnownException(t)) {
                    emptyTextView.setText("Can't load data.\nCheck your network connection.");
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    /**
     * Creates the fragment with an empty arguments bundle.
     */
    public static OutOfStockInventoryFragment newInstance() {
        OutOfStockInventoryFragment outOfStockInventoryFragment = new OutOfStockInventoryFragment();
        Bundle args = new Bundle();
        outOfStockInventoryFragment.setArguments(args);
        return outOfStockInventoryFragment;
    }

    /**
     * Uses the caller's bundle as the fragment's arguments.
     */
    public static OutOfStockInventoryFragment newInstance(Bundle args) {
        OutOfStockInventoryFragment outOfStockInventoryFragment = new OutOfStockInventoryFragment();
        outOfStockInventoryFragment.setArguments(args);
        return outOfStockInventoryFragment;
    }

    /**
     * Anchors the snackbar on the activity's R.id.linear view, so the host layout must contain
     * that id; nothing happens when connected.
     */
    private void showSnack(boolean isConnected) {
        if (!isConnected) {

            Snackbar.make(getActivity().findViewById(R.id.linear), TrestleUtility.getFormattedText(internetMessage, font, 16), Snackbar.LENGTH_LONG).show();

        }
    }

    /**
     * Opens AddInventoryActivity without the inventory and isFromUpdate extras that onItemClick
     * passes.
     */
    @OnClick(R.id.floting_btn)
    void addFloting(View view) {
        getActivity().startActivity(new Intent(getActivity(), AddInventoryActivity.class));
        getActivity().overridePendingTransition(R.anim.no_anim, R.anim.slide_out_up);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The service is built once per fragment instance, using the token stored at creation
        // time.
        final AccessToken accessToken = NorraNoPrefs.getAccessToken(getActivity());
        VMService = ServiceGenerator.createService(
                VMService.class, VMService.BASE_URL,
                new AuthorizedNetworkInterceptor(accessToken));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_inventory, container, false);
        // Binding must come before the view access below; unbinder is kept so onDestroyView can
        // release these bindings.
        unbinder = ButterKnife.bind(this, view);
        internetMessage = getString(R.string.message_internet);
        userId = NorraNoPrefs.getAuthorizedUser(getActivity()).getUserId();
        // The add button is hidden here, so addFloting runs only if something makes the button
        // visible again.
        addInventoryFloatingButton.setVisibility(View.GONE);
        loadingImageView.setVisibility(View.GONE);
        font = FontCache.getTypeface("Ubuntu-Medium.ttf", getContext());
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view bindings made in onCreateView.
        unbinder.unbind();
    }

    @Override
    public void onItemClick(int position, View v) {
        // While offline, a tap only shows the snackbar and no screen opens.
        boolean isConnected = ConnectivityReceiver.isConnected();
        if (isConnected) {
            InventoryObject.DataBean dataBean = inventoryAdapter.getItem(position);
            if (dataBean != null) {
                Intent intent = new Intent(getActivity(), AddInventoryActivity.class);
                Bundle bundle = new Bundle();
                // The row travels under the key inventory, with isFromUpdate set to true, as
                // intent extras for AddInventoryActivity.
                bundle.putParcelable("inventory", dataBean);
                bundle.putBoolean("isFromUpdate", true);
                intent.putExtras(bundle);
                getActivity().startActivity(intent);
                getActivity().overridePendingTransition(R.anim.enter, R.anim.enter);
            }
        } else {
            Snackbar.make(getActivity().findViewById(R.id.linear), TrestleUtility.getFormattedText(internetMessage, font, 16), Snackbar.LENGTH_LONG).show();

        }

    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        showSnack(isConnected);
    }

    @Override
    public void onReloadClick() {

    }

    @Override
    public void onResume() {
        super.onResume();
        checkConnection();
        // Registers this fragment as the application's connectivity listener on every resume, so
        // onNetworkConnectionChanged reaches this instance.
        NorraNoApplication.getInstance().setConnectivityListener(this);
        // Clearing before the request means that returning to the screen refetches the whole list
        // rather than appending it to the rows from the last visit.
        inventoryAdapter.clear();
        Call<InventoryObject> getInventory = VMService.getInventory(userId, true);
        // The call is added to the inherited calls collection before it is enqueued.
        calls.add(getInventory);
        getInventory.enqueue(getInventoryList);
    }

    /**
     * Runs after onCreateView, so the bound RecyclerView already exists; the adapter must be
     * created here before onResume clears it.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // RecyclerView
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // Inventory Adapter
        inventoryAdapter = new InventoryListAdapter(getActivity());
        inventoryAdapter.setOnReloadClickListener(this);
        inventoryAdapter.setOnItemClickListener(this);
        recyclerView.setItemAnimator(new SlideInUpAnimator());
        // The adapter is attached empty, and the onResume request's callback fills it.
        recyclerView.setAdapter(inventoryAdapter);
    }
}
