package jp.soltara.tixpluslib.api.dataclass

/** status 0 of /img/vaccinecert_image/load. */
data class LoadVaccineCertificateError(var status: Int, var extra: String?, var response: CommonErrorJson) : LoadVaccineCertificateResponse()
