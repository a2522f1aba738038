/*
 * Edits the signed-in user's account details (name, phone with dial code, email, date of birth and
 * gender) and the profile picture on one screen. onViewCreated fills the form from the locally
 * stored user, locks phone and email once they are stored, and keeps Save disabled until a watched
 * field changes. A single onClick dispatcher opens the gender, date and country pickers, checks
 * media and camera permissions before the picture sheet, and validates fields in order before
 * handing a key–value map to ProfileViewModel. Two LiveData observers handle the save and upload
 * results by updating the local user database and broadcasting a profile update. Dates show on
 * screen as dd-MM-yyyy and go to the server and database as yyyy-MM-dd.
 */
package com.calnenex.profile.view

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import com.lantefen.library.model.Country
import com.lantefen.library.view.CountryPicker
import com.lantefen.library.view.RecyclerViewAdapter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.calnenex.R
import com.calnenex.app.Logger
import com.calnenex.database.AppDatabase
import com.calnenex.databinding.BottomSheetDobBinding
import com.calnenex.databinding.BottomSheetGenderBinding
import com.calnenex.databinding.BottomSheetProfilePicBinding
import com.calnenex.databinding.FragmentMyAccountBinding
import com.calnenex.helper.BroadCastHelper
import com.calnenex.helper.DatabaseHelper
import com.calnenex.helper.ImageLoader
import com.calnenex.helper.NetWorkHelper
import com.calnenex.helper.Validation
import com.calnenex.helper.Widget
import com.calnenex.helper.observeLiveData
import com.calnenex.helper.setViewsLoading
import com.calnenex.profile.viewmodel.ProfileViewModel
import com.calnenex.server.ApiResult
import com.calnenex.server.pogo.BaseResponse

import dagger.hilt.android.AndroidEntryPoint

import id.zelory.compressor.Compressor

import java.io.File
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.launch

/**
 * The fragment is its own click listener, its own text watcher for the five form fields and its
 * own country-selection listener, so every view callback on this screen lands on this one
 * instance.
 */
@AndroidEntryPoint
class ProfileMyAccountFragment : Hilt_ProfileMyAccountFragment(), View.OnClickListener,
    TextWatcher, RecyclerViewAdapter.OnCountryClickListener {
    /**
     * Assigned in onCreateView and read by nearly every other method, so no handler or observer
     * may run before the view is created.
     */
    lateinit var fragmentMyAccountBinding: FragmentMyAccountBinding
    /**
     * For both the gender sheet and the date sheet below, a non-null dialog means the sheet is
     * open and blocks a second one. Every close path sets it back to null, so the next tap builds
     * a fresh sheet.
     */
    var genderBottomSheet: BottomSheetGenderBinding? = null
    var bottomSheetGenderDialog: BottomSheetDialog? = null
    var dobBottomSheet: BottomSheetDobBinding? = null
    var bottomSheetDobDialog: BottomSheetDialog? = null
    /**
     * Rebuilt on every call to showPickImageBottomSheet; unlike the gender and date dialogs, its
     * dialog is never set back to null.
     */
    private var profilePicBottomSheet: BottomSheetProfilePicBinding? = null
    var bottomSheetProfilePicDialog: BottomSheetDialog? = null
    /**
     * The label and spinner inside saveLayout; setViewsLoading swaps between them while a save
     * request runs.
     */
    private lateinit var tvSumbit: TextView
    private lateinit var loaderProgress: ProgressBar
    private val profileViewModel: ProfileViewModel by viewModels()
    /**
     * Defaults used until a stored code or a picker choice replaces them. countryDial is sent as
     * "country_code" on Save, and both values build the country button's label.
     */
    private var countryDial = "+91"
    private var countryCode = "IN"
    /**
     * The list handed to the country picker; nothing in this class adds entries to it.
     */
    var arrayList: ArrayList<Country> = ArrayList()
    /**
     * Permissions report to profilePicResultCallBack; the picker's or camera's result goes to
     * ProfileImageResultCallback, which reads a picked file or a camera bitmap. They are registered as
     * property initializers because registerForActivityResult must be called before the fragment
     * is started.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
        // Pass the function reference using :: syntax
        ::profilePicResultCallBack
    )

    /**
     * The gallery pick and the camera capture in openPicture both use this one launcher, so a
     * single callback receives either result.
     */
    private val pickMediaLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ProfileImageResultCallback(this, 1)::onActivityResult
    )


    /**
     * Launch an intent to request the user take a pic of open a picture from folder
     * @param takePhotoFlag 0 -> open Picture folder,1 -> open camera ,else remove profile pic
     */
    fun openPicture(takePhotoFlag: Int) {
        val cameraIntent: Intent
        // Flag 2, sent by the Remove option, falls through to the else branch.
        when (takePhotoFlag) {
            0 -> {
                cameraIntent = Intent(Intent.ACTION_PICK).apply {
                    type = "image/*"
                }
                pickMediaLauncher.launch(cameraIntent)
            }

            1 -> {
                cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                pickMediaLauncher.launch(cameraIntent)
            }

            else -> {
                // Removal is applied locally first. The view falls back to the default drawable,
                // the stored picture is emptied and listeners are notified, all before the server
                // request. Neither observer in this class watches the removeProfilePic result.
                ImageLoader.loadImage(
                    "", fragmentMyAccountBinding.ivProfile,
                    R.drawable.default_profile_pic
                )
                AppDatabase.getInstance().getUserDetailsDao().updateProfilePicture("")
                BroadCastHelper.sendProfileUpdate()
                // The server body has a single key, profile_picture, with an empty value.
                val mMultipartBody: HashMap<String, String> = HashMap()
                mMultipartBody["profile_picture"] = ""
                profileViewModel.removeProfilePic(mMultipartBody)
            }
        }

    }


    //show bottom sheet with the profile picture options
    fun showPickImageBottomSheet() {
        // The binding and dialog are inflated anew on each call, so the Remove option's visibility
        // always reflects the currently stored user.
        profilePicBottomSheet = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.bottom_sheet_profile_pic, null, false
        )
        bottomSheetProfilePicDialog =
            BottomSheetDialog(requireActivity())
        bottomSheetProfilePicDialog?.setContentView(profilePicBottomSheet!!.root)
        // The sheet is forced open to full height on show, so every option is visible without
        // dragging.
        bottomSheetProfilePicDialog?.setOnShowListener { dialog ->
            (dialog as BottomSheetDialog).behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        val currentUser = DatabaseHelper.getCurrentUser()
        // Remove is offered only when a stored user has a non-empty picture. A missing user also
        // hides it.
        if (!currentUser?.profilePicture.isNullOrEmpty()) {
            profilePicBottomSheet?.removePhotoLayout?.visibility = View.VISIBLE
        }else{
            profilePicBottomSheet?.removePhotoLayout?.visibility = View.GONE
        }
        bottomSheetProfilePicDialog?.show()
        // Each option launches its action and then closes the sheet: Take maps to 1 (camera),
        // Choose to 0 (gallery) and Remove to 2 (the clearing branch).
        profilePicBottomSheet?.takePhotoLayout?.setOnClickListener {
            openPicture(1)
            if (bottomSheetProfilePicDialog?.isShowing == true) {
                bottomSheetProfilePicDialog?.dismiss()
            }
        }
        profilePicBottomSheet?.choosePhotoLayout?.setOnClickListener {
            openPicture(0)
            if (bottomSheetProfilePicDialog?.isShowing == true) {
                bottomSheetProfilePicDialog?.dismiss()
            }
        }
        profilePicBottomSheet?.removePhotoLayout?.setOnClickListener {
            openPicture(2)
            if (bottomSheetProfilePicDialog?.isShowing == true) {
                bottomSheetProfilePicDialog?.dismiss()
            }
        }
    }

    /**
     * Dispatches every click this fragment listens for by view id. Whatever branch runs, including
     * an early exit from validation, the keyboard is hidden afterwards.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_country_code -> {
                // Exceptions from building or showing the picker are swallowed. A failure leaves
                // the current country unchanged and shows no message.
                try {
                    val picker =
                        CountryPicker.Builder(context).showingFlag(false).showingDialCode(true)
                            .setCountries(arrayList).enablingSearch(true)
                            .setViewType(CountryPicker.ViewType.BOTTOMSHEET)
                            .setCountrySelectionListener(this)
                            .build()
                    picker.show(activity)
                } catch (e: Exception) {
                }
            }

            R.id.back -> {
                activity?.onBackPressed()
            }

            // The labelled run block lets return@validation leave only this branch, so the
            // keyboard is still hidden at the end of onClick. Fields are checked in the order
            // name, phone, email, date of birth, gender. The first failing field gets its error
            // text, a red background, focus and a toast, and the fields after it are neither
            // checked nor cleared.
            R.id.save_layout -> run validation@{
                var validationFlag = false
                if (fragmentMyAccountBinding.etName.text.toString().isEmpty()) {
                    fragmentMyAccountBinding.tvNameError.text = getString(R.string.empty_name)
                    fragmentMyAccountBinding.tvNameError.visibility = View.VISIBLE
                    fragmentMyAccountBinding.etName.requestFocus()
                    fragmentMyAccountBinding.etName.setBackgroundResource(R.drawable.drawable_grey_error)
                    Toast.makeText(
                        context, getString(R.string.empty_name),
                        Toast.LENGTH_LONG
                    ).show()
                } else if (fragmentMyAccountBinding.etName.text.toString().length < 3) {
                    // Length is counted in characters. "Al" (2) fails here and "Ann" (3) passes.
                    fragmentMyAccountBinding.tvNameError.text = getString(R.string.invalid_name)
                    fragmentMyAccountBinding.tvNameError.visibility = View.VISIBLE
                    fragmentMyAccountBinding.etName.requestFocus()
                    fragmentMyAccountBinding.etName.setBackgroundResource(R.drawable.drawable_grey_error)
                    Toast.makeText(context, getString(R.string.invalid_name), Toast.LENGTH_LONG)
                        .show()
                } else {
                    fragmentMyAccountBinding.tvNameError.visibility = View.INVISIBLE
                    fragmentMyAccountBinding.etName.setBackgroundResource(R.drawable.drawable_grey_outline)
                    validationFlag = true
                }
                // validationFlag is reset by each field's check, so it only reflects the field
                // just tested.
                if (!validationFlag) {
                    return@validation
                }
                if (fragmentMyAccountBinding.etPhone.text.toString().isEmpty()) {
                    fragmentMyAccountBinding.tvPhoneError.text = getString(R.string.empty_phone)
                    fragmentMyAccountBinding.tvPhoneError.visibility = View.VISIBLE
                    fragmentMyAccountBinding.etPhone.requestFocus()
                    // The phone error background goes on layoutPhone, the container, not on
                    // etPhone itself.
                    fragmentMyAccountBinding.layoutPhone.setBackgroundResource(R.drawable.drawable_grey_error)
                    Toast.makeText(
                        context, getString(R.string.empty_phone),
                        Toast.LENGTH_LONG
                    ).show()
                    validationFlag = false
                } else if (fragmentMyAccountBinding.etPhone.text.toString().length < 8) {
                    // This is only a length check. "1234567" (7 characters) is rejected and
                    // "12345678" passes, whatever the characters are.
                    fragmentMyAccountBinding.tvPhoneError.text = getString(R.string.invalid_phone)
                    fragmentMyAccountBinding.tvPhoneError.visibility = View.VISIBLE
                    fragmentMyAccountBinding.etPhone.requestFocus()
                    fragmentMyAccountBinding.layoutPhone.setBackgroundResource(R.drawable.drawable_grey_error)
                    Toast.makeText(context, getString(R.string.invalid_phone), Toast.LENGTH_LONG)
                        .show()
                    validationFlag = false
                } else {
                    fragmentMyAccountBinding.tvPhoneError.visibility = View.INVISIBLE
                    fragmentMyAccountBinding.layoutPhone.setBackgroundResource(R.drawable.drawable_grey_outline)
                    validationFlag = true
                }
                if (!validationFlag) return@validation
                if (fragmentMyAccountBinding.etEmail.text.toString().isEmpty()) {
                    fragmentMyAccountBinding.tvEmailError.text = getString(R.string.empty_email)
                    fragmentMyAccountBinding.tvEmailError.visibility = View.VISIBLE
                    fragmentMyAccountBinding.etEmail.requestFocus()
                    fragmentMyAccountBinding.etEmail.setBackgroundResource(R.drawable.drawable_grey_error)
                    Toast.makeText(
                        context, getString(R.string.empty_email),
                        Toast.LENGTH_LONG
                    ).show()
                    validationFlag = false
                } else if (!Validation.isValidEmail(fragmentMyAccountBinding.etEmail.text.toString())) {
                    // What counts as a valid address is decided entirely by
                    // Validation.isValidEmail.
                    fragmentMyAccountBinding.tvEmailError.text = getString(R.string.invalid_email)
                    fragmentMyAccountBinding.tvEmailError.visibility = View.VISIBLE
                    fragmentMyAccountBinding.etEmail.requestFocus()
                    fragmentMyAccountBinding.etEmail.setBackgroundResource(R.drawable.drawable_grey_error)
                    Toast.makeText(context, getString(R.string.invalid_email), Toast.LENGTH_LONG)
                        .show()
                    validationFlag = false
                } else {
                    fragmentMyAccountBinding.tvEmailError.visibility = View.INVISIBLE
                    fragmentMyAccountBinding.etEmail.setBackgroundResource(R.drawable.drawable_grey_outline)
                    validationFlag = true
                }
                if (!validationFlag) return@validation
                // Only emptiness is checked here. The text is expected in dd-MM-yyyy form, which
                // is how both the date sheet and onViewCreated write it.
                if (fragmentMyAccountBinding.etDob.text.toString().isEmpty()) {
                    fragmentMyAccountBinding.tvDobError.text = getString(R.string.empty_dob)
                    fragmentMyAccountBinding.tvDobError.visibility = View.VISIBLE
                    fragmentMyAccountBinding.etDob.requestFocus()
                    fragmentMyAccountBinding.etDob.setBackgroundResource(R.drawable.drawable_grey_error)
                    Toast.makeText(context, getString(R.string.empty_dob), Toast.LENGTH_LONG)
                        .show()
                    validationFlag = false
                } else {
                    fragmentMyAccountBinding.tvDobError.visibility = View.INVISIBLE
                    fragmentMyAccountBinding.etDob.setBackgroundResource(R.drawable.drawable_grey_outline)
                    validationFlag = true
                }
                if (!validationFlag) return@validation
                if (fragmentMyAccountBinding.etGender.text.toString().isEmpty()) {
                    fragmentMyAccountBinding.tvGenderError.text = getString(R.string.empty_gender)
                    fragmentMyAccountBinding.tvGenderError.visibility = View.VISIBLE
                    fragmentMyAccountBinding.etGender.requestFocus()
                    fragmentMyAccountBinding.etGender.setBackgroundResource(R.drawable.drawable_grey_error)
                    Toast.makeText(
                        context, getString(R.string.empty_gender),
                        Toast.LENGTH_LONG
                    ).show()
                    validationFlag = false
                } else {
                    // The gender error is hidden with GONE, which frees its space, while the other
                    // error labels use INVISIBLE and keep theirs.
                    fragmentMyAccountBinding.tvGenderError.visibility = View.GONE
                    fragmentMyAccountBinding.etGender.setBackgroundResource(R.drawable.drawable_grey_outline)
                    validationFlag = true
                }
                if (!validationFlag) return@validation
                //parse and convert date
                val df =
                    SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
                val sdf =
                    SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                // The display text is converted to the server form, for example "05-03-1990"
                // becomes "1990-03-05". SimpleDateFormat.parse throws ParseException for text it
                // cannot read in the dd-MM-yyyy pattern.
                val date = df.parse(fragmentMyAccountBinding.etDob.text.toString()) as Date
                val finalSelectedDate = sdf.format(date)
                // The phone goes without its dial code. The dial code is sent separately as
                // country_code, taken from countryDial (for example "+91"), not from countryCode.
                val mMultipartBody: HashMap<String, String> = HashMap()
                mMultipartBody["name"] = fragmentMyAccountBinding.etName.text.toString()
                mMultipartBody["email"] = fragmentMyAccountBinding.etEmail.text.toString()
                mMultipartBody["dob"] = finalSelectedDate
                mMultipartBody["gender"] = fragmentMyAccountBinding.etGender.text.toString()
                mMultipartBody["country_code"] = countryDial
                mMultipartBody["phone"] = fragmentMyAccountBinding.etPhone.text.toString()
                // The outcome arrives through the updateProfile observer registered in
                // onViewCreated.
                profileViewModel.updateProfile(mMultipartBody)
            }

            R.id.etGender -> {
                // The sheet is built only when none is open, which prevents repeated taps from
                // stacking dialogs.
                if (bottomSheetGenderDialog == null) {
                    genderBottomSheet = DataBindingUtil.inflate(
                        layoutInflater,
                        R.layout.bottom_sheet_gender, null, false
                    )
                    bottomSheetGenderDialog = BottomSheetDialog(requireActivity())
                    bottomSheetGenderDialog?.setContentView(genderBottomSheet!!.root)
                    bottomSheetGenderDialog?.setOnShowListener { dialog ->
                        (dialog as BottomSheetDialog).behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    }
                    // searchText holds the pending choice. It starts as the field's current text,
                    // or the female label when the field is empty, and reaches etGender only when
                    // the title is tapped. So confirming on an empty field without touching a
                    // button sets the female label.
                    var searchText: CharSequence = ""
                    searchText = if (fragmentMyAccountBinding.etGender.text.isEmpty()) {
                        getString(R.string.female)
                    } else
                        fragmentMyAccountBinding.etGender.text
                    // The radio button matching the current text is pre-checked. A value matching
                    // neither label leaves no button checked.
                    if(fragmentMyAccountBinding.etGender.text.isNotEmpty())
                    {
                        when (fragmentMyAccountBinding.etGender.text.toString()){
                            getString(R.string.female)-> {
                                genderBottomSheet?.femaleButton?.isChecked = true
                            }
                            getString(R.string.male) ->{
                                genderBottomSheet?.maleButton?.isChecked = true
                            }
                        }
                    }


                    // Each change of checked button replaces the pending choice with that button's
                    // label.
                    genderBottomSheet?.genderGroup?.setOnCheckedChangeListener { genderGroup, checkedId ->
                        genderGroup.findViewById<RadioButton>(checkedId)?.let {
                            searchText = it.text
                        }
                    }
                    // Tapping the subtitle closes the sheet without applying the pending choice.
                    genderBottomSheet?.subtitleText?.setOnClickListener {
                        bottomSheetGenderDialog?.dismiss()
                        bottomSheetGenderDialog = null
                    }
                    // Tapping the title applies the pending choice, but only while the dialog is
                    // still showing. The reference is cleared either way.
                    genderBottomSheet?.titleText?.setOnClickListener {
                        if (bottomSheetGenderDialog?.isShowing == true) {
                            bottomSheetGenderDialog?.dismiss()
                            fragmentMyAccountBinding.etGender.setText(searchText)
                        }
                        bottomSheetGenderDialog = null
                    }
                    bottomSheetGenderDialog?.show()
                    // The listener returns true for every key, so the dialog consumes all key
                    // events. Back is the only key that closes it and clears the reference.
                    bottomSheetGenderDialog?.setOnKeyListener { _, keyCode, _ ->
                        when (keyCode) {
                            KeyEvent.KEYCODE_BACK -> {
                                bottomSheetGenderDialog?.dismiss()
                                bottomSheetGenderDialog = null
                            }
                        }
                        true
                    }
                    // Any cancel of the dialog also clears the reference, so the field can reopen
                    // the sheet.
                    bottomSheetGenderDialog?.setOnCancelListener { bottomSheetGenderDialog = null }
                }
            }

            R.id.et_dob -> {
                if (bottomSheetDobDialog == null) {
                    // Captured now and used as the picker's upper limit, so a date after today
                    // cannot be chosen.
                    val maxDate: Calendar = Calendar.getInstance()
                    dobBottomSheet = DataBindingUtil.inflate(
                        layoutInflater,
                        R.layout.bottom_sheet_dob, null, false
                    )
                    bottomSheetDobDialog = BottomSheetDialog(requireActivity())
                    bottomSheetDobDialog?.setContentView(dobBottomSheet!!.root)
                    bottomSheetDobDialog?.setOnShowListener { dialog ->
                        (dialog as BottomSheetDialog).behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    }
                    dobBottomSheet?.datePicker?.maxDate  =  maxDate.time.time

                    // The picker is pre-set from the field. DatePicker months are zero-based, so
                    // "05-03-1990" becomes updateDate(1990, 2, 5). A parse failure is logged and
                    // the picker keeps its default date.
                    if (fragmentMyAccountBinding.etDob.length() > 0) {
                        try {
                            //parse and convert date
                            val df = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
                            val outputyr = SimpleDateFormat("yyyy", Locale.getDefault())
                            val outputmonth = SimpleDateFormat("MM", Locale.getDefault())
                            val outputdate = SimpleDateFormat("dd", Locale.getDefault())
                            val convertToDate = df.parse(fragmentMyAccountBinding.etDob.text.toString()) as Date
                            val year: String = outputyr.format(convertToDate)
                            val month: String = outputmonth.format(convertToDate)
                            val day: String = outputdate.format(convertToDate)
                            dobBottomSheet?.datePicker?.updateDate(
                                year.toInt(),
                                month.toInt() - 1,
                                day.toInt()
                            )
                        } catch (e: Exception) {
                            Logger.logException(e)
                        }
                    }
                    // The picker's month is shifted to 1-based and back to zero-based for
                    // Calendar.set(year, month, day). Picker values 1990, 2, 5 produce
                    // "05-03-1990". The time of day is left at the current time, and the format
                    // ignores it.
                    dobBottomSheet!!.saveButton.setOnClickListener {
                        val date: DateFormat =
                            SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
                        val day: Int = dobBottomSheet!!.datePicker.dayOfMonth
                        val month: Int = dobBottomSheet!!.datePicker.month + 1
                        val year: Int = dobBottomSheet!!.datePicker.year
                        val calendar = Calendar.getInstance()
                        calendar[year, month - 1] = day
                        // Writing the field fires afterTextChanged, which enables Save. The date
                        // error is hidden directly because a date now exists.
                        fragmentMyAccountBinding.etDob.setText(date.format(calendar.time))
                        fragmentMyAccountBinding.tvDobError.visibility = View.INVISIBLE
                        if (bottomSheetDobDialog?.isShowing == true) {
                            bottomSheetDobDialog?.dismiss()
                        }
                        bottomSheetDobDialog = null
                    }
                    // Cancel closes the sheet and leaves etDob unchanged.
                    dobBottomSheet!!.cancelButton.setOnClickListener {
                        if (bottomSheetDobDialog?.isShowing == true) {
                            bottomSheetDobDialog?.dismiss()
                        }
                        bottomSheetDobDialog = null
                    }

                    bottomSheetDobDialog?.show()
                    // As with the gender sheet, every key is consumed and only Back closes the
                    // dialog.
                    bottomSheetDobDialog?.setOnKeyListener { _, keyCode, _ ->
                        when (keyCode) {
                            KeyEvent.KEYCODE_BACK -> {
                                bottomSheetDobDialog?.dismiss()
                                bottomSheetDobDialog = null
                            }
                        }
                        true
                    }
                    bottomSheetDobDialog?.setOnCancelListener { bottomSheetDobDialog = null }
                }
            }
            // Both the picture and its edit icon open the picture flow. The permissions checked
            // and requested depend on the SDK level. When all of them are already held, the sheet
            // opens at once. Otherwise the request's result goes to profilePicResultCallBack,
            // which opens the sheet only if they were granted.
            R.id.iv_profile,
            R.id.iv_edit_pic,
                ->{
                // Without a network connection the tap does nothing in this branch.
                if (NetWorkHelper(requireContext()).isNetworkAvailable()) {
                    // API 33 and later: READ_MEDIA_IMAGES and CAMERA.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

                        if (ContextCompat.checkSelfPermission(
                                requireContext(),
                                Manifest.permission.READ_MEDIA_IMAGES
                            ) == PackageManager.PERMISSION_GRANTED &&
                            (ContextCompat.checkSelfPermission(
                                requireContext(),
                                Manifest.permission.CAMERA
                            ) == PackageManager.PERMISSION_GRANTED)

                        ) {
                            showPickImageBottomSheet()
                        } else {
                            permissionLauncher.launch(
                                arrayOf(
                                    Manifest.permission.READ_MEDIA_IMAGES,
                                    Manifest.permission.CAMERA
                                )
                            )
                        }


                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

                        // API 30 to 32: READ_EXTERNAL_STORAGE and CAMERA are checked, but
                        // WRITE_EXTERNAL_STORAGE is also included in the request.
                        if (ContextCompat.checkSelfPermission(
                                requireContext(),
                                Manifest.permission.READ_EXTERNAL_STORAGE
                            ) == PackageManager.PERMISSION_GRANTED &&
                            (ContextCompat.checkSelfPermission(
                                requireContext(),
                                Manifest.permission.CAMERA
                            ) == PackageManager.PERMISSION_GRANTED)

                        ) {
                            showPickImageBottomSheet()
                        } else {
                            permissionLauncher.launch(
                                arrayOf(
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.CAMERA
                                )
                            )
                        }


                    } else {
                        // Below API 30: read storage, write storage and camera must all be held.
                        if (ContextCompat.checkSelfPermission(
                                requireContext(),
                                Manifest.permission.READ_EXTERNAL_STORAGE
                            ) == PackageManager.PERMISSION_GRANTED &&
                            (ContextCompat.checkSelfPermission(
                                requireContext(),
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                            ) == PackageManager.PERMISSION_GRANTED) &&
                            (ContextCompat.checkSelfPermission(
                                requireContext(),
                                Manifest.permission.CAMERA
                            ) == PackageManager.PERMISSION_GRANTED)

                        ) {
                            showPickImageBottomSheet()
                        } else {
                            permissionLauncher.launch(
                                arrayOf(
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.CAMERA
                                )
                            )

                        }
                    }
                }


            }
        }
        // Runs for every non-null click, including after an early exit from validation.
        if (v != null) {
            Widget.hideKeyboard(v)
        }
    }

    /**
     * Inflates the data-binding layout. This must come before onViewCreated and any click, since
     * both read fragmentMyAccountBinding.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        fragmentMyAccountBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_my_account, container, false)
        return fragmentMyAccountBinding.root
    }

    /**
     * Wires the toolbar, the Save control and the field listeners, fills the form from the stored
     * user, then attaches the text watchers and result observers.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar is an included layout, so its title and back button are found by id rather
        // than through the binding.
        fragmentMyAccountBinding.toolbarLayout.findViewById<TextView>(R.id.text).text =
            getString(R.string.my_account)
        fragmentMyAccountBinding.toolbarLayout.findViewById<ImageView>(R.id.back).setOnClickListener(this)
        tvSumbit = fragmentMyAccountBinding.saveLayout.findViewById(R.id.tv_submit)
        loaderProgress = fragmentMyAccountBinding.saveLayout.findViewById(R.id.loader_progress)
        tvSumbit.text = getString(R.string.save)
        // Save starts disabled. It is enabled only by afterTextChanged, and the watchers are
        // attached after the prefill below, so loading stored values does not count as an edit.
        fragmentMyAccountBinding.saveLayout.isEnabled = false
        tvSumbit.isEnabled = false
        fragmentMyAccountBinding.saveLayout.setOnClickListener(this)
        fragmentMyAccountBinding.layoutName.setOnClickListener(this)
        fragmentMyAccountBinding.etGender.setOnClickListener(this)
        fragmentMyAccountBinding.etDob.setOnClickListener(this)
        fragmentMyAccountBinding.ivProfile.setOnClickListener(this)
        fragmentMyAccountBinding.ivEditPic.setOnClickListener(this)
        fragmentMyAccountBinding.tvCountryCode.setOnClickListener(this)
        // With no stored user the form stays empty, but the watchers and observers below are still
        // attached.
        val currentUser = DatabaseHelper.getCurrentUser()
        if (currentUser != null) {
            // Runs of whitespace are collapsed to a single space, so "Ann   Lee" becomes "Ann
            // Lee". Leading or trailing runs stay as one space.
            fragmentMyAccountBinding.etName.setText(if (currentUser.name.replace("\\s+".toRegex(), " ")
                    .isEmpty()
            ) "" else currentUser.name.replace("\\s+".toRegex(), " "))
            // A stored phone locks the number and the country button and dims them to half
            // opacity. Without one, both stay editable.
            if (!currentUser.phone.isNullOrEmpty()) {
                fragmentMyAccountBinding.layoutPhone.alpha = 0.5f
                fragmentMyAccountBinding.etPhone.isEnabled = false
                fragmentMyAccountBinding.tvCountryCode.isEnabled = false
                fragmentMyAccountBinding.etPhone.setText(currentUser.phone)
                fragmentMyAccountBinding.tvCountryCode.text = currentUser.countryCode
                // The stored code is digits, e.g. "44"; Save sends it in the "+44" form.
                currentUser.countryCode?.takeIf { it.isNotEmpty() }
                    ?.let { countryDial = if (it.startsWith("+")) it else "+$it" }
            } else {
                fragmentMyAccountBinding.layoutPhone.alpha = 1f
                fragmentMyAccountBinding.etPhone.isEnabled = true
                fragmentMyAccountBinding.tvCountryCode.isEnabled = true
            }
            if (currentUser.phone.isNullOrEmpty()) try {
                // Without a stored phone, sets the button text from the defaults or the last
                // pick. A format failure is only logged.
                val countryCodeNo = getString(R.string.country_code, countryCode, countryDial)
                fragmentMyAccountBinding.tvCountryCode.text = countryCodeNo
            } catch (e: Exception) {
                Logger.logException(e)
            }
            // A stored email is locked and dimmed the same way.
            if (!currentUser.email.isNullOrEmpty()) {
                fragmentMyAccountBinding.etEmail.alpha = 0.5f
                fragmentMyAccountBinding.etEmail.isEnabled = false
                fragmentMyAccountBinding.etEmail.setText(currentUser.email)
            } else {
                fragmentMyAccountBinding.etEmail.alpha = 1f
                fragmentMyAccountBinding.etEmail.isEnabled = true
            }
            if (!currentUser.profilePicture.isNullOrEmpty()) {
                val url = currentUser.profilePicture
                // A full http or https URL is used as it is. Any other value is treated as a
                // relative path and placed after a fixed storage base address.
                val curatedUrl =
                    if (url!!.startsWith("https://") || url.startsWith("http://")) url else "https://storage.example/" + url
                ImageLoader.loadImage(
                    curatedUrl, fragmentMyAccountBinding.ivProfile,
                    R.drawable.default_profile_pic
                )
            }
            // The stored yyyy-MM-dd date is shown as dd-MM-yyyy, so "1990-03-05" becomes
            // "05-03-1990".
            if (!TextUtils.isEmpty(currentUser.dob)) {
                val format =
                    SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                val sdf =
                    SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
                val date = format.parse(currentUser.dob) as Date
                val outputText: String = sdf.format(date)
                if (!TextUtils.isEmpty(outputText)) {
                    fragmentMyAccountBinding.etDob.setText(outputText)
                }
            }
            if (!currentUser.gender.isNullOrEmpty()) {
                fragmentMyAccountBinding.etGender.setText(currentUser.gender)
            }
        }
        // From here on, any change to these five fields enables Save. setText calls made by the
        // gender and date sheets count as changes too.
        fragmentMyAccountBinding.etName.addTextChangedListener(this)
        fragmentMyAccountBinding.etEmail.addTextChangedListener(this)
        fragmentMyAccountBinding.etDob.addTextChangedListener(this)
        fragmentMyAccountBinding.etGender.addTextChangedListener(this)
        fragmentMyAccountBinding.etPhone.addTextChangedListener(this)

        // Tracks the profile save. Loading swaps the Save label for the spinner. ValidationError
        // and SessionExpire change nothing here. A Success whose status is not 200 only restores
        // the button and shows no message.
        observeLiveData(this, profileViewModel.updateProfile) { result ->
            when (result) {
                is ApiResult.Loading -> setViewsLoading(
                    true,
                    tvSumbit,
                    loaderProgress,
                    fragmentMyAccountBinding.saveLayout
                )
                is ApiResult.ValidationError -> {}
                is ApiResult.Success -> {
                    val response = result.data as BaseResponse?
                    if (response != null) {
                        setViewsLoading(false, tvSumbit, loaderProgress, fragmentMyAccountBinding.saveLayout)
                        // On status 200 the local user row gets the form's name, phone, email,
                        // date (converted back to yyyy-MM-dd) and gender. Listeners are notified,
                        // the server's message is shown and the screen closes. The dial code is
                        // not part of this local write.
                        if (response.statusCode == 200)
                        {
                            val df =
                                SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
                            val sdf =
                                SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                            val date = df.parse(fragmentMyAccountBinding.etDob.text.toString()) as Date
                            val finalSelectedDate = sdf.format(date)
                            AppDatabase.getInstance().getUserDetailsDao().updateUserDetails(
                                fragmentMyAccountBinding.etName.text.toString(),
                                fragmentMyAccountBinding.etPhone.text.toString(),
                                fragmentMyAccountBinding.etEmail.text.toString(),
                                finalSelectedDate,
                                fragmentMyAccountBinding.etGender.text.toString()
                            )
                            BroadCastHelper.sendProfileUpdate()
                            Toast.makeText(context, response.message, Toast.LENGTH_LONG).show()
                            activity?.onBackPressed()
                        }
                    }
                }
                is ApiResult.Error -> {
                    // Restores the Save button and shows the error message carried by the result.
                    setViewsLoading(false, tvSumbit, loaderProgress, fragmentMyAccountBinding.saveLayout)
                    Toast.makeText(context, result.message, Toast.LENGTH_LONG).show()
                }
                is ApiResult.NoInternet -> {
                    // Restores the Save button without a message.
                    setViewsLoading(false, tvSumbit, loaderProgress, fragmentMyAccountBinding.saveLayout)
                }
                is ApiResult.SessionExpire -> {}
            }
        }
        // Tracks the picture upload. On status 200 the picture path returned by the server is
        // stored and listeners are notified. On Error the view is reset to the default drawable,
        // replacing any preview shown before the upload finished. Other states are ignored.
        observeLiveData(this, profileViewModel.uploadProfilePic) { result->
            when (result) {
                is ApiResult.Success -> {
                    val response = result.data as BaseResponse?
                    if (response != null) {
                        if (response.statusCode == 200) {
                            Toast.makeText(context, response.message, Toast.LENGTH_LONG).show()
                            val profilePic = response.response.profilePicture.toString()
                            AppDatabase.getInstance().getUserDetailsDao().updateProfilePicture(profilePic)
                            BroadCastHelper.sendProfileUpdate()
                        }
                    }
                }
                is ApiResult.Error -> {
                    Toast.makeText(context, result.message, Toast.LENGTH_LONG).show()
                    ImageLoader.loadImage(
                        "", fragmentMyAccountBinding.ivProfile,
                        R.drawable.default_profile_pic
                    )
                }
                else -> {}
            }
        }
    }

    /**
     * TextWatcher requires these two methods as well; only afterTextChanged acts.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    /**
     * Any edit enables both the Save container and its label. Nothing in this method disables them
     * again.
     */
    override fun afterTextChanged(s: Editable?) {
        tvSumbit.isEnabled = true
        fragmentMyAccountBinding.saveLayout.isEnabled = true
    }

    /**
     * Uri to actual file path
     */
    fun getRealPathFromUri(contentUri: Uri?): String {
        // Queries the content resolver and reads the MediaStore DATA column of the first row. It
        // returns an empty string when there is no activity, no URI, no cursor, no rows, no such
        // column or a null value. cursor.use closes the cursor on every return path.
        var cursor: Cursor? = null
        if (activity?.contentResolver == null) return ""
        if (contentUri != null) {
            cursor = activity?.contentResolver?.query(contentUri, null, null, null, null)
        }
        if (cursor != null) {
            cursor.use {
                if (!it.moveToFirst()) return ""
                val idx = it.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
                if (idx < 0) return ""
                val path: String = it.getString(idx) ?: ""
                return path
            }
        }
        return ""
    }

    /**
     * Compresses the image file and passes it to uploadProfilePic. The result comes back through
     * the uploadProfilePic observer in onViewCreated.
     */
    fun uploadProfilePicture(mProfilePic: File) {

        try {
            // Compressor.compress suspends, so it runs in the fragment's lifecycleScope and is
            // cancelled with that lifecycle. Errors thrown inside it are logged there.
            lifecycleScope.launch {
                try {
                    profileViewModel.uploadProfilePic(Compressor.compress(requireContext(), mProfilePic))
                } catch (e: Exception) {
                    Logger.logException(e)
                }
            }

        } catch (e: Exception) {
            Logger.logException(e)
        }

    }

    /**
     * Stores the picked dial code and country code, which Save later sends and the label displays.
     * The label uses the same string resource as the default set in onViewCreated.
     */
    override fun onCountrySelected(country: Country?) {
        countryDial = country!!.dialCode
        countryCode = country.code
        val countryCodeNo = getString(R.string.country_code, countryCode, countryDial)
        fragmentMyAccountBinding.tvCountryCode.text = countryCodeNo
    }

    /**
     * Closes any open sheet when the base class reports a network retry. The gender and date
     * dialogs are cleared so they can reopen. The picture dialog is only dismissed, since
     * showPickImageBottomSheet rebuilds it anyway.
     */
    override fun onNetworkTryAgain(retry: Boolean) {
        super.onNetworkTryAgain(retry)
        if (bottomSheetGenderDialog?.isShowing == true) {
            bottomSheetGenderDialog?.dismiss()
            bottomSheetGenderDialog = null
        }
        if (bottomSheetDobDialog?.isShowing == true) {
            bottomSheetDobDialog?.dismiss()
            bottomSheetDobDialog = null
        }
        if (bottomSheetProfilePicDialog?.isShowing == true) {
            bottomSheetProfilePicDialog?.dismiss()
        }

    }

    /*
* Callback to handle the logic when an activity result returns.
* RequestMultiplePermissions returns a map of permission and granted status;
* the picker sheet is shown only when all requested permissions are granted.
* StartActivityForResult returns the picked or captured image, which is then uploaded.
*/
    fun profilePicResultCallBack(dataReceived: Any): Unit {
         // The type of the result decides the branch: a Map comes from the permission launcher and
         // an ActivityResult from an activity launch. Any other type is ignored.
         when (dataReceived) {

            is Map<*, *> -> {

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

                        // A missing key counts as not granted through ?: false. The == true
                        // comparison is needed because the map's values are typed as Any?.
                        val readImagePermission = dataReceived[Manifest.permission.READ_MEDIA_IMAGES] ?: false
                        val cameraImagePermission = dataReceived[Manifest.permission.CAMERA] ?: false
                        if (readImagePermission == true && cameraImagePermission == true)
                            showPickImageBottomSheet()
                        else{

                            Toast.makeText(context, R.string.read_storage_permission, Toast.LENGTH_SHORT).show()

                        } }
                    else  if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

                        // On API 30 to 32 only read storage and camera are examined, even though
                        // write storage was requested as well.
                        val readStoragePermission = dataReceived[Manifest.permission.READ_EXTERNAL_STORAGE] ?: false
                        val cameraPermission = dataReceived[Manifest.permission.CAMERA] ?: false
                        if (readStoragePermission == true && cameraPermission == true)
                            showPickImageBottomSheet()

                        else{
                            Toast.makeText(context, R.string.read_storage_permission, Toast.LENGTH_SHORT).show()

                        }

                    } else
                    {
                        // Below API 30 all three requested permissions must be granted.
                        val readStoragePermission = dataReceived[Manifest.permission.READ_EXTERNAL_STORAGE] ?: false
                        val writeStoragePermission = dataReceived[Manifest.permission.WRITE_EXTERNAL_STORAGE] ?: false
                        val cameraPermission = dataReceived[Manifest.permission.CAMERA] ?: false
                        if (readStoragePermission == true && writeStoragePermission == true && cameraPermission == true)
                            showPickImageBottomSheet()
                        else{
                            Toast.makeText(context, R.string.read_storage_permission, Toast.LENGTH_SHORT).show()

                        }

                    }
            }
            is ActivityResult -> {
                // Only RESULT_OK is handled, so a cancelled pick leaves the picture unchanged. The
                // returned URI is resolved to a file path, the upload starts, and the file is
                // shown right away as a preview before the server answers.
                if (dataReceived.resultCode == Activity.RESULT_OK) {
                    val mProfilePic =
                        File(getRealPathFromUri(dataReceived.data?.data))
                    uploadProfilePicture(mProfilePic)
                    ImageLoader.loadImage(
                        mProfilePic.absolutePath, fragmentMyAccountBinding.ivProfile,
                        R.drawable.default_profile_pic
                    )
                }

            }
        }
    }


}
