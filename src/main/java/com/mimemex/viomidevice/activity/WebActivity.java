/*
 * Builds a title and a WebView that fills the remaining height, then shows the "data" extra's name
 * and loads its address. Without the extra the title and page stay empty; with a null address only
 * the name shows.
 */
package com.mimemex.viomidevice.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mimemex.viomidevice.model.bean.WebBaseModel;

/**
 * Shows a web page: the "data" extra names it (title) and gives its address.
 */
public class WebActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebBaseModel model = getIntent().getParcelableExtra("data");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setTextSize(18);
        root.addView(title);
        WebView webView = new WebView(this);
        // With a plain WebViewClient, pages and links load inside this WebView instead of being
        // handed to another app.
        webView.setWebViewClient(new WebViewClient());
        root.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        if (model != null) {
            title.setText(model.name);
            if (model.url != null) {
                webView.loadUrl(model.url);
            }
        }
    }
}
