package app.permission.rules;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RuleConfigLoaderTest {

    @Test
    public void rulesLoadFromTheAsset() {
        RuleConfigLoader.rulesConfig = null;
        List<RuleItem> rules = RuleConfigLoader.loadRules();

        assertEquals(3, rules.size());
        RuleItem first = rules.get(0);
        assertEquals(1, first.rom);
        assertEquals("auto_start", first.type);
        assertEquals("Auto-start", first.title);
        assertEquals(1, first.priority);
        assertEquals(1, first.intentId);
        assertEquals(2, first.actionIds.size());
        int firstAction = first.actionIds.get(0);
        assertEquals(1, firstAction);
    }
}
