package com.norrano.videos.fragments;

import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * Holds the screen's network calls and cancels those still running when the screen goes.
 */
public class BaseFragment extends Fragment {

    protected final List<Call> calls = new ArrayList<>();

    @Override
    public void onDestroy() {
        for (Call call : calls) {
            call.cancel();
        }
        super.onDestroy();
    }
}
