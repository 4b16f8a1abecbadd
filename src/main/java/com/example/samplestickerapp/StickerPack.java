/*
 * Holds one pack's server metadata and sticker list, travels between screens as a Serializable
 * intent extra and in Hawk storage, and maps its stickers to local files so screens can tell what
 * is already downloaded.
 */
package com.example.samplestickerapp;

import java.io.File;
import java.io.Serializable;
import java.util.List;

/** A sticker pack as the server lists it; images are kept as file names only. */
public class StickerPack implements Serializable {
    String identifier;
    String name;
    String publisher;
    String trayImageFile;
    String publisherEmail;
    String publisherWebsite;
    String privacyPolicyWebsite;
    String licenseAgreementWebsite;
    String descargas;
    String androidPlayStoreLink;
    List<StickerFile> stickers;

    /**
     * Leaves stickers and androidPlayStoreLink unset; callers add them through the setters before
     * stickerFile or isDownloaded, which loop over stickers.
     */
    public StickerPack(String identifier, String name, String publisher, String trayImageFile, String publisherEmail,
                       String publisherWebsite, String privacyPolicyWebsite, String licenseAgreementWebsite, String descargas) {
        this.identifier = identifier;
        this.name = name;
        this.publisher = publisher;
        this.trayImageFile = trayImageFile;
        this.publisherEmail = publisherEmail;
        this.publisherWebsite = publisherWebsite;
        this.privacyPolicyWebsite = privacyPolicyWebsite;
        this.licenseAgreementWebsite = licenseAgreementWebsite;
        this.descargas = descargas;
    }

    public void setAndroidPlayStoreLink(String androidPlayStoreLink) {
        this.androidPlayStoreLink = androidPlayStoreLink;
    }

    public void setStickers(List<StickerFile> stickers) {
        this.stickers = stickers;
    }

    /** Where the download saves a sticker of this pack. */
    File stickerFile(StickerFile sticker) {
        // Pack "1" with sticker "1_1.webp" maps to stickersDirectory/1/1_1.webp.
        return new File(MainActivity.stickersDirectory + "/" + identifier, sticker.imageFileName);
    }

    /** Downloaded on this device: every sticker's file is saved. */
    boolean isDownloaded() {
        // An empty sticker list skips the loop, so such a pack counts as downloaded.
        for (StickerFile sticker : stickers) {
            if (!stickerFile(sticker).exists()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public String toString() {
        // ArrayAdapter rows in StickerPackListActivityManual display this name.
        return name;
    }
}
