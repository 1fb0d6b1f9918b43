/*
 * Bridges Picasso image-load callbacks to an RxJava observable emitter. Before a load starts,
 * onPrepareLoad registers the target in the static cache under its key. When the load finishes or
 * fails, the target removes itself first and then pushes to the emitter: the bitmap followed by
 * completion, or an error. Picasso keeps only a weak reference to a Target, so this map is what
 * holds each pending target until a callback arrives.
 */
package app.state;

import android.graphics.Bitmap;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;
import kotlin.collections.CollectionsKt;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.internal.operators.observable.ObservableCreate;
import com.squareup.picasso.Target;

public final class CachedBitmapTarget implements Target {
    public static final CachedBitmapTargetCompanion Companion = new CachedBitmapTargetCompanion();
    /**
     * Shared by every instance and keyed by key, so several targets can wait on the same key at
     * once; each removes only itself.
     */
    public static final HashMap<String, ArrayList<CachedBitmapTarget>> cache = new HashMap<>();
    public final String key;
    public final ObservableEmitter<Bitmap> target;

    @Override
    public final void onBitmapLoaded(Bitmap resource, com.squareup.picasso.Picasso.LoadedFrom from) {
        ArrayList<CachedBitmapTarget> targets = cache.get(this.key);
        if (targets != null) {
            targets.remove(this);
        }
        // RxJava does not accept null items, so a null bitmap is turned into an error rather than
        // emitted.
        if (resource == null) {
            ((io.reactivex.rxjava3.core.ObservableEmitter) this.target).onError(new Exception("Bitmap is null"));
        } else {
            ((io.reactivex.rxjava3.core.ObservableEmitter) this.target).onNext(resource);
            ((io.reactivex.rxjava3.core.ObservableEmitter) this.target).onComplete();
        }
    }

    @Override
    public final void onPrepareLoad(android.graphics.drawable.Drawable placeHolderDrawable) {
        // The list for a key is created on first use, and later targets with the same key are
        // appended to it.
        if (!cache.containsKey(this.key)) {
            cache.put(this.key, new ArrayList<>());
        }
        ArrayList<CachedBitmapTarget> targets = cache.get(this.key);
        if (targets != null) {
            targets.add(this);
        }
    }

    public CachedBitmapTarget(ObservableEmitter<Bitmap> target, String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        this.target = target;
        this.key = key;
    }

    @Override
    public final void onBitmapFailed(Exception e, android.graphics.drawable.Drawable errorDrawable) {
        ArrayList<CachedBitmapTarget> targets = cache.get(this.key);
        if (targets != null) {
            targets.remove(this);
        }
        // Once the subscriber has disposed, the failure is dropped rather than sent to a disposed
        // emitter, which RxJava would pass to its global error handler.
        if (!((io.reactivex.rxjava3.core.ObservableEmitter) this.target).isDisposed()) {
            // onError does not accept null, so a missing exception is replaced by a generic one.
            if (e == null) {
                ((io.reactivex.rxjava3.core.ObservableEmitter) this.target).onError(new Exception("Exception is null"));
            } else {
                ((io.reactivex.rxjava3.core.ObservableEmitter) this.target).onError(e);
            }
        }
    }

    public static final class CachedBitmapTargetCompanion {}
}
