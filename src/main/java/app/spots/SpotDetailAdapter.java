/*
 * Adapter for the spot detail screen that turns a list of SpotDetailItem values into three row
 * kinds: an action row, a horizontal image strip and an HTML description. getItemViewType maps
 * each item class to a number, and onCreateViewHolder maps that number back to a holder built for
 * it. onBindViewHolder styles and fills the holder only when the holder and item kinds agree. The
 * listener is shared by the action and image rows, while htmlable is passed to description rows to
 * render their text.
 */
package app.spots;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Image;
import com.quarizo.fes.R;

import java.util.List;
import java.util.NoSuchElementException;
import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;

import app.ui.HtmlTextHost;

import unnamed.EnumUtils;
import unnamed.SpotDetailViewType;

import util.ViewUtils;

import app.analytics.events.ButtonStylesKt;

public final class SpotDetailAdapter extends RecyclerView.Adapter<DetailViewHolder> {

    /**
     * The list is kept as given. Positions passed by the RecyclerView index into it directly.
     */
    public final List<SpotDetailItem> items;
    public final HtmlTextHost htmlable;
    public final SpotDetailListener listener;

    public SpotDetailAdapter(
            List<? extends SpotDetailItem> items,
            HtmlTextHost simpleHtmlable,
            SpotDetailListener listener) {
        Intrinsics.checkNotNullParameter(simpleHtmlable, "simpleHtmlable");
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.items = (List<SpotDetailItem>) items;
        this.htmlable = simpleHtmlable;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Action gives 0, Images gives 1 and Description gives 2. These numbers must match the
        // cases in onCreateViewHolder, and any other item class throws.
        SpotDetailItem item = this.items.get(position);
        if (item instanceof SpotDetailItem.Action) {
            return 0;
        }
        if (item instanceof SpotDetailItem.Images) {
            return 1;
        }
        if (item instanceof SpotDetailItem.Description) {
            return 2;
        }
        throw new NoWhenBranchMatchedException();
    }

    @Override
    public DetailViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Context context = parent.getContext();
        Objects.requireNonNull(SpotDetailViewType.Companion);
        // look up the view type whose ordinal matches the requested type
        for (int type : EnumUtils.values(3)) {
            // The requested viewType is compared with each value's ordinal from EnumUtils. If none
            // of the three matches, the loop ends and the NoSuchElementException below is thrown.
            if (EnumUtils.ordinal(type) == viewType) {
                DetailViewHolder holder;
                switch (EnumUtils.ordinal(type)) {
                    case 0: {
                        // The action row is inflated without attaching it to parent, because the
                        // RecyclerView attaches it itself.
                        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.spot_detail_action, parent, false);
                        Intrinsics.checkNotNullExpressionValue(view, "view");
                        holder = new DetailViewHolder.ActionViewHolder(view, this.listener);
                        break;
                    }
                    case 1: {
                        // Image and description rows start as an empty FrameLayout that spans the
                        // width. The holder constructors add their own content view into it.
                        FrameLayout imagesLayout = new FrameLayout(context);
                        imagesLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        holder = new DetailViewHolder.ImagesViewHolder(imagesLayout, this.listener);
                        break;
                    }
                    case 2: {
                        FrameLayout descriptionLayout = new FrameLayout(context);
                        descriptionLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        holder = new DetailViewHolder.DescriptionViewHolder(descriptionLayout, this.htmlable);
                        break;
                    }
                    default:
                        holder = null;
                        break;
                }
                return holder;
            }
        }

        throw new NoSuchElementException("Array contains no element matching the predicate.");
    }

    @Override
    public void onBindViewHolder(DetailViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        SpotDetailItem item = this.items.get(position);
        // Icon key used for the save button when the spot is already liked.
        String savedIconKey = "spot_save_active";
        // Binding happens only when the holder and item classes agree. A mismatch leaves the
        // holder as it was.
        if (holder instanceof DetailViewHolder.ActionViewHolder) {
            if (item instanceof SpotDetailItem.Action) {
                DetailViewHolder.ActionViewHolder actionHolder = (DetailViewHolder.ActionViewHolder) holder;
                SpotDetailItem.Action actionItem = (SpotDetailItem.Action) item;
                Intrinsics.checkNotNullParameter(actionItem, "item");
                // The share button gets the same tint, icon and label on every bind. Only its
                // visibility depends on the target below.
                MaterialButton shareButton = actionHolder.shareButton;
                ButtonStylesKt.applyQuaternaryTint(shareButton);
                Context context = actionHolder.view.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "view.context");
                ButtonStylesKt.applyIcon(shareButton, ViewUtils.loadIcon(context, "share_icon_small"));
                Context context2 = actionHolder.view.getContext();
                Intrinsics.checkNotNullExpressionValue(context2, "view.context");
                ViewUtils.setButtonText(shareButton, ViewUtils.getLabel(context2, "share"));
                SpotTarget spotTarget = actionItem.target;
                // The save button reflects the target kind. A SpotTargetInfo shows saved or
                // unsaved according to isLiked and keeps share visible. A UserSpotTarget turns it
                // into an edit button, and a LocationTarget shows the unsaved look; these last two
                // hide share.
                if (spotTarget instanceof SpotTarget.SpotTargetInfo) {
                    // A liked spot gets the faint primary tint with the saved icon and label. Any
                    // other spot gets the quaternary tint with the inactive icon and the save
                    // label.
                    if (((SpotTarget.SpotTargetInfo) spotTarget).spot.isLiked()) {
                        ButtonStylesKt.applyFaintPrimaryTint(actionHolder.saveButton);
                        Context context3 = actionHolder.view.getContext();
                        Intrinsics.checkNotNullExpressionValue(context3, "view.context");
                        ButtonStylesKt.applyIcon(actionHolder.saveButton, ViewUtils.loadIcon(context3, savedIconKey));
                        Context context4 = actionHolder.view.getContext();
                        Intrinsics.checkNotNullExpressionValue(context4, "view.context");
                        ViewUtils.setButtonText(actionHolder.saveButton, ViewUtils.getLabel(context4, "spot_saved"));
                    } else {
                        ButtonStylesKt.applyQuaternaryTint(actionHolder.saveButton);
                        Context context3 = actionHolder.view.getContext();
                        Intrinsics.checkNotNullExpressionValue(context3, "view.context");
                        ButtonStylesKt.applyIcon(actionHolder.saveButton, ViewUtils.loadIcon(context3, "spot_save_inactive"));
                        Context context4 = actionHolder.view.getContext();
                        Intrinsics.checkNotNullExpressionValue(context4, "view.context");
                        ViewUtils.setButtonText(actionHolder.saveButton, ViewUtils.getLabel(context4, "spot_save"));
                    }

                    ViewUtils.showShareButton(shareButton);
                } else {
                    // The labelled block lets UserSpotTarget and LocationTarget share the icon,
                    // label and hide-share steps after it. Any other target breaks out and leaves
                    // the save button's look and the share visibility unchanged.
                    targetBranch:
                    {
                        Image icon;
                        String text;
                        if (spotTarget instanceof SpotTarget.UserSpotTarget) {
                            ButtonStylesKt.applyFaintPrimaryTint(actionHolder.saveButton);
                            Context context5 = actionHolder.view.getContext();
                            Intrinsics.checkNotNullExpressionValue(context5, "view.context");
                            // The label and the icon both use the key edit.
                            text = "edit";
                            icon = ViewUtils.loadIcon(context5, "edit");
                        } else {
                            if (!(spotTarget instanceof SpotTarget.LocationTarget)) {
                                break targetBranch;
                            }

                            ButtonStylesKt.applyQuaternaryTint(actionHolder.saveButton);
                            Context context5 = actionHolder.view.getContext();
                            Intrinsics.checkNotNullExpressionValue(context5, "view.context");
                            icon = ViewUtils.loadIcon(context5, "spot_save_inactive");
                            text = "spot_save";
                        }

                        ButtonStylesKt.applyIcon(actionHolder.saveButton, icon);
                        Context context6 = actionHolder.view.getContext();
                        Intrinsics.checkNotNullExpressionValue(context6, "view.context");
                        ViewUtils.setButtonText(actionHolder.saveButton, ViewUtils.getLabel(context6, text));
                        ViewUtils.hideShareButton(shareButton);
                    }
                }

                // Click listeners are set on every bind regardless of the target. The holder's
                // onClick is therefore active for every action row, including targets that skip
                // styling.
                actionHolder.saveButton.setOnClickListener(actionHolder);
                actionHolder.shareButton.setOnClickListener(actionHolder);
            }
        } else {
            if (holder instanceof DetailViewHolder.ImagesViewHolder) {
                if (item instanceof SpotDetailItem.Images) {
                    DetailViewHolder.ImagesViewHolder imagesHolder = (DetailViewHolder.ImagesViewHolder) holder;
                    SpotDetailItem.Images imagesItem = (SpotDetailItem.Images) item;
                    Intrinsics.checkNotNullParameter(imagesItem, "item");
                    // Each bind installs a new ImageStripAdapter for this item's pictures. It
                    // replaces the empty adapter from the holder's constructor or the previous
                    // item's adapter. Image sizes are then computed from this list's count.
                    imagesHolder.recyclerView.setAdapter(
                            new ImageStripAdapter(imagesItem.images, imagesHolder.listener));
                }
            } else if (holder instanceof DetailViewHolder.DescriptionViewHolder) {
                if (item instanceof SpotDetailItem.Description) {
                    DetailViewHolder.DescriptionViewHolder descriptionHolder = (DetailViewHolder.DescriptionViewHolder) holder;
                    SpotDetailItem.Description descriptionItem = (SpotDetailItem.Description) item;
                    Intrinsics.checkNotNullParameter(descriptionItem, "item");
                    // The item's text and the holder's text view are handed to
                    // htmlable.showLinkText, which fills the view.
                    descriptionHolder.htmlable.showLinkText(descriptionHolder.textView, descriptionItem.text);
                }
            }
        }
    }
}
