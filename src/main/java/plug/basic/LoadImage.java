/*
 * Keeps one lazily created image loader built on UtilLoadImage and hands out its builders. Call
 * init first so the loader is built with the stored application context.
 */
package plug.basic;

import android.app.Activity;
import android.content.Context;

import xh.basic.internet.img.UtilLoadImage;

public class LoadImage extends UtilLoadImage
{
    private static LoadImage instance;
    public static Context appContext;

    private LoadImage(Context context)
    {
        super(context);
    }

    public static LoadImage getInstance()
    {
        // 有必要加入同步锁么，程序启动就可以走这里了？
            if (instance == null){
                // Built once from whatever appContext holds at that moment; later init calls
                // update appContext but return the existing loader.
                instance = new LoadImage(appContext);
            }
        return instance;
    }

    /**
     * @param context 传入super中
     */
    public static LoadImage init(Context context){
        appContext = context;
        return getInstance();
    }


    public static UtilLoadImage.Builder with(Activity activity)
    {
        return getInstance().getBuilder(activity);
    }
    public static UtilLoadImage.Builder with(Context context)
    {
        return getInstance().getBuilder(context);
    }
}
