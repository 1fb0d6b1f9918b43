package serializers

import app.api.DateEpochSerializer
import kotlinx.serialization.KSerializer
import java.util.Date

/**
 * Dates of the models kept in JSON stores: seconds since the epoch, as the API sends them.
 */
object DateSerializer : KSerializer<Date> by DateEpochSerializer.instance
