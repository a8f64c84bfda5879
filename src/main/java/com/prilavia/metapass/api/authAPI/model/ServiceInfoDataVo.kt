/*
 * Models one Gson-parsed service entry and exposes it through CommonItemBase, so list code reads
 * names, card images, colours and type through one interface. Getters that go through info use
 * safe calls and fall back to an empty string or null, so an entry parsed without info still
 * answers. Equality and hashing rest on id alone, and createExecuteIntent turns the app block into
 * a launch intent.
 */
package com.prilavia.metapass.api.authAPI.model

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.prilavia.android.util.SystemServiceUtils
import com.prilavia.metapass.data.service.CommonItemBase
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

class ServiceInfoDataVo(
    @SerializedName("id")
    var id: String,

    @SerializedName("app")
    var app : AppDataVo,

    @SerializedName("vps")
    var vps : ArrayList<VpDataVo>,

    @SerializedName("card")
    var card : ServiceCardDataVo,

    @SerializedName("desc")
    var desc : String,

    @SerializedName("icon")
    var icon : String,

    @SerializedName("info")
    var info : ServiceInfoVo,

    @SerializedName("title")
    var title : String,

    @SerializedName("pubKey")
    var pubKey : pubkeyVo,

    @SerializedName("deleted")
    var deleted : Boolean,

    @SerializedName("disabled")
    var disabled : Boolean,

    @SerializedName("invisible")
    var invisible : Boolean,

    @SerializedName("auth_types")
    var auth_type : ArrayList<AuthTypeVo>,

    @SerializedName("priority")
    var priority : Int
) : CommonItemBase {

    override fun id(): String    { return id }
    override fun name(): String  { return title }
    override fun description(): String { return desc }
    /**
     * Returns info.short_desc, or "" when info or the field is null; the let/run pair acts as an
     * elvis fallback.
     */
    override fun shotDescription(): String { return info?.short_desc?.let {
        it
    } ?: run {
        ""
    } }
    override fun icon(): String { return icon }
    /**
     * Fills the ${size} placeholder with "detail", so "img/${size}.png" becomes "img/detail.png";
     * cardSampleImage below applies "thumbnail" to the same template.
     */
    override fun cardImage(): String   { return card.visible.replace("\${size}","detail") }
    override fun cardSampleImage(): String { return card.visible.replace("\${size}","thumbnail") }
    override fun cardStartColor(): String { return card.start_color }
    override fun cardEndColor(): String { return card.end_color }
    override fun cardTextColor(): String { return card.text_color }
    override fun usage(): String { return info?.usage?.let { it } ?: run { "" } }
    override fun provider(): String { return info?.provider?.let { it } ?: run { "" } }
    /**
     * Maps info.type 1 to SpecialService and 2 to InteralService; any other value, or a null info,
     * gives Service.
     */
    override fun type(): CommonItemBase.Type {
        if (this.info?.type == 1) {
            return CommonItemBase.Type.SpecialService
        }

        if (this.info?.type == 2) {
            return CommonItemBase.Type.InteralService
        }

        return CommonItemBase.Type.Service
    }
    override fun priority(): Int { return priority }
    override fun guide(): String? { return info?.guide }
    override fun inquiryUrl(): String? { return info?.inquiryUri }
    override fun inquiryDesc(): String? { return info?.inquiryDesc }
    override fun invisible(): Boolean { return invisible }

    /**
     * Hash and equals depend on id alone, so two entries with the same id but different fields
     * count as one in sets and map keys.
     */
    override fun hashCode(): Int {
        return id().hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (other is ServiceInfoDataVo) {
            return other.id() == id()
        }

        return false
    }

    /**
     * Prefers the Android package: returns SystemServiceUtils' launch intent when packageName is
     * set, else an ACTION_VIEW intent for the web uri, else null; a null app also gives null.
     */
    fun createExecuteIntent(context: Context) : Intent? {
        if (this.app == null) {
            return null
        }

        if (this.app?.android?.packageName != null) {
            return SystemServiceUtils.getExecuteIntent(context, this.app?.android?.packageName!!)
        }

        if (this.app?.web?.uri != null) {
            return Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse(this@ServiceInfoDataVo.app.web?.uri)
            }
        }

        return null
    }
}
