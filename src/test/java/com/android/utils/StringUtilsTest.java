/*
 * Tests StringUtils' blank, mobile number, password and ID card checks with passing and failing
 * samples.
 */
package com.android.utils;

import static com.android.utils.StringUtils.IDCardValidate;
import static com.android.utils.StringUtils.isBlank;
import static com.android.utils.StringUtils.isMobileNumber;
import static com.android.utils.StringUtils.isPassWord;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StringUtilsTest {

    @Test
    public void blankMobilePasswordAndIdCard() {
        assertTrue(isBlank(null) && isBlank("") && isBlank(" \t\n"));
        assertFalse(isBlank(" a "));
        assertTrue(isMobileNumber("13800138000") && isMobileNumber("19912345678"));
        // Exactly 11 digits with nothing around them; a number starting 12 is refused.
        for (String bad : new String[] {null, "12800138000", "23800138000", "1380013800", "138001380001", "1380013800a", " 13800138000"}) {
            assertFalse(bad, isMobileNumber(bad));
        }
        assertTrue(isPassWord("abc123") && isPassWord("A1f7C8v4E5h8X5n1"));
        // 6 to 16 characters mixing letters and digits only; letters alone, digits alone, spaces,
        // underscores and other scripts fail.
        for (String bad : new String[] {null, "abc12", "a1b2c3d4e5f6g7h8i", "abcdefg", "1234567", "abc 123", "abc_123", "密码abc123"}) {
            assertFalse(bad, isPassWord(bad));
        }
        // ID card: 18 characters, a real birth date, the MOD 11-2 check character.
        for (String good : new String[] {"11010519491231002X", "11010519491231002x", "440301199003071230", "110105200002290013"}) {
            assertTrue(good, IDCardValidate(good));
        }
        // These fail: a changed last digit, a wrong length, a letter in a digit's place, 29
        // February 1949, month 13, day 32 and a birth year of 2099. Above, 2000-02-29 and a
        // lowercase x pass.
        for (String bad : new String[] {null, "440301199003071231", "44030119900307123", "4403011990030712301", "44030119900307123A",
                "4403011990O3071230", "110105194902290010", "110105199013010018", "110105199001320019", "110105209901010012"}) {
            assertFalse(bad, IDCardValidate(bad));
        }
    }
}
