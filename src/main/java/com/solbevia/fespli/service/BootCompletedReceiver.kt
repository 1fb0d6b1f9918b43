package com.solbevia.fespli.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.motion.Logger.log

/**
 * This only logs the broadcast; nothing is rescheduled or restored here.
 */
class BootCompletedReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        log("BootCompletedReceiver received BOOT_COMPLETED")
    }
}
