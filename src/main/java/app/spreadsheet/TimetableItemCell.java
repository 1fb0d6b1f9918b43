/*
 * Renders one timetable entry inside a spreadsheet-style grid and turns taps on it into listener
 * callbacks. The constructor inflates the layout and caches its child views. bind then fills those
 * views from an ItemCell, branching on whether it is a performance, pass or merch entry to pick
 * the background color, time, title, like state, reserved badge and tags. bind also limits the
 * title's line count to what fits in the cell height. Touches on the cell and on its background
 * view feed one GestureDetector, and performClick forwards to every registered
 * TimetableItemListener; getCell returns null until bind or setCell has run.
 */
package app.spreadsheet;

import app.adapter.ColorBindingAdapters;
import app.callbacks2.DateFormatter;
import app.theme.StageColors;
import app.timetable.ItemCell;

import androidx.core.widget.TextViewCompat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.solbevia.fespli.model.Pass;
import com.solbevia.fespli.model.PassRecord;
import com.solbevia.fespli.model.PickupDate;
import com.solbevia.fespli.model.ReservationCategory;
import com.solbevia.fespli.model.Tag;
import com.solbevia.fespli.view.TagView;
import com.quarizo.fes.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IndexedValue;

import util.ViewUtils;

/**
 * Extends the abstract base so grid code can handle it as a TimetableItemCellBase; it implements
 * OnTouchListener only to receive touches from backgroundView.
 */
public final class TimetableItemCell
        extends TimetableItemCellBase
        implements View.OnTouchListener
{
    public AppCompatTextView artistNameTextView;
    public ImageView likeImage;
    public AppCompatTextView reservedTextView;
    public ImageView reservedCheckIconImageView;
    public View reservedView;
    public AppCompatTextView stageNameTextView;
    public TextView timeTextView;
    public LinearLayout tagsView;
    public View backgroundView;
    /**
     * Shared by onTouchEvent and onTouch, so touches on the cell itself and on its background view
     * feed a single gesture stream.
     */
    public GestureDetector gestureDetector;
    /**
     * Grid position and size of the bound entry; bind sets it first and later reads its height to
     * limit the title's lines.
     */
    public SpreadSheetViewCell cell;

    /**
     * performClick notifies these in insertion order; duplicates are kept, so adding the same
     * listener twice calls it twice.
     */
    public ArrayList<TimetableItemListener> listeners = new ArrayList<TimetableItemListener>();

    public TimetableItemCell(final Context context) {
        super(context, null, 0);
        // With attachToRoot true the inflated views become children of this layout, which the
        // findViewById calls below rely on; each cast throws ClassCastException if the layout uses
        // a different view type.
        LayoutInflater.from(context).inflate(R.layout.timetable_item_cell, this, true);
        View backgroundView = this.findViewById(R.id.timetable_item_cell_background);
        this.backgroundView = backgroundView;
        View tagsView = this.findViewById(R.id.timetable_item_cell_tags);
        this.tagsView = (LinearLayout)tagsView;
        View timeTextView = this.findViewById(R.id.timetable_item_cell_time_text);
        this.timeTextView = (TextView)timeTextView;
        View stageNameTextView = this.findViewById(R.id.timetable_item_cell_stage_name);
        this.stageNameTextView = (AppCompatTextView)stageNameTextView;
        View reservedView = this.findViewById(R.id.timetable_item_cell_reserved);
        this.reservedView = reservedView;
        View reservedCheckIconImageView = this.findViewById(R.id.timetable_item_cell_reserved_check_icon);
        this.reservedCheckIconImageView = (ImageView)reservedCheckIconImageView;
        View reservedTextView = this.findViewById(R.id.timetable_item_cell_reserved_text);
        this.reservedTextView = (AppCompatTextView)reservedTextView;
        View likeImage = this.findViewById(R.id.timetable_item_cell_like_image);
        this.likeImage = (ImageView)likeImage;
        View artistNameTextView = this.findViewById(R.id.timetable_item_cell_artist_name_text);
        this.artistNameTextView = (AppCompatTextView)artistNameTextView;
        // The gesture listener is handed this cell, and creating the detector here means it exists
        // before any touch can arrive.
        this.gestureDetector = new GestureDetector(context, (GestureDetector.OnGestureListener)new SpreadSheetGestureListener(this));
        // Touches landing on the background view are routed through onTouch into the same
        // detector.
        this.backgroundView.setOnTouchListener((View.OnTouchListener)this);
    }

    @Override
    public SpreadSheetViewCell getCell() {
        return this.cell;
    }

    @Override
    public void setCell(final SpreadSheetViewCell cell) {
        this.cell = cell;
    }

    @SuppressLint({ "ClickableViewAccessibility" })
    @Override
    public boolean onTouchEvent(final MotionEvent motionEvent) {
        // A null event skips the detector and falls back to the plain RelativeLayout handling.
        if (motionEvent == null) {
            return super.onTouchEvent(motionEvent);
        }
        // The detector sees every non-null event, including ones it reports as unhandled.
        final boolean handled = this.gestureDetector.onTouchEvent(motionEvent);
        // Always claim ACTION_DOWN so the rest of the gesture is delivered
        return motionEvent.getActionMasked() == 0 || handled;
    }

    @Override
    public boolean onTouch(final View view, final MotionEvent motionEvent) {
        // Unlike onTouchEvent, ACTION_DOWN is not forced to true here, so the background view
        // claims a gesture only when the detector reports it as handled.
        return this.gestureDetector.onTouchEvent(motionEvent);
    }

    @Override
    public void addListener(TimetableItemListener itemListener) {
        listeners.add(itemListener);
    }

    @Override
    public boolean performClick() {
        // The View click handling runs first, then each listener is told about this cell; the
        // result is true whatever the listeners do.
        super.performClick();
        final Iterator<TimetableItemListener> iterator = listeners.iterator();
        while (iterator.hasNext()) {
            TimetableItemListener next = iterator.next();
            next.onCellClick(this);
        }
        return true;
    }

    @Override
    public void bind(ItemCell item, SpreadSheetViewCell cell, TimetableStageLayout field) {
        // Stored first, so getCell already reflects the new position if a later step throws.
        this.setCell(cell);
        Context context = this.getContext();
        int backgroundColor;
        if (item instanceof ItemCell.PerformanceCell) {
            // Stage colors are looked up by the stage's color name, and a null lookup falls back
            // to StageColors.DEFAULT.
            StageColors stageColors = ViewUtils.getStageColors(context, ((ItemCell.PerformanceCell)item).item.stage.colorName);
            if (stageColors == null) {
                stageColors = StageColors.DEFAULT;
            }
            backgroundColor = stageColors.cellBg;
        }
        else {
            Integer value;
            if (item instanceof ItemCell.PassCell) {
                // Pass and merch cells share one background: the "timetableOtherBg" override when
                // it exists, otherwise the packaged color resource.
                value = ViewUtils.getColorOverride(context, "timetableOtherBg");
                if (value != null) {
                    backgroundColor = value;
                }
                else {
                    backgroundColor = ViewUtils.getColor(context, R.color.timetableOtherBg);
                }
            }
            else {
                if (!(item instanceof ItemCell.MerchCell)) {
                    // An ItemCell that is none of the three handled kinds throws here, and the
                    // same check is repeated in every later branch.
                    throw new NoWhenBranchMatchedException();
                }
                value = ViewUtils.getColorOverride(context, "timetableOtherBg");
                if (value != null) {
                    backgroundColor = value;
                }
                else {
                    backgroundColor = ViewUtils.getColor(context, R.color.timetableOtherBg);
                }
            }
        }
        this.setBackgroundColor(backgroundColor);
        Date date;
        String text;
        // The time label shows the start time of the performance, of the pass record, or of the
        // merch pickup slot; a null anywhere along that chain leaves the label empty.
        if (item instanceof ItemCell.PerformanceCell) {
            date = ((ItemCell.PerformanceCell)item).item.getStartAt();
            if (date != null) {
                text = DateFormatter.format(date);
            }
            else {
                text = "";
            }
        }
        else if (item instanceof ItemCell.PassCell) {
            final PassRecord passRecord = ((ItemCell.PassCell)item).bundle.getRecord();
            if (passRecord != null && (date = passRecord.getStartAt()) != null) {
                text = DateFormatter.format(date);
            }
            else {
                text = "";
            }
        }
        else {
            if (!(item instanceof ItemCell.MerchCell)) {
                throw new NoWhenBranchMatchedException();
            }
            final PickupDate pickupDate = ((ItemCell.MerchCell)item).order.getPickupDate();
            PassRecord passRecord;
            if (pickupDate != null && (passRecord = pickupDate.getSlot()) != null && (date = passRecord.getStartAt()) != null) {
                text = DateFormatter.format(date);
            }
            else {
                text = "";
            }
        }
        final TextView timeTextView = this.timeTextView;
        timeTextView.setText((CharSequence)text);
        timeTextView.setTextColor(item.getTextColor(this.getContext()));
        // In a fixed-width column the stage name is hidden; otherwise only performances show a
        // name and the other kinds get an empty label.
        if (field.hasFixedWidth) {
            ViewUtils.hide((View)this.stageNameTextView);
        }
        else {
            ViewUtils.show((View)this.stageNameTextView);
            final AppCompatTextView stageNameTextView = this.stageNameTextView;
            String stageName;
            if (item instanceof ItemCell.PerformanceCell) {
                stageName = ((ItemCell.PerformanceCell)item).item.stage.getName();
            }
            else {
                if (!(item instanceof ItemCell.PassCell) && !(item instanceof ItemCell.MerchCell)) {
                    throw new NoWhenBranchMatchedException();
                }
                stageName = "";
            }
            stageNameTextView.setText((CharSequence)stageName);
            stageNameTextView.setTextColor(item.getTextColor(this.getContext()));
        }
        final AppCompatTextView artistNameTextView = this.artistNameTextView;
        String artistName;
        // The title holds the artist name, the category title of the first pass in the bundle, or
        // the "timetable_merch_order" string; an empty pass list or a null title gives an empty
        // string.
        if (item instanceof ItemCell.PerformanceCell) {
            artistName = ((ItemCell.PerformanceCell)item).item.artist.getName();
        }
        else if (item instanceof ItemCell.PassCell) {
            final Pass pass = CollectionsKt.firstOrNull(((ItemCell.PassCell)item).bundle.getPasses());
            ReservationCategory category;
            String title;
            if (pass != null && (category = pass.getCategory()) != null && (title = category.getTitle()) != null) {
                artistName = title;
            }
            else {
                artistName = "";
            }
        }
        else {
            if (!(item instanceof ItemCell.MerchCell)) {
                throw new NoWhenBranchMatchedException();
            }
            final String string = ViewUtils.getString(this.getContext(), "timetable_merch_order");
            if (string != null) {
                artistName = string;
            }
            else {
                artistName = "";
            }
        }
        artistNameTextView.setText((CharSequence)artistName);
        artistNameTextView.setTextColor(item.getTextColor(this.getContext()));
        Boolean liked;
        // liked stays null for pass and merch cells, which hides the like icon; for performances
        // it picks the active or inactive drawable.
        if (item instanceof ItemCell.PerformanceCell) {
            liked = ((ItemCell.PerformanceCell)item).item.isLiked();
        }
        else {
            if (!(item instanceof ItemCell.PassCell) && !(item instanceof ItemCell.MerchCell)) {
                throw new NoWhenBranchMatchedException();
            }
            liked = null;
        }
        if (liked == null) {
            ViewUtils.hide((View)this.likeImage);
        }
        else {
            ViewUtils.show((View)this.likeImage);
            if (liked) {
                this.likeImage.setImageResource(R.drawable.like_timetable_active);
            }
            else {
                this.likeImage.setImageResource(R.drawable.like_timetable_inactive);
            }
        }
        // reserved becomes 1 for reserved performances and for every pass cell, and 0 for
        // unreserved performances and for every merch cell.
        final boolean isPerformance = item instanceof ItemCell.PerformanceCell;
        int reserved = 0;
        resolveReserved: {
            if (isPerformance) {
                reserved = (((ItemCell.PerformanceCell)item).item.isReserved() ? 1 : 0);
            }
            else {
                if (!(item instanceof ItemCell.PassCell)) {
                    if (item instanceof ItemCell.MerchCell) {
                        reserved = 0;
                        break resolveReserved;
                    }
                    throw new NoWhenBranchMatchedException();
                }
                reserved = 1;
            }
        }
        if (reserved != 0) {
            ViewUtils.show(this.reservedView);
            final ImageView reservedCheckIconImageView = this.reservedCheckIconImageView;
            // The check icon and the badge text take the same text color as the rest of the cell.
            ColorBindingAdapters.setImageTint(reservedCheckIconImageView, item.getTextColor(this.getContext()));
            final AppCompatTextView reservedTextView = this.reservedTextView;
            ViewUtils.bindText((TextView)reservedTextView, ViewUtils.getString(this.getContext(), "timetable_reserved"));
            reservedTextView.setTextColor(item.getTextColor(this.getContext()));
        }
        else {
            ViewUtils.hide(this.reservedView);
        }
        final int height = cell.height;
        // The title gets as many whole lines as fit in (cell height minus half a row) times the
        // row height, minus the time label's text size and the padding. Example: height 20 and
        // cellHeight 6 give 117; a 30 px time label leaves 87; padding 10 at density 2 becomes 20
        // and leaves 67; with a 20 px line height, 67 / 20 = 3.35, cast to 3 lines.
        final double availableHeight = (height - 0.5) * field.cellHeight;
        final TextView textView = (TextView)this.artistNameTextView;
        float padding = 10.0f;
        int lineHeight;
        double textHeight;
        // Short cells get tighter margins and smaller text
        if (height <= 15.0f) {
            // Margins are set in raw pixels: 2 above the time, 1 above and 2 below the title, and
            // 1 above the like icon; any view whose params are not RelativeLayout params is
            // skipped.
            final ViewGroup.LayoutParams timeLayoutParams = this.timeTextView.getLayoutParams();
            final RelativeLayout.LayoutParams timeParams = (timeLayoutParams instanceof RelativeLayout.LayoutParams) ? ((RelativeLayout.LayoutParams)timeLayoutParams) : ((RelativeLayout.LayoutParams)null);
            if (timeParams != null) {
                timeParams.topMargin = (int)2.0f;
            }
            final ViewGroup.LayoutParams artistLayoutParams = this.artistNameTextView.getLayoutParams();
            final RelativeLayout.LayoutParams artistParams = (artistLayoutParams instanceof RelativeLayout.LayoutParams) ? ((RelativeLayout.LayoutParams)artistLayoutParams) : ((RelativeLayout.LayoutParams)null);
            if (artistParams != null) {
                artistParams.topMargin = (int)1.0f;
            }
            if (artistParams != null) {
                artistParams.bottomMargin = (int)2.0f;
            }
            final ViewGroup.LayoutParams likeLayoutParams = this.likeImage.getLayoutParams();
            final RelativeLayout.LayoutParams likeParams = (likeLayoutParams instanceof RelativeLayout.LayoutParams) ? ((RelativeLayout.LayoutParams)likeLayoutParams) : ((RelativeLayout.LayoutParams)null);
            if (likeParams != null) {
                likeParams.topMargin = (int)1.0f;
            }
            // Short cells use 5 sp time text, cut the padding to 5, and let the title auto-size
            // between 4 and 6 sp in 1 sp steps (unit 2 is sp).
            this.timeTextView.setTextSize(5.0f);
            padding = 5.0f;
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(this.artistNameTextView, 4, 6, 1, 2);
            lineHeight = this.artistNameTextView.getLineHeight();
            textHeight = availableHeight - this.timeTextView.getTextSize();
        }
        else {
            // Taller cells keep the layout's own margins and text sizes and use the default
            // padding of 10.
            lineHeight = this.artistNameTextView.getLineHeight();
            textHeight = availableHeight - this.timeTextView.getTextSize();
        }
        final double paddingPx = ViewUtils.dpToPx(this.getContext(), padding);
        // The cast truncates toward zero, so 3.9 gives 3; when the text height is smaller than the
        // padding, the value is zero or negative.
        textView.setMaxLines((int)((textHeight - paddingPx) / lineHeight));
        // Old tag views are cleared first so that rebinding a reused cell does not stack tags;
        // pass and merch cells end with an empty tag row.
        this.tagsView.removeAllViews();
        List<Tag> list;
        if (item instanceof ItemCell.PerformanceCell) {
            list = ((ItemCell.PerformanceCell)item).item.tags;
        }
        else {
            if (!(item instanceof ItemCell.PassCell) && !(item instanceof ItemCell.MerchCell)) {
                throw new NoWhenBranchMatchedException();
            }
            list = null;
        }
        if (list != null) {
            final Iterator<IndexedValue<Tag>> iterator = CollectionsKt.withIndex(list).iterator();
            while (iterator.hasNext()) {
                final IndexedValue<Tag> indexedValue = iterator.next();
                final int index = indexedValue.getIndex();
                final Tag tag = indexedValue.getValue();
                // Each tag gets its own compact TagView, stacked in list order.
                final TagView view = new TagView(this.getContext());
                view.bindTag(tag, this.getContext());
                view.applyCompactStyle();
                // The tag wraps its content in both dimensions.
                final LinearLayout.LayoutParams tagLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Only tags after the first get a 2 dp gap above them, so the first tag sits flush
                // with the top.
                if (index > 0) {
                    tagLayoutParams.topMargin = (int)ViewUtils.dpToPx(this.getContext(), 2.0f);
                }
                view.setLayoutParams((ViewGroup.LayoutParams)tagLayoutParams);
                this.getTagsView().addView((View)view);
            }
        }
    }

    public final AppCompatTextView getArtistNameTextView() {
        return this.artistNameTextView;
    }

    public final void setArtistNameTextView(final AppCompatTextView artistNameTextView) {
        this.artistNameTextView = artistNameTextView;
    }

    public final View getBackgroundView() {
        return this.backgroundView;
    }

    public final void setBackgroundView(final View backgroundView) {
        this.backgroundView = backgroundView;
    }

    public final GestureDetector getGestureDetector() {
        return this.gestureDetector;
    }

    /**
     * From the next event on, onTouchEvent and onTouch both use the replacement detector.
     */
    public final void setGestureDetector(final GestureDetector gestureDetector) {
        this.gestureDetector = gestureDetector;
    }

    public final ImageView getLikeImage() {
        return this.likeImage;
    }

    public final void setLikeImage(final ImageView likeImage) {
        this.likeImage = likeImage;
    }

    /**
     * Returns the list itself, so changes made by the caller affect which listeners performClick
     * notifies.
     */
    public final ArrayList<TimetableItemListener> getListeners() {
        return this.listeners;
    }

    /**
     * Replacing the list drops every listener that was added earlier.
     */
    public final void setListeners(final ArrayList<TimetableItemListener> listeners) {
        this.listeners = listeners;
    }

    public final ImageView getReservedCheckIconImageView() {
        return this.reservedCheckIconImageView;
    }

    public final void setReservedCheckIconImageView(final ImageView reservedCheckIconImageView) {
        this.reservedCheckIconImageView = reservedCheckIconImageView;
    }

    public final AppCompatTextView getReservedTextView() {
        return this.reservedTextView;
    }

    public final void setReservedTextView(final AppCompatTextView reservedTextView) {
        this.reservedTextView = reservedTextView;
    }

    public final View getReservedView() {
        return this.reservedView;
    }

    public final void setReservedView(final View reservedView) {
        this.reservedView = reservedView;
    }

    public final AppCompatTextView getStageNameTextView() {
        return this.stageNameTextView;
    }

    public final void setStageNameTextView(final AppCompatTextView stageNameTextView) {
        this.stageNameTextView = stageNameTextView;
    }

    public final LinearLayout getTagsView() {
        return this.tagsView;
    }

    public final void setTagsView(final LinearLayout tagsView) {
        this.tagsView = tagsView;
    }

    public final TextView getTimeTextView() {
        return this.timeTextView;
    }

    public final void setTimeTextView(final TextView timeTextView) {
        this.timeTextView = timeTextView;
    }
}
