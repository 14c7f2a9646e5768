/*
 * Drives the end-of-show flow under Robolectric: a signed-in user with a show three days in the
 * past picks it on the end-of-show calendar, enters attendance, tickets and price, saves them, and
 * reaches the expenses list. The helpers run in that order: takings opens the takings screen, fill
 * and save move it on to the expenses screen, and addExpense adds rows there. Robolectric records
 * a started activity without launching it, so each step builds the next screen itself from the
 * intent the previous one started. The tests check that saved takings come back on reopening, that
 * deleting an expense lowers the total, that screens made without a show still resume, that an
 * expense bean survives a parcel, and that bad input sends no request.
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
import static com.norrano.videos.Screens.settle;
import static com.norrano.videos.Screens.start;
import static com.norrano.videos.Screens.text;
import static com.norrano.videos.Screens.throughParcel;
import static com.norrano.videos.Screens.type;
import static com.norrano.videos.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.google.gson.Gson;
import com.norrano.videos.activities.AnalyticActivity;
import com.norrano.videos.activities.EndOFShowInventoryActivity;
import com.norrano.videos.activities.EndOfShowActivity;
import com.norrano.videos.activities.MainActivity;
import com.norrano.videos.activities.ShowDetailActivity;
import com.norrano.videos.fragments.AnalyticChartFragment;
import com.norrano.videos.fragments.EndOfShowDetailFragment;
import com.norrano.videos.fragments.ExpenseFragment;
import com.norrano.videos.fragments.ShowDetailFragment;
import com.norrano.videos.network.models.response.EndOfShowExpenseListObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class EndOfShowTest {

    /** Signs in with a show of three days ago saved, picks it on the end-of-show calendar: its takings screen. */
    private static Activity takings(String email) throws IOException {
        MainActivity main = start(email);
        // The returned day is what the calendar pick needs to find the show.
        Calendar day = pastShow(main, "Comedy Night", 3);
        open(main, R.id.nav_end_of_show);
        Intent intent = pick(main, day, "Comedy Night");
        assertOpened(EndOfShowActivity.class, intent);
        // The intent is checked to target EndOfShowActivity before the screen is built from it.
        return shown(EndOfShowActivity.class, intent);
    }

    /** The screen, once the show's saved takings (all 0 at first) fill it. */
    private static Activity shown(Class<? extends Activity> screen, Intent intent) {
        // setup() takes the activity through create, start and resume, but the saved takings
        // arrive later.
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        // The attendance field starts at "0" once loaded, so an empty field means the takings have
        // not arrived yet.
        waitUntil(() -> !text(activity, R.id.edt_attend_count).isEmpty());
        return activity;
    }

    /** Types as the user does: the field takes the focus first. */
    private static void enter(Activity activity, int id, String text) {
        // Taking the focus moves it off the previous field; the last test relies on this, since
        // entering the ticket field is what shows the empty-attendance error.
        activity.findViewById(id).requestFocus();
        type(activity, id, text);
    }

    /** Enters the attendance, which is checked against the venue's capacity once the show's details are in. */
    private static void fill(Activity takings, String attendance, String tickets, String price) {
        // The capacity check can show an error until the show's details have loaded, so the
        // attendance is retyped on each poll to rerun the check until error_attend is hidden.
        waitUntil(() -> {
            type(takings, R.id.edt_attend_count, attendance);
            return takings.findViewById(R.id.error_attend).getVisibility() == View.GONE;
        });
        enter(takings, R.id.edt_ticket, tickets);
        enter(takings, R.id.edt_price, price);
    }

    /** Saves the takings 80, 60 at 12.50: the expenses screen that opens, once its list is in. */
    private static Activity save(Activity takings) {
        // The total is tickets times price, 60 × 12.50 = 750.0, shown as "$750.0"; the attendance
        // of 80 plays no part in it.
        fill(takings, "80", "60", "12.50");
        assertEquals("$750.0", text(takings, R.id.total_price));
        click(takings, R.id.ticket_total_btn);
        // The next screen is started only after the save completes, so it is polled for instead of
        // being read right after the click.
        waitUntil(() -> shadowOf(takings).peekNextStartedActivity() != null);
        Intent intent = nextStarted(takings);
        assertOpened(EndOFShowInventoryActivity.class, intent);
        Activity expenses = Robolectric.buildActivity(EndOFShowInventoryActivity.class, intent).setup().get();
        // A new show has no expenses, so the list has loaded once the total line ends in "$0".
        waitUntil(() -> text(expenses, R.id.price_view).endsWith("$0"));
        return expenses;
    }

    private static void addExpense(Activity expenses, String name, String quantity, String price) {
        type(expenses, R.id.edt_expense_name, name);
        type(expenses, R.id.total_quantity, quantity);
        type(expenses, R.id.total_price, price);
        click(expenses, R.id.add_btn);
        // The add has finished once the new name appears among the list's rows.
        waitUntil(() -> rows(expenses, R.id.recycle, R.id.edt_item).contains(name));
    }

    @Test
    public void thePickedShowsTakingsAreSavedThenItsExpensesOpenAndReopeningShowsThem() throws IOException {
        Activity takings = takings("takings@example.com");
        // A show with no saved takings opens with attendance "0".
        assertEquals("0", text(takings, R.id.edt_attend_count));
        save(takings);

        // Rebuilding from the first screen's intent reloads the takings that were just saved.
        Activity reopened = shown(EndOfShowActivity.class, takings.getIntent());
        assertEquals("80", text(reopened, R.id.edt_attend_count));
        assertEquals("60", text(reopened, R.id.edt_ticket));
        // The typed "12.50" comes back as "12.5", so the price is read back as a number and not as
        // the typed text.
        assertEquals("12.5", text(reopened, R.id.edt_price));
        assertEquals("$750.0", text(reopened, R.id.total_price));
    }

    @Test
    public void addedExpensesAreListedWithTheirTotalAndADeletedOneLeavesIt() throws IOException {
        Activity expenses = save(takings("expenses@example.com"));
        addExpense(expenses, "Sound", "2", "10");
        addExpense(expenses, "Posters", "3", "5.5");
        assertEquals(Arrays.asList("Sound", "Posters"), rows(expenses, R.id.recycle, R.id.edt_item));
        // Each row's price is quantity × unit price: 2 × 10 = 20.0 and 3 × 5.5 = 16.5, which add
        // up to the 36.5 total below.
        assertEquals(Arrays.asList("$20.0", "$16.5"), rows(expenses, R.id.recycle, R.id.edt_price));
        assertEquals("Total price     :     $36.5", text(expenses, R.id.price_view));

        // The delete icon opens a confirm dialog, and the expense is removed only through its
        // positive button.
        row(expenses, R.id.recycle, R.id.edt_item, "Sound").findViewById(R.id.img_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> rows(expenses, R.id.recycle, R.id.edt_item).equals(Collections.singletonList("Posters")));
        // With Sound gone, only Posters' 16.5 is left in the total.
        assertEquals("Total price     :     $16.5", text(expenses, R.id.price_view));

        click(expenses, R.id.ticket_total_btn);
        Intent intent = nextStarted(expenses);
        // SEND_SCREEN_ID 4 is what makes the rebuilt MainActivity show the end-of-show title
        // checked below.
        assertEquals(4, intent.getIntExtra("SEND_SCREEN_ID", 0));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertEquals(main.getString(R.string.end_show), main.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void theShowScreensMadeWithoutAShowOpenWithNone() throws IOException {
        start("noshow@example.com");
        // Each fragment comes from newInstance with no show given and is paired by index with the
        // activity that normally hosts it.
        Fragment[] screens = {EndOfShowDetailFragment.newInstance(), ExpenseFragment.newInstance(),
                ShowDetailFragment.newInstance(), AnalyticChartFragment.newInstance()};
        Class<?>[] hosts = {EndOfShowActivity.class, EndOFShowInventoryActivity.class, ShowDetailActivity.class, AnalyticActivity.class};
        for (int i = 0; i < screens.length; i++) {
            // asSubclass is needed because the array holds Class<?>, while buildActivity takes an
            // Activity subclass.
            FragmentActivity host = (FragmentActivity) Robolectric.buildActivity(hosts[i].asSubclass(Activity.class)).setup().get();
            // commitNow attaches the fragment at once in place of the host's content, so settle()
            // can then run any work it queued.
            host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, screens[i]).commitNow();
            settle();
            // Reaching the resumed state shows the screen got through its lifecycle with no show
            // to load.
            assertTrue(screens[i].isResumed());
        }
    }

    @Test
    public void anExpenseWithNoCostGoesThroughAParcel() {
        // The JSON has no total-expenses field, so that value starts null and the parcel must
        // carry the null across.
        EndOfShowExpenseListObject.DataBean expense = new Gson().fromJson(
                "{\"ExpensesId\":4,\"Item_name\":\"Sound\",\"Item_quantity\":2,\"Item_price\":10.0,\"ShowId\":7}",
                EndOfShowExpenseListObject.DataBean.class);
        EndOfShowExpenseListObject.DataBean back = throughParcel(expense, EndOfShowExpenseListObject.DataBean.CREATOR);
        assertEquals("Sound", back.getItem_name());
        // A delta of 0 demands an exact match.
        assertEquals(10.0, back.getItem_price(), 0);
        assertNull(back.getTotalExpenses());
        assertEquals(7, back.getShowId());
    }

    @Test
    public void anEmptyPriceOrTooManyAttendingShowsItsErrorAndSendsNothing() throws IOException {
        Activity takings = takings("refused@example.com");
        // Valid attendance and tickets with an empty price, so only the price check can refuse the
        // save.
        fill(takings, "80", "60", "");
        // The count is taken after filling, so only requests made by the clicks below would change
        // it.
        int requests = backend.getRequestCount();
        click(takings, R.id.ticket_total_btn);
        assertEquals(takings.getString(R.string.price_null), text(takings, R.id.error_price));
        enter(takings, R.id.edt_price, "12.50");
        // 130 is expected to exceed the venue's capacity, whereas 80 was accepted above.
        type(takings, R.id.edt_attend_count, "130");
        click(takings, R.id.ticket_total_btn);
        assertEquals(takings.getString(R.string.attend_count_invalide), text(takings, R.id.error_attend));
        // With attendance cleared, moving the focus to the ticket field shows attend_null without
        // any click, and the click that follows keeps it.
        type(takings, R.id.edt_attend_count, "");
        enter(takings, R.id.edt_ticket, "50");
        assertEquals(takings.getString(R.string.attend_null), text(takings, R.id.error_attend));
        click(takings, R.id.ticket_total_btn);
        assertEquals(takings.getString(R.string.attend_null), text(takings, R.id.error_attend));
        // Running the main looper's queued work lets any delayed request show up before the count
        // is compared.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(requests, backend.getRequestCount());
        // No screen was started by any of the refused saves.
        assertNull(nextStarted(takings));

        // The expenses screen is built straight from the takings intent, with no takings saved.
        Activity expenses = Robolectric.buildActivity(EndOFShowInventoryActivity.class, takings.getIntent()).setup().get();
        waitUntil(() -> !text(expenses, R.id.price_view).isEmpty());
        type(expenses, R.id.edt_expense_name, "Sound");
        type(expenses, R.id.total_quantity, "2");
        requests = backend.getRequestCount();
        click(expenses, R.id.add_btn);
        // With the price left empty, the add is refused with empty_price and, as checked below, no
        // request goes out.
        assertEquals(expenses.getString(R.string.empty_price), text(expenses, R.id.error_price));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(requests, backend.getRequestCount());
    }
}
