package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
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
public class Session {
    private Activity activity;

    @Test
    public void run() throws Exception {
        // A device creates the manifest's content providers before the app; Robolectric does it on
        // first use, and Picasso only learns its context there.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        activity = Robolectric.buildActivity(Class.forName("com.quarizo.fes.MainActivity").asSubclass(Activity.class))
                .setup().get();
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
            case "tap": {
                View view = find(root(), line(words, 1));
                if (view == null) throw new IllegalArgumentException("no view " + line(words, 1));
                if (view.getParent() instanceof android.widget.AdapterView) { // a list row (e.g. a dialog's choices)
                    android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) view.getParent();
                    int position = list.getPositionForView(view);
                    list.performItemClick(view, position, list.getItemIdAtPosition(position));
                    break;
                }
                while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
                view.performClick();
                break;
            }
            case "type": {
                View view = find(root(), words[1]);
                if (!(view instanceof EditText)) throw new IllegalArgumentException("no field " + words[1]);
                ((EditText) view).setText(words.length > 2 ? words[2] : "");
                break;
            }
            case "back": { // a shown dialog gets the back key first, as on a device
                Dialog dialog = ShadowDialog.getLatestDialog();
                if (dialog != null && dialog.isShowing()) {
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
                View view = find(root(), words[1]);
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
                View view = find(root(), words[1]);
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
            case "sdk": // the ticket SDK's example host becomes the screen (SdkHost)
                activity = SdkHost.open();
                break;
            default:
                throw new IllegalArgumentException("commands: tap, type, back, wait, show, shot, menu, nav, scroll");
        }
    }

    private boolean pickMenuItem(View view, String title) {
        if (view.getVisibility() != View.VISIBLE) return false;
        if (view instanceof androidx.appcompat.widget.Toolbar) {
            android.view.Menu menu = ((androidx.appcompat.widget.Toolbar) view).getMenu();
            for (int i = 0; i < menu.size(); i++) {
                android.view.MenuItem item = menu.getItem(i);
                if (item.isVisible() && title.equalsIgnoreCase(String.valueOf(item.getTitle()))) {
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

    private static String line(String[] words, int from) {
        StringBuilder s = new StringBuilder();
        for (int i = from; i < words.length; i++) s.append(i > from ? " " : "").append(words[i]);
        return s.toString();
    }

    /** Runs the main looper while background work (network) finishes, for about ms milliseconds. */
    private void settle(long ms) throws InterruptedException {
        for (long t = 0; t <= ms; t += 50) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next != null && next.getComponent() != null) {
            System.out.println("(opened " + next.getComponent().getClassName() + ")");
        } else if (next != null) {
            System.out.println("(opened " + next.getAction() + " " + next.getData() + ")");
        }
    }

    private View root() {
        // The last shown dialog that still shows (a closed progress dialog uncovers the one under it).
        java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog dialog = shown.get(i);
            if (dialog.isShowing() && dialog.getWindow() != null) return dialog.getWindow().getDecorView();
        }
        return activity.getWindow().getDecorView();
    }

    private View find(View view, String key) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (key.equals(idName(view))) return view;
        if (view instanceof TextView && key.equalsIgnoreCase(String.valueOf(((TextView) view).getText()).trim())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), key);
                if (found != null) return found;
            }
        }
        return null;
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
