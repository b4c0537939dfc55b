/*
 * Plays the pick-up sound with a new MediaPlayer on each call. The player starts after
 * asynchronous preparation and releases itself when playback completes. Setup failures are printed
 * and returned as a failed Result.
 */
package kr.co.melneren.pllic.tableorder.core.device

import android.content.Context
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.net.Uri
import kr.co.melneren.pllic.tableorder.R

class SoundPlayer(private val context: Context) {
    fun playPickUpSound(): Result<MediaPlayer> {
        return runCatching {
            MediaPlayer().apply {
                setDataSource(context, Uri.parse("android.resource://kr.co.melneren.pllic.tableorder/${R.raw.pick_up_sound}"))
                setAudioAttributes(
                    AudioAttributes.Builder().apply {
                        setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        setUsage(AudioAttributes.USAGE_MEDIA)
                    }.build()
                )
                // prepareAsync returns at once, so playback starts in this listener, and the
                // returned player may still be preparing.
                setOnPreparedListener { start() }
                setOnCompletionListener {
                    reset()
                    release()
                }
                prepareAsync()
            }
        }.onFailure { it.printStackTrace() }
    }
}
