package app.store

import com.solbevia.fespli.model.StageCategory
import androidx.room.TypeConverter
import kotlinx.serialization.encodeToString
import serialization.appJson

/**
 * Room column converter for a stage's category: JSON text, null for null.
 */
class StageCategoryConverter {
    @TypeConverter
    fun fromJson(value: String?): StageCategory? = value?.let { appJson().decodeFromString<StageCategory>(it) }

    @TypeConverter
    fun toJson(category: StageCategory?): String? = category?.let { appJson().encodeToString(it) }
}
