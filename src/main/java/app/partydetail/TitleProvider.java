/*
 * Contract for anything that can supply a title string.
 */
package app.partydetail;

public interface TitleProvider {
    String getTitle();
}
