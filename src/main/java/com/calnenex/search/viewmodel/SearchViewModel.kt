/*
 * Runs a search in the view model's coroutine scope and republishes each result from the
 * repository's flow to one LiveData that the UI observes. A loading state is posted first, then
 * each emission is passed on: errors are rebuilt, no-internet results are reported through
 * AppUtils, and every other result is posted unchanged.
 */
package com.calnenex.search.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import app.util.AppUtils

import com.calnenex.helper.BaseViewModel
import com.calnenex.search.repository.SearchRepository
import com.calnenex.server.ApiResult
import com.calnenex.server.properties.SearchProperties

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.launch

@HiltViewModel
class SearchViewModel @Inject constructor(val repository: SearchRepository) : BaseViewModel() {

    val results = MutableLiveData<ApiResult<*>>()

    fun search(properties: SearchProperties) {
        viewModelScope.launch {
            AppUtils.postLoading(results)
            repository.getSearchResults(properties).collect {
                when(it) {
                    is ApiResult.Error<*> -> {
                        // The message is turned into a string before the error is rebuilt, so a
                        // null message becomes the text "null".
                        val str = it.message.toString()
                        results.postValue(ApiResult.Error<Any>(it.code, it.data, str))
                    }

                    is ApiResult.NoInternet<*> -> {
                        AppUtils.postNoInternet("", results)
                    }

                    else -> {
                        results.postValue(it)
                    }
                }
            }
        }
    }
}
