package jp.soltara.tixpluslib.ticket.repository

import kotlin.jvm.internal.Ref.IntRef

internal class CidByOrderNoFetch(
  private val cidRef: IntRef,
  private val repository: TicketCommonRepository,
  private val orderNo: String,
) {
  /**
   * The lookup result overwrites cidRef.element and runs on the caller's thread.
   */
  operator fun invoke() {
    cidRef.element = repository.userTicketsDao.getCidByOrderNo(orderNo)
  }
}
