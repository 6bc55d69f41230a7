/*
 * Boots the app against a local backend and prints its first screen as a text outline. It repeats
 * AppRun's setup inline, including the static endpoint assignment, then walks the window's view
 * tree depth-first. Fields are printed by hint and buttons by text; other non-empty text views are
 * printed too, with clickable ones marked as links.
 */
package com.ralsara.odontos;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.selnovia.network.ApiRequest;

import backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: the backend stand-in on 127.0.0.1, the app pointed at it, the manifest's launcher
 * activity started through the real AppContext, and what its screen shows printed.
 * Run with: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        BackendServer server = BackendServer.start();
        try {
            ApiRequest.URL_ENDPOINT = server.url();
            ApiRequest.URL_APIENDPOINT = server.url() + "/api";
            Context context = RuntimeEnvironment.getApplication();
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            Activity activity = Robolectric.buildActivity(
                    Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
            // Runs posts the launcher left pending, so the printed tree is the settled first
            // screen.
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("== " + activity.getClass().getSimpleName() + " (application "
                    + activity.getApplication().getClass().getSimpleName() + ", backend " + server.url() + ")");
            print(activity.getWindow().getDecorView());
        } finally {
            // The finally block stops the server even when the launch throws, so no server
            // outlives the test.
            server.stop();
        }
    }

    private static void print(View view) {
        // A hidden view prunes its whole subtree, because children of a hidden parent are not on
        // screen either.
        if (view.getVisibility() != View.VISIBLE) return;
        // EditText and Button are tested first because both are TextViews and would otherwise fall
        // into the last branch. A field's hint is printed because a fresh field has no text.
        if (view instanceof EditText) {
            System.out.println("[field] " + ((EditText) view).getHint());
        } else if (view instanceof Button) {
            System.out.println("[button] " + ((Button) view).getText());
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println((view.isClickable() ? "[link] " : "") + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
