package cn.weltario.baselib.imageloader;

/**
 * Entry point of image loading: load(...) starts a LoaderOptions request, whose into(...) hands it
 * to the strategy set once at start (GlideLoader in this app).
 */
public class CommonImageLoader {
    private static final CommonImageLoader INSTANCE = new CommonImageLoader();
    private ILoaderStrategy mLoader;

    public static CommonImageLoader getInstance() {
        return INSTANCE;
    }

    public void setGlobalImageLoader(ILoaderStrategy loader) {
        this.mLoader = loader;
    }

    public LoaderOptions load(String url) {
        return new LoaderOptions(url);
    }

    void loadOptions(LoaderOptions options) {
        if (mLoader != null) {
            mLoader.loadImage(options);
        }
    }
}
