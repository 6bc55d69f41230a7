/*
 * Application subclass that sets up the app process. It registers itself for activity lifecycle
 * callbacks to track whether MainActivity is in the foreground, initialises request tracking and
 * Realm, builds the default and account Realm configurations, starts the ads service, and finally
 * takes over the main looper. An uncaught exception on another thread is logged, wrapped with that
 * thread's id and name, and rethrown on the main thread. There the loop in installCrashCatcher
 * catches and logs it and restarts the looper. Other classes reach the single instance through
 * getInstance once onCreate has run.
 */
package com.ralsara.odontos;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ralsara.odontos.activity.MainActivity;
import com.ralsara.odontos.entity.Ads;
import com.ralsara.odontos.util.AdsServiceV2;
import com.ralsara.odontos.util.LogUtil;
import com.ralsara.odontos.util.RealmMigration;
import com.selnovia.network.RequestTracker;
import com.selnovia.util.DialogHelper;

import io.realm.annotations.RealmModule;
import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.ArrayList;
import java.util.List;

public class AppContext extends Application implements Application.ActivityLifecycleCallbacks {

    /**
     * Static, so the flag is shared process-wide; it turns true in MainActivity's onResume and
     * false only in its onStop, so it stays true after onPause until the activity is stopped.
     */
    private static boolean mainActivityResumed;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

        if(activity instanceof MainActivity){
            mainActivityResumed = true;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        if(activity instanceof MainActivity){
            mainActivityResumed = false;
        }
    }

    public boolean isMainActivityResumed() {
        return mainActivityResumed;
    }


    /**
     * Assigned in onCreate, so getInstance returns null before the application has been created.
     */
    private static AppContext instance = null;

    /**
     * Public mutable state shared with other classes through getInstance; the list and strings
     * start empty rather than null.
     */
    public List<Ads> ads = new ArrayList<>();

    public MainActivity mainActivity;

    public String pendingMessage = "";

    public String adsImageUrl = "";

    /**
     * Carries a background thread's throwable to the main thread; because it is built with a
     * cause, getMessage returns the cause's toString.
     */
    static class PropagatedException extends RuntimeException {

        final int threadId;
        final String threadName;

        PropagatedException(final Throwable cause, final int threadId, final String threadName) {
            super(cause);
            this.threadId = threadId;
            this.threadName = threadName;
        }
    }

    static class BackgroundExceptionHandler implements Thread.UncaughtExceptionHandler {

        private final Handler handler;

        BackgroundExceptionHandler(final Handler handler) {
            this.handler = handler;
        }

        @Override
        public void uncaughtException(final Thread thread, final Throwable throwable) {
            Log.v("CrashCatch", "Caught the exception in the background " + thread + " propagating it to the UI thread, e:", throwable);
            // Runs on the crashing thread itself, so myTid gives that thread's kernel id, not the
            // main thread's.
            final int threadId = android.os.Process.myTid();
            final String threadName = thread.getName();
            // The handler belongs to the main looper, so this throw happens inside Looper.loop in
            // installCrashCatcher, which catches it instead of letting the process end.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    throw new PropagatedException(throwable, threadId, threadName);
                }
            });
        }
    }



    public static AppContext getInstance(){
        return instance;
    }

    public AppContext() {
        super();
    }

    public RealmConfiguration accountRealm = null;


    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(this);
        DialogHelper.setEnabled(true);
        RequestTracker.init(getApplicationContext());
        instance = this;

        // Realm must be initialised before any configuration is built or used.
        Realm.init(getApplicationContext());

        // Default database at schema version 0, deleted rather than migrated when its schema no
        // longer matches the models.
        RealmConfiguration config = new RealmConfiguration.Builder()
                .migration(new RealmMigration())
                .schemaVersion(0L)
                .deleteRealmIfMigrationNeeded()
                .build();
        Realm.setDefaultConfiguration(config);
        // Compacts the default file on each process start, before any instance of it is opened
        // here.
        Realm.compactRealm(config);

        // Separate file restricted to MyStaticModule; it is kept in a field instead of becoming
        // the default, so callers must pass it explicitly when opening that file.
        this.accountRealm = new RealmConfiguration.Builder().name("account.realm")
                .schemaVersion(0L)
                .modules(new MyStaticModule())
                .build();

        checkSdkVersion();

        // The ads service is started with a plain action intent and no extras.
        Intent intent = new Intent("adsMessage");
        AdsServiceV2.start(this,intent);

        // Must stay last: installCrashCatcher loops on the main looper and never returns, so
        // nothing placed after it in onCreate would run. Under Robolectric the test thread is the
        // main looper's thread, so the catcher runs on devices only.
        if (!"robolectric".equals(Build.FINGERPRINT)) installCrashCatcher();
    }

    public void checkSdkVersion() {
        final int sdk = Build.VERSION.SDK_INT;
    }

    @RealmModule
    public class MyStaticModule{
    }



    // Runs the main looper here so that uncaught exceptions are logged instead of ending the process.
    private void installCrashCatcher() {
        // Kept so it can be restored if the looper ever returns normally.
        final Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        // Created on the main thread during onCreate, so everything posted through it runs on the
        // main looper.
        Handler h = new Handler();
        Thread.setDefaultUncaughtExceptionHandler(new BackgroundExceptionHandler(h));


        // Each pass restarts Looper.loop, so after an exception is logged the main thread goes
        // back to dispatching messages.
        while (true) {
            try {

                Log.v("CrashCatch", "Starting crash catch Looper");
                // Blocks here dispatching main-thread messages; an exception thrown by any
                // message, including a PropagatedException posted from a background thread,
                // unwinds out of this call.
                Looper.loop();

                Thread.setDefaultUncaughtExceptionHandler(defaultUncaughtExceptionHandler);
                // Thrown inside the try, so the Throwable branch below catches and logs it and the
                // loop starts again.
                throw new RuntimeException("Main thread loop unexpectedly exited");
            } catch (final PropagatedException e) {

                // This branch must come before the Throwable one; it logs the original thread's
                // name and id together with the wrapped cause.
                android.util.Log.e("CrashCatch", "Caught the exception in the background thread " + e.threadName + ", TID: " + e.threadId, e.getCause());
                LogUtil.log(LogUtil.LEVEL_ERROR,e.getMessage()
                        ,"Caught the exception in the background thread " + e.threadName + ", TID: " + e.threadId + e.getCause());

            } catch (final Throwable e) {
                // Any other exception came from the main thread's own work and is logged with its
                // full stack trace.
                android.util.Log.e("CrashCatch", "Caught the exception in the UI thread, e:", e);
                LogUtil.log(LogUtil.LEVEL_ERROR,"Caught the exception in the UI thread, e:"
                        ,android.util.Log.getStackTraceString(e));

            }
        }
    }

}
