/*
 * Black, centred horizontal bar that inflates its own layout and shows up to two strings in a
 * single text view.
 */
package app.pass.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import kotlin.jvm.internal.Intrinsics;

import com.quarizo.fes.R;


import kotlin.collections.CollectionsKt;

import util.ViewUtils;

public final class PassBlockView extends LinearLayout {
    public final AppCompatTextView textView;

    public PassBlockView(Context context) {
        super(context, null, 0);
        LayoutInflater from = LayoutInflater.from(context);
        // Attaching to this view makes the inflated text view a child of it, so the lookup below
        // can find it.
        from.inflate(R.layout.pass_block, this, true);
        // A centred horizontal row on opaque black.
        setGravity(Gravity.CENTER);
        setOrientation(LinearLayout.HORIZONTAL);
        setBackgroundColor(Color.BLACK);
        View findViewById = findViewById(R.id.pass_block_text);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.pass_block_text)");
        this.textView = (AppCompatTextView) findViewById;
    }

    // Texts are joined with an ideographic space.
    public final void setTexts(String str, String str2) {
        // listOfNotNull drops null arguments, so ("A", null) gives "A" and ("A", "B") gives both
        // strings joined; a limit of -1 means no truncation.
        ViewUtils.setTextOrHide(this.textView, CollectionsKt.joinToString(CollectionsKt.listOfNotNull(new String[]{str, str2}), "\u3000", "", "", -1, "...", null));
    }
}
