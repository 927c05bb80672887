package com.prinotro.holybiblewomen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;

import com.prinotro.holybiblewomen.data.dao.BibleDao;
import com.prinotro.holybiblewomen.data.model.Question;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startLoadsDataAndBundledDatabase() {
        Context context = RuntimeEnvironment.getApplication();
        assertFalse(BibleHarpaApplication.listHymnAssunt.isEmpty());
        assertFalse(BibleHarpaApplication.listReading.isEmpty());
        assertFalse(BibleHarpaApplication.paodiario.isEmpty());
        BibleDao dao = new BibleDao(context);
        dao.openDB();
        assertNotNull(dao.selectLetter("Rute", 1));
        assertFalse(dao.searchLike("fé").isEmpty());
        assertNotNull(dao.searchLetter("B"));
        dao.close();
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        assertNotNull(shadowOf(alarms).getNextScheduledAlarm());
    }
}
