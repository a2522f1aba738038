/*
 * Plain enum of twelve monetization states, with no fields or behavior.
 */
package com.calnenex.enum_

enum class MonetizationType {
    RENT, SUBSCRIBE, FREE, SCHEDULED,
    COMING_SOON, RESUME, REQUEST_RELEASE,
    RELEASE_REQUESTED, VIDEO_NOT_AVAILABLE, UNKNOWN, GUEST_USER, PAY
}
