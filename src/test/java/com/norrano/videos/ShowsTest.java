/*
 * Tests the show screens end to end: adding shows through AddShowActivity's form, listing them on
 * the main screen, marking them on the calendars, then editing, deleting and viewing their
 * details. The helpers chain together. openForm reaches the form through the calendar page's add
 * button, fill types each field and answers the date and time pickers, and save submits the form
 * and rebuilds MainActivity from the intent the form sends back. Every step idles the main looper
 * or waits in Screens.waitUntil, so backend answers arrive before the checks run.
 */
package com.norrano.videos;

import static com.norrano.videos.Screens.assertOpened;
import static com.norrano.videos.Screens.backend;
import static com.norrano.videos.Screens.click;
import static com.norrano.videos.Screens.nextStarted;
import static com.norrano.videos.Screens.open;
import static com.norrano.videos.Screens.pastShow;
import static com.norrano.videos.Screens.pick;
import static com.norrano.videos.Screens.row;
import static com.norrano.videos.Screens.rows;
import static com.norrano.videos.Screens.start;
import static com.norrano.videos.Screens.tapDay;
import static com.norrano.videos.Screens.text;
import static com.norrano.videos.Screens.type;
import static com.norrano.videos.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.AutoCompleteTextView;

import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.norrano.videos.activities.AddShowActivity;
import com.norrano.videos.activities.AnalyticActivity;
import com.norrano.videos.activities.EndOfShowActivity;
import com.norrano.videos.activities.MainActivity;
import com.norrano.videos.activities.ShowDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class ShowsTest {

    /**
     * Truncating to midnight gives a whole-day value for the date picker and for calendar lookups.
     * For example, daysAhead(3) is local midnight three days from now.
     */
    private static Calendar daysAhead(int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, days);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day;
    }

    /** Opens the form from the calendar's add button. */
    private static Activity openForm(MainActivity main) {
        // The add button sits on the calendar page, so that drawer entry has to be picked first.
        open(main, R.id.nav_calendar);
        click(main, R.id.floting_btn);
        Intent intent = nextStarted(main);
        assertOpened(AddShowActivity.class, intent);
        return Robolectric.buildActivity(AddShowActivity.class, intent).setup().get();
    }

    private static void fill(Activity form, String name, String venue, Calendar day) {
        type(form, R.id.edt_show_name, name);
        type(form, R.id.edt_descriptoin, "Stand-up");
        type(form, R.id.text_venue, venue);
        type(form, R.id.edt_city, "Austin");
        type(form, R.id.edt_state, "Texas");
        type(form, R.id.edt_show_venue_capacity, "120");
        // Clicking the date field opens a DatePickerDialog, and confirming it opens a
        // TimePickerDialog. Each is reached as the latest dialog shown.
        click(form, R.id.edt_show_venue_date);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DATE));
        ok();
        ((TimePickerDialog) ShadowDialog.getLatestDialog()).updateTime(19, 30);
        ok();
    }

    /**
     * DatePickerDialog and TimePickerDialog both extend AlertDialog, so the positive button
     * confirms either. Idling then runs whatever the confirmation posts, such as the next picker.
     */
    private static void ok() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Saves the form and follows it back to the main screen, which shows the shows list. */
    private static MainActivity save(Activity form) {
        click(form, R.id.add_show_btn);
        waitUntil(form::isFinishing);
        Intent intent = nextStarted(form);
        // The return intent must carry SEND_SCREEN_ID 1. Because the default is 0, a missing extra
        // fails this check.
        assertEquals(1, intent.getIntExtra("SEND_SCREEN_ID", 0));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // The list fills from a backend answer, so the wait lasts until rows have been laid out.
        waitUntil(() -> !rows(main, R.id.rv, R.id.txt_Show_title).isEmpty());
        return main;
    }

    private static MainActivity addShow(MainActivity main, String name, String venue, Calendar day) {
        Activity form = openForm(main);
        fill(form, name, venue, day);
        return save(form);
    }

    @Test
    public void addedShowsAreListedAndMarkedOnTheCalendarWhoseDaysListTheirShows() throws IOException {
        Calendar first = daysAhead(3);
        Calendar second = daysAhead(10);
        MainActivity main = addShow(start("shows@example.com"), "Comedy Night", "Blue Hall", first);
        main = addShow(main, "Magic Hour", "Red Room", second);
        // Both shows are listed, so the second save added a show rather than replacing the first.
        assertEquals(Arrays.asList("Comedy Night", "Magic Hour"), rows(main, R.id.rv, R.id.txt_Show_title));

        open(main, R.id.nav_calendar);
        CompactCalendarView calendar = (CompactCalendarView) main.findViewById(R.id.compactcalendar_view);
        // Waiting for the later day's marker makes sure the events have loaded. After that, the
        // earlier day must hold exactly one event, and day four, which falls between the two
        // shows, must hold none.
        waitUntil(() -> !calendar.getEvents(second.getTime()).isEmpty());
        assertEquals(1, calendar.getEvents(first.getTime()).size());
        assertTrue(calendar.getEvents(daysAhead(4).getTime()).isEmpty());

        // main was reassigned, so it is not effectively final and a lambda cannot capture it. This
        // copy can be captured.
        MainActivity shown = main;
        // Tapping the tenth day must narrow rv_show to that day's show alone.
        tapDay(main, second);
        waitUntil(() -> rows(shown, R.id.rv_show, R.id.txt_Show_title).equals(Collections.singletonList("Magic Hour")));
    }

    @Test
    public void aTappedShowIsEditedAndAnotherDeleted() throws IOException {
        MainActivity main = addShow(start("edit@example.com"), "Comedy Night", "Blue Hall", daysAhead(2));
        main = addShow(main, "Magic Hour", "Red Room", daysAhead(5));

        // A plain tap on a row opens the form to edit that show, while a long press opens its
        // details instead.
        row(main, R.id.rv, R.id.txt_Show_title, "Comedy Night").performClick();
        Intent intent = nextStarted(main);
        assertOpened(AddShowActivity.class, intent);
        Activity form = Robolectric.buildActivity(AddShowActivity.class, intent).setup().get();
        // The form fills in the show's venue when the venue list comes in.
        AutoCompleteTextView venue = (AutoCompleteTextView) form.findViewById(R.id.text_venue);
        waitUntil(() -> venue.getText().toString().equals("Blue Hall"));
        type(form, R.id.edt_show_name, "Comedy Night Live");
        main = save(form);
        // The list still holds two entries, so the rename changed the existing show in place.
        assertEquals(Arrays.asList("Comedy Night Live", "Magic Hour"), rows(main, R.id.rv, R.id.txt_Show_title));

        row(main, R.id.rv, R.id.txt_Show_title, "Magic Hour").performClick();
        form = Robolectric.buildActivity(AddShowActivity.class, nextStarted(main)).setup().get();
        // The delete icon asks for confirmation in an AlertDialog, and ok() accepts it.
        click(form, R.id.delete_img);
        ok();
        waitUntil(form::isFinishing);
        MainActivity shows = Robolectric.buildActivity(MainActivity.class, nextStarted(form)).setup().get();
        waitUntil(() -> rows(shows, R.id.rv, R.id.txt_Show_title).equals(Collections.singletonList("Comedy Night Live")));
    }

    @Test
    public void anEmptyShowNameOrCapacityShowsItsErrorAndSendsNothing() throws IOException {
        Activity form = openForm(start("empty@example.com"));
        fill(form, "", "Blue Hall", daysAhead(1));
        // fill typed a capacity, so it is cleared here to get both errors from a single submit.
        type(form, R.id.edt_show_venue_capacity, "");
        // Counting requests first lets the check show that validation stopped the save before
        // anything was sent.
        int requests = backend.getRequestCount();
        click(form, R.id.add_show_btn);
        assertEquals(form.getString(R.string.emapty_show_name_msg), text(form, R.id.error_show_name));
        assertEquals(form.getString(R.string.show_venue_capacity), text(form, R.id.error_show_venue_capacity));
        assertEquals(requests, backend.getRequestCount());
        assertFalse(form.isFinishing());
    }

    @Test
    public void aShowPickedForHalfPastTwelveIsAtNoon() throws IOException {
        Activity form = openForm(start("noon@example.com"));
        fill(form, "Lunch Set", "Blue Hall", daysAhead(2));
        // Reopening the date field runs the date picker and then the time picker again. 12:30 must
        // be shown as PM, after the comma that ends the date.
        click(form, R.id.edt_show_venue_date);
        ok();
        ((TimePickerDialog) ShadowDialog.getLatestDialog()).updateTime(12, 30);
        ok();
        assertTrue(text(form, R.id.edt_show_venue_date).endsWith(",12:30 PM"));
    }

    @Test
    public void theShowCalendarsTakeATappedDayWhateverTheLanguage() throws IOException {
        // The default locale applies to the whole JVM, so the finally block restores it for the
        // tests that follow.
        Locale language = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            MainActivity main = start("sprache@example.com");
            // pastShow formats yesterday's date with SimpleDateFormat in the default German
            // locale, so the month abbreviation the backend stores is German.
            Calendar day = pastShow(main, "Comedy Night", 1);
            open(main, R.id.nav_calendar);
            CompactCalendarView calendar = (CompactCalendarView) main.findViewById(R.id.compactcalendar_view);
            waitUntil(() -> !calendar.getEvents(day.getTime()).isEmpty());
            tapDay(main, day);
            waitUntil(() -> rows(main, R.id.rv_show, R.id.txt_Show_title).contains("Comedy Night"));

            // The end-of-show and analytics pages each have a show calendar. pick waits for the
            // marker, taps the day and then the show, and returns the intent this starts.
            open(main, R.id.nav_end_of_show);
            assertOpened(EndOfShowActivity.class, pick(main, day, "Comedy Night"));
            open(main, R.id.nav_analytics);
            assertOpened(AnalyticActivity.class, pick(main, day, "Comedy Night"));
        } finally {
            Locale.setDefault(language);
        }
    }

    @Test
    public void aLongPressedShowOpensItsDetails() throws IOException {
        MainActivity main = addShow(start("details@example.com"), "Comedy Night", "Blue Hall", daysAhead(2));
        // A long press, not a tap, opens the details screen.
        row(main, R.id.rv, R.id.txt_Show_title, "Comedy Night").performLongClick();
        Intent intent = nextStarted(main);
        assertOpened(ShowDetailActivity.class, intent);
        Activity details = Robolectric.buildActivity(ShowDetailActivity.class, intent).setup().get();
        // Each detail line puts its label in front of the value that fill saved.
        assertEquals("Show name : Comedy Night", text(details, R.id.txt_show_name));
        assertEquals("City : Austin", text(details, R.id.txt_show_city));
        assertEquals("State : Texas", text(details, R.id.txt_show_state));
        assertEquals("Venue : Blue Hall", text(details, R.id.txt_show_venue));
        assertEquals("Venue Capacity : 120", text(details, R.id.txt_show_capacity));
    }

    @Test
    public void theFormOffersTheVenuesOfSavedShowsAndAPickedOneFillsItsPlace() throws IOException {
        MainActivity main = addShow(start("venue@example.com"), "Comedy Night", "Blue Hall", daysAhead(2));
        Activity form = openForm(main);
        AutoCompleteTextView venue = (AutoCompleteTextView) form.findViewById(R.id.text_venue);
        // The venue suggestions load from the backend, so the adapter stays null until they
        // arrive.
        waitUntil(() -> venue.getAdapter() != null);
        assertEquals(1, venue.getAdapter().getCount());
        assertEquals("Blue Hall", venue.getAdapter().getItem(0));
        // Calling the listener with position 0 acts as picking the first suggestion. The form then
        // copies that saved show's city, state and capacity into its fields.
        venue.getOnItemClickListener().onItemClick(null, null, 0, 0);
        assertEquals("Austin", text(form, R.id.edt_city));
        assertEquals("Texas", text(form, R.id.edt_state));
        assertEquals("120", text(form, R.id.edt_show_venue_capacity));
    }
}
