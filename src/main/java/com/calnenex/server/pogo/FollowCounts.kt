/*
 * Holds the nullable follower and following totals as Long values.
 */
package com.calnenex.server.pogo

/**
 * Unlike the other records here, it does not implement Serializable.
 */
data class FollowCounts(
    var followerCount:Long?,
    var followingCount:Long?
)
