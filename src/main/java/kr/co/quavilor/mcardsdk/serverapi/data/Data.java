/*
 * Envelope that pairs a Header with a CommunicationBody typed by a Req subtype T and a second
 * parameter R. Either constructor fixes the parts at creation, and setters can swap them later.
 */
package kr.co.quavilor.mcardsdk.serverapi.data;

public class Data<T extends Req, R> {

    /**
     * 전문 내용에 대한 Body
     */
    private CommunicationBody<T, R> body;

    /**
     * 전문 내용에 대한 Header
     */
    private Header header;

    public CommunicationBody<T,R> getBody() {
        return body;
    }

    public Header getHeader() {
        return header;
    }

    public void setBody(CommunicationBody<T, R> body) {
        this.body = body;
    }

    public void setHeader(Header header) {
        this.header = header;
    }

    /**
     * Full constructor; both parts are stored as given, so a null for either is kept.
     */
    public Data(Header header, CommunicationBody<T, R> body) {
        this.header = header;
        this.body = body;
    }

    public static class Header {
        /**
         * 전문명 (예: sms_verify.mc)
         */
        public String name;
        /**
         * 서버 버전 및 특정 정보
         */
        public String version;
        /**
         * 호출자
         */
        public String from;
        /**
         * 요청 시간
         */
        public String request_date;
        /**
         * 응답 시간
         */
        public String response_date;

        /**
         * Header stores all five strings as passed; none is generated or formatted here.
         */
        public Header(String name, String version, String from, String request_date, String response_date) {
            this.name = name;
            this.version = version;
            this.from = from;
            this.request_date = request_date;
            this.response_date = response_date;
        }


    }

    /**
     * Body-only constructor leaves header null until setHeader is called.
     */
    public Data(CommunicationBody body) {
        this.body = body;
    }


}
