@file:JvmName("ColorTints")

package app.adapter

import android.view.View

// Kotlin forms of the ColorBindingAdapters setters, as the screens call them on a view.

fun View.applyBackgroundColor(color: Int?) = ColorBindingAdapters.setBackgroundColor(this, color)
fun View.setTint(color: Int?) = ColorBindingAdapters.setImageTint(this, color)
fun View.tintImage(color: Int?) = ColorBindingAdapters.setImageTint(this, color)
fun View.setImageTintColor(color: Int?) = ColorBindingAdapters.setImageTint(this, color)
fun View.setTintColor(color: Int?) = ColorBindingAdapters.setImageTint(this, color)
