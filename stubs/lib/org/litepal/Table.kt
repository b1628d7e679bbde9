// Stand-in for LitePal (org.litepal): how a model class maps to a table: one column per field of a stored type, an
// "id" primary key, a "<model>_id" foreign key per link to one model, and links through lists of models.
package org.litepal

import android.database.Cursor
import org.json.JSONArray
import org.litepal.crud.LitePalSupport
import java.lang.reflect.Field
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import java.lang.reflect.WildcardType
import java.util.Locale

internal enum class Kind(val sqlType: String) {
    LONG("INTEGER"), INT("INTEGER"), SHORT("INTEGER"), BYTE("INTEGER"), BOOLEAN("INTEGER"),
    FLOAT("REAL"), DOUBLE("REAL"), STRING("TEXT"), LIST("TEXT");

    companion object {
        fun of(type: Class<*>): Kind? = when (type) {
            java.lang.Long.TYPE, java.lang.Long::class.java -> LONG
            Integer.TYPE, Integer::class.java -> INT
            java.lang.Short.TYPE, java.lang.Short::class.java -> SHORT
            java.lang.Byte.TYPE, java.lang.Byte::class.java -> BYTE
            java.lang.Boolean.TYPE, java.lang.Boolean::class.java -> BOOLEAN
            java.lang.Float.TYPE, java.lang.Float::class.java -> FLOAT
            java.lang.Double.TYPE, java.lang.Double::class.java -> DOUBLE
            String::class.java -> STRING
            else -> null
        }
    }
}

/** A stored field; a LIST column holds a list of values of [elementKind] as a JSON array. */
internal class Column(val field: Field, val kind: Kind, val elementKind: Kind? = null) {
    val name: String = field.name

    /** The value to bind in SQL: Long, Double, String or null. */
    fun toSql(value: Any?): Any? = convertToSql(kind, value)

    private fun convertToSql(kind: Kind, value: Any?): Any? = when {
        value == null -> null
        kind == Kind.BOOLEAN -> if (value as Boolean) 1L else 0L
        kind == Kind.FLOAT || kind == Kind.DOUBLE -> (value as Number).toDouble()
        kind == Kind.STRING -> value.toString()
        kind == Kind.LIST -> JSONArray((value as Collection<*>).map { convertToSql(elementKind!!, it) }).toString()
        else -> (value as Number).toLong()
    }

    fun read(cursor: Cursor, index: Int): Any? {
        if (cursor.isNull(index)) return null
        return when (kind) {
            Kind.STRING -> cursor.getString(index)
            Kind.LIST -> JSONArray(cursor.getString(index)).let { array ->
                (0 until array.length()).mapTo(ArrayList()) { if (array.isNull(it)) null else fromJson(array.get(it)) }
            }
            Kind.FLOAT, Kind.DOUBLE -> fromNumber(kind, cursor.getDouble(index))
            else -> fromNumber(kind, cursor.getLong(index))
        }
    }

    private fun fromJson(value: Any): Any? = if (value is Number) fromNumber(elementKind!!, value) else value.toString()

    private fun fromNumber(kind: Kind, value: Number): Any = when (kind) {
        Kind.LONG -> value.toLong()
        Kind.INT -> value.toInt()
        Kind.SHORT -> value.toShort()
        Kind.BYTE -> value.toByte()
        Kind.BOOLEAN -> value.toLong() != 0L
        Kind.FLOAT -> value.toFloat()
        Kind.DOUBLE -> value.toDouble()
        Kind.STRING, Kind.LIST -> value.toString()
    }
}

internal class Table(val type: Class<*>) {
    val name: String = type.simpleName.lowercase(Locale.ROOT)
    val foreignKey = "${name}_id"
    var idField: Field? = null
    val columns = ArrayList<Column>()

    /** Fields holding one model: stored as that model's id in the column "<model>_id". */
    val references = ArrayList<Field>()

    /** Fields holding a list of models, with the models' class. */
    val lists = ArrayList<Pair<Field, Class<*>>>()

    /** Foreign key columns of this table, set when the schema is synced. */
    var foreignKeys: Set<String> = emptySet()

    init {
        var current: Class<*>? = type
        while (current != null && current != LitePalSupport::class.java && current != Any::class.java) {
            for (field in current.declaredFields) {
                val modifiers = field.modifiers
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || Modifier.isFinal(modifiers) || field.isSynthetic) continue
                field.isAccessible = true
                val kind = Kind.of(field.type)
                when {
                    field.name == "id" && (kind == Kind.LONG || kind == Kind.INT) -> idField = field
                    kind != null -> columns.add(Column(field, kind))
                    isModel(field.type) -> references.add(field)
                    Collection::class.java.isAssignableFrom(field.type) -> {
                        val element = elementType(field) ?: continue
                        val elementKind = Kind.of(element)
                        if (elementKind != null) columns.add(Column(field, Kind.LIST, elementKind))
                        else if (isModel(element)) lists.add(field to element)
                    }
                }
            }
            current = current.superclass
        }
    }

    private fun elementType(field: Field): Class<*>? {
        var argument = (field.genericType as? ParameterizedType)?.actualTypeArguments?.firstOrNull()
        if (argument is WildcardType) argument = argument.upperBounds.firstOrNull()
        return argument as? Class<*>
    }

    companion object {
        fun isModel(type: Class<*>) = LitePalSupport::class.java.isAssignableFrom(type)
    }
}
