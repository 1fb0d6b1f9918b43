/*
 * Bundles one deferred call, picked from a fixed set, as a Runnable that a caller can post to an
 * executor or handler. The kind set at construction picks one branch of run, and source and target
 * carry that branch's two arguments, cast to fixed types only when run executes. Branches relay
 * camera session, device and availability events, capture results and errors, playback, audio and
 * video notices, intent and state-store dispatch, a messaging result into a task source,
 * spreadsheet cell layout, and two CameraX setups that bind a preview to a fragment with either
 * image analysis or image capture. Kinds with no case of their own deliver a Bundle to a
 * WebViewBottomSheet. The three fields are final and set once, and the object holds no other
 * state.
 */
package app.camera;

import android.content.Intent;
import android.hardware.Camera;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.messaging.FirebaseMessaging;
import com.solbevia.fespli.qr_scanner.QRScannerFragment;
import com.solbevia.fespli.view.timetable.SpreadSheetView;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.ExecutorService;

import app.audio.AudioListener;
import app.backgrounds.AnalysisConfig;
import app.backgrounds.CaptureConfig;
import app.backgrounds.CaptureListener;
import app.backgrounds.CaptureMetadata;
import app.backgrounds.ConfigOption;
import app.backgrounds.LensFacingFilter;
import app.backgrounds.MutableConfig;
import app.backgrounds.OutputConfig;
import app.backgrounds.ReadableConfig;
import app.callbacks2.CameraChooser;
import app.callbacks2.CameraFilterRule;
import app.callbacks2.CaptureError;
import app.camera2.CameraController;
import app.camera2.CameraWorker;
import app.camera2.FrameCallback;
import app.decoder.DecodeStats;
import app.dialog.MainActivity;
import app.events.EventHub;
import app.futures.FutureAdapter;
import app.motion.Logger;
import app.media.PlaylistTracker;
import app.messaging.IntentDispatcher;
import app.player.PlaybackFailure;
import app.player.PlaybackLoop;
import app.player.PlaybackMessage;
import app.processing.ErrorHandler;
import app.qrscan.BarcodeAnalyzer;
import app.qrscan.BarcodeResultHandler;
import app.session.CameraDeviceHelper;
import app.session.CameraManagerHelper;
import app.session.SessionEvents;
import app.session.SessionStateCallbacks;
import app.spreadsheet.SpreadSheetAdapter;
import app.spreadsheet.SpreadSheetViewCell;
import store.StateStore;
import app.tasks.TaskSource;
import app.util.LogUtil;
import app.util.Platform;
import app.video.VideoListener;
import jp.soltara.tixpluslib.ticket.web.WebViewBottomSheet;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import questionnaire.QuestionnaireImageCameraFragment;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;

/**
 * Runs one of several small deferred actions; {@code kind} selects which one.
 */
public final class ActionRunnable implements Runnable {
    /**
     * Kinds 0 to 9 and 11 to 24 have their own branches; any other int, negative values included,
     * falls to the default branch.
     */
    public final int kind;
    /**
     * The first argument of most branches, usually the object whose method is called or whose
     * fields are read.
     */
    public final Object source;
    /**
     * The second argument. For kind 20 it stays untyped and goes to the store as is.
     */
    public final Object target;

    /**
     * source comes before target here, but the two-argument constructor below takes the listener
     * first and stores it as target.
     */
    public ActionRunnable(Object obj, Object obj2, int i) {
        // Values are stored without checks. A type that does not match the chosen kind shows up
        // only as a ClassCastException when run executes.
        this.kind = i;
        this.source = obj;
        this.target = obj2;
    }

    /**
     * Kind is fixed at 1, which hands the metadata to the listener.
     */
    public ActionRunnable(CaptureListener listener, CaptureMetadata metadata) {
        this.kind = 1;
        // The listener is stored as target and the metadata as source, so kind 1 in run reads them
        // the same way as objects built with the three-argument constructor.
        this.target = listener;
        this.source = metadata;
    }

    /**
     * Each branch casts source and target, makes one call or a short sequence, and returns, so no
     * branch falls through into the next.
     */
    @Override
    public final void run() {
        // Every throwable, including checked ones from Future.get, leaves run unchanged through
        // sneakyThrow.
        try {
            switch (this.kind) {
                case 0:
                    {
                        // Source is the factory that owns the callback set, and target is the
                        // listener registered earlier.
                        GraphFactory factory = (GraphFactory) this.source;
                        CaptureListener listener = (CaptureListener) this.target;
                        GraphFactory.CallbackSet callbackSet = factory.callbackSet;
                        // Undoes the registration made by TaskRunnable kind 0, removing the
                        // listener from both collections.
                        callbackSet.callbacks.remove(listener);
                        callbackSet.executors.remove(listener);
                        return;
                    }
                // The listener runs on whichever thread executes this runnable, not on the thread
                // that built it.
                case 1:
                    ((CaptureListener) this.target).onCaptured((CaptureMetadata) this.source);
                    return;
                case 2:
                    {
                        // Source supplies both the submit call and the tracker; the request list
                        // in target is passed on untouched.
                        LicenseAdapter adapter = (LicenseAdapter) this.source;
                        List requests = (List) this.target;
                        try {
                            adapter.submitRequests(requests);
                        } finally {
                            // Runs even if submitRequests throws, so the tracker is always
                            // completed.
                            adapter.captureTracker.complete();
                        }
                        return;
                    }
                case 3:
                    {
                        SessionStateCallbacks.Forwarder forwarder = (SessionStateCallbacks.Forwarder) this.source;
                        CameraCaptureSession session = (CameraCaptureSession) this.target;
                        // The session goes to SessionEvents.dispatch together with the forwarder's
                        // callback, not straight to the callback.
                        SessionEvents.dispatch(forwarder.callback, session);
                        return;
                    }
                case 4:
                    {
                        CameraDeviceHelper.StateCallbackWrapper wrapper = (CameraDeviceHelper.StateCallbackWrapper) this.source;
                        CameraDevice device = (CameraDevice) this.target;
                        // The wrapped callback's onOpened runs on the thread executing this
                        // runnable.
                        wrapper.wrappedCallback.onOpened(device);
                        return;
                    }
                case 5:
                    {
                        CameraManagerHelper.AvailabilityWrapper wrapper = (CameraManagerHelper.AvailabilityWrapper) this.source;
                        String cameraId = (String) this.target;
                        // The camera id string is forwarded unchanged; a null target passes the
                        // cast and arrives as null.
                        wrapper.wrappedCallback.onCameraUnavailable(cameraId);
                        return;
                    }
                case 6:
                    {
                        ImageCapture capture = (ImageCapture) this.source;
                        ImageCapture.i_2 request = (ImageCapture.i_2) this.target;
                        ImageCapture.f_2 defaults = ImageCapture.G;
                        // The capture's string form is embedded, so the error text names this
                        // exact use case instance.
                        String message = "Not bound to a valid Camera [" + capture + "]";
                        // Fails the pending request with a CaptureError of code 4. Nothing is
                        // retried in this branch.
                        request.b(new CaptureError(4, message, null));
                        return;
                    }
                case 7:
                    {
                        ImageCapture.g handler = (ImageCapture.g) this.source;
                        androidx.camera.core.l_2 image = (androidx.camera.core.l_2) this.target;
                        handler.e.a(image);
                        return;
                    }
                case 8:
                    {
                        androidx.camera.core.o_2 processor = (androidx.camera.core.o_2) this.source;
                        FutureAdapter.ResultCompleter completer = (FutureAdapter.ResultCompleter) this.target;
                        // d() runs whether or not a completer was supplied; a null completer is
                        // simply skipped.
                        processor.d();
                        if (completer != null) {
                            // Reached only after d() returns normally; if d() throws, the
                            // completer is never completed here.
                            completer.complete(null);
                        }
                        return;
                    }
                case 9:
                    {
                        androidx.camera.core.q_2.h_2 handler = (androidx.camera.core.q_2.h_2) this.source;
                        androidx.camera.core.q_2.g request = (androidx.camera.core.q_2.g) this.target;
                        ((ErrorHandler) handler).handle(request);
                        return;
                    }
                // Kind 10 has no case and reaches the default branch.
                case 11:
                    {
                        PlaybackLoop loop = (PlaybackLoop) this.source;
                        PlaybackMessage message = (PlaybackMessage) this.target;
                        try {
                            loop.deliverMessage(message);
                            return;
                        } catch (PlaybackFailure failure) {
                            LogUtil.error("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.",
                                    failure);
                            throw new RuntimeException(failure);
                        }
                    }
                case 12:
                    {
                        AudioListener.Dispatcher dispatcher = (AudioListener.Dispatcher) this.source;
                        DecodeStats stats = (DecodeStats) this.target;
                        // The listener is read from the dispatcher when run executes, so a
                        // listener set after construction is the one notified.
                        AudioListener listener = dispatcher.listener;
                        int sdkInt = Platform.sdkInt;
                        listener.onAudioDisabled(stats);
                        return;
                    }
                case 13:
                    {
                        EventHub.Entry entry = (EventHub.Entry) this.source;
                        ((EventHub) this.target).deliver(entry.source, entry.payload);
                        return;
                    }
                case 14:
                    {
                        PlaylistTracker.PlaylistBundle bundle = (PlaylistTracker.PlaylistBundle) this.source;
                        Uri uri = (Uri) this.target;
                        // Cleared before loading, so it stays false even if loadNow throws.
                        bundle.loadPending = false;
                        bundle.loadNow(uri);
                        return;
                    }
                case 15:
                    {
                        VideoListener.Dispatcher dispatcher = (VideoListener.Dispatcher) this.source;
                        DecodeStats stats = (DecodeStats) this.target;
                        // Synchronizes with writers of the stats before handing them on.
                        synchronized (stats) {}
                        VideoListener listener = dispatcher.listener;
                        int sdkInt = Platform.sdkInt;
                        listener.onVideoDisabled(stats);
                        return;
                    }
                case 16:
                    ((IntentDispatcher) this.source).dispatch((Intent) this.target);
                    return;
                case 17:
                    {
                        FirebaseMessaging messaging = (FirebaseMessaging) this.source;
                        TaskSource taskSource = (TaskSource) this.target;
                        com.google.firebase.messaging.a_2 store = FirebaseMessaging.o;
                        // Any exception from a() becomes the task's error instead of leaving run.
                        try {
                            // a() runs on whatever thread executes this runnable, and its return
                            // value becomes the task's result.
                            taskSource.setResult(messaging.a());
                        } catch (Exception e) {
                            taskSource.setError(e);
                        }
                        return;
                    }
                case 18:
                    {
                        CameraWorker worker = (CameraWorker) this.source;
                        FrameCallback callback = (FrameCallback) this.target;
                        CameraController controller = worker.controller;
                        Camera camera = controller.camera;
                        // Without an open, previewing camera the callback is dropped and never
                        // invoked. With one, it gets at most a single frame per run.
                        if (camera != null && controller.previewing) {
                            CameraController.FrameCallbackAdapter previewCallback = controller.previewCallback;
                            // The adapter is shared, so assigning here replaces any callback
                            // already set; two quick runs leave only the later callback attached.
                            previewCallback.callback = callback;
                            camera.setOneShotPreviewCallback(previewCallback);
                        }
                        return;
                    }
                case 19:
                    {
                        // Source is the activity and target the URI; a null target passes the cast
                        // and reaches openInBrowser as null.
                        MainActivity activity = (MainActivity) this.source;
                        Uri uri = (Uri) this.target;
                        MainActivity.Companion companion = MainActivity.Companion;
                        activity.openInBrowser(uri);
                        return;
                    }
                case 20:
                    {
                        StateStore store = (StateStore) this.source;
                        // The target is not cast, so any object reaches the store as the
                        // dispatched value.
                        store.dispatch(this.target);
                        return;
                    }
                case 21:
                    {
                        ListenableFuture cameraProviderFuture = (ListenableFuture) this.source;
                        QRScannerFragment fragment = (QRScannerFragment) this.target;
                        QRScannerFragment.Companion companion = QRScannerFragment.Companion;
                        // get() blocks until the provider is ready; its checked exceptions leave
                        // run through sneakyThrow.
                        ProcessCameraProvider provider = (ProcessCameraProvider) cameraProviderFuture.get();
                        WindowManager manager = fragment.windowManager;
                        // An unset windowManager throws here, before any use case is built.
                        if (manager == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("windowManager");
                        }
                        Display defaultDisplay = manager.getDefaultDisplay();
                        int width = defaultDisplay.getWidth();
                        int height = defaultDisplay.getHeight();
                        // Does not depend on orientation. 2400x1080 gives 2.22, nearest 16:9.
                        // 1280x800 gives 1.6, still nearer 16:9 (0.178 against 0.267). A tie picks
                        // 4:3.
                        double ratio = (double) Math.max(width, height) / Math.min(width, height);
                        // 0 for 4:3, 1 for 16:9, whichever is closer to the display.
                        int aspectRatio;
                        // A zero dimension makes the ratio infinite, and both distances are then
                        // infinite, so the tie picks 4:3. Both dimensions zero give NaN, the
                        // comparison is false, and 16:9 is picked.
                        if (Math.abs(ratio - 1.3333333333333333) <= Math.abs(ratio - 1.7777777777777777)) {
                            aspectRatio = 0;
                        } else {
                            aspectRatio = 1;
                        }
                        Logger.log("Preview aspect ratio: " + aspectRatio);
                        // View.getDisplay returns null while the view is detached, so the preview
                        // view must be attached when this runs or this line throws.
                        int rotation = fragment.getPreviewView().getDisplay().getRotation();
                        Preview.Builder previewBuilder = new Preview.Builder();
                        previewBuilder.g(aspectRatio);
                        previewBuilder.h(rotation);
                        fragment.setPreview(previewBuilder.e());
                        // A fresh filter set is built on every run, so filters never carry over
                        // from an earlier run.
                        LinkedHashSet<CameraFilterRule> filters = new LinkedHashSet<>();
                        filters.add(new LensFacingFilter(1));
                        CameraChooser cameraChooser = new CameraChooser(filters);
                        MutableConfig config = MutableConfig.create();
                        ImageAnalysis.Builder analysisBuilder = new ImageAnalysis.Builder(config);
                        config.insertOption(AnalysisConfig.OPTION_STRATEGY, 0);
                        ConfigOption aspectOption = OutputConfig.TARGET_ASPECT_RATIO;
                        Object aspectValue = null;
                        // retrieveOption throws for an unset option, which is treated here as
                        // null.
                        try {
                            aspectValue = config.retrieveOption(aspectOption);
                        } catch (IllegalArgumentException e) {}
                        // Aspect ratio and resolution exclude each other; having both set throws
                        // out of run.
                        if (aspectValue != null) {
                            ReadableConfig builderConfig = analysisBuilder.a;
                            ConfigOption resolutionOption = OutputConfig.TARGET_RESOLUTION;
                            Object resolutionValue = null;
                            try {
                                resolutionValue = builderConfig.retrieveOption(resolutionOption);
                            } catch (IllegalArgumentException e) {}
                            // Checked only when an aspect ratio was found; with none set, the
                            // resolution option is never read.
                            if (resolutionValue != null) {
                                throw new IllegalArgumentException("Cannot use both setTargetResolution and setTargetAspectRatio on the same config.");
                            }
                        }
                        ImageAnalysis analysis = new ImageAnalysis(analysisBuilder.c());
                        // Stored on the fragment before the analyzer is attached; this same
                        // instance is passed to binding below.
                        fragment.imageAnalysis = analysis;
                        ExecutorService service = fragment.cameraExecutor;
                        // The executor must be set before this runs. Otherwise this throws after
                        // the preview and analysis have already been stored on the fragment.
                        if (service == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("cameraExecutor");
                        }
                        // The handler wraps the fragment and the analyzer wraps the handler, so
                        // detected barcodes travel from the analyzer to the handler and then to
                        // the fragment.
                        BarcodeResultHandler resultHandler = new BarcodeResultHandler(fragment);
                        ImageAnalysis.Analyzer analyzer = new BarcodeAnalyzer(resultHandler);
                        // Delegate and executor are replaced together under d2, so no reader sees
                        // one without the other. k() runs only when no analyzer was set before.
                        synchronized (analysis.m) {
                            androidx.camera.core.f_2 analyzerHolder = analysis.l;
                            ImageAnalysis.Analyzer delegate = analyzer::b;
                            synchronized (analyzerHolder.d2) {
                                analyzerHolder.c = delegate;
                                analyzerHolder.S1 = service;
                            }
                            if (analysis.n == null) {
                                analysis.k();
                            }
                            analysis.n = analyzer;
                        }
                        provider.c();
                        try {
                            // Binding failures are only logged; fragment.camera keeps its earlier
                            // value and the preview surface is not attached.
                            fragment.setCamera(provider.a(fragment, cameraChooser, fragment.getPreview(), fragment.imageAnalysis));
                            Preview preview = fragment.getPreview();
                            if (preview != null) {
                                // The surface provider is attached only after binding succeeds.
                                preview.D(fragment.getPreviewView().getSurfaceProvider());
                            }
                        } catch (Exception e) {
                            // Only the exception message is logged, without its type or stack
                            // trace; a null message logs as the text null.
                            Logger.log("Use case binding failed " + e.getMessage());
                        }
                        return;
                    }
                case 22:
                    {
                        BarcodeAnalyzer analyzer = (BarcodeAnalyzer) this.source;
                        List barcodes = (List) this.target;
                        Function1 listener = analyzer.listener;
                        // The list is passed on as is, empty or not, in a single call.
                        listener.invoke(barcodes);
                        return;
                    }
                case 23:
                    {
                        ListenableFuture cameraProviderFuture = (ListenableFuture) this.source;
                        QuestionnaireImageCameraFragment fragment = (QuestionnaireImageCameraFragment) this.target;
                        QuestionnaireImageCameraFragment.Companion companion = QuestionnaireImageCameraFragment.Companion;
                        // Blocks until the provider is ready, as in kind 21.
                        ProcessCameraProvider provider = (ProcessCameraProvider) cameraProviderFuture.get();
                        WindowManager manager = fragment.windowManager;
                        // Unlike kind 21, only windowManager is checked; this branch never reads
                        // cameraExecutor.
                        if (manager == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("windowManager");
                        }
                        Display defaultDisplay = manager.getDefaultDisplay();
                        int width = defaultDisplay.getWidth();
                        int height = defaultDisplay.getHeight();
                        double ratio = (double) Math.max(width, height) / Math.min(width, height);
                        // 0 for 4:3, 1 for 16:9, whichever is closer to the display.
                        int aspectRatio;
                        if (Math.abs(ratio - 1.3333333333333333) <= Math.abs(ratio - 1.7777777777777777)) {
                            aspectRatio = 0;
                        } else {
                            aspectRatio = 1;
                        }
                        Logger.log("Preview aspect ratio: " + aspectRatio);
                        // The same rotation read as kind 21; here it also goes into the capture
                        // config below.
                        int rotation = fragment.getPreviewView().getDisplay().getRotation();
                        Preview.Builder previewBuilder = new Preview.Builder();
                        previewBuilder.g(aspectRatio);
                        previewBuilder.h(rotation);
                        // Assigned directly to the field, where kind 21 goes through setPreview.
                        fragment.preview = previewBuilder.e();
                        LinkedHashSet<CameraFilterRule> filters = new LinkedHashSet<>();
                        filters.add(new LensFacingFilter(1));
                        CameraChooser cameraChooser = new CameraChooser(filters);
                        // Same flow as kind 21, except that image capture replaces analysis, and
                        // aspect ratio and rotation go straight into its config.
                        ImageCapture.Builder captureBuilder = new ImageCapture.Builder();
                        captureBuilder.a.insertOption(CaptureConfig.OPTION_CAPTURE_MODE, 1);
                        captureBuilder.a.insertOption(OutputConfig.TARGET_ASPECT_RATIO, aspectRatio);
                        captureBuilder.a.insertOption(OutputConfig.TARGET_ROTATION, rotation);
                        fragment.imageCapture = captureBuilder.e();
                        provider.c();
                        try {
                            // The capture use case takes the place of analysis. A failed bind is
                            // logged below and leaves fragment.camera unchanged.
                            fragment.camera = provider.a(fragment, cameraChooser, fragment.getPreview(), fragment.imageCapture);
                            Preview preview = fragment.getPreview();
                            if (preview != null) {
                                preview.D(fragment.getPreviewView().getSurfaceProvider());
                            }
                        } catch (Exception e) {
                            Logger.log("Use case binding failed " + e.getMessage());
                        }
                        return;
                    }
                case 24:
                    {
                        SpreadSheetView sheetView = (SpreadSheetView) this.source;
                        SpreadSheetViewCell cell = (SpreadSheetViewCell) this.target;
                        SpreadSheetView.Companion companion = SpreadSheetView.Companion;
                        // Read once here, while each dimension below is requested from the adapter
                        // again at each use.
                        SpreadSheetAdapter adapter = sheetView.getAdapter();
                        // A missing adapter or a null view leaves the cell without a view.
                        if (adapter != null) {
                            View cellView = adapter.createView(cell);
                            if (cellView != null) {
                                // Recorded in cellViews before being added to the layout.
                                sheetView.cellViews.put(cell, cellView);
                                float columnSpan = cell.columnSpan;
                                // Width covers columnSpan columns less one gap: width 100, span 2
                                // and gap 8 give 192.
                                int cellWidth = (int) (adapter.columnWidth() * columnSpan - adapter.columnGap());
                                // Height and top margin are both offset by half a row. Row height
                                // 60, row 2 and span 3 give top 150 and height 150, so the cell
                                // ends at 300, the boundary after its last row. The casts
                                // truncate.
                                int cellHeight = (int) ((cell.rowSpan - 0.5) * adapter.rowHeight());
                                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(cellWidth, cellHeight);
                                params.topMargin = (int) ((cell.row + 0.5) * adapter.rowHeight());
                                float column = cell.column;
                                // Left margin is column times width with no half-column offset,
                                // unlike the top margin. Column 3 at width 100 gives 300.
                                params.leftMargin = (int) (adapter.columnWidth() * column);
                                sheetView.addView(cellView, params);
                            }
                        }
                        return;
                    }
                default:
                    // Kind 10, negative kinds and any kind above 24 land here and cast source and
                    // target to WebViewBottomSheet and Bundle.
                    WebViewBottomSheet.deliverResult((WebViewBottomSheet) this.source, (Bundle) this.target);
                    return;
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw keyword only tells the compiler that the method
            // ends here.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as those from Future.get) without wrapping them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so no cast happens at run time and the original
        // throwable is thrown as is. In run, T is inferred as RuntimeException, so run needs no
        // throws clause.
        throw (T) thrown;
    }
}
