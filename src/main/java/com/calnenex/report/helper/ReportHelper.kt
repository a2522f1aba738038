package com.calnenex.report.helper

import com.calnenex.app.AppController
import com.calnenex.server.pogo.Data

object ReportHelper {
    /**
     * Shared reason list. ReportListCallback replaces it, and ReportBottomSheet reads it when it
     * opens.
     */
    var reportList: MutableList<Data>? = ArrayList<Data>()

    /**
     * Fetches the report reasons into reportList; a failed request keeps the cached list.
     */
    fun requestReportList() {
        AppController.retrofitBuilder.apiService.getReportTypes().enqueue(ReportListCallback())
    }
}
