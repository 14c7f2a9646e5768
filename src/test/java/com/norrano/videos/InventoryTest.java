/*
 * Tests the inventory screens with native graphics, so picked files are decoded into real bitmaps.
 * Items saved in AddInventoryActivity appear in the in-stock list with a quantity of 5 and in the
 * out-of-stock list with a quantity of 0. Several tests keep MainActivity's ActivityController so
 * that pause().resume() can bring the list back after an add screen finishes, then wait for the
 * rows with waitForRows, which counts attached rows or checks for the empty note. Pictures are
 * told apart by bitmap width: a picked file 20 pixels wide against the 48-pixel placeholder. One
 * test checks that an item with no price keeps that null through a parcel.
 */
package com.norrano.videos;

import static com.norrano.videos.Screens.assertOpened;
import static com.norrano.videos.Screens.backend;
import static com.norrano.videos.Screens.click;
import static com.norrano.videos.Screens.nextStarted;
import static com.norrano.videos.Screens.start;
import static com.norrano.videos.Screens.startController;
import static com.norrano.videos.Screens.text;
import static com.norrano.videos.Screens.throughParcel;
import static com.norrano.videos.Screens.type;
import static com.norrano.videos.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.norrano.videos.activities.AddInventoryActivity;
import com.norrano.videos.activities.MainActivity;
import com.norrano.videos.adapters.InventoryListAdapter;
import com.norrano.videos.network.ServiceGenerator;
import com.norrano.videos.network.VMService;
import com.norrano.videos.network.models.InventoryObject;
import com.norrano.videos.prefs.NorraNoPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InventoryTest {

    /** Opens a drawer entry and waits for its list: its rows, or its empty note. */
    private static RecyclerView open(MainActivity main, int entry, int rows) {
        // Screens.open must be named in full because this class's own open, taking a row count,
        // hides the statically imported method of the same name.
        Screens.open(main, entry);
        return waitForRows(main, rows);
    }

    /** Waits for the list to answer with that many rows (0: its empty note shows). */
    private static RecyclerView waitForRows(MainActivity main, int rows) {
        // An empty RecyclerView has no children to count, so 0 waits for android.R.id.empty to
        // show; any other number must match the attached row count exactly.
        waitUntil(() -> rows == 0 ? main.findViewById(android.R.id.empty).getVisibility() == View.VISIBLE
                : ((RecyclerView) main.findViewById(R.id.rv)).getChildCount() == rows);
        return (RecyclerView) main.findViewById(R.id.rv);
    }

    private static String row(RecyclerView list, int position, int id) {
        // position indexes the list's attached children, not the adapter's items.
        return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
    }

    /** Opens the add screen from the in-stock list's button. */
    private static Activity openAdd(MainActivity main) {
        click(main, R.id.floting_btn);
        Intent intent = nextStarted(main);
        assertOpened(AddInventoryActivity.class, intent);
        return Robolectric.buildActivity(AddInventoryActivity.class, intent).setup().get();
    }

    /** Opens the row's item for editing. */
    private static Activity openRow(MainActivity main, RecyclerView list) {
        // The first attached row is clicked, which holds the only item in these tests.
        list.getChildAt(0).performClick();
        Intent intent = nextStarted(main);
        assertOpened(AddInventoryActivity.class, intent);
        return Robolectric.buildActivity(AddInventoryActivity.class, intent).setup().get();
    }

    private static void fill(Activity activity, String name, String quantity, String price) {
        type(activity, R.id.edt_name, name);
        type(activity, R.id.edt_quantity, quantity);
        type(activity, R.id.edt_price, price);
    }

    /** Answers the system picker that the add screen opens with the file. */
    private static void pick(Activity activity, File file) {
        click(activity, R.id.btn_imagepick);
        // The picker is started for a result and checked to be ACTION_GET_CONTENT; receiveResult
        // then hands back RESULT_OK with the file's Uri, as a chosen file would.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, started.intent.getAction());
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // Running queued main-looper work lets anything the screen posted after the result finish
        // before the image is checked.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void save(Activity activity, int button) {
        click(activity, button);
        waitUntil(activity::isFinishing);
    }

    /** A 20 x 10 picture, unlike the 48 x 48 placeholder. */
    private static File picture() throws IOException {
        File file = File.createTempFile("mug", ".png");
        // A blank RGB image written as PNG; its width of 20 is what tells it apart from the
        // 48-wide placeholder.
        ImageIO.write(new BufferedImage(20, 10, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    private static int shownWidth(ImageView view) {
        Drawable drawable = view.getDrawable();
        // -1 for a missing or non-bitmap drawable, so a comparison with 20 or 48 fails instead of
        // throwing.
        return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap().getWidth() : -1;
    }

    @Test
    public void addedItemsGoToInStockWithTheirPictureOrToOutOfStock() throws IOException {
        ActivityController<MainActivity> controller = startController("ivy@example.com");
        MainActivity main = controller.get();
        open(main, R.id.nav_in_stock, 0);

        Activity add = openAdd(main);
        fill(add, "Mug", "5", "3.50");
        pick(add, picture());
        // The picked picture is shown on the form at its own width of 20.
        assertEquals(20, shownWidth((ImageView) add.findViewById(R.id.image_attach)));
        save(add, R.id.add_inventory_btn);
        Activity zero = openAdd(main);
        // A quantity of 0 sends this item to the out-of-stock list, not the in-stock one.
        fill(zero, "Cap", "0", "12");
        save(zero, R.id.add_inventory_btn);

        controller.pause().resume();
        // Only Mug is in stock, so the list settles at one row.
        RecyclerView list = waitForRows(main, 1);
        assertEquals("Mug", row(list, 0, R.id.inventory_name));
        assertEquals("5", row(list, 0, R.id.quantity));
        // The typed "3.50" is shown as "$3.5".
        assertEquals("$3.5", row(list, 0, R.id.price));
        ImageView image = (ImageView) list.getChildAt(0).findViewById(R.id.img_inventory);
        // The row's picture loads after the row itself, so its width is polled.
        waitUntil(() -> shownWidth(image) == 20);
        // The row bound again, as when recycled, to an item with no picture shows the placeholder.
        InventoryListAdapter adapter = (InventoryListAdapter) list.getAdapter();
        // Clearing the item's picture and rebinding the same holder checks that the earlier
        // 20-wide bitmap is replaced by the 48-wide placeholder, not left in place.
        adapter.getItem(0).setInventoryImage(null);
        adapter.onBindViewHolder(list.getChildViewHolder(list.getChildAt(0)), 0);
        assertEquals(48, shownWidth(image));

        list = open(main, R.id.nav_out_of_stock, 1);
        assertEquals("Cap", row(list, 0, R.id.inventory_name));
        assertEquals("0", row(list, 0, R.id.quantity));
    }

    @Test
    public void anEditedItemWithNoQuantityMovesToOutOfStockAndDeletedItIsGone() throws IOException {
        ActivityController<MainActivity> controller = startController("jay@example.com");
        MainActivity main = controller.get();
        // The item is seeded through the service with a quantity of 5, so it starts in the
        // in-stock list.
        ServiceGenerator.createService(VMService.class, VMService.BASE_URL).updateDataInventory(0, "Mug", "5", 3.5,
                NorraNoPrefs.getAuthorizedUser(main).getUserId(), null).execute();
        Activity edit = openRow(main, open(main, R.id.nav_in_stock, 1));
        assertEquals("Mug", text(edit, R.id.edt_name));
        type(edit, R.id.edt_quantity, "0");
        save(edit, R.id.add_inventory_btn);
        controller.pause().resume();
        // Saved with a quantity of 0, the item leaves the in-stock list, which shows its empty
        // note.
        waitForRows(main, 0);

        RecyclerView list = open(main, R.id.nav_out_of_stock, 1);
        assertEquals("Mug", row(list, 0, R.id.inventory_name));
        assertEquals("0", row(list, 0, R.id.quantity));
        // The edit screen's delete finishes it the same way a save does.
        save(openRow(main, list), R.id.delete_img);
        controller.pause().resume();
        waitForRows(main, 0);
    }

    @Test
    public void anEmptyNameOrPriceShowsItsErrorAndSendsNothing() throws IOException {
        MainActivity main = start("kim@example.com");
        open(main, R.id.nav_in_stock, 0);
        Activity add = openAdd(main);
        fill(add, "", "2", "1.25");
        // The count is taken after filling, so only a request made by the clicks would change it.
        int requests = backend.getRequestCount();
        click(add, R.id.add_inventory_btn);
        assertEquals(View.VISIBLE, add.findViewById(R.id.error_name).getVisibility());

        fill(add, "Hat", "2", "");
        click(add, R.id.add_inventory_btn);
        // The name error is hidden again once a name is given, so errors are redrawn on each
        // click.
        assertEquals(View.GONE, add.findViewById(R.id.error_name).getVisibility());
        assertEquals(View.VISIBLE, add.findViewById(R.id.error_price_null).getVisibility());
        assertEquals(requests, backend.getRequestCount());
        assertFalse(add.isFinishing());
    }

    @Test
    public void aPickedFileThatIsNoPictureShowsItsErrorAndIsNotSent() throws IOException {
        ActivityController<MainActivity> controller = startController("lou@example.com");
        MainActivity main = controller.get();
        open(main, R.id.nav_in_stock, 0);
        Activity add = openAdd(main);
        File text = File.createTempFile("note", ".txt");
        Files.write(text.toPath(), "not a picture".getBytes());
        pick(add, text);
        // A file that is no picture shows error_image_null, but the item can still be saved
        // without it.
        assertEquals(View.VISIBLE, add.findViewById(R.id.error_image_null).getVisibility());
        fill(add, "Hat", "2", "4");
        save(add, R.id.add_inventory_btn);

        controller.pause().resume();
        RecyclerView list = waitForRows(main, 1);
        assertEquals("Hat", row(list, 0, R.id.inventory_name));
        // The saved row shows the 48-wide placeholder, so the text file was not used as the item's
        // picture.
        assertEquals(48, shownWidth((ImageView) list.getChildAt(0).findViewById(R.id.img_inventory)));
    }

    @Test
    public void anItemWithNoPriceGoesThroughAParcelAsTheEditScreenGetsIt() {
        // The JSON has no Price, so getPrice starts null, and the parcel must keep it null for the
        // edit screen.
        InventoryObject.DataBean item = new Gson().fromJson("{\"InventoryId\":3,\"Name\":\"Cap\",\"Quantity\":2}", InventoryObject.DataBean.class);
        InventoryObject.DataBean back = throughParcel(item, InventoryObject.DataBean.CREATOR);
        assertNull(back.getPrice());
        assertEquals("Cap", back.getName());
        assertEquals(2, back.getQuantity());
    }
}
