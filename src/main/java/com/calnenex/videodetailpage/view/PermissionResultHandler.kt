/*
 * Serves two unrelated callbacks for one fragment: the result of a multi-permission request made
 * from MoreButtonBottomSheet, and tab titling for the VideoDetailFragment view pager through
 * TabLayoutMediator. Each callback casts the fragment to the type it needs, so an instance works
 * only in the role that matches its fragment. The permission path ignores the result map and
 * checks the current grant state itself, with the permission set chosen by API level.
 */
package com.calnenex.videodetailpage.view

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.widget.Toast
import androidx.activity.result.ActivityResultCallback
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.calnenex.R
import com.calnenex.app.Logger
import com.calnenex.videodetailpage.pojo.ViewPagerDetails

class PermissionResultHandler(val fragment: Fragment) : ActivityResultCallback<Map<String, Boolean>>, TabLayoutMediator.TabConfigurationStrategy {
    override fun onActivityResult(result: Map<String, Boolean>) {
        val bottomSheet = fragment as MoreButtonBottomSheet
        // Android 13 and later check READ_MEDIA_VIDEO, Android 11 and 12 check
        // READ_EXTERNAL_STORAGE alone, and older versions need both read and write storage.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                    bottomSheet.requireContext(), Manifest.permission.READ_MEDIA_VIDEO
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                bottomSheet.handleDownloadAction()
            } else if (!ActivityCompat.shouldShowRequestPermissionRationale(
                    bottomSheet.requireActivity(), Manifest.permission.READ_MEDIA_VIDEO
                )
            ) {
                // Shown when the permission is denied and no rationale should be offered, which
                // after a denial usually means the user asked not to be prompted again; a denial
                // that still allows a rationale shows nothing. A null context makes the message
                // text null too.
                Toast.makeText(
                    bottomSheet.context, if (bottomSheet.context != null)
                        bottomSheet.context!!.getString(R.string.permission_required) else null, Toast.LENGTH_LONG
                ).show()
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (ContextCompat.checkSelfPermission(
                    bottomSheet.requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                bottomSheet.handleDownloadAction()
            } else if (!ActivityCompat.shouldShowRequestPermissionRationale(
                    bottomSheet.requireActivity(), Manifest.permission.READ_EXTERNAL_STORAGE
                )
            ) {
                Toast.makeText(
                    bottomSheet.context, if (bottomSheet.context != null)
                        bottomSheet.context!!.getString(R.string.permission_required) else null, Toast.LENGTH_LONG
                ).show()
            }
        } else {
            // Both storage permissions must be granted for the download; the toast appears if
            // either one no longer warrants a rationale.
            if (ContextCompat.checkSelfPermission(
                    bottomSheet.requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(
                    bottomSheet.requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                bottomSheet.handleDownloadAction()
            } else if (!ActivityCompat.shouldShowRequestPermissionRationale(
                    bottomSheet.requireActivity(), Manifest.permission.READ_EXTERNAL_STORAGE
                ) || !ActivityCompat.shouldShowRequestPermissionRationale(
                    bottomSheet.requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ) {
                Toast.makeText(
                    bottomSheet.context, if (bottomSheet.context != null)
                        bottomSheet.context!!.getString(R.string.permission_required) else null, Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    /**
     * position indexes viewPagerItems directly, so the list must hold an entry for every pager
     * page by the time the mediator attaches, or this throws IndexOutOfBoundsException.
     */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val viewPagerList: MutableList<ViewPagerDetails> =
            (fragment as VideoDetailFragment).viewPagerItems
        Logger.logInfo("List...inside..." + viewPagerList.size)
        tab.text = viewPagerList[position].tabTitle
    }
}
