/*
 * Lists card validity states as Int constants 1 through 7, with an IntDef annotation that limits
 * annotated Ints to those values.
 */
package com.prilavia.metapass.data.models

import androidx.annotation.IntDef

object CardValidCheckStatus {
    /**
     * Source retention means lint checks the annotation at build time, and it is gone at runtime.
     */
    @Retention(AnnotationRetention.SOURCE)
    @IntDef(NORMAL, LOSS, ROBBERY, PAUSE, EXPIRATION, RETURN, DELETED)
    annotation class CardValidCheckStatus

    /** 1 : 정상 */
    const val NORMAL = 1
    /** 2 : 분실 */
    const val LOSS = 2
    /** 3 : 도난 */
    const val ROBBERY = 3
    /** 4 : 일시정지 */
    const val PAUSE = 4
    /** 5 : 유효기간 만료  */
    const val EXPIRATION = 5
    /** 6 : 반납 */
    const val RETURN = 6
    /** 7 : 삭제 */
    const val DELETED = 7
}
