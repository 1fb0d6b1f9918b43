package app.api;

import android.content.Context;

import com.solbevia.fespli.model.Tenant;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Holds one proxy per service interface, all created eagerly in the constructor from a single
 * tenant's base URL; another tenant needs a new ApiClient2.
 */
public final class ApiClient2 {

    public static final ApiClientCompanion Companion = new ApiClientCompanion();
    public final TenantService tenantAPI;
    public final AppService appAPI;
    public final UserService userAPI;
    /**
     * Created from FolloweeApi; the field name differs from the interface name.
     */
    public final FolloweeApi publicUserAPI;
    public final UserAddressService userAddressAPI;
    /**
     * Created from UserRegistrationApi; the field name differs from the interface name.
     */
    public final UserRegistrationApi userVerificationAPI;
    public final TimetableService timetableAPI;
    public final MyTimetableService myTimetablesAPI;
    public final MySpotService mySpotAPI;
    public final UserSpotApi userSpotAPI;
    public final ArtistService artistAPI;
    /**
     * Created from SpotService; the field name differs from the interface name.
     */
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
    /**
     * Created from DirectUploadService; the field name differs from the interface name.
     */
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
     * Built from the tenant's basic auth user and password. Nothing in this class adds it to
     * requests, so callers must attach it themselves.
     */
    public final String basicAuth;

    public static final class ApiClientCompanion { }

    public ApiClient2(Tenant tenant, Context context) {
        // Every service below resolves its paths against this URL, and it cannot be changed after
        // construction.
        String baseUrl = tenant.baseUrl;
        go.b_2 registry = app.api.IncludedSchemas.registry;
        ho.w_2 mediaType = ho.w_2.f.a("application/json");
        // The cache directory lives under the app cache dir. The mkdir result is ignored, so an
        // existing directory from an earlier run is reused.
        File file = new File(context.getCacheDir(), "httpCache");
        file.mkdir();
        ho.y_2.a_2 clientBuilder = new ho.y_2().b();
        AuthInterceptor authInterceptor = new AuthInterceptor(context);
        // Registered before the client is built, so every request from every service goes through
        // AuthInterceptor.
        clientBuilder.c.add(authInterceptor);
        // 10 MiB HTTP response cache
        clientBuilder.k = new ho.c_2(file, 10485760L);
        // Built only after the interceptor and cache are set on clientBuilder. Settings added to
        // the builder after this line are not part of this step.
        ho.y_2 client = new ho.y_2(clientBuilder);
        ks.z_2.b_2 builder = new ks.z_2.b_2();
        builder.a(baseUrl);
        builder.b = client;
        // The converter uses a new registry from createRegistry together with the application/json
        // media type created above.
        ks.f_2.a_2 converterFactory = ib.e_2.U(app.api.IncludedSchemas.createRegistry(), mediaType);
        builder.d.add(converterFactory);
        ls.g callAdapterFactory = new ls.g();
        builder.e.add(callAdapterFactory);
        // Built after the client, converter and call adapter are registered, so all services share
        // them.
        ks.z_2 retrofit = builder.b();
        String user = tenant.basicAuthUser;
        String password = tenant.basicAuthPassword;
        // The charset is passed with the tenant credentials when building basicAuth.
        Charset charset = StandardCharsets.ISO_8859_1;
        String credentials = e3.d_2.i(user, password, charset);
        this.basicAuth = credentials;
        // Each service is created from the same retrofit instance. Each result is cast to its
        // interface type, because it is held as Object.
        Object tenantService = retrofit.b(TenantService.class);
        this.tenantAPI = (TenantService) tenantService;
        Object appService = retrofit.b(AppService.class);
        this.appAPI = (AppService) appService;
        Object userService = retrofit.b(UserService.class);
        this.userAPI = (UserService) userService;
        Object publicUserService = retrofit.b(FolloweeApi.class);
        this.publicUserAPI = (FolloweeApi) publicUserService;
        Object userAddressService = retrofit.b(UserAddressService.class);
        this.userAddressAPI = (UserAddressService) userAddressService;
        Object userVerificationService = retrofit.b(UserRegistrationApi.class);
        this.userVerificationAPI = (UserRegistrationApi) userVerificationService;
        Object timetableService = retrofit.b(TimetableService.class);
        this.timetableAPI = (TimetableService) timetableService;
        Object myTimetablesService = retrofit.b(MyTimetableService.class);
        this.myTimetablesAPI = (MyTimetableService) myTimetablesService;
        Object mySpotService = retrofit.b(MySpotService.class);
        this.mySpotAPI = (MySpotService) mySpotService;
        Object userSpotService = retrofit.b(UserSpotApi.class);
        this.userSpotAPI = (UserSpotApi) userSpotService;
        Object artistService = retrofit.b(ArtistService.class);
        this.artistAPI = (ArtistService) artistService;
        Object mapService = retrofit.b(SpotService.class);
        this.mapAPI = (SpotService) mapService;
        Object merchService = retrofit.b(MerchService.class);
        this.merchAPI = (MerchService) merchService;
        Object merchOrderService = retrofit.b(MerchOrderService.class);
        this.merchOrderAPI = (MerchOrderService) merchOrderService;
        Object cartService = retrofit.b(CartService.class);
        this.cartAPI = (CartService) cartService;
        Object pickupDateService = retrofit.b(PickupDateService.class);
        this.pickupDateAPI = (PickupDateService) pickupDateService;
        Object shopService = retrofit.b(ShopApi.class);
        this.shopAPI = (ShopApi) shopService;
        Object shopOrderService = retrofit.b(ShopOrderApi.class);
        this.shopOrderAPI = (ShopOrderApi) shopOrderService;
        Object shopCartService = retrofit.b(ShopCartApi.class);
        this.shopCartAPI = (ShopCartApi) shopCartService;
        Object coinService = retrofit.b(CoinApi.class);
        this.coinAPI = (CoinApi) coinService;
        Object coinOrderService = retrofit.b(CoinOrderApi.class);
        this.coinOrderAPI = (CoinOrderApi) coinOrderService;
        Object checkoutService = retrofit.b(CheckoutApi.class);
        this.checkoutAPI = (CheckoutApi) checkoutService;
        Object noticeService = retrofit.b(NoticeService.class);
        this.noticeAPI = (NoticeService) noticeService;
        Object congestionService = retrofit.b(CongestionApi.class);
        this.congestionAPI = (CongestionApi) congestionService;
        Object homeService = retrofit.b(HomeApi.class);
        this.homeAPI = (HomeApi) homeService;
        Object mediaService = retrofit.b(MediaService.class);
        this.mediaAPI = (MediaService) mediaService;
        Object newsService = retrofit.b(NewsService.class);
        this.newsAPI = (NewsService) newsService;
        Object informationService = retrofit.b(InformationService.class);
        this.informationAPI = (InformationService) informationService;
        Object helpService = retrofit.b(HelpApi.class);
        this.helpAPI = (HelpApi) helpService;
        Object notificationService = retrofit.b(NotificationService.class);
        this.notificationAPI = (NotificationService) notificationService;
        Object reservationService = retrofit.b(ReservationApi.class);
        this.reservationAPI = (ReservationApi) reservationService;
        Object reservationOrderService = retrofit.b(ReservationOrderApi.class);
        this.reservationOrderAPI = (ReservationOrderApi) reservationOrderService;
        Object ticketOrderService = retrofit.b(TicketOrderService.class);
        this.ticketOrderAPI = (TicketOrderService) ticketOrderService;
        Object ticketOrderableService = retrofit.b(TicketOrderableService.class);
        this.ticketOrderableAPI = (TicketOrderableService) ticketOrderableService;
        Object ticketService = retrofit.b(TicketService.class);
        this.ticketAPI = (TicketService) ticketService;
        Object partyService = retrofit.b(PartyService.class);
        this.partyAPI = (PartyService) partyService;
        Object ticketRegistrationService = retrofit.b(TicketRegistrationService.class);
        this.ticketRegistrationAPI = (TicketRegistrationService) ticketRegistrationService;
        Object ticketTransferService = retrofit.b(TicketTransferService.class);
        this.ticketTransferAPI = (TicketTransferService) ticketTransferService;
        Object passService = retrofit.b(PassService.class);
        this.passAPI = (PassService) passService;
        Object storageService = retrofit.b(DirectUploadService.class);
        this.storageAPI = (DirectUploadService) storageService;
        Object twitterTokenService = retrofit.b(TwitterTokenService.class);
        this.twitterTokenAPI = (TwitterTokenService) twitterTokenService;
        Object appleMusicTokenService = retrofit.b(AppleMusicTokenService.class);
        this.appleMusicTokenAPI = (AppleMusicTokenService) appleMusicTokenService;
        Object spotifyTokenService = retrofit.b(SpotifyTokenApi.class);
        this.spotifyTokenAPI = (SpotifyTokenApi) spotifyTokenService;
        Object questionnaireService = retrofit.b(QuestionnaireApi.class);
        this.questionnaireAPI = (QuestionnaireApi) questionnaireService;
        Object stripeService = retrofit.b(StripeService.class);
        this.stripeAPI = (StripeService) stripeService;
        Object tvAsahiService = retrofit.b(TvAsahiApi.class);
        this.tvAsahiAPI = (TvAsahiApi) tvAsahiService;
        Object soltaraService = retrofit.b(SoltaraService.class);
        this.soltaraAPI = (SoltaraService) soltaraService;
        Object googlePlayService = retrofit.b(GooglePlayApi.class);
        this.googlePlayAPI = (GooglePlayApi) googlePlayService;
        Object photoService = retrofit.b(PhotoService.class);
        this.photoAPI = (PhotoService) photoService;
        Object productService = retrofit.b(ProductService.class);
        this.productAPI = (ProductService) productService;
        Object rallyService = retrofit.b(RallyApi.class);
        this.rallyAPI = (RallyApi) rallyService;
        Object rewardService = retrofit.b(RewardApi.class);
        this.rewardAPI = (RewardApi) rewardService;
        Object achievementService = retrofit.b(AchievementService.class);
        this.achievementAPI = (AchievementService) achievementService;
    }

}
