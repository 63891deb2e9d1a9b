/*
 * Holds an untyped store reference for a service.
 */
package unnamed;

public class ServiceHolder {
    public Object store;
}
