/*
 * Checks that PlatformMethods.getCurrentTarget reports the string "fabric" when run on this test
 * class path.
 */
package architectury_inject_creeperinsurance2612_common_bdb711cfb8cd45d4a11bf0169d81cd66_32224d117d79426412a3c583b10f95c97abf061b831c6717c5ff45b048518258creeperinsurancecommon2612100devjar;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class PlatformMethodsTest {

    @Test
    void targetIsFabric() {
        assertEquals("fabric", PlatformMethods.getCurrentTarget());
    }
}
