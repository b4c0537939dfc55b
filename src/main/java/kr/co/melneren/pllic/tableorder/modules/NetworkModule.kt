/*
 * Hilt module that creates the single application-wide SocketConnection, wiring it to the
 * DataNotifier, LocalDBManager and DataStoreManager singletons from DataModule. Every repository
 * in RepositoryModule that takes a SocketConnection receives this one instance.
 */
package kr.co.melneren.pllic.tableorder.modules

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

import kr.co.melneren.pllic.tableorder.core.DataNotifier
import kr.co.melneren.pllic.tableorder.core.DataStoreManager
import kr.co.melneren.pllic.tableorder.core.database.LocalDBManager
import kr.co.melneren.pllic.tableorder.core.network.SocketConnection

@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {

    @Singleton
    @Provides
    fun provideSocketConnection(
        dataNotifier: DataNotifier,
        localDBManager: LocalDBManager,
        dataStore: DataStoreManager
    ): SocketConnection {
        return SocketConnection(
            dataNotifier,
            localDBManager,
            dataStore
        )
    }

}
