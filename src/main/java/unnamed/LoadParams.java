/*
 * Empty parameter object passed to ConnectionPool.acquire.
 */
package unnamed;

public class LoadParams {
}
