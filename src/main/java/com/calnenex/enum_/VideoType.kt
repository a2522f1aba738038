/*
 * Plain enum of three video kinds, with no fields or behavior.
 */
package com.calnenex.enum_

enum class VideoType {
    WATCH_HISTORY, PURCHASED_VIDEO, DEFAULT
}
