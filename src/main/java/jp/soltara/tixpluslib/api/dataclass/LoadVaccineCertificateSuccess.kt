package jp.soltara.tixpluslib.api.dataclass

/** status 1 of /img/vaccinecert_image/load. */
data class LoadVaccineCertificateSuccess(var status: Int, var extra: String?, var response: LoadVaccineCertificateJsonList) : LoadVaccineCertificateResponse()
