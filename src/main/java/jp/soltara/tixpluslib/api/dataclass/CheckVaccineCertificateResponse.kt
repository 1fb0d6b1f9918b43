package jp.soltara.tixpluslib.api.dataclass

/**
 * The answer of /img/vaccinecert_image/check: its "status" field picks the subtype (CustomPolymorphicJsonAdapterFactory),
 * 0 an error, 1 a success.
 */
sealed class CheckVaccineCertificateResponse
