package jp.soltara.tixpluslib.api.dataclass

/** status 1 of /img/vaccinecert_image/check. */
data class CheckVaccineCertificateSuccess(var status: Int, var extra: String?, var response: CheckVaccineCertificateJsonList) : CheckVaccineCertificateResponse()
