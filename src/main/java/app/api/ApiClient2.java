/*
 * Builds one HTTP stack per tenant and exposes the backend's endpoint groups as public final
 * Retrofit proxies. The constructor resolves the base URL, prepares a disk cache under the app's
 * cache directory, adds AuthInterceptor to an OkHttp client, then builds a single Retrofit
 * instance with a kotlinx JSON converter and a synchronous RxJava3 call adapter. Every proxy is
 * created from that one Retrofit instance, so all of them share the client's cache, interceptor
 * and connection pool. A Basic credential string for the tenant is also computed and kept in
 * basicAuth.
 */
package app.api;

import android.content.Context;

import com.solbevia.fespli.model.Tenant;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Construct one instance per tenant; every field is final, so pointing the app at another tenant
 * means building a new client rather than changing this one.
 */
public final class ApiClient2 {

    public static final ApiClientCompanion Companion = new ApiClientCompanion();
    /**
     * Each interface-typed field below is the proxy returned by retrofit.create for its interface;
     * any call on it goes through the shared OkHttpClient and therefore through AuthInterceptor
     * and the disk cache.
     */
    public final TenantService tenantAPI;
    public final AppService appAPI;
    public final UserService userAPI;
    /**
     * The field name and its interface type differ here, as with userVerificationAPI, mapAPI and
     * storageAPI, so search by interface type rather than field name when tracing an endpoint.
     */
    public final FolloweeApi publicUserAPI;
    public final UserAddressService userAddressAPI;
    public final UserRegistrationApi userVerificationAPI;
    public final TimetableService timetableAPI;
    public final MyTimetableService myTimetablesAPI;
    public final MySpotService mySpotAPI;
    public final UserSpotApi userSpotAPI;
    public final ArtistService artistAPI;
    public final SpotService mapAPI;
    public final MerchService merchAPI;
    public final MerchOrderService merchOrderAPI;
    public final CartService cartAPI;
    public final PickupDateService pickupDateAPI;
    public final ShopApi shopAPI;
    public final ShopOrderApi shopOrderAPI;
    public final ShopCartApi shopCartAPI;
    public final CoinApi coinAPI;
    public final CoinOrderApi coinOrderAPI;
    public final CheckoutApi checkoutAPI;
    public final NoticeService noticeAPI;
    public final CongestionApi congestionAPI;
    public final HomeApi homeAPI;
    public final MediaService mediaAPI;
    public final NewsService newsAPI;
    public final InformationService informationAPI;
    public final HelpApi helpAPI;
    public final NotificationService notificationAPI;
    public final ReservationApi reservationAPI;
    public final ReservationOrderApi reservationOrderAPI;
    public final TicketOrderService ticketOrderAPI;
    public final TicketOrderableService ticketOrderableAPI;
    public final TicketService ticketAPI;
    public final PartyService partyAPI;
    public final TicketRegistrationService ticketRegistrationAPI;
    public final TicketTransferService ticketTransferAPI;
    public final PassService passAPI;
    public final DirectUploadService storageAPI;
    public final TwitterTokenService twitterTokenAPI;
    public final AppleMusicTokenService appleMusicTokenAPI;
    public final SpotifyTokenApi spotifyTokenAPI;
    public final QuestionnaireApi questionnaireAPI;
    public final StripeService stripeAPI;
    public final TvAsahiApi tvAsahiAPI;
    public final SoltaraService soltaraAPI;
    public final GooglePlayApi googlePlayAPI;
    public final PhotoService photoAPI;
    public final ProductService productAPI;
    public final RallyApi rallyAPI;
    public final RewardApi rewardAPI;
    public final AchievementService achievementAPI;
    /**
     * Holds an HTTP Basic Authorization value, "Basic " followed by the Base64 of
     * username:password, built from the tenant's configured credentials.
     */
    public final String basicAuth;

    public static final class ApiClientCompanion { }

    /**
     * Both arguments must be non-null: tenant.getBaseUrl() is evaluated as the default argument of
     * System.getProperty even when the property is set, and context supplies both the cache
     * directory and AuthInterceptor's context.
     */
    public ApiClient2(Tenant tenant, Context context) {
        // Every service below resolves its paths against this URL, and it cannot be changed after
        // construction.
        // The setting fespli.baseUrl (a system property) points every tenant at another host, such
        // as a local stand-in of the backend; without it the tenant's own URL is used.
        String baseUrl = System.getProperty("fespli.baseUrl", tenant.getBaseUrl());
        kotlinx.serialization.modules.SerializersModule registry = app.api.IncludedSchemas.registry;
        // The converter labels serialized request bodies with this content type.
        okhttp3.MediaType mediaType = okhttp3.MediaType.get("application/json");
        // The directory sits under the app's cache directory, which the system may clear; mkdir
        // returns false when the folder already exists, and that result is ignored.
        File file = new File(context.getCacheDir(), "httpCache");
        file.mkdir();
        okhttp3.OkHttpClient.Builder clientBuilder = new okhttp3.OkHttpClient().newBuilder();
        AuthInterceptor authInterceptor = new AuthInterceptor(context);
        // Registered with addInterceptor, so it runs as an application interceptor ahead of
        // OkHttp's cache; this lets it choose cache control per request and turn responses outside
        // 200 to 300 into ApiErrorException before Retrofit sees them.
        clientBuilder.addInterceptor(authInterceptor);
        // 10 MiB HTTP response cache
        clientBuilder.cache(new okhttp3.Cache(file, 10485760L));
        okhttp3.OkHttpClient client = clientBuilder.build();
        retrofit2.Retrofit.Builder builder = new retrofit2.Retrofit.Builder();
        // Retrofit rejects a base URL whose path does not end in a slash, so one is added: a base
        // ending in /api becomes /api/, and relative endpoint paths then resolve beneath it. If
        // the property is unset and the tenant's URL is null, this line throws
        // NullPointerException.
        builder.baseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/");
        builder.client(client);
        // Bodies are read and written with the Json returned by IncludedSchemas.createRegistry(),
        // so parsing options such as ignoring unknown keys are set there, not here.
        retrofit2.Converter.Factory converterFactory = com.jakewharton.retrofit2.converter.kotlinx.serialization.KotlinSerializationConverterFactory.create(app.api.IncludedSchemas.createRegistry(), mediaType);
        builder.addConverterFactory(converterFactory);
        // createSynchronous makes each Rx source execute its HTTP call on the subscribing thread,
        // so callers must subscribe off the main thread, for example with subscribeOn.
        retrofit2.CallAdapter.Factory callAdapterFactory = retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory.createSynchronous();
        builder.addCallAdapterFactory(callAdapterFactory);
        retrofit2.Retrofit retrofit = builder.build();
        String user = tenant.getBasicAuthUsername();
        String password = tenant.getBasicAuthPassword();
        // The username and password are turned into bytes with ISO-8859-1 before Base64 encoding,
        // so characters outside that set are not kept as-is.
        Charset charset = StandardCharsets.ISO_8859_1;
        String credentials = okhttp3.Credentials.basic(user, password, charset);
        this.basicAuth = credentials;
        // create only checks that the argument is an interface and returns a dynamic proxy; each
        // method's annotations are parsed on its first call, so a faulty endpoint declaration
        // fails then rather than during construction.
        Object tenantService = retrofit.create(TenantService.class);
        this.tenantAPI = (TenantService) tenantService;
        Object appService = retrofit.create(AppService.class);
        this.appAPI = (AppService) appService;
        Object userService = retrofit.create(UserService.class);
        this.userAPI = (UserService) userService;
        Object publicUserService = retrofit.create(FolloweeApi.class);
        this.publicUserAPI = (FolloweeApi) publicUserService;
        Object userAddressService = retrofit.create(UserAddressService.class);
        this.userAddressAPI = (UserAddressService) userAddressService;
        Object userVerificationService = retrofit.create(UserRegistrationApi.class);
        this.userVerificationAPI = (UserRegistrationApi) userVerificationService;
        Object timetableService = retrofit.create(TimetableService.class);
        this.timetableAPI = (TimetableService) timetableService;
        Object myTimetablesService = retrofit.create(MyTimetableService.class);
        this.myTimetablesAPI = (MyTimetableService) myTimetablesService;
        Object mySpotService = retrofit.create(MySpotService.class);
        this.mySpotAPI = (MySpotService) mySpotService;
        Object userSpotService = retrofit.create(UserSpotApi.class);
        this.userSpotAPI = (UserSpotApi) userSpotService;
        Object artistService = retrofit.create(ArtistService.class);
        this.artistAPI = (ArtistService) artistService;
        Object mapService = retrofit.create(SpotService.class);
        this.mapAPI = (SpotService) mapService;
        Object merchService = retrofit.create(MerchService.class);
        this.merchAPI = (MerchService) merchService;
        Object merchOrderService = retrofit.create(MerchOrderService.class);
        this.merchOrderAPI = (MerchOrderService) merchOrderService;
        Object cartService = retrofit.create(CartService.class);
        this.cartAPI = (CartService) cartService;
        Object pickupDateService = retrofit.create(PickupDateService.class);
        this.pickupDateAPI = (PickupDateService) pickupDateService;
        Object shopService = retrofit.create(ShopApi.class);
        this.shopAPI = (ShopApi) shopService;
        Object shopOrderService = retrofit.create(ShopOrderApi.class);
        this.shopOrderAPI = (ShopOrderApi) shopOrderService;
        Object shopCartService = retrofit.create(ShopCartApi.class);
        this.shopCartAPI = (ShopCartApi) shopCartService;
        Object coinService = retrofit.create(CoinApi.class);
        this.coinAPI = (CoinApi) coinService;
        Object coinOrderService = retrofit.create(CoinOrderApi.class);
        this.coinOrderAPI = (CoinOrderApi) coinOrderService;
        Object checkoutService = retrofit.create(CheckoutApi.class);
        this.checkoutAPI = (CheckoutApi) checkoutService;
        Object noticeService = retrofit.create(NoticeService.class);
        this.noticeAPI = (NoticeService) noticeService;
        Object congestionService = retrofit.create(CongestionApi.class);
        this.congestionAPI = (CongestionApi) congestionService;
        Object homeService = retrofit.create(HomeApi.class);
        this.homeAPI = (HomeApi) homeService;
        Object mediaService = retrofit.create(MediaService.class);
        this.mediaAPI = (MediaService) mediaService;
        Object newsService = retrofit.create(NewsService.class);
        this.newsAPI = (NewsService) newsService;
        Object informationService = retrofit.create(InformationService.class);
        this.informationAPI = (InformationService) informationService;
        Object helpService = retrofit.create(HelpApi.class);
        this.helpAPI = (HelpApi) helpService;
        Object notificationService = retrofit.create(NotificationService.class);
        this.notificationAPI = (NotificationService) notificationService;
        Object reservationService = retrofit.create(ReservationApi.class);
        this.reservationAPI = (ReservationApi) reservationService;
        Object reservationOrderService = retrofit.create(ReservationOrderApi.class);
        this.reservationOrderAPI = (ReservationOrderApi) reservationOrderService;
        Object ticketOrderService = retrofit.create(TicketOrderService.class);
        this.ticketOrderAPI = (TicketOrderService) ticketOrderService;
        Object ticketOrderableService = retrofit.create(TicketOrderableService.class);
        this.ticketOrderableAPI = (TicketOrderableService) ticketOrderableService;
        Object ticketService = retrofit.create(TicketService.class);
        this.ticketAPI = (TicketService) ticketService;
        Object partyService = retrofit.create(PartyService.class);
        this.partyAPI = (PartyService) partyService;
        Object ticketRegistrationService = retrofit.create(TicketRegistrationService.class);
        this.ticketRegistrationAPI = (TicketRegistrationService) ticketRegistrationService;
        Object ticketTransferService = retrofit.create(TicketTransferService.class);
        this.ticketTransferAPI = (TicketTransferService) ticketTransferService;
        Object passService = retrofit.create(PassService.class);
        this.passAPI = (PassService) passService;
        Object storageService = retrofit.create(DirectUploadService.class);
        this.storageAPI = (DirectUploadService) storageService;
        Object twitterTokenService = retrofit.create(TwitterTokenService.class);
        this.twitterTokenAPI = (TwitterTokenService) twitterTokenService;
        Object appleMusicTokenService = retrofit.create(AppleMusicTokenService.class);
        this.appleMusicTokenAPI = (AppleMusicTokenService) appleMusicTokenService;
        Object spotifyTokenService = retrofit.create(SpotifyTokenApi.class);
        this.spotifyTokenAPI = (SpotifyTokenApi) spotifyTokenService;
        Object questionnaireService = retrofit.create(QuestionnaireApi.class);
        this.questionnaireAPI = (QuestionnaireApi) questionnaireService;
        Object stripeService = retrofit.create(StripeService.class);
        this.stripeAPI = (StripeService) stripeService;
        Object tvAsahiService = retrofit.create(TvAsahiApi.class);
        this.tvAsahiAPI = (TvAsahiApi) tvAsahiService;
        Object soltaraService = retrofit.create(SoltaraService.class);
        this.soltaraAPI = (SoltaraService) soltaraService;
        Object googlePlayService = retrofit.create(GooglePlayApi.class);
        this.googlePlayAPI = (GooglePlayApi) googlePlayService;
        Object photoService = retrofit.create(PhotoService.class);
        this.photoAPI = (PhotoService) photoService;
        Object productService = retrofit.create(ProductService.class);
        this.productAPI = (ProductService) productService;
        Object rallyService = retrofit.create(RallyApi.class);
        this.rallyAPI = (RallyApi) rallyService;
        Object rewardService = retrofit.create(RewardApi.class);
        this.rewardAPI = (RewardApi) rewardService;
        // The order of these create calls has no effect, since each proxy is independent and only
        // shares the Retrofit instance.
        Object achievementService = retrofit.create(AchievementService.class);
        this.achievementAPI = (AchievementService) achievementService;
    }

}
