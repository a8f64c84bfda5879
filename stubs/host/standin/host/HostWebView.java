// Stands in for the device's WebView engine where Robolectric's shadow drops a call: postUrl is kept, so the host (the browser's side) can send it.
package standin.host;

import android.webkit.WebView;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

/** Registered in robolectric.properties; read with Shadow.extract(webView). */
@Implements(WebView.class)
public class HostWebView extends ShadowWebView {
    /** The last postUrl: its URL and form body, or null. */
    public String postedUrl;
    public byte[] postedData;

    @Implementation
    protected void postUrl(String url, byte[] postData) {
        postedUrl = url;
        postedData = postData;
    }
}
