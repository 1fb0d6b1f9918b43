package jp.soltara.tixpluslib.api.dataclass

/**
 * The answer of /api/stamp_ticket_delay: its "status" field picks the subtype (CustomPolymorphicJsonAdapterFactory),
 * 0 an error, 1 a success.
 */
sealed class DelayStampsResponse
