/*
 * Method-free holder with public fields; ints default to 0 and strings to null until assigned.
 */
package kr.co.quavilor.mcardsdk.serverapi.data.card_valid_check;

public class CardValidCheckInfo {
    /**
     * 카드번호
     */
    public String mid;
    /**
     * 회사코드
     */
    public String cu_code;
    /**
     * 카드발행여부
     */
    public int issue_status;
    /**
     * 카드상태
     */
    public int card_status;
    public int alive;
}
