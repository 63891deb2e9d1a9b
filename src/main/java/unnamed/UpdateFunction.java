/*
 * Maps an old value to a new one.
 */
package unnamed;

public interface UpdateFunction {
    Object apply(Object value);
}
