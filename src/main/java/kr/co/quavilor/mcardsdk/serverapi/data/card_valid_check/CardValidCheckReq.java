/*
 * Request for the card validity check, carrying uid and appid in fields that only reflection-based
 * serialization can read.
 */
package kr.co.quavilor.mcardsdk.serverapi.data.card_valid_check;

import kr.co.quavilor.mcardsdk.serverapi.data.Req;

public class CardValidCheckReq implements Req {

    private String uid;
    private String appid;

    public CardValidCheckReq(String uid, String appid) {
        this.uid = uid;
        this.appid = appid;
    }
}
