/*
 * Edits one inventory record through a form of name, quantity, price and an optional picture, and
 * sends it to the server with the VMService built in onCreate. A null inventory argument means
 * adding, and it decides the titles, the prefilled fields and whether delete shows.
 * onActivityResult copies a picked picture into a cache file. When that file is present, add sends
 * a multipart request, and otherwise a plain one that keeps the existing image path. Saving and
 * deleting both end in the saved callback, which finishes the activity on success.
 */
package com.norrano.videos.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.norrano.videos.NorraNoApplication;
import com.norrano.videos.R;
import com.norrano.videos.network.ConnectivityReceiver;
import com.norrano.videos.network.ServiceGenerator;
import com.norrano.videos.network.VMService;
import com.norrano.videos.network.interceptors.AuthorizedNetworkInterceptor;
import com.norrano.videos.network.models.InventoryObject;
import com.norrano.videos.network.models.response.CommonResponse;
import com.norrano.videos.prefs.NorraNoPrefs;
import com.norrano.videos.ui.LoadingImageView;
import com.norrano.videos.utilities.NetworkLogUtility;
import com.norrano.videos.utilities.Utils;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Adds an inventory item or, given the "inventory" extra of a tapped row, edits or deletes it. A
 * picture picked from the system's picker goes with the item as a multipart part.
 */
public class AddInventoryFragment extends BaseFragment {

    /**
     * Request code checked in onActivityResult so that results meant for other requests are
     * ignored.
     */
    private static final int PICK_IMAGE = 1;

    @BindView(R.id.edt_name)
    EditText edt_name;
    @BindView(R.id.error_name)
    TextView error_name;
    @BindView(R.id.btn_imagepick)
    Button btn_imagepick;
    @BindView(R.id.image_attach)
    ImageView image_attach;
    @BindView(R.id.error_image_null)
    TextView error_image_null;
    @BindView(R.id.edt_quantity)
    EditText edt_quantity;
    @BindView(R.id.error_quantity_null)
    TextView error_quantity_null;
    @BindView(R.id.edt_price)
    EditText edt_price;
    @BindView(R.id.error_price_null)
    TextView error_price_null;
    @BindView(R.id.txt_toolbar)
    TextView txt_toolbar;
    @BindView(R.id.cancel_action)
    ImageView cancel_action;
    @BindView(R.id.loading_iv)
    LoadingImageView loadingImageView;
    @BindView(R.id.delete_img)
    ImageView delete_img;
    @BindView(R.id.add_inventory_btn)
    Button add_inventory_btn;

    private Unbinder unbinder;
    private VMService vmService;
    /**
     * Null while adding, and set from the "inventory" argument when editing.
     */
    private InventoryObject.DataBean inventory;
    /**
     * The cached picture to upload, set only after it decodes as an image; null means no new
     * picture is sent.
     */
    private File picture;
    private int userId;

    /**
     * Shared by delete and save: success shows the server message and closes the screen, while a
     * refusal keeps the form open with the server message or a generic one.
     */
    private Callback<CommonResponse> saved = new Callback<CommonResponse>() {
        @Override
        public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
            loadingImageView.setVisibility(View.GONE);
            CommonResponse body = response.body();
            if (body != null && body.isSuccess()) {
                Toast.makeText(getActivity(), body.getMessage(), Toast.LENGTH_SHORT).show();
                getActivity().finish();
            } else {
                Snackbar.make(getView(), body != null ? body.getMessage() : getString(R.string.something_wrong), Snackbar.LENGTH_LONG).show();
            }
        }

        @Override
        public void onFailure(Call<CommonResponse> call, Throwable t) {
            NetworkLogUtility.logFailure(call, t);
            // A cancelled call skips the UI, since its view may already be gone.
            if (!call.isCanceled()) {
                loadingImageView.setVisibility(View.GONE);
                Snackbar.make(getView(), R.string.check_your_network_connection, Snackbar.LENGTH_LONG).show();
            }
        }
    };

    public static AddInventoryFragment newInstance(Bundle args) {
        AddInventoryFragment fragment = new AddInventoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the activity was started without extras, which means add mode.
        if (getArguments() != null) {
            inventory = getArguments().getParcelable("inventory");
        }
        // Read once here, before the view exists, and both add and delete rely on them.
        userId = NorraNoPrefs.getAuthorizedUser(getActivity()).getUserId();
        vmService = ServiceGenerator.createService(VMService.class, VMService.BASE_URL,
                new AuthorizedNetworkInterceptor(NorraNoPrefs.getAccessToken(getActivity())));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_inventory, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Hidden until a request starts, and saved hides it again when the response comes.
        loadingImageView.setVisibility(View.GONE);
        if (inventory == null) {
            txt_toolbar.setText(R.string.add_inventory);
            add_inventory_btn.setText(R.string.add_inventory);
            delete_img.setVisibility(View.GONE);
        } else {
            txt_toolbar.setText(R.string.edit_inventory);
            add_inventory_btn.setText(R.string.update_inventory);
            edt_name.setText(inventory.getName());
            edt_quantity.setText(String.valueOf(inventory.getQuantity()));
            edt_price.setText(String.valueOf(inventory.getPrice()));
            // The stored name is appended to BASE_URL_INVENTORY and the placeholder shows while
            // loading; with no image, no load is started.
            if (inventory.getInventoryImage() != null) {
                Picasso.with(getContext()).load(VMService.BASE_URL_INVENTORY + inventory.getInventoryImage())
                        .placeholder(R.drawable.placeholder).into(image_attach);
            }
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding drops the bound views so they are not kept past this view.
        unbinder.unbind();
    }

    @OnTextChanged(R.id.edt_name)
    void onNameChanged(CharSequence s) {
        // Gives live feedback while typing, and add checks the fields again itself.
        error_name.setVisibility(Utils.isEmpty(s.toString()) ? View.VISIBLE : View.GONE);
    }

    @OnTextChanged(R.id.edt_quantity)
    void onQuantityChanged(CharSequence s) {
        error_quantity_null.setVisibility(Utils.isEmpty(s.toString()) ? View.VISIBLE : View.GONE);
    }

    @OnTextChanged(R.id.edt_price)
    void onPriceChanged(CharSequence s) {
        // Uses the parsed price, so text that does not parse, such as "4..5", also shows the
        // error.
        error_price_null.setVisibility(price() == null ? View.VISIBLE : View.GONE);
    }

    /** The price typed, or null when there is none. */
    private Double price() {
        try {
            return Double.valueOf(edt_price.getText().toString().trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * The button, the preview and the picker label all open the same picker.
     */
    @OnClick({R.id.btn_imagepick, R.id.image_attach, R.id.txt_img_picker})
    void imagePick(View view) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, PICK_IMAGE);
    }

    /** Copies the picked picture into the cache, where it waits to be sent, and shows it. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Skips other requests, a cancelled pick and a result that has no content URI.
        if (requestCode != PICK_IMAGE || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        // Uses one fixed cache name, so each pick overwrites the previous picture.
        File file = new File(NorraNoApplication.getCacheDirectory(), "inventory_picture");
        BitmapFactory.Options options = new BitmapFactory.Options();
        try (InputStream in = getContext().getContentResolver().openInputStream(data.getData());
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks until read returns no more bytes.
            for (int read; (read = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, read);
            }
            // Closed here so every byte is on disk before decoding; the second close, by
            // try-with-resources, does nothing.
            out.close();
            // The bounds pass fills outWidth without building a bitmap, and leaves it at -1 when
            // the file is not a decodable image.
            options.inJustDecodeBounds = true;
            decode(file, options);
            if (options.outWidth > 0) {
                options.inJustDecodeBounds = false;
                // Scales toward 512 px wide: 2048 gives 4, 300 gives max(1, 0) = 1, and 1600 gives
                // 3, which the decoder rounds down to 2.
                options.inSampleSize = Math.max(1, options.outWidth / 512);
                image_attach.setImageBitmap(decode(file, options));
            }
        } catch (IOException e) {
            // A failed copy or read zeroes outWidth, so picture is cleared below and the image
            // error shows.
            options.outWidth = 0;
        }
        // Keeps the file only when the bounds pass found a width.
        picture = options.outWidth > 0 ? file : null;
        error_image_null.setVisibility(picture == null ? View.VISIBLE : View.GONE);
    }

    /**
     * Opens a fresh stream for each pass, since the bounds pass consumes the stream it reads.
     */
    private static Bitmap decode(File file, BitmapFactory.Options options) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }

    @OnClick(R.id.cancel_action)
    void cancel(View view) {
        getActivity().finish();
    }

    /** Deletes the item being edited; the delete button shows only then. */
    @OnClick(R.id.delete_img)
    void delete(View view) {
        // Only reachable in edit mode, so inventory is set, and saved handles the response just as
        // it does for a save.
        loadingImageView.setVisibility(View.VISIBLE);
        Call<CommonResponse> call = vmService.deleteInventory(inventory.getInventoryId());
        calls.add(call);
        call.enqueue(saved);
    }

    @OnClick(R.id.add_inventory_btn)
    void add(View view) {
        String name = edt_name.getText().toString().trim();
        String quantity = edt_quantity.getText().toString().trim();
        Double price = price();
        // All three errors are set at once so every missing field shows, not just the first;
        // quantity is only checked for being non-empty and is sent as typed text.
        error_name.setVisibility(name.isEmpty() ? View.VISIBLE : View.GONE);
        error_quantity_null.setVisibility(quantity.isEmpty() ? View.VISIBLE : View.GONE);
        error_price_null.setVisibility(price == null ? View.VISIBLE : View.GONE);
        if (name.isEmpty() || quantity.isEmpty() || price == null) {
            return;
        }
        // Checked after validation and before the spinner, so an offline tap leaves the form as it
        // is.
        if (!ConnectivityReceiver.isConnected()) {
            Snackbar.make(getView(), R.string.message_internet, Snackbar.LENGTH_LONG).show();
            return;
        }
        loadingImageView.setVisibility(View.VISIBLE);
        // 0 for a new item, and the record's id when editing.
        int inventoryId = inventory == null ? 0 : inventory.getInventoryId();
        Call<CommonResponse> call;
        // A new picture turns every field into a text/plain part beside the InventoryImage file
        // part, named after the cache file; price is sent through String.valueOf, so 4.5 becomes
        // "4.5" and 4 becomes "4.0".
        if (picture != null) {
            call = vmService.updateInventory(text(String.valueOf(inventoryId)), text(name), text(quantity),
                    text(String.valueOf(price)), text(String.valueOf(userId)),
                    MultipartBody.Part.createFormData("InventoryImage", picture.getName(),
                            RequestBody.create(MediaType.parse("image/*"), picture)));
        } else {
            // Without a new picture the fields are sent as plain values together with the existing
            // image path, or null when adding.
            call = vmService.updateDataInventory(inventoryId, name, quantity, price, userId,
                    inventory == null ? null : inventory.getInventoryImagePath());
        }
        calls.add(call);
        call.enqueue(saved);
    }

    /**
     * Wraps one form value as a text/plain multipart body.
     */
    private static RequestBody text(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }
}
