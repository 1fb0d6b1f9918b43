/*
 * Models one shop order that kotlinx.serialization can encode (dates go through DateSerializer)
 * and that Android can pass as a Parcelable. fromResponse pulls the order items and shops out of
 * the response's included list and hands them to fromApiData. fromApiData builds the order from
 * the main resource: it resolves the shop, status, item subset and owner ids, and returns null
 * when no shop matches. sortByStatus splits a list into status buckets, orders each bucket by
 * creation time, and joins the buckets for display.
 */
@file:UseSerializers(DateSerializer::class)

package com.solbevia.fespli.model

import android.os.Parcelable
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.PartialResourceData
import com.solbevia.fespli.api.ReservationIncludedData
import com.solbevia.fespli.api.ShopOrderAttributes
import com.solbevia.fespli.api.ShopOrderRelationships
import java.util.Date
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import kotlinx.serialization.UseSerializers
import serializer.DateSerializer

@Serializable
@Parcelize
data class ShopOrder(
  val id: Int,
  val title: String?,
  val price: Int,
  val fee: Int? = null,
  val konbiniPaymentFee: Int? = null,
  val url: String?,
  val status: ShopOrderStatus,
  val shop: Shop,
  val referenceNumber: String?,
  val items: List<ShopOrderItem>,
  @JvmField val createdAt: Date,
  val updatedAt: Date?,
  val statusUpdatedAt: Date?,

  val cartId: Int?,
  val ticketId: Int?,
  val userId: Int?,

  val stripePaymentIntentId: String?,
  val stripePaymentIntentClientSecret: String?,
  val voucherUrl: String?,

  val duration: Int? = null,
  val totalDuration: Int? = null,
  val totalDurationMin: Int? = null,
) : Parcelable {

  // Matched by the status entry itself in ShopOrderStatus.
  fun isActive() =
    when (status) {
      // The five statuses before pickup count as active; PICKED_UP, UNKNOWN and every other status
      // give false.
      ShopOrderStatus.WAITING_FOR_PAYMENT,
      ShopOrderStatus.ORDERED,
      ShopOrderStatus.PAYMENT_PROCESSING,
      ShopOrderStatus.PREPARING_FOR_PICKUP,
      ShopOrderStatus.WAITING_FOR_PICKUP -> true
      else -> false
    }

  companion object {

    fun fromApiData(
      data: APIResourceData<ShopOrderAttributes, ShopOrderRelationships>,
      items: List<ShopOrderItem>,
      shops: List<Shop>,
    ): ShopOrder? {
      // The shop id is read from the shop relationship as PartialResourceData; a missing
      // relationship or a non-numeric id leaves null here.
      val shopOrderShopId = data.relationships?.shop?.data?.let {
        it as PartialResourceData
      }?.id?.toIntOrNull()
      // shop is non-nullable, so an order whose shop is not among the given shops is dropped by
      // returning null.
      val shop = shops.firstOrNull { it.shopId == shopOrderShopId } ?: return null

      // Unlike the relationship ids, the order id is parsed with toInt, so a non-numeric id throws
      // NumberFormatException instead of yielding null.
      val shopOrderId = data.id.toInt()
      val shopOrderAttributes = data.attributes
      // Enum names are lowercased and compared to the raw attribute, so "waiting_for_pickup" maps
      // to WAITING_FOR_PICKUP; any value that does not match exactly falls back to UNKNOWN.
      val status =
        ShopOrderStatus.values().firstOrNull { it.name.lowercase() == shopOrderAttributes.status }
          ?: ShopOrderStatus.UNKNOWN

      // Unparsable ids are dropped, and a missing items relationship gives an empty list, which
      // leaves the order with no items.
      val shopOrderItemIds = data.relationships?.items?.let {
        it.data?.map { partialResourceData ->
          partialResourceData.id.toIntOrNull()
        }
      }.orEmpty().filterNotNull()

      // items keeps only the entries whose id appears in the relationship ids, in the order of the
      // items argument.
      return ShopOrder(
        id = shopOrderId,
        title = shopOrderAttributes.title,
        price = shopOrderAttributes.price,
        fee = shopOrderAttributes.fee,
        konbiniPaymentFee = shopOrderAttributes.konbiniPaymentFee,
        url = shopOrderAttributes.url,
        status = status,
        shop = shop,
        referenceNumber = shopOrderAttributes.referenceNumber,
        items = items.filter { it.id in shopOrderItemIds },
        createdAt = shopOrderAttributes.createdAt,
        updatedAt = shopOrderAttributes.updatedAt,
        statusUpdatedAt = shopOrderAttributes.statusUpdatedAt,
        cartId = data.relationships?.cart?.data?.let {
          it as PartialResourceData
        }?.id?.toIntOrNull(),
        ticketId = data.relationships?.owner?.data?.let {
          it as PartialResourceData
        }?.let {
          // ticketId and userId both read the owner relationship; its type decides which one is
          // filled, so at most one is non-null and any other type leaves both null.
          when (it.type) {
            "ticket" -> it.id.toIntOrNull()
            else -> null
          }
        },
        userId = data.relationships?.owner?.data?.let {
          it as PartialResourceData
        }?.let {
          when (it.type) {
            "user" -> it.id.toIntOrNull()
            else -> null
          }
        },
        stripePaymentIntentId = shopOrderAttributes.stripePaymentIntentId,
        stripePaymentIntentClientSecret = shopOrderAttributes.stripePaymentIntentClientSecret,
        voucherUrl = shopOrderAttributes.voucherUrl,
        duration = shopOrderAttributes.duration,
        totalDuration = shopOrderAttributes.totalDuration,
        totalDurationMin = shopOrderAttributes.totalDurationMin,
      )
    }

    fun fromResponse(
      response: APIResource<APIResourceData<ShopOrderAttributes, ShopOrderRelationships>, List<ReservationIncludedData>, APIResourceMeta>,
    ): ShopOrder? {
      // With no included data, both the item and shop lists are empty, so fromApiData returns
      // null.
      val relationships = response.included.orEmpty()
      val shopOrderItems = ShopOrderItem.fromIncludedData(relationships)
      val shops = Shop.fromReservationData(relationships)
      return fromApiData(response.data, shopOrderItems, shops)
    }

    /**
     * Delegates to the extension below; both would compile to the same JVM signature, so the
     * extension is given a different JvmName.
     */
    fun sortByStatus(orders: List<ShopOrder>) = orders.sortByStatus()

    /**
     * 表示順の並びは下記のようにする。
     *
     * Priority 1
     * - 未払い
     * - 決済処理中
     *
     * Priority 2
     * - 受け取り待ち(古い順)
     * - 調理準備中/注文受付中(古い順)
     * - 受け取り済み(新しい順)
     * - その他(キャンセルなど)(古い順)
     */
    @JvmName("sortListByStatus")
    fun List<ShopOrder>.sortByStatus() = run {
      // No comparator is applied here, so unpaid and processing orders keep their input order.
      val freeBoothOrdersWaitingForPayment = filter {
        it.status == ShopOrderStatus.PAYMENT_PROCESSING || it.status == ShopOrderStatus.WAITING_FOR_PAYMENT
      }
      val freeBoothOrdersPreparing = filter {
        it.status == ShopOrderStatus.ORDERED || it.status == ShopOrderStatus.PREPARING_FOR_PICKUP
      }.sortedWith(PreparingCreatedAtComparator())
      val freeBoothOrdersWaitingForPickup = filter {
        it.status == ShopOrderStatus.WAITING_FOR_PICKUP
      }.sortedWith(WaitingCreatedAtComparator())
      // Picked-up orders are shown newest first; the other buckets are shown oldest first, and
      // ties keep input order because sortedWith is stable.
      val freeBoothOrdersPickedUp = filter {
        it.status == ShopOrderStatus.PICKED_UP
      }.sortedWith(PickedUpCreatedAtDescComparator())
      // This exclusion list must mirror the five filters above; otherwise an order would appear
      // twice or vanish. UNKNOWN lands here.
      val freeBoothOrdersCancelled = filter {
        it.status !in listOf(
          ShopOrderStatus.PAYMENT_PROCESSING,
          ShopOrderStatus.WAITING_FOR_PAYMENT,
          ShopOrderStatus.ORDERED,
          ShopOrderStatus.PREPARING_FOR_PICKUP,
          ShopOrderStatus.WAITING_FOR_PICKUP,
          ShopOrderStatus.PICKED_UP
        )
      }.sortedWith(OtherCreatedAtComparator())
      // Waiting-for-pickup comes before preparing. For example, ORDERED at t1, WAITING_FOR_PICKUP
      // at t2, PICKED_UP at t3 and PICKED_UP at t4 become t2, t1, t4, t3.
      freeBoothOrdersWaitingForPayment + freeBoothOrdersWaitingForPickup + freeBoothOrdersPreparing + freeBoothOrdersPickedUp + freeBoothOrdersCancelled
    }
  }
}
