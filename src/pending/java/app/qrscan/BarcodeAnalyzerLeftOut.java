/*
 * Logs a telemetry event describing how an input image was built, then hands the scan image to the
 * analyzer's scanner and returns the detection Task. The event goes to a logger shared through
 * ComponentHolder's map, is sent at most once per 30 seconds per logger, and is uploaded on
 * WorkerExecutor. The detector call runs under the scanner's lock and reports a closed scanner or
 * a too-small image as a failed Task instead of throwing.
 */
package app.qrscan;

import android.media.Image;
import android.os.SystemClock;

import com.google.android.gms.common.internal.LibraryVersion;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.common.MlKitException;
import com.google.mlkit.vision.common.internal.MobileVisionBase;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import mlkit.common.ExecutorHolder;
import mlkit.common.WorkerExecutor;
import mlkit.image.ScanImage;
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
import mlkit.loggers.LoggerMap;

import sync.PlaylistSyncTask;

import tasks.DetectCallable;

/**
 * Lines 157-236 of the first commit's app/qrscan/BarcodeAnalyzer.analyze: ML Kit's own
 * image-construction telemetry and detector call, inlined there by the shrinker. They name ML Kit's
 * internals (its Firelog logger, event builder, upload task and the detector's private fields),
 * which exist under no name: ML Kit is not served, and its stand-in scans through process().
 */
final class BarcodeAnalyzerLeftOut {
    static Task analyze(BarcodeAnalyzer analyzer, Image image, ScanImage scanImage, int limit, int rotationDegrees, long elapsedRealtime) {
            int format = image.getFormat();
            int height2 = image.getHeight();
            int width2 = image.getWidth();
            Class<ComponentHolder> holderClass;
            Class holderLock = holderClass = ComponentHolder.class;
            VisionLogger visionLogger;
            synchronized (holderClass) {
                // Each bit marks a required logger property; the exception would list every
                // property whose bit is clear.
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
                synchronized (holderLock) {
                    // The map is created lazily under the ComponentHolder class lock, so
                    // concurrent first calls share one map and get the same logger for equal
                    // options.
                    if (ComponentHolder.loggerMap == null) {
                        ComponentHolder.loggerMap = new LoggerMap(1);
                    }
                    visionLogger = (VisionLogger) ComponentHolder.loggerMap.get(loggerOptions);
                }
            }
            // The construction duration is measured from the caller's timestamp; for example, a
            // start of 1000 and a current time of 1040 give 40 ms.
            long elapsedRealtime2 = SystemClock.elapsedRealtime() - elapsedRealtime;
            EventType eventType = EventType.INPUT_IMAGE_CONSTRUCTION;
            Objects.requireNonNull(visionLogger);
            long elapsedRealtime3 = SystemClock.elapsedRealtime();
            // The image construction event is logged at most once every 30 seconds
            if (visionLogger.lastEventTimes.get(eventType) == null || elapsedRealtime3 - (Long) visionLogger.lastEventTimes.get(eventType) > TimeUnit.SECONDS.toMillis(30L)) {
                // The send time is recorded before the event is built, so another call within the
                // next 30 seconds skips logging.
                visionLogger.lastEventTimes.put(eventType, elapsedRealtime3);
                EventBuilder eventBuilder = new EventBuilder();
                // The nested ternary maps the image format code to a logged type: -1 gives BITMAP,
                // 35 gives YUV_420_888, 842094169 gives YV12, 16 gives NV16, 17 gives NV21, and
                // any other code gives UNKNOWN_FORMAT.
                eventBuilder.format = format != -1
                        ? format != 35
                        ? format != 842094169
                        ? format != 16 ? format != 17 ? ImageFormatType.UNKNOWN_FORMAT : ImageFormatType.NV21 : ImageFormatType.NV16 : ImageFormatType.YV12
                        : ImageFormatType.YUV_420_888 : ImageFormatType.BITMAP;
                eventBuilder.source = ImageSourceType.ANDROID_MEDIA_IMAGE;
                // Masking with MAX_VALUE clears the sign bit, so logged sizes are never negative;
                // -1 becomes 2147483647.
                eventBuilder.byteSize = Integer.valueOf(limit).intValue() & Integer.MAX_VALUE;
                eventBuilder.height = Integer.valueOf(height2).intValue() & Integer.MAX_VALUE;
                eventBuilder.width = Integer.valueOf(width2).intValue() & Integer.MAX_VALUE;
                eventBuilder.durationMs = Long.valueOf(elapsedRealtime2) & Long.MAX_VALUE;
                eventBuilder.rotation = Integer.valueOf(rotationDegrees).intValue() & Integer.MAX_VALUE;
                EventInfo eventInfo = new EventInfo(eventBuilder);
                PlaylistSyncTask playlistSyncTask = new PlaylistSyncTask(2);
                playlistSyncTask.payload = eventInfo;
                TaskRunnable taskRunnable = new TaskRunnable(playlistSyncTask);
                // The event is tagged with the logger's app version when present, otherwise with
                // the library version looked up by libraryName.
                String str = visionLogger.appVersion.isPresent() ? (String) visionLogger.appVersion.get() : LibraryVersion.getInstance().getVersion(visionLogger.libraryName);
                Object executorInstance = ExecutorHolder.instance;
                // The upload runs on the worker executor, so the analyzing thread does not wait
                // for it.
                WorkerExecutor.INSTANCE.execute(new UploadTask(visionLogger, taskRunnable, str));
            }
            MobileVisionBase visionBase = analyzer.scanner;
            Task task;
            // Holding the scanner's lock keeps the closed check and the scheduling of detection
            // together with respect to other code that locks the scanner.
            synchronized (visionBase) {
                MlKitException exception;
                // A closed scanner yields an already-failed Task with code 14 rather than an
                // exception.
                if (visionBase.c.get()) {
                    exception = new MlKitException("This detector is already closed!", 14);
                    task = Tasks.forException(exception);
                } else if (scanImage.width >= 32 && scanImage.height >= 32) {
                    // Detection is queued through callAfterLoad with the token from visionBase.q.
                    task = visionBase.d.callAfterLoad(visionBase.x, new DetectCallable(visionBase, scanImage, 3), visionBase.q.getToken());
                } else {
                    exception = new MlKitException("InputImage width and height should be at least 32!", 3);
                    task = Tasks.forException(exception);
                }
            }
        return task;
    }
}
