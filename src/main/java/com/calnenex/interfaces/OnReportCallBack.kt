/*
 * Carries a report flow: a chosen reason, a submitted comment, or cancellation.
 */
package com.calnenex.interfaces

interface OnReportCallBack {
    fun onReportSubmitted(comment: String?)
    fun onReportCancelled()
    fun onReportReasonSelected(reason: String)
}
