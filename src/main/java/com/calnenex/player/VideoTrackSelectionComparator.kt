/*
 * Orders VideoTrackSelection items by qualityOrder, highest first; every element must be a
 * VideoTrackSelection for the casts.
 */
package com.calnenex.player

import com.calnenex.player.model.VideoTrackSelection

class VideoTrackSelectionComparator<T>: Comparator<T> {
    override fun compare(value1: T, value2: T): Int {
        // The arguments are swapped, so the sort order is descending.
        return compareValues((value2 as VideoTrackSelection).qualityOrder, (value1 as VideoTrackSelection).qualityOrder)
    }
}
