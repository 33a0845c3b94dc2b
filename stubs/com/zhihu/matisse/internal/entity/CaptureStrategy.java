// Stand-in for Matisse (com.zhihu.matisse), not served by the registry: where a camera shot is
// stored (public storage or not, FileProvider authority), held only.
package com.zhihu.matisse.internal.entity;

public class CaptureStrategy {
    public final boolean isPublic;
    public final String authority;

    public CaptureStrategy(boolean isPublic, String authority) {
        this.isPublic = isPublic;
        this.authority = authority;
    }
}
