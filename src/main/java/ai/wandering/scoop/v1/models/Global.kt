/*
 * Defines a pbandk protobuf message with a string id, an int64 timestamp and an optional nested
 * Scoop, along with its merge and decode logic. The companion's lazily built descriptor maps field
 * numbers 1 to 3 to these properties. decodeWithImpl fills local variables from the decoder's
 * callback before building the instance, and plus delegates to protoMergeImpl.
 */
package ai.wandering.scoop.v1.models

import pbandk.Export

@Export
data class Global(
    val id: String = "",
    val timestamp: Long = 0L,
    val scoop: Scoop? = null,
    override val unknownFields: Map<Int, pbandk.UnknownField> = emptyMap()
) : pbandk.Message {
    override operator fun plus(other: pbandk.Message?): Global = protoMergeImpl(other)
    /**
     * Computed on first access and then reused, which holds because every property is a val.
     */
    override val protoSize: Int by lazy { super.protoSize }
    override val descriptor
        get() = Global.descriptor
    companion object : pbandk.Message.Companion<Global> {
        val defaultInstance by lazy { Global() }
        override fun decodeWith(u: pbandk.MessageDecoder): Global = Global.decodeWithImpl(u)
        
        override val descriptor: pbandk.MessageDescriptor<Global> by lazy {
            val fieldsList = ArrayList<pbandk.FieldDescriptor<Global, *>>(3).apply {
                this += pbandk.FieldDescriptor(
                    messageDescriptor = Global.Companion::descriptor,
                    name = "id",
                    number = 1,
                    type = pbandk.FieldDescriptor.Type.Primitive.String(hasPresence = false),
                    jsonName = "id",
                    value = Global::id
                )
                this += pbandk.FieldDescriptor(
                    messageDescriptor = Global.Companion::descriptor,
                    name = "timestamp",
                    number = 2,
                    type = pbandk.FieldDescriptor.Type.Primitive.Int64(hasPresence = false),
                    jsonName = "timestamp",
                    value = Global::timestamp
                )
                this += pbandk.FieldDescriptor(
                    messageDescriptor = Global.Companion::descriptor,
                    name = "scoop",
                    number = 3,
                    type = pbandk.FieldDescriptor.Type.Message(
                        messageCompanion = Scoop.Companion
                    ),
                    jsonName = "scoop",
                    value = Global::scoop
                )
            }
            pbandk.MessageDescriptor(
                fullName = "ai.wandering.scoop.v1.models.Global",
                messageClass = Global::class,
                messageCompanion = Global,
                fields = fieldsList
            )
        }
    }
}

/**
 * Lets callers treat a null Global as the shared default instance, whose id is empty, timestamp is
 * 0 and scoop is null.
 */
@Export
@pbandk.JsName(name = "orDefaultForGlobal")
fun Global?.orDefault() = this ?: Global.defaultInstance

/**
 * id and timestamp come from the right-hand message. The scoops are merged, and the right-hand one
 * is taken as is when this side has none.
 */
private fun Global.protoMergeImpl(plus: pbandk.Message?): Global = (plus as? Global)?.let {
    // Map plus keeps the entries of both sides, and where both hold the same field number, the
    // right-hand unknown field replaces this one's.
    it.copy(
        scoop = (scoop?.plus(it.scoop) ?: it.scoop),
        unknownFields = unknownFields + plus.unknownFields
    )
} ?: this

private fun Global.Companion.decodeWithImpl(u: pbandk.MessageDecoder): Global {
    var id = ""
    var timestamp = 0L
    var scoop: Scoop? = null

    // readMessage passes each field number with its decoded value to the lambda, and its result
    // becomes unknownFields. Fields absent from the input keep the defaults set above.
    val unknownFields = u.readMessage(this) { fieldNumber, fieldValue ->
        when (fieldNumber) {
            1 -> id = fieldValue as String
            2 -> timestamp = fieldValue as Long
            // If field 3 appears more than once, scoop is overwritten rather than merged, so the
            // last occurrence wins.
            3 -> scoop = fieldValue as Scoop
        }
    }

    return Global(id, timestamp, scoop, unknownFields)
}
