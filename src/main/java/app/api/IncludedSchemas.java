/*
 * Builds, once when the class is loaded, a single kotlinx.serialization module that registers
 * concrete subtypes for eleven polymorphic base types. These run from the timetable, artist, spot,
 * home, reservation, ticket, coin order and rally included-data families to the HomeItem model and
 * the cart item request params. Each family is a chain: link registers one class and returns the
 * KClass of the next, a closing subclass call registers the last, and buildTo then copies the
 * finished chain into the shared builder. The result is published as registry. createRegistry
 * derives a Json from Json.Default through JsonConfigurator, and calling it first forces this
 * class's initialization, so the module exists by then.
 */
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
import com.solbevia.fespli.api.HomeShopData;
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



import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SerializersKt;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;
import kotlinx.serialization.modules.PolymorphicModuleBuilder;
import kotlinx.serialization.modules.SerializersModule;
import kotlinx.serialization.modules.SerializersModuleBuilder;
import kotlinx.serialization.modules.SerializersModuleKt;

/**
 * Holds only static state and helpers. If any listed class has no serializer, the lookup throws
 * inside the static block, so the first use of this class fails with ExceptionInInitializerError
 * and later uses fail with NoClassDefFoundError.
 */
public final class IncludedSchemas {

    /**
     * Set only by the static initializer, from module.build(). createRegistry does not read it.
     */
    public static final SerializersModule registry;

    static {
        // Every chain below adds itself to this one module through buildTo(module), and all of them
        // must run before build() is called at the end.
        SerializersModuleBuilder module = new SerializersModuleBuilder();

        // Each block chains the subtypes of one polymorphic base type and adds them to the module.
        PolymorphicModuleBuilder timetableIncluded = new PolymorphicModuleBuilder(kclass(TimetableIncludedData.class), null);
        // Trace of the first chain: this call registers TimetableArtistData with its own
        // serializer and returns the KClass of StageData. The next call registers StageData and
        // returns StageCategoryData's KClass, then StageCategoryData is registered and
        // FestivalDateData's KClass comes back. With the closing call, four subtypes end up under
        // TimetableIncludedData.
        KClass stage = link(TimetableArtistData.class, timetableIncluded, kclass(TimetableArtistData.class), StageData.class);
        // Each call passes the KClass that the line before returned as previousClass. It must be
        // the KClass of the same Java class given as previous, or a serializer would be registered
        // under a different class.
        KClass stageCategory = link(StageData.class, timetableIncluded, stage, StageCategoryData.class);
        KClass festivalDate = link(StageCategoryData.class, timetableIncluded, stageCategory, FestivalDateData.class);
        // The closing subclass call repeats the chain's last class, here FestivalDateData. Then
        // buildTo(module) adds the finished chain.
        timetableIncluded.subclass(festivalDate, serializer(FestivalDateData.class));
        // buildTo copies the subclasses collected so far into module under TimetableIncludedData,
        // so a subclass added to this builder after this line would not reach the module.
        timetableIncluded.buildTo(module);

        // The null second argument gives no serializer for the base type itself, so only the
        // chained subtypes are registered for it; every builder in this block is created the same
        // way.
        PolymorphicModuleBuilder artistDetailIncluded = new PolymorphicModuleBuilder(kclass(ArtistDetailIncludedData.class), null);
        // Three subtypes: LinkData, MusicVideoData and ArtistData, the last registered by the
        // closing call.
        KClass musicVideo = link(LinkData.class, artistDetailIncluded, kclass(LinkData.class), MusicVideoData.class);
        KClass artist = link(MusicVideoData.class, artistDetailIncluded, musicVideo, ArtistData.class);
        artistDetailIncluded.subclass(artist, serializer(ArtistData.class));
        artistDetailIncluded.buildTo(module);

        // The first link of every chain passes kclass of the same class it names as previous,
        // because no earlier link exists to supply it; here SpotCategoryData starts a three-class
        // chain ending with AreaData.
        PolymorphicModuleBuilder spotIncluded = new PolymorphicModuleBuilder(kclass(SpotIncludedData.class), null);
        KClass groundOverlay = link(SpotCategoryData.class, spotIncluded, kclass(SpotCategoryData.class), GroundOverlayData.class);
        KClass area = link(GroundOverlayData.class, spotIncluded, groundOverlay, AreaData.class);
        spotIncluded.subclass(area, serializer(AreaData.class));
        spotIncluded.buildTo(module);

        // Eleven subtypes, from NewsData to HomeShopData. These are data classes, separate from the
        // HomeItem chain further down.
        PolymorphicModuleBuilder homeItemIncluded = new PolymorphicModuleBuilder(kclass(HomeItemIncludedData.class), null);
        KClass specialNews = link(NewsData.class, homeItemIncluded, kclass(NewsData.class), SpecialNewsData.class);
        KClass menu = link(SpecialNewsData.class, homeItemIncluded, specialNews, MenuData.class);
        KClass headline = link(MenuData.class, homeItemIncluded, menu, HeadlineData.class);
        KClass banner = link(HeadlineData.class, homeItemIncluded, headline, BannerData.class);
        KClass socialMediaAccount = link(BannerData.class, homeItemIncluded, banner, SocialMediaAccountData.class);
        KClass sponsor = link(SocialMediaAccountData.class, homeItemIncluded, socialMediaAccount, SponsorData.class);
        KClass homeMerch = link(SponsorData.class, homeItemIncluded, sponsor, HomeMerchData.class);
        KClass media = link(HomeMerchData.class, homeItemIncluded, homeMerch, MediaData.class);
        KClass photo = link(MediaData.class, homeItemIncluded, media, PhotoData.class);
        KClass homeShop = link(PhotoData.class, homeItemIncluded, photo, HomeShopData.class);
        homeItemIncluded.subclass(homeShop, serializer(HomeShopData.class));
        homeItemIncluded.buildTo(module);

        // The longest chain registers seventeen subtypes under ReservationIncludedData, from
        // ReservationData to ShopCartItemData, including the merch, cart and shop order types.
        // TimetableData appears here as its own subtype, separate from the TimetableIncludedData
        // family above.
        PolymorphicModuleBuilder reservationIncluded = new PolymorphicModuleBuilder(kclass(ReservationIncludedData.class), null);
        KClass reservationCategory = link(ReservationData.class, reservationIncluded, kclass(ReservationData.class), ReservationCategoryData.class);
        KClass reservationOrderable = link(ReservationCategoryData.class, reservationIncluded, reservationCategory, ReservationOrderableData.class);
        KClass reservationArea = link(ReservationOrderableData.class, reservationIncluded, reservationOrderable, ReservationAreaData.class);
        KClass timetable = link(ReservationAreaData.class, reservationIncluded, reservationArea, TimetableData.class);
        KClass slot = link(TimetableData.class, reservationIncluded, timetable, SlotData.class);
        KClass lane = link(SlotData.class, reservationIncluded, slot, LaneData.class);
        KClass pickupDate = link(LaneData.class, reservationIncluded, lane, PickupDateData.class);
        KClass pickupDateCategory = link(PickupDateData.class, reservationIncluded, pickupDate, PickupDateCategoryData.class);
        KClass merch = link(PickupDateCategoryData.class, reservationIncluded, pickupDateCategory, MerchData.class);
        KClass merchOrderable = link(MerchData.class, reservationIncluded, merch, MerchOrderableData.class);
        KClass merchOrderItem = link(MerchOrderableData.class, reservationIncluded, merchOrderable, MerchOrderItemData.class);
        KClass cartItem = link(MerchOrderItemData.class, reservationIncluded, merchOrderItem, CartItemData.class);
        KClass shop = link(CartItemData.class, reservationIncluded, cartItem, ShopData.class);
        KClass shopOrderable = link(ShopData.class, reservationIncluded, shop, ShopOrderableData.class);
        KClass shopOrderItem = link(ShopOrderableData.class, reservationIncluded, shopOrderable, ShopOrderItemData.class);
        KClass shopCartItem = link(ShopOrderItemData.class, reservationIncluded, shopOrderItem, ShopCartItemData.class);
        // ShopCartItemData only comes back as the return value of the last link, so without this
        // closing call it would stay unregistered.
        reservationIncluded.subclass(shopCartItem, serializer(ShopCartItemData.class));
        reservationIncluded.buildTo(module);

        // Six subtypes, from TicketData through PartyData.
        PolymorphicModuleBuilder ticketIncluded = new PolymorphicModuleBuilder(kclass(TicketIncludedData.class), null);
        KClass ticketType = link(TicketData.class, ticketIncluded, kclass(TicketData.class), TicketTypeData.class);
        KClass ticketTypeCategory = link(TicketTypeData.class, ticketIncluded, ticketType, TicketTypeCategoryData.class);
        KClass ticketTypeFestivalDate = link(TicketTypeCategoryData.class, ticketIncluded, ticketTypeCategory, TicketTypeFestivalDateData.class);
        KClass ticketTypeArea = link(TicketTypeFestivalDateData.class, ticketIncluded, ticketTypeFestivalDate, TicketTypeAreaData.class);
        KClass party = link(TicketTypeAreaData.class, ticketIncluded, ticketTypeArea, PartyData.class);
        ticketIncluded.subclass(party, serializer(PartyData.class));
        ticketIncluded.buildTo(module);

        // Five subtypes, from TicketOrderableData through TicketOrderableTicketTypeCategoryData.
        PolymorphicModuleBuilder ticketOrderableIncluded = new PolymorphicModuleBuilder(kclass(TicketOrderableIncludedData.class), null);
        KClass ticketOrderableCategory = link(TicketOrderableData.class, ticketOrderableIncluded, kclass(TicketOrderableData.class), TicketOrderableCategoryData.class);
        KClass ticketOrderItem = link(TicketOrderableCategoryData.class, ticketOrderableIncluded, ticketOrderableCategory, TicketOrderItemData.class);
        KClass ticketOrderableTicketType = link(TicketOrderItemData.class, ticketOrderableIncluded, ticketOrderItem, TicketOrderableTicketTypeData.class);
        KClass ticketOrderableTicketTypeCategory = link(TicketOrderableTicketTypeData.class, ticketOrderableIncluded, ticketOrderableTicketType, TicketOrderableTicketTypeCategoryData.class);
        ticketOrderableIncluded.subclass(ticketOrderableTicketTypeCategory, serializer(TicketOrderableTicketTypeCategoryData.class));
        ticketOrderableIncluded.buildTo(module);

        // Three subtypes: CoinOrderData, CoinOrderableData and CoinOrderableCategoryData.
        PolymorphicModuleBuilder coinOrderIncluded = new PolymorphicModuleBuilder(kclass(CoinOrderIncludedData.class), null);
        KClass coinOrderable = link(CoinOrderData.class, coinOrderIncluded, kclass(CoinOrderData.class), CoinOrderableData.class);
        KClass coinOrderableCategory = link(CoinOrderableData.class, coinOrderIncluded, coinOrderable, CoinOrderableCategoryData.class);
        coinOrderIncluded.subclass(coinOrderableCategory, serializer(CoinOrderableCategoryData.class));
        coinOrderIncluded.buildTo(module);

        PolymorphicModuleBuilder rallyIncluded = new PolymorphicModuleBuilder(kclass(RallyIncludedData.class), null);
        // With only two subtypes, this single link registers QuestData and the closing call
        // registers RewardTypeData.
        KClass rewardType = link(QuestData.class, rallyIncluded, kclass(QuestData.class), RewardTypeData.class);
        rallyIncluded.subclass(rewardType, serializer(RewardTypeData.class));
        rallyIncluded.buildTo(module);

        // Fourteen nested types of the HomeItem model, Menus through Custom, are registered under
        // HomeItem itself rather than under a data base type.
        PolymorphicModuleBuilder homeItems = new PolymorphicModuleBuilder(kclass(HomeItem.class), null);
        KClass homeHeadlines = link(HomeItem.Menus.class, homeItems, kclass(HomeItem.Menus.class), HomeItem.Headlines.class);
        KClass homeNoticeBoard = link(HomeItem.Headlines.class, homeItems, homeHeadlines, HomeItem.NoticeBoard.class);
        KClass homeAlvato = link(HomeItem.NoticeBoard.class, homeItems, homeNoticeBoard, HomeItem.Alvato.class);
        KClass homeNewsItems = link(HomeItem.Alvato.class, homeItems, homeAlvato, HomeItem.NewsItems.class);
        KClass homeMerchItems = link(HomeItem.NewsItems.class, homeItems, homeNewsItems, HomeItem.MerchItems.class);
        KClass homeShops = link(HomeItem.MerchItems.class, homeItems, homeMerchItems, HomeItem.Shops.class);
        KClass homeMediaItems = link(HomeItem.Shops.class, homeItems, homeShops, HomeItem.MediaItems.class);
        KClass homePhotos = link(HomeItem.MediaItems.class, homeItems, homeMediaItems, HomeItem.Photos.class);
        KClass homeBanners = link(HomeItem.Photos.class, homeItems, homePhotos, HomeItem.Banners.class);
        KClass homeBannerCarousel = link(HomeItem.Banners.class, homeItems, homeBanners, HomeItem.BannerCarousel.class);
        KClass homeSocialMediaAccounts = link(HomeItem.BannerCarousel.class, homeItems, homeBannerCarousel, HomeItem.SocialMediaAccounts.class);
        KClass homeSponsors = link(HomeItem.SocialMediaAccounts.class, homeItems, homeSocialMediaAccounts, HomeItem.Sponsors.class);
        // Custom is registered last by the closing call. A new HomeItem subtype goes in as another
        // link before it, passing the previous link's KClass on and moving the closing call to the
        // new last class.
        KClass homeCustom = link(HomeItem.Sponsors.class, homeItems, homeSponsors, HomeItem.Custom.class);
        homeItems.subclass(homeCustom, serializer(HomeItem.Custom.class));
        homeItems.buildTo(module);

        // The three cart item params (create, update and delete) are chained under CartItemParam,
        // so a Json built with this module can encode or decode any of them through the base type.
        PolymorphicModuleBuilder cartItemParams = new PolymorphicModuleBuilder(kclass(CartItemParam.class), null);
        KClass cartItemUpdate = link(CartItemCreateParam.class, cartItemParams, kclass(CartItemCreateParam.class), CartItemUpdateParam.class);
        KClass cartItemDelete = link(CartItemUpdateParam.class, cartItemParams, cartItemUpdate, CartItemDeleteParam.class);
        cartItemParams.subclass(cartItemDelete, serializer(CartItemDeleteParam.class));
        cartItemParams.buildTo(module);

        // build() gives the module that JsonConfigurator merges into every Json.
        registry = module.build();
    }

    /**
     * Starts from an empty module; JsonConfigurator adds registry to it.
     */
    public static Json createRegistry() {
        // JsonConfigurator receives an empty module rather than registry itself.
        SerializersModule emptyModule = SerializersModuleKt.getEmptySerializersModule();
        // Json(Json.Default, ...) starts from the default configuration and applies
        // JsonConfigurator to the builder. Each call returns a separate Json instance.
        return JsonKt.Json(Json.Default, new JsonConfigurator(emptyModule));
    }

    /**
     * Maps a Java Class to the Kotlin KClass that PolymorphicModuleBuilder uses as its key.
     */
    static KClass kclass(Class<?> type) {
        return JvmClassMappingKt.getKotlinClass(type);
    }

    /**
     * Looks the serializer up reflectively from the Java type. A type without one makes this
     * throw, which during the static block fails class initialization.
     */
    static KSerializer serializer(Class<?> type) {
        return SerializersKt.serializer(type);
    }

    /**
     * Adds the previous link's class to the chain and hands on the next one.
     */
    @SuppressWarnings("unchecked")
    static KClass link(Class<?> previous, PolymorphicModuleBuilder builder, KClass previousClass, Class<?> next) {
        // Registers previousClass with the serializer looked up for previous, then returns next's
        // KClass for the following call. Each class is therefore named twice, first as next and
        // then as previous.
        builder.subclass(previousClass, serializer(previous));
        return kclass(next);
    }
}
