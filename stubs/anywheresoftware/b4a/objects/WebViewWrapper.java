// Stand-in for the runtime's WebView wrapper: JavaScript on, pages shown inside the view, and
// <event>_pagefinished(url) raised when the module has the sub.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import anywheresoftware.b4a.BA;

public class WebViewWrapper extends ViewWrapper<WebView> {
    @Override
    protected View createView(Context context) {
        WebView wv = new WebView(context);
        wv.getSettings().setJavaScriptEnabled(true);
        return wv;
    }

    @Override
    public void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
        super.innerInitialize(ba, eventName, keepOldObject);
        final boolean raise = ba.subExists(eventName + "_pagefinished");
        getObject().setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                if (raise)
                    ba.raiseEvent(view, eventName + "_pagefinished", url);
            }
        });
    }

    /** Shows the html; relative links resolve against the app's assets. */
    public void LoadHtml(String html) {
        getObject().loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF-8", null);
    }
}
