package kr.co.melneren.pllic.tableorder

import dagger.hilt.android.HiltAndroidApp

/**
 * Root of the Hilt component tree: its base class builds SingletonC on first use.
 */
@HiltAndroidApp
class PllicTableOrderApplication : Hilt_PllicTableOrderApplication()
