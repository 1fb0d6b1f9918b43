/*
 * Builds a questionnaire screen from rows of three kinds: a caption title, a section that nests a
 * grid of PersonalInfoAdapter rows, and an inline choices grid run by ChoiceAdapter.
 * getItemViewType maps each PersonalInfoEvent subtype to a SectionViewType ordinal,
 * onCreateViewHolder inflates the matching layout with theme colors, and onBindViewHolder fills
 * it. A section's position in this list becomes the group index of its nested adapter, so
 * PersonalInfoListener callbacks carry both the section position and the row position inside it.
 */
package app.questionnaire3;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solbevia.fespli.model.QuestionnaireItem;
import com.quarizo.fes.R;

import app.action.AppState;
import app.backgrounds.BindingInflater;
import app.databinding.ColoredCaptionBinding;
import app.databinding.RecyclerBinding;
import app.databinding.SingleTextBinding2;
import app.questionnaire.ChoiceAdapter;
import app.questionnaire.SectionChoiceListener;
import app.state.QuestionnaireRow;
import app.ui.EdgeSpacingDecoration;
import app.ui.HtmlTextHost;
import app.ui.InsetItemDecoration;
import app.ui.SpacingDecoration;

import store.StateStore;

import kotlin.NoWhenBranchMatchedException;

import unnamed.TicketUtils;

import util.ViewUtils;

import java.util.List;
import java.util.NoSuchElementException;

public final class SectionAdapter extends RecyclerView.Adapter<SectionAdapter.SectionViewHolder> {
    /**
     * Positions in this list are the group indices that nested PersonalInfoAdapters put into their
     * tags. Reordering the list without rebinding would leave those indices stale.
     */
    public final List<PersonalInfoEvent> items;
    public final PersonalInfoListener listener;
    public final SectionChoiceListener choiceInlineListener;
    public final HtmlTextHost simpleHtmlable;

    public SectionAdapter(List<? extends PersonalInfoEvent> items, PersonalInfoListener listener,
            SectionChoiceListener choiceInlineListener, HtmlTextHost simpleHtmlable) {
        this.items = (List<PersonalInfoEvent>) items;
        this.listener = listener;
        this.choiceInlineListener = choiceInlineListener;
        this.simpleHtmlable = simpleHtmlable;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each of the three event subtypes maps to one view type. Any other subtype throws, so a
        // new PersonalInfoEvent subclass needs a branch here.
        PersonalInfoEvent item = items.get(position);
        if (item instanceof PersonalInfoEvent.Title) {
            return SectionViewType.TITLE.ordinal();
        } else if (item instanceof PersonalInfoEvent.Section) {
            return SectionViewType.SECTION.ordinal();
        } else if (item instanceof PersonalInfoEvent.ChoicesInline) {
            return SectionViewType.CHOICE_INLINE.ordinal();
        }
        throw new NoWhenBranchMatchedException();
    }

    @Override
    public SectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // As in PersonalInfoAdapter, colors come from the store's state cast to AppState, and are
        // null when the store or its state is null.
        StateStore l = TicketUtils.getLensForGroup(parent, "parent", "parent.context");
        for (SectionViewType type : SectionViewType.values()) {
            if (type.ordinal() == viewType) {
                switch (type) {
                    case TITLE: {
                        ColoredCaptionBinding binding = (ColoredCaptionBinding) BindingInflater.inflateBinding(parent,
                                R.layout.questionnaire_personal_info_title, false);
                        binding.setColors(l == null || l.state == null ? null : ((AppState) l.state).colors);
                        binding.executePendingBindings();
                        return new SectionViewHolder.TitleViewHolder(binding.getRoot());
                    }
                    case SECTION: {
                        RecyclerBinding binding = (RecyclerBinding) BindingInflater.inflateBinding(parent,
                                R.layout.questionnaire_personal_info_section, false);
                        binding.setColors(l == null || l.state == null ? null : ((AppState) l.state).colors);
                        binding.executePendingBindings();
                        return new SectionViewHolder.InnerListViewHolder(binding.getRoot());
                    }
                    case CHOICE_INLINE: {
                        SingleTextBinding2 binding = (SingleTextBinding2) BindingInflater.inflateBinding(parent,
                                R.layout.questionnaire_choices_inline, false);
                        binding.setColors(l == null || l.state == null ? null : ((AppState) l.state).colors);
                        binding.executePendingBindings();
                        return new SectionViewHolder.ChoicesInlineViewHolder(binding.getRoot(), choiceInlineListener);
                    }
                    default:
                        throw new NoWhenBranchMatchedException();
                }
            }
        }
        throw new NoSuchElementException("Array contains no element matching the predicate.");
    }

    @Override
    public void onBindViewHolder(SectionViewHolder holder, int position) {
        // The context comes through getRootView, which InnerListViewHolder overrides to return its
        // own root view.
        Context c = holder.getRootView().getContext();
        PersonalInfoEvent item = items.get(position);
        if (holder instanceof SectionViewHolder.TitleViewHolder) {
            // Each branch checks the item's type as well as the holder's, so a mismatched pair is
            // skipped without binding anything.
            if (item instanceof PersonalInfoEvent.Title) {
                ViewUtils.setTextOrHide(((SectionViewHolder.TitleViewHolder) holder).titleView, ((PersonalInfoEvent.Title) item).title);
            }
        } else if (holder instanceof SectionViewHolder.InnerListViewHolder) {
            if (item instanceof PersonalInfoEvent.Section) {
                PersonalInfoEvent.Section section = (PersonalInfoEvent.Section) item;
                SectionViewHolder.InnerListViewHolder innerList = (SectionViewHolder.InnerListViewHolder) holder;
                // The span count equals the number of items, so all of a section's items share one
                // row of equal-width cells. For example, 2 items give two half-width columns. A
                // section with no items would give a span count of 0, which GridLayoutManager
                // rejects.
                int spanCount = section.section.items.size();
                innerList.recyclerView.setLayoutManager(new GridLayoutManager(c, spanCount));
                // A recycled holder keeps the decoration from its last bind. Removing the first
                // one before adding a new one stops decorations from stacking and the spacing from
                // growing with each rebind.
                if (innerList.recyclerView.getItemDecorationCount() > 0)
                    innerList.recyclerView.removeItemDecorationAt(0);
                // 16dp both between items and at the edges, converted to pixels for the current
                // screen density.
                int spacing = (int) ViewUtils.dpToPx(c, 16f);
                int edgeSpacing = (int) ViewUtils.dpToPx(c, 16f);
                // third argument left to its default (mask 4)
                innerList.recyclerView.addItemDecoration(new EdgeSpacingDecoration(spacing, edgeSpacing, 0, 4, null));
                // A fresh nested adapter is built on every bind, with this row's position as its
                // group index.
                innerList.recyclerView.setAdapter(new PersonalInfoAdapter(section.section.items, position, listener, simpleHtmlable));
            }
        } else if (holder instanceof SectionViewHolder.ChoicesInlineViewHolder) {
            if (item instanceof PersonalInfoEvent.ChoicesInline) {
                ((SectionViewHolder.ChoicesInlineViewHolder) holder).bind(((PersonalInfoEvent.ChoicesInline) item).viewItem);
            }
        }
    }

    public abstract static class SectionViewHolder extends RecyclerView.ViewHolder {
        public final View itemView;

        public SectionViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
        }

        /**
         * Returns the view that onBindViewHolder takes its context from.
         */
        public View getRootView() {
            return itemView;
        }

        public static final class TitleViewHolder extends SectionViewHolder implements InsetItemDecoration.NoInset {
            public final TextView titleView;

            public TitleViewHolder(View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.questionnaire_personal_info_title_text);
            }
        }

        public static final class InnerListViewHolder extends SectionViewHolder implements InsetItemDecoration.NoInset {
            public final View rootView;
            public final RecyclerView recyclerView;

            public InnerListViewHolder(View rootView) {
                super(rootView);
                this.rootView = rootView;
                recyclerView = rootView.findViewById(R.id.questionnaire_personal_info_section_recycler_view);
            }

            @Override
            public View getRootView() {
                return rootView;
            }
        }

        public static final class ChoicesInlineViewHolder extends SectionViewHolder {
            public final SectionChoiceListener choicesInlineListener;
            /**
             * Converted to pixels for the current density each time bind runs.
             */
            public final float decorationSpacing; // dp

            public TextView titleView;
            public RecyclerView recyclerView;

            public ChoicesInlineViewHolder(View itemView, SectionChoiceListener choicesInlineListener) {
                super(itemView);
                this.choicesInlineListener = choicesInlineListener;
                decorationSpacing = 10f;
                titleView = itemView.findViewById(R.id.questionnaire_choices_inline_title);
                recyclerView = itemView.findViewById(R.id.questionnaire_choices_inline_recycler_view);
            }

            public void bind(QuestionnaireRow.ChoicesInline choicesInline) {
                QuestionnaireItem item = choicesInline.item;
                String title = item.resolveTitle(itemView.getContext());
                // Falls back to the item's name when no title resolves, so the row always has some
                // caption.
                ViewUtils.setTextOrHide(titleView, title == null ? item.getName() : title);
                // Choices are laid out three per row. SpacingDecoration gets the same count of 3,
                // so the two values must change together.
                recyclerView.setLayoutManager(new GridLayoutManager(itemView.getContext(), 3));
                // Drops the decoration left from an earlier bind of this recycled holder, so the
                // spacing is not added twice.
                if (recyclerView.getItemDecorationCount() > 0) {
                    recyclerView.removeItemDecorationAt(0);
                }
                int spacing = (int) ViewUtils.dpToPx(itemView.getContext(), decorationSpacing);
                recyclerView.addItemDecoration(
                        new SpacingDecoration(spacing, 3)
                );

                // Each bind builds a new ChoiceAdapter for this row's choices, wired to the shared
                // choice listener.
                recyclerView.setAdapter(new ChoiceAdapter(choicesInline, choicesInlineListener));
            }
        }
    }

    /**
     * Ordinals serve as the int view types exchanged between getItemViewType and
     * onCreateViewHolder.
     */
    private enum SectionViewType {
        TITLE,
        SECTION,
        CHOICE_INLINE
    }
}
