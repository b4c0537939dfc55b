/*
 * Holds the two colon-separated parts of the screen-saver list response.
 */
package kr.co.melneren.pllic.tableorder.ui.home.screensaver

data class ImageResponseFormat(val result: String, val fileNames: String)
