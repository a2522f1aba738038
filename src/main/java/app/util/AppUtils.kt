/*
 * Groups stateless static helpers for a Java caller: string building and formatting, posting
 * ApiResult states to LiveData, reporting errors and metrics to libraries, closing a Thrift
 * struct, and small integer formulas. No helper keeps state between calls.
 */
package app.util

import android.graphics.Typeface

import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

import com.connectsdk.core.Util
import com.connectsdk.service.capability.listeners.ResponseListener
import com.connectsdk.service.command.ServiceCommandError
import com.connectsdk.service.webos.lgcast.common.utils.Logger
import com.google.android.exoplayer2.util.Log
import com.google.firebase.encoders.FieldDescriptor
import com.google.firebase.encoders.proto.AtProtobuf
import com.google.firebase.perf.metrics.NetworkRequestMetricBuilder
import com.google.firebase.perf.network.NetworkRequestMetricBuilderUtil
import com.google.firebase.perf.util.Timer
import com.calnenex.helper.AppHelper
import com.calnenex.server.ApiResult

import java.util.ArrayList
import java.util.HashMap

import kotlin.Lazy

import org.apache.thrift.protocol.TProtocol

object AppUtils {
    /**
     * text.toString() turns null into "null", so null with extra 2 gives 6.
     */
    @JvmStatic fun measureLength(text: String?, extra: Int): Int = text.toString().length + extra
    @JvmStatic fun createTypeface(fontRes: Int, style: Int): Typeface = Typeface.create(ResourcesCompat.getFont(AppHelper.appController, fontRes), style)
    @JvmStatic fun getViewModelStoreOf(lazy: Lazy<*>, message: String): androidx.lifecycle.ViewModelStore = (lazy.value as ViewModelStoreOwner).viewModelStore
    @JvmStatic fun buildFieldDescriptor(protobuf: AtProtobuf, builder: com.google.firebase.encoders.FieldDescriptor.Builder): FieldDescriptor { builder.withProperty(protobuf.build()); return builder.build() }
    /**
     * Appending a null String writes "null" into the result.
     */
    @JvmStatic fun buildString(capacity: Int, text: String?): String = StringBuilder(capacity).append(text).toString()
    @JvmStatic fun concatStrings(capacity: Int, first: String?, second: String?, third: String?): String = StringBuilder(capacity).append(first).append(second).append(third).toString()
    @JvmStatic fun concatObject(prefix: String, value: Any?): String = prefix + value
    /**
     * Every match is replaced first and the surrounding whitespace is trimmed afterwards.
     */
    @JvmStatic fun replaceRegex(pattern: String, input: String, replacement: String): String = input.replace(pattern.toRegex(), replacement).trim().toString()
    /**
     * The passed builder is changed in place, and its whole content is returned, not just the
     * appended part.
     */
    @JvmStatic fun appendWithChar(builder: StringBuilder, text: String?, suffix: Char): String { builder.append(text); builder.append(suffix); return builder.toString() }
    /**
     * copyOf(count) cuts args to count entries or pads them with null, so three args with count 2
     * format only the first two.
     */
    @JvmStatic fun formatString(args: Array<Any?>, count: Int, format: String, message: String): String = String.format(format, *args.copyOf(count))
    @JvmStatic fun concatFive(first: String, second: String, third: String, fourth: String, fifth: String): StringBuilder = StringBuilder(first).append(second).append(third).append(fourth).append(fifth)
    @JvmStatic fun logDebugAndCreateBuilder(format: String, args: Array<Any?>, start: String): StringBuilder { Logger.debug(format, *args); return StringBuilder(start) }
    @JvmStatic fun postServiceError(code: Int, message: String, payload: Any?, listener: ResponseListener) { Util.postError(listener, ServiceCommandError(code, message, payload)) }
    /**
     * Pairs are stored in order, so a key that repeats keeps the last value.
     */
    @JvmStatic fun putFourEntries(firstValue: Int, map: HashMap<String, Int>, firstKey: String, secondValue: Int, secondKey: String, thirdValue: Int, thirdKey: String, fourthValue: Int, fourthKey: String) { map[firstKey] = firstValue; map[secondKey] = secondValue; map[thirdKey] = thirdValue; map[fourthKey] = fourthValue }
    /**
     * postValue lets this run off the main thread.
     */
    @JvmStatic fun postLoading(data: MutableLiveData<in ApiResult<Nothing>>) = data.postValue(ApiResult.Loading())
    /**
     * The completion time comes from the timer's duration before the second builder is passed to
     * logError.
     */
    @JvmStatic fun applyTimerAndStop(timer: Timer, builder: NetworkRequestMetricBuilder, stoppedBuilder: NetworkRequestMetricBuilder) { builder.setTimeToResponseCompletedMicros(timer.durationMicros); NetworkRequestMetricBuilderUtil.logError(stoppedBuilder) }
    @JvmStatic fun logMessage(prefix: String, value: Int, tag: String) = Log.w(tag, prefix + value)
    @JvmStatic fun postNoInternet(message: String, data: MutableLiveData<in ApiResult<Nothing>>) = data.postValue(ApiResult.NoInternet(message))
    @JvmStatic fun addAllStrings(list: java.util.ArrayList<String>, first: String, second: String, third: String, fourth: String) { list.add(first); list.add(second); list.add(third); list.add(fourth) }
    /**
     * Ends the current field, writes the field stop marker, and then closes the struct, in that
     * order.
     */
    @JvmStatic fun flushProtocol(protocol: TProtocol) { protocol.writeFieldEnd(); protocol.writeFieldStop(); protocol.writeStructEnd() }
    /**
     * Integer division truncates after multiplying, e.g. 7, 3, 2, 1 gives 21 / 2 = 10, then 11.
     */
    @JvmStatic fun scaleAndOffset(value: Int, multiplier: Int, divisor: Int, offset: Int): Int = value * multiplier / divisor + offset
    /**
     * For example, 3, 4, 1 gives (12 + 1) * 2 = 26.
     */
    @JvmStatic fun computeDoubled(value: Long, multiplier: Long, offset: Long): Long = (value*multiplier+offset)*2
    /**
     * For example, 2, 5, 1, 3, 4 gives (10 + 1) * 3 + 4 = 37.
     */
    @JvmStatic fun computeLinear(value: Long, multiplier: Long, offset: Long, factor: Long, addend: Long): Long = (value*multiplier+offset)*factor+addend
}
