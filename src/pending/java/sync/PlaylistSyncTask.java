/*
 * Runs one of several jobs chosen by kind and by the constructor used. The kind-5 and kind-6
 * constructors keep a playlist client, an ApiClient2 and an AppDatabase. For those tasks, execute
 * joins the track stream from parameters.observeTracks with the request built by prepareRequest
 * and chains further callbacks. The kind-3 constructor matches a b_2 against the c_2.h table,
 * copies its data regions into source and makes a same-sized b_2 in provider. readCodeword then
 * builds 8-bit values through readModule. Because the fields are untyped, each method casts them
 * to the types its kind expects.
 */
package sync;

import ak.a_2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import app.applemusic.api.AppleMusicClient;

import be.c_2;

import app.callback.ResultDispatcher;

import app.callback2.MultiCallback;

import app.camera.LambdaDispatcher;

import client.ApiClient2;

import com.solbevia.fespli.api.PartialResourceData;
import com.solbevia.fespli.apple_music.api.AppleMusicLibraryPlaylistCreationRequest;
import com.solbevia.fespli.apple_music.api.AppleMusicLibraryPlaylistTracksRequest;
import com.solbevia.fespli.data.AppDatabase;

import app.analytics.events.DispatchingCallback;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;

import app.playlistmaker.OrdersRefreshCallback;
import app.playlistmaker.PlaylistCreateMapper;

import rd.d_2;

import service.PlaylistServiceClient;

import app.state.PlaylistMakerParameters;

import io.reactivex.rxjava3.internal.operators.observable.ObservableMap;

import xd.b_2;

public final class PlaylistSyncTask {
  public final int kind;
  /**
   * What each field holds depends on the constructor: clients and an AppDatabase for playlist
   * tasks, the extracted matrix, second matrix and matched c_2 for kind 3, and the container,
   * argument and view for the four-argument form.
   */
  public Object source;
  public Object provider;
  public Object database;

  /**
   * Only sets kind; source, provider and database stay null.
   */
  public PlaylistSyncTask(int kind) {
    this.kind = kind;
  }

  public PlaylistSyncTask(AppleMusicClient client, ApiClient2 apiClient, AppDatabase database) {
    this.kind = 5;
    this.source = client;
    this.provider = apiClient;
    this.database = database;
  }

  public PlaylistSyncTask(b_2 bitMatrix) throws d_2 {
    this.kind = 3;
    int height = bitMatrix.d;
    // Heights outside 8 to 144, odd heights and odd widths are rejected with d_2.a() before any
    // table lookup.
    if (height >= 8 && height <= 144) {
      if ((height & 1) == 0) {
        int width = bitMatrix.c;
        c_2[] versions = c_2.h;
        if ((height & 1) == 0 && (width & 1) == 0) {
          int index = 0;
          int count = versions.length;

          // Linear search for the c_2.h entry whose b and c equal the height and width exactly; if
          // none matches, the loop reaches the throw of d_2.a().
          while(true) {
            if (index < count) {
              c_2 version = versions[index];
              if (version.b != height || version.c != width) {
                ++index;
                continue;
              }

              this.database = version;
              break;
            }

            throw d_2.a();
          }

          if (bitMatrix.d != ((c_2)this.database).b) {
            throw new IllegalArgumentException("Dimension of bitMatrix must match the version size");
          } else {
            // Copy the data regions into one matrix, leaving out the alignment pattern around each region.
            c_2 version = (c_2) this.database;
            // Each region has a one-module border on every side, so region k starts at (size + 2)
            // * k + 1 in the input. With regionRows 10, region row 1, row 0 is read from row 13
            // and written to row 10.
            int regionRows = version.d;
            int regionColumns = version.e;
            int regionsDown = version.b / regionRows;
            int regionsAcross = version.c / regionColumns;
            b_2 dataMatrix = new b_2(regionsAcross * regionColumns, regionsDown * regionRows);
            for (int regionRow = 0; regionRow < regionsDown; regionRow++) {
              int rowOffset = regionRow * regionRows;
              for (int regionColumn = 0; regionColumn < regionsAcross; regionColumn++) {
                int columnOffset = regionColumn * regionColumns;
                for (int row = 0; row < regionRows; row++) {
                  int readRow = (regionRows + 2) * regionRow + 1 + row;
                  int writeRow = rowOffset + row;
                  for (int column = 0; column < regionColumns; column++) {
                    if (bitMatrix.b((regionColumns + 2) * regionColumn + 1 + column, readRow)) {
                      dataMatrix.h(columnOffset + column, writeRow);
                    }
                  }
                }
              }
            }
            this.source = dataMatrix;
            // provider gets the same width and height as the extracted matrix, so readModule can
            // address both at the same positions.
            this.provider = new b_2(((b_2)this.source).c, ((b_2)this.source).d);
          }
        } else {
          throw d_2.a();
        }
      } else {
        throw d_2.a();
      }
    } else {
      throw d_2.a();
    }
  }

  public PlaylistSyncTask(ViewGroup container, Object argument, View originalView, int id) {
    // Here kind is the caller's id rather than a fixed value.
    this.kind = id;
    this.source = container;
    this.provider = argument;
    this.database = originalView;
  }

  public PlaylistSyncTask(PlaylistServiceClient client, ApiClient2 apiClient, AppDatabase database) {
    this.kind = 6;
    this.source = client;
    this.provider = apiClient;
    this.database = database;
  }

  // Reads one module, wrapping coordinates that fall off the edge, and marks it as read.
  public final boolean readModule(int row, int column, int numRows, int numColumns) {
    // A negative row wraps by numRows and shifts the column by 4 - ((numRows + 4) & 7), because +
    // binds tighter than &. For example, numRows 12 gives a shift of 4 and numRows 10 a shift of
    // -2. A negative column wraps the same way using numColumns.
    if (row < 0) {
      row += numRows;
      column += 4 - (numRows + 4 & 7);
    }

    if (column < 0) {
      column += numColumns;
      row += 4 - (numColumns + 4 & 7);
    }

    ((b_2)this.provider).h(column, row);
    // provider.h is called at the wrapped position before source.b is read there, with the column
    // first as in the constructor's copy loop.
    return ((b_2)this.source).b(column, row);
  }

  /**
   * Packs eight reads into bits 7 down to 0, with the read at (row - 2, column - 2) as the highest
   * bit, so the result lies in 0 to 255 and reordering the calls changes the value.
   */
  public final int readCodeword(int row, int column, int numRows, int numColumns) {
    int codeword = this.readModule(row - 2, column - 2, numRows, numColumns) ? 1 : 0;
    codeword = codeword << 1 | (this.readModule(row - 2, column - 1, numRows, numColumns) ? 1 : 0);
    codeword = codeword << 1 | (this.readModule(row - 1, column - 2, numRows, numColumns) ? 1 : 0);
    codeword = codeword << 1 | (this.readModule(row - 1, column - 1, numRows, numColumns) ? 1 : 0);
    codeword = codeword << 1 | (this.readModule(row - 1, column, numRows, numColumns) ? 1 : 0);
    codeword = codeword << 1 | (this.readModule(row, column - 2, numRows, numColumns) ? 1 : 0);
    codeword = codeword << 1 | (this.readModule(row, column - 1, numRows, numColumns) ? 1 : 0);
    return codeword << 1 | (this.readModule(row, column, numRows, numColumns) ? 1 : 0);
  }

  /**
   * Both branches cast database to AppDatabase, so the task must come from a client constructor.
   * Kind 5 ends by mapping with DispatchingCallback.CUSTOMER_ADDRESS_FROM_RESOURCE; any other kind
   * takes the default branch, which ends with two flatMaps.
   */
  public final Observable execute(final PlaylistMakerParameters parameters, final Context context) {
    switch (this.kind){
      case 5:
        Observable appleResult = parameters.observeTracks((AppDatabase)this.database, context)
                .m(new LambdaDispatcher(this, parameters, 18));
        // prepareRequest is called while the chain is being built, and its Observable is passed to
        // a_2.a together with the track stream.
        appleResult = a_2.a(appleResult, this.prepareRequest(parameters));
        appleResult = appleResult.flatMap(new ResultDispatcher(this, 13));
        return new ObservableMap<>(appleResult, DispatchingCallback.CUSTOMER_ADDRESS_FROM_RESOURCE);
      default:
        Observable serviceResult = parameters.observeTracks((AppDatabase)this.database, context)
                .m(new PlaylistCreateMapper(this, parameters, 0));
        serviceResult = a_2.a(serviceResult, this.prepareRequest(parameters));
        serviceResult = serviceResult.flatMap(new OrdersRefreshCallback(this, 0));
        return serviceResult.flatMap(new MultiCallback(this, parameters, context, 3));
    }
  }

  /**
   * Kind 5 sends a creation request carrying parameters.name and an empty track list. Any other
   * kind loads the user's playlists and passes them to PlaylistCreateMapper with 1 as its last
   * argument, which requires source to be a PlaylistServiceClient.
   */
  public final Observable prepareRequest(final PlaylistMakerParameters parameters) {
    switch (this.kind){
      case 5:
    		final AppleMusicLibraryPlaylistCreationRequest.Relationships relationships = new AppleMusicLibraryPlaylistCreationRequest.Relationships(new AppleMusicLibraryPlaylistTracksRequest(new ArrayList<PartialResourceData>()));
    		return ((AppleMusicClient)this.source).playlistApi.createPlaylist(new AppleMusicLibraryPlaylistCreationRequest(new AppleMusicLibraryPlaylistCreationRequest.Attributes(parameters.name), relationships));
      default:
        return ((PlaylistServiceClient)this.source).userApi.playlists().flatMap(new PlaylistCreateMapper(this, parameters, 1));
    }
  }
}
