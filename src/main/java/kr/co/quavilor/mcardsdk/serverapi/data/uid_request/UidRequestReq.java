/*
 * Request value with device_key, device_no, appid and os_type, all supplied at construction and
 * replaceable through setters.
 */
package kr.co.quavilor.mcardsdk.serverapi.data.uid_request;

import kr.co.quavilor.mcardsdk.serverapi.data.Req;

public class UidRequestReq implements Req {

    /**
     * device_key - 단말 아이디 (로컬에 저장해서 사용해야 한다.)
     */
    private String device_key;

    /**
     * device_no - 전화번호
     */
    private String device_no;

    /**
     * 클라이언트 앱 아이디
     */
    private String appid;

    /**
     * 단말 OS type
     */
    private int os_type;

    /**
     * Values are stored as given; os_type is a plain int with no range check here, and a null
     * device_key is kept as null.
     */
    public UidRequestReq(String device_key, String device_no, String appid, int os_type) {
        this.device_key = device_key;
        this.device_no = device_no;
        this.appid = appid;
        this.os_type = os_type;
    }

    public String getAppid() {
        return appid;
    }

    public String getDevice_key() {
        return device_key;
    }

    public String getDevice_no() {
        return device_no;
    }

    public int getOs_type() {
        return os_type;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setDevice_key(String device_key) {
        this.device_key = device_key;
    }

    public void setDevice_no(String device_no) {
        this.device_no = device_no;
    }

    /**
     * Replacing any field after construction is allowed; nothing in this class persists the
     * values.
     */
    public void setOs_type(int os_type) {
        this.os_type = os_type;
    }
}
