/*
 * Feeds a RecyclerView from a list of questionnaire items by mapping each item's subtype to one of
 * four view types: header, info, image and confirm. getItemViewType picks the type from the item's
 * class. onCreateViewHolder inflates the matching layout, colours it from the app state in the
 * parent's StateStore and wraps it in the matching holder. onBindViewHolder then copies the item's
 * fields into that holder. Clickable views are tagged with their item and use the holder as click
 * listener, so a tap reaches the shared QuestionnaireListener with the item bound to that row.
 */
package questionnaire;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.backgrounds.BindingInflater;
import com.solbevia.fespli.model.Colors;
import com.quarizo.fes.R;
import app.databinding.ColoredTitleBinding;
import app.databinding.ColorsTripleTextLayoutBinding;
import app.databinding.TextPairColorBinding3;
import app.databinding.ThreeLabelBinding;
import app.callbacks2.DateFormatter;
import app.ui.SimpleHtmlable;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import app.action.AppState;
import store.StateStore;
import unnamed.TicketUtils;
import util.ViewUtils;

import java.util.Date;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Objects;

public final class QuestionnaireImageAdapter extends RecyclerView.Adapter<QuestionnaireViewHolder> {
    /**
     * This is the caller's list itself, cast to the base item type and not copied, so any change
     * to it needs the usual RecyclerView notify calls before the rows reflect it.
     */
    public final List<QuestionnaireItem2> items;
    /**
     * Shared HTML setter, handed to header and image holders for their description text.
     */
    public final SimpleHtmlable simpleHtmlable;
    /**
     * Receives taps from info, image and confirm rows; header rows never get it.
     */
    public final QuestionnaireListener listener;

    /**
     * Each argument is checked for null up front, so a missing one fails here instead of later
     * during binding.
     */
    public QuestionnaireImageAdapter(List<? extends QuestionnaireItem2> items, SimpleHtmlable simpleHtmlable, QuestionnaireListener listener) {
        Intrinsics.checkNotNullParameter(items, "items");
        Intrinsics.checkNotNullParameter(simpleHtmlable, "simpleHtmlable");
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.items = (List<QuestionnaireItem2>) items;
        this.simpleHtmlable = simpleHtmlable;
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int i) {
        // The numbers 0 to 3 form a contract with the switch in onCreateViewHolder, so a new item
        // subtype needs a number in both places or it throws NoWhenBranchMatchedException here.
        // For example, an InfoItem at position 2 yields 1, so that row is built with the info
        // layout.
        QuestionnaireItem2 questionnaireItem = this.items.get(i);
        if (questionnaireItem instanceof QuestionnaireItem2.HeaderItem) {
            return 0;
        }
        if (questionnaireItem instanceof QuestionnaireItem2.InfoItem) {
            return 1;
        }
        if (questionnaireItem instanceof QuestionnaireItem2.ImageItem) {
            return 2;
        }
        if (questionnaireItem instanceof QuestionnaireItem2.ConfirmItem) {
            return 3;
        }
        throw new NoWhenBranchMatchedException();
    }

    @Override
    public final QuestionnaireViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        QuestionnaireViewHolder viewHolder;
        Colors colors;
        // This may be null; each branch below then binds null colours instead of failing.
        StateStore lensForGroup = TicketUtils.getLensForGroup(viewGroup, "parent", "parent.context");
        boolean isKnownViewType = false;
        // The view type must match the ordinal of one of the four item kinds
        for (int viewType = 0; viewType < 4; viewType++) {
            if (viewType == i) {
                isKnownViewType = true;
                break;
            }
        }
        // Any type outside 0 to 3 fails here, before anything is inflated, so the switch's default
        // branch below is not reached.
        if (!isKnownViewType) {
            throw new NoSuchElementException("Array contains no element matching the predicate.");
        }
        switch (i) {
            case 0:
                ColoredTitleBinding coloredTitleBinding = (ColoredTitleBinding) BindingInflater.inflate(viewGroup, R.layout.questionnaire_image_header, false);
                AppState appState = null;
                if (lensForGroup != null) {
                    appState = (AppState) lensForGroup.state;
                }
                coloredTitleBinding.setColors(appState != null ? appState.colors : null);
                // Flushes the colour binding now, so the row is styled before its root is handed
                // to the holder.
                coloredTitleBinding.executePendingBindings();
                View root = coloredTitleBinding.getRoot();
                Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                // Header rows take no listener; they only render HTML.
                viewHolder = new QuestionnaireViewHolder.HeaderViewHolder(root, this.simpleHtmlable);
                break;
            case 1:
                TextPairColorBinding3 textPairColor = (TextPairColorBinding3) BindingInflater.inflate(viewGroup, R.layout.questionnaire_image_info, false);
                AppState appState2 = null;
                if (lensForGroup != null) {
                    appState2 = (AppState) lensForGroup.state;
                }
                textPairColor.setColors(appState2 != null ? appState2.colors : null);
                textPairColor.executePendingBindings();
                View infoRoot = textPairColor.getRoot();
                Intrinsics.checkNotNullExpressionValue(infoRoot, "binding.root");
                // The info holder gets the listener because its whole background becomes the row's
                // tap target at bind time.
                viewHolder = new QuestionnaireViewHolder.InfoViewHolder(infoRoot, this.listener);
                break;
            case 2:
                ThreeLabelBinding threeLabelBinding = (ThreeLabelBinding) BindingInflater.inflate(viewGroup, R.layout.questionnaire_image_image, false);
                AppState appState3 = null;
                if (lensForGroup != null) {
                    appState3 = (AppState) lensForGroup.state;
                }
                threeLabelBinding.setColors(appState3 != null ? appState3.colors : null);
                threeLabelBinding.executePendingBindings();
                View imageRoot = threeLabelBinding.getRoot();
                Intrinsics.checkNotNullExpressionValue(imageRoot, "binding.root");
                viewHolder = new QuestionnaireViewHolder.ImageViewHolder(imageRoot, this.simpleHtmlable, this.listener);
                break;
            case 3:
                ColorsTripleTextLayoutBinding triple = (ColorsTripleTextLayoutBinding) BindingInflater.inflate(viewGroup, R.layout.questionnaire_image_confirm, false);
                AppState appState4 = null;
                if (lensForGroup != null) {
                    appState4 = (AppState) lensForGroup.state;
                }
                if (appState4 == null) {
                    colors = null;
                } else {
                    colors = appState4.colors;
                }
                triple.setColors(colors);
                triple.executePendingBindings();
                View confirmRoot = triple.getRoot();
                Intrinsics.checkNotNullExpressionValue(confirmRoot, "binding.root");
                // The confirm holder gets the listener for its check button; the colour lookup
                // above follows the same null fallback as the other branches.
                viewHolder = new QuestionnaireViewHolder.ConfirmViewHolder(confirmRoot, this.listener);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return viewHolder;
    }

    @Override
    public final void onBindViewHolder(QuestionnaireViewHolder questionnaireViewHolder, int i) {
        Intrinsics.checkNotNullParameter(questionnaireViewHolder, "holder");
        // The holder's class and the item's class are checked separately. If they disagree, for
        // example after the list changed without a notify call, nothing is bound and the row keeps
        // its previous content.
        QuestionnaireItem2 item = this.items.get(i);
        if (questionnaireViewHolder instanceof QuestionnaireViewHolder.HeaderViewHolder) {
            if (item instanceof QuestionnaireItem2.HeaderItem) {
                QuestionnaireViewHolder.HeaderViewHolder holder = (QuestionnaireViewHolder.HeaderViewHolder) questionnaireViewHolder;
                QuestionnaireItem2.HeaderItem headerItem = (QuestionnaireItem2.HeaderItem) item;
                holder.simpleHtmlable.setHtml(holder.headerDescription, headerItem.description);
            }
        } else if (questionnaireViewHolder instanceof QuestionnaireViewHolder.InfoViewHolder) {
            if (item instanceof QuestionnaireItem2.InfoItem) {
                QuestionnaireViewHolder.InfoViewHolder holder = (QuestionnaireViewHolder.InfoViewHolder) questionnaireViewHolder;
                QuestionnaireItem2.InfoItem infoItem = (QuestionnaireItem2.InfoItem) item;
                // The item rides on the view's tag so that InfoViewHolder.onClick can recover it.
                // The tag is set again on every bind, so a recycled row reports its current item.
                holder.background.setTag(infoItem);
                holder.background.setOnClickListener(holder);
                holder.title.setText(infoItem.title);
                holder.detail.setText(infoItem.detail);
            }
        } else if (questionnaireViewHolder instanceof QuestionnaireViewHolder.ImageViewHolder) {
            if (item instanceof QuestionnaireItem2.ImageItem) {
                QuestionnaireViewHolder.ImageViewHolder holder = (QuestionnaireViewHolder.ImageViewHolder) questionnaireViewHolder;
                QuestionnaireItem2.ImageItem imageItem = (QuestionnaireItem2.ImageItem) item;
                ViewUtils.setTextOrGone(holder.title, "");
                Context context = holder.root.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "view.context");
                // The button label is looked up under the key take_photo in the row's context.
                holder.button.setText(ViewUtils.localizedString(context, "take_photo"));
                // The button and the image view both carry this item and share the holder as
                // listener, so tapping either one calls onImageClicked with the same item.
                holder.button.setTag(imageItem);
                holder.button.setOnClickListener(holder);
                // The capture button is only offered while no photo has been taken
                if (imageItem.bitmap == null) {
                    ViewUtils.show(holder.button);
                } else {
                    ViewUtils.hide(holder.button);
                }
                // Without a bitmap, the image area keeps a fixed height of 240 dp and has no
                // drawable, so the empty area still takes up space; once a bitmap exists, the
                // height wraps the picture. The drawable is cleared explicitly because a recycled
                // holder may still show the bitmap of an earlier row.
                if (imageItem.bitmap == null) {
                    holder.imageView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int) ViewUtils.dpToPx(holder.root, 240.0f)));
                    holder.imageView.setImageDrawable(null);
                } else {
                    holder.imageView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                    holder.imageView.setImageBitmap(imageItem.bitmap);
                }
                // This stays null when the item has no date, so setTextOrGone receives null in
                // that case.
                String dateText = null;
                Date date = imageItem.date;
                if (date != null) {
                    Context dateContext = holder.root.getContext();
                    Intrinsics.checkNotNullExpressionValue(dateContext, "view.context");
                    dateText = DateFormatter.format(date, dateContext);
                }
                ViewUtils.setTextOrGone(holder.date, dateText);
                holder.imageView.setTag(imageItem);
                holder.imageView.setOnClickListener(holder);
                // The description goes through the same shared HTML setter as the header
                // description.
                holder.simpleHtmlable.setHtml(holder.description, imageItem.description);
            }
        } else if ((questionnaireViewHolder instanceof QuestionnaireViewHolder.ConfirmViewHolder) && (item instanceof QuestionnaireItem2.ConfirmItem)) {
            QuestionnaireViewHolder.ConfirmViewHolder holder = (QuestionnaireViewHolder.ConfirmViewHolder) questionnaireViewHolder;
            QuestionnaireItem2.ConfirmItem confirmItem = (QuestionnaireItem2.ConfirmItem) item;
            // Title, subtitle and content always receive null here, because ConfirmItem carries no
            // text.
            ViewUtils.setTextOrGone(holder.title, null);
            ViewUtils.setTextOrGone(holder.subtitle, null);
            ViewUtils.setTextOrGone(holder.content, null);
            holder.checkButton.setTag(confirmItem);
            holder.checkButton.setOnClickListener(holder);
            Context context = holder.root.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "view.context");
            // The icon is reset to the unchecked drawable on every bind; no checked state is read
            // here.
            holder.checkButton.setIcon(ViewUtils.drawableByName(context, "checkbox_unchecked"));
        }
    }
}
