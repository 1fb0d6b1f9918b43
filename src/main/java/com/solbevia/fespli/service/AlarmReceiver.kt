/*
 * Shows a timetable reminder notification when an alarm broadcast arrives. Tapping it opens the
 * URL from the "url" extra in any app that can view it. If either the "content_text" or the "url"
 * extra is missing, nothing is shown.
 */
package com.solbevia.fespli.service

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.quarizo.fes.R
import util.ViewUtils

class AlarmReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val messageBody = intent.getStringExtra("content_text") ?: return
        val url = intent.getStringExtra("url") ?: return

        val builder = NotificationCompat.Builder(context, "my_timetable_reminder")
        builder.setSmallIcon(ViewUtils.getNotificationIcon(context))
        builder.setContentTitle(context.getString(R.string.app_name))
        builder.setContentText(messageBody)
        builder.setDefaults(NotificationCompat.DEFAULT_SOUND or NotificationCompat.DEFAULT_VIBRATE or NotificationCompat.DEFAULT_LIGHTS)
        // The notification is dismissed once the user taps it.
        builder.setAutoCancel(true)
        val notificationIntent = Intent(Intent.ACTION_VIEW)
        notificationIntent.data = ViewUtils.parseUri(url)
        notificationIntent.addCategory(Intent.CATEGORY_BROWSABLE)
        // The intent's data is the parsed URL, so reminders with different URLs get distinct
        // PendingIntents even though they share request code 0.
        builder.setContentIntent(PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE))

        val notification = builder.build()
        // The counter is shared with FespliFirebaseMessagingService and each call takes a new
        // value, so a reminder never replaces an earlier notification.
        NotificationManagerCompat.from(context).notify(FespliFirebaseMessagingService.notificationId.incrementAndGet(), notification)
    }
}
