/*
 * Drives the signed-in main screen through its navigation drawer, the profile editor and log-out,
 * against the backend that Screens shares across the run. Each test first calls start with a new
 * email, which registers and signs in that user, saves the session in NorraNoPrefs and follows the
 * launcher to MainActivity. Later steps read results back from the prefs, from freshly built
 * activities or from the backend's request count. Looper idling and waitUntil let clicks, fragment
 * transactions and network answers land before any assertion runs.
 */
package com.norrano.videos;

import static com.norrano.videos.Screens.assertOpened;
import static com.norrano.videos.Screens.backend;
import static com.norrano.videos.Screens.click;
import static com.norrano.videos.Screens.nextStarted;
import static com.norrano.videos.Screens.settle;
import static com.norrano.videos.Screens.start;
import static com.norrano.videos.Screens.text;
import static com.norrano.videos.Screens.type;
import static com.norrano.videos.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;

import com.norrano.videos.activities.EditProfileActivity;
import com.norrano.videos.activities.LauncherActivity;
import com.norrano.videos.activities.LoginActivity;
import com.norrano.videos.activities.MainActivity;
import com.norrano.videos.fragments.ProfileFragment;
import com.norrano.videos.prefs.NorraNoPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import java.io.IOException;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void theHomeButtonOpensTheDrawerAndItsEntriesOpenTheirScreens() throws IOException {
        MainActivity activity = start("drawer@example.com");
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        // The drawer slides only as computeScroll runs against a moving clock: 30 frames of 20 ms
        // give the animation 600 ms before isDrawerOpen is checked.
        for (int frame = 0; frame < 30; frame++) { // the drawer slides as frames are drawn
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            drawer.computeScroll();
        }
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        NavigationView navigation = (NavigationView) activity.findViewById(R.id.nav_view);
        // performIdentifierAction fires the entry's selection handler as a tap would, and idling
        // lets the fragment change it causes take effect.
        navigation.getMenu().performIdentifierAction(R.id.nav_profile, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.main_content) instanceof ProfileFragment);

        navigation.getMenu().performIdentifierAction(R.id.nav_logout, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // The log-out dialog is a framework DialogFragment, so it is looked up through
        // getFragmentManager, not the support manager that holds main_content.
        assertTrue(((DialogFragment) activity.getFragmentManager().findFragmentByTag("Logout")).getDialog().isShowing());
    }

    @Test
    public void editProfileSavesTheChangeAndTheProfileShowsIt() throws IOException {
        MainActivity main = start("eve@example.com");
        assertEquals("eve@example.com", text(main, R.id.user_name));
        assertEquals("Points : 0", text(main, R.id.user_points));
        click(main, R.id.txt_edt_profile);
        Intent intent = nextStarted(main);
        assertOpened(EditProfileActivity.class, intent);

        // The editor opens with the name that Screens.register sent, which shows that it loads the
        // signed-in profile.
        Activity edit = Robolectric.buildActivity(EditProfileActivity.class, intent).setup().get();
        assertEquals("Ann Lee", text(edit, R.id.full_name_tv));
        type(edit, R.id.full_name_tv, "Eve Moss");
        type(edit, R.id.mobile_no_tv, "5559876543");
        type(edit, R.id.email_et, "eve.moss@example.com");
        // Saving makes a backend request, and the editor closes only when the answer comes back,
        // so waitUntil pumps the looper until then or fails after ten seconds.
        click(edit, R.id.register_btn);
        waitUntil(edit::isFinishing);

        // New activities built without the earlier intent read the values back from storage, so
        // these checks cover what was saved rather than what the old views still show.
        Activity again = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        assertEquals("Eve Moss", text(again, R.id.full_name_tv));
        assertEquals("5559876543", text(again, R.id.mobile_no_tv));
        MainActivity profile = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("eve.moss@example.com", text(profile, R.id.user_name));
    }

    @Test
    public void editProfileWithAnEmptyNameShowsItsErrorAndSendsNothing() throws IOException {
        start("fay@example.com");
        Activity edit = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        type(edit, R.id.full_name_tv, "");
        // The count taken before the clicks lets the final check prove that none of the refused
        // saves reached the backend.
        int requests = backend.getRequestCount();
        click(edit, R.id.register_btn);
        assertEquals(edit.getString(R.string.enter_full_name), text(edit, R.id.error_full_name_tv));
        // A one-word name, even a hyphenated one, is refused with the last-name message, so the
        // name must split into two parts.
        type(edit, R.id.full_name_tv, "Mary-Ann");
        click(edit, R.id.register_btn);
        assertEquals(edit.getString(R.string.enter_last_name), text(edit, R.id.error_full_name_tv));
        type(edit, R.id.full_name_tv, "Mary Ann");
        // Once the name passes, an empty mobile number is the next field to fail.
        type(edit, R.id.mobile_no_tv, "");
        click(edit, R.id.register_btn);
        assertEquals(edit.getString(R.string.enter_valide_number), text(edit, R.id.error_mobile_no_tv));
        assertEquals(requests, backend.getRequestCount());
        assertFalse(edit.isFinishing());
    }

    @Test
    public void aLogOutDialogClosedBeforeItsAnswerLeavesTheUserSignedIn() throws IOException {
        MainActivity activity = start("hal@example.com");
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_logout, 0);
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) activity.getFragmentManager().findFragmentByTag("Logout");
        // OK is tapped and the dialog is dismissed at once. Flushing the dismissal closes it
        // before the log-out answer can arrive, and settle then pumps for a second so that any
        // late answer still lands before the checks.
        dialog.getDialog().findViewById(R.id.ok_btn).performClick();
        dialog.dismiss();
        activity.getFragmentManager().executePendingTransactions();
        settle();
        assertEquals("hal@example.com", NorraNoPrefs.getAuthorizedUser(activity).getEmailID());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void logOutOpensTheLoginScreenAndTheLauncherThenRoutesToIt() throws IOException {
        MainActivity activity = start("gus@example.com");
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_logout, 0);
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) activity.getFragmentManager().findFragmentByTag("Logout");
        dialog.getDialog().findViewById(R.id.ok_btn).performClick();
        // The test waits for the activity to finish and then expects the stored user to be cleared
        // already.
        waitUntil(activity::isFinishing);
        assertNull(NorraNoPrefs.getAuthorizedUser(activity));
        assertOpened(LauncherActivity.class, nextStarted(activity));

        // With no stored user, a new launcher routes to login, the same path a signed-out launch
        // takes.
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        assertOpened(LoginActivity.class, nextStarted(launcher));
    }
}
