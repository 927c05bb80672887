/*
 * Shows the start screen and sends the user on. If the "privacy" flag in the "Preferences" store
 * is not yet true, it opens PrivacyVision and closes itself. Otherwise a two-second countdown
 * opens SplashBibleVision when it ends and then closes this screen. The timer is the only state
 * shared between onCreate and onDestroy, and onDestroy cancels it.
 */
package com.prinotro.holybiblewomen;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.prinotro.holybiblewomen.vision.view.SplashBibleVision;

public class SplashBeginVision extends AppCompatActivity {

    private static final long COUNTER_TIME = 2;

    public static final String PREFS_NAME = "Preferences";
    private static boolean statusBanner = false;
    private CountDownTimer countDownTimer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.begin);
        SharedPreferences preferences = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        boolean statefirts = preferences.getBoolean("privacy", false);
        // statusBanner is static, so the value read here stays on the class after the activity
        // finishes; in this class it is only logged.
        statusBanner = preferences.getBoolean("banner_admob", false);
        Log.e("MainApplication TAG 2", String.valueOf(statusBanner));

        // A missing "privacy" key reads as false, so a first launch always goes to PrivacyVision.
        if (!statefirts) {
            Intent intent = new Intent(this, PrivacyVision.class);
            startActivity(intent);
            finish();
        } else {
            createTimer(COUNTER_TIME);

        }
    }


    private void createTimer(final long millisInFuture) {
        // Cancelling any earlier timer keeps two timers from both opening SplashBibleVision.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // millisInFuture is given in seconds
        countDownTimer = new CountDownTimer(millisInFuture * 1000, 50) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                Intent intent = new Intent(SplashBeginVision.this, SplashBibleVision.class);
                startActivity(intent);
                // Finishing removes the splash from the back stack, so Back from the next screen
                // does not return here.
                finish();
            }
        };
        countDownTimer.start();

    }

    @Override
    protected void onDestroy() {
        // A left or recreated splash must not open the next screen.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }


}
