/*
 * Names the screen-saver images to load and the delay in milliseconds between them.
 */
package kr.co.melneren.pllic.tableorder.ui.home.screensaver

data class ScreenSaverInfo(
    val businessCode: String,
    val shopCode: String,
    val fileNames: List<String>,
    val onSwitchTime: Long
)
