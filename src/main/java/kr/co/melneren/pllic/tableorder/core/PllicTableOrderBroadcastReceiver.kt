/*
 * Opens MainActivity once the device finishes booting, so the app returns without user action;
 * broadcasts with any other action, or with a null context or intent, are ignored.
 */
package kr.co.melneren.pllic.tableorder.core

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import androidx.core.content.ContextCompat

import kr.co.melneren.pllic.tableorder.ui.MainActivity

class PllicTableOrderBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {

        if (context != null && intent != null) {
            when(intent.action){
                Intent.ACTION_BOOT_COMPLETED -> { startActivity(context) }
            }
        }
    }

    private fun startActivity(context: Context) {
        val mIntent =  Intent(context, MainActivity::class.java)
        // NEW_TASK is required because a receiver's context is not an activity and has no task to
        // start MainActivity in.
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        ContextCompat.startActivity(context, mIntent, null)
    }
}
