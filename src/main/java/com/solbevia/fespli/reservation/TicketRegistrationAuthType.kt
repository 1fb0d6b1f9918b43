/*
 * Serializable enum of three registration auth types, also parcelable, with JSON names that differ
 * from the Kotlin constant names. Parcels carry the Kotlin name and are rebuilt through the
 * CREATOR field.
 */
package com.solbevia.fespli.reservation

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class TicketRegistrationAuthType : Parcelable {
  @SerialName("reference_number")
  REFERENCE_HUMBER,
  @SerialName("code")
  CODE,
  @SerialName("code_to_create")
  CODE_TO_CREATE;

  override fun describeContents(): Int = 0

  /**
   * Writes the Kotlin name, not the SerialName, so REFERENCE_HUMBER travels as that exact string.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(name)

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<TicketRegistrationAuthType> = ParcelCreator()
  }

  private class ParcelCreator: Parcelable.Creator<TicketRegistrationAuthType> {
    /**
     * valueOf needs the exact Kotlin name. A null string fails the !! and an unknown name throws
     * IllegalArgumentException.
     */
    override fun createFromParcel(source: Parcel): TicketRegistrationAuthType = valueOf(source.readString()!!)

    override fun newArray(size: Int): Array<TicketRegistrationAuthType?> = arrayOfNulls(size)
  }
}
