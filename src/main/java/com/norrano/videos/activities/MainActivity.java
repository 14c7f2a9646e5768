/*
 * Shows the signed-in user's top-level screens one at a time in main_content, switched from a
 * navigation drawer. On first creation it turns the SEND_SCREEN_ID extra into a drawer entry
 * through itemOf and then runs the same selection path that a drawer tap takes, so that entry is
 * checked and its fragment is placed the same way. Every selection closes the drawer, and logout
 * opens a dialog instead of a screen. drawerLayout is shared between the selection handler, which
 * closes it, and the toolbar home button, which opens it.
 */
package com.norrano.videos.activities;

import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.norrano.videos.R;
import com.norrano.videos.dialogs.LogoutDialog;
import com.norrano.videos.fragments.AnalyticsFragment;
import com.norrano.videos.fragments.CalenderShowFragment;
import com.norrano.videos.fragments.EndOfShowFragment;
import com.norrano.videos.fragments.GoalsFragment;
import com.norrano.videos.fragments.InStockInventoryFragment;
import com.norrano.videos.fragments.InspirationalFragment;
import com.norrano.videos.fragments.InterviewFragment;
import com.norrano.videos.fragments.MyFeedFragment;
import com.norrano.videos.fragments.OutOfStockInventoryFragment;
import com.norrano.videos.fragments.ProfileFragment;
import com.norrano.videos.fragments.SearchableFragment;
import com.norrano.videos.fragments.ShowsFragment;
import com.norrano.videos.fragments.TutorialFragment;
import com.norrano.videos.fragments.VideoListDisplayFragment;
import com.norrano.videos.fragments.VideosFragment;

/**
 * The signed-in start: a navigation drawer over the top-level screens. Each screen sets its own
 * toolbar, whose home button opens the drawer.
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Opened by the toolbar home button and closed on every drawer selection.
     */
    private DrawerLayout drawerLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // Runs only on first creation, because after recreation the fragment manager restores the
        // screen that was shown. A missing extra reads as 0, which itemOf maps to the profile
        // entry.
        if (savedInstanceState == null) {
            onNavigationItemSelected(navigationView.getMenu().findItem(itemOf(getIntent().getIntExtra("SEND_SCREEN_ID", 0))));
        }
    }

    /** The drawer entry of the screen that a SEND_SCREEN_ID extra names. */
    private static int itemOf(int screen) {
        // Values 1, 2, 4 and 5 pick their own entries, and 3, 0 and any other value fall to the
        // profile entry, so an absent extra (0) opens ProfileFragment.
        switch (screen) {
            case 1:
                return R.id.nav_shows;
            case 2:
                return R.id.nav_goals;
            case 4:
                return R.id.nav_end_of_show;
            case 5:
                return R.id.nav_analytics;
            default:
                return R.id.nav_profile;
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Closed first so that the drawer also shuts when logout returns early.
        drawerLayout.closeDrawers();
        Fragment fragment;
        switch (item.getItemId()) {
            // Logout only shows the confirm dialog, and returning false leaves the item unchecked
            // and main_content unchanged.
            case R.id.nav_logout:
                LogoutDialog.newInstance().show(getFragmentManager(), "Logout");
                return false;
            case R.id.nav_shows:
                fragment = ShowsFragment.newInstance();
                break;
            case R.id.nav_calendar:
                fragment = CalenderShowFragment.newInstance();
                break;
            case R.id.nav_goals:
                fragment = GoalsFragment.newInstance();
                break;
            case R.id.nav_in_stock:
                fragment = InStockInventoryFragment.newInstance();
                break;
            case R.id.nav_out_of_stock:
                fragment = OutOfStockInventoryFragment.newInstance();
                break;
            case R.id.nav_tutorial:
                fragment = new TutorialFragment();
                break;
            case R.id.nav_inspirational:
                fragment = new InspirationalFragment();
                break;
            case R.id.nav_interview:
                fragment = new InterviewFragment();
                break;
            case R.id.nav_categories:
                fragment = VideoListDisplayFragment.newInstance();
                break;
            case R.id.nav_videos:
                fragment = VideosFragment.newInstance();
                break;
            case R.id.nav_feed:
                fragment = MyFeedFragment.newInstance();
                break;
            case R.id.nav_search:
                fragment = SearchableFragment.newInstance();
                break;
            case R.id.nav_end_of_show:
                fragment = EndOfShowFragment.newInstance();
                break;
            case R.id.nav_analytics:
                fragment = AnalyticsFragment.newInstance();
                break;
            // The default also covers nav_profile, which is the entry itemOf falls back to.
            default:
                fragment = ProfileFragment.newInstance();
        }
        // Each selection builds a new fragment, even for the entry already shown, and replaces the
        // one in main_content without adding to the back stack.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.main_content, fragment)
                .commit();
        // Marks the entry in the drawer, which matters on the startup path, where no tap selected
        // it.
        item.setChecked(true);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each screen's toolbar home button opens the drawer from the start edge, and other items
        // go to the superclass.
        if (item.getItemId() == android.R.id.home) {
            drawerLayout.openDrawer(GravityCompat.START);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
