/*
 * Runs the app end to end for inspection instead of assertions, borrowing MainActivityTest's
 * helpers. NATIVE graphics mode lets draw() paint real pixels into the bitmap. The qualifiers fix
 * the screen the window is laid out on, and the bitmap takes the decor view's size.
 */
package com.example.samplestickerapp;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app here: the stub server, then MainActivity under Robolectric; prints the list, downloads the first pack
 * and writes a screenshot to target/screenshot.png. Run: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // There is no @Before here, so the server is started directly; repeated calls only reset
        // the proxy properties.
        StickerServer.start();
        MainActivity activity = MainActivityTest.start();
        for (StickerPack pack : activity.mStickerPacks) {
            System.out.println("Pack " + pack.identifier + ": " + pack.name + " (" + pack.publisher + ")");
        }
        MainActivityTest.row(0).download.performClick();
        // Waits for the queued DownloadTask and its posted refresh before the label is read and
        // the screen drawn.
        MainActivityTest.settle();
        System.out.println("First row after its download: " + MainActivityTest.row(0).download.getText());
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so a target folder must already exist
        // there or FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/screenshot.png");
    }
}
