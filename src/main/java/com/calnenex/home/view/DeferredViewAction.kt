package com.calnenex.home.view

// Modes 0 and 1 show or hide the history list's loading footer; any other mode runs the dashboard's deferred action.
class DeferredViewAction(private val target: Any, private val mode: Int) : Runnable {

    /**
     * Modes 0 and 1 need a HomeContinueWatchingSeeAllFragment target, any other mode a
     * DashboardActivity. A mismatched target throws ClassCastException.
     */
    override fun run() {
        when (mode) {
            0 -> {
                (target as HomeContinueWatchingSeeAllFragment).myHistoryAdapter.setLoadingFooter(
                    true
                )
            }

            1 -> {
                (target as HomeContinueWatchingSeeAllFragment).myHistoryAdapter.setLoadingFooter(
                    false
                )
            }

            else -> {
                (target as DashboardActivity).runDeferredAction()
            }
        }
    }
}
