/*
 * Keeps a set of strings for each aaId in one app-private preferences file, read and written
 * through a SecureSharedPreferences wrapper held by a single process-wide instance. Each add or
 * remove is committed synchronously, then ServiceDataSet reloads its VC list, and the alarm and
 * CommonServicePreference entries for the same aaId are updated.
 */
package com.prilavia.metapass.activity.verification;

import android.content.Context;
import android.content.SharedPreferences;

import com.prilavia.android.util.secure.SecureSharedPreferences;
import com.prilavia.metapass.alarm.VCExpireAlarm;
import com.prilavia.metapass.data.CommonServicePreference;
import com.prilavia.metapass.data.service.ServiceDataSet;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class StoreVcData {

    private static final String PREF_NAME = "metapass.vcData";
    private static StoreVcData instance;
    private SharedPreferences spref;

    public static synchronized StoreVcData getInstance() {
        if (instance == null) {
            instance = new StoreVcData();
        }
        return instance;
    }

    private StoreVcData() {

    }

    /**
     * The wrapper is built from the Context of the first call and cached, so later calls reuse it
     * whatever Context they pass.
     */
    private SharedPreferences getSecureSharedPreferences(Context context) {
        if (spref == null) {
            spref = new SecureSharedPreferences(context, context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE));
        }

        return spref;
    }

    public void addVCData(Context context, String aaId, List<String> uniSignVCDatas) {
        // commit() writes before returning, so loadVcList on the next line sees the new set. A set
        // already stored under the same aaId is replaced, and duplicate list entries collapse in
        // the HashSet.
        getSecureSharedPreferences(context).edit().putStringSet(aaId, new HashSet<>(uniSignVCDatas)).commit();
        ServiceDataSet.getInstance().loadVcList();
        new CommonServicePreference(context).addVcHistory(aaId);

        VCExpireAlarm.register(context, aaId);
    }

    public Map<String, Set<String>> getAllVCDatas(Context context) {
        SharedPreferences sp = getSecureSharedPreferences(context);
        Map<String, Set<String>> ret = (Map<String, Set<String>>) sp.getAll();
        // Putting values for keys that already exist is not a structural change, so updating the
        // map while iterating its keySet is allowed. Each value becomes what getStringSet returns
        // for that key.
        for (String key : ret.keySet()) {
            ret.put(key, sp.getStringSet(key, null));
        }
        return ret;
    }

    public Set<String> getVCData(Context context, String aaId) {
        return getSecureSharedPreferences(context).getStringSet(aaId, null);
    }

    public void removeVCData(Context context, String aaId) {
        getSecureSharedPreferences(context).edit().remove(aaId).commit();
        ServiceDataSet.getInstance().loadVcList();

        VCExpireAlarm.unregister(context, aaId);
        new CommonServicePreference(context).removeFavorite(aaId);
    }

    public void clear(Context context) {
        // Alarms are cancelled before the clear, while the stored aaIds can still be listed.
        for (String aaId : getSecureSharedPreferences(context).getAll().keySet()) {
            VCExpireAlarm.unregister(context, aaId);
        }

        getSecureSharedPreferences(context).edit().clear().commit();
        ServiceDataSet.getInstance().loadVcList();
    }
}
