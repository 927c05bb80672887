/*
 * Activity that shows one list, chosen by the integer intent extra "typehymn", in a single-column
 * RecyclerView. The list comes from string-array resources, from the raw names file or from
 * BibleDao queries, and the "search" extra supplies the letter or term for the search modes.
 * ListBaseAdapter gets both the list and the mode, and it filters the list from the SearchView in
 * the menu. The activity also streams a radio through a static MediaPlayer that the click handlers
 * and the Player AsyncTask share; the static flags intialStage and playPause track whether a new
 * player must be prepared and whether playback is on. On start it gathers ads consent, initialises
 * the ads SDK and loads a banner into the ad container.
 */
package com.prinotro.holybiblewomen.vision.view;

import android.app.AlertDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.prinotro.holybiblewomen.R;
import com.prinotro.holybiblewomen.controller.utils.Banner;
import com.prinotro.holybiblewomen.controller.utils.GoogleMobileAdsConsentManager;
import com.prinotro.holybiblewomen.data.dao.BibleDao;
import com.prinotro.holybiblewomen.data.model.Book;
import com.prinotro.holybiblewomen.data.model.Radio;
import com.prinotro.holybiblewomen.vision.adapter.ListBaseAdapter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The static fields activity, radio, linearLayout, toolbar and book are reassigned by every new
 * instance, so they always refer to the most recently created screen.
 */
public class ListBaseVision extends AppCompatActivity {

    /**
     * A string resource id, not the ad unit itself; loadBanner resolves it with getString.
     */
    private static final int AD_BANNER_ID = R.string.banner_ad_unit_id;
    private static final int AD_UNIT_ID = R.string.interstitial_ad_unit_id;

    private GoogleMobileAdsConsentManager googleMobileAdsConsentManager;
    private InterstitialAd interstitialAd;
    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * onActivityResult reacts only to results that carry this request code together with
     * RESULT_OK.
     */
    private int LAUNCH_SECOND_ACTIVITY = 1;
    /**
     * Order here sets row order in the letter-indexed lists, one row per letter.
     */
    private String[] alfa = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "Z"};
    /**
     * Mode read from the intent: 0 books, 1 dictionary letters, 2 empty list with toolbar, 3
     * favourites, 5 names by letter, 7 radios with player bar, 15 dictionary search, 16 name
     * search; any other value falls back to books.
     */
    private int scanContent;
    private static String SCAN_CONTENT = "SCAN_CONTENT";
    private static String SCAN_LETTER = "SCAN_LETTER";
    private List<Book> list;
    public static ListBaseVision activity;
    private FrameLayout adContainerView;
    public static Radio radio;
    private String strContent;
    public static LinearLayout linearLayout;
    /**
     * Static, so the player and its state outlive this instance and are seen by the Player task's
     * callbacks.
     */
    private static MediaPlayer mediaPlayer;
    private static boolean playPause;
    /**
     * True means the next play tap must create and prepare a fresh player; it becomes false only
     * after a successful prepare and start.
     */
    private static boolean intialStage = true;
    public static Book book;
    AlertDialog.Builder dialog;
    AlertDialog ad;
    public static Toolbar toolbar;
    public ListBaseAdapter adapter;
    private RecyclerView rclView;
    private RecyclerView.LayoutManager mLayoutManager;
    public static final String PREFS_NAME = "Preferences";
    private AtomicBoolean initialLayoutComplete = new AtomicBoolean(false);
    private boolean adIsLoading = true;
    private boolean adsIsLoading = true;
    private boolean statusBanner = false;
    /**
     * getAndSet turns every call after the first into an immediate return.
     */
    private final AtomicBoolean isMobileAdsInitializeCalled = new AtomicBoolean(false);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.linearmenu);

        // A missing extra gives 0, which selects the book list.
        this.scanContent = getIntent().getIntExtra("typehymn", 0);

        // Can be null when the extra is absent; in mode 16 every comparison with a null value
        // fails, so the name search returns an empty list.
        strContent = getIntent().getStringExtra("search");

        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");

        setSupportActionBar(toolbar);
        linearLayout = findViewById(R.id.linear);
        linearLayout.setVisibility(View.GONE);

        // The toolbar is made visible only in mode 2 and the radio bar only in mode 7; every mode
        // other than 2 and 7 hides both.
        if (scanContent == 2) {
            toolbar.setVisibility(View.VISIBLE);
        } else if (scanContent == 7) {
            linearLayout.setVisibility(View.VISIBLE);
        } else {
            linearLayout.setVisibility(View.GONE);
            toolbar.setVisibility(View.GONE);
        }

        if (this.scanContent == 0) {
            this.list = this.popularBook();
        } else if (this.scanContent == 1) {
            this.list = this.popularDictionary();
        } else if (this.scanContent == 2) {
            this.list = new ArrayList<>();
        } else if (this.scanContent == 3) {
            this.list = this.popularFavorite();
        } else if (this.scanContent == 5) {
            this.list = this.popularName();
        } else if (this.scanContent == 7) {
            this.list = popularRadio();
        } else if (this.scanContent == 15) {
            this.list = this.popularSearchDicionary();
        } else if (this.scanContent == 16) {
            this.list = this.popularSearchName();
        } else {
            this.list = this.popularBook();
        }
        // The adapter receives the mode as well as the list, so it can render and filter the rows
        // differently for each mode.
        adapter = new ListBaseAdapter(this, list, this.scanContent);
        rclView = findViewById(R.id.rclview);
        rclView.setHasFixedSize(true);
        // A grid with span count 1, which lays the rows out as a single column.
        mLayoutManager = new GridLayoutManager(this, 1);
        rclView.setLayoutManager(mLayoutManager);
        rclView.setAdapter(adapter);

        activity = this;
        // Sets the default station name and stream on Radio's static fields every time the
        // activity is created; onRadioPlayer and Player read them from there.
        radio = new Radio();
        Radio.radio = "Rádio Fonte Viva";
        Radio.url = "http://streaming23.hstbr.net:8082/live";

        adContainerView = findViewById(R.id.ad_view_container);

        startInicio();


    }

    /**
     * Exceptions are printed and swallowed. The placeholder row is added only when the DAO returns
     * null; if openDB or the query throws, the result stays the empty list created above.
     */
    private List<Book> popularFavorite() {

        List<Book> listfavorite = new ArrayList<>();
        BibleDao dao = new BibleDao(this);
        try {

            dao.openDB();

            listfavorite = dao.favoriteBible();

        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {

            dao.close();

        }

        if (listfavorite == null) {
            listfavorite = new ArrayList<>();
            listfavorite.add(new Book(getString(R.string.no_favorite), "", " "));
        }
        return listfavorite;
    }

    /**
     * Hands a favourite chapter's RESULT_OK on to the adapter, which reloads the favourites.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks are needed: another request code, or a cancelled result, leaves the
        // favourites as they are.
        if (resultCode == RESULT_OK && requestCode == LAUNCH_SECOND_ACTIVITY) {
            adapter.filterFavoriteData();
        }
    }

    /**
     * Builds one row per letter of alfa that shows the range of names starting with that letter.
     * Names are the text before the first ':' on each raw line longer than 5 characters.
     */
    private List<Book> popularName() {
        String line;
        this.list = new ArrayList<>();

        List<Book> lstName = new ArrayList<>();

        try (BufferedReader reader = new BufferedReader(new InputStreamReader(getResources().openRawResource(R.raw.nomes)))) {

            while ((line = reader.readLine()) != null) {
                if (line.length() > 5) {
                    lstName.add(new Book(line.split(":")[0], "", ""));
                }
            }

        } catch (Exception ex) {
            Log.e("Error", ex.getMessage());
        }

        // In file order, the first matching name becomes inicio and each later match overwrites
        // fim. For example, with names Ana, Abel and Ada the A row reads Ana, then the separator,
        // then Ada; a letter with one match has an empty fim, and a letter with none gives a row
        // of separators only.
        for (String c : alfa) {
            String inicio, fim;
            inicio = "";
            fim = "";
            for (Book book : lstName) {
                if (String.valueOf(book.getBook().charAt(0)).equals(c)) {

                    if (inicio.equals("")) {
                        inicio = book.getBook();
                    } else {
                        fim = book.getBook();
                    }
                }
            }
            // The letter goes into the third Book field, so each row carries the letter it stands
            // for.
            this.list.add(new Book(inicio + "\t\tà\t\t" + fim, "", c));
        }

        return this.list;
    }

    /**
     * Signature taking a View, as a click handler needs; it only forwards to onRadioPlayer.
     */
    public void onRadio(View v) {
        this.onRadioPlayer();
    }

    // Returns true when there is no usable network connection.
    public boolean isOffline() {
        ConnectivityManager conectividade = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network, or one that is unavailable or not connected.
        return conectividade.getActiveNetworkInfo() == null || !conectividade.getActiveNetworkInfo().isAvailable() || !conectividade.getActiveNetworkInfo().isConnected();

    }

    public void onRadioPlayer() {
        ((TextView) findViewById(R.id.txtRadio)).setText(Radio.radio);
        // Playback is only attempted when a connection is present; otherwise the no-connection
        // toast is shown.
        if (!this.isOffline()) {
            // playPause false means the tap is a play request; true means it is a pause request.
            if (!playPause) {
                ((ImageButton) findViewById(R.id.btn_play)).setImageResource(R.drawable.ic_pause);

                // On the first play, or after completion or selectRadioPlayer, the Player task
                // prepares the stream in the background and starts it in onPostExecute.
                if (intialStage) {
                    new ListBaseVision.Player()
                            .execute(Radio.url);
                } else {
                    // Reached only when intialStage is false, which Player sets after a successful
                    // start, so mediaPlayer is non-null here and was prepared before.
                    if (!mediaPlayer.isPlaying()) {
                        mediaPlayer.start();
                        // The listener is set again on resume. On completion it stops and resets
                        // the player and sets intialStage back to true, so the next tap prepares a
                        // new player.
                        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                intialStage = true;
                                playPause = false;
                                ((ImageButton) findViewById(R.id.btn_play)).setImageResource(R.drawable.ic_play);
                                findViewById(R.id.btn_play).setVisibility(View.VISIBLE);
                                mediaPlayer.stop();
                                mediaPlayer.reset();
                            }
                        });
                    }
                }
                // Set before the asynchronous prepare finishes; Player.onPostExecute puts it back
                // to false if prepare fails.
                playPause = true;
            } else {
                ((ImageButton) findViewById(R.id.btn_play)).setImageResource(R.drawable.ic_play);
                // Pause does not reset intialStage, so the next tap resumes the same prepared
                // player instead of preparing it again.
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                }
                playPause = false;
            }
        } else {
            Toast.makeText(this, getString(R.string.no_conecte), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Stops and resets the current player and restores the play button. The next play tap then
     * goes through Player again, which opens whatever Radio.url holds at that time. Does nothing
     * before any player exists.
     */
    public void selectRadioPlayer() {

        if (mediaPlayer != null) {
            intialStage = true;
            playPause = false;
            ((ImageButton) findViewById(R.id.btn_play)).setImageResource(R.drawable.ic_play);
            findViewById(R.id.btn_play).setVisibility(View.VISIBLE);
            mediaPlayer.stop();
            mediaPlayer.reset();

        }
    }

    /**
     * An exception is printed and leaves the empty list; the DAO is closed in every case.
     */
    private List<Book> popularSearchDicionary() {
        List<Book> lst = new ArrayList<>();
        BibleDao dao = new BibleDao(this);
        try {
            dao.openDB();
            lst = dao.searchDicionaryLetter(strContent);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            dao.close();
        }

        return lst;
    }

    private List<Book> popularAssunt() {
        String line;
        this.list = new ArrayList<>();

        List<Book> lstName = new ArrayList<>();

        try (BufferedReader reader = new BufferedReader(new InputStreamReader(getResources().openRawResource(R.raw.nomes)))) {

            while ((line = reader.readLine()) != null) {
                if (line.length() > 5) {
                    lstName.add(new Book(line.split(":")[0], "", ""));
                }
            }
        } catch (Exception ex) {
            Log.e("Error", ex.getMessage());
        }

        return this.list;
    }

    /**
     * Each raw line is split on ':' into name, origin and meaning. A line is kept only when the
     * first character of its name equals strContent. For example, the line "X:a:b" with strContent
     * "X" gives Book("X", "", "Origem :a\nSignificado : b").
     */
    private List<Book> popularSearchName() {
        String line;
        list = new ArrayList<>();

        try (BufferedReader reader = new BufferedReader(new InputStreamReader(getResources().openRawResource(R.raw.nomes)))) {

            while ((line = reader.readLine()) != null) {
                // A line with fewer than three ':' fields throws inside the try; the catch logs
                // it, and reading stops with the rows gathered so far.
                if (line.length() > 5) {

                    if (String.valueOf(line.split(":")[0].charAt(0)).equals(strContent)) {
                        String line1 = "Origem :" + line.split(":")[1] + "\n" + "Significado : " + line.split(":")[2];
                        list.add(new Book(line.split(":")[0], "", line1));
                    }
                }
            }

        } catch (Exception ex) {
            Log.e("Error", ex.getMessage());
        }

        return list;
    }

    /**
     * Opens and closes a separate DAO for each of the 22 letters in alfa. A failure on one letter
     * prints the error and leaves that letter out, and the remaining letters are still queried.
     */
    private List<Book> popularDictionary() {
        list = new ArrayList<>();
        for (String c : alfa) {
            BibleDao dao = new BibleDao(this);
            try {
                dao.openDB();
                list.add(new Book(dao.searchLetter(c), "", c));
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                dao.close();
            }
        }

        return list;
    }

    /**
     * Pairs the two string arrays by index. listmp3 must have at least as many entries as
     * listbook, or the loop throws.
     */
    private List<Book> popularBook() {

        String[] books = getResources().getStringArray(R.array.listbook);
        String[] mp3book = getResources().getStringArray(R.array.listmp3);

        list = new ArrayList<>();

        for (int i = 0; i < books.length; i++) {
            list.add(new Book(books[i], mp3book[i]));

        }

        return this.list;
    }

    /**
     * Each entry has its double quotes removed and is then split on commas. Field 1 becomes the
     * row text and field 0 goes into the third Book field; for example, "\"a,b\"" gives Book("b",
     * "", "a").
     */
    private List<Book> popularRadio() {
        String[] radioName = this.getResources().getStringArray(R.array.radialist);

        this.list = new ArrayList<>();
        for (String name : radioName) {
            String nm = name.replace("\"", "");
            this.list.add(new Book(nm.split(",")[1], "", nm.split(",")[0]));
        }

        return this.list;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_searchable, menu);

        // Associate searchable configuration with the SearchView
        SearchManager searchManager =
                (SearchManager) getSystemService(Context.SEARCH_SERVICE);

        // MenuItemCompat reads the action view from the support menu item. The listener is
        // installed only when a SearchView is actually there.
        MenuItem search = menu.findItem(R.id.action_searchable_activity);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(search);

        if (null != searchView) {
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    adapter.filterData(query);
                    return true;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    // Typing filters only when the field is cleared or the text has more than 2
                    // characters. With 1 or 2 characters the list keeps its last filter, while
                    // true is still returned to mark the event handled.
                    if (newText.isEmpty()) {
                        adapter.filterData(newText);
                        return true;
                    } else if (newText.length() > 2) {
                        adapter.filterData(newText);
                        return true;
                    }
                    return true;
                }
            });

            searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
            searchView.setQueryHint(getResources().getString(R.string.search_hint));

        }

        return true;
    }

    /**
     * Initialises the SDK once with an empty listener, then asks the consent manager for consent.
     * Both the consent callback and the check after it can call initializeMobileAdsSdk; its
     * AtomicBoolean guard lets only the first of them go on.
     */
    private void startInicio() {
        // Log the Mobile Ads SDK version.
        Log.e("TAG", "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        MobileAds.initialize(
                this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {
                    }
                });


        // Get the consent manager.
        googleMobileAdsConsentManager =
                GoogleMobileAdsConsentManager.getInstance(getApplicationContext());
        googleMobileAdsConsentManager.gatherConsent(
                ListBaseVision.this,
                consentError -> {
                    // A consent error is only logged; whether ads may be requested is still
                    // decided by canRequestAds below.
                    if (consentError != null) {
                        // Consent not obtained in current session.
                        Log.w("TAG", String.format("%s: %s", consentError.getErrorCode(), consentError.getMessage()));
                    }
                    if (googleMobileAdsConsentManager.canRequestAds()) {
                        initializeMobileAdsSdk();
                    }

                    // invalidateOptionsMenu makes the system call onCreateOptionsMenu again.
                    if (googleMobileAdsConsentManager.isPrivacyOptionsRequired()) {
                        // Regenerate the options menu to include a privacy setting.
                        invalidateOptionsMenu();
                    }
                });

        // Attempt to load ads using consent obtained in a previous session.
        if (googleMobileAdsConsentManager.canRequestAds()) {
            initializeMobileAdsSdk();
        }

    }

    /**
     * The banner is loaded from the initialisation callback and, if initialLayoutComplete is
     * already true, also at once.
     */
    private void initializeMobileAdsSdk() {
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            return;
        }

        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                // Load an ad.
                loadBanner();
            }
        });
        // Load the banner right away if the layout is already complete.
        if (initialLayoutComplete.get()) {
            loadBanner();
        }
    }

    /**
     * Banner.showBanner receives the resolved ad unit string and the container looked up in
     * onCreate.
     */
    private void loadBanner() {
        Banner.showBanner(ListBaseVision.this, getString(AD_BANNER_ID), adContainerView);
    }

    /**
     * Prepares the stream off the UI thread: doInBackground returns whether prepare succeeded, and
     * onPostExecute acts on that result on the UI thread.
     */
    class Player extends AsyncTask<String, Void, Boolean> {
        @Override
        protected Boolean doInBackground(String... strings) {
            Boolean prepared = false;
            try {
                // Only the first argument is used; onRadioPlayer passes Radio.url.
                String url = strings[0];

                // The player is static and shared with the activity's click handlers; the old one
                // is released, and the new one is assigned before prepare(), so it can be
                // non-null but not yet prepared while this task runs.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                }
                mediaPlayer = new MediaPlayer();
                Log.e("music", url);
                mediaPlayer.setDataSource(url);

                // Same completion handling as in onRadioPlayer: it stops and resets the player and
                // sets intialStage to true, so the next play prepares again.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        intialStage = true;
                        playPause = false;
                        ((ImageButton) findViewById(R.id.btn_play)).setImageResource(R.drawable.ic_play);
                        findViewById(R.id.btn_play).setVisibility(View.VISIBLE);
                        mediaPlayer.stop();
                        mediaPlayer.reset();
                    }
                });
                // A blocking call that opens the stream, which is why it runs in doInBackground.
                // Any of the four caught exceptions leaves prepared false.
                mediaPlayer.prepare();
                prepared = true;

            } catch (IllegalArgumentException e) {
                prepared = false;
                e.printStackTrace();
            } catch (SecurityException e) {
                prepared = false;
                e.printStackTrace();
            } catch (IllegalStateException e) {
                prepared = false;
                e.printStackTrace();
            } catch (IOException e) {
                prepared = false;
                e.printStackTrace();
            }

            return prepared;
        }

        /**
         * The progress view shown in onPreExecute is hidden again and the button comes back,
         * whatever the outcome.
         */
        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            findViewById(R.id.progress).setVisibility(View.GONE);
            findViewById(R.id.btn_play).setVisibility(View.VISIBLE);
            ((ImageButton) findViewById(R.id.btn_play)).setImageResource(R.drawable.ic_pause);
            // Only a prepared player starts; a failed prepare shows play again, so the next tap
            // prepares anew.
            if (aBoolean) {
                mediaPlayer.start();
                intialStage = false;
            } else {
                ((ImageButton) findViewById(R.id.btn_play)).setImageResource(R.drawable.ic_play);
                playPause = false;
            }

        }

        /**
         * Hides the play button while preparing, so it cannot be tapped until onPostExecute shows
         * it again.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            findViewById(R.id.btn_play).setVisibility(View.GONE);
            findViewById(R.id.progress).setVisibility(View.VISIBLE);
        }
    }

}
