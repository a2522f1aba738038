/*
 * Shows and edits the current user's billing details. The six inputs are filled from the locally
 * stored user, checked one after another on save, and sent through ProfileViewModel.updateProfile.
 * On a 200 reply the same values are written to the local user table and the screen closes.
 * onViewCreated wires the views and observes viewModel.updateProfile, onClick validates the inputs
 * and builds the request, and updateProfileBillingDetailResponse turns each ApiResult into loader
 * state and toasts. The save button starts disabled, and the TextWatcher enables it once any field
 * is edited. All three steps use the same input-to-field order: stateInput, nameInput,
 * addressInput, zipInput, phoneInput, cityInput map to full name, address, city, state, zipcode,
 * country.
 */
package com.calnenex.profile.view

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.calnenex.R
import com.calnenex.database.AppDatabase
import com.calnenex.databinding.FragmentBillingAddressBinding
import com.calnenex.helper.DatabaseHelper
import com.calnenex.helper.Widget
import com.calnenex.helper.observeLiveData
import com.calnenex.helper.setViewsLoading
import com.calnenex.profile.viewmodel.ProfileViewModel
import com.calnenex.server.ApiResult
import com.calnenex.server.pogo.BaseResponse
import dagger.hilt.android.AndroidEntryPoint
import java.net.HttpURLConnection
import java.util.HashMap

/**
 * Hilt injects this fragment, and it serves as its own click listener and as the text watcher for
 * all six inputs.
 */
@AndroidEntryPoint
class ProfileBillingAddressFragment :Hilt_ProfileBillingAddressFragment() ,View.OnClickListener ,TextWatcher {
    /**
     * Assigned in onCreateView and read by every other method, so none of them may run before the
     * view exists.
     */
    private lateinit var fragmentBillingAddressBinding: FragmentBillingAddressBinding
    /**
     * viewModels() gives a ProfileViewModel scoped to this fragment and created on first access.
     * Its updateProfile is both called on save and observed for the reply.
     */
    private val viewModel:ProfileViewModel by viewModels()
    /**
     * The label inside saveLayout. It is enabled and disabled together with saveLayout, both at
     * start and in afterTextChanged.
     */
    private lateinit var tvSumbit: TextView
    /**
     * Spinner inside saveLayout, handed to setViewsLoading along with the label while a request is
     * running.
     */
    private lateinit var loaderProgress: ProgressBar

    /**
     * Handles the back icon, the save area and taps on the root layout. A root tap matches no
     * branch, so it only reaches the keyboard hiding at the end.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.imgBack -> {
                activity?.onBackPressed()
            }
            // The six checks form a chain, and each one runs only while flag is still true. Only
            // the first failing field is turned red, focused and toasted, and the fields after it
            // keep the background and label they had before. For example, a full name of "Al"
            // fails the length test, shows fullName in labelFour and stops the chain.
            R.id.save_layout->{
                var flag = false
                // First check: stateInput, whose error label is labelFour and whose text is sent
                // as full_name.
                if (fragmentBillingAddressBinding.stateInput.text.toString()
                        .isEmpty()
                ) {
                    fragmentBillingAddressBinding.labelFour.text = getString(R.string.fullNameEmpty)
                    fragmentBillingAddressBinding.labelFour.visibility = View.VISIBLE
                    fragmentBillingAddressBinding.stateInput.requestFocus()
                    fragmentBillingAddressBinding.stateInput.setBackgroundResource(R.drawable.input_text_box_red)
                    Toast.makeText(context, getString(R.string.fullNameEmpty), Toast.LENGTH_LONG)
                        .show()
                    flag = false
                } else if (fragmentBillingAddressBinding.stateInput.text.toString()
                        .length < 3
                ) {
                    // The minimum is three characters: "ab" lands here, "abc" passes.
                    fragmentBillingAddressBinding.labelFour.text = getString(R.string.fullName)
                    fragmentBillingAddressBinding.labelFour.visibility = View.VISIBLE
                    fragmentBillingAddressBinding.stateInput.requestFocus()
                    fragmentBillingAddressBinding.stateInput.setBackgroundResource(R.drawable.input_text_box_red)
                    Toast.makeText(context, getString(R.string.fullName), Toast.LENGTH_LONG).show()
                    flag = false
                } else {
                    // GONE removes the label's space from the layout, while the later checks hide
                    // their labels with INVISIBLE, which keeps the space.
                    fragmentBillingAddressBinding.labelFour.visibility = View.GONE
                    fragmentBillingAddressBinding.stateInput.setBackgroundResource(R.drawable.input_text_box_green)
                    flag = true
                }

                if (flag) {
                    // Second check: nameInput, reported in labelOne and sent as address.
                    flag = if (fragmentBillingAddressBinding.nameInput.text.toString()
                            .isEmpty()
                    ) {
                        fragmentBillingAddressBinding.labelOne.text = getString(R.string.addreassNameEmpty)
                        fragmentBillingAddressBinding.labelOne.visibility = View.VISIBLE
                        fragmentBillingAddressBinding.nameInput.requestFocus()
                        fragmentBillingAddressBinding.nameInput.setBackgroundResource(R.drawable.input_text_box_red)
                        Toast.makeText(
                            context,
                            getString(R.string.addreassNameEmpty),
                            Toast.LENGTH_LONG
                        )
                            .show()
                        false
                    } else if (fragmentBillingAddressBinding.nameInput.text.toString()
                            .length < 3
                    ) {
                        fragmentBillingAddressBinding.labelOne.text = getString(R.string.addreassinvalidName)
                        fragmentBillingAddressBinding.labelOne.visibility = View.VISIBLE
                        fragmentBillingAddressBinding.nameInput.requestFocus()
                        fragmentBillingAddressBinding.nameInput.setBackgroundResource(R.drawable.input_text_box_red)
                        Toast.makeText(
                            context,
                            getString(R.string.addreassinvalidName),
                            Toast.LENGTH_LONG
                        )
                            .show()
                        false
                    } else {
                        fragmentBillingAddressBinding.labelOne.visibility = View.GONE
                        fragmentBillingAddressBinding.nameInput.setBackgroundResource(R.drawable.input_text_box_green)
                        true
                    }
                }
                if (flag) {
                    // Third check: addressInput, reported in labelTwo and sent as city.
                    flag = if (fragmentBillingAddressBinding.addressInput.text.toString()
                            .isEmpty()
                    ) {
                        fragmentBillingAddressBinding.labelTwo.text = getString(R.string.addressEmpty)
                        fragmentBillingAddressBinding.labelTwo.visibility = View.VISIBLE
                        fragmentBillingAddressBinding.addressInput.requestFocus()
                        fragmentBillingAddressBinding.addressInput.setBackgroundResource(R.drawable.input_text_box_red)
                        Toast.makeText(context, getString(R.string.addressEmpty), Toast.LENGTH_LONG)
                            .show()
                        false
                    } else if (fragmentBillingAddressBinding.addressInput.text.toString()
                            .length < 3
                    ) {
                        fragmentBillingAddressBinding.labelTwo.text = getString(R.string.invalidAddress)
                        fragmentBillingAddressBinding.labelTwo.visibility = View.VISIBLE
                        fragmentBillingAddressBinding.addressInput.requestFocus()
                        fragmentBillingAddressBinding.addressInput.setBackgroundResource(R.drawable.input_text_box_red)
                        Toast.makeText(
                            context,
                            getString(R.string.invalidAddress),
                            Toast.LENGTH_LONG
                        ).show()
                        false
                    } else {
                        fragmentBillingAddressBinding.labelTwo.visibility = View.INVISIBLE
                        fragmentBillingAddressBinding.addressInput.setBackgroundResource(R.drawable.input_text_box_green)
                        true
                    }
                }
                if (flag) {
                    // Fourth check: zipInput, reported in titleText and sent as state.
                    flag = if (fragmentBillingAddressBinding.zipInput.text.toString()
                            .isEmpty()
                    ) {
                        fragmentBillingAddressBinding.titleText.text = getString(R.string.emptyZipCode)
                        fragmentBillingAddressBinding.titleText.visibility = View.VISIBLE
                        fragmentBillingAddressBinding.zipInput.requestFocus()
                        fragmentBillingAddressBinding.zipInput.setBackgroundResource(R.drawable.input_text_box_red)
                        Toast.makeText(
                            context,
                            getString(R.string.emptyZipCode),
                            Toast.LENGTH_LONG
                        ).show()
                        false
                    } else if (fragmentBillingAddressBinding.zipInput.text.toString()
                            .length < 3
                    ) {
                        fragmentBillingAddressBinding.titleText.text = getString(R.string.zipInvalid)
                        fragmentBillingAddressBinding.titleText.visibility = View.VISIBLE
                        fragmentBillingAddressBinding.zipInput.requestFocus()
                        fragmentBillingAddressBinding.zipInput.setBackgroundResource(R.drawable.input_text_box_red)
                        // The toast uses zipInvalidMessage, while titleText above shows
                        // zipInvalid.
                        Toast.makeText(context, getString(R.string.zipInvalidMessage), Toast.LENGTH_LONG)
                            .show()
                        false
                    } else {
                        fragmentBillingAddressBinding.titleText.visibility = View.INVISIBLE
                        fragmentBillingAddressBinding.zipInput.setBackgroundResource(R.drawable.input_text_box_green)
                        true
                    }
                }
                if (flag) {
                    // Fifth check: phoneInput, reported in subtitleText and sent as zipcode. Its
                    // branches run in a different order: the length >= 3 case is the passing one,
                    // so the else branch below handles one or two characters.
                    flag = if (fragmentBillingAddressBinding.phoneInput.text.toString()
                            .isEmpty()
                    ) {
                        fragmentBillingAddressBinding.subtitleText.text = getString(R.string.phoneNumberEmpty)
                        fragmentBillingAddressBinding.subtitleText.visibility = View.VISIBLE
                        fragmentBillingAddressBinding.phoneInput.requestFocus()
                        fragmentBillingAddressBinding.phoneInput.setBackgroundResource(R.drawable.input_text_box_red)
                        Toast.makeText(context, getString(R.string.phoneNumberEmpty), Toast.LENGTH_LONG)
                            .show()
                        false
                    } else if (fragmentBillingAddressBinding.phoneInput.text.toString()
                            .length >= 3
                    ) {
                        fragmentBillingAddressBinding.subtitleText.visibility = View.INVISIBLE
                        fragmentBillingAddressBinding.phoneInput.requestFocus()
                        fragmentBillingAddressBinding.phoneInput.setBackgroundResource(R.drawable.input_text_box_green)
                        true
                    } else {
                        fragmentBillingAddressBinding.subtitleText.text = getString(R.string.phoneNumberInvalid)
                        fragmentBillingAddressBinding.subtitleText.visibility = View.VISIBLE
                        fragmentBillingAddressBinding.phoneInput.setBackgroundResource(R.drawable.input_text_box_red)
                        Toast.makeText(
                            context,
                            getString(R.string.phoneNumberInvalidMessage),
                            Toast.LENGTH_LONG
                        ).show()
                        false
                    }
                }
                if (flag) {
                    // Last check: cityInput, reported in labelThree and sent as country. It sets
                    // flag inside each branch instead of assigning the if expression.
                    if (fragmentBillingAddressBinding.cityInput.text.toString()
                            .isEmpty()
                    ) {
                        fragmentBillingAddressBinding.labelThree.text = getString(R.string.emptyCity)
                        fragmentBillingAddressBinding.labelThree.visibility = View.VISIBLE
                        fragmentBillingAddressBinding.cityInput.requestFocus()
                        fragmentBillingAddressBinding.cityInput.setBackgroundResource(R.drawable.input_text_box_red)
                        Toast.makeText(context, getString(R.string.emptyCity), Toast.LENGTH_LONG)
                            .show()
                        flag = false
                    } else if (fragmentBillingAddressBinding.cityInput.text.toString()
                            .length < 3
                    ) {
                        fragmentBillingAddressBinding.labelThree.text = getString(R.string.invalidCity)
                        fragmentBillingAddressBinding.labelThree.visibility = View.VISIBLE
                        fragmentBillingAddressBinding.cityInput.requestFocus()
                        fragmentBillingAddressBinding.cityInput.setBackgroundResource(R.drawable.input_text_box_red)
                        Toast.makeText(context, getString(R.string.invalidCityMessage), Toast.LENGTH_LONG)
                            .show()
                        flag = false
                    } else {
                        fragmentBillingAddressBinding.labelThree.visibility = View.INVISIBLE
                        fragmentBillingAddressBinding.cityInput.setBackgroundResource(R.drawable.input_text_box_green)
                        flag = true
                    }
                }
                // Reached only when all six checks passed. The request is built from the inputs'
                // current text.
                if (flag)
                {
                    val param = HashMap<String, String>()
                    // The name of this key comes from a string resource. Its value is the stored
                    // user's name, or an empty string when no user is stored.
                    val key =context?.getString(R.string.key)
                    param[key.toString()] = DatabaseHelper.getCurrentUser()?.name ?: ""
                    param["full_name"] = fragmentBillingAddressBinding.stateInput.text.toString()
                    param["address"] = fragmentBillingAddressBinding.nameInput.text.toString()
                    param["city"] = fragmentBillingAddressBinding.addressInput.text.toString()
                    param["state"] = fragmentBillingAddressBinding.zipInput.text.toString()
                    param["zipcode"] = fragmentBillingAddressBinding.phoneInput.text.toString()
                    param["country"] = fragmentBillingAddressBinding.cityInput.text.toString()
                    // Every value put in is a String.
                    viewModel.updateProfile(param)
                }

            }
        }
        // Runs after every click, whatever branch ran above, including failed validation and the
        // back press.
        v?.let { Widget.hideKeyboard(it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root itself.
        fragmentBillingAddressBinding = FragmentBillingAddressBinding.inflate(inflater, container, false)
        return fragmentBillingAddressBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The header is an included layout, so its title and back icon are found by id. The back
        // icon's clicks reach the imgBack branch of onClick.
        fragmentBillingAddressBinding.bottomDivider.findViewById<TextView>(R.id.tvTitle).text = getString(R.string.txt_bill_address)
        fragmentBillingAddressBinding.bottomDivider.findViewById<ImageView>(R.id.imgBack).setOnClickListener(this@ProfileBillingAddressFragment)
        // These lookups must happen before the text listeners are attached, because
        // afterTextChanged reads tvSumbit.
        tvSumbit= fragmentBillingAddressBinding.saveLayout.findViewById(R.id.tv_submit)
        loaderProgress= fragmentBillingAddressBinding.saveLayout.findViewById(R.id.loader_progress)
        tvSumbit.text =getString(R.string.update_details)
        // Save stays disabled until the user edits a field.
        fragmentBillingAddressBinding.saveLayout.isEnabled=false
        tvSumbit.isEnabled=false
        val user = DatabaseHelper.getCurrentUser()

        // With no stored user, the inputs start empty and all checks fail on the first field until
        // it is filled.
        if (user!=null){
            // The inputs are prefilled before the text watchers are added at the lines below, so
            // filling them does not enable save.
            fragmentBillingAddressBinding.stateInput.setText(user.fullName)
            fragmentBillingAddressBinding.nameInput.setText(user.address)
            fragmentBillingAddressBinding.addressInput.setText(user.city)
            fragmentBillingAddressBinding.zipInput.setText(user.state)
            fragmentBillingAddressBinding.phoneInput.setText(user.zipcode)
            fragmentBillingAddressBinding.cityInput.setText(user.country)

        }
        fragmentBillingAddressBinding.stateInput.addTextChangedListener(this)
        fragmentBillingAddressBinding.nameInput.addTextChangedListener(this)
        fragmentBillingAddressBinding.addressInput.addTextChangedListener(this)
        fragmentBillingAddressBinding.zipInput.addTextChangedListener(this)
        fragmentBillingAddressBinding.phoneInput.addTextChangedListener(this)
        fragmentBillingAddressBinding.cityInput.addTextChangedListener(this)
        fragmentBillingAddressBinding.saveLayout.setOnClickListener(this@ProfileBillingAddressFragment)
        // Root layout taps go to onClick, which hides the keyboard.
        fragmentBillingAddressBinding.rootLayout.setOnClickListener(this@ProfileBillingAddressFragment)
        
        // Each ApiResult emitted by viewModel.updateProfile is passed to
        // updateProfileBillingDetailResponse.
        observeLiveData(this,viewModel.updateProfile, ::updateProfileBillingDetailResponse)
    }

    /**
     * Maps each request state to the UI. Loading shows the loader, while Error, NoInternet and
     * Success clear it. ValidationError, SessionExpire and null change nothing here.
     */
    private fun updateProfileBillingDetailResponse(apiResult: ApiResult<*>?) {
        when(apiResult){
            is ApiResult.Loading -> {
                // Puts the save area into its loading state until a later result clears it.
                setViewsLoading(true,tvSumbit,loaderProgress,fragmentBillingAddressBinding.saveLayout)
            }
            is ApiResult.ValidationError -> {}
            is ApiResult.SessionExpire -> {}
            is ApiResult.Success -> {
                (apiResult.data as BaseResponse?)?.let {response ->
                    setViewsLoading(false,tvSumbit,loaderProgress,fragmentBillingAddressBinding.saveLayout)
                    // Only HTTP_OK (200) updates the local record. Any other status code just
                    // leaves the loader cleared.
                    when(response.statusCode){
                        HttpURLConnection.HTTP_OK->{
                            // The values are read again from the inputs when the reply arrives, in
                            // the same input-to-field order used for the request, so the stored
                            // row matches what the screen shows.
                            val name = fragmentBillingAddressBinding.stateInput.text.toString()
                            val address =fragmentBillingAddressBinding.nameInput.text.toString()
                            val city =fragmentBillingAddressBinding.addressInput.text.toString()
                            val state =fragmentBillingAddressBinding.zipInput.text.toString()
                            val zipcode =fragmentBillingAddressBinding.phoneInput.text.toString()
                            val country =fragmentBillingAddressBinding.cityInput.text.toString()
                            // Updates the user's billing columns in the local database, which is
                            // what onViewCreated reads to prefill these inputs next time.
                            AppDatabase.getInstance().getUserDetailsDao()
                                .updateBillingAddress(name, address, city, state, zipcode, country)

                            // The toast shows the server's message text from the response.
                            Toast.makeText(context, response.message, Toast.LENGTH_LONG).show()
                            // Leaves the screen only after the local write and the toast.
                            activity?.onBackPressed()
                        }
                        else->{
                        }
                    }
                }
            }
            is ApiResult.Error ->{
                // Clears the loader so the user can retry with the same inputs.
                setViewsLoading(false,tvSumbit,loaderProgress,fragmentBillingAddressBinding.saveLayout)
                // When the error carries no message, the toast has no text.
                Toast.makeText(context, apiResult.message, Toast.LENGTH_LONG).show()

            }
            is ApiResult.NoInternet ->
            {
                // No internet only clears the loader and shows no message.
                setViewsLoading(false,tvSumbit,loaderProgress,fragmentBillingAddressBinding.saveLayout)
            }
            // A null result is ignored.
            null -> {}
        }
    }

    /**
     * Required by TextWatcher but unused. Only afterTextChanged reacts to edits.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    /**
     * Also unused. The enabling logic lives in afterTextChanged.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    /**
     * Any edit in any of the six inputs enables save. Nothing here disables it again, even if the
     * text is changed back to its original value.
     */
    override fun afterTextChanged(s: Editable?) {
        tvSumbit.isEnabled =true
        fragmentBillingAddressBinding.saveLayout.isEnabled=true
    }
}
