/*
 * A plain serializable pair kept inside StickerPack, so it crosses intents and Hawk together with
 * its pack; the image name resolves to a file through StickerPack.stickerFile.
 */
package com.example.samplestickerapp;

import java.io.Serializable;
import java.util.List;

/** One sticker of a pack: its image's file name and its emojis. */
public class StickerFile implements Serializable {
    String imageFileName;
    List<String> emojis;

    public StickerFile(String imageFileName, List<String> emojis) {
        this.imageFileName = imageFileName;
        this.emojis = emojis;
    }
}
