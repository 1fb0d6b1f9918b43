package soltara;

import app.resources.DefaultThemeResourceProvider;

/**
 * The provider the application installs at start (AppConstants.imageLoader): the default views.
 */
public final class AppImageLoader extends DefaultThemeResourceProvider {
}
