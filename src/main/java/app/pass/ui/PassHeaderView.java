/*
 * Header block for a pass bundle. The constructor inflates a data-bound layout, feeds it colours
 * and localizable strings from the app state store when one is reachable from the context, and
 * caches the child views. bindPass then fills those views from the bundle's first pass and sizes
 * the artist image by the tenant's aspect ratio. It splits reference numbers on "-" into block and
 * number parts. If the first pass's record type is "timetable" and every splittable reference
 * shares one block, the block is shown on its own and only the number parts are listed. Otherwise
 * the block view is hidden and the full references are listed.
 */
package app.pass.ui;

import app.action.AppState;
import app.analytics.events.ImageViewKt;
import app.databinding.BlockPassHeaderBinding;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import kotlin.jvm.internal.Intrinsics;

import com.solbevia.fespli.model.LocalizableStrings;
import com.solbevia.fespli.model.Pass;
import com.solbevia.fespli.model.PassBundle;
import com.solbevia.fespli.model.PassRecord;
import com.solbevia.fespli.model.Tenant;
import com.quarizo.fes.R;

import ui.artistdetail.ArtistDetailBaseView;

import kotlin.Pair;

import kotlin.collections.CollectionsKt;

import kotlin.text.StringsKt;

import store.StateStore;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.EnumLabels;
import util.ViewUtils;

public final class PassHeaderView extends ArtistDetailBaseView {
    public ConstraintLayout artistImageLayout;
    public ImageView artistImageView;
    public TextView blockTextView;
    public TextView numberTextView;
    public TextView refNumberTextView;
    public TextView subtitleTextView;
    public TextView titleTextView;

    public PassHeaderView(Context context) {
        super(context, null, 0);
        AppState appState;
        LocalizableStrings localizableStrings = null;
        // The layout is inflated into this view before any findViewById call below, since those
        // lookups search its children.
        BlockPassHeaderBinding binding = (BlockPassHeaderBinding) app.backgrounds.BindingInflater.inflate(this, R.layout.block_pass_header, true);
        StateStore store = ViewUtils.getStateStore(context);
        // Colours are null when no store is reachable from the context or the store has no state
        // yet; the strings below follow the same rule.
        binding.setColors((store == null || (appState = (AppState) store.state) == null) ? null : appState.colors);
        StateStore store2 = ViewUtils.getStateStore(context);
        if (store2 != null) {
            AppState appState2 = (AppState) store2.state;
            if (appState2 != null) {
                localizableStrings = appState2.strings;
            }
        }
        binding.setLocalizableStrings(localizableStrings);
        // Applies the colours and strings now instead of at the next frame.
        binding.executePendingBindings();
        View findViewById = findViewById(R.id.block_pass_header_artist_image_layout);
        // Each lookup throws if the layout lacks the id, so these fields hold views once
        // construction finishes.
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.block_…ader_artist_image_layout)");
        this.artistImageLayout = (ConstraintLayout) findViewById;
        View findViewById2 = findViewById(R.id.block_pass_header_artist_image);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(R.id.block_pass_header_artist_image)");
        this.artistImageView = (ImageView) findViewById2;
        View findViewById3 = findViewById(R.id.block_pass_header_title);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(R.id.block_pass_header_title)");
        this.titleTextView = (TextView) findViewById3;
        View findViewById4 = findViewById(R.id.block_pass_header_subtitle);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(R.id.block_pass_header_subtitle)");
        this.subtitleTextView = (TextView) findViewById4;
        View findViewById5 = findViewById(R.id.block_pass_block);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(R.id.block_pass_block)");
        this.blockTextView = (TextView) findViewById5;
        View findViewById6 = findViewById(R.id.block_pass_header_ref_number);
        Intrinsics.checkNotNullExpressionValue(findViewById6, "findViewById(R.id.block_pass_header_ref_number)");
        this.refNumberTextView = (TextView) findViewById6;
        View findViewById7 = findViewById(R.id.block_pass_header_number);
        Intrinsics.checkNotNullExpressionValue(findViewById7, "findViewById(R.id.block_pass_header_number)");
        this.numberTextView = (TextView) findViewById7;
    }

    @Override
    public final void bindPass(PassBundle passBundle) {
        AppState appState;
        Tenant tenant;
        // Only the first pass drives the image, title, subtitle, record type and reference label;
        // an empty bundle returns without touching any view.
        Pass firstOrNull = CollectionsKt.firstOrNull(passBundle.getPasses());
        if (firstOrNull != null) {
            Context context2 = getContext();
            Intrinsics.checkNotNullExpressionValue(context2, "context");
            StateStore stateStore = ViewUtils.getStateStore(context2);
            // Falls back to 4:3 (1.333...) when the store, its state or the tenant is missing.
            Number loadArtistImageAspectRatio = (stateStore == null || (appState = (AppState) stateStore.state) == null || (tenant = appState.tenant) == null) ? (Number) 1.3333333333333333d : tenant.getArtistImageAspectRatio();
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(this.artistImageLayout);
            // The ratio string is the number's text plus ":1"; for example, the default gives
            // "1.3333333333333333:1". Editing a cloned set and applying it back is how the change
            // reaches the layout.
            constraintSet.getConstraint(R.id.block_pass_header_artist_image).layout.dimensionRatio = loadArtistImageAspectRatio + ":1";
            constraintSet.applyTo(this.artistImageLayout);
            ImageView imageView = this.artistImageView;
            Context context3 = getContext();
            Intrinsics.checkNotNullExpressionValue(context3, "context");
            ImageViewKt.setImageOrHide(imageView, firstOrNull.findArtistImage(context3), null, 62);
            ViewUtils.setTextOrHide(this.titleTextView, firstOrNull.getTitle());
            ViewUtils.setTextOrHide(this.subtitleTextView, firstOrNull.getSubtitle());
            List<Pass> passes = passBundle.getPasses();
            ArrayList arrayList = new ArrayList();
            // Passes without a reference number are skipped here.
            for (Pass pass : passes) {
                String referenceNumber = pass.getReferenceNumber();
                if (referenceNumber != null) {
                    // Reference numbers of the form "<block>-<number>"
                    List split = StringsKt.split(referenceNumber, new String[]{"-"}, false, 0);
                    // Only references with exactly one dash feed the block logic: "A-12" becomes
                    // ("A", "12"), while "A12" or "A-1-2" are skipped.
                    if (split.size() == 2) {
                        arrayList.add(new Pair(split.get(0), split.get(1)));
                    }
                }
            }
            // Collects just the block halves, in pass order and with duplicates, before they are
            // de-duplicated.
            ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                arrayList2.add((String) ((Pair) it.next()).getFirst());
            }
            // The block parts are de-duplicated: "A-1" and "A-2" give ["A"], while "A-1" and "B-2"
            // give ["A", "B"] and so take the else branch.
            List blocks = CollectionsKt.distinct(arrayList2);
            PassRecord passRecord = firstOrNull.getRecord();
            // A pass with no record compares null to "timetable" and falls to the else branch; so
            // does a bundle with no splittable reference, since its block list is empty.
            if (Intrinsics.areEqual(passRecord != null ? passRecord.getType() : null, "timetable") && blocks.size() == 1) {
                ViewUtils.show(this.blockTextView);
                TextView textView = this.blockTextView;
                String blockText = null;
                String block = (String) CollectionsKt.firstOrNull(blocks);
                if (block != null) {
                    Context context = getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "context");
                    // If this format string cannot be found, the block view stays visible with
                    // null text.
                    String localizedString = ViewUtils.getLocalizedString(context, "pass_block_format");
                    if (localizedString != null) {
                        blockText = EnumLabels.formatArgs(new Object[]{block}, 1, localizedString, "format(format, *args)");
                    }
                }
                textView.setText(blockText);
                TextView textView2 = this.refNumberTextView;
                Context context4 = getContext();
                Intrinsics.checkNotNullExpressionValue(context4, "context");
                textView2.setText(firstOrNull.getLocalizedText("ref_number", context4));
                TextView textView3 = this.numberTextView;
                ArrayList arrayList4 = new ArrayList();
                // Lists only the number halves, in pass order, and only for references that split
                // into two parts; for example, "A-1" and "A-2" give "1, 2".
                for (Pair pair : (ArrayList<Pair>) arrayList) {
                    String str = (String) pair.getSecond();
                    if (str != null) {
                        arrayList4.add(str);
                    }
                }
                textView3.setText(CollectionsKt.joinToString(arrayList4, ", ", "", "", -1, "...", TitleLabelMapper.INSTANCE));
            } else {
                ViewUtils.hide(this.blockTextView);
                TextView textView4 = this.refNumberTextView;
                Context context5 = getContext();
                Intrinsics.checkNotNullExpressionValue(context5, "context");
                // In both branches, the reference label comes from the first pass.
                textView4.setText(firstOrNull.getLocalizedText("ref_number", context5));
                TextView textView5 = this.numberTextView;
                // Lists every non-null reference number whole, for example "A-1, B-2"; passes
                // without one are skipped.
                List<Pass> passes2 = passBundle.getPasses();
                ArrayList arrayList5 = new ArrayList();
                for (Pass pass2 : passes2) {
                    String referenceNumber2 = pass2.getReferenceNumber();
                    if (referenceNumber2 != null) {
                        arrayList5.add(referenceNumber2);
                    }
                }
                textView5.setText(CollectionsKt.joinToString(arrayList5, ", ", "", "", -1, "...", ArtistLabelMapper.INSTANCE));
            }
        }
    }

    public final ConstraintLayout getArtistImageLayout() {
        return this.artistImageLayout;
    }

    public final ImageView getArtistImageView() {
        return this.artistImageView;
    }

    public final TextView getBlockTextView() {
        return this.blockTextView;
    }

    public final TextView getNumberTextView() {
        return this.numberTextView;
    }

    public final TextView getRefNumberTextView() {
        return this.refNumberTextView;
    }

    public final TextView getSubtitleTextView() {
        return this.subtitleTextView;
    }

    public final TextView getTitleTextView() {
        return this.titleTextView;
    }

    /**
     * Each setter rejects null and only repoints the field. bindPass then writes to whichever view
     * the field holds, and the layout's own children stay in place.
     */
    public final void setArtistImageLayout(ConstraintLayout constraintLayout) {
        Intrinsics.checkNotNullParameter(constraintLayout, "<set-?>");
        this.artistImageLayout = constraintLayout;
    }

    public final void setArtistImageView(ImageView imageView) {
        Intrinsics.checkNotNullParameter(imageView, "<set-?>");
        this.artistImageView = imageView;
    }

    public final void setBlockTextView(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.blockTextView = textView;
    }

    public final void setNumberTextView(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.numberTextView = textView;
    }

    public final void setRefNumberTextView(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.refNumberTextView = textView;
    }

    public final void setSubtitleTextView(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.subtitleTextView = textView;
    }

    public final void setTitleTextView(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.titleTextView = textView;
    }
}
