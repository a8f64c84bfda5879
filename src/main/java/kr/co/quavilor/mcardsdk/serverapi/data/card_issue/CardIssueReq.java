/*
 * Request value carrying uid, mid, cu_code and appid for a card issue call; the single constructor
 * takes all four and setters can replace any later.
 */
package kr.co.quavilor.mcardsdk.serverapi.data.card_issue;

import kr.co.quavilor.mcardsdk.serverapi.data.Req;

public class CardIssueReq implements Req {

    private String uid;
    private String mid;
    private String cu_code;
    private String appid;

    /**
     * Arguments are stored unchecked, so empty or null values reach the request as is.
     */
    public CardIssueReq(String uid, String mid, String cu_code, String appid) {
        this.uid = uid;
        this.mid = mid;
        this.cu_code = cu_code;
        this.appid = appid;
    }

    public String getAppid() {
        return appid;
    }

    public String getCu_code() {
        return cu_code;
    }

    public String getMid() {
        return mid;
    }

    public String getUid() {
        return uid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setCu_code(String cu_code) {
        this.cu_code = cu_code;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
