package com.solbevia.fespli.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.effects.NotificationHelper
import app.motion.Logger.log

/**
 * Alarms do not outlive a reboot, so the my-timetable reminders are registered again, as last
 * switched on or off.
 */
class BootCompletedReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        log("BootCompletedReceiver received BOOT_COMPLETED")
        val isEnabled = NotificationHelper.getPreferences(context)?.getBoolean("is_my_timetable_reminder_enabled", true) ?: return
        NotificationHelper.updateTimetableReminders(context, isEnabled)
    }
}
