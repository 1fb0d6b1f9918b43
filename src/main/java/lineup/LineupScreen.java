/*
 * Contract a lineup screen offers its parts: cell views, the active filter, lineups by index, the
 * title and a callback for picking an artist in a lineup.
 */
package lineup;

import android.content.Context;

import app.lineup.BaseCellView;
import app.state.Lineup;
import app.state.LineupItem;
import app.state.LineupFilter;

public interface LineupScreen {

    BaseCellView createHeaderView(Context context);

    BaseCellView createRecommendedView(Context context);

    LineupFilter getActiveFilter();

    Lineup getLineupAt(int i);

    String getScreenTitle();

    void onLineupSelected(LineupItem artist, Lineup lineup);
}
