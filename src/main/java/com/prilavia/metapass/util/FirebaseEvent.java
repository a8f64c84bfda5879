/*
 * Static helpers that log named analytics events through the instance the application class
 * exposes, each building a Bundle of parameters first. Most events carry a "message" value that
 * createData fills, turning an empty message into "success", so callers pass the error text on
 * failure and nothing on success. Service events add a "service_id" on top of that message. The
 * HTTP, biometric, link and menu events build their own bundles with different keys instead of
 * "message".
 */
package com.prilavia.metapass.util;

import android.os.Bundle;

import com.prilavia.android.util.StringUtils;
import com.prilavia.metapass.MetaMobileIdApplication;

public class FirebaseEvent {

    /**
     * Public event-name strings; this class logs none of them itself, and eventHttpRequest takes
     * its event name as a parameter.
     */
    public static final String EVENT_META_EXPLORER_API = "meta_exp_api";
    public static final String EVENT_ETH_SCAN_API = "eth_scan_api";
    public static final String EVENT_GAS_STATION_API = "gas_station_api";
    public static final String EVENT_AA_API = "aa_api";
    public static final String EVENT_IDENTITY_HUB_API = "identity_hub_api";
    public static final String EVENT_KAYBO_API = "kaybo_api";
    public static final String EVENT_DID_RESOLVER_API = "did_resolver_api";

    /**
     * Logged as the message whenever the caller's message is empty.
     */
    private static final String SUCCESS = "success";

    /**
     * E.g. createData(null) gives message="success", while createData("timeout") gives
     * message="timeout".
     */
    private static Bundle createData(String message) {
        Bundle data = new Bundle();
        data.putString("message", StringUtils.empty(message) ? SUCCESS : message);
        return data;
    }

    public static void eventSendTx(String message) {
        MetaMobileIdApplication.getFireBaseAnalytics().logEvent("send_meta_tx", createData(message));
    }

    public static void eventCreateDid(String message) {
        MetaMobileIdApplication.getFireBaseAnalytics().logEvent("create_did", createData(message));
    }

    public static void eventDeleteDid(String message) {
        MetaMobileIdApplication.getFireBaseAnalytics().logEvent("delete_did", createData(message));
    }

    public static void eventRecoveryDid(boolean mnemonic, String message) {
        Bundle data = createData(message);
        // Stored as the text "true" or "false" rather than a boolean extra.
        data.putString("only_mnemonic", mnemonic ? "true" : "false");
        MetaMobileIdApplication.getFireBaseAnalytics().logEvent("recovery_did", data);
    }

    public static void eventRecoveryCheckDid(String message) {
        MetaMobileIdApplication.getFireBaseAnalytics().logEvent("recovery_check_did", createData(message));
    }

    public static void eventRecoveryCheckData(String message) {
        MetaMobileIdApplication.getFireBaseAnalytics().logEvent("recovery_check_data", createData(message));
    }

    public static void eventBackupData(String message) {
        MetaMobileIdApplication.getFireBaseAnalytics().logEvent("backup_data", createData(message));
    }

    public static void eventBackupMnemonic(String message) {
        MetaMobileIdApplication.getFireBaseAnalytics().logEvent("backup_mnemonic", createData(message));
    }

    /**
     * Same "message" rule as createData, plus the service id under "service_id".
     */
    private static Bundle createServiceData(String serviceId, String message) {
        Bundle data = createData(message);
        data.putString("service_id", serviceId);
        return data;
    }

    public static void eventPutServiceKey(String serviceId, String message) {
        MetaMobileIdApplication.getFireBaseAnalytics().logEvent("put_service_key", createServiceData(serviceId, message));
    }

    public static void eventRemoveServiceKey(String serviceId, String message) {
        MetaMobileIdApplication.getFireBaseAnalytics().logEvent("remove_service_key", createServiceData(serviceId, message));
    }

    public static void eventAuthService(String serviceId, String message) {
        MetaMobileIdApplication.getFireBaseAnalytics().logEvent("auth_service", createServiceData(serviceId, message));
    }

    /**
     * The "code" key holds the message when there is one, otherwise the numeric code as text; e.g.
     * code 404 with an empty message logs "404", but with message "timeout" logs "timeout" and the
     * number is dropped. No "message" key is written here.
     */
    public static void eventHttpRequest(String eventName, String url, int code, String message) {
        Bundle data = new Bundle();
        data.putString("code", StringUtils.empty(message) ? Integer.toString(code) : message);
        data.putString("url", url);
        MetaMobileIdApplication.getFireBaseAnalytics().logEvent(eventName, data);
    }

    public static void eventBioMetric(boolean auth) {
        Bundle data = new Bundle();
        // Logged as the int 1 or 0, not as a string.
        data.putInt("available_finger_print", auth ? 1 : 0);
        MetaMobileIdApplication.getFireBaseAnalytics().logEvent("pin_biometric", data);
    }

    public static void eventPhoneAuth(boolean firstTry, String message) {
        // The first attempt and later attempts go to two separate event names with the same
        // message rule.
        MetaMobileIdApplication.getFireBaseAnalytics().logEvent(firstTry ? "auth_phone_first" : "auth_phone", createData(message));
    }

    public static void eventEmailAuth(String message) {
        MetaMobileIdApplication.getFireBaseAnalytics().logEvent("auth_email", createData(message));
    }

    /**
     * Link and menu events carry only the given name, with no "message" or "success" default.
     */
    public static void eventGameLink(String name) {
        Bundle data = new Bundle();
        data.putString("name", name);
        MetaMobileIdApplication.getFireBaseAnalytics().logEvent("game_link", data);
    }
    public static void eventEventLink(String name) {
        Bundle data = new Bundle();
        data.putString("name", name);
        MetaMobileIdApplication.getFireBaseAnalytics().logEvent("event_link", data);
    }
    public static void eventWalletMenu(String name) {
        Bundle data = new Bundle();
        data.putString("menu", name);
        MetaMobileIdApplication.getFireBaseAnalytics().logEvent("wallet_menu", data);
    }
    public static void eventServiceLink(String serviceId, boolean status) {
        Bundle data = new Bundle();
        // State is folded into the id value, e.g. service "abc" with status true logs
        // "abc-linked".
        data.putString("service_id", serviceId + "-" + (status ? "linked" : "unlinked"));
        MetaMobileIdApplication.getFireBaseAnalytics().logEvent("service_link", data);
    }
    public static void eventProfileEdit(String name) {
        // The name goes through createData, so an empty name is logged as "success".
        MetaMobileIdApplication.getFireBaseAnalytics().logEvent("profile_edit", createData(name));
    }
}
