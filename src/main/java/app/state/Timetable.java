/*
 * Holds a festival timetable as one sheet per date, where each sheet reaches its stages, and
 * through them its timetable items, via its FestivalDate. An item is addressed by a TimetableIndex
 * of date, stage and item positions. findItemIndices turns item ids into such positions, getItem
 * follows them back, and setItemsSelected and markPassedItems use them to update the liked and
 * reserved flags on the items in place. The companion's parseTimetable builds the dates and stage
 * categories from an API response. Positions stay valid only while the lists they index are not
 * reordered.
 */
package app.state;

import android.content.Context;

import com.solbevia.fespli.api.APIResource;
import com.solbevia.fespli.api.ArtistAttributes;
import com.solbevia.fespli.api.FestivalDateAttributes;
import com.solbevia.fespli.api.FestivalDateData;
import com.solbevia.fespli.api.ImageAttribute;
import com.solbevia.fespli.api.PartialResourceData;
import com.solbevia.fespli.api.StageAttributes;
import com.solbevia.fespli.api.StageCategoryAttributes;
import com.solbevia.fespli.api.StageCategoryData;
import com.solbevia.fespli.api.StageData;
import com.solbevia.fespli.api.TagAttribute;
import com.solbevia.fespli.api.TimetableArtistData;
import com.solbevia.fespli.api.TimetableAttributes;
import com.solbevia.fespli.api.TimetableData;
import com.solbevia.fespli.api.TimetableIncludedData;
import com.solbevia.fespli.api.TimetableMeta;
import com.solbevia.fespli.model.Artist;
import com.solbevia.fespli.model.FestivalDate;
import com.solbevia.fespli.model.Image;
import com.solbevia.fespli.model.Pass;
import com.solbevia.fespli.model.PassRecord;
import com.solbevia.fespli.model.Stage;
import com.solbevia.fespli.model.StageCategory;
import com.solbevia.fespli.model.Tag;
import com.solbevia.fespli.model.TimetableItem;

import kotlin.jvm.internal.Intrinsics;
import app.image.ImageBindingAdapter;
import format.PriceFormatter;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.IndexedValue;
import kotlin.text.StringsKt;
import unnamed.StringBuilders;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * タイムテーブル
 */
public final class Timetable {

    /**
     * 日付ごとのシート
     */
    public final ArrayList<TimetableSheet> sheets;

    /**
     * @param itemIds [timetableItemIds]
     * @return [timetableIndices]
     */
    public ArrayList<TimetableIndex> findItemIndices(List<Integer> itemIds) {
        // Walks every sheet, stage and item in order and records the position of each item whose
        // id is in itemIds. An id that occurs under several dates or stages gives one index per
        // occurrence, and an unknown id gives none. For example, itemIds [7], with item 7 third on
        // the first stage of the second sheet, yields TimetableIndex(1, 0, 2).
        Intrinsics.checkNotNullParameter(itemIds, "itemIds");
        ArrayList<TimetableIndex> indices = new ArrayList<>();
        int dateIndex = 0;
        // dateIndex is advanced in the loop update, in step with the sheet iterator, so it always
        // equals the current sheet's position.
        for (Iterator<TimetableSheet> sheetIterator = sheets.iterator(); sheetIterator.hasNext(); dateIndex++) {
            for (IndexedValue<Stage> indexedStage : CollectionsKt.withIndex(sheetIterator.next().date.getStages())) {
                int stageIndex = indexedStage.getIndex();
                Stage stage = indexedStage.getValue();
                for (IndexedValue<TimetableItem> indexedItem : CollectionsKt.withIndex(stage.getTimetableItems())) {
                    int itemIndex = indexedItem.getIndex();
                    // List.contains is a linear scan, so the cost grows with the number of items
                    // times the number of ids.
                    if (itemIds.contains(indexedItem.getValue().getId())) {
                        indices.add(new TimetableIndex(dateIndex, stageIndex, itemIndex));
                    }
                }
            }
        }
        return indices;
    }

    public TimetableItem getItem(TimetableIndex index) {
        // Follows the three positions directly; an index taken before the lists changed can point
        // at another item or throw IndexOutOfBoundsException.
        TimetableItem item = sheets.get(index.date).date.getStages().get(index.stage).getTimetableItems().get(index.item);
        Intrinsics.checkNotNullExpressionValue(item, "sheets[index.date].date.…imetableItems[index.item]");
        return item;
    }

    public void markPassedItems(List<Pass> passes) {
        Intrinsics.checkNotNullParameter(passes, "passes");
        // Keeps only passes whose record type equals "timetable"; passes with no record are
        // dropped.
        ArrayList timetablePasses = new ArrayList();
        Iterator<Pass> it = passes.iterator();
        while (it.hasNext()) {
            Pass next = it.next();
            PassRecord passRecord = next.getRecord();
            if (Intrinsics.areEqual(passRecord == null ? null : passRecord.getType(), "timetable")) {
                timetablePasses.add(next);
            }
        }
        ArrayList passedIds = new ArrayList();
        Iterator passIterator = timetablePasses.iterator();
        while (passIterator.hasNext()) {
            PassRecord timetablePassRecord = ((Pass) passIterator.next()).getRecord();
            // Null record ids are skipped, so passedIds holds only the ids of timetable passes.
            Integer id = timetablePassRecord == null ? null : timetablePassRecord.getId();
            if (id != null) {
                passedIds.add(id);
            }
        }
        for (IndexedValue<TimetableSheet> indexedSheet : CollectionsKt.withIndex(sheets)) {
            int dateIndex = indexedSheet.getIndex();
            for (IndexedValue<Stage> indexedStage : CollectionsKt.withIndex(indexedSheet.getValue().date.getStages())) {
                int stageIndex = indexedStage.getIndex();
                for (IndexedValue<TimetableItem> indexedItem : CollectionsKt.withIndex(indexedStage.getValue().getTimetableItems())) {
                    int itemIndex = indexedItem.getIndex();
                    TimetableItem item = indexedItem.getValue();
                    TimetableItem timetableItem = this.sheets.get(dateIndex).date.getStages().get(stageIndex).getTimetableItems().get(itemIndex);
                    // Every item is overwritten, not only the matching ones: an item whose id is
                    // absent from passedIds is set back to not reserved. For example, passes for
                    // ids 4 and 9 leave only the items with id 4 or 9 reserved.
                    timetableItem.setReserved(passedIds.contains(item.getId()));
                }
            }
        }
    }

    @Override
    public String toString() {
        return StringBuilders.finish(StringBuilders.start("Timetable(sheets="), this.sheets, ')');
    }

    public static final Companion Companion = new Companion();

    public static final class Companion {
        /**
         * Builds the festival dates, each holding its stages and their timetable items, plus the
         * stage categories, all from one API response. It reads categories from meta, sorts the
         * included records into artists, stages and dates, copies the stages into every date, and
         * finally attaches each timetable record to the matching stage of its date. selectedIds
         * decides which items start liked.
         */
        public final Pair<ArrayList<FestivalDate>, ArrayList<StageCategory>> parseTimetable(final APIResource<List<TimetableData>, List<TimetableIncludedData>, TimetableMeta> r, List<Integer> selectedIds, Context context) {
            Intrinsics.checkNotNullParameter(r, "r");
            Intrinsics.checkNotNullParameter(context, "context");
            List<TimetableIncludedData> included = r.included;
            // A response without included records is treated as empty, so no artists, stages or
            // dates are built and every timetable record is later skipped.
            if (included == null) {
                included = (List) EmptyList.INSTANCE;
            }
            ArrayList<Artist> artists = new ArrayList<>();
            ArrayList<FestivalDate> dates = new ArrayList<>();
            ArrayList<StageData> stages = new ArrayList<>();
            TimetableMeta meta = r.meta;
            APIResource stageCategories;
            List<StageCategoryData> objs;
            List<StageCategory> categories;
            // Categories are read only when meta, its stageCategories and their data are all
            // present; otherwise the category list stays empty and every stage ends up with a null
            // category.
            if (meta != null && (stageCategories = meta.stageCategories) != null
                    && (objs = (List<StageCategoryData>) stageCategories.data) != null) {
                ArrayList<StageCategory> parsedCategories = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(objs, 10));
                categories = parsedCategories;
                for (StageCategoryData data : objs) {
                    Intrinsics.checkNotNullParameter(data, "data");
                    // Integer.parseInt throws NumberFormatException on a non-numeric id, which
                    // aborts the whole parse, unlike the lenient parent id below.
                    int id = Integer.parseInt(data.id);
                    StageCategoryAttributes attributes = data.attributes;
                    int sortingPriority = attributes.priority;
                    String name = attributes.name;
                    String colorName = attributes.colorName;
                    // A missing colour name becomes "default"; stages use the same fallback.
                    if (colorName == null) {
                        colorName = "default";
                    }
                    PartialResourceData parentData = data.relationships.parent.data;
                    Integer parentId = null;
                    String parentIdText;
                    // The parent id is parsed with toIntOrNull, so a missing or non-numeric parent
                    // gives a category with a null parentId.
                    if (parentData != null && (parentIdText = parentData.id) != null) {
                        parentId = StringsKt.toIntOrNull(parentIdText);
                    }
                    StageCategoryAttributes currentAttributes = data.attributes;
                    Boolean visible = currentAttributes.united;
                    ImageAttribute icon = currentAttributes.logoImage;
                    parsedCategories.add(new StageCategory(id, sortingPriority, name, colorName, parentId, visible, icon == null ? null : new Image(icon)));
                }
            } else {
                categories = null;
            }
            if (categories == null) {
                categories = (List) EmptyList.INSTANCE;
            }
            // Dispatches each included record by its type; records of any other type are ignored.
            for (TimetableIncludedData includedData : included) {
                if (includedData instanceof TimetableArtistData) {
                    TimetableArtistData artistData = (TimetableArtistData) includedData;
                    Intrinsics.checkNotNullParameter(artistData, "data");
                    int artistId = Integer.parseInt(artistData.id);
                    ArtistAttributes artistAttributes = artistData.attributes;
                    String artistName = artistAttributes.name;
                    String nameForSort = artistAttributes.phoneticName;
                    String description = artistAttributes.summary;
                    ImageAttribute imageAttribute = artistAttributes.thumbnail;
                    Image image = imageAttribute == null ? null : new Image(imageAttribute);
                    Iterable<TagAttribute> tagAttributes = artistData.attributes.tags;
                    ArrayList<Tag> tags;
                    if (tagAttributes == null) {
                        tags = null;
                    } else {
                        tags = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(tagAttributes, 10));
                        for (TagAttribute attribute : tagAttributes) {
                            tags.add(new Tag(attribute));
                        }
                    }
                    artists.add(new Artist(artistId, artistName, nameForSort, description, image, tags));
                } else if (includedData instanceof StageData) {
                    // Stage records are kept raw here and parsed after the loop, because each one
                    // is later copied into every date.
                    stages.add((StageData) includedData);
                } else if (includedData instanceof FestivalDateData) {
                    FestivalDateData dateData = (FestivalDateData) includedData;
                    Intrinsics.checkNotNullParameter(dateData, "data");
                    int dateId = Integer.parseInt(dateData.id);
                    FestivalDateAttributes dateAttributes = dateData.attributes;
                    String dateName = dateAttributes.title;
                    String shortName = dateAttributes.subtitle;
                    Date startAt = dateAttributes.startAt;
                    Date endAt = dateAttributes.finishAt;
                    // Starts with an empty stage list, which is filled below with copies of all
                    // parsed stages.
                    ArrayList<Stage> dateStages = new ArrayList<>();
                    dates.add(new FestivalDate(dateId, dateName, shortName, startAt, endAt, dateStages));
                }
            }
            ArrayList<Stage> parsedStages = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(stages, 10));
            for (StageData data : stages) {
                ArrayList mutableCategories = ImageBindingAdapter.toMutableList(categories);
                Intrinsics.checkNotNullParameter(data, "data");
                int stageId = Integer.parseInt(data.id);
                StageAttributes attributes = data.attributes;
                int sortingPriority = attributes.priority;
                int number = attributes.lineupPriority;
                String stageName = attributes.name;
                String colorName = attributes.colorName;
                if (colorName == null) {
                    colorName = "default";
                }
                String description = attributes.group;
                String shortName = attributes.url;
                ArrayList<TimetableItem> timetableItems = new ArrayList<>();
                Iterator categoryIterator = mutableCategories.iterator();
                Object match;
                // Finds the first category whose id equals the stage's category relationship id.
                // With no relationship, no id, or no equal id, the stage gets a null category. For
                // example, a relationship id "12" picks the category with id 12.
                while (true) {
                    if (categoryIterator.hasNext()) {
                        Object candidate = categoryIterator.next();
                        int categoryId = ((StageCategory) candidate).getId();
                        PartialResourceData categoryData = data.relationships.category.data;
                        String categoryIdText;
                        // The related id is parsed with Integer.parseInt for each candidate, so
                        // when any category exists, a non-numeric id throws instead of yielding a
                        // null category.
                        if (!(categoryData != null && (categoryIdText = categoryData.id) != null && categoryId == Integer.parseInt(categoryIdText))) {
                            continue;
                        } else {
                            match = candidate;
                            break;
                        }
                    } else {
                        match = null;
                        break;
                    }
                }
                StageCategory category = (StageCategory) match;
                ImageAttribute imageAttribute = data.attributes.logoImage;
                parsedStages.add(new Stage(stageId, sortingPriority, number, stageName, colorName, description, shortName, timetableItems, category, imageAttribute == null ? null : new Image(imageAttribute)));
            }
            // Every date receives a copy of every parsed stage, so all dates list the same stages
            // in the same order and stage positions line up across dates.
            for (FestivalDate date : dates) {
                List<Stage> dateStages = date.getStages();
                ArrayList<Stage> newList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(parsedStages, 10));
                for (Stage stage : parsedStages) {
                    newList.add(stage.copy());
                }
                dateStages.addAll(newList);
            }
            // A timetable record is attached only when its stage, date and artist ids all parse as
            // integers and name an existing artist, an existing date, and a stage within that
            // date; otherwise it is dropped without error.
            for (TimetableData data : r.data) {
                // toIntOrNull makes a bad relationship id skip the record rather than fail the
                // parse.
                Integer stageId = StringsKt.toIntOrNull(data.getRelationships().getStage().data.id);
                if (stageId == null) {
                    continue;
                }
                int stageIdValue = stageId;
                Integer dateId = StringsKt.toIntOrNull(data.getRelationships().getFestivalDate().data.id);
                if (dateId == null) {
                    continue;
                }
                int dateIdValue = dateId;
                Integer artistId = StringsKt.toIntOrNull(data.getRelationships().getArtist().data.id);
                if (artistId == null) {
                    continue;
                }
                int artistIdValue = artistId;
                Artist artist = null;
                for (Artist candidate : artists) {
                    if (candidate.getId() == artistIdValue) {
                        artist = candidate;
                        break;
                    }
                }
                if (artist == null) {
                    continue;
                }
                FestivalDate date = null;
                for (FestivalDate candidate : dates) {
                    if (candidate.getId() == dateIdValue) {
                        date = candidate;
                        break;
                    }
                }
                if (date == null) {
                    continue;
                }
                Stage stage = null;
                // Looks only in the matched date's own stage list, so the item joins the Stage
                // object held by that date.
                for (Stage candidate : date.getStages()) {
                    if (candidate.getId() == stageIdValue) {
                        stage = candidate;
                        break;
                    }
                }
                if (stage == null) {
                    continue;
                }
                // The item id itself is parsed strictly, so a non-numeric id throws
                // NumberFormatException for the whole response.
                int itemId = Integer.parseInt(data.getId());
                TimetableAttributes attributes = data.getAttributes();
                Date startAt = attributes.startAt;
                Date endAt = attributes.finishAt;
                Iterable<TagAttribute> tagAttributes = attributes.tags;
                ArrayList<Tag> tags;
                if (tagAttributes == null) {
                    tags = null;
                } else {
                    tags = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(tagAttributes, 10));
                    for (TagAttribute attribute : tagAttributes) {
                        tags.add(new Tag(attribute));
                    }
                }
                TimetableItem item = new TimetableItem(itemId, artist, stage, date, startAt, endAt, null, false, false, tags);
                // The item starts liked when its id appears in selectedIds.
                item.setLiked(selectedIds.contains(item.getId()));
                stage.getTimetableItems().add(item);
            }
            // Returns the dates with their filled stages, plus a mutable list of the parsed
            // categories, which is empty when meta had none.
            return new Pair<>(dates, ImageBindingAdapter.toMutableList(categories));
        }
    }

    public Timetable(ArrayList<TimetableSheet> sheets) {
        Intrinsics.checkNotNullParameter(sheets, "sheets");
        this.sheets = sheets;
    }

    /**
     * For each id, finds every position of that id through findItemIndices and sets liked on each
     * match. Unlike markPassedItems, items whose ids are not listed keep their current flag, and
     * an unknown id changes nothing.
     */
    public void setItemsSelected(List<Integer> itemIds, boolean selected) {
        Intrinsics.checkNotNullParameter(itemIds, "itemIds");
        Iterator<Integer> idIterator = itemIds.iterator();
        while (idIterator.hasNext()) {
            // Each id is wrapped by PriceFormatter.idsOf into the list findItemIndices takes, so
            // the whole timetable is rescanned once per id.
            Iterator<TimetableIndex> indexIterator = findItemIndices(PriceFormatter.idsOf(idIterator.next().intValue())).iterator();
            while (indexIterator.hasNext()) {
                TimetableIndex index = indexIterator.next();
                Intrinsics.checkNotNullExpressionValue(index, "index");
                getItem(index).setLiked(selected);
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Timetable)) {
            return false;
        }
        // Two timetables are equal when their sheet lists are equal, and hashCode uses the same
        // list, so the two stay consistent.
        if (!Intrinsics.areEqual(this.sheets, ((Timetable) o).sheets)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return this.sheets.hashCode();
    }
}
