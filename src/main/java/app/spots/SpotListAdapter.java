/*
 * Renders a mixed RecyclerView list of section headers, a featured category menu, group header
 * rows and spot cells, each backed by a SheetListItem. getItemViewType turns each item's view type
 * into an int through EnumUtils, and onCreateViewHolder searches the EnumUtils values for the
 * entry that maps back to that int, then builds the matching holder and applies theme colors read
 * from the StateStore's AppState. onBindViewHolder fills a holder only when its class and the
 * item's class form an expected pair. Spot cells and group rows keep their item in the view tag
 * and pass clicks to the ContentListener. The category menu routes its selections to the same
 * listener's onGroupSelected. The location field is read on each bind to build subtitle labels.
 */
package app.spots;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.action.AppState;
import app.adapter.ColorBindingAdapters;
import app.analytics.events.ImageViewKt;
import app.backgrounds.BindingInflater;
import app.motion.Logger;
import app.text.TextSizing;
import app.databinding.ColorOnlyBinding2;
import app.databinding.ColoredTextRowBinding;
import app.databinding.ImageTextColorBinding;
import app.image.ImageBindingAdapter;
import app.menu.ClickListener;
import app.state.Badge;
import app.state.MapGroup;
import app.state.Picture;
import app.state.SpotListItem;
import store.StateStore;
import app.ui.InsetItemDecoration;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.Image;
import com.solbevia.fespli.model.Location;
import com.solbevia.fespli.model.Tag;
import com.solbevia.fespli.view.TagView;
import com.solbevia.fespli.view.map.FeaturedSpotCategoryMenu;
import com.quarizo.fes.R;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import unnamed.EnumUtils;
import util.ViewType;
import util.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Objects;
import kotlin.Pair;

/**
 * Besides adapting the list, the adapter is itself a ClickListener whose onSpotSelected forwards
 * to the ContentListener as a group selection.
 */
public final class SpotListAdapter extends RecyclerView.Adapter implements ClickListener {
    /**
     * The list is kept by reference, not copied, so positions index it directly and getItemCount
     * is its size; anyone changing it has to notify the adapter.
     */
    public final ArrayList<SheetListItem> items;
    /**
     * Keyed by spot id; a spot with no entry shows no badges.
     */
    public final HashMap<Integer, List<Badge>> badgesOfSpot;
    public final ContentListener listener;
    /**
     * Starts null and is read at bind time only, so a new value affects cells bound after the
     * assignment.
     */
    public Location location;

    /**
     * Common base so onBindViewHolder can cast every holder once; the DefaultConstructorMarker
     * argument is always passed as null.
     */
    public static abstract class SpotViewHolder extends RecyclerView.ViewHolder {
        public SpotViewHolder(View view, DefaultConstructorMarker defaultConstructorMarker) {
            super(view);
        }

        public static final class SpotCellHolder extends SpotViewHolder implements View.OnClickListener {
            public final View itemView;
            public final ContentListener listener;
            public final AppCompatTextView subtitleView;
            public final LinearLayout tagsContainer;
            public final AppCompatTextView titleView;
            public final ImageView imageView;
            public static final int CELL_TYPE = 0;

            /**
             * Each child view is looked up once here, so binding does no findViewById calls.
             */
            public SpotCellHolder(View view, ContentListener contentListener) {
                super(view, null);
                this.itemView = view;
                this.listener = contentListener;
                View tagsContainer = view.findViewById(R.id.spot_list_cell_tags);
                // checkNotNullExpressionValue throws when the id is absent from the layout, so a
                // layout without any of these four ids fails when the holder is created, not when
                // it is bound.
                Intrinsics.checkNotNullExpressionValue(tagsContainer, "view.findViewById(R.id.spot_list_cell_tags)");
                this.tagsContainer = (LinearLayout) tagsContainer;
                View imageView = view.findViewById(R.id.spot_list_cell_image);
                Intrinsics.checkNotNullExpressionValue(imageView, "view.findViewById(R.id.spot_list_cell_image)");
                this.imageView = (ImageView) imageView;
                View titleView = view.findViewById(R.id.spot_list_cell_title);
                Intrinsics.checkNotNullExpressionValue(titleView, "view.findViewById(R.id.spot_list_cell_title)");
                this.titleView = (AppCompatTextView) titleView;
                View subtitleView = view.findViewById(R.id.spot_list_cell_subtitle);
                Intrinsics.checkNotNullExpressionValue(subtitleView, "view.findViewById(R.id.spot_list_cell_subtitle)");
                this.subtitleView = (AppCompatTextView) subtitleView;
            }

            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                Object tag = view == null ? null : view.getTag();
                SpotListItem spotListItem = tag instanceof SpotListItem ? (SpotListItem) tag : null;
                if (spotListItem == null) {
                    return;
                }
                this.listener.onItemSelected(spotListItem);
            }
        }

        /**
         * Holds no views of its own: its content comes entirely from the inflated layout and the
         * colors set when it is created.
         */
        public static final class SectionHeaderHolder extends SpotViewHolder implements InsetItemDecoration.NoInset {
            public SectionHeaderHolder(View view) {
                super(view, null);
            }
        }

        /**
         * Wraps a FeaturedSpotCategoryMenu built in code, and acts as the menu's ClickListener so
         * a chosen group reaches the ContentListener.
         */
        public static final class CategoryMenuHolder extends SpotViewHolder implements InsetItemDecoration.NoInset, ClickListener {
            public final FeaturedSpotCategoryMenu menu;
            public final ContentListener listener;

            public CategoryMenuHolder(FeaturedSpotCategoryMenu featuredSpotCategoryMenu, ContentListener contentListener) {
                super(featuredSpotCategoryMenu, null);
                this.menu = featuredSpotCategoryMenu;
                this.listener = contentListener;
            }

            @Override
            public final void onSpotSelected(MapGroup mapGroup) {
                this.listener.onGroupSelected(mapGroup);
            }
        }

        public static final class GroupHeaderHolder extends SpotViewHolder implements View.OnClickListener {
            public final ImageView backgroundView;
            public final View itemView;
            public final ImageView iconView;
            public final ContentListener listener;
            public final TextView textView;

            /**
             * The three child views are looked up once and checked like those of the spot cell, so
             * a missing id fails at creation.
             */
            public GroupHeaderHolder(View view, ContentListener contentListener) {
                super(view, null);
                this.itemView = view;
                this.listener = contentListener;
                View textView = view.findViewById(R.id.spot_list_group_text);
                Intrinsics.checkNotNullExpressionValue(textView, "view.findViewById(R.id.spot_list_group_text)");
                this.textView = (TextView) textView;
                View backgroundView = view.findViewById(R.id.spot_list_group_bg);
                Intrinsics.checkNotNullExpressionValue(backgroundView, "view.findViewById(R.id.spot_list_group_bg)");
                this.backgroundView = (ImageView) backgroundView;
                View iconView = view.findViewById(R.id.spot_list_group_icon);
                Intrinsics.checkNotNullExpressionValue(iconView, "view.findViewById(R.id.spot_list_group_icon)");
                this.iconView = (ImageView) iconView;
            }

            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                Object tag = view == null ? null : view.getTag();
                MapGroup mapGroup = tag instanceof MapGroup ? (MapGroup) tag : null;
                if (mapGroup == null) {
                    return;
                }
                this.listener.onGroupSelected(mapGroup);
            }
        }
    }

    /**
     * All three arguments must be non-null; each is stored as given and shared with whoever passed
     * it.
     */
    public SpotListAdapter(ArrayList<SheetListItem> arrayList, HashMap<Integer, List<Badge>> hashMap, ContentListener contentListener) {
        Intrinsics.checkNotNullParameter(arrayList, "items");
        Intrinsics.checkNotNullParameter(hashMap, "badgesOfSpot");
        Intrinsics.checkNotNullParameter(contentListener, "listener");
        this.items = arrayList;
        this.badgesOfSpot = hashMap;
        this.listener = contentListener;
    }

    @Override
    public final void onSpotSelected(MapGroup mapGroup) {
        this.listener.onGroupSelected(mapGroup);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int i) {
        return EnumUtils.toViewType(this.items.get(i).getViewType());
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, final int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        Objects.requireNonNull(ViewType.Companion);
        // Find the item type whose view type matches the requested one
        for (int type : EnumUtils.values(4)) {
            if (EnumUtils.toViewType(type) == i) {
                int viewType = EnumUtils.toViewType(type);
                // Stays null when the context has no StateStore or its state is null, and that
                // null is then passed to setColors.
                Colors colors = null;
                if (viewType != 0) {
                    if (viewType != 1) {
                        if (viewType != 2) {
                            if (viewType != 3) {
                                throw new NoWhenBranchMatchedException();
                            } else {
                                // Inflated without attaching to the parent, because RecyclerView
                                // attaches holder views itself.
                                ImageTextColorBinding imageTextColorBinding = (ImageTextColorBinding) BindingInflater.inflate(viewGroup, R.layout.spot_list_cell, false);
                                Context context = viewGroup.getContext();
                                Intrinsics.checkNotNullExpressionValue(context, "parent.context");
                                StateStore stateStore = ViewUtils.getStateStore(context);
                                if (stateStore != null) {
                                    app.action.AppState appState = (AppState) stateStore.state;
                                    if (appState != null) {
                                        colors = appState.colors;
                                    }
                                }
                                imageTextColorBinding.setColors(colors);
                                View view = imageTextColorBinding.getRoot();
                                Intrinsics.checkNotNullExpressionValue(view, "binding.root");
                                return new SpotViewHolder.SpotCellHolder(view, this.listener);
                            }
                        } else {
                            ColoredTextRowBinding coloredTextRowBinding = (ColoredTextRowBinding) BindingInflater.inflate(viewGroup, R.layout.spot_list_group, false);
                            Context context = viewGroup.getContext();
                            Intrinsics.checkNotNullExpressionValue(context, "parent.context");
                            StateStore stateStore = ViewUtils.getStateStore(context);
                            if (stateStore != null) {
                                app.action.AppState appState = (AppState) stateStore.state;
                                if (appState != null) {
                                    colors = appState.colors;
                                }
                            }
                            coloredTextRowBinding.setColors(colors);
                            // Applies the colors at once, so the row is themed before the holder
                            // is returned rather than after a later binding pass.
                            coloredTextRowBinding.executePendingBindings();
                            View view = coloredTextRowBinding.getRoot();
                            Intrinsics.checkNotNullExpressionValue(view, "binding.root");
                            return new SpotViewHolder.GroupHeaderHolder(view, this.listener);
                        }
                    } else {
                        Context context = viewGroup.getContext();
                        Intrinsics.checkNotNullExpressionValue(context, "parent.context");
                        // Built directly in code with no attributes and default style 0, so no
                        // layout file is involved.
                        FeaturedSpotCategoryMenu featuredSpotCategoryMenu = new FeaturedSpotCategoryMenu(context, null, 0);
                        return new SpotViewHolder.CategoryMenuHolder(featuredSpotCategoryMenu, this.listener);
                    }
                } else {
                    ColorOnlyBinding2 colorOnlyBinding = (ColorOnlyBinding2) BindingInflater.inflate(viewGroup, R.layout.spot_list_section_header, false);
                    Context context = viewGroup.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "parent.context");
                    StateStore stateStore = ViewUtils.getStateStore(context);
                    if (stateStore != null) {
                        app.action.AppState appState = (AppState) stateStore.state;
                        if (appState != null) {
                            colors = appState.colors;
                        }
                    }
                    colorOnlyBinding.setColors(colors);
                    colorOnlyBinding.executePendingBindings();
                    View view = colorOnlyBinding.getRoot();
                    Intrinsics.checkNotNullExpressionValue(view, "binding.root");
                    return new SpotViewHolder.SectionHeaderHolder(view);
                }
            }
        }
        // Reached only when no entry's view type equals i.
        throw new NoSuchElementException("Array contains no element matching the predicate.");
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder recyclerViewHolder, int position) {
        SpotViewHolder spotViewHolder = (SpotViewHolder) recyclerViewHolder;
        Intrinsics.checkNotNullParameter(spotViewHolder, "holder");
        Object item = this.items.get(position);
        Intrinsics.checkNotNullExpressionValue(item, "items[position]");
        SheetListItem sheetListItem = (SheetListItem) item;
        boolean isSectionHeader = spotViewHolder instanceof SpotViewHolder.SectionHeaderHolder;
        if (isSectionHeader) {
            // Casts only, with no data set: header content is fixed when the holder is created.
            if (sheetListItem instanceof SheetListItem.SectionHeaderItem) {
                SpotViewHolder.SectionHeaderHolder sectionHeaderHolder = (SpotViewHolder.SectionHeaderHolder) spotViewHolder;
                SheetListItem.SectionHeaderItem sectionHeaderItem = (SheetListItem.SectionHeaderItem) sheetListItem;
            }
        } else if (spotViewHolder instanceof SpotViewHolder.CategoryMenuHolder) {
            if (sheetListItem instanceof SheetListItem.FeaturedGroupsItem) {
                SpotViewHolder.CategoryMenuHolder categoryMenuHolder = (SpotViewHolder.CategoryMenuHolder) spotViewHolder;
                SheetListItem.FeaturedGroupsItem featuredGroupsItem = (SheetListItem.FeaturedGroupsItem) sheetListItem;
                // The holder is passed as the click target, so the menu's selections go through
                // CategoryMenuHolder.onSpotSelected.
                categoryMenuHolder.menu.update(featuredGroupsItem.groups, categoryMenuHolder);
            }
        } else if (spotViewHolder instanceof SpotViewHolder.GroupHeaderHolder) {
            if (sheetListItem instanceof SheetListItem.GroupItem) {
                SpotViewHolder.GroupHeaderHolder groupHeaderHolder = (SpotViewHolder.GroupHeaderHolder) spotViewHolder;
                SheetListItem.GroupItem groupItem = (SheetListItem.GroupItem) sheetListItem;
                // Tag and click listener are reset on every bind, so a recycled row reports the
                // group it now shows and not the one it showed before.
                groupHeaderHolder.itemView.setTag(groupItem.group);
                groupHeaderHolder.itemView.setOnClickListener(groupHeaderHolder);
                // Background color, map icon and name are each resolved from the group using a
                // view's context.
                ColorBindingAdapters.setBgColor(groupHeaderHolder.backgroundView, groupItem.group.getColor(groupHeaderHolder.itemView.getContext()));
                ImageBindingAdapter.setImage(groupHeaderHolder.iconView, groupItem.group.getMapIcon(groupHeaderHolder.iconView.getContext()));
                TextView textView = groupHeaderHolder.textView;
                textView.setText(groupItem.group.getName(textView.getContext()));
            }
        } else if (spotViewHolder instanceof SpotViewHolder.SpotCellHolder && sheetListItem instanceof SheetListItem.ItemRow) {
            SpotViewHolder.SpotCellHolder spotCellHolder = (SpotViewHolder.SpotCellHolder) spotViewHolder;
            SpotListItem spotListItem = ((SheetListItem.ItemRow) sheetListItem).item;
            HashMap<Integer, List<Badge>> hashMap = this.badgesOfSpot;
            Location location = this.location;
            Intrinsics.checkNotNullParameter(spotListItem, "item");
            Intrinsics.checkNotNullParameter(hashMap, "badgesOfSpot");
            Context context = spotCellHolder.itemView.getContext();
            // Clearing first is needed because a recycled cell still holds the previous item's tag
            // and badge views; without it they would pile up.
            spotCellHolder.tagsContainer.removeAllViews();
            boolean isSpotItem = spotListItem instanceof SpotListItem.SpotItem;
            List<Tag> list = null;
            // Only a SpotItem has tags, so a UserSpotItem leaves list null and gets no tag views;
            // any other SpotListItem subclass throws.
            if (isSpotItem) {
                list = ((SpotListItem.SpotItem) spotListItem).spot.getTags();
            } else if (!(spotListItem instanceof SpotListItem.UserSpotItem)) {
                throw new NoWhenBranchMatchedException();
            }
            if (list != null) {
                for (Tag tag : list) {
                    Intrinsics.checkNotNullExpressionValue(context, "context");
                    TagView tagView = new TagView(context);
                    tagView.bindTag(tag, context);
                    // The tag wraps its content in both width and height.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // 2 dp converted to pixels and cast down to an int, for example 2 dp at
                    // density 1.5 gives 3.0, which becomes 3 px.
                    layoutParams.setMarginEnd((int) ViewUtils.dpToPx(context, 2.0f));
                    tagView.setLayoutParams(layoutParams);
                    spotCellHolder.tagsContainer.addView(tagView);
                }
            }
            List<Badge> badges;
            if (isSpotItem) {
                // A missing id gives an empty list, so a spot that has no badges is handled the
                // same way as one with an empty entry.
                badges = hashMap.get(((SpotListItem.SpotItem) spotListItem).spot.getId());
                if (badges == null) {
                    badges = (List) EmptyList.INSTANCE;
                }
            } else if (spotListItem instanceof SpotListItem.UserSpotItem) {
                // User spots never show badges.
                badges = (List) EmptyList.INSTANCE;
            } else {
                throw new NoWhenBranchMatchedException();
            }
            for (Badge badge : badges) {
                Intrinsics.checkNotNullExpressionValue(context, "context");
                TagView tagView2 = new TagView(context);
                tagView2.bindBadge(badge, context);
                LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams2.setMarginEnd((int) ViewUtils.dpToPx(context, 2.0f));
                tagView2.setLayoutParams(layoutParams2);
                spotCellHolder.tagsContainer.addView(tagView2);
            }
            // Both branches are needed on every bind: with no tags and no badges the container is
            // hidden, and a recycled cell hidden earlier has to be shown again when it gets
            // content.
            if (spotCellHolder.tagsContainer.getChildCount() == 0) {
                ViewUtils.hideView(spotCellHolder.tagsContainer);
            } else {
                ViewUtils.showView(spotCellHolder.tagsContainer);
            }
            AppCompatTextView appCompatTextView = spotCellHolder.titleView;
            String title;
            if (isSpotItem) {
                // The title comes from the spot's name or from the user spot's name field,
                // depending on the item type.
                title = ((SpotListItem.SpotItem) spotListItem).spot.getName();
            } else if (spotListItem instanceof SpotListItem.UserSpotItem) {
                title = ((SpotListItem.UserSpotItem) spotListItem).userSpot.name;
            } else {
                throw new NoWhenBranchMatchedException();
            }
            appCompatTextView.setText(title);
            AppCompatTextView appCompatTextView2 = spotCellHolder.subtitleView;
            Intrinsics.checkNotNullExpressionValue(context, "context");
            String subtitle;
            if (isSpotItem) {
                // A spot's subtitle is its area label and a user spot's is a walking-time label;
                // both take the adapter's current location, which may still be null.
                subtitle = ((SpotListItem.SpotItem) spotListItem).spot.buildAreaLabel(location, null, context);
            } else if (spotListItem instanceof SpotListItem.UserSpotItem) {
                subtitle = ((SpotListItem.UserSpotItem) spotListItem).userSpot.location.formatWalkingTimeLabel(location, null, context);
            } else {
                throw new NoWhenBranchMatchedException();
            }
            appCompatTextView2.setText(subtitle);
            // Picture stays null when a spot has no thumbnail or a user spot's bitmap does not
            // load, and that null hides the image view below.
            Picture picture = null;
            if (isSpotItem) {
                Image image = ((SpotListItem.SpotItem) spotListItem).spot.getThumbnail();
                if (image != null) {
                    picture = new Picture.ImagePicture(image);
                }
            } else if (spotListItem instanceof SpotListItem.UserSpotItem) {
                // The bitmap is loaded inline as part of binding, so this call runs each time the
                // cell is bound.
                Bitmap bitmap = ((SpotListItem.UserSpotItem) spotListItem).userSpot.loadBitmap(context);
                if (bitmap != null) {
                    picture = new Picture.BitmapPicture(bitmap);
                }
            } else {
                throw new NoWhenBranchMatchedException();
            }
            ImageView imageView = spotCellHolder.imageView;
            Intrinsics.checkNotNullParameter(imageView, "<this>");
            int visibility;
            if (picture != null) {
                if (picture instanceof Picture.ImagePicture) {
                    // A spot's Image is handed to ImageViewKt.setImage, while a user spot's Bitmap
                    // is set on the view directly.
                    ImageViewKt.setImage(imageView, ((Picture.ImagePicture) picture).image, null, null, null, false, null, 62);
                } else if (picture instanceof Picture.BitmapPicture) {
                    imageView.setImageBitmap(((Picture.BitmapPicture) picture).bitmap);
                }
                visibility = View.VISIBLE;
            } else {
                visibility = View.GONE;
            }
            // Visibility is set on every bind, so a recycled cell never keeps the picture state of
            // its previous item; the view is GONE when there is no image or bitmap.
            imageView.setVisibility(visibility);
            // Both text views are measured now, just after their text is set, and the results are
            // captured for the posted resize.
            Pair titleMeasure = ViewUtils.measure(spotCellHolder.titleView);
            Pair subtitleMeasure = ViewUtils.measure(spotCellHolder.subtitleView);
            // Posting runs autoSize after this bind returns, using the measurements already taken.
            spotCellHolder.itemView.post(() -> autoSize(spotCellHolder, titleMeasure, subtitleMeasure));
            // The tag feeds SpotCellHolder.onClick, so it must hold the item this cell currently
            // shows.
            spotCellHolder.itemView.setTag(spotListItem);
            spotCellHolder.itemView.setOnClickListener(spotCellHolder);
        }
    }

    /**
     * Resizes the title and then the subtitle. An IllegalArgumentException is logged instead of
     * thrown, so a failed resize cannot crash the list, but if the title throws, the subtitle is
     * skipped as well.
     */
    private static void autoSize(SpotViewHolder.SpotCellHolder holder, Pair titleMeasure, Pair subtitleMeasure) {
        try {
            TextSizing.applyAutoSize(holder.titleView, titleMeasure);
            TextSizing.applyAutoSize(holder.subtitleView, subtitleMeasure);
        } catch (IllegalArgumentException e) {
            Logger.log("TextViews auto resizing failed");
        }
    }
}
