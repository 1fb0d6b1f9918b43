package app.store;

import android.content.SharedPreferences;

import com.solbevia.fespli.data.PassStore;

/**
 * Holds one store per data kind, all built from the same prefix, so their files share one name
 * prefix. Some stores also receive the SharedPreferences instance.
 */
public final class StoreRegistry {
    public final TenantStore tenantStore;
    public final LocalizableStringStore settingsStore;
    public final ColorStore colorStore;
    public final DrawableStore drawableStore;
    /**
     * Unlike the final fields, this field and the other non-final store fields can be reassigned
     * after construction.
     */
    public UserStore preferenceStore;
    public final TicketOrderStore ticketOrderStore;
    public TicketStore ticketStore;
    public ReservationOrderStore tokenStore;
    public ClickListener cacheStore;
    public MerchOrderStore sessionStore;
    public PassStore passStore;
    public MapStore pageStore;
    public UserSpotStore tagStore;
    public HomeStore eventStore;
    public InformationStore congestionStore;
    public HelpStore profileStore;
    public NotificationStore orderStore;
    public NoticeStore venueStore;
    public CongestionStore drawableCache;
    public QuestionnaireStore loginStore;
    public TimetableStore ticketCache;
    public MerchesStore pageCache;
    public TenantCache tenantCache;
    public ShopCartStore sponsorStore;
    public NotificationCache notificationStore;
    public MediaStore2 mapStore;
    public PhotoStore authStore;
    public QuestionnaireResultStore deviceStore;
    public final RallyStore dummyPreferences;
    public final RewardStore dummyEditor;
    public final DummyEditorStore dummyEditorStore;

    /**
     * For the stores shown in this package, a null prefix means unprefixed file names such as
     * "colors.json".
     */
    public StoreRegistry(final String prefix, final SharedPreferences preferences) {
        super();
        this.tenantStore = new TenantStore(prefix);
        this.settingsStore = new LocalizableStringStore(prefix);
        this.colorStore = new ColorStore(prefix);
        this.drawableStore = new DrawableStore(prefix);
        this.preferenceStore = new UserStore(preferences);
        this.ticketOrderStore = new TicketOrderStore(prefix);
        this.ticketStore = new TicketStore(prefix);
        this.tokenStore = new ReservationOrderStore(prefix);
        this.cacheStore = new ClickListener(prefix);
        this.sessionStore = new MerchOrderStore(prefix);
        this.passStore = new PassStore(prefix);
        this.pageStore = new MapStore(prefix);
        this.tagStore = new UserSpotStore(prefix, preferences);
        this.eventStore = new HomeStore(prefix);
        this.congestionStore = new InformationStore(prefix);
        this.profileStore = new HelpStore(prefix);
        this.orderStore = new NotificationStore(prefix);
        this.venueStore = new NoticeStore(prefix);
        this.drawableCache = new CongestionStore(prefix);
        this.loginStore = new QuestionnaireStore(prefix);
        this.ticketCache = new TimetableStore(prefix);
        this.pageCache = new MerchesStore(prefix);
        this.tenantCache = new TenantCache(prefix);
        this.sponsorStore = new ShopCartStore(prefix);
        this.notificationStore = new NotificationCache(prefix);
        this.mapStore = new MediaStore2(prefix);
        this.authStore = new PhotoStore(prefix, preferences);
        this.deviceStore = new QuestionnaireResultStore(preferences);
        this.dummyPreferences = new RallyStore(prefix);
        this.dummyEditor = new RewardStore(prefix);
        this.dummyEditorStore = new DummyEditorStore(prefix);
    }
}
