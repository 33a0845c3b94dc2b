// Stand-in for Matisse (com.zhihu.matisse), not served by the registry: the thumbnail loader
// option; the host's picker draws its own thumbnails, so it has nothing to do.
package com.zhihu.matisse.engine.impl;

public class GlideEngine {
}
