/*
 * Shows the chapters of one book as a five-column grid and places a banner ad once consent allows
 * it. onCreate reads the book name, chapter-number string and icon id from the launching intent,
 * hands them to ChapterAdapter, and then calls startInicio. startInicio asks
 * GoogleMobileAdsConsentManager to gather consent. Both the consent callback and the immediate
 * check of earlier consent may call initializeMobileAdsSdk, and its AtomicBoolean guard lets only
 * the first call initialize the SDK and request the banner.
 */
package com.prinotro.holybiblewomen.vision.view;

import android.app.AlertDialog;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.prinotro.holybiblewomen.R;
import com.prinotro.holybiblewomen.controller.utils.Banner;
import com.prinotro.holybiblewomen.controller.utils.GoogleMobileAdsConsentManager;
import com.prinotro.holybiblewomen.data.model.Book;
import com.prinotro.holybiblewomen.vision.adapter.ChapterAdapter;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class ChapterVision extends AppCompatActivity {

    public static final String PREFS_NAME = "Preferences";
    AlertDialog ad;
    AlertDialog.Builder dialog;
    private RecyclerView rclView;
    private RecyclerView.LayoutManager mLayoutManager;
    ChapterAdapter adapter;
    private String numberChapter;
    private String nameBook;
    private List<Book> list;
    private int icone;
    private FirebaseAnalytics mFirebaseAnalytics;
    private AtomicBoolean initialLayoutComplete = new AtomicBoolean(false);
    private FrameLayout adContainerView;
    private static final int AD_BANNER_ID = R.string.banner_ad_unit_id;
    private static final int AD_UNIT_ID  = R.string.interstitial_ad_unit_id;
    private boolean adIsLoading = true;
    private boolean adsIsLoading = true;
    private final AtomicBoolean isMobileAdsInitializeCalled = new AtomicBoolean(false);
    private GoogleMobileAdsConsentManager googleMobileAdsConsentManager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.linaerchapter);

        rclView = findViewById(R.id.rclview);
        rclView.setHasFixedSize(true);
        // Five columns per row; setHasFixedSize above tells the RecyclerView that its own size
        // does not change with the adapter contents.
        mLayoutManager = new GridLayoutManager(this,5);
        rclView.setLayoutManager(mLayoutManager);
        nameBook = getIntent().getStringExtra("book");
        numberChapter = getIntent().getStringExtra("numberChapter");
        // Falls back to 0 when the intent has no icone extra; a missing book or numberChapter
        // extra comes back as null and goes to the adapter unchanged.
        icone = getIntent().getIntExtra("icone", 0);
        adapter =  new ChapterAdapter(this, nameBook, numberChapter, icone);

        rclView.setAdapter(adapter);
        // This must be looked up before startInicio runs, because loadBanner may be reached from
        // an SDK callback and passes this container to Banner.showBanner.
        adContainerView = findViewById(R.id.ad_view_container);
        startInicio();
    }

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
            // Covers consent granted in an earlier session, so ads can start before the consent
            // callback returns; the later call from that callback is then ignored by the guard in
            // initializeMobileAdsSdk.
            initializeMobileAdsSdk();
        }

    }

    private void initializeMobileAdsSdk() {
        // getAndSet sets the flag and returns its old value in one atomic step, so only the first
        // caller goes on and every later call returns at once.
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            return;
        }

        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            // The banner request waits for SDK initialization to complete, so it is made from this
            // callback.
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
