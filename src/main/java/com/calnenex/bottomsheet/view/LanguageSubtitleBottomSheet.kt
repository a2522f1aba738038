/*
 * Shows the audio languages of a Response handed in through the fragment arguments: onCreate reads
 * the Response, and onViewCreated either fills or hides the two text views.
 */
package com.calnenex.bottomsheet.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calnenex.R
import com.calnenex.databinding.BottomSheetLangSubtitleBinding
import com.calnenex.server.pogo.Response

class LanguageSubtitleBottomSheet : BaseBottomSheetFragment() {

    private lateinit var languageBinding: BottomSheetLangSubtitleBinding
    private var response: Response? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        languageBinding = BottomSheetLangSubtitleBinding.inflate(inflater, container, false)
        return languageBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both texts appear only when there is more than one audio entry. Example: three entries
        // pass "03" to the audio_languages string, and the list text joins the string form of each
        // entry with ", ". One entry, no entries or no response hides both texts.
        val audio = response?.media?.audios
        if (audio != null && audio.size > 1) {
            languageBinding.languageText.visibility = View.VISIBLE
            languageBinding.subtitleText.visibility = View.VISIBLE
            languageBinding.languageText.text = getString(R.string.audio_languages, String.format("%02d", audio.size))
            languageBinding.subtitleText.text = audio.joinToString(", ")
        } else {
            languageBinding.languageText.visibility = View.GONE
            languageBinding.subtitleText.visibility = View.GONE
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast runs only when the argument is present, so response stays null otherwise.
        if (arguments != null && arguments?.getSerializable("RESPONSE") != null) {
            response = arguments?.getSerializable("RESPONSE") as Response
        }
    }
}
