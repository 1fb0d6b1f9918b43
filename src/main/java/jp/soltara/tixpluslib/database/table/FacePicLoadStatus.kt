package jp.soltara.tixpluslib.database.table

/** Whose face picture a ticket shows; user_tickets.face_pic_load_type stores the ordinal. */
enum class FacePicLoadStatus {
    NONE,
    MYSELF,
    FELLOW,
    DEFAULT
}
