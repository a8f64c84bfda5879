/*
 * Client for a card server's JSON API on Android. Each public request method checks its arguments
 * on the caller's thread and throws McardException on bad input, then wraps a request object in a
 * Data envelope whose header names the API, and queues the HTTP call on one shared single-thread
 * executor, so calls run one at a time in the order they were queued. Results return on the main
 * thread through the caller's listener: result code 0 goes to the API's own success callback,
 * other codes to onApiError, non-2xx HTTP status to onHttpError, and exceptions to onOtherError.
 * uidRequest encrypts and stores the app id in SharedPreferences, and each other request reads it
 * back from there before building its request. A process-wide instance is kept in InstanceHolder.
 */
package kr.co.quavilor.mcardsdk.serverapi;

import com.prilavia.metapass.api.BackendUrl;
import mcard.sdk.internal.module.api.ApiService;

import app.crypto.AesUtil;
import mcard.sdk.internal.module.util.HeaderUtil;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.util.Log;

import androidx.core.os.HandlerCompat;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import kr.co.quavilor.mcardsdk.exception.McardException;
import kr.co.quavilor.mcardsdk.serverapi.data.CommonResult;
import kr.co.quavilor.mcardsdk.serverapi.data.CommunicationBody;
import kr.co.quavilor.mcardsdk.serverapi.data.Data;
import kr.co.quavilor.mcardsdk.serverapi.data.accept_terms.AcceptTermsReq;
import kr.co.quavilor.mcardsdk.serverapi.data.card_issue.CardIssueReq;
import kr.co.quavilor.mcardsdk.serverapi.data.card_list.CardListReq;
import kr.co.quavilor.mcardsdk.serverapi.data.card_valid_check.CardValidCheckReq;
import kr.co.quavilor.mcardsdk.serverapi.data.sms_num_request.SmsNumRequestReq;
import kr.co.quavilor.mcardsdk.serverapi.data.sms_verify.SmsVerifyReq;
import kr.co.quavilor.mcardsdk.serverapi.data.uid_request.UidRequestReq;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Holds the stored app id, a lazily built Retrofit service and one method per server API; every
 * request method follows the same pattern of checking arguments, building a Data envelope and
 * running the call on backgroundExecutor.
 */
public class ApiModule {
    // SharedPref에 저장하기 위한 상수
    private static final String PREFS_NAME = "kr.co.quavilor.mcardsdk.repo"; // SharedPref name
    /**
     * Only uidRequest writes this key; every other request method reads it with a null default, so
     * before any uidRequest has stored a value those requests carry a null app id.
     */
    private static final String APPID_KEY = "appid";    // 암호화한 토큰 key

    /**
     * Opened once in the constructor in private mode and shared by all request methods.
     */
    private SharedPreferences prefs;        // SharedPref instance
    /**
     * Created on the first uidRequest and reused by later ones.
     */
    private SharedPreferences.Editor prefsEditor;   // editor
    private String packageName = null;  // app의 package name
    /**
     * Overwritten at the start of each request, either from prefs or, in uidRequest, by the new
     * encrypted value; a lambda reads it only through the request object built before queuing.
     */
    private String appId = "";          // 암호화한 토큰
    /**
     * Sent as the flag field of every UidRequestReq.
     */
    private static final int defaultFlag = 1;   // param 중 flag의 기본값.
    // server API 명칭
    public static final String API_NAME_UID_REQUEST = "uidRequest";
    /**
     * These names become the first header field through createHeader, one per request method, so
     * the server tells APIs apart by this string.
     */
    public static final String API_NAME_CARD_LIST = "cardList";
    public static final String API_NAME_CARD_VALID_CHECK = "cardValidCheck";
    public static final String API_NAME_CARD_ISSUE = "cardIssue";
    public static final String API_NAME_SMS_NO_REQUEST = "smsNoRequest";
    public static final String API_NAME_SMS_VALID_CHECK = "smsValidCheck";
    public static final String API_NAME_ACCEPT_TERMS = "acceptTerms";
    /**
     * Built on first use by getRetrofit; only the executor thread reaches it, because
     * getApiService is called only inside queued commands.
     */
    private Retrofit retrofit;
    /**
     * Created from the Retrofit instance on first use and reused for every later request.
     */
    private ApiService apiService;
    // API 통신에 사용될 executor
    private static final Executor backgroundExecutor =
            Executors.newSingleThreadExecutor();

    /*
        API명에 따라 API Service의 상수값을 정의한다.
        what 상수값을 사용해서 어떤 api의 응답인지 구분한다.
     */
    public enum API_WHAT {
        /**
         * The enum value itself, not its number, is passed to each Error callback so one listener
         * can tell which API failed; codes run 1 to 7 in declaration order.
         */
        apiUidRequest(1),
        apiCardList(2),
        apiCardValidCheck(3),
        apiCardIssue(4),
        apiSmsNumRequest(5),
        apiSmsVerify(6),
        apiAcceptTerms(7);

        public int code;

        API_WHAT(int code) {
            this.code = code;
        }
    }

    /*
        싱글톤 ApiModule instance 보관
     */
    public static final class InstanceHolder {
        /**
         * Null until getInstance(Context) creates an instance or setInstance stores one.
         */
        private static ApiModule instance;

        private InstanceHolder() {
        }

        public static ApiModule getInstance() {
            return instance;
        }

        /**
         * Replaces any stored instance without checks and returns the argument, so a caller can
         * store and use the object in one expression.
         */
        public static ApiModule setInstance(ApiModule newInstance) {
            instance = newInstance;
            return newInstance;
        }

    }

    /**
     * The first call builds Retrofit as well; since only the single executor thread calls this,
     * the lazy check runs one command at a time.
     */
    private ApiService getApiService() {
        if (apiService == null) {
            apiService = getRetrofit().create(ApiService.class);
        }
        return apiService;
    }

    // Retrofit instance
    private Retrofit getRetrofit() {
        // Built once; the interceptor, the 10-second read timeout and the converters below hold
        // for every request made through this object.
        if (retrofit == null) {
            HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
            // Level NONE makes the interceptor log nothing, so request and response bodies do not
            // reach the log.
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

            // The base URL is whatever BackendUrl.of returns for this path and the given second
            // argument; all service paths resolve against it.
            String url = BackendUrl.of("mcard/", "https://sdk-server.example");

            // Retrofit asks converter factories in the order they were added, so scalar types such
            // as String are handled by the scalars converter and other types such as Data fall
            // through to Gson; connect and write timeouts keep OkHttp's defaults.
            retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(new OkHttpClient.Builder()
                            .addInterceptor(httpLoggingInterceptor)
                            .readTimeout(10, TimeUnit.SECONDS)
                            .build()
                    )
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }


    /*
        Listener 모음.
     */
    public interface Error {
        // Server 에서 보낸 에러 코드가 정상이 아닌 경우 전달되는 listener
        void onApiError(API_WHAT arg_what, int code, String desc);
        // Http 에러 코드인 경우. (Http 응답이 성공이 아닌 경우.)
        void onHttpError(API_WHAT arg_what, int code, String data);
        // HTTP 통신과 관련된 것(Http 응답 오류 등등)이 아닌 다른 에러가 발생한 경우. (예외처리)
        void onOtherError(API_WHAT arg_what, Exception exception);
    }

    /**
     * Each listener interface adds one success callback that receives the response JSON string and
     * inherits the three error callbacks from Error.
     */
    public interface UidRequestListener extends Error {
        void onUidRequest(String resultBody);
    }

    public interface CardListListener extends Error {
        void onCardList(String resultBody);
    }

    public interface CardValidCheckListener extends Error {
        void onCardValidCheck(String resultBody);
    }

    public interface CardIssueListener extends Error {
        void onCardIssue(String resultBody);
    }

    public interface SmsNumRequestListener extends Error {
        void onSmsNumRequest(String resultBody);
    }

    public interface SmsVerifyListener extends Error {
        void onSmsVerify(String resultBody);
    }

    public interface AcceptTermsListener extends Error {
        void onAcceptTerms(String resultBody);
    }

    // 중복사용시 singleton instance return
    public static ApiModule getInstance(Context context) {
        // The package name is kept for uidRequest, where it becomes part of the text that is
        // encrypted.
        String packageName = context.getPackageName();
        Log.d("ApiModule", "getInstance package : " + packageName);
        // 기존 instance가 없으면 새로 생성.
        if (InstanceHolder.getInstance() == null) {
            // Only the first call creates the instance, so the context and package name of that
            // first call are kept; later calls only log their package and return the same object.
            InstanceHolder.setInstance(new ApiModule(packageName, context));
        }
        return InstanceHolder.getInstance();
    }

    /*
        Constructor.
     */
    public ApiModule(String packageName, Context context) {
        // Used only by uidRequest, which appends it after the token before encryption.
        this.packageName = packageName;

        if (prefs == null) {
            // Private mode keeps the file readable only by this app's user id; the same name is
            // used for every instance.
            prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        }
    }

    /* ----------------------------------------------------------------------------------------- *
        Server API function 모음
     * ----------------------------------------------------------------------------------------- */
    /*
        약관 동의를 보낸다.
     */
    public void acceptTerms(String uid, String terms_yn, String privacy_yn, AcceptTermsListener listener) throws McardException {
        // http응답과 상관없이 server코드로 되돌아온 data를 처리하기 위한 listener instance 필요
        if (listener == null) {
            // The listener is checked before anything else, so a null listener is reported even
            // when the other arguments are also invalid.
            throw new McardException("AcceptTermsListener is null object.", McardException.ErrorType.noApiRequestListener);
        }

        // Loads the app id stored by the last uidRequest, or null if none was stored, before the
        // arguments are checked.
        this.appId = prefs.getString(APPID_KEY, null);

        // 유효성 검사
        if (uid == null || uid.isEmpty()) {
            throw new McardException("acceptTerms. uid is null or empty.",
                    McardException.ErrorType.invalidUid);
        }

        // The match is exact and case-sensitive: "Y" and "N" pass, while "y", "yes" or "" throw
        // invalidTermsYN.
        if (terms_yn == null || terms_yn.isEmpty() || (!terms_yn.equals("Y") && !terms_yn.equals("N"))) {
            throw new McardException("acceptTerms. terms_yn must be Y or N",
                    McardException.ErrorType.invalidTermsYN);
        }

        // Same rule as terms_yn, reported as invalidPrivacyYN.
        if (privacy_yn == null || privacy_yn.isEmpty() || (!privacy_yn.equals("Y") && !privacy_yn.equals("N"))) {
            throw new McardException("acceptTerms. privacy_yn must be Y or N",
                    McardException.ErrorType.invalidPrivacyYN);
        }

        // 요청값 전송
        AcceptTermsReq req = new AcceptTermsReq(uid, terms_yn, privacy_yn, appId);
        // The second CommunicationBody argument is null for an outgoing request; the reply's
        // payload comes back through getBody().getResponse().
        CommunicationBody body = new CommunicationBody(req, null);
        // The envelope pairs a header naming acceptTerms with the request body; it is built on the
        // caller's thread and only read by the lambda.
        Data data = new Data(createHeader(API_NAME_ACCEPT_TERMS), body);

        // Runs on backgroundExecutor's single thread; it captures data and listener, so later
        // calls cannot change what this request sends.
        Runnable command = () -> {
            try {
                ApiService apiService = getApiService();
                Call call = apiService.requestAcceptTerms(data);
                // execute() blocks the executor thread until the reply or the 10-second read
                // timeout, so requests queued after this one wait for it.
                Response apiRes = call.execute();
                // True for HTTP status 200 to 299; other statuses go to the else branch below.
                if (apiRes.isSuccessful()) {
                    String result;
                    // The reply body is cast to Data and its response element is turned back into
                    // a JSON string on the background thread; a missing body or element throws and
                    // ends in onOtherError.
                    result = new Gson().toJson((JsonElement) ((Data) apiRes.body()).getBody().getResponse());
                    // Parsing and dispatch move to the main thread, so every listener callback
                    // runs there.
                    postToMain( () -> {
                        CommonResult commonResult = new Gson().fromJson(result, CommonResult.class);
                        Log.d("ApiModule", "CommonResult code : " + commonResult.result.code + " desc : " + commonResult.result.desc);
                        // For example, a result code of 0 calls onAcceptTerms(result), while a
                        // code of 100 calls onApiError(apiAcceptTerms, 100, result) with the whole
                        // response JSON as the third argument.
                        if (commonResult.result.code == 0) {
                            listener.onAcceptTerms(result);

                        } else {
                            listener.onApiError(API_WHAT.apiAcceptTerms, commonResult.result.code, result);

                        }
                    });
                } else {
                    // The error body is read here on the background thread because string() does
                    // I/O and a response body can be read only once; the posted lambda then uses
                    // the saved text.
                    final String errorBody = apiRes.errorBody().string();
                    postToMain( () -> {
                        listener.onHttpError(API_WHAT.apiAcceptTerms, apiRes.code(), errorBody);
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception from the call, the casts or reading the body reaches the listener
                // on the main thread as onOtherError with apiAcceptTerms.
                postToMain(
                        () -> {
                            listener.onOtherError(API_WHAT.apiAcceptTerms, e);
                        }
                );
            }
        };
        // Background execution called to initiate the command
        backgroundExecutor.execute(command);
    }

    /*
        카드 발급 요청을 보낸다.
     */
    public void cardIssue(String uid, String mid, String cu_code, CardIssueListener listener) throws McardException {
        // http응답과 상관없이 server코드로 되돌아온 data를 처리하기 위한 listener instance 필요
        if (listener == null) {
            // Checked first, as in acceptTerms.
            throw new McardException("CardIssueListener is null object.", McardException.ErrorType.noApiRequestListener);
        }

        // Reads the app id before validation, as in acceptTerms.
        this.appId = prefs.getString(APPID_KEY, null);

        // 유효성 검사
        if (uid == null || uid.isEmpty()) {
            throw new McardException("cardIssue. uid is null or empty.",
                    McardException.ErrorType.invalidUid);
        }

        // mid and cu_code only need to be non-empty; their format is not checked here.
        if (mid == null || mid.isEmpty()) {
            throw new McardException("cardIssue. mid is null or empty.",
                    McardException.ErrorType.invalidMid);
        }

        if (cu_code == null || cu_code.isEmpty()) {
            throw new McardException("cardIssue. cu_code is null or empty.",
                    McardException.ErrorType.invalidCuCode);
        }

        // 요청값 전송
        CardIssueReq req = new CardIssueReq(uid, mid, cu_code, appId);
        // From here the call follows acceptTerms, with the cardIssue header name, requestCardIssue
        // and the onCardIssue callback.
        CommunicationBody body = new CommunicationBody(req, null);
        Data data = new Data(createHeader(API_NAME_CARD_ISSUE), body);

        Runnable command = () -> {
            try {
                ApiService apiService = getApiService();
                Call call = apiService.requestCardIssue(data);
                Response apiRes = call.execute();
                if (apiRes.isSuccessful()) {
                    String result;
                    result = new Gson().toJson((JsonElement) ((Data) apiRes.body()).getBody().getResponse());
                    postToMain( () -> {
                        CommonResult commonResult = new Gson().fromJson(result, CommonResult.class);
                        Log.d("ApiModule", "CommonResult code : " + commonResult.result.code + " desc : " + commonResult.result.desc);
                        // Code 0 gives onCardIssue(result); any other code gives onApiError with
                        // apiCardIssue and the full JSON.
                        if (commonResult.result.code == 0) {
                            listener.onCardIssue(result);

                        } else {
                            listener.onApiError(API_WHAT.apiCardIssue, commonResult.result.code, result);

                        }
                    });
                } else {
                    // Read before posting because the body can be read only once and only off the
                    // main thread here.
                    final String errorBody = apiRes.errorBody().string();
                    postToMain( () -> {
                        listener.onHttpError(API_WHAT.apiCardIssue, apiRes.code(), errorBody);
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
                postToMain(
                        () -> {
                            listener.onOtherError(API_WHAT.apiCardIssue, e);
                        }
                );
            }
        };
        // Background execution called to initiate the command
        backgroundExecutor.execute(command);
    }

    /*
        카드 목록을 요청한다.
     */
    public void cardList(String uid, CardListListener listener) throws McardException {
        // http응답과 상관없이 server코드로 되돌아온 data를 처리하기 위한 listener instance 필요
        if (listener == null) {
            // The listener check runs before the uid check.
            throw new McardException("CardListListener is null object.", McardException.ErrorType.noApiRequestListener);
        }

        // uid 검사
        if (uid == null) {
            // Only null is rejected here; an empty uid is sent to the server, unlike acceptTerms,
            // cardIssue, smsNumRequest and smsVerify.
            throw new McardException("cardList. uid is null.",
                    McardException.ErrorType.invalidUid);
        }

        // Unlike the methods above, the app id is read after the uid check, so a null uid throws
        // without touching prefs.
        this.appId = prefs.getString(APPID_KEY, null);
        Log.d("ApiModule", "cardList appid : " + this.appId);
        // 요청값 전송
        CardListReq req = new CardListReq(uid, appId);
        CommunicationBody body = new CommunicationBody(req, null);
        // Same envelope and dispatch as acceptTerms, with the cardList name, requestCardList and
        // onCardList.
        Data data = new Data(createHeader(API_NAME_CARD_LIST), body);

        Runnable command = () -> {
            try {
                ApiService apiService = getApiService();
                Call call = apiService.requestCardList(data);
                Response apiRes = call.execute();
                if (apiRes.isSuccessful()) {
                    String result;
                    result = new Gson().toJson((JsonElement) ((Data) apiRes.body()).getBody().getResponse());
                    postToMain( () -> {
                        CommonResult commonResult = new Gson().fromJson(result, CommonResult.class);
                        Log.d("ApiModule", "CommonResult code : " + commonResult.result.code + " desc : " + commonResult.result.desc);
                        if (commonResult.result.code == 0) {
                            listener.onCardList(result);
                        } else {
                            listener.onApiError(API_WHAT.apiCardList, commonResult.result.code, result);
                        }
                    });
                } else {
                    // The error text is captured before posting, as in the other methods.
                    final String errorBody = apiRes.errorBody().string();
                    postToMain( () -> {
                        listener.onHttpError(API_WHAT.apiCardList, apiRes.code(), errorBody);
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
                postToMain(
                        () -> {
                            listener.onOtherError(API_WHAT.apiCardList, e);
                        }
                );
            }
        };
        // Background execution called to initiate the command
        backgroundExecutor.execute(command);
    }

    /*
        카드 유효성 검증을 요청한다.
    */
    public void cardValidCheck(String uid, CardValidCheckListener listener) throws McardException {
        // http응답과 상관없이 server코드로 되돌아온 data를 처리하기 위한 listener instance 필요
        if (listener == null) {
            throw new McardException("CardValidCheckListener is null object.", McardException.ErrorType.noApiRequestListener);
        }
        // uid 검사
        if (uid == null) {
            // As in cardList, only null is rejected, so an empty uid goes to the server.
            throw new McardException("cardValidCheck. uid is null.",
                    McardException.ErrorType.invalidUid);
        }
        this.appId = prefs.getString(APPID_KEY, null);

        // 요청값 전송
        CardValidCheckReq req = new CardValidCheckReq(uid, appId);
        CommunicationBody body = new CommunicationBody(req, null);
        // Same pipeline with the cardValidCheck name, requestCardValidCheck and onCardValidCheck.
        Data data = new Data(createHeader(API_NAME_CARD_VALID_CHECK), body);

        Runnable command = () -> {
            try {
                ApiService apiService = getApiService();
                Call call = apiService.requestCardValidCheck(data);
                Response apiRes = call.execute();
                if (apiRes.isSuccessful()) {
                    String result;
                    result = new Gson().toJson((JsonElement) ((Data) apiRes.body()).getBody().getResponse());

                    postToMain( () -> {
                        CommonResult commonResult = new Gson().fromJson(result, CommonResult.class);
                        Log.d("ApiModule", "CommonResult code : " + commonResult.result.code + " desc : " + commonResult.result.desc);
                        // Code 0 gives onCardValidCheck(result); any other code gives onApiError
                        // with apiCardValidCheck.
                        if (commonResult.result.code == 0) {
                            listener.onCardValidCheck(result);

                        } else {
                            listener.onApiError(API_WHAT.apiCardValidCheck, commonResult.result.code, result);

                        }
                    });
                } else {
                    final String errorBody = apiRes.errorBody().string();
                    postToMain( () -> {
                        listener.onHttpError(API_WHAT.apiCardValidCheck, apiRes.code(), errorBody);
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
                postToMain(
                        () -> {
                            listener.onOtherError(API_WHAT.apiCardValidCheck, e);
                        }
                );
            }
        };
        // Background execution called to initiate the command
        backgroundExecutor.execute(command);
    }

    /*
        인증 번호를 요청한다.
    */
    public void smsNumRequest(String uid, SmsNumRequestListener listener) throws McardException {
        // http응답과 상관없이 server코드로 되돌아온 data를 처리하기 위한 listener instance 필요
        if (listener == null) {
            // Checked before reading prefs or checking the uid.
            throw new McardException("SmsNumRequestListener is null object.", McardException.ErrorType.noApiRequestListener);
        }

        this.appId = prefs.getString(APPID_KEY, null);

        // 유효성 검사
        if (uid == null || uid.isEmpty()) {
            // Both null and empty uid throw invalidUid here.
            throw new McardException("smsNumRequest. uid is null or empty.",
                    McardException.ErrorType.invalidUid);
        }

        // 요청값 전송
        SmsNumRequestReq req = new SmsNumRequestReq(uid, appId);
        CommunicationBody body = new CommunicationBody(req, null);
        // The header uses the smsNoRequest name, while the service call is requestSmsNumber and
        // the callback is onSmsNumRequest.
        Data data = new Data(createHeader(API_NAME_SMS_NO_REQUEST), body);

        Runnable command = () -> {
            try {
                ApiService apiService = getApiService();
                Call call = apiService.requestSmsNumber(data);
                Response apiRes = call.execute();
                if (apiRes.isSuccessful()) {
                    String result;
                    result = new Gson().toJson((JsonElement) ((Data) apiRes.body()).getBody().getResponse());

                    postToMain( () -> {
                        CommonResult commonResult = new Gson().fromJson(result, CommonResult.class);
                        Log.d("ApiModule", "CommonResult code : " + commonResult.result.code + " desc : " + commonResult.result.desc);
                        // Code 0 gives onSmsNumRequest(result); other codes give onApiError with
                        // apiSmsNumRequest.
                        if (commonResult.result.code == 0) {
                            listener.onSmsNumRequest(result);
                        } else {
                            listener.onApiError(API_WHAT.apiSmsNumRequest, commonResult.result.code, result);
                        }
                    });
                } else {
                    final String errorBody = apiRes.errorBody().string();
                    postToMain( () -> {
                        listener.onHttpError(API_WHAT.apiSmsNumRequest, apiRes.code(), errorBody);
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
                postToMain(
                        () -> {
                            listener.onOtherError(API_WHAT.apiSmsNumRequest, e);
                        }
                );
            }
        };
        // Background execution called to initiate the command
        backgroundExecutor.execute(command);
    }

    /*
        인증 번호를 검증 요청한다.
    */
    public void smsVerify(String uid, String sms_no, SmsVerifyListener listener) throws McardException {
        // http응답과 상관없이 server코드로 되돌아온 data를 처리하기 위한 listener instance 필요
        if (listener == null) {
            throw new McardException("SmsVerifyListener is null object.", McardException.ErrorType.noApiRequestListener);
        }

        this.appId = prefs.getString(APPID_KEY, null);

        // 유효성 검사
        if (uid == null || uid.isEmpty()) {
            throw new McardException("smsVerify. uid is null or empty.",
                    McardException.ErrorType.invalidUid);
        }

        // sms_no only has to be non-empty; its length and digits are not checked here.
        if (sms_no == null || sms_no.isEmpty()) {
            throw new McardException("smsVerify. sms_no is null or empty.",
                    McardException.ErrorType.invalidSmsNo);
        }

        // 요청값 전송
        SmsVerifyReq req = new SmsVerifyReq(uid, sms_no, appId);
        CommunicationBody body = new CommunicationBody(req, null);
        // The header uses the smsValidCheck name; the reply goes to onSmsVerify or to the error
        // callbacks with apiSmsVerify.
        Data data = new Data(createHeader(API_NAME_SMS_VALID_CHECK), body);

        Runnable command = () -> {
            try {
                ApiService apiService = getApiService();
                Call call = apiService.requestSmsVerify(data);
                Response apiRes = call.execute();
                if (apiRes.isSuccessful()) {
                    String result;
                    result = new Gson().toJson((JsonElement) ((Data) apiRes.body()).getBody().getResponse());
                    postToMain( () -> {
                        CommonResult commonResult = new Gson().fromJson(result, CommonResult.class);
                        Log.d("ApiModule", "CommonResult code : " + commonResult.result.code + " desc : " + commonResult.result.desc);
                        if (commonResult.result.code == 0) {
                            listener.onSmsVerify(result);
                        } else {
                            listener.onApiError(API_WHAT.apiSmsVerify, commonResult.result.code, result);
                        }
                    });
                } else {
                    final String errorBody = apiRes.errorBody().string();
                    postToMain( () -> {
                        listener.onHttpError(API_WHAT.apiSmsVerify, apiRes.code(), errorBody);
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
                postToMain(
                        () -> {
                            listener.onOtherError(API_WHAT.apiSmsVerify, e);
                        }
                );
            }
        };
        // Background execution called to initiate the command
        backgroundExecutor.execute(command);
    }

    /*
        api에 사용할 uid를 requeest한다.
        uid는 device_key/device_no와 token, 그리고 app package 명이 필요하다.
        즉, device_key와 device_no는 둘 중 하나만을 사용해야만 한다. 둘 다 사용해도 안된다.
     */
    public void uidRequest(String device_key, String device_no, String token, UidRequestListener listener) throws McardException {
        // http응답과 상관없이 server코드로 되돌아온 data를 처리하기 위한 listener instance 필요
        if (listener == null) {
            // Checked before the device and token arguments.
            throw new McardException("UidRequestListener is null object.", McardException.ErrorType.noApiRequestListener);
        }

        // device_key와 device_no는 한가지만 가질 수 있다. 모두 empty 거나, 모두 데이터 보유일 경우 오류
        if (((device_key == null || device_key.isEmpty()) && (device_no == null || device_no.isEmpty())) ||
                (device_key != null && device_no != null && !device_key.isEmpty() && !device_no.isEmpty())) {
            // Thrown when neither argument has text, or both do; for example ("k1", "") and (null,
            // "n1") pass, while ("", null) and ("k1", "n1") throw invalidDeviceKey.
            throw new McardException("uidRequest. device_key 나 device_no 중 하나의 파라미터만 입력해야 합니다.",
                    McardException.ErrorType.invalidDeviceKey);
        }
        // token 검사
        if (token == null || token.isEmpty()) {
            // A null or empty token throws invalidToken before any encryption.
            throw new McardException("uidRequest. token is null.",
                    McardException.ErrorType.invalidToken);
        }
        try {
            // After the check above, exactly one of device_key and device_no is non-empty, and
            // that one picks the branch.
            if (device_key != null && !device_key.isEmpty()) {
                if (device_no != null && !device_no.isEmpty()) {
                    appId = AesUtil.encrypt(device_key, token + "|" + packageName);
                } else {
                    // device_key and the text token + "|" + packageName go to AesUtil.encrypt; for
                    // token "t1" and package "a.b" the text is "t1|a.b".
                    appId = AesUtil.encrypt(device_key, token + "|" + packageName);
                    // The unused argument becomes "" so the request sends an empty string instead
                    // of null.
                    device_no = "";
                }
            } else {
                // device_no takes device_key's place in the encrypt call, with the same
                // token|package text.
                appId = AesUtil.encrypt(device_no, token + "|" + packageName);
                device_key = "";
            }
        } catch (Exception e) {  // 암호화 실패이면 예외발생
            // Any exception from encryption becomes encFail with the original message, and nothing
            // is stored or sent.
            throw new McardException(e.getMessage(), McardException.ErrorType.encFail);
        }
        // 최종적으로 암호화한 token을 저장.
        if (prefsEditor == null) {
            // The editor is created once and reused by later uidRequest calls.
            prefsEditor = prefs.edit();
        }

        prefsEditor.putString(APPID_KEY, appId);
        // commit() writes to disk before returning, and this happens before the network call, so
        // the new app id stays stored even if the request later fails.
        prefsEditor.commit();

        // 요청값 전송
        UidRequestReq req = new UidRequestReq(device_key, device_no, appId, defaultFlag);
        // Sends the device fields with "" for the unused one, the new app id and the default flag.
        CommunicationBody body = new CommunicationBody(req, null);
        Data data = new Data(createHeader(API_NAME_UID_REQUEST), body);

        Runnable command = () -> {
            try {
                ApiService apiService = getApiService();
                Call call = apiService.requestUid(data);
                Response apiRes = call.execute();
                // Response headers are logged for every reply, successful or not.
                Log.d("ApiModule", "uidRequest headers : " + apiRes.headers().toString());
                if (apiRes.isSuccessful()) {
                    Log.d("ApiModule", "apiRes Successful()");
                    String result;
                    result = new Gson().toJson((JsonElement) ((Data) apiRes.body()).getBody().getResponse());
                    postToMain( () -> {
                        CommonResult commonResult = new Gson().fromJson(result, CommonResult.class);
                        Log.d("ApiModule", "CommonResult code : " + commonResult.result.code + " desc : " + commonResult.result.desc);
                        // Code 0 gives onUidRequest(result); other codes give onApiError with
                        // apiUidRequest and the full JSON.
                        if (commonResult.result.code == 0) {
                            listener.onUidRequest(result);
                        } else {
                            listener.onApiError(API_WHAT.apiUidRequest, commonResult.result.code, result);
                        }
                    });
                } else {
                    final String errorBody = apiRes.errorBody().string();
                    // The status and error text are logged before the callback is posted.
                    Log.d("ApiModule", "uidRequest res statusCode : " + apiRes.code() + " , error : " + errorBody);
                    // An anonymous Runnable behaves the same as the lambdas used in the other
                    // methods.
                    postToMain(new Runnable() {
                        @Override
                        public void run() {
                            listener.onHttpError(API_WHAT.apiUidRequest, apiRes.code(), errorBody);
                        }
                    });
                }
            } catch (Exception e) {
                Log.d("ApiModule", "exception");
                e.printStackTrace();
                postToMain(() -> {
                                    listener.onOtherError(API_WHAT.apiUidRequest, e);
                        }
                );
            }
        };
        // Background execution called to initiate the command
        backgroundExecutor.execute(command);
    }

    /* ----------------------------------------------------------------------------------------- *
        Private function
     * ----------------------------------------------------------------------------------------- */
    // 요청에 대한 결과값을 Main looper에게 전달하기 위함
    private void postToMain(Runnable runnable) {
        // Creates a new async Handler on the main looper for each post, so listener callbacks run
        // on the main thread in the order they are posted, and their messages are not held back by
        // sync barriers.
        HandlerCompat.createAsync(Looper.getMainLooper()).post(runnable);
    }

    // server 통신시 data를 포장하기 위함.
    private Data.Header createHeader(String api_name) {

        // Header fields are the API name, two fixed strings, the value from
        // HeaderUtil.getHeaderValue() and an empty last field; all requests share this layout and
        // differ only in the name.
        return new Data.Header(api_name, "1.0", "Mobile", HeaderUtil.getHeaderValue(), "");
    }

}
