// Stand-in for LitePal (org.litepal): the base of every stored model; each instance maps to one row of its class's
// table.
package org.litepal.crud

import org.litepal.LitePal

abstract class LitePalSupport {

    /** The row id, 0 until the model is saved or when it was deleted. */
    @Transient
    internal var baseObjId: Long = 0

    /** Ids of the models each list field held when loaded or last stored, so that only later changes are stored. */
    @Transient
    internal val associatedIds = HashMap<String, Set<Long>>()

    @Transient
    internal val fieldsToSetToDefault = LinkedHashSet<String>()

    /** Inserts the model, or writes all its fields to its row when it is already stored; also stores its links. */
    fun save(): Boolean = LitePal.saveModel(this)

    /**
     * Writes to row [id] the fields whose values differ from those of a new instance, plus the fields named in
     * setToDefault (written with the new instance's value), the lists of values, and the links.
     */
    fun update(id: Long): Int = LitePal.updateModel(this, id)

    /** Makes the next update() write this field's default value. */
    fun setToDefault(fieldName: String) {
        fieldsToSetToDefault.add(fieldName)
    }

    /** Deletes the model's row and the rows that refer to it. */
    fun delete(): Int {
        if (baseObjId <= 0) return 0
        val count = LitePal.delete(javaClass, baseObjId)
        baseObjId = 0
        associatedIds.clear()
        return count
    }

    /** Saves the model onto the first row matching the conditions (a where clause and its values), else as a new row. */
    fun saveOrUpdate(vararg conditions: String): Boolean {
        if (conditions.isNotEmpty()) {
            LitePal.where(*conditions).findIds(javaClass).firstOrNull()?.let { LitePal.adopt(this, it) }
        }
        return save()
    }
}
