/*
 * Callback for clicks on congestion and notice rows of a home list.
 */
package app.notices;

import com.solbevia.fespli.model.Congestion;
import com.solbevia.fespli.model.Notice;

public interface HomeListener {
  void onCongestionClick(Congestion congestion);
  void onNoticeClick(Notice notice);
}
