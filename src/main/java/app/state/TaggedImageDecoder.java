/*
 * Decodes an image for the subsampling view by loading the URI synchronously through Picasso. Each
 * request carries the decoder's tag, uses the RGB_565 bitmap format and skips the memory cache,
 * and the call blocks until the bitmap is ready.
 */
package app.state;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;

import kotlin.jvm.internal.Intrinsics;
import com.davemorrissey.labs.subscaleview.decoder.ImageDecoder;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.IOException;
import java.util.Objects;

/**
 * An image decoder that loads through Picasso with a request tag.
 */
public final class TaggedImageDecoder implements ImageDecoder {

    public final String tag;

    public final Picasso picasso;

    @Override
    public Bitmap decode(Context context, Uri uri) throws IOException {
        Intrinsics.checkNotNullParameter(uri, "uri");
        Picasso picasso = this.picasso;
        Objects.requireNonNull(picasso);
        RequestCreator creator = picasso.load(uri);
        String requestTag = tag;
        if (requestTag == null) {
            throw new IllegalArgumentException("Tag invalid.");
        }
        // Every request carries the same tag, so Picasso can pause, resume or cancel these
        // requests together by that tag.
        creator.tag(requestTag);
        // RGB_565 stores two bytes per pixel and has no alpha channel, half the memory of
        // ARGB_8888.
        Bitmap.Config config = Bitmap.Config.RGB_565;
        if (config == null) {
            throw new IllegalArgumentException("config == null");
        }
        creator.config(config);
        // no-cache policy flag
        creator.memoryPolicy(MemoryPolicy.NO_CACHE);
        // The blocking get() below must not run on the main thread, so this check comes before the
        // load starts; callers must invoke decode from a worker thread.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            throw new IllegalStateException("Method call should not happen from the main thread.");
        }
        Bitmap value;
        // Blocks until Picasso finishes loading; a failed load surfaces as the IOException that
        // decode declares.
        value = creator.get();
        Intrinsics.checkNotNullExpressionValue(value, "picasso\n            .loa\u2026CACHE)\n            .get()");
        return value;
    }

    public TaggedImageDecoder(String tag, Picasso picasso) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(picasso, "picasso");
        this.tag = tag;
        this.picasso = picasso;
    }
}
