@file:JvmName("ApplicationExtensions")

package util

import androidx.fragment.app.Fragment
import com.solbevia.fespli.FespliApplication

// Function forms of the application look-up: null when the fragment is detached.

fun Fragment.application(): FespliApplication? = context?.applicationContext as? FespliApplication
fun Fragment.getApplication(): FespliApplication? = application()
@JvmName("getApplicationOf")
fun getApplication(fragment: Fragment): FespliApplication? = fragment.application()
