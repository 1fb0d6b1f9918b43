/*
 * Encodes one solid-colour PNG tile when constructed and returns those same bytes for every tile
 * request, so the map shows a flat background.
 */
package app.spots;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.google.android.gms.maps.model.Tile;
import com.google.android.gms.maps.model.TileProvider;

import java.io.ByteArrayOutputStream;

/**
 * A tile provider that returns the same single-colour tile for every tile coordinate.
 */
public final class BlankTileProvider implements TileProvider {

  public static final Companion Companion = new Companion();

  public static final class Companion {
  }

  public final byte[] tileBytes;
  public final float tileScale;

  public BlankTileProvider(int color, Context context) {
    // The tile edge is 256 scaled by 0.6 times the screen density; at density 2.0 the scale is 1.2
    // and each tile is 307 px square.
    this.tileScale = context.getResources().getDisplayMetrics().density * 0.6F;

    int size = (int) (256 * tileScale);
    Bitmap tileBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);

    Canvas canvas = new Canvas(tileBitmap);
    canvas.drawColor(color);
    ByteArrayOutputStream stream = new ByteArrayOutputStream();
    // PNG is lossless, so the quality argument 0 has no effect on the output.
    tileBitmap.compress(Bitmap.CompressFormat.PNG, 0, stream);
    byte[] tileBytes = stream.toByteArray();
    this.tileBytes = tileBytes;
  }

  @Override
  public Tile getTile(int x, int y, int zoom) {
    // Recomputes the constructor's size so the declared tile dimensions match the encoded bitmap.
    int scaledSize = (int) (256 * tileScale);
    return new Tile(scaledSize, scaledSize, tileBytes);
  }

}
