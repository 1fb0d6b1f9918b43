package com.quarizo.fes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The linked resources: layouts of each kind inflate with the views the code looks up. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ResourcesTest {
    private final LayoutInflater inflater = LayoutInflater.from(
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));

    @Test
    public void screenLayoutHasTheMainContainersAndTheTaggedRoot() {
        View root = inflater.inflate(R.layout.activity_fespli_main, null);
        assertEquals("layout/activity_fespli_main_0", root.getTag());
        assertTrue(root.findViewById(R.id.content_frame) instanceof FrameLayout);
        assertTrue(root.findViewById(R.id.content_overlay_frame) instanceof FrameLayout);
        BottomNavigationView navigation = root.findViewById(R.id.main_bottom_navigation);
        navigation.inflateMenu(R.menu.navigation);
        assertTrue(navigation.getMenu().size() > 1);
    }

    @Test
    public void plainCellLayoutHasItsIds() {
        View cell = inflater.inflate(R.layout.coin_orderable_cell, new FrameLayout(inflater.getContext()), false);
        assertNotNull(cell.findViewById(R.id.coin_orderable_cell_button));
        assertTrue(cell.findViewById(R.id.coin_orderable_cell_title) instanceof TextView);
    }
}
