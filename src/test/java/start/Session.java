package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.service.notification.StatusBarNotification;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.solbevia.fespli.service.FespliFirebaseMessagingService;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

/**
 * The host of the start command (not a test: {@link Start} runs it). Launches
 * com.quarizo.fes.MainActivity and reads commands: {@code tap <id name or text>},
 * {@code type <id name> <text>}, {@code back}, {@code wait <ms>}, {@code show}, {@code quit},
 * {@code shot <file.png>}, {@code menu <item title>}, {@code nav <toolbar id>},
 * {@code scroll <id name> <dy>}. It prints the screen after each.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "h800dp", shadows = {PlayServices.MapFragmentShadow.class, PlayServices.LocationServicesShadow.class, PlayServices.GeocoderShadow.class, OsShadow.class})
public class Session {
    private static final String MAIN = "com.quarizo.fes.MainActivity";
    /** The shown activity: the top of the stack of the app's own activities. */
    private Activity activity;
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** Activities started for a result and not answered yet. */
    private final List<Request> pending = new ArrayList<>();
    private server.FestivalServer server;
    private FespliFirebaseMessagingService messaging;

    /** A start for a result: who asked, with what, and the activity it opened here (null: outside the app). */
    private static final class Request {
        final Activity from;
        final Intent intent;
        final ActivityController<? extends Activity> opened;

        Request(Activity from, Intent intent, ActivityController<? extends Activity> opened) {
            this.from = from;
            this.intent = intent;
            this.opened = opened;
        }
    }

    @Test
    public void run() throws Exception {
        server = Start.startBackend(new File(System.getProperty("start.data", "../stubs/server-data")));
        try {
            session();
        } finally {
            server.stop();
        }
    }

    private void session() throws Exception {
        // A device creates the manifest's content providers before the app; Robolectric does it on
        // first use, and Picasso only learns its context there.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        // Frames come as the device's clock goes on, as on a device: unpaused, each frame moves the
        // clock itself, so a looping animation (the ticket bundle's slider) never lets the looper idle.
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        // WorkManager's startup provider, which a device runs before the app, in the app's own
        // (default) process: enqueued work runs.
        String process = org.robolectric.RuntimeEnvironment.getApplication().getPackageName();
        org.robolectric.shadows.ShadowApplication.setProcessName(process);
        androidx.work.WorkManager.initialize(org.robolectric.RuntimeEnvironment.getApplication(),
                new androidx.work.Configuration.Builder().setDefaultProcessName(process).build());
        // The system's share chooser, which a device always has.
        android.content.pm.ResolveInfo chooser = new android.content.pm.ResolveInfo();
        chooser.activityInfo = new android.content.pm.ActivityInfo();
        chooser.activityInfo.packageName = "android";
        chooser.activityInfo.name = "ChooserActivity";
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_CHOOSER), chooser);
        push(Robolectric.buildActivity(Class.forName(MAIN).asSubclass(Activity.class)));
        settle(500);
        print();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.trim().split("\\s+", 3);
            if (words[0].isEmpty()) continue;
            if (words[0].equals("quit")) break; // Maven's exec passes no end of input
            System.out.println("> " + line.trim());
            try {
                run(words);
            } catch (RuntimeException e) {
                System.out.println("! " + e);
                StackTraceElement[] trace = e.getStackTrace();
                for (int i = 0; i < Math.min(8, trace.length); i++) System.out.println("!   at " + trace[i]);
            }
            settle(300);
            print();
        }
    }

    private void run(String[] words) throws Exception {
        switch (words[0]) {
            case "tap": { // tap <key> [n]: a last word that is a number counts the matches, unless the whole line matches
                String key = line(words, 1);
                int n = 1;
                int space = key.lastIndexOf(' ');
                if (find(root(), key, 1) == null && space > 0 && key.substring(space + 1).matches("\\d+")) {
                    n = Integer.parseInt(key.substring(space + 1));
                    key = key.substring(0, space);
                }
                View view = find(root(), key, n);
                if (view == null) throw new IllegalArgumentException("no view " + line(words, 1));
                if (view.getParent() instanceof android.widget.AdapterView) { // a list row (e.g. a dialog's choices)
                    android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) view.getParent();
                    int position = list.getPositionForView(view);
                    list.performItemClick(view, position, list.getItemIdAtPosition(position));
                    break;
                }
                View at = view;
                while (!view.isClickable() && view.getParent() instanceof View) view = coverOrParent(view);
                // A view with no click listener may take touches alone (a touch listener, a gesture
                // detector): a finger touches the found view's middle, through the view that holds it.
                if (!view.hasOnClickListeners() && touch(view, at, 1)) break;
                view.performClick();
                break;
            }
            case "doubletap": { // doubletap <key>: two touches in quick succession (a gesture detector's double tap)
                View view = find(root(), line(words, 1), 1);
                if (view == null) throw new IllegalArgumentException("no view " + line(words, 1));
                if (!touch(root(), view, 2)) throw new IllegalArgumentException("not shown: " + line(words, 1));
                break;
            }
            case "type": { // type <key>[:n] <text>: the n-th field of that id
                String[] key = words[1].split(":");
                View view = find(root(), key[0], key.length > 1 ? Integer.parseInt(key[1]) : 1);
                if (!(view instanceof EditText)) throw new IllegalArgumentException("no field " + words[1]);
                ((EditText) view).setText(words.length > 2 ? code(words[2]) : "");
                break;
            }
            case "focus": { // focus <key>[:n]: a finger puts the cursor in that field (the one before loses focus)
                String[] key = words[1].split(":");
                View view = find(root(), key[0], key.length > 1 ? Integer.parseInt(key[1]) : 1);
                if (view == null || !view.requestFocus()) throw new IllegalArgumentException("no focusable view " + words[1]);
                break;
            }
            case "back": { // a shown dialog gets the back key first, as on a device
                Dialog dialog = dialog();
                if (dialog != null) {
                    dialog.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
                    dialog.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
                } else {
                    activity.onBackPressed();
                }
                break;
            }
            case "wait":
                settle(Long.parseLong(words[1]));
                break;
            case "show":
                break;
            case "menu": { // menu <title>: picks that item of a shown toolbar's menu (overflow included)
                if (!pickMenuItem(root(), line(words, 1))) throw new IllegalArgumentException("no menu item " + line(words, 1));
                break;
            }
            case "nav": { // nav <toolbar id>: taps the toolbar's navigation icon
                View view = find(root(), words[1], 1);
                if (!(view instanceof androidx.appcompat.widget.Toolbar)) throw new IllegalArgumentException("no toolbar " + words[1]);
                androidx.appcompat.widget.Toolbar toolbar = (androidx.appcompat.widget.Toolbar) view;
                View button = null;
                for (int i = 0; i < toolbar.getChildCount(); i++) {
                    View child = toolbar.getChildAt(i);
                    if (child instanceof android.widget.ImageButton && ((android.widget.ImageButton) child).getDrawable() == toolbar.getNavigationIcon()) button = child;
                }
                if (button == null || toolbar.getNavigationIcon() == null) throw new IllegalArgumentException("no navigation icon");
                button.performClick();
                break;
            }
            case "scroll": { // scroll <id> <dy>
                View view = find(root(), words[1], 1);
                if (view == null) throw new IllegalArgumentException("no view " + words[1]);
                view.scrollBy(0, Integer.parseInt(words[2]));
                break;
            }
            case "shot": {
                View root = root();
                Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                        Bitmap.Config.ARGB_8888);
                root.draw(new Canvas(bitmap));
                try (OutputStream out = new FileOutputStream(words[1])) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                System.out.println("saved " + words[1]);
                break;
            }
            case "page": { // page <url>: the shown web page follows a link (its client decides first); page js <bridge>.<method> <json>: the page calls the app's JS bridge
                android.webkit.WebView web = webView(root());
                if (web == null) throw new IllegalArgumentException("no web page");
                if (words[1].equals("js")) {
                    String[] call = words[2].split(" ", 2);
                    Object bridge = shadowOf(web).getJavascriptInterface(call[0].substring(0, call[0].indexOf('.')));
                    bridge.getClass().getMethod(call[0].substring(call[0].indexOf('.') + 1), String.class).invoke(bridge, call[1]);
                    break;
                }
                String url = line(words, 1);
                android.webkit.WebResourceRequest request = new android.webkit.WebResourceRequest() {
                    public Uri getUrl() { return Uri.parse(url); }
                    public boolean isForMainFrame() { return true; }
                    public boolean isRedirect() { return false; }
                    public boolean hasGesture() { return true; }
                    public String getMethod() { return "GET"; }
                    public Map<String, String> getRequestHeaders() { return new LinkedHashMap<>(); }
                };
                if (!shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, request)) web.loadUrl(url);
                System.out.println("(page " + shadowOf(web).getLastLoadedUrl() + ")");
                break;
            }
            case "sdk": // the ticket SDK's example host becomes the screen (SdkHost)
                push(SdkHost.controller());
                break;
            case "link": // link <url>: a VIEW intent from outside, as the system delivers a link ({code} as in type)
                started(new Intent(Intent.ACTION_VIEW, Uri.parse(code(words[1]))).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), -1);
                break;
            case "result": { // result <ok|cancel> [key=value ...]: the answer to the last start for a result
                if (pending.isEmpty()) throw new IllegalStateException("no activity started for a result");
                Intent data = new Intent();
                for (Map.Entry<String, String> pair : pairs(words, 2).entrySet()) data.putExtra(pair.getKey(), pair.getValue());
                Request last = pending.get(pending.size() - 1);
                if (last.intent.getComponent() != null && last.intent.getComponent().getClassName().equals("com.spotify.sdk.android.auth.LoginActivity")) {
                    // Spotify's sign-in answers with its response in a bundle: result ok code=X (or access_token=X)
                    Uri.Builder callback = Uri.parse("fespli-spotify://callback").buildUpon();
                    for (Map.Entry<String, String> pair : pairs(words, 2).entrySet()) callback.appendQueryParameter(pair.getKey(), pair.getValue());
                    Bundle response = new Bundle();
                    response.putParcelable("response", com.spotify.sdk.android.auth.AuthorizationResponse.fromUri(callback.build()));
                    data.putExtra("EXTRA_AUTH_RESPONSE", response);
                }
                answer(last, words[1].equals("ok") ? Activity.RESULT_OK : Activity.RESULT_CANCELED, data);
                break;
            }
            case "pick": { // pick <file>: the gallery's answer to the app's pending image picker
                Request picker = null;
                for (Request r : pending) {
                    Intent i = Intent.ACTION_CHOOSER.equals(r.intent.getAction()) ? r.intent.getParcelableExtra(Intent.EXTRA_INTENT) : r.intent;
                    String action = i == null ? null : i.getAction();
                    if (Intent.ACTION_GET_CONTENT.equals(action) || Intent.ACTION_PICK.equals(action) || Intent.ACTION_OPEN_DOCUMENT.equals(action)) picker = r;
                }
                if (picker == null) throw new IllegalStateException("no image picker open");
                answer(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(words[1]).getAbsoluteFile())));
                break;
            }
            case "camera": // camera <file>: one camera frame for the CameraX stand-in
                androidx.camera.core.CameraFrames.offer(Files.readAllBytes(Paths.get(words[1])), 0);
                break;
            case "push": { // push [title=..] [body=..] [key=value ...]: a Firebase message
                Map<String, String> data = pairs(words, 1);
                if (messaging == null) messaging = Robolectric.buildService(FespliFirebaseMessagingService.class).create().get();
                messaging.onMessageReceived(new RemoteMessage(data, data.remove("title"), data.remove("body")));
                break;
            }
            case "notification": { // the tray: shows the last notification and taps it
                NotificationManager manager = activity.getSystemService(NotificationManager.class);
                StatusBarNotification[] shown = manager.getActiveNotifications();
                if (shown.length == 0) throw new IllegalStateException("no notification");
                StatusBarNotification last = shown[0]; // the newest (the shadow keeps no order)
                for (StatusBarNotification n : shown) {
                    if (n.getNotification().when > last.getNotification().when
                            || n.getNotification().when == last.getNotification().when && n.getId() > last.getId()) last = n;
                }
                Notification notification = last.getNotification();
                System.out.println("(notification " + notification.extras.getCharSequence(Notification.EXTRA_TITLE)
                        + ": " + notification.extras.getCharSequence(Notification.EXTRA_TEXT) + ")");
                if ((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0) manager.cancel(last.getTag(), last.getId());
                if (notification.contentIntent != null) notification.contentIntent.send();
                break;
            }
            case "alarm": { // the next alarm the app set goes off
                AlarmManager alarms = null; // each context has its own manager: the app's and the activities'
                ShadowAlarmManager.ScheduledAlarm next = null;
                List<Context> contexts = new ArrayList<>();
                contexts.add(activity.getApplicationContext());
                for (ActivityController<? extends Activity> c : stack) contexts.add(c.get());
                for (Context context : contexts) {
                    AlarmManager manager = context.getSystemService(AlarmManager.class);
                    ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(manager).peekNextScheduledAlarm();
                    if (alarm != null && (next == null || alarm.getTriggerAtMs() < next.getTriggerAtMs())) {
                        next = alarm;
                        alarms = manager;
                    }
                }
                if (next == null) throw new IllegalStateException("no alarm set");
                System.out.println("(alarm of " + new java.util.Date(next.getTriggerAtMs()) + ")");
                shadowOf(alarms).fireAlarm(next);
                break;
            }
            case "location": // location <lat> <lng>: the device's position, for Play services' location requests
                PlayServices.moveTo(Double.parseDouble(words[1]), Double.parseDouble(words[2]));
                break;
            case "address": { // address <name> <state>, <city>, <district>: the device's geocoder finds that address for the name
                String[] parts = words[2].split("\\s*,\\s*", 3);
                PlayServices.knowAddress(words[1], parts[0], parts.length > 1 ? parts[1] : null, parts.length > 2 ? parts[2] : null);
                break;
            }
            case "slide": { // slide <id>: a finger drags the slider from its start to its end
                View view = find(root(), words[1], 1);
                if (!(view instanceof SeekBar)) throw new IllegalArgumentException("no slider " + words[1]);
                float y = view.getHeight() / 2f;
                long t = android.os.SystemClock.uptimeMillis();
                view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, view.getPaddingLeft(), y, 0));
                view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, view.getWidth() / 2f, y, 0));
                view.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_MOVE, view.getWidth(), y, 0));
                view.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, view.getWidth(), y, 0));
                break;
            }
            default:
                throw new IllegalArgumentException("commands: tap, doubletap, type, back, wait, show, shot, menu, nav, scroll, link, result, pick, camera, push, notification, alarm, slide, location, address, focus, page, sdk");
        }
    }

    /** A finger's touch (down, up) at the middle of the shown part of at, dispatched to target, which holds it; false if none of at shows. */
    private static boolean touch(View target, View at, int times) {
        android.graphics.Rect shown = new android.graphics.Rect();
        android.graphics.Point origin = new android.graphics.Point();
        if (!at.getGlobalVisibleRect(shown) || !target.getGlobalVisibleRect(new android.graphics.Rect(), origin)) return false;
        float x = shown.exactCenterX() - origin.x, y = shown.exactCenterY() - origin.y;
        long t = android.os.SystemClock.uptimeMillis();
        for (int i = 0; i < times; i++, t += 100) {
            target.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            target.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        }
        return true;
    }

    /** What a finger on a view that takes no taps reaches: a clickable sibling drawn over it (an overlay), else its parent. */
    private static View coverOrParent(View view) {
        ViewGroup parent = (ViewGroup) view.getParent();
        android.graphics.Rect r = new android.graphics.Rect();
        view.getHitRect(r);
        for (int i = parent.getChildCount() - 1; i > parent.indexOfChild(view); i--) {
            View over = parent.getChildAt(i);
            android.graphics.Rect o = new android.graphics.Rect();
            over.getHitRect(o);
            if (over.isClickable() && over.getVisibility() == View.VISIBLE && o.contains(r.centerX(), r.centerY())) return over;
        }
        return parent;
    }

    private boolean pickMenuItem(View view, String title) {
        if (view.getVisibility() != View.VISIBLE) return false;
        if (view instanceof androidx.appcompat.widget.Toolbar) {
            android.view.Menu menu = ((androidx.appcompat.widget.Toolbar) view).getMenu();
            for (int i = 0; i < menu.size(); i++) {
                android.view.MenuItem item = menu.getItem(i);
                if (item.isVisible() && title.equalsIgnoreCase(String.valueOf(item.getTitle()))) {
                    // an item shown as its own action view (a cart with its badge) takes the finger itself
                    View actionView = item.getActionView();
                    if (actionView != null && actionView.hasOnClickListeners()) return actionView.performClick();
                    return menu.performIdentifierAction(item.getItemId(), 0);
                }
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (pickMenuItem(((ViewGroup) view).getChildAt(i), title)) return true;
            }
        }
        return false;
    }

    private static String menuTitles(android.view.Menu menu) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).isVisible()) s.append(s.length() == 0 ? " menu: " : ", ").append(menu.getItem(i).getTitle());
        }
        return s.toString();
    }

    /** key=value words from the given one on. */
    private static Map<String, String> pairs(String[] words, int from) {
        Map<String, String> pairs = new LinkedHashMap<>();
        for (String word : line(words, from).split(" ")) {
            int eq = word.indexOf('=');
            if (eq > 0) pairs.put(word.substring(0, eq), word.substring(eq + 1));
        }
        return pairs;
    }

    private static String line(String[] words, int from) {
        StringBuilder s = new StringBuilder();
        for (int i = from; i < words.length; i++) s.append(i > from ? " " : "").append(words[i]);
        return s.toString();
    }

    /** Runs the main looper while background work (network) finishes, for about ms milliseconds. */
    private void settle(long ms) throws Exception {
        for (long t = 0; t <= ms; t += 50) { // the device's clock goes on, so delayed work runs
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(50);
        }
        for (ShadowActivity.IntentForResult next; (next = shadowOf(activity).getNextStartedActivityForResult()) != null; ) {
            started(next.intent, next.requestCode);
            shadowOf(Looper.getMainLooper()).idle();
        }
        for (int i = stack.size() - 1; i > 0; i--) {
            if (stack.get(i).get().isFinishing()) close(i);
        }
    }

    /**
     * An activity started as the system would: one of the app's own is built and shown (its main
     * activity, single in its task, gets the intent instead), a permission request is allowed as a
     * user would, and anything else is outside the app and only printed.
     */
    private void started(Intent intent, int requestCode) throws Exception {
        Activity from = activity;
        if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
            String[] names = intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
            shadowOf(from.getApplication()).grantPermissions(names);
            System.out.println("(allowed " + String.join(", ", names) + ")");
            shadowOf(from).receiveResult(intent, Activity.RESULT_OK, new Intent(intent)
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[names.length]));
            return;
        }
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo resolved = from.getPackageManager().resolveActivity(intent, 0);
            if (resolved != null) component = new ComponentName(resolved.activityInfo.packageName, resolved.activityInfo.name);
        }
        ActivityController<? extends Activity> opened = null;
        if (component != null && declared(component) && component.getClassName().equals(MAIN)) {
            while (stack.size() > 1) close(stack.size() - 1);
            if (activity.isFinishing()) {
                stack.remove(0).pause().stop().destroy();
                activity = null;
                push(Robolectric.buildActivity(Class.forName(MAIN).asSubclass(Activity.class), intent));
            } else {
                stack.get(0).newIntent(intent);
            }
        } else if (component != null && declared(component)) {
            System.out.println("(opened " + component.getClassName() + ")");
            opened = Robolectric.buildActivity(Class.forName(component.getClassName()).asSubclass(Activity.class), intent);
            push(opened);
        } else {
            System.out.println("(opened " + (intent.getComponent() != null ? component.getClassName() : intent.getAction() + " " + intent.getData()) + ")");
        }
        if (requestCode >= 0) pending.add(new Request(from, intent, opened));
    }

    private boolean declared(ComponentName component) {
        try {
            activity.getPackageManager().getActivityInfo(component, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Shows an activity over the current one. */
    private void push(ActivityController<? extends Activity> controller) {
        ActivityController<? extends Activity> below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (below != null) below.pause();
        controller.setup();
        if (below != null) below.stop();
        stack.add(controller);
        activity = controller.get();
    }

    /** Closes the i-th activity (finished); its result goes to whoever started it for one. */
    private void close(int i) {
        ActivityController<? extends Activity> closed = stack.remove(i);
        boolean top = i == stack.size();
        if (top) closed.pause();
        activity = stack.get(stack.size() - 1).get();
        if (top) stack.get(stack.size() - 1).restart().resume();
        closed.stop().destroy();
        for (Request r : pending) {
            if (r.opened == closed) {
                pending.remove(r);
                shadowOf(r.from).receiveResult(r.intent, shadowOf(closed.get()).getResultCode(), shadowOf(closed.get()).getResultIntent());
                break;
            }
        }
    }

    /** Answers a start for a result: an activity shown here finishes with it, an outside one hands it back. */
    private void answer(Request request, int resultCode, Intent data) {
        if (request.opened != null && stack.contains(request.opened)) {
            request.opened.get().setResult(resultCode, data);
            request.opened.get().finish();
        } else {
            pending.remove(request);
            shadowOf(request.from).receiveResult(request.intent, resultCode, data);
        }
    }

    /** The last shown dialog of the shown activity that still shows (a closed progress dialog uncovers the one under it). */
    private Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog dialog = shown.get(i);
            Context context = dialog.getContext();
            while (context instanceof ContextWrapper && !(context instanceof Activity)) context = ((ContextWrapper) context).getBaseContext();
            if (dialog.isShowing() && dialog.getWindow() != null && context == activity) return dialog;
        }
        return null;
    }

    private static android.webkit.WebView webView(View view) {
        if (view instanceof android.webkit.WebView && view.isShown()) return (android.webkit.WebView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            android.webkit.WebView web = webView(((ViewGroup) view).getChildAt(i));
            if (web != null) return web;
        }
        return null;
    }

    private View root() {
        Dialog dialog = dialog();
        return dialog != null ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
    }

    /** {code} in a typed text: the code the backend stand-in sent last; {code:N}: its N-th digit. */
    private String code(String text) {
        String code = server.lastVerificationCode();
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\{code(?::(\\d+))?}").matcher(text);
        StringBuffer s = new StringBuffer();
        while (m.find()) {
            if (code == null) throw new IllegalStateException("no code sent yet");
            m.appendReplacement(s, m.group(1) == null ? code : String.valueOf(code.charAt(Integer.parseInt(m.group(1)) - 1)));
        }
        return m.appendTail(s).toString();
    }

    /** The n-th visible view (counting from 1, depth first) whose id name or text is key. */
    private View find(View view, String key, int n) {
        List<View> found = new ArrayList<>();
        find(view, key, found);
        return found.size() >= n ? found.get(n - 1) : null;
    }

    private void find(View view, String key, List<View> found) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (key.equals(idName(view))) found.add(view);
        else if (view instanceof TextView && key.equalsIgnoreCase(String.valueOf(((TextView) view).getText()).trim())) found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) find(((ViewGroup) view).getChildAt(i), key, found);
        }
    }

    private String idName(View view) {
        if (view.getId() == View.NO_ID) return null;
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private void print() {
        System.out.println("== " + activity.getClass().getSimpleName()
                + (root() != activity.getWindow().getDecorView() ? " (dialog)" : ""));
        print(root(), "");
        System.out.println("==");
        System.out.flush();
    }

    private void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        String id = idName(view);
        String text = view instanceof TextView ? String.valueOf(((TextView) view).getText()).trim() : "";
        boolean shown = id != null || !text.isEmpty();
        if (shown) {
            System.out.println(indent + view.getClass().getSimpleName() + (id != null ? " #" + id : "")
                    + (text.isEmpty() ? "" : " \"" + text.replace('\n', ' ') + "\"")
                    + (view instanceof CompoundButton && ((CompoundButton) view).isChecked() ? " [x]" : "")
                    + (view instanceof androidx.appcompat.widget.Toolbar ? menuTitles(((androidx.appcompat.widget.Toolbar) view).getMenu()) : ""));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), shown ? indent + "  " : indent);
            }
        }
    }
}
