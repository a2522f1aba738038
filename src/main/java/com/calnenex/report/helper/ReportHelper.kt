package com.calnenex.report.helper

import com.calnenex.server.pogo.Data

object ReportHelper {
    /**
     * Shared reason list. ReportListCallback replaces it, and ReportBottomSheet reads it when it
     * opens.
     */
    var reportList: MutableList<Data>? = ArrayList<Data>()
}
