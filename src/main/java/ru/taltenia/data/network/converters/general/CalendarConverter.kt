/*
 * Converts between Calendar and text in the DateMask pattern, using the default locale. Empty text
 * becomes the epoch, while other unparseable text throws a ParseException, unlike
 * BaseDeserializer.getCalendar.
 */
package ru.taltenia.data.network.converters.general

import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import ru.taltenia.core.enums.DateMask
import ru.taltenia.data.network.converters.base.BaseTypeConverter

class CalendarConverter : BaseTypeConverter<Calendar>() {

    override fun deserialize(text: String): Calendar {
        val calendar = Calendar.getInstance().apply {
            timeInMillis = if (text.isEmpty()) 0 else {
                SimpleDateFormat(
                    DateMask.YYYY_MM_DD_HH_MM_SS_Z.source,
                    Locale.getDefault()
                ).parse(text)!!.time
            }
        }
        return calendar
    }

    /**
     * Formats in the device's default time zone, so the same instant can serialize differently on
     * different devices.
     */
    override fun serialize(source: Calendar): JsonElement {
        return JsonPrimitive(
            SimpleDateFormat(
                DateMask.YYYY_MM_DD_HH_MM_SS_Z.source,
                Locale.getDefault()
            ).format(Date(source.timeInMillis))
        )
    }
}
