/*
 * Receives the LicenseItem of a tapped row from LicenseAdapter.
 */
package app.home;

public interface LicenseListener {

    void onLicenseClick(LicenseItem license);
}
