/*
 * Backs RandomSource with the calling thread's ThreadLocalRandom, so callers on different threads
 * use separate generators without locking.
 */
package random.threadlocal;

import kotlin.jvm.internal.Intrinsics;

import platform.RandomSource;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public final class ThreadLocalRandomSource extends RandomSource {

    @Override
    public final long nextPositiveLong() {
        // The upper bound is exclusive, so results run from 0 to Long.MAX_VALUE minus 1.
        return ThreadLocalRandom.current().nextLong(0L, Long.MAX_VALUE);
    }

    @Override
    public final Random getJavaRandom() {
        ThreadLocalRandom current = ThreadLocalRandom.current();
        Intrinsics.checkNotNullExpressionValue(current, "current()");
        return current;
    }
}
