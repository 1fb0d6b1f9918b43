/*
 * Checks ViewUtils lookups in the started app against a FestivalServer shared by the class.
 * Strings and colours from the store take precedence over bundled resources of the same name. A
 * missing key gives null or an empty string. Saving a tenant through PreferenceUtils hides the
 * tenant list and stores the tenant as JSON under "tenant".
 */
package util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.action.AppState;
import app.api.IncludedSchemas;
import com.quarizo.fes.R;
import com.solbevia.fespli.model.Tenant;

import java.io.File;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import prefs.PreferenceUtils;
import server.FestivalServer;

/**
 * The lookups the screens rest on, with the app started: the store's (server) text and colour come
 * before the bundled resource of that name, a missing key gives nothing, and the tenant chosen in
 * the tenant list is kept in the preferences the start reads.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewUtilsTest {
    private static FestivalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // startBackend points the app's base URLs at this server before any test runs.
        server = start.Start.startBackend(new File("../stubs/server-data"));
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void storeValuesComeBeforeResourcesAndMissingKeysGiveNothing() {
        assertEquals("Pay", ViewUtils.getLocalizedString(app, "reservation_order_payment_button"));
        // The bundled resource for the same key differs from the store's text returned above.
        assertEquals("Go to payment", ViewUtils.findStringResource(app, "reservation_order_payment_button"));
        // A key the store does not override falls back to the bundled resource.
        assertEquals(app.getString(R.string.app_name), ViewUtils.getLocalizedString(app, "app_name"));
        assertEquals(0xFFF2F2F7, (int) ViewUtils.findColor(app, "windowBackgroundTint"));
        // The bundled colour differs from the store's value just above.
        assertEquals(0xFFF5F5F5, (int) ViewUtils.resolveColorResource(app, "windowBackgroundTint"));

        assertNull(ViewUtils.findString(app, "no_such_key"));
        // getLocalizedString turns a missing key into an empty string, where findString gives
        // null.
        assertEquals("", ViewUtils.getLocalizedString(app, "no_such_key"));
        assertNull(ViewUtils.findColor(app, "no_such_colour"));
    }

    @Test
    public void chosenTenantIsKeptForTheNextStart() {
        AppState state = (AppState) ViewUtils.getStateStore(app).state;
        // Assumes no tenant has been saved yet in this test's preferences.
        assertTrue(ViewUtils.shouldShowTenantList(app));
        // Needs at least two tenants in the state.
        Tenant chosen = state.tenants.get(1);

        PreferenceUtils.saveTenant(ViewUtils.getPreferences(app), chosen);

        assertFalse(ViewUtils.shouldShowTenantList(app));
        String json = ViewUtils.getPreferences(app).getString("tenant", null);
        // The stored JSON decodes, through the app's serializer registry, to a tenant equal to the
        // one saved.
        assertEquals(chosen, IncludedSchemas.createRegistry().decodeFromString(Tenant.Companion.serializer(), json));
    }
}
