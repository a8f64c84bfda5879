/*
 * The full list is requested once, at construction, by calling the repository with a null id.
 * getNoticeDetail(id) sets noticeId, and switchMap swaps the detail source to the repository's
 * result for that id. The current notice is plain state set by selectNotice and may be null.
 */
package com.prilavia.metapass.setting.notice

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.prilavia.metapass.data.models.Notice
import com.prilavia.metapass.data.models.Resource
import com.prilavia.metapass.data.source.SettingRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * The notice list (loaded once), one notice looked up by id, and the notice shown in the detail.
 */
@HiltViewModel
class NoticeViewModel @Inject constructor(
    private val settingRepository: SettingRepository
) : ViewModel() {

    private val _notices: LiveData<Resource<List<Notice>>> = settingRepository.getNotices(id = null)

    private val noticeId = MutableLiveData<Int>()
    /**
     * Nothing is requested until noticeId is first set, and the query's source is followed only
     * while _noticeDetail is observed.
     */
    private val _noticeDetail: LiveData<Resource<List<Notice>>> = Transformations.switchMap(noticeId) {
        settingRepository.getNotices(id = it)
    }

    private val _currentNotice = MutableLiveData<Notice?>()

    fun getNotices(): LiveData<Resource<List<Notice>>> = _notices

    fun getNoticeDetail(): LiveData<Resource<List<Notice>>> = _noticeDetail

    fun getNoticeDetail(id: Int) {
        noticeId.value = id
    }

    fun getCurrentNotice(): LiveData<Notice?> = _currentNotice

    fun selectNotice(notice: Notice?) {
        _currentNotice.value = notice
    }
}
