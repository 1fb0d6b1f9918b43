/*
 * Describes one user verification: its type, an identifier, the kind of identifier and a
 * description, with the two type fields given snake_case names when serialized.
 */
package com.solbevia.fespli.api

import com.solbevia.fespli.model.UserVerificationIdentifierType
import com.solbevia.fespli.model.UserVerificationType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserVerificationAttributes(
  @SerialName("verification_type")
  var verificationType: UserVerificationType,
  var identifier: String,
  @SerialName("identifier_type")
  var identifierType: UserVerificationIdentifierType,
  var description: String,
)
