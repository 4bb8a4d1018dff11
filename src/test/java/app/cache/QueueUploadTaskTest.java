/*
 * Checks the queue upload end to end against a stub HTTP server. Two event files that point at the
 * stub and one unreadable file are placed in the cache queue directory, and then three task runs
 * are checked in turn. The first run posts both events, empties the directory and leaves the queue
 * count at 1 without calling the listener. The second calls the listener once and resets the count
 * to 0, and the cleanup task then removes the directory.
 */
package app.cache;

import static org.junit.Assert.*;

import android.app.Activity;

import com.ralmevik.giftbux.StubServerRule;

import java.io.File;
import java.io.FileWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.common.QueueListener;
import app.common.ServerConfig;
import app.survey.Survey;
import app.util.SurveyPrefs;
import backend.StubServer;

@RunWith(RobolectricTestRunner.class)
public class QueueUploadTaskTest {
    /**
     * Counts onFinished calls from Listener; the waits below read it.
     */
    int heard;

    class Listener implements QueueListener {
        public void onFinished() { heard++; }
    }

    @Test
    public void queuedEventsAreSentAndClearedThenQueueIsRemoved() throws Exception {
        StubServer server = StubServerRule.server();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File queue = new File(activity.getCacheDir(), "pollfish_queue");
        // The directory must exist before FileWriter can create files in it.
        queue.mkdirs();
        String url = "http://127.0.0.1:" + server.port() + "/survey/event";
        for (String[] f : new String[][]{{"e1", "{\"serverUrl\":\"" + url + "\",\"event\":1}"},
                {"e2", "{\"serverUrl\":\"" + url + "\",\"event\":2}"}, {"bad", "not json"}}) {
            try (FileWriter w = new FileWriter(new File(queue, f[0]))) { w.write(f[1]); }
        }
        // Event counts are checked relative to this snapshot, since the stub may already hold
        // events.
        int before = server.eventCount();
        Listener listener = new Listener();

        new QueueUploadTask(new Survey(), new ServerConfig(), listener, activity).execute();
        // The unreadable file is deleted, the two events are posted and their files cleared.
        assertTrue(StubServerRule.waitFor(() -> server.eventCount() == before + 2 && queue.list().length == 0));
        assertEquals(1, SurveyPrefs.readCount(activity, "pollfish_pref_queue"));
        assertEquals(0, heard);

        new QueueUploadTask(new Survey(), new ServerConfig(), listener, activity).execute();
        assertTrue(StubServerRule.waitFor(() -> heard == 1));
        assertEquals(0, SurveyPrefs.readCount(activity, "pollfish_pref_queue"));

        new QueueCleanupTask(activity).execute();
        assertTrue(StubServerRule.waitFor(() -> !queue.exists()));
    }
}
