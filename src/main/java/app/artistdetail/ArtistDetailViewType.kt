package app.artistdetail

/** Row kinds of the artist detail list; the ordinal is the RecyclerView view type. */
enum class ArtistDetailViewType {
    HEADER,
    TIMETABLE,
    DESCRIPTION,
    SECTION_HEADER,
    LINK,
    VIDEOS,
    RELATED_ARTISTS
}
