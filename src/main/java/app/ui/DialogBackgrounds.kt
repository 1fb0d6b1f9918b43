package app.ui

import androidx.fragment.app.Fragment
import app.backgrounds.BindingInflater

/** Paints the fragment's dialog window (or its view) with the theme's "background" colour. */
fun Fragment.applyBackground() = BindingInflater.applyBackground(this)
