/*
 * Lists the entries of the settings screen that SettingViewModel.selectItem sends out as selection
 * events.
 */
package com.prilavia.metapass.setting

enum class SettingItem {
    BACK_UP, CREDENTIAL_BACKUP, CREDENTIAL_RESTORE, AI_DELEGATIONS, MOVE_BADGE_TO_THIS_DEVICE, RESET_PASSWORD, TOGGLE_BIO_AUTH, TOGGLE_APP_LOCK, TOGGLE_PUSH, NOTICE, CONTACT, TERMS, FAQ, SHARE_APP, WITHDRAWAL
}
