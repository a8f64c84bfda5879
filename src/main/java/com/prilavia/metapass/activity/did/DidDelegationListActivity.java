/*
 * Lists the holder's delegations as tappable cards in a vertical container and opens the detail
 * page for the tapped one. Each onResume calls reload, which fetches the list, renders it, and
 * then asks the service to backfill display names for every id before rendering the same list
 * again. Card titles come from DelegationMeta looked up on each render, so the second render shows
 * the updated names. The static isExpired rule is shared with the detail page, so both screens
 * agree on status.
 */
package com.prilavia.metapass.activity.did;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.prilavia.metapass.R;
import com.prilavia.metapass.activity.base.BaseActivity;
import com.prilavia.metapass.did.DidWalletService;
import com.qualator.platform.wallet.WalletSdk;

import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the holder's delegations (대리 권한). Tapping a row opens the detail page.
 *
 * <p>Backed by {@link DidWalletService#myDelegations()}; reloaded on every resume.
 */
public class DidDelegationListActivity extends BaseActivity {

    /**
     * Holds only the cards or the empty placeholder; render clears it each time.
     */
    private LinearLayout container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActivityView(this, R.layout.activity_delegation, true, true, true,
                R.string.did_delegations_title, false);
        container = findViewById(R.id.delegation_container);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume picks up revokes and removals made on the detail page after
        // returning to this one.
        reload();
    }

    private void reload() {
        final DidWalletService svc = DidWalletService.getInstance(this);
        svc.execute(svc::myDelegations, new DidWalletService.Callback<List<WalletSdk.DelegationSummary>>() {
            @Override public void onSuccess(List<WalletSdk.DelegationSummary> list) {
                render(list);
                // Fill in display names off-thread, then re-render.
                backfillDisplayNames(list);
            }
            // On failure the previously rendered cards, if any, stay in place.
            @Override public void onError(Exception e) {
                Toast.makeText(DidDelegationListActivity.this,
                        R.string.did_delegations_load_fail, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void backfillDisplayNames(final List<WalletSdk.DelegationSummary> list) {
        final DidWalletService svc = DidWalletService.getInstance(this);
        // Names are backfilled one id after another inside a single task; an exception stops the
        // remaining ids and skips the re-render.
        svc.execute(() -> {
            for (WalletSdk.DelegationSummary item : list) {
                svc.backfillDelegationDisplayName(item.getDelegationId());
            }
            return null;
        }, new DidWalletService.Callback<Void>() {
            // The summaries are unchanged; the new names reach the screen because rowView looks up
            // DelegationMeta again.
            @Override public void onSuccess(Void value) { render(list); }
            @Override public void onError(Exception e) { /* fallback name kept */ }
        });
    }

    private void render(List<WalletSdk.DelegationSummary> list) {
        // Clearing first makes render safe to call repeatedly, as reload and the backfill both do.
        container.removeAllViews();
        if (list.isEmpty()) {
            TextView tv = new TextView(this);
            tv.setText(R.string.did_delegations_empty);
            tv.setTextColor(0xFF_88_88_88);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            container.addView(tv);
            return;
        }
        for (WalletSdk.DelegationSummary item : list) {
            container.addView(rowView(item));
        }
    }

    /** A single delegation card: title / agent / scope / expiry / status. */
    private View rowView(WalletSdk.DelegationSummary item) {
        LinearLayout row = new LinearLayout(this);
        row.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = dp(16);
        lp.bottomMargin = dp(8);
        row.setLayoutParams(lp);
        row.setPadding(dp(12), dp(12), dp(12), dp(12));
        row.setBackgroundColor(0xFF_F5_F5_F5);

        // Looked up per card on every render; a null result drops the title to the fixed default
        // label.
        DidWalletService.DelegationMeta meta =
                DidWalletService.getInstance(this).delegationMeta(item.getDelegationId());

        // Primary: the purpose (falls back to the service name).
        TextView title = new TextView(this);
        // Title fallback: a non-empty purpose first, then the short service name when vct is set,
        // otherwise the built-in default text.
        String titleText = (meta != null && meta.purpose != null && !meta.purpose.isEmpty())
                ? meta.purpose
                : (meta != null && meta.vct != null)
                        ? PresentationActivity.shortName(meta.vct)
                        : "AI 에이전트 위임";
        title.setText(titleText);
        title.setTextColor(0xFF_11_11_11);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        row.addView(title);

        // Delegatee DID, shortened.
        TextView agent = new TextView(this);
        agent.setText("에이전트  " + shortDid(item.getDelegatee()));
        agent.setTextColor(0xFF_66_66_66);
        agent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        LinearLayout.LayoutParams alp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        alp.topMargin = dp(6);
        agent.setLayoutParams(alp);
        row.addView(agent);

        // Permission scope, on its own line.
        TextView scope = new TextView(this);
        String scopeText = "-";
        // Same scope labels as the detail page, but joined with commas to fit one line; an empty
        // scope shows "-".
        if (!item.getScope().isEmpty()) {
            List<String> scopeLabels = new ArrayList<>();
            for (String key : item.getScope()) {
                scopeLabels.add(DidWalletService.delegationScopeLabel(key));
            }
            scopeText = String.join(", ", scopeLabels);
        }
        scope.setText("권한  " + scopeText);
        scope.setTextColor(0xFF_66_66_66);
        scope.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        LinearLayout.LayoutParams scp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        scp.topMargin = dp(4);
        scope.setLayoutParams(scp);
        row.addView(scope);

        // Unlike the detail page, the expiry line appears whenever validUntil is set, even when
        // constraints exist.
        if (item.getValidUntil() != null) {
            TextView until = new TextView(this);
            until.setText("~ " + formatDate(item) + "까지");
            until.setTextColor(0xFF_66_66_66);
            until.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            row.addView(until);
        }

        // Status pill.
        TextView status = new TextView(this);
        boolean expired = isExpired(item);
        status.setText(item.getRevoked()
                ? R.string.did_delegation_status_revoked
                : (expired ? R.string.did_delegation_status_expired
                           : R.string.did_delegation_status_active));
        // Revoked and expired cards are greyed out; only active ones use the accent colour.
        status.setTextColor((item.getRevoked() || expired) ? 0xFF_AA_AA_AA : 0xFF_1B_6F_EB);
        status.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        LinearLayout.LayoutParams slp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        slp.topMargin = dp(4);
        status.setLayoutParams(slp);
        row.addView(status);

        // Only the id is passed on; the detail page fetches the list again and looks the
        // delegation up itself.
        row.setOnClickListener(v -> openDetail(item));
        return row;
    }

    private void openDetail(WalletSdk.DelegationSummary item) {
        Intent intent = new Intent(this, DidDelegationDetailActivity.class);
        intent.putExtra(DidDelegationDetailActivity.EXTRA_DELEGATION_ID, item.getDelegationId());
        startActivity(intent);
    }

    static boolean isExpired(WalletSdk.DelegationSummary item) {
        // A null validUntil never expires, and the check runs against the current time on each
        // call, so a card can change status on the next render.
        return item.getValidUntil() != null && item.getValidUntil().isBefore(Instant.now());
    }

    /**
     * Requires a non-null validUntil; the only caller checks that first. The date is taken in UTC.
     */
    private static String formatDate(WalletSdk.DelegationSummary item) {
        return DateTimeFormatter.ofPattern("yyyy-MM-dd")
                .format(item.getValidUntil().atZone(ZoneOffset.UTC).toLocalDate());
    }

    static String shortDid(String did) {
        // Null and DIDs of up to 24 characters are returned unchanged; a 30-character DID becomes
        // its first 16 characters, "…", and its last 6 (23 characters).
        if (did == null || did.length() <= 24) return did;
        return did.substring(0, 16) + "…" + did.substring(did.length() - 6);
    }

    private int dp(int value) {
        // Same truncating dp-to-pixel conversion as on the detail page.
        return (int) (value * getResources().getDisplayMetrics().density);
    }
}
