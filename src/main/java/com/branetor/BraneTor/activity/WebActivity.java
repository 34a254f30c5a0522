/*
 * Opens a web page in a WebView with JavaScript enabled. The title bar shows the "titlename" extra
 * and the page comes from the "url" extra. The back arrow closes the screen.
 */
package com.branetor.BraneTor.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branetor.BraneTor.R;
import com.branetor.BraneTor.utils.StatusBarUtils;

/**
 * Shows a web page: extra "titlename" in the title bar, extra "url" in the WebView.
 */
public class WebActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setWindowStatusBarColor(this, R.color.colorWhite);
        StatusBarUtils.setStatusTextColor(true, this);
        setContentView(R.layout.activity_web);
        LinearLayout topLeftImage = findViewById(R.id.topLeftImage);
        topLeftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView topTextView = findViewById(R.id.topTextView);
        // A missing "titlename" extra sets null, which TextView shows as empty text.
        topTextView.setText(getIntent().getStringExtra("titlename"));
        WebView webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open inside this page instead of a browser.
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("url");
        // Without a "url" extra the WebView is left blank.
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
