/*
 * Downloads three registry datasets (service info, attestations and VC data) in parallel with
 * asynchronous Retrofit calls and caches each as a Gson JSON map in the "meta_registry"
 * SharedPreferences file. loadInfoData starts the calls, and each 200 response with a body is
 * turned into a map and written by its private setter. Error responses are logged, reported
 * through networkErrorEvent and in some cases shown as a Toast. The public static getters read
 * those JSON strings back into maps, giving data from the last successful load, or null before
 * one. An optional listener runs once all three calls have finished, whether they succeeded or
 * not.
 */
package com.prilavia.metapass.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.prilavia.metapass.MetaMobileIdApplication;
import com.prilavia.metapass.api.authAPI.AuthAPI;
import com.prilavia.metapass.api.authAPI.model.AttestationListVo;
import com.prilavia.metapass.api.authAPI.model.AttestationVo;
import com.prilavia.metapass.api.authAPI.model.ServiceInfoDataVo;
import com.prilavia.metapass.api.authAPI.model.ServiceInfoListVo;
import com.prilavia.metapass.api.authAPI.model.VCDataListVo;
import com.prilavia.metapass.api.authAPI.model.VCDataVo;
import com.prilavia.metapass.util.PrintLog;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegistryManager {

    /***
     * ServiceInfo, AttestationInfo, vcHashMap을 로컬에서 불러온다.
     */
    private static final String PREF_META_REGISTRY = "meta_registry";

    /**
     * Each key holds one JSON object whose keys are chosen in loadInfoData: the service id, the
     * attestation name and the getVc() value respectively.
     */
    private static final String KEY_SERVICE_INFO = "service_info";
    private static final String KEY_ATTESTATION_INFO = "attestation_info";
    private static final String KEY_VC_LIST_INFO = "vc_list_info";

    /**
     * USE_BIG_INTEGER_FOR_INTS makes Jackson bind JSON integers to BigInteger rather than Integer
     * or Long when the target type is untyped, such as Object or a Map value.
     */
    private static ObjectMapper objectMapper = new ObjectMapper();

    static {
        objectMapper.enable(DeserializationFeature.USE_BIG_INTEGER_FOR_INTS);
    }

    private static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(PREF_META_REGISTRY, Context.MODE_PRIVATE);
    }


    public interface OnLoadListener {
        void onLoad();
    }

    /**
     * Starts the same three requests with no completion callback, so the counting code in each
     * callback is skipped.
     */
    public static void loadInfoData(Context context) {
        loadInfoData(context, null);
    }

    /**
     * Returns at once: all three requests are enqueued together, finish in any order, and cache
     * their results only later in their callbacks.
     */
    public static void loadInfoData(Context context, OnLoadListener listener) {

        // 로딩 완료 체크용 카운터
        final Object countLock = new Object();
        // A one-element array lets the anonymous callbacks change the counter, since captured
        // locals must be effectively final. It starts at 3, one per request, and each call
        // decrements it once, either in onResponse or in onFailure. For example, if attestations
        // arrive first, VC data fails second and service info arrives last, the count goes 3, 2,
        // 1, 0, and the service-info callback is the one that calls onLoad.
        final int[] count = {3};

        Call<ServiceInfoListVo> requestSp = AuthAPI.getInstance().authAPIInfo.requestServiceInfoDatas(new HashMap<>(), MetaMobileIdApplication.lang);
        requestSp.enqueue(new Callback<ServiceInfoListVo>() {
            @Override
            public void onResponse(Call<ServiceInfoListVo> call, Response<ServiceInfoListVo> response) {
                // Only 200 counts as success, and any other status goes to the else branch. If a
                // 200 body is null nothing is written, so the service info cached by an earlier
                // load stays in place.
                if(response.code() == 200) {
                    PrintLog.e("getServiceInfos response.code()");
                    if(response.body() != null) {
                        PrintLog.e("response.body() != null");
                        ArrayList<ServiceInfoDataVo> infoList = response.body().getData().getList();
                        // LinkedHashMap keeps the server's order; a repeated id overwrites the
                        // earlier entry's value but keeps its original position.
                        Map<String, ServiceInfoDataVo> infoDataMap = new LinkedHashMap<>();
                        for(ServiceInfoDataVo vo : infoList) {
                            String name = vo.getTitle();
                            PrintLog.e("service name = "+name);
                            infoDataMap.put(vo.getId(), vo);
                        }
                        setServiceProviders(context, infoDataMap);
                    }
                } else {
                    PrintLog.e("getServiceInfos response.code()" + response.code());
                    if(response.errorBody() != null) {
                        try {
                            // OkHttp lets an error body be read only once, so the text is kept in
                            // errorMessage and reused for the report, the log, the parse and the
                            // Toast.
                            String errorMessage = response.errorBody().string();
                            MetaMobileIdApplication.networkErrorEvent("requestServiceInfoDatas", errorMessage, response.code());
                            PrintLog.e("getServiceInfos errorMessage" + errorMessage);
                            // The error JSON is parsed into the list type only to log its error
                            // fields. A body that is not JSON, or that parses to null, throws a
                            // RuntimeException that the catch below swallows after the network
                            // event was already sent.
                            ServiceInfoListVo error = MetaMobileIdApplication.gson.fromJson(errorMessage, ServiceInfoListVo.class);
                            PrintLog.e("developer message : "+error.getDeveloper_message());
                            PrintLog.e("code : "+error.getCode());
                            PrintLog.e("status : "+error.getStatus());
                            PrintLog.e("message : "+error.getMessage());
                            Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
                        } catch (IOException | RuntimeException e) {
                            System.out.println("Error body not read: " + e);
                        }
                    }
                }

                // The counter is touched only when a listener was given; without one, each
                // callback just caches or reports and ends.
                if (listener != null) {
                    synchronized (countLock) {
                        --count[0];
                    }

                    if (count[0] == 0)
                        listener.onLoad();
                }
            }
            @Override
            public void onFailure(Call<ServiceInfoListVo> call, Throwable t) {
                PrintLog.e("onFailure"+t.getMessage());
                // A transport failure has no HTTP status, so it is reported with code -1 and still
                // counts as finished for the listener.
                MetaMobileIdApplication.networkErrorEvent("requestServiceInfoDatas", t.getMessage(), -1);
                if (listener != null) {
                    synchronized (countLock) {
                        --count[0];
                    }

                    if (count[0] == 0)
                        listener.onLoad();
                }
            }
        });
        //Registry Set Getting
        Call<AttestationListVo> requestAa = AuthAPI.getInstance().authAPIInfo.requestAttestationData(new HashMap<>(), MetaMobileIdApplication.lang);
        requestAa.enqueue(new Callback<AttestationListVo>() {
            @Override
            public void onResponse(Call<AttestationListVo> call, Response<AttestationListVo> response) {
                if(response.code() == 200) {
                    PrintLog.e("getAttestationList : response.code()");
                    if(response.body() != null) {
                        ArrayList<AttestationVo> attestationDataList = response.body().getData().getList();
                        // Attestations are keyed by name, so two entries with the same name leave
                        // only the later value, at the earlier one's position.
                        Map<String, AttestationVo> infoDataMap = new LinkedHashMap<>();
                        for(AttestationVo vo : attestationDataList) {
                            infoDataMap.put(vo.getName(), vo);
                        }
                        setAttestations(context, infoDataMap);
                    }
                }
                else {
                    PrintLog.e("getAttestationList response.code()" + response.code());
                    if(response.errorBody() != null) {
                        // Only a 500 body is read, parsed and shown. Other error codes are
                        // reported with a null message and no Toast, and nothing is reported when
                        // there is no error body.
                        if(response.code() == 500) {
                            try {
                                String errorMessage = response.errorBody().string();
                                MetaMobileIdApplication.networkErrorEvent("requestAttestationData", errorMessage, response.code());
                                PrintLog.e("getAttestationList errorMessage" + errorMessage);
                                AttestationListVo error = MetaMobileIdApplication.gson.fromJson(errorMessage, AttestationListVo.class);
                                PrintLog.e("developer message : "+error.getDeveloper_message());
                                PrintLog.e("code : "+error.getCode());
                                PrintLog.e("status : "+error.getStatus());
                                PrintLog.e("message : "+error.getMessage());
                                Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
                            } catch (IOException | RuntimeException e) {
                                System.out.println("Error body not read: " + e);
                            }
                        } else {
                            MetaMobileIdApplication.networkErrorEvent("requestAttestationData", null, response.code());
                        }
                    }
                }

                if (listener != null) {
                    synchronized (countLock) {
                        --count[0];
                    }

                    if (count[0] == 0)
                        listener.onLoad();
                }
            }
            @Override
            public void onFailure(Call<AttestationListVo> call, Throwable t) {
                PrintLog.e("onFailure"+t.getMessage());
                MetaMobileIdApplication.networkErrorEvent("requestAttestationData", t.getMessage(), -1);
                if (listener != null) {
                    synchronized (countLock) {
                        --count[0];
                    }

                    if (count[0] == 0)
                        listener.onLoad();
                }
            }
        });

        //Get VC List
        Call<VCDataListVo> requestVcInfo = AuthAPI.getInstance().authAPIInfo.requestVCData(new HashMap<>(), MetaMobileIdApplication.lang);
        requestVcInfo.enqueue(new Callback<VCDataListVo>() {
            @Override
            public void onResponse(Call<VCDataListVo> call, Response<VCDataListVo> response) {
                if(response.code() == 200) {
                    PrintLog.e("response.code() : 200");
                    if(response.body() != null) {
                        PrintLog.e("if (response.body() != null)");
                        ArrayList<VCDataVo> infoList = response.body().getData().getList();

                        PrintLog.e("requestVCData() - response.body() != null");
                        // A HashMap is used here, so unlike the other two caches the stored VC map
                        // keeps no server order.
                        Map<String, VCDataVo> vcInfoData = new HashMap<>();
                        for (VCDataVo vo : infoList) {
                            vcInfoData.put(vo.getVc(), vo);
                        }
                        setVCNameList(context, vcInfoData);
                    }
                }
                else if(response.errorBody() != null) {
                    try {
                        String errorMessage = response.errorBody().string();
                        MetaMobileIdApplication.networkErrorEvent("requestVCData", errorMessage, response.code());
                        ServiceInfoListVo error = MetaMobileIdApplication.gson.fromJson(errorMessage, ServiceInfoListVo.class);
                        PrintLog.e("developer message : "+error.getDeveloper_message());
                        PrintLog.e("code : "+error.getCode());
                        PrintLog.e("status : "+error.getStatus());
                        PrintLog.e("message : "+error.getMessage());
                        Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
                    } catch (IOException | RuntimeException e) {
                        System.out.println("Error body not read: " + e);
                    }
                }

                if (listener != null) {
                    synchronized (countLock) {
                        --count[0];
                    }

                    if (count[0] == 0)
                        listener.onLoad();
                }
            }
            @Override
            public void onFailure(Call<VCDataListVo> call, Throwable t) {
                // Unlike the other two failure handlers, this one writes no local log and only
                // reports the event with code -1.
                MetaMobileIdApplication.networkErrorEvent("requestVCData", t.getMessage(), -1);
                if (listener != null) {
                    synchronized (countLock) {
                        --count[0];
                    }

                    if (count[0] == 0)
                        listener.onLoad();
                }
            }
        });
    }

    /**
     * Replaces the whole cached map, and apply() writes it to disk asynchronously; if
     * serialization throws JsonIOException, the previously stored value stays.
     */
    private static void setServiceProviders(Context context, Map<String, ServiceInfoDataVo> info) {
        try {
            String json = MetaMobileIdApplication.gson.toJson(info);
            getSharedPreferences(context).edit().putString(KEY_SERVICE_INFO, json).apply();
        } catch (JsonIOException e) {
            System.out.println("JsonIOException occurred");
        }
    }

    /**
     * Returns null both when nothing was ever stored and when the stored JSON cannot be parsed. An
     * empty server list was stored as "{}" and yields an empty map, so callers must handle null
     * separately from empty.
     */
    public static Map<String, ServiceInfoDataVo> getServiceProviders(Context context) {
        try {
            String str = getSharedPreferences(context).getString(KEY_SERVICE_INFO, null);
            if(str != null) {
                return MetaMobileIdApplication.gson.fromJson(str,
                        new TypeToken<Map<String, ServiceInfoDataVo>>(){}.getType());
            }
        } catch (JsonParseException e1) {
            System.out.println("JsonParseException occurred");
        }
        return null;
    }

    /**
     * Stores the attestation map keyed by name, with the same asynchronous write and
     * JsonIOException handling as setServiceProviders.
     */
    private static void setAttestations(Context context, Map<String, AttestationVo> info) {
        try {
            String json = MetaMobileIdApplication.gson.toJson(info);
            getSharedPreferences(context).edit().putString(KEY_ATTESTATION_INFO, json).apply();
        } catch (JsonIOException e) {
            System.out.println("JsonIOException occurred");
        }
    }

    /**
     * Same null contract as getServiceProviders: a missing or unparsable attestation cache gives
     * null.
     */
    public static Map<String, AttestationVo> getAttestations(Context context) {
        try {
            String str = getSharedPreferences(context).getString(KEY_ATTESTATION_INFO, null);
            if(str != null) {
                return MetaMobileIdApplication.gson.fromJson(str,
                        new TypeToken<Map<String, AttestationVo>>(){}.getType());
            }
        } catch (JsonParseException e1) {
            System.out.println("JsonParseException occurred");
        }
        return null;
    }

    /**
     * Stores the VC map keyed by getVc(), with the same write and exception handling as the other
     * two setters.
     */
    private static void setVCNameList(Context context, Map<String, VCDataVo> vcInfo) {
        try {
            String json = MetaMobileIdApplication.gson.toJson(vcInfo);
            getSharedPreferences(context).edit().putString(KEY_VC_LIST_INFO, json).apply();
        } catch (JsonIOException e) {
            System.out.println("JsonIOException occurred");
        }
    }

    /**
     * Same null contract as the other getters; the map comes back keyed by each entry's getVc()
     * value.
     */
    public static Map<String, VCDataVo> getVCNameList(Context context) {
        try {
            String str = getSharedPreferences(context).getString(KEY_VC_LIST_INFO, null);
            if(str != null) {
                return MetaMobileIdApplication.gson.fromJson(str,
                        new TypeToken<Map<String, VCDataVo>>(){}.getType());
            }
        } catch (JsonParseException e1) {
            System.out.println("JsonParseException occurred");
        }
        return null;
    }
}
