/*
 * Builds party entries from API resources and ticket included data, finding each party's festival
 * date and area by matching relationship ids against the included list. fromResource handles one
 * detail resource, while fromTickets scans a mixed list and keeps only party entries. Both drop a
 * party whose id is not numeric. A Party moves between Android components as a Parcelable, written
 * and read field by field in one fixed order, and getLabel joins its optional date and area into
 * one line of text.
 */
package com.solbevia.fespli.model

import android.os.Parcel
import android.os.Parcelable
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.PartyData
import com.solbevia.fespli.api.PartyDetailData
import com.solbevia.fespli.api.TicketIncludedData
import kotlinx.serialization.Serializable

@Serializable
data class Party(
    val id: Int,
    val name: String,
    val festivalDate: FestivalDate?,
    var area: Area?
) : Parcelable {
    fun getLabel(): String {
        // Local copies let the compiler smart-cast; area is a var, so it could not be smart-cast
        // directly.
        val festivalDate = this.festivalDate
        val area = this.area
        return when {
            // With both present the raw title is used rather than getDisplayTitle, so a title "Day
            // 1" and area "North" give "Day 1 North". With neither present the label is empty.
            festivalDate != null && area != null -> { "${festivalDate.title} ${area.name}" }
            festivalDate != null -> festivalDate.getDisplayTitle()
            area != null -> area.name
            else -> ""
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        // Each nullable field is preceded by an int flag, 0 for null and 1 for present, which
        // createFromParcel reads back in the same position.
        if (festivalDate == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            festivalDate.writeToParcel(parcel, flags)
        }
        val area = this.area
        if (area == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            area.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Party> = object : Parcelable.Creator<Party> {
            override fun createFromParcel(parcel: Parcel): Party {
                // Arguments are evaluated left to right, so the reads follow the write order: id,
                // name, date flag and date, then area flag and area.
                return Party(
                    parcel.readInt(),
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        FestivalDate.CREATOR.createFromParcel(parcel)
                    },
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        Area.CREATOR.createFromParcel(parcel)
                    }
                )
            }

            override fun newArray(size: Int): Array<Party?> {
                return arrayOfNulls(size)
            }
        }

        fun fromResource(res: APIResource<PartyDetailData, List<TicketIncludedData>, APIResourceMeta>): Party? {
            // A missing relationship or a non-numeric id leaves festivalDateId null, so the
            // predicate matches nothing and festivalDate becomes null.
            val festivalDateId: Int? = res.data.relationships.festivalDate.data?.id?.toIntOrNull()
            val festivalDate = FestivalDate.fromTicketDataList(res.included ?: listOf()).firstOrNull { festivalDateId != null && it.id == festivalDateId }
            val areaId: Int? = res.data.relationships.area.data?.id?.toIntOrNull()
            val area = Area.filterTicketTypeAreas(res.included ?: listOf()).firstOrNull { areaId != null && it.id == areaId }
            val id = res.data.id.toIntOrNull()
            // A non-numeric resource id yields null instead of a Party.
            return id?.let { Party(it, res.data.attributes.name, festivalDate, area) }
        }

        fun fromTickets(ticketDataList: List<TicketIncludedData>): List<Party> {
            // Candidate dates and areas are built once from the whole list and then looked up for
            // each party.
            val festivalDateList = FestivalDate.fromTicketDataList(ticketDataList)
            val areaList = Area.filterTicketTypeAreas(ticketDataList)
            return ticketDataList.mapNotNull { data ->
                if (data is PartyData) {
                    val festivalDateId: Int? = data.relationships.festivalDate.data?.id?.toIntOrNull()
                    val festivalDate = festivalDateList.firstOrNull { festivalDateId != null && it.id == festivalDateId }

                    val areaId: Int? = data.relationships.area.data?.id?.toIntOrNull()
                    val area = areaList.firstOrNull { areaId != null && it.id == areaId }

                    val id = data.id.toIntOrNull()
                    // Non-party entries, and parties whose id is not numeric, are dropped by
                    // mapNotNull.
                    id?.let { Party(it, data.attributes.name, festivalDate, area) }
                } else {
                    null
                }
            }
        }
    }
}
