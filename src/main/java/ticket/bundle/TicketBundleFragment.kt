/*
 * Shows one ticket bundle in a bottom sheet and lets the user use its tickets with a swipe slider
 * or a timer. The bundle arrives as the "ticket_bundle" argument in onAttach, and renderTicket
 * rebuilds every view from it. Store events re-run renderTicket, and updateTickets and
 * publishTickets replace the bundle before a render. Dragging the slider to 100 opens a
 * confirmation dialog. Its reselect callback marks tickets used locally or sends a use request to
 * the ticket API. While the first ticket type is available, a colour gradient cycles behind the
 * slider; it is started and stopped through sliderRunning.
 */
package ticket.bundle

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil

import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder

import app.analytics.events.DialogHost
import app.analytics.events.applyFaintPrimaryTint
import app.analytics.events.applyPrimaryTextTint
import app.analytics.events.setImage

import android.animation.ArgbEvaluator as ColorEvaluator

import io.reactivex.rxjava3.internal.observers.LambdaObserver as ResultObserver
import io.reactivex.rxjava3.internal.functions.Functions as Callbacks

import app.callbacks2.DateFormatter

import app.image.ImageBindingAdapter.toArrayList

import app.dialog.FespliStore

import util.dpToPx
import util.getColorCompat
import util.getImageByName
import util.getStringByName
import util.hide
import util.setTextOrHide
import util.show

import util.getStore
import util.getText
import app.navigation.open as openIn

import app.party.ui.TicketTransferFragment

import util.setUpBottomSheet as setupBottomSheet

import app.state.DeepLink
import app.state.LinkDestination
import app.state.TicketBundle

import store.StateStore

import util.applyLabelTextColor as applyDefaultStyle

import app.ui.HtmlRenderer
import app.ui.HtmlTextHost
import app.ui.SlideUpDialogFragment
import app.ui.TabSelectionListener

import util.applySchedulers
import util.indexOfFirstOrNull

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.solbevia.fespli.api.UseTicketBundleParams
import com.solbevia.fespli.model.Ticket
import com.solbevia.fespli.model.TicketStatus
import com.solbevia.fespli.model.TicketTypeStatus
import com.solbevia.fespli.model.TicketUseMethod
import app.action.AppAction
import app.action.Action as AppEvent
import app.action.AppState
import com.solbevia.fespli.service.RemoteResourceType
import com.solbevia.fespli.view.TagView
import com.solbevia.fespli.view.TimeView
import com.quarizo.fes.R
import app.databinding.TicketBundleBinding

import java.util.Date

import ticket.TicketBundleItemView
import ticket.TicketBundleListener

/**
 * Bottom sheet for a single bundle. The bundle is read in onAttach, the views are bound in
 * onCreateView, and store events drive re-renders after onViewCreated. onStart restarts the slider
 * animation that onStop halts.
 */
internal class TicketBundleFragment : BottomSheetDialogFragment(),
  View.OnClickListener,
  SeekBar.OnSeekBarChangeListener,
  DialogHost,
  TicketBundleListener,
  HtmlTextHost,
  TabSelectionListener {

  /**
   * Replaced as a whole by updateTickets; renderTicket, the click handlers and the ticket queries
   * all read the latest instance.
   */
  var ticketBundle: TicketBundle? = null

  override var progressDialog: AlertDialog? = null

  lateinit var closeButton: ImageButton
  lateinit var headerImageView: ImageView
  lateinit var titleTextView: TextView
  lateinit var subtitleTextView: TextView
  lateinit var badgesContainer: LinearLayout
  lateinit var summaryContainer: LinearLayout
  lateinit var sliderContainer: FrameLayout
  lateinit var sliderBg: ImageView
  lateinit var seekBar: SeekBar
  lateinit var sliderTrackTextView: TextView
  lateinit var iconImageView: ImageView
  lateinit var itemList: LinearLayout
  lateinit var spotContainer: LinearLayout
  lateinit var spotButton: MaterialButton
  lateinit var descriptionContainer: LinearLayout
  lateinit var descriptionTextView: TextView
  lateinit var secondaryTextView: TextView
  lateinit var secondaryValueTextView: TextView
  lateinit var tertiaryTextView: TextView
  lateinit var tertiaryValueTextView: TextView
  lateinit var timeContainer: FrameLayout
  lateinit var timeView: TimeView
  lateinit var sliderMessageTextView: TextView
  /**
   * Index into sliderColors of the first gradient colour. It advances by one each time an
   * animation ends, wrapping after the last colour.
   */
  var sliderIndex = 0
  /**
   * Keeps the gradient looping. onAnimationEnd starts a new cycle only while this is true, and
   * startSlider uses it to avoid starting twice.
   */
  var sliderRunning = false
  /**
   * Use request still in flight; disposed in onDestroyView so its callbacks cannot reach a
   * destroyed view.
   */
  var pendingRequest: ResultObserver<*>? = null
  var linkHandler: HtmlRenderer? = null
  /**
   * Store subscription feeding render; replaced in onViewCreated and released in onDestroyView.
   */
  var binding: StateStore.StoreSubscription? = null

  var sliderAnimator: ValueAnimator? = null

  // tickets that were marked as used locally
  var tickets = emptyList<Ticket>()

  /**
   * Shared by every instance of the fragment, so changing these affects all open bundle sheets.
   */
  companion object {
    var sliderColors = listOf(
        Color.argb(255, 175, 82, 222),
        Color.argb(255, 238, 229, 15),
        Color.argb(255, 0, 122, 255),
        Color.argb(255, 255, 59, 48)
    )
    // Length in milliseconds of one gradient step, before the colour index advances.
    var sliderDuration = 3000L
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    val binding: TicketBundleBinding =
      DataBindingUtil.inflate(inflater, R.layout.fragment_ticket_bundle, container, false)
    // Colours may be null when no store is available; the binding then gets null colours.
    val colors = getStore()?.state?.colors
    binding.colors = colors

    val view = binding.root

    closeButton = view.findViewById(R.id.ticket_bundle_close_button)
    headerImageView = view.findViewById(R.id.ticket_bundle_header_image)
    iconImageView = view.findViewById(R.id.ticket_bundle_icon)
    titleTextView = view.findViewById(R.id.ticket_bundle_title)
    subtitleTextView = view.findViewById(R.id.ticket_bundle_subtitle)
    summaryContainer = view.findViewById(R.id.ticket_bundle_summary_container)
    sliderContainer = view.findViewById(R.id.ticket_bundle_slider_container)
    sliderBg = view.findViewById(R.id.ticket_bundle_slider_bg)
    seekBar = view.findViewById(R.id.ticket_bundle_slider_seekbar)
    sliderTrackTextView = view.findViewById(R.id.ticket_bundle_slider_track_label)
    sliderMessageTextView = view.findViewById(R.id.ticket_bundle_slider_message_label)
    timeContainer = view.findViewById(R.id.ticket_bundle_time_container)
    timeView = view.findViewById(R.id.ticket_bundle_time_view)
    badgesContainer = view.findViewById(R.id.ticket_bundle_badges)
    secondaryTextView = view.findViewById(R.id.ticket_bundle_secondary_label)
    secondaryValueTextView = view.findViewById(R.id.ticket_bundle_secondary_value)
    tertiaryTextView = view.findViewById(R.id.ticket_bundle_tertiary_label)
    tertiaryValueTextView = view.findViewById(R.id.ticket_bundle_tertiary_value)
    itemList = view.findViewById(R.id.ticket_bundle_item_list)
    spotContainer = view.findViewById(R.id.ticket_bundle_spot_container)
    spotButton = view.findViewById(R.id.ticket_bundle_spot_button)
    descriptionContainer = view.findViewById(R.id.ticket_bundle_description_container)
    descriptionTextView = view.findViewById(R.id.ticket_bundle_description_text)
    return view
  }

  /**
   * Restarts the slider effect each time the sheet becomes visible, because onStop stops it.
   */
  override fun onStart() {
    super.onStart()

    setupBottomSheet()

    // Inside this block, tickets refers to the bundle's tickets rather than the fragment's field,
    // and the return leaves onStart when the bundle is empty.
    ticketBundle?.run {
      val type = tickets.firstOrNull()?.type ?: return

      if (type.status == TicketTypeStatus.AVAILABLE) {
        startSlider()
      } else {
        stopSliderAnimation()
      }
    }
  }

  /**
   * Each run blends a two-stop gradient toward the next pair of colours. With sliderIndex 0 it
   * fades from colours 0 and 1 to colours 1 and 2 over sliderDuration. At the end the index
   * becomes 1, and another run starts while sliderRunning is true.
   */
  @SuppressLint("RestrictedApi")
  fun startSliderAnimation() {
    val startColor = sliderColors[sliderIndex]
    val middleColor = sliderColors[(sliderIndex + 1) % sliderColors.size]
    val endColor = sliderColors[(sliderIndex + 2) % sliderColors.size]

    // Assumes the slider background drawable is a GradientDrawable; any other drawable makes this
    // cast throw.
    val paintDrawable = sliderBg.drawable as GradientDrawable

    val argbEvaluator = ColorEvaluator()

    sliderAnimator = ValueAnimator.ofFloat(0f, 1f).also { animator ->
      animator.duration = sliderDuration
      animator.repeatCount = 0
      animator.repeatMode = ValueAnimator.RESTART
      animator.addUpdateListener {
        val elapsedRatio = it.animatedValue as Float

        // At elapsedRatio 0.5 the first stop is halfway between startColor and middleColor, and
        // the second stop is halfway between middleColor and endColor.
        paintDrawable.colors = intArrayOf(
            argbEvaluator.evaluate(elapsedRatio, startColor, middleColor) as Int,
            argbEvaluator.evaluate(elapsedRatio, middleColor, endColor) as Int
        )
      }
      animator.addListener(object : Animator.AnimatorListener {
        override fun onAnimationRepeat(animator: Animator) {
        }

        // Android calls this after cancel as well, so the index also advances when the animation
        // is stopped.
        override fun onAnimationEnd(animator: Animator) {
          sliderIndex = (sliderIndex + 1) % sliderColors.size

          if (sliderRunning) {
            startSliderAnimation()
          }
        }

        override fun onAnimationCancel(animator: Animator) {
        }

        override fun onAnimationStart(animator: Animator) {
        }
      })
      animator.start()
    }
  }

  /**
   * sliderRunning is cleared before cancel, because cancel triggers onAnimationEnd, which would
   * otherwise start a new cycle.
   */
  fun stopSliderAnimation() {
    sliderRunning = false
    sliderAnimator?.cancel()
    sliderAnimator = null
    // Also clears the timer's passed state, so the timer and the slider are reset together.
    timeView.setPassed(false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Drops any earlier subscription first, so a recreated view is not rendered twice for each
    // event.
    binding?.unsubscribe()
    binding = getStore()?.subscribe(::render)
    linkHandler = HtmlRenderer(view.context, this)

    closeButton.setOnClickListener(this)
    spotButton.setOnClickListener(this)

    seekBar.setOnSeekBarChangeListener(this)

    renderTicket()
  }

  /**
   * Reacts only to four event types and ignores all others.
   */
  private fun render(event: AppEvent, state: AppState) {
    when (event) {
      is AppEvent.OpenUrl -> {
        val context = context
        // Internal app links dismiss this sheet so the destination screen is visible. External
        // links leave it open.
        if (context != null && event.url.resolve(context) is LinkDestination.InternalAppDestination) {
          dismissAllowingStateLoss()
        }
      }
      is AppEvent.TicketUpdated -> renderTicket()
      is AppEvent.RetrievedRemoteResource -> {
        if (event.resourceType == RemoteResourceType.TICKET) {
          // Copies the fetched tickets into the bundle before rendering, so statuses from the
          // server replace the local ones.
          updateTickets(state.tickets)
          renderTicket()
        }
      }
      is AppEvent.Refreshed -> renderTicket()
    }
  }

  /**
   * Rebuilds every part of the sheet from ticketBundle and does nothing while there is no context,
   * bundle or first ticket. The containers are cleared before they are filled, so repeated calls
   * do not duplicate views.
   */
  fun renderTicket() {
    val context = context ?: return
    val ticketBundle = ticketBundle ?: return
    val ticket = ticketBundle.tickets.firstOrNull() ?: return

    val image = ticketBundle.getHeaderImage(context)
    headerImageView.show()
    headerImageView.setImage(image)

    ticketBundle.title?.also {
      iconImageView.show()
      val bundleIcon = context.getImageByName("map_icon_$it")
      iconImageView.setImage(bundleIcon)
    } ?: iconImageView.hide()

    // The title shows the bundle code, not its title; the title field is used only to pick the
    // icon.
    titleTextView.setTextOrHide(ticketBundle.code)
    val firstType = ticketBundle.ticketTypes.firstOrNull()
    // A single ticket type supplies its own subtitle. Mixed bundles fall back to the order
    // category's subtitle.
    val subtitle = if (firstType != null && ticketBundle.ticketTypes.size == 1) {
      firstType.subtitle
    } else {
      ticketBundle.order?.category?.subtitle
    }
    subtitleTextView.setTextOrHide(subtitle)

    // the first two use methods use the slider, the third one the timer
    when ((ticketBundle.ticketTypes.firstOrNull()?.useMethod ?: TicketUseMethod.SLIDE).ordinal) {
      0, 1 -> {
        sliderContainer.show()
        timeContainer.hide()
      }
      2 -> {
        sliderContainer.hide()
        timeContainer.show()
      }
    }

    badgesContainer.removeAllViews()
    val tags = ticketBundle.getTags(context)
    tags.withIndex().forEach { (i, e) ->
      val tagView = TagView(context)

      tagView.bindTag(e, context)
      tagView.applyCompactStyle()

      tagView.layoutParams = LinearLayout.LayoutParams(
          LinearLayout.LayoutParams.WRAP_CONTENT,
          LinearLayout.LayoutParams.WRAP_CONTENT
      ).apply {
        // Adds a 2 dp gap above every badge except the first.
        if (i > 0) {
          topMargin = context.dpToPx(2f).toInt()
        }
      }

      badgesContainer.addView(tagView)
    }

    summaryContainer.removeAllViews()
    // The per-type summary appears only for mixed bundles. Two tickets titled Adult with format
    // "%d" give the line "Adult ✕ 2".
    if (ticketBundle.ticketTypes.size > 1) {
      summaryContainer.show()
      ticketBundle.ticketTypes.forEachIndexed { i, t ->
        val ticketCount = ticketBundle.tickets.count { it.type.typeId == t.typeId }
        val format = getText("ticket_count_format") ?: "%d"
        val ticketCountFormat = format.format(ticketCount)
        val title = t.shortTitle ?: t.title
        val message = "$title ${'\u2715'} $ticketCountFormat"
        val textView = TextView(context)
        textView.text = message
        textView.applyDefaultStyle()
        textView.textSize = 13f
        textView.typeface = Typeface.DEFAULT_BOLD
        textView.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
          if (i != 0) {
            topMargin = context.dpToPx(2f).toInt()
          }
        }
        summaryContainer.addView(textView)
      }
    } else {
      summaryContainer.hide()
    }

    secondaryTextView.text = ticketBundle.getLocalizedText("secondary_text", context)
    tertiaryTextView.text = ticketBundle.getLocalizedText("tertiary_text", context)

    secondaryValueTextView.text = ticketBundle.subtitle
    tertiaryValueTextView.text = ticketBundle.description

    // only the first two type statuses allow using the bundle
    val hasActiveType = ticketBundle.ticketTypes.any {
      it.status.ordinal == 0 || it.status.ordinal == 1
    }
    // The slider is finished when no type is active or the bundle has no active tickets; the seek
    // bar is then hidden.
    val isFinished = !hasActiveType || getSelectedTickets().isEmpty()
    // The slider can be dragged only while some ticket passes the checks in getUsableTickets.
    val canBeUsed = getUsableTickets().isNotEmpty()
    seekBar.run {
      if (isFinished) {
        hide()
      } else {
        show()
      }
    }
    sliderTrackTextView.let {
      val textColor = if (isFinished) {
        android.R.color.white
      } else {
        R.color.textColorTertiaryDark
      }
      it.setTextColor(context.getColorCompat(textColor))
    }
    sliderTrackTextView.textSize =
        if (this.ticketBundle?.usedTickets.orEmpty().isNotEmpty() && getSelectedTickets().isEmpty()) {
          28f
        } else {
          13f
        }

    seekBar.run {
      if (canBeUsed) {
        isEnabled = true
        // The thumb drawable is mutated so that its alpha change does not leak to other users of
        // the same drawable.
        thumb.mutate().alpha = 255
      } else {
        isEnabled = false
        thumb.mutate().alpha = 125
      }
    }

    // Active tickets take priority, so used tickets drive the labels only after none are active.
    val progressStatus = ticketBundle.activeTickets.firstOrNull()?.status
        ?: ticketBundle.usedTickets.firstOrNull()?.status
    val progressType = ticketBundle.activeTickets.firstOrNull()?.type
        ?: ticketBundle.usedTickets.firstOrNull()?.type

    sliderTrackTextView.setTextOrHide(
        if (progressStatus != null && progressType != null) {
          val dates = ticketBundle.tickets.mapNotNull { it.statusUpdatedAt }
          // Picks the latest statusUpdatedAt in the bundle. The timestamp stays empty when no
          // ticket has one.
          val latestDate = dates.maxOrNull()

          val timestamp = if (latestDate == null) "" else DateFormatter.format(latestDate)

          // the second and third ticket statuses have their own texts
          val key = when (progressStatus.ordinal) {
            1, 2 -> progressStatus.name.lowercase()
            else -> progressType.status.name.lowercase()
          }
          // The template receives the used-ticket count as the first argument and the timestamp as
          // the second.
          String.format(
              progressType.findBundleString("slider_title_$key", context) ?: "",
              ticketBundle.usedTickets.size,
              timestamp
          )
        } else {
          ticketBundle.tickets.firstOrNull()?.type?.findBundleString("slider_title_empty", context) ?: ""
        }
    )

    sliderMessageTextView.setTextOrHide(
        if (progressStatus != null && progressType != null) {
          val key = when (progressStatus.ordinal) {
            1, 2 -> progressStatus.name.lowercase()
            else -> progressType.status.name.lowercase()
          }
          String.format(
              progressType.findBundleString("slider_message_$key", context) ?: "",
              ticketBundle.usedTickets.size
          )
        } else {
          ticketBundle.tickets.firstOrNull()?.type?.findBundleString("slider_message_empty", context) ?: ""
        }
    )

    // Each render puts the thumb back at the start, including after a completed use.
    seekBar.progress = 0

    itemList.removeAllViews()
    // Adds one row per ticket, each with an icon, a formatted title and a transfer button.
    ticketBundle.tickets.forEach { ticket ->
      val itemView = TicketBundleItemView(context)
      val view = itemView.context

      val iconImageName =
          ticket.type.icon?.takeIf { it.isNotEmpty() }?.run {
            itemView.icon to "map_icon_$this"
          } ?: run {
            // Without a type icon, the ticket id picks one of four avatars; id 10 gives
            // "ticket_avatar_2".
            val imageNumber = ticket.id % 4
            itemView.icon to "ticket_avatar_$imageNumber"
          }
      iconImageName.first.setImage(view.getImageByName(iconImageName.second))

      view.run {
        val formatKey = "ticket_bundle_item_format"
        val defaultFormat = getStringByName(formatKey).orEmpty()
        val groupFormatKey = "${formatKey}_"
        // For a group "vip", the key "ticket_bundle_item_format_vip" is tried. A missing or empty
        // string falls back to the default format.
        val overridenFormat = ticket.type.group?.takeIf { it.isNotEmpty() }
            ?.run { "$groupFormatKey$this" }
            ?.run { getStringByName(this).orEmpty() }
            ?.takeIf { it.isNotEmpty() }
        val format = overridenFormat ?: defaultFormat

        // Placeholders are replaced literally. With the format "%{short_title} #%{id}", the short
        // title "VIP" and id 42, the result is "VIP #42".
        val withShortTitle = format.replace(
            "%{short_title}",
            ticket.type.shortTitle.orEmpty()
        )
        val withRefNumber = withShortTitle.replace(
            "%{ref_number}",
            ticket.referenceNumber.orEmpty()
        )
        val idFormat = getStringByName("ticket_id_format") ?: "%d"
        val withId =
          withRefNumber.replace("%{id}", String.format(idFormat, ticket.id))
        itemView.title.text = withId
      }

      val isTransferring = ticket.isTransfering == true
      val colorType: String
      // A ticket in transfer gets the faint tint and the "transfering_button" label; any other
      // ticket gets "transfer_button".
      val nameKey = if (isTransferring) {
        itemView.button.applyFaintPrimaryTint()
        colorType = "transfering_button"
        colorType
      } else {
        itemView.button.applyPrimaryTextTint()
        colorType = "transfer_button"
        colorType
      }
      val stringValue = view.getStringByName(nameKey)
      itemView.button.setTextOrHide(stringValue)

      if (ticket.canTransfer == true) {
        itemView.button.show()
      } else {
        itemView.button.hide()
      }
      // The ticket is stored on the button so the row can pass it back through the listener.
      itemView.button.tag = ticket

      itemView.layoutParams =
          LinearLayout.LayoutParams(
              LinearLayout.LayoutParams.MATCH_PARENT,
              LinearLayout.LayoutParams.WRAP_CONTENT
          )

      itemView.listener = this@TicketBundleFragment

      itemList.addView(itemView)
    }

    // The spot button and description come from the first ticket's type only.
    val ticketType = ticket.type

    if (ticketType.spotId == null) {
      spotContainer.hide()
    } else {
      spotContainer.show()
    }

    spotButton.setTextOrHide(ticketType.findBundleString("spot_button", context))

    if (ticketType.supportingText.isNullOrEmpty()) {
      descriptionContainer.hide()
    }
    showLinkText(descriptionTextView, ticketType.supportingText)

    // Run after the containers' visibility is set, because startSlider checks that visibility to
    // choose between the gradient and the timer.
    if (ticketType.status == TicketTypeStatus.AVAILABLE) {
      startSlider()
    } else {
      stopSliderAnimation()
    }
  }

  override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
  }

  override fun onStartTrackingTouch(seekBar: SeekBar?) {
  }

  /**
   * Releasing below 100 animates the thumb back to the start. Reaching 100 leaves it there and
   * opens the confirmation dialog instead.
   */
  override fun onStopTrackingTouch(seekBar: SeekBar?) {
    seekBar ?: return
    if (seekBar.progress == 100) {
      context?.run {
        val type = ticketBundle?.tickets?.firstOrNull()?.type ?: return@run

        val confirmMessage =
          type.findBundleString("use_confirm_message", this@run).orEmpty()
        val bundleConfirmMessage =
          type.findBundleString("use_confirm_message_multiple", this@run).orEmpty()
        val confirmMessageText =
          if (getSelectedTickets().size > 1 && bundleConfirmMessage.isNotEmpty()) {
            bundleConfirmMessage
          } else {
            confirmMessage
          }

        val confirmDialog = SlideUpDialogFragment()
        confirmDialog.withArguments(
            type.findBundleString("use_confirm_title", this@run) ?: "",
            confirmMessageText,
            type.findBundleString("use_confirm_button", this@run).orEmpty(),
            getText("cancel_button")
        )
        confirmDialog.show(childFragmentManager, "TICKE_ORDER_PUBLISH")
      }

      return
    }

    resetSlider()
  }

  /**
   * The bundle is read here, so it is available before onCreateView and the first render.
   */
  override fun onAttach(context: Context) {
    super.onAttach(context)

    ticketBundle = arguments?.getParcelable("ticket_bundle")
  }

  /**
   * This dialog callback discards the swipe by returning the slider to the start without using
   * anything.
   */
  override fun onItemSelected(dialog: SlideUpDialogFragment) {
    dialog.dismissAllowingStateLoss()
    resetSlider()
  }

  /**
   * This dialog callback uses the tickets. With an enabled type, the tickets are marked locally
   * and no request is sent; otherwise the selected ticket ids go to the ticket API.
   */
  override fun onItemReselected(dialog: SlideUpDialogFragment) {
    dialog.dismissAllowingStateLoss()
    val context = context ?: return

    val ticketService = getStore()
        ?.state?.api
        ?.ticketAPI
        ?: return

    // The ids are collected before either branch runs; only the remote request uses them.
    val ticketIds = getSelectedTickets().map { it.id }

    if (ticketBundle?.hasEnabledType == true) {
      val usedTickets = getUsableTickets().map {
        it.copyWithStatus(
            if (it.type.useMethod?.ordinal == 2) {
              TicketStatus.USING
            } else {
              TicketStatus.USED
            }
        )
      }
      // Remembered here so that later updateTickets calls keep these tickets USED even if the
      // store sends older statuses.
      tickets = usedTickets
      updateTickets(usedTickets)
      getStore()?.dispatch(AppAction.TicketUsed(usedTickets))
      return
    }

    // A progress message stays visible during the request; errors are shown through confirm with
    // the error message.
    showMessage(context, null, context.getStringByName("progress_title"))
    val deferred = ticketService.useTicketBundle(UseTicketBundleParams(ticketIds)).map { Ticket.fromResource(it) }.applySchedulers()
    val observer = ResultObserver<List<Ticket>>(
        { tickets -> publishTickets(tickets) },
        { error -> confirm(context, null, error.message, null, null, false) },
        Callbacks.EMPTY_ACTION, Callbacks.emptyConsumer()
    )
    deferred.subscribe(observer)
    pendingRequest = observer
  }

  override fun onStop() {
    super.onStop()
    stopSliderAnimation()
  }

  /**
   * The subscription and request are released before the views go away, so neither can touch views
   * from a destroyed layout.
   */
  override fun onDestroyView() {
    binding?.unsubscribe()
    binding = null
    pendingRequest?.dispose()
    pendingRequest = null
    super.onDestroyView()
  }

  override fun onImageLoaded() {
  }

  /**
   * A ticket in transfer asks the user to cancel the transfer and then publishes a copy of it.
   * Other tickets open the transfer sheet with the ticket as an argument.
   */
  override fun onTicketClick(itemView: TicketBundleItemView, ticket: Ticket) {
    if (ticket.isTransfering == true) {
      context?.run {
        AlertDialogBuilder(this, 0).apply {
          setMessage(getText("ticket_transfer_cancel_confirm_message"))
          setPositiveButton(getText("ticket_transfer_cancel_confirm_ok")) { _, _ ->
            publishTickets(listOf(ticket.copyWithStatus(ticket.status)))
          }
          setNegativeButton(getText("ticket_transfer_cancel_confirm_cancel"), null)
          show()
        }
      }
    } else {
      TicketTransferFragment().apply {
        arguments = Bundle().apply {
          putParcelable("ticket", ticket)
        }
      }.show(childFragmentManager, "ticket_transfer")
    }
  }

  override fun onClick(v: View?) {
    when (v?.id) {
      R.id.ticket_bundle_close_button -> {
        dismiss()
      }
      R.id.ticket_bundle_spot_button -> {
        val ticket = ticketBundle?.tickets?.firstOrNull()
        // Does nothing when the first ticket's type has no spot. Otherwise it opens the deep link
        // "spots/<spotId>" through the store.
        ticket?.type?.spotId?.run {
          val spotUrl = "spots/$this"
          DeepLink.fromPath(spotUrl, requireContext())?.also {
            getStore()?.let { store -> it.openIn(store) }
          }
        }
      }
    }
  }

  override fun getHtmlRenderer(): HtmlRenderer? {
    return linkHandler
  }

  /**
   * Links in the description are sent as OpenUrl with the system opener; render then dismisses the
   * sheet for internal destinations.
   */
  override fun onLinkClick(
    widget: TextView,
    uri: Uri
  ) {
    getStore()?.dispatch(
        AppAction.OpenUrl(
            DeepLink(uri.toString(), DeepLink.Opener.SYSTEM)
        )
    )
  }

  /**
   * Active tickets of the bundle, or an empty list when no bundle is set.
   */
  fun getSelectedTickets(): List<Ticket> {
    return ticketBundle?.activeTickets.orEmpty()
  }

  /**
   * A ticket is usable when isUsable holds and its type status allows it. Ordinal 0 requires a set
   * availableAt that is now or in the past; ordinal 1 always passes; any other ordinal fails.
   */
  fun getUsableTickets(): List<Ticket> {
    return ticketBundle?.tickets
        ?.filter { ticket ->
          ticket.isUsable() && ticket.type.let { type ->
            // the first type status becomes usable at its start date, the second one always is
            when (type.status.ordinal) {
              0 -> {
                val startAt = type.availableAt
                startAt != null && Date() >= startAt
              }
              1 -> true
              else -> false
            }
          }
        }
        .orEmpty()
  }

  /**
   * Animates the thumb from its current position to 0 over 250 ms instead of jumping back.
   */
  fun resetSlider() {
    ValueAnimator.ofInt(seekBar.progress, 0).apply {
      duration = 250
      addUpdateListener { valueAnimator ->
        seekBar.progress = valueAnimator.animatedValue as Int
      }
    }.run { start() }
  }

  /**
   * Updates the local bundle first, then sends the same tickets to the store.
   */
  fun publishTickets(tickets: List<Ticket>) {
    updateTickets(tickets)
    getStore()?.dispatch(AppAction.UpdateTickets(tickets))
  }

  /**
   * Replaces matching bundle tickets by id and ignores tickets that are not in the bundle. Ids
   * listed in the fragment's tickets field are forced to USED. A new TicketBundle is built with
   * the same order.
   */
  fun updateTickets(tickets: List<Ticket>) {
    val updatedTickets =
      ticketBundle?.tickets?.let { toArrayList(it) }
        ?: arrayListOf()

    tickets.forEach { ticket ->
      val index = updatedTickets.indexOfFirstOrNull { it.id == ticket.id } ?: return@forEach
      val isUsed = this.tickets.any { it.id == ticket.id }
      val status = if (isUsed) TicketStatus.USED else ticket.status
      updatedTickets[index] = ticket.copyWithStatus(status)
    }

    ticketBundle = TicketBundle(updatedTickets, ticketBundle?.order)
  }

  /**
   * Ignored while already running. Otherwise it resets, then drives whichever of the slider and
   * timer containers is currently visible.
   */
  fun startSlider() {
    if (sliderRunning) return

    stopSliderAnimation()
    sliderRunning = true

    val visibility = sliderContainer.visibility
    if (visibility == View.VISIBLE) {
      startSliderAnimation()
    }

    if (timeContainer.visibility == View.VISIBLE) {
      timeView.setPassed(true)
    }
  }
}
