/*
 * Hilt module that builds the screen repositories for ViewModels, each from some mix of the
 * singleton LocalDBManager, DataStoreManager and SocketConnection. The module is installed in
 * ViewModelComponent and its providers carry no scope annotation, so every injection point gets a
 * fresh repository object. The singletons underneath those repositories are still shared by all of
 * them. Constructor arguments are passed by position, and their order differs between
 * repositories, so each call must match its own class's parameter order.
 */
package kr.co.melneren.pllic.tableorder.modules

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent

import kr.co.melneren.pllic.tableorder.core.DataStoreManager
import kr.co.melneren.pllic.tableorder.core.data.repository.HomeRepository
import kr.co.melneren.pllic.tableorder.core.data.repository.MainRepository
import kr.co.melneren.pllic.tableorder.core.data.repository.MenuDetailRepository
import kr.co.melneren.pllic.tableorder.core.data.repository.MenuListRepository
import kr.co.melneren.pllic.tableorder.core.data.repository.OrderHistoryRepository
import kr.co.melneren.pllic.tableorder.core.data.repository.PaymentRepository
import kr.co.melneren.pllic.tableorder.core.data.repository.ServiceCallRepository
import kr.co.melneren.pllic.tableorder.core.data.repository.SettingRepository
import kr.co.melneren.pllic.tableorder.core.data.repository.TableSelectRepository
import kr.co.melneren.pllic.tableorder.core.data.repository.TalkRepository
import kr.co.melneren.pllic.tableorder.core.database.LocalDBManager
import kr.co.melneren.pllic.tableorder.core.network.SocketConnection
import kr.co.melneren.pllic.tableorder.ui.setting.log.LogRepository

/**
 * With ViewModelComponent as the install target, these bindings can be injected into Hilt
 * ViewModels but are not visible to singleton-scoped classes.
 */
@Module
@InstallIn(ViewModelComponent::class)
object RepositoryModule {
    /**
     * MainRepository takes the socket second and DataStoreManager third. That is the reverse of
     * Home, MenuList, Setting, ServiceCall, TableSelect and Payment, which all take
     * DataStoreManager before SocketConnection.
     */
    @Provides
    fun provideMainRepository(
        localDBManager: LocalDBManager,
        socketConnection: SocketConnection,
        dataStoreManager: DataStoreManager,
    ): MainRepository {
        return MainRepository(
            localDBManager,
            socketConnection,
            dataStoreManager
        )
    }

    @Provides
    fun provideHomeRepository(
        localDBManager: LocalDBManager,
        dataStoreManager: DataStoreManager,
        socketConnection: SocketConnection
    ): HomeRepository {
        return HomeRepository(
            localDBManager,
            dataStoreManager,
            socketConnection
        )
    }

    /**
     * HomeRepository and MenuListRepository receive the same arguments in the same order, yet each
     * request still creates a separate instance.
     */
    @Provides
    fun provideMenuListRepository(
        localDBManager: LocalDBManager,
        dataStoreManager: DataStoreManager,
        socketConnection: SocketConnection
    ): MenuListRepository {
        return MenuListRepository(
            localDBManager,
            dataStoreManager,
            socketConnection
        )
    }

    /**
     * MenuDetailRepository is built from only the database and DataStoreManager; no
     * SocketConnection is passed to it here.
     */
    @Provides
    fun provideMenuDetailRepository(
        localDBManager: LocalDBManager,
        dataStoreManager: DataStoreManager
    ): MenuDetailRepository {
        return MenuDetailRepository(
            localDBManager,
            dataStoreManager
        )
    }

    @Provides
    fun provideSettingRepository(
        localDBManager: LocalDBManager,
        dataStoreManager: DataStoreManager,
        socketConnection: SocketConnection
    ): SettingRepository {
        return SettingRepository(
            localDBManager,
            dataStoreManager,
            socketConnection
        )
    }

    @Provides
    fun provideServiceCallRepository(
        localDBManager: LocalDBManager,
        dataStoreManager: DataStoreManager,
        socketConnection: SocketConnection
    ): ServiceCallRepository {
        return ServiceCallRepository(
            localDBManager,
            dataStoreManager,
            socketConnection
        )
    }

    @Provides
    fun provideTableSelectRepository(
        localDBManager: LocalDBManager,
        dataStoreManager: DataStoreManager,
        socketConnection: SocketConnection
    ): TableSelectRepository {
        return TableSelectRepository(
            localDBManager,
            dataStoreManager,
            socketConnection
        )
    }

    /**
     * TalkRepository takes the database and the socket but no DataStoreManager.
     */
    @Provides
    fun provideTalkRepository(
        localDBManager: LocalDBManager,
        socketConnection: SocketConnection
    ): TalkRepository {
        return TalkRepository(
            localDBManager,
            socketConnection
        )
    }

    /**
     * OrderHistoryRepository is the only repository here built without LocalDBManager; it gets
     * just the stored settings and the socket.
     */
    @Provides
    fun provideOrderHistoryRepository(
        dataStoreManager: DataStoreManager,
        socketConnection: SocketConnection
    ): OrderHistoryRepository {
        return OrderHistoryRepository(
            dataStoreManager,
            socketConnection
        )
    }

    @Provides
    fun providePaymentRepository(
        localDBManager: LocalDBManager,
        dataStoreManager: DataStoreManager,
        socketConnection: SocketConnection
    ): PaymentRepository {
        return PaymentRepository(
            localDBManager,
            dataStoreManager,
            socketConnection
        )
    }

    /**
     * LogRepository comes from the setting log UI package rather than core.data.repository. It is
     * the only provider here that depends on LocalDBManager alone.
     */
    @Provides
    fun provideLogRepository(
        localDBManager: LocalDBManager
    ): LogRepository {
        return LogRepository(
            localDBManager
        )
    }
}
