// Stand-in for lifecycle-viewmodel 2.5's androidx.lifecycle.viewmodel.CreationExtras (the build has
// lifecycle 2.3.1, which has no creation extras): the extras a view model factory is given. The
// SDK's fragments and dialogs only name CreationExtras.Empty (no extras); 2.3.1's factories take
// create(Class) alone, so nothing reads them.
package androidx.lifecycle.viewmodel

abstract class CreationExtras internal constructor() {
    interface Key<T>

    abstract operator fun <T> get(key: Key<T>): T?

    object Empty : CreationExtras() {
        override fun <T> get(key: Key<T>): T? = null
    }
}
