// Stand-in for WebRTC's EglRenderer (a renderer): it only records its releases.
package livekit.org.webrtc;

import java.util.concurrent.CountDownLatch;

public class EglRenderer {
    public boolean released;
    public boolean surfaceReleased;

    public static void g(EglRenderer renderer, CountDownLatch latch) {
        renderer.released = true;
        latch.countDown();
    }

    public static void a(EglRenderer renderer, Runnable callback) {
        renderer.surfaceReleased = true;
        callback.run();
    }
}
