/*
 * Builds a cart from an API response and its included data, and moves it between Android
 * components as a Parcelable. fromResponse first turns the included data into orderables, cart
 * items and pickup dates. The secondary constructor then keeps only the items the cart's
 * relationships list, picks the pickup date by id, and takes a ticket id only from a relation of
 * type "ticket". writeToParcel and CREATOR.createFromParcel must handle the fields in the same
 * order, with a 0 or 1 flag before each nullable value.
 */
package com.solbevia.fespli.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.CartAttributes
import com.solbevia.fespli.api.CartRelationships
import com.solbevia.fespli.api.ReservationIncludedData
import kotlinx.serialization.Serializable
import util.ViewUtils

@Serializable
data class Cart(
      val id : Int,
      val ticketId : Int? = null,
      val group : String? = null,
      val fee : Int? = null,
      val konbiniPaymentFee : Int? = null,
      val shippingFee : Int? = null,
      val shippingPolicy : ShippingPolicy? = null,
      val deliveryMethod : DeliveryMethod,
      @JvmField var supportKonbiniPayment: Boolean,
      val items : List<CartItem>,
      val pickupDate : PickupDate?): Parcelable {

    /**
     * Missing supportKonbiniPayment becomes false, and data.id must be numeric because toInt
     * throws otherwise.
     */
    constructor(data: APIResourceData<CartAttributes, CartRelationships>,
                cartItems: List<CartItem>,
                pickupDates: List<PickupDate>): this(
            id = data.id.toInt(),
            ticketId = ticketIdOf(data),
            group = data.attributes.group,
            fee = data.attributes.fee,
            konbiniPaymentFee = data.attributes.konbiniPaymentFee,
            shippingFee = data.attributes.shippingFee,
            shippingPolicy = data.attributes.shippingPolicy,
            deliveryMethod = data.attributes.deliveryMethod,
            supportKonbiniPayment = data.attributes.supportKonbiniPayment ?: false,
            items = filterItems(data, cartItems),
            pickupDate = pickupDateOf(data, pickupDates))

    companion object {
        @JvmField
        val CREATOR : Parcelable.Creator<Cart> = object : Parcelable.Creator<Cart> {
            // Reads fields in the exact order writeToParcel writes them. For each nullable field,
            // a flag of 0 means null and nothing more follows, so every read here must match a
            // write there. deliveryMethod comes back by enum name, and valueOf throws on a name it
            // doesn't know.
            override fun createFromParcel(parcel: Parcel) = Cart(
                        id = parcel.readInt(),
                        ticketId = if (parcel.readInt() == 0) null else parcel.readInt(),
                        group = parcel.readString(),
                        fee = if (parcel.readInt() == 0) null else parcel.readInt(),
                        konbiniPaymentFee = if (parcel.readInt() == 0) null else parcel.readInt(),
                        shippingFee = if (parcel.readInt() == 0) null else parcel.readInt(),
                        shippingPolicy = if (parcel.readInt() == 0) null else ShippingPolicy.CREATOR.createFromParcel(parcel),
                        deliveryMethod = DeliveryMethod.valueOf(parcel.readString()!!),
                        supportKonbiniPayment = parcel.readInt() != 0,
                        items = run {
                            // The item count is written before the items, so the list is sized
                            // first and then filled one item at a time.
                            val size = parcel.readInt()
                            val list = ArrayList<CartItem>(size)
                            repeat(size) { list.add(CartItem.CREATOR.createFromParcel(parcel)) }
                            list
                        },
                        pickupDate = if (parcel.readInt() != 0) PickupDate.CREATOR.createFromParcel(parcel) else null)
            override fun newArray(size: Int): Array<Cart?> = arrayOfNulls(size)
        }

        // A missing included list is treated as empty. Orderables are built before the cart items
        // because CartItem.toCartItems needs them.
        fun fromResponse(res: APIResource<APIResourceData<CartAttributes, CartRelationships>, List<ReservationIncludedData>, APIResourceMeta>): Cart {
            val includedDataList = res.included ?: listOf()
            val orderableList = MerchOrderable.fromIncludedData(includedDataList)
            val cartItemList = CartItem.toCartItems(includedDataList, orderableList)
            val pickupDateList = PickupDate.createPickupDates(includedDataList)
            return Cart(res.data, cartItemList, pickupDateList)
        }

        // The related id counts as a ticket id only when its type is "ticket".
        private fun ticketIdOf(data: APIResourceData<CartAttributes, CartRelationships>): Int? = data.relationships?.customer?.data?.let { r ->
            if (r.type == "ticket") r.id.toIntOrNull() else null
        }

        // Keeps a given item only if its id appears among the ids in the relationships. When the
        // relationships or their item list are absent, itemIds is null, the check is never true,
        // and the result is empty. The result keeps the order of the given items, not the order of
        // the relationships.
        private fun filterItems(data: APIResourceData<CartAttributes, CartRelationships>, items: List<CartItem>): List<CartItem> {
            val itemIds: List<Int?>? = data.relationships?.items?.data?.map { it.id.toIntOrNull() }
            return items.filter { itemIds?.contains(it.id) == true }
        }

        // Takes the first date whose id equals the related pickup id and returns null when none
        // matches.
        private fun pickupDateOf(data: APIResourceData<CartAttributes, CartRelationships>, datelist: List<PickupDate>): PickupDate? {
            val pickupId = data.relationships?.pickupDate?.data?.id?.toIntOrNull()
            return datelist.firstOrNull { it.id == pickupId }
        }
    }

    override fun describeContents() = 0

    /**
     * Each nullable value is written as a flag followed by the value. For example, a fee of 500 is
     * written as 1 then 500, while a null fee is a single 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        if (ticketId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(ticketId)
        }
        out.writeString(group)
        if (fee == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(fee)
        }
        if (konbiniPaymentFee == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(konbiniPaymentFee)
        }
        if (shippingFee == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(shippingFee)
        }
        if (shippingPolicy == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            shippingPolicy.writeToParcel(out, flags)
        }
        // Written by name so that createFromParcel can restore the enum with valueOf.
        out.writeString(deliveryMethod.name)
        out.writeInt(if (supportKonbiniPayment) 1 else 0)
        // The size goes first so the reader knows how many items to read.
        out.writeInt(items.size)
        for (item in items) {
            item.writeToParcel(out, flags)
        }
        val date: PickupDate? = pickupDate
        if (date == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            date.writeToParcel(out, flags)
        }
    }

    /**
     * Adds up the quantities of all items. Quantities 2 and 3 give "5", while an empty cart or a
     * zero total gives null.
     */
    fun getTotalQuantity(): String? {
        val quantity: Int = items.sumOf { it.quantity }
        return if (quantity == 0) null else quantity.toString()
    }

    /**
     * Tries the key with the group as a suffix first. For example, keyBase "title" and group "a"
     * look up "title_a". It falls back to keyBase alone when the group is null or that lookup
     * returns null.
     */
    fun getLocalizedString(keyBase: String, context: Context): String? {
        return group?.let { ViewUtils.getStringByName(context, "${keyBase}_${it}") }
                ?: ViewUtils.getStringByName(context, keyBase)
    }

}
