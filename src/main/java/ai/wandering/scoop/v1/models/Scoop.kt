/*
 * Models a protobuf message that declares no fields. On decode, every field read is kept as raw
 * bytes in unknownFields. A merge joins the two unknownFields maps, and the lazily built
 * descriptor's empty field list is what tells the decoder that every field number is unknown.
 */
package ai.wandering.scoop.v1.models

import pbandk.Export

/**
 * No field is named here, so everything that Scoop carries on the wire is kept in unknownFields.
 */
@Export
data class Scoop(
    override val unknownFields: Map<Int, pbandk.UnknownField> = emptyMap()
) : pbandk.Message {
    override operator fun plus(other: pbandk.Message?): Scoop = protoMergeImpl(other)
    override val descriptor
        get() = Scoop.descriptor
    companion object : pbandk.Message.Companion<Scoop> {
        override fun decodeWith(u: pbandk.MessageDecoder): Scoop = Scoop.decodeWithImpl(u)

        override val descriptor: pbandk.MessageDescriptor<Scoop> by lazy {
            pbandk.MessageDescriptor(
                fullName = "ai.wandering.scoop.v1.models.Scoop",
                messageClass = Scoop::class,
                messageCompanion = Scoop,
                fields = emptyList()
            )
        }
    }
}

/**
 * Anything but a Scoop, null included, leaves this unchanged. Map plus keeps the right-hand entry
 * for each field number, so a number present on both sides takes the raw bytes of plus whole
 * rather than joining them.
 */
private fun Scoop.protoMergeImpl(plus: pbandk.Message?): Scoop = (plus as? Scoop)?.let {
    it.copy(
        unknownFields = unknownFields + plus.unknownFields
    )
} ?: this

/**
 * The callback never runs, since no field is named, and the decoder's returned map becomes the
 * whole message.
 */
private fun Scoop.Companion.decodeWithImpl(u: pbandk.MessageDecoder): Scoop =
    Scoop(u.readMessage(this) { _, _ -> })
