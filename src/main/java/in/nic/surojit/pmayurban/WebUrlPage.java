/*
 * Everything happens in onCreate. It inflates the layout, sets up the WebView, and then chooses
 * one of four fixed addresses by an exact, case-sensitive match on the intent extra.
 */
package in.nic.surojit.pmayurban;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the page named by the "WebsiteLink" extra (Help, FAQ, Facebook or Twitter) inside the
 * WebView, so that links followed there stay in the app.
 */
public class WebUrlPage extends Activity {
    static final String HELP_URL = "https://www.india.gov.in/help";
    static final String FAQ_URL = "https://www.india.gov.in/faqs";
    static final String FACEBOOK_URL = "https://www.facebook.com/";
    static final String TWITTER_URL = "https://twitter.com/";

    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_url_page);
        webView = findViewById(R.id.webViewPMAYSocialSite);
        webView.setWebViewClient(new WebViewClient());
        // JavaScript is switched on before any page is loaded, so the first page already runs with
        // it.
        webView.getSettings().setJavaScriptEnabled(true);
        String link = getIntent().getStringExtra("WebsiteLink");
        // Calling equals on the literal keeps a missing extra harmless: a null link, or any
        // unlisted value, matches no branch and leaves the WebView empty.
        if ("Help".equals(link)) {
            webView.loadUrl(HELP_URL);
        } else if ("FAQ".equals(link)) {
            webView.loadUrl(FAQ_URL);
        } else if ("Facebook".equals(link)) {
            webView.loadUrl(FACEBOOK_URL);
        } else if ("Twitter".equals(link)) {
            webView.loadUrl(TWITTER_URL);
        }
    }
}
