/*
 * Runs one deferred action chosen by kind, casting target, arg1 and arg2 to the types that action
 * needs, so a mismatched pairing fails with ClassCastException only when run. The actions register
 * a capture listener with its executor, notify a Room query callback, report a video input format
 * change, handle an intent, replace the stored timetable, or auto-size two text views. Any kind
 * outside 0 to 6 forwards to the login web view's JavaScript callback handler.
 */
package app.camera;

import android.content.Intent;

import com.solbevia.fespli.data.AppDatabase;

import java.util.ArrayList;
import java.util.concurrent.Executor;

import app.backgrounds.CaptureListener;
import app.decoder.ReuseEvaluation;
import app.list.ContentAdapter;
import app.motion.Logger;
import app.messaging.IntentWorker;
import app.player.MediaFormat;
import app.room.QueryLoggingDatabase;
import app.room.QueryLoggingStatement;
import app.room.RoomConfig;
import app.tasks.TaskSource;
import app.text.TextSizing;
import app.util.Platform;
import app.video.VideoListener;
import jp.soltara.tixpluslib.JsCallback;
import jp.soltara.tixpluslib.ticket.web.LoginWebViewFragment;
import kotlin.Triple;
import v4.SqlStatement;
import kotlin.jvm.internal.Ref.ObjectRef;

/**
 * Runs one of several small deferred tasks; {@code kind} selects which one.
 */
public final class TaskRunnable implements Runnable {
    public final Object arg1;
    public final Object arg2;
    public final int kind;
    public final Object target;

    /**
     * The action selector comes last in the parameter list although it is stored first; the first
     * argument becomes target.
     */
    public TaskRunnable(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.target = obj;
        this.arg1 = obj2;
        this.arg2 = obj3;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                {
                    GraphFactory factory = (GraphFactory) this.target;
                    Executor executor = (Executor) this.arg1;
                    CaptureListener listener = (CaptureListener) this.arg2;
                    GraphFactory.CallbackSet callbackSet = factory.callbackSet;
                    // Both the listener list and the executor map are updated, so each listener
                    // added here also has an executor entry keyed by it.
                    callbackSet.callbacks.add(listener);
                    callbackSet.executors.put(listener, executor);
                    return;
                }
            case 1:
                {
                    QueryLoggingDatabase database = (QueryLoggingDatabase) this.target;
                    SqlStatement statement = (SqlStatement) this.arg1;
                    QueryLoggingStatement loggingStatement = (QueryLoggingStatement) this.arg2;
                    RoomConfig.QueryCallback queryCallback = database.queryCallback;
                    statement.getSql();
                    ArrayList bindArgs = loggingStatement.bindArgs;
                    // Kinds 1 and 2 both end by invoking the database's query callback once.
                    queryCallback.onQuery();
                    return;
                }
            case 2:
                ((QueryLoggingDatabase) this.target).queryCallback.onQuery();
                return;
            case 3:
                {
                    VideoListener.Dispatcher dispatcher = (VideoListener.Dispatcher) this.target;
                    MediaFormat format = (MediaFormat) this.arg1;
                    ReuseEvaluation evaluation = (ReuseEvaluation) this.arg2;
                    VideoListener listener = dispatcher.listener;
                    int sdkInt = Platform.sdkInt;
                    // The start notification is sent before the format and reuse evaluation are
                    // delivered, so the listener sees them in that order.
                    listener.onFormatChangeStarted();
                    dispatcher.listener.onInputFormatChanged(format, evaluation);
                    return;
                }
            case 4:
                {
                    IntentWorker worker = (IntentWorker) this.target;
                    Intent intent = (Intent) this.arg1;
                    TaskSource taskSource = (TaskSource) this.arg2;
                    int flags = IntentWorker.FLAGS;
                    try {
                        worker.handleIntent(intent);
                    } finally {
                        taskSource.setResult(null);
                    }
                    return;
                }
            case 5:
                {
                    AppDatabase database = (AppDatabase) this.target;
                    ArrayList dates = (ArrayList) this.arg1;
                    ArrayList categories = (ArrayList) this.arg2;
                    // Clear the stored tables before inserting the new timetable.
                    database.performanceDao().deleteAll();
                    database.artistDao().deleteAll();
                    database.dateDao().deleteAll();
                    database.stageDao().deleteAll();
                    database.categoryDao().deleteAll();
                    database.insertTimetable(dates, categories);
                    return;
                }
            case 6:
                {
                    ContentAdapter.Holders.TitleHolder holder = (ContentAdapter.Holders.TitleHolder) this.target;
                    Triple titleTriple = (Triple) this.arg1;
                    Triple subtitleTriple = (Triple) this.arg2;
                    int viewType = ContentAdapter.Holders.TitleHolder.VIEW_TYPE;
                    // Both views share one try block, so if the title sizing throws
                    // IllegalArgumentException the subtitle is left unsized; the failure is only
                    // logged, not rethrown.
                    try {
                        TextSizing.applyAutoSize(holder.titleView, titleTriple);
                        TextSizing.applyAutoSize(holder.subtitleView, subtitleTriple);
                    } catch (IllegalArgumentException e) {
                        Logger.log("TextViews auto resizing failed");
                    }
                    return;
                }
            default:
                // Any kind outside 0 to 6 lands here, with arg1 as the JavaScript callback and
                // arg2 as the object reference.
                LoginWebViewFragment.handleJsCallback((LoginWebViewFragment) this.target, (JsCallback) this.arg1, (ObjectRef) this.arg2);
                return;
        }
    }
}
