// Stand-in for LitePal (org.litepal): a small ORM over android.database.sqlite. initialize() reads assets/litepal.xml
// (dbname, version, <mapping class=...>); each model class gets a table (see Table), links to one model are foreign
// keys, lists of models are foreign keys "<owner>_id" on the listed models' rows or, when both sides hold lists, rows
// of a join table "<a>_<b>". Values always go to SQLite as bound parameters.
package org.litepal

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.util.Xml
import org.litepal.crud.LitePalSupport
import org.xmlpull.v1.XmlPullParser

object LitePal {

    private var context: Context? = null
    private var helper: SQLiteOpenHelper? = null
    private val tables = LinkedHashMap<Class<*>, Table>()
    private val defaults = HashMap<Class<*>, Any>()

    /** Points LitePal at the app; the database opens on first use. */
    @Synchronized
    fun initialize(context: Context) {
        helper?.close()
        helper = null
        tables.clear()
        defaults.clear()
        this.context = context.applicationContext ?: context
    }

    fun where(vararg conditions: String): FluentQuery = FluentQuery(conditions)

    fun <T> find(modelClass: Class<T>, id: Long, isEager: Boolean = false): T? =
        query(modelClass, "id = ?", listOf(id.toString()), 1, isEager).firstOrNull()

    fun <T> findAll(modelClass: Class<T>, vararg ids: Long): MutableList<T> = findAll(modelClass, false, *ids)

    /** The models with these ids (all models when none are given), in row order. */
    fun <T> findAll(modelClass: Class<T>, isEager: Boolean, vararg ids: Long): MutableList<T> =
        if (ids.isEmpty()) query(modelClass, null, emptyList(), null, isEager)
        else query(modelClass, "id IN (${ids.joinToString(",") { "?" }})", ids.map { it.toString() }, null, isEager)

    fun <T> findFirst(modelClass: Class<T>, isEager: Boolean = false): T? =
        query(modelClass, null, emptyList(), 1, isEager).firstOrNull()

    /** Deletes the row and, in turn, every row that refers to it; returns the number of rows deleted. */
    @Synchronized
    fun delete(modelClass: Class<*>, id: Long): Int = inTransaction { deleteRow(table(modelClass), id) }

    @Synchronized
    fun deleteAll(modelClass: Class<*>, vararg conditions: String): Int = inTransaction {
        val table = table(modelClass)
        ids(modelClass, conditions.firstOrNull(), conditions.drop(1)).sumOf { deleteRow(table, it) }
    }

    /** Writes the values (keyed by column name) to row [id]. */
    @Synchronized
    fun update(modelClass: Class<*>, values: ContentValues, id: Long): Int {
        val table = table(modelClass)
        val keys = values.keySet().toList()
        if (keys.isEmpty()) return 0
        val args = keys.map { key -> values.get(key).let { if (it is Boolean) (if (it) 1L else 0L) else it } }
        return execute("UPDATE ${q(table.name)} SET ${keys.joinToString(",") { "${q(it)}=?" }} WHERE id=?", args + id)
    }

    // <editor-fold desc="models">
    @Synchronized
    internal fun saveModel(model: LitePalSupport): Boolean = inTransaction {
        val table = table(model.javaClass)
        val values = LinkedHashMap<String, Any?>()
        table.columns.forEach { values[it.name] = it.toSql(it.field.get(model)) }
        putReferences(model, table, values)
        if (model.baseObjId > 0 && count(model.javaClass, "id = ?", listOf(model.baseObjId.toString())) > 0) {
            write(table, values, model.baseObjId)
        } else {
            val names = values.keys.toList()
            val id = insert(
                if (names.isEmpty()) "INSERT INTO ${q(table.name)} DEFAULT VALUES"
                else "INSERT INTO ${q(table.name)} (${names.joinToString(",") { q(it) }}) VALUES (${names.joinToString(",") { "?" }})",
                names.map { values[it] },
            )
            adopt(model, id)
            model.associatedIds.clear()
        }
        saveLists(model, table)
        model.fieldsToSetToDefault.clear()
        true
    }

    @Synchronized
    internal fun updateModel(model: LitePalSupport, id: Long): Int = inTransaction {
        val table = table(model.javaClass)
        val fresh = defaults.getOrPut(model.javaClass) { newInstance(model.javaClass) }
        val values = LinkedHashMap<String, Any?>()
        table.columns.forEach { column ->
            val value = column.field.get(model)
            when {
                column.name in model.fieldsToSetToDefault -> values[column.name] = column.toSql(column.field.get(fresh))
                // In this stub, lists of plain values live in a JSON text column of the model's
                // own table and are rewritten on every update; LitePal stores each such list in a
                // separate table.
                column.kind == Kind.LIST || value != column.field.get(fresh) -> values[column.name] = column.toSql(value)
            }
        }
        putReferences(model, table, values)
        val count = write(table, values, id)
        if (id == model.baseObjId) saveLists(model, table)
        model.fieldsToSetToDefault.clear()
        count
    }

    /** Makes the model the one stored in row [id]. */
    @Synchronized
    internal fun adopt(model: LitePalSupport, id: Long) {
        model.baseObjId = id
        table(model.javaClass).idField?.let { if (it.type == Integer.TYPE || it.type == Integer::class.java) it.set(model, id.toInt()) else it.set(model, id) }
    }

    /** Foreign keys of the links to one model; a link that is unset or to an unsaved model leaves its column as is. */
    private fun putReferences(model: LitePalSupport, table: Table, values: MutableMap<String, Any?>) {
        table.references.forEach { field ->
            val target = field.get(model) as LitePalSupport?
            if (target != null && target.baseObjId > 0) values[table(field.type).foreignKey] = target.baseObjId
        }
    }

    /** Stores the changes to each list of models since it was loaded or last stored. */
    private fun saveLists(model: LitePalSupport, table: Table) {
        val self = model.baseObjId
        table.lists.forEach { (field, type) ->
            val current = (field.get(model) as Collection<*>?).orEmpty()
                .mapNotNull { (it as? LitePalSupport)?.baseObjId?.takeIf { id -> id > 0 } }.toSet()
            val before = model.associatedIds[field.name].orEmpty()
            val other = table(type)
            if (isManyToMany(table, other)) {
                val join = q(joinTable(table, other))
                val mine = q(table.foreignKey)
                val theirs = q(other.foreignKey)
                (before - current).forEach { execute("DELETE FROM $join WHERE $mine=? AND $theirs=?", listOf(self, it)) }
                (current - before).forEach {
                    if (longs("SELECT $theirs FROM $join WHERE $mine=? AND $theirs=?", listOf(self.toString(), it.toString())).isEmpty()) {
                        insert("INSERT INTO $join ($mine,$theirs) VALUES (?,?)", listOf(self, it))
                    }
                }
            } else {
                val key = q(table.foreignKey)
                (before - current).forEach { execute("UPDATE ${q(other.name)} SET $key=NULL WHERE id=? AND $key=?", listOf(it, self)) }
                current.forEach { execute("UPDATE ${q(other.name)} SET $key=? WHERE id=?", listOf(self, it)) }
            }
            model.associatedIds[field.name] = current
        }
    }

    private fun deleteRow(table: Table, id: Long): Int {
        var count = execute("DELETE FROM ${q(table.name)} WHERE id=?", listOf(id))
        if (count == 0) return 0
        tables.values.toList().forEach { other ->
            if (table.foreignKey in other.foreignKeys) {
                longs("SELECT id FROM ${q(other.name)} WHERE ${q(table.foreignKey)}=?", listOf(id.toString()))
                    .forEach { count += deleteRow(other, it) }
            }
            if (isManyToMany(table, other)) {
                execute("DELETE FROM ${q(joinTable(table, other))} WHERE ${q(table.foreignKey)}=?", listOf(id))
            }
        }
        return count
    }
    // </editor-fold>

    // <editor-fold desc="queries">
    @Synchronized
    internal fun <T> query(modelClass: Class<T>, where: String?, args: List<String>, limit: Int?, isEager: Boolean): MutableList<T> {
        val table = table(modelClass)
        val models = ArrayList<T>()
        val foreignKeys = ArrayList<LongArray>()
        select("*", table, where, args, limit).use { cursor ->
            val indexes = table.columns.map { cursor.getColumnIndex(it.name) }
            val idIndex = cursor.getColumnIndexOrThrow("id")
            val referenceIndexes = table.references.map { cursor.getColumnIndex(table(it.type).foreignKey) }
            while (cursor.moveToNext()) {
                @Suppress("UNCHECKED_CAST")
                val model = newInstance(modelClass) as T
                table.columns.forEachIndexed { i, column ->
                    val value = if (indexes[i] < 0) null else column.read(cursor, indexes[i])
                    if (value != null || !column.field.type.isPrimitive) column.field.set(model, value)
                }
                adopt(model as LitePalSupport, cursor.getLong(idIndex))
                models.add(model)
                foreignKeys.add(LongArray(referenceIndexes.size) { if (referenceIndexes[it] < 0) 0 else cursor.getLong(referenceIndexes[it]) })
            }
        }
        if (isEager) models.forEachIndexed { i, model -> loadLinks(model as LitePalSupport, table, foreignKeys[i]) }
        return models
    }

    /** Loads the models this one links to (without their own links). */
    private fun loadLinks(model: LitePalSupport, table: Table, foreignKeys: LongArray) {
        table.references.forEachIndexed { i, field ->
            if (foreignKeys[i] > 0) field.set(model, query(field.type, "id = ?", listOf(foreignKeys[i].toString()), 1, false).firstOrNull())
        }
        table.lists.forEach { (field, type) ->
            val other = table(type)
            val linked = if (isManyToMany(table, other)) {
                val join = q(joinTable(table, other))
                query(type, "id IN (SELECT ${q(other.foreignKey)} FROM $join WHERE ${q(table.foreignKey)}=?)", listOf(model.baseObjId.toString()), null, false)
            } else {
                query(type, "${q(table.foreignKey)}=?", listOf(model.baseObjId.toString()), null, false)
            }
            field.set(model, linked)
            model.associatedIds[field.name] = linked.mapTo(HashSet()) { (it as LitePalSupport).baseObjId }
        }
    }

    @Synchronized
    internal fun count(modelClass: Class<*>, where: String?, args: List<String>): Int =
        select("COUNT(*)", table(modelClass), where, args, null).use { if (it.moveToFirst()) it.getInt(0) else 0 }

    @Synchronized
    internal fun ids(modelClass: Class<*>, where: String?, args: List<String>): List<Long> =
        select("id", table(modelClass), where, args, null).use { cursor -> generateSequence { if (cursor.moveToNext()) cursor.getLong(0) else null }.toList() }

    private fun select(what: String, table: Table, where: String?, args: List<String>, limit: Int?): Cursor =
        database().rawQuery(
            "SELECT $what FROM ${q(table.name)}" + (where?.let { " WHERE $it" } ?: "") +
                (if (what == "*") " ORDER BY id" else "") + (limit?.let { " LIMIT $it" } ?: ""),
            args.toTypedArray(),
        )

    private fun longs(sql: String, args: List<String>): List<Long> =
        database().rawQuery(sql, args.toTypedArray()).use { cursor -> generateSequence { if (cursor.moveToNext()) cursor.getLong(0) else null }.toList() }
    // </editor-fold>

    // <editor-fold desc="database and schema">
    @Synchronized
    internal fun <R> inTransaction(block: () -> R): R {
        val db = database()
        db.beginTransaction()
        try {
            return block().also { db.setTransactionSuccessful() }
        } finally {
            db.endTransaction()
        }
    }

    private fun database(): SQLiteDatabase {
        helper?.let { return it.writableDatabase }
        val context = context ?: throw IllegalStateException("Call LitePal.initialize(context) first")
        // Without a dbname tag this stub names the database litepal, while LitePal rejects a
        // litepal.xml that has no dbname.
        var dbName = "litepal"
        var version = 1
        val mappings = ArrayList<String>()
        context.assets.open("litepal.xml").use { input ->
            val parser = Xml.newPullParser()
            parser.setInput(input, "UTF-8")
            while (parser.next() != XmlPullParser.END_DOCUMENT) {
                if (parser.eventType != XmlPullParser.START_TAG) continue
                when (parser.name) {
                    "dbname" -> dbName = parser.getAttributeValue(null, "value").trim().removeSuffix(".db")
                    "version" -> version = parser.getAttributeValue(null, "value").trim().toInt()
                    "mapping" -> mappings.add(parser.getAttributeValue(null, "class").trim())
                }
            }
        }
        // This stub adds missing tables and columns on every open, whatever the version, and never
        // removes a column; LitePal changes tables only when the version in litepal.xml goes up,
        // and then also drops the columns of removed fields.
        val openHelper = object : SQLiteOpenHelper(context, "$dbName.db", null, version) {
            // Tables are created and given new columns after opening, whatever the version.
            override fun onCreate(db: SQLiteDatabase) {}
            override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
            override fun onDowngrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
        }
        helper = openHelper
        mappings.forEach { register(Class.forName(it, true, context.classLoader)) }
        syncSchema()
        return openHelper.writableDatabase
    }

    /** The table of a model class, registering it (and the classes it links to) and syncing the schema when new. */
    private fun table(type: Class<*>): Table {
        tables[type]?.let { return it }
        // In this stub, any model class gets its table on first use; LitePal creates tables only
        // for the classes listed in the mapping tags of litepal.xml.
        register(type)
        syncSchema()
        return tables.getValue(type)
    }

    private fun register(type: Class<*>) {
        if (type in tables) return
        require(Table.isModel(type)) { "${type.name} does not extend LitePalSupport" }
        val table = Table(type)
        tables[type] = table
        table.references.forEach { register(it.type) }
        table.lists.forEach { register(it.second) }
    }

    private fun syncSchema() {
        val db = database()
        tables.values.forEach { table ->
            val foreignKeys = LinkedHashSet<String>()
            table.references.forEach { foreignKeys.add(tables.getValue(it.type).foreignKey) }
            tables.values.forEach { owner ->
                if (owner.lists.any { it.second == table.type } && !isManyToMany(owner, table)) foreignKeys.add(owner.foreignKey)
            }
            table.foreignKeys = foreignKeys
            val wanted = LinkedHashMap<String, String>()
            table.columns.forEach { wanted[it.name] = it.kind.sqlType }
            foreignKeys.forEach { wanted[it] = "INTEGER" }
            db.execSQL("CREATE TABLE IF NOT EXISTS ${q(table.name)} (id INTEGER PRIMARY KEY AUTOINCREMENT" +
                wanted.entries.joinToString("") { ", ${q(it.key)} ${it.value}" } + ")")
            val existing = db.rawQuery("PRAGMA table_info(${q(table.name)})", null).use { cursor ->
                generateSequence { if (cursor.moveToNext()) cursor.getString(1).lowercase() else null }.toSet()
            }
            wanted.filterKeys { it.lowercase() !in existing }.forEach { (name, type) ->
                db.execSQL("ALTER TABLE ${q(table.name)} ADD COLUMN ${q(name)} $type")
            }
            table.lists.forEach { (_, type) ->
                val other = tables.getValue(type)
                if (isManyToMany(table, other)) {
                    db.execSQL("CREATE TABLE IF NOT EXISTS ${q(joinTable(table, other))} (${q(table.foreignKey)} INTEGER, ${q(other.foreignKey)} INTEGER)")
                }
            }
        }
    }

    private fun isManyToMany(table: Table, other: Table): Boolean =
        table !== other && table.lists.any { it.second == other.type } && other.lists.any { it.second == table.type }

    private fun joinTable(table: Table, other: Table): String = listOf(table.name, other.name).sorted().joinToString("_")

    private fun write(table: Table, values: Map<String, Any?>, id: Long): Int {
        if (values.isEmpty()) return 0
        return execute("UPDATE ${q(table.name)} SET ${values.keys.joinToString(",") { "${q(it)}=?" }} WHERE id=?", values.values.toList() + id)
    }

    private fun execute(sql: String, args: List<Any?>): Int = database().compileStatement(sql).use { bind(it, args).executeUpdateDelete() }

    private fun insert(sql: String, args: List<Any?>): Long = database().compileStatement(sql).use { bind(it, args).executeInsert() }

    private fun bind(statement: android.database.sqlite.SQLiteStatement, args: List<Any?>) = statement.apply {
        args.forEachIndexed { i, value ->
            when (value) {
                null -> bindNull(i + 1)
                is Float, is Double -> bindDouble(i + 1, (value as Number).toDouble())
                is Number -> bindLong(i + 1, value.toLong())
                is ByteArray -> bindBlob(i + 1, value)
                else -> bindString(i + 1, value.toString())
            }
        }
    }

    private fun newInstance(type: Class<*>): Any = type.getDeclaredConstructor().apply { isAccessible = true }.newInstance()

    /** Quotes an identifier, so columns named like SQL words (index, group) work. */
    private fun q(name: String) = "\"$name\""
    // </editor-fold>
}
