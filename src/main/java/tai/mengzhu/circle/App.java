/*
 * Application subclass that stores the running instance in a static field, so code without a
 * Context can reach it, and gives the app-private folder that downloads are written to.
 */
package tai.mengzhu.circle;

import android.app.Application;

import java.io.File;

public class App extends Application {

    private static App instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set only here, so getInstance and getContext give null until the application has been
        // created; both return this same object.
        instance = this;
    }

    public static App getInstance() {
        return instance;
    }

    public static Application getContext() {
        return instance;
    }

    /**
     * The folder downloads are saved in, without a trailing "/"; it is created when missing.
     */
    public String getDownloadPath() {
        File dir = new File(getFilesDir(), "download");
        dir.mkdirs();
        return dir.getPath();
    }
}
