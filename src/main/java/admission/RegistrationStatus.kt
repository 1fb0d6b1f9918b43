package admission

/**
 * A questionnaire's state for one customer, in the order the registration rows colour them: out of
 * its time window (grey), still to be answered (alert), answered (success). key names the status
 * text "admission_<questionnaire type>_<key>".
 */
enum class RegistrationStatus(@JvmField val key: String) {
    UNAVAILABLE("unavailable"),
    NOT_REGISTERED("not_registered"),
    REGISTERED("registered")
}
