package com.calnenex.videodetailpage.repository

import com.calnenex.server.properties.GiftedStatusProperties

/**
 * Execute the check gifted status API call.
 * @param properties The gifted status request properties
 */
internal suspend fun VideoDetailRepository.giftedStatusCall(properties: GiftedStatusProperties) =
    apiService.checkGiftedStatus(properties)
