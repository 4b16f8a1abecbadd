/*
 * Each bind derives the download button from two sources: the pack's files on disk and the static
 * progress fields that DownloadTask writes from a background thread and refreshes through
 * updateProgress. DownloadTask fetches the tray image and then each sticker from the server path
 * built in downloadImage, and saves them through MainActivity's static helpers. Row taps go
 * through MainActivity's interstitial when one is loaded, and paging advances the static
 * MainActivity.offset before asking the activity for the next page.
 */
package com.example.samplestickerapp;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.edensoftt.stickersderisa.R;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

/** The online list's rows: open a pack, download it, and load the next page at the end of a full one. */
public class StickerPackAdapter extends RecyclerView.Adapter<StickerPackAdapter.ViewHolder> {

    /**
     * 100 means idle; any lower value, paired with downloadingIdentifier, makes that pack's row
     * show progress. Both fields are static, so only one download is tracked at a time.
     */
    public static int downloadProgress = 100;
    static String downloadingIdentifier;
    private final Context context;
    private final ArrayList<StickerPack> stickerPacks;
    private final MainActivity activity;

    public StickerPackAdapter(Context context, ArrayList<StickerPack> stickerPacks, MainActivity activity) {
        this.context = context;
        this.stickerPacks = stickerPacks;
        this.activity = activity;
    }

    /** Shows the download's state in the list; may be called from any thread. */
    public static void updateProgress() {
        // DownloadTask calls this off the main thread; posting to the RecyclerView moves the
        // refresh onto the UI thread, where views may be touched.
        MainActivity.recyclerView.post(new Runnable() {
            public void run() {
                MainActivity.recyclerView.getAdapter().notifyDataSetChanged();
            }
        });
    }

    public void notifyPacksChanged() {
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.sticker_pack_row, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final StickerPack pack = stickerPacks.get(position);
        holder.name.setText(pack.name);
        holder.publisher.setText(pack.publisher);
        holder.downloads.setText(pack.descargas + " descargas");
        boolean downloaded = pack.isDownloaded();
        // Files on disk win: once every file exists the row reads Descargado, whatever the
        // progress says. Otherwise the row is busy only while this pack is the tracked one and
        // progress is below 100.
        boolean downloading = !downloaded && pack.identifier.equals(downloadingIdentifier) && downloadProgress < 100;
        holder.download.setText(downloaded ? "Descargado" : downloading ? "Descargando " + downloadProgress + "%" : "Descargar");
        holder.download.setEnabled(!downloaded && !downloading);
        holder.download.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Set before the task runs so the rebind shows Descargando 0% with a disabled
                // button, which blocks a second click.
                downloadingIdentifier = pack.identifier;
                downloadProgress = 0;
                notifyDataSetChanged();
                new DownloadTask().execute(pack);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MainActivity.selectedStickerPack = pack;
                MainActivity.fuente = "internet";
                InterstitialAd ad = MainActivity.interstitialAd;
                // With an ad loaded, this only shows it, after parking the pack in
                // selectedStickerPack.
                if (ad != null) {
                    ad.show(activity);
                } else {
                    Intent intent = new Intent(activity, StickerDetailsActivity_internet_menu.class);
                    intent.putExtra("stickerpack", pack);
                    activity.startActivity(intent);
                }
            }
        });
        // Fires once per page: with limit 10, binding row 9 of 10 rows moves offset to 10, so
        // rebinding it before the page arrives sees 10 ≠ 20 and stops; a short last page (15 ≠ 20)
        // ends paging.
        if (position == getItemCount() - 1 && getItemCount() == MainActivity.offset + MainActivity.limit) {
            MainActivity.offset += MainActivity.limit;
            activity.new Cargadatos().execute();
        }
    }

    @Override
    public int getItemCount() {
        return stickerPacks.size();
    }

    /** The server keeps a pack's images beside its list: base + identifier + "/" + file name. */
    private Bitmap downloadImage(StickerPack pack, String fileName) throws IOException {
        URL url = new URL("https://sampledev.example/APP/" + context.getString(R.string.TYPE_STICKER) + "/" + pack.identifier + "/" + fileName);
        try (InputStream in = url.openStream()) {
            Bitmap image = BitmapFactory.decodeStream(in);
            // decodeStream gives null for a body that is not an image; turning that into an
            // IOException routes it to DownloadTask's catch.
            if (image == null) {
                throw new IOException("Not an image: " + url);
            }
            return image;
        }
    }

    class DownloadTask extends AsyncTask<StickerPack, Void, Void> {
        @Override
        protected Void doInBackground(StickerPack... params) {
            StickerPack pack = params[0];
            int total = pack.stickers.size();
            try {
                // Tray first, then the stickers in order; the first failure skips the rest and
                // leaves earlier files saved.
                MainActivity.saveTrayImage(downloadImage(pack, pack.trayImageFile), pack.trayImageFile, pack.identifier);
                for (int i = 0; i < total; i++) {
                    // Set before each sticker: for 3 stickers the label reads 0%, 33%, 66%.
                    // Integer division keeps it below 100, so the row stays busy until all its
                    // files exist.
                    downloadProgress = 100 * i / total;
                    updateProgress();
                    String fileName = pack.stickers.get(i).imageFileName;
                    MainActivity.saveStickerImage(downloadImage(pack, fileName), fileName, pack.identifier, total);
                }
            } catch (IOException e) {
                Log.i("TAG", "Download failed: " + e.getMessage());
                // Back to idle, so the button reads Descargar and can be clicked again.
                downloadProgress = 100;
                updateProgress();
            }
            return null;
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView publisher;
        final TextView downloads;
        final Button download;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.pack_name);
            publisher = itemView.findViewById(R.id.pack_publisher);
            downloads = itemView.findViewById(R.id.pack_downloads);
            download = itemView.findViewById(R.id.download);
        }
    }
}
