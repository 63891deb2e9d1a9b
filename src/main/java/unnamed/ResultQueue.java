/*
 * A values list, null until assigned, and a list of buffered results.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ResultQueue {
    public List<Object> values;
    public final List<Object> pending = new ArrayList<>();
}
