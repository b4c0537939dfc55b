/*
 * Builds the ongoing notification that keeps a service in the foreground and registers the channel
 * it posts to. startNotificationManager creates a PendingIntent that opens MainActivity and builds
 * the notification on the TYPE_BACKGROUND channel. It then calls makeNotificationChannels so the
 * channel exists, calls startForeground, and posts the same notification again only when
 * POST_NOTIFICATIONS is granted. The inner NotificationChannelBuilder turns a NotificationType
 * plus optional importance, badge and sound settings into a channel; being inner lets it use the
 * outer notificationManager to create channel groups.
 */
package kr.co.melneren.pllic.tableorder.core

import android.Manifest
import android.app.Notification
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.AudioAttributes
import android.net.Uri

import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationChannelGroupCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

import kr.co.melneren.pllic.tableorder.R
import kr.co.melneren.pllic.tableorder.ui.MainActivity

class NotificationManager(private val context: Context) {

    companion object {
        private const val BACKGROUND_SERVICE_NOTIFICATION_CHANNEL_ID = "PllicTableOrderBackgroundService"
        private const val BACKGROUND_SERVICE_NOTIFICATION_CHANNEL_NAME = "Pllic 테이블 오더"
    }

    /**
     * One ID is shared by startForeground and notify, so the later notify replaces the foreground
     * notification instead of adding a second one.
     */
    private val notificationID = 7000
    private val notificationManager = NotificationManagerCompat.from(context)

    /**
     * groupKey is empty for TYPE_BACKGROUND, which is harmless because
     * NotificationChannelBuilder.build only creates a group for other types.
     */
    enum class NotificationType(val channelID: String, val channelName: String, val groupID: Int, val groupKey: String) {
        TYPE_BACKGROUND(BACKGROUND_SERVICE_NOTIFICATION_CHANNEL_ID, BACKGROUND_SERVICE_NOTIFICATION_CHANNEL_NAME, 0, "")
    }

    fun startNotificationManager(service: Service) {

        // 알림 클릭 이벤트로 호출되는 Intent
        val intent = Intent(context, MainActivity::class.java).apply {
            // CLEAR_TOP with SINGLE_TOP brings back an existing MainActivity on top of its task
            // rather than stacking a new copy when the notification is tapped.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        }

        // FLAG_IMMUTABLE is required for PendingIntents on Android 12 and later; with request code
        // 0, FLAG_UPDATE_CURRENT refreshes any earlier matching PendingIntent with this intent's
        // extras.
        val pendingIntent = PendingIntent.getActivity(
            context, 0, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        val notification: Notification = NotificationCompat.Builder(context, NotificationType.TYPE_BACKGROUND.channelID)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(context.getString(R.string.app_name))
            .setContentText(context.getString(R.string.backgroundServiceNotificationBody))
            .setAutoCancel(false)
            .setBadgeIconType(NotificationCompat.BADGE_ICON_LARGE)
            .setContentIntent(pendingIntent)
            .setShowWhen(false)
            .setOngoing(true)
            .setColor(ContextCompat.getColor(context, R.color.bg_purple001))
            .build()

        // On Android 8 and later the channel must exist before startForeground, otherwise the
        // notification is rejected; creating an already existing channel ID does not change its
        // importance.
        makeNotificationChannels()

        service.startForeground(notificationID, notification)
        // POST_NOTIFICATIONS is a runtime permission only from Android 13, so without it the
        // service still runs in the foreground and only this extra notify is skipped.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
            notificationManager.notify(notificationID, notification)
        }
    }

    private fun makeNotificationChannels() {
        val channel = with (NotificationChannelBuilder()) {
            setType(NotificationType.TYPE_BACKGROUND)
            setShowBadge(false)
            setImportance(NotificationManagerCompat.IMPORTANCE_LOW)
            build()
        }
        notificationManager.createNotificationChannel(channel)
    }

    inner class NotificationChannelBuilder {
        private var importance = NotificationManagerCompat.IMPORTANCE_DEFAULT
        private var showBadge = true
        private var soundUri: Uri? = null
        private var audioAttributes: AudioAttributes? = null
        /**
         * setType must be called before build, or reading type throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var type: NotificationType

        fun setType(type: NotificationType): NotificationChannelBuilder {
            this.type = type
            return this
        }

        fun setImportance(importance: Int): NotificationChannelBuilder {
            this.importance = importance
            return this
        }

        fun setSound(uri: Uri, audioAttributes: AudioAttributes): NotificationChannelBuilder {
            this.soundUri = uri
            this.audioAttributes = audioAttributes
            return this
        }

        fun setShowBadge(showBadge: Boolean): NotificationChannelBuilder {
            this.showBadge = showBadge
            return this
        }

        fun build(): NotificationChannelCompat {
            var builder = NotificationChannelCompat.Builder(type.channelID, importance)
                .setName(type.channelName)
                .setShowBadge(showBadge)

            // Only non-background types get a channel group, created through the outer manager
            // before the channel is linked to it by groupKey.
            if (type != NotificationType.TYPE_BACKGROUND) {
                notificationManager.createNotificationChannelGroup(
                    NotificationChannelGroupCompat.Builder(type.groupKey).build()
                )
                builder = builder.setGroup(type.groupKey)
            }

            // A sound is applied only when setSound supplied both the URI and the audio
            // attributes; otherwise the channel keeps the system default sound.
            if (soundUri != null && audioAttributes != null) builder.setSound(soundUri!!, audioAttributes!!)

            return builder.build()
        }
    }
}
