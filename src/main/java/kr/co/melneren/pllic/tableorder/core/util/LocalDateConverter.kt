/*
 * Room type converters that store a nullable LocalDate as yyyy-MM-dd text, where null or
 * unparseable text reads back as null.
 */
package kr.co.melneren.pllic.tableorder.core.util

import androidx.room.TypeConverter
import java.time.LocalDate

class LocalDateConverter {

    @TypeConverter
    fun localDateToString(date: LocalDate?) = date?.toString("yyyy-MM-dd")

    @TypeConverter
    fun stringToLocalDate(date: String?) = date?.toLocalDate("yyyy-MM-dd")
}
