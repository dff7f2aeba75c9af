/*
 * Builds permission rule items from a bundled asset map, optionally extended by a second asset
 * named by the ROM rules path. The merged map is cached in rulesConfig on the first call, so later
 * calls rebuild RuleItem objects from it without reading assets again.
 */
package app.permission.rules;

import android.text.TextUtils;

import accessibility.nodes.InfoPaths;
import app.assets.AssetMapReader;
import f.o.app.AppContext;
import app.settings.MapValues;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RuleConfigLoader {

  public static Map<String, ?> rulesConfig;

  public static List<RuleItem> loadRules() {
    List<RuleItem> rules = new ArrayList<>();

    if (rulesConfig == null) {
      Map<String, Object> baseConfig = AssetMapReader.readMap(AppContext.getApplication()
          .getAssets(), "permission/rules_config");
      // A shallow copy: the rule_items list inside is shared with baseConfig, so the append below
      // changes that list too.
      Map<String, Object> toMerge = new HashMap<>(baseConfig);

      String mergeFile = InfoPaths.getRomRulesPath();
      if (!TextUtils.isEmpty(mergeFile)) {
        // Append the extra rule file's items to the base rule list
        Map<String, Object> fileCfg = AssetMapReader.readMap(AppContext.getApplication()
            .getAssets(), mergeFile);
        List<Map<String, Object>> baseRules = (List) toMerge.get("rule_items");
        List<Map<String, Object>> newRules = (List) fileCfg.get("rule_items");
        baseRules.addAll(newRules);
      }

      rulesConfig = toMerge;
    }

    // A missing or empty rule_items entry yields an empty list.
    List<Map<String, ?>> rs = (List) MapValues.getList(rulesConfig, "rule_items");
    if (rs != null && rs.size() > 0) {
      for (Map<String, ?> item : rs) {
        rules.add(new RuleItem(item));
      }
    }
    return rules;
  }
}
