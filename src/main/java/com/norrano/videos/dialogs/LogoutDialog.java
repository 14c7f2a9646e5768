/*
 * Asks the user to confirm logging out. Cancel closes the dialog. OK sends a logout request for
 * the stored user. A successful response with a body clears the saved login, ends the Facebook
 * session and opens LauncherActivity before closing the dialog and finishing its activity.
 * onCreateView must run before any click, because it sets up the bound views, the user id, the
 * service and the list of active calls. onDestroyView cancels any request still in flight.
 */
package com.norrano.videos.dialogs;

import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.facebook.login.LoginManager;
import com.norrano.videos.R;
import com.norrano.videos.activities.LauncherActivity;
import com.norrano.videos.network.ServiceGenerator;
import com.norrano.videos.network.VMService;
import com.norrano.videos.network.models.response.CommonResponse;
import com.norrano.videos.prefs.NorraNoPrefs;
import com.norrano.videos.utilities.FontCache;
import com.norrano.videos.utilities.NetworkLogUtility;
import com.norrano.videos.utilities.NetworkUtility;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LogoutDialog extends DialogFragment {

  @BindView(R.id.cancel_btn)
  TextView cancelTextView;

  @BindView(R.id.ok_btn)
  TextView okTextView;

  Typeface typeface;

  int userId;

  private VMService vmService;

  Unbinder unbinder;

  /**
   * Requests enqueued by this dialog, so onDestroyView can cancel those still pending. The list is
   * created anew in each onCreateView.
   */
  protected List<Call> activeCalls;

  /**
   * The arguments bundle stays empty; the user id comes from preferences in onCreateView instead.
   */
  public static LogoutDialog newInstance() {
    LogoutDialog logoutDialog = new LogoutDialog();
    Bundle args = new Bundle();
    logoutDialog.setArguments(args);

    return logoutDialog;
  }

  @OnClick(R.id.cancel_btn)
  public void onCancelButtonClicked(View view) {
    getDialog().dismiss();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.dialog_logout, container, false);
    unbinder = ButterKnife.bind(this, view);

    typeface = FontCache.getTypeface("Ubuntu-Medium.ttf", getActivity());
    activeCalls = new ArrayList<>();

    // Read once when the view is created; every OK click in this view sends this same id.
    userId = NorraNoPrefs.getAuthorizedUser(getActivity()).getUserId();

    vmService = ServiceGenerator.createService(VMService.class,
        VMService.BASE_URL);
    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // A logout still on its way is cancelled: its answer would find no activity.
    for (Call call : activeCalls) {
      call.cancel();
    }
    // Emptied after cancelling so a later view starts with no stale calls.
    activeCalls.clear();
    unbinder.unbind();
  }

  @OnClick(R.id.ok_btn)
  public void onOkButtonClicked(View view) {
    // Each click builds a fresh Call and tracks it in activeCalls before enqueueing, so
    // onDestroyView can cancel it.
    Call<CommonResponse> request = vmService.logout(userId, 1);
    activeCalls.add(request);
    request.enqueue(logoutResponse);
  }


  private Callback<CommonResponse> logoutResponse = new Callback<CommonResponse>() {
    @Override
    public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
      // A 504 counts as a network problem. Any other failing code, or a success with a null body,
      // falls through to the generic error message.
      if (!response.isSuccessful() && response.code() == HttpURLConnection.HTTP_GATEWAY_TIMEOUT) {
        Toast.makeText(getActivity(), R.string.check_your_network_connection, Toast.LENGTH_SHORT).show();
      } else if (response.isSuccessful() && response.body() != null) {
        // The stored user and login flag are cleared before the launcher starts. The dialog is
        // dismissed before its host activity is finished.
        NorraNoPrefs.signOut(getActivity());
        NorraNoPrefs.setIsLogin(getActivity(), false);
        LoginManager.getInstance().logOut();
        startActivity(new Intent(getActivity(), LauncherActivity.class));
        getDialog().dismiss();
        getActivity().finish();
      } else {
        Toast.makeText(getActivity(), R.string.something_wrong, Toast.LENGTH_SHORT).show();
      }
    }

    @Override
    public void onFailure(Call<CommonResponse> call, Throwable t) {
      NetworkLogUtility.logFailure(call, t);
      // Every failure is logged. The toast is skipped for calls cancelled in onDestroyView and for
      // throwables that isKnownException rejects.
      if (!call.isCanceled() && NetworkUtility.isKnownException(t)) {
        Toast.makeText(getActivity(), R.string.check_your_network_connection, Toast.LENGTH_SHORT).show();
      }
    }
  };

}
