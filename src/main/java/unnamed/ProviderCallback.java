/*
 * Receives the ResultValue a SingleProvider delivers.
 */
package unnamed;

public interface ProviderCallback {
    void handle(ResultValue value);
}
