// Stands in for the card SDK's ApiService: its server's messages as Retrofit calls, one path per message name.
package mcard.sdk.internal.module.api;

import com.google.gson.JsonElement;
import kr.co.quavilor.mcardsdk.serverapi.data.Data;
import kr.co.quavilor.mcardsdk.serverapi.data.Req;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** Paths are relative, so they stay under the base URL's path; the answer's body.request must be absent or null. */
public interface ApiService {
    @POST("uid_request.mc")
    Call<Data<Req, JsonElement>> requestUid(@Body Data data);

    @POST("card_list.mc")
    Call<Data<Req, JsonElement>> requestCardList(@Body Data data);

    @POST("card_valid_check.mc")
    Call<Data<Req, JsonElement>> requestCardValidCheck(@Body Data data);

    @POST("card_issue.mc")
    Call<Data<Req, JsonElement>> requestCardIssue(@Body Data data);

    @POST("sms_num_request.mc")
    Call<Data<Req, JsonElement>> requestSmsNumber(@Body Data data);

    @POST("sms_verify.mc")
    Call<Data<Req, JsonElement>> requestSmsVerify(@Body Data data);

    @POST("accept_terms.mc")
    Call<Data<Req, JsonElement>> requestAcceptTerms(@Body Data data);
}
