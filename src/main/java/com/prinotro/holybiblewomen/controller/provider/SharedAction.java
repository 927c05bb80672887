package com.prinotro.holybiblewomen.controller.provider;

import android.content.Context;
import android.content.Intent;

import com.prinotro.holybiblewomen.R;
import com.prinotro.holybiblewomen.vision.view.LetterBibleVison;

/**
 * Shares a text, followed by the app's store link, through the system chooser.
 */
public class SharedAction {

    private final Context context;

    public SharedAction(Context context) {
        this.context = context;
    }

    /**
     * Sends the text as plain text; an empty text shares the app's link alone.
     */
    public void shared(String text) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, text + "\n" + LetterBibleVison.URL_AVALIACE + context.getPackageName());
        intent.setType("text/plain");
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.txtshared)));
    }
}
