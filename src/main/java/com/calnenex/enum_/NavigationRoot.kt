package com.calnenex.enum_

/**
 * The home row whose header was tapped; it picks the see-all screen that opens.
 */
enum class NavigationRoot {
    HISTORY_FRAMENT, RECENT_CHAANEL_FRAMENT, PURCHASE_FRAGMENT,
    SUBSCRIBED_CHANNEL_FRAGMENT, LIVE_FRAGMENT
}
