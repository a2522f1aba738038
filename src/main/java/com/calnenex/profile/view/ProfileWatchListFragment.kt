/*
 * Shows the user's watch-later list as a paged RecyclerView, with a shimmer placeholder while the
 * first page loads and an empty-state view when nothing comes back. onFragmentCreated builds the
 * adapter, requests the first page from ProfileViewModel and observes its watchLaterList results.
 * An empty pageToken marks a response as the first page; a non-empty one marks it as a further
 * page to append. A new filter, a retry or a watch-later change resets pageToken, clears the
 * adapter's data and fetches again. Deleting an entry removes its row here and reports it to
 * WatchLaterHelper.
 */
package com.calnenex.profile.view

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.lantefen.library.R
import com.calnenex.app.Logger
import com.calnenex.bottomsheet.view.FilterBottomSheet
import com.calnenex.databinding.FragmentMyUpdatesRecBinding
import com.calnenex.helper.observeLiveData
import com.calnenex.helper.WatchLaterHelper
import com.calnenex.interfaces.FilterCallBack
import com.calnenex.interfaces.IDeleteCallback
import com.calnenex.interfaces.OnPaginate
import com.calnenex.profile.adapter.ProfileWatchLaterAdapter
import com.calnenex.profile.viewmodel.ProfileViewModel
import com.calnenex.server.ApiResult
import com.calnenex.server.pogo.BaseResponse
import com.calnenex.server.pogo.Data
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ProfileWatchListFragment : Hilt_ProfileWatchListFragment(), View.OnClickListener,OnPaginate, IDeleteCallback, FilterCallBack {
    lateinit var binding: FragmentMyUpdatesRecBinding
    /**
     * Empty means the next result is handled as a first page (shimmer, then fill or empty state);
     * non-empty means it is appended. Only onPageTokenReceived sets a real token.
     */
    private var pageToken = ""
    private val viewModel by viewModels<ProfileViewModel>()
    lateinit var adapter: ProfileWatchLaterAdapter
    /**
     * Filter index sent to FilterBottomSheet as SELECTED_POSITION; index 1 becomes a true fetch
     * flag, and the default 0 gives false.
     */
    private var selectedPosition=0

    companion object {
        /**
         * Flag for removeFromWatchLater when a delete did not complete; a completed delete passes
         * 2 instead.
         */
        private const val DEFAULT_FLAG = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentMyUpdatesRecBinding.inflate(inflater, container, false);
        return binding.root
    }

    /**
     * Also caches the empty-view children; showEmptyState reads these lateinit fields, so it must
     * not run before this method.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.findViewById<TextView>(R.id.title).text = getString(
            R.string.title_watch_list)
        binding.filterBar.findViewById<TextView>(R.id.tv_filter).text = getString(R.string.all_updates)
        binding.toolbar.findViewById<ImageView>(R.id.back).setOnClickListener(this)
         binding.filterBar.visibility = View.VISIBLE
        binding.filterBar.findViewById<LinearLayout>(R.id.layout_filter).setOnClickListener(this)
        emptyTitle=binding.emptyView.findViewById<TextView>(R.id.tv_empty_title)
        emptyDetail=binding.emptyView.findViewById<TextView>(R.id.tv_empty_detail)
        emptyImage=binding.emptyView.findViewById<ImageView>(R.id.iv_empty)

    }

    /**
     * The first request always passes false, which matches the default selectedPosition of 0.
     */
    override fun onFragmentCreated() {
        // Assigned only in the first-page branch and read right after it.
        lateinit var dataList: List<Data>
        adapter=ProfileWatchLaterAdapter(requireContext(),this,this.getOnClickActionReplaceFragment(),this)
        binding.recyclerView.layoutManager= LinearLayoutManager(context)
        binding.recyclerView.adapter=adapter
        viewModel.fetchWatchLaterList(pageToken, false)

        observeLiveData(this,viewModel.watchLaterList){
            when(it){

                is ApiResult.ValidationError -> {}
                is ApiResult.Loading -> {
                    // Only a first-page load swaps the list for the shimmer; further pages keep
                    // the list visible.
                    if (TextUtils.isEmpty(pageToken)) {
                        binding.recyclerView.visibility = View.GONE
                        binding.emptyView.visibility = View.GONE
                        binding.shimmerLayout.visibility = View.VISIBLE
                        binding.shimmerLayout.startShimmer()
                    }
                }

                is ApiResult.SessionExpire -> {}
                is ApiResult.Success -> {
                    val responseObj = (it.data) as BaseResponse?

                    responseObj?.let { response ->
                        hideLoading()
                        // Responses with any other status code only hide the loading state and
                        // leave the list as it is.
                        if (response.statusCode == 200) {
                            // Three cases: an empty further page adds nothing, a further page with
                            // data is appended, and a first page either fills the list or shows
                            // the empty state.
                            if (TextUtils.isEmpty(pageToken)==false && response.response?.data?.isNullOrEmpty() == true) {
                                // An empty further page adds nothing; only the next token is updated below.
                            } else if (TextUtils.isEmpty(pageToken)==false) {
                                if (response.response?.data?.isEmpty() == false)
                                    binding.recyclerView.post {
                                        // Appends the further page once the list is laid out.
                                        val pageData = response.response?.data.orEmpty()
                                        // Start index is taken before the add, e.g. 10 rows plus 5
                                        // new gives notifyItemRangeInserted(10, 5).
                                        val start = adapter.watchLaterData.size
                                        adapter.watchLaterData.addAll(pageData)
                                        adapter.notifyItemRangeInserted(start, pageData.size)
                                    }
                            } else {
                                if(response.response?.data?.isEmpty() == false){
                                    binding.recyclerView.visibility=View.VISIBLE
                                    binding.emptyView.visibility = View.GONE
                                    dataList=response.response.data
                                    adapter.watchLaterData.addAll(dataList)
                                    // Adds to the existing data instead of replacing it; callers
                                    // that reset pageToken clear the list first. For example, a
                                    // cleared list given 8 items notifies the range (0, 8).
                                    adapter.notifyItemRangeInserted(adapter.watchLaterData.size - dataList.size, dataList.size)

                                } else showEmptyState()

                                (response.response?.total)
                                (response.response?.total)
                            }

                            // Runs for every 200 response, including an empty further page; a null
                            // next becomes "".
                            adapter.nextPageToken = response.response?.next ?: ""
                        }
                    }
                }

                is ApiResult.Error -> {
                    hideLoading()
                    // ValidationError and SessionExpire are ignored, and NoInternet only hides
                    // loading, so only this branch shows a message.
                    Toast.makeText(context, it.message, Toast.LENGTH_LONG).show()
                }

                is ApiResult.NoInternet -> hideLoading()
            }
        }
    }

    override fun onClick(view: View?) {
        if (view != null) {
            if (view.id==R.id.back){
                activity?.onBackPressed()
            }else if(view.id==R.id.layout_filter){
                val filterBottomSheet=FilterBottomSheet(this)
                val args=Bundle()
                args.putInt("SELECTED_POSITION",selectedPosition)
                filterBottomSheet.arguments=args
                // The sheet is only shown while an activity is attached; otherwise the click does
                // nothing.
                val fragmentManager: FragmentManager? =getActivity()?.supportFragmentManager
                if (fragmentManager != null) {
                    filterBottomSheet.show(fragmentManager,filterBottomSheet.tag)
                }
            }
        }
    }

    /**
     * Ignores empty tokens and the literal text "null", so a missing next token ends paging. The
     * token is saved before fetching, so the reply is treated as a further page.
     */
    override fun onPageTokenReceived(next: String) {
                          lifecycleScope.launch {
                              if (!TextUtils.isEmpty(next) && next != "null") {
                                  pageToken = next
                                  binding.recyclerView.post(WatchLaterRefreshTask(
                                      this@ProfileWatchListFragment, 0
                                  ))
                                  viewModel.fetchWatchLaterList(pageToken!!, selectedPosition==1)
                              }
                          }
    }

    /**
     * A retry always starts over from the first page with the current filter.
     */
    override fun onNetworkTryAgain(tryAgain: Boolean) {
        super.onNetworkTryAgain(tryAgain)
        pageToken = ""
        adapter.watchLaterData!!.clear()
        adapter.notifyDataSetChanged()
        val isAll = selectedPosition == 1
        viewModel.fetchWatchLaterList(pageToken, isAll)
    }

    /**
     * Any watch-later change reloads the whole list from the first page instead of patching one
     * row.
     */
    override fun onWatchLaterUpdated(watchLaterAddedOrNot: String?, position: Int) {
        super.onWatchLaterUpdated(watchLaterAddedOrNot, position)
        pageToken = ""
        adapter.watchLaterData!!.clear()
        adapter.notifyDataSetChanged()
        val isAll = selectedPosition == 1
        viewModel.fetchWatchLaterList(pageToken, isAll)
    }

    /**
     * Clears rows only on the first page; later on, it requests the current pageToken again, and
     * that result is appended to the rows already shown.
     */
    override fun onAccessTokenUpdate() {
        super.onAccessTokenUpdate()
        if (TextUtils.isEmpty(pageToken)) {
            adapter.watchLaterData!!.clear()
            adapter.notifyDataSetChanged()
        }
        val isAll = selectedPosition == 1
        viewModel.fetchWatchLaterList(pageToken, isAll)
    }

    override fun onDeleteCancelled(position: Int, videoId: String?) {

    }

    /**
     * The row is removed here; the range change 500 ms later rebinds every row from position to
     * the end. An invalid position throws, and the exception is only logged.
     */
    override fun onDeleteComplete(position: Int, videoId: String?, complete: Boolean) {
        WatchLaterHelper.removeFromWatchLater(
            if (complete) 2 else DEFAULT_FLAG, videoId, true
        )
        try {
            adapter.watchLaterData?.removeAt(position)
            adapter.notifyItemRemoved(position)
            Handler(Looper.getMainLooper()).postDelayed({
                adapter.notifyItemRangeChanged(position, adapter!!.watchLaterData!!.size)
            }, 500)
        } catch (e: java.lang.Exception) {
            Logger.logException(e)
        }
        // Checked even when the removal threw, so a list that is already empty still shows the
        // empty state.
        if (adapter!!.itemCount == 0) showEmptyState()
    }

    override fun onDeleteFailed(
        position: Int,
        videoId: String?
    ) {

    }

    override fun onDeleteRequested(position: Int, videoId: String?, quantity: String?) {

    }

    override fun onDeleteSuccess(
        videoId: String
    ) {

    }

    /**
     * The fetch uses pos directly, so it does not matter that selectedPosition is updated only
     * afterwards. The filter bar then shows the chosen title.
     */
    override fun onFilterSelected(pos: Int, title: String?, value: String?) {

        pageToken=""
        adapter.watchLaterData!!.clear()
        adapter.notifyDataSetChanged()
        viewModel?.fetchWatchLaterList(pageToken, pos==1)
        selectedPosition=pos;
        binding.filterBar.findViewById<TextView>(R.id.tv_filter).text=title

    }

    override fun onFilterRemoved(pos:Int,title: String?, value: String?) {}

    override fun onLoadMore(current_page: Int) {

    }

    override fun onPageSelected(selectedPage: Int) {

    }
    /**
     * For a first page it stops the shimmer; for a further page it posts WatchLaterRefreshTask
     * with 1, while onPageTokenReceived posts it with 0.
     */
    private fun hideLoading() {
        if (TextUtils.isEmpty(pageToken)) {
            binding.shimmerLayout.visibility = View.GONE
            binding.shimmerLayout.stopShimmer()
        } else binding.recyclerView.post(
            WatchLaterRefreshTask(
                this, 1
            )
        )
    }

    /**
     * Set in onViewCreated from children of binding.emptyView.
     */
    lateinit var emptyTitle:TextView
    lateinit var emptyDetail:TextView
    lateinit var emptyImage:ImageView
    /**
     * Sets the watch-later empty texts and image, then hides the list so that only the empty view
     * shows.
     */
    private fun showEmptyState() {

        emptyTitle.text= getString(R.string.title_no_video_in_watch_later)
        emptyDetail.text= getString(R.string.label_empty_my_updates)

        emptyImage.apply {  visibility = View.VISIBLE; setImageResource(R.drawable.ic_empty_wishlist) }

        binding.recyclerView.visibility = View.GONE
        binding.emptyView.visibility = View.VISIBLE

    }
}
