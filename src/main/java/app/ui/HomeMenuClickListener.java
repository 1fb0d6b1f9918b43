/*
 * Callback given the clicked view and its home menu item.
 */
package app.ui;

import android.view.View;

import com.solbevia.fespli.model.HomeMenuItem;

public interface HomeMenuClickListener {
    public void onItemClick(View view, HomeMenuItem homeMenuItem);
}
