package com.norrano.videos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.norrano.videos.activities.LauncherActivity;
import com.norrano.videos.activities.MainActivity;
import com.norrano.videos.adapters.VideoListAdapter;
import com.norrano.videos.models.AccessToken;
import com.norrano.videos.network.ServiceGenerator;
import com.norrano.videos.network.VMService;
import com.norrano.videos.network.models.response.LoginDataEnvelope;
import com.norrano.videos.prefs.NorraNoPrefs;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.function.BooleanSupplier;

import norrano.backend.Backend;

/**
 * What the tests share: one backend stand-in for the whole run, which the app's norrano.api
 * setting points at, and waits for its answers on the main looper.
 */
public final class Screens {

    /**
     * This is built once when the class loads and shared by every test in the run. Request counts
     * add up across tests, so tests compare before and after rather than fixed totals.
     */
    public static final Backend backend = start();

    private Screens() {
    }

    /**
     * The tests' application (robolectric.properties): the stand-in is up before the app reads its
     * address, and no snackbar that an earlier test left showing holds back this test's.
     */
    public static class App extends NorraNoApplication {
        @Override
        public void onCreate() {
            // Touching backend loads Screens, which starts the backend and sets norrano.api before
            // super.onCreate can read it.
            backend.getRequestCount();
            // The field is found by its class and field name at run time. If either is renamed,
            // app start fails for every test.
            ReflectionHelpers.setStaticField(ReflectionHelpers.loadClass(getClassLoader(),
                    "android.support.design.widget.SnackbarManager"), "sSnackbarManager", null);
            super.onCreate();
        }
    }

    private static Backend start() {
        try {
            // Static initialisation cannot throw a checked exception, so a failure to start fails
            // the loading of Screens instead.
            Backend backend = new Backend(0);
            System.setProperty("norrano.api", backend.url());
            return backend;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs the main looper until the condition holds, as the backend's answers come in. Its clock
     * moves on too, so that a snackbar left from an earlier screen times out and lets the next show.
     */
    public static void waitUntil(BooleanSupplier condition) {
        // The deadline is 10 s of wall clock. Each pass moves the looper clock 100 ms, and the 20
        // ms sleep gives the backend's answers real time to arrive.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The condition is checked only after idling, so even a condition already true gets
            // one looper pass first.
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // One last check after the deadline; if it fails, the message is "timed out".
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Runs the main looper for a second, so that the answers to the requests already made come in. */
    public static void settle() {
        long end = System.currentTimeMillis() + 1000;
        // This waits on time alone. Each pass also moves the looper clock 100 ms, so that clock
        // moves much further than one second.
        waitUntil(() -> System.currentTimeMillis() > end);
    }

    /** Registers Ann Lee under this email, password secret1, through the app's API. */
    public static void register(String email) throws IOException {
        // Tests rely on the name Ann Lee and mobile 5551234567 from here, and signIn relies on
        // password secret1.
        ServiceGenerator.createService(VMService.class, VMService.BASE_URL)
                .registerUser("Ann", "Lee", "5551234567", email, "secret1", "+1", "secret1", "device", 1)
                .execute();
    }

    /** Registers the user, then signs in as LoginFragment does. */
    public static void signIn(Context context, String email) throws IOException {
        register(email);
        // execute runs on the test thread, so no looper waiting is needed. The first entry of the
        // data is taken as the user.
        LoginDataEnvelope login = ServiceGenerator.createService(VMService.class, VMService.BASE_URL)
                .doUserLogin(email, null, null, false, null, true, false, "secret1", "device", 1)
                .execute().body();
        NorraNoPrefs.saveAuthorizedUser(context, login.getData().get(0));
        // The access token is the user id as text, e.g. user id 42 gives the token "42".
        NorraNoPrefs.saveAccessToken(context, new AccessToken(String.valueOf(login.getData().get(0).getUserId())));
        // With the user, token and flag all saved, startController expects the launcher to open
        // the main screen.
        NorraNoPrefs.setIsLogin(context, true);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static void assertOpened(Class<?> expected, Intent intent) {
        // The class is compared by name from the intent's component, so an intent without a
        // component fails here.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // idle runs only what is due now, without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the snackbar shown, or null. */
    public static String snackbar(Activity activity) {
        View view = activity.getWindow().getDecorView().findViewById(android.support.design.R.id.snackbar_text);
        return view == null ? null : ((TextView) view).getText().toString();
    }

    public static Intent nextStarted(Activity activity) {
        // Each call takes the intent off Robolectric's queue, so a second call gives the next one,
        // or null.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Signs in, then starts the app: the launcher opens the main screen. */
    public static MainActivity start(String email) throws IOException {
        return startController(email).get();
    }

    /** As start, with the main screen's controller, for tests that pause and resume it. */
    public static ActivityController<MainActivity> startController(String email) throws IOException {
        // Sign-in must come before the launcher is built, because the launcher decides where to go
        // on creation.
        signIn(RuntimeEnvironment.getApplication(), email);
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        Intent intent = nextStarted(launcher);
        assertOpened(MainActivity.class, intent);
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    /** Picks the drawer entry. */
    public static void open(MainActivity main, int item) {
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the views of that id in the list's rows, once it has laid them out. */
    public static List<String> rows(Activity activity, int listId, int id) {
        return rows((RecyclerView) activity.findViewById(listId), id);
    }

    /** The row of the list whose view of that id shows this text. */
    public static View row(Activity activity, int listId, int id, String text) {
        return row((RecyclerView) activity.findViewById(listId), id, text);
    }

    /** The texts of the views of that id in this list's rows, once it has laid them out. */
    public static List<String> rows(RecyclerView list, int id) {
        // An exact 1080 × 4000 px measure and layout makes the list create its rows. Only rows
        // that fit in that height are laid out and returned.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = (TextView) list.getChildAt(i).findViewById(id);
            if (text != null) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }

    /** The row of this list whose view of that id shows this text. */
    public static View row(RecyclerView list, int id, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = (TextView) list.getChildAt(i).findViewById(id);
            // Only laid-out rows are searched, so rows must have run on this list first.
            if (view != null && text.equals(view.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** Saves a show of the signed-in user's, days ago (0 is today), through the app's API as the show form does. */
    public static Calendar pastShow(Activity activity, String name, int daysAgo) throws IOException {
        Calendar day = Calendar.getInstance();
        // daysAgo 0 keeps today, 1 is yesterday, and a negative value moves ahead.
        day.add(Calendar.DATE, -daysAgo);
        ServiceGenerator.createService(VMService.class, VMService.BASE_URL)
                .postShowData(0, name, "Stand-up", "Texas", "Austin", "Blue Hall", 120,
                        new SimpleDateFormat("dd-MMM-yyyy").format(day.getTime()), "07:30 PM",
                        NorraNoPrefs.getAuthorizedUser(activity).getUserId(), 0)
                .execute();
        return day;
    }

    /** On a calendar of shows, turns to the day's month with its buttons and taps the day. */
    public static void tapDay(Activity main, Calendar day) {
        CompactCalendarView calendar = (CompactCalendarView) main.findViewById(R.id.compactcalendar_view);
        Calendar month = Calendar.getInstance();
        month.setTime(calendar.getFirstDayOfCurrentMonth());
        // Months from the shown month to the day. For example, the calendar on November and the
        // day in February of the next year gives 1×12 + 1 − 10 = 3 taps on next.
        int months = (day.get(Calendar.YEAR) - month.get(Calendar.YEAR)) * 12 + day.get(Calendar.MONTH) - month.get(Calendar.MONTH);
        for (; months > 0; months--) {
            click(main, R.id.next);
        }
        for (; months < 0; months++) {
            click(main, R.id.back);
        }
        StartApp.tapDay(calendar, day.get(Calendar.DATE));
    }

    /** On a calendar of shows, taps the day once it is marked, then the show of that name in its list: the intent it starts. */
    public static Intent pick(Activity main, Calendar day, String name) {
        CompactCalendarView calendar = (CompactCalendarView) main.findViewById(R.id.compactcalendar_view);
        // Marks come from the backend. A day tapped before it is marked lists nothing.
        waitUntil(() -> !calendar.getEvents(day.getTime()).isEmpty());
        tapDay(main, day);
        waitUntil(() -> rows(main, R.id.rv_show, R.id.txt_Show_title).contains(name));
        row(main, R.id.rv_show, R.id.txt_Show_title, name).performClick();
        return nextStarted(main);
    }

    /** Writes the value to a parcel and reads it back, as Android does with a screen's extras. */
    public static <T extends Parcelable> T throughParcel(T value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        // Reading must start from the beginning; without rewinding, the creator would read from
        // the end of what was written.
        parcel.setDataPosition(0);
        return creator.createFromParcel(parcel);
    }

    /** Points the screen's service at an address where nothing answers, as when the network drops; returns the service it had. */
    public static Object offline(Object screen) {
        // The field is looked up by its name "VMService". Renaming it in the screen fails here at
        // run time.
        Object service = ReflectionHelpers.getField(screen, "VMService");
        ReflectionHelpers.setField(screen, "VMService", ServiceGenerator.createService(VMService.class, "http://127.0.0.1:1/VMAPI/"));
        return service;
    }

    /** The titles of the videos in a video list, without its footer. */
    public static List<String> titles(RecyclerView list) {
        VideoListAdapter adapter = (VideoListAdapter) list.getAdapter();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Type 2 rows, the footer, have no video and are skipped.
            if (adapter.getItemViewType(i) != 2) {
                titles.add(adapter.getItem(i).getVideoShortName());
            }
        }
        return titles;
    }
}
