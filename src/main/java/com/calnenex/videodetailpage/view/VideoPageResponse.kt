package com.calnenex.videodetailpage.view

import com.calnenex.server.pogo.BaseResponse

/** The page-details payload is the common envelope; its response is the page object. */
typealias VideoPageResponse = BaseResponse
