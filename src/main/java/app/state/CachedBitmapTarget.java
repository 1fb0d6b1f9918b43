package app.state;

import android.graphics.Bitmap;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Keeps, per key, a shared list of targets that have started loading. The static map is shared by
 * every instance.
 */
public final class CachedBitmapTarget implements dj.c0_2 {
    public static final CachedBitmapTargetCompanion Companion = new CachedBitmapTargetCompanion();
    public static final HashMap<String, ArrayList<CachedBitmapTarget>> cache = new HashMap<>();
    public final String key;
    public final ij.h_2<Bitmap> target;

    @Override
    public final void a(Bitmap resource) {
        // The per-key list is handled before the result is delivered. A null bitmap is reported as
        // a failure, not passed through.
        ArrayList<CachedBitmapTarget> targets = cache.get(this.key);
        if (targets != null) {
            qk.s_2.a1(targets);
        }
        if (resource == null) {
            ((tj.c_2.a_2) this.target).b(new Exception("Bitmap is null"));
        } else {
            ((tj.c_2.a_2) this.target).c(resource);
            ((tj.c_2.a_2) this.target).a();
        }
    }

    @Override
    public final void b() {
        // The list for a key is created on first use, and later targets with the same key join it.
        if (!cache.containsKey(this.key)) {
            cache.put(this.key, new ArrayList<>());
        }
        ArrayList<CachedBitmapTarget> targets = cache.get(this.key);
        if (targets != null) {
            targets.add(this);
        }
    }

    public CachedBitmapTarget(ij.h_2<Bitmap> target, String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        this.target = target;
        this.key = key;
    }

    @Override
    public final void c(Exception e) {
        ArrayList<CachedBitmapTarget> targets = cache.get(this.key);
        if (targets != null) {
            qk.s_2.a1(targets);
        }
        // The failure is forwarded only when g() returns false. A null exception is replaced, so
        // the target never gets null.
        if (!((tj.c_2.a_2) this.target).g()) {
            if (e == null) {
                ((tj.c_2.a_2) this.target).b(new Exception("Exception is null"));
            } else {
                ((tj.c_2.a_2) this.target).b(e);
            }
        }
    }

    public static final class CachedBitmapTargetCompanion {}
}
