package jp.soltara.tixpluslib.database.table

/** How a ticket is used at the gate: mst_tickets.stamp_type holds the value. */
enum class TicketType(val value: Int) {
    STAMP(1),
    SMART(2),
    QR(3)
}
