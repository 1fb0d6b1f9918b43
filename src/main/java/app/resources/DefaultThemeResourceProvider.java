package app.resources;

import android.content.Context;

import com.solbevia.fespli.model.PassType;

import app.lineup.BaseCellView;
import app.spreadsheet.TimetableItemCell;
import app.spreadsheet.TimetableItemCellBase;
import app.theme.ThemeResourceProvider;
import app.widget.ItemBinding;
import ui.artistdetail.ArtistDetailBaseView;
import ui.artistdetail.ArtistDetailHeader;

/**
 * The views a screen gets when the app sets no provider of its own: the timetable cell, the home
 * menu and the artist header are the real views; every other part is a plain frame.
 */
public class DefaultThemeResourceProvider implements ThemeResourceProvider {
    @Override
    public ArtistDetailBaseView provideBackgroundColor(Context context) {
        return new ArtistDetailBaseView(context);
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
        return new ArtistDetailBaseView(context);
    }

    @Override
    public ArtistDetailBaseView provideEmptyIcon(Context context) {
        return new ArtistDetailBaseView(context);
    }

    @Override
    public BaseCellView provideFooterIcon(Context context) {
        return new BaseCellView(context);
    }

    @Override
    public ArtistDetailBaseView provideForPassType(Context context, PassType passType) {
        return new ArtistDetailBaseView(context);
    }

    @Override
    public BaseCellView provideHeaderCellView(Context context) {
        return new BaseCellView(context);
    }

    @Override
    public ArtistDetailBaseView provideHeaderImage(Context context) {
        return new ArtistDetailBaseView(context);
    }

    @Override
    public ItemBinding provideInfoView(Context context) {
        return new ItemBinding(context);
    }

    @Override
    public BaseCellView provideLinkIcon(Context context) {
        return new BaseCellView(context);
    }

    @Override
    public ArtistDetailBaseView provideMenuIcon(Context context) {
        return new ArtistDetailBaseView(context);
    }

    @Override
    public ArtistDetailHeader provideStatusIcon(Context context) {
        return new ArtistDetailHeader(context);
    }

    @Override
    public ArtistDetailBaseView provideTitleIcon(Context context) {
        return new ArtistDetailBaseView(context);
    }
}
