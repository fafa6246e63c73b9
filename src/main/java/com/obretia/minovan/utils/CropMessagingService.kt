package com.obretia.minovan.utils

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.obretia.minovan.R
import com.obretia.minovan.models.firestore.CropNotif
import com.obretia.minovan.ui.home.HomeActivity

/**
 * Receives the push the crop service sends when an advanced crop is finished (data "cropId",
 * "status" and "imagePath"). A resumed screen gets it as the "crop_notification_intent" broadcast;
 * with no screen listening it becomes notification 0, which opens Home with the result.
 */
class CropMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage) {
        val cropId = message.data["cropId"] ?: return
        val notif = CropNotif(cropId, message.data["status"] ?: "", message.data["imagePath"])

        val broadcast = Intent("crop_notification_intent")
        broadcast.putExtra("crop_notification_extra", notif)
        // sendBroadcast is false when no receiver is registered, that is when no screen is resumed.
        if (LocalBroadcastManager.getInstance(this).sendBroadcast(broadcast)) return

        val homeIntent = Intent(this, HomeActivity::class.java)
        homeIntent.putExtra("crop_notification_extra", notif)
        homeIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        val contentIntent = PendingIntent.getActivity(this, 0, homeIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getSystemService(NotificationManager::class.java).createNotificationChannel(
                NotificationChannel(CHANNEL_ID, getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT))
        }
        val text = when (notif.status) {
            "done" -> getString(R.string.adv_crop_done)
            "failed" -> getString(R.string.adv_crop_failed)
            else -> getString(R.string.adv_crop_process)
        }
        val notification = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_placeholder)
            .setContentTitle(getString(R.string.app_name))
            .setContentText(text)
            .setAutoCancel(true)
            .setContentIntent(contentIntent)
            .build()
        // BaseStickerActivity cancels id 0 once a screen has taken the result.
        NotificationManagerCompat.from(this).notify(0, notification)
    }

    companion object {
        const val CHANNEL_ID = "crops"
    }
}
