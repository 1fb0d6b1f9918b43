/*
 * Shows one pass bundle as a RecyclerView list of mixed rows: a card, a space header, a pass-type
 * frame, an image, a message, a spot button, action buttons, a slider, ticket rows and a spacer.
 * getItemViewType turns each PassListItem subclass into an integer code. onCreateViewHolder turns
 * that code into the matching PassViewHolder subtype. onBindViewHolder fills the holder, mostly
 * from the first pass in passBundle. Data-bound layouts get their colors and strings from the
 * AppState in the StateStore found for the parent view, and those values are applied once, at
 * creation. Clickable and seekable holders are built with the shared PassActionListener; during
 * binding each registers itself as its view's listener and stores its item as the view tag.
 */
package app.pass.ui2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.Image;
import com.solbevia.fespli.model.LocalizableStrings;
import com.solbevia.fespli.model.Pass;
import com.solbevia.fespli.model.PassBundle;
import com.solbevia.fespli.model.PassStatus;
import com.solbevia.fespli.model.PassType;
import com.quarizo.fes.R;

import app.adapter.ColorBindingAdapters;
import collections.ListUtils;
import app.dialog.AppConstants;
import app.databinding.ColorsAndStringsBinding;
import app.databinding.ColorsTitleStringsBinding;
import app.databinding.FrameStringsBinding;
import app.callbacks2.DateFormatter;
import app.analytics.events.ButtonStylesKt;
import app.analytics.events.ImageViewKt;
import app.ui.HtmlTextHost;
import app.backgrounds.BindingInflater;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import app.action.AppState;
import store.StateStore;
import app.theme.ThemeResourceProvider;
import ticket.view.TicketAccessory;
import unnamed.EnumLabels;
import unnamed.EnumUtils;
import unnamed.TicketUtils;
import util.ViewUtils;
import ui.artistdetail.ArtistDetailBaseView;
import app.pass.ui.PassBlockView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.Objects;

public final class PassAdapter extends RecyclerView.Adapter<PassViewHolder> {
    /**
     * Bundle that every bound row reads from. It is public and mutable, so it can be set after
     * construction. While it is null, onBindViewHolder leaves every holder untouched.
     */
    public PassBundle passBundle;
    /**
     * One listener shared by the image, message, spot, action, slider and ticket holders, which
     * receive it when they are created.
     */
    public final PassActionListener listener;
    /**
     * Row models in display order. Item count and both position lookups read this list directly,
     * so a replaced list is not reflected until RecyclerView is notified of the change.
     */
    public List<? extends PassListItem> items;
    /**
     * Renders link-bearing message text. It is handed only to MessageViewHolder.
     */
    public final HtmlTextHost simpleHtmlable;

    /**
     * Only simpleHtmlable and listener are null-checked here. A null bundle is accepted and
     * postpones all binding until passBundle is set.
     */
    public PassAdapter(PassBundle bundle, List<? extends PassListItem> items, HtmlTextHost simpleHtmlable, PassActionListener listener) {
        Intrinsics.checkNotNullParameter(simpleHtmlable, "simpleHtmlable");
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.passBundle = bundle;
        this.items = items;
        this.simpleHtmlable = simpleHtmlable;
        this.listener = listener;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemViewType(int position) {
        PassListItem next = this.items.get(position);
        if (next instanceof PassListItem.HeaderItem) {
            return 0;
        }
        if (next instanceof PassListItem.LoadingItem) {
            return 1;
        }
        if (next instanceof PassListItem.PlaceholderItem) {
            return 2;
        }
        if (next instanceof PassListItem.ImageItem) {
            return 3;
        }
        if (next instanceof PassListItem.SpotItem) {
            return 5;
        }
        if (next instanceof PassListItem.MessageItem) {
            return 4;
        }
        if ((next instanceof PassListItem.ActionItem) || (next instanceof PassListItem.SecondaryActionItem)) {
            return 6;
        }
        if (next instanceof PassListItem.SliderItem) {
            return 7;
        }
        if (next instanceof PassListItem.TicketItem) {
            return 8;
        }
        if (next instanceof PassListItem.EmptyItem) {
            return 9;
        }
        // Any PassListItem subclass not tested above lands here. A new subclass needs its own code
        // here and a matching case in onCreateViewHolder.
        throw new NoWhenBranchMatchedException();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final PassViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The store, or its state, may be null. Each data-bound layout below then receives null
        // colors and null strings.
        StateStore stateStore = TicketUtils.getLensForGroup(parent, "parent", "parent.context");
        // Look up the view type entry that matches the requested viewType
        for (int type : EnumUtils.values(10)) {
            // Once an entry's code equals viewType, the switch runs on that same code. Cases 0 to
            // 9 therefore line up with the codes returned by getItemViewType.
            if (EnumUtils.viewTypeOf(type) == viewType) {
                switch (EnumUtils.viewTypeOf(type)) {
                    case 0:
                        AppConstants appConstants = AppConstants.instance;
                        // Code 0 (HeaderItem): a card view from the image loader, full width and
                        // as tall as its content.
                        ArtistDetailBaseView provideBackgroundColor = AppConstants.imageLoader.provideBackgroundColor(parent.getContext());
                        provideBackgroundColor.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        return new PassViewHolder.CardViewHolder(provideBackgroundColor);
                    case 1:
                        // Code 1 (LoadingItem): the space header layout. Its data binding gets the
                        // current colors and strings.
                        ColorsAndStringsBinding colorsAndStringsBinding = (ColorsAndStringsBinding) BindingInflater.inflate(parent, R.layout.pass_header_for_space, false);
                        AppState appState;
                        Colors colors = stateStore != null && (appState = (AppState) stateStore.state) != null ? appState.colors : null;
                        colorsAndStringsBinding.setColors(colors);
                        AppState appState2;
                        LocalizableStrings strings = stateStore != null && (appState2 = (AppState) stateStore.state) != null ? appState2.strings : null;
                        colorsAndStringsBinding.setStrings(strings);
                        // Applies the colors and strings at once, so the root is styled before it
                        // is returned rather than on a later frame.
                        colorsAndStringsBinding.executePendingBindings();
                        View root = colorsAndStringsBinding.getRoot();
                        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                        return new PassViewHolder.HeaderViewHolder(root);
                    case 2:
                        // Code 2 (PlaceholderItem): an empty frame. The pass-type view is built
                        // and added on every bind instead of here.
                        FrameLayout frameLayout = new FrameLayout(parent.getContext());
                        return new PassViewHolder.FrameViewHolder(frameLayout);
                    case 3:
                        // Code 3 (ImageItem): the image layout, given colors and localizable
                        // strings the same way as the header.
                        FrameStringsBinding frameStringsBinding = (FrameStringsBinding) BindingInflater.inflate(parent, R.layout.pass_image, false);
                        AppState appState3;
                        Colors colors2 = stateStore != null && (appState3 = (AppState) stateStore.state) != null ? appState3.colors : null;
                        frameStringsBinding.setColors(colors2);
                        AppState appState4;
                        LocalizableStrings strings2 = stateStore != null && (appState4 = (AppState) stateStore.state) != null ? appState4.strings : null;
                        frameStringsBinding.setLocalizableStrings(strings2);
                        frameStringsBinding.executePendingBindings();
                        View root2 = frameStringsBinding.getRoot();
                        Intrinsics.checkNotNullExpressionValue(root2, "binding.root");
                        return new PassViewHolder.ImageViewHolder(root2, this.listener);
                    case 4:
                        // Code 4 (MessageItem): the message layout. Its holder also gets the HTML
                        // host that renders the message text.
                        ColorsTitleStringsBinding colorsTitleStringsBinding = (ColorsTitleStringsBinding) BindingInflater.inflate(parent, R.layout.pass_message, false);
                        AppState appState5;
                        Colors colors3 = stateStore != null && (appState5 = (AppState) stateStore.state) != null ? appState5.colors : null;
                        colorsTitleStringsBinding.setColors(colors3);
                        AppState appState6;
                        LocalizableStrings strings3 = stateStore != null && (appState6 = (AppState) stateStore.state) != null ? appState6.strings : null;
                        colorsTitleStringsBinding.setStrings(strings3);
                        colorsTitleStringsBinding.executePendingBindings();
                        View root3 = colorsTitleStringsBinding.getRoot();
                        Intrinsics.checkNotNullExpressionValue(root3, "binding.root");
                        return new PassViewHolder.MessageViewHolder(root3, this.listener, this.simpleHtmlable);
                    case 5:
                        // Codes 5, 6 and 7 inflate the spot button, action button and slider
                        // layouts. Each is painted with the theme's windowBackground; if that
                        // attribute is not resolved, the color falls back to 0, a fully
                        // transparent background.
                        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.pass_spot_button, parent, false);
                        Context context2 = parent.getContext();
                        Intrinsics.checkNotNullExpressionValue(context2, "parent.context");
                        Integer themeColor = ViewUtils.getThemeColor(context2, "windowBackground");
                        inflate.setBackgroundColor(themeColor == null ? 0 : themeColor.intValue());
                        return new PassViewHolder.SpotViewHolder(inflate, this.listener);
                    case 6:
                        View inflate2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.pass_action_button, parent, false);
                        Context context3 = parent.getContext();
                        Intrinsics.checkNotNullExpressionValue(context3, "parent.context");
                        Integer themeColor2 = ViewUtils.getThemeColor(context3, "windowBackground");
                        inflate2.setBackgroundColor(themeColor2 == null ? 0 : themeColor2.intValue());
                        return new PassViewHolder.ActionViewHolder(inflate2, this.listener);
                    case 7:
                        View inflate3 = LayoutInflater.from(parent.getContext()).inflate(R.layout.pass_slider, parent, false);
                        Context context4 = parent.getContext();
                        Intrinsics.checkNotNullExpressionValue(context4, "parent.context");
                        Integer themeColor3 = ViewUtils.getThemeColor(context4, "windowBackground");
                        inflate3.setBackgroundColor(themeColor3 == null ? 0 : themeColor3.intValue());
                        return new PassViewHolder.SliderViewHolder(inflate3, this.listener);
                    case 8:
                        AppConstants appConstants2 = AppConstants.instance;
                        // Code 8 (TicketItem): a title-icon view with a fixed height of 64 dp. The
                        // float from dpToPx is truncated by the int cast.
                        ArtistDetailBaseView provideTitleIcon = AppConstants.imageLoader.provideTitleIcon(parent.getContext());
                        int dp = (int) ViewUtils.dpToPx(parent.getContext(), 64.0f);
                        provideTitleIcon.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp));
                        return new PassViewHolder.TicketViewHolder(provideTitleIcon, this.listener);
                    case 9:
                        // Code 9 (EmptyItem): a plain spacer 24 dp tall, filled with the window
                        // background, or transparent when that color is not resolved.
                        View view = new View(parent.getContext());
                        Context context5 = parent.getContext();
                        Intrinsics.checkNotNullExpressionValue(context5, "parent.context");
                        Integer themeColor4 = ViewUtils.getThemeColor(context5, "windowBackground");
                        view.setBackgroundColor(themeColor4 == null ? 0 : themeColor4.intValue());
                        int dp2 = (int) ViewUtils.dpToPx(parent.getContext(), 24.0f);
                        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp2));
                        return new PassViewHolder.EmptyViewHolder(view);
                    default:
                        throw new NoWhenBranchMatchedException();
                }
            }
        }
        // Reached when no entry among EnumUtils.values(10) maps to the requested viewType.
        throw new NoSuchElementException("Array contains no element matching the predicate.");
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(PassViewHolder passViewHolder, int position, List payloads) {
        PassViewHolder holder = passViewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        // Any holder other than a slider, or a bind with no payloads, goes through super. The base
        // adapter then calls the two-argument overload for a full rebind.
        if (!(holder instanceof PassViewHolder.SliderViewHolder) || payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
            return;
        }
        // A non-empty payload only resets the slider instead of a full rebind
        PassViewHolder.SliderViewHolder sliderViewHolder = (PassViewHolder.SliderViewHolder) holder;
        sliderViewHolder.resetProgress();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(PassViewHolder passViewHolder, int position) {
        PassViewHolder holder = passViewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        PassBundle bundle = this.passBundle;
        if (bundle != null) {
            PassListItem item = this.items.get(position);
            if (holder instanceof PassViewHolder.CardViewHolder) {
                if (item instanceof PassListItem.HeaderItem) {
                    PassViewHolder.CardViewHolder cardViewHolder = (PassViewHolder.CardViewHolder) holder;
                    Intrinsics.checkNotNullParameter((PassListItem.HeaderItem) item, "item");
                    // The card binds the whole bundle; nothing inside the HeaderItem itself is
                    // read.
                    cardViewHolder.ticketView.bindPass(bundle);
                    return;
                }
                return;
            } else if (holder instanceof PassViewHolder.HeaderViewHolder) {
                if (item instanceof PassListItem.LoadingItem) {
                    PassViewHolder.HeaderViewHolder headerViewHolder = (PassViewHolder.HeaderViewHolder) holder;
                    Intrinsics.checkNotNullParameter((PassListItem.LoadingItem) item, "item");
                    Context c = headerViewHolder.view.getContext();
                    // The header reads only the first pass. An empty bundle returns here and
                    // leaves the header as it was.
                    Pass pass = (Pass) ListUtils.firstOrNull(bundle.getPasses());
                    if (pass == null) {
                        return;
                    }
                    TextView textView = headerViewHolder.titleView;
                    Intrinsics.checkNotNullExpressionValue(c, "c");
                    ViewUtils.setTextOrHide(textView, ViewUtils.localizedString(c, "pass_space_subtitle"));
                    ViewUtils.setTextOrHide(headerViewHolder.areaNameView, pass.getTitle());
                    ViewUtils.setTextOrHide(headerViewHolder.areaLabelView, ViewUtils.localizedString(c, "pass_space_area"));
                    String str = pass.getIcon();
                    Image image = null;
                    if (str != null) {
                        // The icon name gets a prefix, so icon "gate" looks up the image
                        // "map_icon_gate". A missing icon name, or no image found, hides the icon
                        // view so a recycled row does not show an old icon.
                        image = ViewUtils.findImage(c, Intrinsics.stringPlus("map_icon_", str));
                    }
                    if (image != null) {
                        ViewUtils.show(headerViewHolder.areaIconView);
                        ImageView imageView = headerViewHolder.areaIconView;
                        ImageViewKt.setImage(imageView, image, null, null, null, false, null, 62);
                    } else {
                        ViewUtils.hide(headerViewHolder.areaIconView);
                    }
                    // Groups the pass codes by block key. The old block views are removed first,
                    // because a recycled holder may still hold the blocks from an earlier bind.
                    HashMap<String, ArrayList<String>> groupByBlock = bundle.mapPassCodes(c);
                    headerViewHolder.blocksView.removeAllViews();
                    int blockIndex = 0;
                    // Blocks appear in HashMap key-set order, which is not sorted by key.
                    for (String blockKey : (Iterable<? extends String>) ListUtils.asIterable(groupByBlock.keySet())) {
                        int nextIndex = blockIndex + 1;
                        PassBlockView passBlockView = new PassBlockView(c);
                        String localizedString = ViewUtils.localizedString(c, "pass_block_format");
                        if (localizedString == null) {
                            localizedString = "";
                        }
                        ArrayList<String> blockNames = groupByBlock.get(blockKey);
                        // The label formats the pass_block_format pattern with the block key as
                        // its single argument; a missing pattern becomes "". The block's codes are
                        // joined with commas, so the list 12, 13 becomes "12,13", and a key with
                        // no list shows "".
                        passBlockView.setTexts(EnumLabels.formatArgs(new Object[]{blockKey}, 1, localizedString, "format(format, *args)"), blockNames == null ? "" : ListUtils.joinToString$default(blockNames, ",", null, null, null, 62));
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        // The first block gets no top margin and every later block gets 2 dp, so
                        // three blocks get margins of 0, 2 dp and 2 dp.
                        if (blockIndex > 0) {
                            layoutParams.topMargin = (int) ViewUtils.dpToPx(c, 2.0f);
                        }
                        passBlockView.setLayoutParams(layoutParams);
                        headerViewHolder.blocksView.addView(passBlockView);
                        blockIndex = nextIndex;
                    }
                    return;
                }
            } else if (holder instanceof PassViewHolder.FrameViewHolder) {
                if (item instanceof PassListItem.PlaceholderItem) {
                    PassViewHolder.FrameViewHolder frameViewHolder = (PassViewHolder.FrameViewHolder) holder;
                    Intrinsics.checkNotNullParameter((PassListItem.PlaceholderItem) item, "item");
                    AppConstants appConstants = AppConstants.instance;
                    ThemeResourceProvider imageLoader = AppConstants.imageLoader;
                    Context context = frameViewHolder.frame.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "view.context");
                    PassType passType = bundle.getPassType();
                    // A null pass type falls back to the SMARTLANE view. A fresh view is created
                    // on each bind and replaces the frame's previous child.
                    ArtistDetailBaseView provideForPassType = imageLoader.provideForPassType(context, passType != null ? passType : PassType.SMARTLANE);
                    provideForPassType.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    provideForPassType.bindPass(bundle);
                    frameViewHolder.frame.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    frameViewHolder.frame.removeAllViews();
                    frameViewHolder.frame.addView(provideForPassType);
                    provideForPassType.bindPass(bundle);
                    return;
                }
            } else if (holder instanceof PassViewHolder.ImageViewHolder) {
                if (item instanceof PassListItem.ImageItem) {
                    PassViewHolder.ImageViewHolder imageViewHolder = (PassViewHolder.ImageViewHolder) holder;
                    PassListItem.ImageItem imageItem = (PassListItem.ImageItem) item;
                    Intrinsics.checkNotNullParameter(imageItem, "item");
                    Pass pass2 = (Pass) ListUtils.firstOrNull(bundle.getPasses());
                    if (pass2 == null) {
                        return;
                    }
                    // The image is set only when the pass has one. Otherwise the image view keeps
                    // whatever it showed before.
                    Image image2 = pass2.getImage();
                    if (image2 != null) {
                        ImageView imageView2 = imageViewHolder.imageView;
                        ImageViewKt.setImage(imageView2, image2, null, null, null, false, null, 62);
                    }
                    // The zoom button carries the ImageItem as its tag and the holder as its click
                    // listener, so the click handler can tell which item was tapped.
                    imageViewHolder.zoomButton.setTag(imageItem);
                    imageViewHolder.zoomButton.setOnClickListener(imageViewHolder);
                    return;
                }
            } else if (holder instanceof PassViewHolder.MessageViewHolder) {
                if (item instanceof PassListItem.MessageItem) {
                    PassViewHolder.MessageViewHolder messageViewHolder = (PassViewHolder.MessageViewHolder) holder;
                    Intrinsics.checkNotNullParameter((PassListItem.MessageItem) item, "item");
                    Pass pass3 = (Pass) ListUtils.firstOrNull(bundle.getPasses());
                    // If there is no pass or no message, the text is set to "", so old text is not
                    // left on a recycled row.
                    messageViewHolder.htmlable.showLinkText(messageViewHolder.messageText, pass3 == null || pass3.getMessage() == null ? "" : pass3.getMessage());
                    if (bundle.getPassType() == PassType.SPACE) {
                        messageViewHolder.messageText.setGravity(Gravity.CENTER);
                    }
                    // Centred text is set for every pass type.
                    messageViewHolder.messageText.setGravity(Gravity.CENTER);
                    PassType passType2 = bundle.getPassType();
                    boolean isUsable = false;
                    // A null pass type counts as not usable.
                    if (passType2 != null && passType2.isUsable()) {
                        isUsable = true;
                    }
                    LinearLayout linearLayout = messageViewHolder.messageContainer;
                    int intValue = 0;
                    // Usable passes keep a transparent background, others take the window tint
                    if (!isUsable) {
                        // Reads windowBackgroundTint from the view's context. If the attribute is
                        // not resolved, intValue stays 0, which is the same transparent color a
                        // usable pass gets.
                        Integer integerResource = EnumLabels.getIntegerResource(messageViewHolder.view, "view.context", "windowBackgroundTint");
                        if (integerResource != null) {
                            intValue = integerResource.intValue();
                        }
                    }
                    ColorBindingAdapters.setBackgroundColor(linearLayout, intValue);
                    return;
                }
            } else if (holder instanceof PassViewHolder.TicketViewHolder) {
                if (item instanceof PassListItem.TicketItem) {
                    PassViewHolder.TicketViewHolder ticketViewHolder = (PassViewHolder.TicketViewHolder) holder;
                    PassListItem.TicketItem ticketItem = (PassListItem.TicketItem) item;
                    Intrinsics.checkNotNullParameter(ticketItem, "item");
                    ticketViewHolder.ticketView.setTag(ticketItem);
                    // The label is chosen by the enum ordinal, so reordering the PassType
                    // constants changes which types show it. Types at ordinals 2, 3 and 4 get
                    // pass_use_short. Any other type gets pass_cancel_short when the pass is
                    // cancelable, and a null label when it is not. A missing localized string
                    // becomes "" rather than null.
                    int ordinal = ticketItem.pass.getPassType().ordinal();
                    String str3 = "";
                    if (ordinal == 2 || ordinal == 3 || ordinal == 4) {
                        Context context2 = ticketViewHolder.ticketView.getContext();
                        Intrinsics.checkNotNullExpressionValue(context2, "view.context");
                        String localizedString2 = ViewUtils.localizedString(context2, "pass_use_short");
                        if (localizedString2 != null) {
                            str3 = localizedString2;
                        }
                    } else if (ticketItem.pass.getCancelable()) {
                        Context context3 = ticketViewHolder.ticketView.getContext();
                        Intrinsics.checkNotNullExpressionValue(context3, "view.context");
                        String localizedString3 = ViewUtils.localizedString(context3, "pass_cancel_short");
                        if (localizedString3 != null) {
                            str3 = localizedString3;
                        }
                    } else {
                        str3 = null;
                    }
                    // Binds the slot with a disclosure accessory. The holder itself receives the
                    // slot's callbacks.
                    ticketViewHolder.ticketView.bindTicketSlot(ticketItem.ticket, TicketAccessory.DISCLOSURE, str3, ticketViewHolder);
                    return;
                }
            } else if (holder instanceof PassViewHolder.SpotViewHolder) {
                if (item instanceof PassListItem.SpotItem) {
                    PassViewHolder.SpotViewHolder spotViewHolder = (PassViewHolder.SpotViewHolder) holder;
                    PassListItem.SpotItem spotItem = (PassListItem.SpotItem) item;
                    Intrinsics.checkNotNullParameter(spotItem, "item");
                    spotViewHolder.spotButton.setTag(spotItem);
                    spotViewHolder.spotButton.setOnClickListener(spotViewHolder);
                    MaterialButton materialButton = spotViewHolder.spotButton;
                    Context context4 = spotViewHolder.view.getContext();
                    Intrinsics.checkNotNullExpressionValue(context4, "view.context");
                    ViewUtils.setTextOrHide(materialButton, ViewUtils.localizedString(context4, "pass_space_spot_button"));
                    return;
                }
            } else if (holder instanceof PassViewHolder.ActionViewHolder) {
                if (item instanceof PassListItem.ActionItem) {
                    PassViewHolder.ActionViewHolder actionViewHolder = (PassViewHolder.ActionViewHolder) holder;
                    PassListItem.ActionItem actionItem = (PassListItem.ActionItem) item;
                    Intrinsics.checkNotNullParameter(actionItem, "item");
                    Context c2 = actionViewHolder.view.getContext();
                    actionViewHolder.actionButton.setTag(actionItem);
                    actionViewHolder.actionButton.setOnClickListener(actionViewHolder);
                    // Re-enabled on every bind because SecondaryActionItem rows share this holder
                    // type and can leave the button disabled.
                    actionViewHolder.actionButton.setEnabled(true);
                    MaterialButton materialButton2 = actionViewHolder.actionButton;
                    Intrinsics.checkNotNullExpressionValue(c2, "c");
                    ViewUtils.setTextOrHide(materialButton2, ViewUtils.localizedString(c2, "pass_cancel"));
                    MaterialButton materialButton3 = actionViewHolder.actionButton;
                    // Prefers the theme's colorAlert attribute and falls back to the colorAlert
                    // color resource when the attribute is not resolved.
                    Integer themeColor = ViewUtils.getThemeColor(c2, "colorAlert");
                    materialButton3.setTextColor(themeColor != null ? themeColor.intValue() : ViewUtils.getColorRes(c2, R.color.colorAlert));
                    // A tint of 0 makes the button background transparent, so only the
                    // alert-colored text shows.
                    actionViewHolder.actionButton.setBackgroundTintList(ColorStateList.valueOf(0));
                    return;
                } else if (item instanceof PassListItem.SecondaryActionItem) {
                    PassViewHolder.ActionViewHolder actionViewHolder2 = (PassViewHolder.ActionViewHolder) holder;
                    PassListItem.SecondaryActionItem secondaryActionItem = (PassListItem.SecondaryActionItem) item;
                    Intrinsics.checkNotNullParameter(secondaryActionItem, "item");
                    Context c3 = actionViewHolder2.view.getContext();
                    actionViewHolder2.actionButton.setTag(secondaryActionItem);
                    actionViewHolder2.actionButton.setOnClickListener(actionViewHolder2);
                    Pass pass4 = (Pass) ListUtils.firstOrNull(bundle.getPasses());
                    // With no pass or no status, the method returns after setting the tag and
                    // listener, and the button's text, style and enabled state stay as an earlier
                    // bind left them.
                    PassStatus passStatus = pass4 == null ? null : pass4.getStatus();
                    if (passStatus == null) {
                        return;
                    }
                    // The branch follows the status ordinal. Ordinal 0 gives a disabled button
                    // reading pass_not_ready in the window-background style. Ordinal 1 gives an
                    // enabled pass_use button in the tonal style. Ordinal 3 gives a disabled
                    // pass_used button in the translucent style. Every other ordinal hides the
                    // button.
                    int ordinal2 = passStatus.ordinal();
                    if (ordinal2 != 0) {
                        if (ordinal2 != 1) {
                            if (ordinal2 != 3) {
                                ViewUtils.hide(actionViewHolder2.actionButton);
                                return;
                            }
                            actionViewHolder2.actionButton.setEnabled(false);
                            MaterialButton materialButton4 = actionViewHolder2.actionButton;
                            Intrinsics.checkNotNullExpressionValue(c3, "c");
                            ViewUtils.setTextOrHide(materialButton4, ViewUtils.localizedString(c3, "pass_used"));
                            ButtonStylesKt.applyPrimaryTranslucentStyle(actionViewHolder2.actionButton);
                            return;
                        }
                        actionViewHolder2.actionButton.setEnabled(true);
                        MaterialButton materialButton5 = actionViewHolder2.actionButton;
                        Intrinsics.checkNotNullExpressionValue(c3, "c");
                        ViewUtils.setTextOrHide(materialButton5, ViewUtils.localizedString(c3, "pass_use"));
                        ButtonStylesKt.applyPrimaryTonalStyle(actionViewHolder2.actionButton);
                        return;
                    }
                    actionViewHolder2.actionButton.setEnabled(false);
                    MaterialButton materialButton6 = actionViewHolder2.actionButton;
                    Intrinsics.checkNotNullExpressionValue(c3, "c");
                    ViewUtils.setTextOrHide(materialButton6, ViewUtils.localizedString(c3, "pass_not_ready"));
                    ButtonStylesKt.applyWindowBackgroundStyle(actionViewHolder2.actionButton);
                    return;
                }
                return;
            } else if ((holder instanceof PassViewHolder.SliderViewHolder) && (item instanceof PassListItem.SliderItem)) {
                PassViewHolder.SliderViewHolder sliderViewHolder = (PassViewHolder.SliderViewHolder) holder;
                Intrinsics.checkNotNullParameter((PassListItem.SliderItem) item, "item");
                Context c4 = sliderViewHolder.view.getContext();
                Pass pass5 = (Pass) ListUtils.firstOrNull(bundle.getPasses());
                // With no first pass or no status, the slider is left untouched.
                PassStatus passStatus2 = pass5 == null ? null : pass5.getStatus();
                if (passStatus2 == null) {
                    return;
                }
                // USED hides the seek bar and shows the track label in white at size 28. Every
                // other status shows the bar, with a tertiary-colored label at size 13.
                boolean isUsed = passStatus2 == PassStatus.USED;
                if (isUsed) {
                    ViewUtils.hide(sliderViewHolder.seekBar);
                    TextView textView2 = sliderViewHolder.trackLabel;
                    Intrinsics.checkNotNullExpressionValue(c4, "c");
                    textView2.setTextColor(ViewUtils.getColorRes(c4, android.R.color.white));
                    sliderViewHolder.trackLabel.setTextSize(28.0f);
                } else {
                    ViewUtils.show(sliderViewHolder.seekBar);
                    TextView textView3 = sliderViewHolder.trackLabel;
                    Intrinsics.checkNotNullExpressionValue(c4, "c");
                    Integer themeColor2 = ViewUtils.getThemeColor(c4, "textColorTertiary");
                    textView3.setTextColor(themeColor2 == null ? ViewUtils.getColorRes(c4, R.color.textColorTertiary) : themeColor2.intValue());
                    sliderViewHolder.trackLabel.setTextSize(13.0f);
                }
                // Only AVAILABLE enables seeking. Every other status disables the bar and dims the
                // thumb to alpha 125 out of 255, roughly half opacity.
                if (passStatus2 == PassStatus.AVAILABLE) {
                    sliderViewHolder.seekBar.setEnabled(true);
                    // mutate gives this thumb its own drawable state, so the alpha change does not
                    // spread to other drawables loaded from the same resource.
                    sliderViewHolder.seekBar.getThumb().mutate().setAlpha(255);
                } else {
                    sliderViewHolder.seekBar.setEnabled(false);
                    sliderViewHolder.seekBar.getThumb().mutate().setAlpha(125);
                }
                TextView textView4 = sliderViewHolder.trackLabel;
                Intrinsics.checkNotNullParameter(c4, "context");
                Pass pass6 = (Pass) ListUtils.firstOrNull(bundle.getPasses());
                PassStatus passStatus3 = pass6 == null ? null : pass6.getStatus();
                String str4 = "";
                String titleText = "";
                if (!(passStatus3 == null)) {
                    Pass pass7 = (Pass) ListUtils.firstOrNull(bundle.getPasses());
                    Date date = pass7 == null ? null : pass7.getStatusUpdatedAt();
                    // A pass with no status-update date contributes "" as the date argument.
                    String format = date == null ? "" : DateFormatter.format(date);
                    String lowerCase = passStatus3.name().toLowerCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                    // The key comes from the lowercased status name, so USED reads
                    // slider_title_used. That text is then formatted with the pass count and the
                    // date; three passes give the arguments 3 and the formatted date.
                    String localizedText = bundle.getLocalizedString(c4, Intrinsics.stringPlus("slider_title_", lowerCase));
                    Object[] objArr = {Integer.valueOf(bundle.getPasses().size()), format};
                    titleText = EnumLabels.formatArgs(objArr, 2, localizedText, "format(format, *args)");
                }
                ViewUtils.setTextOrHide(textView4, titleText);
                TextView textView5 = sliderViewHolder.messageLabel;
                Pass pass8 = (Pass) ListUtils.firstOrNull(bundle.getPasses());
                PassStatus passStatus4 = pass8 == null ? null : pass8.getStatus();
                if (!(passStatus4 == null)) {
                    String lowerCase2 = passStatus4.name().toLowerCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(lowerCase2, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                    // The message key follows the same pattern, slider_message_ plus the status
                    // name, and is formatted with the pass count as its one argument.
                    String localizedText2 = bundle.getLocalizedString(c4, Intrinsics.stringPlus("slider_message_", lowerCase2));
                    Object[] objArr2 = {Integer.valueOf(bundle.getPasses().size())};
                    str4 = EnumLabels.formatArgs(objArr2, 1, localizedText2, "format(format, *args)");
                }
                ViewUtils.setTextOrHide(textView5, str4);
                // The seek bar carries the bundle as its tag, with the holder as its change
                // listener, so the seek handler can reach the bundle that was bound.
                sliderViewHolder.seekBar.setTag(bundle);
                sliderViewHolder.seekBar.setOnSeekBarChangeListener(sliderViewHolder);
                return;
            } else {
                return;
            }
        }
    }
}
