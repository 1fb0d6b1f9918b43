// Stand-in for com.google.android.gms.oss.licenses.OssLicensesMenuActivity from
// com.google.android.gms:play-services-oss-licenses (not served here). Only what the app calls:
// the activity itself (started with a "title" extra) and the static field S1 that the app reads to
// check that the menu can be loaded. It lists the licences the app bundles in res/xml/licenses.xml
// (<license name=".." url="..">text</license>), each name followed by its text.
package com.google.android.gms.oss.licenses;

import android.app.Activity;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import org.xmlpull.v1.XmlPullParser;

public class OssLicensesMenuActivity extends Activity {
    /** Read by callers only to check that this class loads. */
    public static final String S1 = OssLicensesMenuActivity.class.getName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("title");
        if (title != null) {
            setTitle(title);
        }
        TextView text = new TextView(this);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        text.setText(readLicenses());
        ScrollView scroll = new ScrollView(this);
        scroll.addView(text);
        setContentView(scroll);
    }

    /** The bundled licences as "name\n\ntext" blocks, or "" when the app has none. */
    String readLicenses() {
        int id = getResources().getIdentifier("licenses", "xml", getPackageName());
        if (id == 0) {
            return "";
        }
        StringBuilder out = new StringBuilder();
        try (XmlResourceParser parser = getResources().getXml(id)) {
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "license".equals(parser.getName())) {
                    String name = parser.getAttributeValue(null, "name");
                    if (out.length() > 0) {
                        out.append("\n\n");
                    }
                    out.append(name == null ? "" : name).append("\n");
                } else if (event == XmlPullParser.TEXT) {
                    for (String line : parser.getText().split("\n")) {
                        out.append("\n").append(line.trim());
                    }
                }
            }
        } catch (Exception e) {
            return out.toString();
        }
        return out.toString();
    }
}
