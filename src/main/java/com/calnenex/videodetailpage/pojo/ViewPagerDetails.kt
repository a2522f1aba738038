/*
 * Holds a nullable tab title and position; as a plain class, instances compare by identity.
 */
package com.calnenex.videodetailpage.pojo

class ViewPagerDetails(val tabTitle: String?, val tabPosition: Int?) {

}
