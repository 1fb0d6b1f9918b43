/*
 * Groups passes into bundles and moves them between Android components as Parcelables. groupPasses
 * buckets passes by their record and keeps a bucket together only for reserved or smartlane passes
 * that have a record. It splits the rest into one-pass bundles and puts unfinished bundles before
 * finished ones. Helpers on a bundle read the first pass for its type and for the group used to
 * choose a localized string, and they read every pass's reference number to build a code map.
 * Parcel writing and reading share one field order that must stay in step.
 */
package com.solbevia.fespli.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import util.findString
import kotlinx.serialization.Serializable
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Comparator
import util.DateUtils

/**
 * A group of passes that share a reservation category and record.
 */
@Serializable
data class PassBundle(
    val category: ReservationCategory,
    val record: PassRecord?,
    val passes: java.util.ArrayList<Pass>
) : Parcelable {

    /**
     * The order is category, a 0/1 flag followed by the optional record, then the pass count
     * followed by each pass; createFromParcel uses the count to know how many passes to read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        category.writeToParcel(parcel, flags)
        if (record == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            record.writeToParcel(parcel, flags)
        }
        parcel.writeInt(passes.size)
        passes.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Null when the bundle has no passes; otherwise the first pass stands for the whole bundle.
     */
    fun getPassType(): PassType? = passes.firstOrNull()?.passType

    fun getLocalizedString(context: Context, key: String): String {
        // With no first pass, or a first pass without a group, only the generic key is tried.
        val remoteKey = passes.firstOrNull()?.group?.let { "pass_bundle_${it}_${key}" }
        if (remoteKey != null) {
            val remoteValue = context.findString(remoteKey) ?: ""
            // An empty group-specific string counts as missing, so the lookup falls back to
            // "pass_bundle_<key>" and then to an empty string.
            if (remoteValue.length > 0) {
                return remoteValue
            }
        }
        return context.findString("pass_bundle_${key}") ?: ""
    }

    /**
     * For example, reference numbers "A#1,B#2" and "A#3" on two passes give {A: [1, 3], B: [2]}.
     * An element without "#" has no value and is skipped, and any part after a second "#" is
     * ignored. A null reference number becomes an empty string and adds nothing.
     */
    fun mapPassCodes(context: Context): HashMap<String, java.util.ArrayList<String>> {
        val hash = HashMap<String, java.util.ArrayList<String>>()
        passes.forEach { pass ->
            // reference numbers are comma-separated "key#value" pairs
            val refNum: String? = pass.referenceNumber ?: ""
            refNum?.split(",")?.forEach { elem ->
                val keyValue = elem.split("#")
                val key = keyValue.getOrNull(0)
                val value = keyValue.getOrNull(1)
                if (key != null && value != null) {
                if (hash.get(key) == null) {
                        hash.put(key, java.util.ArrayList())
                    }
                    hash.get(key)?.add(value)
                }
            }
        }

        return hash
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PassBundle) return false

        if (category != other.category) return false
        if (record != other.record) return false
        if (passes != other.passes) return false

        return true
    }

    /**
     * Combines the same three fields that equals compares, using the multiplier 31; a null record
     * contributes 0.
     */
    override fun hashCode(): Int {
        var result = category.hashCode()
        result = 31 * result + (record?.hashCode() ?: 0)
        result = 31 * result + passes.hashCode()
        return result
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PassBundle> = object : Parcelable.Creator<PassBundle> {
            override fun createFromParcel(parcel: Parcel): PassBundle {
                val category = ReservationCategory.CREATOR.createFromParcel(parcel)
                val record = if (parcel.readInt() == 0) {
                    null
                } else {
                    PassRecord.CREATOR.createFromParcel(parcel)
                }
                // The count written before the passes sizes the list and bounds the loop.
                val size = parcel.readInt()
                val passes = java.util.ArrayList<Pass>(size)
                for (i in 0 until size) {
                    passes.add(Pass.CREATOR.createFromParcel(parcel))
                }
                return PassBundle(category, record, passes)
            }

            override fun newArray(size: Int): Array<PassBundle?> {
                return arrayOfNulls(size)
            }
        }

        class PassBundleDateOrder: Comparator<PassBundle> {
            override fun compare(first: PassBundle, second: PassBundle): Int {
                // compareValues puts a null record or a null startAt before any non-null value, so
                // such bundles come first in ascending order.
                return compareValues(first.record?.startAt, second.record?.startAt)
            }
        }

        class PassBundleDateOrderAlt: Comparator<PassBundle> {
            override fun compare(first: PassBundle, second: PassBundle): Int {
                return compareValues(first.record?.startAt, second.record?.startAt)
            }
        }

        /**
         * Sort order:
         *   Passes that have not finished yet (startAt, ascending)
         *   Finished passes below (startAt, descending)
         */
        fun groupPasses(passes: List<Pass>) : java.util.ArrayList<PassBundle> {
            // LinkedHashMap keeps records in first-seen order, and all passes without a record
            // share the null key.
            val hash = LinkedHashMap<PassRecord?, MutableList<Pass>>()
            passes.forEach { pass ->
                val group = pass.record
                if (hash.get(group) == null) {
                    hash.put(group, java.util.ArrayList())
                }
                hash.get(group)?.add(pass)
            }

            val newPasses = hash.flatMap bld@{ entry ->
                val record = entry.key
                val passes = entry.value
                // A bucket whose first pass lacks a category or a pass type is dropped entirely.
                val category = passes.firstOrNull()?.category ?: return@bld listOf<PassBundle>()
                val passType = passes.firstOrNull()?.passType ?: return@bld listOf<PassBundle>()
                // Only reserved or smartlane passes with a record stay in one bundle. For example,
                // three passes of another type under one record become three bundles, each with a
                // null record.
                if (record == null || !(passType == PassType.RESERVED || passType == PassType.SMARTLANE)) {
                    passes.map {
                        PassBundle(category, null, arrayListOf(it))
                    }
                } else {
                    listOf(PassBundle(category, record, java.util.ArrayList(passes)))
                }
            }


            // Each bundle lands in exactly one of the two lists. A null finish time, or one not
            // yet passed, counts as unfinished, and this includes every bundle without a record.
            val now = DateUtils.epoch()
            // Unfinished bundles are sorted by startAt ascending. Finished ones are sorted
            // ascending and then reversed into descending order, so bundles with equal startAt
            // values also come out in reverse order.
            return java.util.ArrayList(newPasses.filter { passBundle ->
                // not finished: no finish time, or finish time not yet passed
                val finishAt_ = passBundle.record?.finishAt?.time
                 finishAt_ == null || finishAt_ >= now
            }.sortedWith(PassBundleDateOrder())
             .plus(
                 newPasses.filter { pass ->
                    // finished: finish time already passed
                    pass.record?.finishAt?.time?.let { it < now } ?: false
                }
                .sortedWith(PassBundleDateOrderAlt())
                .reversed()
            ))
        }
    }
}
