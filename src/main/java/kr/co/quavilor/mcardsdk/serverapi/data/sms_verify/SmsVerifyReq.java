/*
 * Request value pairing a uid with an sms_no and an appid, all set together by the constructor.
 */
package kr.co.quavilor.mcardsdk.serverapi.data.sms_verify;

import kr.co.quavilor.mcardsdk.serverapi.data.Req;

public class SmsVerifyReq implements Req {

    private String uid;
    /**
     * sms_no - sms인증번호
     */
    private String sms_no;
    private String appid;

    /**
     * No format check on sms_no: its length and characters are taken as passed.
     */
    public SmsVerifyReq(String uid, String sms_no, String appid) {
        this.uid = uid;
        this.sms_no = sms_no;
        this.appid = appid;
    }

    public String getAppid() {
        return appid;
    }

    public String getSms_no() {
        return sms_no;
    }

    public String getUid() {
        return uid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    /**
     * Setters overwrite without validation, so a later call replaces the code given at
     * construction.
     */
    public void setSms_no(String sms_no) {
        this.sms_no = sms_no;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
