package jp.soltara.tixpluslib.database.table

/**
 * Why a user ticket is shown blurred; user_tickets.blur_status stores the ordinal, which the
 * server sends too, so the order is fixed.
 */
enum class BlurStatus {
    NONE,
    TRADING,
    DISTRIBUTION,
    DISTRIBUTION_RECEIVED,
    MIRROR,
    MIRROR_RECEIVED,
    SHARING,
    SHARED,
    WAITING_SEND_BACK
}
