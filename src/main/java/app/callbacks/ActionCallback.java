package app.callbacks;

import app.motion.Logger;
import app.ui.HtmlRenderer;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

/**
 * Error callback shared by several screens; {@code kind} selects which body runs. Kind 26: an
 * image of an HTML text failed to download; its downloader is dropped so a later redraw can try
 * again.
 */
public final class ActionCallback implements Consumer<Throwable> {
    public final Object first;
    public final Object target;
    public final int kind;

    public ActionCallback(Object first, Object target, int kind) {
        this.first = first;
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void accept(Throwable error) {
        if (this.kind == 26) {
            HtmlRenderer.HtmlImageGetter htmlImageGetter = (HtmlRenderer.HtmlImageGetter) this.first;
            String key = (String) this.target;
            Intrinsics.checkNotNullParameter(htmlImageGetter, "this$0");
            htmlImageGetter.imageDownloaders.remove(key);
            Logger.error("Failed to download image " + key + ": " + error);
        }
    }
}
