/*
 * Provides date helpers built on SimpleDateFormat with Locale.US. Formatting or parsing failures
 * are turned into an empty string or 0 instead of exceptions. isSameDay builds on formatDate.
 */
package com.quavafen.stepaward.base.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 日期工具类
 *
 */
object DateUtils {
    const val MILLIS_PER_SECOND = 1000L
    const val MILLIS_PER_MINUTE = 1000L * 60
    const val MILLIS_PER_HOUR = MILLIS_PER_MINUTE * 60
    /**
     * 1000 × 60 × 60 × 24 = 86,400,000 ms.
     */
    const val MILLIS_PER_DAY = MILLIS_PER_HOUR * 24

    /**
     * 判断是否为同一天
     *
     * @param time1   时间1
     * @param time2   时间2
     */
    fun isSameDay(time1: Long, time2: Long = System.currentTimeMillis()): Boolean {
        try {
            val date1 = formatDate(time1, "yyyy-MM-dd")
            val date2 = formatDate(time2, "yyyy-MM-dd")
            // The two times are compared as "yyyy-MM-dd" strings in the default time zone. The
            // empty checks mean two failed formats never count as the same day.
            return date1.isNotEmpty() && date2.isNotEmpty() && date1 == date2
        } catch (e: Exception) {
            return false
        }
    }

    /**
     * 日期格式化
     *
     * @param time 时间
     * @param type 格式化格式
     */
    fun formatDate(time: Long, type: String): String {
        return try {
            // A new formatter is created on each call, so no formatter instance is shared.
            SimpleDateFormat(type, Locale.US).format(Date(time))
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * 通过日期字符串获取时间戳
     *
     * @param time 日期
     * @param type 时间格式
     */
    fun parseDate(time: String, type: String): Long {
        return try {
            // A bad pattern or an unparseable string ends in the catch, which returns 0.
            SimpleDateFormat(type, Locale.US).parse(time).time
        } catch (e: Exception) {
            0
        }
    }
}
