@file:JvmName("StoreExtensions")

package util

import android.content.Context
import androidx.fragment.app.Fragment
import app.dialog.FespliStore
import com.solbevia.fespli.FespliApplication

// Property forms of the store and application look-ups that the screens read from a Fragment.

val Fragment.stateStore: FespliStore? get() = ViewUtils.getStateStore(context)
val Fragment.store: FespliStore? get() = ViewUtils.getStateStore(context)
fun Fragment.store(): FespliStore? = ViewUtils.getStateStore(context)
val Context.stateStore: FespliStore? get() = ViewUtils.getStateStore(this)

val Fragment.application: FespliApplication? get() = context?.applicationContext as? FespliApplication
val Fragment.fespliApplication: FespliApplication? get() = application
