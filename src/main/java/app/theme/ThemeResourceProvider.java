/*
 * Supplies themed views and resources to the app. Every method takes a Context, and
 * provideForPassType also takes a PassType. Each method returns one of five base types:
 * ArtistDetailBaseView, TimetableItemCellBase, BaseCellView, ItemBinding or ArtistDetailHeader.
 */
package app.theme;

import android.content.Context;

import com.solbevia.fespli.model.PassType;

import app.lineup.BaseCellView;
import app.spreadsheet.TimetableItemCellBase;
import app.widget.ItemBinding;
import ui.artistdetail.ArtistDetailBaseView;
import ui.artistdetail.ArtistDetailHeader;

public interface ThemeResourceProvider {
    ArtistDetailBaseView provideBackgroundColor(Context context);

    TimetableItemCellBase provideCellView(Context context);

    ArtistDetailBaseView provideCloseIcon(Context context);

    ArtistDetailBaseView provideDetailIcon(Context context);

    ArtistDetailBaseView provideEmptyIcon(Context context);

    BaseCellView provideFooterIcon(Context context);

    /**
     * The only method with an input besides the Context, so an implementation can return a
     * different result for each PassType.
     */
    ArtistDetailBaseView provideForPassType(Context context, PassType passType);

    BaseCellView provideHeaderCellView(Context context);

    ArtistDetailBaseView provideHeaderImage(Context context);

    ItemBinding provideInfoView(Context context);

    BaseCellView provideLinkIcon(Context context);

    ArtistDetailBaseView provideMenuIcon(Context context);

    ArtistDetailHeader provideStatusIcon(Context context);

    ArtistDetailBaseView provideTitleIcon(Context context);
}
