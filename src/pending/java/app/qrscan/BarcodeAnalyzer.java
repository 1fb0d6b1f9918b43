package app.qrscan;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.Image;
import android.os.SystemClock;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;

import app.camera.TaskDispatcher;
import app.playlistmaker.OrdersRefreshCallback;

import format.PriceFormatter;
import com.google.android.gms.common.internal.LibraryVersion;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.common.MlKitException;
import com.google.mlkit.vision.barcode.internal.BarcodeScannerImpl;
import com.google.mlkit.vision.common.internal.MobileVisionBase;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import reactive.ObservableUtils;
import mlkit.barcode.ScannedBarcode;
import mlkit.common.ComponentContext;
import mlkit.common.ExecutorChoice;
import mlkit.common.ExecutorHolder;
import mlkit.common.WorkerExecutor;
import mlkit.detector.BarcodeModule;
import mlkit.detector.ModuleAvailability;
import mlkit.detector.ModuleOptions;
import mlkit.image.ScanImage;
import mlkit.loggers.LoggerFactory;
import mlkit.loggers.LoggerMap;
import mlkit.loggers.ScannerLogger;
import mlkit.logging.ComponentHolder;
import mlkit.logging.EventBuilder;
import mlkit.logging.EventInfo;
import mlkit.logging.EventType;
import mlkit.logging.ImageFormatType;
import mlkit.logging.ImageSourceType;
import mlkit.logging.LoggerOptions;
import mlkit.logging.TaskRunnable;
import mlkit.logging.UploadTask;
import mlkit.logging.VisionLogger;
import mlkit.options.ScannerOptions;

import sync.PlaylistSyncTask;

import tasks.DetectCallable;

/**
 * CameraX analyzer that runs each frame through the ML Kit barcode scanner and hands successful
 * results to the listener.
 */
public final class BarcodeAnalyzer implements ImageAnalysis.Analyzer {
    public final Function1<List<? extends ScannedBarcode>, Unit> listener;
    public final BarcodeScannerImpl scanner;

    public BarcodeAnalyzer(Function1<? super List<? extends ScannedBarcode>, Unit> function1) {
        this.listener = (Function1<List<? extends ScannedBarcode>, Unit>) (Function1) function1;
        ScannerOptions scannerOptions = new ScannerOptions(256);
        BarcodeModule barcodeModule = ComponentContext.getInstance().get(BarcodeModule.class);
        Objects.requireNonNull(barcodeModule);
        ModuleOptions moduleOptions = (ModuleOptions) barcodeModule.recognizers.get(scannerOptions);
        ExecutorChoice executorChoice = barcodeModule.executorChoice;
        Objects.requireNonNull(executorChoice);
        Executor executor = (Executor) executorChoice.executorProvider.get();
        // The logger's library name depends on whether the scanning module is bundled or comes
        // from Play services.
        ScannerLogger scannerLogger = LoggerFactory.forLibrary(true != ModuleAvailability.isBundled() ? "play-services-mlkit-barcode-scanning" : "barcode-scanning");
        this.scanner = new BarcodeScannerImpl(scannerOptions, moduleOptions, executor, scannerLogger);
        MultiFormatReader multiFormatReader = new MultiFormatReader();
        DecodeHintType hintType = DecodeHintType.POSSIBLE_FORMATS;
        ArrayList formats = PriceFormatter.arrayListOf(new BarcodeFormat[]{BarcodeFormat.QR_CODE});
        multiFormatReader.setHints(ObservableUtils.mapOf(new Pair<>(hintType, formats)));
    }

    @Override
    @SuppressLint({"UnsafeOptInUsageError"})
    public final void analyze(ImageProxy imageProxy) {
        // Frames without a media Image are skipped.
        Image image = imageProxy.getImage();
        if (image != null) {
            int rotationDegrees = imageProxy.getImageInfo().getRotationDegrees();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            ScanImage.checkRotation(rotationDegrees);
            // 256 and 35 are ImageFormat.JPEG and YUV_420_888; any other format throws here.
            Preconditions.checkArgument(image.getFormat() == 256 || image.getFormat() == 35, "Only JPEG and YUV_420_888 are supported now");
            Image.Plane[] planes = image.getPlanes();
            ScanImage scanImage;
            int limit;
            // The JPEG path decodes the single plane to a bitmap and rotates the pixels. The
            // ScanImage gets an upright bitmap, and its width and height are the rotated ones.
            if (image.getFormat() == 256) {
                limit = image.getPlanes()[0].getBuffer().limit();
                Preconditions.checkArgument(image.getFormat() == 256, "Only JPEG is supported now");
                Image.Plane[] planes2 = image.getPlanes();
                if (planes2 == null || planes2.length != 1) {
                    throw new IllegalArgumentException("Unexpected image format, JPEG should have exactly 1 image plane");
                }
                ByteBuffer buffer2 = planes2[0].getBuffer();
                ((Buffer) buffer2).rewind();
                // The copy covers the whole buffer because it was rewound first, whatever earlier
                // reads left the position at.
                int remaining = buffer2.remaining();
                byte[] bArr = new byte[remaining];
                buffer2.get(bArr);
                Bitmap decodeByteArray = BitmapFactory.decodeByteArray(bArr, 0, remaining);
                int width = decodeByteArray.getWidth();
                int height = decodeByteArray.getHeight();
                Bitmap createBitmap;
                // With no rotation, a plain copy skips the matrix transform.
                if (rotationDegrees == 0) {
                    createBitmap = Bitmap.createBitmap(decodeByteArray, 0, 0, width, height);
                } else {
                    Matrix matrix = new Matrix();
                    matrix.postRotate(rotationDegrees);
                    createBitmap = Bitmap.createBitmap(decodeByteArray, 0, 0, width, height, matrix, true);
                }
                scanImage = new ScanImage(createBitmap);
            } else {
                // YUV planes are rewound so the scanner reads from the start. Rotation goes in as
                // metadata instead of being applied to the pixels.
                for (Image.Plane plane : planes) {
                    if (plane.getBuffer() != null) {
                        ((Buffer) plane.getBuffer()).rewind();
                    }
                }
                int width = image.getWidth();
                int height = image.getHeight();
                scanImage = new ScanImage(image, width, height, rotationDegrees);
                // This is the logged byte size estimate. For example, a first plane with a limit
                // of 307200 bytes gives 460800.
                limit = image.getPlanes()[0].getBuffer().limit() * 3 / 2;
            }
            int format = image.getFormat();
            int height2 = image.getHeight();
            int width2 = image.getWidth();
            Class<ComponentHolder> holderClass;
            Class holderLock = holderClass = ComponentHolder.class;
            VisionLogger visionLogger;
            synchronized (holderClass) {
                // Both property bits are set here, so this check always passes.
                byte setFlags = (byte) ((byte) 1 | 2);
                if (setFlags != 3) {
                    StringBuilder sb = new StringBuilder();
                    if ((setFlags & 1) == 0) {
                        sb.append(" enableFirelog");
                    }
                    if ((2 & setFlags) == 0) {
                        sb.append(" firelogEventType");
                    }
                    throw new IllegalStateException("Missing required properties:".concat(sb.toString()));
                }
                LoggerOptions loggerOptions = new LoggerOptions("vision-common", true, 1);
                // The logger map is created lazily under the class lock and yields one logger per
                // options value.
                synchronized (holderLock) {
                    if (ComponentHolder.loggerMap == null) {
                        ComponentHolder.loggerMap = new LoggerMap(1);
                    }
                    visionLogger = (VisionLogger) ComponentHolder.loggerMap.get(loggerOptions);
                }
            }
            // The logged duration covers only the image construction, measured from before the
            // rotation check.
            long elapsedRealtime2 = SystemClock.elapsedRealtime() - elapsedRealtime;
            EventType eventType = EventType.INPUT_IMAGE_CONSTRUCTION;
            Objects.requireNonNull(visionLogger);
            long elapsedRealtime3 = SystemClock.elapsedRealtime();
            // The image construction event is logged at most once every 30 seconds
            if (visionLogger.lastEventTimes.get(eventType) == null || elapsedRealtime3 - (Long) visionLogger.lastEventTimes.get(eventType) > TimeUnit.SECONDS.toMillis(30L)) {
                visionLogger.lastEventTimes.put(eventType, elapsedRealtime3);
                EventBuilder eventBuilder = new EventBuilder();
                // -1 is reported as BITMAP. A JPEG frame (256) falls through to UNKNOWN_FORMAT.
                eventBuilder.format = format != -1
                        ? format != 35
                        ? format != 842094169
                        ? format != 16 ? format != 17 ? ImageFormatType.UNKNOWN_FORMAT : ImageFormatType.NV21 : ImageFormatType.NV16 : ImageFormatType.YV12
                        : ImageFormatType.YUV_420_888 : ImageFormatType.BITMAP;
                eventBuilder.source = ImageSourceType.ANDROID_MEDIA_IMAGE;
                // These masks clear the sign bit rather than clamp, so -1 would be logged as
                // 2147483647.
                eventBuilder.byteSize = Integer.valueOf(limit).intValue() & Integer.MAX_VALUE;
                eventBuilder.height = Integer.valueOf(height2).intValue() & Integer.MAX_VALUE;
                eventBuilder.width = Integer.valueOf(width2).intValue() & Integer.MAX_VALUE;
                eventBuilder.durationMs = Long.valueOf(elapsedRealtime2) & Long.MAX_VALUE;
                eventBuilder.rotation = Integer.valueOf(rotationDegrees).intValue() & Integer.MAX_VALUE;
                EventInfo eventInfo = new EventInfo(eventBuilder);
                PlaylistSyncTask playlistSyncTask = new PlaylistSyncTask(2);
                playlistSyncTask.payload = eventInfo;
                TaskRunnable taskRunnable = new TaskRunnable(playlistSyncTask);
                // The upload is tagged with the app version when present, else with the library
                // version.
                String str = visionLogger.appVersion.isPresent() ? (String) visionLogger.appVersion.get() : LibraryVersion.getInstance().getVersion(visionLogger.libraryName);
                Object executorInstance = ExecutorHolder.instance;
                // The upload runs on the worker executor, off the analysis thread.
                WorkerExecutor.INSTANCE.execute(new UploadTask(visionLogger, taskRunnable, str));
            }
            MobileVisionBase visionBase = this.scanner;
            Task task;
            synchronized (visionBase) {
                MlKitException exception;
                // A closed detector, or a frame under 32 pixels on either side, yields a failed
                // task (codes 14 and 3) instead of throwing.
                if (visionBase.c.get()) {
                    exception = new MlKitException("This detector is already closed!", 14);
                    task = Tasks.forException(exception);
                } else if (scanImage.width >= 32 && scanImage.height >= 32) {
                    task = visionBase.d.callAfterLoad(visionBase.x, new DetectCallable(visionBase, scanImage, 3), visionBase.q.getToken());
                } else {
                    exception = new MlKitException("InputImage width and height should be at least 32!", 3);
                    task = Tasks.forException(exception);
                }
            }
            TaskDispatcher taskDispatcher = new TaskDispatcher(this, 25);
            // Results reach the listener on the main thread, and only on success.
            task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, taskDispatcher);
            // The completion callback gets the ImageProxy and fires on both success and failure.
            task.addOnCompleteListener(new OrdersRefreshCallback(imageProxy, 2));
        }
    }
}
