package jp.soltara.tixpluslib.api.dataclass

/**
 * The answer of /api/receive_share_member: its "status" field picks the subtype (CustomPolymorphicJsonAdapterFactory),
 * 0 an error, 1 a success.
 */
sealed class ReceiveShareResponse
