/*
 * Persists per-user service screen state in the "service_pref" SharedPreferences file. The
 * favorites list and each per-list service order are stored as Gson JSON. The history, retry and
 * failed-issue entries are stored as string sets, alongside a representative card and an index.
 * Each mutator reads the current value, changes a copy and writes it back with apply(), so the
 * disk write is asynchronous while later reads see the new value. A listener registered in the
 * constructor makes ServiceDataSet reload its favorites or history whenever one of those two keys
 * is written.
 */
package com.prilavia.metapass.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.prilavia.android.util.StringUtils;
import com.prilavia.metapass.MetaMobileIdApplication;
import com.prilavia.metapass.data.service.CommonItemBase;
import com.prilavia.metapass.data.service.ServiceDataSet;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CommonServicePreference {
	
	private static final String PRE_NAME = "service_pref";

	private static final String FAVORITES = "favorites_json";
	private static final String VC_HISTORY = "vc_history";
	private static final String VC_HISTORY_RETRY = "vc_history_retry";
	private static final String REPRESENTATIVE_CARD = "representative_card";
	private static final String ORDER_PREFIX = "order_";
	private static final String FAILED_ISSUE_VC_LIST = "failed_issue_vc_list";
	private static final String BUSAN_CITIZEN_CARD_INDEX = "busan_citizen_card_index";

	private SharedPreferences sp;
	
	public CommonServicePreference(Context context) {
		sp = context.getSharedPreferences(PRE_NAME, Context.MODE_PRIVATE);
		
		// Only the VC_HISTORY and FAVORITES keys trigger a reload; changes to the order, retry,
		// failed-issue or card keys never notify ServiceDataSet.
		sp.registerOnSharedPreferenceChangeListener((sharedPreferences, key) -> {
			if (StringUtils.equals(key, VC_HISTORY))
				ServiceDataSet.getInstance().loadVcHistory();
			else if (StringUtils.equals(key, FAVORITES))
				ServiceDataSet.getInstance().loadFavorites();
		});
	}

	/**
	 * Returns an empty mutable list when nothing was stored yet, so the add and remove methods can
	 * change the result directly.
	 */
	public List<String> getFavorites() {
		String json = sp.getString(FAVORITES, null);
		if (json != null) {
			return MetaMobileIdApplication.gson.fromJson(json, new TypeToken<List<String>>(){}.getType() );
		} else {
			return new ArrayList<>();
		}
	}
	
	public void addFavorite(String vc) {
		List<String> list = getFavorites();
		// Inserting at index 0 puts the newest favorite first; the list does not check for
		// duplicates, so adding an existing entry stores it twice.
		list.add(0, vc);
		sp.edit().putString(FAVORITES, MetaMobileIdApplication.gson.toJson(list)).apply();
	}
	
	public void addFavoriteLast(String vc) {
		List<String> list = getFavorites();
		list.add(vc);
		sp.edit().putString(FAVORITES, MetaMobileIdApplication.gson.toJson(list)).apply();
	}
	
	public void removeFavorite(String vc) {
		List<String> list = getFavorites();
		// List.remove(Object) drops only the first matching entry; a missing entry leaves the list
		// unchanged but it is still written back.
		list.remove(vc);
		sp.edit().putString(FAVORITES, MetaMobileIdApplication.gson.toJson(list)).apply();
	}
	
	/**
	 * synchronized on this instance so that the read, copy and write of an add cannot interleave
	 * with another add on the same object; the set form also collapses duplicates.
	 */
	public synchronized Set<String> getVcHistory() {
		return new HashSet<>(sp.getStringSet(VC_HISTORY, new HashSet<>()));
	}
	
	public synchronized void addVcHistory(String vc) {
		Set<String> list = getVcHistory();
		list.add(vc);
		sp.edit().putStringSet(VC_HISTORY, list).apply();
	}

	/**
	 * Same copy-and-write pattern as the history set, kept under its own key so retry entries
	 * never mix with VC_HISTORY and never trigger the ServiceDataSet reload.
	 */
	public synchronized Set<String> getRetryVcHistory() {
		return new HashSet<>(sp.getStringSet(VC_HISTORY_RETRY, new HashSet<>()));
	}

	public synchronized void addRetryVcHistory(String vc) {
		Set<String> list = getRetryVcHistory();
		list.add(vc);
		sp.edit().putStringSet(VC_HISTORY_RETRY, list).apply();
	}

	public synchronized void removeRetryVcHistory(String vc) {
		Set<String> list = getRetryVcHistory();
		list.remove(vc);
		sp.edit().putStringSet(VC_HISTORY_RETRY, list).apply();
	}

	public String getRepresentativeCard() {
		// Returns null when no representative card was set or after removeRepresentativeCard.
		return sp.getString(REPRESENTATIVE_CARD, null);
	}
	
	public void setRepresentativeCard(String vc) {
		sp.edit().putString(REPRESENTATIVE_CARD, vc).apply();
	}
	
	public void removeRepresentativeCard() {
		sp.edit().remove(REPRESENTATIVE_CARD).apply();
	}
	
	/**
	 * Flattens each group of items to its ids under key "order_"+listNo. For example, groups
	 * [[a,b],[c]] with listNo 2 are stored as [["a","b"],["c"]] under "order_2", and an empty
	 * group stays as an empty inner list.
	 */
	public void setServiceListOrder(List<List<CommonItemBase>> items, int listNo) {

		List<List<String>> list = new ArrayList<>();

		for(List<CommonItemBase> group : items) {
			List<String> ids = new ArrayList<String>();
			list.add(ids);
			for(CommonItemBase item : group) {
				ids.add(item.id());
			}
		}

		sp.edit().putString(ORDER_PREFIX+listNo, MetaMobileIdApplication.gson.toJson(list)).apply();
	}

	/**
	 * Returns an empty list when no order was saved for this listNo.
	 */
	public List<List<String>> getServiceListOrderList(int listNo) {
		String json = sp.getString(ORDER_PREFIX+listNo, null);
		if(json != null) {
			return MetaMobileIdApplication.gson.fromJson(json, new TypeToken<List<List<String>>>(){}.getType() );
		} else {
			return new ArrayList<>();
		}
	}



	private Set<String> getFailedIssueVC() {
		// copy, since the set returned by SharedPreferences must not be modified
		return new HashSet<>(sp.getStringSet(FAILED_ISSUE_VC_LIST, new HashSet<>()));
	}

	public void addFailedIssueVC(String vcName) {
		Set<String> failList = getFailedIssueVC();
		failList.add(vcName);
		sp.edit().putStringSet(FAILED_ISSUE_VC_LIST, failList).apply();
	}

	/**
	 * Reads a fresh copy on each call, so it reflects the latest add or remove written through
	 * apply().
	 */
	public boolean containsFailedIssueVC(String vcName) {
		return getFailedIssueVC().contains(vcName);
	}

	public void removeFailedIssueVC(String vcName) {
		Set<String> failList = getFailedIssueVC();
		failList.remove(vcName);
		sp.edit().putStringSet(FAILED_ISSUE_VC_LIST, failList).apply();
	}


	public void setBusanCitizenCardIndex(int index) {
		sp.edit().putInt(BUSAN_CITIZEN_CARD_INDEX, index).apply();
	}

	public int getBusanCitizenCardIndex() {
		// Defaults to 0 when no index was ever saved.
		return sp.getInt(BUSAN_CITIZEN_CARD_INDEX, 0);
	}

	public void clear() {
		// Removes every key in "service_pref", including favorites, both histories and all saved
		// orders.
		sp.edit().clear().apply();
	}
	
}
