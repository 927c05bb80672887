package com.prinotro.holybiblewomen.vision.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.prinotro.holybiblewomen.R;
import com.prinotro.holybiblewomen.controller.utils.IOnBackPressed;
import com.prinotro.holybiblewomen.vision.fragment.PresentationFragment;

/**
 * The home: ListBaseVision's screen, with its radio bar, toolbar and player, showing the menu grid
 * of PresentationFragment in place of the list.
 */
public class PresentationBibleVision extends ListBaseVision {

    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.rclview).setVisibility(View.GONE);
        findViewById(R.id.container).setVisibility(View.VISIBLE);
        // A recreated home gets its menu back from the fragment manager.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, new PresentationFragment(this))
                    .commit();
        }
    }

    /**
     * Shows the loaded interstitial, when there is one, and starts the screen the grid picked.
     */
    public void showInterstitial(Intent intent) {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
        }
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        if (!(fragment instanceof IOnBackPressed) || !((IOnBackPressed) fragment).onBackPressed()) {
            super.onBackPressed();
        }
    }
}
