/*
 * Adapts a list of ArtistDetailItem values into RecyclerView rows, one view type per item
 * subclass. getItemViewType turns each item into the ordinal of an ArtistDetailViewType, and
 * onCreateViewHolder maps that ordinal back to build the matching holder. Most holders come from
 * data-bound layouts that get colors, strings or drawables from the state store. onBindViewHolder
 * first matches the holder class and then checks that the item has the matching subclass; if they
 * do not match, nothing is bound. The shared HtmlTextHost and listener are handed to the holders
 * that need them when they are created.
 */
package app.artistdetail

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.backgrounds.BindingInflater
import com.solbevia.fespli.model.SocialType
import com.solbevia.fespli.view.TagView
import com.quarizo.fes.R
import app.databinding.SeeAllButtonBinding
import app.databinding.ArtistDetailLinkBinding
import app.databinding.ArtistRelatedBinding
import app.databinding.TertiaryTextBinding3
import app.databinding.VideoCarouselBinding
import app.dialog.AppConstants
import app.ui.HtmlTextHost
import app.analytics.events.setImage
import app.analytics.events.ImageViewKt
import java.util.Locale
import lineup.LineupCarouselAdapter
import androidx.core.widget.TextViewCompat
import text.TextViewUtils
import util.ViewUtils

/**
 * The items list is read by position in getItemViewType and onBindViewHolder, so positions must
 * stay in step with the list the RecyclerView was told about.
 */
class ArtistDetailAdapter(val items: List<ArtistDetailItem>,
                          val simpleHtmlable: HtmlTextHost,
                          val listener: ArtistDetailListener) : RecyclerView.Adapter<ArtistDetailViewHolder>() {

    /**
     * Recycled holders are bound again here, so each branch resets any view state that an earlier
     * bind may have changed.
     */
    override fun onBindViewHolder(holder: ArtistDetailViewHolder, position: Int) {
        val item = items[position]
        when (holder) {
            is PlainViewHolder -> {
                if (item is ArtistDetailItem.Header) {
                    val header = holder.view
                    val context = header.context
                    header.imageView.apply {
                        // A tenant custom color takes priority, and the resource color is used
                        // only when the lookup returns null.
                        val imageBackground = ViewUtils.customColor(context, "artistImageBackground")
                        setBackgroundColor(imageBackground ?: ViewUtils.color(context, R.color.artistImageBackground))
                        // A fresh image view loads with a placeholder. An image view that already
                        // shows a drawable passes that drawable, FIT_CENTER and its current
                        // scaleType to a different loading call. Both calls prefer detail.image
                        // and fall back to the lineup thumbnail.
                        if (drawable == null) {
                            setImage(item.detail.image ?: item.lineupItem.thumbnail,
                                    placeholder = ViewUtils.drawableNamed(context, "no_image"))
                        } else {
                            ImageViewKt.loadImage(this, item.detail.image ?: item.lineupItem.thumbnail, drawable,
                                    ImageView.ScaleType.FIT_CENTER, scaleType, false, null)
                        }
                    }
                    header.nameText.apply {
                        text = item.detail.name
                        TextViewUtils.styleText(this)
                    }
                    //Set ratio
                    val ratio = ViewUtils.stateStore(context)?.value?.tenant?.artistImageAspectRatio
                    // With no ratio in the state store, the layout's own image sizing is left as
                    // it is. A ratio is written as its string form, for example 1.5 becomes "1.5",
                    // and set as the ConstraintLayout dimensionRatio. The params are then
                    // reassigned so the view applies the change.
                    if (ratio != null) {
                        val layoutParams = header.imageView.layoutParams as ConstraintLayout.LayoutParams
                        layoutParams.dimensionRatio = ratio.toString()
                        header.imageView.layoutParams = layoutParams
                    }

                    //Setup tags
                    header.tagsLayout.removeAllViews()
                    // The tag layout was just emptied so that a recycled header does not pile up
                    // tags from an earlier bind. A null tag list adds no tags.
                    item.detail.tags?.forEach {
                        val view = TagView(context)
                        view.bindTag(it, context)
                        // Uniform auto-size is set up from 8 to 12 in steps of 1, and a fixed 12f
                        // size is then set on the same title view.
                        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(view.titleView, 8, 12, 1, 2)
                        view.titleView.textSize = 12f
                        // The dp-to-px conversion makes the 4dp corner radius scale with screen
                        // density.
                        view.cornerRadius = ViewUtils.dpToPx(view.context, 4f)
                        view.invalidate()
                        val layout = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        // Each tag gets 2dp of space at its start, top and bottom, and none at its
                        // end.
                        layout.marginStart = ViewUtils.dpToPx(context, 2f).toInt()
                        layout.topMargin = ViewUtils.dpToPx(context, 2f).toInt()
                        layout.bottomMargin = ViewUtils.dpToPx(context, 2f).toInt()
                        view.layoutParams=layout
                        header.tagsLayout.addView(view)
                        header.tagsLayout.invalidate()
                    }
                }
            }
            is TimetableViewHolder -> {
                if (item is ArtistDetailItem.Timetable) {
                    holder.timetableView.bind(item, holder.listener)
                }
            }
            is DescriptionViewHolder -> {
                if (item is ArtistDetailItem.Description) {
                    // The text is first shown at full length with no ellipsis and no line limit,
                    // and the see-all container is hidden. When seeAll is false, updateSeeAll is
                    // posted so it runs later on the UI thread, after this text has gone through
                    // layout.
                    holder.simpleHtmlable.showLinkText(holder.descriptionText, item.description)
                    holder.seeAllButton.setOnClickListener(holder)
                    ViewUtils.hide(holder.seeAllContainer)
                    holder.descriptionText.ellipsize=null
                    holder.descriptionText.maxLines=Int.MAX_VALUE
                    if (!item.seeAll) {
                        holder.seeAllContainer.post {
                            holder.updateSeeAll()
                        }
                    }
                }
            }
            is SectionHeaderViewHolder -> {
                if(item is ArtistDetailItem.SectionHeader) {
                    holder.titleText.text = item.title
                }
            }
            is LinkViewHolder -> {
                if (item is ArtistDetailItem.Link) {
                    val link = item.link
                    // The icon drawable name is the lowercase type name, for example OFFICIAL
                    // gives "official". Locale.ROOT keeps the name from changing with the device
                    // language.
                    link.type.let {
                        holder.iconImage.setImageDrawable(ViewUtils.drawableNamed(holder.root.context, it.name.lowercase(Locale.ROOT)))
                    }
                    link.type.let {
                        holder.titleText.text = when (it) {
                            SocialType.OFFICIAL -> ViewUtils.localizedString(holder.root.context, "artist_detail_official_website")
                            else -> {
                                // Other types look up the key "artist_detail_" plus the lowercase
                                // type name and fall back to displayName when no string is found.
                                // OFFICIAL uses a fixed key that has no such fallback.
                                ViewUtils.localizedString(holder.root.context, "artist_detail_" + it.name.lowercase()) ?: it.displayName
                            }
                        }
                    }
                    // The link is stored as the view's tag, so the holder, which is also the click
                    // listener, can tell from the clicked view which link was tapped.
                    holder.background.tag = link
                    holder.background.setOnClickListener(holder)
                }
            }
            is VideosCarouselViewHolder -> {
                if (item is ArtistDetailItem.Videos) {
                    holder.recyclerView.setHasFixedSize(true)
                    holder.recyclerView.layoutManager = holder.layoutManager
                    // A new VideosAdapter is made on every bind, with the holder passed in
                    // alongside the item.
                    holder.recyclerView.adapter = VideosAdapter(item, holder)
                    holder.recyclerView.isFocusable=false
                }
            }
            is RelatedArtistsViewHolder -> {
                if (item is ArtistDetailItem.RelatedArtists) {
                    holder.recyclerView.setHasFixedSize(true)
                    holder.recyclerView.layoutManager = holder.layoutManager
                    holder.recyclerView.isFocusable=false
                    // An adapter that already exists is only told to refresh. item.lineupItems
                    // reaches LineupCarouselAdapter only when the adapter is first created.
                    if (holder.recyclerView.adapter != null) {
                        holder.recyclerView.adapter?.notifyDataSetChanged()
                    } else {
                        holder.recyclerView.adapter = LineupCarouselAdapter(item.lineupItems, holder)
                    }
                }
            }
        }
    }

    /**
     * Payloads are ignored, so a partial update rebinds the whole row.
     */
    override fun onBindViewHolder(holder: ArtistDetailViewHolder, position: Int, payloads: MutableList<Any>) {
        onBindViewHolder(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ArtistDetailViewHolder {
        val states = ViewUtils.stateStore(parent.context)
        // This works because getItemViewType returns enum ordinals. A viewType that matches no
        // ordinal makes first throw NoSuchElementException.
        val type = ArtistDetailViewType.values().first { it.ordinal == viewType }
        return when (type) {
            ArtistDetailViewType.HEADER -> {
                PlainViewHolder(AppConstants.imageLoader.provideStatusIcon(parent.context))
            }
            ArtistDetailViewType.TIMETABLE -> {
                // Only the timetable row is inflated without data binding, so it gets no colors or
                // strings from the state store.
                val root = LayoutInflater.from(parent.context).inflate(com.quarizo.fes.R.layout.artist_detail_timetable, parent, false)
                TimetableViewHolder(root, listener)
            }
            ArtistDetailViewType.DESCRIPTION -> {
                // The binding variables are set and executePendingBindings is called so the colors
                // and strings are applied before the holder is returned. When the state store is
                // missing, these variables are set to null.
                val binding = BindingInflater.inflate<SeeAllButtonBinding>(parent, R.layout.artist_detail_description, false)
                binding.colors = states?.value?.colors
                binding.strings = states?.value?.strings
                binding.executePendingBindings()
                val root = binding.root
                DescriptionViewHolder(root, simpleHtmlable, listener)
            }
            ArtistDetailViewType.SECTION_HEADER -> {
                val binding = BindingInflater.inflate<TertiaryTextBinding3>(parent, R.layout.artist_detail_section_header, false)
                binding.colors = states?.value?.colors
                binding.executePendingBindings()
                val root = binding.root
                SectionHeaderViewHolder(root)
            }
            ArtistDetailViewType.LINK -> {
                val binding = BindingInflater.inflate<ArtistDetailLinkBinding>(parent, R.layout.artist_detail_link, false)
                binding.colors = states?.value?.colors
                binding.drawables = states?.value?.drawables
                binding.executePendingBindings()
                val root = binding.root
                LinkViewHolder(root, listener)
            }
            ArtistDetailViewType.VIDEOS -> {
                val binding = BindingInflater.inflate<VideoCarouselBinding>(parent, R.layout.artist_detail_videos, false)
                binding.colors = states?.value?.colors
                binding.executePendingBindings()
                val root = binding.root
                VideosCarouselViewHolder(root, listener)
            }
            ArtistDetailViewType.RELATED_ARTISTS -> {
                val binding = BindingInflater.inflate<ArtistRelatedBinding>(parent, R.layout.artist_detail_related_artists, false)
                binding.strings = states?.value?.strings
                binding.colors = states?.value?.colors
                binding.executePendingBindings()
                val root = binding.root
                RelatedArtistsViewHolder(root, listener)
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Any ArtistDetailItem subclass not listed here throws IllegalArgumentException, so a new item
     * kind needs a view type here and a branch in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return when (item) {
            is ArtistDetailItem.Header -> ArtistDetailViewType.HEADER.ordinal
            is ArtistDetailItem.Timetable -> ArtistDetailViewType.TIMETABLE.ordinal
            is ArtistDetailItem.Description -> ArtistDetailViewType.DESCRIPTION.ordinal
            is ArtistDetailItem.SectionHeader -> ArtistDetailViewType.SECTION_HEADER.ordinal
            is ArtistDetailItem.Link -> ArtistDetailViewType.LINK.ordinal
            is ArtistDetailItem.Videos -> ArtistDetailViewType.VIDEOS.ordinal
            is ArtistDetailItem.RelatedArtists -> ArtistDetailViewType.RELATED_ARTISTS.ordinal
            else -> throw IllegalArgumentException("Unknown item " + item)
        }
    }

}
