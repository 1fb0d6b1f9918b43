package app.binding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/** Inflates a data-binding layout for a child of parent. */
fun inflate(parent: ViewGroup, @LayoutRes layoutId: Int, attachToParent: Boolean): ViewDataBinding =
    DataBindingUtil.inflate(LayoutInflater.from(parent.context), layoutId, parent, attachToParent)
