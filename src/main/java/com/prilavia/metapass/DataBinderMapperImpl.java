/*
 * Resolves data binding requests for this app's layouts: given a layout resource id and an
 * inflated root view, it picks the matching binding class and constructs it over that view. A
 * layout id is first turned into a small local number from 1 to 53 through
 * INTERNAL_LAYOUT_ID_LOOKUP, and that number selects a switch case. Inside the case, the root
 * view's tag must equal that layout's one expected string, or the call throws. The reverse mapping
 * from tag string to layout id, and the table from numeric binding property ids to names, live in
 * two nested holder classes whose tables are filled the first time each is read.
 * collectDependencies hands back one further mapper from the androidx base adapters package.
 */
package com.prilavia.metapass;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prilavia.metapass.databinding.ActivityAuthMobileBindingImpl;
import com.prilavia.metapass.databinding.ActivityAuthenticateGroupwareBindingImpl;
import com.prilavia.metapass.databinding.ActivityBackupBindingImpl;
import com.prilavia.metapass.databinding.ActivityCompleteIssueBindingImpl;
import com.prilavia.metapass.databinding.ActivityEmailAuthenticationBindingImpl;
import com.prilavia.metapass.databinding.ActivityEmployeeBadgeEmailOtpBindingImpl;
import com.prilavia.metapass.databinding.ActivityFaqBindingImpl;
import com.prilavia.metapass.databinding.ActivityGateUsageHistoryBindingImpl;
import com.prilavia.metapass.databinding.ActivityGroupwareScanResultBindingImpl;
import com.prilavia.metapass.databinding.ActivityKcbPhoneVerificationBindingImpl;
import com.prilavia.metapass.databinding.ActivityMainBindingImpl;
import com.prilavia.metapass.databinding.ActivityNoticeBindingImpl;
import com.prilavia.metapass.databinding.ActivityNotificationBindingImpl;
import com.prilavia.metapass.databinding.ActivityPermissionGuideBindingImpl;
import com.prilavia.metapass.databinding.ActivityPopMobileAuthBindingImpl;
import com.prilavia.metapass.databinding.ActivityRecoveryBindingImpl;
import com.prilavia.metapass.databinding.ActivityRequestAuthBindingImpl;
import com.prilavia.metapass.databinding.ActivityRequestAuthenticationBindingImpl;
import com.prilavia.metapass.databinding.ActivityRequestIssuePassBindingImpl;
import com.prilavia.metapass.databinding.ActivitySelectServiceBindingImpl;
import com.prilavia.metapass.databinding.ActivitySplashBindingImpl;
import com.prilavia.metapass.databinding.ActivityTermsBindingImpl;
import com.prilavia.metapass.databinding.ActivityTncBindingImpl;
import com.prilavia.metapass.databinding.ActivityWithdrawBindingImpl;
import com.prilavia.metapass.databinding.DialogFragmentBackupExistsBindingImpl;
import com.prilavia.metapass.databinding.DialogLoadingBindingImpl;
import com.prilavia.metapass.databinding.DialogQrCodeBindingImpl;
import com.prilavia.metapass.databinding.FragmentBackupBindingImpl;
import com.prilavia.metapass.databinding.FragmentBackupCompleteBindingImpl;
import com.prilavia.metapass.databinding.FragmentBackupEmailBindingImpl;
import com.prilavia.metapass.databinding.FragmentBackupPasswordBindingImpl;
import com.prilavia.metapass.databinding.FragmentCertificationBindingImpl;
import com.prilavia.metapass.databinding.FragmentCertificationCardBindingImpl;
import com.prilavia.metapass.databinding.FragmentHomeBindingImpl;
import com.prilavia.metapass.databinding.FragmentNoticeBindingImpl;
import com.prilavia.metapass.databinding.FragmentNoticeDetailBindingImpl;
import com.prilavia.metapass.databinding.FragmentNotificationBindingImpl;
import com.prilavia.metapass.databinding.FragmentNotificationDetailBindingImpl;
import com.prilavia.metapass.databinding.FragmentPinCodeBindingImpl;
import com.prilavia.metapass.databinding.FragmentRecoveryEmailBindingImpl;
import com.prilavia.metapass.databinding.FragmentRecoveryPasswordBindingImpl;
import com.prilavia.metapass.databinding.FragmentSettingBindingImpl;
import com.prilavia.metapass.databinding.LayoutAppbarBindingImpl;
import com.prilavia.metapass.databinding.LayoutCertificationCardBackBindingImpl;
import com.prilavia.metapass.databinding.LayoutCertificationCardFrontBindingImpl;
import com.prilavia.metapass.databinding.LayoutEmployeeCardBindingImpl;
import com.prilavia.metapass.databinding.LayoutHeaderBindingImpl;
import com.prilavia.metapass.databinding.LayoutHomeDefaultBindingImpl;
import com.prilavia.metapass.databinding.LayoutPassCardBindingImpl;
import com.prilavia.metapass.databinding.ListItemGateUsageBindingImpl;
import com.prilavia.metapass.databinding.ListItemNfcUsageBindingImpl;
import com.prilavia.metapass.databinding.ListItemNoticeBindingImpl;
import com.prilavia.metapass.databinding.ListItemNotificationBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each of the 53 layouts appears in four places that must agree. These are a LAYOUT_ constant, an
 * INTERNAL_LAYOUT_ID_LOOKUP entry, a switch case in the single-view getDataBinder, and an
 * InnerLayoutIdLookup entry. That last entry's key is the same tag string the case compares
 * against. Adding or renaming a layout means changing all four; a layout present in the lookup but
 * lacking a case would run off the end of the switch and return null.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers run from 1 to 53 with no gaps and no repeats, and 0 is not used. That matters
   * because SparseIntArray.get returns 0 for a missing key, so 0 is how getDataBinder recognises a
   * layout id it does not own. Only the values count, not declaration order: this constant is 2
   * while the next one is 1.
   */
  private static final int LAYOUT_ACTIVITYAUTHENTICATEGROUPWARE = 2;

  private static final int LAYOUT_ACTIVITYAUTHMOBILE = 1;

  private static final int LAYOUT_ACTIVITYBACKUP = 3;

  private static final int LAYOUT_ACTIVITYCOMPLETEISSUE = 4;

  private static final int LAYOUT_ACTIVITYEMAILAUTHENTICATION = 5;

  private static final int LAYOUT_ACTIVITYEMPLOYEEBADGEEMAILOTP = 6;

  private static final int LAYOUT_ACTIVITYFAQ = 7;

  private static final int LAYOUT_ACTIVITYGATEUSAGEHISTORY = 8;

  private static final int LAYOUT_ACTIVITYGROUPWARESCANRESULT = 9;

  private static final int LAYOUT_ACTIVITYKCBPHONEVERIFICATION = 10;

  private static final int LAYOUT_ACTIVITYMAIN = 11;

  private static final int LAYOUT_ACTIVITYNOTICE = 12;

  private static final int LAYOUT_ACTIVITYNOTIFICATION = 13;

  private static final int LAYOUT_ACTIVITYPERMISSIONGUIDE = 14;

  private static final int LAYOUT_ACTIVITYPOPMOBILEAUTH = 15;

  private static final int LAYOUT_ACTIVITYRECOVERY = 16;

  private static final int LAYOUT_ACTIVITYREQUESTAUTH = 17;

  private static final int LAYOUT_ACTIVITYREQUESTAUTHENTICATION = 18;

  private static final int LAYOUT_ACTIVITYREQUESTISSUEPASS = 19;

  private static final int LAYOUT_ACTIVITYSELECTSERVICE = 20;

  private static final int LAYOUT_ACTIVITYSPLASH = 21;

  private static final int LAYOUT_ACTIVITYTERMS = 22;

  private static final int LAYOUT_ACTIVITYTNC = 23;

  private static final int LAYOUT_ACTIVITYWITHDRAW = 24;

  /**
   * Values 25 to 27 continue straight on from the activity layouts. Dispatch uses only the exact
   * value, so the grouping by kind has no effect on behaviour.
   */
  private static final int LAYOUT_DIALOGFRAGMENTBACKUPEXISTS = 25;

  private static final int LAYOUT_DIALOGLOADING = 26;

  private static final int LAYOUT_DIALOGQRCODE = 27;

  /**
   * Values 28 to 42 are fragment layouts. Like every constant here, each is used both as a value
   * in INTERNAL_LAYOUT_ID_LOOKUP and as a case label, so changing a number moves both at once and
   * the routing stays consistent.
   */
  private static final int LAYOUT_FRAGMENTBACKUP = 28;

  private static final int LAYOUT_FRAGMENTBACKUPCOMPLETE = 29;

  private static final int LAYOUT_FRAGMENTBACKUPEMAIL = 30;

  private static final int LAYOUT_FRAGMENTBACKUPPASSWORD = 31;

  private static final int LAYOUT_FRAGMENTCERTIFICATION = 32;

  private static final int LAYOUT_FRAGMENTCERTIFICATIONCARD = 33;

  private static final int LAYOUT_FRAGMENTHOME = 34;

  private static final int LAYOUT_FRAGMENTNOTICE = 35;

  private static final int LAYOUT_FRAGMENTNOTICEDETAIL = 36;

  private static final int LAYOUT_FRAGMENTNOTIFICATION = 37;

  private static final int LAYOUT_FRAGMENTNOTIFICATIONDETAIL = 38;

  private static final int LAYOUT_FRAGMENTPINCODE = 39;

  private static final int LAYOUT_FRAGMENTRECOVERYEMAIL = 40;

  private static final int LAYOUT_FRAGMENTRECOVERYPASSWORD = 41;

  private static final int LAYOUT_FRAGMENTSETTING = 42;

  /**
   * Values 43 to 49 are shared layout pieces and 50 to 53 are list rows. The highest value, 53,
   * also equals the count of layouts and the initial capacities used for both lookup tables.
   */
  private static final int LAYOUT_LAYOUTAPPBAR = 43;

  private static final int LAYOUT_LAYOUTCERTIFICATIONCARDBACK = 44;

  private static final int LAYOUT_LAYOUTCERTIFICATIONCARDFRONT = 45;

  private static final int LAYOUT_LAYOUTEMPLOYEECARD = 46;

  private static final int LAYOUT_LAYOUTHEADER = 47;

  private static final int LAYOUT_LAYOUTHOMEDEFAULT = 48;

  private static final int LAYOUT_LAYOUTPASSCARD = 49;

  private static final int LAYOUT_LISTITEMGATEUSAGE = 50;

  private static final int LAYOUT_LISTITEMNFCUSAGE = 51;

  private static final int LAYOUT_LISTITEMNOTICE = 52;

  private static final int LAYOUT_LISTITEMNOTIFICATION = 53;

  /**
   * Maps R.layout resource ids, which are large and scattered, to the dense local numbers above so
   * the switch can branch on small ints. The capacity of 53 equals the number of entries put
   * below. The table is filled once, when the outer class is initialised, and only read
   * afterwards.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(53);

  static {
    // Keys are resource ids and values are local numbers. For example, looking up
    // R.layout.activity_auth_mobile yields 1, and any resource id never put here yields 0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_auth_mobile, LAYOUT_ACTIVITYAUTHMOBILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_authenticate_groupware, LAYOUT_ACTIVITYAUTHENTICATEGROUPWARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_backup, LAYOUT_ACTIVITYBACKUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_complete_issue, LAYOUT_ACTIVITYCOMPLETEISSUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_email_authentication, LAYOUT_ACTIVITYEMAILAUTHENTICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_employee_badge_email_otp, LAYOUT_ACTIVITYEMPLOYEEBADGEEMAILOTP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_faq, LAYOUT_ACTIVITYFAQ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gate_usage_history, LAYOUT_ACTIVITYGATEUSAGEHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_groupware_scan_result, LAYOUT_ACTIVITYGROUPWARESCANRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_kcb_phone_verification, LAYOUT_ACTIVITYKCBPHONEVERIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notice, LAYOUT_ACTIVITYNOTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notification, LAYOUT_ACTIVITYNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_permission_guide, LAYOUT_ACTIVITYPERMISSIONGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pop_mobile_auth, LAYOUT_ACTIVITYPOPMOBILEAUTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recovery, LAYOUT_ACTIVITYRECOVERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_request_auth, LAYOUT_ACTIVITYREQUESTAUTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_request_authentication, LAYOUT_ACTIVITYREQUESTAUTHENTICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_request_issue_pass, LAYOUT_ACTIVITYREQUESTISSUEPASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_service, LAYOUT_ACTIVITYSELECTSERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_terms, LAYOUT_ACTIVITYTERMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tnc, LAYOUT_ACTIVITYTNC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_withdraw, LAYOUT_ACTIVITYWITHDRAW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_backup_exists, LAYOUT_DIALOGFRAGMENTBACKUPEXISTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_loading, LAYOUT_DIALOGLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_qr_code, LAYOUT_DIALOGQRCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_backup, LAYOUT_FRAGMENTBACKUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_backup_complete, LAYOUT_FRAGMENTBACKUPCOMPLETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_backup_email, LAYOUT_FRAGMENTBACKUPEMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_backup_password, LAYOUT_FRAGMENTBACKUPPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_certification, LAYOUT_FRAGMENTCERTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_certification_card, LAYOUT_FRAGMENTCERTIFICATIONCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_notice, LAYOUT_FRAGMENTNOTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_notice_detail, LAYOUT_FRAGMENTNOTICEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_notification, LAYOUT_FRAGMENTNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_notification_detail, LAYOUT_FRAGMENTNOTIFICATIONDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pin_code, LAYOUT_FRAGMENTPINCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recovery_email, LAYOUT_FRAGMENTRECOVERYEMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recovery_password, LAYOUT_FRAGMENTRECOVERYPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_setting, LAYOUT_FRAGMENTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_appbar, LAYOUT_LAYOUTAPPBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_certification_card_back, LAYOUT_LAYOUTCERTIFICATIONCARDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_certification_card_front, LAYOUT_LAYOUTCERTIFICATIONCARDFRONT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_employee_card, LAYOUT_LAYOUTEMPLOYEECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_header, LAYOUT_LAYOUTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_home_default, LAYOUT_LAYOUTHOMEDEFAULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_pass_card, LAYOUT_LAYOUTPASSCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_gate_usage, LAYOUT_LISTITEMGATEUSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_nfc_usage, LAYOUT_LISTITEMNFCUSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_notice, LAYOUT_LISTITEMNOTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_notification, LAYOUT_LISTITEMNOTIFICATION);
  }

  /**
   * Builds the binding for a layout whose inflated tree has a single root, with three possible
   * outcomes. It returns null when layoutId is not one of the 53 layouts, and a new binding
   * instance when the root's tag is the expected string. When the layout is known but the tag is
   * missing or different, it throws. A fresh binding object is created on every successful call;
   * nothing is cached here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown resource id gives 0 and goes straight to the final return null, without the
    // view's tag ever being read.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // The test is strictly greater than 0 because 0 is the miss value; no constant is negative.
    if(localizedLayoutId > 0) {
      // The root's tag is read once and shared by every case below, each of which compares it by
      // exact string equality.
      final Object tag = view.getTag();
      // A null tag fails before the switch, so an untagged root gets this same RuntimeException
      // whichever known layout was requested.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every local number from 1 to 53 has a case, and every case either returns or throws. For a
      // known layout the switch therefore never falls through to the return null at the end.
      switch(localizedLayoutId) {
        // Each case accepts exactly one tag: the layout's name written as layout/<name>_0. The
        // literal is the receiver of equals, so a tag that is not a String, such as an Integer,
        // simply compares false and ends in the IllegalArgumentException.
        case  LAYOUT_ACTIVITYAUTHMOBILE: {
          if ("layout/activity_auth_mobile_0".equals(tag)) {
            return new ActivityAuthMobileBindingImpl(component, view);
          }
          // The message concatenates the tag, so a non-String tag is shown through its toString.
          // For example, asking for activity_auth_mobile on a root tagged layout/activity_faq_0
          // throws here and names that tag.
          throw new IllegalArgumentException("The tag for activity_auth_mobile is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAUTHENTICATEGROUPWARE: {
          if ("layout/activity_authenticate_groupware_0".equals(tag)) {
            return new ActivityAuthenticateGroupwareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_authenticate_groupware is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBACKUP: {
          if ("layout/activity_backup_0".equals(tag)) {
            return new ActivityBackupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_backup is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMPLETEISSUE: {
          if ("layout/activity_complete_issue_0".equals(tag)) {
            return new ActivityCompleteIssueBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_complete_issue is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEMAILAUTHENTICATION: {
          if ("layout/activity_email_authentication_0".equals(tag)) {
            return new ActivityEmailAuthenticationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_email_authentication is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEMPLOYEEBADGEEMAILOTP: {
          if ("layout/activity_employee_badge_email_otp_0".equals(tag)) {
            return new ActivityEmployeeBadgeEmailOtpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_employee_badge_email_otp is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFAQ: {
          if ("layout/activity_faq_0".equals(tag)) {
            return new ActivityFaqBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_faq is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGATEUSAGEHISTORY: {
          if ("layout/activity_gate_usage_history_0".equals(tag)) {
            return new ActivityGateUsageHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_gate_usage_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGROUPWARESCANRESULT: {
          if ("layout/activity_groupware_scan_result_0".equals(tag)) {
            return new ActivityGroupwareScanResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_groupware_scan_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYKCBPHONEVERIFICATION: {
          if ("layout/activity_kcb_phone_verification_0".equals(tag)) {
            return new ActivityKcbPhoneVerificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_kcb_phone_verification is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNOTICE: {
          // Matching is exact, not by prefix. layout/activity_notice_0 and
          // layout/activity_notification_0 share an opening, but each case accepts only its own
          // string.
          if ("layout/activity_notice_0".equals(tag)) {
            return new ActivityNoticeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_notice is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNOTIFICATION: {
          if ("layout/activity_notification_0".equals(tag)) {
            return new ActivityNotificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_notification is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERMISSIONGUIDE: {
          if ("layout/activity_permission_guide_0".equals(tag)) {
            return new ActivityPermissionGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_permission_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPOPMOBILEAUTH: {
          if ("layout/activity_pop_mobile_auth_0".equals(tag)) {
            return new ActivityPopMobileAuthBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pop_mobile_auth is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECOVERY: {
          if ("layout/activity_recovery_0".equals(tag)) {
            return new ActivityRecoveryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_recovery is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREQUESTAUTH: {
          if ("layout/activity_request_auth_0".equals(tag)) {
            return new ActivityRequestAuthBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_request_auth is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREQUESTAUTHENTICATION: {
          // layout/activity_request_auth_0 is rejected here and accepted only by the earlier case,
          // even though one layout name starts with the other.
          if ("layout/activity_request_authentication_0".equals(tag)) {
            return new ActivityRequestAuthenticationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_request_authentication is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREQUESTISSUEPASS: {
          if ("layout/activity_request_issue_pass_0".equals(tag)) {
            return new ActivityRequestIssuePassBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_request_issue_pass is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTSERVICE: {
          if ("layout/activity_select_service_0".equals(tag)) {
            return new ActivitySelectServiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_service is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTERMS: {
          if ("layout/activity_terms_0".equals(tag)) {
            return new ActivityTermsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_terms is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTNC: {
          // activity_terms and activity_tnc are separate layouts with separate tags; neither case
          // accepts the other's string.
          if ("layout/activity_tnc_0".equals(tag)) {
            return new ActivityTncBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tnc is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWITHDRAW: {
          if ("layout/activity_withdraw_0".equals(tag)) {
            return new ActivityWithdrawBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_withdraw is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFRAGMENTBACKUPEXISTS: {
          if ("layout/dialog_fragment_backup_exists_0".equals(tag)) {
            return new DialogFragmentBackupExistsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_backup_exists is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLOADING: {
          if ("layout/dialog_loading_0".equals(tag)) {
            return new DialogLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGQRCODE: {
          if ("layout/dialog_qr_code_0".equals(tag)) {
            return new DialogQrCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_qr_code is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBACKUP: {
          // fragment_backup shares its opening with the next three backup layouts. The _0 suffix
          // and the exact comparison keep layout/fragment_backup_0 from matching any of them, and
          // stop their tags from matching here.
          if ("layout/fragment_backup_0".equals(tag)) {
            return new FragmentBackupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_backup is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBACKUPCOMPLETE: {
          if ("layout/fragment_backup_complete_0".equals(tag)) {
            return new FragmentBackupCompleteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_backup_complete is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBACKUPEMAIL: {
          if ("layout/fragment_backup_email_0".equals(tag)) {
            return new FragmentBackupEmailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_backup_email is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBACKUPPASSWORD: {
          if ("layout/fragment_backup_password_0".equals(tag)) {
            return new FragmentBackupPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_backup_password is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCERTIFICATION: {
          if ("layout/fragment_certification_0".equals(tag)) {
            return new FragmentCertificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_certification is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCERTIFICATIONCARD: {
          // As with the backup layouts, layout/fragment_certification_0 is refused here and
          // layout/fragment_certification_card_0 is refused by the case above.
          if ("layout/fragment_certification_card_0".equals(tag)) {
            return new FragmentCertificationCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_certification_card is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNOTICE: {
          if ("layout/fragment_notice_0".equals(tag)) {
            return new FragmentNoticeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_notice is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNOTICEDETAIL: {
          if ("layout/fragment_notice_detail_0".equals(tag)) {
            return new FragmentNoticeDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_notice_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNOTIFICATION: {
          if ("layout/fragment_notification_0".equals(tag)) {
            return new FragmentNotificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_notification is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNOTIFICATIONDETAIL: {
          if ("layout/fragment_notification_detail_0".equals(tag)) {
            return new FragmentNotificationDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_notification_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPINCODE: {
          if ("layout/fragment_pin_code_0".equals(tag)) {
            return new FragmentPinCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pin_code is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRECOVERYEMAIL: {
          if ("layout/fragment_recovery_email_0".equals(tag)) {
            return new FragmentRecoveryEmailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_recovery_email is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRECOVERYPASSWORD: {
          if ("layout/fragment_recovery_password_0".equals(tag)) {
            return new FragmentRecoveryPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_recovery_password is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTING: {
          if ("layout/fragment_setting_0".equals(tag)) {
            return new FragmentSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTAPPBAR: {
          if ("layout/layout_appbar_0".equals(tag)) {
            return new LayoutAppbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_appbar is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCERTIFICATIONCARDBACK: {
          if ("layout/layout_certification_card_back_0".equals(tag)) {
            return new LayoutCertificationCardBackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_certification_card_back is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCERTIFICATIONCARDFRONT: {
          if ("layout/layout_certification_card_front_0".equals(tag)) {
            return new LayoutCertificationCardFrontBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_certification_card_front is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTEMPLOYEECARD: {
          if ("layout/layout_employee_card_0".equals(tag)) {
            return new LayoutEmployeeCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_employee_card is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHEADER: {
          if ("layout/layout_header_0".equals(tag)) {
            return new LayoutHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_header is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHOMEDEFAULT: {
          if ("layout/layout_home_default_0".equals(tag)) {
            return new LayoutHomeDefaultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_home_default is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPASSCARD: {
          if ("layout/layout_pass_card_0".equals(tag)) {
            return new LayoutPassCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_pass_card is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMGATEUSAGE: {
          if ("layout/list_item_gate_usage_0".equals(tag)) {
            return new ListItemGateUsageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_gate_usage is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMNFCUSAGE: {
          if ("layout/list_item_nfc_usage_0".equals(tag)) {
            return new ListItemNfcUsageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_nfc_usage is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMNOTICE: {
          if ("layout/list_item_notice_0".equals(tag)) {
            return new ListItemNoticeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_notice is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMNOTIFICATION: {
          // This is the last case, value 53. A further layout would need value 54, entries in both
          // lookup tables and a case of its own.
          if ("layout/list_item_notification_0".equals(tag)) {
            return new ListItemNotificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_notification is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is absent from INTERNAL_LAYOUT_ID_LOOKUP, since every known
    // layout returns or throws inside the switch.
    return null;
  }

  /**
   * Variant for layouts inflated with several root views, where the first element of the array
   * carries the tag. A null or empty array returns null at once, before any lookup or tag read.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is examined; the later roots are neither read nor checked.
      final Object tag = views[0].getTag();
      // For a known layout, a null tag on the first root still throws, just as in the single-view
      // method.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so after the two checks above the call returns null for every
      // layout. A known layout with a tagged first root gives null, one with an untagged first
      // root throws, and an unknown layout gives null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverses the tag check: it turns a tag string such as layout/fragment_home_0 into
   * R.layout.fragment_home. It returns 0 for null and for any string that is not one of the 53
   * tags, so callers can treat 0 as not found, matching how the resource-id lookup reports a miss.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning early on null means InnerLayoutIdLookup is never touched, so its table is not
    // built just to answer a null tag.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup runs its static block. The 53-entry map is therefore
    // filled on the first call here, not when this class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The map holds Integer values, and the null test comes before auto-unboxing, which would
    // otherwise throw a NullPointerException for a missing key.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a numeric binding property id into its name by reading InnerBrLookup. Ids 0 to 9 are
   * filled; any other id, negative ones included, gives null because SparseArray.get returns null
   * for a missing key. For example, 5 gives isVerifying and 10 gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Reading sKeys here triggers InnerBrLookup's static block on the first call, so the name
    // table costs nothing until a conversion is asked for.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a fresh list on every call, holding one newly created mapper from the androidx base
   * adapters package. No state from this class is passed to that mapper.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 1 matches the single mapper added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Index from numeric binding property ids to their names, read only by convertBrIdToString. As a
   * nested static holder, it is initialised on first use rather than when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 10 equals the entries put below. Keys 0 to 9 are dense and inserted in
     * ascending order, which fits SparseArray's sorted key storage without shifting existing
     * entries.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(10);

    static {
      // Entry 0, _all, sits alongside the nine named properties, so converting id 0 also returns a
      // name rather than null.
      sKeys.put(0, "_all");
      sKeys.put(1, "authCode");
      sKeys.put(2, "backInvisible");
      sKeys.put(3, "certification");
      sKeys.put(4, "closeVisible");
      sKeys.put(5, "isVerifying");
      sKeys.put(6, "item");
      sKeys.put(7, "title");
      sKeys.put(8, "type");
      sKeys.put(9, "viewModel");
    }
  }

  /**
   * Tag-to-layout index read only by getLayoutId. Its keys must be the exact strings the switch
   * cases compare against, so that a tag accepted there resolves here to the same layout. Like
   * InnerBrLookup, it is filled on first use.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The capacity of 53 matches the entry count below. It sets only the starting table size and
     * does not cap the map.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(53);

    static {
      // Every key ends in _0, the only tag form this mapper recognises. A string such as
      // layout/fragment_home_1 is absent and makes getLayoutId return 0.
      sKeys.put("layout/activity_auth_mobile_0", R.layout.activity_auth_mobile);
      sKeys.put("layout/activity_authenticate_groupware_0", R.layout.activity_authenticate_groupware);
      sKeys.put("layout/activity_backup_0", R.layout.activity_backup);
      sKeys.put("layout/activity_complete_issue_0", R.layout.activity_complete_issue);
      sKeys.put("layout/activity_email_authentication_0", R.layout.activity_email_authentication);
      sKeys.put("layout/activity_employee_badge_email_otp_0", R.layout.activity_employee_badge_email_otp);
      sKeys.put("layout/activity_faq_0", R.layout.activity_faq);
      sKeys.put("layout/activity_gate_usage_history_0", R.layout.activity_gate_usage_history);
      sKeys.put("layout/activity_groupware_scan_result_0", R.layout.activity_groupware_scan_result);
      sKeys.put("layout/activity_kcb_phone_verification_0", R.layout.activity_kcb_phone_verification);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_notice_0", R.layout.activity_notice);
      sKeys.put("layout/activity_notification_0", R.layout.activity_notification);
      sKeys.put("layout/activity_permission_guide_0", R.layout.activity_permission_guide);
      sKeys.put("layout/activity_pop_mobile_auth_0", R.layout.activity_pop_mobile_auth);
      sKeys.put("layout/activity_recovery_0", R.layout.activity_recovery);
      sKeys.put("layout/activity_request_auth_0", R.layout.activity_request_auth);
      sKeys.put("layout/activity_request_authentication_0", R.layout.activity_request_authentication);
      sKeys.put("layout/activity_request_issue_pass_0", R.layout.activity_request_issue_pass);
      sKeys.put("layout/activity_select_service_0", R.layout.activity_select_service);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/activity_terms_0", R.layout.activity_terms);
      sKeys.put("layout/activity_tnc_0", R.layout.activity_tnc);
      sKeys.put("layout/activity_withdraw_0", R.layout.activity_withdraw);
      sKeys.put("layout/dialog_fragment_backup_exists_0", R.layout.dialog_fragment_backup_exists);
      sKeys.put("layout/dialog_loading_0", R.layout.dialog_loading);
      sKeys.put("layout/dialog_qr_code_0", R.layout.dialog_qr_code);
      sKeys.put("layout/fragment_backup_0", R.layout.fragment_backup);
      sKeys.put("layout/fragment_backup_complete_0", R.layout.fragment_backup_complete);
      sKeys.put("layout/fragment_backup_email_0", R.layout.fragment_backup_email);
      sKeys.put("layout/fragment_backup_password_0", R.layout.fragment_backup_password);
      sKeys.put("layout/fragment_certification_0", R.layout.fragment_certification);
      sKeys.put("layout/fragment_certification_card_0", R.layout.fragment_certification_card);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_notice_0", R.layout.fragment_notice);
      sKeys.put("layout/fragment_notice_detail_0", R.layout.fragment_notice_detail);
      sKeys.put("layout/fragment_notification_0", R.layout.fragment_notification);
      sKeys.put("layout/fragment_notification_detail_0", R.layout.fragment_notification_detail);
      sKeys.put("layout/fragment_pin_code_0", R.layout.fragment_pin_code);
      sKeys.put("layout/fragment_recovery_email_0", R.layout.fragment_recovery_email);
      sKeys.put("layout/fragment_recovery_password_0", R.layout.fragment_recovery_password);
      sKeys.put("layout/fragment_setting_0", R.layout.fragment_setting);
      sKeys.put("layout/layout_appbar_0", R.layout.layout_appbar);
      sKeys.put("layout/layout_certification_card_back_0", R.layout.layout_certification_card_back);
      sKeys.put("layout/layout_certification_card_front_0", R.layout.layout_certification_card_front);
      sKeys.put("layout/layout_employee_card_0", R.layout.layout_employee_card);
      sKeys.put("layout/layout_header_0", R.layout.layout_header);
      sKeys.put("layout/layout_home_default_0", R.layout.layout_home_default);
      sKeys.put("layout/layout_pass_card_0", R.layout.layout_pass_card);
      sKeys.put("layout/list_item_gate_usage_0", R.layout.list_item_gate_usage);
      sKeys.put("layout/list_item_nfc_usage_0", R.layout.list_item_nfc_usage);
      sKeys.put("layout/list_item_notice_0", R.layout.list_item_notice);
      sKeys.put("layout/list_item_notification_0", R.layout.list_item_notification);
    }
  }
}
