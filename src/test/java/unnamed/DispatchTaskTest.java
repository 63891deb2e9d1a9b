/*
 * Robolectric tests that pin down DispatchTask, a runnable whose behaviour is chosen by an integer
 * kind. Each test builds a target and payload for one kind, runs the task synchronously on the
 * test thread, and checks the side effects. Where a kind posts work to a Handler, the main looper
 * is idled before asserting. Callbacks record into the shared seen list, so the order of its
 * entries is part of each expectation.
 */
package unnamed;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.AudioRouting;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.os.StrictMode;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.react.bridge.ReadableMap;
import com.livekit.reactnative.audio.AudioSwitchManager;

import expo.modules.callkittelecom.services.ExpoCallKitTelecomMessagingService;
import expo.modules.webview.DomWebView;
import expo.modules.webview.ScrollToParam;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Semaphore;

import kotlin.Pair;
import kotlin.Unit;

import livekit.org.webrtc.EglRenderer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.AudioDeviceInfoBuilder;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DispatchTaskTest {
    /**
     * Application context shared by tests that need real system services or views.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Recording sink; JUnit builds a new test object per method, so each test starts with it
     * empty.
     */
    private final List<Object> seen = new ArrayList<>();

    /**
     * Runs on the calling thread; work the task posts waits until its looper is idled.
     */
    private static void run(Object target, int kind, Object payload) {
        new DispatchTask(target, kind, payload).run();
    }

    @Test
    public void valueListenersSkipListenersAddedDuringThePass() {
        ListenerEvent event = new ListenerEvent("v");
        // Kind 0 hands the event straight to one ValueListener, recording the first copy.
        run((ValueListener) seen::add, 0, event);
        ListenerRegistry registry = new ListenerRegistry();
        // This listener records the event and registers another listener during the pass. The
        // copy-on-write list keeps the newcomer out of the current kind-1 pass.
        registry.listeners.add(e -> {
            seen.add(e);
            registry.listeners.add(seen::add);
        });
        run(registry, 1, event);
        // Exactly two copies: one from kind 0, one from the registry's original listener.
        assertEquals(List.of(event, event), seen);
    }

    @Test
    public void scopedRunReleasesEvenWhenTheRunnableThrows() {
        // Zero permits at start, so availablePermits counts the releases exactly.
        Semaphore semaphore = new Semaphore(0);
        ScopedRelease release = new ScopedRelease(semaphore);
        run(release, 2, (Runnable) () -> seen.add(1));
        // The runnable's exception must escape the task and still release a permit.
        assertThrows(IllegalStateException.class, () -> run(release, 2, (Runnable) () -> {
            throw new IllegalStateException();
        }));
        // Only the first runnable recorded anything; the throwing one stopped before adding.
        assertEquals(List.of(1), seen);
        // Two permits: one per run, including the run that threw.
        assertEquals(2, semaphore.availablePermits());
    }

    @Test
    public void provisioningRunsOnlyOnceTheHostIsReady() {
        ProvisionGuard guard = new ProvisionGuard();
        guard.host = new SessionHost();
        guard.state = new LockedState();
        CompletionTask completion = new CompletionTask();
        // With the host not ready the task throws before advancing the step or counting down the
        // completion.
        assertThrows(IllegalStateException.class, () -> run(guard, 3, completion));
        // Neither side effect happened, so nothing is left half done.
        assertEquals(0, guard.state.step);
        assertEquals(1, completion.done.getCount());
        // Once ready, the same task advances the step to 1 and completes the latch.
        guard.host.ready = true;
        run(guard, 3, completion);
        assertEquals(1, guard.state.step);
        assertEquals(0, completion.done.getCount());
    }

    @Test
    public void audioReadyStoresTheManagerBeforeTheCallback() {
        // The callback reads the static holder at call time. The recorded manager shows kind 4
        // stored the system AudioManager before invoking the callback.
        run(app, 4, (AudioReadyCallback) () -> seen.add(AudioStateHolder.audioManager));
        assertEquals(List.of(app.getSystemService(AudioManager.class)), seen);
    }

    /**
     * Builds the controller to host to player to analytics to queue tracker chain that kinds 5 and
     * 6 walk.
     */
    private StreamController streamController() {
        StreamController controller = new StreamController();
        controller.host = new PlayerHost();
        controller.host.player = new Player();
        controller.host.player.analytics = new PlaybackAnalytics();
        controller.host.player.analytics.queueTracker = new QueueTracker();
        return controller;
    }

    @Test
    public void analyticsSendsEventForTheReadingPeriod() {
        StreamController controller = streamController();
        PlaybackAnalytics analytics = controller.host.player.analytics;
        MediaItemRef period = new MediaItemRef("p", -1);
        analytics.queueTracker.readingPeriod = period;
        // Kind 5 sends an analytics event for the queue tracker's reading period.
        run(controller, 5, new SyncToken());
        // The event is the first and only entry in the analytics list.
        AnalyticsEvent event = analytics.events.get(0);
        assertEquals(29, event.type);
        assertEquals(1013, event.flag);
        // The event time is the Pair made by eventTimeFor, whose first element is the reading
        // period.
        assertEquals(period, ((Pair<?, ?>) event.eventTime).getFirst());
    }

    @Test
    public void playerEventsReachEachSourceCallback() {
        StreamController controller = streamController();
        EventSource source = new EventSource();
        source.callback = seen::add;
        EventDispatcher dispatcher = new EventDispatcher();
        dispatcher.source = source;
        // The same dispatcher is registered twice, so the event is expected to arrive twice.
        controller.host.player.listeners.add(dispatcher);
        controller.host.player.listeners.add(dispatcher);
        SubscriptionEvent event = new SubscriptionEvent();
        // Kind 6 must reach every dispatcher in the player's listener list, duplicates included.
        run(controller, 6, event);
        PlaybackEvent direct = new PlaybackEvent();
        // Kind 19 on one dispatcher delivers straight to its source's callback, the step
        // EventDispatcher.dispatch repeats for each listener.
        run(dispatcher, 19, direct);
        // Order shows both fanned-out copies arrived before the direct one.
        assertEquals(List.of(event, event, direct), seen);
    }

    @Test
    public void audioDeviceIsSelected() {
        AudioSwitchManager manager = new AudioSwitchManager();
        // The payload here is just a Class object; kind 7 must store it unchanged as the selected
        // device.
        run(manager, 7, AudioManager.class);
        assertEquals(AudioManager.class, manager.selectedDevice);
    }

    private static AudioRouting routing(AudioDeviceInfo device) {
        // Dynamic proxy whose every AudioRouting method returns the given device, so
        // getRoutedDevice yields it, including null.
        return (AudioRouting) Proxy.newProxyInstance(AudioRouting.class.getClassLoader(), new Class<?>[] {AudioRouting.class}, (proxy, method, args) -> device);
    }

    private static AudioDeviceInfo device(int type) {
        // Builds an AudioDeviceInfo of the given type through Robolectric's builder.
        return AudioDeviceInfoBuilder.newBuilder().setType(type).build();
    }

    @Test
    public void audioRouteFollowsTheRoutedDevice() {
        AudioRouteMonitor monitor = new AudioRouteMonitor();
        monitor.handler = new Handler(getMainLooper());
        monitor.routeListener = new RouteListenerRef();
        AudioRouteState state = new AudioRouteState();
        // Default route "default" is what unmapped device types would resolve to.
        state.config = new AudioDeviceConfig("default");
        RouteStateOwner owner = new RouteStateOwner();
        owner.routeState = state;
        monitor.session = new CallSession();
        // The session's value chain leads kind 8 from the monitor to the route state it updates.
        monitor.session.value = owner;
        // No routed device: nothing may be posted, so the main looper stays idle.
        run(monitor, 8, routing(null));
        assertTrue(shadowOf(getMainLooper()).isIdle());
        AudioDeviceInfo speaker = device(AudioDeviceInfo.TYPE_BUILTIN_SPEAKER);
        // A speaker device is applied through a post, so the looper is idled before checking.
        run(monitor, 8, routing(speaker));
        shadowOf(getMainLooper()).idle();
        assertSame(speaker, state.device);
        // The route comes from AudioDeviceResolver: TYPE_BUILTIN_SPEAKER gives "speaker".
        assertEquals("speaker", state.route);
        // Route is cleared first, so any write by kind 9 for this device would show.
        state.route = null;
        run(monitor, 9, speaker);
        // Kind 9 with the device already stored must leave the route untouched.
        assertNull(state.route);
    }

    @Test
    public void audioRouteResolvesEachDeviceClass() {
        // One type per resolver branch, plus HDMI for the fallback.
        int[] types = {AudioDeviceInfo.TYPE_BUILTIN_EARPIECE, AudioDeviceInfo.TYPE_BLUETOOTH_A2DP, AudioDeviceInfo.TYPE_USB_HEADSET, AudioDeviceInfo.TYPE_HDMI};
        List<String> routes = new ArrayList<>();
        for (int type : types) {
            routes.add(AudioDeviceResolver.resolve(app, new AudioDeviceConfig("default"), device(type)));
        }
        // HDMI has no case in the resolver, so it gets the config's "default".
        assertEquals(List.of("earpiece", "bluetooth", "headset", "default"), routes);
    }

    @Test
    public void lazyValueNotifiesObserversOnlyWhileTheLooperThreadLives() throws Exception {
        LazyValueHolder holder = new LazyValueHolder();
        holder.value = 1;
        holder.executor = new HandlerExecutor(new Handler(getMainLooper()));
        holder.observers.add(seen::add);
        UpdateFunction increment = value -> (Integer) value + 1;
        // Kind 10 applies the function at once, 1 becoming 2, and sends observer notification
        // through the executor.
        run(holder, 10, increment);
        // The value changes synchronously, before any looper runs.
        assertEquals(2, holder.value);
        // Observers hear 2 only after the main looper runs the posted notification.
        shadowOf(getMainLooper()).idle();
        assertEquals(List.of(2), seen);
        Looper[] dead = new Looper[1];
        // The thread prepares a looper and ends without looping, leaving a looper whose thread is
        // gone.
        Thread thread = new Thread(() -> {
            Looper.prepare();
            dead[0] = Looper.myLooper();
        });
        thread.start();
        thread.join();
        holder.executor = new HandlerExecutor(new Handler(dead[0]));
        // With that executor the value still advances, 2 becoming 3.
        run(holder, 10, increment);
        assertEquals(3, holder.value);
        // An idle queue shows nothing was posted to the dead looper.
        assertTrue(dead[0].getQueue().isIdle());
    }

    @Test
    public void videoOptionsAreReadAndAMissingKeyThrowsAfterOptionsAreSet() {
        VideoCaptureOptions options = new VideoCaptureOptions();
        // A complete map fills width, height and frame rate.
        run(options, 11, new ReadableMap(Map.of("width", 640, "height", 480, "frameRate", 30)));
        assertEquals(List.of(640, 480, 30), List.of(options.width, options.height, options.frameRate));
        ReadableMap partial = new ReadableMap(Map.of("width", 320, "height", 240));
        // Missing frameRate makes kind 11 throw a RuntimeException.
        assertThrows(RuntimeException.class, () -> run(options, 11, partial));
        // The options map was stored before the failing read.
        assertSame(partial, options.options);
        // Width and height were read before the throw; the earlier frame rate 30 stays.
        assertEquals(List.of(320, 240, 30), List.of(options.width, options.height, options.frameRate));
    }

    @Test
    public void singleProviderKeepsTheFirstValue() {
        // The provider's callback appends each delivered value to seen.
        SingleProvider provider = new SingleProvider(seen::add);
        ResultValue first = new ResultValue(1);
        run(provider, 12, first);
        // The second provide is rejected: the callback got only the first value.
        run(provider, 12, new ResultValue(2));
        assertEquals(List.of(first), seen);
        assertSame(first, provider.value);
        // The callback is dropped after the first delivery.
        assertNull(provider.callback);
        // The rejection is logged under the shared tag with this exact text.
        assertEquals("provide() can be called only once.", ShadowLog.getLogsForTag(LogTags.TAG).get(0).msg);
    }

    @Test
    public void resultQueueBuffersUntilValuesExist() {
        ResultQueue queue = new ResultQueue();
        ResultValue result = new ResultValue("x");
        // Values is still null, so kind 13 buffers the result in pending.
        run(queue, 13, result);
        queue.values = new ArrayList<>();
        // Once values exists, the next result's value goes straight into it.
        run(queue, 13, result);
        // Pending keeps only the one result buffered before values existed.
        assertEquals(List.of(result), queue.pending);
        assertEquals(List.of("x"), queue.values);
    }

    @Test
    public void originTimeoutCompletesOnlyPendingRequests() {
        OriginVerifier verifier = new OriginVerifier();
        VerificationRequest pending = new VerificationRequest();
        VerificationRequest done = new VerificationRequest();
        verifier.pending.add(pending);
        verifier.pending.add(done);
        // done is completed first with no error, which removes it from the pending set.
        verifier.complete(done, null);
        // Kind 14 times out only requests still pending; done is no longer there.
        run(verifier, 14, pending);
        run(verifier, 14, done);
        // The pending request was completed with a VerificationTimeoutException.
        assertTrue(pending.error instanceof VerificationTimeoutException);
        // The late timeout for done stored nothing, so its error stays null.
        assertNull(done.error);
    }

    @Test
    public void threadPriorityAndPolicyApplyBeforeTheRunnable() {
        ThreadPriorityTask task = new ThreadPriorityTask();
        // Background priority differs from the test thread's default, so applying it shows in the
        // recording.
        task.priority = Process.THREAD_PRIORITY_BACKGROUND;
        task.threadPolicy = new StrictMode.ThreadPolicy.Builder().detectDiskReads().build();
        // The runnable records priority and policy as they are while it runs, proving both were
        // applied before it.
        run(task, 15, (Runnable) () -> {
            seen.add(Process.getThreadPriority(Process.myTid()));
            seen.add(StrictMode.getThreadPolicy().toString());
        });
        // The policy is compared through toString, as ThreadPolicy has no value equality.
        assertEquals(List.of(Process.THREAD_PRIORITY_BACKGROUND, task.threadPolicy.toString()), seen);
    }

    @Test
    public void connectionLoaderJoinsOnlyAnActiveUnreleasedPool() {
        ConnectionPool pool = new ConnectionPool();
        pool.looper = getMainLooper();
        ConnectionLoader loader = new ConnectionLoader();
        loader.pool = pool;
        LoadParams params = new LoadParams();
        // activeCount is still 0, so the loader must not join the pool.
        run(loader, 16, params);
        pool.activeCount = 1;
        loader.released = true;
        // An active pool with a released loader must not be joined either.
        run(loader, 16, params);
        assertNull(loader.session);
        // Neither rejected attempt left a session or a pool entry behind.
        assertTrue(pool.loaders.isEmpty());
        loader.released = false;
        // Active pool and unreleased loader: the loader joins.
        run(loader, 16, params);
        // The stored session came from ConnectionPool.acquire, whose value is the params.
        assertSame(params, loader.session.value);
        // The loader itself is added to the pool's loaders, once.
        assertEquals(List.of(loader), pool.loaders);
    }

    @Test
    public void uriLoaderReloadsTheContentOfTheMessageUri() throws Exception {
        // A real temporary file lets the content resolver open the Uri through its file scheme.
        File file = File.createTempFile("content", ".txt");
        Files.writeString(file.toPath(), "hello");
        Uri uri = Uri.fromFile(file);
        UriLoader loader = new UriLoader();
        loader.context = app;
        loader.handler = new Handler(getMainLooper());
        loader.uri = uri;
        // pending starts true and stays so until the posted work runs on the main looper.
        loader.pending = true;
        ConnectionStore store = new ConnectionStore();
        store.tracker = new LoaderTracker();
        store.tracker.loaders.put(uri, loader);
        ServiceTask task = new ServiceTask();
        task.holder = new ServiceHolder();
        task.holder.store = store;
        CallMessage message = new CallMessage();
        message.uri = uri;
        // The holder to store to tracker chain maps message.uri to the loader kind 29 must reach.
        run(task, 29, message);
        // Nothing has run yet, as the work was only posted.
        assertTrue(loader.pending);
        shadowOf(getMainLooper()).idle();
        // After idling, the posted work cleared pending and loaded the file text.
        assertFalse(loader.pending);
        assertEquals("hello", loader.content);
    }

    /**
     * Builds an entry whose node holds the view, which may be null, and its visibility state.
     */
    private static LayoutEntry entry(View view, int state) {
        LayoutEntry entry = new LayoutEntry();
        entry.node = new LayoutNode();
        entry.node.host = new ViewHost();
        entry.node.host.view = view;
        entry.node.state = state;
        return entry;
    }

    @Test
    public void viewLayoutPutsEachViewInItsState() {
        FrameLayout container = new FrameLayout(app);
        View view = new View(app);
        ViewLayoutTask task = new ViewLayoutTask();
        // An entry with a null view; the test expects it to add no child.
        task.entries.add(entry(null, View.VISIBLE));
        task.entries.add(entry(view, View.INVISIBLE));
        run(task, 18, container);
        // Only the real view joined the container, so the null entry was skipped.
        assertEquals(1, container.getChildCount());
        assertSame(container, view.getParent());
        // The visibility came from the entry's state via ViewTransitionHelper.
        assertEquals(View.INVISIBLE, view.getVisibility());
    }

    @Test
    public void callableCompletionKeepsTheFirstResultAndFailsOnThrow() {
        CompletionState state = new CompletionState();
        CallSession session = new CallSession();
        session.value = state;
        // A null result is stored as the NULL_RESULT sentinel, and the latch completes.
        run((Callable<Object>) () -> null, 20, session);
        // A second result, "late", must not replace the first.
        run((Callable<Object>) () -> "late", 20, session);
        assertSame(FutureDefaults.NULL_RESULT, state.value);
        // The latch is down to zero after the first completion.
        assertEquals(0, state.done.getCount());
        Exception failure = new Exception();
        // A throwing callable hands its exception to session.fail.
        run((Callable<Object>) () -> {
            throw failure;
        }, 20, session);
        assertSame(failure, session.failure);
    }

    @Test
    public void webViewScrollsToTheParam() {
        DomWebView view = new DomWebView(app);
        // Kind 21 scrolls the view to the param's x and y, 3 and 7.
        run(new ScrollToParam(3, 7), 21, view);
        assertEquals(List.of(3, 7), List.of(view.getScrollX(), view.getScrollY()));
    }

    @Test
    public void rendererReleases() {
        EglRenderer renderer = new EglRenderer();
        CountDownLatch latch = new CountDownLatch(1);
        // Between them kinds 22 and 23 must release renderer and surface, count the latch down and
        // run the callback.
        run(renderer, 22, latch);
        run(renderer, 23, (Runnable) () -> seen.add(1));
        assertTrue(renderer.released && renderer.surfaceReleased);
        assertEquals(0, latch.getCount());
        // The callback ran exactly once.
        assertEquals(List.of(1), seen);
    }

    /**
     * Single-period timeline mapping uid to the given position in its window.
     */
    private static Timeline timeline(Object uid, long positionInWindowUs) {
        Timeline timeline = new Timeline();
        timeline.periods.put(uid, positionInWindowUs);
        return timeline;
    }

    /**
     * Playback info with a timeline, a current period and a discontinuity start.
     */
    private static PeriodInfo info(Timeline timeline, MediaItemRef periodId, long discontinuityStartPositionUs) {
        PeriodInfo info = new PeriodInfo();
        info.timeline = timeline;
        info.periodId = periodId;
        info.discontinuityStartPositionUs = discontinuityStartPositionUs;
        return info;
    }

    /**
     * Builds a queue with two source holders, the given current info and ack count, and a masking
     * position of window 4 at 9. It then feeds one kind-24 update per info, each acknowledging one
     * operation. Only the first update flags a position discontinuity, with reason 2.
     */
    private static MediaPeriodQueue publish(PeriodInfo current, int acks, PeriodInfo... updates) {
        MediaPeriodQueue queue = new MediaPeriodQueue();
        queue.mediaSourceHolders.add(new MediaPeriodHolder());
        queue.mediaSourceHolders.add(new MediaPeriodHolder());
        queue.playbackInfo = current;
        queue.pendingOperationAcks = acks;
        queue.maskingWindowIndex = 4;
        queue.maskingWindowPositionMs = 9;
        for (int i = 0; i < updates.length; i++) {
            PlaybackInfoUpdate update = new PlaybackInfoUpdate();
            update.operationAcks = 1;
            update.positionDiscontinuity = i == 0;
            update.discontinuityReason = 2;
            update.playbackInfo = updates[i];
            run(queue, 24, update);
        }
        return queue;
    }

    @Test
    public void playbackInfoIsPublishedOnceAcksReachZero() {
        Timeline first = timeline("a", 0);
        Timeline second = timeline("b", 500_000);
        MediaItemRef content = new MediaItemRef("b", -1);
        PeriodInfo next = info(new TimelineWindows(first, second), content, 2_000_000);
        // Two pending acks but one update: the info is not published yet.
        MediaPeriodQueue queue = publish(info(new TimelineWindows(first, second), content, 0), 2, next);
        assertNotSame(next, queue.playbackInfo);
        // The discontinuity is already recorded as pending before publishing.
        assertTrue(queue.hasPendingDiscontinuity);
        // A second update brings the acks to zero and publishes next.
        queue = publish(info(new TimelineWindows(first, second), content, 0), 2, next, next);
        assertSame(next, queue.playbackInfo);
        // Reason 2 is from the first update. 2_500_000 is next's start 2_000_000 plus period b's
        // 500_000 in its window. Window 1 is b's part.
        assertEquals(List.of(2, 2_500_000L, 1), List.of(queue.discontinuityReason, queue.discontinuityPositionUs, queue.discontinuityWindowIndex));
        // Publishing gives each sub-timeline to its holder in order.
        assertSame(first, queue.mediaSourceHolders.get(0).timeline);
        assertSame(second, queue.mediaSourceHolders.get(1).timeline);
    }

    @Test
    public void playbackInfoDiscontinuityRules() {
        MediaItemRef content = new MediaItemRef("b", -1);
        PeriodInfo current = info(new TimelineWindows(new Timeline(), timeline("b", 500_000)), content, 0);
        Timeline next = new TimelineWindows(new Timeline(), timeline("b", 500_000));
        // For an ad period, group 0, the position stays the raw 2_000_000 with no window offset
        // added.
        MediaPeriodQueue ad = publish(current, 1, info(next, new MediaItemRef("b", 0), 2_000_000));
        assertEquals(2_000_000L, ad.discontinuityPositionUs);
        // An unchanged content period starting at 0 leaves the position 0 and the window index at
        // its initial -1.
        MediaPeriodQueue same = publish(current, 1, info(next, content, 0));
        assertEquals(List.of(0L, -1), List.of(same.discontinuityPositionUs, same.discontinuityWindowIndex));
        // An empty new timeline resets masking to -1 and 0 and reports the raw start 7 in window
        // 1.
        MediaPeriodQueue emptied = publish(current, 1, info(new Timeline(), content, 7));
        assertEquals(List.of(-1, 0L, 7L, 1), List.of(emptied.maskingWindowIndex, emptied.maskingWindowPositionMs, emptied.discontinuityPositionUs, emptied.discontinuityWindowIndex));
        // With an empty current timeline, masking window 4 and position 9 are kept and reported as
        // the discontinuity window.
        MediaPeriodQueue masked = publish(info(new Timeline(), content, 0), 1, info(next, content, 7));
        assertEquals(List.of(4, 9L, 4), List.of(masked.maskingWindowIndex, masked.maskingWindowPositionMs, masked.discontinuityWindowIndex));
    }

    private static ExpoCallKitTelecomMessagingService service() {
        // The registry is a static singleton that outlives each test, so it is emptied first.
        ActiveCallRegistry.instance.records.clear();
        // Creates the messaging service through Robolectric.
        return Robolectric.setupService(ExpoCallKitTelecomMessagingService.class);
    }

    @Test
    public void incomingCallPushReportsOneValidCall() {
        ExpoCallKitTelecomMessagingService service = service();
        List<CallSessionRecord> records = ActiveCallRegistry.instance.records;
        // An empty callId is rejected, so no record is made.
        run(service, 25, new LinkedHashMap<>(Map.of("callId", "")));
        assertTrue(records.isEmpty());
        run(service, 25, new LinkedHashMap<>(Map.of("callId", "c1")));
        // A second call arrives while c1's session exists.
        run(service, 25, new LinkedHashMap<>(Map.of("callId", "c2")));
        // Only one record is kept, and it is c1's.
        assertEquals(1, records.size());
        assertEquals("c1", records.get(0).callId);
        // Handling a push initializes CallKitManager with the application context.
        assertSame(app, CallKitManager.instance.context);
    }

    @Test
    public void callEndedPushEndsOnlyAKnownCall() {
        ExpoCallKitTelecomMessagingService service = service();
        List<CallSessionRecord> records = ActiveCallRegistry.instance.records;
        // Seeds session s1 tracking call c1.
        records.add(new CallSessionRecord("s1", "c1"));
        CallEndedPayload ended = new CallEndedPayload();
        ended.callId = "other";
        ended.reason = EndReason.REMOTE_ENDED;
        // An unknown call id leaves the record alone.
        run(service, 26, ended);
        assertEquals(1, records.size());
        ended.callId = "c1";
        // The matching call id ends the call and removes its record.
        run(service, 26, ended);
        assertTrue(records.isEmpty());
    }

    @Test
    public void intentReachesTheReceiver() {
        Intent intent = new Intent("action");
        // Kind 27 passes the intent to the receiver unchanged.
        run((IntentReceiver) seen::add, 27, intent);
        assertEquals(List.of(intent), seen);
    }

    @Test
    public void callEventReachesEachHandlerWithUnit() {
        CallEventController controller = new CallEventController();
        // The handler records the event together with the result argument it receives.
        controller.handlers.add((event, unit) -> seen.add(new Pair<>(event, unit)));
        CallEvent event = new CallEvent();
        // Kind 28 dispatches the event with Kotlin's Unit as the result.
        run(controller, 28, event);
        assertEquals(List.of(new Pair<>(event, Unit.INSTANCE)), seen);
    }
}
