/*
 * Sealed base for API results; each subclass sets a fixed or given tag.
 */
package jp.soltara.tixpluslib.api.dataclass

sealed class ApiResult(var tag: String)
