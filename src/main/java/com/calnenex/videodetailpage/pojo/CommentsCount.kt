/*
 * Pairs a nullable video id with its nullable comment count, compared and copied by value.
 */
package com.calnenex.videodetailpage.pojo

data class CommentsCount(val videoId: String?, val commentCount: Long?)
