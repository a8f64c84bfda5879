/*
 * Shows a URL in a JavaScript-enabled WebView, with a toolbar title taken from a string resource
 * passed in the launch intent. The page loads only when the network callback reports a connection.
 * Losing or lacking a connection shows a dialog, and closing that dialog ends the activity.
 * Optional behaviors, set by intent extras, are replacing the title with the page's own title and
 * opening links to other hosts in an external app.
 */
package com.prilavia.metapass.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;

import com.prilavia.android.util.StringUtils;
import com.prilavia.metapass.R;
import com.prilavia.metapass.activity.base.BaseActivity;
import com.prilavia.metapass.databinding.ActivityLicenseWebviewBinding;
import com.prilavia.metapass.util.LiveNetworkUtil;
import com.prilavia.metapass.util.NetworkStatusCallback;

public class LicenseWebViewActivity extends BaseActivity {
    private static final String PARAM_TITLE = "title";
    private static final String PARAM_URL = "url";
    private static final String PARAM_CHANGE_TITLE = "change_title";
    private static final String PARAM_PUSH = "push";
    private static final String PARAM_EXTERNAL_LINK_TO_BROWSER = "external_link_to_browser";

    /**
     * The overloads below fill in defaults from this full form: no title change, no push, and
     * external links kept inside the WebView.
     */
    public static Intent create(Context context, int title, String strUrl, boolean bChangeTitle, boolean push, boolean bExternalLink) {
        Intent intent = new Intent(context, LicenseWebViewActivity.class);
        intent.putExtra(PARAM_TITLE, title);
        intent.putExtra(PARAM_URL, strUrl);
        intent.putExtra(PARAM_CHANGE_TITLE, bChangeTitle);
        intent.putExtra(PARAM_PUSH, push);
        intent.putExtra(PARAM_EXTERNAL_LINK_TO_BROWSER, bExternalLink);
        return intent;
    }

    public static Intent create(Context context, int title, String strUrl, boolean bChangeTitle, boolean push) {
        return create(context, title, strUrl, bChangeTitle, push, false);
    }

    public static Intent create(Context context, int title, String strUrl, boolean bChangeTitle) {
        return create(context, title, strUrl, bChangeTitle, false);
    }

    public static Intent create(Context context, int title, String strUrl) {
        return create(context, title, strUrl, false, false);
    }

    private ActivityLicenseWebviewBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The title is a string resource ID and is passed straight to getString, so callers must
        // always supply a valid resource.
        int title = getIntent().getIntExtra(PARAM_TITLE, 0);
        final String url = getIntent().getStringExtra(PARAM_URL);
        boolean changeTitle = getIntent().getBooleanExtra(PARAM_CHANGE_TITLE, false);

        binding = ActivityLicenseWebviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setActionBar( binding.toolbar, getString(title) , true);

        binding.webView.getSettings().setJavaScriptEnabled(true);

        if(changeTitle){
            binding.webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onReceivedTitle(WebView view, String title) {
                    String tempTitle = title;
                    // Example: "Terms of Service Agreement" is 26 characters, its first space is
                    // at index 5, and it becomes "Terms". A long title with no space is kept
                    // whole.
                    if(tempTitle.length() > 15){
                        // Shorten long titles to their first word
                        int spaceIndex = tempTitle.indexOf(' ');
                        if(spaceIndex >= 0){
                            tempTitle = tempTitle.substring(0, spaceIndex);
                        }
                    }
                    setTitleText(tempTitle);
                }
            });
        }

        binding.webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // The host of each requested URL is compared with the host of the starting URL.
                // For example, a page on one host that links to a different host is handed to
                // ACTION_VIEW.
                boolean isExternalLink = getIntent().getBooleanExtra(PARAM_EXTERNAL_LINK_TO_BROWSER, false);
                if(isExternalLink) {
                    Uri srcUrl = Uri.parse(getIntent().getStringExtra(PARAM_URL));
                    if (false == StringUtils.equals(srcUrl.getHost(), request.getUrl().getHost())) {
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(request.getUrl());
                        try {
                            startActivity(i);
                        } catch (ActivityNotFoundException e) {
                            System.out.println("ActivityNotFoundException occurred");
                        }

                        // Returning true stops the WebView from loading the other-host URL itself,
                        // even if no app could open it and the exception was only logged.
                        return true;
                    }
                }

                // Links on the same host, and all links when the external-link option is off, load
                // inside the WebView.
                return super.shouldOverrideUrlLoading(view, request);
            }
        });

        // Nothing calls loadUrl directly. The first page load waits for onAvailable, and each
        // later onAvailable loads the original URL again.
        NetworkStatusCallback networkStatusCallback = new NetworkStatusCallback() {
            @Override
            public void onUnAvailable() {
                showDialog();
            }

            @Override
            public void onLost() {
                showDialog();
            }

            @Override
            public void onAvailable() {
                if(!isFinishing())
                    runOnUiThread(() -> binding.webView.loadUrl(url));
            }
        };
        LiveNetworkUtil liveNetworkUtil = new LiveNetworkUtil(LicenseWebViewActivity.this, networkStatusCallback);
        liveNetworkUtil.register();
    }

    /**
     * Both the OK button and canceling the dialog finish the activity, so a network loss always
     * ends the screen unless it is already finishing.
     */
    private void showDialog(){
        if(!isFinishing()){
            AlertDialog.Builder alert_confirm = new AlertDialog.Builder(this, R.style.MyDialogTheme);
            alert_confirm.setTitle(R.string.error_network_title);
            alert_confirm.setMessage(R.string.error_network_description).setPositiveButton(R.string.ok,
                    (dialog, which) -> finish());
            alert_confirm.setOnCancelListener(dialogInterface -> finish());
            AlertDialog alert = alert_confirm.create();
            alert.show();
        }
    }

    @Override
    public void onBackPressed() {
        // The Back button first walks back through the WebView's history and leaves the activity
        // only when there is no earlier page.
        if(binding.webView.canGoBack()){
            binding.webView.goBack();
        }else {
            super.onBackPressed();
        }
    }
}
