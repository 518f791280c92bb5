/*
 * Tests pieces of the ad SDK in the unnamed package: an engine starter that fills a holder, a
 * request queue that starts pending ad requests and hands them out in order, and a signal
 * collector whose tasks run on a shared executor. Each test builds the piece directly and reads
 * its fields, so the tests rely on those fields staying visible within the package.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.internal.zzad;
import com.google.android.gms.internal.zzaf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.NoSuchElementException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AdSdkPiecesTest {

    /**
     * Key of the AdMob adapter's bundle in network extras, where a started request must set
     * _skipMediation.
     */
    private static final String ADMOB = "com.google.ads.mediation.admob.AdMobAdapter";

    @Test
    public void engineStarterStoresTheEngineAndSetsTheHolderWhenReady() {
        AdEngineLoader.EngineHolder<JavascriptEngineImpl> holder = new AdEngineLoader.EngineHolder<>((byte) 0);
        // run() is called on this thread, so the holder must be filled by the time it returns.
        new EngineStarter(new AdEngineLoader(), RuntimeEnvironment.getApplication(), new EngineInfo(), holder, new Signals(), null, "query").run();

        assertTrue(holder.engine instanceof JavascriptEngineImpl);
        assertEquals("query", holder.engine.query);
        // get() must return the very engine stored, not a new one.
        assertSame(holder.engine, holder.get());
    }

    @Test
    public void requestQueueStartsEachRequestOnceWithItsOwnOrTheSharedParameters() {
        RequestParams shared = new RequestParams();
        RequestParams own = new RequestParams();
        Bundle ownExtras = new Bundle();
        own.networkExtras.putBundle(ADMOB, ownExtras);
        // The ad unit is "unit"; the next test shows a null one is refused by the constructor.
        RequestQueue queue = new RequestQueue(shared, "unit", 0);
        LoaderConfig config = new LoaderConfig(RuntimeEnvironment.getApplication(), AdSize.BANNER, "1", null);
        RequestQueue.PendingRequest first = queue.new PendingRequest(config, own);
        RequestQueue.PendingRequest second = queue.new PendingRequest(config);
        queue.pending.add(first);
        queue.pending.add(second);
        // Building a request must register six listeners on its adapter before anything starts.
        assertEquals(6, first.adapter.listeners.size());

        first.startRequest();
        assertTrue(first.started && first.succeeded && first.timestampMillis > 0);
        // A request with its own parameters must mark its own AdMob bundle with _skipMediation and
        // leave the shared parameters untouched.
        assertSame(ownExtras, own.networkExtras.getBundle(ADMOB));
        assertTrue(ownExtras.getBoolean("_skipMediation"));
        assertNull(shared.networkExtras.getBundle(ADMOB));

        // A second start loads nothing again.
        first.startRequest();
        assertTrue(first.succeeded);

        second.startRequest();
        assertTrue(second.started && second.succeeded);
        // A request without its own parameters must write the AdMob bundle into the shared ones
        // instead.
        assertTrue(shared.networkExtras.getBundle(ADMOB).getBoolean("_skipMediation"));

        RequestParams replacement = new RequestParams();
        // dequeue takes requests from the head in order; a non-null argument replaces the queue's
        // request, while null keeps the current one.
        assertSame(first, queue.dequeue(replacement));
        assertSame(replacement, queue.request);
        assertSame(second, queue.dequeue(null));
        assertSame(replacement, queue.request);
        try {
            // An empty queue throws NoSuchElementException, so callers must know a request is
            // pending.
            queue.dequeue(null);
            fail();
        } catch (NoSuchElementException expected) {
        }
    }

    @Test(expected = NullPointerException.class)
    public void requestQueueRefusesAMissingAdUnit() {
        new RequestQueue(new RequestParams(), null, 0);
    }

    /**
     * Minimal subclass that passes "config" to the base constructor; the test expects that string
     * in each record it builds.
     */
    static final class TouchSignals extends SignalCollector {
        TouchSignals(Context context) {
            super(context, "config");
        }
    }

    @Test
    public void signalCollectorReturnsTheRecordAfterItsTasksRanOnTheManagersExecutor() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The shared manager is set up before any collector is built, then its executor is swapped
        // for a local two-thread pool so the test can wait for and count the tasks.
        SignalCollector.initialize(context, false);
        ThreadPoolExecutor executor = new ThreadPoolExecutor(2, 2, 0, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        SignalCollector.sharedManager.executor = executor;

        TouchSignals collector = new TouchSignals(context);
        long now = SystemClock.uptimeMillis();
        collector.motionEvent = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 2, 0);
        // Three history entries, all the same event object, give the collector a history to read.
        for (int i = 0; i < 3; i++) {
            collector.historyEvents.add(collector.motionEvent);
        }
        collector.touchDownTime = 5;
        collector.eventDuration = 6;
        collector.touchCount = 7;
        collector.touchSize = 8;

        zzaf.a viewSignals = collector.buildSignals(context, new View(context));
        // The record built for a view must hold the config string and each of the four values set
        // above.
        assertEquals("config", viewSignals.b);
        assertEquals(Long.valueOf(5), viewSignals.B);
        assertEquals(Long.valueOf(6), viewSignals.A);
        assertEquals(Long.valueOf(7), viewSignals.z);
        assertEquals(Long.valueOf(8), viewSignals.C);
        // The hidden names resolve to nothing: no touch reading, no history.
        assertNull(viewSignals.k);
        assertNull(viewSignals.a_12);

        zzaf.a requestSignals = collector.fillSignals(context, new zzad.a());
        assertEquals("config", requestSignals.b);
        // Filling from a request must build a separate record rather than reuse the one built for
        // the view.
        assertNotSame(viewSignals, requestSignals);

        executor.shutdown();
        assertTrue(executor.awaitTermination(5, TimeUnit.SECONDS));
        // Shutting down and then waiting up to five seconds makes every task queued by both builds
        // count as completed; 6 + 11 is the total the two calls must have queued.
        assertEquals(6 + 11, executor.getCompletedTaskCount());

        try {
            // Parsing a motion event and reading a stack trace signal must both throw
            // SignalException for this collector.
            collector.parseMotionEvent(collector.motionEvent);
            fail();
        } catch (SignalException expected) {
        }
        try {
            collector.getStackTraceSignal(new Throwable().getStackTrace());
            fail();
        } catch (SignalException expected) {
        }
    }
}
