/*
 * Defines a pbandk protobuf message with one string field, message, numbered 1, along with its
 * lazily built descriptor and its merge and decode logic. decodeWith reads input through
 * decodeWithImpl, and plus merges through protoMergeImpl.
 */
package ai.wandering.scoop.v1.models

import pbandk.Export
import pbandk.Message
import pbandk.MessageDecoder

@Export
data class LoginFailureResponse(
    val message: String = "",
    override val unknownFields: Map<Int, pbandk.UnknownField> = emptyMap()
) : pbandk.Message {
    override operator fun plus(other: pbandk.Message?): LoginFailureResponse = protoMergeImpl(other)
    /**
     * Cached on first access; every property is a val, so the cached size matches the instance.
     */
    override val protoSize: Int by lazy { super.protoSize }
    override val descriptor
        get() = LoginFailureResponse.descriptor
    companion object : pbandk.Message.Companion<LoginFailureResponse> {
        val defaultInstance by lazy { LoginFailureResponse() }
        override fun decodeWith(u: pbandk.MessageDecoder): LoginFailureResponse = LoginFailureResponse.decodeWithImpl(u)
        
        override val descriptor: pbandk.MessageDescriptor<LoginFailureResponse> by lazy {
            val fieldsList = ArrayList<pbandk.FieldDescriptor<LoginFailureResponse, *>>(1).apply {
                this += pbandk.FieldDescriptor(
                    messageDescriptor = LoginFailureResponse.Companion::descriptor,
                    name = "message",
                    number = 1,
                    type = pbandk.FieldDescriptor.Type.Primitive.String(hasPresence = false),
                    jsonName = "message",
                    value = LoginFailureResponse::message
                )
            }
            pbandk.MessageDescriptor(
                fullName = "ai.wandering.scoop.v1.models.LoginFailureResponse",
                messageClass = LoginFailureResponse::class,
                messageCompanion = LoginFailureResponse,
                fields = fieldsList
            )
        }
    }
}

/**
 * Takes message from the right-hand instance, so merging {message = "a"} with {message = "b"}
 * yields "b". Unknown fields from both sides are combined, and the right side wins on a shared
 * number. Anything that is not a LoginFailureResponse, including null, returns this unchanged.
 */
private fun LoginFailureResponse.protoMergeImpl(plus: Message?): LoginFailureResponse = (plus as? LoginFailureResponse)?.let {
    it.copy(
        unknownFields = unknownFields + plus.unknownFields
    )
} ?: this

private fun LoginFailureResponse.Companion.decodeWithImpl(u: MessageDecoder): LoginFailureResponse {
    // Stays empty if field 1 is not in the input.
    var message = ""

    // Only field number 1 is assigned here, and every other number is left to readMessage, whose
    // return value becomes unknownFields.
    val unknownFields = u.readMessage(this) { fieldNumber, fieldValue ->
        when (fieldNumber) {
            1 -> message = fieldValue as String
        }
    }

    return LoginFailureResponse(message, unknownFields)
}
