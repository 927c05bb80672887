/*
 * Shows the verses of one chapter in a single-column list, with text size, light/night, favorite,
 * share and audio controls routed through onButton. onCreate reads chapter, book, verse position
 * and fav flag from the intent, loads the verses through BibleDao, builds the audio file name with
 * formatOpenMp3, syncs the favorite icon and starts the ad consent flow. Audio state lives in
 * mediaPlayer, playPause and intialStage: the Player task prepares a new player on a background
 * thread, and later presses pause or resume that same player. Back press stops audio, returns the
 * fav result when asked for, and closes the screen.
 */
package com.prinotro.holybiblewomen.vision.view;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.prinotro.holybiblewomen.R;
import com.prinotro.holybiblewomen.controller.provider.SharedAction;
import com.prinotro.holybiblewomen.controller.utils.Banner;
import com.prinotro.holybiblewomen.controller.utils.GoogleMobileAdsConsentManager;
import com.prinotro.holybiblewomen.data.dao.BibleDao;
import com.prinotro.holybiblewomen.data.model.Bible;
import com.prinotro.holybiblewomen.vision.adapter.LetterAdapter;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class LetterBibleVison extends AppCompatActivity {
    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    public static final String PREFS_NAME = "Preferences";
    public static final String URL_AVALIACE = "https://play.google.com/store/apps/details?id=";
    AlertDialog ad;
    AlertDialog.Builder dialog;
    private RecyclerView rclView;
    private RecyclerView.LayoutManager mLayoutManager;
    LetterAdapter adapter;
    /**
     * fav holds this chapter's stored favorite state, 1 when favorite and 0 otherwise, and
     * checkFavorite resets it from the database.
     */
    private int chapter,fav = 0;
    private String book;
    private MediaPlayer mediaPlayer;
    private InterstitialAd mInterstitialAd;
    private FirebaseAnalytics mFirebaseAnalytics;
    private int numberVerse, favActivity;
    /**
     * playPause is true while the button shows pause. intialStage is true until a player has been
     * prepared and again after playback completes, so the next press starts a fresh Player task.
     */
    private boolean playPause,intialStage=true;
    private String file_url;
    List<Bible> list;
    private AtomicBoolean initialLayoutComplete = new AtomicBoolean(false);
    private FrameLayout adContainerView;
    private static final int AD_BANNER_ID = R.string.banner_ad_unit_id;
    private static final int AD_UNIT_ID  = R.string.interstitial_ad_unit_id;
    private boolean adIsLoading = true;
    private boolean adsIsLoading = true;
    /**
     * Ensures initializeMobileAdsSdk runs its body once even though both the consent callback and
     * startInicio may call it.
     */
    private final AtomicBoolean isMobileAdsInitializeCalled = new AtomicBoolean(false);
    private GoogleMobileAdsConsentManager googleMobileAdsConsentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
            setContentView(R.layout.letter_bible);
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
            // Missing extras default to chapter 1, verse position 1 and fav 0.
            chapter = getIntent().getIntExtra("chapter",1);
            book = getIntent().getStringExtra("book");
            numberVerse = getIntent().getIntExtra("search",1);
            favActivity = getIntent().getIntExtra("fav",0);
            ((TextView) findViewById(R.id.txtTitle)).setText(stringTo(chapter) + "\t\t" + book);
            // getListBible also assigns the list field itself, and the adapter below receives that
            // same list.
            list = getListBible();
            rclView = findViewById(R.id.rclview);
            rclView.setHasFixedSize(true);
            mLayoutManager = new GridLayoutManager(this,1);
            rclView.setLayoutManager(mLayoutManager);

            adapter =  new LetterAdapter(this, list);

            rclView.setAdapter(adapter);
            // Must run after book and chapter are set, because formatOpenMp3 reads both fields.
            file_url = formatOpenMp3();
            checkFavorite();
            if (isDownloadManagerAvailable(this)) {
                permissionSdCard();
            }
            // The search extra is used directly as an adapter position to scroll to.
            rclView.scrollToPosition(numberVerse);
            adapter.notifyDataSetChanged();
            adContainerView = findViewById(R.id.ad_view_container);
            startInicio();

    }
    /**
     * AsyncTask flow: onPreExecute swaps the play button for the progress bar on the UI thread,
     * doInBackground prepares the stream, and onPostExecute starts playback.
     */
    class Player extends AsyncTask<String, Void, Boolean> {
        String pathUrlMP3 = "http://audio.example/iBibliaSagradaMP3/";
        @Override
        protected Boolean doInBackground(String... strings) {
            Boolean preparer = false;
            try {
                String fileUrl = pathUrlMP3 + strings[0] + ".mp3";
                // Each run releases the old player and puts a new instance in the mediaPlayer
                // field, and onButton, onBackPressed and onDestroy later act on that field.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                }
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setDataSource(fileUrl);
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener(){
                    @Override
                    public void onCompletion(MediaPlayer play){

                        // When playback ends, the flags are reset so the next press prepares a new
                        // player and the button shows play again; stop then reset returns the
                        // player to its idle state.
                        intialStage = true;
                        playPause = false;
                        ((ImageButton)findViewById(R.id.imgPlay)).setImageResource(R.drawable.ic_play_menu);
                        findViewById(R.id.imgPlay).setVisibility(View.VISIBLE);
                        mediaPlayer.stop();
                        mediaPlayer.reset();


                    }});
                // prepare blocks until the remote stream is ready, which is why it runs on the
                // background thread.
                mediaPlayer.prepare();
                preparer = true;
            } catch (IllegalArgumentException e) {
                // Every caught exception yields false and only prints the stack trace.
                preparer = false;
                e.printStackTrace();
            } catch (SecurityException e) {
                preparer = false;
                e.printStackTrace();
            } catch (IllegalStateException e) {
                preparer = false;
                e.printStackTrace();
            } catch (IOException e) {
                preparer = false;
                e.printStackTrace();

            }

            return preparer;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            // Runs on the UI thread: hides the progress bar, shows the button with the pause icon
            // and starts a prepared player on a live screen, after which intialStage false makes
            // later presses pause or resume this player. A failed prepare shows play again, so the
            // next press prepares anew.
            findViewById(R.id.progress).setVisibility(View.GONE);
            findViewById(R.id.imgPlay).setVisibility(View.VISIBLE);
            ((ImageButton)findViewById(R.id.imgPlay)).setImageResource(R.drawable.ic_pause_menu);
            if (aBoolean && !isDestroyed()) {
                mediaPlayer.start();
                intialStage = false;
            } else {
                ((ImageButton)findViewById(R.id.imgPlay)).setImageResource(R.drawable.ic_play_menu);
                playPause = false;
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            findViewById(R.id.imgPlay).setVisibility(View.GONE);
            findViewById(R.id.progress).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens the DAO, queries the verses for book and chapter, and closes the DAO in finally. On an
     * exception the message is logged and the list keeps its previous value, which is null on
     * first use.
     */
    private List<Bible> getListBible() {
        BibleDao dao = new BibleDao(this);
        dao.openDB();
        try {
            list = dao.selectLetter(book, chapter);
        } catch (Exception e) {
            Log.e("Error", e.getMessage() );
        } finally {
            dao.close();
        }
        return list;
    }

    public boolean isOffline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(
                Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() == null ||
                !cm.getActiveNetworkInfo().isAvailable() ||
                !cm.getActiveNetworkInfo().isConnected();
    }

    /**
     * Dispatches on the clicked view's id, so one handler serves every control on this screen.
     */
    public void onButton(View v){
        if (v.getId() == R.id.imgmenor) {
            adapter.textMenor();
        } else if (v.getId() == R.id.imgPlus) {
            adapter.textMaior();
        } else if (v.getId() == R.id.imgPlay) {
            if (!isOffline()) {
                if (!playPause) {
                    ((ImageButton) findViewById(R.id.imgPlay)).setImageResource(R.drawable.ic_pause_menu);
                    // The first press, or the first after completion, prepares a new player
                    // through Player; otherwise a paused player is resumed and given the same
                    // completion reset again.
                    if (intialStage) {
                        new Player().execute(file_url);
                    } else if (!mediaPlayer.isPlaying()) {
                        mediaPlayer.start();
                        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                intialStage = true;
                                playPause = false;
                                ((ImageButton) findViewById(R.id.imgPlay)).setImageResource(R.drawable.ic_play_menu);
                                findViewById(R.id.imgPlay).setVisibility(View.VISIBLE);
                                mediaPlayer.stop();
                                mediaPlayer.reset();
                            }
                        });
                    }
                    // Set after either branch, so the next press takes the pause path below.
                    playPause = true;
                } else {
                    ((ImageButton) findViewById(R.id.imgPlay)).setImageResource(R.drawable.ic_play_menu);
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                    }
                    playPause = false;
                }
            }else
                Toast.makeText(this,getString(R.string.downlaod_free),Toast.LENGTH_LONG).show();


        } else if (v.getId() == R.id.imgLight){
            // The boolean returned by switchLight selects which of the two icons is shown.
            if (adapter.switchLight()){
                ((ImageButton)findViewById(R.id.imgLight)).setImageResource(R.drawable.ic_night);
            }else {
                ((ImageButton)findViewById(R.id.imgLight)).setImageResource(R.drawable.ic_light);
            }
        } else if (v.getId()==R.id.imgFav){
            updateFavorite();
        } else if (v.getId()==R.id.imgshared){
            sharedWhatsapp();
        }
    }

    /**
     * Toggles fav between 0 and 1 and writes it for this book and chapter; for example, fav 1
     * writes 0. checkFavorite then re-reads it so the icon and field match the database.
     */
    private void updateFavorite() {
        if (fav==1){
            fav=0;
        } else {
            fav=1;
        }
        BibleDao dao =new BibleDao(this);
        dao.openDB();
        try {
            dao.updateFavorite(book,chapter,fav);
        } catch (Exception e) {
        } finally {
            dao.close();
        }
        checkFavorite();
    }

    /**
     * Sets the favorite icon and the fav field from the stored state; any exception leaves both
     * unchanged, and the DAO is closed either way.
     */
    private void checkFavorite() {
        BibleDao dao =new BibleDao(this);
        dao.openDB();
        try {
            boolean verificar = dao.checkFavorite(book,chapter);
            if (verificar){
                ((ImageButton) findViewById(R.id.imgFav)).setImageResource(R.drawable.ic_favorite_on);
                fav = 1;
            } else {
                ((ImageButton) findViewById(R.id.imgFav)).setImageResource(R.drawable.ic_favorite_off);
                fav = 0;
            }
        } catch (Exception e) {
        } finally {
            dao.close();
        }
    }


    /**
     * listbook and listmp3 are parallel arrays: the index of the book in listbook picks the
     * listmp3 entry, and the part before its first hyphen is joined to the two-digit chapter. For
     * example, entry "abc-x" with chapter 7 gives "abc-07". Returns null when the book is not in
     * listbook.
     */
    private String formatOpenMp3() {
        String[] listBook = getResources().getStringArray(R.array.listbook);
        String[] listResource = getResources().getStringArray(R.array.listmp3);
        for (int i = 0; i < listBook.length; i++){
            if (listBook[i].equals(book)){
                String bookNome = listResource[i].split("-")[0];
                return bookNome + "-" + stringTo(chapter);
            }
        }
        return null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permission, int[] grantResults) {
        if (requestCode == REQUEST_EXTERNAL_STORAGE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, getString(R.string.persmission),Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, getString(R.string.persmission),Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Asks for read and write storage together when write permission is missing, and the answer
     * arrives in onRequestPermissionsResult.
     */
    private void permissionSdCard() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            int permissao = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int permissao2 = ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
            if (permissao != PackageManager.PERMISSION_GRANTED || permissao2 != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
            }
        }
    }

    public static boolean isDownloadManagerAvailable(Context context) {
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Releases any player, which stops it, so audio does not outlive the activity.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        super.onDestroy();
    }
    /**
     * Pads single digits to two characters: 7 gives "07", 12 gives "12" and 0 gives "00".
     */
    private String stringTo(int number ){
        String text;
        if (number > 9){
            text = String.valueOf(number);
        } else text = "0"+number;
        return text;
    }

    @Override
    public void onBackPressed() {
        // A player that completed was reset to idle, where stop is not allowed.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        displayAd();
    }

    /**
     * When the screen was opened with fav 1, it returns RESULT_OK with that value under
     * "resposta". The interstitial is shown only when mInterstitialAd is non-null, and finish runs
     * in every case.
     */
    private void  displayAd(){
        if (favActivity == 1){
            Intent intent = new Intent();
            intent.putExtra("resposta", favActivity);
            setResult(RESULT_OK, intent);
        }
        if (mInterstitialAd != null ) { mInterstitialAd.show(this);}
        finish();
    }

    /**
     * Builds the chapter text and hands it to SharedAction.shared.
     */
    private void sharedWhatsapp() {
        String data = sharedText();
        SharedAction shared = new SharedAction(this);
        shared.shared(data);
    }

    /**
     * Builds one "number text" line per verse, then a blank line and "book-chapter", where the
     * chapter is unpadded: chapter 3 ends in "-3". If the query throws, it falls back to the app
     * name, the downlaod_free string, the book and the chapter.
     */
    private String sharedText() {
        String texto = "";
        BibleDao dao = new BibleDao(this);
        dao.openDB();
        List<Bible> lista = null;
        try {
            lista = dao.selectShared(book, chapter);
        } catch (Exception e) {
            lista = null;
        } finally {
            dao.close();
        }
        if (lista != null) {
            for (Bible caminho : lista) {
                texto += caminho.getNumverse() + " " + caminho.getVerse() + "\n";
            }
            texto += "\n" + book + "-" + chapter;
        } else {
            texto += getString(R.string.app_name) + getString(R.string.downlaod_free) + book + " " + chapter;
        }
        return texto;
    }
    /**
     * Sends the text as plain text through the system chooser titled with the txtshared string.
     */
    public void setShared(String data) {
        Intent intentShaed = new Intent();
        intentShaed.setAction(Intent.ACTION_SEND);
        intentShaed.putExtra(Intent.EXTRA_TEXT, data);
        intentShaed.setType("text/plain");
        startActivity(Intent.createChooser(intentShaed, getString(R.string.txtshared)));
    }
    /**
     * Starts the consent flow; the banner is requested only through initializeMobileAdsSdk once
     * canRequestAds allows it.
     */
    private void startInicio() {
        // Log the Mobile Ads SDK version.
        Log.e("TAG", "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        MobileAds.initialize(
                this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {}
                });
        // Get the GoogleMobileAdsConsentManager instance.
        googleMobileAdsConsentManager =
                GoogleMobileAdsConsentManager.getInstance(getApplicationContext());
        googleMobileAdsConsentManager.gatherConsent(
                this,
                consentError -> {
                    if (consentError != null) {
                        // Consent not obtained in current session.
                        Log.w("TAG", String.format("%s: %s", consentError.getErrorCode(), consentError.getMessage()));
                    }

                    if (googleMobileAdsConsentManager.canRequestAds()) {
                        initializeMobileAdsSdk();
                    }

                    if (googleMobileAdsConsentManager.isPrivacyOptionsRequired()) {
                        // Regenerate the options menu to include a privacy setting.
                        invalidateOptionsMenu();
                    }
                });

        // Attempt to load ads using consent obtained in the previous session.
        if (googleMobileAdsConsentManager.canRequestAds()) {
            // Uses consent from an earlier session so the banner can load before the consent
            // callback returns.
            initializeMobileAdsSdk();
        }

    }

    private void initializeMobileAdsSdk() {
        // Atomic check-and-set, so only the first of the two possible callers initializes the SDK.
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            return;
        }

        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {loadBanner();}
        });

        // Load an ad.
        if (initialLayoutComplete.get()) {
            loadBanner();
        }
    }

    /**
     * Uses the banner ad unit id resource and the container found in onCreate.
     */
    private void loadBanner() {
        Banner.showBanner(this,getString(AD_BANNER_ID), adContainerView);
    }
}
