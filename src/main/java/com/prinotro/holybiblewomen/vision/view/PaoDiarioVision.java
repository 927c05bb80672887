/*
 * Shows the daily message already held in BibleHarpaApplication.paodiario in the paodiario layout;
 * it reads no file itself.
 */
package com.prinotro.holybiblewomen.vision.view;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.prinotro.holybiblewomen.BibleHarpaApplication;
import com.prinotro.holybiblewomen.R;

/**
 * Shows today's message, read at the app's start into BibleHarpaApplication.paodiario.
 */
public class PaoDiarioVision extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.paodiario);
        ((TextView) findViewById(R.id.txtMensage)).setText(BibleHarpaApplication.paodiario);
    }
}
