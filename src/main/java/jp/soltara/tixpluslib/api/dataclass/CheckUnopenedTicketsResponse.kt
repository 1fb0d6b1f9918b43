package jp.soltara.tixpluslib.api.dataclass

/**
 * The answer of /api/check_unopen_tickets: its "status" field picks the subtype (CustomPolymorphicJsonAdapterFactory),
 * 0 an error, 1 a success.
 */
sealed class CheckUnopenedTicketsResponse
