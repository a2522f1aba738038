/*
 * Collects the fields that describe one cast video in a fluent Builder. Each setter stores its
 * value and returns the same Builder, so calls can be chained. Callers read the values back
 * through public getters whose setters are private. The outer class has no members; the Builder
 * itself is the object passed around, as CastingHelper's getPlayingMediaMetaData shows.
 */
package com.calnenex.casting.utils

class CastingMediaMetaData {

    class Builder() {
        var mediaId = ""
            private set
        var videoUrl = ""
            private set
        var videoId = ""
            private set
        var channelId = ""
            private set
        /**
         * This field is private with no property getter; read it through getVideoWatchedDuration.
         */
        private var watchedDuration: Long = 0
        var videoTitle = ""
            private set
        var videoDescription = "null"
            private set
        var videoThumbImage = ""
            private set
        var totalDuration: Long = 0
            private set

        var channelName: String = ""
            private set

        fun getVideoWatchedDuration(): Long {
            return watchedDuration
        }

        fun setMediaId(mediaId:String):Builder{
            this.mediaId = mediaId
            return this
        }

        fun setVideoUrl(videoUrl:String):Builder{
            this.videoUrl = videoUrl
            return this
        }

        fun setVideoId(videoId:String):Builder{
            this.videoId = videoId
            return this
        }

        fun setChannelId(channelId:String):Builder{
            this.channelId = channelId
            return this
        }

        fun setWatchedDuration(watchedDuration:Long):Builder{
            this.watchedDuration = watchedDuration
            return this
        }

        fun setTotalVideoDuration(duration:Long):Builder{
            this.totalDuration = duration
            return this
        }

        fun setVideoTitle(videoTitle:String):Builder{
            // Collapses every whitespace run, including tabs and newlines, to one space and trims
            // the ends, so " My   Show " becomes "My Show". The description and channel name get
            // the same treatment.
            this.videoTitle = "\\s+".toRegex().replace(videoTitle, " ").trim()
            return this
        }

        fun setVideoDescription(description:String):Builder{
            this.videoDescription = "\\s+".toRegex().replace(description, " ").trim()
            return this
        }

        fun setChannelName(channelName:String):Builder{
            this.channelName = "\\s+".toRegex().replace(channelName, " ").trim()
            return this
        }

        fun setVideoThumbImage(videoThumbImage:String):Builder{
            this.videoThumbImage = videoThumbImage
            return this
        }
    }
}
