/*
 * Checks that Global decodes a string id, a 64-bit timestamp and a nested Scoop, and how a chain
 * of merges combines them.
 */
package ai.wandering.scoop.v1.models

import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertNull

class GlobalTest {
    @Test
    fun globalDecodesItsFieldsAndMergesTheScoops() {
        val maxLong = byteArrayOf(0x10, -1, -1, -1, -1, -1, -1, -1, -1, 0x7f)
        val global = Global.decode(field(1, "g") + maxLong + field(3, byteArrayOf(0x08, 0x05)))
        assertEquals("g", global.id)
        assertEquals(Long.MAX_VALUE, global.timestamp)
        assertEquals(setOf(1), global.scoop?.unknownFields?.keys)

        // The assertions below read this ten-byte varint as -2. With no field 3 present, scoop
        // stays null.
        val other = Global.decode(byteArrayOf(0x10, -2, -1, -1, -1, -1, -1, -1, -1, -1, 0x01))
        assertEquals(-2L, other.timestamp)
        assertNull(other.scoop)
        val merged = global + other + Global.decode(field(3, field(2, "x")))
        // Id and timestamp take the "" and 0 of the last part. The null scoop in other erases
        // nothing, and the two scoops merge their unknown fields.
        assertEquals(Global("", 0L, Scoop.decode(byteArrayOf(0x08, 0x05) + field(2, "x"))), merged)
    }
}
