package jp.soltara.tixpluslib.ticket.repository

import kotlin.jvm.internal.Ref.IntRef

internal class CidByOrderNoFetch(
  private val cidRef: IntRef,
  private val repository: TicketCommonRepository,
  private val orderNo: String,
) {
  /**
   * The lookup result overwrites cidRef.c and runs on the caller's thread.
   */
  operator fun invoke() {
    cidRef.c = repository.userTicketsDao.getCidByOrderNo(orderNo)
  }
}
