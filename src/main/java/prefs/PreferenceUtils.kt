package prefs

import android.content.SharedPreferences
import app.api.IncludedSchemas
import com.solbevia.fespli.model.Tenant
import util.ViewUtils

/**
 * Preference keys shared by the start and the updaters.
 */
object PreferenceUtils {
    /** Stores the selected tenant as JSON under "tenant" (what Application reads at start); null removes it. */
    @JvmStatic
    fun saveTenant(preferences: SharedPreferences, tenant: Tenant?) {
        val editor = preferences.edit()
        if (tenant == null) {
            editor.remove("tenant")
        } else {
            editor.putString("tenant", IncludedSchemas.createRegistry().encodeToString(Tenant.serializer(), tenant))
        }
        editor.apply()
    }

    @JvmStatic
    fun putLastUpdatedAt(preferences: SharedPreferences, type: Any, time: Long) {
        ViewUtils.setLastUpdatedAt(preferences, type, time)
    }
}
