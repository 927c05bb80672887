package com.prinotro.holybiblewomen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchFlowTest {

    @Test
    public void firstLaunchShowsPrivacyText() {
        SplashBeginVision splash = Robolectric.buildActivity(SplashBeginVision.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(PrivacyVision.class.getName(), next.getComponent().getClassName());
        PrivacyVision privacy = Robolectric.buildActivity(PrivacyVision.class, next).setup().get();
        String text = ((TextView) privacy.findViewById(R.id.txtLetter)).getText().toString();
        assertTrue(text, text.contains("Privacidade"));
    }
}
