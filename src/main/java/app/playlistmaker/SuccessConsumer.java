/*
 * Rx success consumer that receives a PlaylistSource and passes it to the fragment's
 * navigateToResult. The fragment captured at construction is its only state, so each instance
 * serves one fragment.
 */
package app.playlistmaker;

import io.reactivex.rxjava3.functions.Consumer;
import app.state.PlaylistSource;
import kotlin.jvm.internal.Intrinsics;

public final class SuccessConsumer implements Consumer {
    // Selects the call site; both currently do the same work.
    public final int kind;
    public final PlaylistMakerParametersFragment presenter;

    @Override
    public final void accept(Object t) {
        switch (kind) {
            case 0: {
                PlaylistMakerParametersFragment playlistMakerParametersFragment = this.presenter;
                // The cast assumes the stream emits PlaylistSource values; any other value throws
                // ClassCastException before navigation.
                PlaylistSource playlistSource = (PlaylistSource) t;
                PlaylistMakerParametersFragment.Companion companion = PlaylistMakerParametersFragment.Companion;
                // The captured fragment must be non-null when the result arrives.
                Intrinsics.checkNotNullParameter(playlistMakerParametersFragment, "this$0");

                // A null emission fails this check, so navigateToResult is never called with null.
                Intrinsics.checkNotNullExpressionValue(playlistSource, "it");
                playlistMakerParametersFragment.navigateToResult(playlistSource);
                return;
            }
            default: {
                PlaylistMakerParametersFragment playlistMakerParametersFragment = this.presenter;
                PlaylistSource playlistSource = (PlaylistSource) t;
                PlaylistMakerParametersFragment.Companion companion = PlaylistMakerParametersFragment.Companion;
                Intrinsics.checkNotNullParameter(playlistMakerParametersFragment, "this$0");

                Intrinsics.checkNotNullExpressionValue(playlistSource, "it");
                playlistMakerParametersFragment.navigateToResult(playlistSource);
                return;
            }
        }
    }

    public SuccessConsumer(PlaylistMakerParametersFragment presenter, int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }
}
