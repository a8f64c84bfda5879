/*
 * Looks up a service provider's details by its id in the map that RegistryManager returns for the
 * stored context, through one lazily created, shared instance.
 */
package com.prilavia.metapass.util;

import android.content.Context;

import com.prilavia.metapass.api.authAPI.model.ServiceInfoDataVo;
import com.prilavia.metapass.data.RegistryManager;

import java.util.Map;

public class AuthVCManager {
    private Context ctx;
    private static AuthVCManager _authVCManager = null;

    /**
     * The context passed on the first call is the one kept; later calls return the same instance
     * and ignore their argument.
     */
    public static AuthVCManager getInstance(Context ctx) {
        if (_authVCManager == null)
            _authVCManager = new AuthVCManager(ctx);
        return _authVCManager;
    }

    public AuthVCManager(Context ctx) {
        PrintLog.e("AuthVCManager");
        this.ctx = ctx;
    }

    public ServiceInfoDataVo getServiceInfo(String dAppId) {
        Map<String, ServiceInfoDataVo> serviceInfoDatas = RegistryManager.getServiceProviders(ctx);
        if(serviceInfoDatas == null)
            return null;
        // Returns null both when the registry gives no map and when the id has no entry.
        return serviceInfoDatas.get(dAppId);
    }
}
