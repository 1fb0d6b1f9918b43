package com.solbevia.fespli.model

/**
 * Whom admission registers: ticket holders (one entry per ticket) or the account holder with
 * companions. Callers switch on the position, so TICKET stays first.
 */
enum class AdmissionTarget {
    TICKET,
    USER;

    companion object {
        /** Companion slots run from 0 to MAX_COMPANION_COUNT - 1. */
        const val MAX_COMPANION_COUNT = 3

        /** The registration list offers to add a companion while it holds at most this many items. */
        const val DEFAULT = MAX_COMPANION_COUNT

        /** Selected target's position; reset to the first on every launch. */
        var selectedIndex = 0
    }
}
