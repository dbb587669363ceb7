/*
 * Checks the decode and merge rules of the login and signup messages, building wire bytes with the
 * field helper and reading them back through decode. Each response's type holds a success or a
 * failure, and the tests pin which one survives a decode or a merge. The signup arguments are
 * checked for how absent, empty and set strings combine.
 */
package ai.wandering.scoop.v1.models

import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertNull

class AuthTest {
    /**
     * These user payloads carry one field each, numbered 1 and 2, which is what the key-set
     * assertions below count on.
     */
    private val withUser1 = field(1, byteArrayOf(0x08, 0x01))
    private val withUser2 = field(1, byteArrayOf(0x10, 0x02))

    @Test
    fun loginArgsDecodesTokenIdAndMergeTakesTheRightHandOne() {
        val args = LoginArgs.decode(field(1, "tok"))
        assertEquals("tok", args.tokenId)
        // Decoding no bytes gives tokenId "", and the merge still takes that right-hand "" over
        // "tok".
        assertEquals("", (args + LoginArgs.decode(byteArrayOf())).tokenId)
    }

    @Test
    fun loginResponseDecodesTheVariantReadLast() {
        val success = field(1, withUser1)
        val failure = field(2, field(1, "denied"))
        assertEquals(setOf(1), LoginResponse.decode(success).success?.user?.unknownFields?.keys)
        assertEquals("denied", LoginResponse.decode(failure).failure?.message)
        assertNull(LoginResponse.decode(byteArrayOf()).type)
        // Concatenated bytes decode both variants in order, and the later one replaces the
        // earlier, so each order ends with the type of its last part.
        assertEquals(LoginResponse.decode(failure).type, LoginResponse.decode(success + failure).type)
        assertEquals(LoginResponse.decode(success).type, LoginResponse.decode(failure + success).type)
    }

    @Test
    fun loginResponseMergesMatchingVariantsAndElseTakesTheRightHandOne() {
        val success = LoginResponse.decode(field(1, withUser1))
        val failure = LoginResponse.decode(field(2, field(1, "a") + field(9, "x")))
        // Two successes merge their users, so the user's unknown fields 1 and 2 from both payloads
        // survive.
        val merged = success + LoginResponse.decode(field(1, withUser2))
        assertEquals(setOf(1, 2), merged.success?.user?.unknownFields?.keys)
        // Two failures merge field by field: message takes the right-hand "b", while the left's
        // unknown field 9 survives because the right has none.
        val failures = failure + LoginResponse.decode(field(2, field(1, "b")))
        assertEquals("b", failures.failure?.message)
        assertEquals(setOf(9), failures.failure?.unknownFields?.keys)
        assertEquals(failure.type, (success + failure).type)
        // An empty response has a null type, and merging with it keeps the left-hand type.
        assertEquals(success.type, (success + LoginResponse()).type)
    }

    @Test
    fun signupArgsTellAbsentFromEmptyAndMergeKeepsNonNullValues() {
        // Field 2 sent as an empty string decodes as "", not null, while the absent field 4 stays
        // null.
        val args = SignupArgs.decode(field(1, "t") + field(2, "") + field(3, "n"))
        assertEquals(SignupArgs("t", "", "n", null), args)
        // Field 2's "" replaces "e", "n" fills field 3, and "p" survives because the right's field
        // 4 is null. Field 1 ends as "", replacing "a" the way tokenId does.
        val merged = SignupArgs.decode(field(1, "a") + field(2, "e") + field(4, "p")) +
            SignupArgs.decode(field(2, "") + field(3, "n"))
        assertEquals(SignupArgs("", "", "n", "p"), merged)
    }

    @Test
    fun signupResponseFollowsTheLoginRules() {
        val success = field(1, withUser1)
        val failure = field(2, field(1, "a") + field(9, "x"))
        assertNull(SignupResponse.decode(byteArrayOf()).type)
        assertEquals(SignupResponse.decode(success).type, SignupResponse.decode(failure + success).type)
        val merged = SignupResponse.decode(success) + SignupResponse.decode(field(1, withUser2))
        assertEquals(setOf(1, 2), merged.success?.user?.unknownFields?.keys)
        val failures = SignupResponse.decode(failure) + SignupResponse.decode(field(2, field(1, "b")))
        // Message takes "b" while the left's unknown field 9 carries over, so the result equals a
        // failure decoded from both.
        assertEquals(SignupFailureResponse.decode(field(1, "b") + field(9, "x")), failures.failure)
        assertEquals(SignupResponse.decode(failure).type, (SignupResponse.decode(success) + SignupResponse.decode(failure)).type)
        assertEquals(SignupResponse.decode(success).type, (SignupResponse.decode(success) + SignupResponse()).type)
    }
}
