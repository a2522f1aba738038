/*
 * Plain enum of five video list origins, with no fields or behavior.
 */
package com.calnenex.enum_

enum class VideoListRoot {

    HOME_PAGE, CHANNEL_DETAIL_PAGE,
    RELATED_VIDEO_PAGE, PROFILE_HISTORY, VIDEO_LIST_ACTIVITY
}
