/*
 * Holds one process-wide cache of service providers, attestators and credential type descriptions
 * from RegistryManager, along with the stored credential JWTs grouped by attestator and the
 * favorite and history ids kept in CommonServicePreference. getInstance builds all of it once. The
 * list methods then filter the two item maps by type, visibility and issue status, and sort them
 * by a saved id order or, when there is none, by priority. Issue status compares an attestator's
 * id with the keys of the loaded JWT map and the history set, so it reflects the data as of the
 * last load. The remaining methods work out which credentials a service or attestator requires and
 * read claim values out of the parsed JWTs.
 */
package com.prilavia.metapass.data.service;

import com.prilavia.android.util.StringUtils;
import com.prilavia.metapass.MetaMobileIdApplication;
import com.prilavia.metapass.R;
import com.prilavia.metapass.activity.verification.AuthEmailActivity;
import com.prilavia.metapass.activity.verification.AuthMobileActivity;
import com.prilavia.metapass.activity.verification.StoreVcData;
import com.prilavia.metapass.adapter.CredentialStatus;
import com.prilavia.metapass.api.authAPI.model.AttestationVo;
import com.prilavia.metapass.api.authAPI.model.AuthTypeVo;
import com.prilavia.metapass.api.authAPI.model.RequestDataVo;
import com.prilavia.metapass.api.authAPI.model.ServiceInfoDataVo;
import com.prilavia.metapass.api.authAPI.model.ServiceInfoVcDataVo;
import com.prilavia.metapass.api.authAPI.model.VCDataVo;
import com.prilavia.metapass.api.authAPI.model.VpDataVo;
import com.prilavia.metapass.api.credential.CredentialController;
import com.prilavia.metapass.data.CommonServicePreference;
import com.prilavia.metapass.data.RegistryManager;
import com.qualator.vc.VerifiableCredential;
import com.qualator.vc.VerifiableSignedJWT;
import com.nimbusds.jwt.SignedJWT;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class ServiceDataSet {
    /**
     * Single shared copy, created lazily by getInstance and dropped by clear.
     */
    private static ServiceDataSet instance;

    /**
     * Service providers keyed by id. getInstance replaces a null registry result with an empty
     * map, so lookups never start from null.
     */
    private Map<String, ServiceInfoDataVo> spList;
    /**
     * Attestators keyed by id, with the same empty-map fallback.
     */
    private Map<String, AttestationVo> aaList;
    /*
    aaName, <vcName, vc>
     */
    private Map<String, Map<String, String>> vcList;
    /*
    vcType, vcInfo
     */
    private Map<String, VCDataVo> vcInfoList;

    /**
     * Attestator ids recorded in preferences as issued before. This is a snapshot from the last
     * loadVcHistory, read by getStatus and getHomeList.
     */
    private Set<String> vcHistory;
    /**
     * Favorite item ids in saved order; getFavoriteList resolves them against both maps.
     */
    private List<String> favorites;

    /**
     * Synchronized, so concurrent first calls build only one instance. setVcFormatter runs before
     * the null checks because it guards vcInfoList itself. The load methods come last because
     * loadFavorites and loadVcHistory write through the static instance field, which is already
     * set at that point.
     */
    public static synchronized ServiceDataSet getInstance() {
        if (null == instance) {
            instance = new ServiceDataSet();

            instance.spList    = RegistryManager.getServiceProviders(MetaMobileIdApplication.getInstance().getApplicationContext());
            instance.aaList    = RegistryManager.getAttestations(MetaMobileIdApplication.getInstance().getApplicationContext());
            instance.vcInfoList = RegistryManager.getVCNameList(MetaMobileIdApplication.getInstance().getApplicationContext());

            instance.setVcFormatter();

            if (null == instance.spList) {
                instance.spList = new HashMap<>();
            }
            if (null == instance.aaList) {
                instance.aaList = new HashMap<>();
            }
            if (null == instance.vcInfoList) {
                instance.vcInfoList = new HashMap<>();
            }

            instance.loadVcList();
            instance.loadFavorites();
            instance.loadVcHistory();
        }

        return instance;
    }

    /**
     * Drops the cached copy. The next getInstance reloads registries, credentials and preferences
     * from scratch.
     */
    public static void clear() {
        instance = null;
    }

    /**
     * Rebuilds vcList from stored JWTs grouped by attestator id. Each JWT is filed under its first
     * type other than VerifiableCredential. A token typed only VerifiableCredential, or one that
     * fails to parse, is skipped silently. If two tokens share the same first type, only the one
     * seen last is kept.
     */
    public void loadVcList() {
        Map<String, Set<String>> orgVcList = StoreVcData.getInstance().getAllVCDatas(MetaMobileIdApplication.getInstance().getApplicationContext());
        vcList = new HashMap<>();
        for (Map.Entry<String, Set<String>> entry : orgVcList.entrySet()) {
            Map<String, String> vcListOfAa = new HashMap<>();
            // The attestator's entry is added before any parsing, so it exists even if none of its
            // tokens parse. getStatus and getIssuedCount then still treat it as issued.
            vcList.put(entry.getKey(), vcListOfAa);
            for (String jwt : entry.getValue()) {
                try {
                    VerifiableCredential vc = (VerifiableCredential) VerifiableSignedJWT.toVerifiable(SignedJWT.parse(jwt));
                    List<String> types = new ArrayList<>(vc.getTypes());
                    types.remove("VerifiableCredential");
                    if (types.size() > 0) {
                        vcListOfAa.put(types.get(0), jwt);
                    }
                } catch (Exception e) {}
            }
        }
    }

    /**
     * Replaces the history snapshot. Changes made in preferences afterwards stay unseen until this
     * runs again.
     */
    public void loadVcHistory() {
        instance.vcHistory = new CommonServicePreference(MetaMobileIdApplication.getInstance().getApplicationContext()).getVcHistory();
    }

    public void loadFavorites() {
        instance.favorites = new CommonServicePreference(MetaMobileIdApplication.getInstance().getApplicationContext()).getFavorites();
    }

    /**
     * Appends favorites to preferences. When providers are loaded, every SpecialService id is
     * added in spList iteration order; otherwise a fixed list of four ids is added.
     */
    public void setDefaultFavorites() {
        CommonServicePreference commonServicePreference = new CommonServicePreference(MetaMobileIdApplication.getInstance().getApplicationContext());
        if (spList != null) {
            for (Map.Entry<String, ServiceInfoDataVo> spInfo : spList.entrySet()) {
                if (spInfo.getValue().type() == CommonItemBase.Type.SpecialService) {
                    commonServicePreference.addFavoriteLast(spInfo.getKey());
                }
            }
        } else {
            commonServicePreference.addFavoriteLast("5933e64b-cb34-11ea-9e0f-020c6496fbdc");
            commonServicePreference.addFavoriteLast("0d754160-cb35-11ea-9e0f-020c6496fbdc");
            commonServicePreference.addFavoriteLast("99d9371c-77df-11ea-972f-0a0f3ad235f2");
            commonServicePreference.addFavoriteLast("6a0b67fc-cb45-11ea-9e0f-020c6496fbdc");
        }
    }

    /**
     * Attestator ids matched by getKisaAA and getTotalServiceList.
     */
    public final static String AA_META = "METAPASSEmployeePresentation";
    public final static String AA_TP = "BusanTPEmployeePresentation";
    /**
     * Attaches display formatters to credential type descriptions by key: keys containing birth or
     * mobilenumber (case-insensitive), or exactly PreferentialTreatmentCredential. The last check
     * is a separate if, so for that key it replaces any formatter set by the first two.
     */
    private void setVcFormatter() {
        if (vcInfoList != null) {
            for (Map.Entry<String, VCDataVo> entry : vcInfoList.entrySet()) {
                if (entry.getKey().toLowerCase().contains("birth")) {
                    entry.getValue().setFormatter(data -> {
                        // Example: 19900105 parses as yyyyMMdd and prints as 1990. 1. 5.; input
                        // that does not parse comes back unchanged.
                        SimpleDateFormat orgFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy. M. d.", Locale.getDefault());
                        try {
                            return dateFormat.format(Objects.requireNonNull(orgFormat.parse(data)));
                        } catch (Exception e) {
                            return data;
                        }
                    });
                } else if (entry.getKey().toLowerCase().contains("mobilenumber")) {
                    entry.getValue().setFormatter(data -> {
                        // Three groups: 01 plus one digit, then three or four digits, then four
                        // digits. 01012345678 becomes 010-1234-5678 and 0101234567 becomes
                        // 010-123-4567; anything else, including input that already has dashes, is
                        // returned as is.
                        String regex = "(^01[0-9])([0-9]{3,4})([0-9]{4})$";
                        if (data.matches(regex)) {
                            return data.replaceFirst(regex, "$1-$2-$3");
                        } else {
                            return data;
                        }
                    });
                }
                if (entry.getKey().equals("PreferentialTreatmentCredential")) {
                    entry.getValue().setFormatter(data -> {
                        // Values 3 and 2 each map to their own string resource; any other value
                        // maps to a third one.
                        if (StringUtils.equals(data, "3")) {
                            return MetaMobileIdApplication.getInstance().getString(R.string.haeundae_type_3);
                        } else if (StringUtils.equals(data, "2")) {
                            return MetaMobileIdApplication.getInstance().getString(R.string.haeundae_type_2);
                        } else {
                            return MetaMobileIdApplication.getInstance().getString(R.string.haeundae_type_1);
                        }
                    });
                }
            }
        }
    }

    public ServiceInfoDataVo getSp(String id) {
        return spList.get(id);
    }

    public AttestationVo getAa(String id) {
        return aaList.get(id);
    }

    /**
     * Map of first credential type to JWT for one attestator, or null when nothing is stored for
     * it.
     */
    public Map<String, String> getVC(String name) {
        return vcList.get(name);
    }

    /**
     * Key set view of vcList: the ids of attestators that have stored tokens.
     */
    public Set<String> getAllIssuedAA() {
        return vcList.keySet();
    }

    public VCDataVo getVcInfo(String name) {
        return vcInfoList.get(name);
    }

    private List<ServiceInfoDataVo> getSpecialServiceList() {
        List<ServiceInfoDataVo> ret = new ArrayList<>();
        if (spList != null) {
            for (ServiceInfoDataVo sp : spList.values()) {
                if (sp.type() == CommonItemBase.Type.SpecialService) {
                    ret.add(sp);
                }
            }
        }
        return ret;
    }

    /**
     * Looks up the saved id among providers first, then attestators. Returns null when no id is
     * saved or neither map has it.
     */
    public CommonItemBase getRepresentativeCard() {
        CommonItemBase ret = null;
        String id = new CommonServicePreference(MetaMobileIdApplication.getInstance().getApplicationContext()).getRepresentativeCard();
        if (id != null) {
            ret = spList.get(id);
            if (ret == null) {
                ret = aaList.get(id);
            }
        }
        return ret;
    }

    /**
     * Collects visible InteralService providers, plus visible attestators other than the email and
     * mobile ones, compared by id.
     */
    public List<CommonItemBase> getRepresentableList() {
        List<CommonItemBase> list = new ArrayList<>();

        for (CommonItemBase item : spList.values()) {
            if (item.type() == CommonItemBase.Type.InteralService && !item.invisible()) {
                list.add(item);
            }
        }

        for (CommonItemBase item : aaList.values()) {
            if (!StringUtils.equals(item.id(), AuthEmailActivity.EMAIL)
                    && !StringUtils.equals(item.id(), AuthMobileActivity.MOBILE)
                    && !item.invisible()) {
                list.add(item);
            }
        }

        // Uses the second list of saved order group 0; in getTotalServiceList, position 1 of that
        // same group orders the common list. Ids missing from the order get index -1 and sort
        // ahead of listed ones. Collections.sort is stable, so those ids keep their relative
        // order.
        List<List<String>> orderList = new CommonServicePreference(MetaMobileIdApplication.getInstance().getApplicationContext()).getServiceListOrderList(0);
        if (orderList.size() > 1 && orderList.get(1).size() > 0) {
            List<String> order = orderList.get(1);
            Collections.sort(list, (left, right) -> order.indexOf(left.id()) - order.indexOf(right.id()));
        }
        // The two conditions are complements, so exactly one sort runs. Without a saved order,
        // higher priority comes first: priorities 2, 7, 5 become 7, 5, 2.
        if (orderList.size() < 2 || orderList.get(1).size() == 0) {
            Collections.sort(list, (left, right) -> right.priority() - left.priority());
        }

        return list;
    }

    /**
     * Puts SpecialService providers first, in spList iteration order, then attestators from the
     * history set. Email and mobile ids are skipped, as is any history id no longer in aaList. No
     * sorting is applied.
     */
    public List<CommonItemBase> getHomeList() {
        List<CommonItemBase> ret = new ArrayList<>();

        if (spList != null) {
            ret.addAll(getSpecialServiceList());
        }
        if (vcHistory != null) {
            if (aaList != null) {
                for (String vcName : vcHistory) {
                    if (vcName.equals(AuthEmailActivity.EMAIL) || vcName.equals(AuthMobileActivity.MOBILE)) {
                        continue;
                    }
                    AttestationVo aa = aaList.get(vcName);
                    if (aa != null) {
                        ret.add(aa);
                    }
                }
            }
        }
        return ret;
    }

    /**
     * Linear search for the attestator whose id equals AA_META; null when absent.
     */
    public CommonItemBase getKisaAA() {
        for (AttestationVo aa : aaList.values()) {
            if (aa.id().equals(AA_META)) {
                return aa;
            }
        }
        return null;
    }

    /**
     * Splits visible items into four lists, returned in fixed positions: services (non-special
     * providers plus ordinary attestators), common (the AA_TP attestator), special providers, and
     * internal (the email and mobile attestators).
     */
    public List<List<CommonItemBase>> getTotalServiceList() {
        List<CommonItemBase> specialServiceList = new ArrayList<>();
        List<CommonItemBase> commonServiceList = new ArrayList<>();
        List<CommonItemBase> serviceList = new ArrayList<>();
        List<CommonItemBase> internalAaList = new ArrayList<>();

        if (spList != null) {
            for (ServiceInfoDataVo sp : spList.values()) {
                if (!sp.invisible()) {
                    if (sp.type() == CommonItemBase.Type.SpecialService) {
                        specialServiceList.add(sp);
                    } else {
                        serviceList.add(sp);
                    }
                }
            }
        }

        if (aaList != null) {
            for (AttestationVo aa : aaList.values()) {
                if (!aa.invisible()) {
                    String name = aa.getName();
                    // Unlike getRepresentableList, this email and mobile test compares the
                    // attestator's name, not its id.
                    if (!StringUtils.equals(name, AuthEmailActivity.EMAIL)
                            && !StringUtils.equals(name, AuthMobileActivity.MOBILE)) {
                        if (StringUtils.equals(aa.id(), AA_TP)) {
                            commonServiceList.add(aa);
                        } else {
                            serviceList.add(aa);
                        }
                    } else {
                        internalAaList.add(aa);
                    }
                }
            }
        }

        List<List<CommonItemBase>> result = Arrays.asList(serviceList, commonServiceList, specialServiceList, internalAaList);
        // Saved order group 0 holds one id list per result position. A position whose list is
        // empty sorts by descending priority. Positions past the end of orderList are left in map
        // iteration order.
        List<List<String>> orderList = new CommonServicePreference(MetaMobileIdApplication.getInstance().getApplicationContext()).getServiceListOrderList(0);
        if (orderList.size() > 0) {
            for (int i = 0; i < result.size(); ++i) {
                List<CommonItemBase> l = result.get(i);
                if (i < orderList.size()) {
                    List<String> order = orderList.get(i);
                    if (order.size() > 0) {
                        // Sorting l sorts the list held inside result in place, since
                        // Arrays.asList wraps the same list objects.
                        Collections.sort(l, (left, right) -> order.indexOf(left.id()) - order.indexOf(right.id()));
                    } else {
                        Collections.sort(result.get(i), (left, right) -> right.priority() - left.priority());
                    }
                }
            }
        } else {
            // With no saved order at all, every position sorts by descending priority.
            for (int i = 0; i < result.size(); ++i) {
                Collections.sort(result.get(i), (left, right) -> right.priority() - left.priority());
            }
        }
        return result;
    }

    /**
     * Resolves each favorite id against providers first, then attestators, dropping unknown or
     * invisible items. Sorting uses the first list of order group 1. If that list is empty, every
     * index is -1 and the comparator returns 0, so the stable sort keeps the favorites' own order.
     */
    public List<CommonItemBase> getFavoriteList() {
        List<CommonItemBase> favoritesItem = new ArrayList<>();
        for (String id : favorites) {
            CommonItemBase item = spList.get(id);
            if (item == null) {
                item = aaList.get(id);
            }
            if (item != null && !item.invisible()) {
                favoritesItem.add(item);
            }
        }
        List<List<String>> orderList = new CommonServicePreference(MetaMobileIdApplication.getInstance().getApplicationContext()).getServiceListOrderList(1);
        if (orderList.size() > 0) {
            List<String> order = orderList.get(0);
            Collections.sort(favoritesItem, (left, right) -> order.indexOf(left.id()) - order.indexOf(right.id()));
        }
        return favoritesItem;
    }

    /**
     * Only Attestator items can be ISSUED, so a provider passes here only if it is typed
     * Attestator. Order comes from group 2.
     */
    public List<CommonItemBase> getIssuedList() {
        List<CommonItemBase> list = new ArrayList<>();

        for (CommonItemBase item : spList.values()) {
            if (getStatus(item) != CredentialStatus.ISSUED) continue;
            if (!item.invisible()) list.add(item);
        }
        for (CommonItemBase item : aaList.values()) {
            if (getStatus(item) != CredentialStatus.ISSUED) continue;
            if (!item.invisible()) list.add(item);
        }

        List<List<String>> orderList = new CommonServicePreference(MetaMobileIdApplication.getInstance().getApplicationContext()).getServiceListOrderList(2);
        if (orderList.size() > 0) {
            List<String> order = orderList.get(0);
            Collections.sort(list, (left, right) -> order.indexOf(left.id()) - order.indexOf(right.id()));
        }

        return list;
    }

    /**
     * Filters getIssuedList by id and keeps its order.
     */
    public List<CommonItemBase> getIssuedListExcludeInternalAA() {
        List<CommonItemBase> ret = new ArrayList<>();
        for (CommonItemBase item : getIssuedList()) {
            if (!StringUtils.equals(item.id(), AuthMobileActivity.MOBILE)
                    && !StringUtils.equals(item.id(), AuthEmailActivity.EMAIL)) {
                ret.add(item);
            }
        }
        return ret;
    }

    /**
     * Counts attestators with an entry in vcList, not individual credentials: an attestator
     * holding three tokens counts once.
     */
    public int getIssuedCount() {
        return vcList.size();
    }

    /**
     * Attestators recorded in history that have no stored tokens now, ordered by group 3.
     */
    public List<CommonItemBase> getBeforeIssuedList() {
        List<CommonItemBase> list = new ArrayList<>();

        for (CommonItemBase item : spList.values()) {
            if (getStatus(item) != CredentialStatus.BEFORE_ISSUED) continue;
            if (!item.invisible()) list.add(item);
        }
        for (CommonItemBase item : aaList.values()) {
            if (getStatus(item) != CredentialStatus.BEFORE_ISSUED) continue;
            if (!item.invisible()) list.add(item);
        }

        List<List<String>> orderList = new CommonServicePreference(MetaMobileIdApplication.getInstance().getApplicationContext()).getServiceListOrderList(3);
        if (orderList.size() > 0) {
            List<String> order = orderList.get(0);
            Collections.sort(list, (left, right) -> order.indexOf(left.id()) - order.indexOf(right.id()));
        }

        return list;
    }

    /**
     * Only Attestator items get a real status: ISSUED when vcList has their id, else BEFORE_ISSUED
     * when the history snapshot has it, else NOT_ISSUED. Any other type yields NONE.
     */
    public CredentialStatus getStatus(CommonItemBase item) {
        if (item.type() == CommonItemBase.Type.Attestator) {
            if (vcList.containsKey(item.id())) {
                return CredentialStatus.ISSUED;
            } else {
                return vcHistory.contains(item.id()) ? CredentialStatus.BEFORE_ISSUED : CredentialStatus.NOT_ISSUED;
            }
        }

        return CredentialStatus.NONE;
    }

    /**
     * Returns null for a null item, a non-Attestator item, or one with no stored tokens. Otherwise
     * returns the parsed credentials, which may be empty when every token fails to parse.
     * Identical token strings are parsed once because they pass through a HashSet.
     */
    public List<VerifiableCredential> getVcByAa(CommonItemBase item) {
        if (item == null) return null;

        List<VerifiableCredential> ret = null;
        if (item.type() == CommonItemBase.Type.Attestator) {
            Map<String, String> vcsOfAa = vcList.get(item.id());
            if (vcsOfAa != null) {
                ret = getVerifiableCredentialList(new HashSet<>(vcsOfAa.values()));
            }
        }

        return ret;
    }

    /**
     * Tokens that fail to parse are dropped without notice. Output follows the set's iteration
     * order.
     */
    public List<VerifiableCredential> getVerifiableCredentialList(Set<String> vcs) {
        List<VerifiableCredential> ret = new ArrayList<>();
        for (String vcJwt : vcs) {
            try {
                ret.add((VerifiableCredential) VerifiableSignedJWT.toVerifiable(SignedJWT.parse(vcJwt)));
            } catch(Exception e ) {}
        }
        return ret;
    }

    /**
     * Keeps idList order, prefers the provider when both maps hold an id, and skips unknown ids.
     * getIdList maps items back to ids.
     */
    public List<CommonItemBase> getListWithIdList(List<String> idList) {
        List<CommonItemBase> ret = new ArrayList<>();
        for (String id : idList) {
            if (spList.containsKey(id)) {
                ret.add(spList.get(id));
            } else if (aaList.containsKey(id)) {
                ret.add(aaList.get(id));
            }
        }
        return ret;
    }

    public List<String> getIdList(List<CommonItemBase> list) {
        List<String> ret = new ArrayList<>();
        for (CommonItemBase item : list) {
            ret.add(item.id());
        }
        return ret;
    }

    //null이면 발급이 안된 것임.
    public Map<VCDataVo, Object> getVisibleClaims(AttestationVo aa, List<String> visibleTypes) {
        // An issued attestator with no matching types gives an empty map. Entries follow
        // visibleTypes order through the LinkedHashMap. A type with no VCDataVo is skipped. When
        // several credentials carry the same type, the last one's value replaces earlier ones, and
        // an absent claim is stored as a null value.
        List<VerifiableCredential> vcs = getVcByAa(aa);
        if (vcs == null) return null;

        Map<VCDataVo, Object> claims = new LinkedHashMap<>();
        for (String type : visibleTypes) {
            for (VerifiableCredential vc : vcs) {
                if (vc.getTypes().contains(type)) {
                    // The subject is read as a map from claim name to value; the claim name comes
                    // from the VCDataVo, not from the type.
                    Map<String, Object> subjects = (Map<String, Object>) vc.getCredentialSubject();
                    VCDataVo vcInfo = vcInfoList.get(type);
                    if (vcInfo != null) {
                        claims.put(vcInfo, subjects.get(vcInfo.getName()));
                    }
                }
            }
        }

        return claims;
    }

    //null이면 발급 안된 경우.
    public String getVcByNameAndTypeOfAA(String nameOfAA, String typeOfName) {
        // Null both when the attestator has no entry and when it lacks that type.
        Map<String, String> vcs = vcList.get(nameOfAA);
        if (vcs == null) {
            return null;
        }
        return vcs.get(typeOfName);
    }

    //vc 값이 null이면 발급 안된 경우
    public Map<AttestationVo, Map<VCDataVo, String>> getVCListNeedBySp(ServiceInfoDataVo sp, AuthTypeVo authType) throws IllegalStateException {
        // For each of the provider's VPs whose name equals the auth type's vp, maps every required
        // attestator to its required types and their stored tokens. An empty map comes back when
        // the auth type names no vp. An unknown attestator id or type throws IllegalStateException
        // rather than being skipped, so a registry mismatch stops the whole lookup.
        Map<AttestationVo, Map<VCDataVo, String>> list = new LinkedHashMap<>();
        if (null == authType.getVp()) return list;

        for (VpDataVo vp : sp.getVps()) {
            //우선 이름이 같은 VP 검색
            String vpName = vp.getName();
            if (null == vpName) continue;
            if (false == StringUtils.equals(authType.getVp(), vpName)) continue;
            if (null == vp.getAa_vcs()) continue;

            //해당 VP 에서 요구하는 Vc 목록 정리
            for (ServiceInfoVcDataVo vcOfVp : vp.getAa_vcs()) {

                AttestationVo aaInfo = aaList.get(vcOfVp.getAa_vp());
                if (null == aaInfo) throw new IllegalStateException("Not found Attestator. " + vcOfVp.getAa_vp());

                Map<VCDataVo, String> vcs = new LinkedHashMap<>();
                if (null != vcOfVp.getVcs()) {
                    for (String type : vcOfVp.getVcs()) {
                        VCDataVo vcInfo = vcInfoList.get(type);
                        if (null == vcInfo) throw new IllegalStateException("Not found Credential type. " + type);

                        vcs.put(vcInfo, getVcByNameAndTypeOfAA(vcOfVp.getAa_vp(), type));
                    }
                }
                // A later entry for the same attestator replaces its earlier type map, since
                // aaList hands back the same object as the key.
                list.put(aaInfo, vcs);
            }
        }
        return list;
    }

    //발급된 VC만 반환함.
    public List<String> getVCListNeedByAa(AttestationVo aa) {
        // Walks the attestator's request VP and gathers the stored tokens it lists. A missing
        // request, VP or aa_vcs list, or a token not yet stored, just yields fewer or no entries.
        List<String> vcs = new ArrayList<>();
        RequestDataVo requestDataVo = aa.getRequest();
        if (null != requestDataVo && null != requestDataVo.getVp() && null != requestDataVo.getVp().getAa_vcs()) {
            for (ServiceInfoVcDataVo s : requestDataVo.getVp().getAa_vcs()) {
                if (null == s.getVcs()) continue;
                for (String vcName : s.getVcs()) {
                    String vcJwt = getVcByNameAndTypeOfAA(s.getAa_vp(), vcName);
                    if (null == vcJwt) {
                        continue;
                    }
                    vcs.add(vcJwt);
                }
            }
        }
        return vcs;
    }


    //null이면 발급이 안된 것임.
    public Map<VCDataVo, Object> getVisibleClaims(AttestationVo aa) {
        // Null when the attestator has no card; otherwise delegates with the card's visible types.
        if (null == aa.getCard()) return null;

        return getVisibleClaims(aa, aa.getCard().getVisible());
    }

    //빈문자열이면 발급이 안된 것임. null은 해당 클레임이 없을때 반환됨.
    public Object getClaimOfVc(String nameOfAa, String type) {
        // Returns an empty string for an unknown type, a token that is not stored, or one that
        // fails to parse. A stored token without the claim returns whatever the subject map holds,
        // which is null.
        VCDataVo vcDataVo = vcInfoList.get(type);
        if (null == vcDataVo) return "";

        String vcJwt = getVcByNameAndTypeOfAA(nameOfAa, type);
        if (null != vcJwt) {
            List<VerifiableCredential> vc = getVerifiableCredentialList(Collections.singleton(vcJwt));
            if (vc.size() > 0) {
                Map<String, Object> claims = (Map<String, Object>) vc.get(0).getCredentialSubject();
                return claims.get(vcDataVo.getName());
            }
        }

        return "";
    }

    //간단히 대리 발급된 VC중 하나만 확인함.
    public AttestationVo checkNeedVc(AttestationVo item) {
        // Finds the attestator the user must be issued by first. Only the first required
        // attestator with no vcList entry is examined, and recursion follows that attestator's own
        // requirements. Example: if A needs B, B needs C, and neither B nor C is issued,
        // checkNeedVc(A) returns C. Null means every listed attestator has an entry or nothing is
        // required.
        RequestDataVo requestDataVo = item.getRequest();
        if (null == requestDataVo) return null;

        VpDataVo vpDataVo = requestDataVo.getVp();
        if (null == vpDataVo) return null;

        List<ServiceInfoVcDataVo> serviceInfoVcDataVoList = vpDataVo.getAa_vcs();
        if (null == serviceInfoVcDataVoList) return null;

        for (ServiceInfoVcDataVo info : serviceInfoVcDataVoList) {
            if (null == vcList.get(info.getAa_vp())) {
                AttestationVo needAa = aaList.get(info.getAa_vp());
                // A required id missing from aaList is reported as a NullPointerException carrying
                // that id.
                if (null == needAa) {
                    throw new NullPointerException("AA("+info.getAa_vp()+") is null");
                }
                AttestationVo subNeedAa = checkNeedVc(needAa);
                return subNeedAa == null ? needAa : subNeedAa;
            }
        }
        return null;
    }

    //발급된 적이 있는지 확인함
    public void updateHaveBeenIssuedVC(boolean first) {
        // When first is true, every attestator is checked. Otherwise only ids from the retry list
        // that still exist in aaList are checked.
        CommonServicePreference commonServicePreference = new CommonServicePreference(MetaMobileIdApplication.getInstance());
        List<AttestationVo> updatableAaList = new ArrayList<>();
        if (first) {
            updatableAaList.addAll(aaList.values());
        } else {
            for (String id : commonServicePreference.getRetryVcHistory()) {
                if (aaList.containsKey(id)) {
                    updatableAaList.add(aaList.get(id));
                }
            }
        }

        for (AttestationVo aa : updatableAaList) {
            // Status 200 records history and clears the retry entry, 404 clears the retry entry
            // only, and any other status (500, for example) queues the id for the next non-first
            // call. Results go only to preferences, so the in-memory vcHistory changes only after
            // loadVcHistory runs.
            CredentialController.isHaveBeenIssuedVC(aa, (status, e) -> {
                switch (status) {
                    case 200:
                        commonServicePreference.addVcHistory(aa.id());
                        commonServicePreference.removeRetryVcHistory(aa.id());
                        break;
                    case 404:
                        commonServicePreference.removeRetryVcHistory(aa.id());
                        break;
                    default:
                        commonServicePreference.addRetryVcHistory(aa.id());
                }
            });
        }
    }

}
