/*
 * Connects EndOfShowFragment's view fields, and its back and next click handlers, to the views of
 * the inflated layout, and undoes all of it in unbind. The constructor must run after the layout
 * is inflated, and unbind may be called once.
 */
package com.norrano.videos.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.norrano.videos.R;
import com.norrano.videos.ui.LoadingImageView;

/**
 * EndOfShowFragment_ViewBinding
 */
public class EndOfShowFragment_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    private EndOfShowFragment target;
    private View view2131296651;
    private View view2131296327;

    @UiThread
    public EndOfShowFragment_ViewBinding(final EndOfShowFragment fragment, View source) {
        target = fragment;
        View view;
        // Each lookup is required, so the layout must contain every one of these ids.
        fragment.compactCalendarView = Utils.findRequiredViewAsType(source, R.id.compactcalendar_view, "field 'compactCalendarView'", CompactCalendarView.class);
        fragment.txt_month_name = Utils.findRequiredViewAsType(source, R.id.txt_month_name, "field 'txt_month_name'", TextView.class);
        fragment.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        fragment.loadingImageView = Utils.findRequiredViewAsType(source, R.id.loading_iv, "field 'loadingImageView'", LoadingImageView.class);
        fragment.rv_show = Utils.findRequiredViewAsType(source, R.id.rv_show, "field 'rv_show'", RecyclerView.class);
        fragment.emptyTextView = Utils.findRequiredViewAsType(source, R.id.empty_tv, "field 'emptyTextView'", TextView.class);
        fragment.emptyView = Utils.findRequiredView(source, android.R.id.empty, "field 'emptyView'");
        fragment.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.next, "method 'next'");
        // Kept so that unbind can remove this listener.
        view2131296651 = view;
        // DebouncingOnClickListener drops clicks that come too quickly after one another, so a
        // fast double tap moves the month only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.next(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.back, "method 'back'");
        view2131296327 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.back(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        EndOfShowFragment target = this.target;
        // A second call throws instead of clearing the fields again.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            // Drops every view reference held by the fragment and removes both click listeners, so
            // the fragment no longer points at the old views.
            target.compactCalendarView = null;
            target.txt_month_name = null;
            target.toolbar = null;
            target.loadingImageView = null;
            target.rv_show = null;
            target.emptyTextView = null;
            target.emptyView = null;
            target.iv = null;
            view2131296651.setOnClickListener(null);
            view2131296651 = null;
            view2131296327.setOnClickListener(null);
            view2131296327 = null;
        }
    }
}
