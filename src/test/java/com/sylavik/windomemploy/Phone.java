package com.sylavik.windomemploy;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import backend.RecruitmentServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Plays Android for the app under Robolectric: keeps the task's back stack, opens what the app
 * starts (launch modes from the manifest, CLEAR_TOP), hands results back to the caller, and waits
 * for the backend replacement's answers on the main looper.
 */
public class Phone {

    public static final RecruitmentServer server = RecruitmentServer.start(0);

    static {
        System.setProperty("web.root", "http://127.0.0.1:" + server.getPort() + "/mobiRecruitment");
    }

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<IntentForResult> requests = new ArrayList<>();

    public <T extends Activity> T start(Class<T> cls) {
        return cls.cast(open(new Intent(RuntimeEnvironment.getApplication(), cls), null));
    }

    public Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    public <T extends Activity> T top(Class<T> cls) {
        settle();
        return cls.cast(top());
    }

    /** Opens the screen that the top screen has just started. */
    public Activity follow() {
        settle();
        IntentForResult next = shadowOf(top()).getNextStartedActivityForResult();
        assertNotNull("no screen was started", next);
        return open(next.intent, next);
    }

    public <T extends Activity> T follow(Class<T> cls) {
        return cls.cast(follow());
    }

    /** The user presses back. */
    public void back() {
        top().finish();
        settle();
    }

    public void click(int id) {
        click(top().findViewById(id));
    }

    public void click(View view) {
        settle();
        assertNotNull(view);
        view.performClick();
        settle();
    }

    public void clickRow(ListView list, int position) {
        settle();
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        settle();
    }

    public void type(int id, String text) {
        ((TextView) top().findViewById(id)).setText(text);
    }

    public String text(int id) {
        return ((TextView) top().findViewById(id)).getText().toString();
    }

    /** Runs the main looper until the condition holds, the backend's answers included. */
    public void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    fail("timed out waiting");
                }
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
                settle();
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Idles the main looper and closes finished screens, returning their results. */
    public void settle() {
        shadowOf(Looper.getMainLooper()).idle();
        while (!stack.isEmpty() && top().isFinishing()) {
            ActivityController<? extends Activity> done = stack.remove(stack.size() - 1);
            IntentForResult request = requests.remove(requests.size() - 1);
            done.pause();
            if (!stack.isEmpty()) {
                if (request != null && request.requestCode >= 0) {
                    shadowOf(top()).receiveResult(request.intent, shadowOf(done.get()).getResultCode(),
                            shadowOf(done.get()).getResultIntent());
                }
                stack.get(stack.size() - 1).resume();
            }
            done.stop().destroy();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Closes every screen, so nothing stays registered for the next test. */
    public void close() {
        while (!stack.isEmpty()) {
            top().finish();
            settle();
        }
    }

    private Activity open(Intent intent, IntentForResult request) {
        ComponentName component = intent.getComponent();
        assertNotNull("not a screen of the app: " + intent, component);
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).get().getComponentName().equals(component)) {
                    while (stack.size() > i + 1) {
                        top().finish();
                        settle();
                    }
                    if (launchMode(component) != ActivityInfo.LAUNCH_MULTIPLE) {
                        stack.get(i).newIntent(intent);
                        return top();
                    }
                    top().finish();
                    settle();
                    break;
                }
            }
        }
        if (!stack.isEmpty()) {
            stack.get(stack.size() - 1).pause();
        }
        try {
            Class<? extends Activity> cls = Class.forName(component.getClassName()).asSubclass(Activity.class);
            stack.add(Robolectric.buildActivity(cls, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        requests.add(request);
        settle();
        return top();
    }

    private static int launchMode(ComponentName component) {
        try {
            return RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(component, 0).launchMode;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
