/*
 * Fills a video's About tab from the Response passed under "RESPONSE". The tags are shown as one
 * line of text, and the content summary is rendered as HTML in a WebView with injected styling.
 * onCreate must store the argument before onViewCreated reads it. When both the summary and the
 * tags are empty, an empty-state header with the title, a message and an illustration replaces the
 * text and the web view.
 */
package com.calnenex.videodetailpage.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.lantefen.library.R
import com.calnenex.databinding.FragmentAboutVideoBinding
import com.calnenex.helper.BaseFragment
import com.calnenex.server.pogo.Response

class VideoDetailAboutFragment: BaseFragment() {
    lateinit var binding: FragmentAboutVideoBinding
    var response: Response? = null
    lateinit var tvEmptyTitle: TextView
    lateinit var tvEmptyDetail: TextView
    lateinit var ivEmpty: ImageView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_about_video, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The empty-state views are found by id inside headerView rather than through binding
        // fields.
        tvEmptyTitle = binding.headerView.findViewById<TextView>(R.id.tv_empty_title)
        tvEmptyDetail = binding.headerView.findViewById<TextView>(R.id.tv_empty_detail)
        ivEmpty = binding.headerView.findViewById<ImageView>(R.id.iv_empty)
        // Runs of whitespace, including newlines, collapse to single spaces: "a\n\n  b" becomes "a
        // b". A missing summary becomes "".
        val html = response?.contentSummary?.replace(Regex("\\s+"), " ")?:""
        // Tags are joined with spaces, so ["news","live"] gives "news live". An empty list gives
        // "" and a null list gives null, and both count as empty below.
        val tag = response?.tags?.joinToString(" ")
        if(tag.isNullOrEmpty()){
            binding.titleText.visibility = View.GONE
        } else {
            binding.titleText.visibility = View.VISIBLE
            binding.titleText.text = tag
        }
        // The empty state appears only when both parts are empty. Tags without a summary leave the
        // web view showing a styled but empty page.
        if (html.isEmpty() && tag.isNullOrEmpty()){
                    binding.titleText.visibility = View.GONE
                    binding.webView.visibility = View.GONE
                    binding.headerView.visibility = View.VISIBLE
                    tvEmptyTitle.text = getString(R.string.no_information_about_video, response?.title?.replace(Regex("\\s+"), " "))
                    tvEmptyDetail.text = getString(R.string.expect_information_soon)
                    ivEmpty.visibility = View.VISIBLE
                    ivEmpty.setImageResource(R.drawable.empty_about_video)
        }
        // Fixes the viewport at a 0.75 scale with zoom disabled. The body rules marked !important
        // override the summary's ordinary styles for font, size, margins and the transparent
        // background.
        val unencodedHtml =
            "<head><meta name='viewport' content='width=device-width, initial-scale=0.75, maximum-scale=0.75, minimum-scale=0.75, user-scalable=no'>\n" +
                    "        <style>\n" +
                    "            @font-face {\n" +
                    "              font-family: 'Metropolis';\n" +
                    "              src: url('https://static-assets.example/fonts/Metropolis-Medium.woff2') format('woff2'),\n" +
                    "                url('https://static-assets.example/fonts/Metropolis-Medium.woff') format('woff');\n" +
                    "              font-weight: 500;\n" +
                    "              font-style: normal;\n" +
                    "              font-display: swap;\n" +
                    "              }\n" +
                    "        body {\n" +
                    "          font-family: \'Metropolis\' !important;\n" +
                    "          font-size: 13px !important;\n" +
                    "          font-weight: 500 !important;\n" +
                    "          background-color: transparent !important;\n" +
                    "          line-height: 1.4;\n" +
                    "          margin: 0 !important;\n" +
                    "          padding: 0 !important;\n" +
                    "        }\n" +
                    "      </style></head>$html"
        // Both the base URL and the history URL are null. The summary is inserted unescaped, so
        // its tags render as markup.
        binding.webView.loadDataWithBaseURL(
            null,
            unencodedHtml,
            "text/html",
            "UTF-8",
            null
        )
        // With useWideViewPort, the meta viewport tag above controls the page width, and overview
        // mode fits the content to the screen.
        binding.webView.settings.loadWithOverviewMode = true
        binding.webView.settings.useWideViewPort = true
        binding.webView.setBackgroundColor(0x00000000) // Transparent background for the web view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before onCreateView, so response is already set when onViewCreated uses it.
        response = arguments?.getSerializable("RESPONSE") as Response
    }
}
