/*
 * Rx error consumer that hands every received Throwable to the fragment's showError. The fragment
 * captured at construction is its only state.
 */
package app.playlistmaker;

import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class ErrorConsumer implements Consumer {
    // Selects the call site; both currently do the same work.
    public final int kind;
    public final PlaylistMakerParametersFragment presenter;

    @Override
    public final void accept(Object t) {
        switch (kind) {
            case 0: {
                PlaylistMakerParametersFragment playlistMakerParametersFragment = this.presenter;
                // The cast assumes the stream delivers a Throwable; any other value throws
                // ClassCastException.
                Throwable th = (Throwable) t;
                PlaylistMakerParametersFragment.Companion companion = PlaylistMakerParametersFragment.Companion;
                // The captured fragment must be non-null when the error arrives.
                Intrinsics.checkNotNullParameter(playlistMakerParametersFragment, "this$0");

                // A null value fails this check, so showError never receives null.
                Intrinsics.checkNotNullExpressionValue(th, "it");
                playlistMakerParametersFragment.showError(th);
                return;
            }
            default: {
                PlaylistMakerParametersFragment playlistMakerParametersFragment = this.presenter;
                Throwable th = (Throwable) t;
                PlaylistMakerParametersFragment.Companion companion = PlaylistMakerParametersFragment.Companion;
                Intrinsics.checkNotNullParameter(playlistMakerParametersFragment, "this$0");

                Intrinsics.checkNotNullExpressionValue(th, "it");
                playlistMakerParametersFragment.showError(th);
                return;
            }
        }
    }

    public ErrorConsumer(PlaylistMakerParametersFragment presenter, int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }
}
