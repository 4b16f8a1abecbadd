/*
 * Inflates nuevas_funciones and wires its btncerrar button to finish(), which returns to the
 * screen that started it; nothing here records that the intro was seen.
 */
package com.example.samplestickerapp;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.edensoftt.stickersderisa.R;

/** Shown on the first start: what is new in the app, and a button that closes it. */
public class NuevasFunciones extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nuevas_funciones);
        findViewById(R.id.btncerrar).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
    }
}
