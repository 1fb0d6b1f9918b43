/*
 * An RxJava error consumer that logs a failure for the RemoteResourceSync it was made for. The
 * message depends on id: 0 means a retrieval failed, and any other value means a notification
 * event failed.
 */
package app.effects;

import kotlin.jvm.internal.Intrinsics;
import app.motion.Logger;
import io.reactivex.rxjava3.functions.Consumer;

public final class ErrorLogger implements Consumer {
    public final int id;
    public final RemoteResourceSync sync;

    public ErrorLogger(RemoteResourceSync remoteResourceSync, int i) {
        this.id = i;
        this.sync = remoteResourceSync;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.id) {
            case 0:
                {
                    RemoteResourceSync owner = this.sync;
                    Throwable err = (Throwable) obj;
                    Intrinsics.checkNotNullParameter(owner, "this$0");
                    // Uses the string form of the resource type followed by the error text, for
                    // example "Fail to retrieve X: timeout".
                    Logger.log("Fail to retrieve " + owner.getResourceType() + ": " + err.getMessage());
                    return;
                }
            default:
                {
                    RemoteResourceSync owner = this.sync;
                    Throwable err = (Throwable) obj;
                    Intrinsics.checkNotNullParameter(owner, "this$0");
                    // This message uses the type's name() instead, so for the same resource it can
                    // read differently from the case above.
                    Logger.log("Failed to handle notification event: " + owner.getResourceType().name() + ": " + err.getMessage());
                    return;
                }
        }
    }
}
