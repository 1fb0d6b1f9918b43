/*
 * Holds one serializable congestion entry built from an API resource and turns its status, group
 * and lag into display text, badges and an icon. The secondary constructor copies a resource's
 * attributes and relationship ids, and fromResponse applies it to every item of a response list.
 * The icon and primary badge come from CongestionStatus, while the lag text behind the secondary
 * badge is built here from string names chosen by group and by the sign of lag.
 */
package com.solbevia.fespli.model

import android.content.Context
import android.graphics.Color
import app.api.DateEpochSerializer
import app.state.Badge
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.CongestionAttributes
import com.solbevia.fespli.api.CongestionRelationships
import com.solbevia.fespli.api.Nothing
import kotlinx.serialization.Serializable
import util.findString
import util.getThemeColor
import java.util.Date
import kotlin.math.abs

@Serializable
data class Congestion(
  val id: Int,
  val title: String,
  val subtitle: String? = null,
  val priority: Int,
  val group: String? = null,
  val status: CongestionStatus,
  val lag: Int = 0,
  val url: String? = null,
  @Serializable(with = DateEpochSerializer::class)
  val updatedAt: Date? = null,
  val stageIds: List<Int>,
  val spotIds: List<Int>
) {

  fun loadIcon(context: Context) = status.loadIcon(context)

  /**
   * Gives a badge only when describeLag yields text; its color falls back to transparent when the
   * theme color lookup returns null.
   */
  fun secondaryBadge(context: Context): Badge? {
    val lagLabel = describeLag(context)
    return if (lagLabel != null) {
      val color = context.getThemeColor("textColorSecondary") ?: Color.TRANSPARENT
      Badge(lagLabel, color)
    } else null
  }

  /**
   * Chooses a string name by the sign of lag and whether group is set, then formats it with the
   * magnitude: lag -5 with group "x" uses "congestion_x_lag_negative" with 5. Zero lag, or a
   * lookup that returns null, gives null.
   */
  fun describeLag(context: Context): String? {
    return when {
      lag < 0 -> if (group.isNullOrEmpty()) {
        context.findString("congestion_lag_negative")?.format(abs(lag))
      } else {
        context.findString("congestion_${group}_lag_negative")?.format(abs(lag))
      }
      lag > 0 -> if (group.isNullOrEmpty()) {
        context.findString("congestion_lag_positive")?.format(lag)
      } else {
        context.findString("congestion_${group}_lag_positive")?.format(lag)
      }
      else -> null
    }
  }

  /**
   * No badge when the label lookup returns null.
   */
  fun primaryBadge(context: Context): Badge? {
    return status.resolveLabel(group, context)?.let {
      Badge(it, status.resolveColor(context))
    }
  }

  companion object {
    fun fromResponse(
      response: APIResource<List<APIResourceData<CongestionAttributes, CongestionRelationships>>, Nothing, APIResourceMeta>
    ): List<Congestion> {
      // A non-numeric resource id makes toInt throw, which fails the whole list.
      return response.data.map(::Congestion)
    }
  }

  /**
   * Relationship ids that do not parse as Int are dropped, and a missing relationship gives an
   * empty list.
   */
  constructor(data: APIResourceData<CongestionAttributes, CongestionRelationships>) : this(
    id = data.id.toInt(),
    title = data.attributes.title,
    subtitle = data.attributes.subtitle,
    priority = data.attributes.priority,
    group = data.attributes.group,
    status = data.attributes.status,
    lag = data.attributes.lag,
    url = data.attributes.url,
    updatedAt = data.attributes.updatedAt,
    stageIds = data.relationships?.stages?.data?.mapNotNull { it.id.toIntOrNull() } ?: emptyList(),
    spotIds = data.relationships?.spots?.data?.mapNotNull { it.id.toIntOrNull() } ?: emptyList()
  )
}
