/*
 * Supplies the byte-building and decoding helpers shared by the model tests, then checks rules
 * common to the models: unknown fields are kept and merged, protoSize matches the bytes decoded,
 * orDefault works only on null, and malformed input throws.
 */
package ai.wandering.scoop.v1.models

import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFails
import kotlin.test.assertSame
import pbandk.ByteArrayDecoder
import pbandk.Message

/** A length-delimited field, for field numbers below 16 and payloads below 128 bytes. */
fun field(number: Int, payload: ByteArray) = byteArrayOf((number shl 3 or 2).toByte(), payload.size.toByte()) + payload

/**
 * Kotlin's toByteArray() encodes as UTF-8, which string fields require on decode. The one-byte
 * length limit applies to the encoded length, not to the character count.
 */
fun field(number: Int, text: String) = field(number, text.toByteArray())

/**
 * A fresh ByteArrayDecoder reads the whole array as one message.
 */
fun <T : Message> Message.Companion<T>.decode(bytes: ByteArray): T = decodeWith(ByteArrayDecoder(bytes))

class MessageTest {
    @Test
    fun unknownFieldsAreKeptAndTheRightHandOneWinsOnMerge() {
        val left = LoginArgs.decode(field(1, "t") + field(7, "a") + field(8, "c"))
        // The trailing raw bytes add a field that is not length-delimited, the 9 in the key set
        // below.
        val right = LoginArgs.decode(field(7, "b") + byteArrayOf(0x48, 0x01))
        assertEquals(setOf(7, 8), left.unknownFields.keys)
        val merged = left + right
        assertEquals(setOf(7, 8, 9), merged.unknownFields.keys)
        // Right's field 7 replaces left's whole and is not joined to it.
        assertEquals(right.unknownFields[7], merged.unknownFields[7])
        assertEquals(left.unknownFields[8], merged.unknownFields[8])

        // Repeats of field 1 are concatenated into one UnknownField, so only the keys 1 and 2
        // remain.
        val user = User.decode(field(1, "u") + byteArrayOf(0x10, 0x02) + field(1, "v"))
        assertEquals(setOf(1, 2), user.unknownFields.keys)
        assertEquals(setOf(1, 3), (Scoop.decode(field(1, "s")) + Scoop.decode(field(3, "x"))).unknownFields.keys)
    }

    @Test
    fun protoSizeIsTheLengthOfTheBytesDecoded() {
        val user = field(1, "u") + byteArrayOf(0x10, 0x02) + field(1, "v")
        val cases = listOf<Pair<Message.Companion<*>, ByteArray>>(
            LoginArgs to field(1, "tok") + field(7, "x"),
            LoginResponse to field(1, field(1, user)),
            LoginResponse to field(2, field(1, "no")) + field(5, "x"),
            LoginSuccessResponse to field(1, byteArrayOf()),
            LoginFailureResponse to field(1, "no") + byteArrayOf(0x10, 0x7f),
            SignupArgs to field(1, "t") + field(2, "") + field(4, "p"),
            SignupResponse to field(1, field(1, user)),
            SignupResponse to field(2, field(1, "no")),
            SignupSuccessResponse to field(1, user),
            SignupFailureResponse to field(1, "no"),
            Global to field(1, "g") + byteArrayOf(0x10, -1, -1, -1, -1, -1, -1, -1, -1, -1, 0x01) + field(3, user),
            User to user,
            Scoop to user,
        )
        // The sizes match because declared fields are re-measured, and each unknown field's raw
        // bytes keep their tags.
        for ((companion, bytes) in cases) assertEquals(bytes.size, companion.decode(bytes).protoSize, "$companion")
        // An empty string without presence is not counted, so the two bytes read give size 0.
        assertEquals(0, LoginArgs.decode(field(1, "")).protoSize)
    }

    @Test
    fun orDefaultGivesTheDefaultInstanceOnlyForNull() {
        // assertSame checks identity, so null must map to the companion's own defaultInstance
        // object.
        assertSame(LoginArgs.defaultInstance, (null as LoginArgs?).orDefault())
        assertSame(LoginResponse.defaultInstance, (null as LoginResponse?).orDefault())
        assertSame(LoginSuccessResponse.defaultInstance, (null as LoginSuccessResponse?).orDefault())
        assertSame(LoginFailureResponse.defaultInstance, (null as LoginFailureResponse?).orDefault())
        assertSame(SignupArgs.defaultInstance, (null as SignupArgs?).orDefault())
        assertSame(SignupResponse.defaultInstance, (null as SignupResponse?).orDefault())
        assertSame(SignupSuccessResponse.defaultInstance, (null as SignupSuccessResponse?).orDefault())
        assertSame(SignupFailureResponse.defaultInstance, (null as SignupFailureResponse?).orDefault())
        assertSame(Global.defaultInstance, (null as Global?).orDefault())
        val args = LoginArgs("t")
        assertSame(args, args.orDefault())
    }

    @Test
    fun badBytesEndInAnException() {
        // field(1, "tok") is 0x0a, 3, t, o, k, and keeping three bytes leaves a length of 3 with
        // only one byte after it.
        assertFails { LoginArgs.decode(field(1, "tok").copyOf(3)) }
        // Field 1 arrives as a varint where a string is declared, so the wire-type check throws.
        assertFails { LoginArgs.decode(byteArrayOf(0x08, 0x00)) }
        // Field 2 is the Int64 timestamp, but field() writes it length-delimited.
        assertFails { Global.decode(field(2, "")) }
        // The nested message claims a 5-byte field, but nothing follows its tag and length.
        assertFails { LoginResponse.decode(field(1, byteArrayOf(0x0a, 0x05))) }
        // A lone tag with no value throws even for an unknown field, because skipField must read
        // past it.
        assertFails { User.decode(byteArrayOf(0x08)) }
    }
}
