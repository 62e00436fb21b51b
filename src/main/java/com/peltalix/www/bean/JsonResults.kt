package com.peltalix.www.bean

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.JsonAdapter
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

/**
 * The raw `results` of an [HttpResult], kept as JSON until the caller names the item type.
 */
@JsonAdapter(JsonResults.Reader::class)
class JsonResults(val json: JsonElement) {

    /** The results as a list of [E]; a single object becomes a one-item list. */
    inline fun <reified E> parseToList(): List<E> {
        val array = if (json.isJsonArray) json else Gson().toJsonTree(listOf(json))
        return Gson().fromJson(array, TypeToken.getParameterized(List::class.java, E::class.java).type)
    }

    class Reader : JsonDeserializer<JsonResults> {
        override fun deserialize(json: JsonElement, type: Type, context: JsonDeserializationContext) =
            JsonResults(json)
    }
}
