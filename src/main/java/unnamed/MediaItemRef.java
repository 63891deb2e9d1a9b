/*
 * Identifies a media period by uid and ad group index, with value equality over both fields so it
 * can serve as a map or set key. hashCode uses the same two fields, which keeps equal refs in the
 * same bucket.
 */
package unnamed;

import java.util.Objects;

public class MediaItemRef {
    public final Object uid;
    public final int adGroupIndex;

    public MediaItemRef(Object uid, int adGroupIndex) {
        this.uid = uid;
        this.adGroupIndex = adGroupIndex;
    }

    public boolean isAd() {
        // -1 marks content; any other index, including 0, is an ad group.
        return adGroupIndex != -1;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MediaItemRef && Objects.equals(uid, ((MediaItemRef) o).uid) && adGroupIndex == ((MediaItemRef) o).adGroupIndex;
    }

    @Override
    public int hashCode() {
        return Objects.hash(uid, adGroupIndex);
    }
}
