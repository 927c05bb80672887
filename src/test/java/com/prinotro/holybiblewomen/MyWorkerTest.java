/*
 * Checks that a one-time request for MyWorker, run through a freshly initialised WorkManager under
 * Robolectric, ends in SUCCEEDED.
 */
package com.prinotro.holybiblewomen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.work.Configuration;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.prinotro.holybiblewomen.controller.utils.MyWorker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyWorkerTest {

    @Test
    public void workManagerRunsTheWorkerToSuccess() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // WorkManager.initialize throws IllegalStateException if WorkManager is already set up in
        // this process, so the test sets it up once, with the default configuration.
        WorkManager.initialize(context, new Configuration.Builder().build());
        WorkManager workManager = WorkManager.getInstance(context);
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(MyWorker.class).build();
        // The get() blocks until the enqueue is recorded, so the lookup below finds the request.
        workManager.enqueue(request).getResult().get();

        WorkInfo.State state = workManager.getWorkInfoById(request.getId()).get().getState();
        // Polls up to 100 times, 50 ms apart (about 5 seconds), idling the main looper between
        // checks so work posted there can go on; a state still unfinished after that fails the
        // assertion.
        for (int wait = 0; wait < 100 && !state.isFinished(); wait++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            state = workManager.getWorkInfoById(request.getId()).get().getState();
        }
        assertEquals(WorkInfo.State.SUCCEEDED, state);
    }
}
