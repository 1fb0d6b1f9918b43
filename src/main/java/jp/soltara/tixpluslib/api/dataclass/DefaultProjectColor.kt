package jp.soltara.tixpluslib.api.dataclass

/** The colours used until /api/setting/color answers (hex "RRGGBB"; readers add the "#"). */
enum class DefaultProjectColor(val code: String) {
    BODY("FFFFFF"),
    BACKGROUND("333333"),
    TEXT("FFFFFF")
}
