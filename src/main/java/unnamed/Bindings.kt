@file:JvmName("Bindings")

package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/**
 * Inflates layoutId's data binding into parent (attached only when attach). The names and the
 * message only label the arguments for a null check; component is not used.
 */
fun <T : ViewDataBinding> inflateBinding(
    inflater: LayoutInflater,
    inflaterName: String,
    layoutInflater: LayoutInflater,
    layoutId: Int,
    parent: ViewGroup?,
    attach: Boolean,
    component: Any?,
    message: String,
): T = DataBindingUtil.inflate(layoutInflater, layoutId, parent, attach)
