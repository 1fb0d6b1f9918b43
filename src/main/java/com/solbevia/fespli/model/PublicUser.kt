/*
 * Holds a user's public profile data and finds linked accounts by provider name. It is parcelled
 * field by field. `writeToParcel` writes each nullable image or list behind a 0/1 presence flag,
 * with list sizes before their elements, and `CREATOR` must read the same values in the same
 * order.
 */
package com.solbevia.fespli.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class PublicUser(
    val id: String,
    var displayName: String? = null,
    var statusText: String? = null,
    var image: Image? = null,
    val identities: ArrayList<Identity>? = null,
    var profiles: ArrayList<UserProfile>? = null,
) : Parcelable {
    /**
     * Returns the first identity whose provider is exactly "facebook", or null when there is none
     * or `identities` is null.
     */
    fun findFacebookIdentity() = identities?.find { it.provider == "facebook" }

    fun findInstagramProfile() = profiles?.find { it.provider == "instagram" }

    fun getInstagramUrl(): String? {
        // A null or empty username yields null rather than a bare profile URL.
        return findInstagramProfile()?.username?.takeIf { it.isNotEmpty() }?.let {
            "https://www.instagram.com/$it"
        }
    }

    fun findSpotifyIdentity() = identities?.find { it.provider == "spotify" }

    fun findTwitterIdentity() = identities?.find { it.provider == "twitter" }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PublicUser> = object : Parcelable.Creator<PublicUser> {
            // Reads must follow `writeToParcel`'s order exactly: id, display name, status text,
            // then image, identities and profiles, each after its presence flag. Any mismatch
            // shifts every later read.
            override fun createFromParcel(parcel: Parcel): PublicUser {
                return PublicUser(
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    run {
                        val hasImage = parcel.readInt() != 0
                        // A flag of 0 means nothing else was written for the image, so nothing
                        // more is read.
                        if (hasImage) Image.CREATOR.createFromParcel(parcel) else null
                    },
                    run {
                        val hasIdentities = parcel.readInt() != 0
                        if (hasIdentities) {
                            // The size written before the elements drives the loop and presizes
                            // the list; for example, a size of 2 reads exactly two identities.
                            val size = parcel.readInt()
                            ArrayList<Identity>(size).apply {
                                repeat(size) {
                                    add(Identity.CREATOR.createFromParcel(parcel))
                                }
                            }
                        } else null
                    },
                    run {
                        val hasProfiles = parcel.readInt() != 0
                        if (hasProfiles) {
                            val size = parcel.readInt()
                            ArrayList<UserProfile>(size).apply {
                                repeat(size) {
                                    add(UserProfile.CREATOR.createFromParcel(parcel))
                                }
                            }
                        } else null
                    },
                )
            }

            override fun newArray(size: Int): Array<PublicUser?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * Each nullable part is written as 0 alone, or as 1 followed by its contents, so `CREATOR` can
     * tell null apart from an empty list.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(id)
        writeString(displayName)
        writeString(statusText)
        image.let {
            if (it == null) {
                writeInt(0)
            } else {
                writeInt(1)
                it.writeToParcel(this, flags)
            }
        }
        identities.let { identities ->
            if (identities == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The count goes first because the reader needs it to know how many identities
                // follow.
                writeInt(identities.size)
                identities.forEach {
                    it.writeToParcel(this, flags)
                }
            }
        }
        profiles.let { profiles ->
            if (profiles == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(profiles.size)
                profiles.forEach {
                    it.writeToParcel(this, flags)
                }
            }
        }
    }
}
