/*
 * Keeps one process-wide registry that maps integer module ids to BaseHtmlFiveFactory instances,
 * created lazily through a holder class. Factories are either registered directly or built by
 * reflection through a public constructor taking a Context. A lookup that finds nothing for an id
 * builds an HtmlFiveAdpter, caches it under that id and returns it. Reflective registration
 * rethrows any failure unchanged, while the lookup fallback only prints the failure and returns
 * null.
 */
package com.calsalio.open.lib.manager.h5;

import android.content.Context;
import android.util.SparseArray;

import com.calsalio.open.lib.manager.adapter.HtmlFiveAdpter;
import com.calsalio.open.lib.manager.base.BaseHtmlFiveFactory;

import java.lang.reflect.Constructor;

public class AppJavaBridgeManager {

    /**
     * Registering again under the same module id replaces the earlier factory.
     */
    private SparseArray<BaseHtmlFiveFactory> modules = new SparseArray<>();

    public static AppJavaBridgeManager getAppJavaBridgeManager(){
        return InstanceHolder.INSTANCE;
    }

    private AppJavaBridgeManager(){
    }

    /**
     * INSTANCE is created when InstanceHolder is first loaded, on the first
     * getAppJavaBridgeManager call, and class initialization makes it a single instance.
     */
    private static class InstanceHolder{
        private final static AppJavaBridgeManager INSTANCE = new AppJavaBridgeManager();
    }

    /**
     * A null factory is ignored, so any entry already under moduleId stays.
     */
    public void registerAppBridge(int moduleId,BaseHtmlFiveFactory factory){
        if(factory != null){
            modules.put(moduleId,factory);
        }
    }

    public  void registerAppBridge(Class bridgerClass, Context mContext,int moduleId) {
        final Context context = mContext;

        BaseHtmlFiveFactory baseHtmlFiveFactory = null;

        try {
            Class clazz = Class.forName(bridgerClass.getName());
            // The class must declare a public constructor taking exactly one Context, and it must
            // extend BaseHtmlFiveFactory, or getConstructor or the cast throws.
            Constructor constructor = clazz.getConstructor(Context.class);
            baseHtmlFiveFactory = (BaseHtmlFiveFactory) constructor.newInstance(context);
            if (baseHtmlFiveFactory == null){
                throw new Exception("registerAppBridge failed.");
            }

            registerAppBridge(moduleId, baseHtmlFiveFactory);

        } catch (Throwable e){
            // sneakyThrow passes checked reflection exceptions out unwrapped without a throws
            // clause; the outer throw only satisfies the compiler.
            throw sneakyThrow(e);
        }
    }



    /**
     * On a miss, the adapter built here is stored under webUiType, so later calls return the same
     * instance and ignore mContext.
     */
    public BaseHtmlFiveFactory getBridgerById(int webUiType,Context mContext){
        BaseHtmlFiveFactory baseHtmlFiveFactory = modules.get(webUiType);
        final Context context = mContext;
        if (baseHtmlFiveFactory == null){
            try {
                Class clazz = Class.forName(HtmlFiveAdpter.class.getName());
                Constructor constructor = clazz.getConstructor(Context.class);
                baseHtmlFiveFactory = (BaseHtmlFiveFactory) constructor.newInstance(context);
                if (baseHtmlFiveFactory == null){
                    throw new Exception("registerAppBridge HtmlFiveAdpter failed.");
                }

                registerAppBridge(webUiType, baseHtmlFiveFactory);

            } catch (Exception e){
                e.printStackTrace();
            }
        }
        return baseHtmlFiveFactory;
    }

    // Rethrows the original throwable unchanged, checked or not.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
