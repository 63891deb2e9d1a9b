/*
 * Ways a call can end, each paired with a fixed camel-case string label.
 */
package unnamed;

public enum EndReason {
    FAILED("failed"),
    REMOTE_ENDED("remoteEnded"),
    UNANSWERED("unanswered"),
    ANSWERED_ELSEWHERE("answeredElsewhere"),
    DECLINED_ELSEWHERE("declinedElsewhere");

    public final String label;

    EndReason(String label) {
        this.label = label;
    }
}
