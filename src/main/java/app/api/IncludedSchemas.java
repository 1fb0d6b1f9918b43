package app.api;

import com.solbevia.fespli.api.AreaData;
import com.solbevia.fespli.api.ArtistData;
import com.solbevia.fespli.api.ArtistDetailIncludedData;
import com.solbevia.fespli.api.BannerData;
import com.solbevia.fespli.api.CartItemCreateParam;
import com.solbevia.fespli.api.CartItemData;
import com.solbevia.fespli.api.CartItemDeleteParam;
import com.solbevia.fespli.api.CartItemParam;
import com.solbevia.fespli.api.CartItemUpdateParam;
import com.solbevia.fespli.api.CoinOrderData;
import com.solbevia.fespli.api.CoinOrderIncludedData;
import com.solbevia.fespli.api.CoinOrderableCategoryData;
import com.solbevia.fespli.api.CoinOrderableData;
import com.solbevia.fespli.api.FestivalDateData;
import com.solbevia.fespli.api.GroundOverlayData;
import com.solbevia.fespli.api.HeadlineData;
import com.solbevia.fespli.api.HomeItemIncludedData;
import com.solbevia.fespli.api.HomeMerchData;
import com.solbevia.fespli.api.LaneData;
import com.solbevia.fespli.api.LinkData;
import com.solbevia.fespli.api.MediaData;
import com.solbevia.fespli.api.MenuData;
import com.solbevia.fespli.api.MerchData;
import com.solbevia.fespli.api.MerchOrderItemData;
import com.solbevia.fespli.api.MerchOrderableData;
import com.solbevia.fespli.api.MusicVideoData;
import com.solbevia.fespli.api.NewsData;
import com.solbevia.fespli.api.PartyData;
import com.solbevia.fespli.api.PhotoData;
import com.solbevia.fespli.api.PickupDateCategoryData;
import com.solbevia.fespli.api.PickupDateData;
import com.solbevia.fespli.api.QuestData;
import com.solbevia.fespli.api.RallyIncludedData;
import com.solbevia.fespli.api.ReservationAreaData;
import com.solbevia.fespli.api.ReservationCategoryData;
import com.solbevia.fespli.api.ReservationData;
import com.solbevia.fespli.api.ReservationIncludedData;
import com.solbevia.fespli.api.ReservationOrderableData;
import com.solbevia.fespli.api.RewardTypeData;
import com.solbevia.fespli.api.ShopCartItemData;
import com.solbevia.fespli.api.ShopData;
import com.solbevia.fespli.api.ShopOrderItemData;
import com.solbevia.fespli.api.ShopOrderableData;
import com.solbevia.fespli.api.SlotData;
import com.solbevia.fespli.api.SocialMediaAccountData;
import com.solbevia.fespli.api.SpecialNewsData;
import com.solbevia.fespli.api.SponsorData;
import com.solbevia.fespli.api.SpotCategoryData;
import com.solbevia.fespli.api.SpotIncludedData;
import com.solbevia.fespli.api.StageCategoryData;
import com.solbevia.fespli.api.StageData;
import com.solbevia.fespli.api.TicketData;
import com.solbevia.fespli.api.TicketIncludedData;
import com.solbevia.fespli.api.TicketOrderItemData;
import com.solbevia.fespli.api.TicketOrderableCategoryData;
import com.solbevia.fespli.api.TicketOrderableData;
import com.solbevia.fespli.api.TicketOrderableIncludedData;
import com.solbevia.fespli.api.TicketOrderableTicketTypeCategoryData;
import com.solbevia.fespli.api.TicketOrderableTicketTypeData;
import com.solbevia.fespli.api.TicketTypeAreaData;
import com.solbevia.fespli.api.TicketTypeCategoryData;
import com.solbevia.fespli.api.TicketTypeData;
import com.solbevia.fespli.api.TicketTypeFestivalDateData;
import com.solbevia.fespli.api.TimetableArtistData;
import com.solbevia.fespli.api.TimetableData;
import com.solbevia.fespli.api.TimetableIncludedData;
import com.solbevia.fespli.model.HomeItem;

import java.util.HashMap;

/**
 * Builds the module once, at class load, from one chain per base type. A subtype left out of its
 * chain is not added to the module.
 */
public final class IncludedSchemas {

    /**
     * Set only by the static initializer, from module.f(). createRegistry does not read it.
     */
    public static final go.b_2 registry;

    static {
        // Every chain below adds itself to this one module through a(module), and all of them must
        // run before f() is called at the end.
        go.d_2 module = new go.d_2();

        // Each block chains the subtypes of one polymorphic base type and adds them to the module.
        y8.j_2 timetableIncluded = new y8.j_2(bl.b0_2.a(TimetableIncludedData.class));
        // A link's first argument must be the class the previous link added. To insert a subtype,
        // add a link at that point and pass its result on to the next link.
        il.d_2 stage = a0.i_2.k(TimetableArtistData.class, timetableIncluded, bl.b0_2.a(TimetableArtistData.class), StageData.class);
        il.d_2 stageCategory = a0.i_2.k(StageData.class, timetableIncluded, stage, StageCategoryData.class);
        il.d_2 festivalDate = a0.i_2.k(StageCategoryData.class, timetableIncluded, stageCategory, FestivalDateData.class);
        // The closing b call repeats the chain's last class, here FestivalDateData. Then a(module)
        // adds the finished chain.
        timetableIncluded.b(festivalDate, n9.c0_2.q2(bl.b0_2.f(FestivalDateData.class)));
        timetableIncluded.a(module);

        // Three subtypes: LinkData, MusicVideoData and ArtistData.
        y8.j_2 artistDetailIncluded = new y8.j_2(bl.b0_2.a(ArtistDetailIncludedData.class));
        il.d_2 musicVideo = a0.i_2.k(LinkData.class, artistDetailIncluded, bl.b0_2.a(LinkData.class), MusicVideoData.class);
        il.d_2 artist = a0.i_2.k(MusicVideoData.class, artistDetailIncluded, musicVideo, ArtistData.class);
        artistDetailIncluded.b(artist, n9.c0_2.q2(bl.b0_2.f(ArtistData.class)));
        artistDetailIncluded.a(module);

        // Three subtypes: SpotCategoryData, GroundOverlayData and AreaData.
        y8.j_2 spotIncluded = new y8.j_2(bl.b0_2.a(SpotIncludedData.class));
        il.d_2 groundOverlay = a0.i_2.k(SpotCategoryData.class, spotIncluded, bl.b0_2.a(SpotCategoryData.class), GroundOverlayData.class);
        il.d_2 area = a0.i_2.k(GroundOverlayData.class, spotIncluded, groundOverlay, AreaData.class);
        spotIncluded.b(area, n9.c0_2.q2(bl.b0_2.f(AreaData.class)));
        spotIncluded.a(module);

        // Ten subtypes, from NewsData to PhotoData. These are data classes, separate from the
        // HomeItem chain further down.
        y8.j_2 homeItemIncluded = new y8.j_2(bl.b0_2.a(HomeItemIncludedData.class));
        il.d_2 specialNews = a0.i_2.k(NewsData.class, homeItemIncluded, bl.b0_2.a(NewsData.class), SpecialNewsData.class);
        il.d_2 menu = a0.i_2.k(SpecialNewsData.class, homeItemIncluded, specialNews, MenuData.class);
        il.d_2 headline = a0.i_2.k(MenuData.class, homeItemIncluded, menu, HeadlineData.class);
        il.d_2 banner = a0.i_2.k(HeadlineData.class, homeItemIncluded, headline, BannerData.class);
        il.d_2 socialMediaAccount = a0.i_2.k(BannerData.class, homeItemIncluded, banner, SocialMediaAccountData.class);
        il.d_2 sponsor = a0.i_2.k(SocialMediaAccountData.class, homeItemIncluded, socialMediaAccount, SponsorData.class);
        il.d_2 homeMerch = a0.i_2.k(SponsorData.class, homeItemIncluded, sponsor, HomeMerchData.class);
        il.d_2 media = a0.i_2.k(HomeMerchData.class, homeItemIncluded, homeMerch, MediaData.class);
        il.d_2 photo = a0.i_2.k(MediaData.class, homeItemIncluded, media, PhotoData.class);
        homeItemIncluded.b(photo, n9.c0_2.q2(bl.b0_2.f(PhotoData.class)));
        homeItemIncluded.a(module);

        // The longest chain, with seventeen subtypes from ReservationData to ShopCartItemData. It
        // also holds TimetableData, merch, cart and shop types, none of which appear in the
        // timetable chain above.
        y8.j_2 reservationIncluded = new y8.j_2(bl.b0_2.a(ReservationIncludedData.class));
        il.d_2 reservationCategory = a0.i_2.k(ReservationData.class, reservationIncluded, bl.b0_2.a(ReservationData.class), ReservationCategoryData.class);
        il.d_2 reservationOrderable = a0.i_2.k(ReservationCategoryData.class, reservationIncluded, reservationCategory, ReservationOrderableData.class);
        il.d_2 reservationArea = a0.i_2.k(ReservationOrderableData.class, reservationIncluded, reservationOrderable, ReservationAreaData.class);
        il.d_2 timetable = a0.i_2.k(ReservationAreaData.class, reservationIncluded, reservationArea, TimetableData.class);
        il.d_2 slot = a0.i_2.k(TimetableData.class, reservationIncluded, timetable, SlotData.class);
        il.d_2 lane = a0.i_2.k(SlotData.class, reservationIncluded, slot, LaneData.class);
        il.d_2 pickupDate = a0.i_2.k(LaneData.class, reservationIncluded, lane, PickupDateData.class);
        il.d_2 pickupDateCategory = a0.i_2.k(PickupDateData.class, reservationIncluded, pickupDate, PickupDateCategoryData.class);
        // Merch types continue the same chain, so they are subtypes of ReservationIncludedData and
        // get no base of their own.
        il.d_2 merch = a0.i_2.k(PickupDateCategoryData.class, reservationIncluded, pickupDateCategory, MerchData.class);
        il.d_2 merchOrderable = a0.i_2.k(MerchData.class, reservationIncluded, merch, MerchOrderableData.class);
        il.d_2 merchOrderItem = a0.i_2.k(MerchOrderableData.class, reservationIncluded, merchOrderable, MerchOrderItemData.class);
        il.d_2 cartItem = a0.i_2.k(MerchOrderItemData.class, reservationIncluded, merchOrderItem, CartItemData.class);
        il.d_2 shop = a0.i_2.k(CartItemData.class, reservationIncluded, cartItem, ShopData.class);
        il.d_2 shopOrderable = a0.i_2.k(ShopData.class, reservationIncluded, shop, ShopOrderableData.class);
        il.d_2 shopOrderItem = a0.i_2.k(ShopOrderableData.class, reservationIncluded, shopOrderable, ShopOrderItemData.class);
        il.d_2 shopCartItem = a0.i_2.k(ShopOrderItemData.class, reservationIncluded, shopOrderItem, ShopCartItemData.class);
        reservationIncluded.b(shopCartItem, n9.c0_2.q2(bl.b0_2.f(ShopCartItemData.class)));
        reservationIncluded.a(module);

        // Six subtypes, from TicketData through the ticket type classes to PartyData.
        y8.j_2 ticketIncluded = new y8.j_2(bl.b0_2.a(TicketIncludedData.class));
        il.d_2 ticketType = a0.i_2.k(TicketData.class, ticketIncluded, bl.b0_2.a(TicketData.class), TicketTypeData.class);
        il.d_2 ticketTypeCategory = a0.i_2.k(TicketTypeData.class, ticketIncluded, ticketType, TicketTypeCategoryData.class);
        il.d_2 ticketTypeFestivalDate = a0.i_2.k(TicketTypeCategoryData.class, ticketIncluded, ticketTypeCategory, TicketTypeFestivalDateData.class);
        il.d_2 ticketTypeArea = a0.i_2.k(TicketTypeFestivalDateData.class, ticketIncluded, ticketTypeFestivalDate, TicketTypeAreaData.class);
        il.d_2 party = a0.i_2.k(TicketTypeAreaData.class, ticketIncluded, ticketTypeArea, PartyData.class);
        ticketIncluded.b(party, n9.c0_2.q2(bl.b0_2.f(PartyData.class)));
        ticketIncluded.a(module);

        // Five subtypes, from TicketOrderableData to TicketOrderableTicketTypeCategoryData.
        y8.j_2 ticketOrderableIncluded = new y8.j_2(bl.b0_2.a(TicketOrderableIncludedData.class));
        il.d_2 ticketOrderableCategory = a0.i_2.k(TicketOrderableData.class, ticketOrderableIncluded, bl.b0_2.a(TicketOrderableData.class), TicketOrderableCategoryData.class);
        il.d_2 ticketOrderItem = a0.i_2.k(TicketOrderableCategoryData.class, ticketOrderableIncluded, ticketOrderableCategory, TicketOrderItemData.class);
        il.d_2 ticketOrderableTicketType = a0.i_2.k(TicketOrderItemData.class, ticketOrderableIncluded, ticketOrderItem, TicketOrderableTicketTypeData.class);
        il.d_2 ticketOrderableTicketTypeCategory = a0.i_2.k(TicketOrderableTicketTypeData.class, ticketOrderableIncluded, ticketOrderableTicketType, TicketOrderableTicketTypeCategoryData.class);
        ticketOrderableIncluded.b(ticketOrderableTicketTypeCategory, n9.c0_2.q2(bl.b0_2.f(TicketOrderableTicketTypeCategoryData.class)));
        ticketOrderableIncluded.a(module);

        // Three subtypes: CoinOrderData, CoinOrderableData and CoinOrderableCategoryData.
        y8.j_2 coinOrderIncluded = new y8.j_2(bl.b0_2.a(CoinOrderIncludedData.class));
        il.d_2 coinOrderable = a0.i_2.k(CoinOrderData.class, coinOrderIncluded, bl.b0_2.a(CoinOrderData.class), CoinOrderableData.class);
        il.d_2 coinOrderableCategory = a0.i_2.k(CoinOrderableData.class, coinOrderIncluded, coinOrderable, CoinOrderableCategoryData.class);
        coinOrderIncluded.b(coinOrderableCategory, n9.c0_2.q2(bl.b0_2.f(CoinOrderableCategoryData.class)));
        coinOrderIncluded.a(module);

        // The shortest chain, with two subtypes, QuestData and RewardTypeData. It still ends with
        // b(...) and then a(module).
        y8.j_2 rallyIncluded = new y8.j_2(bl.b0_2.a(RallyIncludedData.class));
        il.d_2 rewardType = a0.i_2.k(QuestData.class, rallyIncluded, bl.b0_2.a(QuestData.class), RewardTypeData.class);
        rallyIncluded.b(rewardType, n9.c0_2.q2(bl.b0_2.f(RewardTypeData.class)));
        rallyIncluded.a(module);

        // Fourteen nested HomeItem classes, from Menus to Custom. A new nested HomeItem class
        // needs its own link here.
        y8.j_2 homeItems = new y8.j_2(bl.b0_2.a(HomeItem.class));
        il.d_2 homeHeadlines = a0.i_2.k(HomeItem.Menus.class, homeItems, bl.b0_2.a(HomeItem.Menus.class), HomeItem.Headlines.class);
        il.d_2 homeNoticeBoard = a0.i_2.k(HomeItem.Headlines.class, homeItems, homeHeadlines, HomeItem.NoticeBoard.class);
        il.d_2 homeAlvato = a0.i_2.k(HomeItem.NoticeBoard.class, homeItems, homeNoticeBoard, HomeItem.Alvato.class);
        il.d_2 homeNewsItems = a0.i_2.k(HomeItem.Alvato.class, homeItems, homeAlvato, HomeItem.NewsItems.class);
        il.d_2 homeMerchItems = a0.i_2.k(HomeItem.NewsItems.class, homeItems, homeNewsItems, HomeItem.MerchItems.class);
        il.d_2 homeShops = a0.i_2.k(HomeItem.MerchItems.class, homeItems, homeMerchItems, HomeItem.Shops.class);
        il.d_2 homeMediaItems = a0.i_2.k(HomeItem.Shops.class, homeItems, homeShops, HomeItem.MediaItems.class);
        il.d_2 homePhotos = a0.i_2.k(HomeItem.MediaItems.class, homeItems, homeMediaItems, HomeItem.Photos.class);
        il.d_2 homeBanners = a0.i_2.k(HomeItem.Photos.class, homeItems, homePhotos, HomeItem.Banners.class);
        il.d_2 homeBannerCarousel = a0.i_2.k(HomeItem.Banners.class, homeItems, homeBanners, HomeItem.BannerCarousel.class);
        il.d_2 homeSocialMediaAccounts = a0.i_2.k(HomeItem.BannerCarousel.class, homeItems, homeBannerCarousel, HomeItem.SocialMediaAccounts.class);
        il.d_2 homeSponsors = a0.i_2.k(HomeItem.SocialMediaAccounts.class, homeItems, homeSocialMediaAccounts, HomeItem.Sponsors.class);
        il.d_2 homeCustom = a0.i_2.k(HomeItem.Sponsors.class, homeItems, homeSponsors, HomeItem.Custom.class);
        homeItems.b(homeCustom, n9.c0_2.q2(bl.b0_2.f(HomeItem.Custom.class)));
        homeItems.a(module);

        // Request parameters rather than responses: CartItemCreateParam, CartItemUpdateParam and
        // CartItemDeleteParam under CartItemParam.
        y8.j_2 cartItemParams = new y8.j_2(bl.b0_2.a(CartItemParam.class));
        il.d_2 cartItemUpdate = a0.i_2.k(CartItemCreateParam.class, cartItemParams, bl.b0_2.a(CartItemCreateParam.class), CartItemUpdateParam.class);
        il.d_2 cartItemDelete = a0.i_2.k(CartItemUpdateParam.class, cartItemParams, cartItemUpdate, CartItemDeleteParam.class);
        cartItemParams.b(cartItemDelete, n9.c0_2.q2(bl.b0_2.f(CartItemDeleteParam.class)));
        cartItemParams.a(module);

        // The result of f() is cast to go.b_2, the same type createRegistry constructs directly.
        registry = (go.b_2) module.f();
    }

    /**
     * Starts from a go.b_2 built on five new empty HashMaps instead of from registry.
     */
    public static eo.a_2 createRegistry() {
        go.b_2 emptyModule = new go.b_2(new HashMap<>(), new HashMap<>(), new HashMap<>(), new HashMap<>(), new HashMap<>());
        return n9.c0_2.h(new JsonBuilderAction(emptyModule));
    }
}
