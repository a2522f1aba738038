/*
 * Plain enum of sixteen player modes; OFFLINE and OFFLINE_VIDEO are separate constants.
 */
package com.calnenex.enum_

enum class PlayerType {

    MOVIE, PROMO, LIVE, STREAMED, WILL_BE_SOON, LIVE_SCHEDULED, LIVE_ERROR,
    VIDEO_DETAIL_PROMO, UNKNOWN,OFFLINE_VIDEO,
    SCREEN_RESTRICTION,
    VIDEO, OFFLINE, STREAM, DEFAULT, MASTER
}
