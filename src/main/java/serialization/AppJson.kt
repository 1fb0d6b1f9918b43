package serialization

import app.api.IncludedSchemas
import kotlinx.serialization.json.Json

/**
 * The app's Json: the API configuration with every polymorphic `included` subtype registered.
 */
fun appJson(): Json = IncludedSchemas.createRegistry()
