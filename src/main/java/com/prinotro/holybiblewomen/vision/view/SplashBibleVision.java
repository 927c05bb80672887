/*
 * Shows the splash layout for three seconds while a progress bar fills, then opens
 * PresentationBibleVision and closes itself. A CountDownTimer drives the screen change and a chain
 * of short-lived threads drives the bar; both stop once the activity is destroyed.
 */
package com.prinotro.holybiblewomen.vision.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.prinotro.holybiblewomen.R;

public class SplashBibleVision extends AppCompatActivity {
    ProgressBar simpleProgressBar;

    /**
     * Seconds before the next screen opens; createTimer multiplies it by 1000, so 3 gives 3000 ms.
     */
    private static final long COUNTER_TIME = 3;
    private CountDownTimer countDownTimer;
    int progress = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        createTimer(COUNTER_TIME);
        simpleProgressBar = findViewById(R.id.simpleProgressBar);
        setProgressValue(progress);
    }

    /**
     * Advances the progress bar by 10 every 500 ms. Each step runs on a new thread that schedules
     * the next step until the activity is destroyed.
     */
    private void setProgressValue(final int progress) {
        simpleProgressBar.setProgress(progress);
        final Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // At 500 ms a step, the bar is near 60 when the 3 s timer fires; this check ends
                // the chain once the activity is gone.
                if (!isDestroyed()) {
                    setProgressValue(progress + 10);
                }
            }
        });
        t.start();
    }

    // Create the counter.
    private void createTimer(final long counterTime) {
        // Cancelling any earlier timer keeps two timers from both opening the next screen.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer =
                new CountDownTimer(counterTime * 1000, 50) {
                    @Override
                    public void onTick(long millisUnitFinished) {
                    }

                    @Override
                    public void onFinish() {
                        startActivity();
                    }
                };
        countDownTimer.start();
    }

    public void startActivity() {
        startActivity(new Intent(SplashBibleVision.this, PresentationBibleVision.class));
        // finish() takes the splash off the back stack, so Back from the next screen does not
        // return here.
        finish();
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
