/*
 * Declares the Retrofit endpoints of the auth backend: DID authorization and signature steps,
 * reference data for attestations, services, credentials and the app version, and authentication
 * history. Six of the ten calls take a header map built by the caller. One history lookup instead
 * names its DID, timestamp and signature headers explicitly.
 */
package com.prilavia.metapass.api.authAPI;

import com.prilavia.metapass.api.BackendUrl;
import com.prilavia.metapass.api.authAPI.model.AddSigRequestVo;
import com.prilavia.metapass.api.authAPI.model.AddSigResponseVo;
import com.prilavia.metapass.api.authAPI.model.AttestationListVo;
import com.prilavia.metapass.api.authAPI.model.AuthHistoryListVo;
import com.prilavia.metapass.api.authAPI.model.ServiceInfoListVo;
import com.prilavia.metapass.api.authAPI.model.VCDataListVo;
import com.prilavia.metapass.api.authAPI.model.VersionCheckDatasVo;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface AuthAPIInfo {
	String BaseUrl = BackendUrl.of("auth/", "https://api-dev.example/");

	/**
	 * A leading slash resolves against the host root and replaces any path in the base URL; paths
	 * without one are appended to the base URL's path.
	 */
	@GET("/didauth/timeout")
	Call<AddSigResponseVo> requestTimeout();

	@GET("/didauth/v1/authorize/code")
	Call<AddSigResponseVo> requestCodeState(@HeaderMap Map<String, String> headers, @Query("service_id") String service_id, @Query("state") String state, @Query("type") int type, @Query("data") String data);

	/**
	 * The three path segments fill the URL in order, e.g. service s1, state st and code c9 give
	 * didauth/v1/signature/s1/st/c9.
	 */
	@PUT("didauth/v1/signature/{serviceid}/{state}/{code}")
	Call<AddSigResponseVo> requestAddSignature(@HeaderMap Map<String, String> headers, @Body AddSigRequestVo param, @Path("serviceid") String serviceid, @Path("state") String state, @Path("code") String code);

	@GET("api/v1/ref/attestations")
	Call<AttestationListVo> requestAttestationData(@HeaderMap Map<String, String> headers, @Query("lang") String lang);

	@GET("api/v1/ref/services")
	Call<ServiceInfoListVo> requestServiceInfoDatas(@HeaderMap Map<String, String> headers, @Query("lang") String lang);

	@GET("api/v1/ref/services/{serviceId}")
	Call<ServiceInfoListVo> requestServiceInfoData(@HeaderMap Map<String, String> headers, @Path("serviceId") String serviceId, @Query("lang") String lang);

	@GET("api/v1/ref/vcs")
	Call<VCDataListVo> requestVCData(@HeaderMap Map<String, String> headers, @Query("lang") String lang);

	/**
	 * Sends no header map; the OS type fills the last path segment.
	 */
	@GET("/api/v1/ref/app/version/{ostype}")
	Call<VersionCheckDatasVo> getAppVersion(@Path("ostype") String ostype);

	/* Get History List */
	@GET("api/v1/history/auths/{svc_id}")
	Call<AuthHistoryListVo> requestAuthHistory(@Header("DID") String did, @Header("TIMESTAMP") String timestamp, @Header("SIG") String sig, @Path("svc_id") String svcId, @Query("after") String date);

	/* Get Last History */
	@GET("api/v1/history/auth/{did}")
	Call<AuthHistoryListVo> requestAuthHistory(@Path("did") String did);

}
