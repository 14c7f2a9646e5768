/*
 * Exercises the video screens against the shared test backend. It covers the drawer's lists and
 * their paging, the category tabs, the details screen with its player, sharing and view count, and
 * unlocking a locked video with points. Each test signs in through start or startController, opens
 * a drawer entry, and reads the titles shown in the R.id.rv list. Private fields of the fragment
 * in main_content ("calls", "VMService", "exoPlayer") are read or replaced with ReflectionHelpers,
 * to count page requests or to cut and restore the service. The player is checked only through the
 * content description set on the sepv view.
 */
package com.norrano.videos;

import static com.norrano.videos.Screens.assertOpened;
import static com.norrano.videos.Screens.backend;
import static com.norrano.videos.Screens.click;
import static com.norrano.videos.Screens.nextStarted;
import static com.norrano.videos.Screens.offline;
import static com.norrano.videos.Screens.start;
import static com.norrano.videos.Screens.titles;
import static com.norrano.videos.Screens.text;
import static com.norrano.videos.Screens.startController;
import static com.norrano.videos.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrano.videos.activities.MainActivity;
import com.norrano.videos.activities.VideoDetailsActivity;
import com.norrano.videos.adapters.VideoListAdapter;
import com.norrano.videos.network.models.response.VideoListObject;
import com.norrano.videos.prefs.NorraNoPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VideosTest {

    /** Opens a drawer entry and returns its video list once its first page is in. */
    private static RecyclerView open(MainActivity main, int entry) {
        Screens.open(main, entry);
        // The list is looked up only after the entry is opened, since the view under R.id.rv
        // belongs to whatever screen the entry shows.
        RecyclerView list = (RecyclerView) main.findViewById(R.id.rv);
        // A non-empty list means the first page's answer has been bound.
        waitUntil(() -> !titles(list).isEmpty());
        return list;
    }


    private static void scrollToEnd(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // Idling the main looper lets the scroll settle and runs whatever work it posted, such as
        // a request for the next page.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the video at this position, and opens the details screen that it starts. */
    private static VideoDetailsActivity openVideo(MainActivity main, RecyclerView list, int position) {
        // The row must already be laid out, or its view holder is null. The intent the click
        // started then builds the details screen.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        Intent intent = nextStarted(main);
        assertOpened(VideoDetailsActivity.class, intent);
        return Robolectric.buildActivity(VideoDetailsActivity.class, intent).setup().get();
    }


    private static CharSequence player(Activity details) {
        // The details screen describes its player in text, such as "playing <address> at 0 ms" or
        // "paused ...", and the tests compare against that.
        return details.findViewById(R.id.sepv).getContentDescription();
    }

    @Test
    public void eachCategoryListShowsItsVideosAndScrollingToTheEndLoadsTheNextPage() throws IOException {
        MainActivity main = start("lists@example.com");
        int[] entries = {R.id.nav_tutorial, R.id.nav_inspirational, R.id.nav_interview};
        // Pairs of titles for each entry: the first row of page one, and the last row after the
        // next page is in.
        String[][] firstAndLast = {{"Warm-up for a street set", "Booking a venue"},
                {"From the subway to the stage", "A night at the open mic"},
                {"A juggler on touring", "A mime on silence"}};
        for (int i = 0; i < entries.length; i++) {
            RecyclerView list = open(main, entries[i]);
            // A first page holds five videos.
            assertEquals(5, titles(list).size());
            assertEquals(firstAndLast[i][0], titles(list).get(0));
            scrollToEnd(list);
            // More than five rows means the next page arrived.
            waitUntil(() -> titles(list).size() > 5);
            assertEquals(firstAndLast[i][1], titles(list).get(titles(list).size() - 1));
        }

        RecyclerView tutorials = open(main, R.id.nav_tutorial);
        scrollToEnd(tutorials);
        // Tutorials have seven videos: five on page one and two on page two. After one scroll the
        // list is complete.
        waitUntil(() -> titles(tutorials).size() == 7);
        // "calls" holds the fragment's requests so far. Comparing its size before and after one
        // more scroll shows whether reaching the end of the last page starts another request.
        List<?> calls = ReflectionHelpers.getField(main.getSupportFragmentManager().findFragmentById(R.id.main_content), "calls");
        int asked = calls.size();
        scrollToEnd(tutorials);
        assertEquals("the last page asks for no more", asked, calls.size());
    }

    @Test
    public void aListMadeAgainAfterItsLastPageLoadsItsNextPageAgain() throws IOException {
        MainActivity main = start("again@example.com");
        RecyclerView list = open(main, R.id.nav_inspirational);
        scrollToEnd(list);
        waitUntil(() -> titles(list).size() == 6);
        FragmentManager fragments = main.getSupportFragmentManager();
        Fragment screen = fragments.findFragmentById(R.id.main_content);
        fragments.beginTransaction().detach(screen).commitNow();
        // Detaching and attaching the fragment rebuilds its view. The new list starts from page
        // one, and must still load page two even though the old list had reached its last page.
        fragments.beginTransaction().attach(screen).commitNow();

        // Look the list up again, since the old view was replaced.
        RecyclerView again = (RecyclerView) main.findViewById(R.id.rv);
        waitUntil(() -> titles(again).size() == 5);
        scrollToEnd(again);
        waitUntil(() -> titles(again).size() == 6);
    }

    /**
     * Scrolls to the list's end until its next page fails, gives the screen its service back, then
     * scrolls again until the next page is in: the first page as it was.
     */
    private static List<String> failThenScrollAgain(MainActivity main, RecyclerView list, Object service) {
        waitUntil(() -> {
            // The scroll repeats inside the wait because a single scroll may run before the first
            // page is in. The error row shows once a page request fails.
            scrollToEnd(list);
            return main.findViewById(R.id.error_ll).getVisibility() == View.VISIBLE;
        });
        List<String> firstPage = titles(list);
        // Only the first page has loaded when the failure shows.
        assertEquals(5, firstPage.size());
        // Putting the saved service back into the fragment's "VMService" field lets the next
        // request reach the backend.
        ReflectionHelpers.setField(main.getSupportFragmentManager().findFragmentById(R.id.main_content), "VMService", service);
        waitUntil(() -> {
            // Going to the top and back to the end makes the list reach its end again, which asks
            // once more for the page that failed.
            list.scrollToPosition(0);
            shadowOf(Looper.getMainLooper()).idle();
            scrollToEnd(list);
            return titles(list).size() > 5;
        });
        return firstPage;
    }

    @Test
    public void aNextPageThatFailedIsAskedForAgainOnTheNextScroll() throws IOException {
        MainActivity main = start("retry@example.com");
        Object service;
        synchronized (backend) { // the first page waits until the network drops
            Screens.open(main, R.id.nav_inspirational);
            // offline returns the service the fragment was using, which failThenScrollAgain puts
            // back after the failure.
            service = offline(main.getSupportFragmentManager().findFragmentById(R.id.main_content));
        }
        RecyclerView list = (RecyclerView) main.findViewById(R.id.rv);
        failThenScrollAgain(main, list, service);
        // The retried page is added after the first one: row 5 is the sixth and last video of the
        // inspirational list.
        assertEquals("Ten years on the boardwalk", titles(list).get(1));
        assertEquals("A night at the open mic", titles(list).get(5));

        RecyclerView category = open(main, R.id.nav_categories);
        TabLayout tabs = (TabLayout) main.findViewById(R.id.category_tabs);
        waitUntil(() -> {
            scrollToEnd(category);
            // Scrolling inside the wait lets both the tabs and both pages of the first tab arrive:
            // four tabs and seven rows.
            return tabs.getTabCount() == 4 && titles(category).size() == 7;
        });
        synchronized (backend) {
            tabs.getTabAt(1).select();
            // Selecting another tab loads a new list. Cutting the service inside the backend lock
            // makes that tab's next page fail.
            service = offline(main.getSupportFragmentManager().findFragmentById(R.id.main_content));
        }
        List<String> firstPage = failThenScrollAgain(main, category, service);
        // The retry adds to the list rather than replacing it, so the first five rows are still
        // the first page.
        assertEquals(firstPage, titles(category).subList(0, 5));
    }

    @Test
    public void aVideoWithNoDescriptionShowsNone() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        // A row is built straight from the adapter with view type 1, then bound to an empty
        // DataBean that has no description set.
        VideoListAdapter.VideoListHolder row = (VideoListAdapter.VideoListHolder) new VideoListAdapter().onCreateViewHolder(parent, 1);
        row.bind(new VideoListObject.DataBean());
        assertEquals("", text(row.itemView, R.id.desc_tv));
    }

    @Test
    public void aRotatedVideoLetsThePlayerOfItsFormerViewGo() throws IOException {
        MainActivity main = start("rotate@example.com");
        RecyclerView list = open(main, R.id.nav_tutorial);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        ActivityController<VideoDetailsActivity> details = Robolectric.buildActivity(VideoDetailsActivity.class, nextStarted(main)).setup();
        Fragment screen = details.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
        // Keep the first screen's player, so it can be checked after recreate apart from the new
        // screen's player.
        Object player = ReflectionHelpers.getField(screen, "exoPlayer");
        details.recreate();
        // The old player must report "idle" once its screen is recreated.
        assertEquals("idle", player.toString());
        // The recreated screen plays the same video again.
        waitUntil(() -> player(details.get()).toString().startsWith("playing " + backend.url() + "UploadedVideo/tutorial-1.mp4"));
    }

    @Test
    public void pickingACategoryShowsItsVideos() throws IOException {
        MainActivity main = start("categories@example.com");
        RecyclerView list = open(main, R.id.nav_categories);
        TabLayout tabs = (TabLayout) main.findViewById(R.id.category_tabs);
        assertEquals(4, tabs.getTabCount());
        // The first tab shows first, so its list opens with the first tutorial.
        assertEquals("Warm-up for a street set", titles(list).get(0));

        // Tab index 3 is "Street shows", and its list holds exactly three videos.
        tabs.getTabAt(3).select();
        waitUntil(() -> titles(list).contains("Harbour front, Saturday"));
        assertEquals("Street shows", tabs.getTabAt(tabs.getSelectedTabPosition()).getText());
        assertEquals(Arrays.asList("Harbour front, Saturday", "Market square set", "Night show at the pier"), titles(list));
    }

    @Test
    public void openingAVideoPlaysItsAddressCountsTheViewAndSharesIt() throws IOException {
        ActivityController<MainActivity> controller = startController("viewer@example.com");
        MainActivity main = controller.get();
        RecyclerView list = open(main, R.id.nav_categories);
        ((TabLayout) main.findViewById(R.id.category_tabs)).getTabAt(3).select();
        waitUntil(() -> titles(list).contains("Harbour front, Saturday"));
        // The view count before opening, compared after coming back.
        int views = ((VideoListAdapter) list.getAdapter()).getItem(0).getTotalViews();

        Activity details = openVideo(main, list, 0);
        String address = backend.url() + "UploadedVideo/street-1.mp4";
        // The video plays from its start: the address must match exactly, at 0 ms.
        waitUntil(() -> ("playing " + address + " at 0 ms").contentEquals(player(details)));

        // addSharer registers an activity that takes text/plain ACTION_SEND, so the share has a
        // target.
        StartApp.addSharer();
        shadowOf(details).clickMenuItem(R.id.share);
        Intent chooser = nextStarted(details);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text ends with the title, a blank line and the video's file name.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("Harbour front, Saturday\n\nstreet-1.mp4"));

        details.finish();
        // Finishing the details and pausing and resuming the main screen is followed by the row's
        // count going up by one. The wait also needs the row to be bound again.
        controller.pause().resume();
        waitUntil(() -> list.findViewHolderForAdapterPosition(0) != null
                && ((VideoListAdapter) list.getAdapter()).getItem(0).getTotalViews() == views + 1);
        // The row shows the new count followed by " view".
        assertEquals((views + 1) + " view", ((TextView) list.findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.views_tv)).getText().toString());
    }

    @Test
    public void aLockedVideoStaysLockedWithoutPointsAndUnlocksAfterRedeemingThem() throws IOException {
        MainActivity main = start("locked@example.com");
        RecyclerView list = open(main, R.id.nav_tutorial);
        // Row 1 is a locked tutorial; wait until it is bound before reading its icon.
        waitUntil(() -> list.findViewHolderForAdapterPosition(1) != null);
        ImageView lock = (ImageView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.video_lock_iv);
        assertEquals(R.drawable.ic_locked_video, shadowOf(lock.getDrawable()).getCreatedFromResId());

        VideoDetailsActivity details = openVideo(main, list, 1);
        // A locked video loads paused, with the closed overlay shown and the player view hidden.
        waitUntil(() -> player(details).toString().startsWith("paused "));
        assertEquals(View.VISIBLE, details.findViewById(R.id.viewClosed).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.sepv).getVisibility());

        click(details, R.id.video_unlock);
        // The unlock button adds a DialogFragment tagged "Payment".
        DialogFragment dialog = (DialogFragment) details.getSupportFragmentManager().findFragmentByTag("Payment");
        View tip = dialog.getView();
        // Wait for the points to come from the backend, so the first tap is made with 0 points.
        waitUntil(() -> "Your points: 0".equals(text(tip, R.id.points_tv)));
        tip.findViewById(R.id.tip_to_unlock).performClick();
        waitUntil(() -> !text(tip, R.id.message_tv).isEmpty());
        assertEquals("Unlocking a video takes 10 points; you have 0", text(tip, R.id.message_tv));
        // With too few points the dialog stays open and the video stays closed.
        assertTrue(dialog.isAdded());
        assertEquals(View.VISIBLE, details.findViewById(R.id.viewClosed).getVisibility());

        // Give exactly the 10 points the message asks for, then tap again.
        backend.givePoints(NorraNoPrefs.getAuthorizedUser(main).getUserId(), 10);
        tip.findViewById(R.id.tip_to_unlock).performClick();
        // The dialog goes away once the unlock succeeds.
        waitUntil(() -> !dialog.isAdded());
        assertEquals(View.GONE, details.findViewById(R.id.viewClosed).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.video_unlock).getVisibility());
        assertEquals(View.VISIBLE, details.findViewById(R.id.sepv).getVisibility());
        assertTrue(player(details).toString().startsWith("playing " + backend.url() + "UploadedVideo/tutorial-2.mp4"));

        // Reopening the entry loads the list again, and row 1 now shows the unlocked icon.
        RecyclerView again = open(main, R.id.nav_tutorial);
        waitUntil(() -> again.findViewHolderForAdapterPosition(1) != null);
        ImageView unlocked = (ImageView) again.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.video_lock_iv);
        assertEquals(R.drawable.ic_unlocked_video, shadowOf(unlocked.getDrawable()).getCreatedFromResId());
    }
}
