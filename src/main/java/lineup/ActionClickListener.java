/*
 * Click listener shared by three unrelated buttons that picks its behaviour from value: 0 opens
 * the lineup filter dialog, 1 passes the click to AddPaymentMethodListAdapter, and any other value
 * handles an alert dialog's positive button. mode and extra carry the two objects each case needs.
 * They are cast to different types in each case, so the constructor's arguments must match the
 * value given or onClick throws ClassCastException.
 */
package lineup;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.choice.ChoiceDialogFragment;
import app.choice.IndexPath;
import app.choice.ListItem;
import app.state.LineupFilter;
import app.state.LineupFilterChoice;
import app.state.LineupFilterSection;

import com.stripe.android.view.AddPaymentMethodListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import jp.soltara.tixpluslib.ticket.DialogForActivity;

import kotlin.collections.IndexingIterator;
import kotlin.collections.CollectionsKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IndexedValue;

import app.fragment.FragmentUtils;
import app.image.ImageBindingAdapter;
import format.PriceFormatter;
import util.ViewUtils;
import kotlin.jvm.internal.Intrinsics;
import androidx.appcompat.app.AlertDialog;

public final class ActionClickListener implements View.OnClickListener {
    public final Object extra;
    public final Object mode;
    /**
     * Selects the branch in onClick; every value other than 0 and 1 falls to the dialog case.
     */
    public final int value;

    /**
     * The first argument becomes mode and the second extra, so callers pass the fragment, adapter
     * or dialog first.
     */
    public ActionClickListener(Object obj, Object obj2, int i) {
        this.value = i;
        this.mode = obj;
        this.extra = obj2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.value) {
            case 0: {
                // In case 0, mode is the lineup fragment and extra is the filter currently
                // applied.
                LineupFragment lineupFragment = (LineupFragment) this.mode;
                LineupFilter filter = (LineupFilter) this.extra;
                LineupFragment.Companion companion = LineupFragment.Companion;
                Intrinsics.checkNotNullParameter(lineupFragment, "this$0");
                Intrinsics.checkNotNullParameter(filter, "$filter");
                // HashMap.clone is a shallow copy. The dialog therefore works on a new map stored
                // as filterSelection, and adding or removing entries there leaves the applied
                // filter's map unchanged, while the value objects stay shared between the two
                // maps.
                HashMap map = (HashMap) filter.choicesForSection.clone();
                Intrinsics.checkNotNullParameter(map, "choicesForSection");
                lineupFragment.filterSelection = new LineupFilter(map);
                List<LineupFilterSection> sections = lineupFragment.getFilterSections();
                ChoiceDialogFragment choiceDialogFragment = new ChoiceDialogFragment();
                LineupFilter filterSelection = lineupFragment.filterSelection;
                String title = FragmentUtils.stringForKey(lineupFragment, "filter");
                LineupFilterSection.LineupFilterSectionCompanion companion2 = LineupFilterSection.Companion;
                Context requireContext = lineupFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                Objects.requireNonNull(companion2);
                // Flattens every section into one list: a header item with the section's localized
                // title, then one choice item per choice, addressed by IndexPath(section index,
                // choice index). Two sections with 2 and 1 choices give Header, Choice(0,0),
                // Choice(0,1), Header, Choice(1,0).
                ArrayList arrayList = new ArrayList();
                for (Object element : CollectionsKt.withIndex(sections)) {
                    IndexedValue indexedValue = (IndexedValue) element;
                    int i = indexedValue.getIndex();
                    LineupFilterSection lineupFilterSection = (LineupFilterSection) indexedValue.getValue();
                    // The title string is looked up under lineup_filter_ followed by the section
                    // name and _section_title.
                    ArrayList items = PriceFormatter.arrayListOf(new ListItem[]{new ListItem.HeaderItem(ViewUtils.localizedString(requireContext, "lineup_filter_" + lineupFilterSection.name + "_section_title"))});
                    Iterable choices = CollectionsKt.withIndex(lineupFilterSection.choices);
                    ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(choices, 10));
                    Iterator it = choices.iterator();
                    while (((IndexingIterator) it).hasNext()) {
                        IndexedValue indexedValue2 = (IndexedValue) it.next();
                        arrayList2.add(new ListItem.ChoiceItem(new IndexPath(i, indexedValue2.getIndex()), ((LineupFilterChoice) indexedValue2.getValue()).title));
                    }
                    items.addAll(arrayList2);
                    CollectionsKt.addAll(arrayList, items);
                }
                ArrayList listItems = ImageBindingAdapter.toArrayList(arrayList);
                // The dialog's arguments carry the multiple-choice mode, the working copy of the
                // selection, the title and the flattened items.
                Bundle bundle = new Bundle();
                bundle.putString("mode", "MULTIPLE");
                bundle.putParcelable("is_hidden_toolbar", filterSelection);
                bundle.putString("is_full_screen", title);
                bundle.putParcelableArrayList("completion_url", listItems);
                choiceDialogFragment.setArguments(bundle);
                // The dialog is shown through the fragment's child fragment manager, with no tag.
                choiceDialogFragment.show(lineupFragment.getChildFragmentManager(), null);
                return;
            }
            case 1:
                // mode is the adapter and extra the view holder; both are handed, with the clicked
                // view, to the adapter's static b.
                AddPaymentMethodListAdapter.b((AddPaymentMethodListAdapter) this.mode, (RecyclerView.ViewHolder) this.extra, view);
                return;
            default:
                // The dialog's positive button: dismiss, then tell the listener.
                ((AlertDialog) this.extra).dismiss();
                ((DialogForActivity) this.mode).listener.onDialogPositiveClick((DialogForActivity) this.mode, DialogForActivity.Companion.getMTag());
                return;
        }
    }
}
