/*
 * Runs the main menu screen of a sticker app. On creation it sets up banner and interstitial ads,
 * push and analytics SDKs, and starts a background request for one page of sticker-pack JSON; the
 * main thread then parses that page into StickerPack objects, stores them with Hawk and shows them
 * in a RecyclerView. Pack buttons record the chosen pack in fields before showing an interstitial,
 * and the ad's dismiss callback reads those fields to open the pack screen, so they must be set
 * before show is called. Other buttons open store, share or social pages, each with a fallback.
 * The static helpers write downloaded bitmaps under stickersDirectory, which only onCreate sets,
 * and report a finished batch through StickerPackAdapter's static progress.
 */
package com.example.samplestickerapp;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.edensoftt.stickersderisa.R;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.onesignal.OneSignal;
import com.orhanobut.hawk.Hawk;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Many fields are static, so they outlive any one instance of the activity: the save helpers and
 * ad callbacks read them, and so can other classes.
 */
public class MainActivity extends AppCompatActivity {


    /**
     * The interstitial currently ready to show, or null. onAdLoaded sets it; a load failure, a
     * dismissal or a failure to show clears it. The pack buttons test it to choose between showing
     * an ad and opening the pack directly.
     */
    public static InterstitialAd interstitialAd;

    /**
     * Passed to OneSignal.setAppId during onCreate.
     */
    private static String pushAppId="";
    /**
     * Full image_file values from every parsed sticker, in parse order. Nothing in this class
     * clears the list, so it grows across packs and pages.
     */
    List<String> mDownloadFileNames;
    /**
     * Seeded in onCreate with one entry, then handed to every StickerFile built in
     * parseStickerPacks.
     */
    List<String> mStickerFileNames;
    /**
     * Built and filled by Cargadatos.doInBackground on a worker thread. responseBody is read later
     * by onPostExecute on the main thread, and stays null if no request has succeeded yet.
     */
    private String requestUrl;
    private String responseBody;
    /**
     * packIdentifier is the id sent as the "identificador" extra to EntryActivity, both directly
     * and after an interstitial is dismissed. packageName holds the store package for the button
     * that was just clicked.
     */
    private String packIdentifier, packageName;
    public static String adsFlag="NO";
    static StickerHelper helper;
    /**
     * Editor for the "intro" preferences file, used once to mark the first launch.
     */
    SharedPreferences.Editor prefsEditor;

    private String adLogTag="MainActivity Ads:";
    public static String adsConsent="NO";
    /**
     * Taken from the top-level "android_play_store_link" of the last parsed page and copied into
     * each pack of that page.
     */
    String storeLink;
    /**
     * onCreate replaces this list with a fresh one before any parse runs. The adapters are built
     * on that list, and parseStickerPacks appends each page's packs to it.
     */
    ArrayList<StickerPack> mStickerPacks = new ArrayList<StickerPack>();
    public static RecyclerView recyclerView;
    LinearLayoutManager recyclerLayoutManager;
    StickerPackAdapter stickerAdapter;
    /**
     * Sent to StickerDetailsActivity_internet_menu by the dismiss callback when fuente is anything
     * other than "menu".
     */
    public static StickerPack selectedStickerPack;
    List<StickerFile> mStickers;
    Dialog updateDialog=null;
    /**
     * limit is the page size, sent as LINEAS. offset is the start, sent as CANTIDAD. With offset
     * 0, parseStickerPacks builds a new adapter; with any other value it notifies the existing
     * one. It also indexes a new pack at offset+i, which holds only while mStickerPacks already
     * holds exactly offset packs.
     */
    public static int limit=40;
    public static int offset=0;
    public static String selectedPackId;
    /**
     * Read by the dismiss callback. "menu" opens EntryActivity with packIdentifier; any other
     * value opens the internet details screen with selectedStickerPack.
     */
    public static String fuente="menu";
    /**
     * Root folder for all saved sticker and tray images, set in onCreate to the app files dir plus
     * "/stickers_asset". The save helpers and the path check build on it, so they need onCreate to
     * have run first.
     */
    public static String stickersDirectory;
    /**
     * Count of sticker saves in the current batch. Because it is static, every saveStickerImage
     * call shares it.
     */
    static int contador;
    private AdView mAdViewB1;

    /**
     * Writes one bitmap as WEBP at quality 90 to stickersDirectory/downloadFolderName/name,
     * replacing any file of that name. It counts calls in contador and marks the download complete
     * on the adapter when the count reaches total. Every failure is only logged, so callers get no
     * error back.
     */
    public static void saveStickerImage(Bitmap image, String name,  String downloadFolderName, int total) {

        try {

            Log.i("TAG","HGHTE RUTAS: SaveImage "+name+" "+downloadFolderName);
            // The count goes up before the path check and the write, so a rejected path or a
            // failed write still counts toward total.
            contador++;
            Log.i("TAG","HGHTE RUTAS: SaveImage CONTADOR "+contador);
            Log.i("TAG","HGHTE RUTAS: SaveImage TOTAL "+total);

            String mPath =stickersDirectory+"/"+downloadFolderName;
            File imageDir = new File(mPath);

            Log.i("TAG","HGHTE *** 4 - SE ASIGNA EL FILE **");
            File imageFile = new File(imageDir, name);
            // Canonical paths resolve ".." and links. For example, folder "1" with name
            // "../../x.webp" resolves to the files dir itself, outside the root, and is rejected.
            // The thrown IOException lands in the catch below, so nothing is created or written.
            if (!isInsideStickersDirectory(imageFile)) {
                throw new IOException("Invalid sticker path: " + downloadFolderName + "/" + name);
            }
            // Folders are created only after the check passes, so a rejected path leaves no empty
            // directory behind.
            imageDir.mkdirs();
            // An existing file of the same name is removed first, so the new image fully replaces
            // it.
            if (imageFile.exists()) {
                imageFile.delete();
            }


            FileOutputStream outputStream = new FileOutputStream(imageFile);

            int quality = 90;

            image.compress(Bitmap.CompressFormat.WEBP, quality, outputStream);
            // This is how a batch is judged complete. With total 30, the 30th call resets contador
            // to 0 and sets progress to 100. If the count passes 31 without matching total, it
            // restarts at 0 without reporting. With total 0, every call reports 100 and the
            // counter keeps rising.
            if(contador == total && total>0) {
                contador = 0;
                StickerPackAdapter.downloadProgress = 100;
                StickerPackAdapter.updateProgress();
            }else if(contador>31){
                contador = 0;
            }else if(total== 0){
                StickerPackAdapter.downloadProgress = 100;
                StickerPackAdapter.updateProgress();
            }
            Log.i("TAG","HGHTE *** 5 - ESCRIBIENDO **");
            outputStream.flush();
            outputStream.close();
            Log.i("TAG","HGHTE  *** 6 - TERMINA DE ESCRIBI **");
        } catch (Exception e) {
        Log.i("HGHTE NOMBRE ", "HGHTE error "+e.getMessage());
        }

    }

    /**
     * Saves a tray icon as PNG in a "try" subfolder of the pack folder. The name is normalized by
     * stripping every ".png", turning spaces into underscores and adding ".png" once, so "my
     * tray.png" becomes "my_tray.png". PNG is lossless, so Bitmap.compress ignores the quality of
     * 40.
     */
    public static void saveTrayImage(Bitmap image, String name,  String downloadFolderName){
        String  mPath =stickersDirectory+"/"+downloadFolderName;
        File imageDir = new File(mPath+"/try");
        name=name.replace(".png","").replace(" ","_")+".png";
        File imageFile = new File(imageDir, name);
        // A path that resolves outside the stickers root is logged and skipped before any folder
        // is made.
        if (!isInsideStickersDirectory(imageFile)) {
            Log.i("TAG", "Invalid tray image path: " + downloadFolderName + "/" + name);
            return;
        }
        imageDir.mkdirs();
        if (imageFile.exists()) {
            imageFile.delete();
        }

        // Only the stream and compression are inside the try. A failure here prints a stack trace
        // and may leave a partly written file.
        try {
            FileOutputStream outputStream = new FileOutputStream(imageFile);
            int quality =40;

            image.compress(Bitmap.CompressFormat.PNG, quality, outputStream);

            outputStream.flush();
            outputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * True only when the file's canonical path lies strictly below the canonical stickers root.
     * The root itself fails, and so does a sibling such as "stickers_asset2", because the prefix
     * includes the trailing separator. If stickersDirectory is still unset, String.valueOf turns
     * it into the text "null", a relative base that real targets won't match.
     */
    private static boolean isInsideStickersDirectory(File file) {
        try {
            String base = new File(String.valueOf(stickersDirectory)).getCanonicalPath();
            String target = file.getCanonicalPath();
            // Any error while resolving canonical paths counts as outside.
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Returns true when PackageManager knows the package and false on NameNotFoundException. The
     * GET_ACTIVITIES flag only adds activity data to the returned info, which is ignored here.
     */
    private boolean isPackageInstalled(String packageName) {
        PackageManager packageManager = getPackageManager();
        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return true;
    }

    private static String extractFileName(String fullPath) {
        return fullPath.replaceFirst(".*/([^/?]+).*", "$1");
    }

    /**
     * Joins the lines with no separator, so "{\n}" becomes "{}". This is harmless for JSON. A read
     * error partway through is printed, and the text read so far is returned.
     */
    private StringBuilder readStream(InputStream inputStream) {
        StringBuilder response = new StringBuilder();

        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
        String line;

        try {
            while ((line = reader.readLine()) != null) {
                response.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return response;
    }

    /**
     * Requests one interstitial. On success it attaches the full-screen callbacks and only then
     * publishes the ad in the static field, so a button never shows an ad that lacks them.
     * onCreate calls it, and so does each dismissal, which keeps one ad preloaded after every
     * show.
     */
    public void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(
                this,"ca-app-pub-0000000000000000/0000000000",adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error
                        Log.i(adLogTag,loadAdError.getMessage());
                        // With no ad stored, the pack buttons go straight to the pack screen
                        // instead of waiting.
                        interstitialAd = null;
                        String error =
                                String.format(
                                        "domain: %s, code: %d, message: %s",
                                        loadAdError.getDomain(), loadAdError.getCode(), loadAdError.getMessage());
                        Log.d(adLogTag, error);

                    }

                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        Log.i(adLogTag,"onAdLoaded");
                        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when the ad is dismissed.
                                interstitialAd = null;

                                Log.d(adLogTag, "The ad was dismissed.");
                                // The next ad starts loading before navigation, so a later pack
                                // click can show one again.
                                loadInterstitialAd();
                                Intent intent;
                                // The pack to open comes from fields that a button set just before
                                // calling show. That is why every pack button assigns them first.
                                if(fuente == "menu"){
                                    intent = new Intent(MainActivity.this, EntryActivity.class);
                                    intent.putExtra("identificador", packIdentifier);
                                }else{
                                    intent = new Intent(getApplicationContext(), StickerDetailsActivity_internet_menu.class);
                                    intent.putExtra("stickerpack", selectedStickerPack);
                                }
                                startActivity(intent);
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when the ad failed to show: open the pack as after a dismissed ad.
                                interstitialAd = null;
                                Log.d(adLogTag, "The ad failed to show.");
                                // The dismissed path is reused, so a failed show still reloads an
                                // ad and opens the chosen pack.
                                onAdDismissedFullScreenContent();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                Log.d(adLogTag, "The ad was shown.");
                            }


                        });
                        // This assignment comes after setFullScreenContentCallback, so any ad a
                        // button can see already navigates when it is closed.
                        interstitialAd = ad;

                    }
                });
    }

    /**
     * Parses one page of pack JSON. Each entry of "sticker_packs" becomes a StickerPack with the
     * store link attached. Its stickers are gathered as StickerFile objects, stored in Hawk under
     * the pack identifier and set on the pack. The whole list is then stored under "sticker_packs"
     * and the RecyclerView is refreshed. A null body, which means no successful fetch, skips all
     * of this, including the adapter step.
     */
    public void parseStickerPacks(String results) {
        try {
            Log.i("TASK","TASK entra a onListLoaded: "+results);

            if (results != null) {
                try {
                    Log.i("TASK","TASK json cargado");
                    JSONObject json = new JSONObject(results);
                    // getString throws JSONException for a missing key. The inner catch then stops
                    // at that point, but packs already added stay in the list and the adapter step
                    // below still runs.
                    storeLink = json.getString("android_play_store_link");
                    // optJSONArray returns null when the key is absent. The length call then
                    // throws, the outer catch logs it, and the adapter step is skipped.
                    JSONArray packsArray = json.optJSONArray("sticker_packs");
                    Log.d("TAG", "onListLoaded: " + packsArray.length());
                    for (int i = 0; i < packsArray.length(); i++) {
                        Log.i("TASK","TASK entra a for");
                        JSONObject result = packsArray.getJSONObject(i);
                        Log.i("TASK","TASK agrega el sticker: "+result.getString("name"));
                        // The constructor arguments are positional: identifier, name, publisher,
                        // tray file, email, website, privacy policy, license and "descargas". The
                        // tray file name drops the URL path and turns spaces into underscores, the
                        // same change saveTrayImage makes to names.
                        mStickerPacks.add(new StickerPack(
                                result.getString("identifier"),
                                result.getString("name"),
                                result.getString("publisher"),
                                extractFileName(result.getString("tray_image_file")).replace(" ","_"),
                                result.getString("publisher_email"),
                                result.getString("publisher_website"),
                                result.getString("privacy_policy_website"),
                                result.getString("license_agreement_website"),
                                result.getString("descargas")
                        ));

                        // A missing "stickers" array throws here, which ends the page's loop
                        // through the inner catch.
                        JSONArray stickersArray = result.getJSONArray("stickers");
                        Log.i("TASK", "TASK tama\u00f1o stickerpack: " + stickersArray.length());
                        for (int j = 0; j < stickersArray.length(); j++) {
                            Log.i("TASK", "TASK entra al for del detalle: ");
                            JSONObject stickerJson = stickersArray.getJSONObject(j);
                            Log.i("TASK","TASK agrega a mStickers: ");
                            // Each sticker keeps only its bare file name, while the full
                            // image_file value goes to mDownloadFileNames in the same order.
                            mStickers.add(new StickerFile(extractFileName(stickerJson.getString("image_file")), mStickerFileNames));
                            Log.i("TASK","TASK si a\u00f1ade a mStickers: ");
                            mDownloadFileNames.add(stickerJson.getString("image_file"));
                            Log.i("TASK","TASK agrega a mDownloadFiles: ");

                        }
                        Log.i("TASK","TASK tama\u00f1o detalle: "+mStickers.size());
                        // The stickers are stored under the pack identifier, so a later page that
                        // repeats an identifier overwrites the earlier entry.
                        Hawk.put(result.getString("identifier"), mStickers);
                        //agregamos el storelink para cada stickerpack
                        mStickerPacks.get(offset+i).setAndroidPlayStoreLink(storeLink);
                        //agregamos el archivo del stickerpack para la extraccion de los stickers
                        mStickerPacks.get(offset+i).setStickers(Hawk.get(result.getString("identifier"), new ArrayList<>()));
                        // mStickers is a buffer reused for every pack. It is cleared only after
                        // its contents have been stored and the pack has received the value read
                        // back from Hawk.
                        mStickers.clear();
                    }
                    // Stores the whole accumulated list, including packs from earlier pages.
                    Hawk.put("sticker_packs", mStickerPacks);
                } catch (JSONException e) {
                    Log.i("TASK","TASK ERROR clase load "+e.getMessage());
                    e.printStackTrace();

                }
                Log.i("TASK","TASK "+offset);
                // The first page (offset 0) gets a new adapter attached to the RecyclerView. Later
                // pages only notify the existing adapter, which relies on a first page having
                // already built it.
                if(offset == 0){

                    Log.i("TASK","TASK "+offset);
                    Log.i("TAG","TASK SCROLL-ABS: llama adapter");
                    stickerAdapter = new StickerPackAdapter(getApplicationContext(), mStickerPacks, this);
                    Log.i("TAG","TASK CARGA ADAPTER: llama adapter");
                    recyclerView.setAdapter(stickerAdapter);
                    Log.i("TAG","TASK TERMINA adapter");

                }else{
                    Log.i("TAG","TASK: actualiza adapter");
                    stickerAdapter.notifyPacksChanged();
                }

            }
        }catch(Exception e){
            e.printStackTrace();
            Log.i("TASK","TASK LOADER ERROR "+e.getMessage());
        }

    }

    /**
     * Fetches one page of packs. doInBackground runs the request on a worker thread and keeps the
     * body in responseBody; onPostExecute then runs on the main thread, where parseStickerPacks
     * can touch views. The Boolean result is always null and is never read.
     */
    class Cargadatos extends AsyncTask<StickerPack, Void, Boolean> {



        @Override
        protected Boolean doInBackground(StickerPack... params) {
            // With limit 40 and offset 0, the query ends in
            // "select_paginado.php?LINEAS=40&CANTIDAD=0&ESTADO=1". The path segment before it
            // comes from the TYPE_STICKER string resource.
            requestUrl = "https://sampledev.example/APP/" + getApplicationContext().getResources().getString(R.string.TYPE_STICKER) + "/select_paginado.php?LINEAS=" + limit + "&CANTIDAD=" + offset+"&ESTADO=1";
            Log.i("TASK","TASK doInBackground: "+requestUrl);
            URL url = null;
            try {
                url = new URL(requestUrl);
            } catch (MalformedURLException e) {
                Log.i("TASK","TASK ERROR MalformedURLException: "+e.getMessage());
                e.printStackTrace();
            }

            // Open the connection
            HttpURLConnection conn = null;
            try {
                conn = (HttpURLConnection) url.openConnection();
            } catch (IOException e) {
                e.printStackTrace();
                Log.i("TASK","SCROLL-ABS: ERROR IOException: "+e.getMessage());
            }

            // Load the results into a StringBuilder
            try {
                // getInputStream sends the request. A network failure or an HTTP error status
                // throws IOException, and responseBody then keeps its previous value, which is
                // null on the first run.
                responseBody = readStream(conn.getInputStream()).toString();
                Log.i("TASK","TASK resultado: "+responseBody);

            } catch (IOException e) {
                e.printStackTrace();
                Log.i("TASK","  SCROLL-ABS: ERROR: "+e.getMessage());
            }
            // The result carries nothing. Success or failure shows only through responseBody.
            return null;
        }

        @Override
        protected void onPostExecute(Boolean finalResult) {
            Log.i("TASK","TASK llama a onListLoaded: "+responseBody);
            // A null body is passed on as it is, and parseStickerPacks then does nothing.
            parseStickerPacks(responseBody);
        }
    }


    /**
     * Sets up the screen. The order matters: setContentView comes before any findViewById, and
     * Hawk.init comes before any Hawk use in parseStickerPacks. The page fetch starts partway
     * through, but its onPostExecute is posted to the main thread, which stays busy until onCreate
     * returns. So the lists, stickersDirectory and recyclerView assigned further down already
     * exist when parsing runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        //inicialización adMob

        MobileAds.initialize(
                this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {
                    }
                });

        // The banner loads on its own request, and loadInterstitialAd preloads the first
        // interstitial for the pack buttons.
        mAdViewB1 = findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdViewB1.loadAd(adRequest);
        loadInterstitialAd();
        // configuracion de oneSignal
        //**********************************
        helper = new StickerHelper();
        // OneSignal logs everything to logcat and shows nothing on screen.
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE);
        OneSignal.initWithContext(this);

        OneSignal.setAppId(pushAppId);

        //***********************************
        //FIREBASE ANALYTICS
        FirebaseAnalytics.getInstance(this);
        //ocultar barra tiempo

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        final LinearLayout btnStickersLatinos = findViewById(R.id.btnstickerslatinos);
        final LinearLayout btnStickersAmor = findViewById(R.id.btnstickersamor);
        final LinearLayout btnCompartir = findViewById(R.id.btncomparte);
        final LinearLayout btnMotivacion = findViewById(R.id.btnmotivacion);
        final LinearLayout btnStickerAnita = findViewById(R.id.btnstickeranita);
        final LinearLayout btnMyBabyBudget = findViewById(R.id.btnmybabybudget);
        final LinearLayout btnGatitos = findViewById(R.id.btngatitos);
        final LinearLayout btnPerritos = findViewById(R.id.btnperritos);
        final LinearLayout btnStickersMexicanos = findViewById(R.id.btnstickersmexicanos);
        final LinearLayout btnStickersColombianos = findViewById(R.id.btnstickerscolombianos);
        final LinearLayout btnFacebook = findViewById(R.id.btnfacebook);
        final LinearLayout btnInstagram = findViewById(R.id.btninstagram);
        final LinearLayout btnTwitter = findViewById(R.id.btnTwitter);
        final LinearLayout btnDeveloper = findViewById(R.id.btnedensoftt);

        final LinearLayout btnStickers01 = findViewById(R.id.btn01);
        final LinearLayout btnStickers02 = findViewById(R.id.btn02);
        final LinearLayout btnStickers03 = findViewById(R.id.btn03);
        final LinearLayout btnStickers04 = findViewById(R.id.btn04);
        final LinearLayout btnStickers05 = findViewById(R.id.btn05);
        final LinearLayout btnStickers06 = findViewById(R.id.btn06);
        final LinearLayout btnStickers07 = findViewById(R.id.btn07);
        final LinearLayout btnStickers08 = findViewById(R.id.btn08);
        final LinearLayout btnStickers09 = findViewById(R.id.btn09);
        final LinearLayout btnStickers010 = findViewById(R.id.btn010);
        final LinearLayout btnStickers12 = findViewById(R.id.btn12);
        final LinearLayout btnStickers13 = findViewById(R.id.btn13);
        final LinearLayout btnStickers14 = findViewById(R.id.btn14);
        final LinearLayout btnStickers15 = findViewById(R.id.btn15);

        // Started here but parsed only after onCreate returns. See the ordering note on onCreate.
        new Cargadatos().execute();

        //BOTONES TABS
        final Button btntab1 = findViewById(R.id.tab1);
        final Button btntab2 = findViewById(R.id.tab2);
        final Button btntab3 = findViewById(R.id.tab3);

        // These assignments must stay inside onCreate, ahead of the first onPostExecute.
        // parseStickerPacks appends to these lists, and the save helpers build paths from
        // stickersDirectory.
        mStickerPacks = new ArrayList<>();
        stickersDirectory = getFilesDir() + "/stickers_asset";
        mStickers = new ArrayList<>();
        mDownloadFileNames = new ArrayList<>();
        mStickerFileNames = new ArrayList<>();
        mStickerFileNames.add("");

        // RV CONTENEDOR DE RESULTADOS
        stickerAdapter = new StickerPackAdapter(getBaseContext(), mStickerPacks, this);
        recyclerView = findViewById(R.id.rvAnimals);
        recyclerLayoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL, false);

        // A vertical, non-reversed linear layout shows the packs one per row.
        recyclerView.setLayoutManager(recyclerLayoutManager);

        // Hawk must be initialized before parseStickerPacks runs its put and get calls.
        Hawk.init(getBaseContext()).build();

        // Dialog whose Aceptar button dismisses it and whose Actualizar button opens a store page.
        // Tapping outside won't close it.
        updateDialog = new Dialog(this);
        updateDialog.setContentView(R.layout.pop_up_actualizacion);
        updateDialog.setTitle("Actualizaci\u00f3n");
        updateDialog.setCanceledOnTouchOutside(false);

        final Button btnAceptar = updateDialog.findViewById(R.id.btnaceptar);
        final Button btnActualizar = updateDialog.findViewById(R.id.btnactualizar);


        // INTRO_PREFERENCE
        SharedPreferences sharedPrefs = getApplicationContext().getSharedPreferences("intro", MODE_PRIVATE);
        prefsEditor = sharedPrefs.edit();
        String intro = sharedPrefs.getString("intro", null);
        // On first launch the "intro" key is missing, so it is saved as "true" with commit, which
        // writes synchronously. On API levels above 21 the NuevasFunciones screen then opens. On
        // level 21 or lower the flag is still saved, so that screen never appears there.
        if (TextUtils.isEmpty(intro)) {
            prefsEditor.putString("intro", "true");
            prefsEditor.commit();
            if (Build.VERSION.SDK_INT>Build.VERSION_CODES.LOLLIPOP) {
                Intent intent = new Intent(getBaseContext(), NuevasFunciones.class);
                startActivity(intent);
            }
        }
        final LinearLayout btnValoracion = findViewById(R.id.btnvaloracion);
        final Dialog installDialog = new Dialog(this);
        installDialog.setContentView(R.layout.pop_up_instalacion);
        installDialog.setTitle("Instalaci\u00f3n requerida");
        installDialog.setCanceledOnTouchOutside(false);

        // The first tab has an empty handler, so clicking it does nothing.
        btntab1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        btntab2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent = new Intent(MainActivity.this.getBaseContext(), StickerPackListActivityManual.class);
                MainActivity.this.startActivity(intent);

            }
        });
        btntab3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, MainActivity_internet.class);
                startActivity(intent);
            }
        });
        // Every pack button follows this pattern: store the pack id and set fuente to "menu", then
        // show the ready interstitial, whose dismissal opens EntryActivity. With no ad ready,
        // EntryActivity opens at once with the same "identificador" extra.
        btnStickers01.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                packIdentifier = "1";
                selectedPackId = "1";
                fuente = "menu";
                InterstitialAd ad = interstitialAd;
                if (ad != null) {
                    ad.show(MainActivity.this);
                } else {
                    Intent intent = new Intent(MainActivity.this, EntryActivity.class);
                    intent.putExtra("identificador", packIdentifier);
                    startActivity(intent);
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }
            }
        });

        btnStickers02.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                packIdentifier = "2";
                selectedPackId = "2";
                fuente = "menu";
                InterstitialAd ad = interstitialAd;
                if (ad != null) {
                    ad.show(MainActivity.this);
                } else {
                    Intent intent = new Intent(MainActivity.this, EntryActivity.class);
                    intent.putExtra("identificador", packIdentifier);
                    startActivity(intent);
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }

            }
        });
        btnStickers03.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                packIdentifier="3";
                selectedPackId = "3";
                fuente="menu";
                InterstitialAd ad = interstitialAd;
                if (ad != null) {
                    ad.show(MainActivity.this);
                } else {
                    Intent intent = new Intent(MainActivity.this, EntryActivity.class);
                    intent.putExtra("identificador", packIdentifier);
                    startActivity(intent);
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }

            }
        });
        btnStickers04.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                packIdentifier="4";
                selectedPackId = "4";
                fuente="menu";
                InterstitialAd ad = interstitialAd;
                if (ad != null) {
                    ad.show(MainActivity.this);
                } else {
                    Intent intent = new Intent(MainActivity.this, EntryActivity.class);
                    intent.putExtra("identificador", packIdentifier);
                    startActivity(intent);
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }

            }
        });
        btnStickers05.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                packIdentifier="5";
                selectedPackId = "5";
                fuente="menu";
                InterstitialAd ad = interstitialAd;
                if (ad != null) {
                    ad.show(MainActivity.this);
                } else {
                    Intent intent = new Intent(MainActivity.this, EntryActivity.class);
                    intent.putExtra("identificador", packIdentifier);
                    startActivity(intent);
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }

            }
        });
        btnStickers06.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                packIdentifier="6";
                selectedPackId = "6";
                fuente="menu";
                InterstitialAd ad = interstitialAd;
                if (ad != null) {
                    ad.show(MainActivity.this);
                } else {
                    Intent intent = new Intent(MainActivity.this, EntryActivity.class);
                    intent.putExtra("identificador", packIdentifier);
                    startActivity(intent);
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }

            }
        });

        btnStickers07.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                packIdentifier="7";
                selectedPackId = "7";
                fuente="menu";
                InterstitialAd ad = interstitialAd;
                if (ad != null) {
                    ad.show(MainActivity.this);
                } else {
                    Intent intent = new Intent(MainActivity.this, EntryActivity.class);
                    intent.putExtra("identificador", packIdentifier);
                    startActivity(intent);
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }

            }
        });
        btnStickers08.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                packIdentifier="8";
                selectedPackId = "8";
                fuente="menu";
                InterstitialAd ad = interstitialAd;
                if (ad != null) {
                    ad.show(MainActivity.this);
                } else {
                    Intent intent = new Intent(MainActivity.this, EntryActivity.class);
                    intent.putExtra("identificador", packIdentifier);
                    startActivity(intent);
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }

            }
        });
        btnStickers09.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                packIdentifier="9";
                selectedPackId = "9";
                fuente="menu";
                InterstitialAd ad = interstitialAd;
                if (ad != null) {
                    ad.show(MainActivity.this);
                } else {
                    Intent intent = new Intent(MainActivity.this, EntryActivity.class);
                    intent.putExtra("identificador", packIdentifier);
                    startActivity(intent);
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }

            }
        });
        btnStickers010.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                packIdentifier="10";
                selectedPackId = "10";
                fuente="menu";
                InterstitialAd ad = interstitialAd;
                if (ad != null) {
                    ad.show(MainActivity.this);
                } else {
                    Intent intent = new Intent(MainActivity.this, EntryActivity.class);
                    intent.putExtra("identificador", packIdentifier);
                    startActivity(intent);
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }

            }
        });

        btnStickers12.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                packIdentifier="12";
                selectedPackId = "12";
                fuente="menu";
                InterstitialAd ad = interstitialAd;
                if (ad != null) {
                    ad.show(MainActivity.this);
                } else {
                    Intent intent = new Intent(MainActivity.this, EntryActivity.class);
                    intent.putExtra("identificador", packIdentifier);
                    startActivity(intent);
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }

            }
        }); btnStickers13.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                packIdentifier="13";
                selectedPackId = "13";
                fuente="menu";
                InterstitialAd ad = interstitialAd;
                if (ad != null) {
                    ad.show(MainActivity.this);
                } else {
                    Intent intent = new Intent(MainActivity.this, EntryActivity.class);
                    intent.putExtra("identificador", packIdentifier);
                    startActivity(intent);
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }

            }
        });

        // Same flow as the other pack buttons. This listener, registered on btnStickers15, sends
        // id "14".
        btnStickers15.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                packIdentifier="14";
                selectedPackId = "14";
                fuente="menu";
                InterstitialAd ad = interstitialAd;
                if (ad != null) {
                    ad.show(MainActivity.this);
                } else {
                    Intent intent = new Intent(MainActivity.this, EntryActivity.class);
                    intent.putExtra("identificador", packIdentifier);
                    startActivity(intent);
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }

            }
        });

        // Same flow. This listener, registered on btnStickers14, sends id "15".
        btnStickers14.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                packIdentifier="15";
                selectedPackId = "15";
                fuente="menu";
                InterstitialAd ad = interstitialAd;
                if (ad != null) {
                    ad.show(MainActivity.this);
                } else {
                    Intent intent = new Intent(MainActivity.this, EntryActivity.class);
                    intent.putExtra("identificador", packIdentifier);
                    startActivity(intent);
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }

            }
        });

        btnStickersLatinos.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                packIdentifier="11";
                selectedPackId = "11";
                packageName="com.sampledev.stickerslatinos";
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
                    intent.setPackage("com.android.vending");
                    startActivity(intent);
                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                }
            }
        });

        btnMotivacion.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                packIdentifier="11";
                selectedPackId = "11";
                packageName="com.sampledev.stickersmotivacion";
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
                    intent.setPackage("com.android.vending");
                    startActivity(intent);
                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                }
            }
        });

        btnStickersAmor.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                packageName="com.sampledev.stickersamor";
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
                    intent.setPackage("com.android.vending");
                    startActivity(intent);
                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                }
            }
        });

        // Opens the system chooser with a plain-text share message that carries a store link.
        btnCompartir.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "App Stickers Paname\u00f1os");
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Descarga el App Stickers de risa en este link: https://play.google.com/store/apps/details?id=com.sampledev.stickersvirus");
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent,"Compartir v\u00eda"));
            }
        });

        // Closes the update dialog without any other action.
        btnAceptar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                updateDialog.dismiss();
            }
        });

        // Opens a store page with the same market-then-https fallback as the store buttons.
        btnActualizar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                packageName="com.sampledev.stickersamor";
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
                    intent.setPackage("com.android.vending");
                    startActivity(intent);
                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                }
            }
        });

        btnGatitos.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                packageName="com.sampledev.stickersgatitos";
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
                    intent.setPackage("com.android.vending");
                    startActivity(intent);
                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                }
            }
        });

        btnPerritos.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                packageName="com.sampledev.stickersdogs";
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
                    intent.setPackage("com.android.vending");
                    startActivity(intent);
                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                }
            }
        });

        btnFacebook.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    MainActivity.this.getPackageManager().getPackageInfo("com.facebook.katana", 0);
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/1234567890")));
                } catch (Exception ex) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/sampledev/")));
                }
            }
        });

        // The https URL is first restricted to the Play Store package. If that app can't handle
        // it, ActivityNotFoundException reopens the same URL without the package restriction.
        btnTwitter.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try{
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/sampledev"));
                    intent.setPackage("com.android.vending");
                    startActivity(intent);
                }catch(ActivityNotFoundException e){
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/sampledev")));
                }
            }
        });

        // Same two-step fallback as the Twitter button, using the Instagram URL.
        btnInstagram.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.instagram.com/sampledev/"));
                    intent.setPackage("com.android.vending");
                    startActivity(intent);
                }catch(ActivityNotFoundException e){
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.instagram.com/sampledev/")));
                }
            }
        });

        // Same two-step fallback, opening the developer page on the Play Store site.
        btnDeveloper.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Dev"));
                    intent.setPackage("com.android.vending");
                    startActivity(intent);
                }catch(ActivityNotFoundException e){
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Dev")));
                }
            }
        });

        btnStickersMexicanos.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                packageName="com.sampledev.mexicanos";
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
                    intent.setPackage("com.android.vending");
                    startActivity(intent);
                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                }
            }
        });

        btnStickersColombianos.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                packageName="com.sampledev.stickerscolombianos";
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
                    intent.setPackage("com.android.vending");
                    startActivity(intent);
                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                }
            }
        });


        // Opens this app's own store listing, presumably for rating, with the usual
        // market-then-https fallback.
        btnValoracion.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                packageName="com.sampledev.stickersvirus";
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
                    intent.setPackage("com.android.vending");
                    startActivity(intent);
                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                }
            }
        });

        btnStickerAnita.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                packageName="com.sampledev.stickersanita";
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
                    intent.setPackage("com.android.vending");
                    startActivity(intent);
                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                }
            }
        });

        btnMyBabyBudget.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                packageName = "com.sampledev.mybabybudget";
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
                    intent.setPackage("com.android.vending");
                    startActivity(intent);
                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                }
            }
        });

        isPackageInstalled("com.whatsapp");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
