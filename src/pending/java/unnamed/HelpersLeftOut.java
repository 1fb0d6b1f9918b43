package unnamed;

import rn.a0_2;

import wo.o_2;

import x0.m0;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Members of the first commit's unnamed/Helpers that name library classes known only by their R8
 * names (x0.m0, z.d_2, rn.a0_2, wo.o_2, t4.d_2.a_2, aq.o_2, and IntArrays, which no file holds) or Firebase's component
 * classes (yb.*, dd.*: Firebase is not served); Helpers was `implements yb.e_2` for f0.
 */
final class HelpersLeftOut implements yb.e_2 {
    public static final m0 cache = new m0();
    public static final z.d_2 lock = new z.d_2();
    public static final a0_2 registry = new a0_2();
    public static final z.d_2 queue = new z.d_2();
    public static final a0_2 dispatcher = new a0_2();
    public static final z.d_2 shared = new z.d_2();

    public static String concatWithObject(String prefix, o_2 obj, String suffix) {
        return prefix + obj + suffix;
    }

    /**
     * The value goes into the caller's map. setSize is only the initial capacity, so the returned
     * set is always empty.
     */
    public static HashSet putAndCreateSet(HashMap map, String key, t4.d_2.a_2 value, int setSize) {
        map.put(key, value);
        return new HashSet<>(setSize);
    }

    @Override
    public Object f0(yb.b_2 container) {
        Set set = ((yb.t_2) container).x(dd.d_2.class);
        dd.c_2 registrar = dd.c_2.b;
        // Second read inside the lock, so a thread that lost the race reuses the instance the
        // winner stored instead of creating another.
        if (registrar == null) {
            synchronized (dd.c_2.class) {
                registrar = dd.c_2.b;
                if (registrar == null) {
                    registrar = new dd.c_2(0);
                    dd.c_2.b = registrar;
                }
            }
        }
        return new dd.b_2(set, registrar);
    }

    public static int[] getDefaultSizes() {
        return IntArrays.create(15);
    }

    /**
     * The three offsets are summed with int overflow before range.k sees them. For example, 2 + 3
     * + 1 passes 6 with length.
     */
    public static int applyOffset(int startOffset, int initialOffset, int incrementStep, aq.o_2 range, int length) {
        return range.k(startOffset + initialOffset + incrementStep, length);
    }
}
