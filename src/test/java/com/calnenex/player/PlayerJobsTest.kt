package com.calnenex.player

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calnenex.home.adapter.VideoAdapter
import com.calnenex.home.viewholder.VideoHolder
import android.net.Uri
import android.widget.TextView
import com.calnenex.R
import com.calnenex.TestBackend
import com.calnenex.home.view.DashboardActivity
import com.calnenex.splash.SplashScreenActivity
import com.calnenex.TestSession.freshApp
import com.calnenex.waitUntil
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

private fun views(v: View): Sequence<View> = sequence {
    yield(v)
    if (v is ViewGroup) for (i in 0 until v.childCount) yieldAll(views(v.getChildAt(i)))
}

/** Starts the dashboard and finds its home-feed card titled [title], laid out so its views can be tapped. */
private fun homeCard(title: String): Pair<DashboardActivity, VideoHolder> {
    val activity = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
    var holder: VideoHolder? = null
    waitUntil("home card $title") {
        holder = views(activity.window.decorView).filterIsInstance<RecyclerView>().firstNotNullOfOrNull { rv ->
            val pos = (rv.adapter as? VideoAdapter)?.homePageVideoList?.indexOfFirst { it.title == title } ?: -1
            if (pos < 0) null else {
                rv.scrollToPosition(pos); rv.measure(0, 0); rv.layout(0, 0, 1080, 20000)
                rv.findViewHolderForAdapterPosition(pos) as? VideoHolder
            }
        }
        holder != null
    }
    return activity to holder!!
}

@RunWith(RobolectricTestRunner::class)
class PlayerJobsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            TestBackend.server
        }
    }

    @Before
    fun fresh() = freshApp()

    @Test
    fun thumbnailOfAFreeVideoOpensTheFullScreenPlayerWithItsStream() {
        val (activity, card) = homeCard("Monsoon Diaries")
        card.thumbnail!!.performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(MoviePlayerActivity::class.java.name, intent.component?.className)
        val player = Robolectric.buildActivity(MoviePlayerActivity::class.java, intent).setup().get()
        waitUntil("stream playing") {
            player.calneNexPlayer.player.currentMediaItem?.localConfiguration?.uri.toString().endsWith("/media/hls/V1001/index.m3u8")
        }
        assertEquals("Monsoon Diaries", player.calneNexPlayer.serverResponse?.title)
    }
}
