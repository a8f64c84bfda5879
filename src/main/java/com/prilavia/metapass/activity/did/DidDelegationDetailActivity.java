/*
 * Shows one delegation, chosen by the id passed in the launching intent, as a column of
 * title/value rows, and lets the holder revoke it or delete it. onCreate loads the full delegation
 * list through DidWalletService.execute and picks the entry whose id matches. render appends rows
 * to the shared container, using the summary and the locally stored DelegationMeta. It then adds a
 * revoke or remove button and starts loadActivity, which appends the log rows when its own call
 * returns. backfillDisplayName clears the container and renders again after the service updates
 * the name. Revoke and remove each show a confirmation dialog, then a progress dialog, and close
 * the page on success.
 */
package com.prilavia.metapass.activity.did;

import android.app.AlertDialog;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.prilavia.metapass.R;
import com.prilavia.metapass.activity.base.BaseActivity;
import com.prilavia.metapass.did.DidWalletService;
import com.qualator.platform.wallet.WalletSdk;

import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Detail page for a single delegation (대리 권한).
 *
 * <p>Reached by tapping a row on {@link DidDelegationListActivity}. Shows the
 * locally stored delegation metadata, the delegation fields (delegation id,
 * delegatee, scope, constraints, validUntil), the status and the activity log.
 * From here the holder can revoke an active delegation or remove a revoked or
 * expired one; both close the page on success.
 */
public class DidDelegationDetailActivity extends BaseActivity {

    /**
     * Intent extra key for the delegation id; DidDelegationListActivity.openDetail sets it, and
     * the page closes at once without it.
     */
    public static final String EXTRA_DELEGATION_ID = "delegation_id";

    /**
     * Set once in onCreate and never null after that check, so the callbacks and button lambdas
     * can use it with equals() safely.
     */
    private String delegationId;
    /**
     * Every row is appended here; render only appends, so callers must clear it before a second
     * render.
     */
    private LinearLayout container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActivityView(this, R.layout.activity_delegation, true, true, true,
                R.string.did_delegation_detail_title, false);
        container = findViewById(R.id.delegation_container);

        delegationId = getIntent().getStringExtra(EXTRA_DELEGATION_ID);
        // Without an id there is nothing to look up, so the page closes before any service call.
        if (delegationId == null) { finish(); return; }

        // Load the delegations and pick the one with this id.
        final DidWalletService svc = DidWalletService.getInstance(this);
        // There is no single-item lookup here: the whole list is fetched and searched in order,
        // and the first matching id wins.
        svc.execute(svc::myDelegations, new DidWalletService.Callback<List<WalletSdk.DelegationSummary>>() {
            @Override public void onSuccess(List<WalletSdk.DelegationSummary> list) {
                WalletSdk.DelegationSummary found = null;
                for (WalletSdk.DelegationSummary d : list) {
                    if (delegationId.equals(d.getDelegationId())) { found = d; break; }
                }
                // A missing id is treated like a load failure (same toast, page closed), e.g. when
                // the delegation was removed before this page loaded.
                if (found == null) {
                    Toast.makeText(DidDelegationDetailActivity.this,
                            R.string.did_delegations_load_fail, Toast.LENGTH_SHORT).show();
                    finish();
                    return;
                }
                // delegationMeta may return null; render checks meta before each use, so only the
                // summary-based rows then appear.
                render(found, DidWalletService.getInstance(DidDelegationDetailActivity.this)
                        .delegationMeta(delegationId));
                // Fill in the display name off-thread, then re-render.
                backfillDisplayName(found);
            }
            @Override public void onError(Exception e) {
                Toast.makeText(DidDelegationDetailActivity.this,
                        R.string.did_delegations_load_fail, Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    private void backfillDisplayName(final WalletSdk.DelegationSummary item) {
        final DidWalletService svc = DidWalletService.getInstance(this);
        svc.execute(() -> { svc.backfillDelegationDisplayName(delegationId); return null; },
                new DidWalletService.Callback<Void>() {
                    @Override public void onSuccess(Void v) {
                        // Clearing is required because render appends; without it every row,
                        // button and log line would appear twice.
                        container.removeAllViews();
                        render(item, DidWalletService.getInstance(DidDelegationDetailActivity.this)
                                .delegationMeta(delegationId));
                    }
                    // On failure the first render stays on screen unchanged.
                    @Override public void onError(Exception e) { /* keep fallback name */ }
                });
    }

    /**
     * Rows are added in a fixed order: purpose, service, id, delegatee, scope, constraints or
     * expiry, status, one action button, then the log.
     */
    private void render(WalletSdk.DelegationSummary item, DidWalletService.DelegationMeta meta) {
        // Purpose and service name first, before the technical fields.
        if (meta != null && meta.purpose != null && !meta.purpose.isEmpty()) {
            addRow(container, getString(R.string.did_delegation_purpose), meta.purpose);
        }
        // Only null is checked here, so an empty vct still produces a service row from shortName.
        if (meta != null && meta.vct != null) {
            addRow(container, getString(R.string.did_delegation_service),
                    PresentationActivity.shortName(meta.vct));
        }
        addRow(container, getString(R.string.did_delegation_id_label), item.getDelegationId());
        addRow(container, getString(R.string.did_delegation_agent), item.getDelegatee());

        // An empty scope shows "-"; otherwise each key is mapped to its label and the labels are
        // joined one per line, e.g. two keys give "labelA\nlabelB".
        String scopeText = "-";
        if (!item.getScope().isEmpty()) {
            List<String> lines = new ArrayList<>();
            for (String s : item.getScope()) {
                lines.add(DidWalletService.delegationScopeLabel(s));
            }
            scopeText = String.join("\n", lines);
        }
        addRow(container, getString(R.string.did_delegation_scope), scopeText);

        // Constraints when the metadata defines any, otherwise the expiry date.
        String constraints = meta != null ? formatConstraints(meta.constraints) : "";
        if (!constraints.isEmpty()) {
            addRow(container, getString(R.string.did_delegation_constraints), constraints);
        } else if (item.getValidUntil() != null) {
            // The date is taken in UTC, so an expiry near midnight can show a different day than
            // the device's local calendar.
            String until = DateTimeFormatter.ofPattern("yyyy-MM-dd")
                    .format(item.getValidUntil().atZone(ZoneOffset.UTC).toLocalDate());
            addRow(container, getString(R.string.did_delegation_valid_until), "~" + until + "까지");
        }

        // Uses the same rule as the list page: expired only when validUntil is set and lies before
        // now.
        boolean expired = DidDelegationListActivity.isExpired(item);
        // Revoked takes precedence, so a revoked delegation that has also passed its expiry still
        // reads as revoked.
        addRow(container, getString(R.string.did_delegation_status),
                getString(item.getRevoked()
                        ? R.string.did_delegation_status_revoked
                        : (expired ? R.string.did_delegation_status_expired
                                   : R.string.did_delegation_status_active)));

        // This condition and the one below are exact complements, so exactly one of the revoke and
        // remove buttons is added.
        if (!item.getRevoked() && !expired) {
            Button revoke = new Button(this);
            revoke.setText(R.string.did_delegation_revoke_action);
            LinearLayout.LayoutParams bp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            bp.topMargin = dp(24);
            revoke.setLayoutParams(bp);
            revoke.setOnClickListener(v -> confirmRevoke(delegationId));
            container.addView(revoke);
        }

        // Revoked or expired entries can be removed; active ones must be revoked first.
        if (item.getRevoked() || expired) {
            Button remove = new Button(this);
            remove.setText(R.string.did_delegation_remove_action);
            LinearLayout.LayoutParams bp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            bp.topMargin = dp(24);
            remove.setLayoutParams(bp);
            remove.setOnClickListener(v -> confirmRemove(delegationId));
            container.addView(remove);
        }

        // Activity log; verified events are marked with a check.
        loadActivity(container, delegationId);
    }

    /** Constraints, one "key  value" per line. */
    private static String formatConstraints(Map<String, Object> constraints) {
        // Returning "" for null or empty is what makes render fall back to the validUntil row.
        if (constraints == null || constraints.isEmpty()) return "";
        StringBuilder sb = new StringBuilder();
        // Lines follow the map's iteration order; append(Object) writes a null value as "null".
        // Example: {limit=100, region=KR} gives "limit  100\nregion  KR".
        for (Map.Entry<String, Object> e : constraints.entrySet()) {
            // The separator goes before every entry except the first, so there is no trailing
            // newline.
            if (sb.length() > 0) sb.append("\n");
            sb.append(e.getKey()).append("  ").append(e.getValue());
        }
        return sb.toString();
    }

    /**
     * The negative button has no listener, so cancelling only dismisses the dialog and nothing is
     * revoked.
     */
    private void confirmRevoke(String delegationId) {
        new AlertDialog.Builder(this)
                .setTitle(R.string.did_delegation_revoke_action)
                .setMessage(R.string.did_delegation_revoke_confirm)
                .setNegativeButton(R.string.did_delegation_reject, null)
                .setPositiveButton(R.string.did_delegation_revoke_action,
                        (d, w) -> doRevoke(delegationId))
                .show();
    }

    /**
     * The service call's result is ignored; returning TRUE only gives the callback a value, and
     * any thrown exception goes to onError.
     */
    private void doRevoke(String delegationId) {
        showProgressDialog(this);
        DidWalletService svc = DidWalletService.getInstance(this);
        svc.execute(() -> { svc.revokeDelegation(delegationId); return Boolean.TRUE; },
                new DidWalletService.Callback<Boolean>() {
                    @Override public void onSuccess(Boolean ok) {
                        // The progress dialog is stopped on both paths before the toast, so the
                        // screen is never left blocked.
                        stopProgressDialog();
                        Toast.makeText(DidDelegationDetailActivity.this,
                                R.string.did_delegation_revoked, Toast.LENGTH_SHORT).show();
                        // After finishing, the list page's onResume reloads, so the new revoked
                        // status shows there.
                        finish();
                    }
                    // On failure the page stays open with its current state, so the holder can
                    // retry.
                    @Override public void onError(Exception e) {
                        stopProgressDialog();
                        Toast.makeText(DidDelegationDetailActivity.this,
                                R.string.did_delegation_revoke_fail, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void confirmRemove(String delegationId) {
        new AlertDialog.Builder(this)
                .setTitle(R.string.did_delegation_remove_action)
                .setMessage(R.string.did_delegation_remove_confirm)
                .setNegativeButton(R.string.did_delegation_remove_cancel, null)
                .setPositiveButton(R.string.did_delegation_remove_action,
                        (d, w) -> doRemove(delegationId))
                .show();
    }

    /**
     * Same flow as doRevoke, but it deletes the entry; on success the reloaded list no longer
     * shows it.
     */
    private void doRemove(String delegationId) {
        showProgressDialog(this);
        DidWalletService svc = DidWalletService.getInstance(this);
        svc.execute(() -> { svc.removeDelegation(delegationId); return Boolean.TRUE; },
                new DidWalletService.Callback<Boolean>() {
                    @Override public void onSuccess(Boolean ok) {
                        stopProgressDialog();
                        Toast.makeText(DidDelegationDetailActivity.this,
                                R.string.did_delegation_removed, Toast.LENGTH_SHORT).show();
                        finish();
                    }
                    @Override public void onError(Exception e) {
                        stopProgressDialog();
                        Toast.makeText(DidDelegationDetailActivity.this,
                                R.string.did_delegation_remove_fail, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /** Loads the activity log and appends it to the container. */
    private void loadActivity(final LinearLayout container, final String delegationId) {
        final DidWalletService svc = DidWalletService.getInstance(this);
        // The log is best-effort: it is loaded separately from the summary, and a failure leaves
        // the rest of the page intact.
        svc.execute(() -> svc.delegationActivity(delegationId),
                new DidWalletService.Callback<List<DidWalletService.ActivityEvent>>() {
                    @Override public void onSuccess(List<DidWalletService.ActivityEvent> events) {
                        // An empty log adds nothing at all, not even the section header.
                        if (events.isEmpty()) return;
                        // An empty value makes addRow draw only the title, so this works as a
                        // section header.
                        addRow(container, getString(R.string.did_delegation_activity), "");
                        for (DidWalletService.ActivityEvent e : events) {
                            // A negative amount means "no amount" and is omitted; zero is still
                            // shown. E.g. seq 3, action pay, amount 500 gives "#3  pay · 500"
                            // followed by the verification mark.
                            String amt = e.amount >= 0 ? (" · " + e.amount) : "";
                            String mark = e.verified ? "✅ 무변조" : "⚠️ 확인 불가";
                            TextView t = new TextView(DidDelegationDetailActivity.this);
                            t.setText("#" + e.seq + "  " + e.action + amt + "   " + mark);
                            t.setTextColor(0xFF_22_22_22);
                            t.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                            container.addView(t);
                        }
                    }
                    @Override public void onError(Exception e) { /* silently skip; log is best-effort */ }
                });
    }

    /**
     * The title is always added; the value TextView is skipped for a null or empty value, which is
     * how header-only rows are made.
     */
    private void addRow(LinearLayout container, String title, String value) {
        TextView title_tv = new TextView(this);
        title_tv.setText(title);
        title_tv.setTextColor(0xFF_88_88_88);
        title_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        LinearLayout.LayoutParams tp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Only the title gets a top margin, so each value sits directly under its title and row
        // groups stay separated.
        tp.topMargin = dp(14);
        title_tv.setLayoutParams(tp);
        container.addView(title_tv);

        if (value != null && !value.isEmpty()) {
            TextView value_tv = new TextView(this);
            value_tv.setText(value);
            value_tv.setTextColor(0xFF_22_22_22);
            value_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            container.addView(value_tv);
        }
    }

    private int dp(int value) {
        // Converts dp to pixels and truncates, e.g. 14 dp at density 2.75 is 38.5, which becomes
        // 38 px.
        return (int) (value * getResources().getDisplayMetrics().density);
    }
}
