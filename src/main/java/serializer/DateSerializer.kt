package serializer

import app.api.DateEpochSerializer
import kotlinx.serialization.KSerializer
import java.util.Date

/**
 * Same format as serializers.DateSerializer: seconds since the epoch.
 */
object DateSerializer : KSerializer<Date> by DateEpochSerializer.instance
