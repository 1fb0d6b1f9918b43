/*
 * Downloads one photo or every purchased photo in the background and saves each to shared storage,
 * keeping the user informed through a single notification. doWork takes the photo API from the
 * app's state store and uses the input "ID" to choose between a single-photo request and the
 * purchased list. Each photo goes through saveToMediaStore on Android 10 and later, or through
 * saveToPicturesDirectory on older releases. Both paths stream the image URL straight into the
 * destination file. Because every showNotification call posts under the same notification ID,
 * progress messages and the final message replace one another.
 */
package com.solbevia.fespli.work

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore

import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.work.Worker
import androidx.work.WorkerParameters

import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.AlbumData
import com.solbevia.fespli.api.PhotoData
import com.solbevia.fespli.api.PhotoMeta
import com.solbevia.fespli.model.Photo

import java.io.File
import java.io.FileOutputStream
import java.net.URL
import java.nio.channels.Channels

import util.ViewUtils
import util.getStateStore
import util.getString

import app.motion.Logger

class PurchasedPhotoDownloadWork(appContext: Context, workerParams: WorkerParameters) : Worker(appContext, workerParams) {
    val context: Context = appContext
    val contentResolver = context.contentResolver
    val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * Android 8 and later drop notifications posted to a channel that doesn't exist, so the
     * channel is set up when the worker is constructed. Creating a channel with an ID that already
     * exists adds no duplicate.
     */
    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                    NotificationChannel(CHANNEL_ID,
                            context.getString("channel_photo_download") ?: "Photo Download",
                            NotificationManager.IMPORTANCE_HIGH))
        }
    }

    override fun doWork(): Result {
        val stateStore = context.getStateStore()
        // Without a state store or photo API the work ends as a success, so WorkManager neither
        // retries it nor downloads anything.
        val photoApi = stateStore?.state?.api?.photoAPI ?: return Result.success()
        // A missing or non-Int "ID" becomes 0, which selects the purchased-photos branch.
        val photoId = inputData.keyValueMap["ID"] as? Int ?: 0
        val photos = if (photoId != 0) {
            // blockingFirst holds this worker thread until the first emission arrives. An error
            // from the stream propagates out of doWork, outside the per-photo try.
            val photoResource = photoApi.getPhoto(photoId, "normal").blockingFirst()
            listOf(Photo(photoResource.data))
        } else {
            val photoResource: APIResource<List<PhotoData>, List<AlbumData>, PhotoMeta> = photoApi.getPurchasedPhotos().blockingFirst()
            Photo.fromResource(photoResource)
        }

        val downloadedUris = mutableListOf<Uri>()
        photos.forEachIndexed { i, photo ->
            try {
                // With three photos the messages read "…: 0/3", "…: 1/3" and "…: 2/3".
                val message = if (photos.size > 1) {
                    "${context.getString("downloading")}: $i/${photos.size}"
                } else {
                    context.getString("downloading") ?: "Downloading"
                }
                showNotification(message, null)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    downloadedUris.add(saveToMediaStore(photo))
                } else {
                    downloadedUris.add(saveToPicturesDirectory(photo))
                }
            } catch (e: Exception) {
                Logger.error("Failed to download photo: ${e.message}")
            }
        }
        val message = context.getString("downloaded_message") ?: "Download complete"
        // The tap opens the first saved photo; if every download failed the work is retried
        // instead.
        if (photos.isNotEmpty() && downloadedUris.isEmpty()) {
            return Result.retry()
        }
        // If the photo list was empty, the completion notice still shows, with no URI to open.
        showNotification(message, downloadedUris.firstOrNull())
        return Result.success()
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    fun saveToMediaStore(photo: Photo): Uri {
        // The entry stays hidden from other apps until the file has been written
        val contentValues = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, photo.fileName(context))
            put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
            put(MediaStore.MediaColumns.IS_PENDING, 1)
        }
        val contentUri = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
        // The row is inserted into the images collection of the primary external volume.
        val uri = contentResolver.insert(contentUri, contentValues)!!
        try {
	// transferFrom copies until the stream ends, with Long.MAX_VALUE serving only as the upper
	// bound.
	contentResolver.openFileDescriptor(uri, "w", null).use { pfd ->
	    URL(photo.image?.value).openStream().use { inputStream ->
		Channels.newChannel(inputStream).use { inputChannel ->
		    FileOutputStream(pfd!!.fileDescriptor).use { output ->
			output.channel.transferFrom(inputChannel, 0, Long.MAX_VALUE)
		    }
		}
	    }
	}
        } catch (e: Exception) {
            // The half-written entry is removed before the exception is rethrown to doWork's
            // per-photo catch.
            contentResolver.delete(uri, null, null)
            throw e
        }
        // Clearing the values means the update changes only IS_PENDING, not the name or type.
        contentValues.clear()
        contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0)
        contentResolver.update(uri, contentValues, null, null)
        return uri
    }

    fun saveToPicturesDirectory(photo: Photo): Uri {
        // A file with the same name is overwritten, because FileOutputStream truncates it.
        val destFile = File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                photo.fileName(context))
        URL(photo.image?.value).openStream().use { inputStream ->
            Channels.newChannel(inputStream).use { inputChannel ->
                FileOutputStream(destFile).use { output ->
                    output.channel.transferFrom(inputChannel, 0, Long.MAX_VALUE)
                }
            }
        }
        MediaScannerConnection.scanFile(context, arrayOf(destFile.path), arrayOf("image/png"), null)
        return Uri.fromFile(destFile)
    }

    fun showNotification(contentText: String, downloadedItemUri: Uri?) {
        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
                .setContentText(contentText)
                .setSmallIcon(ViewUtils.getNotificationIcon(context))
        val intent = Intent(Intent.ACTION_VIEW).apply {
            // With a null URI the intent carries only the image type.
            setDataAndType(downloadedItemUri, "image/*")
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        val pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE)
        builder.setContentIntent(pendingIntent)
        val notification = builder.build()
        // Assigning flags replaces any flags the builder set, leaving only auto-cancel, so the
        // notification is dismissed when tapped.
        notification.flags = Notification.FLAG_AUTO_CANCEL
        notificationManager.notify(NOTIFICATION_ID, notification)
    }

    companion object {
        private const val NOTIFICATION_ID = 1
        private const val CHANNEL_ID = "photo_download"
    }
}
