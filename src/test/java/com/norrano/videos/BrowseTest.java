/*
 * Robolectric tests of the video screens: the browse and feed lists page through the whole
 * catalogue, search filters it, and clicks drive the details screen's info, comments and related
 * tabs. Helpers open a video by title from the browse list and switch the details tab. They find
 * each tab's page among the details fragment's child fragments, click views and drain the main
 * looper, and read which drawable an image shows. Likes, watch-later marks and comments are
 * checked to persist when a video is reopened and to belong to the user who made them.
 */
package com.norrano.videos;

import static com.norrano.videos.Screens.assertOpened;
import static com.norrano.videos.Screens.backend;
import static com.norrano.videos.Screens.nextStarted;
import static com.norrano.videos.Screens.open;
import static com.norrano.videos.Screens.rows;
import static com.norrano.videos.Screens.row;
import static com.norrano.videos.Screens.start;
import static com.norrano.videos.Screens.titles;
import static com.norrano.videos.Screens.text;
import static com.norrano.videos.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrano.videos.activities.MainActivity;
import com.norrano.videos.activities.VideoDetailsActivity;
import com.norrano.videos.fragments.RelatedVideosFragment;
import com.norrano.videos.fragments.VideoCommentsFragment;
import com.norrano.videos.fragments.VideoDetailsFragment;
import com.norrano.videos.fragments.VideoDetailsInfoFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

    /**
     * All 22 videos, in the order the paged browse and feed lists must show them; the related test
     * expects the first seven to form one category.
     */
    private static final List<String> CATALOGUE = Arrays.asList("Warm-up for a street set", "Passing the hat",
            "Three-ball cascade", "Working a crowd", "Sound check outdoors", "Pricing your merch", "Booking a venue",
            "From the subway to the stage", "Ten years on the boardwalk", "The first paid show",
            "Playing through the rain", "Building a fan list", "A night at the open mic", "A juggler on touring",
            "A magician on practice", "A fiddler on busking rules", "A clown on kids' shows",
            "A singer on the merch table", "A mime on silence", "Harbour front, Saturday", "Market square set",
            "Night show at the pier");


    /** Scrolls the list to its end, a page at a time, until it holds this many videos. */
    private static List<String> scrollUntil(RecyclerView list, int count) {
        waitUntil(() -> {
            // Each poll scrolls to the last row loaded so far so that paging past the end can load
            // more. Math.max keeps the position at 0 on an empty adapter, where count − 1 would be
            // −1.
            list.scrollToPosition(Math.max(0, list.getAdapter().getItemCount() - 1));
            // Stops once enough titles are loaded; asking for 22 means every page must have come
            // in.
            return titles(list).size() >= count;
        });
        return titles(list);
    }

    /** Opens the browse list, then the details of the video with this title. */
    private static VideoDetailsActivity openVideo(MainActivity main, String title) {
        open(main, R.id.nav_videos);
        RecyclerView list = (RecyclerView) main.findViewById(R.id.rv);
        // Ten rows are enough, since every title the tests open is among the first ten of the
        // catalogue.
        int position = scrollUntil(list, 10).indexOf(title);
        waitUntil(() -> {
            // Scrolling brings the row into layout; until then no view holder exists to click.
            list.scrollToPosition(position);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Robolectric does not launch a started activity, so the details screen is built here from
        // the recorded intent.
        Intent intent = nextStarted(main);
        assertOpened(VideoDetailsActivity.class, intent);
        return Robolectric.buildActivity(VideoDetailsActivity.class, intent).setup().get();
    }

    /** Picks the details' tab and returns the view of its page. */
    private static View tab(VideoDetailsActivity details, int position, Class<? extends Fragment> page) {
        ((TabLayout) details.findViewById(R.id.tabs)).getTabAt(position).select();
        // Draining the main looper runs the fragment transaction the tab switch posted, so the
        // page exists before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // Pages are children of the details fragment, so the search goes one level down into its
        // child manager.
        for (Fragment fragment : details.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof VideoDetailsFragment) {
                for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
                    if (page.isInstance(child)) {
                        return child.getView();
                    }
                }
            }
        }
        // A missing page fails the test at once instead of returning null.
        throw new AssertionError("no page " + page.getSimpleName());
    }


    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        // Runs whatever the click posted to the main looper before the caller checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int image(View root, int id) {
        // Reads through the Robolectric shadow which resource the image's drawable was made from,
        // so icons are compared by resource id.
        return shadowOf(((ImageView) root.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void browseListsTheCatalogueAndSearchFindsATitleOrShowsTheEmptyView() throws IOException {
        MainActivity main = start("browse@example.com");
        open(main, R.id.nav_videos);
        // Loading until all 22 titles are present checks every page, in order, with no repeats or
        // gaps.
        assertEquals(CATALOGUE, scrollUntil((RecyclerView) main.findViewById(R.id.rv), CATALOGUE.size()));

        open(main, R.id.nav_search);
        RecyclerView found = (RecyclerView) main.findViewById(R.id.rv);
        ((TextView) main.findViewById(R.id.search_et)).setText("CASCADE");
        waitUntil(() -> titles(found).equals(Collections.singletonList("Three-ball cascade")));
        ((TextView) main.findViewById(R.id.search_et)).setText("zebra");
        // A word that appears in no title empties the list and shows the empty view, whose text
        // quotes the query.
        waitUntil(() -> main.findViewById(android.R.id.empty).getVisibility() == View.VISIBLE);
        assertEquals(Collections.emptyList(), titles(found));
        assertEquals("No videos match \"zebra\"", text(main.findViewById(android.R.id.empty), R.id.empty_tv));
    }

    @Test
    public void theFeedListsTheCatalogue() throws IOException {
        MainActivity main = start("feed@example.com");
        open(main, R.id.nav_feed);
        assertEquals(CATALOGUE, scrollUntil((RecyclerView) main.findViewById(R.id.rv), CATALOGUE.size()));
    }

    @Test
    public void detailsShowTheInfoAndLikeAndWatchLaterStaySoWhenReopened() throws IOException {
        MainActivity main = start("details@example.com");
        View info = tab(openVideo(main, "Three-ball cascade"), 0, VideoDetailsInfoFragment.class);
        assertEquals("Three-ball cascade", text(info, R.id.title_tv));
        assertEquals("Rosa Delgado", text(info, R.id.subtitle_tv));
        // The avatar shows the initials of the owner's name.
        assertEquals("RD", text(info, R.id.user_iv));
        // Extra info starts hidden, and the info icon shows it.
        assertEquals(View.GONE, info.findViewById(R.id.additional_info_ll).getVisibility());
        click(info, R.id.info_iv);
        assertEquals(View.VISIBLE, info.findViewById(R.id.additional_info_ll).getVisibility());
        assertEquals("The first juggling pattern, one throw at a time.", text(info, R.id.description_tv));
        ViewGroup tags = (ViewGroup) info.findViewById(R.id.htv);
        // Tags are separate text views inside the tag container, read here as its first two
        // children.
        assertEquals("#juggling #basics", ((TextView) tags.getChildAt(0)).getText() + " " + ((TextView) tags.getChildAt(1)).getText());

        assertEquals(R.drawable.like, image(info, R.id.like_iv));
        click(info, R.id.like_iv);
        click(info, R.id.watch_later_iv);
        // The icons are polled because they may change only after the clicks return.
        waitUntil(() -> image(info, R.id.like_iv) == R.drawable.liked && image(info, R.id.watch_later_iv) == R.drawable.watch_later_added);

        // Reopening builds a new details screen, so the marks shown come from stored state and not
        // from the old views.
        View again = tab(openVideo(main, "Three-ball cascade"), 0, VideoDetailsInfoFragment.class);
        assertEquals(R.drawable.liked, image(again, R.id.like_iv));
        assertEquals(R.drawable.watch_later_added, image(again, R.id.watch_later_iv));
        // A second click on like removes the like, while watch-later stays added on the next
        // reopen.
        click(again, R.id.like_iv);
        waitUntil(() -> image(again, R.id.like_iv) == R.drawable.like);

        View last = tab(openVideo(main, "Three-ball cascade"), 0, VideoDetailsInfoFragment.class);
        assertEquals(R.drawable.like, image(last, R.id.like_iv));
        assertEquals(R.drawable.watch_later_added, image(last, R.id.watch_later_iv));
    }

    @Test
    public void commentsArePostedListedAndDeletedAndAnEmptyOneIsNotSent() throws IOException {
        MainActivity main = start("comments@example.com");
        VideoDetailsActivity details = openVideo(main, "Working a crowd");
        View comments = tab(details, 1, VideoCommentsFragment.class);
        RecyclerView list = (RecyclerView) comments.findViewById(R.id.rv);
        for (String text : new String[]{"Great tips", "Tried it on Saturday"}) {
            ((TextView) comments.findViewById(R.id.comment_et)).setText(text);
            click(comments, R.id.sumbit_comment_fl);
            // Each comment is awaited before the next one is sent, so list order matches posting
            // order.
            waitUntil(() -> rows(list, R.id.comment_tv).contains(text));
        }
        assertEquals(Arrays.asList("Great tips", "Tried it on Saturday"), rows(list, R.id.comment_tv));
        // Both rows show the signed-in user's name as the author.
        assertEquals(Arrays.asList("Ann Lee", "Ann Lee"), rows(list, R.id.comment_user_tv));
        // The input is emptied after each post.
        assertEquals("", text(comments, R.id.comment_et));

        // The backend's request count before the blank comment; it must not grow.
        int requests = backend.getRequestCount();
        ((TextView) comments.findViewById(R.id.comment_et)).setText("   ");
        click(comments, R.id.sumbit_comment_fl);
        // A blank comment starts no progress spinner and sends no request.
        assertEquals(View.GONE, comments.findViewById(R.id.sumbit_comment_pb).getVisibility());
        assertEquals(requests, backend.getRequestCount());

        rows(list, R.id.comment_tv);
        // The row's own delete button removes only that comment.
        row(list, R.id.comment_tv, "Great tips").findViewById(R.id.delete_comment_btn).performClick();
        waitUntil(() -> rows(list, R.id.comment_tv).equals(Collections.singletonList("Tried it on Saturday")));

        // Reopening the video shows that the deletion was stored and not only removed from the
        // list.
        View reopened = tab(openVideo(main, "Working a crowd"), 1, VideoCommentsFragment.class);
        waitUntil(() -> rows((RecyclerView) reopened.findViewById(R.id.rv), R.id.comment_tv)
                .equals(Collections.singletonList("Tried it on Saturday")));
    }

    @Test
    public void anotherUserSeesTheCommentWithoutDeleteAndHasOwnLikes() throws IOException {
        MainActivity first = start("first@example.com");
        View info = tab(openVideo(first, "Booking a venue"), 0, VideoDetailsInfoFragment.class);
        click(info, R.id.like_iv);
        waitUntil(() -> image(info, R.id.like_iv) == R.drawable.liked);
        // The same video is opened again as a fresh details screen to reach its comments tab.
        View comments = tab(openVideo(first, "Booking a venue"), 1, VideoCommentsFragment.class);
        ((TextView) comments.findViewById(R.id.comment_et)).setText("Mine");
        click(comments, R.id.sumbit_comment_fl);
        RecyclerView list = (RecyclerView) comments.findViewById(R.id.rv);
        waitUntil(() -> rows(list, R.id.comment_tv).contains("Mine"));
        // The author sees a delete button on their own comment.
        assertEquals(View.VISIBLE, row(list, R.id.comment_tv, "Mine").findViewById(R.id.delete_comment_btn).getVisibility());

        // A second user signs in; the like and the comment were made by the first user.
        MainActivity second = start("second@example.com");
        VideoDetailsActivity details = openVideo(second, "Booking a venue");
        // The first user's like does not show as liked for the second user.
        assertEquals(R.drawable.like, image(tab(details, 0, VideoDetailsInfoFragment.class), R.id.like_iv));
        RecyclerView theirs = (RecyclerView) tab(details, 1, VideoCommentsFragment.class).findViewById(R.id.rv);
        waitUntil(() -> rows(theirs, R.id.comment_tv).contains("Mine"));
        // The second user sees the comment but no delete button on it.
        assertEquals(View.GONE, row(theirs, R.id.comment_tv, "Mine").findViewById(R.id.delete_comment_btn).getVisibility());
    }

    @Test
    public void relatedVideosAreTheOthersOfTheSameCategory() throws IOException {
        MainActivity main = start("related@example.com");
        View related = tab(openVideo(main, "Pricing your merch"), 2, RelatedVideosFragment.class);
        RecyclerView list = (RecyclerView) related.findViewById(R.id.rv);
        // Polls until exactly six related titles are listed.
        waitUntil(() -> titles(list).size() == 6);
        // The other six videos of its category in catalogue order, without the open video itself.
        assertEquals(Arrays.asList("Warm-up for a street set", "Passing the hat", "Three-ball cascade",
                "Working a crowd", "Sound check outdoors", "Booking a venue"), titles(list));
    }
}
