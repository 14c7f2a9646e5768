/*
 * Drives the goals screens: a user signs in, a goal may first be posted straight to the backend
 * through VMService, and the goals page is opened from the drawer. The add or edit form is built
 * from the intent the list started, and save waits for the form to finish, then builds
 * MainActivity from the intent the form started. Rows are found by title inside the page's
 * view-pager tabs, tab 0 short term and tab 1 long term, and are read only while attached, so the
 * tests poll with waitUntil. The tests check that each goal lands in its own tab, that an edit
 * renames it in place, that a tick persists and survives a reload, that a tick failing offline is
 * undone with a snackbar, and that an empty name sends nothing.
 */
package com.norrano.videos;

import static com.norrano.videos.Screens.assertOpened;
import static com.norrano.videos.Screens.backend;
import static com.norrano.videos.Screens.click;
import static com.norrano.videos.Screens.nextStarted;
import static com.norrano.videos.Screens.offline;
import static com.norrano.videos.Screens.open;
import static com.norrano.videos.Screens.snackbar;
import static com.norrano.videos.Screens.start;
import static com.norrano.videos.Screens.text;
import static com.norrano.videos.Screens.type;
import static com.norrano.videos.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.norrano.videos.activities.MainActivity;
import com.norrano.videos.activities.UpdateGoalActivity;
import com.norrano.videos.network.ServiceGenerator;
import com.norrano.videos.network.VMService;
import com.norrano.videos.prefs.NorraNoPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class GoalsTest {

    /** Signs in, saves the goal given (of this type) first, starts the app and opens the goals through the drawer. */
    private static MainActivity openGoals(String email, String goal, int goalType) throws IOException {
        MainActivity main = start(email);
        // A null goal means the list starts empty; otherwise the goal is posted synchronously
        // before the list opens, so the first load already includes it.
        if (goal != null) {
            // goalType matches the tab index in these tests: a goal posted with 1 is found in tab
            // 1 and one posted with 0 in tab 0.
            goals().postGoalData(goal, "Every day", "Days", 3, goalType, userId(), false).execute();
        }
        open(main, R.id.nav_goals);
        return main;
    }

    private static VMService goals() {
        // A fresh service is made on each call, pointed at VMService.BASE_URL.
        return ServiceGenerator.createService(VMService.class, VMService.BASE_URL);
    }

    private static int userId() {
        // The id of the signed-in user, so goals posted or read here belong to the user the app
        // shows.
        return NorraNoPrefs.getAuthorizedUser(RuntimeEnvironment.getApplication()).getUserId();
    }

    /** The tab's list (0 short term, 1 long term). */
    private static Fragment list(MainActivity main, int tab) {
        Fragment goals = main.getSupportFragmentManager().findFragmentById(R.id.main_content);
        // "android:switcher:<pager id>:<position>" is the tag FragmentPagerAdapter gives each page
        // it creates; the lookup returns null until that page exists.
        return goals.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.goals_viewager + ":" + tab);
    }

    /** The row of the tab's list whose title is this, or null. */
    private static View row(MainActivity main, int tab, String title) {
        RecyclerView recyclerView = (RecyclerView) list(main, tab).getView().findViewById(R.id.rv);
        // Only rows currently attached are scanned, so a title not yet bound returns null and
        // callers poll.
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            TextView name = (TextView) recyclerView.getChildAt(i).findViewById(R.id.txt_goal_title);
            if (name != null && name.getText().toString().equals(title)) {
                return recyclerView.getChildAt(i);
            }
        }
        return null;
    }

    /** Saves the form and follows it back to the goals, as the form does on success. */
    private static MainActivity save(Activity form) {
        click(form, R.id.add_goal_btn);
        // The form finishes only after a successful save, so waiting for that covers the request's
        // round trip.
        waitUntil(form::isFinishing);
        Intent intent = nextStarted(form);
        assertOpened(MainActivity.class, intent);
        // SEND_SCREEN_ID 2 is what brings MainActivity back to the goals list, as the reload in
        // the tick test also relies on.
        assertEquals(2, intent.getIntExtra("SEND_SCREEN_ID", 0));
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private static Activity addForm(MainActivity main) {
        click(main, R.id.floting_btn);
        Intent intent = nextStarted(main);
        assertOpened(UpdateGoalActivity.class, intent);
        return Robolectric.buildActivity(UpdateGoalActivity.class, intent).setup().get();
    }

    @Test
    public void addAShortTermAndALongTermGoalEachListedInItsOwnTab() throws IOException {
        MainActivity main = openGoals("goals@example.com", null, 0);
        Activity form = addForm(main);
        type(form, R.id.edt_goal, "Run daily");
        type(form, R.id.edt_descriptoin, "Five km");
        type(form, R.id.edt_duration_number, "30");
        // This goal keeps the form's default choices and is expected in the short-term tab.
        save(form);

        form = addForm(main);
        type(form, R.id.edt_goal, "Write a book");
        type(form, R.id.edt_descriptoin, "A novel");
        type(form, R.id.edt_duration_number, "12");
        // Months sets the unit shown as the goal's duration, and long term sends the goal to tab
        // 1.
        click(form, R.id.months_rb);
        click(form, R.id.long_term_rb);
        MainActivity goals = save(form);

        waitUntil(() -> row(goals, 0, "Run daily") != null && row(goals, 1, "Write a book") != null);
        assertEquals("Months", ((TextView) row(goals, 1, "Write a book").findViewById(R.id.txt_goal_duration)).getText().toString());
        // Each goal is in its own tab only, not in both.
        assertTrue(row(goals, 0, "Write a book") == null && row(goals, 1, "Run daily") == null);
    }

    @Test
    public void editAGoalAndTheListShowsItsNewNameInTheSameTab() throws IOException {
        MainActivity main = openGoals("edit.goal@example.com", "Learn piano", 1);
        waitUntil(() -> row(main, 1, "Learn piano") != null);
        row(main, 1, "Learn piano").performClick();
        Intent intent = nextStarted(main);
        assertOpened(UpdateGoalActivity.class, intent);

        Activity form = Robolectric.buildActivity(UpdateGoalActivity.class, intent).setup().get();
        // The form opens filled with the clicked goal's name.
        assertEquals("Learn piano", text(form, R.id.edt_goal));
        type(form, R.id.edt_goal, "Learn guitar");
        MainActivity goals = save(form);
        waitUntil(() -> row(goals, 1, "Learn guitar") != null);
        assertTrue(row(goals, 1, "Learn piano") == null);
    }

    @Test
    public void tickAGoalAndItStaysTickedAfterTheListReloads() throws IOException {
        MainActivity main = openGoals("tick.goal@example.com", "Stretch", 0);
        waitUntil(() -> row(main, 0, "Stretch") != null);
        row(main, 0, "Stretch").findViewById(R.id.cb_isCompleted).performClick();
        waitUntil(() -> {
            try {
                // The server is read directly until the first goal is marked complete; the checked
                // IOException is rethrown unchecked because the lambda cannot throw it.
                return goals().getGoalData(userId()).execute().body().getData().get(0).isComplete();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        });

        // A fresh MainActivity opened on the goals list loads the goals anew, so the ticked box
        // must come from the saved state.
        MainActivity reloaded = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("SEND_SCREEN_ID", 2)).setup().get();
        waitUntil(() -> row(reloaded, 0, "Stretch") != null
                && ((CheckBox) row(reloaded, 0, "Stretch").findViewById(R.id.cb_isCompleted)).isChecked());
    }

    @Test
    public void aTickThatDoesNotReachTheServerIsUndoneAndSaysSo() throws IOException {
        MainActivity main = openGoals("untick.goal@example.com", "Stretch", 0);
        waitUntil(() -> row(main, 0, "Stretch") != null);
        // From here on, the list's request for the tick is expected to fail.
        offline(list(main, 0));
        row(main, 0, "Stretch").findViewById(R.id.cb_isCompleted).performClick();
        // The box is ticked straight away, before any answer, and is unticked below once the
        // request fails.
        assertTrue(((CheckBox) row(main, 0, "Stretch").findViewById(R.id.cb_isCompleted)).isChecked());
        waitUntil(() -> !((CheckBox) row(main, 0, "Stretch").findViewById(R.id.cb_isCompleted)).isChecked());
        // The failure is reported through a snackbar with the network message.
        assertEquals(main.getString(R.string.check_your_network_connection), snackbar(main));
    }

    @Test
    public void anEmptyGoalNameShowsItsErrorAndSendsNothing() throws IOException {
        Activity form = addForm(openGoals("empty.goal@example.com", null, 0));
        type(form, R.id.edt_descriptoin, "Five km");
        type(form, R.id.edt_duration_number, "30");
        // The count is taken just before the click, so any request the click made would show as a
        // difference.
        int requests = backend.getRequestCount();
        click(form, R.id.add_goal_btn);
        assertEquals(form.getString(R.string.goal_name_error), text(form, R.id.error_goal_name));
        assertEquals(requests, backend.getRequestCount());
        // A refused save leaves the form open.
        assertFalse(form.isFinishing());
    }
}
