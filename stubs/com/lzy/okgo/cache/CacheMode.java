/* Stand-in for com.lzy.okgo.cache.CacheMode (OkGo 3.0.x, not served by Maven Central): the cache modes the code uses. */
package com.lzy.okgo.cache;

public enum CacheMode {
    /** network only, nothing cached */
    NO_CACHE,
    /** network, the answer is cached */
    DEFAULT,
    /** the cached answer first (if any), then the network, whose answer is cached */
    FIRST_CACHE_THEN_REQUEST
}
