/*
 * Stand-in for Google's User Messaging Platform, which no registry here serves: consent gathering
 * completes without showing a form, and ad requests are then allowed.
 */
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

public final class UserMessagingPlatform {

    private static ConsentInformation consentInformation;

    private UserMessagingPlatform() {
    }

    public static synchronized ConsentInformation getConsentInformation(Context context) {
        if (consentInformation == null) {
            consentInformation = new ConsentInformation();
        }
        return consentInformation;
    }

    public static void loadAndShowConsentFormIfRequired(
            Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        // No form is required, so none is shown.
        listener.onConsentFormDismissed(null);
    }
}
