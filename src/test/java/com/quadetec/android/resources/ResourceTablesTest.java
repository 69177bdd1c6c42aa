/*
 * Checks the hand-kept resource id tables against res/values/public.xml and the generated R. Every
 * pinned entry must carry the same number in R's nested class for its type and in at least one of
 * the table classes mapped to that type. It also resolves a few resources through the table
 * constants to show that they reach the right values.
 */
package com.quadetec.android.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;

import com.quadetec.android.q98.Q98StringIds;
import com.quadetec.android.q98.StringResources;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourceTablesTest {

    /** Every id that res/values/public.xml pins is the number its table holds, and aapt gave it. */
    @Test
    public void pinnedIdsAgreeWithTheTablesAndR() throws Exception {
        // Maps each resource type of public.xml to the classes that hold its constants. Strings
        // are spread over three classes, so a name only needs to appear in one of them.
        Map<String, Class<?>[]> tables = new HashMap<>();
        tables.put("string", new Class<?>[] {StringIds.class, Q98StringIds.class, StringResources.class});
        tables.put("id", new Class<?>[] {ResourceIds2.class});
        tables.put("drawable", new Class<?>[] {DrawableResources.class});
        tables.put("layout", new Class<?>[] {LayoutIds.class});
        tables.put("array", new Class<?>[] {ResourceIds.class});
        tables.put("dimen", new Class<?>[] {Dimens.class});
        tables.put("color", new Class<?>[] {ColorResources.class});
        tables.put("attr", new Class<?>[] {AttrIds.class});
        // The pattern needs the attributes in the order type, name, id; an entry written in
        // another order is not matched and so is not checked.
        Matcher m = Pattern.compile("type=\"(\\w+)\" name=\"(\\w+)\" id=\"0x(\\p{XDigit}+)\"")
                .matcher(new String(Files.readAllBytes(Paths.get("src/main/res/values/public.xml")), "UTF-8"));
        int pinned = 0;
        while (m.find()) {
            // The hex is parsed as a long and then cast, because ids of 0x80000000 and above would
            // overflow Integer.parseInt.
            int id = (int) Long.parseLong(m.group(3), 16);
            String name = m.group(2);
            // The fields are static, so getInt(null) reads them; R$string and the like are found
            // from the type attribute.
            assertEquals(m.group(0), id, Class.forName(R.class.getName() + "$" + m.group(1)).getField(name).getInt(null));
            boolean inTable = false;
            for (Class<?> table : tables.get(m.group(1))) {
                try {
                    assertEquals(m.group(0), id, table.getField(name).getInt(null));
                    inTable = true;
                } catch (NoSuchFieldException notInThisTable) {
                    // the name stands in another slice of the string table
                }
            }
            // A name that is in none of its type's tables fails the test, with the whole matched
            // entry as the message.
            assertTrue(m.group(0), inTable);
            pinned++;
        }
        // Requiring more than 3000 matches guards against the pattern silently matching nothing
        // and passing.
        assertTrue(pinned > 3000);
    }

    /** A string, a dimen, a colour and a string array resolve by the numbers in their tables. */
    @Test
    public void resourcesResolveByTheTableNumbers() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        // The expected text is formed by substituting "x" for %1$s, just as getString formats the
        // argument.
        assertEquals("Service expired %1$s".replace("%1$s", "x"), res.getString(StringIds.service_expired, "x"));
        // The dimension is 14sp, so it resolves to 14 times the scaled density.
        assertEquals(14f * res.getDisplayMetrics().scaledDensity, res.getDimension(Dimens.q98_text_size), 0.01f);
        assertEquals(0xFFFFFFFF, res.getColor(ColorResources.white));
        assertEquals("Buy", res.getStringArray(ResourceIds.deal_type_long)[0]);
    }
}
