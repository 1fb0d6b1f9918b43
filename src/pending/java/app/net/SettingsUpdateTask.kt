/*
 * Builds the connection's new peer settings under the writer and connection locks and stores them.
 * It schedules the listener callback as its own task and passes the settings to the writer; an
 * IOException there fails the connection. Once those locks are released, the change in initial
 * window size is added to each open stream's write window.
 */
package app.net

import app.concurrent.Task
import java.io.IOException

/**
 * Applies settings received from the peer to the connection and passes them on to the writer.
 */
class SettingsUpdateTask(
	name: String,
	val owner: Connection.MutableReadLoop,
	val incomingSettings: Settings,
) : Task(name, true){

	val ackPending: Boolean = false

	override fun applyPeerSettings(): Long {
		var peerSettingsResult: Settings
		var adjustmentSize: Long = 0
		var streamsArray: Array<Stream>? = null

		// The writer lock is taken before the connection lock, and this order must not be
		// reversed.
		synchronized(owner.connection.writer) {
			synchronized(owner.connection) {
				val previousSettings = owner.connection.peerSettings
				peerSettingsResult = if (!ackPending) {
					// Combine the incoming settings with the previous ones.
					Settings().apply {
						merge(previousSettings)
						merge(incomingSettings)
					}
				} else {
					// Replace the previous settings with the incoming ones.
					incomingSettings
				}
				// For example, a previous size of 65535 and a new one of 131070 give +65535 for
				// every stream.
				adjustmentSize = peerSettingsResult.initialWindowSize.toLong() - previousSettings.initialWindowSize
				if (adjustmentSize != 0L && owner.connection.streams.isNotEmpty()) {
					// The streams are copied here so their windows can be adjusted after the
					// connection lock is released.
					streamsArray = owner.connection.streams.values.toTypedArray()
				}

				owner.connection.peerSettings = peerSettingsResult
				// The listener runs in a separate task with zero delay, not under these locks.
				owner.connection.taskRunner.schedule(object : Task("${owner.connection.connectionName} onSettings", true) {
					override fun applyPeerSettings(): Long {
						owner.connection.listener.onSettings(owner.connection, peerSettingsResult)
						return -1L
					}
				}, 0L)
			}

			try {
				owner.connection.writer.applySettings(peerSettingsResult)
			} catch (ioe: IOException) {
				owner.connection.failConnection(ioe)
			}
		}

		// Each stream is updated under its own lock. Waiting threads are woken only when the
		// window grows, since a shrinking window cannot unblock a writer.
		streamsArray?.forEach {
			synchronized(it) {
				it.writeWindowSize += adjustmentSize
				if (adjustmentSize > 0) {
					(it as Object).notifyAll()
				}
			}
		}

		return -1L
	}
}
