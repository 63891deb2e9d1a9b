/*
 * Value slot starting at the EMPTY sentinel, plus the callback that receives it.
 */
package unnamed;

public class SingleProvider {
    public static final Object EMPTY = new Object();
    public Object value = EMPTY;
    public ProviderCallback callback;

    public SingleProvider(ProviderCallback callback) {
        this.callback = callback;
    }
}
