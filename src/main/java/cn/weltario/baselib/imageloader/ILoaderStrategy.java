package cn.weltario.baselib.imageloader;

/**
 * Image loading backend: loads requests described by LoaderOptions and clears its caches.
 */
public interface ILoaderStrategy {
    void loadImage(LoaderOptions loaderOptions);
    void clearMemoryCache();
    void clearDiskCache();
}
