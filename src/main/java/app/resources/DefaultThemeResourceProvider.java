/*
 * Supplies the theme's views by building a fresh view on the given context in each call. The
 * provider keeps no state, so every call returns a new instance that the caller can add to its own
 * parent. Which view a method builds is given by its body; provideBackgroundColor, for one, builds
 * a PassHeaderView.
 */
package app.resources;

import android.content.Context;

import com.solbevia.fespli.model.PassType;

import app.lineup.BaseCellView;
import app.lineup.LineupGridCell;
import app.lineup.LineupListCell;
import app.pass.ui.PassHeaderView;
import app.pass.ui.TimePassView;
import app.soltara.TenantListItemView;
import app.spreadsheet.TimetableItemCell;
import app.spreadsheet.TimetableItemCellBase;
import app.theme.ThemeResourceProvider;
import app.widget.ItemBinding;
import ticket.view.TicketHeaderView;
import ticket.view.TicketSectionHeaderView;
import ticket.view.TicketView;
import ui.artistdetail.ArtistDetailBaseView;
import ui.artistdetail.ArtistDetailHeader;

/**
 * The views a screen gets when the app sets no provider of its own. Each method returns the cell
 * its callers bind: pass header and time view, ticket row, header and section header, tenant row,
 * lineup list and grid cells, timetable cell and row, home menu and artist header.
 */
public class DefaultThemeResourceProvider implements ThemeResourceProvider {
    @Override
    public ArtistDetailBaseView provideBackgroundColor(Context context) {
        return new PassHeaderView(context);
    }

    @Override
    public TimetableItemCellBase provideCellView(Context context) {
        return new TimetableItemCell(context);
    }

    @Override
    public ArtistDetailBaseView provideCloseIcon(Context context) {
        return new app.artistdetail.ArtistTimetableView(context);
    }

    @Override
    public ArtistDetailBaseView provideDetailIcon(Context context) {
        // The ticket views use the three-argument constructor with no attribute set and a default
        // style of 0; provideTitleIcon builds the same TicketView.
        return new TicketView(context, null, 0);
    }

    @Override
    public ArtistDetailBaseView provideEmptyIcon(Context context) {
        return new TicketHeaderView(context, null, 0);
    }

    @Override
    public BaseCellView provideFooterIcon(Context context) {
        // provideLinkIcon returns the same kind of cell, a LineupGridCell.
        return new LineupGridCell(context);
    }

    @Override
    public ArtistDetailBaseView provideForPassType(Context context, PassType passType) {
        // passType is not read, so every pass type gets a TimePassView.
        return new TimePassView(context);
    }

    @Override
    public BaseCellView provideHeaderCellView(Context context) {
        return new LineupListCell(context);
    }

    @Override
    public ArtistDetailBaseView provideHeaderImage(Context context) {
        return new TicketSectionHeaderView(context, null, 0);
    }

    @Override
    public ItemBinding provideInfoView(Context context) {
        // The only method returning an ItemBinding, built directly on the context.
        return new ItemBinding(context);
    }

    @Override
    public BaseCellView provideLinkIcon(Context context) {
        return new LineupGridCell(context);
    }

    @Override
    public ArtistDetailBaseView provideMenuIcon(Context context) {
        return new TenantListItemView(context);
    }

    @Override
    public ArtistDetailHeader provideStatusIcon(Context context) {
        // The only method returning an ArtistDetailHeader.
        return new ArtistDetailHeader(context);
    }

    @Override
    public ArtistDetailBaseView provideTitleIcon(Context context) {
        return new TicketView(context, null, 0);
    }
}
