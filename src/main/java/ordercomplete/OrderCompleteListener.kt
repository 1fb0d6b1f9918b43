package ordercomplete

import app.reservation.DismissListener

/**
 * A screen that shows OrderCompleteDialog as its child. The dialog tells its parent through
 * DismissListener; such a screen takes it as onDismiss, which does nothing unless overridden.
 */
interface OrderCompleteListener : DismissListener {
    fun onDismiss() {}

    override fun onDismissed() = onDismiss()
}
