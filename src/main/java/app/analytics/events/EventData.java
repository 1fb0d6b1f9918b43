/*
 * Gives a common view of an analytics event: a name, string parameters, and a URL that may be
 * null.
 */
package app.analytics.events;

import java.util.Map;

public interface EventData {
   String getUrl();

   String getName();

   Map<String, String> getParameters();
}
