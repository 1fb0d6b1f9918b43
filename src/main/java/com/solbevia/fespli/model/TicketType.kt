/*
 * Holds one ticket type and the ways it is built, compared, moved and labelled: it can be built
 * from a JSON:API-style `included` list, from a single orderable entry, or from an Android
 * `Parcel`. `fromIncluded` first gathers categories, festival dates and areas from the list, then
 * builds each ticket type and links those objects to it by integer id. `writeToParcel` and
 * `CREATOR` must write and read fields in exactly the same order. `equals` and `hashCode` cover
 * every constructor field. `findBundleString` looks up localized text through resource keys built
 * from `group`.
 */
package com.solbevia.fespli.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.solbevia.fespli.api.TicketIncludedData
import com.solbevia.fespli.api.TicketOrderableTicketTypeData
import com.solbevia.fespli.api.TicketTypeAreaData
import com.solbevia.fespli.api.TicketTypeAttributes
import com.solbevia.fespli.api.TicketTypeCategoryData
import com.solbevia.fespli.api.TicketTypeData
import com.solbevia.fespli.api.TicketTypeFestivalDateData
import app.api.DateEpochSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName
import util.getStringByKey
import java.util.ArrayList
import java.util.Date

/**
 * `status`, `festivalDates` and `areas` are `var` and feed into both `equals` and `hashCode`, so
 * changing them while an instance is a key in a hash-based set or map will stop lookups from
 * finding it.
 */
@Serializable
class TicketType(
  @SerialName("id") val typeId: Int,
  val priority: Int,
  var status: TicketTypeStatus = TicketTypeStatus.INIT,
  val useMethod: TicketUseMethod? = null,
  val title: String,
  val subtitle: String?,
  val icon: String? = null,
  val spotId: Int? = null,
  val shortTitle: String? = null,
  val secondaryText: String? = null,
  val tertiaryText: String? = null,
  val quaternaryText: String? = null,
  val supportingText: String? = null,
  val group: String? = null,
  val offlineUsable: Boolean? = null,
  @Serializable(with = DateEpochSerializer::class) val availableAt: Date? = null,
  val category: TicketTypeCategory?,
  var festivalDates: ArrayList<FestivalDate>,
  var areas: ArrayList<Area> = ArrayList(),
  var numberOfPeople: Int
) : Parcelable {

  /**
   * Multiplies by 31 and adds each field in declaration order, with null fields adding 0; it must
   * use the same fields as `equals` so that equal objects get equal hashes.
   */
  override fun hashCode(): Int {
    var result = typeId.hashCode()
    result = 31 * result + priority
    result = 31 * result + status.hashCode()
    result = 31 * result + (useMethod?.hashCode() ?: 0)
    result = 31 * result + title.hashCode()
    result = 31 * result + (subtitle?.hashCode() ?: 0)
    result = 31 * result + (icon?.hashCode() ?: 0)
    result = 31 * result + (spotId?.hashCode() ?: 0)
    result = 31 * result + (shortTitle?.hashCode() ?: 0)
    result = 31 * result + (secondaryText?.hashCode() ?: 0)
    result = 31 * result + (tertiaryText?.hashCode() ?: 0)
    result = 31 * result + (quaternaryText?.hashCode() ?: 0)
    result = 31 * result + (supportingText?.hashCode() ?: 0)
    result = 31 * result + (group?.hashCode() ?: 0)
    result = 31 * result + (offlineUsable?.hashCode() ?: 0)
    result = 31 * result + (availableAt?.hashCode() ?: 0)
    result = 31 * result + (category?.hashCode() ?: 0)
    result = 31 * result + festivalDates.hashCode()
    result = 31 * result + areas.hashCode()
    result = 31 * result + numberOfPeople
    return result
  }

  override fun toString(): String {
    return "TicketType(id=$typeId, priority=$priority, status=$status, useMethod=$useMethod, title=$title, subtitle=$subtitle, icon=$icon, spotId=$spotId, shortTitle=$shortTitle, secondaryText=$secondaryText, tertiaryText=$tertiaryText, quaternaryText=$quaternaryText, supportingText=$supportingText, group=$group, offlineUsable=$offlineUsable, availableAt=$availableAt, category=$category, festivalDates=$festivalDates, areas=$areas, numberOfPeople=$numberOfPeople)"
  }

  /**
   * Non-string nullable fields get a 0/1 presence flag before their value, because `writeString`
   * can already encode null but `writeInt` and nested parcelables cannot.
   */
  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeInt(typeId)
    out.writeInt(priority)
    out.writeString(status.name)
    // The enum is written by its name, e.g. flag 1 then "X"; the reader maps it back with
    // `enumValueOf`, so renaming an enum constant breaks reading data written before the rename.
    if (useMethod == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeString(useMethod.name)
    }
    out.writeString(title)
    out.writeString(subtitle)
    out.writeString(icon)
    if (spotId == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeInt(spotId)
    }
    out.writeString(shortTitle)
    out.writeString(secondaryText)
    out.writeString(tertiaryText)
    out.writeString(quaternaryText)
    out.writeString(supportingText)
    out.writeString(group)
    if (offlineUsable == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      // Uses two ints, e.g. null → 0; false → 1, 0; true → 1, 1.
      out.writeInt(if (offlineUsable == true) 1 else 0)
    }

    // The reader casts `readSerializable()` back to `Date?`, so this slot must stay a `Date` or
    // null.
    out.writeSerializable(availableAt)
    if (category == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      category.writeToParcel(out, flags)
    }
    // Each list is written as its size followed by its elements, and the reader uses that count to
    // know how many entries to read, e.g. 2, d1, d2.
    out.writeInt(festivalDates.size)
    festivalDates.forEach { festivalDate ->
      festivalDate.writeToParcel(out, flags)
    }
    out.writeInt(areas.size)
    areas.forEach {
      it.writeToParcel(out, flags)
    }
    out.writeInt(numberOfPeople)
  }

  override fun describeContents(): Int {
    return 0
  }

  /**
   * List fields compare element by element in order, so the same dates in a different order count
   * as unequal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is TicketType) return false

    if (typeId != other.typeId) return false
    if (priority != other.priority) return false
    if (status != other.status) return false
    if (useMethod != other.useMethod) return false
    if (title != other.title) return false
    if (subtitle != other.subtitle) return false
    if (icon != other.icon) return false
    if (spotId != other.spotId) return false
    if (shortTitle != other.shortTitle) return false
    if (secondaryText != other.secondaryText) return false
    if (tertiaryText != other.tertiaryText) return false
    if (quaternaryText != other.quaternaryText) return false
    if (supportingText != other.supportingText) return false
    if (group != other.group) return false
    if (offlineUsable != other.offlineUsable) return false
    if (availableAt != other.availableAt) return false
    if (category != other.category) return false
    if (festivalDates != other.festivalDates) return false
    if (areas != other.areas) return false
    return numberOfPeople == other.numberOfPeople
  }

  companion object {
    /**
     * Makes four passes over `included` so that related objects exist before ticket types
     * reference them; items of other types are ignored, and a category or ticket type whose id is
     * not an integer is dropped.
     */
    fun fromIncluded(included: List<TicketIncludedData>): List<TicketType> {
      val categories = included.mapNotNull {
        if (it is TicketTypeCategoryData) {
          it.id.toIntOrNull()?.let { id ->
            val attrs = it.attributes
            TicketTypeCategory(
              id = id,
              title = attrs.title,
              priority = attrs.priority,
              subtitle = attrs.subtitle
            )
          }
        } else null
      }
      val festivalDates = included.mapNotNull {
        if (it is TicketTypeFestivalDateData) {
          FestivalDate.fromTicketData(
            data = it
          )
        } else null
      }
      val areas = included.mapNotNull {
        if (it is TicketTypeAreaData) {
          Area(it)
        } else null
      }
      return included.mapNotNull {
        if (it is TicketTypeData) {
          // An id like "abc" fails `toIntOrNull`, so that entry yields no ticket type;
          // relationship ids that fail to parse are also skipped.
          val id = it.id.toIntOrNull() ?: return@mapNotNull null
          val categoryId =
            it.relationships.category?.data?.id?.toIntOrNull()
          val festivalDateIds = it.relationships.festivalDates?.data?.mapNotNull { festivalDate ->
            festivalDate.id.toIntOrNull()
          } ?: emptyList()
          val areaIds = it.relationships.areas?.data?.mapNotNull { area ->
            area.id.toIntOrNull()
          } ?: emptyList()
          val attrs = it.attributes
          // If the category relationship is missing, `categoryId` is null and `find` matches
          // nothing, so `category` becomes null.
          TicketType(
            typeId = id,
            priority = attrs.priority,
            status = attrs.status,
            useMethod = attrs.useMethod,
            title = attrs.title,
            subtitle = attrs.subtitle,
            icon = attrs.icon,
            spotId = attrs.spotId,
            shortTitle = attrs.shortTitle,
            secondaryText = attrs.secondaryText,
            tertiaryText = attrs.tertiaryText,
            quaternaryText = attrs.quaternaryText,
            supportingText = attrs.supportingText,
            group = attrs.group,
            offlineUsable = attrs.offlineUsable,
            availableAt = attrs.availableAt,
            category = categories.find { categoryId == it.id },
            festivalDates = ArrayList(festivalDates.filter {
              // Filtering keeps the order of `included`, not the order of the relationship ids,
              // e.g. dates [10, 11, 12] with ids [12, 10] give [10, 12], and a repeated id never
              // duplicates an entry.
              festivalDateIds.contains(
                it.id
              )
            }),
            areas = ArrayList(areas.filter { areaIds.contains(it.id) }),
            numberOfPeople = attrs.numberOfPeople
          )
        } else null
      }
    }

    /**
     * Maps the same attributes as `fromIncluded` but always leaves festival dates and areas empty;
     * the category comes from the caller's list, and a non-integer id returns null.
     */
    fun fromOrderable(
      data: TicketOrderableTicketTypeData,
      categories: List<TicketTypeCategory>
    ): TicketType? {
      val id = data.id.toIntOrNull() ?: return null
      val categoryId =
        data.relationships.category?.data?.id?.toIntOrNull()
      val attrs: TicketTypeAttributes = data.attributes

      return TicketType(
        typeId = id,
        priority = attrs.priority,
        status = attrs.status,
        useMethod = attrs.useMethod,
        title = attrs.title,
        subtitle = attrs.subtitle,
        icon = attrs.icon,
        spotId = attrs.spotId,
        shortTitle = attrs.shortTitle,
        secondaryText = attrs.secondaryText,
        tertiaryText = attrs.tertiaryText,
        quaternaryText = attrs.quaternaryText,
        supportingText = attrs.supportingText,
        group = attrs.group,
        offlineUsable = attrs.offlineUsable,
        availableAt = attrs.availableAt,
        category = categories.find { categoryId == it.id },
        festivalDates = ArrayList(),
        areas = ArrayList(),
        numberOfPeople = attrs.numberOfPeople
      )
    }

    @JvmField
    val CREATOR: Parcelable.Creator<TicketType> = object : Parcelable.Creator<TicketType> {
      override fun createFromParcel(source: Parcel): TicketType {
        // Reads fields in the same order `writeToParcel` wrote them; `!!` on `status` and `title`
        // throws if they are absent, and `enumValueOf` throws `IllegalArgumentException` for a
        // name that is not a constant.
        return TicketType(
          typeId = source.readInt(),
          priority = source.readInt(),
          status = enumValueOf(source.readString()!!),
          useMethod = if (source.readInt() == 0) null else enumValueOf<TicketUseMethod>(source.readString()!!),
          title = source.readString()!!,
          subtitle = source.readString(),
          icon = source.readString(),
          spotId = if (source.readInt() == 0) null else source.readInt(),
          shortTitle = source.readString(),
          secondaryText = source.readString(),
          tertiaryText = source.readString(),
          quaternaryText = source.readString(),
          supportingText = source.readString(),
          group = source.readString(),
          offlineUsable = if (source.readInt() == 0) null else source.readInt() != 0,
          availableAt = source.readSerializable() as Date?,
          category = if (source.readInt() != 0) TicketTypeCategory.CREATOR.createFromParcel(source) else null,
          festivalDates = source.readInt().let { size ->
            ArrayList<FestivalDate>(size).apply {
              (0 until size).forEach { _ ->
                add(FestivalDate.CREATOR.createFromParcel(source))
              }
            }
          },
          areas = source.readInt().let { size ->
            ArrayList<Area>(size).apply {
              (0 until size).forEach { _ ->
                add(Area.CREATOR.createFromParcel(source))
              }
            }
          },
          numberOfPeople = source.readInt()
        )
      }

      // Returns a null-filled array of the requested size.
      override fun newArray(size: Int): Array<TicketType?> {
        return arrayOfNulls(size)
      }
    }
  }

  // Tries both group-specific key orders before falling back to the plain key.
  fun findBundleString(key: String, context: Context): String? {
    // With group "vip" and key "title", this tries "ticket_bundle_vip_title" and then
    // "ticket_bundle_title_vip"; an empty result counts as not found, so the next key is tried.
    group?.let {
      var result = context.getStringByKey("ticket_bundle_${it}_$key")
      if (result == null || result.length <= 0) {
        result = context.getStringByKey("ticket_bundle_${key}_$it")
      }
      if (result != null && result.length > 0) {
        return result
      }
    }
    // Runs when `group` is null or neither group key gave a non-empty string, e.g.
    // "ticket_bundle_title"; unlike the group keys, this result is returned as is, even if it is
    // empty or null.
    return context.getStringByKey(
      "ticket_bundle_$key"
    )
  }
}
