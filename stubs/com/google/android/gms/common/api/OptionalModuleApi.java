// Stand-in for Play services' com.google.android.gms.common.api.OptionalModuleApi (newer than the
// play-services-basement served here): marks an API that lives in an optional module. Nothing
// calls a member of it, so it carries none.
package com.google.android.gms.common.api;

public interface OptionalModuleApi {
}
