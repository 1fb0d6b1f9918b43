/*
 * Drives the reservation detail list: each ReservationDetailItem maps to view type 0 for section
 * headers, including the Description, NoAttendance and NotStarted subclasses, or to 1 for
 * orderables, and onCreateViewHolder inflates a data-bound layout for that type, feeding it the
 * colors from the app state store. Binding fills header rows through the HTML host and styles each
 * orderable's status button from its ColorStatus: enabled state, label, text and icon color,
 * background and check icon. Taps on the button reach the OrderableClickListener through the
 * holder, which reads the orderable from the button's tag.
 */
package app.reservations;

import app.dialog.FespliStore;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.solbevia.fespli.model.Availability;
import com.solbevia.fespli.model.Colors;
import com.quarizo.fes.R;

import app.action.AppState;
import app.backgrounds.BindingInflater;
import app.databinding.HeaderColorBinding;
import app.databinding.LabelValueBinding;
import app.state.ColorStatus;
import app.ui.HtmlTextHost;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import store.StateStore;
import unnamed.EnumUtils;
import unnamed.TicketUtils;
import util.ViewUtils;

import java.util.List;
import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.Objects;

public final class ReservationDetailAdapter extends RecyclerView.Adapter<ReservationDetailViewHolder> {
    /**
     * Holds the caller's own list, not a copy; item count, view types and binding all read it at
     * call time, so any change to it must be followed by a RecyclerView notify call.
     */
    public final List<ReservationDetailItem> items;
    public final OrderableClickListener listener;
    /**
     * May be null; header rows then get no description text from this adapter.
     */
    public final HtmlTextHost htmlListener;

    @NotNull
    @Override
    public ReservationDetailViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        // The store may be null; both branches then bind null colors instead of failing.
        final FespliStore store = TicketUtils.getLensForGroup(parent, "parent", "parent.context");
        // Walks the values from EnumUtils.constants(2) and takes the first whose mapped view type
        // equals the requested one; if none matches, the loop ends and the NoSuchElementException
        // below is thrown.
        for (int viewType2 : EnumUtils.constants(2)) {
            if (EnumUtils.viewType(viewType2) != viewType) {
                continue;
            }

            // Type 1 must match the value getItemViewType returns for OrderableItem, and type 0
            // its value for SectionHeaderItem; any other mapped value throws.
            switch (EnumUtils.viewType(viewType2)) {
                case 1: {
                    LabelValueBinding binding = (LabelValueBinding) BindingInflater.inflate(parent, R.layout.reservation_detail_orderable, false);
                    Colors colors = store != null && store.state != null ? store.state.colors : null;
                    binding.setColors(colors);
                    // Forces the colors binding to run now instead of at the next frame, so the
                    // returned holder is already styled.
                    binding.executePendingBindings();
                    View view = binding.getRoot();
                    Intrinsics.checkNotNullExpressionValue(view, "binding.root");
                    return new ReservationDetailViewHolder.OrderableViewHolder(view, listener);
                }
                case 0: {
                    HeaderColorBinding binding = (HeaderColorBinding) BindingInflater.inflate(parent, R.layout.reservation_detail_section_header, false);
                    Colors colors = store != null && store.state != null ? store.state.colors : null;
                    binding.setColors(colors);
                    binding.executePendingBindings();
                    View view = binding.getRoot();
                    Intrinsics.checkNotNullExpressionValue(view, "binding.root");
                    return new ReservationDetailViewHolder.SectionHeaderViewHolder(view);
                }
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }
        throw new NoSuchElementException("Array contains no element matching the predicate.");
    }

    @Override
    public int getItemViewType(int position) {
        // Any SectionHeaderItem subclass also yields 0; an item of a third kind throws here.
        final ReservationDetailItem item = items.get(position);
        if (item instanceof ReservationDetailItem.SectionHeaderItem) {
            return 0;
        } else if (item instanceof ReservationDetailItem.OrderableItem) {
            return 1;
        } else {
            throw new NoWhenBranchMatchedException();
        }
    }

    @Override
    public void onBindViewHolder(@NotNull ReservationDetailViewHolder holder, int position) {
        final ReservationDetailItem item = items.get(position);
        // A holder and an item of different kinds are skipped silently, leaving the row as it was.
        if (holder instanceof ReservationDetailViewHolder.SectionHeaderViewHolder) {
            if (item instanceof ReservationDetailItem.SectionHeaderItem) {
                ReservationDetailViewHolder.SectionHeaderViewHolder vh = (ReservationDetailViewHolder.SectionHeaderViewHolder) holder;
                final ReservationDetailItem.SectionHeaderItem it = (ReservationDetailItem.SectionHeaderItem) item;
                if (htmlListener != null) {
                    htmlListener.showLinkText(vh.descriptionView, it.description);
                }
            }
        } else if (holder instanceof ReservationDetailViewHolder.OrderableViewHolder) {
            if (item instanceof ReservationDetailItem.OrderableItem) {
                ReservationDetailViewHolder.OrderableViewHolder vh = (ReservationDetailViewHolder.OrderableViewHolder) holder;
                final ReservationDetailItem.OrderableItem it = (ReservationDetailItem.OrderableItem) item;
                final Context context = vh.itemView.getContext();

                final Availability availability = it.orderable.availability;
                // With no availability, both the label text and its color are left as they are.
                if (availability != null) {
                    ViewUtils.applyText(vh.availabilityView, availability.localizedLabel(context));
                    final Integer availabilityColor = availability.textColorRes(context);
                    if (availabilityColor != null) {
                        vh.availabilityView.setTextColor(availabilityColor);
                    }
                }
                ViewUtils.applyText(vh.titleView, it.orderable.title);
                ViewUtils.applyText(vh.subtitleView, it.orderable.subtitle);
                // The tag carries the orderable to OrderableViewHolder.onClick, which forwards it
                // to the listener; setting both on every bind keeps a recycled button pointing at
                // its current item.
                vh.orderableButton.setTag(it.orderable);
                vh.orderableButton.setOnClickListener(vh);

                final ColorStatus status = it.status;
                // A null status throws NullPointerException here, before any status styling.
                Objects.requireNonNull(status);
                // Only Muted disables the button; every other status leaves it clickable.
                vh.orderableButton.setEnabled(!Intrinsics.areEqual(status, ColorStatus.Muted.INSTANCE));

                // Status label is looked up by resource name built from the distribution method
                final String method = it.distributionMethod.name().toLowerCase(Locale.ROOT);
                // Example: a method constant named ABC with Primary status looks up
                // reservation_detail_orderable_abc_ready; Selected instead takes its label from
                // the priority, and a status outside these five kinds throws.
                final String statusText;
                if (Intrinsics.areEqual(status, ColorStatus.Muted.INSTANCE)) {
                    statusText = ViewUtils.getStringByName(context, "reservation_detail_orderable_" + method + "_not_ready");
                } else if (Intrinsics.areEqual(status, ColorStatus.Primary.INSTANCE)) {
                    statusText = ViewUtils.getStringByName(context, "reservation_detail_orderable_" + method + "_ready");
                } else if (Intrinsics.areEqual(status, ColorStatus.Success.INSTANCE)) {
                    statusText = ViewUtils.getStringByName(context, "reservation_detail_orderable_" + method + "_completed");
                } else if (status instanceof ColorStatus.Selected) {
                    statusText = ((ColorStatus.Selected) status).priority.getLabel(context);
                } else if (Intrinsics.areEqual(status, ColorStatus.Warning.INSTANCE)) {
                    statusText = ViewUtils.getStringByName(context, "reservation_detail_orderable_" + method + "_unselectable");
                } else {
                    throw new NoWhenBranchMatchedException();
                }
                vh.orderableButton.setText(statusText);
                vh.orderableButton.setTextColor(status.getColor(context));

                // Starts at 0, fully transparent, which stays the background for Muted or Primary
                // when the theme lacks the attribute.
                int background = 0;
                if (Intrinsics.areEqual(status, ColorStatus.Muted.INSTANCE)) {
                    final Integer color = ViewUtils.getThemeColor(context, "tertiaryGroupedBackground");
                    if (color != null) {
                        background = color;
                    }
                } else if (Intrinsics.areEqual(status, ColorStatus.Primary.INSTANCE)) {
                    final Integer color = ViewUtils.getThemeColor(context, "colorPrimary");
                    if (color != null) {
                        background = color;
                    }
                } else {
                    // For Success, Selected and Warning, the theme color is drawn at alpha 38 of
                    // 255, about 15% opacity, while Muted and Primary keep their theme color fully
                    // opaque.
                    final Integer color;
                    if (Intrinsics.areEqual(status, ColorStatus.Success.INSTANCE) || status instanceof ColorStatus.Selected) {
                        color = ViewUtils.getThemeColor(context, "colorSuccess");
                    } else if (Intrinsics.areEqual(status, ColorStatus.Warning.INSTANCE)) {
                        color = ViewUtils.getThemeColor(context, "colorWarning");
                    } else {
                        throw new NoWhenBranchMatchedException();
                    }
                    if (color != null) {
                        background = color;
                    }
                    // Faded tint of the status color
                    background = ColorUtils.setAlphaComponent(background, 38);
                }
                vh.orderableButton.setBackgroundColor(background);

                // The check icon marks Success and Selected; other statuses clear it, so a
                // recycled button loses an icon it showed before.
                vh.orderableButton.setIcon(Intrinsics.areEqual(status, ColorStatus.Success.INSTANCE) || status instanceof ColorStatus.Selected
                        ? ViewUtils.getDrawable(context, R.drawable.check_icon)
                        : null);
                // The icon tint uses the same status color as the text, so both change together.
                vh.orderableButton.setIconTint(ColorStateList.valueOf(status.getColor(context)));
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public ReservationDetailAdapter(@NotNull List<? extends ReservationDetailItem> items, @NotNull OrderableClickListener listener, HtmlTextHost htmlListener) {
        super();
        // The cast only widens the declared element type; the adapter never adds to the list.
        this.items = (List<ReservationDetailItem>) items;
        this.listener = listener;
        this.htmlListener = htmlListener;
    }
}
