/*
 * Decodes hand-written JSON:API payloads with appJson() and checks the results. The cases covered
 * are a single resource mapped into the Achievement model, a list with paging meta, an included
 * item's type name, and an included array whose elements take their subtype from their "type"
 * field. Each test builds its JSON inline, and the single and list cases reuse the shared
 * achievement fragment. Robolectric runs the tests with a plain Application.
 */
package com.solbevia.fespli.api

import com.solbevia.fespli.model.Achievement
import kotlinx.serialization.decodeFromString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import serialization.appJson
import java.util.Date

/** The JSON:API envelopes decode through the app's own Json (IncludedSchemas + JsonConfigurator). */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ApiEnvelopeTest {
    /**
     * Decoding goes through appJson(), so the tests use the app's configured Json rather than a
     * default instance.
     */
    private val json = appJson()

    /**
     * The fragment gives created_at in seconds and a resource relationship of type Ticket with id
     * "3", which is why the model's ticketId is expected to be 3.
     */
    private val achievement = """{"id": "7", "type": "achievement",
        "attributes": {"quest_id": 1, "quest_hashid": "q1sun", "code": "SUN-QR-1", "lat": 35.0, "lng": 139.0, "created_at": 1754139600},
        "relationships": {"resource": {"data": {"id": "3", "type": "Ticket"}}}}"""

    @Test
    fun singleResourceMapsIntoItsModel() {
        // Nothing is passed as the included type, and the payload has no "included" key, so
        // res.included is expected to decode to null.
        val res = json.decodeFromString<APIResource<AchievementData, Nothing, APIResourceMeta>>(
            """{"data": $achievement, "meta": {"last_modified_at": 1754139600}}""")
        assertNull(res.included)
        val model = Achievement(res.data)
        assertEquals(1, model.questId)
        assertEquals("q1sun", model.questHashid)
        assertEquals(3, model.ticketId)
        // The expected Date is the seconds value 1754139600 scaled by 1000, giving 1754139600000
        // milliseconds.
        assertEquals(Date(1754139600000L), model.createdAt)
    }

    @Test
    fun listResourceWithPagingMeta() {
        // The snake_case paging keys such as total_pages must land in camelCase fields like
        // totalPages.
        val res = json.decodeFromString<APIResource<List<AchievementData>, Nothing, APIResourceMeta>>(
            """{"data": [$achievement, $achievement], "meta": {"last_modified_at": 1754139600,
               "paging": {"limit_value": 25, "total_pages": 2, "current_page": 1}}}""")
        assertEquals(2, res.data.size)
        assertEquals(Date(1754139600000L), res.meta?.lastModifiedAt)
        assertEquals(2, res.meta?.paging?.totalPages)
    }

    @Test
    fun includedShopCartItemReportsItsTypeName() {
        val item = json.decodeFromString<ReservationIncludedData>(
            """{"id": "9", "type": "shop_cart_item", "attributes": {"quantity": 2, "price": 600, "can_increment": true}, "relationships": null}""")
        assertEquals("shop_cart_item", item.typeName)
    }

    @Test
    fun polymorphicIncludedPicksTheSubtypeByType() {
        // The declared included type is List<TicketIncludedData>, but the elements are
        // festival_date and party objects. Decoding therefore has to choose
        // TicketTypeFestivalDateData or PartyData from each element's "type" value.
        val res = json.decodeFromString<APIResource<PartyDetailData, List<TicketIncludedData>, APIResourceMeta>>(
            """{"data": {"id": "5", "type": "party", "attributes": {"name": "Party 5", "can_invite": true, "can_leave": false},
                 "relationships": {"tickets": {"data": [{"id": "1", "type": "ticket"}]},
                   "festival_date": {"data": {"id": "1", "type": "festival_date"}}, "area": {"data": null}}},
               "included": [
                 {"id": "1", "type": "festival_date", "attributes": {"title": "Day 1", "start_at": 1754125200, "finish_at": 1754172000}},
                 {"id": "5", "type": "party", "attributes": {"name": "Party 5"},
                  "relationships": {"tickets": {"data": []}, "festival_date": {"data": null}, "area": {"data": null}}}]}""")
        assertTrue(res.data.attributes.canInvite)
        assertEquals("1", res.data.relationships.festivalDate.data?.id)
        val included = res.included!!
        assertTrue(included[0] is TicketTypeFestivalDateData)
        assertEquals("Day 1", (included[0] as TicketTypeFestivalDateData).attributes.title)
        assertTrue(included[1] is PartyData)
        assertEquals("Party 5", (included[1] as PartyData).attributes.name)
    }
}
