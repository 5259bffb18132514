// Stand-in for Tencent LiteAV UGC's TXUGCPartsManager: the parts recorded so far (their lengths in ms).
package com.tencent.ugc;

import java.util.ArrayList;
import java.util.List;

public class TXUGCPartsManager {
    final List<Long> parts = new ArrayList<>();

    public void deleteAllParts() {
        parts.clear();
    }

    long duration() {
        long sum = 0;
        for (long p : parts) sum += p;
        return sum;
    }
}
