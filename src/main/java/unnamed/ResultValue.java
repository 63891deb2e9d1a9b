/*
 * Immutable wrapper around one result, read through get.
 */
package unnamed;

public class ResultValue {
    public final Object value;

    public ResultValue(Object value) {
        this.value = value;
    }

    public Object get() {
        return value;
    }
}
