/*
 * Models a protobuf message with no declared fields, keeping everything read off the wire as raw
 * bytes in unknownFields. The descriptor's empty field list makes the decoder treat every field
 * number as unknown, and merging joins the two maps with the right-hand entry winning.
 */
package ai.wandering.scoop.v1.models

import pbandk.Export

/**
 * No field is named here, so everything that User carries on the wire is kept in unknownFields.
 */
@Export
data class User(
    override val unknownFields: Map<Int, pbandk.UnknownField> = emptyMap()
) : pbandk.Message {
    override operator fun plus(other: pbandk.Message?): User = protoMergeImpl(other)
    override val descriptor
        get() = User.descriptor
    companion object : pbandk.Message.Companion<User> {
        override fun decodeWith(u: pbandk.MessageDecoder): User = User.decodeWithImpl(u)

        override val descriptor: pbandk.MessageDescriptor<User> by lazy {
            pbandk.MessageDescriptor(
                fullName = "ai.wandering.scoop.v1.models.User",
                messageClass = User::class,
                messageCompanion = User,
                fields = emptyList()
            )
        }
    }
}

/**
 * A non-User argument, null included, returns this. For a field number present in both, the
 * right-hand raw bytes replace the left's instead of being joined to them.
 */
private fun User.protoMergeImpl(plus: pbandk.Message?): User = (plus as? User)?.let {
    it.copy(
        unknownFields = unknownFields + plus.unknownFields
    )
} ?: this

/**
 * The empty callback is never called, because the descriptor names no field.
 */
private fun User.Companion.decodeWithImpl(u: pbandk.MessageDecoder): User =
    User(u.readMessage(this) { _, _ -> })
