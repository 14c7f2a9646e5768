/*
 * Runs two chained server calls through one VMService built with the stored access token. A points
 * request fills the points label when the view is created, and the tip button sends RedeemPoints,
 * whose PointsCallback, when redeeming, goes on to unlockVideo. Every call passes through enqueue
 * into the calls list, which onDestroyView cancels. Errors from any step land in messageTextView.
 */
package com.norrano.videos.dialogs;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norrano.videos.R;
import com.norrano.videos.network.ServiceGenerator;
import com.norrano.videos.network.VMService;
import com.norrano.videos.network.interceptors.AuthorizedNetworkInterceptor;
import com.norrano.videos.network.models.response.CommonResponse;
import com.norrano.videos.network.models.response.RedeemPointsResponse;
import com.norrano.videos.prefs.NorraNoPrefs;
import com.norrano.videos.utilities.NetworkLogUtility;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Unlocks the locked video given as "video_id" with the user's points: shows the points, and on
 * the tip button redeems them and unlocks the video, then tells its target fragment RESULT_OK.
 * The server refuses both without enough points, and the video stays locked.
 */
public class TipToUnlockDialog extends DialogFragment {

    private VMService vmService;
    private int userId;
    private int videoId;
    private TextView pointsTextView;
    private TextView messageTextView;
    /**
     * Every call this dialog starts, kept so that onDestroyView can cancel the ones still running.
     */
    private final List<Call> calls = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_tip_to_unlock, container, false);
        pointsTextView = (TextView) view.findViewById(R.id.points_tv);
        messageTextView = (TextView) view.findViewById(R.id.message_tv);
        view.findViewById(R.id.tip_to_unlock).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the last error so a new failure or success does not get mixed with it.
                messageTextView.setText("");
                enqueue(vmService.RedeemPoints(userId), new PointsCallback(true));
            }
        });
        view.findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The arguments must carry video_id, and getInt yields 0 when the key is absent.
        videoId = getArguments().getInt("video_id");
        userId = NorraNoPrefs.getAuthorizedUser(getActivity()).getUserId();
        // Built before any click can fire, since the tip listener only runs after onCreateView
        // returns.
        vmService = ServiceGenerator.createService(VMService.class, VMService.BASE_URL,
                new AuthorizedNetworkInterceptor(NorraNoPrefs.getAccessToken(getActivity())));
        // The opening load only shows the points, and passing false keeps it from unlocking
        // anything.
        enqueue(vmService.getUserPoints(userId), new PointsCallback(false));
        return view;
    }

    @Override
    public void onDestroyView() {
        for (Call call : calls) {
            call.cancel();
        }
        super.onDestroyView();
    }

    private <T> void enqueue(Call<T> call, Callback<T> callback) {
        calls.add(call);
        call.enqueue(callback);
    }

    private void showFailure(Call<?> call, Throwable t) {
        NetworkLogUtility.logFailure(call, t);
        // Cancellation comes from onDestroyView, so a cancelled call leaves the view alone while
        // it is torn down.
        if (!call.isCanceled()) {
            messageTextView.setText(R.string.check_your_network_connection);
        }
    }

    /** The user's points, as shown or after redeeming; a redeemed tip goes on to unlock the video. */
    private class PointsCallback implements Callback<RedeemPointsResponse> {

        private final boolean redeeming;

        PointsCallback(boolean redeeming) {
            this.redeeming = redeeming;
        }

        @Override
        public void onResponse(Call<RedeemPointsResponse> call, Response<RedeemPointsResponse> response) {
            RedeemPointsResponse body = response.body();
            // Boolean.TRUE.equals treats a null success flag as failure instead of throwing on
            // unboxing.
            if (body == null || !Boolean.TRUE.equals(body.getSuccess())) {
                // Server messages are joined with spaces, so the parts "Not" and "enough" read
                // "Not enough".
                messageTextView.setText(body == null || body.getMessage() == null
                        ? getString(R.string.something_wrong) : TextUtils.join(" ", body.getMessage()));
                return;
            }
            // Reads the first data entry's points into the your_points string, both after the load
            // and after redeeming.
            pointsTextView.setText(getString(R.string.your_points, body.getData().get(0).getPointsEarned()));
            // Only the tip button's callback goes on, and the unlock uses the stored video and
            // user ids.
            if (redeeming) {
                enqueue(vmService.unlockVideo(videoId, userId), unlockCallback);
            }
        }

        @Override
        public void onFailure(Call<RedeemPointsResponse> call, Throwable t) {
            showFailure(call, t);
        }
    }

    private Callback<CommonResponse> unlockCallback = new Callback<CommonResponse>() {
        @Override
        public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
            CommonResponse body = response.body();
            if (body != null && body.isSuccess()) {
                // The caller must set a target fragment, which receives its request code and
                // RESULT_OK before the dialog closes.
                getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, null);
                dismiss();
            } else {
                messageTextView.setText(body == null ? getString(R.string.something_wrong) : body.getMessage());
            }
        }

        @Override
        public void onFailure(Call<CommonResponse> call, Throwable t) {
            showFailure(call, t);
        }
    };
}
