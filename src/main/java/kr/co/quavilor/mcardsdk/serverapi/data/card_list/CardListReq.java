/*
 * Card list request body. Its private fields have no getters, so only field-reading serialization
 * can see them.
 */
package kr.co.quavilor.mcardsdk.serverapi.data.card_list;

import kr.co.quavilor.mcardsdk.serverapi.data.Req;

public class CardListReq implements Req {

    private String uid;
    private String appid;

    public CardListReq(String uid, String appid) {
        this.uid = uid;
        this.appid = appid;
    }
}
