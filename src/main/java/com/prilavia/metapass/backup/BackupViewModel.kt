/*
 * Drives a multi-step backup flow held in backupStep: it checks history, confirms the email,
 * validates a new password, confirms it by re-entry, then asks BackupRepository to back up.
 * nextStep and backStep read the current step and either move it directly or run a check that
 * moves it or fires a one-shot Event. Password input is shared through the two-way password field,
 * which is cleared between steps, while the accepted value is kept privately in userPassword until
 * confirmation. Mismatched confirmations are counted, and on the tenth the flow returns to
 * password entry.
 */
package com.prilavia.metapass.backup

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.prilavia.metapass.Event
import com.prilavia.metapass.data.models.Backup
import com.prilavia.metapass.data.models.EmployeeID
import com.prilavia.metapass.data.models.Resource
import com.prilavia.metapass.data.source.AuthRepository
import com.prilavia.metapass.data.source.BackupRepository
import com.prilavia.metapass.data.source.CertsRepository
import com.prilavia.metapass.data.source.remote.AbsentLiveData
import java.util.regex.Pattern
import javax.inject.Inject

class BackupViewModel @Inject constructor(
    private val certsRepository: CertsRepository,
    private val backupRepository: BackupRepository,
    private val authRepository: AuthRepository
) :
    ViewModel() {
    /**
     * Holds the password accepted by checkPassword; checkPasswordConfirm compares against it and
     * clears it after ten mismatches.
     */
    private var userPassword: String? = null

    private val _backupStep: MutableLiveData<BackupStep> = MutableLiveData()
    val backupStep: LiveData<BackupStep> = _backupStep.apply {
        value = BackupStep.CHECK_BACKUP_HISTORY
    }

    val isComplete: LiveData<Boolean> = Transformations.map(backupStep) {
        return@map it == BackupStep.BACKUP_COMPLETE
    }

    /**
     * backupHistory below re-queries each time this employee ID changes.
     */
    val employeeID: LiveData<EmployeeID?> = certsRepository.getEmployeeID()

    /**
     * A null ID, or a null result from the repository, yields AbsentLiveData so observers still
     * get a valid source.
     */
    val backupHistory: LiveData<Resource<Backup>> = Transformations.switchMap(employeeID) {
        if (it != null) {
            backupRepository.getBackupHistory(it.email, authRepository.getDID())
                ?: AbsentLiveData.create()
        } else {
            AbsentLiveData.create()
        }
    }

    val password: MutableLiveData<String> = MutableLiveData<String>().apply {
        value = ""
    }

    /**
     * Requires every character to be a letter, digit or one of the listed symbols; because of the
     * star, an empty string also matches.
     */
    private val VALID_SPECIAL_CHARACTER =
        Pattern.compile("^[a-zA-Z0-9~\u20A9!@#\$\\-%^&;*()_=+]*$")

    /**
     * An empty password matches here too, so empty input gets the digits-only error first.
     */
    private val VALID_ONLY_NUMBER = Pattern.compile("^[0-9]*$") // 숫자로만 이루어진 경우

    // 특수문자로만 이루어진 경우
    private val VALID_ONLY_SPECIAL_LETTER = Pattern.compile("^[~\u20A9!@#%^&;*(){}_\\-=+$]*$")

    /**
     * Used with matches(), so the whole input must be 8 to 20 allowed characters with at least one
     * digit and one letter.
     */
    private val VALID_PASSWORD_REGEX =
        Pattern.compile("(?=.*[0-9])(?=.*[a-zA-Z])[a-zA-Z0-9$~\u20A9!@#%^&;*(){\\-}_=+]{8,20}")

    /**
     * The backreference matches one digit repeated three times in a row, e.g. "777" in "ab777cd",
     * but not "123".
     */
    private val IS_SAME_NUMBER = """(\d)\1\1"""

    fun setStep(step: BackupStep) {
        _backupStep.value = step
    }

    fun nextStep() {
        // INPUT_EMAIL only fires backupExistsEvent and does not change the step itself; the step
        // can still be moved from outside through setStep.
        when (backupStep.value) {
            BackupStep.CHECK_BACKUP_HISTORY -> {
                _backupStep.value = BackupStep.INPUT_EMAIL
            }
            BackupStep.INPUT_EMAIL -> {
                checkEmail()
            }
            BackupStep.INPUT_PASSWORD -> {
                checkPassword()
            }
            BackupStep.CHECK_PASSWORD -> {
                checkPasswordConfirm()
            }
            BackupStep.BACKUP_COMPLETE -> {
                _backupFinishedEvent.value = Event(Unit)
            }
            else -> {}
        }
    }

    fun backStep() {
        when (backupStep.value) {
            BackupStep.CHECK_BACKUP_HISTORY -> {
                _backupFinishedEvent.value = Event(Unit)
            }
            BackupStep.INPUT_EMAIL -> {
                _backupStep.value = BackupStep.CHECK_BACKUP_HISTORY
            }
            // Clearing the field and error here keeps rejected input from showing on the previous
            // screen.
            BackupStep.INPUT_PASSWORD -> {
                _passwordError.value = null
                password.value = ""

                _backupStep.value = BackupStep.INPUT_EMAIL
            }
            BackupStep.CHECK_PASSWORD -> {
                _passwordError.value = null
                password.value = ""
                // Resetting the counter means a user who backs out restarts the ten attempts.
                unmatchedCount.value = 0

                _backupStep.value = BackupStep.INPUT_PASSWORD
            }
            BackupStep.BACKUP_COMPLETE -> {
                _backupFinishedEvent.value = Event(Unit)
            }
            else -> {}
        }
    }

    private fun checkEmail() {
        employeeID.value?.let {
            // With no employee ID or no email, no event fires and the step stays as it is.
            if (it.email.isNullOrEmpty()) return

            // This reads the last value that the switchMap delivered, so the answer depends on
            // backupHistory having been observed and loaded.
            if (backupHistory.value?.data != null) {
                _backupExistsEvent.value = Event(true)
            } else {
                _backupExistsEvent.value = Event(false)
            }
        }
    }


    private fun checkPassword() {
        // The checks run in a fixed order and stop at the first failure. For example, "12345678"
        // stops at the digits-only test, "abc111xy" stops at the same-digit test, and "abcd1234"
        // passes every test and is stored.
        password.value!!.let {
            if (VALID_ONLY_NUMBER.matcher(it).matches()) {
                _passwordError.value = "숫자만으로 이루어진 비밀번호는 사용할 수 없습니다."
                _guideTextVisibility.value = false
            } else if (!VALID_SPECIAL_CHARACTER.matcher(it).matches()) {
                _passwordError.value =
                    "사용할 수 없는 특수문자를 포함하고 있습니다. 다시 입력해주세요.\n (~₩!@#\$%&;*()--_=+ 외 사용 불가)"
                _guideTextVisibility.value = false
            } else if (checkSameNumber()) {
                _passwordError.value =
                    "연속된 숫자 3자리 이상과 공백을 포함하지 않는 8자리 이상만 설정할 수 있습니다. 다시 입력해주세요."
                _guideTextVisibility.value = false
            } else if (VALID_ONLY_SPECIAL_LETTER.matcher(it).matches()) {
                _passwordError.value = "특수문자만 입력할 수 없습니다. 다시 입력해주세요."
                _guideTextVisibility.value = false
            } else if (!checkPasswordRegex()) {
                _passwordError.value =
                    "연속된 숫자 3자리 이상과 공백을 포함하지 않는 8자리 이상만 설정할 수 있습니다. 다시 입력해주세요."
                _guideTextVisibility.value = false
            } else {
                // The field is emptied right after storing so the confirmation screen starts
                // blank.
                userPassword = it

                password.value = ""
                _passwordError.value = null
                _backupStep.value = BackupStep.CHECK_PASSWORD
            }
        }
    }

    private fun checkPasswordConfirm() {
        if (password.value != userPassword) {
            // The count starts at 0, so the message shows 1/10 on the first mismatch. After nine
            // mismatches count is 9, and the next one reaches 10, which triggers the reset below.
            unmatchedCount.value?.let { count ->
                unmatchedCount.value = count + 1
                _passwordError.value = "등록한 비밀번호와 일치하지 않습니다.\n확인 후 다시 시도해주세요. (${count + 1}/10)"

                if (count + 1 == 10) {
                    unmatchedCount.value = 0
                    _overMaxUnmatchedEvent.value = Event(Unit)

                    userPassword = null
                    password.value = ""
                    _passwordError.value = null
                    _backupStep.value = BackupStep.INPUT_PASSWORD
                }
            }
            return
        }

        requestBackup()
    }

    val backupExistsEvent: LiveData<Event<Boolean>>
        get() = _backupExistsEvent
    private val _backupExistsEvent: MutableLiveData<Event<Boolean>> = MutableLiveData()

    val backupFinishedEvent: LiveData<Event<Unit>>
        get() = _backupFinishedEvent
    private val _backupFinishedEvent: MutableLiveData<Event<Unit>> = MutableLiveData()


    val passwordError: LiveData<String?>
        get() = _passwordError
    private val _passwordError: MutableLiveData<String?> = MutableLiveData<String?>().apply {
        value = null
    }

    val guideTextVisibility: LiveData<Boolean>
        get() = _guideTextVisibility
    private val _guideTextVisibility: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply {
        value = true
    }

    val passwordFocused: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply {
        value = false
    }

    /**
     * Any focus change brings the guide text back, undoing the hidden state that a failed
     * checkPassword set.
     */
    var onPasswordFocusedListener = View.OnFocusChangeListener { _, hasFocus ->
        passwordFocused.value = hasFocus
        _guideTextVisibility.value = true
    }

    /**
     * Initialised to 0 so the let in checkPasswordConfirm always runs.
     */
    private val unmatchedCount: MutableLiveData<Int> = MutableLiveData<Int>().apply {
        value = 0
    }

    val overMaxUnmatchedEvent: LiveData<Event<Unit>>
        get() = _overMaxUnmatchedEvent
    private val _overMaxUnmatchedEvent: MutableLiveData<Event<Unit>> = MutableLiveData()

    val rewriteBackupEvent: LiveData<Event<Boolean>>
        get() = _rewriteBackupEvent
    private val _rewriteBackupEvent: MutableLiveData<Event<Boolean>> = MutableLiveData()

    /**
     * Only republishes the user's choice as a one-shot event; it does not start a backup itself.
     */
    fun rewriteBackup(agree: Boolean) {
        _rewriteBackupEvent.value = Event(agree)
    }

    val requestBackupResult: LiveData<Resource<Boolean>>
        get() = _requestBackupResult
    private val _requestBackupResult = MediatorLiveData<Resource<Boolean>>()
    private var requestBackupSource: LiveData<Resource<Boolean>>? = null

    private fun requestBackup() {
        // The `!!` relies on checkPassword having stored userPassword before the step reached
        // CHECK_PASSWORD. Each call replaces the previous source of the mediator.
        requestBackupSource?.let { _requestBackupResult.removeSource(it) }
        val source = backupRepository.requestBackup(userPassword!!)
        requestBackupSource = source
        // Each emission of the current repository source is copied into the mediator, so observers
        // see only the latest request's progress.
        _requestBackupResult.addSource(source) {
            _requestBackupResult.value = it
        }
    }

    private fun checkSameNumber(): Boolean {
        // The pattern is compiled on every call and searched with find(), so a repeated digit
        // anywhere in the password counts.
        val sameDigitPattern = Pattern.compile(IS_SAME_NUMBER)

        return sameDigitPattern.matcher(password.value!!).find()
    }

    private fun checkPasswordRegex(): Boolean {
        val matcher = VALID_PASSWORD_REGEX.matcher(password.value!!)

        return matcher.matches()
    }
}
