/*
 * Holds an observer built from the given executor, two callbacks that call B() or A() on their
 * argument only when s() returns true, and a method that runs a block with a target installed in
 * that observer. a() finds or registers the map for the callback under the lock on observer.d,
 * installs the map and the target, removes the target's earlier entries from the map, and runs the
 * block. After the block returns, it restores the fields it changed.
 */
package f2

class g0_2(executor: (() -> Unit) -> Unit) {

    @JvmField
    val a_6 = m1.w_2(executor)

    @JvmField
    val b_4: (h_2) -> Unit = { layoutNode ->
        if (layoutNode.s()) {
            layoutNode.B()
        }
    }

    @JvmField
    val c: (h_2) -> Unit = { layoutNode ->
        if (layoutNode.s()) {
            layoutNode.A()
        }
    }

    fun <T : e0_2> a(
        target: T,
        onChanged: (T) -> Unit,
        block: () -> Unit
    ) {
        val observer = a_6
        val previousMap = observer.h
        val previousPaused = observer.g
        // Reuse the map already registered for this callback, or register a new one.
        val scopeMap = synchronized(observer.d) {
            val maps = observer.d
            var index = -1
            for (i in 0 until maps.q) {
                // Callbacks are matched by reference, so two separate lambdas with the same body
                // get separate maps.
                if ((maps.c[i] as m1.w_2.a_2<*>).a === onChanged) {
                    index = i
                    break
                }
            }
            if (index == -1) {
                val created = m1.w_2.a_2(onChanged)
                observer.d.d(created)
                created
            } else {
                observer.d.c[index] as m1.w_2.a_2<*>
            }
        }
        val previousScope = scopeMap.d
        scopeMap.d = target
        observer.h = scopeMap
        observer.g = false
        // When f is already set, as it is inside an outer call, the block runs directly, without
        // clearing entries or going through m1.h_2.d.a.
        if (!observer.f) {
            observer.f = true
            try {
                // Forget the reads recorded earlier for this target before observing again.
                synchronized(observer.d) {
                    val scopes = scopeMap.b
                    val size = scopes.a
                    var kept = 0
                    for (i in 0 until size) {
                        // Each set is compacted in place, keeping order; a set holding [x, target,
                        // y] with c = 3 becomes [x, y, null] with c = 2.
                        val valueIndex = (scopes.b as IntArray)[i]
                        val set = (scopes.d as Array<d1.c_2<*>?>)[valueIndex]!!
                        val setSize = set.c
                        var remaining = 0
                        for (j in 0 until setSize) {
                            val values = set.d
                            val value = values[j] as Any
                            if (value !== target) {
                                if (remaining != j) {
                                    values[remaining] = value
                                }
                                remaining++
                            }
                        }
                        for (j in remaining until set.c) {
                            set.d[j] = null
                        }
                        set.c = remaining
                        // Entries whose set still holds values are swapped to the front of the
                        // index array, so the emptied ones end up past kept.
                        if (remaining > 0) {
                            if (kept != i) {
                                val order = scopes.b as IntArray
                                val swapped = order[kept]
                                order[kept] = valueIndex
                                order[i] = swapped
                            }
                            kept++
                        }
                    }
                    // Emptied entries have their slot in c cleared, and a is cut to kept; three
                    // entries with one emptied leave a = 2.
                    for (i in kept until scopes.a) {
                        (scopes.c as Array<Any?>)[(scopes.b as IntArray)[i]] = null
                    }
                    scopes.a = kept
                }
                m1.h_2.d.a(observer.c, block)
            } finally {
                // f is reset in finally so that an exception thrown by the block does not leave it
                // set.
                observer.f = false
            }
        } else {
            block()
        }
        // The saved values are put back so that an enclosing call finds its own map, target and
        // flag again.
        observer.h = previousMap
        scopeMap.d = previousScope
        observer.g = previousPaused
    }
}
