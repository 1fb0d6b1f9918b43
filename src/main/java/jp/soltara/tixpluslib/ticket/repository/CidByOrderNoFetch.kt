package jp.soltara.tixpluslib.ticket.repository

import bl.y_2

internal class CidByOrderNoFetch(
  private val cidRef: y_2,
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
