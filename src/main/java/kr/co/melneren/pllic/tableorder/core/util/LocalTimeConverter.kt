/*
 * Room type converters that store a nullable LocalTime as HH:mm:ss text, where null or unparseable
 * text reads back as null.
 */
package kr.co.melneren.pllic.tableorder.core.util

import androidx.room.TypeConverter
import java.time.LocalTime

class LocalTimeConverter {

    @TypeConverter
    fun localTimeToString(time: LocalTime?) = time?.toString("HH:mm:ss")

    @TypeConverter
    fun stringToLocalTime(time: String?) = time?.toLocalTime("HH:mm:ss")
}
