package lineup;

import android.content.Context;

import app.lineup.BaseCellView;
import app.state.Lineup;
import app.state.LineupArtist;
import app.state.LineupFilter;

/**
 * Host contract for the lineup list: it supplies cell views, the active filter, lineups by index,
 * and handles artist selection.
 */
public interface LineupScreen {

    BaseCellView createListCell(Context context);

    BaseCellView createGridCell(Context context);

    LineupFilter getActiveFilter();

    Lineup getLineupAt(int i);

    String getScreenTitle();

    void onLineupSelected(LineupArtist artist, Lineup lineup);
}
