package kr.co.quavilor.mcardsdk.serverapi.data;

/**
 * Body of a message: the request sent, and the server's response (null when sending).
 */
public class CommunicationBody<T, R> {

    private T request;

    private R response;

    public CommunicationBody(T request, R response) {
        this.request = request;
        this.response = response;
    }

    public R getResponse() {
        return response;
    }

    /**
     * Result every response carries: code 0 is success.
     */
    public static class Result {
        public int code;
        public String desc;
    }
}
