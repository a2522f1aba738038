/*
 * Each thread this factory creates gets the same fixed name and the daemon flag given at
 * construction.
 */
package app.concurrent

import java.util.concurrent.ThreadFactory

class NamedThreadFactory(
    private val name: String,
    private val daemon: Boolean
) : ThreadFactory {
    override fun newThread(runnable: Runnable?): Thread =
        Thread(runnable, name).apply {
            isDaemon = daemon
        }
}
