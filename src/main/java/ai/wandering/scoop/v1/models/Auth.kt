/*
 * Defines the login and signup request and response messages as immutable data classes built on
 * the pbandk Message interface. Each class declared here has the same parts. A companion lazily
 * builds its MessageDescriptor and decodes through a private decodeWithImpl. The plus operator
 * delegates to a private protoMergeImpl, and a nullable orDefault extension falls back to a shared
 * default instance. LoginResponse and SignupResponse store a oneof as a sealed Type with Success
 * and Failure cases, and the descriptor reads it through the success and failure getters. Fields
 * not matched during decoding are kept in unknownFields, and the two maps are combined whenever
 * messages are merged.
 */
package ai.wandering.scoop.v1.models

import pbandk.Export
import pbandk.FieldDescriptor
import pbandk.JsName
import pbandk.Message
import pbandk.MessageDecoder
import pbandk.MessageDescriptor
import pbandk.UnknownField

/**
 * Carries a single token string. tokenId defaults to the empty string, so an absent field and an
 * empty one decode to the same value.
 */
public data class LoginArgs(
    public val tokenId: String = "",
    override val unknownFields: Map<Int, UnknownField> =
        emptyMap()
) : Message {
    /**
     * Merging with null, or with a message that is not a LoginArgs, returns this unchanged.
     * protoMergeImpl decides which side's fields win.
     */
    override operator fun plus(other: Message?): LoginArgs = protoMergeImpl(other)
    override val descriptor
        get() = LoginArgs.descriptor

    public companion object : Message.Companion<LoginArgs> {
        /**
         * Created on first access and then returned by every orDefault call on a null LoginArgs,
         * so no new object is allocated for the fallback.
         */
        public val defaultInstance: LoginArgs by lazy { LoginArgs() }

        override fun decodeWith(u: MessageDecoder): LoginArgs = decodeWithImpl(u)

        /**
         * Built once, on first use, and sized for its one field. messageDescriptor is passed as a
         * property reference rather than read, so building the FieldDescriptor does not re-enter
         * this lazy initialiser while it is still running.
         */
        override val descriptor: MessageDescriptor<LoginArgs> by lazy {
            val fieldsList = ArrayList<FieldDescriptor<LoginArgs, *>>(1).apply {
                // hasPresence = false matches the non-null tokenId. Unset and empty are the same
                // state here, with no separate absent value.
                this += FieldDescriptor(
                    messageDescriptor = LoginArgs.Companion::descriptor,
                    name = "token_id",
                    number = 1,
                    type = FieldDescriptor.Type.Primitive.String(hasPresence = false),
                    jsonName = "tokenId",
                    value = LoginArgs::tokenId
                )
            }
            // Links the field list to the class and its companion, so the library can reach
            // decodeWith and every field from the descriptor alone.
            MessageDescriptor(
                fullName = "ai.wandering.scoop.v1.models.LoginArgs",
                messageClass = LoginArgs::class,
                messageCompanion = LoginArgs,
                fields = fieldsList
            )
        }
    }
}

/**
 * JS has no function overloading, so each orDefault overload is exported under its own JsName. A
 * null receiver yields the shared defaultInstance.
 */
@Export
@JsName(name = "orDefaultForLoginArgs")
public fun LoginArgs?.orDefault(): LoginArgs = this ?: LoginArgs.defaultInstance

/**
 * The result is a copy of the other message, so its tokenId replaces this one's even when it is
 * empty. Only unknownFields are combined. For a field number present in both maps, Map plus keeps
 * the other message's entry.
 */
private fun LoginArgs.protoMergeImpl(plus: Message?): LoginArgs = (plus as? LoginArgs)?.let {
    it.copy(
        unknownFields = unknownFields + plus.unknownFields
    )
} ?: this

/**
 * readMessage invokes the lambda once for each field it reads, and the map it returns is stored as
 * unknownFields. The when ignores field numbers other than 1. If field 1 appears twice, the later
 * value overwrites the earlier one.
 */
private fun LoginArgs.Companion.decodeWithImpl(u: MessageDecoder): LoginArgs {
    var tokenId = ""

    val unknownFields = u.readMessage(this) { fieldNumber, fieldValue ->
        when (fieldNumber) {
            1 -> tokenId = fieldValue as String
        }
    }

    return LoginArgs(tokenId, unknownFields)
}

/**
 * Holds at most one of a success or failure payload in type. A null type, which is also the
 * default, means neither was set.
 */
public data class LoginResponse(
    public val type: Type<out Any>? = null,
    override val unknownFields: Map<Int, UnknownField> =
        emptyMap()
) : Message {
    /**
     * Closed set of oneof cases. The type parameter ties each case's value to its payload class,
     * so the success and failure getters need only a case check.
     */
    @Export
    public sealed class Type<T : Any> {
        @Export
        public abstract val value: T

        /**
         * @param value
         * The user that was successfully logged in.
         */
        @Export
        public data class Success(override val `value`: ai.wandering.scoop.v1.models.LoginSuccessResponse) :
                Type<ai.wandering.scoop.v1.models.LoginSuccessResponse>()

        /**
         * @param value
         * A human-readable message about why login failed.
         */
        @Export
        public data class Failure(override val `value`: ai.wandering.scoop.v1.models.LoginFailureResponse) :
                Type<ai.wandering.scoop.v1.models.LoginFailureResponse>()
    }

    override operator fun plus(other: Message?): LoginResponse = protoMergeImpl(other)
    /**
     * Non-null only when type is Success. The descriptor uses this getter as the value of field 1,
     * paired with failure for field 2, so at most one of the two fields is ever seen as set.
     */
    public val success: LoginSuccessResponse?
        get() = (type as? Type.Success)?.value
    public val failure: LoginFailureResponse?
        get() = (type as? Type.Failure)?.value
    override val descriptor
        get() = LoginResponse.descriptor

    public companion object : Message.Companion<LoginResponse> {
        /**
         * Shared fallback for orDefault on a null LoginResponse. Its type is null, so both success
         * and failure read as null.
         */
        public val defaultInstance: LoginResponse by lazy { LoginResponse() }

        override fun decodeWith(u: MessageDecoder): LoginResponse = decodeWithImpl(u)

        /**
         * Fields 1 and 2 are listed separately, but both read the single type property through the
         * success and failure getters, so together they act as one oneof.
         */
        override val descriptor: MessageDescriptor<LoginResponse> by lazy {
            val fieldsList = ArrayList<FieldDescriptor<LoginResponse, *>>(2).apply {
                this += FieldDescriptor(
                    messageDescriptor = LoginResponse.Companion::descriptor,
                    name = "success",
                    number = 1,
                    type = FieldDescriptor.Type.Message(messageCompanion = LoginSuccessResponse.Companion),
                    jsonName = "success",
                    value = LoginResponse::success
                )
                this += FieldDescriptor(
                    messageDescriptor = LoginResponse.Companion::descriptor,
                    name = "failure",
                    number = 2,
                    type = FieldDescriptor.Type.Message(messageCompanion = LoginFailureResponse.Companion),
                    jsonName = "failure",
                    value = LoginResponse::failure
                )
            }
            MessageDescriptor(
                fullName = "ai.wandering.scoop.v1.models.LoginResponse",
                messageClass = LoginResponse::class,
                messageCompanion = LoginResponse,
                fields = fieldsList
            )
        }
    }
}

@Export
@JsName(name = "orDefaultForLoginResponse")
public fun LoginResponse?.orDefault(): LoginResponse = this ?: LoginResponse.defaultInstance

/**
 * When both sides hold the same case, the payloads are merged with their own plus: Success(a) plus
 * Success(b) gives Success(a + b). Otherwise the other message's case wins, and this message's
 * case survives only when the other's type is null. So Success plus Failure gives Failure, and
 * Failure plus an empty type keeps Failure.
 */
private fun LoginResponse.protoMergeImpl(plus: Message?): LoginResponse = (plus as? LoginResponse)?.let {
    it.copy(
        type = when {
            type is LoginResponse.Type.Success && plus.type is LoginResponse.Type.Success ->
                LoginResponse.Type.Success(type.value + plus.type.value)
            type is LoginResponse.Type.Failure && plus.type is LoginResponse.Type.Failure ->
                LoginResponse.Type.Failure(type.value + plus.type.value)
            else ->
                plus.type ?: type
        },
        unknownFields = unknownFields + plus.unknownFields
    )
} ?: this

/**
 * If both field 1 and field 2 are read, the last one decides type, so the two cases are never held
 * together. A repeated field 1 replaces the earlier payload instead of merging into it.
 */
private fun LoginResponse.Companion.decodeWithImpl(u: MessageDecoder): LoginResponse {
    var type: LoginResponse.Type<out Any>? = null

    val unknownFields = u.readMessage(this) { fieldNumber, fieldValue ->
        when (fieldNumber) {
            1 -> type = LoginResponse.Type.Success(fieldValue as LoginSuccessResponse)
            2 -> type = LoginResponse.Type.Failure(fieldValue as LoginFailureResponse)
        }
    }

    return LoginResponse(type, unknownFields)
}

/**
 * user is nullable, so a response with no user stays distinct from one whose user was present but
 * empty.
 */
public data class LoginSuccessResponse(
    public val user: User? = null,
    override val unknownFields: Map<Int, UnknownField> =
        emptyMap()
) : Message {
    override operator fun plus(other: Message?): LoginSuccessResponse = protoMergeImpl(other)
    override val descriptor
        get() = LoginSuccessResponse.descriptor

    public companion object : Message.Companion<LoginSuccessResponse> {
        public val defaultInstance: LoginSuccessResponse by lazy { LoginSuccessResponse() }

        override fun decodeWith(u: MessageDecoder): LoginSuccessResponse = decodeWithImpl(u)

        /**
         * Field 1 is declared as a Message type with User's companion, which tells the decoder to
         * parse it as a nested User.
         */
        override val descriptor: MessageDescriptor<LoginSuccessResponse> by lazy {
            val fieldsList = ArrayList<FieldDescriptor<LoginSuccessResponse, *>>(1).apply {
                this += FieldDescriptor(
                    messageDescriptor = LoginSuccessResponse.Companion::descriptor,
                    name = "user",
                    number = 1,
                    type = FieldDescriptor.Type.Message(messageCompanion = User.Companion),
                    jsonName = "user",
                    value = LoginSuccessResponse::user
                )
            }
            MessageDescriptor(
                fullName = "ai.wandering.scoop.v1.models.LoginSuccessResponse",
                messageClass = LoginSuccessResponse::class,
                messageCompanion = LoginSuccessResponse,
                fields = fieldsList
            )
        }
    }
}

@Export
@JsName(name = "orDefaultForLoginSuccessResponse")
public fun LoginSuccessResponse?.orDefault(): LoginSuccessResponse = this ?: LoginSuccessResponse.defaultInstance

/**
 * If this message has a user, the other's user, possibly null, is passed to User's plus. If this
 * message has none, the other's user is taken as is, so null plus u gives u.
 */
private fun LoginSuccessResponse.protoMergeImpl(plus: Message?): LoginSuccessResponse = (plus as? LoginSuccessResponse)?.let {
    it.copy(
        user = (user?.plus(it.user) ?: it.user),
        unknownFields = unknownFields + plus.unknownFields
    )
} ?: this

/**
 * A repeated field 1 keeps only the last User read. Earlier ones are dropped, not merged.
 */
private fun LoginSuccessResponse.Companion.decodeWithImpl(u: MessageDecoder): LoginSuccessResponse {
    var user: User? = null

    val unknownFields = u.readMessage(this) { fieldNumber, fieldValue ->
        when (fieldNumber) {
            1 -> user = fieldValue as User
        }
    }

    return LoginSuccessResponse(user, unknownFields)
}

/**
 * Returns the receiver, or LoginFailureResponse.defaultInstance when the receiver is null,
 * exported under its own JS name like the other orDefault overloads.
 */
@Export
@JsName(name = "orDefaultForLoginFailureResponse")
public fun LoginFailureResponse?.orDefault(): LoginFailureResponse = this ?: LoginFailureResponse.defaultInstance

/**
 * tokenId has no presence and defaults to empty. email, name and photoUrl are nullable, so an
 * absent value stays distinct from an empty string.
 */
public data class SignupArgs(
    public val tokenId: String = "",
    public val email: String? = null,
    public val name: String? = null,
    public val photoUrl: String? = null,
    public override val unknownFields: Map<Int, UnknownField> =
        emptyMap()
) : Message {
    override operator fun plus(other: Message?): SignupArgs = protoMergeImpl(other)
    override val descriptor
        get() = SignupArgs.descriptor

    public companion object : Message.Companion<SignupArgs> {
        public val defaultInstance: SignupArgs by lazy { SignupArgs() }

        override fun decodeWith(u: MessageDecoder): SignupArgs = decodeWithImpl(u)

        override val descriptor: MessageDescriptor<SignupArgs> by lazy {
            // Capacity 4 matches the four fields. Only token_id has hasPresence = false, matching
            // the one non-nullable property.
            val fieldsList = ArrayList<FieldDescriptor<SignupArgs, *>>(4).apply {
                this += FieldDescriptor(
                    messageDescriptor = SignupArgs.Companion::descriptor,
                    name = "token_id",
                    number = 1,
                    type = FieldDescriptor.Type.Primitive.String(hasPresence = false),
                    jsonName = "tokenId",
                    value = SignupArgs::tokenId
                )
                this += FieldDescriptor(
                    messageDescriptor = SignupArgs.Companion::descriptor,
                    name = "email",
                    number = 2,
                    type = FieldDescriptor.Type.Primitive.String(hasPresence = true),
                    jsonName = "email",
                    value = SignupArgs::email
                )
                this += FieldDescriptor(
                    messageDescriptor = SignupArgs.Companion::descriptor,
                    name = "name",
                    number = 3,
                    type = FieldDescriptor.Type.Primitive.String(hasPresence = true),
                    jsonName = "name",
                    value = SignupArgs::name
                )
                this += FieldDescriptor(
                    messageDescriptor = SignupArgs.Companion::descriptor,
                    name = "photo_url",
                    number = 4,
                    type = FieldDescriptor.Type.Primitive.String(hasPresence = true),
                    jsonName = "photoUrl",
                    value = SignupArgs::photoUrl
                )
            }
            MessageDescriptor(
                fullName = "ai.wandering.scoop.v1.models.SignupArgs",
                messageClass = SignupArgs::class,
                messageCompanion = SignupArgs,
                fields = fieldsList
            )
        }
    }
}

/**
 * A null receiver yields the shared SignupArgs.defaultInstance, whose token is empty and whose
 * optional fields are all null.
 */
@Export
@JsName(name = "orDefaultForSignupArgs")
public fun SignupArgs?.orDefault(): SignupArgs = this ?: SignupArgs.defaultInstance

/**
 * Optional fields take the other message's value when it is set and keep this message's value
 * otherwise, so merging email = a with name = b gives both. tokenId has no presence and comes
 * straight from the other message through copy, even when it is empty.
 */
private fun SignupArgs.protoMergeImpl(plus: Message?): SignupArgs = (plus as? SignupArgs)?.let {
    it.copy(
        email = (plus.email ?: email),
        name = (plus.name ?: name),
        photoUrl = (plus.photoUrl ?: photoUrl),
        unknownFields = unknownFields + plus.unknownFields
    )
} ?: this

/**
 * The optional fields start at null and stay unset unless their field number is read. An empty
 * string read from input still sets them, to the empty string.
 */
private fun SignupArgs.Companion.decodeWithImpl(u: MessageDecoder): SignupArgs {
    var tokenId = ""
    var email: String? = null
    var name: String? = null
    var photoUrl: String? = null

    val unknownFields = u.readMessage(this) { fieldNumber, fieldValue ->
        when (fieldNumber) {
            1 -> tokenId = fieldValue as String
            2 -> email = fieldValue as String
            3 -> name = fieldValue as String
            4 -> photoUrl = fieldValue as String
        }
    }

    // Arguments are passed by position, so their order must match the constructor: tokenId, email,
    // name, photoUrl, then unknownFields.
    return SignupArgs(tokenId, email, name, photoUrl, unknownFields)
}

/**
 * Same shape as LoginResponse. type holds either a signup success or a signup failure, and null
 * means neither was set.
 */
public data class SignupResponse(
    public val type: Type<out Any>? = null,
    override val unknownFields: Map<Int, UnknownField> =
        emptyMap()
) : Message {
    /**
     * Sealed, so the merge and the getters only need to handle the two cases below.
     */
    @Export
    public sealed class Type<T : Any> {
        @Export
        public abstract val value: T

        /**
         * @param value
         * The user that was successfully signed up.
         */
        @Export
        public data class Success(override val `value`: ai.wandering.scoop.v1.models.SignupSuccessResponse) :
                Type<ai.wandering.scoop.v1.models.SignupSuccessResponse>()

        /**
         * @param value
         * A human-readable message about why signup failed.
         */
        @Export
        public data class Failure(override val `value`: ai.wandering.scoop.v1.models.SignupFailureResponse) :
                Type<ai.wandering.scoop.v1.models.SignupFailureResponse>()
    }

    override operator fun plus(other: Message?): SignupResponse = protoMergeImpl(other)
    /**
     * Non-null only when type is Success. The descriptor reads this as field 1, so a Failure never
     * encodes a success field.
     */
    public val success: SignupSuccessResponse?
        get() = (type as? Type.Success)?.value
    public val failure: SignupFailureResponse?
        get() = (type as? Type.Failure)?.value
    override val descriptor
        get() = SignupResponse.descriptor

    public companion object : Message.Companion<SignupResponse> {
        public val defaultInstance: SignupResponse by lazy { SignupResponse() }

        override fun decodeWith(u: MessageDecoder): SignupResponse = decodeWithImpl(u)

        override val descriptor: MessageDescriptor<SignupResponse> by lazy {
            // As in LoginResponse, both entries read the same type property, so at most one of
            // success and failure is reported as set.
            val fieldsList = ArrayList<FieldDescriptor<SignupResponse, *>>(2).apply {
                this += FieldDescriptor(
                    messageDescriptor = SignupResponse.Companion::descriptor,
                    name = "success",
                    number = 1,
                    type = FieldDescriptor.Type.Message(messageCompanion = SignupSuccessResponse.Companion),
                    jsonName = "success",
                    value = SignupResponse::success
                )
                this += FieldDescriptor(
                    messageDescriptor = SignupResponse.Companion::descriptor,
                    name = "failure",
                    number = 2,
                    type = FieldDescriptor.Type.Message(messageCompanion = SignupFailureResponse.Companion),
                    jsonName = "failure",
                    value = SignupResponse::failure
                )
            }
            MessageDescriptor(
                fullName = "ai.wandering.scoop.v1.models.SignupResponse",
                messageClass = SignupResponse::class,
                messageCompanion = SignupResponse,
                fields = fieldsList
            )
        }
    }
}

@Export
@JsName(name = "orDefaultForSignupResponse")
public fun SignupResponse?.orDefault(): SignupResponse = this ?: SignupResponse.defaultInstance

/**
 * Same rule as LoginResponse. Matching cases merge their payloads, differing cases let the other
 * side win, and a null type on the other side keeps this message's case.
 */
private fun SignupResponse.protoMergeImpl(plus: Message?): SignupResponse = (plus as? SignupResponse)?.let {
    it.copy(
        type = when {
            type is SignupResponse.Type.Success && plus.type is SignupResponse.Type.Success ->
                SignupResponse.Type.Success(type.value + plus.type.value)
            type is SignupResponse.Type.Failure && plus.type is SignupResponse.Type.Failure ->
                SignupResponse.Type.Failure(type.value + plus.type.value)
            else ->
                plus.type ?: type
        },
        unknownFields = unknownFields + plus.unknownFields
    )
} ?: this

/**
 * The last of fields 1 and 2 read decides type. A later field 2 replaces an earlier Success with a
 * Failure rather than failing.
 */
private fun SignupResponse.Companion.decodeWithImpl(u: MessageDecoder): SignupResponse {
    var type: SignupResponse.Type<out Any>? = null

    val unknownFields = u.readMessage(this) { fieldNumber, fieldValue ->
        when (fieldNumber) {
            1 -> type = SignupResponse.Type.Success(fieldValue as SignupSuccessResponse)
            2 -> type = SignupResponse.Type.Failure(fieldValue as SignupFailureResponse)
        }
    }

    return SignupResponse(type, unknownFields)
}

/**
 * Wraps an optional User. A null user means field 1 was not read.
 */
public data class SignupSuccessResponse(
    public val user: User? = null,
    override val unknownFields: Map<Int, UnknownField> =
        emptyMap()
) : Message {
    override operator fun plus(other: Message?): SignupSuccessResponse = protoMergeImpl(other)
    override val descriptor
        get() = SignupSuccessResponse.descriptor

    public companion object : Message.Companion<SignupSuccessResponse> {
        public val defaultInstance: SignupSuccessResponse by lazy { SignupSuccessResponse() }

        override fun decodeWith(u: MessageDecoder): SignupSuccessResponse = decodeWithImpl(u)

        /**
         * User's companion in the field type is what lets the decoder parse field 1 as a nested
         * User.
         */
        override val descriptor: MessageDescriptor<SignupSuccessResponse> by lazy {
            val fieldsList = ArrayList<FieldDescriptor<SignupSuccessResponse, *>>(1).apply {
                this += FieldDescriptor(
                    messageDescriptor = SignupSuccessResponse.Companion::descriptor,
                    name = "user",
                    number = 1,
                    type = FieldDescriptor.Type.Message(messageCompanion = User.Companion),
                    jsonName = "user",
                    value = SignupSuccessResponse::user
                )
            }
            MessageDescriptor(
                fullName = "ai.wandering.scoop.v1.models.SignupSuccessResponse",
                messageClass = SignupSuccessResponse::class,
                messageCompanion = SignupSuccessResponse,
                fields = fieldsList
            )
        }
    }
}

@Export
@JsName(name = "orDefaultForSignupSuccessResponse")
public fun SignupSuccessResponse?.orDefault(): SignupSuccessResponse = this ?: SignupSuccessResponse.defaultInstance

/**
 * A user already present here absorbs the other's user through User's plus. With none here, the
 * other's user is used directly.
 */
private fun SignupSuccessResponse.protoMergeImpl(plus: Message?): SignupSuccessResponse = (plus as? SignupSuccessResponse)?.let {
    it.copy(
        user = (user?.plus(it.user) ?: it.user),
        unknownFields = unknownFields + plus.unknownFields
    )
} ?: this

/**
 * A repeated field 1 overwrites the earlier User instead of merging, so only the last one read is
 * kept.
 */
private fun SignupSuccessResponse.Companion.decodeWithImpl(u: MessageDecoder): SignupSuccessResponse {
    var user: User? = null

    val unknownFields = u.readMessage(this) { fieldNumber, fieldValue ->
        when (fieldNumber) {
            1 -> user = fieldValue as User
        }
    }

    return SignupSuccessResponse(user, unknownFields)
}

/**
 * message has no presence, so an unset message and an empty one both read as the empty string.
 */
public data class SignupFailureResponse(
    public val message: String = "",
    override val unknownFields: Map<Int, UnknownField> =
        emptyMap()
) : Message {
    override operator fun plus(other: Message?): SignupFailureResponse = protoMergeImpl(other)
    override val descriptor
        get() = SignupFailureResponse.descriptor

    public companion object : Message.Companion<SignupFailureResponse> {
        public val defaultInstance: SignupFailureResponse by lazy { SignupFailureResponse() }

        override fun decodeWith(u: MessageDecoder): SignupFailureResponse = decodeWithImpl(u)

        override val descriptor: MessageDescriptor<SignupFailureResponse> by lazy {
            // hasPresence = false matches the non-null message property, which defaults to the
            // empty string.
            val fieldsList = ArrayList<FieldDescriptor<SignupFailureResponse, *>>(1).apply {
                this += FieldDescriptor(
                    messageDescriptor = SignupFailureResponse.Companion::descriptor,
                    name = "message",
                    number = 1,
                    type = FieldDescriptor.Type.Primitive.String(hasPresence = false),
                    jsonName = "message",
                    value = SignupFailureResponse::message
                )
            }
            MessageDescriptor(
                fullName = "ai.wandering.scoop.v1.models.SignupFailureResponse",
                messageClass = SignupFailureResponse::class,
                messageCompanion = SignupFailureResponse,
                fields = fieldsList
            )
        }
    }
}

@Export
@JsName(name = "orDefaultForSignupFailureResponse")
public fun SignupFailureResponse?.orDefault(): SignupFailureResponse = this ?: SignupFailureResponse.defaultInstance

/**
 * Only unknownFields are combined. message comes from the other message through copy, so an empty
 * message there replaces a non-empty one here.
 */
private fun SignupFailureResponse.protoMergeImpl(plus: Message?): SignupFailureResponse = (plus as? SignupFailureResponse)?.let {
    it.copy(
        unknownFields = unknownFields + plus.unknownFields
    )
} ?: this

/**
 * Any field number other than 1 goes to unknownFields. A repeated field 1 keeps its last value.
 */
private fun SignupFailureResponse.Companion.decodeWithImpl(u: MessageDecoder): SignupFailureResponse {
    var message = ""

    val unknownFields = u.readMessage(this) { fieldNumber, fieldValue ->
        when (fieldNumber) {
            1 -> message = fieldValue as String
        }
    }

    return SignupFailureResponse(message, unknownFields)
}
