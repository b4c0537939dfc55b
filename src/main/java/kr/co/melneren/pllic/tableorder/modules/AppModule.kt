/*
 * Hilt module that builds one application-wide NotificationManager, DeviceManager and SoundPlayer,
 * each from the application Context rather than an Activity context, so none of them holds on to a
 * screen. DeviceManager also needs a DataNotifier, which Hilt resolves from DataModule's provider
 * in the same SingletonComponent.
 */
package kr.co.melneren.pllic.tableorder.modules

import android.content.Context

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

import kr.co.melneren.pllic.tableorder.core.DataNotifier
import kr.co.melneren.pllic.tableorder.core.NotificationManager
import kr.co.melneren.pllic.tableorder.core.device.DeviceManager
import kr.co.melneren.pllic.tableorder.core.device.SoundPlayer

@Module
@InstallIn(SingletonComponent::class)
object AppModule {

    @Singleton
    @Provides
    fun provideNotificationManager(
        @ApplicationContext context: Context
    ): NotificationManager {
        return NotificationManager(context)
    }

    @Singleton
    @Provides
    fun provideDeviceManager(
        @ApplicationContext context: Context,
        dataNotifier: DataNotifier
    ): DeviceManager {
        return DeviceManager(context, dataNotifier)
    }

    @Singleton
    @Provides
    fun provideSoundPlayer(
        @ApplicationContext context: Context
    ): SoundPlayer {
        return SoundPlayer(context)
    }
}
