/*
 * These Robolectric tests drive the launch flow through clicks and the main looper clock. The flow
 * runs from SplashBeginVision through PrivacyVision or SplashBibleVision to the home
 * PresentationBibleVision. The "privacy" flag in the "Preferences" shared preferences decides
 * which path is taken. Each test launches screens through the Screens helpers and checks the
 * intent each screen starts next.
 */
package com.prinotro.holybiblewomen;

import static com.prinotro.holybiblewomen.Screens.assertOpened;
import static com.prinotro.holybiblewomen.Screens.launch;
import static com.prinotro.holybiblewomen.Screens.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.prinotro.holybiblewomen.vision.fragment.ListFragment;
import com.prinotro.holybiblewomen.vision.view.ListBaseVision;
import com.prinotro.holybiblewomen.vision.view.PaoDiarioVision;
import com.prinotro.holybiblewomen.vision.view.PresentationBibleVision;
import com.prinotro.holybiblewomen.vision.view.QuizVision;
import com.prinotro.holybiblewomen.vision.view.SplashBibleVision;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LaunchFlowTest {

    /**
     * The same preferences file holds the "privacy" flag and the "banner_admob" flag used below.
     */
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication()
            .getSharedPreferences("Preferences", Context.MODE_PRIVATE);

    @Test
    public void firstLaunchShowsPrivacyWhoseCloseAsksToLeave() {
        // With no privacy flag stored, the begin splash finishes at once and hands off to
        // PrivacyVision, which shows the policy text.
        SplashBeginVision begin = launch(SplashBeginVision.class, null);
        assertTrue(begin.isFinishing());
        Intent next = nextStarted();
        PrivacyVision privacy = launch(PrivacyVision.class, next);
        assertEquals(PrivacyVision.class.getName(), next.getComponent().getClassName());
        String text = ((TextView) privacy.findViewById(R.id.txtLetter)).getText().toString();
        assertTrue(text, text.contains("Política de Privacidade"));

        // btn_privacy reveals the scrolling policy and hides the logo.
        privacy.findViewById(R.id.btn_privacy).performClick();
        assertEquals(View.VISIBLE, privacy.findViewById(R.id.scroll).getVisibility());
        assertEquals(View.GONE, privacy.findViewById(R.id.logoimg).getVisibility());

        // Close stores privacy as false and asks in a dialog. Dismissing it with dialog_cancel or
        // cancel() keeps the screen; only dialog_ok finishes it.
        privacy.findViewById(R.id.close).performClick();
        assertFalse(prefs.getBoolean("privacy", true));
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        exit.findViewById(R.id.dialog_cancel).performClick();
        assertFalse(exit.isShowing());
        assertFalse(privacy.isFinishing());

        privacy.findViewById(R.id.close).performClick();
        ShadowDialog.getLatestDialog().cancel();
        privacy.findViewById(R.id.close).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
        assertTrue(privacy.isFinishing());
    }

    @Test
    public void acceptOpensHomeAndLaterLaunchesPassTheSplashes() {
        PrivacyVision privacy = launch(PrivacyVision.class, null);
        // Accept stores privacy as true, opens the home and finishes the privacy screen.
        privacy.findViewById(R.id.aceitar).performClick();
        assertTrue(prefs.getBoolean("privacy", false));
        assertOpened(PresentationBibleVision.class);
        assertTrue(privacy.isFinishing());

        // Once privacy is accepted, the begin splash starts nothing until the clock moves two
        // seconds. It then opens SplashBibleVision, which opens the home three seconds later.
        launch(SplashBeginVision.class, null);
        assertNull(nextStarted());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent splash = nextStarted();
        assertEquals(SplashBibleVision.class.getName(), splash.getComponent().getClassName());
        launch(SplashBibleVision.class, splash);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertOpened(PresentationBibleVision.class);
    }

    @Test
    public void leftOrTurnedSplashesOpenNothingMore() throws Exception {
        // commit writes the flag synchronously, so the splash built next reads it.
        prefs.edit().putBoolean("privacy", true).commit();
        // A recreated begin splash still starts SplashBibleVision only once.
        Robolectric.buildActivity(SplashBeginVision.class).setup().recreate();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertOpened(SplashBibleVision.class);
        assertNull(nextStarted());

        // Splashes destroyed before their delay ends start nothing.
        Robolectric.buildActivity(SplashBeginVision.class).setup().pause().stop().destroy();
        ActivityController<SplashBibleVision> splash = Robolectric.buildActivity(SplashBibleVision.class).setup();
        splash.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(nextStarted());
        // The destroyed splash's progress bar must stop moving. Sampled after one second of real
        // time and again 1.1 seconds later, its value must be unchanged.
        ProgressBar progress = splash.get().findViewById(R.id.simpleProgressBar);
        Thread.sleep(1000);
        int stopped = progress.getProgress();
        Thread.sleep(1100);
        assertEquals(stopped, progress.getProgress());
    }

    @Test
    public void homeCardsOpenTheirScreens() {
        // The home hides the list and shows eight cards. Card 4 opens PaoDiarioVision and card 6
        // opens QuizVision. Every other card opens ListBaseVision with its index as "typehymn";
        // for example, card 2 sends typehymn 2.
        ActivityController<PresentationBibleVision> controller = Robolectric.buildActivity(PresentationBibleVision.class).setup();
        PresentationBibleVision home = controller.get();
        assertEquals(View.GONE, home.findViewById(R.id.rclview).getVisibility());
        Screens.assertBanner(home);
        GridLayout grid = home.findViewById(R.id.mainGrid);
        assertEquals(8, grid.getChildCount());
        for (int card = 0; card < 8; card++) {
            grid.getChildAt(card).performClick();
            Intent opened = nextStarted();
            String screen = opened.getComponent().getClassName();
            if (card == 4) {
                assertEquals(PaoDiarioVision.class.getName(), screen);
            } else if (card == 6) {
                assertEquals(QuizVision.class.getName(), screen);
            } else {
                assertEquals(ListBaseVision.class.getName(), screen);
                assertEquals(card, opened.getIntExtra("typehymn", -1));
            }
        }
        // Turned, the home restores its menu; with banner_admob set, the card goes through
        // showInterstitial, which still opens it.
        home = controller.recreate().get();
        // With banner_admob stored, the card click goes through showInterstitial, after the
        // recreated home has restored its grid.
        prefs.edit().putBoolean("banner_admob", true).commit();
        ((GridLayout) home.findViewById(R.id.mainGrid)).getChildAt(6).performClick();
        assertOpened(QuizVision.class);

        // fb_what shares, through the chooser, a text ending with the app's store link.
        home.findViewById(R.id.fb_what).performClick();
        String shared = Screens.sharedText();
        assertTrue(shared, shared.endsWith("details?id=com.prinotro.holybiblewomen"));

        // fb_policitca reopens PrivacyVision and finishes the home.
        home.findViewById(R.id.fb_policitca).performClick();
        assertOpened(PrivacyVision.class);
        assertTrue(home.isFinishing());
    }

    @Test
    public void homeBackAsksTheShownFragmentFirst() {
        // Back goes first to the fragment shown in the container. The list fragment for type 2
        // consumes it and the home stays; type 0 lets it pass and the home finishes.
        PresentationBibleVision home = launch(PresentationBibleVision.class, null);
        home.getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, ListFragment.newInstance(2, null)).commitNow();
        home.onBackPressed();
        assertFalse(home.isFinishing());

        home.getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, ListFragment.newInstance(0, null)).commitNow();
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
