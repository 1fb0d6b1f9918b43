/*
 * Serializable response holding an optional message, with equality and hashing written by hand
 * around it.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

@Serializable
class APIResponse() {
    // The message is set to the given argument.
    constructor(message: String) : this() {
        this.message = message
    }

    var message: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Two responses are equal exactly when their messages match, including when both are null.
        if (other !is APIResponse) return false
        return message == other.message
    }

    override fun hashCode(): Int {
        // A null message hashes to 0, which keeps hashing consistent with equals.
        return message?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "APIResponse(message=$message)"
    }
}
