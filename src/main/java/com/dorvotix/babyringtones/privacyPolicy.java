/*
 * Shows a web page inside a dialog fragment. newInstance puts the address in the arguments bundle,
 * so it survives when the system recreates the fragment.
 */
package com.dorvotix.babyringtones;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the privacy policy page in a WebView. An address without a scheme is loaded as http.
 */
public class privacyPolicy extends DialogFragment {

    public static privacyPolicy newInstance(String address) {
        privacyPolicy fragment = new privacyPolicy();
        Bundle args = new Bundle();
        args.putString("address", address);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        String address = getArguments().getString("address");
        WebView webView = new WebView(getActivity());
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to a browser app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(address.contains("://") ? address : "http://" + address);
        return webView;
    }
}
