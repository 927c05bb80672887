/*
 * Each alarm broadcast posts one notification whose text is the message in
 * BibleHarpaApplication.paodiario. Tapping the notification opens PaoDiarioVision. On Android 8
 * and later, the notification channel is created first. The receiver keeps no state of its own. It
 * reads that static field when the broadcast arrives, so the message must already be loaded before
 * the alarm fires.
 */
package com.prinotro.holybiblewomen.controller.provider;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.prinotro.holybiblewomen.BibleHarpaApplication;
import com.prinotro.holybiblewomen.R;
import com.prinotro.holybiblewomen.vision.view.PaoDiarioVision;

/**
 * Receives the daily broadcast that BibleHarpaApplication schedules and posts today's message;
 * tapping the notification opens PaoDiarioVision.
 */
public class AlarmReceiver extends BroadcastReceiver {

    /**
     * A fixed id means a new post replaces the previous one still on screen instead of stacking
     * beside it.
     */
    private static final int NOTIFICATION_ID = 1;

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String channelId = context.getString(R.string.default_notification_channel_id);
        // Channels exist only from API 26. Creating a channel with an id that already exists on
        // every broadcast leaves the existing channel in place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(channelId,
                    context.getString(R.string.default_notification_channel_name), NotificationManager.IMPORTANCE_DEFAULT));
        }

        Intent open = new Intent(context, PaoDiarioVision.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, open, 0);

        // BigTextStyle lets the whole message show when the notification is expanded, while the
        // content text is the collapsed line. Auto-cancel removes the notification once it is
        // tapped.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.ic_notificacion)
                .setContentTitle(context.getString(R.string.default_notification_channel_name))
                .setContentText(BibleHarpaApplication.paodiario)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(BibleHarpaApplication.paodiario))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        manager.notify(NOTIFICATION_ID, builder.build());
    }
}
