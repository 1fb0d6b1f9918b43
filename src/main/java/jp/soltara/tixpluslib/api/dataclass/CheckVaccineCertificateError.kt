package jp.soltara.tixpluslib.api.dataclass

/** status 0 of /img/vaccinecert_image/check. */
data class CheckVaccineCertificateError(var status: Int, var extra: String?, var response: CommonErrorJson) : CheckVaccineCertificateResponse()
