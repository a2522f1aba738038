/*
 * Base for flow operators that wrap an upstream flow and may run it through a channel. collect
 * first tries to skip the channel when no buffer was requested (OPTIONAL_CHANNEL). If the added
 * context changes nothing, or keeps the same dispatcher, the subclass's flowCollect runs in the
 * caller's coroutine, with an undispatched context switch when needed. Otherwise ChannelFlow's
 * channel-based collect runs, and it feeds flowCollect through collectTo with a SendingCollector.
 */
package kotlinx.coroutines.flow.internal

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.internal.threadContextElements
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext

internal abstract class ChannelFlowOperator<S, T>(
    capacity: Int,
    context: CoroutineContext,
    onBufferOverflow: BufferOverflow,
    @JvmField protected val flow: Flow<S>
) : ChannelFlow<T>(context, capacity, onBufferOverflow) {

    override suspend fun collect(collector: FlowCollector<T>) {
        // fast-path: without a channel of its own, the upstream is collected directly
        if (capacity == Channel.OPTIONAL_CHANNEL) {
            val collectContext = coroutineContext
            val newContext = collectContext + context
            // Merging the operator's context changed nothing, so collecting directly needs no
            // context switch at all.
            if (newContext == collectContext) {
                return flowCollect(collector)
            }
            // An equal interceptor means no thread hop is needed, only the other context elements
            // change.
            if (newContext[ContinuationInterceptor] == collectContext[ContinuationInterceptor]) {
                // SendingCollector and NopCollector are used as they are. Any other collector is
                // wrapped so that its emissions run back in the caller's own context.
                val undispatchedCollector = if (collector is SendingCollector || collector is NopCollector)
                    collector else UndispatchedContextCollector(collector, collectContext)
                return withContextUndispatched(newContext, undispatchedCollector, threadContextElements(newContext)) {
                    flowCollect(it)
                }
            }
        }
        // slow-path
        return super.collect(collector)
    }

    protected abstract suspend fun flowCollect(collector: FlowCollector<T>)

    /**
     * On the channel path, each upstream value is sent into the producer scope's channel for the
     * downstream collector.
     */
    protected override suspend fun collectTo(scope: ProducerScope<T>) = flowCollect(SendingCollector(scope))

    override fun toString(): String = "$flow -> ${super.toString()}"
}
