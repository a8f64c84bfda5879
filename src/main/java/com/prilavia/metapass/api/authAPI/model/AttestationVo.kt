/*
 * Maps one attestation entry from JSON with Gson and presents it through the CommonItemBase
 * accessors, mostly by reading the nested card and info objects. Identity comes only from the name
 * field: id(), equals and hashCode all use it, so two items with the same name act as one item in
 * sets and maps. It also picks which verification screen to open for issuing.
 */
package com.prilavia.metapass.api.authAPI.model

import android.content.Context
import android.content.Intent
import com.prilavia.android.util.StringUtils
import com.prilavia.metapass.activity.verification.AuthEmailActivity
import com.prilavia.metapass.activity.verification.AuthMobileActivity
import com.prilavia.metapass.data.service.CommonItemBase
import com.google.gson.annotations.SerializedName

data class AttestationVo(
    @SerializedName("aa") var aa : String?,
    @SerializedName("vcs") var vcs : MutableList<String>?,
    @SerializedName("did") var did : String?,
    @SerializedName("card") var card : CardDataVo?,
    @SerializedName("desc") var desc : String?,
    @SerializedName("name") var name : String?,
    @SerializedName("title") var title : String?,
    @SerializedName("issued") var issued : IssuedData?,
    @SerializedName("request") var request : RequestDataVo?,
    @SerializedName("aa_title") var aa_title : String?,
    @SerializedName("icon_url") var icon_url : String?,
    @SerializedName("response") var response : ResponseDataVo?,
    @SerializedName("invisible") var invisible : Boolean,
    @SerializedName("disabled") var disabled : Boolean,
    @SerializedName("deleted") var deleted : Boolean,
    @SerializedName("info") var info : AADataInfoVo?,
    @SerializedName("priority") var priority : Int,
    var text: String?,
    var time: String?,
    var auth: Boolean?,
    var type: Int
) : CommonItemBase {
    /**
     * Builds a local item from a type and a label. The label goes into text, not title, so name()
     * returns null; priority is 999 and the flags are false.
     */
    constructor(type: Int, title: String) : this(null, null, null, null, null, null, null, null, null, null, null, null, false, false, false, null, 999, title, null, null, type)

    /**
     * All items with a null name share one id and compare equal.
     */
    override fun id():String = name ?: ""
    override fun name():String? = title
    override fun description():String? = desc
    override fun shotDescription():String? {
        return info?.short_desc
    }
    override fun icon():String? = icon_url
    override fun invisible(): Boolean {return invisible}

    override fun provider():String? {
        return info?.provider
    }

    // the card image URL carries a ${size} placeholder for the wanted variant
    override fun cardImage():String? {
        // Fills the placeholder with detail: a URL ending in ${size}.png becomes one ending in
        // detail.png.
        return card?.image?.replace("\${size}", "detail")
    }

    override fun cardSampleImage():String? {
        // Same placeholder as cardImage, filled with thumbnail for the sample image.
        return card?.image?.replace("\${size}", "thumbnail")
    }

    override fun cardStartColor(): String? = card?.start_color
    override fun cardEndColor(): String? = card?.end_color
    override fun cardTextColor(): String? = card?.text_color
    override fun usage(): String? = info?.usage
    override fun type(): CommonItemBase.Type = CommonItemBase.Type.Attestator
    override fun priority(): Int = priority
    override fun guide(): String? = info?.guide
    override fun inquiryUrl(): String? = info?.inquiryUri
    override fun inquiryDesc(): String? = info?.inquiryDesc

    /**
     * Replaces the data-class equality, so items with the same id match even when every other
     * field differs.
     */
    override fun equals(other: Any?): Boolean {
        return if(other is AttestationVo) {
            other.id() == id()
        } else {
            false
        }
    }

    override fun hashCode(): Int = id().hashCode()

    /**
     * Returns null for any id other than the mobile or email one, so callers must check the result
     * before starting an activity.
     */
    fun createIssueIntent(context: Context): Intent? {
        return if(StringUtils.equals(id(), AuthMobileActivity.MOBILE)) {
            AuthMobileActivity.create(context, true)
        } else if(StringUtils.equals(id(), AuthEmailActivity.EMAIL)) {
            Intent(context, AuthEmailActivity::class.java)
        } else {
            null
        }
    }
}
