/*
 * Task state pointing at the ServiceHolder it works on.
 */
package unnamed;

public class ServiceTask {
    public ServiceHolder holder;
}
