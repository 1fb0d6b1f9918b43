/*
 * RecyclerView adapter that lays a flat list of lineup items out as rows: a carousel row per
 * section item, a header row per header item, and grid or list rows of up to columnCount artists.
 * buildItemIndexTable turns items into itemIndexTable, a list of rows holding indices into items.
 * Item count, view type, header id and binding all read through that table, so
 * rebuildItemIndexTable must run whenever items changes. Cells are created and later bound through
 * the CarouselItemListener, which is also handed to every carousel.
 */
package lineup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.action.AppState;
import app.backgrounds.BindingInflater;
import app.databinding.LineupArtistsBinding;
import app.lineup.BaseCellView;
import app.lineup.CarouselItemListener;
import store.StateStore;
import app.ui.EdgeSpacingDecoration;
import app.ui.InsetItemDecoration;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import com.quarizo.fes.R;

import app.decoration.SectionHeaderAdapter;

import kotlin.collections.IndexingIterator;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IndexedValue;

import unnamed.EnumUtils;
import unnamed.StringBuilders;
import unnamed.TicketUtils;

import reactive.ObservableUtils;
import format.PriceFormatter;
import util.ViewUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Objects;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class LineupAdapter extends SectionHeaderAdapter<RecyclerView.ViewHolder, RecyclerView.ViewHolder> {
    /**
     * Number of cells in an artist row. A value of 1 selects full-width list cells; anything
     * larger selects equal-width grid cells.
     */
    public final int columnCount;
    public final Context context;
    /**
     * Maps each adapter position to item indices. Every row is created holding one index and only
     * grows, so reading index 0 of a row, as getItemViewType and onBindViewHolder do, never meets
     * an empty row.
     */
    public ArrayList<ArrayList<Integer>> itemIndexTable;
    /**
     * Held by reference, not copied, so changes made through it only show after
     * rebuildItemIndexTable.
     */
    public final ArrayList<LineupItem> items;
    /**
     * Creates the artist cells and is passed on to bound cells and to each carousel adapter.
     */
    public final CarouselItemListener listener;

    /**
     * Builds its horizontal layout manager and its edge spacing once, so each bind can reuse the
     * same manager and repeated binds don't stack decorations.
     */
    public static final class CarouselViewHolder extends RecyclerView.ViewHolder implements InsetItemDecoration.NoInset {
        public final CarouselItemListener listener;
        public final LinearLayoutManager layoutManager;
        public final RecyclerView recyclerView;

        public CarouselViewHolder(View view, CarouselItemListener carouselItemListener) {
            super(view);
            Intrinsics.checkNotNullParameter(carouselItemListener, "listener");
            this.listener = carouselItemListener;
            // Orientation 0 is horizontal, and false keeps the items in forward order.
            this.layoutManager = new LinearLayoutManager(view.getContext(), 0, false);
            View foundRecyclerView = view.findViewById(R.id.lineup_recommended_artists_carousel_recycler_view);
            Intrinsics.checkNotNullExpressionValue(foundRecyclerView, "itemView.findViewById(R.\u2026s_carousel_recycler_view)");
            this.recyclerView = (RecyclerView) foundRecyclerView;
            // The 10 and 15 spacing values are in dp and are converted to pixels for this view's
            // context.
            this.recyclerView.addItemDecoration(new EdgeSpacingDecoration((int) StringBuilders.dpToPx(view, "itemView.context", 10.0f),
                    (int) StringBuilders.dpToPx(view, "itemView.context", 15.0f), 0, 4, null));
        }
    }

    public static final class HeaderViewHolder extends RecyclerView.ViewHolder implements InsetItemDecoration.NoInset {
        public final TextView headerText;

        public HeaderViewHolder(View view) {
            super(view);
            this.headerText = (TextView) view.findViewById(R.id.lineup_header_text);
        }
    }

    /**
     * Holds one row of artist cells. Binding finds the cells as children of itemView, so the
     * holder needs no fields.
     */
    public static final class RowViewHolder extends RecyclerView.ViewHolder {
        public RowViewHolder(View view) {
            super(view);
        }
    }

    /**
     * The index table is built here, so items must already hold its contents; later edits need
     * rebuildItemIndexTable.
     */
    public LineupAdapter(Context context, int i, ArrayList<LineupItem> arrayList, CarouselItemListener carouselItemListener) {
        Intrinsics.checkNotNullParameter(arrayList, "items");
        Intrinsics.checkNotNullParameter(carouselItemListener, "listener");
        this.context = context;
        this.columnCount = i;
        this.items = arrayList;
        this.listener = carouselItemListener;
        this.itemIndexTable = buildItemIndexTable(i, arrayList);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The store is looked up from the parent view and may be null; the carousel binding then
        // gets null colors and strings.
        StateStore store = TicketUtils.getLensForGroup(viewGroup, "parent", "parent.context");
        Objects.requireNonNull(TicketUtils.companion);
        // Finds the view type whose ordinal equals the requested type. If none matches, the loop
        // ends and NoSuchElementException is thrown.
        for (int viewType : EnumUtils.values(3)) {
            if ((EnumUtils.ordinal(viewType) == i ? 1 : 0) != 0) {
                int ordinal = EnumUtils.ordinal(viewType);
                RecyclerView.ViewHolder viewHolder;
                // Ordinal 0 builds the carousel, 1 the header and 2 an artist row.
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            throw new NoWhenBranchMatchedException();
                        }
                        // An artist row is built in code as a horizontal LinearLayout filled with
                        // exactly columnCount cells, which onBindViewHolder relies on when it
                        // indexes children. With columnCount 0 or less the loop returns an empty
                        // row at once.
                        LinearLayout linearLayout = new LinearLayout(this.context);
                        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                        linearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        while (true) {
                            int childCount = linearLayout.getChildCount();
                            int columnCount = this.columnCount;
                            if (childCount >= columnCount) {
                                return new RowViewHolder(linearLayout);
                            }
                            View artistCellView;
                            LinearLayout.LayoutParams layoutParams;
                            // A single column gets a full-width list cell. More columns get grid
                            // cells of zero width and weight 1, so with three columns each cell
                            // takes a third of the row.
                            if (columnCount == 1) {
                                artistCellView = this.listener.createListCell(this.context);
                                layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            } else {
                                artistCellView = this.listener.createGridCell(this.context);
                                layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
                                layoutParams.weight = 1.0f;
                            }
                            artistCellView.setLayoutParams(layoutParams);
                            linearLayout.addView(artistCellView);
                        }
                    }
                    View view = BindingInflater.inflate(viewGroup, R.layout.lineup_header);
                    viewHolder = new HeaderViewHolder(view);
                } else {
                    // The carousel layout is inflated as a data binding. Its colors and strings
                    // come from the store's AppState, or are null when the store or its state is
                    // missing, and executePendingBindings applies them before the holder is
                    // returned.
                    LineupArtistsBinding lineupRecommendedArtistsBinding = (LineupArtistsBinding) BindingInflater.inflateBinding(viewGroup, R.layout.lineup_recommended_artists, false);
                    Colors colors = null;
                    AppState appState;
                    Colors stateColors;
                    if (store != null && (appState = (AppState) store.state) != null) {
                        stateColors = appState.colors;
                    } else {
                        stateColors = null;
                    }
                    lineupRecommendedArtistsBinding.setColors(stateColors);
                    AppState appState2;
                    LocalizableStrings strings;
                    if (store != null && (appState2 = (AppState) store.state) != null) {
                        strings = appState2.strings;
                    } else {
                        strings = null;
                    }
                    lineupRecommendedArtistsBinding.setStrings(strings);
                    if (store != null) {
                        AppState appState3 = (AppState) store.state;
                        if (appState3 != null) {
                            colors = appState3.colors;
                        }
                    }
                    lineupRecommendedArtistsBinding.setColors(colors);
                    lineupRecommendedArtistsBinding.executePendingBindings();
                    View root = lineupRecommendedArtistsBinding.getRoot();
                    Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                    viewHolder = new CarouselViewHolder(root, this.listener);
                }
                return viewHolder;
            }
        }
        throw new NoSuchElementException("Array contains no element matching the predicate.");
    }

    @Override
    public final RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup viewGroup) {
        // Headers reuse view type 1, so they get the same lineup_header layout and
        // HeaderViewHolder as header rows.
        RecyclerView.ViewHolder createViewHolder = createViewHolder(viewGroup, 1);
        Intrinsics.checkNotNullExpressionValue(createViewHolder, "createViewHolder(parent, HEADER.rawValue)");
        return createViewHolder;
    }

    /**
     * Rebuilds the table from the current items and columnCount. It does not notify observers, so
     * the caller has to.
     */
    public final void rebuildItemIndexTable() {
        this.itemIndexTable = buildItemIndexTable(this.columnCount, this.items);
    }

    /**
     * Same result as rowsForArtist.
     */
    public final List<Integer> getItemPositionsForLineup(int i) {
        return rowsForArtist(i);
    }

    /**
     * Returns the positions of rows holding an artist item whose artist.artistId matches, in item
     * order. An artist listed twice in one row gives that row twice, and a match found in no row
     * is skipped. Each match scans the rows, so the cost grows with items times rows.
     */
    public final List<Integer> rowsForArtist(int artistId) {
        List<Integer> arrayList = new ArrayList<>();
        for (Object element : CollectionsKt.withIndex(this.items)) {
            IndexedValue indexedValue = (IndexedValue) element;
            LineupItem lineupItem = (LineupItem) indexedValue.getValue();
            int itemIndex = indexedValue.getIndex();
            Integer row;
            if (lineupItem instanceof LineupItem.ArtistItem && ((LineupItem.ArtistItem) lineupItem).artist.artistId == artistId) {
                // indexOfFirstOrNull gives null when no row contains the item index, as happens
                // when the table has not been rebuilt after items changed.
                row = ObservableUtils.indexOfFirstOrNull(this.itemIndexTable, new RowContainsItemPredicate(itemIndex));
            } else {
                row = null;
            }
            if (row != null) {
                arrayList.add(row);
            }
        }
        return arrayList;
    }

    @Override
    public final void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int i) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Position i indexes items directly, not itemIndexTable. Any item or holder other than a
        // header leaves the holder unchanged.
        LineupItem lineupItem = (LineupItem) this.items.get(i);
        Intrinsics.checkNotNullExpressionValue(lineupItem, "items[headerPosition]");
        if ((lineupItem instanceof LineupItem.HeaderItem) && (holder instanceof HeaderViewHolder)) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            LineupItem.HeaderItem headerItem = (LineupItem.HeaderItem) lineupItem;
            Context context = holder.itemView.getContext();
            headerViewHolder.headerText.setText(headerItem.key);
            TextView textView = headerViewHolder.headerText;
            Intrinsics.checkNotNullExpressionValue(context, "c");
            // A custom theme color is used when present; otherwise the textColorSecondary resource
            // is used. The background below follows the same rule with windowBackground.
            Integer customColor = ViewUtils.customColor(context, "textColorSecondary");
            int color;
            if (customColor == null) {
                color = ViewUtils.colorOf(context, R.color.textColorSecondary);
            } else {
                color = customColor.intValue();
            }
            textView.setTextColor(color);
            View view = headerViewHolder.headerText;
            customColor = ViewUtils.customColor(context, "windowBackground");
            int color2;
            if (customColor == null) {
                color2 = ViewUtils.colorOf(context, R.color.windowBackground);
            } else {
                color2 = customColor.intValue();
            }
            view.setBackgroundColor(color2);
        }
    }

    @Override
    public final int getHeaderId(int i) {
        // Returns -1, meaning no header, for positions past the end, for carousel rows (ordinal 0)
        // and when the row or its first item can't be found. Otherwise it returns the id of the
        // row's first item: a row [2, 3] gives items[2].getId(), here an artist id.
        if (i >= getItemCount()) {
            return -1;
        }
        if (getItemViewType(i) == 0) {
            return -1;
        }
        Integer id = null;
        ArrayList arrayList = (ArrayList) CollectionsKt.getOrNull(this.itemIndexTable, i);
        Integer num;
        if (arrayList == null) {
            num = null;
        } else {
            num = (Integer) CollectionsKt.getOrNull(arrayList, 0);
        }
        if (num == null) {
            return -1;
        }
        int intValue = num.intValue();
        LineupItem lineupItem = (LineupItem) CollectionsKt.getOrNull(this.items, intValue);
        if (lineupItem != null) {
            id = lineupItem.getId();
        }
        if (id == null) {
            return -1;
        }
        return id;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The row's first index picks the branch: 0 for a carousel, 1 for a header, and anything
        // else for an artist row, where every index is cast to ArtistItem.
        Object first = this.itemIndexTable.get(position).get(0);
        Intrinsics.checkNotNullExpressionValue(first, "itemIndexTable[position][0]");
        int firstItemIndex = ((Number) first).intValue();
        int typeOrdinal = EnumUtils.ordinal(this.items.get(firstItemIndex).getType());
        // true when no artist of the row has any tags
        boolean noTags = true;
        CarouselViewHolder carouselViewHolder = null;
        if (typeOrdinal != 0) {
            if (typeOrdinal != 1) {
                LinearLayout linearLayout = (LinearLayout) ((RowViewHolder) holder).itemView;
                Object row = this.itemIndexTable.get(position);
                Intrinsics.checkNotNullExpressionValue(row, "itemIndexTable[position]");
                Iterable indexedRow = CollectionsKt.withIndex((Iterable) row);
                checkTags: {
                    // Scans for the first artist in the row with a non-null, non-empty tag list.
                    // Finding one sets noTags to false; an empty row leaves it true.
                    if (!(indexedRow instanceof Collection) || !((Collection) indexedRow).isEmpty()) {
                        Iterator it = indexedRow.iterator();
                        Collection tags;
                        do {
                            IndexingIterator elementIterator = (IndexingIterator) it;
                            if (!elementIterator.hasNext()) {
                                break checkTags;
                            }
                            IndexedValue indexedValue = (IndexedValue) elementIterator.next();
                            tags = ((LineupItem.ArtistItem) this.items.get(((Number) indexedValue.getValue()).intValue())).artist.tags;
                        } while ((tags != null && !tags.isEmpty() ? 0 : 1) != 0);
                        noTags = false;
                    }
                }
                // Cell k is bound to the row's k-th artist and made visible again, since a
                // recycled row may have had that cell hidden.
                Iterator<Integer> iterator = this.itemIndexTable.get(position).iterator();
                int cellIndex = 0;
                while (iterator.hasNext()) {
                    int next = cellIndex + 1;
                    int itemIndex = ((Number) iterator.next()).intValue();
                    // Child cellIndex pairs with the row's cellIndex-th index, which relies on the row
                    // having been created with columnCount cells. A child that is not a
                    // BaseCellView is skipped.
                    View child = ViewUtils.childAt(linearLayout, cellIndex);
                    BaseCellView cellView;
                    if (child instanceof BaseCellView) {
                        cellView = (BaseCellView) child;
                    } else {
                        cellView = null;
                    }
                    LineupItem.ArtistItem artistItem = (LineupItem.ArtistItem) this.items.get(itemIndex);
                    if (cellView != null) {
                        cellView.bind(artistItem.artist, noTags, this.listener);
                    }
                    if (cellView != null) {
                        cellView.setVisibility(View.VISIBLE);
                    }
                    cellIndex = next;
                }
                int size = this.itemIndexTable.get(position).size();
                int columnCount = this.columnCount;
                // Cells past the row's size are hidden with INVISIBLE, which keeps their space.
                // With columnCount 3 and row [7, 8], cells 0 and 1 show items 7 and 8, and cell 2
                // stays blank but still takes a third of the width.
                for (; size < columnCount; size++) {
                    ViewUtils.childAt(linearLayout, size).setVisibility(View.INVISIBLE);
                }
            } else {
                // Header rows only set the key text here; the header colors are set only in
                // onBindHeaderViewHolder.
                LineupItem.HeaderItem headerItem = (LineupItem.HeaderItem) this.items.get(firstItemIndex);
                ((HeaderViewHolder) holder).headerText.setText(headerItem.key);
            }
        } else {
            Object item = this.items.get(firstItemIndex);
            LineupItem.SectionItem sectionItem;
            if (item instanceof LineupItem.SectionItem) {
                sectionItem = (LineupItem.SectionItem) item;
            } else {
                sectionItem = null;
            }
            // A non-section item, or a holder of another kind, returns without binding anything.
            if (sectionItem == null) {
                return;
            }
            if (holder instanceof CarouselViewHolder) {
                carouselViewHolder = (CarouselViewHolder) holder;
            }
            if (carouselViewHolder == null) {
                return;
            }
            // These settings are reapplied on every bind. The layout manager is the holder's own
            // instance, so setting it again does not create a new one.
            carouselViewHolder.recyclerView.setHasFixedSize(true);
            carouselViewHolder.recyclerView.setLayoutManager(carouselViewHolder.layoutManager);
            carouselViewHolder.recyclerView.setFocusable(false);
            // The carousel adapter is attached on the first bind of this holder. Later binds
            // swap in an adapter for the current section's artists.
            RecyclerView.Adapter adapter = carouselViewHolder.recyclerView.getAdapter();
            if (adapter != null) {
                carouselViewHolder.recyclerView.swapAdapter(new LineupCarouselAdapter(sectionItem.artists, carouselViewHolder.listener), false);
            } else {
                carouselViewHolder.recyclerView.setAdapter(new LineupCarouselAdapter(sectionItem.artists, carouselViewHolder.listener));
            }
        }
    }

    @Override
    public final int getItemCount() {
        // There is one adapter position per row, not per item.
        return this.itemIndexTable.size();
    }

    @Override
    public final int getItemViewType(int i) {
        // Reads the row's first item, so this relies on non-empty rows and on a table that is
        // current with items.
        Object first = this.itemIndexTable.get(i).get(0);
        Intrinsics.checkNotNullExpressionValue(first, "itemIndexTable[position][0]");
        int intValue = ((Number) first).intValue();
        return EnumUtils.ordinal(this.items.get(intValue).getType());
    }

    // Sections and headers get a row of their own; consecutive artists are grouped into rows of up to columnCount items.
    public final ArrayList<ArrayList<Integer>> buildItemIndexTable(int columnCount, List<? extends LineupItem> list) {
        // Worked example with columnCount 2 and items section, header, artist, artist, artist: the
        // rows are [0], [1], [2, 3], [4]. The fifth item starts a new row because [2, 3] is
        // already full.
        ArrayList<ArrayList<Integer>> rows = new ArrayList<>();
        int size = list.size();
        int nextIndex;
        for (int index = 0; index < size; index = nextIndex) {
            nextIndex = index + 1;
            int typeOrdinal = EnumUtils.ordinal(list.get(index).getType());
            ArrayList row;
            if (typeOrdinal != 0) {
                if (typeOrdinal != 1) {
                    // Items with any other type ordinal get no row and never appear on screen.
                    if (typeOrdinal != 2) {
                        continue;
                    }
                    // An artist starts a new row when it is first in the list or follows an item
                    // whose raw type is 2, a HeaderItem. Otherwise it joins the last row while
                    // that row holds fewer than columnCount indices.
                    if (index == 0) {
                        row = PriceFormatter.arrayListOf(new Integer[]{Integer.valueOf(index)});
                    } else if (list.get(index - 1).getType() == 2) {
                        row = PriceFormatter.arrayListOf(new Integer[]{Integer.valueOf(index)});
                    } else {
                        if (rows.get(rows.size() - 1).size() < columnCount) {
                            rows.get(rows.size() - 1).add(Integer.valueOf(index));
                            continue;
                        }
                        row = PriceFormatter.arrayListOf(new Integer[]{Integer.valueOf(index)});
                    }
                } else {
                    row = PriceFormatter.arrayListOf(new Integer[]{Integer.valueOf(index)});
                }
            } else {
                row = PriceFormatter.arrayListOf(new Integer[]{Integer.valueOf(index)});
            }
            rows.add(row);
        }
        return rows;
    }
}
