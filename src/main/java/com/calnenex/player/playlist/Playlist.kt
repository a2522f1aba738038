/*
 * A mutable builder of playlist strings in which link and title are passed through a regex replace
 * on every assignment, while description and thumbnail are stored exactly as given.
 */
package com.calnenex.player.playlist

import app.util.AppUtils

class Playlist {
    class Builder {
        // Setters collapse runs of whitespace into a single space.
        var link: String? = null
            set(value) {
                // A null value skips the helper and is stored as null, so reading the property
                // back can still give null.
                field = if (value == null) null
                else AppUtils.replaceRegex("\\s+", value, " ")
            }
        var title: String? = null
            set(value) {
                field = if (value == null) null
                else AppUtils.replaceRegex("\\s+", value, " ")
            }
        var description: String? = null
        var thumbnail: String? = null
    }
}
