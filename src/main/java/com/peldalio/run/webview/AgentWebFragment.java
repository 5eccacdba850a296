/*
 * Hosts one web page in a WebView. getInstance puts the URL into the arguments. onCreateView
 * builds the WebView with JavaScript and DOM storage, adds a JS bridge, syncs cookies and then
 * loads the URL. The hosting activity passes key presses through onFragmentKeyDown, so Back walks
 * the page history first. The WebView's resume, pause and destroy follow the fragment's own
 * lifecycle.
 */
package com.peldalio.run.webview;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

/**
 * 承载网页的 Fragment（AgentWebActivity 使用）
 */
public class AgentWebFragment extends Fragment implements FragmentKeyDown {

    public static final String URL_KEY = "url_key";
    private WebView webView;

    public static AgentWebFragment getInstance(String url) {
        AgentWebFragment fragment = new AgentWebFragment();
        Bundle bundle = new Bundle();
        // Keeping the URL in the arguments lets the framework recreate the fragment with the same
        // page.
        bundle.putString(URL_KEY, url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        webView = new LollipopFixedWebView(requireActivity());
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new MiddlewareChromeClient());
        // Page scripts reach MyJsInterface through the global name android.
        webView.addJavascriptInterface(new MyJsInterface(requireActivity()), "android");
        String url = requireArguments().getString(URL_KEY);
        // 内部网页(type 1)需要先写入登录 cookie 再加载
        CookieUtils.syncCookie(url, requireActivity().getIntent().getIntExtra("type", -1));
        webView.loadUrl(url);
        return webView;
    }

    @Override
    public boolean onFragmentKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            webView.goBack();
            // true tells the activity that Back was used up. false, including at the first page,
            // lets the activity handle Back itself.
            return true;
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    public void onPause() {
        webView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        webView.destroy();
        // Nulling the field makes onFragmentKeyDown's null check skip once the view is gone.
        webView = null;
        super.onDestroyView();
    }
}
