// Stand-in for Firestore's object mapper: turns maps and bean-style objects into stored fields and back.
package com.google.firebase.firestore

import com.google.firebase.Timestamp
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import java.util.Date

internal object Mapper {
    @Suppress("UNCHECKED_CAST")
    fun encode(data: Any): Map<String, Any?> =
        encodeValue(data) as? Map<String, Any?> ?: throw IllegalArgumentException("Not a document: ${data.javaClass.name}")

    /**
     * Arrays are stored as lists here, where Firestore's mapper rejects arrays and asks for lists.
     */
    fun encodeValue(value: Any?): Any? = when (value) {
        null, is String, is Boolean, is Long, is Double, is Timestamp -> value
        is Int, is Short, is Byte -> (value as Number).toLong()
        is Float -> value.toDouble()
        is Date -> Timestamp(value)
        is Enum<*> -> value.name
        is Map<*, *> -> value.entries.associateTo(LinkedHashMap()) { (k, v) -> k.toString() to encodeValue(v) }
        is Collection<*> -> value.map { encodeValue(it) }
        is Array<*> -> value.map { encodeValue(it) }
        else -> encodeBean(value)
    }

    /** Properties from getX()/isX() getters; a null @ServerTimestamp property gets the write time. */
    private fun encodeBean(bean: Any): Map<String, Any?> {
        // Only getters are read: public fields, @Exclude and @PropertyName are ignored, all of
        // which Firestore's mapper honours.
        val fields = LinkedHashMap<String, Any?>()
        for (getter in bean.javaClass.methods) {
            if (getter.parameterCount != 0 || getter.declaringClass == Any::class.java) continue
            val isBoolean = getter.returnType == Boolean::class.javaPrimitiveType || getter.returnType == Boolean::class.javaObjectType
            val name = propertyName(getter, "get") ?: (if (isBoolean) propertyName(getter, "is") else null) ?: continue
            var value = getter.invoke(bean)
            if (value == null && isServerTimestamp(bean.javaClass, name, getter)) value = Timestamp.now()
            fields[name] = encodeValue(value)
        }
        return fields
    }

    /** A new instance from the no-argument constructor, with each setX(..) fed from field x when present. */
    fun <T> decode(fields: Map<String, Any?>, type: Class<T>): T {
        val bean = type.getDeclaredConstructor().apply { isAccessible = true }.newInstance()
        for (setter in type.methods) {
            val name = propertyName(setter, "set") ?: continue
            if (setter.parameterCount == 1 && fields.containsKey(name)) {
                setter.invoke(bean, decodeValue(fields[name], setter.parameterTypes[0]))
            }
        }
        return bean
    }

    @Suppress("UNCHECKED_CAST")
    private fun decodeValue(value: Any?, type: Class<*>): Any? {
        val boxed = type.kotlin.javaObjectType
        return when {
            value == null -> null
            boxed == Date::class.java -> if (value is Timestamp) value.toDate() else value as Date
            boxed == Timestamp::class.java -> if (value is Date) Timestamp(value) else value as Timestamp
            type.isEnum -> type.enumConstants.first { (it as Enum<*>).name == value }
            // Longs beyond the 32-bit range are truncated here, where Firestore's mapper throws.
            boxed == Int::class.javaObjectType -> (value as Number).toInt()
            boxed == Long::class.javaObjectType -> (value as Number).toLong()
            boxed == Double::class.javaObjectType -> (value as Number).toDouble()
            boxed == Float::class.javaObjectType -> (value as Number).toFloat()
            value is Map<*, *> && !Map::class.java.isAssignableFrom(type) -> decode(value as Map<String, Any?>, type)
            else -> boxed.cast(value)
        }
    }

    /** Values of one kind in their natural order (Timestamps in time order); null for different kinds. */
    fun compare(a: Any?, b: Any?): Int? = when {
        a is Timestamp && b is Timestamp -> a.compareTo(b)
        a is Number && b is Number -> a.toDouble().compareTo(b.toDouble())
        a is String && b is String -> a.compareTo(b)
        a is Boolean && b is Boolean -> a.compareTo(b)
        else -> null
    }

    private fun propertyName(method: Method, prefix: String): String? {
        val n = method.name
        if (Modifier.isStatic(method.modifiers) || !n.startsWith(prefix) || n.length == prefix.length || !n[prefix.length].isUpperCase()) return null
        return n[prefix.length].lowercaseChar() + n.substring(prefix.length + 1)
    }

    private fun isServerTimestamp(type: Class<*>, name: String, getter: Method): Boolean =
        getter.isAnnotationPresent(ServerTimestamp::class.java) ||
            generateSequence(type) { it.superclass }.any { c -> c.declaredFields.any { it.name == name && it.isAnnotationPresent(ServerTimestamp::class.java) } }
}
