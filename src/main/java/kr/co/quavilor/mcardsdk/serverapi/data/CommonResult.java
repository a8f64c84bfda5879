/*
 * Wraps one public CommunicationBody.Result field, accessed directly with no getter or setter.
 */
package kr.co.quavilor.mcardsdk.serverapi.data;

public class CommonResult {
    public CommunicationBody.Result result;
}
