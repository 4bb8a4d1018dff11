/*
 * Tests the survey component under Robolectric against the local stub server. Building a
 * SurveyView starts its indicator load and its cached-file check, and the shared controller
 * records each view that reports ready in readyCount and readyView. Downloads and cache cleanup
 * finish off the test thread, so assertions poll with StubServerRule.waitFor instead of reading
 * the fields once. The last test calls the controller's runnables directly through a ControllerRef
 * and checks the widgets and host callbacks they reach. Each test relies on setUp having started
 * the server and built a fresh activity and controller.
 */
package app.survey;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import com.ralmevik.giftbux.StubServerRule;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import app.cache.CacheCleanupTask;
import app.survey.listener.*;
import app.survey.model.SurveyInfo;
import app.survey.model.SurveyView;
import app.survey.tasks.*;
import app.survey.ui.IndicatorPosition;
import app.survey.util.ListenerAdapters.ProgressAdapter;
import app.survey.util.ListenerAdapters.SurveyAdapter;

@RunWith(RobolectricTestRunner.class)
public class SurveyTest {
    Activity activity;
    SurveyController controller;
    /**
     * One SurveyInfo instance is handed to every view, so the last test can check by identity when
     * the controller passes on the view's own info.
     */
    SurveyInfo info = new SurveyInfo(1, 2, 3, "c", "coins", 5);

    @Before
    public void setUp() {
        StubServerRule.server();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The host is null, so the tests see readiness only through the controller's readyCount
        // and readyView fields.
        controller = new SurveyController(activity, null);
    }

    /**
     * An indicator is enabled exactly when indicatorUrl is non-null, json lists the files to
     * check, and progress may be null. The indicator is declared 120 by 80, which the first test
     * expects back halved. Building the view is enough to start its work, because the tests call
     * nothing else before waiting.
     */
    SurveyView view(String indicatorUrl, String json, ProgressAdapter progress) {
        return new SurveyView("s1", "key", 0, "u1", indicatorUrl != null, "", indicatorUrl, 120, 80,
                IndicatorPosition.BOTTOM_RIGHT, new SurveyAdapter(controller), "", json, progress, activity, "t",
                false, false, 0, "en", true, false, "", "", "#000000", "#ffffff", "#00ff00", "#000000",
                "#ff0000", "#0000ff", info, "k");
    }

    @Test
    public void indicatorIsDownloadedCachedAndReusedAtHalfSize() {
        // Built as a string so the cached path and the second URL can use the same file name with
        // a different port.
        String port = "" + StubServerRule.server().port();
        view("http://127.0.0.1:" + port + "/survey/indicator.png", "", null);
        // The first load must both make the view ready and leave the image under the indicator
        // folder of the cache directory, which the cache hit below depends on.
        assertTrue(StubServerRule.waitFor(() -> controller.readyCount == 1));
        assertTrue(new File(activity.getCacheDir(), "pollfish_cache/pollfish_indicator/indicator.png").exists());

        // Cache hit: nothing listens at port 1, so only the cached file can make it ready.
        SurveyView second = view("http://127.0.0.1:1/survey/indicator.png", "", null);
        assertTrue(StubServerRule.waitFor(() -> controller.readyCount == 2));
        // readyView holds the most recent view to report ready.
        assertSame(second, controller.readyView);
        int[] size = new int[2];
        assertNotNull(second.getIndicatorDrawable(activity, IndicatorPosition.TOP_RIGHT, size));
        // The size array is filled with width and height: 120 by 80 halved gives 60 by 40.
        assertArrayEquals(new int[]{60, 40}, size);

        // Without an indicator the bundled placeholder fails the image check.
        SurveyView plain = view(null, "", null);
        // No wait is used here, so a view without an indicator must report ready inside its
        // constructor.
        assertSame(plain, controller.readyView);
        assertNull(plain.getIndicatorDrawable(activity, IndicatorPosition.TOP_LEFT, size));
        // The message is matched only by its prefix under the SurveySdk tag.
        assertTrue(ShadowLog.getLogsForTag("SurveySdk").stream().anyMatch(l -> l.msg.startsWith("You should not change")));
    }

    @Test
    public void fileCheckReportsAndCleanupKeepsOnlyListedFiles() throws Exception {
        File dir = new File(activity.getCacheDir(), "pollfish_cache");
        File kept = new File(dir, "img/a.png");
        File stale = new File(dir, "old.png");
        kept.getParentFile().mkdirs();
        assertTrue(kept.createNewFile() && stale.createNewFile());
        ProgressAdapter progress = new ProgressAdapter();
        // Three entries: a.png exists, b.png does not, and the third leaves the cache folder
        // through its relative path.
        String json = "[{cache_path:'./img/a.png',url_path:'a',file_type:1},{cache_path:'./img/b.png',url_path:'b',file_type:1},"
                + "{cache_path:'/../../out.png',url_path:'o',file_type:1}]";
        view(null, json, progress);
        // All three entries are counted, one is found cached, and only b.png is reported missing.
        assertEquals(3, progress.fileCount);
        assertEquals(1, progress.cachedCount);
        assertEquals(1, progress.missing.size()); // the entry outside the cache folder is skipped
        // The reported path drops the leading dot of cache_path.
        assertEquals("/img/b.png", progress.missing.get(0).path);
        assertTrue(progress.finished);
        // Cleanup runs after the check and asynchronously, deleting files the check did not list,
        // so old.png goes while img/a.png stays.
        assertTrue(StubServerRule.waitFor(() -> !stale.exists()));
        assertTrue(kept.exists());

        // Without a progress listener the check still lists the cached file, so the cleanup keeps it.
        assertTrue(stale.createNewFile());
        view(null, json, null);
        assertTrue(StubServerRule.waitFor(() -> !stale.exists()));
        assertTrue(kept.exists());

        // The indicator folder is kept only when the cleanup is asked to preserve it.
        File indicator = new File(dir, "pollfish_indicator/i.png");
        indicator.getParentFile().mkdirs();
        assertTrue(indicator.createNewFile() && stale.createNewFile());
        // Only the fourth argument differs between the two runs; true keeps the indicator folder
        // and false lets it be deleted with everything unlisted.
        new CacheCleanupTask(activity, null, null, true, dir.getPath(), false).execute();
        assertTrue(StubServerRule.waitFor(() -> !stale.exists()));
        assertTrue(indicator.exists());
        new CacheCleanupTask(activity, null, null, false, dir.getPath(), false).execute();
        assertTrue(StubServerRule.waitFor(() -> !indicator.exists()));
    }

    @Test
    public void eachViewIsReadyWhenItsIndicatorLoadEnds() {
        String base = "http://127.0.0.1:" + StubServerRule.server().port() + "/survey/";
        // Two downloads under way at once, then one that fails: each view still reports ready.
        view(base + "1.png", "", null);
        view(base + "2.png", "", null);
        SurveyView failed = view("http://127.0.0.1:1/survey/none.png", "", null);
        // Two downloads from the stub server and one to an unused port must each raise readyCount
        // once, so a failed load still counts as ready.
        assertTrue(StubServerRule.waitFor(() -> controller.readyCount == 3));
        // readyView must end as the failing view.
        assertSame(failed, controller.readyView);
    }

    @Test
    public void controllerTasksActOnTheController() {
        List<Object> got = new ArrayList<>();
        // The local class implements all four callback interfaces and records each call in got, in
        // call order.
        class Host implements SurveyHost, SurveyInfoSink, SurveyStarter, SurveyLifecycle {
            public void deliverSurveyInfo(SurveyInfo i) { got.add(i); }
            public void pushSurveyInfo(SurveyInfo i) { got.add(i); }
            public void start() { got.add("start"); }
            public void stop() { got.add("stop"); }
        }
        Host host = new Host();
        SurveyController c = new SurveyController(activity, host);
        c.surveyView = view(null, "", null);
        // The runnables take the ref, not the controller itself.
        SurveyController.ControllerRef ref = new SurveyController.ControllerRef(c);

        new ShowSurveyRunnable(ref).run();
        new ShowProgressRunnable(ref).run();
        new ShowDialogRunnable(ref).run();
        // Showing sets surveyShown and shows the controller's dialog.
        assertTrue(c.surveyShown && c.dialog.isShowing());
        assertEquals(View.VISIBLE, c.progressBar.getVisibility());
        new LoadIndicatorRunnable(ref, "http://127.0.0.1/s").run();
        // The indicator URL is placed as an image src inside HTML loaded with a base URL.
        assertTrue(shadowOf(c.webView).getLastLoadDataWithBaseURL().data.contains("src=\"http://127.0.0.1/s\""));
        shadowOf(c.webView).getWebChromeClient().onProgressChanged(c.webView, 100);
        assertEquals(100, c.progressBar.getProgress());
        // A progress callback of 100 fills the bar and tints it red, one of the colours passed to
        // the view.
        assertEquals(Color.RED, c.progressBar.getProgressTintList().getDefaultColor());
        // The survey is shown again before each hide runnable, so each of the three must hide the
        // web view by itself.
        for (Runnable r : new Runnable[]{new HideRunnable(ref), new HideDialogRunnable(ref), new HideProgressRunnable(ref)}) {
            c.showSurvey(true, false);
            r.run();
            assertEquals(View.GONE, c.webView.getVisibility());
        }

        SurveyInfo other = new SurveyInfo(9, 9, 9, "d", "gems", 1);
        // With infoOverridden false all four runnables hand on the view's info, giving info four
        // times. With true, deliver and push pass other, and the two OrNull runnables pass null.
        for (boolean overridden : new boolean[]{false, true}) {
            c.infoOverridden = overridden;
            new DeliverSurveyInfoRunnable(ref, other).run();
            new PushSurveyInfoRunnable(ref, other).run();
            new PushSurveyInfoOrNullRunnable(ref).run();
            new SinkSurveyInfoOrNullRunnable(ref).run();
        }
        new StartRunnable(ref).run();
        new ResetRunnable(ref).run();
        new StopRunnable(ref).run();
        new RefreshRunnable(ref).run();
        // The four lifecycle runnables together add start, start, stop, stop in that order.
        assertEquals(Arrays.asList(info, info, info, info, other, other, null, null, "start", "start", "stop", "stop"), got);
    }
}
