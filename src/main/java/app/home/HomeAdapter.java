/*
 * Shows a list of home-screen sections in a RecyclerView, one row for each HomeItem in the list
 * taken from the Home given to the constructor. getItemViewType maps each item's subclass to a
 * number from 0 to 13. onCreateViewHolder turns that number into an inflated, themed layout and a
 * matching holder, and onBindViewHolder fills that holder from the item. Most sections hold their
 * own inner lists, so binding installs a layout manager and builds a new child adapter from the
 * item's data each time. Every holder gets the same HomeListener, and the menu row also reads the
 * shared home and selectedIndex fields.
 */
package app.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ColorBindingAdapters;

import com.solbevia.fespli.model.Home;
import com.solbevia.fespli.model.HomeItem;
import com.solbevia.fespli.model.SpecialNews;
import com.quarizo.fes.R;

import app.dialog.AppConstants;

import app.databinding.HomeBannerCarouselBinding;
import app.databinding.HomeBannersBinding;
import app.databinding.CongestionBinding;
import app.databinding.HomeHeadlineBinding;
import app.databinding.HomeMediaBinding;
import app.databinding.MerchSectionBinding;
import app.databinding.HomeNewsBinding;
import app.databinding.HomeNoticeBoardBinding;
import app.databinding.HomePhotoBinding;
import app.databinding.HomeShopBinding;
import app.databinding.WindowBackgroundBinding3;
import app.databinding.HomeSponsorBannersBinding;

import app.ui.EdgeSpacingDecoration;

import java.util.ArrayList;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

import app.widget.ItemBinding;

import app.action.AppState;

import store.StateStore;

import app.backgrounds.BindingInflater;

import unnamed.EnumUtils;
import unnamed.TicketUtils;

import util.ViewUtils;

public final class HomeAdapter extends RecyclerView.Adapter {

    /**
     * Static holder object with no members.
     */
    public static final HomeAdapter.Companion Companion = new HomeAdapter.Companion();
    /**
     * The list that home.getItems() returned when the adapter was built; every position argument
     * indexes into it. Assigning a new value to home later does not change this list.
     */
    public final ArrayList<HomeItem> items;
    /**
     * Passed to every holder that onCreateViewHolder creates, so all sections report their events
     * to this one object.
     */
    public final HomeListener listener;
    /**
     * Read each time a menu row is bound. It is not final, so a new value shows up the next time
     * that row is bound.
     */
    public Home home;
    /**
     * Passed as-is to the menu binding together with home. The constructor sets it to 0.
     */
    public int selectedIndex;

    /**
     * Fills a holder by testing its class against a fixed chain. Each branch first checks that the
     * item at position is the matching HomeItem subclass, and returns without touching the view if
     * it is not. Holder classes that the chain does not name, such as the placeholder made in
     * onCreateViewHolder, pass through unchanged. Branches with an inner list build a new child
     * adapter on every call, so rebinding a recycled holder replaces whatever it showed before.
     */
    @SuppressLint({"UnsafeOptInUsageError"})
    public void onBindViewHolder(HomeViewHolder holder, int position) {
        HomeItem homeItem = this.items.get(position);
        if (holder instanceof ListenerViewHolder) {
            if (!(homeItem instanceof HomeItem.Menus)) {
                return;
            }

            // The menu row binds straight through its binding object. It combines the item with
            // the adapter-wide home and selectedIndex so the current selection is drawn.
            ListenerViewHolder listenerViewHolder = (ListenerViewHolder) holder;
            HomeItem.Menus item = (HomeItem.Menus) homeItem;
            Home home = this.home;
            int selectedIndex = this.selectedIndex;
            listenerViewHolder.getBinding().bind(item, home, selectedIndex, listenerViewHolder.getListener());
        } else {
            if (holder instanceof HeadlinesHolder) {
                if (!(homeItem instanceof HomeItem.Headlines)) {
                    return;
                }

                HeadlinesHolder headlinesHolder = (HeadlinesHolder) holder;
                Context context = headlinesHolder.getView().getContext();
                // A width above 600 counts as wide. For example, 800 gives maxCount 2 and 411
                // gives maxCount 1. Banners, social accounts and sponsors below use the same 600
                // threshold.
                int screenWidth = ViewUtils.getScreenWidth(context);
                boolean isTablet = screenWidth > 600;

                int maxCount = isTablet ? 2 : 1;
                HomeItem.Headlines item = (HomeItem.Headlines) homeItem;
                headlinesHolder.bind(item, maxCount);
            } else if (holder instanceof NewsSectionViewHolder) {
                if (!(homeItem instanceof HomeItem.NewsItems)) {
                    return;
                }

                NewsSectionViewHolder newsSectionViewHolder = (NewsSectionViewHolder) holder;
                HomeItem.NewsItems item = (HomeItem.NewsItems) homeItem;
                // The layout manager and the listener come from the holder; only the child adapter
                // is built here from the item.
                newsSectionViewHolder.getRecyclerView().setLayoutManager(newsSectionViewHolder.getLayoutManager());
                RecyclerView recyclerView = newsSectionViewHolder.getRecyclerView();
                recyclerView.setAdapter(new HomeNewsAdapter(item, newsSectionViewHolder.getListener()));
                newsSectionViewHolder.getRecyclerView().setFocusable(false);
                // A non-null special entry puts its title into a separate container. When it is
                // null, the container is set to GONE, so it takes no space at all rather than just
                // being invisible.
                SpecialNews specialNews = item.getData().getSpecial();
                if (specialNews != null) {
                    newsSectionViewHolder.getSpecialItemContainer().setVisibility(View.VISIBLE);
                    newsSectionViewHolder.getSpecialItemText().setText(specialNews.getTitle());
                } else {
                    newsSectionViewHolder.getSpecialItemContainer().setVisibility(View.GONE);
                }
            } else if (holder instanceof MerchRecyclerViewHolder) {
                if (!(homeItem instanceof HomeItem.MerchItems)) {
                    return;
                }

                MerchRecyclerViewHolder merchRecyclerViewHolder = (MerchRecyclerViewHolder) holder;
                HomeItem.MerchItems item = (HomeItem.MerchItems) homeItem;
                // setHasFixedSize tells the inner RecyclerView that changes to its adapter's
                // contents do not change its own size, so it can skip a full relayout. Every other
                // nested list here makes the same call before its adapter is set.
                merchRecyclerViewHolder.getRecyclerView().setHasFixedSize(true);
                merchRecyclerViewHolder.getRecyclerView().setLayoutManager(merchRecyclerViewHolder.getLayoutManager());
                RecyclerView recyclerView = merchRecyclerViewHolder.getRecyclerView();
                // The holder supplies the getMaxItems value and the listener, while the item
                // supplies the data. A recycled holder therefore keeps its own value across
                // different items.
                recyclerView.setAdapter(new MerchAdapter(item, merchRecyclerViewHolder.getMaxItems(), merchRecyclerViewHolder.getListener()));
            } else if (holder instanceof ShopHolder) {
                if (!(homeItem instanceof HomeItem.Shops)) {
                    return;
                }

                ShopHolder shopHolder = (ShopHolder) holder;
                HomeItem.Shops item = (HomeItem.Shops) homeItem;
                shopHolder.getRecyclerView().setHasFixedSize(true);
                shopHolder.getRecyclerView().setLayoutManager(shopHolder.getLayoutManager());
                RecyclerView recyclerView = shopHolder.getRecyclerView();
                // Shops use MerchAdapter2, which receives the holder's getSpacing value where the
                // merch branch passes an item count.
                recyclerView.setAdapter(new MerchAdapter2(item, shopHolder.getSpacing(), shopHolder.getListener()));
            } else if (holder instanceof NoticeBoardViewHolder) {
                if (!(homeItem instanceof HomeItem.NoticeBoard)) {
                    return;
                }

                NoticeBoardViewHolder noticeBoardViewHolder = (NoticeBoardViewHolder) holder;
                HomeItem.NoticeBoard board = (HomeItem.NoticeBoard) homeItem;
                Context context = noticeBoardViewHolder.itemView.getContext();
                TextView messageText = noticeBoardViewHolder.getMessageText();
                // Prefer the themed color, fall back to the bundled resource.
                Integer themedColor = ViewUtils.getColorByName(context, "secondaryBackground");
                ColorBindingAdapters.setTextColor(messageText,
                        themedColor == null ? ViewUtils.getColor(context, R.color.secondaryBackground) : themedColor.intValue());

                SpecialNews specialNews = board.getData().getNews();
                // When there is no news entry, null is passed to ViewUtils.setText instead of a
                // summary.
                ViewUtils.setText(noticeBoardViewHolder.getMessageText(), specialNews == null ? null : specialNews.getSummary());
                // The notice title and list are hidden or shown together. The list still gets a
                // layout manager and an adapter just below, even when it is hidden.
                if (board.getData().getNotices().isEmpty()) {
                    ViewUtils.hide(noticeBoardViewHolder.getNoticeTitle());
                    ViewUtils.hide(noticeBoardViewHolder.getNoticeRecyclerView());
                } else {
                    ViewUtils.show(noticeBoardViewHolder.getNoticeTitle());
                    ViewUtils.show(noticeBoardViewHolder.getNoticeRecyclerView());
                }

                noticeBoardViewHolder.getNoticeRecyclerView().setHasFixedSize(true);
                noticeBoardViewHolder.getNoticeRecyclerView().setLayoutManager(noticeBoardViewHolder.getNoticeLayoutManager());
                RecyclerView noticeRecyclerView = noticeBoardViewHolder.getNoticeRecyclerView();
                // NoticeBoardAdapter receives the notice list and the holder's getMaxLines value.
                noticeRecyclerView.setAdapter(new NoticeBoardAdapter(board.getData().getNotices(), noticeBoardViewHolder.getMaxLines(), noticeBoardViewHolder.getListener()));
                // The alvato title and list follow the same rule as the notices: both are hidden
                // for an empty list and shown otherwise.
                if (board.getData().getAlvato().isEmpty()) {
                    ViewUtils.hide(noticeBoardViewHolder.getCongestionTitle());
                    ViewUtils.hide(noticeBoardViewHolder.getCongestionRecyclerView());
                } else {
                    ViewUtils.show(noticeBoardViewHolder.getCongestionTitle());
                    ViewUtils.show(noticeBoardViewHolder.getCongestionRecyclerView());
                }

                noticeBoardViewHolder.getCongestionRecyclerView().setHasFixedSize(true);
                noticeBoardViewHolder.getCongestionRecyclerView().setLayoutManager(noticeBoardViewHolder.getCongestionLayoutManager());
                // Despite its name, the holder's adapter field holds the item decoration added by
                // an earlier bind. Removing that decoration before deciding again keeps a recycled
                // holder from piling up one more decoration on every bind.
                if (noticeBoardViewHolder.adapter != null) {
                    noticeBoardViewHolder.getCongestionRecyclerView().removeItemDecoration(noticeBoardViewHolder.adapter);
                }

                noticeBoardViewHolder.adapter = null;
                // The extra decoration is added only for more than 4 alvato. With 4 or fewer,
                // the field stays null and nothing is added.
                if (board.getData().getAlvato().size() > 4) {
                    Context decorationContext = noticeBoardViewHolder.itemView.getContext();
                    // The first spacing is 0 here. Only the second spacing comes from the holder's
                    // getSpacing value, converted with dpToPx and cut to an int. For example, 5
                    // alvato entries add this decoration; 4 leave the field null.
                    int startSpacing = (int) ViewUtils.dpToPx(decorationContext, 0.0F);
                    int itemSpacing = (int) ViewUtils.dpToPx(decorationContext, noticeBoardViewHolder.getSpacing());
                    EdgeSpacingDecoration decoration = new EdgeSpacingDecoration(startSpacing, itemSpacing, 0, 4, null);
                    noticeBoardViewHolder.getCongestionRecyclerView().addItemDecoration(decoration);
                    // Storing this exact instance lets the next bind of this holder remove it.
                    noticeBoardViewHolder.adapter = decoration;
                }

                RecyclerView congestionRecyclerView = noticeBoardViewHolder.getCongestionRecyclerView();
                // CongestionListAdapter receives the alvato list and the holder's getLimit value.
                // Like the notice adapter, it is rebuilt on every bind.
                congestionRecyclerView.setAdapter(new CongestionListAdapter(board.getData().getAlvato(), noticeBoardViewHolder.getLimit(), noticeBoardViewHolder.getListener()));
            } else if (holder instanceof CongestionSectionViewHolder) {
                if (!(homeItem instanceof HomeItem.Alvato)) {
                    return;
                }

                CongestionSectionViewHolder congestionSectionViewHolder = (CongestionSectionViewHolder) holder;
                HomeItem.Alvato item = (HomeItem.Alvato) homeItem;
                congestionSectionViewHolder.getRecyclerView().setHasFixedSize(true);
                congestionSectionViewHolder.getRecyclerView().setLayoutManager(congestionSectionViewHolder.getLayoutManager());
                Context context = congestionSectionViewHolder.itemView.getContext();
                // Both spacings come from holder getters, are converted with dpToPx, and are cut
                // toward zero by the int cast before they build the decoration that is always
                // added.
                int decorationSpacing = (int) ViewUtils.dpToPx(context, congestionSectionViewHolder.getDecorationSpacing());
                Context itemContext = congestionSectionViewHolder.itemView.getContext();
                int itemSpacing = (int) ViewUtils.dpToPx(itemContext, congestionSectionViewHolder.getItemSpacing());
                EdgeSpacingDecoration spacingDecoration = new EdgeSpacingDecoration(decorationSpacing, itemSpacing, 0, 4, null);
                RecyclerView spacingRecycler = congestionSectionViewHolder.getRecyclerView();
                // Goes through the decorations from the last index down, so removing one does not
                // shift the indices still to be checked. Every EdgeSpacingDecoration is dropped,
                // whichever bind added it; decorations of other types stay.
                for (int i = spacingRecycler.getItemDecorationCount() - 1; i >= 0; i--) {
                    if (spacingRecycler.getItemDecorationAt(i) instanceof EdgeSpacingDecoration) {
                        spacingRecycler.removeItemDecorationAt(i);
                    }
                }
                // Once this line runs, the only EdgeSpacingDecoration on the list is the
                // spacingDecoration built above.
                congestionSectionViewHolder.getRecyclerView().addItemDecoration(spacingDecoration);
                if (congestionSectionViewHolder.adapter != null) {
                    congestionSectionViewHolder.getRecyclerView().removeItemDecoration(congestionSectionViewHolder.adapter);
                }

                congestionSectionViewHolder.adapter = null;
                // With more than 4 entries, a second decoration with the same two spacings is
                // added and remembered. For example, 6 entries leave two EdgeSpacingDecorations
                // attached and 4 leave one. The reverse loop on the next bind clears both.
                if (item.getData().size() > 4) {
                    Context decorationContext = congestionSectionViewHolder.itemView.getContext();
                    int startSpacing = (int) ViewUtils.dpToPx(decorationContext, congestionSectionViewHolder.getDecorationSpacing());
                    int endSpacing = (int) ViewUtils.dpToPx(decorationContext, congestionSectionViewHolder.getItemSpacing());
                    EdgeSpacingDecoration decoration = new EdgeSpacingDecoration(startSpacing, endSpacing, 0, 4, null);
                    congestionSectionViewHolder.getRecyclerView().addItemDecoration(decoration);
                    congestionSectionViewHolder.adapter = decoration;
                }

                RecyclerView recyclerView = congestionSectionViewHolder.getRecyclerView();
                // HomeCongestionAdapter receives the whole item, not just its data list, along
                // with the holder's getLimit value and listener.
                recyclerView.setAdapter(new HomeCongestionAdapter(item, congestionSectionViewHolder.getLimit(), congestionSectionViewHolder.getListener()));
            } else if (holder instanceof MediaRecyclerViewHolder) {
                if (!(homeItem instanceof HomeItem.MediaItems)) {
                    return;
                }

                MediaRecyclerViewHolder mediaRecyclerViewHolder = (MediaRecyclerViewHolder) holder;
                HomeItem.MediaItems item = (HomeItem.MediaItems) homeItem;
                mediaRecyclerViewHolder.getRecyclerView().setHasFixedSize(true);
                mediaRecyclerViewHolder.getRecyclerView().setLayoutManager(mediaRecyclerViewHolder.getLayoutManager());
                RecyclerView recyclerView = mediaRecyclerViewHolder.getRecyclerView();
                // MediaItemAdapter receives the holder's getMaxItems value, like the merch branch.
                recyclerView.setAdapter(new MediaItemAdapter(item, mediaRecyclerViewHolder.getMaxItems(), mediaRecyclerViewHolder.getListener()));
            } else if (holder instanceof HomePhotoRowViewHolder) {
                if (!(homeItem instanceof HomeItem.Photos)) {
                    return;
                }

                HomePhotoRowViewHolder photoRowViewHolder = (HomePhotoRowViewHolder) holder;
                HomeItem.Photos item = (HomeItem.Photos) homeItem;
                photoRowViewHolder.getPhotoRecycler().setHasFixedSize(true);
                photoRowViewHolder.getPhotoRecycler().setLayoutManager(photoRowViewHolder.getLayoutManager());
                RecyclerView recyclerView = photoRowViewHolder.getPhotoRecycler();
                // Photos pass the holder's getPageSize value and its getClickListener rather than
                // getListener.
                recyclerView.setAdapter(new HomePhotoAdapter(item, photoRowViewHolder.getPageSize(), photoRowViewHolder.getClickListener()));
            } else if (holder instanceof BannersViewHolder) {
                if (!(homeItem instanceof HomeItem.Banners)) {
                    return;
                }

                BannersViewHolder bannersViewHolder = (BannersViewHolder) holder;
                Context context = bannersViewHolder.getView().getContext();
                int screenWidth = ViewUtils.getScreenWidth(context);
                boolean isTablet = screenWidth > 600;

                // Same width test as the headlines: more than 600 allows 2, otherwise 1. Banners
                // bind through the holder's bindBanners method; no nested adapter is set here.
                int maxCounts = isTablet ? 2 : 1;
                HomeItem.Banners item = (HomeItem.Banners) homeItem;
                bannersViewHolder.bindBanners(item, maxCounts);
            } else if (holder instanceof HomeBannerCarouselViewHolder) {
                if (!(homeItem instanceof HomeItem.BannerCarousel)) {
                    return;
                }

                HomeBannerCarouselViewHolder homeBannerCarouselViewHolder = (HomeBannerCarouselViewHolder) holder;
                HomeItem.BannerCarousel item = (HomeItem.BannerCarousel) homeItem;
                homeBannerCarouselViewHolder.getRecyclerView().setHasFixedSize(true);
                homeBannerCarouselViewHolder.getRecyclerView().setLayoutManager(homeBannerCarouselViewHolder.getLayoutManager());
                RecyclerView recyclerView = homeBannerCarouselViewHolder.getRecyclerView();
                // A new BannerCarouselAdapter is built on every bind, and the inner list is made
                // non-focusable, as in the news branch.
                recyclerView.setAdapter(new BannerCarouselAdapter(item, homeBannerCarouselViewHolder.getListener()));
                homeBannerCarouselViewHolder.getRecyclerView().setFocusable(false);
            } else if (holder instanceof SocialMediaAdapter) {
                if (!(homeItem instanceof HomeItem.SocialMediaAccounts)) {
                    return;
                }

                SocialMediaAdapter socialMediaAdapter = (SocialMediaAdapter) holder;
                Context context = socialMediaAdapter.getContainer().getContext();
                int screenWidth = ViewUtils.getScreenWidth(context);
                HomeItem.SocialMediaAccounts item = (HomeItem.SocialMediaAccounts) homeItem;
                SocialMediaAdapter.AlignmentMode alignmentMode;
                // Wide screens center the accounts whatever their number. Narrower screens pass an
                // edge value that depends on how many accounts there are.
                if (screenWidth > 600) {
                    alignmentMode = new SocialMediaAdapter.AlignmentMode.AlignCenter();
                } else {
                    // Edge offset depends on how many accounts are shown.
                    int alignToTheEdge;
                    // Worked values: 0 or 1 account gives 0, 3 accounts give 8, exactly 4 give 5,
                    // and 7 give 2. Every count of 5 or more falls to the default of 2.
                    switch (item.getData().size()) {
                        case 0:
                        case 1:
                            alignToTheEdge = 0;
                            break;
                        case 2:
                        case 3:
                            alignToTheEdge = 8;
                            break;
                        case 4:
                            alignToTheEdge = 5;
                            break;
                        default:
                            alignToTheEdge = 2;
                    }

                    alignmentMode = new SocialMediaAdapter.AlignmentMode.AlignToTheEdge(alignToTheEdge);
                }
                socialMediaAdapter.bindAccounts(item, alignmentMode);
            } else if (holder instanceof SponsorViewHolder) {
                if (!(homeItem instanceof HomeItem.Sponsors)) {
                    return;
                }

                SponsorViewHolder sponsorViewHolder = (SponsorViewHolder) holder;
                Context context = sponsorViewHolder.getContainer().getContext();
                int screenWidth = ViewUtils.getScreenWidth(context);
                // Caps the width passed on at 600: a width of 1080 becomes 600, while 360 stays
                // 360.
                int maxWidth = screenWidth > 600 ? 600 : screenWidth;
                HomeItem.Sponsors item = (HomeItem.Sponsors) homeItem;
                sponsorViewHolder.bindSponsors(item, maxWidth);
            } else if (holder instanceof CustomViewHolder) {
                if (!(homeItem instanceof HomeItem.Custom)) {
                    return;
                }

                // Custom items have nothing to bind.
            }
        }
    }

    /**
     * Payload overload. The base RecyclerView.Adapter version of this method calls the
     * two-argument bind, and the next line calls the typed bind again, so each call runs the full
     * bind. Payloads are never looked at to limit the update. The cast holds because
     * onCreateViewHolder only ever returns HomeViewHolder instances.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        HomeViewHolder homeViewHolder = (HomeViewHolder) holder;
        super.onBindViewHolder(homeViewHolder, position, payloads);
        this.onBindViewHolder(homeViewHolder, position);
    }

    /**
     * Creates the holder for viewType. The state store is looked up from parent through
     * TicketUtils. When the store is null, appState stays null and every binding below gets null
     * for its colors, drawables and strings. Each case inflates its layout, applies the theme
     * values, and wraps the root view in the holder that the matching bind branch expects.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        StateStore stateStore = TicketUtils.getLensForGroup(parent, "parent", "parent.context");

        // Find the view type entry whose value matches the requested view type.
        int matchedType = 0;
        // Goes through the values from EnumUtils.values(14) and keeps the first one whose
        // toViewType equals viewType. If none matches, matchedType stays 0.
        for (int type : EnumUtils.values(14)) {
            if (EnumUtils.toViewType(type) == viewType) {
                matchedType = type;
                break;
            }
        }

        // getState() is cast to AppState; a missing store leaves appState null rather than
        // failing.
        AppState appState = stateStore != null ? (AppState) stateStore.getState() : null;
        HomeViewHolder viewHolder;
        // Without a match, value 14 is used.
        switch (EnumUtils.toViewType(matchedType == 0 ? 14 : matchedType)) {
            // Cases 0 to 13 cover the same numbers that getItemViewType can return. Any other
            // result of toViewType reaches the default and throws NoWhenBranchMatchedException, so
            // no null holder is ever returned.
            case 0: {
                // The menu view comes from the image loader's provideInfoView, not from layout
                // inflation. The -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, so the
                // row fills the parent's width and sizes its height to its content.
                ItemBinding menuView = AppConstants.INSTANCE.getImageLoader().provideInfoView(parent.getContext());
                menuView.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
                viewHolder = new ListenerViewHolder(menuView, this.listener);
                break;
            }
            case 1: {
                // The headline binding gets colors only. executePendingBindings applies the values
                // at once, so the view is already themed when it is wrapped in its holder.
                HomeHeadlineBinding binding = (HomeHeadlineBinding) BindingInflater.inflate(parent, R.layout.home_headline, false);
                binding.setColors(appState != null ? appState.getColors() : null);
                binding.executePendingBindings();
                View root = binding.getRoot();
                viewHolder = new HeadlinesHolder(root, this.listener);
                break;
            }
            case 2: {
                // The news, merch, shop, notice board, congestion, media and photo bindings each
                // get colors, drawables and strings. The headline, banner, carousel and social
                // bindings get colors only.
                HomeNewsBinding binding = (HomeNewsBinding) BindingInflater.inflate(parent, R.layout.home_news, false);
                binding.setColors(appState != null ? appState.getColors() : null);
                binding.setDrawables(appState != null ? appState.getDrawables() : null);
                binding.setStrings(appState != null ? appState.getStrings() : null);
                binding.executePendingBindings();
                View root = binding.getRoot();
                viewHolder = new NewsSectionViewHolder(root, this.listener);
                break;
            }
            case 3: {
                MerchSectionBinding binding = (MerchSectionBinding) BindingInflater.inflate(parent, R.layout.home_merch, false);
                binding.setColors(appState != null ? appState.getColors() : null);
                binding.setDrawables(appState != null ? appState.getDrawables() : null);
                binding.setStrings(appState != null ? appState.getStrings() : null);
                binding.executePendingBindings();
                View root = binding.getRoot();
                viewHolder = new MerchRecyclerViewHolder(root, this.listener);
                break;
            }
            case 4: {
                HomeShopBinding binding = (HomeShopBinding) BindingInflater.inflate(parent, R.layout.home_shop, false);
                binding.setColors(appState != null ? appState.getColors() : null);
                binding.setDrawables(appState != null ? appState.getDrawables() : null);
                binding.setStrings(appState != null ? appState.getStrings() : null);
                binding.executePendingBindings();
                View root = binding.getRoot();
                viewHolder = new ShopHolder(root, this.listener);
                break;
            }
            case 5: {
                HomeNoticeBoardBinding binding = (HomeNoticeBoardBinding) BindingInflater.inflate(parent, R.layout.home_notice_board, false);
                binding.setColors(appState != null ? appState.getColors() : null);
                binding.setDrawables(appState != null ? appState.getDrawables() : null);
                binding.setStrings(appState != null ? appState.getStrings() : null);
                binding.executePendingBindings();
                View root = binding.getRoot();
                viewHolder = new NoticeBoardViewHolder(root, this.listener);
                break;
            }
            case 6: {
                CongestionBinding binding = (CongestionBinding) BindingInflater.inflate(parent, R.layout.home_congestion, false);
                binding.setColors(appState != null ? appState.getColors() : null);
                binding.setDrawables(appState != null ? appState.getDrawables() : null);
                binding.setStrings(appState != null ? appState.getStrings() : null);
                binding.executePendingBindings();
                View root = binding.getRoot();
                viewHolder = new CongestionSectionViewHolder(root, this.listener);
                break;
            }
            case 7: {
                HomeMediaBinding binding = (HomeMediaBinding) BindingInflater.inflate(parent, R.layout.home_media, false);
                binding.setColors(appState != null ? appState.getColors() : null);
                binding.setDrawables(appState != null ? appState.getDrawables() : null);
                binding.setStrings(appState != null ? appState.getStrings() : null);
                binding.executePendingBindings();
                View root = binding.getRoot();
                viewHolder = new MediaRecyclerViewHolder(root, this.listener);
                break;
            }
            case 8: {
                HomeBannersBinding binding = (HomeBannersBinding) BindingInflater.inflate(parent, R.layout.home_banners, false);
                binding.setColors(appState != null ? appState.getColors() : null);
                binding.executePendingBindings();
                View root = binding.getRoot();
                viewHolder = new BannersViewHolder(root, this.listener);
                break;
            }
            case 9: {
                HomeBannerCarouselBinding binding = (HomeBannerCarouselBinding) BindingInflater.inflate(parent, R.layout.home_banner_carousel, false);
                binding.setColors(appState != null ? appState.getColors() : null);
                binding.executePendingBindings();
                View root = binding.getRoot();
                viewHolder = new HomeBannerCarouselViewHolder(root, this.listener);
                break;
            }
            case 10: {
                WindowBackgroundBinding3 socialBinding = (WindowBackgroundBinding3) BindingInflater.inflate(parent, R.layout.home_social_banners, false);
                socialBinding.setColors(appState != null ? appState.getColors() : null);
                socialBinding.executePendingBindings();
                View root = socialBinding.getRoot();
                // The social holder needs a LinearLayout container. Any other root type falls back
                // to an empty placeholder.
                if (root instanceof LinearLayout) {
                    LinearLayout container = (LinearLayout) root;
                    viewHolder = new SocialMediaAdapter(container, this.listener);
                } else {
                    // Unexpected root: use an empty placeholder instead.
                    Context context = parent.getContext();
                    // The placeholder is a full-width FrameLayout whose height is dpToPx of 0 cut
                    // to an int, so it takes up no vertical space. onBindViewHolder has no
                    // PlaceholderViewHolder branch, so this row stays empty.
                    View placeholder = new FrameLayout(context);
                    int height = (int) ViewUtils.dpToPx(context, 0.0F);
                    placeholder.setLayoutParams(new ViewGroup.LayoutParams(-1, height));
                    viewHolder = new PlaceholderViewHolder(placeholder);
                }
                break;
            }
            case 11: {
                HomeSponsorBannersBinding sponsorBinding = (HomeSponsorBannersBinding) BindingInflater.inflate(parent, R.layout.home_sponsor_banners, false);
                sponsorBinding.setColors(appState != null ? appState.getColors() : null);
                // Sponsor bindings get colors and strings but no drawables.
                sponsorBinding.setStrings(appState != null ? appState.getStrings() : null);
                sponsorBinding.executePendingBindings();
                View root = sponsorBinding.getRoot();
                // Same root check as the social row: a non-LinearLayout root gets the zero-height
                // placeholder.
                if (root instanceof LinearLayout) {
                    LinearLayout container = (LinearLayout) root;
                    viewHolder = new SponsorViewHolder(container, this.listener);
                } else {
                    // Unexpected root: use an empty placeholder instead.
                    Context context = parent.getContext();
                    View placeholder = new FrameLayout(context);
                    int height = (int) ViewUtils.dpToPx(context, 0.0F);
                    placeholder.setLayoutParams(new ViewGroup.LayoutParams(-1, height));
                    viewHolder = new PlaceholderViewHolder(placeholder);
                }
                break;
            }
            case 12: {
                HomePhotoBinding binding = (HomePhotoBinding) BindingInflater.inflate(parent, R.layout.home_photo, false);
                binding.setColors(appState != null ? appState.getColors() : null);
                binding.setDrawables(appState != null ? appState.getDrawables() : null);
                binding.setStrings(appState != null ? appState.getStrings() : null);
                binding.executePendingBindings();
                View root = binding.getRoot();
                viewHolder = new HomePhotoRowViewHolder(root, this.listener);
                break;
            }
            case 13: {
                // The custom row is the only one inflated with a plain LayoutInflater; it gets no
                // binding and no theme values.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_custom, parent, false);
                viewHolder = new CustomViewHolder(view);
                break;
            }
            default:
                throw new NoWhenBranchMatchedException();
        }

        return viewHolder;
    }

    /**
     * Calls home.getItems() right away, so home must not be null. Whatever list it returns becomes
     * items for the whole life of the adapter, and selectedIndex starts at 0.
     */
    public HomeAdapter(Home home, HomeListener listener) {
        super();
        this.home = home;
        this.selectedIndex = 0;
        this.listener = listener;
        this.items = home.getItems();
    }

    @Override
    public int getItemCount() {
        // The count follows the stored list. Changes made to that list reach the RecyclerView only
        // after the adapter is notified.
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        HomeItem item = this.items.get(position);
        int viewType;
        if (item instanceof HomeItem.Menus) {
            viewType = 0;
        } else if (item instanceof HomeItem.Headlines) {
            viewType = 1;
        } else if (item instanceof HomeItem.NewsItems) {
            viewType = 2;
        } else if (item instanceof HomeItem.MerchItems) {
            viewType = 3;
        } else if (item instanceof HomeItem.NoticeBoard) {
            viewType = 5;
        } else if (item instanceof HomeItem.Alvato) {
            viewType = 6;
        } else if (item instanceof HomeItem.MediaItems) {
            viewType = 7;
        } else if (item instanceof HomeItem.Shops) {
            viewType = 4;
        } else if (item instanceof HomeItem.Banners) {
            viewType = 8;
        } else if (item instanceof HomeItem.BannerCarousel) {
            viewType = 9;
        } else if (item instanceof HomeItem.SocialMediaAccounts) {
            viewType = 10;
        } else if (item instanceof HomeItem.Sponsors) {
            viewType = 11;
        } else if (item instanceof HomeItem.Photos) {
            viewType = 12;
        } else {
            viewType = item instanceof HomeItem.Custom ? 13 : 8;
        }

        return viewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.onBindViewHolder((HomeViewHolder) holder, position);
    }

    /**
     * Has no members; it only backs the static Companion field.
     */
    public static final class Companion {
    }
}
