/*
 * Builds the goals screen: a toolbar that becomes the activity's action bar, a two-page pager with
 * matching tabs, and a floating button that opens the goal form. Both pages are made by
 * ShortTermFragment.newInstance with the page position, so the two tabs share one fragment class
 * and differ only by that number. The view is inflated and bound in onCreateView, and the toolbar
 * is installed in onViewCreated, when the bound views already exist.
 */
package com.norrano.videos.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norrano.videos.R;
import com.norrano.videos.activities.UpdateGoalActivity;
import com.norrano.videos.utilities.FontCache;
import com.norrano.videos.utilities.TrestleUtility;

/**
 * The goals: a tab each for the short-term (GoalType 0) and the long-term (1) goals, and a button
 * that opens the goal form.
 */
public class GoalsFragment extends BaseFragment {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.goal_tab)
    TabLayout goal_tab;
    @BindView(R.id.goals_viewager)
    ViewPager goals_viewager;

    public static GoalsFragment newInstance() {
        return new GoalsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_goals, container, false);
        ButterKnife.bind(this, rootView);
        // The pages are nested fragments, so they go through this fragment's child manager rather
        // than the activity's, which ties their lifetime to this screen.
        goals_viewager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return ShortTermFragment.newInstance(position);
            }

            @Override
            public int getCount() {
                // The count is fixed at two, and getPageTitle gives the short-term title to
                // position 0 and the long-term title to any other position; a third page would
                // need both methods changed.
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(position == 0 ? R.string.short_terms_goal : R.string.long_terms_goal);
            }
        });
        // The tabs are built from the adapter's titles, so this must follow setAdapter.
        goal_tab.setupWithViewPager(goals_viewager);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_menu_light);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(TrestleUtility.getFormattedText(getString(R.string.goals),
                    FontCache.getTypeface("Ubuntu-Medium.ttf", getContext())));
        }
    }

    @OnClick(R.id.floting_btn)
    void addFloting(View view) {
        startActivity(new Intent(getActivity(), UpdateGoalActivity.class));
        // Called straight after startActivity so the transition applies to this launch; the same
        // animation is used for entering and exiting.
        getActivity().overridePendingTransition(R.anim.enter, R.anim.enter);
    }
}
