/*
 * Sets resultHolder to the stamps DAO's image URL for stampId, on the caller's thread.
 */
package jp.soltara.tixpluslib.ticket.repository

import kotlin.jvm.internal.Ref

internal fun TicketCommonRepository.getStampUrlQueryCoroutine(resultHolder: Ref.ObjectRef<String>, stampId: Int){
    resultHolder.element = this.stampsDao.getStampImageUrl(stampId)
}
