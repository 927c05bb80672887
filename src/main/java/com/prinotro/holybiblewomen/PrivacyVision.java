/*
 * Shows the privacy text from the raw "privacy" resource, rendered as HTML, and records the user's
 * choice in the "Preferences" store. Accepting saves privacy=true and opens
 * PresentationBibleVision; closing saves false and shows the exit dialog prepared by openDialog.
 * In that dialog, ok finishes the activity and cancel prepares a new builder before dismissing.
 */
package com.prinotro.holybiblewomen;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.prinotro.holybiblewomen.vision.view.PresentationBibleVision;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class PrivacyVision extends AppCompatActivity {

    public static final String PREFS_NAME = "Preferences";
    private SharedPreferences.Editor editor;
    AlertDialog.Builder dialog;
    AlertDialog ad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before popularLetter, which looks up txtLetter in this layout.
        setContentView(R.layout.privacy);
        ((TextView)findViewById(R.id.txtLetter)).
                setText(Html.fromHtml(popularLetter()));

        openDialog();


    }

    /**
     * Only prepares the builder; the dialog appears when onckPrivacy calls show and stores the
     * result in ad, which the cancel button dismisses. Each close rebuilds first, so its dialog
     * gets a freshly inflated layout however the last one was dismissed.
     */
    public void openDialog() {
        LayoutInflater inflater = (LayoutInflater)
                getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.exit,
                null, false);

        dialog = new AlertDialog.Builder(this);

        layout.findViewById(R.id.dialog_cancel).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                openDialog();
                ad.dismiss();
            }
        });
        layout.findViewById(R.id.dialog_ok).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                displayOff();
                finish();
            }
        });

        dialog.setView(layout);
    }

    private void displayOff(){

            finish();
    }

    /**
     * Shared click handler that dispatches on the clicked view's id; the privacy button swaps both
     * images for the scrolling text.
     */
    public void onckPrivacy(View v) {
        SharedPreferences prefs = getSharedPreferences(
                PREFS_NAME, MODE_PRIVATE);

        if (v.getId() == R.id.aceitar) {

            editor = prefs.edit();
            editor.putBoolean("privacy", true).apply();
            editor.commit();
            Intent it = new Intent(this, PresentationBibleVision.class);
            startActivity(it);
            finish();


        } else if (v.getId() == R.id.close) {

            editor = prefs.edit();
            editor.putBoolean("privacy", false).apply();
            editor.commit();
            openDialog();
            ad = dialog.show();

        } else if (v.getId() == R.id.btn_privacy) {

            findViewById(R.id.logoimg).setVisibility(View.GONE);
            findViewById(R.id.privacyimg).setVisibility(View.GONE);
            findViewById(R.id.scroll).setVisibility(View.VISIBLE);

        }


    }

    /**
     * Appends each line plus "\n"; after the tenth line it sets the partial text on the view, and
     * onCreate then sets the full result, where Html.fromHtml treats the newlines as spaces. A
     * missing resource returns an empty string.
     */
    private String popularLetter(){
        String letter = "";

        TextView txt = findViewById(R.id.txtLetter);

        String PACKAGE_NAME = getPackageName();
        String NOME_LOCALE = "privacy";

        int idRaw = getResources().getIdentifier(NOME_LOCALE, "raw", PACKAGE_NAME);

        int i = 0;

        try (BufferedReader in = new BufferedReader(new InputStreamReader(getResources().openRawResource(idRaw)))) {
            String s;
            while ((s = in.readLine()) != null) {
                letter = letter + s + "\n";
                i++;
                if(i == 10)
                   txt.setText(letter);
            }

        } catch (Exception e) {
        }

        return letter;
    }


}
