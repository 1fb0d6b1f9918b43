/*
 * Callback the news list adapter calls with the tapped item.
 */
package app.news;

import com.solbevia.fespli.model.News;

public interface NewsListener {
    void onNewsSelected(News news);
}
