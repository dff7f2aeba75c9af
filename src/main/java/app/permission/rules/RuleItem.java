/*
 * Holds one permission rule parsed from a config map, with defaults for absent keys.
 */
package app.permission.rules;

import app.settings.MapValues;

import java.util.List;
import java.util.Map;

public class RuleItem {

  public int rom;
  public String type;
  public int priority;
  public List<Integer> actionIds;

  public int intentId = -1;

  public String title;

  public RuleItem(Map<String, ?> item) {
    parseFields(item);
  }

  /**
   * Absent keys fall back to defaults: rom and priority 0, type "undefined", intent_id -1.
   */
  public final void parseFields(Map<String, ?> features) {
    rom = MapValues.getInt(features, 0, "rom");
    MapValues.getInt(features, 0, "app");
    title = MapValues.getString(features, "title");
    type = MapValues.getStringOrDefault(features, "undefined", "type");
    priority = MapValues.getInt(features, 0, "priority");
    intentId = MapValues.getInt(features, -1, "intent_id");
    actionIds = (List) MapValues.getList(features, "action_id");
  }
}
