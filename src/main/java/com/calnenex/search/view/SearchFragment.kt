/*
 * Runs a search screen where typing in the text field or switching the radio-group filter each
 * call viewModel.search with the current text and filterType. Results come back through
 * viewModel.results into handleSearchResponse, which switches between the empty view and the list
 * and replaces the adapter's data. filterType is shared state: onCheckedChanged sets it, clearing
 * the text resets it, and both search paths read it. The views marked lateinit are assigned in
 * onCreateView and onViewCreated, so every callback depends on those two having run. Mixpanel
 * events are sent when results load and after every text change.
 */
package com.calnenex.search.view

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.calnenex.R
import com.calnenex.databinding.FragmentSearchBinding
import com.calnenex.helper.AppHelper
import com.calnenex.helper.MixPanelEventsSender
import com.calnenex.helper.observeLiveData
import com.calnenex.search.adapter.SearchAdapter
import com.calnenex.search.viewmodel.SearchViewModel
import com.calnenex.server.ApiResult
import com.calnenex.server.pogo.BaseResponse
import com.calnenex.server.pogo.Data
import com.calnenex.server.properties.SearchProperties
import dagger.hilt.android.AndroidEntryPoint
import org.json.JSONObject

@AndroidEntryPoint
class SearchFragment : Hilt_SearchFragment(), TextWatcher,
    RadioGroup.OnCheckedChangeListener {

    lateinit var fragmentSearchBinding: FragmentSearchBinding
    private val viewModel: SearchViewModel by viewModels()
    lateinit var searchAdapter: SearchAdapter
    /**
     * Empty means no filter (the All tab); onCheckedChanged sets "0", "1" or "2" for the other
     * tabs.
     */
    private var filterType: String = ""
    lateinit var tvEmptyTitle: TextView
    lateinit var ivEmptyView: ImageView

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        fragmentSearchBinding = FragmentSearchBinding.inflate(inflater, container, false)
        return fragmentSearchBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These must be assigned before the text and radio listeners below are registered, because
        // both listeners write to these views.
        tvEmptyTitle = fragmentSearchBinding.emptyView.findViewById(R.id.tv_empty_title)
        ivEmptyView = fragmentSearchBinding.emptyView.findViewById(R.id.iv_empty)
        ivEmptyView.visibility = View.VISIBLE
        val layoutManager = LinearLayoutManager(context)
        fragmentSearchBinding.rvSearch.layoutManager = layoutManager
        fragmentSearchBinding.rbtnFilter.setOnCheckedChangeListener(this)
        fragmentSearchBinding.etSearch.addTextChangedListener(this)
        var list: ArrayList<Data> = ArrayList()

        // The adapter starts with an empty list; handleSearchResponse later swaps in the list from
        // the response.
        searchAdapter = SearchAdapter(list, onClickActionReplaceFragment)
        fragmentSearchBinding.rvSearch.adapter = searchAdapter
        fragmentSearchBinding.etSearch.requestFocus()
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(fragmentSearchBinding.etSearch, InputMethodManager.SHOW_IMPLICIT)
        // Every emission from viewModel.results is passed to handleSearchResponse while the view
        // is observed.
        observeLiveData(viewModel.results, ::handleSearchResponse)
    }

    private fun handleSearchResponse(resource: ApiResult<*>) {
        // Drops responses that arrive after the field was cleared, so a late result cannot
        // overwrite the empty state that afterTextChanged set.
        if (fragmentSearchBinding.etSearch.text.isEmpty()) return

        when (resource) {
            is ApiResult.Error<*> -> {
                Toast.makeText(context, resource.message, Toast.LENGTH_LONG).show()
            }

            is ApiResult.Success<*> -> {
                (resource.data as BaseResponse?)?.apply {
                    // 200 fills the list and 203 shows the server's message; any other status code
                    // leaves the screen unchanged.
                    if (statusCode == 200) {
                        // Build the event properties and send them to Mixpanel
                        val jsonObject = JSONObject()
                        jsonObject.put("page", "Search page")
                        jsonObject.put("action", "Search loaded")
                        jsonObject.put("path", "/app")
                        MixPanelEventsSender.trackEventWithUserData(
                            "searchPage-loaded",
                            jsonObject
                        )

                        fragmentSearchBinding.emptyView.visibility = View.GONE
                        fragmentSearchBinding.flRecyclerView.visibility = View.VISIBLE
                        fragmentSearchBinding.rvSearch.visibility = View.VISIBLE
                        // The old results are cleared first, so an empty response leaves nothing
                        // from the previous query on screen.
                        searchAdapter.data.clear()
                        // With no matches, the list is hidden but its frame stays visible, and the
                        // empty view shows a different title from the one used for a cleared
                        // field.
                        if (response.data.isEmpty()) {
                            fragmentSearchBinding.rvSearch.visibility = View.GONE
                            fragmentSearchBinding.flRecyclerView.visibility = View.VISIBLE
                            fragmentSearchBinding.emptyView.visibility = View.VISIBLE
                            tvEmptyTitle.setText(getString(R.string.since_you_are_in_no_groups))
                            ivEmptyView.setImageResource(R.drawable.ic_search)
                        } else {
                            // This replaces the adapter's list reference, so later calls to
                            // searchAdapter.data.clear() act on the response's list.
                            searchAdapter.data = response.data as ArrayList<Data>
                            searchAdapter.notifyDataSetChanged()
                        }
                    } else if (statusCode == 203) {
                        Toast.makeText(AppHelper.getAppContext(), message, Toast.LENGTH_LONG).show()
                    }
                }
            }

            else -> {}
        }
    }

    /**
     * Updates followCount on every row whose channelId matches and refreshes each of those rows by
     * position.
     */
    override fun onFollowerCountUpdated(channelId: String, followerCount: Long, isFollowed: Boolean) {
        super.onFollowerCountUpdated(channelId, followerCount, isFollowed)
        var data = searchAdapter.data
        var indexOly = 0
        for (vData in data) {
            if (vData.channelId == channelId){
                vData.followCount = followerCount
                searchAdapter.notifyItemChanged(indexOly)
            }
            // The index advances for every row, matched or not, so it always equals the adapter
            // position of vData.
            indexOly++
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        when {
            // Checking rbtnAll here can fire onCheckedChanged, which then searches with an empty
            // query. handleSearchResponse ignores that result because the field is empty.
            s != null && s.isEmpty() -> {
                tvEmptyTitle.setText(getString(R.string.nothing_found))
                ivEmptyView.setImageResource(R.drawable.ic_search)
                fragmentSearchBinding.emptyView.visibility = View.VISIBLE
                fragmentSearchBinding.rbtnAll.isChecked = true
                filterType = ""
                fragmentSearchBinding.flRecyclerView.visibility = View.GONE
                fragmentSearchBinding.rvSearch.visibility = View.GONE
            }
            else ->
                viewModel.search(SearchProperties(s.toString(), filterType))
        }

        // Build the event properties and send them to Mixpanel under the current tab's event name
        val jsonObject = JSONObject()
        jsonObject.put("page", "Search page")
        jsonObject.put("action", "Search loaded")
        jsonObject.put("keyword", s.toString())
        jsonObject.put("path", "/app")
        // The event name follows the checked tab, and the Live tab is the fallback. For example,
        // with Video checked the name is "searchPage-searchOnVideoTab".
        var eventName = when {
            fragmentSearchBinding.rbtnAll.isChecked -> "searchPage-searchOnAllTab"
            fragmentSearchBinding.rbtnChannel.isChecked -> "searchPage-searchOnChannelTab"
            fragmentSearchBinding.rbtnVideo.isChecked -> "searchPage-searchOnVideoTab"
            else -> "searchPage-searchOnLiveTab"
        }
        // This is sent on every change, including when the field is cleared.
        MixPanelEventsSender.trackEventWithUserData(eventName, jsonObject)
    }

    /**
     * An id outside the four tabs leaves filterType as it was, but a search still runs. Unlike
     * afterTextChanged, this path trims the query.
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when (checkedId) {
            R.id.rbtnAll -> filterType = ""
            R.id.rbtnChannel -> filterType = "0"
            R.id.rbtnVideo -> filterType = "1"
            R.id.rbtnLive -> filterType = "2"
        }
        viewModel.search(
            SearchProperties(fragmentSearchBinding.etSearch.text.toString().trim(), filterType)
        )
    }

    /**
     * Retrying repeats the current query with the current filter.
     */
    override fun onNetworkTryAgain(isConnected: Boolean) {
        super.onNetworkTryAgain(isConnected)
        viewModel.search(
            SearchProperties(
                fragmentSearchBinding.etSearch.text.toString().trim(),
                filterType
            )
        )
    }
}
