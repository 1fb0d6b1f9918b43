/*
 * Feeds a RecyclerView from a list of ListItem values of six kinds. getItemViewType turns each
 * item's class into a number from 0 to 5, onCreateViewHolder inflates the layout for that number
 * and wraps it in a BaseViewHolder subclass, and onBindViewHolder copies the item's data into that
 * holder's views. Colors, and for the cart layout also strings, come from the AppState of the
 * store found for the parent view and are applied once, when a holder is created. Bound items are
 * stored as view tags so the holders' click handlers can pass the item now shown, or a cart button
 * press, to the one shared ItemListener.
 */
package app.velsarix;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.action.AppState;
import app.analytics.events.ImageViewKt;
import app.backgrounds.BindingInflater;
import app.databinding.FrameColorBinding;
import app.databinding.FrameContainerBinding;
import app.databinding.FrameOnlyBinding;
import app.databinding.ThreeLabelBinding2;
import app.databinding.TicketDetailBinding3;
import app.image.ImageBindingAdapter;
import store.StateStore;
import app.ui.HtmlTextHost;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Banner;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.Image;
import com.solbevia.fespli.model.LocalizableStrings;
import com.quarizo.fes.R;

import kotlin.NoWhenBranchMatchedException;
import unnamed.EnumUtils;
import unnamed.TicketUtils;
import util.ViewUtils;

import java.util.List;
import java.util.NoSuchElementException;
import java.util.Objects;

public final class PhotoListAdapter extends RecyclerView.Adapter {
    /**
     * The caller's own list, not a copy, because the constructor only casts it; changes to it
     * reach the screen only after the adapter's notify calls.
     */
    public final List<ListItem> items;
    /**
     * Width and height in pixels given to every photo cell's container on each bind; for example,
     * 300 makes each cell 300 by 300.
     */
    public final int cellSize;
    /**
     * Shared by every banner, cell and cart holder this adapter creates, and receives all of their
     * clicks.
     */
    public final ItemListener listener;
    /**
     * Handed to each cart holder, which uses it to show the cart description with links.
     */
    public final HtmlTextHost htmlable;
    
    /**
     * A null items list, listener or host fails at once through the Kotlin null checks. cellSize
     * is not checked, so a negative value goes straight into the cell layout params, where -1
     * equals MATCH_PARENT and -2 equals WRAP_CONTENT.
     */
    public PhotoListAdapter(List<? extends ListItem> items, int cellSize, ItemListener listener, HtmlTextHost simpleHtmlable) {
        super();
        Intrinsics.checkNotNullParameter(items, "items");
        Intrinsics.checkNotNullParameter(listener, "listener");
        Intrinsics.checkNotNullParameter(simpleHtmlable, "simpleHtmlable");
        this.items = (List<ListItem>) items;
        this.cellSize = cellSize;
        this.listener = listener;
        this.htmlable = simpleHtmlable;
    }
    
    @Override
    public final int getItemCount() {
        // Every entry is one row, placeholders and the cart row included.
        return this.items.size();
    }
    
    /**
     * Maps the item class to a view type: PlaceholderItem gives 0, BannerItem 1, SectionItem 2,
     * MessageItem 3, CellItem 4 and CartItem2 5. onCreateViewHolder builds holders from these same
     * numbers, so a new kind must be added in both places with the same number.
     */
    @Override
    public final int getItemViewType(int position) {
        final ListItem item = this.items.get(position);
        int n;
        if (item instanceof ListItem.PlaceholderItem) {
            n = 0;
        }
        else if (item instanceof ListItem.BannerItem) {
            n = 1;
        }
        else if (item instanceof ListItem.SectionItem) {
            n = 2;
        }
        else if (item instanceof ListItem.MessageItem) {
            n = 3;
        }
        else if (item instanceof ListItem.CellItem) {
            n = 4;
        }
        else {
            if (!(item instanceof ListItem.CartItem2)) {
                // Any other ListItem subclass fails here instead of getting a view type.
                throw new NoWhenBranchMatchedException();
            }
            n = 5;
        }
        return n;
    }
    
    /**
     * Binds only when the holder kind and the item kind agree. A mismatched pair is left
     * untouched, and so is a placeholder in its space holder. Each branch sets every field it owns
     * again on each call, because holders are recycled and would otherwise still show the previous
     * item.
     */
    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // This cast succeeds for every holder from onCreateViewHolder, since all of them extend
        // BaseViewHolder.
        final BaseViewHolder baseViewHolder = (BaseViewHolder)holder;
        final ListItem listItem = this.items.get(position);
        // Banner rows bind only a BannerItem; any other item in a banner holder changes nothing.
        if (baseViewHolder instanceof BaseViewHolder.BannerViewHolder) {
            if (listItem instanceof ListItem.BannerItem) {
                final BaseViewHolder.BannerViewHolder bannerViewHolder = (BaseViewHolder.BannerViewHolder)baseViewHolder;
                final ListItem.BannerItem bannerItem = (ListItem.BannerItem)listItem;
                Intrinsics.checkNotNullParameter(bannerItem, "item");
                final Banner banner = bannerItem.banner;
                // The click handler reports the tagged item. Setting the tag on every bind keeps a
                // tap pointing at the item shown now, not at one a recycled holder showed before.
                bannerViewHolder.selectableView.setTag(bannerItem);
                bannerViewHolder.selectableView.setOnClickListener(bannerViewHolder);
                ViewUtils.setTextOrHide(bannerViewHolder.titleView, banner.getTitle());
                TextView titleView = bannerViewHolder.titleView;
                // Each color lookup takes the Context from the banner's root view, kept by the
                // holder for this purpose.
                final Context context = bannerViewHolder.root.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "view.context");
                // The value is passed to setTextColor as a color int. With no value the title
                // falls back to -1, which as an ARGB int is opaque white.
                final Integer titleColorRes = banner.titleColorRes(context);
                int titleColor;
                if (titleColorRes != null) {
                    titleColor = titleColorRes;
                }
                else {
                    titleColor = -1;
                }
                titleView.setTextColor(titleColor);
                ViewUtils.setTextOrHide(bannerViewHolder.subtitleView, banner.getSubtitle());
                final TextView subtitleView = bannerViewHolder.subtitleView;
                final Context subtitleContext = bannerViewHolder.root.getContext();
                Intrinsics.checkNotNullExpressionValue(subtitleContext, "view.context");
                // The subtitle uses the same -1 fallback as the title when no color is returned.
                final Integer subtitleColorRes = banner.subtitleColorRes(subtitleContext);
                int subtitleColor;
                if (subtitleColorRes != null) {
                    subtitleColor = subtitleColorRes;
                }
                else {
                    subtitleColor = -1;
                }
                subtitleView.setTextColor(subtitleColor);
                final Image image = banner.getImage();
                final Image backgroundImage = banner.getBackgroundImage();
                // Decides what each image view shows. When the banner has a background image, that
                // image goes in the background view and the plain image goes in the foreground.
                // Without a background image, the plain image moves to the background view and the
                // foreground gets null. For example, a banner with only an image shows it cropped
                // to fill the background, and the foreground view is passed null.
                Image shownBackgroundImage;
                if (backgroundImage != null) {
                    shownBackgroundImage = backgroundImage;
                }
                else {
                    shownBackgroundImage = null;
                }
                if (shownBackgroundImage == null) {
                    shownBackgroundImage = image;
                }
                Image foregroundImage;
                if (backgroundImage != null) {
                    foregroundImage = image;
                }
                else {
                    foregroundImage = null;
                }
                final View backgroundView = bannerViewHolder.backgroundView;
                final Context backgroundContext = bannerViewHolder.root.getContext();
                Intrinsics.checkNotNullExpressionValue(backgroundContext, "view.context");
                // Unlike the text colors, the fallback here is 0, a fully transparent ARGB int, so
                // a banner with no background color lets whatever lies behind the view show
                // through.
                final Integer backgroundColorRes = banner.backgroundColorRes(backgroundContext);
                int backgroundColor;
                if (backgroundColorRes != null) {
                    backgroundColor = backgroundColorRes;
                }
                else {
                    backgroundColor = 0;
                }
                backgroundView.setBackgroundColor(backgroundColor);
                // The background is scaled with CENTER_CROP so it fills the area; the foreground
                // uses FIT_CENTER so the whole image stays visible.
                ImageViewKt.setImageOrHide(bannerViewHolder.backgroundImage, shownBackgroundImage, ImageView.ScaleType.CENTER_CROP, 58);
                ImageViewKt.setImageOrHide(bannerViewHolder.image, foregroundImage, ImageView.ScaleType.FIT_CENTER, 58);
            }
        }
        else if (baseViewHolder instanceof BaseViewHolder.SectionViewHolder) {
            // Section rows show the title and subtitle of the item's album.
            if (listItem instanceof ListItem.SectionItem) {
                final BaseViewHolder.SectionViewHolder sectionViewHolder = (BaseViewHolder.SectionViewHolder)baseViewHolder;
                final ListItem.SectionItem sectionItem = (ListItem.SectionItem)listItem;
                Intrinsics.checkNotNullParameter(sectionItem, "item");
                ViewUtils.setTextOrHide(sectionViewHolder.sectionTitle, sectionItem.album.getTitle());
                ViewUtils.setTextOrHide(sectionViewHolder.sectionSubtitle, sectionItem.album.getSubtitle());
            }
        }
        else if (baseViewHolder instanceof BaseViewHolder.MessageViewHolder) {
            if (listItem instanceof ListItem.MessageItem) {
                final BaseViewHolder.MessageViewHolder messageViewHolder = (BaseViewHolder.MessageViewHolder)baseViewHolder;
                final ListItem.MessageItem messageItem = (ListItem.MessageItem)listItem;
                Intrinsics.checkNotNullParameter(messageItem, "item");
                messageViewHolder.messageText.setText(messageItem.message);
            }
        }
        else if (baseViewHolder instanceof BaseViewHolder.CellViewHolder) {
            // Cell rows bind only a CellItem; the adapter's cellSize is read once into a local for
            // the layout params set at the end.
            if (listItem instanceof ListItem.CellItem) {
                final BaseViewHolder.CellViewHolder cellViewHolder = (BaseViewHolder.CellViewHolder)baseViewHolder;
                final ListItem.CellItem cellItem = (ListItem.CellItem)listItem;
                int cellSize = this.cellSize;
                Intrinsics.checkNotNullParameter(cellItem, "item");
                final Context context = cellViewHolder.itemView.getContext();
                // The listener and the tag both go on the whole cell view, so a tap anywhere on
                // the cell reports this item.
                cellViewHolder.itemView.setOnClickListener(cellViewHolder);
                cellViewHolder.itemView.setTag(cellItem);
                ImageBindingAdapter.setImage(cellViewHolder.image, cellItem.photo.getImage());
                // Branches on the status ordinal. 0 hides the overlay, text and icon. 1 shows them
                // with the purchased text and a filled check icon. 2 shows them with the cart text
                // and a cart icon. Any other ordinal touches none of the three views.
                final int status = EnumUtils.ordinal(cellItem.status);
                if (status != 0) {
                    if (status != 1) {
                        if (status == 2) {
                            ViewUtils.showView(cellViewHolder.overlay);
                            final TextView statusText = cellViewHolder.statusText;
                            Intrinsics.checkNotNullExpressionValue(context, "context");
                            // The text and the icon are both looked up by resource name from the
                            // cell's context on every bind.
                            ViewUtils.setTextOrHide(statusText, ViewUtils.getString(context, "photo_status_cart"));
                            ViewUtils.showView(cellViewHolder.statusImage);
                            final ImageView statusImage = cellViewHolder.statusImage;
                            ImageBindingAdapter.setImage(statusImage, ViewUtils.getImageByName(context, "cart_circle"));
                        }
                    }
                    else {
                        ViewUtils.showView(cellViewHolder.overlay);
                        final TextView statusText = cellViewHolder.statusText;
                        Intrinsics.checkNotNullExpressionValue(context, "context");
                        ViewUtils.setTextOrHide(statusText, ViewUtils.getString(context, "photo_status_purchased"));
                        ViewUtils.showView(cellViewHolder.statusImage);
                        final ImageView statusImage = cellViewHolder.statusImage;
                        ImageBindingAdapter.setImage(statusImage, ViewUtils.getImageByName(context, "check_circle_filled"));
                    }
                }
                else {
                    // Hiding all three views matters because a recycled holder may still show a
                    // purchased or cart overlay from an earlier photo.
                    ViewUtils.hideView(cellViewHolder.overlay);
                    ViewUtils.hideView(cellViewHolder.statusText);
                    ViewUtils.hideView(cellViewHolder.statusImage);
                }
                // Replaces the container's layout params on every bind with a square of cellSize
                // pixels, dropping any params the layout file set; for example, cellSize 300 gives
                // 300 by 300.
                cellViewHolder.container.setLayoutParams(new ViewGroup.LayoutParams(cellSize, cellSize));
            }
        }
        else if (baseViewHolder instanceof BaseViewHolder.CartViewHolder && listItem instanceof ListItem.CartItem2) {
            final BaseViewHolder.CartViewHolder cartViewHolder = (BaseViewHolder.CartViewHolder)baseViewHolder;
            final ListItem.CartItem2 cartItem = (ListItem.CartItem2)listItem;
            Intrinsics.checkNotNullParameter(cartItem, "item");
            final Context context = cartViewHolder.itemView.getContext();
            cartViewHolder.infoButton.setOnClickListener(cartViewHolder);
            cartViewHolder.registrationButton.setOnClickListener(cartViewHolder);
            cartViewHolder.signinButton.setOnClickListener(cartViewHolder);
            // The count is shown as plain decimal text; for example, 3 items gives "3".
            ViewUtils.setTextOrHide(cartViewHolder.numberValue, String.valueOf(cartItem.totalNumberOfItems));
            ViewUtils.setTextOrHide(cartViewHolder.totalValue, cartItem.total);
            ViewUtils.setTextOrHide(cartViewHolder.alertText, cartItem.alertMessage);
            // When registration is needed, the description text is taken from the account
            // resource. Otherwise both account buttons are hidden and the plain description is
            // shown. Both branches set the buttons' visibility.
            if (cartItem.needRegistration) {
                ViewUtils.showView(cartViewHolder.registrationButton);
                ViewUtils.showView(cartViewHolder.signinButton);
                final HtmlTextHost htmlable = cartViewHolder.htmlable;
                final TextView descriptionView = cartViewHolder.descriptionView;
                Intrinsics.checkNotNullExpressionValue(context, "c");
                htmlable.showLinkText(descriptionView, ViewUtils.getString(context, "photo_cart_account_description"));
            }
            else {
                ViewUtils.hideView(cartViewHolder.registrationButton);
                ViewUtils.hideView(cartViewHolder.signinButton);
                Intrinsics.checkNotNullExpressionValue(context, "c");
                cartViewHolder.htmlable.showLinkText(cartViewHolder.descriptionView, ViewUtils.getString(context, "photo_cart_description"));
            }
        }
    }
    
    /**
     * Finds the element of EnumUtils.values(6) whose ordinal equals viewType, then inflates the
     * layout for that number: 0 the spacer, 1 the banner, 2 the section, 3 the message, 4 the cell
     * and 5 the cart. A viewType that matches no element ends in NoSuchElementException after the
     * loop.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, int viewType) {
        // May be null. Each branch below then passes null colors, and for the cart also null
        // strings, to its binding instead of failing.
        final StateStore lensForGroup = TicketUtils.getLensForGroup(viewGroup, "parent", "parent.context");
        for (final int type : EnumUtils.values(6)) {
            if (EnumUtils.ordinal(type) == viewType) {
                // Equal to viewType, because this element was matched on exactly that comparison.
                final int c = EnumUtils.ordinal(type);
                BaseViewHolder holder;
                if (c != 0) {
                    if (c != 1) {
                        if (c != 2) {
                            if (c != 3) {
                                if (c != 4) {
                                    if (c != 5) {
                                        throw new NoWhenBranchMatchedException();
                                    }
                                    // The cart layout is the only one that also receives the
                                    // store's strings, not just its colors.
                                    final TicketDetailBinding3 ticketDetailBinding3 = (TicketDetailBinding3)BindingInflater.inflate(viewGroup, R.layout.photo_cart, false);
                                    AppState appState;
                                    if (lensForGroup == null) {
                                        appState = null;
                                    }
                                    else {
                                        appState = (AppState)lensForGroup.getState();
                                    }
                                    LocalizableStrings strings;
                                    if (appState == null) {
                                        strings = null;
                                    }
                                    else {
                                        strings = appState.strings;
                                    }
                                    ticketDetailBinding3.setStrings(strings);
                                    AppState appState2;
                                    // The store's state is read again for the colors rather than
                                    // reusing the read made for the strings.
                                    if (lensForGroup == null) {
                                        appState2 = null;
                                    }
                                    else {
                                        appState2 = (AppState)lensForGroup.getState();
                                    }
                                    Colors colors;
                                    if (appState2 == null) {
                                        colors = null;
                                    }
                                    else {
                                        colors = appState2.colors;
                                    }
                                    ticketDetailBinding3.setColors(colors);
                                    // executePendingBindings applies the strings and colors at
                                    // once, so the view is styled before RecyclerView first
                                    // measures and draws it.
                                    ticketDetailBinding3.executePendingBindings();
                                    final View root = ticketDetailBinding3.getRoot();
                                    Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                                    // Only the cart holder gets the HTML host as well as the
                                    // listener.
                                    holder = new BaseViewHolder.CartViewHolder(root, this.listener, this.htmlable);
                                }
                                else {
                                    // The cell layout gets only the colors; the photo and its
                                    // status are set later in onBindViewHolder.
                                    final FrameOnlyBinding frameOnlyBinding = (FrameOnlyBinding)BindingInflater.inflate(viewGroup, R.layout.photo_cell, false);
                                    AppState appState3;
                                    if (lensForGroup == null) {
                                        appState3 = null;
                                    }
                                    else {
                                        appState3 = (AppState)lensForGroup.getState();
                                    }
                                    Colors colors2;
                                    if (appState3 == null) {
                                        colors2 = null;
                                    }
                                    else {
                                        colors2 = appState3.colors;
                                    }
                                    frameOnlyBinding.setColors(colors2);
                                    frameOnlyBinding.executePendingBindings();
                                    final View root2 = frameOnlyBinding.getRoot();
                                    Intrinsics.checkNotNullExpressionValue(root2, "binding.root");
                                    holder = new BaseViewHolder.CellViewHolder(root2, this.listener);
                                }
                            }
                            else {
                                // Message and section holders get no listener, so these rows
                                // report no clicks.
                                final FrameColorBinding frameColorBinding = (FrameColorBinding)BindingInflater.inflate(viewGroup, R.layout.photo_message, false);
                                AppState appState4;
                                if (lensForGroup == null) {
                                    appState4 = null;
                                }
                                else {
                                    appState4 = (AppState)lensForGroup.getState();
                                }
                                Colors colors3;
                                if (appState4 == null) {
                                    colors3 = null;
                                }
                                else {
                                    colors3 = appState4.colors;
                                }
                                frameColorBinding.setColors(colors3);
                                frameColorBinding.executePendingBindings();
                                final View root3 = frameColorBinding.getRoot();
                                Intrinsics.checkNotNullExpressionValue(root3, "binding.root");
                                holder = new BaseViewHolder.MessageViewHolder(root3);
                            }
                        }
                        else {
                            final ThreeLabelBinding2 threeLabelBinding2 = (ThreeLabelBinding2)BindingInflater.inflate(viewGroup, R.layout.photo_section, false);
                            AppState appState5;
                            if (lensForGroup == null) {
                                appState5 = null;
                            }
                            else {
                                appState5 = (AppState)lensForGroup.getState();
                            }
                            Colors colors4;
                            if (appState5 == null) {
                                colors4 = null;
                            }
                            else {
                                colors4 = appState5.colors;
                            }
                            threeLabelBinding2.setColors(colors4);
                            threeLabelBinding2.executePendingBindings();
                            final View root4 = threeLabelBinding2.getRoot();
                            Intrinsics.checkNotNullExpressionValue(root4, "binding.root");
                            holder = new BaseViewHolder.SectionViewHolder(root4);
                        }
                    }
                    else {
                        // The banner layout gets its colors here; its text colors and background
                        // are then set again from the banner on each bind.
                        final FrameContainerBinding frameContainerBinding = (FrameContainerBinding)BindingInflater.inflate(viewGroup, R.layout.photo_banner, false);
                        AppState appState6;
                        if (lensForGroup == null) {
                            appState6 = null;
                        }
                        else {
                            appState6 = (AppState)lensForGroup.getState();
                        }
                        Colors colors5;
                        if (appState6 == null) {
                            colors5 = null;
                        }
                        else {
                            colors5 = appState6.colors;
                        }
                        frameContainerBinding.setColors(colors5);
                        frameContainerBinding.executePendingBindings();
                        final View root5 = frameContainerBinding.getRoot();
                        Intrinsics.checkNotNullExpressionValue(root5, "binding.root");
                        holder = new BaseViewHolder.BannerViewHolder(root5, this.listener);
                    }
                }
                else {
                    // The spacer is inflated without a data binding, so it gets no colors, and
                    // onBindViewHolder binds nothing to it.
                    final View view = BindingInflater.inflateView(viewGroup, R.layout.photo_space);
                    holder = new BaseViewHolder.SpaceViewHolder(view);
                }
                return holder;
            }
        }
        // Reached when no value from EnumUtils.values(6) has an ordinal equal to viewType.
        throw new NoSuchElementException("Array contains no element matching the predicate.");
    }
    
    /**
     * The common parent the adapter casts every holder to before binding.
     */
    public abstract static class BaseViewHolder extends RecyclerView.ViewHolder
    {
        /**
         * The marker argument is never read; every subclass passes null.
         */
        public BaseViewHolder(final View view, final DefaultConstructorMarker marker) {
            super(view);
        }
        
        /**
         * Keeps the banner's views, looked up once at construction so binding does no view
         * searching. Taps on the selectable view are reported as banner clicks.
         */
        public static final class BannerViewHolder extends BaseViewHolder implements View.OnClickListener
        {
            public final View root;
            public final ItemListener listener;
            public final View selectableView;
            public final View backgroundView;
            public final ImageView backgroundImage;
            public final ImageView image;
            public final TextView titleView;
            public final TextView subtitleView;
            
            /**
             * Every id below must exist in the inflated layout with the type it is cast to. A
             * missing id fails the null check, and a view of another type throws
             * ClassCastException.
             */
            public BannerViewHolder(final View root, final ItemListener listener) {
                super(root, null);
                Intrinsics.checkNotNullParameter(listener, "listener");
                this.root = root;
                this.listener = listener;
                final View selectableView = root.findViewById(R.id.photo_banner_selectable);
                Intrinsics.checkNotNullExpressionValue(selectableView, "view.findViewById(R.id.photo_banner_selectable)");
                this.selectableView = selectableView;
                final View backgroundView = root.findViewById(R.id.photo_banner_background);
                Intrinsics.checkNotNullExpressionValue(backgroundView, "view.findViewById(R.id.photo_banner_background)");
                this.backgroundView = backgroundView;
                final View backgroundImage = root.findViewById(R.id.photo_banner_background_image);
                Intrinsics.checkNotNullExpressionValue(backgroundImage, "view.findViewById(R.id.p\u2026_banner_background_image)");
                this.backgroundImage = (ImageView)backgroundImage;
                final View image = root.findViewById(R.id.photo_banner_image);
                Intrinsics.checkNotNullExpressionValue(image, "view.findViewById(R.id.photo_banner_image)");
                this.image = (ImageView)image;
                final View titleView = root.findViewById(R.id.photo_banner_title);
                Intrinsics.checkNotNullExpressionValue(titleView, "view.findViewById(R.id.photo_banner_title)");
                this.titleView = (TextView)titleView;
                final View subtitleView = root.findViewById(R.id.photo_banner_subtitle);
                Intrinsics.checkNotNullExpressionValue(subtitleView, "view.findViewById(R.id.photo_banner_subtitle)");
                this.subtitleView = (TextView)subtitleView;
            }
            
            /**
             * Reads the item from the clicked view's tag. A null view, a missing tag or a tag of
             * another type returns without calling the listener.
             */
            @Override
            public final void onClick(final View view) {
                Object o;
                if (view != null) {
                    o = view.getTag();
                }
                else {
                    o = null;
                }
                if (!(o instanceof ListItem.BannerItem)) {
                    o = null;
                }
                final ListItem.BannerItem bannerItem = (ListItem.BannerItem)o;
                if (bannerItem == null) {
                    return;
                }
                this.listener.onBannerClick(bannerItem);
            }
        }
        
        /**
         * The adapter resizes container on every bind; overlay, statusText and statusImage are
         * shown or hidden together according to the cell's status.
         */
        public static final class CellViewHolder extends BaseViewHolder implements View.OnClickListener
        {
            public final ItemListener listener;
            public final View container;
            public final ImageView image;
            public final View overlay;
            public final TextView statusText;
            public final ImageView statusImage;
            
            /**
             * The layout must contain all five ids with matching view types, or construction
             * fails.
             */
            public CellViewHolder(final View view, final ItemListener listener) {
                super(view, null);
                Intrinsics.checkNotNullParameter(listener, "listener");
                this.listener = listener;
                final View container = view.findViewById(R.id.photo_cell_container);
                Intrinsics.checkNotNullExpressionValue(container, "view.findViewById(R.id.photo_cell_container)");
                this.container = container;
                final View image = view.findViewById(R.id.photo_cell_image);
                Intrinsics.checkNotNullExpressionValue(image, "view.findViewById(R.id.photo_cell_image)");
                this.image = (ImageView)image;
                final View overlay = view.findViewById(R.id.photo_cell_overlay);
                Intrinsics.checkNotNullExpressionValue(overlay, "view.findViewById(R.id.photo_cell_overlay)");
                this.overlay = overlay;
                final View statusText = view.findViewById(R.id.photo_cell_status_text);
                Intrinsics.checkNotNullExpressionValue(statusText, "view.findViewById(R.id.photo_cell_status_text)");
                this.statusText = (TextView)statusText;
                final View statusImage = view.findViewById(R.id.photo_cell_status_image);
                Intrinsics.checkNotNullExpressionValue(statusImage, "view.findViewById(R.id.photo_cell_status_image)");
                this.statusImage = (ImageView)statusImage;
            }
            
            /**
             * Works like the banner handler but accepts only a CellItem tag and reports it through
             * onCellClick.
             */
            @Override
            public final void onClick(final View view) {
                Object o;
                if (view != null) {
                    o = view.getTag();
                }
                else {
                    o = null;
                }
                if (!(o instanceof ListItem.CellItem)) {
                    o = null;
                }
                final ListItem.CellItem cellItem = (ListItem.CellItem)o;
                if (cellItem == null) {
                    return;
                }
                this.listener.onCellClick(cellItem);
            }
        }
        
        /**
         * Holds only the text view that the adapter fills with the item's message.
         */
        public static final class MessageViewHolder extends BaseViewHolder
        {
            public final TextView messageText;
            
            public MessageViewHolder(final View view) {
                super(view, null);
                final View messageText = view.findViewById(R.id.photo_message_text);
                Intrinsics.checkNotNullExpressionValue(messageText, "view.findViewById(R.id.photo_message_text)");
                this.messageText = (TextView)messageText;
            }
        }
        
        /**
         * Holds the two text views that the adapter fills from the section's album.
         */
        public static final class SectionViewHolder extends BaseViewHolder
        {
            public final TextView sectionTitle;
            public final TextView sectionSubtitle;
            
            public SectionViewHolder(final View view) {
                super(view, null);
                final View sectionTitle = view.findViewById(R.id.photo_section_title);
                Intrinsics.checkNotNullExpressionValue(sectionTitle, "view.findViewById(R.id.photo_section_title)");
                this.sectionTitle = (TextView)sectionTitle;
                final View sectionSubtitle = view.findViewById(R.id.photo_section_subtitle);
                Intrinsics.checkNotNullExpressionValue(sectionSubtitle, "view.findViewById(R.id.photo_section_subtitle)");
                this.sectionSubtitle = (TextView)sectionSubtitle;
            }
        }
        
        /**
         * Used for PlaceholderItem rows; it keeps no view references because nothing is ever bound
         * to it.
         */
        public static final class SpaceViewHolder extends BaseViewHolder
        {
            public SpaceViewHolder(final View view) {
                super(view, null);
            }
        }
        
        /**
         * Serves as the click listener for all three buttons; onClick routes each tap by view id.
         */
        public static final class CartViewHolder extends BaseViewHolder implements View.OnClickListener
        {
            public final ItemListener listener;
            public final HtmlTextHost htmlable;
            public final TextView numberValue;
            public final TextView totalValue;
            public final MaterialButton infoButton;
            public final MaterialButton registrationButton;
            public final MaterialButton signinButton;
            public final TextView alertText;
            public final TextView descriptionView;
            
            /**
             * A null listener or HTML host fails at once; the null check names the host
             * simpleHtmlable.
             */
            public CartViewHolder(final View view, final ItemListener listener, final HtmlTextHost htmlable) {
                super(view, null);
                Intrinsics.checkNotNullParameter(listener, "listener");
                Intrinsics.checkNotNullParameter(htmlable, "simpleHtmlable");
                this.listener = listener;
                this.htmlable = htmlable;
                final View numberValue = view.findViewById(R.id.photo_cart_number_value);
                Intrinsics.checkNotNullExpressionValue(numberValue, "view.findViewById(R.id.photo_cart_number_value)");
                this.numberValue = (TextView)numberValue;
                final View totalValue = view.findViewById(R.id.photo_cart_total_value);
                Intrinsics.checkNotNullExpressionValue(totalValue, "view.findViewById(R.id.photo_cart_total_value)");
                this.totalValue = (TextView)totalValue;
                final View infoButton = view.findViewById(R.id.photo_cart_info_button);
                Intrinsics.checkNotNullExpressionValue(infoButton, "view.findViewById(R.id.photo_cart_info_button)");
                this.infoButton = (MaterialButton)infoButton;
                final View registrationButton = view.findViewById(R.id.photo_cart_registration_button);
                Intrinsics.checkNotNullExpressionValue(registrationButton, "view.findViewById(R.id.p\u2026cart_registration_button)");
                this.registrationButton = (MaterialButton)registrationButton;
                final View signinButton = view.findViewById(R.id.photo_cart_signin_button);
                Intrinsics.checkNotNullExpressionValue(signinButton, "view.findViewById(R.id.photo_cart_signin_button)");
                this.signinButton = (MaterialButton)signinButton;
                final View alertText = view.findViewById(R.id.photo_cart_alert_text);
                Intrinsics.checkNotNullExpressionValue(alertText, "view.findViewById(R.id.photo_cart_alert_text)");
                this.alertText = (TextView)alertText;
                final View descriptionView = view.findViewById(R.id.photo_cart_description);
                Intrinsics.checkNotNullExpressionValue(descriptionView, "view.findViewById(R.id.photo_cart_description)");
                this.descriptionView = (TextView)descriptionView;
            }
            
            /**
             * Routes by id: the info button calls onCheckout, the registration button calls
             * onEmptyAction and the sign-in button calls onRefresh. A null view or any other id
             * calls nothing.
             */
            @Override
            public final void onClick(final View view) {
                Integer id;
                if (view == null) {
                    id = null;
                }
                else {
                    id = view.getId();
                }
                if (id == null || (int)id != R.id.photo_cart_info_button) {
                    if (id == null || (int)id != R.id.photo_cart_registration_button) {
                        if (id != null && (int)id == R.id.photo_cart_signin_button) {
                            this.listener.onRefresh();
                        }
                    }
                    else {
                        this.listener.onEmptyAction();
                    }
                }
                else {
                    this.listener.onCheckout();
                }
            }
        }
    }
}
