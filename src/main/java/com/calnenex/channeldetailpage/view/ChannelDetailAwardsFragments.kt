/*
 * Shows awards in a vertical RecyclerView list. onCreateView inflates the binding, and
 * onViewCreated then attaches a linear layout manager and a new AwardsAdapter, to which no data is
 * passed here.
 */
package com.calnenex.channeldetailpage.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.calnenex.channeldetailpage.adapter.AwardsAdapter
import com.calnenex.databinding.FragmentAwardsBinding
import com.calnenex.helper.BaseFragment

class ChannelDetailAwardsFragments : BaseFragment() {
    private lateinit var binding: FragmentAwardsBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentAwardsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        // A new adapter is made each time the view is created, so the list starts empty whenever
        // the view is rebuilt.
        val adapter = AwardsAdapter()
        binding.recyclerView.adapter = adapter
    }
}
