/*
 * Static helpers shared by the screen tests: launching an activity, reading started Intents and
 * share choosers, building list rows, reading texts and drawable resource ids, preparing
 * MediaPlayer streams and checking the ad banner. getNextStartedActivity removes the Intent it
 * returns, so nextStarted, assertOpened and sharedText each consume the next started screen in
 * order.
 */
package com.prinotro.holybiblewomen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

/** Shared steps of the screen tests. */
final class Screens {

    private Screens() {
    }

    static <T extends Activity> T launch(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // setup() runs the lifecycle through resume; idling the paused main looper then runs
        // anything the activity posted.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The next screen the app started, or null. */
    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static void assertOpened(Class<?> type) {
        Intent next = nextStarted();
        assertEquals(type.getName(), next.getComponent().getClassName());
    }

    /** The text the last share chooser was asked to send. */
    static String sharedText() {
        Intent chooser = nextStarted();
        // Fails unless the last start was a chooser that wraps a text/plain send.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }

    static RecyclerView.Adapter<RecyclerView.ViewHolder> list(Activity activity) {
        return ((RecyclerView) activity.findViewById(R.id.rclview)).getAdapter();
    }

    /** Creates and binds the row at position, as the list does when it shows it. */
    static View row(Activity activity, int position) {
        RecyclerView rclView = activity.findViewById(R.id.rclview);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list(activity);
        // Goes through the adapter rather than layout, so rows off screen can be read too; each
        // call builds a new holder.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(rclView, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static int drawable(View imageView) {
        return shadowOf(((ImageView) imageView).getDrawable()).getCreatedFromResId();
    }

    /** Lets MediaPlayer prepare any stream at once, and records each address it is given. */
    static List<DataSource> recordStreams() {
        List<DataSource> streamed = new ArrayList<>();
        // Every source gets a 60-second length and a preparation delay of 0, so prepare completes
        // without waiting.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            streamed.add(source);
            return new ShadowMediaPlayer.MediaInfo(60000, 0);
        });
        // AsyncTask work then runs at once on the calling thread.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        return streamed;
    }

    static void assertBanner(Activity activity) {
        ViewGroup container = activity.findViewById(R.id.ad_view_container);
        // Only the container's first child is checked.
        assertTrue(container.getChildAt(0) instanceof AdView);
    }
}
