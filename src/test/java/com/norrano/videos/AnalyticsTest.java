/*
 * Robolectric tests of the analytics screens. Each test signs in a fresh user and saves a past
 * show through pastShow, and most also save its takings through the app's own Retrofit service.
 * They then open the analytics calendar, pick the show, and read back the charts and the detail
 * screen. Charts are read through their content descriptions, which name each slice with its value
 * and percentage, and the tests poll until the asynchronous loads have filled them. One test
 * checks that an inventory chart row survives a parcel round trip.
 */
package com.norrano.videos;

import static com.norrano.videos.Screens.assertOpened;
import static com.norrano.videos.Screens.click;
import static com.norrano.videos.Screens.nextStarted;
import static com.norrano.videos.Screens.open;
import static com.norrano.videos.Screens.pastShow;
import static com.norrano.videos.Screens.pick;
import static com.norrano.videos.Screens.rows;
import static com.norrano.videos.Screens.settle;
import static com.norrano.videos.Screens.start;
import static com.norrano.videos.Screens.text;
import static com.norrano.videos.Screens.throughParcel;
import static com.norrano.videos.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.google.gson.Gson;
import com.norrano.videos.activities.AnalyticActivity;
import com.norrano.videos.activities.AnalyticDetailActivity;
import com.norrano.videos.activities.MainActivity;
import com.norrano.videos.fragments.AnalyticChartFragment;
import com.norrano.videos.network.ServiceGenerator;
import com.norrano.videos.network.VMService;
import com.norrano.videos.network.models.response.InventoryChartObject;
import com.norrano.videos.prefs.NorraNoPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    /**
     * The five chart views, walked both by the wait and by the no-data test.
     */
    private static final int[] CHARTS = {R.id.chart_attend_count, R.id.chart_tickets, R.id.chart_expense, R.id.chart_income, R.id.chart_inventory};

    /**
     * Signs in with a show of two days ago saved, and, with takings, its takings of 80 attending
     * (of 120), 60 tickets at 12.50, two expenses and an inventory item, saved through the app's
     * API as the end-of-show screens do; picks the show on the analytics calendar: its charts.
     */
    private static Activity charts(String email, boolean takings) throws IOException {
        MainActivity main = start(email);
        Calendar day = pastShow(main, "Comedy Night", 2);
        if (takings) {
            VMService service = ServiceGenerator.createService(VMService.class, VMService.BASE_URL);
            int userId = NorraNoPrefs.getAuthorizedUser(main).getUserId();
            // A fresh user has only the show just saved, so the first entry of the show list is
            // that one.
            int showId = service.getShowData(userId).execute().body().getData().get(0).getShowId();
            // 80 attending and 60 tickets at 12.50; these give the attendance, ticket and income
            // numbers asserted below.
            service.showTicketData(showId, 80, 60, 12.5, userId).execute();
            // Two expenses: 2 × 10.0 = 20.0 and, on the next line, 3 × 5.5 = 16.5, which makes
            // 36.5 in all.
            service.saveShowExpense(showId, 0, "Sound", 2, 10.0, userId).execute();
            service.saveShowExpense(showId, 0, "Posters", 3, 5.5, userId).execute();
            // One inventory item, "10" at 15.0, which the inventory chart shows as 150.0.
            service.updateDataInventory(0, "T-shirt", "10", 15.0, userId, null).execute();
        }
        open(main, R.id.nav_analytics);
        Intent intent = pick(main, day, "Comedy Night");
        assertOpened(AnalyticActivity.class, intent);
        Activity charts = Robolectric.buildActivity(AnalyticActivity.class, intent).setup().get();
        // The charts fill in separately, and a visible chart with no content description has not
        // been drawn yet, so the wait goes on until no chart is left in that state.
        waitUntil(() -> {
            for (int chart : CHARTS) {
                View view = charts.findViewById(chart);
                if (view.getVisibility() == View.VISIBLE && view.getContentDescription() == null) {
                    return false;
                }
            }
            // Without takings only the first check applies. With takings the attendance chart must
            // also be drawn, so the wait cannot end before its data arrives.
            return !takings || charts.findViewById(R.id.chart_attend_count).getContentDescription() != null;
        });
        return charts;
    }

    /**
     * Call this only after a wait has filled the chart, because a null description throws a
     * NullPointerException here.
     */
    private static String chart(Activity activity, int id) {
        return activity.findViewById(id).getContentDescription().toString();
    }

    @Test
    public void aShowsChartsShowItsAttendanceTicketsExpensesIncomeAndInventory() throws IOException {
        Activity charts = charts("charts@example.com", true);
        assertEquals("Comedy Night", text(charts, R.id.show_name));
        // 80 of a 120 capacity: 80/120 = 66.7 %, leaving 40 (33.3 %).
        assertEquals("Attendance chart: Attendee 80.0 (66.7 %), Room to grow 40.0 (33.3 %)", chart(charts, R.id.chart_attend_count));
        // Of the 80 attending, 60 bought tickets (75.0 %) and the other 20 count as door sales.
        assertEquals("Ticket chart: Ticket Sold 60.0 (75.0 %), Door Sales 20.0 (25.0 %)", chart(charts, R.id.chart_tickets));
        // Shares of the 36.5 total: 20.0/36.5 = 54.8 % and 16.5/36.5 = 45.2 %.
        assertEquals("Expense chart: Sound 20.0 (54.8 %), Posters 16.5 (45.2 %)", chart(charts, R.id.chart_expense));
        // Ticket income is 60 × 12.5 = 750.0. Profit is 750.0 − 36.5 = 713.5, which is 95.1 % of
        // it, and expenses are 4.9 %.
        assertEquals("Income chart: Profit 713.5 (95.1 %), Expense 36.5 (4.9 %)", chart(charts, R.id.chart_income));
        // 10 × 15.0 = 150.0 for the only item, so 100 %.
        assertEquals("inventory sell chart: T-shirt 150.0 (100.0 %)", chart(charts, R.id.chart_inventory));
        assertEquals(View.GONE, charts.findViewById(android.R.id.empty).getVisibility());
    }

    @Test
    public void theDetailsListTheShowsExpensesAndInventoryWithTheirTotals() throws IOException {
        Activity charts = charts("details@example.com", true);
        // The view with id delete_img opens the detail screen, and the next started intent is that
        // one.
        click(charts, R.id.delete_img);
        Intent intent = nextStarted(charts);
        assertOpened(AnalyticDetailActivity.class, intent);
        Activity details = Robolectric.buildActivity(AnalyticDetailActivity.class, intent).setup().get();
        assertEquals("Venue capacity : 120", text(details, R.id.venue_capacity));
        assertEquals("Attendee : 80.0", text(details, R.id.attendee_count));
        assertEquals("Door sales : 20.0", text(details, R.id.ticket_unsold_count));
        assertEquals("Profit : $713.5", text(details, R.id.profite_count));
        // The two lists load separately, so the wait needs rows in each before either is read.
        waitUntil(() -> !rows(details, R.id.rv, R.id.edt_item).isEmpty() && !rows(details, R.id.rv_inventory, R.id.edt_item).isEmpty());
        assertEquals(Arrays.asList("Sound", "Posters"), rows(details, R.id.rv, R.id.edt_item));
        assertEquals(Arrays.asList("$20.0", "$16.5"), rows(details, R.id.rv, R.id.edt_price));
        assertEquals("Expense total price     :     $36.5", text(details, R.id.expense_price_count));
        assertEquals(Collections.singletonList("$150.0"), rows(details, R.id.rv_inventory, R.id.edt_price));
        assertEquals("Inventory total price     :     $150.0", text(details, R.id.inventory_price_count));
    }

    @Test
    public void aShowWithNoTakingsButTheOwnersInventoryShowsItsInventoryChartAndNoEmptyNote() throws IOException {
        MainActivity main = start("stock@example.com");
        Calendar day = pastShow(main, "Comedy Night", 2);
        // Only inventory is saved for this user: no tickets and no expenses.
        ServiceGenerator.createService(VMService.class, VMService.BASE_URL).updateDataInventory(0, "T-shirt", "10", 15.0,
                NorraNoPrefs.getAuthorizedUser(main).getUserId(), null).execute();
        open(main, R.id.nav_analytics);
        Activity charts = Robolectric.buildActivity(AnalyticActivity.class, pick(main, day, "Comedy Night")).setup().get();
        // With no takings the attendance chart stays hidden; the wait also needs the inventory
        // chart to be drawn.
        waitUntil(() -> charts.findViewById(R.id.chart_attend_count).getVisibility() == View.GONE
                && charts.findViewById(R.id.chart_inventory).getContentDescription() != null);
        assertEquals("inventory sell chart: T-shirt 150.0 (100.0 %)", chart(charts, R.id.chart_inventory));
        // The attendance may come in before the inventory or after it: asked for again, it comes in last.
        AnalyticChartFragment screen = (AnalyticChartFragment) ((AppCompatActivity) charts).getSupportFragmentManager()
                .findFragmentById(android.R.id.content);
        // The attendance call is made again and drained by settle, so the no-takings answer lands
        // after the inventory, and the empty note must still stay hidden.
        screen.attenderData();
        settle();
        assertEquals(View.GONE, charts.findViewById(android.R.id.empty).getVisibility());
    }

    @Test
    public void aChartRowWithNoTotalPriceGoesThroughAParcel() {
        // JSON with no TotalPrice key, so the row's total price starts as null.
        InventoryChartObject.DataBean row = new Gson().fromJson("{\"InventoryId\":3,\"InvenoryName\":\"Cap\",\"InventoryPrice\":4.5}", InventoryChartObject.DataBean.class);
        InventoryChartObject.DataBean back = throughParcel(row, InventoryChartObject.DataBean.CREATOR);
        // The null total must come back as null after being written to a Parcel and read back from
        // it, with the other fields intact.
        assertNull(back.getTotalPrice());
        assertEquals("Cap", back.getInvenoryName());
        assertEquals(4.5, back.getInventoryPrice(), 0);
    }

    @Test
    public void aShowWithNoTakingsShowsNoDataAndNoCharts() throws IOException {
        Activity charts = charts("nodata@example.com", false);
        assertEquals(charts.getString(R.string.no_available_data), text(charts, R.id.empty_tv));
        for (int chart : CHARTS) {
            assertEquals(View.GONE, charts.findViewById(chart).getVisibility());
        }
        // The view that opens the details is hidden too, so there is nothing to drill into.
        assertEquals(View.GONE, charts.findViewById(R.id.delete_img).getVisibility());

        click(charts, R.id.cancel_action);
        Intent intent = nextStarted(charts);
        // The cancel action goes back to the main screen with screen id 5, which the main screen
        // titles as analytics.
        assertEquals(5, intent.getIntExtra("SEND_SCREEN_ID", 0));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertEquals(main.getString(R.string.analytics), main.getSupportActionBar().getTitle().toString());
    }
}
