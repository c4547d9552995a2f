/*
 * Checks how MemberSignature's two kinds print and compare. Methods print as name then descriptor,
 * and fields join the two with a colon. Equality and hash codes go by kind, name and descriptor
 * together.
 */
package unnamed

import org.junit.Assert.*
import org.junit.Test

class MemberSignatureTest {
    @Test
    fun describesAndComparesByKindNameAndDescriptor() {
        val method = MemberSignature.MethodSignature("run", "()V")
        assertEquals("run()V", method.toString())
        assertEquals("count:I", MemberSignature.FieldSignature("count", "I").toString())
        assertEquals(method, MemberSignature.MethodSignature("run", "()V"))
        // Equal values must also give equal hash codes.
        assertEquals(method.hashCode(), MemberSignature.MethodSignature("run", "()V").hashCode())
        assertNotEquals(method, MemberSignature.MethodSignature("run", "(I)V"))
        // Has the same name and descriptor as method, so only the kind can make the two unequal.
        val field: MemberSignature = MemberSignature.FieldSignature("run", "()V")
        assertNotEquals(field, method)
    }
}
