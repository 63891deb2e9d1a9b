/*
 * Thread priority and StrictMode policy to apply to a thread.
 */
package unnamed;

import android.os.StrictMode;

public class ThreadPriorityTask {
    public int priority;
    public StrictMode.ThreadPolicy threadPolicy;
}
