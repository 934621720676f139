// Stand-in for Cloud Firestore: an in-process document store with collections, documents, queries and snapshots.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import com.google.firebase.Timestamp
import java.util.TreeMap
import kotlin.random.Random

/**
 * Documents live only in memory for this app instance, with no server, local cache, snapshot
 * listener or offline queue as in Cloud Firestore.
 */
class FirebaseFirestore private constructor() {
    /** Document path -> fields, values in stored form (Timestamp for times, Long/Double numbers, enum names). */
    private val documents = TreeMap<String, Map<String, Any?>>()

    fun collection(collectionPath: String) = CollectionReference(this, checkPath(collectionPath, 1))

    fun document(documentPath: String) = DocumentReference(this, checkPath(documentPath, 0))

    /** There is no local cache to drop; the stored documents stay. */
    fun clearPersistence(): Task<Void> = Tasks.forResult(null)

    internal fun read(path: String): Map<String, Any?>? = synchronized(documents) { documents[path] }

    internal fun write(path: String, fields: Map<String, Any?>) = synchronized(documents) { documents[path] = fields }

    /** Replaces the document with change(fields); null when the document does not exist. */
    internal fun modify(path: String, change: (Map<String, Any?>) -> Map<String, Any?>): Map<String, Any?>? =
        synchronized(documents) { documents[path]?.let(change)?.also { documents[path] = it } }

    /** The documents directly in a collection, in document-id order. */
    internal fun list(collectionPath: String): List<Pair<String, Map<String, Any?>>> = synchronized(documents) {
        documents.subMap("$collectionPath/", "${collectionPath}0").entries
            .filter { it.key.indexOf('/', collectionPath.length + 1) < 0 }
            .map { it.key.substringAfterLast('/') to it.value }
    }

    private fun checkPath(path: String, parity: Int): String {
        val segments = path.split('/')
        require(segments.none { it.isEmpty() } && segments.size % 2 == parity) { "Invalid path: $path" }
        return path
    }

    companion object {
        @JvmStatic
        fun getInstance(): FirebaseFirestore = FirebaseApp.getInstance().service(FirebaseFirestore::class.java) { FirebaseFirestore() }
    }
}

class FirebaseFirestoreException(message: String) : Exception(message)

class DocumentReference internal constructor(private val db: FirebaseFirestore, val path: String) {
    val id: String get() = path.substringAfterLast('/')

    fun get(): Task<DocumentSnapshot> = Tasks.forResult(DocumentSnapshot(id, db.read(path)))

    /** Replaces the whole document. */
    fun set(data: Any): Task<Void> {
        db.write(path, Mapper.encode(data))
        return Tasks.forResult(null)
    }

    /** Sets the given fields of an existing document; a missing document fails the task. */
    fun update(field: String, value: Any?, vararg moreFieldsAndValues: Any?): Task<Void> {
        // A dotted field name such as a.b becomes one top-level key here, while Firestore reads
        // the dots as a path into nested maps.
        val changes = (listOf(field, value) + moreFieldsAndValues).chunked(2).associate { (f, v) -> f as String to Mapper.encodeValue(v) }
        return if (db.modify(path) { it + changes } != null) Tasks.forResult(null)
        else Tasks.forException(FirebaseFirestoreException("NOT_FOUND: No document to update: $path"))
    }
}

open class Query internal constructor(
    internal val db: FirebaseFirestore,
    internal val collectionPath: String,
    private val filters: List<(Map<String, Any?>) -> Boolean>,
    /** The field of the range filter, if any: the results are ordered by it, then by document id. */
    private val rangeField: String? = null
) {
    fun whereEqualTo(field: String, value: Any?): Query {
        val wanted = Mapper.encodeValue(value)
        // Here Long 1 and Double 1.0 do not match, though Firestore treats numbers of either kind
        // as equal in queries.
        return Query(db, collectionPath, filters + { it.containsKey(field) && it[field] == wanted }, rangeField)
    }

    /** Documents whose field has the value's type and is not less; Date and Timestamp compare in time order. */
    fun whereGreaterThanOrEqualTo(field: String, value: Any): Query {
        val bound = Mapper.encodeValue(value)
        return Query(db, collectionPath, filters + { (Mapper.compare(it[field], bound) ?: -1) >= 0 }, field)
    }

    fun get(): Task<QuerySnapshot> = Tasks.forResult(QuerySnapshot(
        db.list(collectionPath).filter { (_, fields) -> filters.all { it(fields) } }
            .sortedWith { a, b -> rangeField?.let { Mapper.compare(a.second[it], b.second[it]) } ?: 0 }
            .map { (id, fields) -> DocumentSnapshot(id, fields) }
    ))
}

class CollectionReference internal constructor(db: FirebaseFirestore, path: String) : Query(db, path, emptyList()) {
    fun document(documentPath: String): DocumentReference = db.document("$collectionPath/$documentPath")

    /** Stores the data as a new document under a fresh 20-character id. */
    fun add(data: Any): Task<DocumentReference> {
        val ref = document(String(CharArray(20) { ID_CHARS[Random.nextInt(ID_CHARS.length)] }))
        ref.set(data)
        return Tasks.forResult(ref)
    }

    private companion object {
        const val ID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
    }
}

class QuerySnapshot internal constructor(val documents: List<DocumentSnapshot>)

class DocumentSnapshot internal constructor(val id: String, private val fields: Map<String, Any?>?) {
    fun exists(): Boolean = fields != null

    /** A fresh copy of the fields each time; null for a missing document. */
    @Suppress("UNCHECKED_CAST")
    val data: MutableMap<String, Any>? get() = fields?.let { LinkedHashMap(it) as MutableMap<String, Any> }

    operator fun get(field: String): Any? = fields?.get(field)

    fun getTimestamp(field: String): Timestamp? = get(field) as Timestamp?

    fun <T> toObject(valueType: Class<T>): T? = fields?.let { Mapper.decode(it, valueType) }
}
