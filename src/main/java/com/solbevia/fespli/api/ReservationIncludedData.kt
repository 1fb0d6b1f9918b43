/*
 * Common base for the included-data types, which are decoded polymorphically by serial name. Each
 * entry exposes a nullable id and a typeName, both found by matching its runtime class against
 * known subtypes.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

@Serializable
abstract class ReservationIncludedData {
    // Id of the known included types, null for any other type
    open val id: String?
        get() = when(this) {
            is ReservationData -> id
            is ReservationCategoryData -> id
            is ReservationOrderableData -> id
            is ReservationAreaData -> id
            is TimetableData -> id
            is SlotData -> id
            is LaneData -> id
            is PickupDateData -> id
            is PickupDateCategoryData -> id
            else -> null
        }

    /**
     * Not open, so subtypes cannot change it; the shown subtypes map to their own serial name,
     * e.g. ReservationCategoryData gives reservation_category, and unmatched classes give null.
     */
    val typeName: String?
        get() = when(this) {
            is ReservationData -> "reservation"
            is ReservationCategoryData -> "reservation_category"
            is ReservationOrderableData -> "reservation_orderable"
            is ReservationAreaData -> "area"
            is TimetableData -> "timetable"
            is SlotData -> "slot"
            is LaneData -> "lane"
            is PickupDateData -> "pickup_date"
            is PickupDateCategoryData -> "pickup_date_category"
            is MerchData -> "merch"
            is MerchOrderableData -> "merch_orderable"
            is MerchOrderItemData -> "merch_order_item"
            is CartItemData -> "cart_item"
            is ShopData -> "shop"
            is ShopOrderableData -> "shop_orderable"
            is ShopCartItemData -> "shop_cart_item"
            is ShopOrderItemData -> "shop_order_item"
            else -> null
        }
}
