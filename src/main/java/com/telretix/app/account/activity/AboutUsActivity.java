/*
 * Picks one of two pages from the TITLE extra and shows its title and web page.
 */
package com.telretix.app.account.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.telretix.app.R;

/** The page that the TITLE extra names: 2 the terms and conditions, 4 the privacy policy. */
public class AboutUsActivity extends AppCompatActivity {

    private static final int TERMS = 2;
    private static final int PRIVACY = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        // A missing extra defaults to TERMS, and any value other than 4 also gives the terms page.
        // Example: 3 shows terms.
        boolean privacy = getIntent().getIntExtra("TITLE", TERMS) == PRIVACY;
        ((TextView) findViewById(R.id.tv_about_title)).setText(privacy ? R.string.title_privacy : R.string.title_terms);
        WebView page = findViewById(R.id.webview_about);
        // A plain WebViewClient keeps link taps inside this WebView instead of handing them to a
        // browser.
        page.setWebViewClient(new WebViewClient());
        page.loadUrl(getString(privacy ? R.string.privacy_url : R.string.terms_url));
    }
}
