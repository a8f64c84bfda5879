/*
 * Shows the user's usage history. onCreate observes UserRepository.getUsageHistory() with the
 * activity as lifecycle owner and redraws the container on each SUCCESS or ERROR emission; any
 * other status leaves the current content in place. Each item becomes one text row with its
 * history date. A null or empty list, or a load error, is shown as a single centred grey message.
 */
package com.prilavia.metapass.activity.did;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilavia.metapass.R;
import com.prilavia.metapass.activity.base.BaseActivity;
import com.prilavia.metapass.data.models.Status;
import com.prilavia.metapass.data.models.UsageHistoryItem;
import com.prilavia.metapass.data.source.UserRepository;

import java.util.List;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

/** 사용이력 조회 화면. */
@AndroidEntryPoint
public class UsageHistoryActivity extends Hilt_UsageHistoryActivity {

    /**
     * Must be assigned by member injection before the observe call in onCreate runs.
     */
    @Inject
    UserRepository userRepository;

    private LinearLayout container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActivityView(this, R.layout.activity_usage_history, true, true, true, R.string.usage_history_title, false);
        container = findViewById(R.id.usage_history_container);

        userRepository.getUsageHistory().observe(this, resource -> {
            // Null emissions are skipped, so the screen keeps what it showed before.
            if (resource == null) return;
            if (resource.getStatus() == Status.SUCCESS) {
                render(resource.getData());
            } else if (resource.getStatus() == Status.ERROR) {
                renderMessage(getString(R.string.usage_history_load_fail));
            }
        });
    }

    private void render(List<UsageHistoryItem> items) {
        // Cleared first so each emission replaces the list instead of appending to it.
        container.removeAllViews();
        if (items == null || items.isEmpty()) {
            renderMessage(getString(R.string.usage_history_empty));
            return;
        }
        for (UsageHistoryItem item : items) {
            TextView card = new TextView(this);
            // A null date still yields an empty row, so the row count always matches the item
            // count.
            card.setText(item.getHistoryDt() == null ? "" : item.getHistoryDt());
            card.setTextSize(15);
            card.setTextColor(Color.parseColor("#222222"));
            card.setPadding(0, 24, 0, 24);
            container.addView(card);
        }
    }

    private void renderMessage(String message) {
        // Replaces anything shown, including earlier item rows.
        container.removeAllViews();
        TextView tv = new TextView(this);
        tv.setText(message);
        tv.setTextSize(15);
        tv.setTextColor(Color.parseColor("#888888"));
        tv.setGravity(android.view.Gravity.CENTER);
        tv.setPadding(0, 80, 0, 0);
        container.addView(tv);
    }
}
