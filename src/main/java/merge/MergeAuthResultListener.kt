/*
 * Reacts to the outcome of a Firebase sign-in started from the merge bottom sheet. Both callbacks
 * stop the sheet's progress loader, and only a successful task merges the gift and closes the
 * sheet.
 */
package merge

import android.widget.Toast
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.calnenex.R
import com.calnenex.merge.view.MergeBottomSheet

class MergeAuthResultListener(private val sheet: MergeBottomSheet) :
    OnCompleteListener<AuthResult>, OnFailureListener {

    override fun onComplete(task: Task<AuthResult>) {
        sheet.progressLoader?.cancel()
        if (task.isSuccessful) {
            // The gift is merged only after sign-in succeeds, and before the sheet is dismissed.
            sheet.mergeHelper?.mergeGift(sheet.giftMergeProperties, false)
            sheet.dismiss()
        } else if (task.exception is FirebaseAuthInvalidCredentialsException) {
            Toast.makeText(
                sheet.context,
                sheet.getString(R.string.invalid_credential_message),
                Toast.LENGTH_LONG
            ).show()
        }
    }

    override fun onFailure(e: Exception) {
        sheet.progressLoader?.cancel()
    }
}
