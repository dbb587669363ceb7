// Stands in for the pbandk runtime, which the Maven registry does not serve: only the members that
// the models call, with the wire format handed on to protobuf-java.
package pbandk

import com.google.protobuf.ByteString
import com.google.protobuf.CodedOutputStream

annotation class Export

annotation class JsName(val name: String)

/**
 * A field that was read but that the descriptor does not name. raw holds every occurrence of the
 * field number as it came off the wire, tags included, so that its size still counts.
 */
data class UnknownField(val fieldNum: Int, val raw: ByteString)

interface Message {
    val unknownFields: Map<Int, UnknownField>
    val descriptor: MessageDescriptor<out Message>

    operator fun plus(other: Message?): Message

    val protoSize: Int
        get() = descriptor.fields.sumOf { it.sizeIn(this) } + unknownFields.values.sumOf { it.raw.size() }

    interface Companion<T : Message> {
        val descriptor: MessageDescriptor<T>

        fun decodeWith(u: MessageDecoder): T
    }
}

class MessageDescriptor<M : Message>(
    val fullName: String,
    val messageClass: kotlin.reflect.KClass<M>,
    val messageCompanion: Message.Companion<M>,
    val fields: Collection<FieldDescriptor<M, *>>
)

class FieldDescriptor<M : Message, T>(
    val messageDescriptor: () -> MessageDescriptor<M>,
    val name: String,
    val number: Int,
    val type: Type,
    val jsonName: String,
    val value: (M) -> T
) {
    sealed class Type {
        /** Without presence, "" and 0 are not written, so they count for nothing. */
        sealed class Primitive(val hasPresence: Boolean) : Type() {
            class String(hasPresence: Boolean = false) : Primitive(hasPresence)
            class Int64(hasPresence: Boolean = false) : Primitive(hasPresence)
        }

        class Message<T : pbandk.Message>(val messageCompanion: pbandk.Message.Companion<T>) : Type()
    }

    internal fun sizeIn(message: pbandk.Message): Int {
        @Suppress("UNCHECKED_CAST")
        val v = (value as (pbandk.Message) -> Any?)(message) ?: return 0
        if (type is Type.Primitive && !type.hasPresence && (v == "" || v == 0L)) return 0
        return when (v) {
            is String -> CodedOutputStream.computeStringSize(number, v)
            is Long -> CodedOutputStream.computeInt64Size(number, v)
            else -> (v as pbandk.Message).protoSize.let {
                CodedOutputStream.computeTagSize(number) + CodedOutputStream.computeUInt32SizeNoTag(it) + it
            }
        }
    }
}
