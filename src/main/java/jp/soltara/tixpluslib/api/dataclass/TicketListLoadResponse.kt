/*
 * Sealed root, so when-expressions over load outcomes can be exhaustive.
 */
package jp.soltara.tixpluslib.api.dataclass

sealed class TicketListLoadResponse
