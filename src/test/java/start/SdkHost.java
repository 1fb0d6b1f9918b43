package start;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Point;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import jp.soltara.tixpluslib.helper.SoltaraHelper;
import jp.soltara.tixpluslib.helper.SoltaraHelperPlugin;

/**
 * The example host of the ticket SDK (the start command {@code sdk}): an app screen with one
 * container, into which SoltaraHelper opens the SDK for project "summer", with the SDK host at
 * {@code tixplus.sdkHost} (the backend stand-in). The SDK's sign-in is a web page of its service,
 * which is not rebuilt here: the host starts with the keys that page leaves for the sample SDK user
 * (stubs/server-data/tixplus.json), and the stand-in still checks them (api/login_check).
 */
public final class SdkHost extends AppCompatActivity {
    static final String PROJECT = "summer";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(com.quarizo.fes.R.style.AppTheme);
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(View.generateViewId());
        setContentView(container);
        getSharedPreferences("EmtgPreferences", Context.MODE_PRIVATE).edit()
                .putString(SoltaraHelperPlugin.EMTG_KEY_USER_ID, "501")
                .putString(SoltaraHelperPlugin.EMTG_LOGIN_SESSION_ID, "sdk-session")
                .putString(SoltaraHelperPlugin.CALLBACK_KEY_SMS_FINISH, "true")
                .putString(SoltaraHelperPlugin.IS_SHOW_TICKET_LIST, "true").commit();
        new SoltaraHelper(getSupportFragmentManager(), this).openWebView(container, null,
                "tixsdk://app/ticketsdk/" + PROJECT + "/tickets", 1f, new Point(0, 0),
                System.getProperty("tixplus.sdkHost", ""), "en", "1.0.0", PROJECT);
    }

    /** The host screen, to be set up over the app's (whose dialogs close). */
    public static ActivityController<SdkHost> controller() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) dialog.dismiss();
        return Robolectric.buildActivity(SdkHost.class);
    }

    public static Activity open() {
        return controller().setup().get();
    }
}
