/*
 * Hilt module for the app's storage singletons: the Room database and the LocalDBManager wrapped
 * around it, the DataNotifier, the DataStoreManager, a Coil disk cache for images, and the two
 * MenuImageProcessor helpers. Hilt builds each one once per application and hands the same
 * instance to every consumer. As a result, LocalDBManager and both image helpers share one
 * database and one DataStoreManager.
 */
package kr.co.melneren.pllic.tableorder.modules

import android.content.Context

import androidx.room.Room

import coil.annotation.ExperimentalCoilApi
import coil.disk.DiskCache

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

import kotlin.io.resolve

import kr.co.melneren.pllic.tableorder.core.DataNotifier
import kr.co.melneren.pllic.tableorder.core.DataStoreManager
import kr.co.melneren.pllic.tableorder.core.database.LocalDBManager
import kr.co.melneren.pllic.tableorder.core.database.LocalDatabase
import kr.co.melneren.pllic.tableorder.core.database.applyMigration
import kr.co.melneren.pllic.tableorder.core.util.MenuImageProcessor

/**
 * The opt-in covers the Coil APIs marked experimental that the providers below use, so each
 * provider does not need its own annotation.
 */
@OptIn(ExperimentalCoilApi::class)
@Module
@InstallIn(SingletonComponent::class)
object DataModule {

    @Provides
    @Singleton
    fun provideDatabase(
        @ApplicationContext context: Context
    ): LocalDatabase {
        // The builder is created inside a lock on the LocalDatabase class object. applyMigration
        // is applied to the builder before build(), so whatever migrations it registers are in
        // place when Room opens an existing file written by an older schema version.
        synchronized(LocalDatabase::class) {
            // Room uses this string as the database file name. Renaming it would make Room create
            // a new, empty database instead of opening the existing one.
            return Room.databaseBuilder(
                context,
                LocalDatabase::class.java,
                "PllicTableOrderDB"
            ).applyMigration().build()
        }
    }

    @Provides
    @Singleton
    fun provideLocalDBManager(
        database: LocalDatabase
    ): LocalDBManager {
        return LocalDBManager(database)
    }

    @Provides
    @Singleton
    fun provideDataNotifier(): DataNotifier {
        return DataNotifier()
    }

    @Provides
    @Singleton
    fun provideDataStoreManager(
        @ApplicationContext context: Context
    ): DataStoreManager {
        return DataStoreManager(context)
    }

    @Provides
    @Singleton
    fun provideDiskCache(
        @ApplicationContext context: Context
    ): DiskCache {
        // Image files go into the PTOImgCache folder inside the app's cache directory, which
        // Android may clear when storage runs low. Cached images therefore cannot be relied on to
        // persist between runs.
        return DiskCache.Builder()
            .directory(context.cacheDir.resolve("PTOImgCache"))
            .maxSizePercent(0.2) // 사용 가능한 공간의 20%
            .build()
    }

    @Provides
    @Singleton
    fun provideImageRequester(
        @ApplicationContext context: Context,
        dataStoreManager: DataStoreManager
    ): MenuImageProcessor.Requester {
        // Requester and Loader are built from the same Context and the same singleton
        // DataStoreManager, so both see identical stored settings.
        return MenuImageProcessor.Requester(context, dataStoreManager)
    }

    @Provides
    @Singleton
    fun provideImageLoader(
        @ApplicationContext context: Context,
        dataStoreManager: DataStoreManager
    ): MenuImageProcessor.Loader {
        return MenuImageProcessor.Loader(context, dataStoreManager)
    }

}
