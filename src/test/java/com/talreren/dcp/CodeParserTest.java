/*
 * Runs CodeParser directly on MRZ text from Mrz and checks code types, field values, raw values,
 * and the validation and mapping statuses. With an empty template name and no settings loaded,
 * every sample format parses. initSettings adds named templates that limit the formats, and
 * resetSettings drops them again. Settings that fail to load raise a CodeParserException that
 * carries an error code.
 */
package com.talreren.dcp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.talreren.internal.ContextProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class CodeParserTest {
    private CodeParser parser;

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(ContextProvider.class, "com.talreren.mrzscanner.ContextProvider");
        parser = new CodeParser();
    }

    /**
     * Lines are joined with newlines and sent as UTF-8, so a TD3 sample becomes 89 bytes: two
     * lines of 44 and one separator.
     */
    private ParsedResultItem parse(String template, String... lines) {
        return parser.parse(String.join("\n", lines).getBytes(StandardCharsets.UTF_8), template);
    }

    @Test
    public void parsesPassport() {
        ParsedResultItem item = parse("", Mrz.TD3);
        assertEquals("MRTD_TD3_PASSPORT", item.getCodeType());
        assertEquals("123456789", item.getFieldValue("passportNumber"));
        // The expected 1 matches a check digit that holds under the 7-3-1 weights:
        // 1·7+2·3+3·1+4·7+5·3+6·1+7·7+8·3+9·1 = 147, which ends in the 7 that follows the number.
        assertEquals(1, item.getFieldValidationStatus("passportNumber"));
        assertEquals("SMITH", item.getFieldValue("primaryIdentifier"));
        assertEquals("JOHN PETER", item.getFieldValue("secondaryIdentifier"));
        assertEquals("United Kingdom", item.getFieldValue("nationality"));
        assertEquals("GBR", item.getFieldRawValue("nationality"));
        assertEquals(1, item.getFieldMappingStatus("nationality"));
        assertEquals("800115", item.getFieldValue("dateOfBirth"));
        assertEquals("M", item.getFieldValue("sex"));
        assertEquals(1, item.getFieldValidationStatus("compositeCheckDigit"));
        assertEquals(0, item.getFieldValidationStatus("sex"));
        assertEquals(item.getParsedFields().get("dateOfExpiry"), "300101");
        assertTrue(item.getJsonString().startsWith("{\"ResultInfo\":[{\"FieldName\":\"documentCode\",\"Value\":\"P\",\"RawValue\":\"P<\"}"));
    }

    @Test
    public void parsesIdCardsWithTheirMaps() {
        ParsedResultItem td1 = parse("", Mrz.TD1);
        assertEquals("MRTD_TD1_ID", td1.getCodeType());
        assertEquals("L01X00T47", td1.getFieldValue("documentNumber"));
        assertEquals("Germany", td1.getFieldValue("issuingState"));
        assertEquals("D<<", td1.getFieldRawValue("issuingState"));
        assertEquals(1, td1.getFieldValidationStatus("compositeCheckDigit"));
        assertEquals("ERIKA", td1.getFieldValue("secondaryIdentifier"));
        ParsedResultItem td2 = parse("", Mrz.TD2);
        assertEquals("MRTD_TD2_ID", td2.getCodeType());
        assertEquals(1, td2.getFieldValidationStatus("documentNumber"));
        assertEquals(1, td2.getFieldValidationStatus("compositeCheckDigit"));
    }

    @Test
    public void wrongCheckDigitOrUnknownCodeFails() {
        // Only the first line's issuing state becomes ZZZ, so the nationality on line two stays
        // GBR. The birth date 800115 weighs to 8·7+1·7+1·3+5·1 = 71, so its check digit is 1, and
        // a 2 must fail.
        String[] lines = {Mrz.TD3[0].replace("GBR", "ZZZ"), Mrz.TD3[1].replace("8001151", "8001152")};
        ParsedResultItem item = parse("", lines);
        assertEquals(2, item.getFieldValidationStatus("dateOfBirth"));
        assertEquals(2, item.getFieldValidationStatus("dateOfBirthCheckDigit"));
        // The composite digit covers the birth date and its digit, so it fails as well, while the
        // passport number's own check still passes.
        assertEquals(2, item.getFieldValidationStatus("compositeCheckDigit"));
        assertEquals(1, item.getFieldValidationStatus("passportNumber"));
        // ZZZ maps to no country, so the mapping status is 2 and the value stays the raw code.
        assertEquals(2, item.getFieldMappingStatus("issuingState"));
        assertEquals("ZZZ", item.getFieldValue("issuingState"));
    }

    @Test
    public void settingsChooseTheSpecifications() throws Exception {
        parser.initSettings("{\"Templates\":[{\"Name\":\"ReadId\",\"CodeSpecifications\":[\"MRTD_TD1_ID\",\"MRTD_TD2_ID\"]}]}");
        // ReadId allows only the two ID-card formats, so a passport parsed under it gives null
        // rather than an item.
        assertNull(parse("ReadId", Mrz.TD3));
        assertEquals("MRTD_TD2_ID", parse("ReadId", Mrz.TD2).getCodeType());
        parser.resetSettings();
        // After the reset, ReadId is an unknown name again and gives null, as does text that is in
        // no supported format.
        assertNull(parse("ReadId", Mrz.TD2));
        assertNull(parse("", "NOT A CODE"));
    }

    @Test
    public void badSettingsGiveTheirErrors() {
        assertEquals(-10005, error(() -> parser.initSettingsFromFile("/no/such/file.json")));
        assertEquals(-10030, error(() -> parser.initSettings("{not json")));
    }

    /**
     * Returns the code of the CodeParserException the call throws, or 0 when nothing is thrown,
     * which fails the caller's assertion; any other exception becomes a ClassCastException.
     */
    private static int error(Runnable call) {
        try {
            call.run();
        } catch (Exception e) {
            return ((CodeParserException) e).getErrorCode();
        }
        return 0;
    }

    @Test
    public void routerLoaderAppendsToTheSameStore() {
        assertTrue(new com.talreren.cvr.resource_loader.ParserResourceLoader()
                .loadResource(ContextProvider.application, "MRTD_TD3_PASSPORT", 0));
        assertNotNull(parse("", Mrz.TD3));
    }
}
