/*
 * Models a shop cart holding one shop and its cart items, rebuilt from an API resource and passed
 * between Android components as a Parcel. fromResource parses the resource's included list into
 * orderables, then items, then shops, and create links them to the cart through relationship ids.
 * incrementItem sends an increment request, rebuilds the cart from the response the same way and
 * passes it through ResultMapper. The CREATOR must read fields in exactly the order writeToParcel
 * writes them.
 */
package com.solbevia.fespli.model

import android.os.Parcel
import android.os.Parcelable
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.IncrementCartItemParams
import com.solbevia.fespli.api.ReservationIncludedData
import com.solbevia.fespli.api.ShopCartAttributes
import com.solbevia.fespli.api.ShopCartRelationships
import io.reactivex.rxjava3.core.Observable
import kotlinx.serialization.Serializable
import app.state.ResultMapper
import app.action.AppState
import app.dialog.FespliStore as Store
import util.JustError

@Serializable
data class ShopCart(
        var id: Int,
        var ticketId: Int?,
        var fee: Int? = null,
        val konbiniPaymentFee: Int? = null,
        var items: List<ShopCartItem>,
        var shop: Shop
) : Parcelable {

    /**
     * Writes id, the three flagged nullable ints, the item count with each item, then the shop;
     * CREATOR reads in this same order, so any change must be made in both.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)

        // Nullable values are written as a presence flag followed by the value
        ticketId?.let {
            out.writeInt(1)
            out.writeInt(it)
        } ?: out.writeInt(0)

        fee?.let {
            out.writeInt(1)
            out.writeInt(it)
        } ?: out.writeInt(0)

        konbiniPaymentFee?.let {
            out.writeInt(1)
            out.writeInt(it)
        } ?: out.writeInt(0)

        // The count comes first so the reader knows how many item records follow; for two items it
        // writes 2, then two ShopCartItem records.
        out.writeInt(items.size)
        items.forEach {
            it.writeToParcel(out, flags)
        }

        shop.writeToParcel(out, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Returns JustError when the store state has no api or no shop cart API. If the response
     * yields no cart because its shop is missing, the !! throws inside map and the Observable ends
     * with an error.
     */
    fun incrementItem(orderable: ShopOrderable, store: Store): Observable<ShopCart> {
        val api = (store.state as AppState).api?.shopCartAPI
                ?: return JustError("api not found")
        return api.incrementCartItem(id, IncrementCartItemParams(orderable.id))
                .map { fromResource(it)!! }
                .map { ResultMapper(store, 0).apply(it) as ShopCart }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShopCart> = object : Parcelable.Creator<ShopCart> {
            override fun createFromParcel(parcel: Parcel): ShopCart {
                val id = parcel.readInt()
                // The flag is read before the value; a null ticketId wrote only a single 0, so the
                // next readInt already belongs to fee.
                val ticketId = if (parcel.readInt() == 0) null else parcel.readInt()
                val fee = if (parcel.readInt() == 0) null else parcel.readInt()
                val konbiniPaymentFee = if (parcel.readInt() == 0) null else parcel.readInt()
                val size = parcel.readInt()
                val items = ArrayList<ShopCartItem>(size)
                repeat(size) {
                    items.add(ShopCartItem.CREATOR.createFromParcel(parcel))
                }
                val shop = Shop.CREATOR.createFromParcel(parcel)
                return ShopCart(id, ticketId, fee, konbiniPaymentFee, items, shop)
            }

            override fun newArray(size: Int): Array<ShopCart?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Returns null when no shop matches the shop relationship. Only items whose id appears in
         * the items relationship are kept, and a missing relationship keeps none. A customer of
         * type "ticket" with id "42" gives ticketId 42, and any other type gives null.
         */
        fun create(
                data: APIResourceData<ShopCartAttributes, ShopCartRelationships>,
                items: List<ShopCartItem>,
                shops: List<Shop>
        ): ShopCart? {
            val customerId = data.relationships?.customer?.data?.id?.toInt()
            // The related id is only a ticket id when the resource type is "ticket"
            val ticketId = customerId.takeIf {
                data.relationships?.customer?.data?.type == "ticket"
            }

            // Ids are compared through toIntOrNull, so an absent or non-numeric shop id matches
            // nothing and the cart is dropped.
            val shop = shops.find {
                data.relationships?.shop?.data?.id?.toIntOrNull() == it.shopId
            } ?: return null

            // Unlike the relationship ids, the cart id uses toInt, which throws on a non-numeric
            // id.
            val id = data.id.toInt()
            val fee = data.attributes.fee
            val konbiniPaymentFee = data.attributes.konbiniPaymentFee

            return ShopCart(
                    id = id,
                    ticketId = ticketId,
                    fee = fee,
                    konbiniPaymentFee = konbiniPaymentFee,
                    items = items.filter { item ->
                        data.relationships?.items?.data?.any {
                            it.id?.toIntOrNull() == item.id
                        } ?: false
                    },
                    shop = shop
            )
        }

        /**
         * A missing included list is treated as empty. Orderables are parsed before items because
         * each item looks up its orderable from that list.
         */
        fun fromResource(res: APIResource<APIResourceData<ShopCartAttributes, ShopCartRelationships>, List<ReservationIncludedData>, APIResourceMeta>): ShopCart? {
            val data = res.data
            val included = res.included ?: emptyList()
            val orderables = ShopOrderable.fromReservationIncluded(included)
            val items = ShopCartItem.fromIncludedData(included, orderables)
            val shops = Shop.fromReservationData(included)
            return create(data, items, shops)
        }
    }
}
