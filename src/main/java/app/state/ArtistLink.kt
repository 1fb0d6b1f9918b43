package app.state

import com.solbevia.fespli.api.LinkData
import com.solbevia.fespli.model.SocialType

/** A link of an artist's detail (website, social account, music service) that opens its url. */
data class ArtistLink @JvmOverloads constructor(
    @JvmField val id: Int,
    @JvmField val url: String,
    @JvmField val type: SocialType = SocialType.OFFICIAL,
) {
    constructor(data: LinkData) : this(data.id.toInt(), data.attributes.url, SocialType.fromValue(data.attributes.type))
}
