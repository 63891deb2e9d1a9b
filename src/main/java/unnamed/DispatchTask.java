/*
 * Runs one of many unrelated deferred actions through a single Runnable. Each task is built from a
 * target, an integer kind and a payload, and run() switches on kind, casts target and payload to
 * the types that branch expects, and performs one action. Kind 8 creates a kind-9 task and posts
 * it on the audio route monitor's handler, so a routing change is read in one step and applied in
 * the next. Callers must pair each kind with matching target and payload types; a mismatch only
 * shows up as a ClassCastException when the task runs.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.AudioRouting;
import android.net.Uri;
import android.os.Looper;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.react.bridge.ReadableMap;
import com.livekit.reactnative.audio.AudioSwitchManager;

import expo.modules.callkittelecom.services.ExpoCallKitTelecomMessagingService;
import expo.modules.webview.DomWebView;
import expo.modules.webview.ScrollToParam;

import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

import kotlin.Pair;
import kotlin.Unit;

import livekit.org.webrtc.EglRenderer;

public final class DispatchTask implements Runnable {
    /**
     * Selects the branch in run(); kinds 0 through 28 each have their own case, and any other
     * value falls through to the default branch.
     */
    public final int kind;

    /**
     * Receiver of the action; its expected type depends on kind, for example a listener, a
     * service, a renderer or a media queue.
     */
    public final Object target;

    /**
     * Argument of the action, cast per kind; it may be an event, a Runnable, a map, a URI or an
     * update record.
     */
    public final Object payload;

    public DispatchTask(final Object target, final int kind, final Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                ((ValueListener) this.target).onValue((ListenerEvent) this.payload);
                return;
            }
            case 1: {
                // Delivers the same event to every registered listener, in the registry's
                // iteration order.
                final ListenerRegistry registry = (ListenerRegistry) this.target;
                final ListenerEvent value = (ListenerEvent) this.payload;
                final Iterator<ValueListener> iterator = registry.listeners.iterator();
                while (iterator.hasNext()) {
                    iterator.next().onValue(value);
                }
                return;
            }
            case 2: {
                final ScopedRelease scopedRelease = (ScopedRelease) this.target;
                final Runnable runnable = (Runnable) this.payload;
                // Release sits in finally, so the scope is released even when the wrapped runnable
                // throws.
                try {
                    runnable.run();
                } finally {
                    scopedRelease.release();
                }
                return;
            }
            case 3: {
                final ProvisionGuard provisionGuard = (ProvisionGuard) this.target;
                final CompletionTask completionTask = (CompletionTask) this.payload;
                // The host is made ready before the lock is taken; advancing the state and running
                // the completion then happen under one lock, so threads that synchronize on it see
                // both steps together.
                provisionGuard.host.ensureReady();
                final LockedState lockedState = provisionGuard.state;
                synchronized (lockedState.lock) {
                    lockedState.advance();
                    completionTask.run();
                }
                return;
            }
            case 4: {
                final Context context = (Context) this.target;
                final AudioReadyCallback audioReadyCallback = (AudioReadyCallback) this.payload;
                // The AudioManager is stored in a static field before the callback fires, so
                // onReady can read it from there.
                AudioStateHolder.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                audioReadyCallback.onReady();
                return;
            }
            case 5:
            {
                final StreamController streamController = (StreamController) this.target;
                final SyncToken syncToken = (SyncToken) this.payload;
                // Waits until any holder of the token has released it
                synchronized (syncToken) {
                }
                // The empty synchronized block above blocks until whoever holds the token's
                // monitor releases it, and only then is the analytics event sent.
                final PlayerHost host = streamController.host;
                final PlaybackAnalytics analytics = host.player.analytics;
                // The event time is taken for the reading period tracked by the queue tracker.
                analytics.sendEvent(analytics.eventTimeFor((MediaItemRef) analytics.queueTracker.readingPeriod), 1013, new AnalyticsEvent(29));
                return;
            }
            case 6:
            {
                final StreamController streamController = (StreamController) this.target;
                final SubscriptionEvent event = (SubscriptionEvent) this.payload;
                final PlayerHost host = streamController.host;
                EventDispatcher.dispatch(host.player.listeners, event);
                return;
            }
            case 19:
            {
                final EventDispatcher eventDispatcher = (EventDispatcher) this.target;
                final PlaybackEvent event = (PlaybackEvent) this.payload;
                ((EventSource) eventDispatcher.source).callback.onEvent(event);
                return;
            }
            case 7:
            {
                // Both objects are handed unchanged to the static helper on the switch manager.
                AudioSwitchManager.b((AudioSwitchManager) this.target, (Class) this.payload);
                return;
            }
            case 8: {
                final AudioRouteMonitor audioRouteMonitor = (AudioRouteMonitor) this.target;
                final AudioRouting audioRouting = (AudioRouting) this.payload;
                // The routed device can be null, and only a non-null device is posted back to the
                // monitor as a kind-9 task, so the route update runs on the monitor's handler
                // thread.
                final AudioDeviceInfo routedDevice = audioRouting.getRoutedDevice();
                if (routedDevice != null) {
                    audioRouteMonitor.handler.post(new DispatchTask(audioRouteMonitor, 9, routedDevice));
                    return;
                }
                return;
            }
            case 25: {
                final ExpoCallKitTelecomMessagingService expoCallKitTelecomMessagingService = (ExpoCallKitTelecomMessagingService) this.target;
                final LinkedHashMap map = (LinkedHashMap) this.payload;
                try {
                    final CallKitManager callKitManager = (CallKitManager) CallKitManager.instance;
                    final Context applicationContext = expoCallKitTelecomMessagingService.getApplicationContext();
                    // getClass() is used only to throw a NullPointerException early if the
                    // application context is null.
                    applicationContext.getClass();
                    callKitManager.initialize(applicationContext);
                    // The raw push map is nested under the key "incomingCall" before parsing; a
                    // null result means the payload failed validation, and only a warning is
                    // logged.
                    final IncomingCallEvent event = IncomingCallParser.parse(MapUtils.mapOf(new Pair<>("incomingCall", map)));
                    if (event == null) {
                        Log.w("ExpoCallKitTelecom.FCM", "Failed to validate incoming call event from FCM payload");
                    }
                    else {
                        callKitManager.reportIncomingCall(event);
                        Log.d("ExpoCallKitTelecom.FCM", "Reported incoming call from FCM payload");
                    }
                }
                catch (final IllegalStateException ex) {
                    Log.w("ExpoCallKitTelecom.FCM", "Ignoring incoming call push while another session exists: " + ex.getMessage());
                }
                catch (final Throwable t) {
                    Log.e("ExpoCallKitTelecom.FCM", "Failed to process incoming call push: " + t.getMessage(), t);
                }
                return;
            }
            case 26: {
                final ExpoCallKitTelecomMessagingService expoCallKitTelecomMessagingService2 = (ExpoCallKitTelecomMessagingService) this.target;
                final CallEndedPayload callEndedPayload = (CallEndedPayload) this.payload;
                try {
                    final CallKitManager callKitManager2 = (CallKitManager) CallKitManager.instance;
                    final Context applicationContext2 = expoCallKitTelecomMessagingService2.getApplicationContext();
                    applicationContext2.getClass();
                    callKitManager2.initialize(applicationContext2);
                    final String callId = callEndedPayload.callId;
                    final EndReason reason = callEndedPayload.reason;
                    // The session is looked up by the push's call ID, but the end is reported with
                    // the record's own id.
                    final CallSessionRecord record = ActiveCallRegistry.findByCallId(callId);
                    if (record == null) {
                        Log.d("ExpoCallKitTelecom.FCM", "Ignoring call-ended push with no matching session");
                    }
                    else {
                        callKitManager2.reportCallEnded(record.id, reason);
                        Log.d("ExpoCallKitTelecom.FCM", "Reported call ended from FCM payload - reason: ".concat(reason.label));
                    }
                }
                catch (final Throwable t2) {
                    Log.e("ExpoCallKitTelecom.FCM", "Failed to process call-ended push: " + t2.getMessage(), t2);
                }
                return;
            }
            case 9: {
                final AudioRouteMonitor audioRouteMonitor2 = (AudioRouteMonitor) this.target;
                final AudioDeviceInfo audioDeviceInfo = (AudioDeviceInfo) this.payload;
                // The route is updated only when a listener is attached, route state exists and
                // the device differs from the stored one. Reporting the same device twice
                // therefore does not resolve it again.
                if (audioRouteMonitor2.routeListener != null) {
                    final AudioRouteState routeState = ((RouteStateOwner) audioRouteMonitor2.session.value).routeState;
                    if (routeState != null && !audioDeviceInfo.equals(routeState.device)) {
                        routeState.device = audioDeviceInfo;
                        routeState.update(AudioDeviceResolver.resolve(routeState.context, routeState.config, routeState.device));
                        return;
                    }
                }
                return;
            }
            case 10: {
                final LazyValueHolder lazyValueHolder = (LazyValueHolder) this.target;
                // The update function receives the current value, and its result is stored before
                // being posted. If the executor's looper thread is no longer alive, the new value
                // is kept but the post is skipped.
                final Object updatedValue = lazyValueHolder.value = ((UpdateFunction) this.payload).apply(lazyValueHolder.value);
                final ValueUpdateTask updateTask = new ValueUpdateTask(lazyValueHolder, updatedValue, 1);
                final HandlerExecutor handlerExecutor = lazyValueHolder.executor;
                if (handlerExecutor.handler.getLooper().getThread().isAlive()) {
                    handlerExecutor.execute(updateTask);
                    return;
                }
                return;
            }
            case 11: {
                final VideoCaptureOptions videoCaptureOptions = (VideoCaptureOptions) this.target;
                final ReadableMap options = (ReadableMap) this.payload;
                // The whole map is kept along with the three integer fields read from it.
                videoCaptureOptions.options = options;
                videoCaptureOptions.width = options.getInt("width");
                videoCaptureOptions.height = options.getInt("height");
                videoCaptureOptions.frameRate = options.getInt("frameRate");
                return;
            }
            case 12: {
                final SingleProvider singleProvider = (SingleProvider) this.target;
                final ResultValue resultValue = (ResultValue) this.payload;
                // The value stays at the EMPTY sentinel until the first provide. A second call
                // only logs an error. The callback is swapped out under the lock but invoked
                // outside it.
                if (singleProvider.value == SingleProvider.EMPTY) {
                    final ProviderCallback callback;
                    synchronized (singleProvider) {
                        callback = singleProvider.callback;
                        singleProvider.callback = null;
                        singleProvider.value = resultValue;
                    }
                    callback.handle(resultValue);
                    return;
                }
                LogUtil.error("provide() can be called only once.");
                return;
            }
            case 13: {
                final ResultQueue resultQueue = (ResultQueue) this.target;
                final ResultValue resultValue = (ResultValue) this.payload;
                synchronized (resultQueue) {
                    // A null values list means results are not yet being collected, so the raw
                    // result is buffered in pending; otherwise its extracted value is stored
                    // directly.
                    if (resultQueue.values == null) {
                        resultQueue.pending.add(resultValue);
                    }
                    else {
                        resultQueue.values.add(resultValue.get());
                    }
                }
                return;
            }
            case 14: {
                ((OriginVerifier) this.target).complete((VerificationRequest) this.payload, new VerificationTimeoutException("Browser origin verification timed out. Check the browser's network access and Digital Asset Links configuration.", null));
                break;
            }
            case 15: {
                final ThreadPriorityTask threadPriorityTask = (ThreadPriorityTask) this.target;
                final Runnable runnable3 = (Runnable) this.payload;
                // Priority is applied first and the StrictMode policy only if one was given, so
                // the runnable runs with both settings in place on the current thread.
                android.os.Process.setThreadPriority(threadPriorityTask.priority);
                final StrictMode.ThreadPolicy threadPolicy = threadPriorityTask.threadPolicy;
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy);
                }
                runnable3.run();
                break;
            }
            case 16: {
                final ConnectionLoader connectionLoader = (ConnectionLoader) this.target;
                final LoadParams loadParams = (LoadParams) this.payload;
                final ConnectionPool pool = connectionLoader.pool;
                // A session is acquired only while the pool has an active count and this loader
                // has not been released; otherwise nothing is acquired or registered.
                if (pool.activeCount != 0 && !connectionLoader.released) {
                    final Looper looper = pool.looper;
                    // getClass() throws a NullPointerException early if the pool has no looper.
                    looper.getClass();
                    connectionLoader.session = pool.acquire(looper, connectionLoader.listener, loadParams, false);
                    pool.loaders.add(connectionLoader);
                    return;
                }
                break;
            }
            case 17: {
                final UriLoader uriLoader = (UriLoader) this.target;
                final Uri uri = (Uri) this.payload;
                // The pending flag is cleared before loading, so it is already false while load()
                // runs.
                uriLoader.pending = false;
                uriLoader.load(uri);
                return;
            }
            case 18: {
                final ViewLayoutTask viewLayoutTask = (ViewLayoutTask) this.target;
                final ViewGroup viewGroup = (ViewGroup) this.payload;
                // getClass() throws a NullPointerException early if the view group is null.
                viewGroup.getClass();
                final Iterator<LayoutEntry> iterator = viewLayoutTask.entries.iterator();
                while (iterator.hasNext()) {
                    final LayoutNode layoutNode = iterator.next().node;
                    final View view = layoutNode.host.view;
                    // Nodes whose host has no view yet are skipped.
                    if (view != null) {
                        ViewTransitionHelper.apply(layoutNode.state, view, viewGroup);
                    }
                }
                return;
            }
            case 20: {
                final Callable callable = (Callable) this.target;
                final CallSession callSession = (CallSession) this.payload;
                try {
                    final Object call = callable.call();
                    final CompletionState state = (CompletionState) callSession.value;
                    // A null result is replaced by a sentinel, so a null state value can still
                    // mean "not completed". The compare-and-set from null lets only the first
                    // completion win and notify.
                    final Object result = call == null ? FutureDefaults.NULL_RESULT : call;
                    if (FutureDefaults.valueUpdater.compareAndSetValue(state, null, result)) {
                        FutureDefaults.complete(state);
                    }
                    return;
                }
                catch (final Exception ex2) {
                    // Exceptions thrown by the callable fail the session; Errors are not caught
                    // here.
                    callSession.fail(ex2);
                    return;
                }
            }
            case 21: {
                DomWebView.b((ScrollToParam) this.target, (DomWebView) this.payload);
                return;
            }
            case 22: {
                EglRenderer.g((EglRenderer) this.target, (CountDownLatch) this.payload);
                return;
            }
            case 23: {
                EglRenderer.a((EglRenderer) this.target, (Runnable) this.payload);
                return;
            }
            case 24: {
                final MediaPeriodQueue mediaPeriodQueue = (MediaPeriodQueue) this.target;
                final PlaybackInfoUpdate playbackInfoUpdate = (PlaybackInfoUpdate) this.payload;
                // Pending acknowledgements are reduced by this update's count, and the update is
                // applied only when they reach zero. For example, with 3 pending, an update
                // carrying 2 leaves 1 and is held back; the next update carrying 1 reaches 0 and
                // is applied. A discontinuity flag set by an earlier update carries over.
                final int remainingAcks = mediaPeriodQueue.pendingOperationAcks -= playbackInfoUpdate.operationAcks;
                if (playbackInfoUpdate.positionDiscontinuity) {
                    mediaPeriodQueue.pendingDiscontinuityReason = playbackInfoUpdate.discontinuityReason;
                    mediaPeriodQueue.hasPendingDiscontinuity = true;
                }
                if (remainingAcks == 0) {
                    final Timeline timeline = playbackInfoUpdate.playbackInfo.timeline;
                    int windowIndex = -1;
                    // When the timeline goes from non-empty to empty, the masking window index is
                    // reset to -1 and its position to 0.
                    if (!mediaPeriodQueue.playbackInfo.timeline.isEmpty() && timeline.isEmpty()) {
                        mediaPeriodQueue.maskingWindowIndex = -1;
                        mediaPeriodQueue.maskingWindowPositionMs = 0L;
                    }
                    if (!timeline.isEmpty()) {
                        final List list = Arrays.asList(((TimelineWindows) timeline).timelines);
                        // The timeline must hold one child per media source holder; each holder
                        // then gets the child at its own index.
                        Assertions.checkState(list.size() == mediaPeriodQueue.mediaSourceHolders.size());
                        for (int i = 0; i < list.size(); ++i) {
                            mediaPeriodQueue.mediaSourceHolders.get(i).timeline = (Timeline) list.get(i);
                        }
                    }
                    boolean positionDiscontinuity = true;
                    // This default position stays in place unless a discontinuity position is
                    // computed below.
                    long discontinuityPositionUs = -9223372036854775807L;
                    if (mediaPeriodQueue.hasPendingDiscontinuity) {
                        final boolean bothEmpty = playbackInfoUpdate.playbackInfo.timeline.isEmpty() && mediaPeriodQueue.playbackInfo.timeline.isEmpty();
                        final boolean equals = playbackInfoUpdate.playbackInfo.periodId.equals(mediaPeriodQueue.playbackInfo.periodId);
                        final boolean samePosition = playbackInfoUpdate.playbackInfo.discontinuityStartPositionUs == mediaPeriodQueue.playbackInfo.positionUs;
                        // The discontinuity is dropped when both timelines are empty, or when the
                        // period is unchanged and the discontinuity starts at the current
                        // position.
                        if (bothEmpty || equals && samePosition) {
                            positionDiscontinuity = false;
                        }
                        if (positionDiscontinuity) {
                            windowIndex = mediaPeriodQueue.currentWindowIndex();
                            // For a non-ad period in a non-empty timeline, the period's offset in
                            // its window is added. For example, a start of 2,000,000 us and an
                            // offset of 500,000 us give 2,500,000 us. Otherwise the raw start
                            // position is used.
                            if (!timeline.isEmpty() && !playbackInfoUpdate.playbackInfo.periodId.isAd()) {
                                final PeriodInfo periodInfo = playbackInfoUpdate.playbackInfo;
                                final MediaItemRef mediaItemRef = periodInfo.periodId;
                                final long startPositionUs = periodInfo.discontinuityStartPositionUs;
                                final Object uid = mediaItemRef.uid;
                                final TimeWindow period = mediaPeriodQueue.period;
                                timeline.getPeriodByUid(uid, period);
                                discontinuityPositionUs = startPositionUs + period.positionInWindowUs;
                            }
                            else {
                                discontinuityPositionUs = playbackInfoUpdate.playbackInfo.discontinuityStartPositionUs;
                            }
                        }
                    }
                    else {
                        windowIndex = -1;
                        discontinuityPositionUs = -9223372036854775807L;
                        positionDiscontinuity = false;
                    }
                    // The flag is cleared before the update so the next batch starts without a
                    // pending discontinuity; the stored reason is not reset here.
                    mediaPeriodQueue.hasPendingDiscontinuity = false;
                    mediaPeriodQueue.updatePlaybackInfo(playbackInfoUpdate.playbackInfo, 1, positionDiscontinuity, mediaPeriodQueue.pendingDiscontinuityReason, discontinuityPositionUs, windowIndex, false);
                }
                return;
            }
            case 27: {
                ((IntentReceiver) this.target).onIntent((Intent) this.payload);
                return;
            }
            case 28: {
                ((CallEventController) this.target).dispatch((CallEvent) this.payload, Unit.INSTANCE);
                return;
            }
            default: {
                final ServiceTask serviceTask = (ServiceTask) this.target;
                final CallMessage callMessage = (CallMessage) this.payload;
                ((ConnectionStore) serviceTask.holder.store).tracker.loaders.get(callMessage.uri).reload(true);
            }
        }
    }
}
