/*
 * The success counterpart of ErrorLogger. It logs either that the sync's resource was retrieved
 * (id 0) or that a notification event was handled (any other id), and it ignores the value it
 * receives.
 */
package app.effects;

import kotlin.jvm.internal.Intrinsics;
import app.motion.Logger;
import io.reactivex.rxjava3.functions.Consumer;

public final class SuccessLogger implements Consumer {
    public final int id;
    public final RemoteResourceSync sync;

    public SuccessLogger(RemoteResourceSync remoteResourceSync, int i) {
        this.id = i;
        this.sync = remoteResourceSync;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.id) {
            case 0:
                {
                    RemoteResourceSync owner = this.sync;
                    Intrinsics.checkNotNullParameter(owner, "this$0");
                    // Appends the string form of the resource type, so a type shown as "X" logs
                    // "Succeed in retrieving X".
                    Logger.log(Intrinsics.stringPlus("Succeed in retrieving ", owner.getResourceType()));
                    return;
                }
            default:
                {
                    RemoteResourceSync owner = this.sync;
                    Intrinsics.checkNotNullParameter(owner, "this$0");
                    // This case uses the type's name() rather than its string form.
                    Logger.log(Intrinsics.stringPlus("Successfully handle notification event: ", owner.getResourceType().name()));
                    return;
                }
        }
    }
}
