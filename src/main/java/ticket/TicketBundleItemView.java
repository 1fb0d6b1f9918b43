/*
 * Builds one row of a ticket bundle list with an icon, a title and a button, tinted with colors
 * from the app's state store. A tap on the button hands the Ticket stored in the button's tag to
 * the registered TicketBundleListener, together with this view.
 */
package ticket;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.action.AppState;
import app.backgrounds.BindingInflater;
import app.databinding.SingleTitleColorBinding;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.Ticket;
import com.quarizo.fes.R;

import store.StateStore;

import util.ViewUtils;

public final class TicketBundleItemView extends FrameLayout implements View.OnClickListener {
  public TextView title;
  public MaterialButton button;
  public ImageView icon;
  /**
   * Null until setListener is called, so clicks before that are ignored.
   */
  public TicketBundleListener listener;

  @Override
  final public void onClick(View view) {
    Object object;
    Ticket ticket = null;
    if (view == null) {
      object = null;
    } else {
      object = view.getTag();
    }
    // Only a Ticket tag is accepted. A null view, a missing tag or a tag of another type ends the
    // click silently, so whoever fills the row must tag the button with its ticket.
    if (object instanceof Ticket) {
      ticket = (Ticket) object;
    }
    if (ticket == null)
      return;

    TicketBundleListener listener = this.listener;
    if (listener != null) {
      listener.onTicketClick(this, ticket);
    }
  }

  public final TicketBundleListener getListener() {
    return this.listener;
  }

  public final void setListener(TicketBundleListener ticketBundleListener) {
    this.listener = ticketBundleListener;
  }

  public TicketBundleItemView(Context context) {
    super(context, null, 0);
    // Inflates the layout straight into this FrameLayout, so the ids looked up below are found
    // among its children.
    SingleTitleColorBinding singleTitleColorBinding = (SingleTitleColorBinding) BindingInflater.inflate(this, R.layout.ticket_bundle_item, true);
    StateStore s = ViewUtils.getStateStore(context);
    AppState appState;
    singleTitleColorBinding.setColors((s != null && (appState = (AppState) s.state) != null) ? appState.colors : null);
    // Applies the colors now rather than on the next frame.
    singleTitleColorBinding.executePendingBindings();
    View iconView = findViewById(R.id.ticket_bundle_item_icon);
    Intrinsics.checkNotNullExpressionValue(iconView, "findViewById(R.id.ticket_bundle_item_icon)");
    this.icon = (ImageView) iconView;
    View titleView = findViewById(R.id.ticket_bundle_item_title);
    Intrinsics.checkNotNullExpressionValue(titleView, "findViewById(R.id.ticket_bundle_item_title)");
    this.title = (TextView) titleView;
    View buttonView = findViewById(R.id.ticket_bundle_item_button);
    Intrinsics.checkNotNullExpressionValue(buttonView, "findViewById(R.id.ticket_bundle_item_button)");
    this.button = (MaterialButton) buttonView;
    this.button.setOnClickListener(this);
  }
}
