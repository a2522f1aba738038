/*
 * Shows a bottom-sheet lead form over the video player and sends what the viewer enters to the
 * server. It reads the annotation's field list and shows and labels only the enabled Name, Email
 * ID, Phone number and Country entries. Each of these is recorded as a FormData under a lowercase
 * key that the text watchers and the submit check share. Every text change writes the typed value
 * back into that FormData and recomputes whether the submit layout is enabled. A submit click
 * checks email and phone, posts the filled fields with masterDetailsId asynchronously and
 * dismisses at once; close always dismisses, and skip dismisses only when the annotation allows
 * skipping.
 */
package com.calnenex.player

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonObject
import com.calnenex.R
import com.calnenex.app.AppController
import com.calnenex.app.Logger
import com.calnenex.bottomsheet.view.BaseBottomSheetFragment
import com.calnenex.databinding.LayoutFormAnnotationMiniPlayerBinding
import com.calnenex.helper.TimerUtil
import com.calnenex.helper.Validation
import com.calnenex.server.pogo.BaseResponse
import com.calnenex.server.pogo.FormData
import com.calnenex.server.pogo.VideoAnnotationInfo
import com.calnenex.views.TextChangedListener

import java.util.Locale

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Both arguments may be null: a null annotationInfo hides the skip button and leaves the form with
 * no bound field and submit disabled, and masterDetailsId is put into the submitted JSON whatever
 * it holds.
 */
class VideoFormAnnotationBottomSheet(val annotationInfo: VideoAnnotationInfo? = null, val masterDetailsId: String? = null) :
    BaseBottomSheetFragment(),
    View.OnClickListener {

    /**
     * Assigned in onCreateView; being lateinit, any read before that throws, so every method that
     * touches views needs the view to exist.
     */
    lateinit var layoutFormAnnotationBinding: LayoutFormAnnotationMiniPlayerBinding
    var nameEditText: TextInputEditText? = null
    var emailEditText: TextInputEditText? = null
    var phoneEditText: TextInputEditText? = null
    var countryEditText: TextInputEditText? = null
    /**
     * Keyed by "name", "email", "phone" or "country" and holding only fields bound in
     * onViewCreated, which resets it before binding; onFieldTextChanged writes typed text into
     * these same instances.
     */
    var formDataByKey = LinkedHashMap<String, FormData>()
    var enabledMandatoryCount: Int? = 0
    /**
     * Subset of formDataByKey for fields flagged mandatory; when it stays empty, submit needs just
     * one non-blank box instead of every mandatory value.
     */
    val mandatoryFieldsByKey = LinkedHashMap<String, FormData>()
    /**
     * Set by updateSkipButton: true when the annotation is not skippable, and then a skip click
     * only shows a toast.
     */
    var answered: Boolean? = false

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.skip_button -> {
                // Blocks dismissal through skip when skipping isn't allowed; close below still
                // dismisses regardless.
                if (answered == true) {
                    Toast.makeText(context, getString(R.string.fill_details_to_continue), Toast.LENGTH_LONG)
                        .show()
                    return
                }
                dismiss()
            }

            R.id.close -> dismiss()

            // Only fields with text are sent: with name "Ann" and the rest empty, the JSON holds
            // master_details_id and name alone.
            R.id.skip_form_layout -> {
                val jsonObject = JsonObject()
                jsonObject.addProperty("master_details_id", masterDetailsId)
                // Elvis binds tighter than >, so a null edit text or null text reads as length 0
                // and the field is left out.
                if (nameEditText?.text?.length ?: 0 > 0)
                    jsonObject.addProperty("name", nameEditText?.text.toString())
                if (emailEditText?.text?.length ?: 0 > 0) {
                    // The email goes into the JSON before it is checked, but an invalid one
                    // returns before the request, so nothing is sent and the sheet stays open with
                    // the error shown.
                    jsonObject.addProperty("email", emailEditText?.text.toString())
                    layoutFormAnnotationBinding.formLayout.findViewById<TextView>(R.id.email_error).let { tv ->
                        if (!Validation.isValidEmail(emailEditText?.text.toString())) {
                            tv.text = getString(R.string.please_enter_valid_email)
                            tv.visibility = View.VISIBLE
                            emailEditText?.requestFocus()
                            Toast.makeText(
                                context,
                                getString(R.string.please_enter_valid_email),
                                Toast.LENGTH_LONG
                            ).show()
                            return
                        } else tv.visibility = View.GONE
                    }
                }
                if (phoneEditText?.text?.length ?: 0 > 0) {
                    jsonObject.addProperty("phone", phoneEditText?.text.toString())
                    layoutFormAnnotationBinding.formLayout.findViewById<TextView>(R.id.phone_error).let { tv ->
                        if (phoneEditText?.text?.length!! < 8) {
                            tv.text = getString(R.string.please_enter_valid_phone)
                            tv.visibility = View.VISIBLE
                            phoneEditText?.requestFocus()
                            Toast.makeText(
                                context,
                                getString(R.string.please_enter_valid_phone),
                                Toast.LENGTH_LONG
                            ).show()
                            return
                        } else tv.visibility = View.GONE
                    }
                }
                if (countryEditText?.text?.length ?: 0 > 0) {
                    jsonObject.addProperty("country", countryEditText?.text.toString())
                }
                // This toast appears before the request is sent, so it shows whatever the server
                // later answers.
                Toast.makeText(
                    context,
                    getString(R.string.information_saved),
                    Toast.LENGTH_LONG
                ).show()

                // enqueue runs the call off the caller's thread; both callbacks only log, and
                // Retrofit calls onResponse for any HTTP reply, error status codes included.
                AppController()
                    .retrofitBuilder.apiService.submitVideoFormLead(jsonObject)
                    .enqueue(object : Callback<BaseResponse> {
                        override fun onResponse(
                            call: Call<BaseResponse>,
                            response: Response<BaseResponse>
                        ) {
                            Logger.logInfo("SUCCESS")
                        }

                        override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                            Logger.logInfo("ERROR")
                        }
                    })
                // Dismissal does not wait for either callback.
                dismiss()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Every later method reads views through this binding, so they are valid only after this
        // runs.
        layoutFormAnnotationBinding = LayoutFormAnnotationMiniPlayerBinding.inflate(inflater, container, false)
        return layoutFormAnnotationBinding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the theme is in place before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.AnnotationDialogTheme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are wired before the try block, so close and skip still work if binding the
        // fields throws.
        layoutFormAnnotationBinding.skipButton.setOnClickListener(this)
        layoutFormAnnotationBinding.close.setOnClickListener(this)
        layoutFormAnnotationBinding.formLayout.findViewById<LinearLayout>(R.id.skip_form_layout).setOnClickListener(this)
        // This is let, not ?.let, so the block also runs with info null; formList is then null and
        // the !! loop below throws into the catch.
        annotationInfo.let { info ->
            try {
                val formList = info?.formField
                val videoSecond = info?.videoPosition
                TimerUtil.parseVideoDuration(info?.startTime)
                // Sets answered and skip-button visibility from isSkipped before any field is
                // bound.
                updateSkipButton()
                for (index in 0 until (formList?.size ?: 0)) {
                    if (formList?.get(index)?.isFieldMandatory == false) {
                        if (formList?.get(index)?.enableStatus == true) {
                            enabledMandatoryCount = enabledMandatoryCount?.plus(1)
                        }
                    }
                }
                formDataByKey = LinkedHashMap()
                // Submit starts disabled and only onFieldTextChanged enables it, so a form with no
                // bound field can never be submitted; a disabled view gets no clicks.
                layoutFormAnnotationBinding.formLayout.findViewById<LinearLayout>(R.id.skip_form_layout).isEnabled = false
                layoutFormAnnotationBinding.formLayout.findViewById<TextView>(R.id.form_title).text = info?.title
                // The edit texts are looked up before the !! loop, so they are set even when that
                // loop throws, and the submit click can read them.
                nameEditText = layoutFormAnnotationBinding.formLayout.findViewById<TextInputEditText>(R.id.et_name)
                emailEditText = layoutFormAnnotationBinding.formLayout.findViewById<TextInputEditText>(R.id.et_email)
                phoneEditText = layoutFormAnnotationBinding.formLayout.findViewById<TextInputEditText>(R.id.et_phone_number)
                countryEditText = layoutFormAnnotationBinding.formLayout.findViewById<TextInputEditText>(R.id.et_country)

                // A null formField throws here; the catch logs it, leaving every field unbound and
                // no text watcher added.
                for (index in 0 until formList!!.size) {
                    formList[index]?.let { formData ->
                        when {
                            // Matching is exact and case-sensitive on formKey, a disabled entry
                            // matches nothing, and an entry repeating a key replaces the earlier
                            // one in formDataByKey.
                            formData.formKey == "Name" && formData.enableStatus == true -> {
                                bindFormField(
                                    layoutFormAnnotationBinding.formLayout.findViewById<TextInputLayout>(R.id.name_layout),
                                    formData,
                                    "Name".lowercase(Locale.ROOT)
                                )
                            }
                            formData.formKey == "Email ID" && formData.enableStatus == true -> {
                                bindFormField(
                                    layoutFormAnnotationBinding.formLayout.findViewById<TextInputLayout>(R.id.email_layout),
                                    formData,
                                    "email"
                                )
                            }
                            formData.formKey == "Phone number" && formData.enableStatus == true -> {
                                bindFormField(
                                    layoutFormAnnotationBinding.formLayout.findViewById<TextInputLayout>(R.id.phone_number_layout),
                                    formData,
                                    "phone"
                                )
                            }
                            formData.formKey == "Country" && formData.enableStatus == true -> {
                                bindFormField(
                                    layoutFormAnnotationBinding.formLayout.findViewById<TextInputLayout>(R.id.country_layout),
                                    formData,
                                    "Country".lowercase(Locale.ROOT)
                                )
                            }
                        }
                    }
                }
                // Watchers are added only after binding, so each change finds the maps already
                // filled.
                addTextWatchers()
            } catch (e: Exception) {
                Logger.logException(e)
            }
        }
    }

    /**
     * Shows the layout and uses formValue as its hint, with "*" when mandatory: formValue "Email"
     * flagged mandatory gives "Email*", and a null formValue gives "null*" if mandatory, else no
     * hint.
     */
    private fun bindFormField(layout: TextInputLayout, formData: FormData, fieldKey: String) {
        layout.setVisibility(View.VISIBLE)
        var formValue: String?
        formValue = if (formData.isFieldMandatory == true) {
            mandatoryFieldsByKey[fieldKey] = formData
            "${formData.formValue}*"
        } else {
            formData.formValue
        }
        layout.hint = formValue
        formDataByKey[fieldKey] = formData
    }

    /**
     * Each watcher forwards the new text with its field's key; a second call would attach a second
     * set of watchers to the same boxes.
     */
    fun addTextWatchers() {

        nameEditText?.addTextChangedListener(object : TextChangedListener<EditText?>(nameEditText) {
            override fun onEditableChanged(
                target: EditText?,
                s: Editable?
            ) {
                onFieldTextChanged("Name".lowercase(Locale.ROOT), s.toString())
            }
        })


        emailEditText?.addTextChangedListener(object : TextChangedListener<EditText?>(nameEditText) {
            override fun onEditableChanged(
                target: EditText?,
                s: Editable?
            ) {
                onFieldTextChanged("email", s.toString())
            }
        })


        phoneEditText?.addTextChangedListener(object : TextChangedListener<EditText?>(nameEditText) {
            override fun onEditableChanged(
                target: EditText?,
                s: Editable?
            ) {
                onFieldTextChanged("phone", s.toString())
            }
        })

        countryEditText?.addTextChangedListener(object : TextChangedListener<EditText?>(nameEditText) {
            override fun onEditableChanged(
                target: EditText?,
                s: Editable?
            ) {
                onFieldTextChanged("Country".lowercase(Locale.ROOT), s.toString())
            }
        })
    }


    private fun onFieldTextChanged(fieldKey: String, value: String) {
        try {
            // The typed text is kept on the FormData itself, which the mandatory check below reads
            // instead of the box.
            formDataByKey?.get(fieldKey)?.editTextValue = value
            // If a watcher fires for a key never bound, get returns null and !! throws, and the
            // catch then disables submit.
            formDataByKey[fieldKey] = formDataByKey?.get(fieldKey)!!
            if (mandatoryFieldsByKey.containsKey(fieldKey)) {
                // Re-puts the same instance, so both maps keep pointing at one FormData per key.
                mandatoryFieldsByKey[fieldKey] = formDataByKey?.get(fieldKey)!!
            }
            // With no mandatory field bound, every bound field is optional, so any one non-blank
            // input enables submit. enabledMandatoryCount also counts enabled optional fields
            // whose key is none of the four bound here, so it can't tell this.
            if (mandatoryFieldsByKey.isEmpty()) {
                // This branch reads the live text of all four boxes, bound or not, rather than
                // editTextValue.
                var skipStatus = (TextUtils.isEmpty(
                    nameEditText?.text?.trim()
                ) && TextUtils.isEmpty(
                    emailEditText?.text?.trim()
                ) && TextUtils.isEmpty(
                    phoneEditText?.text?.trim()
                ) && TextUtils.isEmpty(
                    countryEditText?.text?.trim()
                ))
                layoutFormAnnotationBinding.formLayout.findViewById<LinearLayout>(R.id.skip_form_layout).isEnabled = !skipStatus
            } else {
                // Enabled only when every mandatory field has a value
                var allMandatoryFilled = false
                // Submit is enabled only if every recorded mandatory key has non-blank text.
                for ((key) in mandatoryFieldsByKey) {
                    // With name and email mandatory, name "Ann" and email typed then cleared to
                    // spaces, name passes, email's trimmed value is empty, the loop breaks and
                    // submit stays disabled.
                    val formData = formDataByKey[key]
                    if (formData != null && formData.isFieldMandatory == true &&
                        !TextUtils.isEmpty(formData.editTextValue?.trim())
                    ) {
                        allMandatoryFilled = true
                    } else {
                        allMandatoryFilled = false
                        break
                    }
                }
                layoutFormAnnotationBinding.formLayout.findViewById<LinearLayout>(R.id.skip_form_layout).isEnabled = allMandatoryFilled
            }
        } catch (e: Exception) {
            Logger.logException(e)
            // Any failure in the update leaves submit disabled rather than in its previous state.
            layoutFormAnnotationBinding.formLayout.findViewById<LinearLayout>(R.id.skip_form_layout).isEnabled = false
        }
    }

    /**
     * isSkipped true shows skip and clears answered; anything else, a null annotationInfo
     * included, hides skip and sets answered, so it must run after onCreateView.
     */
    fun updateSkipButton() {
        if (annotationInfo?.isSkipped == true) {
            answered = false
            layoutFormAnnotationBinding.skipButton.setVisibility(View.VISIBLE)
        } else {
            answered = true
            layoutFormAnnotationBinding.skipButton.setVisibility(View.GONE)
        }
    }
}
