/*
 * Mutable holder for one card's details, read and written only through paired getters and setters
 * that store and return values as given. Nothing here validates, converts or links fields: numeric
 * codes stay plain ints and every time value stays a String, so no parsing or comparison of the
 * time strings happens in this class.
 */
package kr.co.quavilor.mcardsdk.serverapi.data;

public class CardInfo {

    /**
     * 카드 상태
     */
    private int card_status;

    /**
     * 카드 종류 (구분값)
     */
    private int card_type;

    /**
     * 회사코드
     */
    private String cu_code;

    /**
     * 사번
     */
    private String employee_no;

    /**
     * 카드만료시간
     */
    private String expire_time;

    /**
     * 꺼내쓸 카드 우선순위
     */
    private int issue_order;

    /**
     * 카드발행상태
     */
    private int issue_status;

    /**
     * 발행일시
     */
    private String issue_time;

    /**
     * 발급자 구분
     */
    private int issuer_type;

    /**
     * 발급키
     */
    private String m2key;

    /**
     * 카드번호
     */
    private String mid;

    /**
     * 이름(닉네임)
     */
    private String name;

    /**
     * 사진
     */
    private String photo;

    /**
     * 회사명
     */
    private String site_name;

    /**
     * 카드시작시간
     */
    private String start_time;

    /**
     * Getters return the field directly; on an instance never set, int fields read 0 and String
     * fields read null.
     */
    public int getCard_status() {
        return card_status;
    }

    public int getCard_type() {
        return card_type;
    }

    public String getCu_code() {
        return cu_code;
    }

    public String getEmployee_no() {
        return employee_no;
    }

    /**
     * The expire time is returned as raw text; nothing here checks that it is well formed or later
     * than the start time.
     */
    public String getExpire_time() {
        return expire_time;
    }

    public int getIssue_order() {
        return issue_order;
    }

    public int getIssue_status() {
        return issue_status;
    }

    public String getIssue_time() {
        return issue_time;
    }

    public int getIssuer_type() {
        return issuer_type;
    }

    /**
     * The m2key value is handed back unchanged, with no copying or masking.
     */
    public String getM2key() {
        return m2key;
    }

    public String getMid() {
        return mid;
    }

    public String getName() {
        return name;
    }

    public String getPhoto() {
        return photo;
    }

    public String getSite_name() {
        return site_name;
    }

    public String getStart_time() {
        return start_time;
    }

    /**
     * Setters take any value, including negative codes or null strings, and overwrite the previous
     * value without checks.
     */
    public void setCard_status(int card_status) {
        this.card_status = card_status;
    }

    public void setCard_type(int card_type) {
        this.card_type = card_type;
    }

    public void setCu_code(String cu_code) {
        this.cu_code = cu_code;
    }

    public void setEmployee_no(String employee_no) {
        this.employee_no = employee_no;
    }

    public void setExpire_time(String expire_time) {
        this.expire_time = expire_time;
    }

    /**
     * Issue order is stored as given; this class neither sorts cards by it nor rejects duplicates
     * across instances.
     */
    public void setIssue_order(int issue_order) {
        this.issue_order = issue_order;
    }

    public void setIssue_status(int issue_status) {
        this.issue_status = issue_status;
    }

    public void setIssue_time(String issue_time) {
        this.issue_time = issue_time;
    }

    public void setIssuer_type(int issuer_type) {
        this.issuer_type = issuer_type;
    }

    public void setM2key(String m2key) {
        this.m2key = m2key;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setSite_name(String site_name) {
        this.site_name = site_name;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }
}
