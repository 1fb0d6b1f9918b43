/*
 * A rounded card that serves as one row of an action sheet. It fills itself from the
 * action_sheet_item layout, rounds its corners, takes the app's resolved colour as background, and
 * lays the theme's selectable-item drawable on top as the press feedback. It keeps the inflated
 * title view in a field so callers can set the row text.
 */
package app.dialog;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.solbevia.fespli.model.Colors;
import com.quarizo.fes.R;

import extensions.Extensions;

import kotlin.jvm.internal.Intrinsics;

import util.ViewUtils;

public final class ActionSheetItemView
  extends CardView
{
  public final TextView titleView;

  public ActionSheetItemView(@NonNull Context context)
  {
    // Passes a null attribute set and style 0, so the card uses its defaults until the calls below
    // override them.
    super(context, null, 0);

    // attachToRoot is true, so the layout's views become children of this card, and the
    // findViewById below can find the title.
    LayoutInflater.from(context)
      .inflate(R.layout.action_sheet_item, this, true);

    this.setRadius(ViewUtils.dpToPx(context, 8.0F));

    this.setCardBackgroundColor(
      Extensions.resolveColor(Colors.Companion, context));

    final TypedValue val = new TypedValue();
    // The third argument resolves references, so val.resourceId holds the drawable id rather than
    // an attribute reference.
    context.getTheme().resolveAttribute(
      android.R.attr.selectableItemBackground,
      val,
      true);

    this.setForeground(
      ViewUtils.getDrawableById(context, val.resourceId));

    View view =
      this.findViewById(R.id.action_sheet_item_title);
    Intrinsics.checkNotNullExpressionValue(view,
      "findViewById(R.id.action_sheet_item_title)");

    this.titleView = (TextView) view;
    Extensions.applyFont(this.titleView);
  }

  @NonNull
  public final TextView getTitleTextView()
  {
    return this.titleView;
  }
}
