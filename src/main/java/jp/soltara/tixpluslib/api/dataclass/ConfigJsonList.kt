/*
 * Holds one settings flag, kept as an Int rather than a Boolean.
 */
package jp.soltara.tixpluslib.api.dataclass

data class ConfigJsonList(
    val isShowMemocolleListLink: Int,
)
