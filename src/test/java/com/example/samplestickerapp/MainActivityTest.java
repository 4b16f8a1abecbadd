/*
 * Drives MainActivity and the screens it starts under Robolectric, against StickerServer, which
 * answers the app's server URLs from 127.0.0.1. setUp starts that server and resets MainActivity's
 * static paging fields; the server is created once per JVM, and later calls only re-point the
 * HTTPS proxy. The helpers let a test wait for background loads, bring a row into view, click a
 * button and read the intent it started, or write a sticker file directly. Assertions then look at
 * started intents, Hawk storage and files on disk.
 */
package com.example.samplestickerapp;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.edensoftt.stickersderisa.R;
import com.orhanobut.hawk.Hawk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        StickerServer.start();
        // Static fields outlive each activity, so every test starts at offset 0 with 40-pack
        // pages; the 15 served packs then fit in one page and no second load starts.
        MainActivity.offset = 0;
        MainActivity.limit = 40;
        MainActivity.contador = 0;
    }

    /** Waits for the app's AsyncTasks (they run one after another), then runs what they handed to the main thread. */
    static void settle() throws Exception {
        FutureTask<Void> done = new FutureTask<>(() -> null);
        // The empty task is queued last on the same serial executor, so it completes only after
        // every task queued before it. get throws TimeoutException after 20 seconds. Tasks that
        // the idled main-thread work starts afterwards are not waited for, so callers settle
        // again.
        AsyncTask.SERIAL_EXECUTOR.execute(done);
        done.get(20, TimeUnit.SECONDS);
        shadowOf(getMainLooper()).idle();
    }

    /** Starts MainActivity and waits for its list. */
    static MainActivity start() throws Exception {
        // setup() creates, starts and resumes the activity and makes it visible, so its list load
        // is already queued when settle waits.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        return activity;
    }

    static StickerPackAdapter.ViewHolder row(int position) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out; idling after
        // the scroll lets layout and binding run, and binding the last row of a full page starts
        // the next page's load.
        MainActivity.recyclerView.scrollToPosition(position);
        shadowOf(getMainLooper()).idle();
        return (StickerPackAdapter.ViewHolder) MainActivity.recyclerView.findViewHolderForAdapterPosition(position);
    }

    static Intent click(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        // getNextStartedActivity pops the oldest intent not yet read, or gives null, so intents
        // started earlier must be drained first.
        return shadowOf(activity).getNextStartedActivity();
    }

    static void saveSticker(String name, String identifier) {
        // Writes an 8x8 blank bitmap as that pack's sticker file; 3 fills the count argument that
        // DownloadTask passes as its sticker total.
        MainActivity.saveStickerImage(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), name, identifier, 3);
    }

    // Start, first start, online list (jobs 1-3)

    @Test
    public void startListsThePublishedPacksAndStoresThem() throws Exception {
        start();
        assertEquals(15, MainActivity.recyclerView.getAdapter().getItemCount());
        assertEquals("Risas clásicas", row(0).name.getText().toString());
        List<StickerPack> stored = Hawk.get("sticker_packs");
        assertEquals(15, stored.size());
        assertEquals("15", stored.get(14).identifier);
        // Each pack's sticker list is also stored in Hawk under the pack's identifier.
        List<StickerFile> stickers = Hawk.get("1");
        assertEquals("1_1.webp", stickers.get(0).imageFileName);
    }

    @Test
    public void onlyTheFirstStartOpensTheIntroAndItsButtonClosesIt() throws Exception {
        Intent intro = shadowOf(start()).getNextStartedActivity();
        assertEquals(NuevasFunciones.class.getName(), intro.getComponent().getClassName());
        // A second start in the same test starts no intro.
        assertNull(shadowOf(start()).getNextStartedActivity());
        NuevasFunciones screen = Robolectric.buildActivity(NuevasFunciones.class, intro).setup().get();
        screen.findViewById(R.id.btncerrar).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aServerThatIsDownOrAnswersBadJsonLeavesTheListEmpty() throws Exception {
        // Proxy port 1 makes every HTTPS request fail to connect, so the first start loads
        // nothing; StickerServer.start() then restores the proxy port.
        System.setProperty("https.proxyPort", "1");
        assertEquals(0, start().mStickerPacks.size());
        StickerServer.start();
        StickerServer.server.removeContext("/APP/");
        // Swaps in a handler that answers 200 with "<html>", a body that is not JSON; length 0
        // makes the server send it chunked.
        StickerServer.server.createContext("/APP/", exchange -> {
            exchange.sendResponseHeaders(200, 0);
            exchange.getResponseBody().write("<html>".getBytes());
            exchange.close();
        });
        MainActivity activity;
        try {
            activity = start();
        } finally {
            // Restored in finally, because the server is static and shared by every later test in
            // the JVM.
            StickerServer.server.removeContext("/APP/");
            StickerServer.server.createContext("/APP/", StickerServer::handle);
        }
        assertEquals(0, activity.mStickerPacks.size());
        assertEquals(0, MainActivity.recyclerView.getChildCount());
    }

    // Store, share and social buttons (jobs 11-13)

    @Test
    public void storeShareAndSocialButtonsOpenTheirPages() throws Exception {
        MainActivity activity = start();
        // Drops the intro intent queued by the first start, so click() returns the button's
        // intent.
        shadowOf(activity).getNextStartedActivity();
        Intent store = click(activity, R.id.btnstickersamor);
        assertEquals("market://details?id=com.sampledev.stickersamor", store.getDataString());
        assertEquals("com.android.vending", store.getPackage());
        assertEquals(Intent.ACTION_CHOOSER, click(activity, R.id.btncomparte).getAction());
        assertEquals("https://www.facebook.com/sampledev/", click(activity, R.id.btnfacebook).getDataString());
    }

    // The list's rows (jobs 4-6)

    @Test
    public void tappingARowOpensThatPacksDetails() throws Exception {
        MainActivity activity = start();
        shadowOf(activity).getNextStartedActivity();
        row(2).itemView.performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(StickerDetailsActivity_internet_menu.class.getName(), details.getComponent().getClassName());
        assertEquals("3", ((StickerPack) details.getSerializableExtra("stickerpack")).identifier);
    }

    @Test
    public void downloadingAPackSavesItsImagesAndShowsItDownloaded() throws Exception {
        start();
        assertEquals("Descargar", row(0).download.getText().toString());
        // The latch task occupies the serial executor, so the DownloadTask queued by the click
        // waits behind it. That freezes the row at the state the click set, Descargando 0%, until
        // countDown releases it.
        CountDownLatch hold = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(() -> {
            try {
                hold.await();
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        });
        row(0).download.performClick();
        assertEquals("Descargando 0%", row(0).download.getText().toString());
        hold.countDown();
        settle();
        File pack = new File(MainActivity.stickersDirectory, "1");
        // The tray image lands in a try subfolder of the pack folder; a length above 0 shows each
        // file got content.
        for (String name : new String[] {"1_1.webp", "1_2.webp", "1_3.webp", "try/tray_1.png"}) {
            assertTrue(name, new File(pack, name).length() > 0);
        }
        assertEquals("Descargado", row(0).download.getText().toString());
    }

    @Test
    public void scrollingToTheEndOfAFullPageLoadsTheNextOnce() throws Exception {
        MainActivity.limit = 10;
        MainActivity activity = start();
        assertEquals(10, activity.mStickerPacks.size());
        // Binding row 9, the last of a full 10-row page, moves offset to 10 and queues the next
        // page's load, which settle then waits for.
        row(9);
        assertEquals(10, MainActivity.offset);
        settle();
        List<String> identifiers = new ArrayList<>();
        for (StickerPack pack : activity.mStickerPacks) {
            identifiers.add(pack.identifier);
        }
        assertEquals(List.of("1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15"), identifiers);
        row(14);
        // 15 rows is not offset plus limit (20), so binding the new last row loads nothing more.
        assertEquals(10, MainActivity.offset);
    }

    @Test
    public void aStickerNameThatLeavesTheFolderIsRefused() throws Exception {
        start();
        // stickersDirectory/1/../../x.webp resolves to the parent of stickersDirectory, the same
        // place as the stickersDirectory/../x.webp the assertion checks.
        saveSticker("../../x.webp", "1");
        assertFalse(new File(MainActivity.stickersDirectory, "../x.webp").exists());
    }

    // Pack screens (jobs 7-10)

    @Test
    public void aMenuButtonOpensItsStoredPackThroughEntryActivity() throws Exception {
        MainActivity activity = start();
        shadowOf(activity).getNextStartedActivity();
        Intent entry = click(activity, R.id.btn01);
        assertEquals("1", entry.getStringExtra("identificador"));
        EntryActivity found = Robolectric.buildActivity(EntryActivity.class, entry).create().get();
        assertEquals("1", ((StickerPack) shadowOf(found).getNextStartedActivity().getSerializableExtra("stickerpack")).identifier);
        assertTrue(found.isFinishing());

        // Reuses the same intent with an identifier that no stored pack has: nothing starts, a
        // toast shows, and the screen still finishes.
        EntryActivity missing = Robolectric.buildActivity(EntryActivity.class, entry.putExtra("identificador", "99")).create().get();
        assertNull(shadowOf(missing).getNextStartedActivity());
        assertTrue(missing.isFinishing());
        assertEquals("Este paquete aún no está disponible", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void detailsShowADownloadedStickerAsImageAndAMissingOneByName() throws Exception {
        MainActivity activity = start();
        // Only the first of pack 1's stickers gets a file, so the details screen shows it as an
        // image and 1_2.webp by name.
        saveSticker("1_1.webp", "1");
        Intent intent = new Intent().putExtra("stickerpack", activity.mStickerPacks.get(0));
        StickerDetailsActivity_internet_menu details =
                Robolectric.buildActivity(StickerDetailsActivity_internet_menu.class, intent).setup().get();
        assertEquals("Risas clásicas", ((TextView) details.findViewById(R.id.pack_name)).getText().toString());
        assertEquals("Sample Dev", ((TextView) details.findViewById(R.id.pack_publisher)).getText().toString());
        LinearLayout stickers = details.findViewById(R.id.sticker_list);
        assertTrue(stickers.getChildAt(2) instanceof ImageView);
        assertEquals("1_2.webp", ((TextView) stickers.getChildAt(3)).getText().toString());
    }

    @Test
    public void tabTwoListsTheDownloadedPacksAndTabThreeAllOfThem() throws Exception {
        MainActivity activity = start();
        shadowOf(activity).getNextStartedActivity();
        // All three stickers of pack 2 are saved but only one of pack 3's, so tab 2 lists pack 2
        // alone.
        for (String name : new String[] {"2_1.webp", "2_2.webp", "2_3.webp"}) {
            saveSticker(name, "2");
        }
        saveSticker("3_1.webp", "3");
        ListView downloaded = Robolectric.buildActivity(StickerPackListActivityManual.class, click(activity, R.id.tab2))
                .setup().get().findViewById(R.id.pack_list);
        assertEquals(1, downloaded.getCount());
        assertEquals("2", ((StickerPack) downloaded.getItemAtPosition(0)).identifier);

        MainActivity_internet online = Robolectric.buildActivity(MainActivity_internet.class, click(activity, R.id.tab3)).setup().get();
        ListView all = online.findViewById(R.id.pack_list);
        assertEquals(15, all.getCount());
        // Tab 3 keeps all 15 stored packs in server order, so position 4 is pack 5.
        shadowOf(all).performItemClick(4);
        assertEquals("5", ((StickerPack) shadowOf(online).getNextStartedActivity().getSerializableExtra("stickerpack")).identifier);
    }
}
