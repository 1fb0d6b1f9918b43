package app.toolbar

import androidx.appcompat.app.ActionBar

/** The action bar a screen configures in setupToolbar (ToolbarFragment passes an ActionBar). */
typealias ToolbarConfig = ActionBar
