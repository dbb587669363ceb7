// Stands in for the pbandk runtime, which the Maven registry does not serve: only the members that
// the models call, with the wire format handed on to protobuf-java.
package pbandk

import com.google.protobuf.ByteString
import com.google.protobuf.CodedInputStream
import com.google.protobuf.InvalidProtocolBufferException
import com.google.protobuf.WireFormat

interface MessageDecoder {
    /**
     * Hands each field that the companion's descriptor names to fieldFn, decoded by its type, and
     * returns the others. Truncated input or a named field in the wrong wire type throws.
     */
    fun <T : Message> readMessage(messageCompanion: Message.Companion<T>, fieldFn: (Int, Any) -> Unit): Map<Int, UnknownField>
}

/** Decodes protobuf wire bytes: `LoginResponse.decodeWith(ByteArrayDecoder(bytes))`. */
class ByteArrayDecoder(private val bytes: ByteArray) : MessageDecoder {
    override fun <T : Message> readMessage(
        messageCompanion: Message.Companion<T>,
        fieldFn: (Int, Any) -> Unit
    ): Map<Int, UnknownField> {
        val types = messageCompanion.descriptor.fields.associate { it.number to it.type }
        val input = CodedInputStream.newInstance(bytes)
        val unknownFields = mutableMapOf<Int, UnknownField>()
        while (true) {
            val start = input.totalBytesRead
            val tag = input.readTag()
            if (tag == 0) break
            val number = WireFormat.getTagFieldNumber(tag)
            val type = types[number]
            if (type != null) {
                fieldFn(number, read(type, WireFormat.getTagWireType(tag), input))
                continue
            }
            input.skipField(tag)
            val raw = ByteString.copyFrom(bytes, start, input.totalBytesRead - start)
            unknownFields[number] = UnknownField(number, (unknownFields[number]?.raw ?: ByteString.EMPTY).concat(raw))
        }
        return unknownFields
    }

    private fun read(type: FieldDescriptor.Type, wireType: Int, input: CodedInputStream): Any {
        val expected = when (type) {
            is FieldDescriptor.Type.Primitive.Int64 -> WireFormat.WIRETYPE_VARINT
            else -> WireFormat.WIRETYPE_LENGTH_DELIMITED
        }
        if (wireType != expected) throw InvalidProtocolBufferException("wire type $wireType where $expected belongs")
        return when (type) {
            is FieldDescriptor.Type.Primitive.String -> input.readStringRequireUtf8()
            is FieldDescriptor.Type.Primitive.Int64 -> input.readInt64()
            is FieldDescriptor.Type.Message<*> -> type.messageCompanion.decodeWith(ByteArrayDecoder(input.readByteArray()))
        }
    }
}
