/*
 * Builds, filters and orders a festival lineup: a kind, a title and subtitle, and an ordered list
 * of keyed sections, each holding one LineupItem per artist with that artist's timetable entries.
 * addItem and sortBy change the sections list in place. addItem appends new sections and items at
 * the end, so sortBy is needed afterwards for any order other than insertion order. filter leaves
 * this lineup untouched and returns a copy through copyWithSections, keeping only items that pass
 * the chosen filter groups and the search text.
 */
package app.state;

import android.content.Context;

import com.solbevia.fespli.model.FestivalDate;
import com.solbevia.fespli.model.LineupSectionedBy;
import com.solbevia.fespli.model.Stage;
import com.solbevia.fespli.model.Tag;
import com.solbevia.fespli.model.TimetableItem;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.image.ImageBindingAdapter;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import reactive.ObservableUtils;
import unnamed.EnumLabels;
import unnamed.StringBuilders;
import util.ViewUtils;

public final class Lineup {

    public static final Companion Companion = new Companion();

    /**
     * Only the SpecificDate case carries a FestivalDate, which getFestivalDate unwraps.
     */
    public final FestivalDateKind kind;
    public final String title;
    public final String subtitle;
    /**
     * Order matters and is changed in place by addItem, which appends, and sortBy, which reorders;
     * filter never modifies this list.
     */
    public final ArrayList<LineupSection> sections;

    /**
     * Only title is null-checked, yet hashCode calls kind.hashCode(), so kind is expected to be
     * non-null too.
     */
    public Lineup(FestivalDateKind kind,
                  String title,
                  String subtitle,
                  ArrayList<LineupSection> sections) {
        Intrinsics.checkNotNullParameter(title, "title");
        this.kind = kind;
        this.title = title;
        this.subtitle = subtitle;
        this.sections = sections;
    }

    /**
     * Files item under the section whose key equals key, then under the LineupItem whose artistId
     * equals the item's artist id. A missing section is appended empty and a missing artist gets a
     * new LineupItem, so repeated calls for one artist and key accumulate entries on a single
     * LineupItem.
     */
    public final void addItem(final TimetableItem item, FestivalDate festivalDate, Stage stage, final String key, Context context) {
        Intrinsics.checkNotNullParameter(key, "key");
        Iterator it = this.sections.iterator();
        Object existingSection = null;
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            Object next = it.next();
            if (Intrinsics.areEqual(((LineupSection) next).key, key)) {
                existingSection = next;
                break;
            }
        }
        // The new section goes at the end of the list; only sortBy moves it into place.
        if (existingSection == null) {
            this.sections.add(new LineupSection(key, new ArrayList()));
        }
        // The index is looked up by key afresh, covering both a section found above and the one
        // just appended.
        Integer sectionIndex = ObservableUtils.indexOfFirst(this.sections, new Function1() {
            @Override
            public final Object invoke(Object obj2) {
                LineupSection lineupSection = (LineupSection) obj2;
                Intrinsics.checkNotNullParameter(lineupSection, "it");
                return Intrinsics.areEqual(lineupSection.key, key);
            }
        });
        if (sectionIndex != null) {
            // Artists are matched by id rather than by object, so separate timetable items for one
            // artist land on the same LineupItem.
            Integer itemIndex = ObservableUtils.indexOfFirst(this.sections.get(sectionIndex.intValue()).items, new Function1() {
                @Override
                public final Object invoke(Object obj2) {
                    LineupItem lineupItem = (LineupItem) obj2;
                    Intrinsics.checkNotNullParameter(lineupItem, "it");
                    return lineupItem.artistId == item.artist.getId();
                }
            });
            if (itemIndex != null) {
                // Merges into the existing artist entry and stops, so no duplicate LineupItem is
                // created.
                this.sections.get(sectionIndex.intValue()).items.get(itemIndex.intValue()).addTimetableItem(item, festivalDate, stage, context);
                return;
            }
            // This is the first timetable item for this artist in this section, so a new
            // LineupItem is seeded from the artist and appended after the existing items.
            LineupItem lineupItem = new LineupItem(item.artist);
            lineupItem.addTimetableItem(item, festivalDate, stage, context);
            this.sections.get(sectionIndex.intValue()).items.add(lineupItem);
        }
    }

    /**
     * Returns null for every kind other than SpecificDate.
     */
    public final FestivalDate getFestivalDate() {
        FestivalDateKind kind = this.kind;
        if (kind instanceof FestivalDateKind.SpecificDate) {
            return ((FestivalDateKind.SpecificDate) kind).date;
        }
        return null;
    }

    /**
     * Keeps, per section, the items that pass every filter group in filter.choicesForSection and
     * the text query, and drops sections left empty. Wraps the result in a new Lineup with this
     * one's kind, title and subtitle. Kept LineupItem objects are the same instances as in this
     * lineup.
     */
    public final Lineup filter(String query, LineupFilter lineupFilter, Context context) {
        Intrinsics.checkNotNullParameter(query, "query");
        Intrinsics.checkNotNullParameter(lineupFilter, "filter");
        ArrayList filteredSections = new ArrayList();
        Iterator it = this.sections.iterator();
        while (it.hasNext()) {
            LineupSection lineupSection = (LineupSection) it.next();
            Objects.requireNonNull(lineupSection);
            ArrayList<LineupItem> sectionItems = lineupSection.items;
            ArrayList matchingItems = new ArrayList();
            for (LineupItem lineupItem : sectionItems) {
                // Every chosen filter group must match; "initial_letter" never excludes an item
                boolean matches = true;
                // Maps each filter group key to its chosen LineupFilterChoice values. All groups
                // must pass, so iteration order only affects how early a rejection stops the loop.
                Map choices = lineupFilter.choicesForSection;
                Iterator entries = choices.entrySet().iterator();
                while (entries.hasNext()) {
                    Map.Entry entry = (Map.Entry) entries.next();
                    String key = (String) entry.getKey();
                    ArrayList value = (ArrayList) entry.getValue();
                    boolean entryMatches;
                    if (Intrinsics.areEqual(key, "initial_letter")) {
                        entryMatches = true;
                    } else if (Intrinsics.areEqual(key, "stage")) {
                        // An empty choice list leaves the stage group passing. Otherwise the item
                        // passes if any of its timetable entries sits on a stage equal to any
                        // chosen title, e.g. choices A and B with entries on B and C pass via B.
                        entryMatches = value.size() <= 0;
                        Iterator choiceIterator = value.iterator();
                        while (!entryMatches && choiceIterator.hasNext()) {
                            LineupFilterChoice choice = (LineupFilterChoice) choiceIterator.next();
                            for (LineupTimetableItem lineupTimetableItem : lineupItem.timetableItems) {
                                if (Intrinsics.areEqual(lineupTimetableItem.stage, choice.title)) {
                                    entryMatches = true;
                                    break;
                                }
                            }
                        }
                    } else {
                        // Any other key is a tag group. When choices exist, the artist's own tags
                        // and every timetable entry's tags are pooled, with null lists counting as
                        // empty, and the item passes if any tag's localized title equals any
                        // chosen title.
                        entryMatches = value.size() <= 0;
                        if (!entryMatches) {
                            List tags = lineupItem.tags;
                            if (tags == null) {
                                tags = EmptyList.INSTANCE;
                            }
                            ArrayList allTags = ImageBindingAdapter.toArrayList(tags);
                            ArrayList timetableTags = new ArrayList();
                            for (LineupTimetableItem lineupTimetableItem : lineupItem.timetableItems) {
                                List itemTags = lineupTimetableItem.timetableItem.tags;
                                if (itemTags == null) {
                                    itemTags = EmptyList.INSTANCE;
                                }
                                CollectionsKt.addAll(timetableTags, itemTags);
                            }
                            allTags.addAll(timetableTags);
                            Iterator choiceIterator = value.iterator();
                            while (!entryMatches && choiceIterator.hasNext()) {
                                LineupFilterChoice choice = (LineupFilterChoice) choiceIterator.next();
                                for (Object tag : allTags) {
                                    if (Intrinsics.areEqual(((Tag) tag).getLocalizedTitle(context), choice.title)) {
                                        entryMatches = true;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    // One failing group rejects the item and skips the remaining groups.
                    if (!entryMatches) {
                        matches = false;
                        break;
                    }
                }
                LineupItem result = null;
                if (matches) {
                    result = lineupItem;
                    // An empty query keeps every item that passed the groups. Otherwise
                    // ViewUtils.containsText must find the query in the name, valueForSort or
                    // summary, and a null summary is searched as an empty string.
                    if (!(query.length() == 0) && !ViewUtils.containsText(lineupItem.name, query) && !ViewUtils.containsText(lineupItem.valueForSort, query)) {
                        String summary = lineupItem.summary;
                        if (summary == null) {
                            summary = "";
                        }
                        if (!ViewUtils.containsText(summary, query)) {
                            result = null;
                        }
                    }
                }
                if (result != null) {
                    matchingItems.add(result);
                }
            }
            // withItems builds the filtered section from the original section and a fresh list of
            // the matching items.
            LineupSection filteredSection = LineupSection.withItems(lineupSection, new ArrayList(matchingItems));
            // Sections with no matching item are left out of the result.
            if (filteredSection.items.isEmpty()) {
                filteredSection = null;
            }
            if (filteredSection != null) {
                filteredSections.add(filteredSection);
            }
        }
        // The result owns a new sections list, so a later sortBy or addItem on it does not reorder
        // or extend this lineup's list.
        return copyWithSections(this, new ArrayList(filteredSections));
    }

    /**
     * Sorts in place at three levels. Sections are ordered by ItemComparator when
     * lineupSectionedBy has ordinal 0, or by StageOrderComparator over the given stages when it
     * has ordinal 1; any other value leaves section order unchanged. Then items in each section
     * are ordered by NameSortComparator, and each item's timetable entries by date.
     */
    public final void sortBy(LineupSectionedBy lineupSectionedBy, List<Stage> list) {
        int ordinal = lineupSectionedBy.ordinal();
        if (ordinal != 0) {
            if (ordinal == 1) {
                CollectionsKt.sortWith(this.sections, new StageOrderComparator(list));
            }
        } else {
            CollectionsKt.sortWith(this.sections, new ItemComparator());
        }
        Iterator it = this.sections.iterator();
        while (it.hasNext()) {
            LineupSection lineupSection = (LineupSection) it.next();
            CollectionsKt.sortWith(lineupSection.items, new NameSortComparator());
            for (LineupItem lineupItem : lineupSection.items) {
                final List list2 = lineupItem.timetableItems;
                // Lists of zero or one entry are already in order, so sorting is skipped.
                if (list2.size() > 1) {
                    CollectionsKt.sortWith(list2, new Comparator() {
                        @Override
                        public final int compare(Object obj, Object obj2) {
                            Date date = ((LineupTimetableItem) obj).date();
                            Date date2 = ((LineupTimetableItem) obj2).date();
                            // Sorts ascending by date. Kotlin's compareValues ranks null below any
                            // value, so undated entries come first here, unlike in DateComparator.
                            return ComparisonsKt.compareValues(date, date2);
                        }
                    });
                }
            }
        }
    }

    /**
     * Value equality over all four fields, with sections compared element by element through the
     * list's equals.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Lineup)) {
            return false;
        }
        Lineup lineup = (Lineup) obj;
        if (!Intrinsics.areEqual(this.kind, lineup.kind) || !Intrinsics.areEqual(this.title, lineup.title) || !Intrinsics.areEqual(this.subtitle, lineup.subtitle) || !Intrinsics.areEqual(this.sections, lineup.sections)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Combines kind, title, subtitle (0 when null) and sections with the multiply-by-31
        // scheme. It uses the same fields as equals, so equal lineups hash alike.
        int hashStringWithInt = EnumLabels.hashStringWithInt(this.title, this.kind.hashCode() * 31, 31);
        String str = this.subtitle;
        return this.sections.hashCode() + ((hashStringWithInt + (str != null ? str.hashCode() : 0)) * 31);
    }

    public final String toString() {
        StringBuilder sb = StringBuilders.startBuilder("Lineup(kind=");
        sb.append(this.kind);
        sb.append(", title=");
        sb.append(this.title);
        sb.append(", subtitle=");
        sb.append(this.subtitle);
        sb.append(", sections=");
        return StringBuilders.appendListAndClose(sb, this.sections, ')');
    }

    public static final class Companion {
    }

    /**
     * Builds a Lineup from lineup's kind, title and subtitle, taking sections as given rather than
     * copying them; filter passes it a list it has just created.
     */
    public static Lineup copyWithSections(Lineup lineup, ArrayList sections) {
        FestivalDateKind kind = lineup.kind;
        String title = lineup.title;
        String subtitle = lineup.subtitle;
        Objects.requireNonNull(lineup);
        Intrinsics.checkNotNullParameter(kind, "kind");
        Intrinsics.checkNotNullParameter(title, "title");
        return new Lineup(kind, title, subtitle, sections);
    }
}
