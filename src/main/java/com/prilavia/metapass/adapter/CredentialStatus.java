/*
 * Pairs each credential display state with a string resource for its message and a color resource
 * for its text; NONE carries -1 in place of a message id, and -1 is not a resource that can be
 * resolved as a string.
 */
package com.prilavia.metapass.adapter;

import com.prilavia.metapass.R;

public enum CredentialStatus {
    NONE(-1,                    R.color.primaryTextColor),
    NOT_ISSUED(R.string.not_issued,         R.color.tertiaryTextColor),
    ISSUED(R.string.issued,             R.color.redTextColor),
    BEFORE_ISSUED(R.string.before_issued,         R.color.tertiaryTextColor),
    WAIT_ISSUED(R.string.wait_issued,         R.color.tertiaryTextColor);

    private int messageRes;
    private int colorRes;

    CredentialStatus(int messageRes, int colorRes) {
        this.messageRes = messageRes;
        this.colorRes = colorRes;
    }

    public int getMessageRes() {
        return messageRes;
    }
    public int getColor() {
        return colorRes;
    }
}
