/*
 * Declares an empty class with no members, state or behaviour.
 */
package com.calnenex.videodetailpage.extension

class VideoDetailListener
