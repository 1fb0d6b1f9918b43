/*
 * Keeps Firebase Messaging topic subscriptions and local timetable reminder alarms in line with
 * the user's settings. Topic names come from topicName, which joins a tenant prefix and, outside
 * "production", the environment string. subscribeTenant and setNewsNotification reach Firebase
 * only through subscribeTopic and unsubscribeNews. Preferences are read from the primary tenant of
 * the state store found through the context. setNewsNotification and updateTimetableReminders
 * instead take tenants from the shared festival field: while it is null, the first returns early
 * and the second only cancels old alarms.
 */
package app.effects

import android.app.AlarmManager
import android.content.Context
import android.content.SharedPreferences
import app.action.AppState
import app.backgrounds.BackgroundBindingAdapter
import app.motion.Logger
import app.dialog.FespliStore
import store.StateStore.StoreSubscription
import com.google.firebase.messaging.FirebaseMessaging
import com.solbevia.fespli.FespliApplication
import com.solbevia.fespli.data.AppDatabase
import com.solbevia.fespli.model.Artist
import com.solbevia.fespli.model.FestivalDate
import com.solbevia.fespli.model.Stage
import com.solbevia.fespli.model.Tenant
import com.solbevia.fespli.model.TimetableItem
import com.quarizo.fes.R
import util.ViewUtils

object NotificationHelper {

    /**
     * Source of the tenant list for setNewsNotification and updateTimetableReminders; set it
     * before calling either.
     */
    @JvmField var festival: FespliStore? = null
    @JvmField var session: StoreSubscription? = null

    val messaging: FirebaseMessaging
        get() = FirebaseMessaging.getInstance()

    /**
     * Any value other than "production" is put in front of every topic name, so each environment
     * subscribes to separate topics.
     */
    @JvmField var environment = "production"

    /**
     * Returns null when the context yields no store, the state is not an AppState or there is no
     * primary tenant; callers then skip their reads and writes.
     */
    fun getPreferences(context: Context): SharedPreferences? {
        val store = ViewUtils.getStateStore(context)
        val app = store?.state
        val state = app as? AppState
        return state?.primaryTenant?.getPreferences(context)
    }

    fun isNewsNotificationEnabled(context: Context): Boolean {
        val preferences = getPreferences(context)
        // With no preferences the result is true, but with preferences and no stored value it is
        // false.
        return preferences?.getBoolean("is_news_notification_enabled", false) ?: true
    }

    fun subscribeTenant(context: Context, tenant: Tenant) {
        // Every tenant joins "all", while "news" is explicitly joined or left so the subscription
        // follows the stored setting.
        subscribeTopic("all", tenant)
        if (isNewsNotificationEnabled(context)) {
            subscribeTopic("news", tenant)
        } else {
            unsubscribeNews(tenant)
        }
    }

    // Topics are prefixed with the tenant and, outside production, with the environment
    fun topicName(topic: String?, prefix: String?): String? {
        // Example: topic "news", prefix "abc" and environment "staging" give "staging-abc-news"; a
        // null prefix in production gives just "news".
        val prefixedTopic = if (prefix != null) {
            "$prefix-$topic"
        } else {
            topic
        }
        return if (environment != "production") {
            "$environment-$prefixedTopic"
        } else {
            prefixedTopic
        }
    }

    fun subscribeTopic(topic: String?, tenant: Tenant) {
        val name = this.topicName(topic, tenant.prefix)
        this.messaging.subscribeToTopic(name)
        Logger.log("Subscribe to topic: $name")
    }

    fun unsubscribeNews(tenant: Tenant) {
        val name = this.topicName("news", tenant.prefix)
        this.messaging.unsubscribeFromTopic(name)
        Logger.log("Unsubscribe to topic: $name")
    }

    fun setNewsNotification(context: Context, isEnabled: Boolean) {
        val store = this.festival
        val app = store?.state
        val state = app as? AppState
        // Returning here also leaves the stored preference unchanged.
        val tenant = state?.tenant ?: return

        val preferences = getPreferences(context)
        preferences?.edit()?.putBoolean("is_news_notification_enabled", isEnabled)?.apply()

        if (isEnabled) {
            subscribeTopic("news", tenant)
        } else {
            unsubscribeNews(tenant)
        }
    }

    /**
     * Every stored reminder is cancelled, then, when enabled, reminders are rebuilt for the liked
     * items of all tenants, and the saved URL set is replaced.
     */
    fun updateTimetableReminders(context: Context, isEnabled: Boolean) {
        val preferences = getPreferences(context)
        preferences?.edit()?.putBoolean("is_my_timetable_reminder_enabled", isEnabled)?.apply()

        val alarmManager = context.getSystemService("alarm") as AlarmManager
        // URLs saved by the previous call, or empty on the first run; they identify the alarms to
        // cancel.
        val urls = getPreferences(context)
            ?.getStringSet("my_timetable_reminder_urls", emptySet())
            ?.toList() ?: emptyList<String>()

        // Cancel all previously scheduled reminders
        for (url in urls) {
            // Cancels both the PendingIntent and any alarm registered with it.
            val pending = TimetableItem.reminderIntent(context, "", url)
            pending.cancel()
            alarmManager.cancel(pending)
        }

        val store = this.festival
        val app = store?.state
        val state = app as? AppState
        // Switched off, the reminders stay cancelled.
        val tenants = (if (isEnabled) state?.tenants else null) ?: emptyList<Tenant>()

        val newUrls = mutableListOf<String>()
        for (tenant in tenants) {
            // Each tenant reads its own database, named after its preferences name.
            val database = AppDatabase.getInstance(context, tenant.getPreferencesName())

            val stages = database.stageDao().getAll().map { Stage(it) }
            val festivalDates = database.festivalDateDao().getAll().map { FestivalDate(it) }
            val artists = database.artistDao().getAll().map { Artist(it) }

            // Liked entries whose artist, festival date or stage cannot be found are dropped.
            val items = database.timetableDao().getLikedTimetables().filterIsInstance<entity.Timetable>().mapNotNull { entity ->
                val artist = artists.find { it.id == entity.artistId } ?: return@mapNotNull null
                val date = festivalDates.find { it.id == entity.festivalDateId } ?: return@mapNotNull null
                val stage = stages.find { it.id == entity.stageId } ?: return@mapNotNull null
                TimetableItem(entity, artist, stage, date, context)
            }

            // Keep only items whose reminder time has not passed yet
            val timetableItems = ArrayList<TimetableItem>()
            for (item in items) {
                val startTime = item.startAt ?: continue
                val application = context.applicationContext as? FespliApplication
                val offsetMinutes = application?.reminderMinutes ?: 15
                // Example: a 20:00 start with the 15-minute default triggers at 19:45; at 19:50
                // the delay is negative and the item is skipped.
                val triggerMillis = startTime.time - offsetMinutes * 60 * 1000
                val delay = triggerMillis - BackgroundBindingAdapter.currentTimeMillis()
                if (delay >= 0) {
                    timetableItems.add(item)
                }
            }
            Logger.log("Register my timetable reminders ${tenant.name} ${timetableItems.size} items")

            for (item in timetableItems) {
                Logger.log("Register my timetable reminder ${item.artist.name} at ${item.reminderTime(context)}")
                // The alarm time comes from reminderTime, not from the triggerMillis used for
                // filtering above.
                val itemDate = item.reminderTime(context)
                val application = context.applicationContext as? FespliApplication
                val offsetMinutes = application?.reminderMinutes ?: 15
                val title = context.getString(R.string.my_timetable_reminder_text).format(item.artist.name, offsetMinutes)
                val pending = TimetableItem.reminderIntent(context, title, item.reminderUrl(context, tenant))
                // RTC_WAKEUP is a wall-clock alarm that wakes the device.
                alarmManager.set(AlarmManager.RTC_WAKEUP, itemDate, pending)
                // Saving each URL lets the next call cancel this alarm.
                newUrls.add(item.reminderUrl(context, tenant))
            }
        }

        val prefs = getPreferences(context)
        // Replaces the whole saved set; when disabled it becomes empty, matching the cancelled
        // alarms.
        prefs?.edit()?.putStringSet("my_timetable_reminder_urls", newUrls.toSet())?.apply()
    }
}
