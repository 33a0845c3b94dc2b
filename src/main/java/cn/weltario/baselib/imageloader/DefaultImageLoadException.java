/*
 * Wraps an exception that setException can replace and reports its message, or the fixed text
 * DEFAULT_EXCEPTION when none is held; the class itself is not a Throwable.
 */
package cn.weltario.baselib.imageloader;

public class DefaultImageLoadException {
    private static final String TT = "TT";
    private static final String DEFAULT_IMAGE_LOAD_EXCEPTION = "DEFAULT_EXCEPTION";
    private Exception mException;

    public DefaultImageLoadException(Exception e){
        this.mException = e;
    }

    public void setException(Exception e){
        this.mException = e;
    }

    public String getErrorMsg(){
        // A held exception whose message is null still yields null here.
        return mException == null ? DEFAULT_IMAGE_LOAD_EXCEPTION : mException.getMessage();
    }
}
