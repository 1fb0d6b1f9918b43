/*
 * Lists the kinds of remote resource that sync objects identify themselves by, such as
 * QUESTIONNAIRE and RALLY in the updaters. Each constant's SerialName fixes the lowercase string
 * kotlinx.serialization writes and reads. A constant can therefore be renamed without changing its
 * serialized form, but editing a SerialName changes what stored or received data must contain.
 */
package com.solbevia.fespli.service

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A new constant without a SerialName would serialize under its own uppercase name.
 */
@Serializable
enum class RemoteResourceType {
    @SerialName("tenant")
    TENANT,
    @SerialName("string")
    STRING,
    @SerialName("color")
    COLOR,
    @SerialName("drawable")
    DRAWABLE,
    @SerialName("app")
    APP,
    @SerialName("timetable")
    TIMETABLE,
    @SerialName("map")
    MAP,
    @SerialName("home")
    HOME,
    @SerialName("merch")
    MERCH,
    @SerialName("shop")
    SHOP,
    @SerialName("media")
    MEDIA,
    @SerialName("photo")
    PHOTO,
    @SerialName("information")
    INFORMATION,
    @SerialName("help")
    HELP,
    @SerialName("notification")
    NOTIFICATION,
    @SerialName("notice")
    NOTICE,
    @SerialName("congestion")
    CONGESTION,
    @SerialName("questionnaire")
    QUESTIONNAIRE,
    @SerialName("reservation_order")
    RESERVATION_ORDER,
    @SerialName("cart")
    CART,
    @SerialName("merch_order")
    MERCH_ORDER,
    @SerialName("shop_cart")
    SHOP_CART,
    @SerialName("shop_order")
    SHOP_ORDER,
    @SerialName("ticket")
    TICKET,
    @SerialName("ticket_order")
    TICKET_ORDER,
    @SerialName("pass")
    PASS,
    @SerialName("rally")
    RALLY,
    @SerialName("reward")
    REWARD,
    @SerialName("achievement")
    ACHIEVEMENT
}
