package com.norrano.videos;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.norrano.videos.activities.LauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Calendar;
import java.util.Collections;
import java.util.Deque;
import java.util.IdentityHashMap;
import java.util.Set;
import java.util.function.Predicate;

/**
 * Not a test: the README start command runs the app through it. Robolectric starts
 * LauncherActivity, follows the screens it opens (going back to the one below when the top one
 * finishes), carries out the steps given in -Dsteps, separated by ";", then prints the texts of
 * the screen it reaches and writes its screenshot to target/screen.png. It prints each message (Toast
 * or Snackbar) once, when it shows, and what the app asks of the system, such as a share; one app
 * here takes shared text. A step acts only on views that are shown:
 * - "name" clicks the first shown view of that id in a showing dialog or on the screen, or the
 *   drawer or options-menu item of that id, or else the first shown view showing that text (a view
 *   that takes no clicks passes them to the nearest one around it that does, as on a device);
 * - "long name" long-presses it;
 * - "name=text" types the text into it; on the calendar view "compactcalendar_view=15" taps that
 *   day of the month shown; on a date or time picker, "date=2027-01-15" or "time=19:30" sets it and
 *   presses OK;
 * - "pick=/path/to/file" answers the system's file picker that the app opened with that file;
 * - "back" presses the back button on the showing dialog or the screen;
 * - "scroll" scrolls the first shown list to its last row.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = NorraNoApplication.class)
public class StartApp {

    /**
     * The top is the screen now shown. A screen stays below the one it opened and is resumed when
     * that one is popped.
     */
    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
    /** The last request that the system answers, such as a picker's. */
    private Intent systemRequest;
    /**
     * ShadowToast's count only grows, so a higher count means new toasts. Only the latest one's
     * text is printed, so two toasts within one 20 ms slice print once.
     */
    private int toastsPrinted;
    /**
     * Compared by identity, so a snackbar view prints once however often it is found, while the
     * same text shown again in a new view prints again.
     */
    private final Set<View> snackbarsPrinted = Collections.newSetFromMap(new IdentityHashMap<>());

    @Test
    public void run() throws Exception {
        // Added before the first screen starts, so any share the app makes has an app to go to.
        addSharer();
        screens.push(Robolectric.buildActivity(LauncherActivity.class).setup());
        follow();
        // An unset or empty property splits into one empty step, which the check below skips.
        for (String step : System.getProperty("steps", "").split(";")) {
            if (!step.trim().isEmpty()) {
                step(step.trim());
                // Idling before following lets a screen started by a backend answer be followed.
                // The second idle lets the new screen load before the next step.
                idle();
                follow();
                idle();
            }
        }
        idle();
        Activity activity = screens.peek().get();
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView());
        // The latest dialog may already be dismissed, so it is printed only while it still shows.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog:");
            print(dialog.getWindow().getDecorView());
        }
        View root = activity.getWindow().getDecorView();
        // Native graphics, turned on by the class's GraphicsMode, draw real pixels. createBitmap
        // throws if the decor view has a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target directory must already
        // exist.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/screen.png");
    }

    /**
     * The checks run in a fixed order: a showing picker first, then back, scroll, pick, and last a
     * view by name. So "date=..." on a picker is never looked up as a view id.
     */
    private void step(String step) {
        Activity activity = screens.peek().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        boolean inDialog = dialog != null && dialog.isShowing();
        // The limit of 2 keeps any further "=" inside the typed text: "a=b=c" gives "a" and "b=c".
        String[] parts = step.split("=", 2);
        if (inDialog && parts.length == 2 && (dialog instanceof DatePickerDialog || dialog instanceof TimePickerDialog)) {
            // "2027-01-15" gives 2027, 1, 15, and the month is passed as 0, since DatePickerDialog
            // months count from 0. "19:30" gives 19, 30. The name before "=" is not checked.
            String[] values = parts[1].split("[-:]");
            if (dialog instanceof DatePickerDialog) {
                ((DatePickerDialog) dialog).updateDate(Integer.parseInt(values[0]), Integer.parseInt(values[1]) - 1, Integer.parseInt(values[2]));
            } else {
                ((TimePickerDialog) dialog).updateTime(Integer.parseInt(values[0]), Integer.parseInt(values[1]));
            }
            ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            return;
        }
        if (step.equals("back")) {
            if (inDialog) {
                dialog.onBackPressed();
            } else {
                activity.onBackPressed();
            }
            return;
        }
        if (step.equals("scroll")) {
            // Only the screen is searched, not a showing dialog, and only its first shown list is
            // scrolled.
            RecyclerView list = (RecyclerView) shown(activity.getWindow().getDecorView(), view -> view instanceof RecyclerView);
            if (list == null) {
                throw new IllegalArgumentException("No list shown for the step " + step);
            }
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return;
        }
        if (parts[0].equals("pick")) {
            // The file goes back to the top screen as a file Uri with RESULT_OK, as the answer to
            // the last request kept by follow.
            shadowOf(activity).receiveResult(systemRequest, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(parts[1]))));
            return;
        }
        boolean longPress = parts[0].startsWith("long ");
        // "long " is five characters, so substring(5) leaves the name.
        String name = longPress ? parts[0].substring(5).trim() : parts[0].trim();
        // getIdentifier returns 0 when no such id exists. The app's ids are tried first, then the
        // platform's, such as a dialog's button1.
        int id = activity.getResources().getIdentifier(name, "id", activity.getPackageName());
        if (id == 0) {
            id = activity.getResources().getIdentifier(name, "id", "android");
        }
        int viewId = id;
        // When no id has that name, the step matches a TextView whose whole text equals the name.
        Predicate<View> named = view -> viewId == 0 ? view instanceof TextView
                && ((TextView) view).getText().toString().equals(name) : view.getId() == viewId;
        // A showing dialog is searched before the screen under it.
        View view = inDialog ? shown(dialog.getWindow().getDecorView(), named) : null;
        if (view == null) {
            view = shown(activity.getWindow().getDecorView(), named);
        }
        NavigationView navigation = (NavigationView) activity.findViewById(R.id.nav_view);
        if (view == null && navigation != null && navigation.getMenu().findItem(id) != null) {
            navigation.getMenu().performIdentifierAction(id, 0);
        } else if (view == null) {
            // Robolectric's options menu is null until the screen has created one.
            Menu menu = shadowOf(activity).getOptionsMenu();
            if (menu == null || menu.findItem(id) == null) {
                throw new IllegalArgumentException("No view, drawer entry or menu item for the step " + step);
            }
            activity.onOptionsItemSelected(menu.findItem(id));
        } else if (parts.length == 2 && view instanceof CompactCalendarView) {
            tapDay((CompactCalendarView) view, Integer.parseInt(parts[1].trim()));
        } else if (parts.length == 2) {
            // Focus moves to the field before its text is set, as it would when typing on a
            // device.
            view.requestFocus();
            ((TextView) view).setText(parts[1]);
        } else {
            // Climbs to the nearest ancestor that takes the press. It stops at the topmost view
            // even if that view takes none, and presses it anyway.
            while (!(longPress ? view.isLongClickable() : view.isClickable()) && view.getParent() instanceof View) {
                view = (View) view.getParent();
            }
            if (longPress) {
                view.performLongClick();
            } else {
                view.performClick();
            }
        }
    }

    /** Gives the host one app that takes shared text, as any phone has. */
    static void addSharer() {
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ResolveInfo sharer = new ResolveInfo();
        sharer.activityInfo = packages.addActivityIfNotPresent(new ComponentName("com.example.sharer", "com.example.sharer.ShareActivity"));
        packages.addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), sharer);
    }

    /**
     * Runs the main looper and its clock for a second, as the backend's answers come in, and prints
     * each message that shows meanwhile.
     */
    private void idle() throws InterruptedException {
        // 50 slices of 20 ms advance the looper clock by one second. The real sleeps add a second
        // of wall time, so answers coming in on other threads can arrive.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (ShadowToast.shownToastCount() > toastsPrinted) {
                toastsPrinted = ShadowToast.shownToastCount();
                System.out.println("Message: " + ShadowToast.getTextOfLatestToast());
            }
            // Snackbars are looked for on the top screen only.
            TextView snackbar = (TextView) shown(screens.peek().get().getWindow().getDecorView(),
                    view -> view.getId() == android.support.design.R.id.snackbar_text);
            if (snackbar != null && snackbarsPrinted.add(snackbar)) {
                System.out.println("Message: " + snackbar.getText());
            }
            Thread.sleep(20);
        }
    }

    /** Taps that day of the month that the calendar shows, at the middle of its cell. */
    static void tapDay(CompactCalendarView calendarView, int day) {
        // The month is read in the default time zone.
        Calendar month = Calendar.getInstance();
        month.setTime(calendarView.getFirstDayOfCurrentMonth());
        // The app's calendars start their weeks on Sunday, whatever the language.
        int cell = (month.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY + 7) % 7 + day - 1;
        // Example: a month starting on a Wednesday has an offset of (4 - 1 + 7) % 7 = 3. Day 15 is
        // then cell 17, which is column 3 and row 2, so x = 3.5 widths of a day and y = 4
        // day-heights.
        float x = (cell % 7 + 0.5f) * calendarView.getWidth() / 7;
        float y = (cell / 7 + 2) * calendarView.getHeightPerDay();
        long time = SystemClock.uptimeMillis();
        // Down and up 50 ms apart at the same point make a tap, well short of a long press.
        calendarView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        calendarView.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Starts each screen that the top one opens, and goes back to the one below when it finishes. */
    private void follow() throws ClassNotFoundException {
        // Loops until nothing is started and no finished screen is left on top. Each pass handles
        // one change.
        while (true) {
            Activity top = screens.peek().get();
            Intent next = shadowOf(top).getNextStartedActivity();
            // An intent with no component is for the system. It is printed and kept for a later
            // "pick", and no screen is built for it.
            if (next != null && next.getComponent() == null) {
                // A chooser carries the actual share in EXTRA_INTENT, so the shared text is read
                // from there.
                Intent shared = next.getParcelableExtra(Intent.EXTRA_INTENT);
                String text = (shared == null ? next : shared).getStringExtra(Intent.EXTRA_TEXT);
                System.out.println("Asked the system: " + next.getAction() + (next.getType() == null ? "" : " " + next.getType())
                        + (text == null ? "" : ", sharing: " + text));
                systemRequest = next;
            } else if (next != null) {
                // A screen that is finishing is not paused.
                if (!top.isFinishing()) {
                    screens.peek().pause();
                }
                // The screen is built with the started intent, so it gets its extras.
                screens.push(Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class), next).setup());
            } else if (top.isFinishing() && screens.size() > 1) {
                screens.pop();
                // A screen below that is finishing is not resumed. The next pass pops it.
                if (!screens.peek().get().isFinishing()) {
                    screens.peek().resume();
                }
            } else {
                return;
            }
        }
    }

    /** The first view at or under this one that is shown and matches. */
    private static View shown(View view, Predicate<View> matches) {
        // Depth-first, a parent before its children and children in order. isShown also requires
        // every ancestor to be visible.
        if (view.isShown() && matches.test(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = shown(((ViewGroup) view).getChildAt(i), matches);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Prints the texts and content descriptions under this view, skipping hidden or gone views
     * together with their children.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // Views with no id, which is -1, print an empty name. An empty text prints the hint in
            // brackets.
            String name = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
            System.out.println("  " + name + ": " + (textView.getText().length() > 0
                    ? textView.getText() : "[" + textView.getHint() + "]"));
        } else if (view.getContentDescription() != null) {
            System.out.println("  [" + view.getContentDescription() + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
