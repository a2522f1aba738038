/*
 * Builds the ExoPlayer download stack: a shared database provider, a SimpleCache in a per-user
 * folder, an HTTP data source factory, a DownloadManager and a DownloadTracker wired to that
 * manager. All state lives in this object and every method locks on it, so the nested synchronized
 * blocks simply re-enter the same lock. Callers reach the stack through getDownloadTracker or
 * initDownloadManager. The first successful call builds the manager and tracker, and later calls
 * reuse them.
 */
package com.calnenex.videodetailpage.offlinedownload.manager

import android.content.Context
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import com.google.android.exoplayer2.ext.cronet.CronetDataSource
import com.google.android.exoplayer2.ext.cronet.CronetUtil
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.calnenex.app.AppController
import com.calnenex.app.Logger
import com.calnenex.helper.DatabaseHelper
import com.calnenex.views.playercustomview.CustomDownloadNotificationHelper
import java.io.File
import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy
import java.util.concurrent.Executors

/**
 * Provides utility methods for preparing downloads.
 */
object DownloadUtil {
    private const val DOWNLOAD_CONTENT_DIRECTORY = "/calnenex"
    private var httpDataSourceFactory: HttpDataSource.Factory? = null
    private var databaseProvider: StandaloneDatabaseProvider? = null
    private var downloadCache: SimpleCache? = null
    var downloadNotificationHelper: CustomDownloadNotificationHelper? = null
    /**
     * Stays null until initDownloadManager succeeds, and it is assigned only while it is still
     * null.
     */
    var downloadManager: DownloadManager? = null
    private var downloadTracker: DownloadTracker? = null


    fun initDownloadManager(context: Context) {
        synchronized(this) {
            // Only the first call builds the manager and tracker; later calls go straight to the
            // parallel limit check.
            if (downloadManager == null) {
                val provider = synchronized(this) {
                    if (databaseProvider == null) {
                        databaseProvider = StandaloneDatabaseProvider(context)
                    }
                    databaseProvider
                }
                // The cache and factory are forced non-null. If the cache fails to open, this
                // throws and leaves downloadManager null, so the next call tries again.
                downloadManager = DownloadManager(
                    context,
                    provider!!,
                    getDownloadCache(context)!!,
                    getHttpDataSourceFactory()!!,
                    Executors.newFixedThreadPool( /* nThreads= */
                        10
                    )
                )
                // The tracker gets the same HTTP factory and registers its listener on the new
                // manager.
                downloadTracker = DownloadTracker()
                downloadTracker!!.initialize(
                    context,
                    getHttpDataSourceFactory(),
                    downloadManager
                )
            }
            // Apply the parallel download limit; the manager passes it on to its internal handler
            val manager = downloadManager
            // Runs on every call, so the limit of 10 is also applied to a manager that already
            // exists.
            if (manager != null && manager.maxParallelDownloads != 10) {
                manager.maxParallelDownloads = 10
            }
        }
    }

    fun getDownloadCache(context: Context): Cache? {
        return synchronized(this) {
            // The path depends on the token at call time, e.g. filesDir/calnenex/<token>.
            var directory = File(context.filesDir, DOWNLOAD_CONTENT_DIRECTORY+"/"+DatabaseHelper.getRefreshToken())
            if (!directory.exists()) {
                directory.mkdirs();
            }


            try{
                val provider = synchronized(this) {
                    if (databaseProvider == null) {
                        databaseProvider = StandaloneDatabaseProvider(context)
                    }
                    databaseProvider
                }
                // Each call opens a new SimpleCache and replaces the stored one. If opening
                // throws, the exception is logged and the last stored cache, possibly null, is
                // returned.
                downloadCache = SimpleCache(
                    directory,
                    NoOpCacheEvictor(),
                    provider!!
                )
            }catch (e: Exception){
                Logger.logException(e)
            }
            downloadCache
        }
    }

    /** Returns a [DownloadTracker].  */
    @Synchronized
    fun getDownloadTracker(context: Context): DownloadTracker? {
        // Builds the stack on first use; if that build does not throw, the returned tracker is
        // non-null.
        initDownloadManager(context)
        return downloadTracker
    }

    /** Returns an HTTP [DataSource.Factory], backed by Cronet when available.  */
    @Synchronized
    fun getHttpDataSourceFactory(): DataSource.Factory? {
        // Built on the first call and reused afterwards.
        if (httpDataSourceFactory == null) {
            val cronetEngine = CronetUtil.buildCronetEngine(AppController.getInstance())
            // Cronet is used when an engine can be built on this device.
            if (cronetEngine != null) {
                httpDataSourceFactory =
                    CronetDataSource.Factory(cronetEngine, Executors.newSingleThreadExecutor())
            }
            if (httpDataSourceFactory == null) {
                val cookieManager = CookieManager()
                cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER)
                // Installs a process-wide cookie handler that keeps cookies only from the server
                // that set them, then falls back to the default HTTP stack.
                CookieHandler.setDefault(cookieManager)
                httpDataSourceFactory = DefaultHttpDataSource.Factory()
            }
        }
        return httpDataSourceFactory
    }

}
