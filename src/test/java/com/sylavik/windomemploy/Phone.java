package com.sylavik.windomemploy;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import backend.RecruitmentServer;

import com.sylavik.windomemploy.activity.MainActivity;
import com.sylavik.windomemploy.bean.Division;
import com.sylavik.windomemploy.bean.PostBean;
import com.sylavik.windomemploy.view.BannerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Plays Android for the app under Robolectric: keeps the task's back stack, opens what the app
 * starts (launch modes from the manifest, CLEAR_TOP), hands results back to the caller, and waits
 * for the backend replacement's answers on the main looper.
 */
public class Phone {

    /**
     * One server for every test in the JVM. The port is read back from it, so no fixed port is
     * needed.
     */
    public static final RecruitmentServer server = RecruitmentServer.start(0);

    static {
        // Set once when the class loads, before any screen can read it.
        System.setProperty("web.root", "http://127.0.0.1:" + server.getPort() + "/mobiRecruitment");
    }

    /**
     * Kept in step with requests: requests[i] opened stack[i]. It is null for screens opened by
     * start or launch.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<IntentForResult> requests = new ArrayList<>();
    /** What screens started just before they finished. */
    private final List<IntentForResult> started = new ArrayList<>();

    /** Opens the manifest's launcher screen, as the home screen's icon does. */
    public Activity launch() {
        return open(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()), null);
    }

    public <T extends Activity> T start(Class<T> cls) {
        return cls.cast(open(new Intent(RuntimeEnvironment.getApplication(), cls), null));
    }

    /** Logs in from the home screen's drawer as the app's user would, back on the home screen. */
    public MainActivity login(String tel, boolean company) {
        MainActivity main = start(MainActivity.class);
        click(R.id.slide_user_icon_ll);
        follow();
        type(R.id.login_phone_edt, tel);
        type(R.id.login_psw_edt, "secret");
        if (company) {
            click(R.id.company_login_cb);
        }
        click(R.id.login_login_btn);
        waitFor(() -> top() == main && !text(R.id.main_drawer_username_tv).isEmpty()
                && !"登录/注册".equals(text(R.id.main_drawer_username_tv)));
        return main;
    }

    /** The view with the id that is on screen (tabs hold the same ids). */
    public View shown(int id) {
        // Depth-first: the first match that is shown wins, so a hidden tab with the same id is
        // skipped.
        return shown(top().getWindow().getDecorView(), id);
    }

    private static View shown(View view, int id) {
        if (view.getId() == id && view.isShown()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = shown(((ViewGroup) view).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The list with the id that is on screen, once the answer it asked for has filled it. */
    public ListView list(int id) {
        // A missing or non-list view throws inside waitFor, which just retries until the timeout.
        waitFor(() -> ((ListView) shown(id)).getAdapter() != null);
        return (ListView) shown(id);
    }

    /** Opens the post from the list that the home tile shows, once its details are loaded. */
    public void openPost(int tile, String pid) {
        click(tile);
        follow();
        ListView list = list(R.id.post_list_lv);
        int position = 0;
        // No bound: the pid must be among the rows already loaded.
        while (!((PostBean) list.getAdapter().getItem(position)).getPid().equals(pid)) {
            position++;
        }
        clickRow(list, position);
        follow();
        waitFor(() -> text(R.id.postinfo_name_tv).length() > 0);
    }

    /** Picks the item at position in the RangeActivity that the row opens. */
    public void choose(int row, int position) {
        click(row);
        follow();
        clickRow(list(R.id.post_list_lv), position);
    }

    /** Picks the areas by name, level by level, in the ChooseDivisionActivity that the row opens. */
    public void chooseArea(int row, String... names) {
        click(row);
        // Each pick opens the next level, so every name follows one new screen.
        for (String name : names) {
            follow();
            ListView list = list(R.id.post_list_lv);
            int position = 0;
            while (!((Division) list.getAdapter().getItem(position)).getName().equals(name)) {
                position++;
            }
            clickRow(list, position);
        }
        // The last pick starts one more screen too. It must be followed so the stack ends where
        // the app sends it.
        follow();
    }

    /**
     * Throws if no screen is open.
     */
    public Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    public <T extends Activity> T top(Class<T> cls) {
        settle();
        return cls.cast(top());
    }

    /** Opens the screen that the top screen has just started. */
    public Activity follow() {
        // Starts left by finished screens come first, in the order they were collected.
        waitFor(() -> !started.isEmpty() || shadowOf(top()).peekNextStartedActivityForResult() != null);
        IntentForResult next = started.isEmpty() ? shadowOf(top()).getNextStartedActivityForResult() : started.remove(0);
        // The request is kept so the result returns to the opener when this screen finishes.
        return open(next.intent, next);
    }

    public <T extends Activity> T follow(Class<T> cls) {
        return cls.cast(follow());
    }

    /** The user presses back. */
    public void back() {
        top().finish();
        // settle pops the finished screen and hands its result back.
        settle();
    }

    public void click(int id) {
        click(top().findViewById(id));
    }

    public void click(View view) {
        // Settling before makes the view's screen current. Settling after processes the starts and
        // finishes the click caused.
        settle();
        assertNotNull(view);
        view.performClick();
        settle();
    }

    public void clickRow(AbsListView list, int position) {
        settle();
        // The row view is built fresh, and its id is passed as the position.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        settle();
    }

    /**
     * Sets the text directly, with no key events and no settle.
     */
    public void type(int id, String text) {
        ((TextView) top().findViewById(id)).setText(text);
    }

    public String text(int id) {
        return ((TextView) top().findViewById(id)).getText().toString();
    }

    /** Runs the steps while the backend answers nothing, as on a slow network; it answers after. */
    public void beforeAnswers(Runnable steps) {
        try {
            Field lock = RecruitmentServer.class.getDeclaredField("lock");
            lock.setAccessible(true);
            synchronized (lock.get(server)) {
                steps.run();
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds, the backend's answers included. */
    public void waitFor(Callable<Boolean> condition) {
        // A 15000 ms deadline. A condition that throws counts as not yet, and the last exception
        // becomes the timeout's cause.
        long end = System.currentTimeMillis() + 15000;
        for (Exception last = null; ; ) {
            try {
                if (condition.call()) {
                    return;
                }
            } catch (Exception e) {
                last = e;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting", last);
            }
            // The idle runs queued work, and the 10 ms sleep gives the server thread time to
            // answer.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            settle();
        }
    }

    /** Idles the main looper and closes finished screens, returning their results. */
    public void settle() {
        shadowOf(Looper.getMainLooper()).idle();
        while (!stack.isEmpty() && top().isFinishing()) {
            ActivityController<? extends Activity> done = stack.remove(stack.size() - 1);
            // Popped together with the screen so both lists stay the same size.
            IntentForResult request = requests.remove(requests.size() - 1);
            // Drained before destroy so follow can still open what the finished screen started.
            for (IntentForResult next; (next = shadowOf(done.get()).getNextStartedActivityForResult()) != null; ) {
                started.add(next);
            }
            // As on Android: the finishing screen pauses, then the caller gets the result, then
            // the caller resumes.
            done.pause();
            if (!stack.isEmpty()) {
                // Only a start for result has a requestCode of 0 or more; a plain start has -1.
                if (request != null && request.requestCode >= 0) {
                    shadowOf(top()).receiveResult(request.intent, shadowOf(done.get()).getResultCode(),
                            shadowOf(done.get()).getResultIntent());
                }
                stack.get(stack.size() - 1).resume();
            }
            // Stopped and destroyed only after the caller is back in front.
            done.stop().destroy();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Closes every screen, so nothing stays registered for the next test. */
    public void close() {
        // Repeats until the stack is empty, since settle may pop several screens at once.
        while (!stack.isEmpty()) {
            top().finish();
            settle();
        }
    }

    private Activity open(Intent intent, IntentForResult request) {
        ComponentName component = intent.getComponent();
        // Implicit intents have no component and fail here.
        assertNotNull("not a screen of the app: " + intent, component);
        // CLEAR_TOP: every screen above the newest instance of the component is finished. A
        // non-standard launch mode hands that instance the intent. Standard mode finishes it too
        // and opens a new one.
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
            // The current screen pauses before the new one is created.
            stack.get(stack.size() - 1).pause();
        }
        try {
            Class<? extends Activity> cls = Class.forName(component.getClassName()).asSubclass(Activity.class);
            stack.add(Robolectric.buildActivity(cls, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        // Added after the screen so requests stays in step with stack.
        requests.add(request);
        settle();
        if (top() instanceof MainActivity) {
            // The adverts' answer goes to whichever list screen is in front, so it must land first.
            waitFor(() -> ((BannerView) top().findViewById(R.id.home_banner)).getImgUrls() != null);
        }
        return top();
    }

    /**
     * Read from the manifest through the package manager.
     */
    private static int launchMode(ComponentName component) {
        try {
            return RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(component, 0).launchMode;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
