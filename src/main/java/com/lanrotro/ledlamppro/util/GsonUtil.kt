/*
 * Wraps one shared Gson instance for turning objects into JSON and parsing JSON back into a bean,
 * a list of beans, nested lists or string-keyed maps. The nullable results come straight from
 * Gson.
 */
package com.lanrotro.ledlamppro.util

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken

import java.util.ArrayList

object GsonUtil {
    /**
     * Assigned only in init and never reassigned here, so every gson?.let block below runs.
     */
    private var gson: Gson? = null

    init {
        if (gson == null) {
            gson = Gson()
        }
    }

    fun gsonString(`object`: Any?): String? {
        var gsonString: String? = null
        gson?.let {
            gsonString = it.toJson(`object`)
        }
        return gsonString
    }

    fun <T> gsonToBean(gsonString: String?, cls: Class<T>?): T? {
        return gson?.fromJson(gsonString, cls)
    }

    //简单的数据类型转换
    fun <T> jsonToList(json: String?, cls: Class<T>?): MutableList<T> {
        // Each element is decoded with the runtime class cls, so the items really are T. Input
        // that is not a JSON array makes asJsonArray throw instead of returning an empty list.
        val mGson = Gson()
        val list: MutableList<T> = ArrayList()
        val array: JsonArray = JsonParser().parse(json).asJsonArray
        for (elem in array) {
            list.add(mGson.fromJson(elem, cls))
        }
        return list
    }

    /**
     * json字符串转成list中有map的
     * @param gsonString json字符串
     * @param <T>
     * @return List
    </T> */
    fun <T> gsonToListMaps(gsonString: String?): List<Map<String, T>>? {
        var list: List<Map<String, T>>? = null
        gson?.let {
            // T is erased, so the TypeToken carries only a type variable and Gson uses its default
            // mapping for the values. For example, {"a":1} yields the value 1.0 as a Double, and
            // nested objects become maps rather than T.
            list = it.fromJson(gsonString, object : TypeToken<List<Map<String, T>>>() {}.type)
        }
        return list
    }

    /**
     * json字符串转成list中有list的
     * @param gsonString json字符串
     * @param <T>
     * @return List
    </T> */
    fun <T> gsonToListList(gsonString: String?): List<List<T>>? {
        var list: List<List<T>>? = null
        gson?.let {
            // The same erasure applies here: the inner elements come back in Gson's default forms,
            // not as T.
            list = it.fromJson(gsonString, object : TypeToken<List<List<T>>>() {}.type)
        }
        return list
    }

    /**
     * json字符串转成三层嵌套的list
     * @param gsonString json字符串
     * @param <T>
     * @return List
    </T> */
    fun <T> gsonToListListList(gsonString: String?): List<List<List<T>>>? {
        var list: List<List<List<T>>>? = null
        gson?.let {
            // The same erasure applies here: the innermost elements come back in Gson's default
            // forms, not as T.
            list = it.fromJson(gsonString, object : TypeToken<List<List<List<T>>>>() {}.type)
        }
        return list
    }

    /**
     * json字符串转成map的
     * @param gsonString json字符串
     * @param <T>
     * @return Map
    </T> */
    fun <T> gsonToMaps(gsonString: String?): Map<String, T>? {
        var map: Map<String, T>? = null
        gson?.let {
            // Keys are always strings, and the values follow Gson's defaults in the same way as in
            // gsonToListMaps.
            map = it.fromJson(gsonString, object : TypeToken<Map<String, T>>() {}.type)
        }
        return map
    }
}
