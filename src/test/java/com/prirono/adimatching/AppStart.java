package com.prirono.adimatching;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The program's start (see README): with the stub server up on 127.0.0.1, launches the manifest's
 * launcher activity under Robolectric, follows the screens it opens and prints each one. With
 * -Dlogin=USERNAME:PASSWORD it signs in on the login screen; with -Dopen=LABEL it then taps that
 * entry of the home screen.
 */
public class AppStart extends AppTestBase {

    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
        Activity screen = show(Class.forName(launcher.activityInfo.name), launch);
        screen = follow(screen);
        String login = System.getProperty("login");
        if (login != null && screen instanceof LoginActivity) {
            ((EditText) screen.findViewById(R.id.username)).setText(login.substring(0, login.indexOf(':')));
            ((EditText) screen.findViewById(R.id.password)).setText(login.substring(login.indexOf(':') + 1));
            screen.findViewById(R.id.btnLogin).performClick();
            screen = follow(screen);
        }
        String open = System.getProperty("open");
        if (open != null && screen instanceof FirstActivity) {
            GridView grid = screen.findViewById(R.id.menugrid);
            int position = java.util.Arrays.asList(FirstActivity.labels).indexOf(open);
            grid.performItemClick(null, position, position);
            follow(screen);
        }
    }

    /** Waits a while for the screen to open another one; shows and returns it, or the screen itself. */
    private Activity follow(Activity screen) throws Exception {
        Intent started;
        try {
            started = awaitNext(screen);
        } catch (AssertionError stayed) {
            print(screen);
            return screen;
        }
        return show(Class.forName(started.getComponent().getClassName()), started);
    }

    @SuppressWarnings("unchecked")
    private Activity show(Class<?> type, Intent intent) {
        Activity activity = Robolectric.buildActivity((Class<Activity>) type, intent).setup().get();
        long shown = System.currentTimeMillis() + 1000; // lists load off the UI thread
        waitFor(() -> System.currentTimeMillis() > shown);
        print(activity);
        return activity;
    }

    private static void print(Activity activity) {
        StringBuilder out = new StringBuilder("== screen: " + activity.getClass().getSimpleName() + "\n");
        texts(activity.getWindow().getDecorView(), out);
        System.out.println(out);
    }

    private static void texts(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                out.append("   ").append(view instanceof EditText ? "[" + shown + "]" : shown).append('\n');
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
