/*
 * Lists the licenses bundled as an XML resource, plus an extra entry for the Play services
 * open-source licenses screen when that class is usable. onCreateView only inflates the layout and
 * finds the RecyclerView. onViewCreated then parses the XML into LicenseItem rows, sets up the
 * adapter with this fragment as the listener, and adds a divider decoration. A click either opens
 * OssLicensesMenuActivity for the marker entry or hands the row's URL to navigateToUri.
 */
package app.home

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.quarizo.fes.R
import app.ui.InsetItemDecoration
import app.dialog.DisplayInfoProvider
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import util.getString
import util.navigateToUri
class LicensesFragment : Fragment(), DisplayInfoProvider, LicenseListener {

    /**
     * Assigned in onCreateView, which must run before onViewCreated reads it.
     */
    lateinit var recyclerView: RecyclerView

    override fun getTitleResId(): Int? = null

    override fun getTitle2(): String? = getString("settings_license")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(R.layout.fragment_license, container, false)
        recyclerView = v.findViewById(R.id.license_recycler_view)
        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // read the bundled license list
        val parser = view.context.resources.getXml(R.xml.licenses)
        // Pull parsing walks events until END_DOCUMENT. The name, url and licenseText variables
        // carry values from the start-tag and text events to the matching license end tag.
        var eventType = parser.eventType
        val items = ArrayList<LicenseItem>()
        var name: String? = null
        var url: String? = null
        var licenseText: String? = null
        while (eventType != XmlPullParser.END_DOCUMENT) {
            when (eventType) {
                XmlPullParser.START_TAG -> {
                    val tag = parser.name
                    // Any element other than licenses or license throws, which aborts
                    // onViewCreated with that exception.
                    if (tag != "licenses" && tag != "license") {
                        throw XmlPullParserException("Unknown tag " + parser.name)
                    }
                    // Attributes are also read on the outer licenses tag, but the next license
                    // start tag overwrites them before any item is built.
                    name = parser.getAttributeValue(null, "name")
                    url = parser.getAttributeValue(null, "url")
                }
                XmlPullParser.END_TAG -> if (parser.name == "license") {
                    // A license with no name attribute gets an empty name, while url and text may
                    // stay null.
                    items.add(LicenseItem(name ?: "", url, licenseText))
                }
                XmlPullParser.TEXT -> {
                    // Each line of the text is trimmed, so "  MIT\n    text" becomes "MIT\ntext".
                    licenseText = parser.text.split("\n").joinToString("\n") { it.trim() }
                }
            }
            eventType = parser.next()
        }
        parser.close()

        // only offered when the OSS licenses menu can be loaded
        runCatching {
            OssLicensesMenuActivity.S1
            // The url "others" is a marker that onLicenseClick checks for, not a real address.
            items.add(LicenseItem("Others", "others", null))
        }

        val viewManager = LinearLayoutManager(view.context)
        val viewAdapter = LicenseAdapter(items, this)

        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = viewManager
        recyclerView.adapter = viewAdapter

        // add drawable decoration to RecyclerView
        AppCompatResources.getDrawable(view.context, R.drawable.divider)?.let {
            InsetItemDecoration(view.context).apply {
                setDrawable(it)
                recyclerView.addItemDecoration(this)
            }
        }
    }

    override fun onLicenseClick(item: LicenseItem) {
        // The marker entry opens the Play services license list with the same title as this
        // screen; a detached fragment with no context does nothing.
        if (item.url == "others") {
            val context = context ?: return
            val intent = Intent(context, OssLicensesMenuActivity::class.java)
            intent.putExtra("title", getString("settings_license"))
            startActivity(intent)
        } else {
            // A row with a null url passes null on to navigateToUri.
            navigateToUri(item.url?.toUri())
        }
    }
}
