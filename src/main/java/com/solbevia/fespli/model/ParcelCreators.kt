package com.solbevia.fespli.model

import android.os.Parcelable

/**
 * The CREATOR that @Parcelize generates is a JVM static field that Kotlin callers cannot name; the
 * models that Kotlin code reads back by hand hand it on through a `Companion.CREATOR` extension
 * built with this.
 */
@Suppress("UNCHECKED_CAST")
inline fun <reified T : Parcelable> parcelCreator(): Parcelable.Creator<T> =
    T::class.java.getField("CREATOR").get(null) as Parcelable.Creator<T>
