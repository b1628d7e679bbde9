/*
 * Keeps the selected rhythm page index as a StateFlow that starts at page 0 and is updated by
 * changePage for any collector sharing this view model.
 */
package com.lanrotro.ledlamppro.ui.eave.rhythm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class EaveRhythmViewModel : ViewModel() {

    private val _curPage = MutableStateFlow(0)
    val curPage = _curPage.asStateFlow()

    fun changePage(page: Int) {
        viewModelScope.launch {
            _curPage.emit(page)
        }
    }

}
