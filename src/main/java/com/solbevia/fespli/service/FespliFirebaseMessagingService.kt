/*
 * Receives Firebase Cloud Messaging traffic and splits it two ways on the data field "event". A
 * message with an event can trigger a refresh of one remote resource: the event must name
 * RESOURCE_UPDATED and the payload a RemoteResourceType, and then the matching updater's
 * subscribeObservable is called. A message without an event is shown as a notification; tapping it
 * sends an OPEN_URL broadcast carrying the title, body, topic and url. The companion holds the
 * topic list that picks notification channels, a shared id counter and a channel-creating helper,
 * while onNewToken passes refreshed tokens on as a broadcast.
 */
package com.solbevia.fespli.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.solbevia.fespli.FespliApplication
import com.quarizo.fes.R
import java.util.concurrent.atomic.AtomicInteger
import util.ViewUtils

class FespliFirebaseMessagingService : FirebaseMessagingService() {
    companion object {
        /**
         * These topics double as notification channel ids. A message's topic selects its channel
         * only if the topic appears in this list.
         */
        val topics = arrayOf("all", "news", "my_timetable_reminder")
        /**
         * Shared counter that gives each notification its own id and PendingIntent request code.
         * The count starts from the clock, so ids from an earlier process, whose notifications may
         * still be shown, are not given again.
         */
        val notificationId = AtomicInteger((System.currentTimeMillis() % Int.MAX_VALUE).toInt())

        /**
         * Creates a channel with high importance, full lock-screen visibility, vibration, lights
         * and a badge. If no NotificationManager is returned, nothing is created and no error is
         * raised. Once a channel exists, the platform keeps its importance and behavior settings
         * when the same id is passed again.
         */
        fun createChannel(context: Context, id: String, name: String) {
            val channel = NotificationChannel(id, name,
                NotificationManagerCompat.IMPORTANCE_HIGH
            )
// Configure the notification channel.
            channel.lockscreenVisibility = NotificationCompat.VISIBILITY_PUBLIC
            channel.enableVibration(true)
            channel.enableLights(true)
            channel.setShowBadge(true)

            ContextCompat.getSystemService(context, NotificationManager::class.java)?.createNotificationChannel(
                channel)
        }
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val event = remoteMessage.data["event"]
        val payload = remoteMessage.data["payload"]
        if (event != null) {
            // The lowercased enum name is compared to the raw value, so "resource_updated" matches
            // but "RESOURCE_UPDATED" does not. An unknown event gives null and falls into the
            // empty else branch.
            val notificationEvent = NotificationEvent.values().firstOrNull { it.name.lowercase() == event }
            when (notificationEvent) {
                NotificationEvent.RESOURCE_UPDATED -> {
                    // payload is matched the same way. For example, "congestion" selects
                    // CONGESTION and starts AlvatoUpdater, while a null or unknown payload does
                    // nothing.
                    val resourceType = RemoteResourceType.values().firstOrNull { it.name.lowercase() == payload }
                    when (resourceType) {
                        RemoteResourceType.COLOR -> ColorUpdater.subscribeObservable()
                        RemoteResourceType.DRAWABLE -> DrawableUpdater.subscribeObservable()
                        RemoteResourceType.STRING -> LocalizableStringUpdater.subscribeObservable()
                        RemoteResourceType.TIMETABLE -> TimetableUpdater.subscribeObservable()
                        RemoteResourceType.MAP -> MapUpdater.subscribeObservable()
                        RemoteResourceType.MERCH -> MerchesUpdater.subscribeObservable()
                        RemoteResourceType.MEDIA -> MediaUpdater.subscribeObservable()
                        RemoteResourceType.INFORMATION -> InformationUpdater.subscribeObservable()
                        RemoteResourceType.HELP -> HelpUpdater.subscribeObservable()
                        RemoteResourceType.NOTIFICATION -> NotificationsUpdater.subscribeObservable()
                        RemoteResourceType.NOTICE -> NoticeUpdater.subscribeObservable()
                        RemoteResourceType.CONGESTION -> AlvatoUpdater.subscribeObservable()
                        RemoteResourceType.HOME -> HomeUpdater.subscribeObservable()
                        RemoteResourceType.RESERVATION_ORDER -> ReservationOrderUpdater.subscribeObservable()
                        // The ticket updater comes from the application object, so this case is
                        // skipped when the application is not a FespliApplication.
                        RemoteResourceType.TICKET -> {
                            val application = application
                            if (application is FespliApplication) {
                                application.provideTicketUpdater().subscribeObservable()
                            }
                        }
                        RemoteResourceType.PASS -> PassUpdater.subscribeObservable()
                        RemoteResourceType.APP -> AppVersionChecker.subscribeObservable()
                        else -> { }
                    }
                }
                else -> { }
            }
        } else {
            val topic = remoteMessage.data["topic"]
            val url = remoteMessage.data["url"]

            // The builder starts on the "news" channel and switches only for a topic found in
            // topics. A null or unlisted topic therefore stays on "news".
            val builder = NotificationCompat.Builder(applicationContext, "news")
            if (topic != null && topic in topics) {
                builder.setChannelId(topic)
            }

            // The same id is used as both the PendingIntent request code and the notification id.
            // Separate request codes keep the PendingIntents distinct, so a later message does not
            // reuse an earlier notification's extras.
            val id = notificationId.incrementAndGet()

            val intent = Intent().apply {
                putExtra("title", remoteMessage.notification?.title)
                putExtra("body", remoteMessage.notification?.body)
                putExtra("topic", topic)
                putExtra("url", url)
                action = "OPEN_URL"
                // setPackage limits the OPEN_URL broadcast to receivers inside this app.
                setPackage(packageName)
            }
            // FLAG_IMMUTABLE keeps the wrapped intent from being changed by whoever fires the
            // PendingIntent.
            val pendingIntent = PendingIntent.getBroadcast(
                applicationContext,
                id,
                intent,
                PendingIntent.FLAG_IMMUTABLE)

            builder.setContentIntent(pendingIntent)

            builder.setSmallIcon(ViewUtils.getNotificationIcon(applicationContext))
            builder.color = ContextCompat.getColor(applicationContext, R.color.defaultNotificationColor)

            // With no notification block or no title, the app name becomes the title. A null body
            // leaves the text empty.
            builder.setContentTitle(remoteMessage.notification?.title ?: getString(R.string.app_name))
            builder.setContentText(remoteMessage.notification?.body)
            builder.setDefaults(NotificationCompat.DEFAULT_SOUND or NotificationCompat.DEFAULT_VIBRATE or NotificationCompat.DEFAULT_LIGHTS)
            // Auto-cancel removes the notification once it is tapped.
            builder.setAutoCancel(true)

            NotificationManagerCompat.from(applicationContext).notify(id, builder.build())
        }
    }

    override fun onNewToken(token: String) {
        // The new token is sent as a broadcast with the action NEW_FCM_TOKEN, kept to this app's
        // own receivers.
        val intent = Intent().apply {
            putExtra("fcm_token", token)
            action = "NEW_FCM_TOKEN"
            setPackage(packageName)
        }
        applicationContext.sendBroadcast(intent)
    }
}
