// Stand-in for Tencent LiteAV UGC's TXUGCPartsManager (recorded parts); plain stand-in, keeps no parts yet.
package com.tencent.ugc;

public class TXUGCPartsManager {
    public void deleteAllParts() {
    }
}
