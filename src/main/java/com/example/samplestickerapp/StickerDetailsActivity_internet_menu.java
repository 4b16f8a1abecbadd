/*
 * Takes the serialized pack from the "stickerpack" extra, fills the name and publisher views, then
 * appends one view per sticker to sticker_list in pack order. Each sticker's local file comes from
 * StickerPack.stickerFile, and views are built once in onCreate, so a download that finishes later
 * shows only when the screen is opened again.
 */
package com.example.samplestickerapp;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.edensoftt.stickersderisa.R;

import java.io.File;

/** A pack's details ("stickerpack"): name, publisher, and each sticker, as its image once downloaded. */
public class StickerDetailsActivity_internet_menu extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker_details);
        StickerPack pack = (StickerPack) getIntent().getSerializableExtra("stickerpack");
        ((TextView) findViewById(R.id.pack_name)).setText(pack.name);
        ((TextView) findViewById(R.id.pack_publisher)).setText(pack.publisher);
        LinearLayout stickerList = findViewById(R.id.sticker_list);
        for (StickerFile sticker : pack.stickers) {
            File file = pack.stickerFile(sticker);
            // Checked per sticker, so a partly downloaded pack shows images mixed with file names.
            if (file.exists()) {
                ImageView image = new ImageView(this);
                image.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
                stickerList.addView(image);
            } else {
                TextView fileName = new TextView(this);
                fileName.setText(sticker.imageFileName);
                stickerList.addView(fileName);
            }
        }
    }
}
