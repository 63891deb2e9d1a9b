// Stand-in for the web view's scroll parameters.
package expo.modules.webview;

public class ScrollToParam {
    public final int x;
    public final int y;

    public ScrollToParam(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
