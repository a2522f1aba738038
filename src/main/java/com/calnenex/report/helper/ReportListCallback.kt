/*
 * Stores the result of the report-reason request in ReportHelper.reportList, but only when the
 * body has a non-empty data list, so an empty or missing payload keeps the list already there.
 */
package com.calnenex.report.helper

import com.calnenex.server.pogo.BaseResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ReportListCallback : Callback<BaseResponse> {
    override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
        if (response.isSuccessful) {
            val dataResponse = response.body()
            if (dataResponse != null && dataResponse.response != null && dataResponse.response
                    .data != null && !dataResponse.response.data
                    .isEmpty()
            ) {
                // toMutableList makes a new list, so ReportHelper gets its own copy of the
                // response data.
                ReportHelper.reportList = dataResponse.response.data.toMutableList()
            }
        }
    }

    override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
    }
}
