/*
 * Holds one account's profile fields and builds them from an API resource whose included entries
 * become the user's properties. `copy`, `merge`, `withLocation` and `withProfileDetails` return
 * changed copies, while `setProperty` changes the instance's own property list in place.
 * `toUpdateParams` turns the editable fields into the request sent back to the server.
 */
package com.solbevia.fespli.model

import android.content.Context
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.Nothing
import com.solbevia.fespli.api.UserAttributes
import com.solbevia.fespli.api.UserRelationships
import com.solbevia.fespli.api.UserUpdateParams
import kotlinx.serialization.Serializable
import util.deviceName

@Serializable
data class User(
    var id: String,
    var email: String? = null,
    var phoneNumber: String? = null,
    var displayName: String? = null,
    var statusText: String? = null,
    var emailSubscriptionStatus: EmailSubscriptionStatus? = null,
    var coinQuantity: Int? = null,
    var image: Image? = null,
    var identities: ArrayList<Identity>? = null,
    var profiles: ArrayList<UserProfile>? = null,
    var gender: String? = null,
    var age: String? = null,
    var country: String? = null,
    var area: String? = null,
    var location: Location? = null,
    var properties: ArrayList<UserProperty>? = null
) {
    /**
     * The empty id makes isEmpty() return true.
     */
    constructor() : this(id = "")

    /**
     * Location is set only when both lat and lng are present, so lat alone gives null. Properties
     * come from the attributes of the included resources, and list fields are wrapped in new
     * ArrayLists.
     */
    constructor(
        response: APIResource<
            APIResourceData<UserAttributes, UserRelationships>,
            List<APIResourceData<UserProperty, Nothing>>,
            Nothing
            >
    ) : this(
        id = response.data.id,
        email = response.data.attributes.email,
        phoneNumber = response.data.attributes.phoneNumber,
        displayName = response.data.attributes.displayName,
        statusText = response.data.attributes.statusText,
        emailSubscriptionStatus = response.data.attributes.emailSubscriptionStatus,
        coinQuantity = response.data.attributes.coinQuantity,
        image = response.data.attributes.image?.let { image -> Image(image) },
        identities = response.data.attributes.identities?.let { identities -> ArrayList(identities) },
        profiles = response.data.attributes.profiles?.let { profiles -> ArrayList(profiles) },
        gender = response.data.attributes.gender,
        age = response.data.attributes.age,
        country = response.data.attributes.country,
        area = response.data.attributes.area,
        location = response.data.attributes.lat?.let { lat ->
            response.data.attributes.lng?.let { lng -> Location(lat, lng) }
        },
        properties = response.included?.mapTo(ArrayList()) { property -> property.attributes }
    )

    /** The coin balance, as the coin screens read it. */
    val coins: Int? get() = coinQuantity

    /** A guest has not yet signed in with an email address or a phone number (the shop screens offer sign-in). */
    val isGuest: Boolean get() = email.isNullOrEmpty() && phoneNumber.isNullOrEmpty()

    /** The account screen offers verification (sign-in) until the user is no longer a guest. */
    val needsVerification: Boolean get() = isGuest

    /**
     * Unlike the generated data-class copy, this gives the copy its own properties list and
     * Location, so changing them leaves the original alone; identities, profiles and image are
     * still the same objects.
     */
    fun copy(): User {
        return copy(
            properties = properties?.let { ArrayList(it) },
            location = location?.let { Location(it.lat, it.lng) }
        )
    }

    fun getEmailOrPhoneNumber(): String? {
        // Only null falls through, so an empty email is returned ahead of a phone number.
        return email ?: phoneNumber
    }

    fun isEmpty(): Boolean {
        return id.isEmpty()
    }

    fun needsTvAsahiLink(): Boolean {
        // Uses == null rather than isNullOrEmpty, so an empty email or phone number counts as
        // present here, unlike in isGuest.
        return email == null && phoneNumber == null && identities?.firstOrNull { it.provider == "tv_asahi_id" } == null
    }

    fun getTwitterIdentity(): Identity? {
        return identities?.firstOrNull { it.provider == "twitter" }
    }

    fun getPropertiesByName(name: String): ArrayList<UserProperty>? {
        // Null when properties is null; an empty list when nothing matches the name.
        return properties?.filterTo(ArrayList<UserProperty>()) { it.name == name }
    }

    /**
     * Sends only the editable fields, with lat and lng taken from location; id, email, phone
     * number, status text, image, identities, profiles and coins are left out.
     */
    fun toUpdateParams(fcmToken: String?, context: Context): UserUpdateParams {
        return UserUpdateParams(
            displayName = displayName,
            gender = gender,
            age = age,
            country = country,
            area = area,
            emailSubscriptionStatus = emailSubscriptionStatus,
            properties = properties,
            lat = location?.lat,
            lng = location?.lng,
            fcmToken = fcmToken,
            device = app.action.AppStore.device(context)
        )
    }

    fun setProperty(
        name: String,
        value: String,
        group: String?
    ) {
        // An identical name/value pair already present is removed (toggle off).
        val existingIndex = properties?.indexOfFirst {
            name == it.name && it.value == value
        }?.takeIf { it >= 0 }

        // The removal happens in place on the existing list, and nothing is added.
        if (existingIndex != null) {
            properties?.removeAt(existingIndex)
            return
        }

        // Same-name entries are dropped unless they share the new group. For example, with
        // color=red in g1, setting blue in g1 keeps both. Setting blue in g2, or with a null
        // group, replaces red. A null list starts empty.
        properties = properties?.filterTo(ArrayList<UserProperty>()) {
            !(name == it.name && (group != it.group || group == null))
        } ?: ArrayList()

        properties?.add(UserProperty(name, value, group))
    }

    fun hasProperty(name: String, value: String): Boolean {
        return getPropertiesByName(name)?.firstOrNull { it.value == value } != null
    }

    fun merge(user: User): User {
        var newUser = copy()
        // An empty incoming id keeps this user's id.
        if (user.id.isNotEmpty()) {
            newUser.id = user.id
        }
        // The remaining fields are overwritten even when the incoming value is null;
        // emailSubscriptionStatus, coinQuantity and profiles keep this user's values.
        newUser.email = user.email
        newUser.phoneNumber = user.phoneNumber
        newUser.displayName = user.displayName
        newUser.statusText = user.statusText
        newUser.image = user.image
        newUser.identities = user.identities
        newUser.gender = user.gender
        newUser.age = user.age
        newUser.country = user.country
        newUser.area = user.area
        newUser.properties = user.properties
        newUser.location = user.location
        return newUser
    }

    fun withLocation(location: Location?): User {
        return copy().apply {
            this.location = location
        }
    }

    fun withProfileDetails(
        displayName: String?,
        statusText: String?,
        image: Image?,
        identities: List<Identity>?,
        profiles: List<UserProfile>?
    ): User {
        return copy().apply {
            this.displayName = displayName
            this.statusText = statusText
            this.image = image
            // New ArrayLists are made so the caller's lists are not shared with the user.
            this.identities = identities?.let { ArrayList(it) }
            this.profiles = profiles?.let { ArrayList(it) }
        }
    }
}
