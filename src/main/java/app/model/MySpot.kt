package app.model

import app.effects.Schedulable
import java.util.Date

/**
 * A spot the user saved (v1/my/spots): which spot, whether it was removed, and when it changed.
 * A sync schedules it by updatedAt; its active flag is the removed flag, as UserSpot's is.
 */
data class MySpot(
    val spotId: Int,
    val isDeleted: Boolean,
    val updatedAt: Date
) : Schedulable {
    override fun getDate(): Date = updatedAt

    override fun isActive(): Boolean = isDeleted
}
