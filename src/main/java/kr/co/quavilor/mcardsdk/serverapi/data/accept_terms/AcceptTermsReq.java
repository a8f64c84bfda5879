/*
 * Request value holding a uid, two agreement flags and an app id, built with all four values and
 * changeable through setters.
 */
package kr.co.quavilor.mcardsdk.serverapi.data.accept_terms;

import kr.co.quavilor.mcardsdk.serverapi.data.Req;

public class AcceptTermsReq implements Req {
    private String uid;
    /**
     * The "N" defaults are always replaced, since the single constructor assigns both flags after
     * field initializers run; passing null leaves them null.
     */
    private String terms_yn = "N";
    private String privacy_yn = "N";
    private String appid;

    public AcceptTermsReq(String uid, String terms_yn, String privacy_yn, String appid) {
        this.uid = uid;
        this.terms_yn = terms_yn;
        this.privacy_yn = privacy_yn;
        this.appid = appid;
    }

    public String getAppid() {
        return appid;
    }

    public String getPrivacy_yn() {
        return privacy_yn;
    }

    public String getTerms_yn() {
        return terms_yn;
    }

    public String getUid() {
        return uid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setPrivacy_yn(String privacy_yn) {
        this.privacy_yn = privacy_yn;
    }

    public void setTerms_yn(String terms_yn) {
        this.terms_yn = terms_yn;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
