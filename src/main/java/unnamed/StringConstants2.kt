/*
 * Holds seven config keys, each the StringCipher encoding of its source string, computed once when
 * the companion is first loaded.
 */
package unnamed

import com.obraren.step_obraren.StringCipher

interface StringConstants2 {

    companion object {
        /**
         * Plain vals rather than const, since each value comes from a runtime call.
         */
        val CONFIG_KEY_1 = StringCipher.encodeString("")
        val CONFIG_KEY_2 = StringCipher.encodeString("")
        val CONFIG_KEY_3 = StringCipher.encodeString("")
        val CONFIG_KEY_4 = StringCipher.encodeString("")
        val CONFIG_KEY_5 = StringCipher.encodeString("")
        val CONFIG_KEY_6 = StringCipher.encodeString("")
        val CONFIG_KEY_7 = StringCipher.encodeString("")
    }
}
