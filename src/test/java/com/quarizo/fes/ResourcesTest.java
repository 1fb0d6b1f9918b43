/*
 * Inflates the app's layouts and bindings under Robolectric with a plain android.app.Application,
 * so the manifest's application class is not run. Each test inflates a layout through the shared
 * themed inflater, LayoutInflater, DataBindingUtil or BindingInflater, sets Colors or
 * LocalizableStrings on the binding where there is one, and calls executePendingBindings before
 * reading the views. The colors helper builds a one-entry Colors so a test can give a single name
 * a server colour and leave every other name to its resource.
 */
package com.quarizo.fes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import app.backgrounds.BindingInflater;
import app.databinding.FeaturedSpotCategoryMenuItemBinding;
import app.databinding.LineupArtistsBinding;
import app.databinding.TabBarBinding;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.solbevia.fespli.model.Color;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableString;
import com.solbevia.fespli.model.LocalizableStrings;

import java.util.Collections;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The linked resources: layouts of each kind inflate with the views the code looks up, and their
 * data bindings (made through DataBindingUtil and the app's mapper) show the server's colours and
 * texts, or the resource of that name when the server has none.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ResourcesTest {
    /**
     * AppTheme is wrapped around the application so theme attributes in the layouts resolve when
     * inflated.
     */
    private final LayoutInflater inflater = LayoutInflater.from(
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));

    @Test
    public void screenLayoutHasTheMainContainersAndTheTaggedRoot() {
        View root = inflater.inflate(R.layout.activity_fespli_main, null);
        // Data binding tags a layout's root as "layout/<name>_0"; DataBindingUtil.bind relies on
        // that tag to pick the binding class.
        assertEquals("layout/activity_fespli_main_0", root.getTag());
        assertTrue(root.findViewById(R.id.content_frame) instanceof FrameLayout);
        assertTrue(root.findViewById(R.id.content_overlay_frame) instanceof FrameLayout);
        BottomNavigationView navigation = root.findViewById(R.id.main_bottom_navigation);
        // The layout does not inflate the bottom menu itself, so the test loads R.menu.navigation
        // to check the navigation takes more than one item.
        navigation.inflateMenu(R.menu.navigation);
        assertTrue(navigation.getMenu().size() > 1);

        TabBarBinding binding = DataBindingUtil.bind(root);
        binding.setColors(colors("tabBarBackground", "#FF0000"));
        binding.executePendingBindings();
        // "#FF0000" has no alpha digits, so it reads as opaque red, 0xFFFF0000.
        assertEquals(0xFFFF0000, ((ColorDrawable) navigation.getBackground()).getColor());
    }

    @Test
    public void listCellBindingShowsServerTextAndColoursWithResourceFallback() {
        LineupArtistsBinding cell = BindingInflater.inflateBinding(
                new FrameLayout(inflater.getContext()), R.layout.lineup_recommended_artists, false);
        cell.setColors(colors("textColorTertiary", "#00FF00"));
        // The server string for the key "lineup_recommended_artists" replaces the bundled text.
        cell.setStrings(new LocalizableStrings("en",
                Collections.singletonList(new LocalizableString("lineup_recommended_artists", "For you"))));
        cell.executePendingBindings();
        assertEquals("For you", cell.mboundView1.getText().toString());
        assertEquals(0xFF00FF00, cell.mboundView1.getCurrentTextColor());
        // Colors holds no windowBackground entry, so the background falls back to the colour
        // resource of that name.
        assertEquals(inflater.getContext().getColor(R.color.windowBackground),
                ((ColorDrawable) cell.mboundView0.getBackground()).getColor());
    }

    @Test
    public void mergeLayoutBindsEachOfItsTopViews() {
        FrameLayout parent = new FrameLayout(inflater.getContext());
        FeaturedSpotCategoryMenuItemBinding item = DataBindingUtil.inflate(
                inflater, R.layout.map_featured_spot_category_menu_item, parent, true);
        // An empty map gives no server colours, so every colour comes from the resources.
        item.setColors(new Colors(new HashMap<>()));
        item.executePendingBindings();
        assertEquals(2, parent.getChildCount());
        // The merge puts two views into the parent, and the label is the second.
        assertEquals(parent.getChildAt(1), item.label);
        assertEquals(inflater.getContext().getColor(R.color.textColorSecondary), item.label.getCurrentTextColor());
    }

    @Test
    public void plainCellLayoutHasItsIds() {
        // A layout without data binding inflates as plain views.
        View cell = inflater.inflate(R.layout.coin_orderable_cell, new FrameLayout(inflater.getContext()), false);
        assertNotNull(cell.findViewById(R.id.coin_orderable_cell_button));
        assertTrue(cell.findViewById(R.id.coin_orderable_cell_title) instanceof TextView);
    }

    @Test
    public void rowBindingsAreOfTheTypesTheirAdaptersCastThemTo() {
        // Each layout with the binding type its adapter or fragment casts the inflated binding to.
        Object[][] rows = {
                {R.layout.ticket_order_payment_orderable, app.databinding.ShopCartImageBinding.class},
                {R.layout.merch_order_item_section, app.databinding.ColorsBaseBinding.class},
                {R.layout.notification_list_item, app.databinding.ThreeTextBinding4.class},
                {R.layout.shop_order_space, app.databinding.SingleColorBinding.class},
                {R.layout.user_detail_header, app.databinding.ColorsOnlyBinding11.class},
                {R.layout.photo_section, app.databinding.ThreeLabelBinding2.class},
                {R.layout.shop_cart_total_price, app.databinding.ColorStringsTextBinding.class},
                {R.layout.shop_cart_customer, app.databinding.ImageTitleBinding.class},
                {R.layout.id_ticket, app.databinding.FiveTextBinding.class},
                {R.layout.ticket_order_payment_space, app.databinding.ColorBaseBinding.class},
                {R.layout.fragment_image_viewer, app.databinding.ToolbarBinding3.class},
        };
        for (Object[] row : rows) {
            // Each layout goes through BindingInflater, and the result must be an instance of its
            // paired class; the failure message names both the class and the layout's entry name.
            Object binding = BindingInflater.inflate(new FrameLayout(inflater.getContext()), (Integer) row[0], false);
            assertTrue(row[1] + " for " + inflater.getContext().getResources().getResourceEntryName((Integer) row[0]),
                    ((Class<?>) row[1]).isInstance(binding));
        }
    }

    /**
     * One colour under one name; any other name looked up in the result has no server value.
     */
    private static Colors colors(String name, String hex) {
        HashMap<String, Color> values = new HashMap<>();
        values.put(name, new Color(hex));
        return new Colors(values);
    }
}
