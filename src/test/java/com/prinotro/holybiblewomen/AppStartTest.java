/*
 * These Robolectric tests check the app's start and its database access. Start must fill the topic
 * list, the quiz and today's message, and must finish when resources can't be read. BibleDao must
 * read the database copied at start and close each cursor it opens. The daily alarm must post a
 * notification that leads to PaoDiarioVision. Most checks read the static fields of
 * BibleHarpaApplication, which the application's onCreate fills before each test runs.
 */
package com.prinotro.holybiblewomen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.TextView;

import com.prinotro.holybiblewomen.controller.provider.AlarmReceiver;
import com.prinotro.holybiblewomen.data.dao.BibleDao;
import com.prinotro.holybiblewomen.data.model.Book;
import com.prinotro.holybiblewomen.data.model.Question;
import com.prinotro.holybiblewomen.vision.view.PaoDiarioVision;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void startReadsTopicsQuizAndTodaysMessage() throws Exception {
        // The topic list mixes headers and entries. A header has its topic in getBook and the
        // marker "assunt" in getAdv, and each entry under it has that topic in getAdv.
        Book section = BibleHarpaApplication.listHymnAssunt.get(0);
        assertEquals("Fidelidade", section.getBook());
        assertEquals("assunt", section.getAdv());
        Book entry = BibleHarpaApplication.listHymnAssunt.get(1);
        assertEquals("Rute 1", entry.getBook());
        assertEquals("Fidelidade", entry.getAdv());

        // Eight questions, each with four replies and a reading whose end verse is not before its
        // begin verse.
        assertEquals(8, BibleHarpaApplication.listReading.size());
        for (Question question : BibleHarpaApplication.listReading) {
            assertEquals(4, question.getReply().length);
            assertNotNull(question.getReading().getBook());
            assertTrue(question.getReading().getEndVes() >= question.getReading().getBegVes());
        }
        Question first = BibleHarpaApplication.listReading.get(0);
        assertEquals("Rute", first.getReply()[0]);
        // The reading renders as book and chapter, then the verse range, e.g. "Rute 1 - 16 : 17".
        assertEquals("Rute 1 - 16 : 17", first.getReading().toString());

        // Calendar months count from 0, so March gives the resource "mensege3". The line for the
        // 5th is expected as var N05="..." holding the loaded message.
        Calendar today = Calendar.getInstance();
        int month = context.getResources().getIdentifier("mensege" + (today.get(Calendar.MONTH) + 1), "raw", context.getPackageName());
        String file = new BufferedReader(new InputStreamReader(context.getResources().openRawResource(month)))
                .lines().collect(Collectors.joining("\n"));
        String line = String.format("var N%02d=\"%s\"", today.get(Calendar.DATE), BibleHarpaApplication.paodiario);
        assertFalse(BibleHarpaApplication.paodiario.isEmpty());
        // The message must be non-empty and appear verbatim in today's line of that month's file.
        assertTrue(line, file.contains(line));
    }

    @Test
    public void startGoesOnWhenItsFilesCannotBeRead() {
        // This anonymous application is attached to the real context, but getResources always
        // throws, so every resource read in onCreate fails.
        BibleHarpaApplication app = new BibleHarpaApplication() {
            {
                attachBaseContext(context);
            }

            @Override
            public Resources getResources() {
                throw new Resources.NotFoundException("unreadable");
            }
        };
        // onCreate must complete without throwing and leave both static lists empty.
        app.onCreate();
        assertTrue(BibleHarpaApplication.listHymnAssunt.isEmpty());
        assertTrue(BibleHarpaApplication.listReading.isEmpty());
    }

    @Test
    public void startCopiesTheBundledDatabaseWhereTheHelperReadsIt() {
        // Opens the copy made at start: Rute 1 gives 22 verses, "paz" first matches Rute 1:4, and
        // letter A gives a tab-separated range string.
        BibleDao dao = new BibleDao(context);
        dao.openDB();
        assertFalse(dao.checkAuto());
        assertEquals(22, dao.selectLetter("Rute", 1).size());
        Book found = dao.searchLike("paz").get(0);
        assertEquals("Rute - 1 : 4", found.getCap());
        assertEquals("Abraão\t\tà\t\tAltar", dao.searchLetter("A"));
        dao.close();

        // This context points the database path into a folder that doesn't exist, so copyDataBase
        // must throw IOException.
        Context missingFolder = new ContextWrapper(context) {
            @Override
            public File getDatabasePath(String name) {
                return new File(context.getCacheDir(), "missing/" + name);
            }
        };
        assertThrows(IOException.class, () -> new BibleDao(context).copyDataBase(missingFolder));
    }

    @Test
    public void queriesCloseTheirCursors() {
        // The cursor factory records every cursor the database creates. This allows each one to be
        // checked after queries that match and queries that find nothing, such as "nada" and
        // chapter 99.
        List<Cursor> cursors = new ArrayList<>();
        BibleDao dao = new BibleDao(context);
        dao.dbbibleharpa = SQLiteDatabase.openDatabase(context.getDatabasePath("biblegospel.jpg").getPath(),
                (db, driver, table, query) -> {
                    Cursor cursor = new SQLiteCursor(driver, table, query);
                    cursors.add(cursor);
                    return cursor;
                }, SQLiteDatabase.OPEN_READWRITE);
        dao.searchLike("paz");
        dao.searchLike("nada");
        dao.selectLetter("Rute", 1);
        dao.selectLetter("Rute", 99);
        dao.checkFavorite("Rute", 1);
        // Five queries made five cursors, so each query opened exactly one, and each must be
        // closed.
        assertEquals(5, cursors.size());
        for (Cursor cursor : cursors) {
            assertTrue(cursor.isClosed());
        }
        dao.dbbibleharpa.close();
    }

    @Test
    public void dailyAlarmPostsTodaysMessageThatOpensItsScreen() throws Exception {
        // App start must already have scheduled a daily repeating alarm at 8 o'clock whose pending
        // intent targets AlarmReceiver.
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.triggerAtTime);
        assertEquals(8, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(AlarmReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

        // Sending the pending intent and draining the main looper delivers the broadcast to
        // AlarmReceiver before the notification is read.
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals(context.getString(R.string.default_notification_channel_id), notification.getChannelId());
        assertEquals(BibleHarpaApplication.paodiario, notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(R.drawable.ic_notificacion, notification.getSmallIcon().getResId());

        // Launching from the notification's saved content intent checks that a tap opens
        // PaoDiarioVision showing the same message.
        PaoDiarioVision screen = Screens.launch(PaoDiarioVision.class,
                shadowOf(notification.contentIntent).getSavedIntent());
        assertEquals(BibleHarpaApplication.paodiario,
                ((TextView) screen.findViewById(R.id.txtMensage)).getText().toString());
    }
}
