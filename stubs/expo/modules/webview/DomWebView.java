// Stand-in for the DOM web view: a plain WebView.
package expo.modules.webview;

import android.content.Context;
import android.webkit.WebView;

public class DomWebView extends WebView {
    public DomWebView(Context context) {
        super(context);
    }

    public static void b(ScrollToParam param, DomWebView view) {
        view.scrollTo(param.x, param.y);
    }
}
