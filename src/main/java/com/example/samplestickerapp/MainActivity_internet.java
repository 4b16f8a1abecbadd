/*
 * Reuses StickerPackListActivityManual unchanged, except that lists() accepts every pack,
 * downloaded or not.
 */
package com.example.samplestickerapp;

/** Tab 3: every stored online pack, in tab 2's list. */
public class MainActivity_internet extends StickerPackListActivityManual {

    @Override
    boolean lists(StickerPack pack) {
        return true;
    }
}
