/*
 * Runs no layout of its own: it looks up the identifier from its intent among the packs stored in
 * Hawk, hands the first match to the details screen as a serialized extra, and finishes in every
 * case, so it never stays in the back stack.
 */
package com.example.samplestickerapp;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

/** Opens the details of the stored pack named by the menu ("identificador"), then finishes. */
public class EntryActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String identifier = getIntent().getStringExtra("identificador");
        List<StickerPack> packs = Hawk.get("sticker_packs", new ArrayList<StickerPack>());
        for (StickerPack pack : packs) {
            if (pack.identifier.equals(identifier)) {
                Intent intent = new Intent(this, StickerDetailsActivity_internet_menu.class);
                intent.putExtra("stickerpack", pack);
                startActivity(intent);
                finish();
                return;
            }
        }
        // A null or unknown identifier, or no stored packs at all (Hawk then gives the empty
        // default), ends here.
        Toast.makeText(this, "Este paquete aún no está disponible", Toast.LENGTH_SHORT).show();
        finish();
    }
}
