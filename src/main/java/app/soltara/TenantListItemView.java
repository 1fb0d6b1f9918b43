/*
 * A clickable list row for one tenant. The constructor inflates the layout, binds colours and
 * strings from the app state store, and keeps the container and background image. bindTenant tags
 * the container with the tenant, picks a background drawable by name and stores the listener. A
 * click reads the tag back and reports the tenant to that listener.
 */
package app.soltara;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import app.action.AppState;

import ui.artistdetail.ArtistDetailBaseView;

import app.binding.StringsColorsBinding;

import com.solbevia.fespli.model.Tenant;
import com.quarizo.fes.R;

import app.analytics.events.ImageViewKt;

import kotlin.text.StringsKt;

import store.StateStore;

import app.backgrounds.BindingInflater;

import tenantlist.TenantSelectListener;

import util.ViewUtils;

public final class TenantListItemView extends ArtistDetailBaseView implements
        View.OnClickListener {

    public TenantListItemView(final Context context) {
        super(context, null, 0);

        // Colours and strings fall back to null when the context has no state store or the store
        // holds no state; executePendingBindings applies them right away rather than on a later
        // frame.
        final StringsColorsBinding binding = (StringsColorsBinding) BindingInflater.inflate(this, R.layout.tenant_list_item, true);
        {
            final StateStore store = ViewUtils.getStateStore(context);
            final AppState state =
                    (store != null) ? (AppState) store.state : null;
            binding.setColors(state != null ? state.colors : null);

            final StateStore store2 = ViewUtils.getStateStore(context);
            final AppState state2 =
                    (store2 != null) ? (AppState) store2.state : null;
            binding.setStrings(state2 != null ? state2.strings : null);

            binding.executePendingBindings();
        }

        {
            final View container =
                    findViewById(R.id.tenant_list_item_container);
            this.container = container;
            final ImageView bgImageView =
                    findViewById(R.id.tenant_list_item_bg);
            this.bgImageView = bgImageView;

            container.setOnClickListener(this);
        }
    }

    public final View getContainer() {
        return container;
    }

    public final ImageView getBgImageView() {
        return bgImageView;
    }

    public final TenantSelectListener getListener() {
        return listener;
    }

    public final void setContainer(final View container) {
        this.container = container;
    }

    public final void setBgImageView(final ImageView bgImageView) {
        this.bgImageView = bgImageView;
    }

    public final void setListener(final TenantSelectListener listener) {
        this.listener = listener;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public final void bindTenant(final Tenant tenant,
                                 final boolean selected,
                                 final TenantSelectListener listener) {
        // Hyphens become underscores before the name is used as part of a drawable name, so a
        // tenant named north-hall looks up tenant_bg_north_hall.
        final String name = StringsKt.replace(tenant.getName(),"-","_", false);
        this.container.setOnClickListener(this);
        // The tag is what onClick reads back, so a row that was never bound reports nothing when
        // clicked.
        this.container.setTag(tenant);

        ImageViewKt.setImage(this.bgImageView, ViewUtils.getDrawableByName(getContext(),"tenant_bg_" + name), null, null, null, false, null, 62);
        this.listener = listener;
    }

    @Override
    public final void onClick(final View v) {
        final Object tag = v == null? null : v.getTag();
        final Tenant tenant;
        // A tag that is not a Tenant, including a missing tag or a null view, ends with no
        // callback; a null listener does the same.
        if(tag instanceof Tenant) {
            tenant = (Tenant) tag;
        } else {
            tenant = null;
        }

        if (tenant != null) {
            if (this.listener != null){
                this.listener.onTenantSelected(this, tenant);
            }
        }
    }

    public TenantSelectListener listener;
    public View container;
    public ImageView bgImageView;
}
