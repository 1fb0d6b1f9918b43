/*
 * Attributes holding a list of localizable strings; the list can be replaced after construction.
 */
package com.solbevia.fespli.api

import com.solbevia.fespli.model.LocalizableString
import kotlinx.serialization.Serializable

@Serializable
data class LocalizableStringsAttributes(
    var values: List<LocalizableString>
)
