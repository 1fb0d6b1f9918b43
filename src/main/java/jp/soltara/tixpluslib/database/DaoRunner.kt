/*
 * Implements DAO interfaces at run time with a java.lang.reflect.Proxy. create wraps a database,
 * and every call lands in invoke, which reads the method's annotation and turns it into SQL on the
 * database's writable connection. Query text has each :name rewritten to ? placeholders, with
 * values converted by bindable. Insert and Update build their statements from the entity's fields
 * through columns and table. Result rows go through read, which chooses between a list and a
 * single value, and then through row and simple, which fill a constructor by column name;
 * unannotated methods run the interface's own body.
 */
package jp.soltara.tixpluslib.database

import android.database.Cursor
import androidx.room.OnConflictStrategy
import androidx.room.RoomDatabase
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Proxy
import java.lang.reflect.Type
import java.lang.reflect.WildcardType
import kotlin.coroutines.Continuation
import kotlin.reflect.full.primaryConstructor
import kotlin.reflect.full.valueParameters
import kotlin.reflect.jvm.javaField
import kotlin.reflect.jvm.kotlinFunction

/**
 * The DAO implementations (the *Dao_Impl classes) without Room's annotation processor: each DAO
 * method runs the SQL of its @Query (named :parameters, a List parameter expands to "?,?,..."),
 * or writes the entity of its @Insert / @Update, on the database's own connection. Rows become
 * the method's return type: a single column value (Int, Long, String, Boolean), an entity or a
 * data class whose constructor parameters are the column names (or their @ColumnInfo names), one
 * of them or a List. Enums are bound by ordinal. A method with a body in the DAO interface runs
 * that body. Room's own annotations are not kept at run time (and no annotation processor runs
 * in this build), so the DAOs and entities use the same-named runtime annotations below.
 */
object DaoRunner {

    /**
     * invoke, columns and table read these annotations with getAnnotation, which only finds
     * annotations kept at RUNTIME.
     */
    @Retention(AnnotationRetention.RUNTIME)
    @Target(AnnotationTarget.FUNCTION)
    annotation class Query(val value: String)

    @Retention(AnnotationRetention.RUNTIME)
    @Target(AnnotationTarget.FUNCTION)
    annotation class Insert(val onConflict: Int = OnConflictStrategy.ABORT)

    @Retention(AnnotationRetention.RUNTIME)
    @Target(AnnotationTarget.FUNCTION)
    annotation class Update

    @Retention(AnnotationRetention.RUNTIME)
    @Target(AnnotationTarget.CLASS)
    annotation class Entity(val tableName: String)

    @Retention(AnnotationRetention.RUNTIME)
    @Target(AnnotationTarget.FIELD)
    annotation class ColumnInfo(val name: String)

    @Retention(AnnotationRetention.RUNTIME)
    @Target(AnnotationTarget.FIELD)
    annotation class PrimaryKey(val autoGenerate: Boolean = false)

    /**
     * The proxy implements only the given interface. A DefaultImpls body called through
     * Method.invoke wraps whatever it throws in InvocationTargetException, so the catch rethrows
     * the cause and the DAO's caller sees the real exception.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> create(db: RoomDatabase, dao: Class<T>): T =
        Proxy.newProxyInstance(dao.classLoader, arrayOf(dao)) { proxy, method, args ->
            try {
                // The JVM passes null args for a method without parameters, and an empty array
                // keeps the indexing below uniform.
                invoke(db, dao, proxy, method, args ?: emptyArray())
            } catch (e: InvocationTargetException) {
                throw e.targetException
            }
        } as T

    private fun invoke(db: RoomDatabase, dao: Class<*>, proxy: Any, method: Method, allArgs: Array<Any?>): Any? {
        // Object's toString, hashCode and equals also reach the handler. They are answered here by
        // identity, but only when the argument count matches, so a DAO method of the same name
        // with other parameters still runs its SQL.
        when (method.name) {
            "toString" -> if (allArgs.isEmpty()) return dao.simpleName + "_Impl"
            "hashCode" -> if (allArgs.isEmpty()) return System.identityHashCode(proxy)
            "equals" -> if (allArgs.size == 1) return proxy === allArgs[0]
        }
        // A suspend function carries an extra trailing Continuation parameter. It is dropped from
        // the bound arguments, and the result type is taken from its type argument: Continuation<?
        // super List<Integer>> gives List<Integer> through its lower bound. The value returned
        // here counts as completing without suspending.
        val suspending = allArgs.lastOrNull() is Continuation<*>
        val args = if (suspending) allArgs.copyOf(allArgs.size - 1) else allArgs
        val returnType: Type = if (suspending) {
            val c = (method.genericParameterTypes.last() as ParameterizedType).actualTypeArguments[0]
            if (c is WildcardType) c.lowerBounds.firstOrNull() ?: c.upperBounds[0] else c
        } else method.genericReturnType
        // Reads also go through the writable handle, so one connection serves both reads and
        // writes.
        val sqlDb = db.openHelper.writableDatabase
        method.getAnnotation(Query::class.java)?.let { q ->
            val names = method.kotlinFunction?.valueParameters?.map { it.name } ?: emptyList()
            val bound = ArrayList<Any?>()
            // bound grows in the order the placeholders appear, and a name used twice (such as
            // :fpid) is bound twice. For example, deleteByTkid([3, 5], 9) on "SET deleted_at =
            // :deletedAt WHERE ticket_id IN (:tkids)" becomes "= ? ... IN (?,?)" bound to 9, 3, 5.
            // An empty list becomes "IN (NULL)", which matches no row.
            val sql = Regex(":(\\w+)").replace(q.value) { m ->
                val value = args.getOrNull(names.indexOf(m.groupValues[1]))
                if (value is Collection<*>) {
                    value.forEach { bound.add(bindable(it)) }
                    if (value.isEmpty()) "NULL" else value.joinToString(",") { "?" }
                } else {
                    bound.add(bindable(value))
                    "?"
                }
            }
            // A statement that does not start with SELECT, such as UPDATE or DELETE, runs through
            // execSQL and yields no rows. A suspend method returns Unit and any other method
            // returns null.
            if (!sql.trimStart().startsWith("SELECT", ignoreCase = true)) {
                sqlDb.execSQL(sql, bound.toTypedArray())
                return if (suspending) Unit else null
            }
            // use closes the cursor even when read throws.
            sqlDb.query(sql, bound.toTypedArray()).use { return read(it, returnType) }
        }
        // Each entity becomes one INSERT: REPLACE maps to INSERT OR REPLACE, and every other
        // strategy maps to INSERT OR ABORT, which throws on a duplicate key. An autoGenerate key
        // still at 0 is left out so SQLite assigns it, and the new id is neither returned nor
        // written back.
        method.getAnnotation(Insert::class.java)?.let { insert ->
            val verb = if (insert.onConflict == OnConflictStrategy.REPLACE) "INSERT OR REPLACE" else "INSERT OR ABORT"
            rows(args[0]).forEach { row ->
                val cols = columns(row.javaClass).filterNot { (field, _) -> isUnsetAutoKey(field, row) }
                sqlDb.execSQL("$verb INTO `${table(row.javaClass)}` (${cols.joinToString(",") { "`${it.second}`" }}) VALUES (${cols.joinToString(",") { "?" }})",
                    cols.map { bindable(it.first.get(row)) }.toTypedArray())
            }
            return if (suspending) Unit else null
        }
        // SET lists every column, key included, and WHERE matches the PrimaryKey columns, so the
        // bound values are all columns followed by the keys again. For example, a row with fields
        // id=4, a, b gives "SET `id` = ?,`a` = ?,`b` = ? WHERE `id` = ?", bound to 4, a, b, 4.
        method.getAnnotation(Update::class.java)?.let {
            rows(args[0]).forEach { row ->
                val cols = columns(row.javaClass)
                val keys = cols.filter { it.first.isAnnotationPresent(PrimaryKey::class.java) }
                sqlDb.execSQL("UPDATE `${table(row.javaClass)}` SET ${cols.joinToString(",") { "`${it.second}` = ?" }} WHERE ${keys.joinToString(" AND ") { "`${it.second}` = ?" }}",
                    (cols + keys).map { bindable(it.first.get(row)) }.toTypedArray())
            }
            return if (suspending) Unit else null
        }
        // A method with a body: a JVM default method, or kept in the interface's DefaultImpls class.
        if (method.isDefault) return java.lang.reflect.InvocationHandler.invokeDefault(proxy, method, *allArgs)
        // A Kotlin interface body not compiled as a JVM default lives as a static method on
        // DefaultImpls that takes the interface instance first. The proxy is passed as that
        // receiver, so the body's own DAO calls come back through this handler.
        val impls = Class.forName(dao.name + "\$DefaultImpls", true, dao.classLoader)
        val body = impls.getMethod(method.name, dao, *method.parameterTypes)
        return body.invoke(null, proxy, *allArgs)
    }

    /**
     * Accepts one entity, a Collection or an Array. Null items are skipped, and a null argument
     * writes nothing.
     */
    private fun rows(arg: Any?): List<Any> = when (arg) {
        is Collection<*> -> arg.filterNotNull()
        is Array<*> -> arg.filterNotNull()
        null -> emptyList()
        else -> listOf(arg)
    }

    /**
     * True only for an autoGenerate key whose numeric value is 0. A nonzero or non-numeric key is
     * written as given.
     */
    private fun isUnsetAutoKey(field: java.lang.reflect.Field, row: Any): Boolean {
        val key = field.getAnnotation(PrimaryKey::class.java) ?: return false
        return key.autoGenerate && (field.get(row) as? Number)?.toLong() == 0L
    }

    /**
     * Uses the Entity tableName, or the class's simple name when the annotation is absent or its
     * name is empty.
     */
    private fun table(type: Class<*>): String =
        type.getAnnotation(Entity::class.java)?.tableName?.takeIf { it.isNotEmpty() } ?: type.simpleName

    private fun columnName(field: java.lang.reflect.Field): String =
        field.getAnnotation(ColumnInfo::class.java)?.name ?: field.name

    /**
     * Returns every instance field in declaration order, each paired with its column name. Each
     * field is made accessible so private data class fields can be read, and every such field goes
     * into INSERT and UPDATE.
     */
    private fun columns(type: Class<*>): List<Pair<java.lang.reflect.Field, String>> =
        type.declaredFields.filterNot { java.lang.reflect.Modifier.isStatic(it.modifiers) }
            .map { it.isAccessible = true; it to columnName(it) }

    /**
     * Integers are bound as Long, so Int, Boolean (1 or 0) and enum ordinals are widened, and
     * other values pass unchanged. For example, a loadType constant with ordinal 2 binds 2L.
     */
    private fun bindable(value: Any?): Any? = when (value) {
        is Boolean -> if (value) 1L else 0L
        is Enum<*> -> value.ordinal.toLong()
        is Int -> value.toLong()
        else -> value
    }

    /**
     * A List or Collection type reads every row, giving an empty list when there are none; any
     * other type reads the first row only. With no row, primitive Int, Long and Boolean get 0, 0L
     * and false, since null cannot unbox to them, and every other type gets null.
     */
    private fun read(cursor: Cursor, type: Type): Any? {
        val raw = rawClass(type)
        if (List::class.java.isAssignableFrom(raw) || Collection::class.java.isAssignableFrom(raw)) {
            // For List<? extends X>, the element class is the upper bound X.
            val item = (type as ParameterizedType).actualTypeArguments[0].let { if (it is WildcardType) it.upperBounds[0] else it }
            val list = ArrayList<Any?>()
            while (cursor.moveToNext()) list.add(row(cursor, rawClass(item)))
            return list
        }
        if (cursor.moveToFirst()) return row(cursor, raw)
        return when (raw) {
            Int::class.javaPrimitiveType -> 0
            Long::class.javaPrimitiveType -> 0L
            Boolean::class.javaPrimitiveType -> false
            else -> null
        }
    }

    /**
     * Type kinds other than a class, a parameterized type or a wildcard fall back to Object.
     */
    private fun rawClass(type: Type): Class<*> = when (type) {
        is Class<*> -> type
        is ParameterizedType -> type.rawType as Class<*>
        is WildcardType -> rawClass(type.upperBounds[0])
        else -> Any::class.java
    }

    /**
     * A single-value type is read from column 0. Otherwise each primary-constructor parameter is
     * found by the ColumnInfo name of its same-named field, or else by its own name, which is how
     * aliases like "AS stampUrl" match. A missing or NULL column lets an optional parameter keep
     * its default, and any other parameter gets null.
     */
    private fun row(cursor: Cursor, type: Class<*>): Any? {
        simple(cursor, 0, type)?.let { return it }
        // Here the class was a single-value type whose column 0 was NULL, so the row reads as
        // null.
        if (type == String::class.java || Number::class.java.isAssignableFrom(type) || type.isPrimitive) return null
        val ctor = type.kotlin.primaryConstructor ?: error("No constructor to read ${type.name}")
        val values = ctor.parameters.associateWith { p ->
            val field = type.kotlin.members.firstOrNull { it.name == p.name }
                ?.let { (it as? kotlin.reflect.KProperty<*>)?.javaField }
            val index = cursor.getColumnIndex(field?.let { columnName(it) } ?: p.name!!)
            // A parameter of a class that simple does not handle, such as an enum or Float, gets
            // null.
            if (index < 0 || cursor.isNull(index)) null else simple(cursor, index, (p.type.classifier as kotlin.reflect.KClass<*>).java)
        }.filter { (p, v) -> v != null || !p.isOptional }
        return ctor.callBy(values)
    }

    /**
     * Converts one column to Int, Long, Boolean (nonzero is true), String or Double, primitive or
     * boxed. Other classes give null, which row takes to mean the type is not a single value.
     */
    private fun simple(cursor: Cursor, index: Int, type: Class<*>): Any? {
        if (cursor.isNull(index)) return null
        return when (type) {
            Int::class.java, Int::class.javaObjectType -> cursor.getInt(index)
            Long::class.java, Long::class.javaObjectType -> cursor.getLong(index)
            Boolean::class.java, Boolean::class.javaObjectType -> cursor.getLong(index) != 0L
            String::class.java -> cursor.getString(index)
            Double::class.java, Double::class.javaObjectType -> cursor.getDouble(index)
            else -> null
        }
    }
}
