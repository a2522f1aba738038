/*
 * Handles two activity results for the account screen's profile picture, chosen by mode. Mode 0
 * gets a permission result but rechecks each grant itself, per Android version: with every needed
 * permission it opens the image-source sheet, otherwise it may show a long toast. Any other mode
 * gets a picked or captured image, resolves it to a file, previews it in ivProfile and hands the
 * file to uploadProfilePicture. Exceptions on that path are logged and reported with a generic
 * error toast instead of leaving the callback.
 */
package com.calnenex.profile.view

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.calnenex.app.Logger
import com.calnenex.helper.ImageLoader
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException

/**
 * The result type is Any so one class can serve both a permission launcher and an activity
 * launcher; mode must match the launcher, since each branch casts o to the type it expects and a
 * wrong cast throws.
 */
class ProfileImageResultCallback(
    private val fragment: ProfileMyAccountFragment,
    private val mode: Int
) : ActivityResultCallback<Any> {
    override fun onActivityResult(o: Any) {
        when (mode) {
            // Result of the permission request
            0 -> {
                // The decision below comes from fresh checkSelfPermission calls, not from the
                // entries of this map.
                val isGranted = o as Map<*, *>
                // On Android 13 and later, media-image read and CAMERA must both be granted to
                // show the sheet; if either is denied with no rationale due, a toast is shown, and
                // if a rationale is still due nothing happens.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (ContextCompat.checkSelfPermission(
                            fragment.requireContext(),
                            Manifest.permission.READ_MEDIA_IMAGES
                        ) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(
                            fragment.requireContext(),
                            Manifest.permission.CAMERA
                        ) == PackageManager.PERMISSION_GRANTED
                    ) fragment.showPickImageBottomSheet()
                    else if (isPermanentlyDenied(Manifest.permission.READ_MEDIA_IMAGES)
                        || isPermanentlyDenied(Manifest.permission.CAMERA)
                    ) Toast.makeText(
                        fragment.context,
                        fragment.context?.getString(2131952115),
                        Toast.LENGTH_LONG
                    ).show()
                } else {
                    // On Android 11 and 12, storage read and CAMERA are needed; here the toast
                    // depends only on whether a rationale would be shown for either permission.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        if (ContextCompat.checkSelfPermission(
                                fragment.requireContext(),
                                Manifest.permission.READ_EXTERNAL_STORAGE
                            ) == PackageManager.PERMISSION_GRANTED
                            && ContextCompat.checkSelfPermission(
                                fragment.requireContext(),
                                Manifest.permission.CAMERA
                            ) == PackageManager.PERMISSION_GRANTED
                        ) fragment.showPickImageBottomSheet()
                        else if (!ActivityCompat.shouldShowRequestPermissionRationale(
                                fragment.requireActivity(),
                                Manifest.permission.READ_EXTERNAL_STORAGE
                            ) || !ActivityCompat.shouldShowRequestPermissionRationale(
                                fragment.requireActivity(), Manifest.permission.CAMERA
                            )
                        ) Toast.makeText(
                            fragment.context,
                            fragment.context?.getString(2131952115),
                            Toast.LENGTH_LONG
                        ).show()
                    } else {
                        // Below Android 11, storage write access is required too, making three
                        // permissions, and the toast follows the same rationale rule across all
                        // three.
                        if (ContextCompat.checkSelfPermission(
                                fragment.requireContext(),
                                Manifest.permission.READ_EXTERNAL_STORAGE
                            ) == PackageManager.PERMISSION_GRANTED
                            && ContextCompat.checkSelfPermission(
                                fragment.requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE
                            ) == PackageManager.PERMISSION_GRANTED
                            && ContextCompat.checkSelfPermission(
                                fragment.requireContext(),
                                Manifest.permission.CAMERA
                            ) == PackageManager.PERMISSION_GRANTED
                        ) fragment.showPickImageBottomSheet()
                        else if (!ActivityCompat.shouldShowRequestPermissionRationale(
                                fragment.requireActivity(),
                                Manifest.permission.READ_EXTERNAL_STORAGE
                            ) || !ActivityCompat.shouldShowRequestPermissionRationale(
                                fragment.requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE
                            ) || !ActivityCompat.shouldShowRequestPermissionRationale(
                                fragment.requireActivity(), Manifest.permission.CAMERA
                            )
                        ) Toast.makeText(
                            fragment.context,
                            fragment.context?.getString(2131952115),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }

            // Result of picking or capturing a profile picture
            else -> {
                val result = o as ActivityResult
                // Cancelled or failed results do nothing: no preview, no upload and no toast.
                if (result.resultCode == Activity.RESULT_OK) {
                    val data: Intent? = result.data
                    try {
                        // A URI with a path marks a picked image: it is resolved to a file path,
                        // then shown. An empty path (none found) counts as a failure.
                        val imageFile: File = if (data?.data?.path != null) {
                            val realPath = fragment.getRealPathFromUri(data?.data)
                            if (realPath.isEmpty()) throw FileNotFoundException(data?.data.toString())
                            val file = File(realPath)
                            // The preview loads from the content URI string, while the upload
                            // later uses the resolved file.
                            ImageLoader.loadImage(
                                data?.data.toString(),
                                fragment.fragmentMyAccountBinding.ivProfile,
                                2131231503
                            )
                            file
                        } else {
                            // With no URI path, the result is taken as a camera capture carrying a
                            // Bitmap under the "data" extra; if that extra is missing, the
                            // non-null cast throws and the catch below reports it.
                            val photo: Bitmap = data?.extras?.get("data") as Bitmap
                            val context = fragment.requireContext()
                            val bytes = ByteArrayOutputStream()
                            photo.compress(Bitmap.CompressFormat.JPEG, 100, bytes)
                            // The bitmap is saved to the media store under the title "Title" so it
                            // gets a content URI, which is parsed and resolved to a file path in
                            // the same way as a picked image.
                            val path: String = MediaStore.Images.Media.insertImage(
                                context.contentResolver,
                                photo,
                                "Title",
                                null
                            )
                            val realPath = fragment.getRealPathFromUri(Uri.parse(path))
                            // An empty resolved path fails here as it does for a picked image,
                            // with the inserted URI as the message.
                            if (realPath.isEmpty()) throw FileNotFoundException(path)
                            val file = File(realPath)
                            ImageLoader.loadBitmap(photo, fragment.fragmentMyAccountBinding.ivProfile)
                            file
                        }
                        // Upload runs only once a file was resolved and the preview set; an
                        // exception at any earlier step skips it and goes to the catch.
                        fragment.uploadProfilePicture(imageFile)
                    } catch (e: Exception) {
                        // Each caught exception is logged before the toast, so failures on this
                        // path end here instead of reaching the caller.
                        Logger.logException(e)
                        Toast.makeText(
                            fragment.context,
                            fragment.context?.getString(com.calnenex.R.string.error_generic),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }
        }
    }

    /**
     * True when a permission is not granted and the system would show no rationale for it, which
     * happens after a permanent denial and also before the first request; only the Android 13
     * branch uses it.
     */
    private fun isPermanentlyDenied(permission: String): Boolean =
        ContextCompat.checkSelfPermission(fragment.requireContext(), permission) !=
            PackageManager.PERMISSION_GRANTED &&
            !ActivityCompat.shouldShowRequestPermissionRationale(fragment.requireActivity(), permission)
}
