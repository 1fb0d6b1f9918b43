/*
 * Builds one instance of each store for a single tenant prefix and exposes them all as public
 * fields. Most stores receive only the prefix, so their file names share it. UserStore and
 * QuestionnaireResultStore receive only the SharedPreferences, while UserSpotStore and PhotoStore
 * receive both. Eight fields are final; the other twenty-three are assignable after construction,
 * so callers can swap those stores.
 */
package app.store;

import android.content.SharedPreferences;

import com.solbevia.fespli.data.PassStore;

public final class StoreRegistry {
    public final TenantStore tenantStore;
    public final LocalizableStringStore stringsStore;
    public final ColorStore colorStore;
    public final DrawableStore drawableStore;
    /**
     * Built from the preferences alone; the prefix plays no part in it.
     */
    public UserStore preferenceStore;
    public final TicketOrderStore ticketOrderStore;
    public TicketStore ticketStore;
    public ReservationOrderStore reservationOrderStore;
    public CartStore cartStore;
    public MerchOrderStore merchOrderStore;
    public PassStore passStore;
    public MapStore mapStore;
    public UserSpotStore userSpotStore;
    public HomeStore homeStore;
    public InformationStore informationStore;
    public HelpStore helpStore;
    public NotificationStore notificationStore;
    public NoticeStore noticeStore;
    public CongestionStore congestionStore;
    public QuestionnaireStore questionnaireStore;
    public TimetableStore timetableStore;
    public MerchesStore merchesStore;
    public ShopStore shopStore;
    public ShopCartStore shopCartStore;
    public ShopOrderStore shopOrderStore;
    public MediaStore2 mediaStore;
    public PhotoStore photoStore;
    public QuestionnaireResultStore questionnaireResults;
    public final RallyStore rallyStore;
    public final RewardStore rewardStore;
    public final AchievementStore achievements;

    /**
     * For the stores whose code appears here, a null prefix yields unprefixed file names.
     * Registries with different prefixes therefore use different files, while two registries with
     * the same prefix share them.
     */
    public StoreRegistry(final String prefix, final SharedPreferences preferences) {
        super();
        this.tenantStore = new TenantStore(prefix);
        this.stringsStore = new LocalizableStringStore(prefix);
        this.colorStore = new ColorStore(prefix);
        this.drawableStore = new DrawableStore(prefix);
        this.preferenceStore = new UserStore(preferences);
        this.ticketOrderStore = new TicketOrderStore(prefix);
        this.ticketStore = new TicketStore(prefix);
        this.reservationOrderStore = new ReservationOrderStore(prefix);
        this.cartStore = new CartStore(prefix);
        this.merchOrderStore = new MerchOrderStore(prefix);
        this.passStore = new PassStore(prefix);
        this.mapStore = new MapStore(prefix);
        this.userSpotStore = new UserSpotStore(prefix, preferences);
        this.homeStore = new HomeStore(prefix);
        this.informationStore = new InformationStore(prefix);
        this.helpStore = new HelpStore(prefix);
        this.notificationStore = new NotificationStore(prefix);
        this.noticeStore = new NoticeStore(prefix);
        this.congestionStore = new CongestionStore(prefix);
        this.questionnaireStore = new QuestionnaireStore(prefix);
        this.timetableStore = new TimetableStore(prefix);
        this.merchesStore = new MerchesStore(prefix);
        this.shopStore = new ShopStore(prefix);
        this.shopCartStore = new ShopCartStore(prefix);
        this.shopOrderStore = new ShopOrderStore(prefix);
        this.mediaStore = new MediaStore2(prefix);
        this.photoStore = new PhotoStore(prefix, preferences);
        // Like preferenceStore, built from the preferences alone.
        this.questionnaireResults = new QuestionnaireResultStore(preferences);
        this.rallyStore = new RallyStore(prefix);
        this.rewardStore = new RewardStore(prefix);
        this.achievements = new AchievementStore(prefix);
    }
}
