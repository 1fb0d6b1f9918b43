package app.api

import kotlinx.serialization.json.Json

/** The app's Json, with the included schemas; the one the offline achievement files are read with. */
fun jsonFormat(): Json = IncludedSchemas.createRegistry()
