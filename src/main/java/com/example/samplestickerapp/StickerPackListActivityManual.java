/*
 * Builds its list once in onCreate from Hawk's "sticker_packs", keeping each pack that lists()
 * accepts, so files downloaded later appear only when the screen is opened again. Rows show each
 * pack's toString, its name, and the empty view shows when none is kept. A tap sends the tapped
 * pack to StickerDetailsActivity_internet_menu.
 */
package com.example.samplestickerapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.edensoftt.stickersderisa.R;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

/** Tab 2: the stored packs that are downloaded on this device; a tap opens a pack's details. */
public class StickerPackListActivityManual extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker_pack_list);
        final List<StickerPack> packs = new ArrayList<>();
        // If nothing is stored yet, the empty default leaves the list empty.
        for (StickerPack pack : Hawk.get("sticker_packs", new ArrayList<StickerPack>())) {
            if (lists(pack)) {
                packs.add(pack);
            }
        }
        ListView packList = findViewById(R.id.pack_list);
        packList.setEmptyView(findViewById(R.id.empty));
        packList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, packs));
        packList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(StickerPackListActivityManual.this, StickerDetailsActivity_internet_menu.class);
                intent.putExtra("stickerpack", packs.get(position));
                startActivity(intent);
            }
        });
    }

    /**
     * The only hook a subclass overrides; MainActivity_internet returns true here to list every
     * stored pack.
     */
    boolean lists(StickerPack pack) {
        return pack.isDownloaded();
    }
}
