/*
 * Builds the key layouts of an on-screen keyboard from JSON text held in the code. The sizes
 * depend on the keyboard type, on light or dark mode, and on whether DeviceUtils reports a tablet.
 * getInstance keeps one cached manager and builds a new one when the type or mode changes. The
 * constructor runs loadLayouts, which picks the sections for the type, fetches each section's text
 * through resolveLayout and the light or dark getter, and merges the parsed objects into one map
 * keyed by layout name. buildKeyLayouts then walks the sections in order and turns each config
 * entry into a KeyLayout.
 */
package com.lorvatix.mobile.abc.sipkeyboard.layout;

import android.content.Context;

import com.lorvatix.mobile.abc.sipedit.DeviceUtils;
import com.lorvatix.mobile.abc.sipkeyboard.DisplayMode;
import com.lorvatix.mobile.abc.sipkeyboard.SIPKeyboardType;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The constructor is private, so getInstance is the only way in. All layout state sits in the
 * fields below, which loadLayouts fills once per instance and buildKeyLayouts later only reads. An
 * instance is never reloaded for another type or mode; getInstance replaces it instead, so the
 * fields always describe the type and mode stored alongside them.
 */
public final class KeyboardLayoutManager {
    /**
     * Shared cache for getInstance. It holds the last manager built and is replaced, not updated,
     * whenever the requested type or mode differs. A caller still holding an older reference
     * therefore keeps that instance's sections and merged layouts unchanged.
     */
    private static KeyboardLayoutManager instance = null;

    /**
     * Read only by the light and dark getters, which pass it to DeviceUtils.isTablet on every
     * section lookup. It is set once in the constructor and never compared by getInstance, so the
     * first context given for a type and mode stays in use.
     */
    private Context context;
    /**
     * Together with displayMode, this is the key getInstance compares to decide reuse. loadLayouts
     * also switches on it to pick which sections and layout strings make up this keyboard.
     */
    private SIPKeyboardType keyboardType;
    private DisplayMode displayMode;
    /**
     * Map from layout name to layout object, built from the parsed section strings. Its member
     * names are the same names that appear as fileName and parent in the section config, such as
     * CompleteLetterLayout_small, so buildKeyLayouts can look entries up directly. It stays null
     * until loadLayouts gets past its switch for a listed type.
     */
    private JSONObject mergedParams;
    /**
     * Parallel to sections: sectionNames[i] is the config key that sections[i] was read from.
     * buildKeyLayouts passes it to LayoutStyles.forSection for every layout in that row, so both
     * the small and the capital layout of a section get the same styles.
     */
    private String[] sectionNames;
    /**
     * One JSONArray per section of the current keyboard type, in row order. Each element is an
     * object with a fileName and, for a derived layout, a parent. An element is null when the
     * config has no member under the requested key.
     */
    private JSONArray[] sections;

    /**
     * Returns the cached manager when it was built for the same type and mode, and otherwise
     * builds a new one, which parses every section of that type again. The context argument takes
     * no part in the comparison. For example, asking for NUMBER_KEYBOARD in LIGHT after
     * QWERT_KEYBOARD in LIGHT replaces the instance, while a second NUMBER_KEYBOARD LIGHT call
     * returns the same object even if it passes another context.
     */
    public static KeyboardLayoutManager getInstance(Context context, SIPKeyboardType keyboardType, DisplayMode displayMode) {
        // A null instance covers the first call. The two != checks compare the stored type and
        // mode by reference against the requested ones, and either mismatch is enough to rebuild.
        if (null == instance || instance.keyboardType != keyboardType || instance.displayMode != displayMode ) {
            instance = new KeyboardLayoutManager(context , keyboardType, displayMode);
        }
        return instance;
    }

    /**
     * The boolean result of loadLayouts is not checked. When the mode is neither LIGHT nor DARK,
     * or a layout string fails to parse, some fields stay null. buildKeyLayouts then returns null
     * or leaves rows null, so a failed load shows up only there.
     */
    private KeyboardLayoutManager(Context context, SIPKeyboardType keyboardType ,DisplayMode displayMode) {
        this.context = context;
        this.keyboardType = keyboardType;
        this.displayMode = displayMode;
        // Must come after the three assignments above. resolveLayout branches on this.displayMode,
        // and the getters it reaches read this.context, so calling it earlier would find both
        // still null.
        loadLayouts(keyboardType);
    }

    /**
     * Dispatches a section name to the light or dark table. It returns null for any other mode,
     * but loadLayouts returns false before its switch in that case. Within loadLayouts, therefore,
     * null comes back only for a section name that neither table lists.
     */
    private String resolveLayout(String sectionName) {
        if (displayMode == DisplayMode.LIGHT) {
            return getLightLayout(sectionName);
        } else if (displayMode == DisplayMode.DARK) {
            return getDarkLayout(sectionName);
        } else return null;
    }

    /**
     * Works in two steps. First it parses a config that maps each section name to an array of
     * {fileName, parent} entries. Then, for the given type, it records which sections are shown
     * and in what order, and merges the layout objects those entries name into mergedParams. It
     * returns false when the mode is neither LIGHT nor DARK or a JSONException is thrown, and true
     * otherwise, even for types the switch does not list.
     */
    private boolean loadLayouts(SIPKeyboardType type) {
        try {
            JSONObject jsonObject;
            // The light and dark configs list the same section names, file names and parent links;
            // apart from a trailing space the text is the same. The branch only chooses which one
            // is parsed, and both go on to the same switch.
            if (displayMode == DisplayMode.LIGHT) {
                // Shape of the config: each member is a section name, and each array element is
                // one layout in that section. An element with a parent, such as
                // CompleteLetterLayout_capital whose parent is CompleteLetterLayout_small, is
                // built by buildKeyLayouts from the parent object merged with its own. The config
                // has no member named digit, which matters for QWERT_KEYBOARD below.
                jsonObject = new JSONObject(
                        "{\n" +
                                "    \"letter\": [\n" +
                                "        {\n" +
                                "            \"fileName\": \"CompleteLetterLayout_small\"\n" +
                                "        },\n" +
                                "        {\n" +
                                "            \"fileName\": \"CompleteLetterLayout_capital\",\n" +
                                "            \"parent\": \"CompleteLetterLayout_small\"\n" +
                                "        }\n" +
                                "    ],\n" +
                                "    \"symbol\": [\n" +
                                "        {\n" +
                                "            \"fileName\": \"CompleteSymbolLayout\"\n" +
                                "        }\n" +
                                "    ],\n" +
                                "    \"pureDigit\": [\n" +
                                "        {\n" +
                                "            \"fileName\": \"PureDigitLayout\"\n" +
                                "        }\n" +
                                "    ],\n" +
                                "    \"letterPersonal\": [\n" +
                                "        {\n" +
                                "            \"fileName\": \"CompleteLetterLayoutPersonal_small\"\n" +
                                "        },\n" +
                                "        {\n" +
                                "            \"fileName\": \"CompleteLetterLayoutPersonal_capital\",\n" +
                                "            \"parent\": \"CompleteLetterLayoutPersonal_small\"\n" +
                                "        }\n" +
                                "    ],\n" +
                                "    \"digitPersonal\": [\n" +
                                "        {\n" +
                                "            \"fileName\": \"CompleteDigitLayoutPersonal\"\n" +
                                "        }\n" +
                                "    ],\n" +
                                "    \"pureDigitPersonal\": [\n" +
                                "        {\n" +
                                "            \"fileName\": \"PureDigitLayoutPersonal\"\n" +
                                "        }\n" +
                                "    ],\n" +
                                "    \"letterEnterprise\": [\n" +
                                "        {\n" +
                                "            \"fileName\": \"CompleteLetterLayoutEnterprise_small\"\n" +
                                "        },\n" +
                                "        {\n" +
                                "            \"fileName\": \"CompleteLetterLayoutEnterprise_capital\",\n" +
                                "            \"parent\": \"CompleteLetterLayoutEnterprise_small\"\n" +
                                "        }\n" +
                                "    ],\n" +
                                "    \"symbolEnterprise\": [\n" +
                                "        {\n" +
                                "            \"fileName\": \"CompleteSymbolLayoutEnterprise\"\n" +
                                "        }\n" +
                                "    ],\n" +
                                "    \"digitEnterprise\": [\n" +
                                "        {\n" +
                                "            \"fileName\": \"CompleteDigitLayoutEnterprise\"\n" +
                                "        }\n" +
                                "    ],\n" +
                                "    \"digitId\": [\n" +
                                "        {\n" +
                                "            \"fileName\": \"DigitIdLayout\"\n" +
                                "        }\n" +
                                "    ],\n" +
                                "    \"digitMoney\": [\n" +
                                "        {\n" +
                                "            \"fileName\": \"DigitMoneyLayout\"\n" +
                                "        }\n" +
                                "    ]\n" +
                                "} ");
            }else   if (displayMode == DisplayMode.DARK){
                // The dark config is parsed the same way. The layout text itself comes later from
                // getDarkLayout, so this string only decides which entries belong to each section
                // and which entry names a parent.
                jsonObject = new JSONObject(
                        "{\n" +
                        "    \"letter\": [\n" +
                        "        {\n" +
                        "            \"fileName\": \"CompleteLetterLayout_small\"\n" +
                        "        },\n" +
                        "        {\n" +
                        "            \"fileName\": \"CompleteLetterLayout_capital\",\n" +
                        "            \"parent\": \"CompleteLetterLayout_small\"\n" +
                        "        }\n" +
                        "    ],\n" +
                        "    \"symbol\": [\n" +
                        "        {\n" +
                        "            \"fileName\": \"CompleteSymbolLayout\"\n" +
                        "        }\n" +
                        "    ],\n" +
                        "    \"pureDigit\": [\n" +
                        "        {\n" +
                        "            \"fileName\": \"PureDigitLayout\"\n" +
                        "        }\n" +
                        "    ],\n" +
                        "    \"letterPersonal\": [\n" +
                        "        {\n" +
                        "            \"fileName\": \"CompleteLetterLayoutPersonal_small\"\n" +
                        "        },\n" +
                        "        {\n" +
                        "            \"fileName\": \"CompleteLetterLayoutPersonal_capital\",\n" +
                        "            \"parent\": \"CompleteLetterLayoutPersonal_small\"\n" +
                        "        }\n" +
                        "    ],\n" +
                        "    \"digitPersonal\": [\n" +
                        "        {\n" +
                        "            \"fileName\": \"CompleteDigitLayoutPersonal\"\n" +
                        "        }\n" +
                        "    ],\n" +
                        "    \"pureDigitPersonal\": [\n" +
                        "        {\n" +
                        "            \"fileName\": \"PureDigitLayoutPersonal\"\n" +
                        "        }\n" +
                        "    ],\n" +
                        "    \"letterEnterprise\": [\n" +
                        "        {\n" +
                        "            \"fileName\": \"CompleteLetterLayoutEnterprise_small\"\n" +
                        "        },\n" +
                        "        {\n" +
                        "            \"fileName\": \"CompleteLetterLayoutEnterprise_capital\",\n" +
                        "            \"parent\": \"CompleteLetterLayoutEnterprise_small\"\n" +
                        "        }\n" +
                        "    ],\n" +
                        "    \"symbolEnterprise\": [\n" +
                        "        {\n" +
                        "            \"fileName\": \"CompleteSymbolLayoutEnterprise\"\n" +
                        "        }\n" +
                        "    ],\n" +
                        "    \"digitEnterprise\": [\n" +
                        "        {\n" +
                        "            \"fileName\": \"CompleteDigitLayoutEnterprise\"\n" +
                        "        }\n" +
                        "    ],\n" +
                        "    \"digitId\": [\n" +
                        "        {\n" +
                        "            \"fileName\": \"DigitIdLayout\"\n" +
                        "        }\n" +
                        "    ],\n" +
                        "    \"digitMoney\": [\n" +
                        "        {\n" +
                        "            \"fileName\": \"DigitMoneyLayout\"\n" +
                        "        }\n" +
                        "    ]\n" +
                        "}");
            } else { return  false; }

            // Each case sizes sections and sectionNames to the same length and fills them index by
            // index, then builds mergedParams from the matching section strings. The order set
            // here becomes the row order of the array that buildKeyLayouts returns.
            switch (type) {
                // Three sections: letter, symbol and digit. The config has no digit member, so
                // sections[2] is null and buildKeyLayouts leaves row 2 null. In both modes
                // resolveLayout for digit returns an empty string, which the length check turns
                // into a null digitParams, and mergeInto then ignores it.
                case QWERT_KEYBOARD: {
                    sections = new JSONArray[3];
                    sectionNames = new String[3];
                    sections[0] = jsonObject.optJSONArray("letter");
                    sections[1] = jsonObject.optJSONArray("symbol");
                    sections[2] = jsonObject.optJSONArray("digit");

                    sectionNames[0] = "letter";
                    sectionNames[1] = "symbol";
                    sectionNames[2] = "digit";

                    // Starts empty, and the three mergeInto calls below fill it with the top-level
                    // layout objects. In light mode these are CompleteLetterLayout_small,
                    // CompleteLetterLayout_capital and CompleteSymbolLayout. Every parse in this
                    // case runs before any merge, so a parse failure leaves this object still
                    // empty.
                    mergedParams = new JSONObject();

                    String letterLayout = resolveLayout("letter");
                    // Only null is tested here. The letter strings in both tables are non-empty
                    // JSON, and a malformed one would throw and send the whole load to the catch
                    // below.
                    JSONObject letterParams = null == letterLayout ? null : new JSONObject(letterLayout);
                    String symbolLayout = resolveLayout("symbol");
                    // Symbol and digit results are also tested for length 0, because an empty
                    // string cannot be parsed as a JSONObject and would throw. The digit string is
                    // empty in both tables, so this test is what lets QWERT_KEYBOARD load at all.
                    JSONObject symbolParams = null == symbolLayout || symbolLayout.length() == 0 ? null : new JSONObject(symbolLayout);

                    String digitLayout = resolveLayout("digit");
                    JSONObject digitParams = null == digitLayout || digitLayout.length() == 0 ? null : new JSONObject(digitLayout);

                    // The three sources carry different top-level names, so the merge order does
                    // not change the result. If two sources ever shared a name, the value from the
                    // later call would win, because putOpt replaces an existing member.
                    mergeInto(mergedParams, letterParams);
                    mergeInto(mergedParams, symbolParams);
                    mergeInto(mergedParams, digitParams);
                    break;
                }
                // Two sections: letterPersonal, with its small and capital layouts, then
                // digitPersonal. Both strings are non-empty in each table, so both are parsed and
                // merged. mergedParams ends up with CompleteLetterLayoutPersonal_small,
                // CompleteLetterLayoutPersonal_capital and CompleteDigitLayoutPersonal.
                case PERSONAL_QWERTY_KEYBOARD: {
                    sections = new JSONArray[2];
                    sectionNames = new String[2];

                    sections[0] = jsonObject.optJSONArray("letterPersonal");
                    sections[1] = jsonObject.optJSONArray("digitPersonal");

                    sectionNames[0] = "letterPersonal";
                    sectionNames[1] = "digitPersonal";

                    mergedParams = new JSONObject();

                    // As in the QWERT case, only null is checked for the letter string, while the
                    // digit string below also gets an empty-string check before parsing.
                    String letterLayout = resolveLayout("letterPersonal");
                    JSONObject letterParams = null == letterLayout ? null : new JSONObject(letterLayout);

                    String digitLayout = resolveLayout("digitPersonal");
                    JSONObject digitParams = null == digitLayout || digitLayout.length() == 0 ? null : new JSONObject(digitLayout);

                    mergeInto(mergedParams, letterParams);
                    mergeInto(mergedParams, digitParams);
                    break;
                }
                // Single-section types skip mergeInto and use the parsed section object itself as
                // mergedParams. Its one top-level member, PureDigitLayoutPersonal here, already
                // carries the fileName that the config entry names. resolveLayout cannot return
                // null at this point, because an unknown mode has already returned false above.
                case PERSONAL_DIGIT_KEYBOARD: {
                    sections = new JSONArray[1];
                    sectionNames = new String[1];
                    sections[0] = jsonObject.optJSONArray("pureDigitPersonal");
                    sectionNames[0] = "pureDigitPersonal";
                    String pureDigitLayout = resolveLayout("pureDigitPersonal");
                    // If this parse throws, mergedParams stays null on the new instance while
                    // sections is already set. buildKeyLayouts checks both fields, so it returns
                    // null rather than building from a half-set state.
                    mergedParams = new JSONObject(pureDigitLayout);
                    break;
                }

                // Uses the digitMoney section, whose DigitMoneyLayout has columns [3,3,3,3]. Its
                // digitTitles value 123456789.0 has eleven characters for the eleven digit-type
                // keys: three in each of rows 0 to 2, plus key_3_0 and key_3_1. key_3_2 is the
                // delete key.
                case NUMBER_DECIMAL_KEYBOARD: {
                    sections = new JSONArray[1];
                    sectionNames = new String[1];
                    sections[0] = jsonObject.optJSONArray("digitMoney");
                    sectionNames[0] = "digitMoney";
                    String pureDigitLayout = resolveLayout("digitMoney");
                    mergedParams = new JSONObject(pureDigitLayout);
                    break;
                }
                // Uses pureDigit. Its PureDigitLayout has columns [3,3,3,2]: nine digit keys in
                // the first three rows, then one digit and one delete key. That makes ten digits,
                // matching the ten characters of digitTitles 1234567890.
                case NUMBER_KEYBOARD: {
                    sections = new JSONArray[1];
                    sectionNames = new String[1];
                    sections[0] = jsonObject.optJSONArray("pureDigit");
                    sectionNames[0] = "pureDigit";
                    String pureDigitLayout = resolveLayout("pureDigit");
                    mergedParams = new JSONObject(pureDigitLayout);
                    break;
                }
                // Uses digitId, laid out like digitMoney with columns [3,3,3,3] and eleven
                // digit-type keys. Its digitTitles value is 123456789X0, which holds one character
                // for each of those eleven keys.
                case IDENTITY_KEYBOARD: {
                    sections = new JSONArray[1];
                    sectionNames = new String[1];
                    sections[0] = jsonObject.optJSONArray("digitId");
                    sectionNames[0] = "digitId";
                    String pureDigitLayout = resolveLayout("digitId");
                    mergedParams = new JSONObject(pureDigitLayout);
                    break;
                }
                // Three sections in the order letterEnterprise, digitEnterprise, symbolEnterprise,
                // which fixes the row order in buildKeyLayouts. Layout ids link them. The small
                // letter layout (id 91) switches to target 10, the digit layout's id. The digit
                // layout switches to 13, the symbol layout's id. Digit and symbol both switch back
                // to 91.
                case ENTERPRISE_KEYBOARD: {
                    sections = new JSONArray[3];
                    sectionNames = new String[3];
                    sections[0] = jsonObject.optJSONArray("letterEnterprise");
                    sections[1] = jsonObject.optJSONArray("digitEnterprise");
                    sections[2] = jsonObject.optJSONArray("symbolEnterprise");

                    sectionNames[0] = "letterEnterprise";
                    sectionNames[1] = "digitEnterprise";
                    sectionNames[2] = "symbolEnterprise";

                    mergedParams = new JSONObject();

                    String letterLayout = resolveLayout("letterEnterprise");
                    JSONObject letterParams = null == letterLayout ? null : new JSONObject(letterLayout);

                    // Parsed before digit but merged after it. The two carry different top-level
                    // names, CompleteSymbolLayoutEnterprise and CompleteDigitLayoutEnterprise, so
                    // the merge order below has no effect on mergedParams.
                    String symbolLayout = resolveLayout("symbolEnterprise");
                    JSONObject symbolParams = null == symbolLayout || symbolLayout.length() == 0 ? null : new JSONObject(symbolLayout);


                    String digitLayout = resolveLayout("digitEnterprise");
                    JSONObject digitParams = null == digitLayout || digitLayout.length() == 0 ? null : new JSONObject(digitLayout);

                    // Merge order here is letter, digit, symbol, while sections lists letter,
                    // digit, symbol as well. The rows of buildKeyLayouts follow sections, not this
                    // merge order.
                    mergeInto(mergedParams, letterParams);
                    mergeInto(mergedParams, digitParams);
                    mergeInto(mergedParams, symbolParams);
                    break;
                }
                // Any other type leaves sections and mergedParams as they were, which on a newly
                // built instance means null. loadLayouts still returns true, and buildKeyLayouts
                // returns null.
                default:
                    break;
            }
            return true;
        } catch (JSONException exception) {
            return false;
        }
    }

    /**
     * Copies each top-level member of src into dest, replacing any member with the same name.
     * optJSONObject yields null for a member that is not a JSON object, and putOpt does nothing
     * when the value is null, so such members are left out rather than copied. A null src leaves
     * dest unchanged. dest is returned, but the callers here ignore the return value and rely on
     * the change to dest.
     */
    private static JSONObject mergeInto(JSONObject dest, JSONObject src) {
        if (null == src) {
            return dest;
        }
        Iterator<String> it = src.keys();
        while (it.hasNext()) {
            String name = it.next();
            JSONObject val = src.optJSONObject(name);
            try {
                // The catch sits inside the loop, so a failure on one member does not stop the
                // remaining members from being copied into dest.
                dest.putOpt(name, val);
            } catch (JSONException e) {

            }
        }
        return dest;
    }

    // A tablet layout counts only when it is neither null, empty nor an empty JSON object.
    private static boolean isValidLayout(String layout) {
        return layout != null && layout.length() != 0 && !layout.equals("{}");
    }

    /**
     * Returns the raw JSON text for one section in light mode. Each case builds a tablet string
     * only when DeviceUtils.isTablet is true, returns it if isValidLayout accepts it, and
     * otherwise falls back to the phone string. Unknown section names give null. The tablet check
     * runs on every call, so a three-section load queries it three times.
     */
    private String getLightLayout(String sectionName) {
        boolean isTablet = DeviceUtils.isTablet(context);
        String tabletLayout;
        // Every case ends in a return, so no case falls through and the order of the cases does
        // not matter.
        switch (sectionName) {
            case "digitMoney":
                // The tablet money pad is 1530 wide: three 494-wide keys, two 16 gaps and two 8
                // margins give 1482 + 32 + 16 = 1530. Its height is 16 + 4 × 106 + 3 × 16 + 8 =
                // 496. Its keyboardParams id is 4, whereas the phone string below uses id 5.
                tabletLayout = isTablet ? "{\"DigitMoneyLayout\":{\"keyboardParams\":{\"id\":4,\"width\":1530,\"height\":496,\"rowNumber\":4,\"topMargin\":16,\"leftMargin\":8,\"bottomMargin\":8,\"keySpacing\":16,\"rowSpacing\":16,\"isShowBubble\":false,\"backgroundColor\":\"#DCE0E5\",\"digitTitles\":\"123456789.0\",\"columns\":[3,3,3,3]},\"keyStyles\":{\"normalInputKey\":{\"backgroundColor\":[\"#FFFFFF\",\"#B8BDC6\"],\"color\":[\"#000000\",\"#000000\"],\"fontName\":\"SFUIDisplay-Regular\",\"fontSize\":56,\"cornerRadius\":5,\"shadowColor\":\"#848689\",\"shadowOffset\":\"0,1\"},\"normalFunctionKey\":{\"backgroundColor\":[\"#B8BDC6\",\"#A4AAB5\"],\"color\":[\"#000000\",\"#000000\"],\"fontName\":\"SFUIDisplay-Regular\",\"fontSize\":40,\"cornerRadius\":5,\"shadowColor\":\"#848689\",\"shadowOffset\":\"0,1\"},\"key_3_2\":{\"image\":[\"digit_delete_normal\",\"digit_delete_highlight\"]}},\"keyParams\":{\"normalInputKey\":{\"width\":494,\"height\":106},\"normalFunctionKey\":{\"width\":494,\"height\":106},\"key_0_0_2\":{\"type\":\"digit\"},\"key_1_0_2\":{\"type\":\"digit\"},\"key_2_0_2\":{\"type\":\"digit\"},\"key_3_0\":{\"type\":\"digit\",\"positionFixed\":true},\"key_3_1\":{\"type\":\"digit\"},\"key_3_2\":{\"type\":\"delete\",\"desc\":[\"\u5220\u9664\",\"Backspace\"]}}}}" : null;
                // When the device is not a tablet, tabletLayout is null and isValidLayout already
                // rejects it, so the isTablet term only repeats that test. Every case below closes
                // the same way.
                if (isValidLayout(tabletLayout) && isTablet) {
                    return tabletLayout;
                }
                // Phone money pad: 750 = 12 + 3 × 234 + 2 × 12 + 12 wide and 482 = 16 + 4 × 100 +
                // 3 × 12 + 30 high. key_3_0 is a digit key marked positionFixed, and key_3_2 is
                // the delete key with the digit_delete_normal and digit_delete_highlight image
                // pair.
                return "{\"DigitMoneyLayout\":{\"keyboardParams\":{\"id\":5,\"width\":750,\"height\":482,\"rowNumber\":4,\"topMargin\":16,\"leftMargin\":12,\"bottomMargin\":30,\"keySpacing\":12,\"rowSpacing\":12,\"isShowBubble\":false,\"backgroundColor\":\"#D0D4DC\",\"digitTitles\":\"123456789.0\",\"columns\":[3,3,3,3]},\"keyStyles\":{\"normalInputKey\":{\"backgroundColor\":[\"#FFFFFF\",\"#E5E5E7\"],\"color\":[\"#000000\",\"#000000\"],\"fontName\":\"SFUIDisplay-Regular\",\"fontSize\":50,\"cornerRadius\":6,\"shadowColor\":\"#8F8F8F\",\"shadowOffset\":\"-1,1\"},\"normalFunctionKey\":{\"backgroundColor\":[\"#FFFFFF\",\"#E5E5E7\"],\"color\":[\"#000000\",\"#000000\"],\"fontName\":\"SFUIDisplay-Regular\",\"fontSize\":50,\"cornerRadius\":6,\"shadowColor\":\"#8F8F8F\",\"shadowOffset\":\"-1,1\"},\"key_3_0\":{\"title\":\"\"},\"key_3_2\":{\"image\":[\"digit_delete_normal\",\"digit_delete_highlight\"]}},\"keyParams\":{\"normalInputKey\":{\"width\":234,\"height\":100},\"normalFunctionKey\":{\"width\":234,\"height\":100},\"key_0_0_2\":{\"type\":\"digit\"},\"key_1_0_2\":{\"type\":\"digit\"},\"key_2_0_2\":{\"type\":\"digit\"},\"key_3_0\":{\"type\":\"digit\",\"positionFixed\":true},\"key_3_1\":{\"type\":\"digit\"},\"key_3_2\":{\"type\":\"delete\",\"desc\":[\"\u5220\u9664\",\"Backspace\"]}}}}";
            case "pureDigit":
                // The tablet pure digit pad keeps the 750 width with 1-unit spacing, and its rows
                // sum to 1 + 4 × 121 + 3 × 1 + 2 = 490 in height. key_3_0 has leftMargin 249,
                // which equals the first column's 248 width plus the 1-unit spacing.
                tabletLayout = isTablet ? "{\"PureDigitLayout\":{\"keyboardParams\":{\"id\":5,\"width\":750,\"height\":490,\"rowNumber\":4,\"topMargin\":1,\"leftMargin\":0,\"bottomMargin\":2,\"keySpacing\":1,\"rowSpacing\":1,\"isShowBubble\":false,\"backgroundColor\":\"#D2D6DC\",\"digitTitles\":\"1234567890\",\"columns\":[3,3,3,2]},\"keyStyles\":{\"normalInputKey\":{\"backgroundColor\":[\"#FFFFFF\",\"#BCCCDE\"],\"color\":[\"#000000\",\"#000000\"],\"fontName\":\"SFUIDisplay-Regular\",\"fontSize\":48,\"cornerRadius\":0,\"shadowColor\":\"#FFFFFF\",\"shadowOffset\":\"0,0\"},\"normalFunctionKey\":{\"backgroundColor\":[\"#D2D6DC\",\"#D2D6DC\"],\"color\":[\"#000000\",\"#000000\"],\"fontName\":\"SFUIDisplay-Regular\",\"fontSize\":36,\"cornerRadius\":0,\"shadowColor\":\"#FFFFFF\",\"shadowOffset\":\"0,0\"},\"key_3_1\":{\"image\":[\"digit_delete_normal\",\"digit_delete_highlight\"]}},\"keyParams\":{\"normalInputKey\":{\"width\":248,\"height\":121},\"normalFunctionKey\":{\"width\":248,\"height\":121},\"key_0_0\":{\"type\":\"digit\"},\"key_0_2\":{\"type\":\"digit\"},\"key_1_0\":{\"type\":\"digit\"},\"key_1_2\":{\"type\":\"digit\"},\"key_2_0\":{\"type\":\"digit\"},\"key_2_2\":{\"type\":\"digit\"},\"key_0_1\":{\"width\":249,\"type\":\"digit\"},\"key_1_1\":{\"width\":249,\"type\":\"digit\"},\"key_2_1\":{\"width\":249,\"type\":\"digit\"},\"key_3_0\":{\"width\":249,\"type\":\"digit\",\"leftMargin\":249},\"key_3_1\":{\"type\":\"delete\",\"desc\":[\"\u5220\u9664\",\"Backspace\"]}}}}" : null;
                if (isValidLayout(tabletLayout) && isTablet) {
                    return tabletLayout;
                }
                // Phone pure digit pad: first-column keys are 250 wide and the rest 248, so a row
                // is 250 + 248 + 248 + 2 × 2 = 750 with no side margin. Its height is 2 + 4 × 120
                // + 3 × 2 + 2 = 490. key_3_0's leftMargin of 252 equals 250 plus one 2-unit gap.
                return "{\"PureDigitLayout\":{\"keyboardParams\":{\"id\":5,\"width\":750,\"height\":490,\"rowNumber\":4,\"topMargin\":2,\"leftMargin\":0,\"bottomMargin\":2,\"keySpacing\":2,\"rowSpacing\":2,\"isShowBubble\":false,\"backgroundColor\":\"#D2D6DC\",\"digitTitles\":\"1234567890\",\"columns\":[3,3,3,2]},\"keyStyles\":{\"normalInputKey\":{\"backgroundColor\":[\"#FFFFFF\",\"#BCCCDE\"],\"color\":[\"#000000\",\"#000000\"],\"fontName\":\"SFUIDisplay-Regular\",\"fontSize\":48,\"cornerRadius\":0,\"shadowColor\":\"#FFFFFF\",\"shadowOffset\":\"0,0\"},\"normalFunctionKey\":{\"backgroundColor\":[\"#D2D6DC\",\"#D2D6DC\"],\"color\":[\"#000000\",\"#000000\"],\"fontName\":\"SFUIDisplay-Regular\",\"fontSize\":36,\"cornerRadius\":0,\"shadowColor\":\"#FFFFFF\",\"shadowOffset\":\"0,0\"},\"key_3_1\":{\"image\":[\"digit_delete_normal\",\"digit_delete_highlight\"]}},\"keyParams\":{\"normalInputKey\":{\"width\":248,\"height\":120},\"normalFunctionKey\":{\"width\":248,\"height\":120},\"key_0_0\":{\"width\":250,\"type\":\"digit\"},\"key_0_1_2\":{\"type\":\"digit\"},\"key_1_0\":{\"width\":250,\"type\":\"digit\"},\"key_1_1_2\":{\"type\":\"digit\"},\"key_2_0\":{\"width\":250,\"type\":\"digit\"},\"key_2_1_2\":{\"type\":\"digit\"},\"key_3_0\":{\"type\":\"digit\",\"leftMargin\":252},\"key_3_1\":{\"type\":\"delete\",\"desc\":[\"\u5220\u9664\",\"Backspace\"]}}}}";
            case "digitEnterprise":
                // Enterprise digit pad, tablet form. It lacks the inputSpace flag that the phone
                // string below gives key_3_1. Row 0 holds ten digits. Rows 1 and 2 hold eight and
                // four symbol keys, twelve in all, matching the twelve characters of symbolTitles.
                // Row 2 also has the switch to id 13 and a delete key.
                tabletLayout = isTablet ? "{\"CompleteDigitLayoutEnterprise\":{\"keyboardParams\":{\"id\":10,\"width\":750,\"height\":483,\"rowNumber\":4,\"topMargin\":17,\"leftMargin\":12,\"bottomMargin\":30,\"keySpacing\":14,\"rowSpacing\":12,\"isShowBubble\":false,\"backgroundColor\":\"#D0D4DC\",\"digitTitles\":\"1234567890\",\"symbolTitles\":\"~]&[-.!+$#_=\",\"columns\":[10,8,6,3]},\"keyStyles\":{\"normalInputKey\":{\"backgroundColor\":[\"#FFFFFF\",\"#E5E5E7\"],\"color\":[\"#333333\",\"#333333\"],\"fontName\":\"SFUIDisplay-Regular\",\"fontSize\":36,\"cornerRadius\":6,\"shadowColor\":\"#8F8F8F\",\"shadowOffset\":\"-1,1\"},\"normalFunctionKey\":{\"backgroundColor\":[\"#FFFFFF\",\"#E5E5E7\"],\"color\":[\"#333333\",\"#333333\"],\"fontName\":\"SFUIDisplay-Regular\",\"fontSize\":46,\"cornerRadius\":6,\"shadowColor\":\"#8F8F8F\",\"shadowOffset\":\"-1,1\"},\"key_2_0\":{\"backgroundColor\":[\"#BFC4CA\",\"#E5E5E7\"],\"title\":\"#+=\"},\"key_3_0\":{\"backgroundColor\":[\"#BFC4CA\",\"#E5E5E7\"],\"title\":\"ABC\"},\"key_3_1\":{\"title\":\"\"},\"key_3_2\":{\"backgroundColor\":[\"#00B893\",\"#00B893\"],\"color\":[\"#FFFFFF\",\"#FFFFFF\"],\"title\":\"\u767b\u5f55\"},\"key_2_5\":{\"image\":[\"complete_delete_normal\",\"complete_delete_highlight\"]}},\"keyParams\":{\"normalInputKey\":{\"width\":60,\"height\":100},\"normalFunctionKey\":{\"width\":180,\"height\":100},\"key_0_0_9\":{\"type\":\"digit\"},\"key_1_1_7\":{\"width\":68,\"type\":\"symbol\",\"leftMargin\":16},\"key_1_0\":{\"width\":68,\"type\":\"symbol\",\"leftMargin\":47},\"key_2_1_4\":{\"width\":110,\"type\":\"symbol\",\"leftMargin\":16},\"key_2_0\":{\"type\":\"switch\",\"width\":118,\"target\":13,\"desc\":[\"\u5207\u6362\u81f3\u7b26\u53f7\u952e\u76d8\",\"Switchtosymbolkeyboard\"]},\"key_3_0\":{\"type\":\"switch\",\"target\":91,\"desc\":[\"\u5207\u6362\u81f3\u5b57\u6bcd\u952e\u76d8\",\"Switchtoletterkeyboard\"]},\"key_2_5\":{\"width\":88,\"type\":\"delete\",\"leftMargin\":16,\"desc\":[\"\u5220\u9664\",\"Backspace\"]},\"key_3_1\":{\"type\":\"space\",\"width\":338,\"desc\":[\"\u7a7a\u683c\",\"Space\"]},\"key_3_2\":{\"type\":\"done\",\"desc\":[\"\u767b\u5f55\",\"Login\"]}}}}" : null;
                if (isValidLayout(tabletLayout) && isTablet) {
                    return tabletLayout;
                }
                // Phone form: height 17 + 4 × 100 + 3 × 12 + 30 = 483, and row 0 is 12 + 10 × 60 +
                // 9 × 14 + 12 = 750 wide. Row 3 has the switch back to id 91, a 338-wide space key
                // with inputSpace true, and the done key.
                return "{\"CompleteDigitLayoutEnterprise\":{\"keyboardParams\":{\"id\":10,\"width\":750,\"height\":483,\"rowNumber\":4,\"topMargin\":17,\"leftMargin\":12,\"bottomMargin\":30,\"keySpacing\":14,\"rowSpacing\":12,\"isShowBubble\":false,\"backgroundColor\":\"#D0D4DC\",\"digitTitles\":\"1234567890\",\"symbolTitles\":\"~]&[-.!+$#_=\",\"columns\":[10,8,6,3]},\"keyStyles\":{\"normalInputKey\":{\"backgroundColor\":[\"#FFFFFF\",\"#E5E5E7\"],\"color\":[\"#333333\",\"#333333\"],\"fontName\":\"SFUIDisplay-Regular\",\"fontSize\":36,\"cornerRadius\":6,\"shadowColor\":\"#8F8F8F\",\"shadowOffset\":\"-1,1\"},\"normalFunctionKey\":{\"backgroundColor\":[\"#FFFFFF\",\"#E5E5E7\"],\"color\":[\"#333333\",\"#333333\"],\"fontName\":\"SFUIDisplay-Regular\",\"fontSize\":46,\"cornerRadius\":6,\"shadowColor\":\"#8F8F8F\",\"shadowOffset\":\"-1,1\"},\"key_2_0\":{\"backgroundColor\":[\"#BFC4CA\",\"#E5E5E7\"],\"title\":\"#+=\"},\"key_3_0\":{\"backgroundColor\":[\"#BFC4CA\",\"#E5E5E7\"],\"title\":\"ABC\"},\"key_3_1\":{\"title\":\"\"},\"key_3_2\":{\"backgroundColor\":[\"#00B893\",\"#00B893\"],\"color\":[\"#FFFFFF\",\"#FFFFFF\"],\"title\":\"\u767b\u5f55\"},\"key_2_5\":{\"image\":[\"complete_delete_normal\",\"complete_delete_highlight\"]}},\"keyParams\":{\"normalInputKey\":{\"width\":60,\"height\":100},\"normalFunctionKey\":{\"width\":180,\"height\":100},\"key_0_0_9\":{\"type\":\"digit\"},\"key_1_1_7\":{\"width\":68,\"type\":\"symbol\",\"leftMargin\":16},\"key_1_0\":{\"width\":68,\"type\":\"symbol\",\"leftMargin\":47},\"key_2_1_4\":{\"width\":110,\"type\":\"symbol\",\"leftMargin\":16},\"key_2_0\":{\"type\":\"switch\",\"width\":118,\"target\":13,\"desc\":[\"\u5207\u6362\u81f3\u7b26\u53f7\u952e\u76d8\",\"Switchtosymbolkeyboard\"]},\"key_3_0\":{\"type\":\"switch\",\"target\":91,\"desc\":[\"\u5207\u6362\u81f3\u5b57\u6bcd\u952e\u76d8\",\"Switchtoletterkeyboard\"]},\"key_2_5\":{\"width\":88,\"type\":\"delete\",\"leftMargin\":16,\"desc\":[\"\u5220\u9664\",\"Backspace\"]},\"key_3_1\":{\"type\":\"space\",\"width\":338,\"inputSpace\":true,\"desc\":[\"\u7a7a\u683c\",\"Space\"]},\"key_3_2\":{\"type\":\"done\",\"desc\":[\"\u767b\u5f55\",\"Login\"]}}}}";
            case "letterEnterprise":
                // Holds two top-level layouts. The first is the full small one (id 91). The second
                // is a capital one (id 92) with only its id, upper-case letterTitles and the
                // key_2_0 overrides; buildKeyLayouts merges it onto the small one because the
                // config names the small one as its parent. The capslock targets form a pair:
                // small points to 92 and capital points back to 91.
                tabletLayout = isTablet ? "{\"CompleteLetterLayoutEnterprise_small\":{\"keyboardParams\":{\"id\":91,\"width\":750,\"height\":483,\"rowNumber\":4,\"topMargin\":17,\"leftMargin\":12,\"bottomMargin\":30,\"keySpacing\":14,\"rowSpacing\":12,\"isShowBubble\":false,\"backgroundColor\":\"#D0D4DC\",\"letterTitles\":\"qwertyuiopasdfghjklzxcvbnm\",\"columns\":[10,9,9,3]},\"keyStyles\":{\"normalInputKey\":{\"backgroundColor\":[\"#FFFFFF\",\"#E5E5E7\"],\"color\":[\"#333333\",\"#333333\"],\"fontName\":\"SFUIDisplay-Regular\",\"fontSize\":36,\"cornerRadius\":6,\"shadowColor\":\"#8F8F8F\",\"shadowOffset\":\"-1,1\"},\"normalFunctionKey\":{\"backgroundColor\":[\"#FFFFFF\",\"#E5E5E7\"],\"color\":[\"#333333\",\"#333333\"],\"fontName\":\"SFUIDisplay-Regular\",\"fontSize\":46,\"cornerRadius\":6,\"shadowColor\":\"#8F8F8F\",\"shadowOffset\":\"-1,1\"},\"key_2_0\":{\"image\":[\"complete_capslock_normal\",\"complete_capslock_highlight\"]},\"key_3_0\":{\"backgroundColor\":[\"#BFC4CA\",\"#E5E5E7\"],\"title\":\".?123\"},\"key_3_1\":{\"title\":\"\"},\"key_3_2\":{\"backgroundColor\":[\"#00B893\",\"#00B893\"],\"color\":[\"#FFFFFF\",\"#FFFFFF\"],\"title\":\"\u767b\u5f55\"},\"key_2_8\":{\"image\":[\"complete_delete_normal\",\"complete_delete_highlight\"]}},\"keyParams\":{\"normalInputKey\":{\"width\":60,\"height\":100},\"normalFunctionKey\":{\"width\":88,\"height\":100},\"key_0_0_9\":{\"type\":\"letter\"},\"key_1_1_8\":{\"type\":\"letter\"},\"key_1_0\":{\"type\":\"letter\",\"leftMargin\":49},\"key_2_2_7\":{\"type\":\"letter\"},\"key_2_1\":{\"type\":\"letter\",\"leftMargin\":24},\"key_2_0\":{\"type\":\"capslock\",\"target\":92,\"desc\":[\"\u5207\u6362\u81f3\u5927\u5199\",\"Switchtouppercase\"]},\"key_3_0\":{\"type\":\"switch\",\"width\":180,\"target\":10,\"desc\":[\"\u5207\u6362\u81f3\u7b26\u53f7\u952e\u76d8\",\"Switchtosymbolkeyboard\"]},\"key_2_8\":{\"leftMargin\":22,\"type\":\"delete\",\"desc\":[\"\u5220\u9664\",\"Backspace\"]},\"key_3_1\":{\"type\":\"space\",\"width\":338,\"desc\":[\"\u7a7a\u683c\",\"Space\"]},\"key_3_2\":{\"type\":\"done\",\"width\":180,\"desc\":[\"\u767b\u5f55\",\"Backspace\"]}}},\"CompleteLetterLayoutEnterprise_capital\":{\"keyboardParams\":{\"id\":92,\"letterTitles\":\"QWERTYUIOPASDFGHJKLZXCVBNM\"},\"keyStyles\":{\"key_2_0\":{\"image\":[\"complete_capslock_highlight\",\"complete_capslock_normal\"]}},\"keyParams\":{\"key_2_0\":{\"target\":91,\"desc\":[\"\u5207\u6362\u81f3\u5c0f\u5199\",\"Switchtolowercase\"]}}}}" : null;
                if (isValidLayout(tabletLayout) && isTablet) {
                    return tabletLayout;
                }
                // Phone form of the same two layouts, 750 wide from 60-wide keys with 14 gaps and
                // 12 margins. Reading key_r_a_b as columns a to b of row r, the letter rows hold
                // 10, 9 and 7 keys, 26 in all, matching letterTitles. The space key here sets
                // inputSpace true.
                return "{\"CompleteLetterLayoutEnterprise_small\":{\"keyboardParams\":{\"id\":91,\"width\":750,\"height\":483,\"rowNumber\":4,\"topMargin\":17,\"leftMargin\":12,\"bottomMargin\":30,\"keySpacing\":14,\"rowSpacing\":12,\"isShowBubble\":false,\"backgroundColor\":\"#D0D4DC\",\"letterTitles\":\"qwertyuiopasdfghjklzxcvbnm\",\"columns\":[10,9,9,3]},\"keyStyles\":{\"normalInputKey\":{\"backgroundColor\":[\"#FFFFFF\",\"#E5E5E7\"],\"color\":[\"#333333\",\"#333333\"],\"fontName\":\"SFUIDisplay-Regular\",\"fontSize\":36,\"cornerRadius\":6,\"shadowColor\":\"#8F8F8F\",\"shadowOffset\":\"-1,1\"},\"normalFunctionKey\":{\"backgroundColor\":[\"#FFFFFF\",\"#E5E5E7\"],\"color\":[\"#333333\",\"#333333\"],\"fontName\":\"SFUIDisplay-Regular\",\"fontSize\":46,\"cornerRadius\":6,\"shadowColor\":\"#8F8F8F\",\"shadowOffset\":\"-1,1\"},\"key_2_0\":{\"image\":[\"complete_capslock_normal\",\"complete_capslock_highlight\"]},\"key_3_0\":{\"backgroundColor\":[\"#BFC4CA\",\"#E5E5E7\"],\"title\":\".?123\"},\"key_3_1\":{\"title\":\"\"},\"key_3_2\":{\"backgroundColor\":[\"#00B893\",\"#00B893\"],\"color\":[\"#FFFFFF\",\"#FFFFFF\"],\"title\":\"\u767b\u5f55\"},\"key_2_8\":{\"image\":[\"complete_delete_normal\",\"complete_delete_highlight\"]}},\"keyParams\":{\"normalInputKey\":{\"width\":60,\"height\":100},\"normalFunctionKey\":{\"width\":88,\"height\":100},\"key_0_0_9\":{\"type\":\"letter\"},\"key_1_1_8\":{\"type\":\"letter\"},\"key_1_0\":{\"type\":\"letter\",\"leftMargin\":49},\"key_2_2_7\":{\"type\":\"letter\"},\"key_2_1\":{\"type\":\"letter\",\"leftMargin\":24},\"key_2_0\":{\"type\":\"capslock\",\"target\":92,\"desc\":[\"\u5207\u6362\u81f3\u5927\u5199\",\"Switchtouppercase\"]},\"key_3_0\":{\"type\":\"switch\",\"width\":180,\"target\":10,\"desc\":[\"\u5207\u6362\u81f3\u7b26\u53f7\u952e\u76d8\",\"Switchtosymbolkeyboard\"]},\"key_2_8\":{\"leftMargin\":22,\"type\":\"delete\",\"desc\":[\"\u5220\u9664\",\"Backspace\"]},\"key_3_1\":{\"type\":\"space\",\"width\":338,\"inputSpace\":true,\"desc\":[\"\u7a7a\u683c\",\"Space\"]},\"key_3_2\":{\"type\":\"done\",\"width\":180,\"desc\":[\"\u767b\u5f55\",\"Backspace\"]}}},\"CompleteLetterLayoutEnterprise_capital\":{\"keyboardParams\":{\"id\":92,\"letterTitles\":\"QWERTYUIOPASDFGHJKLZXCVBNM\"},\"keyStyles\":{\"key_2_0\":{\"image\":[\"complete_capslock_highlight\",\"complete_capslock_normal\"]}},\"keyParams\":{\"key_2_0\":{\"target\":91,\"desc\":[\"\u5207\u6362\u81f3\u5c0f\u5199\",\"Switchtolowercase\"]}}}}";
            case "symbolEnterprise":
                // Symbol pad with id 13 and 22 symbolTitles characters: ten in row 0, eight in row
                // 1 and four in row 2, beside the switch to id 10 and the delete key. Row 3
                // switches to the small letter layout, id 91.
                tabletLayout = isTablet ? "{\"CompleteSymbolLayoutEnterprise\":{\"keyboardParams\":{\"id\":13,\"width\":750,\"height\":483,\"rowNumber\":4,\"topMargin\":17,\"leftMargin\":12,\"bottomMargin\":30,\"keySpacing\":14,\"rowSpacing\":12,\"isShowBubble\":false,\"backgroundColor\":\"#D0D4DC\",\"symbolTitles\":\"?_'[%`~*!]|/-$}{#+.&^=\",\"columns\":[10,8,6,3]},\"keyStyles\":{\"normalInputKey\":{\"backgroundColor\":[\"#FFFFFF\",\"#E5E5E7\"],\"color\":[\"#333333\",\"#333333\"],\"fontName\":\"SFUIDisplay-Regular\",\"fontSize\":36,\"cornerRadius\":6,\"shadowColor\":\"#8F8F8F\",\"shadowOffset\":\"-1,1\"},\"normalFunctionKey\":{\"backgroundColor\":[\"#FFFFFF\",\"#E5E5E7\"],\"color\":[\"#333333\",\"#333333\"],\"fontName\":\"SFUIDisplay-Regular\",\"fontSize\":46,\"cornerRadius\":6,\"shadowColor\":\"#8F8F8F\",\"shadowOffset\":\"-1,1\"},\"key_2_0\":{\"backgroundColor\":[\"#BFC4CA\",\"#E5E5E7\"],\"title\":\"123\"},\"key_3_0\":{\"backgroundColor\":[\"#BFC4CA\",\"#E5E5E7\"],\"title\":\"ABC\"},\"key_3_1\":{\"title\":\"\"},\"key_3_2\":{\"backgroundColor\":[\"#00B893\",\"#00B893\"],\"color\":[\"#FFFFFF\",\"#FFFFFF\"],\"title\":\"\u767b\u5f55\"},\"key_2_5\":{\"image\":[\"complete_delete_normal\",\"complete_delete_highlight\"]}},\"keyParams\":{\"normalInputKey\":{\"width\":60,\"height\":100},\"normalFunctionKey\":{\"width\":180,\"height\":100},\"key_0_0_9\":{\"type\":\"symbol\"},\"key_1_1_7\":{\"width\":68,\"type\":\"symbol\",\"leftMargin\":16},\"key_1_0\":{\"width\":68,\"type\":\"symbol\",\"leftMargin\":47},\"key_2_1_4\":{\"width\":110,\"type\":\"symbol\",\"leftMargin\":16},\"key_2_0\":{\"type\":\"switch\",\"width\":118,\"target\":10,\"desc\":[\"\u5207\u6362\u81f3\u6570\u5b57\u952e\u76d8\",\"Switchtodigitkeyboard\"]},\"key_3_0\":{\"type\":\"switch\",\"target\":91,\"desc\":[\"\u5207\u6362\u81f3\u5b57\u6bcd\u952e\u76d8\",\"Switchtoletterkeyboard\"]},\"key_2_5\":{\"width\":88,\"type\":\"delete\",\"leftMargin\":16,\"desc\":[\"\u5220\u9664\",\"Backspace\"]},\"key_3_1\":{\"type\":\"space\",\"width\":338,\"desc\":[\"\u7a7a\u683c\",\"Space\"]},\"key_3_2\":{\"type\":\"done\",\"desc\":[\"\u767b\u5f55\",\"Login\"]}}}}" : null;
                if (isValidLayout(tabletLayout) && isTablet) {
                    return tabletLayout;
                }
                // Phone form of the symbol pad. It matches the tablet string above except that the
                // space key here sets inputSpace true.
                return "{\"CompleteSymbolLayoutEnterprise\":{\"keyboardParams\":{\"id\":13,\"width\":750,\"height\":483,\"rowNumber\":4,\"topMargin\":17,\"leftMargin\":12,\"bottomMargin\":30,\"keySpacing\":14,\"rowSpacing\":12,\"isShowBubble\":false,\"backgroundColor\":\"#D0D4DC\",\"symbolTitles\":\"?_'[%`~*!]|/-$}{#+.&^=\",\"columns\":[10,8,6,3]},\"keyStyles\":{\"normalInputKey\":{\"backgroundColor\":[\"#FFFFFF\",\"#E5E5E7\"],\"color\":[\"#333333\",\"#333333\"],\"fontName\":\"SFUIDisplay-Regular\",\"fontSize\":36,\"cornerRadius\":6,\"shadowColor\":\"#8F8F8F\",\"shadowOffset\":\"-1,1\"},\"normalFunctionKey\":{\"backgroundColor\":[\"#FFFFFF\",\"#E5E5E7\"],\"color\":[\"#333333\",\"#333333\"],\"fontName\":\"SFUIDisplay-Regular\",\"fontSize\":46,\"cornerRadius\":6,\"shadowColor\":\"#8F8F8F\",\"shadowOffset\":\"-1,1\"},\"key_2_0\":{\"backgroundColor\":[\"#BFC4CA\",\"#E5E5E7\"],\"title\":\"123\"},\"key_3_0\":{\"backgroundColor\":[\"#BFC4CA\",\"#E5E5E7\"],\"title\":\"ABC\"},\"key_3_1\":{\"title\":\"\"},\"key_3_2\":{\"backgroundColor\":[\"#00B893\",\"#00B893\"],\"color\":[\"#FFFFFF\",\"#FFFFFF\"],\"title\":\"\u767b\u5f55\"},\"key_2_5\":{\"image\":[\"complete_delete_normal\",\"complete_delete_highlight\"]}},\"keyParams\":{\"normalInputKey\":{\"width\":60,\"height\":100},\"normalFunctionKey\":{\"width\":180,\"height\":100},\"key_0_0_9\":{\"type\":\"symbol\"},\"key_1_1_7\":{\"width\":68,\"type\":\"symbol\",\"leftMargin\":16},\"key_1_0\":{\"width\":68,\"type\":\"symbol\",\"leftMargin\":47},\"key_2_1_4\":{\"width\":110,\"type\":\"symbol\",\"leftMargin\":16},\"key_2_0\":{\"type\":\"switch\",\"width\":118,\"target\":10,\"desc\":[\"\u5207\u6362\u81f3\u6570\u5b57\u952e\u76d8\",\"Switchtodigitkeyboard\"]},\"key_3_0\":{\"type\":\"switch\",\"target\":91,\"desc\":[\"\u5207\u6362\u81f3\u5b57\u6bcd\u952e\u76d8\",\"Switchtoletterkeyboard\"]},\"key_2_5\":{\"width\":88,\"type\":\"delete\",\"leftMargin\":16,\"desc\":[\"\u5220\u9664\",\"Backspace\"]},\"key_3_1\":{\"type\":\"space\",\"width\":338,\"inputSpace\":true,\"desc\":[\"\u7a7a\u683c\",\"Space\"]},\"key_3_2\":{\"type\":\"done\",\"desc\":[\"\u767b\u5f55\",\"Login\"]}}}}";
            case "digitPersonal":
                // Tablet personal digit pad: width 1474 = 15 + 4 × 349 + 3 × 16 + 15, height 20 +
                // 4 × 96 + 3 × 18 + 24 = 482. The function keys are 208 high, while key_3_0 sets
                // its own 96 height and 349 width to match the input keys.
                tabletLayout = isTablet ? "{\"CompleteDigitLayoutPersonal\":{\"keyboardParams\":{\"id\":7,\"width\":1474,\"height\":482,\"rowNumber\":4,\"topMargin\":20,\"leftMargin\":15,\"bottomMargin\":24,\"keySpacing\":16,\"rowSpacing\":18,\"isShowBubble\":false,\"backgroundColor\":\"#D0D4DC\",\"digitTitles\":\"1234567890.\",\"columns\":[4,3,4,3]},\"keyStyles\":{\"normalInputKey\":{\"backgroundColor\":[\"#FFFFFF\",\"#E5E5E7\"],\"color\":[\"#333333\",\"#333333\"],\"fontName\":\"SFUIDisplay-Regular\",\"fontSize\":56,\"cornerRadius\":6,\"shadowColor\":\"#8F8F8F\",\"shadowOffset\":\"-1,1\"},\"normalFunctionKey\":{\"backgroundColor\":[\"#FFFFFF\",\"#E5E5E7\"],\"color\":[\"#333333\",\"#333333\"],\"fontName\":\"SFUIDisplay-Regular\",\"fontSize\":46,\"cornerRadius\":6,\"shadowColor\":\"#8F8F8F\",\"shadowOffset\":\"-1,1\"},\"key_3_0\":{\"title\":\"ABC\"},\"key_2_3\":{\"backgroundColor\":[\"#00B893\",\"#00B893\"],\"color\":[\"#FFFFFF\",\"#FFFFFF\"],\"title\":\"\u767b\u5f55\"},\"key_0_3\":{\"image\":[\"digit_delete_normal\",\"digit_delete_highlight\"]}},\"keyParams\":{\"normalInputKey\":{\"width\":349,\"height\":96},\"normalFunctionKey\":{\"width\":349,\"height\":208},\"key_0_0_2\":{\"type\":\"digit\"},\"key_1_0_2\":{\"type\":\"digit\"},\"key_2_0_2\":{\"type\":\"digit\"},\"key_3_1\":{\"type\":\"digit\"},\"key_3_2\":{\"type\":\"digit\",\"positionFixed\":true},\"key_3_0\":{\"type\":\"switch\",\"width\":349,\"height\":96,\"target\":61,\"desc\":[\"\u5207\u6362\u81f3\u5b57\u6bcd\u952e\u76d8\",\"Switchtoletterkeyboard\"]},\"key_0_3\":{\"type\":\"delete\",\"desc\":[\"\u5220\u9664\",\"Backspace\"]},\"key_2_3\":{\"type\":\"done\",\"desc\":[\"\u767b\u5f55\",\"Done\"]}}}}" : null;
                if (isValidLayout(tabletLayout) && isTablet) {
                    return tabletLayout;
                }
                // Phone form: width 12 + 3 × 172 + 174 + 3 × 12 + 12 = 750. normalFunctionKey is
                // 212 high, two 100-high rows plus one 12 gap, and columns [4,3,4,3] give rows 1
                // and 3 one cell fewer. The delete key at key_0_3 and the done key at key_2_3 sit
                // in the fourth column. Eleven digit keys match digitTitles 1234567890.
                return "{\"CompleteDigitLayoutPersonal\":{\"keyboardParams\":{\"id\":7,\"width\":750,\"height\":483,\"rowNumber\":4,\"topMargin\":17,\"leftMargin\":12,\"bottomMargin\":30,\"keySpacing\":12,\"rowSpacing\":12,\"isShowBubble\":false,\"backgroundColor\":\"#D0D4DC\",\"digitTitles\":\"1234567890.\",\"columns\":[4,3,4,3]},\"keyStyles\":{\"normalInputKey\":{\"backgroundColor\":[\"#FFFFFF\",\"#E5E5E7\"],\"color\":[\"#333333\",\"#333333\"],\"fontName\":\"SFUIDisplay-Regular\",\"fontSize\":50,\"cornerRadius\":6,\"shadowColor\":\"#8F8F8F\",\"shadowOffset\":\"-1,1\"},\"normalFunctionKey\":{\"backgroundColor\":[\"#FFFFFF\",\"#E5E5E7\"],\"color\":[\"#333333\",\"#333333\"],\"fontName\":\"SFUIDisplay-Regular\",\"fontSize\":50,\"cornerRadius\":6,\"shadowColor\":\"#8F8F8F\",\"shadowOffset\":\"-1,1\"},\"key_3_0\":{\"title\":\"ABC\"},\"key_2_3\":{\"backgroundColor\":[\"#00B893\",\"#00B893\"],\"color\":[\"#FFFFFF\",\"#FFFFFF\"],\"title\":\"\u767b\u5f55\"},\"key_0_3\":{\"image\":[\"digit_delete_normal\",\"digit_delete_highlight\"]}},\"keyParams\":{\"normalInputKey\":{\"width\":172,\"height\":100},\"normalFunctionKey\":{\"width\":174,\"height\":212},\"key_0_0_2\":{\"type\":\"digit\"},\"key_1_0_2\":{\"type\":\"digit\"},\"key_2_0_2\":{\"type\":\"digit\"},\"key_3_1\":{\"type\":\"digit\"},\"key_3_2\":{\"type\":\"digit\",\"positionFixed\":true},\"key_3_0\":{\"type\":\"switch\",\"width\":172,\"height\":100,\"target\":61,\"desc\":[\"\u5207\u6362\u81f3\u5b57\u6bcd\u952e\u76d8\",\"Switchtoletterkeyboard\"]},\"key_0_3\":{\"type\":\"delete\",\"desc\":[\"\u5220\u9664\",\"Backspace\"]},\"key_2_3\":{\"type\":\"done\",\"desc\":[\"\u767b\u5f55\",\"Done\"]}}}}";
            case "letter":
                // Tablet letter pad, without the inputSpace flag that the phone string gives
                // key_3_1. Its height is 30 + 4 × 88 + 3 × 32 + 12 = 490. Small (id 11) and
                // capital (id 12) point at each other through key_2_0's target, and key_3_0
                // switches to id 2, the CompleteSymbolLayout id.
                tabletLayout = isTablet ? "{\"CompleteLetterLayout_small\":{\"keyboardParams\":{\"id\":11,\"width\":750,\"height\":490,\"rowNumber\":4,\"topMargin\":30,\"leftMargin\":6,\"bottomMargin\":12,\"keySpacing\":13,\"rowSpacing\":32,\"isShowBubble\":false,\"backgroundColor\":\"#D7DBE1\",\"letterTitles\":\"qwertyuiopasdfghjklzxcvbnm\",\"columns\":[10,9,9,3]},\"keyStyles\":{\"normalInputKey\":{\"backgroundColor\":[\"#FCFCFC\",\"#ABB5BD\"],\"color\":[\"#000000\",\"#000000\"],\"fontName\":\"SFUIDisplay-Regular\",\"fontSize\":48,\"cornerRadius\":4,\"shadowColor\":\"#999A9B\",\"shadowOffset\":\"0,1\"},\"normalFunctionKey\":{\"backgroundColor\":[\"#ABB5BD\",\"#FCFCFC\"],\"color\":[\"#000000\",\"#000000\"],\"fontName\":\"SFUIDisplay-Regular\",\"fontSize\":36,\"cornerRadius\":4,\"shadowColor\":\"#7A7D7F\",\"shadowOffset\":\"0,1\"},\"key_2_0\":{\"isHoldOn\":false,\"image\":[\"complete_capslock_normal\",\"complete_capslock_highlight\"]},\"key_2_8\":{\"image\":[\"complete_delete_normal\",\"complete_delete_highlight\"]},\"key_3_0\":{\"title\":\".?123\"},\"key_3_1\":{\"backgroundColor\":[\"#FCFCFC\",\"#ABB5BD\"],\"image\":[\"space_logo\",\"space_logo\"]},\"key_3_2\":{\"backgroundColor\":[\"#01AA90\",\"#0F5F55\"],\"color\":[\"#FFFFFF\",\"#FFFFFF\"],\"title\":\"\u767b\u5f55\"}},\"keyParams\":{\"normalInputKey\":{\"width\":62,\"height\":88},\"normalFunctionKey\":{\"width\":88,\"height\":88},\"key_0_0_9\":{\"type\":\"letter\"},\"key_1_1_8\":{\"type\":\"letter\"},\"key_2_2_7\":{\"type\":\"letter\"},\"key_2_0\":{\"type\":\"capslock\",\"target\":12,\"desc\":[\"\u5207\u6362\u81f3\u5927\u5199\",\"Switchtouppercase\"]},\"key_1_0\":{\"leftMargin\":44,\"type\":\"letter\"},\"key_2_1\":{\"leftMargin\":25,\"type\":\"letter\"},\"key_2_8\":{\"type\":\"delete\",\"leftMargin\":25,\"desc\":[\"\u5220\u9664\",\"Backspace\"]},\"key_3_0\":{\"type\":\"switch\",\"width\":169,\"target\":2,\"desc\":[\"\u5207\u6362\u81f3\u6570\u5b57\u952e\u76d8\",\"Switchtodigitalkeyboard\"]},\"key_3_1\":{\"type\":\"space\",\"width\":376,\"desc\":[\"\u7a7a\u683c\u952e\",\"Spacekey\"]},\"key_3_2\":{\"width\":169,\"type\":\"done\",\"desc\":[\"\u767b\u5f55\",\"Done\"]}}},\"CompleteLetterLayout_capital\":{\"keyboardParams\":{\"id\":12,\"letterTitles\":\"QWERTYUIOPASDFGHJKLZXCVBNM\"},\"keyStyles\":{\"key_2_0\":{\"image\":[\"complete_capslock_highlight\",\"complete_capslock_normal\"]}},\"keyParams\":{\"key_2_0\":{\"target\":11,\"desc\":[\"\u5207\u6362\u81f3\u5c0f\u5199\",\"Switchtolowercase\"]}}}}" : null;
                if (isValidLayout(tabletLayout) && isTablet) {
                    return tabletLayout;
                }
                // Phone letter pad. The space key key_3_1 shows the space_logo image instead of a
                // title and is 376 wide, between switch and done keys of 169 each. It sets
                // inputSpace true.
                return "{\"CompleteLetterLayout_small\":{\"keyboardParams\":{\"id\":11,\"width\":750,\"height\":490,\"rowNumber\":4,\"topMargin\":30,\"leftMargin\":6,\"bottomMargin\":12,\"keySpacing\":13,\"rowSpacing\":32,\"isShowBubble\":false,\"backgroundColor\":\"#D7DBE1\",\"letterTitles\":\"qwertyuiopasdfghjklzxcvbnm\",\"columns\":[10,9,9,3]},\"keyStyles\":{\"normalInputKey\":{\"backgroundColor\":[\"#FCFCFC\",\"#ABB5BD\"],\"color\":[\"#000000\",\"#000000\"],\"fontName\":\"SFUIDisplay-Regular\",\"fontSize\":48,\"cornerRadius\":4,\"shadowColor\":\"#999A9B\",\"shadowOffset\":\"0,1\"},\"normalFunctionKey\":{\"backgroundColor\":[\"#ABB5BD\",\"#FCFCFC\"],\"color\":[\"#000000\",\"#000000\"],\"fontName\":\"SFUIDisplay-Regular\",\"fontSize\":36,\"cornerRadius\":4,\"shadowColor\":\"#7A7D7F\",\"shadowOffset\":\"0,1\"},\"key_2_0\":{\"isHoldOn\":false,\"image\":[\"complete_capslock_normal\",\"complete_capslock_highlight\"]},\"key_2_8\":{\"image\":[\"complete_delete_normal\",\"complete_delete_highlight\"]},\"key_3_0\":{\"title\":\".?123\"},\"key_3_1\":{\"backgroundColor\":[\"#FCFCFC\",\"#ABB5BD\"],\"image\":[\"space_logo\",\"space_logo\"]},\"key_3_2\":{\"backgroundColor\":[\"#01AA90\",\"#0F5F55\"],\"color\":[\"#FFFFFF\",\"#FFFFFF\"],\"title\":\"\u767b\u5f55\"}},\"keyParams\":{\"normalInputKey\":{\"width\":62,\"height\":88},\"normalFunctionKey\":{\"width\":88,\"height\":88},\"key_0_0_9\":{\"type\":\"letter\"},\"key_1_1_8\":{\"type\":\"letter\"},\"key_2_2_7\":{\"type\":\"letter\"},\"key_2_0\":{\"type\":\"capslock\",\"target\":12,\"desc\":[\"\u5207\u6362\u81f3\u5927\u5199\",\"Switchtouppercase\"]},\"key_1_0\":{\"leftMargin\":44,\"type\":\"letter\"},\"key_2_1\":{\"leftMargin\":25,\"type\":\"letter\"},\"key_2_8\":{\"type\":\"delete\",\"leftMargin\":25,\"desc\":[\"\u5220\u9664\",\"Backspace\"]},\"key_3_0\":{\"type\":\"switch\",\"width\":169,\"target\":2,\"desc\":[\"\u5207\u6362\u81f3\u6570\u5b57\u952e\u76d8\",\"Switchtodigitalkeyboard\"]},\"key_3_1\":{\"type\":\"space\",\"width\":376,\"inputSpace\":true,\"desc\":[\"\u7a7a\u683c\u952e\",\"Spacekey\"]},\"key_3_2\":{\"width\":169,\"type\":\"done\",\"desc\":[\"\u767b\u5f55\",\"Done\"]}}},\"CompleteLetterLayout_capital\":{\"keyboardParams\":{\"id\":12,\"letterTitles\":\"QWERTYUIOPASDFGHJKLZXCVBNM\"},\"keyStyles\":{\"key_2_0\":{\"image\":[\"complete_capslock_highlight\",\"complete_capslock_normal\"]}},\"keyParams\":{\"key_2_0\":{\"target\":11,\"desc\":[\"\u5207\u6362\u81f3\u5c0f\u5199\",\"Switchtolowercase\"]}}}}";
            case "symbol":
                // Whatever the section name, CompleteSymbolLayout is laid out as a digit pad:
                // eleven digit keys for digitTitles 123456789.0 in columns [4,3,4,3]. Its back key
                // targets id 11, the small letter layout. It has no space key, and the phone
                // string below has the same geometry.
                tabletLayout = isTablet ? "{\"CompleteSymbolLayout\":{\"keyboardParams\":{\"id\":2,\"width\":750,\"height\":490,\"rowNumber\":4,\"topMargin\":20,\"leftMargin\":20,\"bottomMargin\":18,\"keySpacing\":18,\"rowSpacing\":20,\"isShowBubble\":false,\"backgroundColor\":\"#D7DBE1\",\"digitTitles\":\"123456789.0\",\"columns\":[4,3,4,3]},\"keyStyles\":{\"normalInputKey\":{\"backgroundColor\":[\"#FFFFFF\",\"#ABB5BD\"],\"color\":[\"#000000\",\"#000000\"],\"fontName\":\"SFUIDisplay-Regular\",\"fontSize\":48,\"cornerRadius\":4,\"shadowColor\":\"#999A9B\",\"shadowOffset\":\"0,1\"},\"normalFunctionKey\":{\"backgroundColor\":[\"#FFFFFF\",\"#ABB5BD\"],\"color\":[\"#000000\",\"#000000\"],\"fontName\":\"SFUIDisplay-Regular\",\"fontSize\":36,\"cornerRadius\":4,\"shadowColor\":\"#999A9B\",\"shadowOffset\":\"0,1\"},\"key_0_3\":{\"image\":[\"digit_delete_normal\",\"digit_delete_highlight\"]},\"key_2_3\":{\"backgroundColor\":[\"#01AA90\",\"#0F5F55\"],\"color\":[\"#FFFFFF\",\"#FFFFFF\"],\"title\":\"\u767b\u5f55\"},\"key_3_2\":{\"title\":\"ABC\"}},\"keyParams\":{\"normalInputKey\":{\"width\":164,\"height\":98},\"normalFunctionKey\":{\"width\":164,\"height\":98},\"key_0_0_2\":{\"type\":\"digit\"},\"key_1_0_2\":{\"type\":\"digit\"},\"key_2_0_2\":{\"type\":\"digit\"},\"key_0_3\":{\"type\":\"delete\",\"height\":216,\"desc\":[\"\u5220\u9664\",\"Backspace\"]},\"key_2_3\":{\"type\":\"done\",\"height\":216,\"desc\":[\"\u767b\u5f55\",\"Done\"]},\"key_3_0\":{\"type\":\"digit\",\"positionFixed\":true},\"key_3_1\":{\"type\":\"digit\"},\"key_3_2\":{\"type\":\"back\",\"target\":11,\"desc\":[\"\u8fd4\u56de\u5b57\u6bcd\u952e\u76d8\",\"Backtoletterkeyboard\"]}}}}" : null;
                if (isValidLayout(tabletLayout) && isTablet) {
                    return tabletLayout;
                }
                // The delete and done keys set height 216, which is two 98-high rows plus one 20
                // gap. The total height is 20 + 4 × 98 + 3 × 20 + 18 = 490, and the width is 20 +
                // 4 × 164 + 3 × 18 + 20 = 750.
                return "{\"CompleteSymbolLayout\":{\"keyboardParams\":{\"id\":2,\"width\":750,\"height\":490,\"rowNumber\":4,\"topMargin\":20,\"leftMargin\":20,\"bottomMargin\":18,\"keySpacing\":18,\"rowSpacing\":20,\"isShowBubble\":false,\"backgroundColor\":\"#D7DBE1\",\"digitTitles\":\"123456789.0\",\"columns\":[4,3,4,3]},\"keyStyles\":{\"normalInputKey\":{\"backgroundColor\":[\"#FFFFFF\",\"#ABB5BD\"],\"color\":[\"#000000\",\"#000000\"],\"fontName\":\"SFUIDisplay-Regular\",\"fontSize\":48,\"cornerRadius\":4,\"shadowColor\":\"#999A9B\",\"shadowOffset\":\"0,1\"},\"normalFunctionKey\":{\"backgroundColor\":[\"#FFFFFF\",\"#ABB5BD\"],\"color\":[\"#000000\",\"#000000\"],\"fontName\":\"SFUIDisplay-Regular\",\"fontSize\":36,\"cornerRadius\":4,\"shadowColor\":\"#999A9B\",\"shadowOffset\":\"0,1\"},\"key_0_3\":{\"image\":[\"digit_delete_normal\",\"digit_delete_highlight\"]},\"key_2_3\":{\"backgroundColor\":[\"#01AA90\",\"#0F5F55\"],\"color\":[\"#FFFFFF\",\"#FFFFFF\"],\"title\":\"\u767b\u5f55\"},\"key_3_2\":{\"title\":\"ABC\"}},\"keyParams\":{\"normalInputKey\":{\"width\":164,\"height\":98},\"normalFunctionKey\":{\"width\":164,\"height\":98},\"key_0_0_2\":{\"type\":\"digit\"},\"key_1_0_2\":{\"type\":\"digit\"},\"key_2_0_2\":{\"type\":\"digit\"},\"key_0_3\":{\"type\":\"delete\",\"height\":216,\"desc\":[\"\u5220\u9664\",\"Backspace\"]},\"key_2_3\":{\"type\":\"done\",\"height\":216,\"desc\":[\"\u767b\u5f55\",\"Done\"]},\"key_3_0\":{\"type\":\"digit\",\"positionFixed\":true},\"key_3_1\":{\"type\":\"digit\"},\"key_3_2\":{\"type\":\"back\",\"target\":11,\"desc\":[\"\u8fd4\u56de\u5b57\u6bcd\u952e\u76d8\",\"Backtoletterkeyboard\"]}}}}";
            case "letterPersonal":
                // Tablet personal letter pad: width 1474 = 15 + 10 × 130 + 9 × 16 + 15, height 20
                // + 4 × 96 + 3 × 18 + 24 = 482. The bottom row is 276 + 860 + 276 + 2 × 16 = 1444,
                // the same inner width. The small layout (id 61) switches to id 7, whose switch
                // key returns to 61.
                tabletLayout = isTablet ? "{\"CompleteLetterLayoutPersonal_small\":{\"keyboardParams\":{\"id\":61,\"width\":1474,\"height\":482,\"rowNumber\":4,\"topMargin\":20,\"leftMargin\":15,\"bottomMargin\":24,\"keySpacing\":16,\"rowSpacing\":18,\"isShowBubble\":false,\"backgroundColor\":\"#D0D4DC\",\"letterTitles\":\"qwertyuiopasdfghjklzxcvbnm\",\"columns\":[10,9,9,3]},\"keyStyles\":{\"normalInputKey\":{\"backgroundColor\":[\"#FFFFFF\",\"#E5E5E7\"],\"color\":[\"#333333\",\"#333333\"],\"fontName\":\"SFUIDisplay-Regular\",\"fontSize\":56,\"cornerRadius\":6,\"shadowColor\":\"#8F8F8F\",\"shadowOffset\":\"-1,1\"},\"normalFunctionKey\":{\"backgroundColor\":[\"#FFFFFF\",\"#E5E5E7\"],\"color\":[\"#333333\",\"#333333\"],\"fontName\":\"SFUIDisplay-Regular\",\"fontSize\":46,\"cornerRadius\":6,\"shadowColor\":\"#8F8F8F\",\"shadowOffset\":\"-1,1\"},\"key_2_0\":{\"image\":[\"complete_capslock_normal\",\"complete_capslock_highlight\"]},\"key_3_0\":{\"title\":\"123.\"},\"key_3_1\":{\"title\":\"\"},\"key_3_2\":{\"backgroundColor\":[\"#00B893\",\"#00B893\"],\"color\":[\"#FFFFFF\",\"#FFFFFF\"],\"title\":\"\u767b\u5f55\"},\"key_2_8\":{\"image\":[\"complete_delete_normal\",\"complete_delete_highlight\"]}},\"keyParams\":{\"normalInputKey\":{\"width\":130,\"height\":96},\"normalFunctionKey\":{\"width\":203,\"height\":96},\"key_0_0_9\":{\"type\":\"letter\"},\"key_1_1_8\":{\"type\":\"letter\"},\"key_1_0\":{\"type\":\"letter\",\"leftMargin\":89},\"key_2_2_7\":{\"type\":\"letter\"},\"key_2_1\":{\"type\":\"letter\"},\"key_2_0\":{\"type\":\"capslock\",\"target\":62,\"desc\":[\"\u5207\u6362\u81f3\u5927\u5199\",\"Switchtouppercase\"]},\"key_2_8\":{\"type\":\"delete\",\"desc\":[\"\u5220\u9664\",\"Backspace\"]},\"key_3_0\":{\"type\":\"switch\",\"width\":276,\"target\":7,\"desc\":[\"\u5207\u6362\u81f3\u7b26\u53f7\u952e\u76d8\",\"Switchtosymbolkeyboard\"]},\"key_3_1\":{\"type\":\"space\",\"width\":860,\"desc\":[\"\u7a7a\u683c\",\"Space\"]},\"key_3_2\":{\"type\":\"done\",\"width\":276,\"desc\":[\"\u767b\u5f55\",\"Done\"]}}},\"CompleteLetterLayoutPersonal_capital\":{\"keyboardParams\":{\"id\":62,\"letterTitles\":\"QWERTYUIOPASDFGHJKLZXCVBNM\"},\"keyStyles\":{\"key_2_0\":{\"image\":[\"complete_capslock_highlight\",\"complete_capslock_normal\"]}},\"keyParams\":{\"key_2_0\":{\"target\":61,\"desc\":[\"\u5207\u6362\u81f3\u5c0f\u5199\",\"Switchtolowercase\"]}}}}" : null;
                if (isValidLayout(tabletLayout) && isTablet) {
                    return tabletLayout;
                }
                // Phone form. It shares the enterprise letter pad's sizes: 750 wide with 60-wide
                // keys and 14 gaps, 483 high. Ids 61 and 62 and switch target 7 tie it to the
                // personal digit pad, and its space key sets inputSpace true.
                return "{\"CompleteLetterLayoutPersonal_small\":{\"keyboardParams\":{\"id\":61,\"width\":750,\"height\":483,\"rowNumber\":4,\"topMargin\":17,\"leftMargin\":12,\"bottomMargin\":30,\"keySpacing\":14,\"rowSpacing\":12,\"isShowBubble\":false,\"backgroundColor\":\"#D0D4DC\",\"letterTitles\":\"qwertyuiopasdfghjklzxcvbnm\",\"columns\":[10,9,9,3]},\"keyStyles\":{\"normalInputKey\":{\"backgroundColor\":[\"#FFFFFF\",\"#E5E5E7\"],\"color\":[\"#333333\",\"#333333\"],\"fontName\":\"SFUIDisplay-Regular\",\"fontSize\":36,\"cornerRadius\":6,\"shadowColor\":\"#8F8F8F\",\"shadowOffset\":\"-1,1\"},\"normalFunctionKey\":{\"backgroundColor\":[\"#FFFFFF\",\"#E5E5E7\"],\"color\":[\"#333333\",\"#333333\"],\"fontName\":\"SFUIDisplay-Regular\",\"fontSize\":46,\"cornerRadius\":6,\"shadowColor\":\"#8F8F8F\",\"shadowOffset\":\"-1,1\"},\"key_2_0\":{\"image\":[\"complete_capslock_normal\",\"complete_capslock_highlight\"]},\"key_3_0\":{\"title\":\"123.\"},\"key_3_1\":{\"title\":\"\"},\"key_3_2\":{\"backgroundColor\":[\"#00B893\",\"#00B893\"],\"color\":[\"#FFFFFF\",\"#FFFFFF\"],\"title\":\"\u767b\u5f55\"},\"key_2_8\":{\"image\":[\"complete_delete_normal\",\"complete_delete_highlight\"]}},\"keyParams\":{\"normalInputKey\":{\"width\":60,\"height\":100},\"normalFunctionKey\":{\"width\":88,\"height\":100},\"key_0_0_9\":{\"type\":\"letter\"},\"key_1_1_8\":{\"type\":\"letter\"},\"key_1_0\":{\"type\":\"letter\",\"leftMargin\":49},\"key_2_2_7\":{\"type\":\"letter\"},\"key_2_1\":{\"type\":\"letter\",\"leftMargin\":24},\"key_2_0\":{\"type\":\"capslock\",\"target\":62,\"desc\":[\"\u5207\u6362\u81f3\u5927\u5199\",\"Switchtouppercase\"]},\"key_3_0\":{\"type\":\"switch\",\"width\":180,\"target\":7,\"desc\":[\"\u5207\u6362\u81f3\u7b26\u53f7\u952e\u76d8\",\"Switchtosymbolkeyboard\"]},\"key_2_8\":{\"leftMargin\":22,\"type\":\"delete\",\"desc\":[\"\u5220\u9664\",\"Backspace\"]},\"key_3_1\":{\"type\":\"space\",\"width\":338,\"inputSpace\":true,\"desc\":[\"\u7a7a\u683c\",\"Space\"]},\"key_3_2\":{\"type\":\"done\",\"width\":180,\"desc\":[\"\u767b\u5f55\",\"Done\"]}}},\"CompleteLetterLayoutPersonal_capital\":{\"keyboardParams\":{\"id\":62,\"letterTitles\":\"QWERTYUIOPASDFGHJKLZXCVBNM\"},\"keyStyles\":{\"key_2_0\":{\"image\":[\"complete_capslock_highlight\",\"complete_capslock_normal\"]}},\"keyParams\":{\"key_2_0\":{\"target\":61,\"desc\":[\"\u5207\u6362\u81f3\u5c0f\u5199\",\"Switchtolowercase\"]}}}}";
            case "digit":
                // Both branches produce an empty string, which isValidLayout rejects, so this case
                // always ends in the empty return below. loadLayouts treats that as no digit
                // layout and parses nothing for it.
                tabletLayout = isTablet ? "" : null;
                if (isValidLayout(tabletLayout) && isTablet) {
                    return tabletLayout;
                }
                return "";
            case "digitId":
                // Tablet identity pad with the same 1530 × 496 geometry as the tablet money pad,
                // but with id 3 and digitTitles 123456789X0.
                tabletLayout = isTablet ? "{\"DigitIdLayout\":{\"keyboardParams\":{\"id\":3,\"width\":1530,\"height\":496,\"rowNumber\":4,\"topMargin\":16,\"leftMargin\":8,\"bottomMargin\":8,\"keySpacing\":16,\"rowSpacing\":16,\"isShowBubble\":false,\"backgroundColor\":\"#DCE0E5\",\"digitTitles\":\"123456789X0\",\"columns\":[3,3,3,3]},\"keyStyles\":{\"normalInputKey\":{\"backgroundColor\":[\"#FFFFFF\",\"#B8BDC6\"],\"color\":[\"#000000\",\"#000000\"],\"fontName\":\"SFUIDisplay-Regular\",\"fontSize\":56,\"cornerRadius\":5,\"shadowColor\":\"#848689\",\"shadowOffset\":\"0,1\"},\"normalFunctionKey\":{\"backgroundColor\":[\"#B8BDC6\",\"#A4AAB5\"],\"color\":[\"#000000\",\"#000000\"],\"fontName\":\"SFUIDisplay-Regular\",\"fontSize\":40,\"cornerRadius\":5,\"shadowColor\":\"#848689\",\"shadowOffset\":\"0,1\"},\"key_3_2\":{\"image\":[\"digit_delete_normal\",\"digit_delete_highlight\"]}},\"keyParams\":{\"normalInputKey\":{\"width\":494,\"height\":106},\"normalFunctionKey\":{\"width\":494,\"height\":106},\"key_0_0_2\":{\"type\":\"digit\"},\"key_1_0_2\":{\"type\":\"digit\"},\"key_2_0_2\":{\"type\":\"digit\"},\"key_3_0\":{\"type\":\"digit\",\"positionFixed\":true},\"key_3_1\":{\"type\":\"digit\"},\"key_3_2\":{\"type\":\"delete\",\"desc\":[\"\u5220\u9664\",\"Backspace\"]}}}}" : null;
                if (isValidLayout(tabletLayout) && isTablet) {
                    return tabletLayout;
                }
                // Phone identity pad: 750 = 6 + 3 × 238 + 2 × 12 + 6 wide and 432 = 10 + 4 × 95 +
                // 3 × 12 + 6 high. That makes it shorter than the 482-high money pad.
                return "{\"DigitIdLayout\":{\"keyboardParams\":{\"id\":3,\"width\":750,\"height\":432,\"rowNumber\":4,\"topMargin\":10,\"leftMargin\":6,\"bottomMargin\":6,\"keySpacing\":12,\"rowSpacing\":12,\"isShowBubble\":false,\"backgroundColor\":\"#DCE0E5\",\"digitTitles\":\"123456789X0\",\"columns\":[3,3,3,3]},\"keyStyles\":{\"normalInputKey\":{\"backgroundColor\":[\"#FFFFFF\",\"#B8BDC6\"],\"color\":[\"#000000\",\"#000000\"],\"fontName\":\"SFUIDisplay-Regular\",\"fontSize\":48,\"cornerRadius\":5,\"shadowColor\":\"#848689\",\"shadowOffset\":\"0,1\"},\"normalFunctionKey\":{\"backgroundColor\":[\"#B8BDC6\",\"#A4AAB5\"],\"color\":[\"#000000\",\"#000000\"],\"fontName\":\"SFUIDisplay-Regular\",\"fontSize\":36,\"cornerRadius\":5,\"shadowColor\":\"#848689\",\"shadowOffset\":\"0,1\"},\"key_3_2\":{\"image\":[\"digit_delete_normal\",\"digit_delete_highlight\"]}},\"keyParams\":{\"normalInputKey\":{\"width\":238,\"height\":95},\"normalFunctionKey\":{\"width\":238,\"height\":95},\"key_0_0_2\":{\"type\":\"digit\"},\"key_1_0_2\":{\"type\":\"digit\"},\"key_2_0_2\":{\"type\":\"digit\"},\"key_3_0\":{\"type\":\"digit\",\"positionFixed\":true},\"key_3_1\":{\"type\":\"digit\"},\"key_3_2\":{\"type\":\"delete\",\"desc\":[\"\u5220\u9664\",\"Backspace\"]}}}}";
            case "pureDigitPersonal":
                // The tablet personal pure digit pad has the same 750 × 482 geometry as the phone
                // string below. key_3_0 is a space key with an empty title, which leaves ten digit
                // keys for the ten characters of digitTitles.
                tabletLayout = isTablet ? "{\"PureDigitLayoutPersonal\":{\"keyboardParams\":{\"id\":8,\"width\":750,\"height\":482,\"rowNumber\":4,\"topMargin\":16,\"leftMargin\":12,\"bottomMargin\":30,\"keySpacing\":12,\"rowSpacing\":12,\"isShowBubble\":false,\"backgroundColor\":\"#D0D4DC\",\"digitTitles\":\"1234567890\",\"columns\":[3,3,3,3]},\"keyStyles\":{\"normalInputKey\":{\"backgroundColor\":[\"#FFFFFF\",\"#E5E5E7\"],\"color\":[\"#000000\",\"#000000\"],\"fontName\":\"SFUIDisplay-Regular\",\"fontSize\":50,\"cornerRadius\":6,\"shadowColor\":\"#8F8F8F\",\"shadowOffset\":\"-1,1\"},\"normalFunctionKey\":{\"backgroundColor\":[\"#FFFFFF\",\"#E5E5E7\"],\"color\":[\"#000000\",\"#000000\"],\"fontName\":\"SFUIDisplay-Regular\",\"fontSize\":50,\"cornerRadius\":6,\"shadowColor\":\"#8F8F8F\",\"shadowOffset\":\"-1,1\"},\"key_3_0\":{\"title\":\"\",\"backgroundColor\":[\"#E5E5E7\",\"#E5E5E7\"]},\"key_3_2\":{\"image\":[\"digit_delete_normal\",\"digit_delete_highlight\"],\"backgroundColor\":[\"#E5E5E7\",\"#FFFFFF\"]}},\"keyParams\":{\"normalInputKey\":{\"width\":234,\"height\":100},\"normalFunctionKey\":{\"width\":234,\"height\":100},\"key_0_0_2\":{\"type\":\"digit\"},\"key_1_0_2\":{\"type\":\"digit\"},\"key_2_0_2\":{\"type\":\"digit\"},\"key_3_1\":{\"type\":\"digit\"},\"key_3_0\":{\"type\":\"space\",\"desc\":[\"\u7a7a\u683c\",\"Space\"]},\"key_3_2\":{\"type\":\"delete\",\"desc\":[\"\u5220\u9664\",\"Backspace\"]}}}}" : null;
                if (isValidLayout(tabletLayout) && isTablet) {
                    return tabletLayout;
                }
                // Height 16 + 4 × 100 + 3 × 12 + 30 = 482 and width 12 + 3 × 234 + 2 × 12 + 12 =
                // 750. key_3_0 and key_3_2 override backgroundColor, so the space and delete keys
                // start from #E5E5E7 instead of the digit keys' #FFFFFF.
                return "{\"PureDigitLayoutPersonal\":{\"keyboardParams\":{\"id\":8,\"width\":750,\"height\":482,\"rowNumber\":4,\"topMargin\":16,\"leftMargin\":12,\"bottomMargin\":30,\"keySpacing\":12,\"rowSpacing\":12,\"isShowBubble\":false,\"backgroundColor\":\"#D0D4DC\",\"digitTitles\":\"1234567890\",\"columns\":[3,3,3,3]},\"keyStyles\":{\"normalInputKey\":{\"backgroundColor\":[\"#FFFFFF\",\"#E5E5E7\"],\"color\":[\"#000000\",\"#000000\"],\"fontName\":\"SFUIDisplay-Regular\",\"fontSize\":50,\"cornerRadius\":6,\"shadowColor\":\"#8F8F8F\",\"shadowOffset\":\"-1,1\"},\"normalFunctionKey\":{\"backgroundColor\":[\"#FFFFFF\",\"#E5E5E7\"],\"color\":[\"#000000\",\"#000000\"],\"fontName\":\"SFUIDisplay-Regular\",\"fontSize\":50,\"cornerRadius\":6,\"shadowColor\":\"#8F8F8F\",\"shadowOffset\":\"-1,1\"},\"key_3_0\":{\"title\":\"\",\"backgroundColor\":[\"#E5E5E7\",\"#E5E5E7\"]},\"key_3_2\":{\"image\":[\"digit_delete_normal\",\"digit_delete_highlight\"],\"backgroundColor\":[\"#E5E5E7\",\"#FFFFFF\"]}},\"keyParams\":{\"normalInputKey\":{\"width\":234,\"height\":100},\"normalFunctionKey\":{\"width\":234,\"height\":100},\"key_0_0_2\":{\"type\":\"digit\"},\"key_1_0_2\":{\"type\":\"digit\"},\"key_2_0_2\":{\"type\":\"digit\"},\"key_3_1\":{\"type\":\"digit\"},\"key_3_0\":{\"type\":\"space\",\"desc\":[\"\u7a7a\u683c\",\"Space\"]},\"key_3_2\":{\"type\":\"delete\",\"desc\":[\"\u5220\u9664\",\"Backspace\"]}}}}";
            // Any name not listed, including one from a config the tables do not cover, gives
            // null, and resolveLayout passes that on.
            default:
                return null;
        }
    }

    /**
     * Dark-mode counterpart of getLightLayout, with the same case names and the same
     * tablet-then-phone fallback. The geometry and ids below mostly repeat the light table. The
     * exceptions are noted on their cases, and a change to one table may need the same change in
     * the other.
     */
    private String getDarkLayout(String sectionName) {
        boolean isTablet = DeviceUtils.isTablet(context);
        String tabletLayout;
        switch (sectionName) {
            case "digitMoney":
                // Dark tablet money pad, 1530 × 496 with id 4, the same as the light tablet
                // string.
                tabletLayout = isTablet ? "{\"DigitMoneyLayout\":{\"keyboardParams\":{\"id\":4,\"width\":1530,\"height\":496,\"rowNumber\":4,\"topMargin\":16,\"leftMargin\":8,\"bottomMargin\":8,\"keySpacing\":16,\"rowSpacing\":16,\"isShowBubble\":false,\"backgroundColor\":\"#DCE0E5\",\"digitTitles\":\"123456789.0\",\"columns\":[3,3,3,3]},\"keyStyles\":{\"normalInputKey\":{\"backgroundColor\":[\"#FFFFFF\",\"#B8BDC6\"],\"color\":[\"#000000\",\"#000000\"],\"fontName\":\"SFUIDisplay-Regular\",\"fontSize\":56,\"cornerRadius\":5,\"shadowColor\":\"#848689\",\"shadowOffset\":\"0,1\"},\"normalFunctionKey\":{\"backgroundColor\":[\"#B8BDC6\",\"#A4AAB5\"],\"color\":[\"#000000\",\"#000000\"],\"fontName\":\"SFUIDisplay-Regular\",\"fontSize\":40,\"cornerRadius\":5,\"shadowColor\":\"#848689\",\"shadowOffset\":\"0,1\"},\"key_3_2\":{\"image\":[\"digit_delete_normal\",\"digit_delete_highlight\"]}},\"keyParams\":{\"normalInputKey\":{\"width\":494,\"height\":106},\"normalFunctionKey\":{\"width\":494,\"height\":106},\"key_0_0_2\":{\"type\":\"digit\"},\"key_1_0_2\":{\"type\":\"digit\"},\"key_2_0_2\":{\"type\":\"digit\"},\"key_3_0\":{\"type\":\"digit\",\"positionFixed\":true},\"key_3_1\":{\"type\":\"digit\"},\"key_3_2\":{\"type\":\"delete\",\"desc\":[\"\u5220\u9664\",\"Backspace\"]}}}}" : null;
                if (isValidLayout(tabletLayout) && isTablet) {
                    return tabletLayout;
                }
                // In the dark phone money pad, key_3_1 comes before key_3_0 in keyParams. JSON
                // member order carries no meaning to JSONObject, so it parses to the same members
                // as the light phone string.
                return "{\"DigitMoneyLayout\":{\"keyboardParams\":{\"id\":5,\"width\":750,\"height\":482,\"rowNumber\":4,\"topMargin\":16,\"leftMargin\":12,\"bottomMargin\":30,\"keySpacing\":12,\"rowSpacing\":12,\"isShowBubble\":false,\"backgroundColor\":\"#D0D4DC\",\"digitTitles\":\"123456789.0\",\"columns\":[3,3,3,3]},\"keyStyles\":{\"normalInputKey\":{\"backgroundColor\":[\"#FFFFFF\",\"#E5E5E7\"],\"color\":[\"#000000\",\"#000000\"],\"fontName\":\"SFUIDisplay-Regular\",\"fontSize\":50,\"cornerRadius\":6,\"shadowColor\":\"#8F8F8F\",\"shadowOffset\":\"-1,1\"},\"normalFunctionKey\":{\"backgroundColor\":[\"#FFFFFF\",\"#E5E5E7\"],\"color\":[\"#000000\",\"#000000\"],\"fontName\":\"SFUIDisplay-Regular\",\"fontSize\":50,\"cornerRadius\":6,\"shadowColor\":\"#8F8F8F\",\"shadowOffset\":\"-1,1\"},\"key_3_0\":{\"title\":\"\"},\"key_3_2\":{\"image\":[\"digit_delete_normal\",\"digit_delete_highlight\"]}},\"keyParams\":{\"normalInputKey\":{\"width\":234,\"height\":100},\"normalFunctionKey\":{\"width\":234,\"height\":100},\"key_0_0_2\":{\"type\":\"digit\"},\"key_1_0_2\":{\"type\":\"digit\"},\"key_2_0_2\":{\"type\":\"digit\"},\"key_3_1\":{\"type\":\"digit\"},\"key_3_0\":{\"type\":\"digit\",\"positionFixed\":true},\"key_3_2\":{\"type\":\"delete\",\"desc\":[\"\u5220\u9664\",\"Backspace\"]}}}}";
            case "pureDigit":
                // The same tablet pure digit pad as in light mode: 1-unit spacing, 121-high keys
                // and a key_3_0 offset of 249.
                tabletLayout = isTablet ? "{\"PureDigitLayout\":{\"keyboardParams\":{\"id\":5,\"width\":750,\"height\":490,\"rowNumber\":4,\"topMargin\":1,\"leftMargin\":0,\"bottomMargin\":2,\"keySpacing\":1,\"rowSpacing\":1,\"isShowBubble\":false,\"backgroundColor\":\"#D2D6DC\",\"digitTitles\":\"1234567890\",\"columns\":[3,3,3,2]},\"keyStyles\":{\"normalInputKey\":{\"backgroundColor\":[\"#FFFFFF\",\"#BCCCDE\"],\"color\":[\"#000000\",\"#000000\"],\"fontName\":\"SFUIDisplay-Regular\",\"fontSize\":48,\"cornerRadius\":0,\"shadowColor\":\"#FFFFFF\",\"shadowOffset\":\"0,0\"},\"normalFunctionKey\":{\"backgroundColor\":[\"#D2D6DC\",\"#D2D6DC\"],\"color\":[\"#000000\",\"#000000\"],\"fontName\":\"SFUIDisplay-Regular\",\"fontSize\":36,\"cornerRadius\":0,\"shadowColor\":\"#FFFFFF\",\"shadowOffset\":\"0,0\"},\"key_3_1\":{\"image\":[\"digit_delete_normal\",\"digit_delete_highlight\"]}},\"keyParams\":{\"normalInputKey\":{\"width\":248,\"height\":121},\"normalFunctionKey\":{\"width\":248,\"height\":121},\"key_0_0\":{\"type\":\"digit\"},\"key_0_2\":{\"type\":\"digit\"},\"key_1_0\":{\"type\":\"digit\"},\"key_1_2\":{\"type\":\"digit\"},\"key_2_0\":{\"type\":\"digit\"},\"key_2_2\":{\"type\":\"digit\"},\"key_0_1\":{\"width\":249,\"type\":\"digit\"},\"key_1_1\":{\"width\":249,\"type\":\"digit\"},\"key_2_1\":{\"width\":249,\"type\":\"digit\"},\"key_3_0\":{\"width\":249,\"type\":\"digit\",\"leftMargin\":249},\"key_3_1\":{\"type\":\"delete\",\"desc\":[\"\u5220\u9664\",\"Backspace\"]}}}}" : null;
                if (isValidLayout(tabletLayout) && isTablet) {
                    return tabletLayout;
                }
                // The same phone pure digit pad as in light mode: rows add up to 750 from widths
                // 250, 248 and 248 with 2-unit gaps.
                return "{\"PureDigitLayout\":{\"keyboardParams\":{\"id\":5,\"width\":750,\"height\":490,\"rowNumber\":4,\"topMargin\":2,\"leftMargin\":0,\"bottomMargin\":2,\"keySpacing\":2,\"rowSpacing\":2,\"isShowBubble\":false,\"backgroundColor\":\"#D2D6DC\",\"digitTitles\":\"1234567890\",\"columns\":[3,3,3,2]},\"keyStyles\":{\"normalInputKey\":{\"backgroundColor\":[\"#FFFFFF\",\"#BCCCDE\"],\"color\":[\"#000000\",\"#000000\"],\"fontName\":\"SFUIDisplay-Regular\",\"fontSize\":48,\"cornerRadius\":0,\"shadowColor\":\"#FFFFFF\",\"shadowOffset\":\"0,0\"},\"normalFunctionKey\":{\"backgroundColor\":[\"#D2D6DC\",\"#D2D6DC\"],\"color\":[\"#000000\",\"#000000\"],\"fontName\":\"SFUIDisplay-Regular\",\"fontSize\":36,\"cornerRadius\":0,\"shadowColor\":\"#FFFFFF\",\"shadowOffset\":\"0,0\"},\"key_3_1\":{\"image\":[\"digit_delete_normal\",\"digit_delete_highlight\"]}},\"keyParams\":{\"normalInputKey\":{\"width\":248,\"height\":120},\"normalFunctionKey\":{\"width\":248,\"height\":120},\"key_0_0\":{\"width\":250,\"type\":\"digit\"},\"key_0_1_2\":{\"type\":\"digit\"},\"key_1_0\":{\"width\":250,\"type\":\"digit\"},\"key_1_1_2\":{\"type\":\"digit\"},\"key_2_0\":{\"width\":250,\"type\":\"digit\"},\"key_2_1_2\":{\"type\":\"digit\"},\"key_3_0\":{\"type\":\"digit\",\"leftMargin\":252},\"key_3_1\":{\"type\":\"delete\",\"desc\":[\"\u5220\u9664\",\"Backspace\"]}}}}";
            case "digitEnterprise":
                // Dark enterprise digit pad in tablet form. As in light mode, its space key lacks
                // the inputSpace flag that the phone form sets.
                tabletLayout = isTablet ? "{\"CompleteDigitLayoutEnterprise\":{\"keyboardParams\":{\"id\":10,\"width\":750,\"height\":483,\"rowNumber\":4,\"topMargin\":17,\"leftMargin\":12,\"bottomMargin\":30,\"keySpacing\":14,\"rowSpacing\":12,\"isShowBubble\":false,\"backgroundColor\":\"#D0D4DC\",\"digitTitles\":\"1234567890\",\"symbolTitles\":\"~]&[-.!+$#_=\",\"columns\":[10,8,6,3]},\"keyStyles\":{\"normalInputKey\":{\"backgroundColor\":[\"#FFFFFF\",\"#E5E5E7\"],\"color\":[\"#333333\",\"#333333\"],\"fontName\":\"SFUIDisplay-Regular\",\"fontSize\":36,\"cornerRadius\":6,\"shadowColor\":\"#8F8F8F\",\"shadowOffset\":\"-1,1\"},\"normalFunctionKey\":{\"backgroundColor\":[\"#FFFFFF\",\"#E5E5E7\"],\"color\":[\"#333333\",\"#333333\"],\"fontName\":\"SFUIDisplay-Regular\",\"fontSize\":46,\"cornerRadius\":6,\"shadowColor\":\"#8F8F8F\",\"shadowOffset\":\"-1,1\"},\"key_2_0\":{\"backgroundColor\":[\"#BFC4CA\",\"#E5E5E7\"],\"title\":\"#+=\"},\"key_3_0\":{\"backgroundColor\":[\"#BFC4CA\",\"#E5E5E7\"],\"title\":\"ABC\"},\"key_3_1\":{\"title\":\"\"},\"key_3_2\":{\"backgroundColor\":[\"#00B893\",\"#00B893\"],\"color\":[\"#FFFFFF\",\"#FFFFFF\"],\"title\":\"\u767b\u5f55\"},\"key_2_5\":{\"image\":[\"complete_delete_normal\",\"complete_delete_highlight\"]}},\"keyParams\":{\"normalInputKey\":{\"width\":60,\"height\":100},\"normalFunctionKey\":{\"width\":180,\"height\":100},\"key_0_0_9\":{\"type\":\"digit\"},\"key_1_1_7\":{\"width\":68,\"type\":\"symbol\",\"leftMargin\":16},\"key_1_0\":{\"width\":68,\"type\":\"symbol\",\"leftMargin\":47},\"key_2_1_4\":{\"width\":110,\"type\":\"symbol\",\"leftMargin\":16},\"key_2_0\":{\"type\":\"switch\",\"width\":118,\"target\":13,\"desc\":[\"\u5207\u6362\u81f3\u7b26\u53f7\u952e\u76d8\",\"Switchtosymbolkeyboard\"]},\"key_3_0\":{\"type\":\"switch\",\"target\":91,\"desc\":[\"\u5207\u6362\u81f3\u5b57\u6bcd\u952e\u76d8\",\"Switchtoletterkeyboard\"]},\"key_2_5\":{\"width\":88,\"type\":\"delete\",\"leftMargin\":16,\"desc\":[\"\u5220\u9664\",\"Backspace\"]},\"key_3_1\":{\"type\":\"space\",\"width\":338,\"desc\":[\"\u7a7a\u683c\",\"Space\"]},\"key_3_2\":{\"type\":\"done\",\"desc\":[\"\u767b\u5f55\",\"Login\"]}}}}" : null;
                if (isValidLayout(tabletLayout) && isTablet) {
                    return tabletLayout;
                }
                // Phone form, with inputSpace true on key_3_1. Its switch targets 13 and 91 still
                // tie it to the enterprise symbol and letter pads.
                return "{\"CompleteDigitLayoutEnterprise\":{\"keyboardParams\":{\"id\":10,\"width\":750,\"height\":483,\"rowNumber\":4,\"topMargin\":17,\"leftMargin\":12,\"bottomMargin\":30,\"keySpacing\":14,\"rowSpacing\":12,\"isShowBubble\":false,\"backgroundColor\":\"#D0D4DC\",\"digitTitles\":\"1234567890\",\"symbolTitles\":\"~]&[-.!+$#_=\",\"columns\":[10,8,6,3]},\"keyStyles\":{\"normalInputKey\":{\"backgroundColor\":[\"#FFFFFF\",\"#E5E5E7\"],\"color\":[\"#333333\",\"#333333\"],\"fontName\":\"SFUIDisplay-Regular\",\"fontSize\":36,\"cornerRadius\":6,\"shadowColor\":\"#8F8F8F\",\"shadowOffset\":\"-1,1\"},\"normalFunctionKey\":{\"backgroundColor\":[\"#FFFFFF\",\"#E5E5E7\"],\"color\":[\"#333333\",\"#333333\"],\"fontName\":\"SFUIDisplay-Regular\",\"fontSize\":46,\"cornerRadius\":6,\"shadowColor\":\"#8F8F8F\",\"shadowOffset\":\"-1,1\"},\"key_2_0\":{\"backgroundColor\":[\"#BFC4CA\",\"#E5E5E7\"],\"title\":\"#+=\"},\"key_3_0\":{\"backgroundColor\":[\"#BFC4CA\",\"#E5E5E7\"],\"title\":\"ABC\"},\"key_3_1\":{\"title\":\"\"},\"key_3_2\":{\"backgroundColor\":[\"#00B893\",\"#00B893\"],\"color\":[\"#FFFFFF\",\"#FFFFFF\"],\"title\":\"\u767b\u5f55\"},\"key_2_5\":{\"image\":[\"complete_delete_normal\",\"complete_delete_highlight\"]}},\"keyParams\":{\"normalInputKey\":{\"width\":60,\"height\":100},\"normalFunctionKey\":{\"width\":180,\"height\":100},\"key_0_0_9\":{\"type\":\"digit\"},\"key_1_1_7\":{\"width\":68,\"type\":\"symbol\",\"leftMargin\":16},\"key_1_0\":{\"width\":68,\"type\":\"symbol\",\"leftMargin\":47},\"key_2_1_4\":{\"width\":110,\"type\":\"symbol\",\"leftMargin\":16},\"key_2_0\":{\"type\":\"switch\",\"width\":118,\"target\":13,\"desc\":[\"\u5207\u6362\u81f3\u7b26\u53f7\u952e\u76d8\",\"Switchtosymbolkeyboard\"]},\"key_3_0\":{\"type\":\"switch\",\"target\":91,\"desc\":[\"\u5207\u6362\u81f3\u5b57\u6bcd\u952e\u76d8\",\"Switchtoletterkeyboard\"]},\"key_2_5\":{\"width\":88,\"type\":\"delete\",\"leftMargin\":16,\"desc\":[\"\u5220\u9664\",\"Backspace\"]},\"key_3_1\":{\"type\":\"space\",\"width\":338,\"inputSpace\":true,\"desc\":[\"\u7a7a\u683c\",\"Space\"]},\"key_3_2\":{\"type\":\"done\",\"desc\":[\"\u767b\u5f55\",\"Login\"]}}}}";
            case "letterEnterprise":
                // Tablet enterprise letter pad with small id 91 and capital id 92, matching the
                // light tablet string.
                tabletLayout = isTablet ? "{\"CompleteLetterLayoutEnterprise_small\":{\"keyboardParams\":{\"id\":91,\"width\":750,\"height\":483,\"rowNumber\":4,\"topMargin\":17,\"leftMargin\":12,\"bottomMargin\":30,\"keySpacing\":14,\"rowSpacing\":12,\"isShowBubble\":false,\"backgroundColor\":\"#D0D4DC\",\"letterTitles\":\"qwertyuiopasdfghjklzxcvbnm\",\"columns\":[10,9,9,3]},\"keyStyles\":{\"normalInputKey\":{\"backgroundColor\":[\"#FFFFFF\",\"#E5E5E7\"],\"color\":[\"#333333\",\"#333333\"],\"fontName\":\"SFUIDisplay-Regular\",\"fontSize\":36,\"cornerRadius\":6,\"shadowColor\":\"#8F8F8F\",\"shadowOffset\":\"-1,1\"},\"normalFunctionKey\":{\"backgroundColor\":[\"#FFFFFF\",\"#E5E5E7\"],\"color\":[\"#333333\",\"#333333\"],\"fontName\":\"SFUIDisplay-Regular\",\"fontSize\":46,\"cornerRadius\":6,\"shadowColor\":\"#8F8F8F\",\"shadowOffset\":\"-1,1\"},\"key_2_0\":{\"image\":[\"complete_capslock_normal\",\"complete_capslock_highlight\"]},\"key_3_0\":{\"backgroundColor\":[\"#BFC4CA\",\"#E5E5E7\"],\"title\":\".?123\"},\"key_3_1\":{\"title\":\"\"},\"key_3_2\":{\"backgroundColor\":[\"#00B893\",\"#00B893\"],\"color\":[\"#FFFFFF\",\"#FFFFFF\"],\"title\":\"\u767b\u5f55\"},\"key_2_8\":{\"image\":[\"complete_delete_normal\",\"complete_delete_highlight\"]}},\"keyParams\":{\"normalInputKey\":{\"width\":60,\"height\":100},\"normalFunctionKey\":{\"width\":88,\"height\":100},\"key_0_0_9\":{\"type\":\"letter\"},\"key_1_1_8\":{\"type\":\"letter\"},\"key_1_0\":{\"type\":\"letter\",\"leftMargin\":49},\"key_2_2_7\":{\"type\":\"letter\"},\"key_2_1\":{\"type\":\"letter\",\"leftMargin\":24},\"key_2_0\":{\"type\":\"capslock\",\"target\":92,\"desc\":[\"\u5207\u6362\u81f3\u5927\u5199\",\"Switchtouppercase\"]},\"key_3_0\":{\"type\":\"switch\",\"width\":180,\"target\":10,\"desc\":[\"\u5207\u6362\u81f3\u7b26\u53f7\u952e\u76d8\",\"Switchtosymbolkeyboard\"]},\"key_2_8\":{\"leftMargin\":22,\"type\":\"delete\",\"desc\":[\"\u5220\u9664\",\"Backspace\"]},\"key_3_1\":{\"type\":\"space\",\"width\":338,\"desc\":[\"\u7a7a\u683c\",\"Space\"]},\"key_3_2\":{\"type\":\"done\",\"width\":180,\"desc\":[\"\u767b\u5f55\",\"Backspace\"]}}},\"CompleteLetterLayoutEnterprise_capital\":{\"keyboardParams\":{\"id\":92,\"letterTitles\":\"QWERTYUIOPASDFGHJKLZXCVBNM\"},\"keyStyles\":{\"key_2_0\":{\"image\":[\"complete_capslock_highlight\",\"complete_capslock_normal\"]}},\"keyParams\":{\"key_2_0\":{\"target\":91,\"desc\":[\"\u5207\u6362\u81f3\u5c0f\u5199\",\"Switchtolowercase\"]}}}}" : null;
                if (isValidLayout(tabletLayout) && isTablet) {
                    return tabletLayout;
                }
                // Phone form of the same two layouts. The capital entry's keyParams change only
                // key_2_0's target to 91 and its desc, so every other key comes from the small
                // layout once buildKeyLayouts merges them.
                return "{\"CompleteLetterLayoutEnterprise_small\":{\"keyboardParams\":{\"id\":91,\"width\":750,\"height\":483,\"rowNumber\":4,\"topMargin\":17,\"leftMargin\":12,\"bottomMargin\":30,\"keySpacing\":14,\"rowSpacing\":12,\"isShowBubble\":false,\"backgroundColor\":\"#D0D4DC\",\"letterTitles\":\"qwertyuiopasdfghjklzxcvbnm\",\"columns\":[10,9,9,3]},\"keyStyles\":{\"normalInputKey\":{\"backgroundColor\":[\"#FFFFFF\",\"#E5E5E7\"],\"color\":[\"#333333\",\"#333333\"],\"fontName\":\"SFUIDisplay-Regular\",\"fontSize\":36,\"cornerRadius\":6,\"shadowColor\":\"#8F8F8F\",\"shadowOffset\":\"-1,1\"},\"normalFunctionKey\":{\"backgroundColor\":[\"#FFFFFF\",\"#E5E5E7\"],\"color\":[\"#333333\",\"#333333\"],\"fontName\":\"SFUIDisplay-Regular\",\"fontSize\":46,\"cornerRadius\":6,\"shadowColor\":\"#8F8F8F\",\"shadowOffset\":\"-1,1\"},\"key_2_0\":{\"image\":[\"complete_capslock_normal\",\"complete_capslock_highlight\"]},\"key_3_0\":{\"backgroundColor\":[\"#BFC4CA\",\"#E5E5E7\"],\"title\":\".?123\"},\"key_3_1\":{\"title\":\"\"},\"key_3_2\":{\"backgroundColor\":[\"#00B893\",\"#00B893\"],\"color\":[\"#FFFFFF\",\"#FFFFFF\"],\"title\":\"\u767b\u5f55\"},\"key_2_8\":{\"image\":[\"complete_delete_normal\",\"complete_delete_highlight\"]}},\"keyParams\":{\"normalInputKey\":{\"width\":60,\"height\":100},\"normalFunctionKey\":{\"width\":88,\"height\":100},\"key_0_0_9\":{\"type\":\"letter\"},\"key_1_1_8\":{\"type\":\"letter\"},\"key_1_0\":{\"type\":\"letter\",\"leftMargin\":49},\"key_2_2_7\":{\"type\":\"letter\"},\"key_2_1\":{\"type\":\"letter\",\"leftMargin\":24},\"key_2_0\":{\"type\":\"capslock\",\"target\":92,\"desc\":[\"\u5207\u6362\u81f3\u5927\u5199\",\"Switchtouppercase\"]},\"key_3_0\":{\"type\":\"switch\",\"width\":180,\"target\":10,\"desc\":[\"\u5207\u6362\u81f3\u7b26\u53f7\u952e\u76d8\",\"Switchtosymbolkeyboard\"]},\"key_2_8\":{\"leftMargin\":22,\"type\":\"delete\",\"desc\":[\"\u5220\u9664\",\"Backspace\"]},\"key_3_1\":{\"type\":\"space\",\"width\":338,\"inputSpace\":true,\"desc\":[\"\u7a7a\u683c\",\"Space\"]},\"key_3_2\":{\"type\":\"done\",\"width\":180,\"desc\":[\"\u767b\u5f55\",\"Backspace\"]}}},\"CompleteLetterLayoutEnterprise_capital\":{\"keyboardParams\":{\"id\":92,\"letterTitles\":\"QWERTYUIOPASDFGHJKLZXCVBNM\"},\"keyStyles\":{\"key_2_0\":{\"image\":[\"complete_capslock_highlight\",\"complete_capslock_normal\"]}},\"keyParams\":{\"key_2_0\":{\"target\":91,\"desc\":[\"\u5207\u6362\u81f3\u5c0f\u5199\",\"Switchtolowercase\"]}}}}";
            case "symbolEnterprise":
                // Unlike the light tablet string, key_2_0 and key_3_0 here use #BFC4CA for both
                // colours of their backgroundColor pair, rather than #BFC4CA then #E5E5E7.
                tabletLayout = isTablet ? "{\"CompleteSymbolLayoutEnterprise\":{\"keyboardParams\":{\"id\":13,\"width\":750,\"height\":483,\"rowNumber\":4,\"topMargin\":17,\"leftMargin\":12,\"bottomMargin\":30,\"keySpacing\":14,\"rowSpacing\":12,\"isShowBubble\":false,\"backgroundColor\":\"#D0D4DC\",\"symbolTitles\":\"?_'[%`~*!]|/-$}{#+.&^=\",\"columns\":[10,8,6,3]},\"keyStyles\":{\"normalInputKey\":{\"backgroundColor\":[\"#FFFFFF\",\"#E5E5E7\"],\"color\":[\"#333333\",\"#333333\"],\"fontName\":\"SFUIDisplay-Regular\",\"fontSize\":36,\"cornerRadius\":6,\"shadowColor\":\"#8F8F8F\",\"shadowOffset\":\"-1,1\"},\"normalFunctionKey\":{\"backgroundColor\":[\"#FFFFFF\",\"#E5E5E7\"],\"color\":[\"#333333\",\"#333333\"],\"fontName\":\"SFUIDisplay-Regular\",\"fontSize\":46,\"cornerRadius\":6,\"shadowColor\":\"#8F8F8F\",\"shadowOffset\":\"-1,1\"},\"key_2_0\":{\"backgroundColor\":[\"#BFC4CA\",\"#BFC4CA\"],\"title\":\"123\"},\"key_3_0\":{\"backgroundColor\":[\"#BFC4CA\",\"#BFC4CA\"],\"title\":\"ABC\"},\"key_3_1\":{\"title\":\"\"},\"key_3_2\":{\"backgroundColor\":[\"#00B893\",\"#00B893\"],\"color\":[\"#FFFFFF\",\"#FFFFFF\"],\"title\":\"\u767b\u5f55\"},\"key_2_5\":{\"image\":[\"complete_delete_normal\",\"complete_delete_highlight\"]}},\"keyParams\":{\"normalInputKey\":{\"width\":60,\"height\":100},\"normalFunctionKey\":{\"width\":180,\"height\":100},\"key_0_0_9\":{\"type\":\"symbol\"},\"key_1_1_7\":{\"width\":68,\"type\":\"symbol\",\"leftMargin\":16},\"key_1_0\":{\"width\":68,\"type\":\"symbol\",\"leftMargin\":47},\"key_2_1_4\":{\"width\":110,\"type\":\"symbol\",\"leftMargin\":16},\"key_2_0\":{\"type\":\"switch\",\"width\":118,\"target\":10,\"desc\":[\"\u5207\u6362\u81f3\u6570\u5b57\u952e\u76d8\",\"Switchtodigitkeyboard\"]},\"key_3_0\":{\"type\":\"switch\",\"target\":91,\"desc\":[\"\u5207\u6362\u81f3\u5b57\u6bcd\u952e\u76d8\",\"Switchtoletterkeyboard\"]},\"key_2_5\":{\"width\":88,\"type\":\"delete\",\"leftMargin\":16,\"desc\":[\"\u5220\u9664\",\"Backspace\"]},\"key_3_1\":{\"type\":\"space\",\"width\":338,\"desc\":[\"\u7a7a\u683c\",\"Space\"]},\"key_3_2\":{\"type\":\"done\",\"desc\":[\"\u767b\u5f55\",\"Login\"]}}}}" : null;
                if (isValidLayout(tabletLayout) && isTablet) {
                    return tabletLayout;
                }
                // The dark phone string keeps the #BFC4CA, #E5E5E7 pair on key_2_0 and key_3_0.
                // Dark tablet and dark phone therefore differ there as well as in inputSpace.
                return "{\"CompleteSymbolLayoutEnterprise\":{\"keyboardParams\":{\"id\":13,\"width\":750,\"height\":483,\"rowNumber\":4,\"topMargin\":17,\"leftMargin\":12,\"bottomMargin\":30,\"keySpacing\":14,\"rowSpacing\":12,\"isShowBubble\":false,\"backgroundColor\":\"#D0D4DC\",\"symbolTitles\":\"?_'[%`~*!]|/-$}{#+.&^=\",\"columns\":[10,8,6,3]},\"keyStyles\":{\"normalInputKey\":{\"backgroundColor\":[\"#FFFFFF\",\"#E5E5E7\"],\"color\":[\"#333333\",\"#333333\"],\"fontName\":\"SFUIDisplay-Regular\",\"fontSize\":36,\"cornerRadius\":6,\"shadowColor\":\"#8F8F8F\",\"shadowOffset\":\"-1,1\"},\"normalFunctionKey\":{\"backgroundColor\":[\"#FFFFFF\",\"#E5E5E7\"],\"color\":[\"#333333\",\"#333333\"],\"fontName\":\"SFUIDisplay-Regular\",\"fontSize\":46,\"cornerRadius\":6,\"shadowColor\":\"#8F8F8F\",\"shadowOffset\":\"-1,1\"},\"key_2_0\":{\"backgroundColor\":[\"#BFC4CA\",\"#E5E5E7\"],\"title\":\"123\"},\"key_3_0\":{\"backgroundColor\":[\"#BFC4CA\",\"#E5E5E7\"],\"title\":\"ABC\"},\"key_3_1\":{\"title\":\"\"},\"key_3_2\":{\"backgroundColor\":[\"#00B893\",\"#00B893\"],\"color\":[\"#FFFFFF\",\"#FFFFFF\"],\"title\":\"\u767b\u5f55\"},\"key_2_5\":{\"image\":[\"complete_delete_normal\",\"complete_delete_highlight\"]}},\"keyParams\":{\"normalInputKey\":{\"width\":60,\"height\":100},\"normalFunctionKey\":{\"width\":180,\"height\":100},\"key_0_0_9\":{\"type\":\"symbol\"},\"key_1_1_7\":{\"width\":68,\"type\":\"symbol\",\"leftMargin\":16},\"key_1_0\":{\"width\":68,\"type\":\"symbol\",\"leftMargin\":47},\"key_2_1_4\":{\"width\":110,\"type\":\"symbol\",\"leftMargin\":16},\"key_2_0\":{\"type\":\"switch\",\"width\":118,\"target\":10,\"desc\":[\"\u5207\u6362\u81f3\u6570\u5b57\u952e\u76d8\",\"Switchtodigitkeyboard\"]},\"key_3_0\":{\"type\":\"switch\",\"target\":91,\"desc\":[\"\u5207\u6362\u81f3\u5b57\u6bcd\u952e\u76d8\",\"Switchtoletterkeyboard\"]},\"key_2_5\":{\"width\":88,\"type\":\"delete\",\"leftMargin\":16,\"desc\":[\"\u5220\u9664\",\"Backspace\"]},\"key_3_1\":{\"type\":\"space\",\"width\":338,\"inputSpace\":true,\"desc\":[\"\u7a7a\u683c\",\"Space\"]},\"key_3_2\":{\"type\":\"done\",\"desc\":[\"\u767b\u5f55\",\"Login\"]}}}}";
            case "digitPersonal":
                // Unlike the light tablet string, which is 1474 wide, the dark tablet personal
                // digit pad uses the phone geometry: 750 × 483 with 172-wide keys. A tablet in
                // dark mode therefore gets the same sizes as a phone for this section.
                tabletLayout = isTablet ? "{\"CompleteDigitLayoutPersonal\":{\"keyboardParams\":{\"id\":7,\"width\":750,\"height\":483,\"rowNumber\":4,\"topMargin\":17,\"leftMargin\":12,\"bottomMargin\":30,\"keySpacing\":12,\"rowSpacing\":12,\"isShowBubble\":false,\"backgroundColor\":\"#D0D4DC\",\"digitTitles\":\"1234567890.\",\"columns\":[4,3,4,3]},\"keyStyles\":{\"normalInputKey\":{\"backgroundColor\":[\"#FFFFFF\",\"#E5E5E7\"],\"color\":[\"#333333\",\"#333333\"],\"fontName\":\"SFUIDisplay-Regular\",\"fontSize\":50,\"cornerRadius\":6,\"shadowColor\":\"#8F8F8F\",\"shadowOffset\":\"-1,1\"},\"normalFunctionKey\":{\"backgroundColor\":[\"#FFFFFF\",\"#E5E5E7\"],\"color\":[\"#333333\",\"#333333\"],\"fontName\":\"SFUIDisplay-Regular\",\"fontSize\":50,\"cornerRadius\":6,\"shadowColor\":\"#8F8F8F\",\"shadowOffset\":\"-1,1\"},\"key_3_0\":{\"title\":\"ABC\"},\"key_2_3\":{\"backgroundColor\":[\"#00B893\",\"#00B893\"],\"color\":[\"#FFFFFF\",\"#FFFFFF\"],\"title\":\"\u767b\u5f55\"},\"key_0_3\":{\"image\":[\"digit_delete_normal\",\"digit_delete_highlight\"]}},\"keyParams\":{\"normalInputKey\":{\"width\":172,\"height\":100},\"normalFunctionKey\":{\"width\":174,\"height\":212},\"key_0_0_2\":{\"type\":\"digit\"},\"key_1_0_2\":{\"type\":\"digit\"},\"key_2_0_2\":{\"type\":\"digit\"},\"key_3_1\":{\"type\":\"digit\"},\"key_3_2\":{\"type\":\"digit\",\"positionFixed\":true},\"key_3_0\":{\"type\":\"switch\",\"width\":172,\"height\":100,\"target\":61,\"desc\":[\"\u5207\u6362\u81f3\u5b57\u6bcd\u952e\u76d8\",\"Switchtoletterkeyboard\"]},\"key_0_3\":{\"type\":\"delete\",\"desc\":[\"\u5220\u9664\",\"Backspace\"]},\"key_2_3\":{\"type\":\"done\",\"desc\":[\"\u767b\u5f55\",\"Done\"]}}}}" : null;
                if (isValidLayout(tabletLayout) && isTablet) {
                    return tabletLayout;
                }
                // Same geometry as the light phone string: 212-high function keys span two
                // 100-high rows and one 12 gap.
                return "{\"CompleteDigitLayoutPersonal\":{\"keyboardParams\":{\"id\":7,\"width\":750,\"height\":483,\"rowNumber\":4,\"topMargin\":17,\"leftMargin\":12,\"bottomMargin\":30,\"keySpacing\":12,\"rowSpacing\":12,\"isShowBubble\":false,\"backgroundColor\":\"#D0D4DC\",\"digitTitles\":\"1234567890.\",\"columns\":[4,3,4,3]},\"keyStyles\":{\"normalInputKey\":{\"backgroundColor\":[\"#FFFFFF\",\"#E5E5E7\"],\"color\":[\"#333333\",\"#333333\"],\"fontName\":\"SFUIDisplay-Regular\",\"fontSize\":50,\"cornerRadius\":6,\"shadowColor\":\"#8F8F8F\",\"shadowOffset\":\"-1,1\"},\"normalFunctionKey\":{\"backgroundColor\":[\"#FFFFFF\",\"#E5E5E7\"],\"color\":[\"#333333\",\"#333333\"],\"fontName\":\"SFUIDisplay-Regular\",\"fontSize\":50,\"cornerRadius\":6,\"shadowColor\":\"#8F8F8F\",\"shadowOffset\":\"-1,1\"},\"key_3_0\":{\"title\":\"ABC\"},\"key_2_3\":{\"backgroundColor\":[\"#00B893\",\"#00B893\"],\"color\":[\"#FFFFFF\",\"#FFFFFF\"],\"title\":\"\u767b\u5f55\"},\"key_0_3\":{\"image\":[\"digit_delete_normal\",\"digit_delete_highlight\"]}},\"keyParams\":{\"normalInputKey\":{\"width\":172,\"height\":100},\"normalFunctionKey\":{\"width\":174,\"height\":212},\"key_0_0_2\":{\"type\":\"digit\"},\"key_1_0_2\":{\"type\":\"digit\"},\"key_2_0_2\":{\"type\":\"digit\"},\"key_3_1\":{\"type\":\"digit\"},\"key_3_2\":{\"type\":\"digit\",\"positionFixed\":true},\"key_3_0\":{\"type\":\"switch\",\"width\":172,\"height\":100,\"target\":61,\"desc\":[\"\u5207\u6362\u81f3\u5b57\u6bcd\u952e\u76d8\",\"Switchtoletterkeyboard\"]},\"key_0_3\":{\"type\":\"delete\",\"desc\":[\"\u5220\u9664\",\"Backspace\"]},\"key_2_3\":{\"type\":\"done\",\"desc\":[\"\u767b\u5f55\",\"Done\"]}}}}";
            case "letter":
                // Dark tablet letter pad, as in light mode: key_3_1 has no inputSpace flag.
                tabletLayout = isTablet ? "{\"CompleteLetterLayout_small\":{\"keyboardParams\":{\"id\":11,\"width\":750,\"height\":490,\"rowNumber\":4,\"topMargin\":30,\"leftMargin\":6,\"bottomMargin\":12,\"keySpacing\":13,\"rowSpacing\":32,\"isShowBubble\":false,\"backgroundColor\":\"#D7DBE1\",\"letterTitles\":\"qwertyuiopasdfghjklzxcvbnm\",\"columns\":[10,9,9,3]},\"keyStyles\":{\"normalInputKey\":{\"backgroundColor\":[\"#FCFCFC\",\"#ABB5BD\"],\"color\":[\"#000000\",\"#000000\"],\"fontName\":\"SFUIDisplay-Regular\",\"fontSize\":48,\"cornerRadius\":4,\"shadowColor\":\"#999A9B\",\"shadowOffset\":\"0,1\"},\"normalFunctionKey\":{\"backgroundColor\":[\"#ABB5BD\",\"#FCFCFC\"],\"color\":[\"#000000\",\"#000000\"],\"fontName\":\"SFUIDisplay-Regular\",\"fontSize\":36,\"cornerRadius\":4,\"shadowColor\":\"#7A7D7F\",\"shadowOffset\":\"0,1\"},\"key_2_0\":{\"isHoldOn\":false,\"image\":[\"complete_capslock_normal\",\"complete_capslock_highlight\"]},\"key_2_8\":{\"image\":[\"complete_delete_normal\",\"complete_delete_highlight\"]},\"key_3_0\":{\"title\":\".?123\"},\"key_3_1\":{\"backgroundColor\":[\"#FCFCFC\",\"#ABB5BD\"],\"image\":[\"space_logo\",\"space_logo\"]},\"key_3_2\":{\"backgroundColor\":[\"#01AA90\",\"#0F5F55\"],\"color\":[\"#FFFFFF\",\"#FFFFFF\"],\"title\":\"\u767b\u5f55\"}},\"keyParams\":{\"normalInputKey\":{\"width\":62,\"height\":88},\"normalFunctionKey\":{\"width\":88,\"height\":88},\"key_0_0_9\":{\"type\":\"letter\"},\"key_1_1_8\":{\"type\":\"letter\"},\"key_2_2_7\":{\"type\":\"letter\"},\"key_2_0\":{\"type\":\"capslock\",\"target\":12,\"desc\":[\"\u5207\u6362\u81f3\u5927\u5199\",\"Switchtouppercase\"]},\"key_1_0\":{\"leftMargin\":44,\"type\":\"letter\"},\"key_2_1\":{\"leftMargin\":25,\"type\":\"letter\"},\"key_2_8\":{\"type\":\"delete\",\"leftMargin\":25,\"desc\":[\"\u5220\u9664\",\"Backspace\"]},\"key_3_0\":{\"type\":\"switch\",\"width\":169,\"target\":2,\"desc\":[\"\u5207\u6362\u81f3\u6570\u5b57\u952e\u76d8\",\"Switchtodigitalkeyboard\"]},\"key_3_1\":{\"type\":\"space\",\"width\":376,\"desc\":[\"\u7a7a\u683c\u952e\",\"Spacekey\"]},\"key_3_2\":{\"width\":169,\"type\":\"done\",\"desc\":[\"\u767b\u5f55\",\"Done\"]}}},\"CompleteLetterLayout_capital\":{\"keyboardParams\":{\"id\":12,\"letterTitles\":\"QWERTYUIOPASDFGHJKLZXCVBNM\"},\"keyStyles\":{\"key_2_0\":{\"image\":[\"complete_capslock_highlight\",\"complete_capslock_normal\"]}},\"keyParams\":{\"key_2_0\":{\"target\":11,\"desc\":[\"\u5207\u6362\u81f3\u5c0f\u5199\",\"Switchtolowercase\"]}}}}" : null;
                if (isValidLayout(tabletLayout) && isTablet) {
                    return tabletLayout;
                }
                // Phone letter pad with id 11 and capital id 12, and inputSpace on the space key.
                return "{\"CompleteLetterLayout_small\":{\"keyboardParams\":{\"id\":11,\"width\":750,\"height\":490,\"rowNumber\":4,\"topMargin\":30,\"leftMargin\":6,\"bottomMargin\":12,\"keySpacing\":13,\"rowSpacing\":32,\"isShowBubble\":false,\"backgroundColor\":\"#D7DBE1\",\"letterTitles\":\"qwertyuiopasdfghjklzxcvbnm\",\"columns\":[10,9,9,3]},\"keyStyles\":{\"normalInputKey\":{\"backgroundColor\":[\"#FCFCFC\",\"#ABB5BD\"],\"color\":[\"#000000\",\"#000000\"],\"fontName\":\"SFUIDisplay-Regular\",\"fontSize\":48,\"cornerRadius\":4,\"shadowColor\":\"#999A9B\",\"shadowOffset\":\"0,1\"},\"normalFunctionKey\":{\"backgroundColor\":[\"#ABB5BD\",\"#FCFCFC\"],\"color\":[\"#000000\",\"#000000\"],\"fontName\":\"SFUIDisplay-Regular\",\"fontSize\":36,\"cornerRadius\":4,\"shadowColor\":\"#7A7D7F\",\"shadowOffset\":\"0,1\"},\"key_2_0\":{\"isHoldOn\":false,\"image\":[\"complete_capslock_normal\",\"complete_capslock_highlight\"]},\"key_2_8\":{\"image\":[\"complete_delete_normal\",\"complete_delete_highlight\"]},\"key_3_0\":{\"title\":\".?123\"},\"key_3_1\":{\"backgroundColor\":[\"#FCFCFC\",\"#ABB5BD\"],\"image\":[\"space_logo\",\"space_logo\"]},\"key_3_2\":{\"backgroundColor\":[\"#01AA90\",\"#0F5F55\"],\"color\":[\"#FFFFFF\",\"#FFFFFF\"],\"title\":\"\u767b\u5f55\"}},\"keyParams\":{\"normalInputKey\":{\"width\":62,\"height\":88},\"normalFunctionKey\":{\"width\":88,\"height\":88},\"key_0_0_9\":{\"type\":\"letter\"},\"key_1_1_8\":{\"type\":\"letter\"},\"key_2_2_7\":{\"type\":\"letter\"},\"key_2_0\":{\"type\":\"capslock\",\"target\":12,\"desc\":[\"\u5207\u6362\u81f3\u5927\u5199\",\"Switchtouppercase\"]},\"key_1_0\":{\"leftMargin\":44,\"type\":\"letter\"},\"key_2_1\":{\"leftMargin\":25,\"type\":\"letter\"},\"key_2_8\":{\"type\":\"delete\",\"leftMargin\":25,\"desc\":[\"\u5220\u9664\",\"Backspace\"]},\"key_3_0\":{\"type\":\"switch\",\"width\":169,\"target\":2,\"desc\":[\"\u5207\u6362\u81f3\u6570\u5b57\u952e\u76d8\",\"Switchtodigitalkeyboard\"]},\"key_3_1\":{\"type\":\"space\",\"width\":376,\"inputSpace\":true,\"desc\":[\"\u7a7a\u683c\u952e\",\"Spacekey\"]},\"key_3_2\":{\"width\":169,\"type\":\"done\",\"desc\":[\"\u767b\u5f55\",\"Done\"]}}},\"CompleteLetterLayout_capital\":{\"keyboardParams\":{\"id\":12,\"letterTitles\":\"QWERTYUIOPASDFGHJKLZXCVBNM\"},\"keyStyles\":{\"key_2_0\":{\"image\":[\"complete_capslock_highlight\",\"complete_capslock_normal\"]}},\"keyParams\":{\"key_2_0\":{\"target\":11,\"desc\":[\"\u5207\u6362\u81f3\u5c0f\u5199\",\"Switchtolowercase\"]}}}}";
            case "symbol":
                // The same digit-style symbol pad as in light mode, with its back key targeting
                // 11.
                tabletLayout = isTablet ? "{\"CompleteSymbolLayout\":{\"keyboardParams\":{\"id\":2,\"width\":750,\"height\":490,\"rowNumber\":4,\"topMargin\":20,\"leftMargin\":20,\"bottomMargin\":18,\"keySpacing\":18,\"rowSpacing\":20,\"isShowBubble\":false,\"backgroundColor\":\"#D7DBE1\",\"digitTitles\":\"123456789.0\",\"columns\":[4,3,4,3]},\"keyStyles\":{\"normalInputKey\":{\"backgroundColor\":[\"#FFFFFF\",\"#ABB5BD\"],\"color\":[\"#000000\",\"#000000\"],\"fontName\":\"SFUIDisplay-Regular\",\"fontSize\":48,\"cornerRadius\":4,\"shadowColor\":\"#999A9B\",\"shadowOffset\":\"0,1\"},\"normalFunctionKey\":{\"backgroundColor\":[\"#FFFFFF\",\"#ABB5BD\"],\"color\":[\"#000000\",\"#000000\"],\"fontName\":\"SFUIDisplay-Regular\",\"fontSize\":36,\"cornerRadius\":4,\"shadowColor\":\"#999A9B\",\"shadowOffset\":\"0,1\"},\"key_0_3\":{\"image\":[\"digit_delete_normal\",\"digit_delete_highlight\"]},\"key_2_3\":{\"backgroundColor\":[\"#01AA90\",\"#0F5F55\"],\"color\":[\"#FFFFFF\",\"#FFFFFF\"],\"title\":\"\u767b\u5f55\"},\"key_3_2\":{\"title\":\"ABC\"}},\"keyParams\":{\"normalInputKey\":{\"width\":164,\"height\":98},\"normalFunctionKey\":{\"width\":164,\"height\":98},\"key_0_0_2\":{\"type\":\"digit\"},\"key_1_0_2\":{\"type\":\"digit\"},\"key_2_0_2\":{\"type\":\"digit\"},\"key_0_3\":{\"type\":\"delete\",\"height\":216,\"desc\":[\"\u5220\u9664\",\"Backspace\"]},\"key_2_3\":{\"type\":\"done\",\"height\":216,\"desc\":[\"\u767b\u5f55\",\"Done\"]},\"key_3_0\":{\"type\":\"digit\",\"positionFixed\":true},\"key_3_1\":{\"type\":\"digit\"},\"key_3_2\":{\"type\":\"back\",\"target\":11,\"desc\":[\"\u8fd4\u56de\u5b57\u6bcd\u952e\u76d8\",\"Backtoletterkeyboard\"]}}}}" : null;
                if (isValidLayout(tabletLayout) && isTablet) {
                    return tabletLayout;
                }
                // Phone symbol pad with 216-high delete and done keys, as in light mode.
                return "{\"CompleteSymbolLayout\":{\"keyboardParams\":{\"id\":2,\"width\":750,\"height\":490,\"rowNumber\":4,\"topMargin\":20,\"leftMargin\":20,\"bottomMargin\":18,\"keySpacing\":18,\"rowSpacing\":20,\"isShowBubble\":false,\"backgroundColor\":\"#D7DBE1\",\"digitTitles\":\"123456789.0\",\"columns\":[4,3,4,3]},\"keyStyles\":{\"normalInputKey\":{\"backgroundColor\":[\"#FFFFFF\",\"#ABB5BD\"],\"color\":[\"#000000\",\"#000000\"],\"fontName\":\"SFUIDisplay-Regular\",\"fontSize\":48,\"cornerRadius\":4,\"shadowColor\":\"#999A9B\",\"shadowOffset\":\"0,1\"},\"normalFunctionKey\":{\"backgroundColor\":[\"#FFFFFF\",\"#ABB5BD\"],\"color\":[\"#000000\",\"#000000\"],\"fontName\":\"SFUIDisplay-Regular\",\"fontSize\":36,\"cornerRadius\":4,\"shadowColor\":\"#999A9B\",\"shadowOffset\":\"0,1\"},\"key_0_3\":{\"image\":[\"digit_delete_normal\",\"digit_delete_highlight\"]},\"key_2_3\":{\"backgroundColor\":[\"#01AA90\",\"#0F5F55\"],\"color\":[\"#FFFFFF\",\"#FFFFFF\"],\"title\":\"\u767b\u5f55\"},\"key_3_2\":{\"title\":\"ABC\"}},\"keyParams\":{\"normalInputKey\":{\"width\":164,\"height\":98},\"normalFunctionKey\":{\"width\":164,\"height\":98},\"key_0_0_2\":{\"type\":\"digit\"},\"key_1_0_2\":{\"type\":\"digit\"},\"key_2_0_2\":{\"type\":\"digit\"},\"key_0_3\":{\"type\":\"delete\",\"height\":216,\"desc\":[\"\u5220\u9664\",\"Backspace\"]},\"key_2_3\":{\"type\":\"done\",\"height\":216,\"desc\":[\"\u767b\u5f55\",\"Done\"]},\"key_3_0\":{\"type\":\"digit\",\"positionFixed\":true},\"key_3_1\":{\"type\":\"digit\"},\"key_3_2\":{\"type\":\"back\",\"target\":11,\"desc\":[\"\u8fd4\u56de\u5b57\u6bcd\u952e\u76d8\",\"Backtoletterkeyboard\"]}}}}";
            case "letterPersonal":
                // Unlike the light tablet string, which is 1474 wide with 130-wide keys, the dark
                // tablet personal letter pad uses the 750-wide phone geometry. It differs from the
                // phone string below by lacking inputSpace on key_3_1.
                tabletLayout = isTablet ? "{\"CompleteLetterLayoutPersonal_small\":{\"keyboardParams\":{\"id\":61,\"width\":750,\"height\":483,\"rowNumber\":4,\"topMargin\":17,\"leftMargin\":12,\"bottomMargin\":30,\"keySpacing\":14,\"rowSpacing\":12,\"isShowBubble\":false,\"backgroundColor\":\"#D0D4DC\",\"letterTitles\":\"qwertyuiopasdfghjklzxcvbnm\",\"columns\":[10,9,9,3]},\"keyStyles\":{\"normalInputKey\":{\"backgroundColor\":[\"#FFFFFF\",\"#E5E5E7\"],\"color\":[\"#333333\",\"#333333\"],\"fontName\":\"SFUIDisplay-Regular\",\"fontSize\":36,\"cornerRadius\":6,\"shadowColor\":\"#8F8F8F\",\"shadowOffset\":\"-1,1\"},\"normalFunctionKey\":{\"backgroundColor\":[\"#FFFFFF\",\"#E5E5E7\"],\"color\":[\"#333333\",\"#333333\"],\"fontName\":\"SFUIDisplay-Regular\",\"fontSize\":46,\"cornerRadius\":6,\"shadowColor\":\"#8F8F8F\",\"shadowOffset\":\"-1,1\"},\"key_2_0\":{\"image\":[\"complete_capslock_normal\",\"complete_capslock_highlight\"]},\"key_3_0\":{\"title\":\"123.\"},\"key_3_1\":{\"title\":\"\"},\"key_3_2\":{\"backgroundColor\":[\"#00B893\",\"#00B893\"],\"color\":[\"#FFFFFF\",\"#FFFFFF\"],\"title\":\"\u767b\u5f55\"},\"key_2_8\":{\"image\":[\"complete_delete_normal\",\"complete_delete_highlight\"]}},\"keyParams\":{\"normalInputKey\":{\"width\":60,\"height\":100},\"normalFunctionKey\":{\"width\":88,\"height\":100},\"key_0_0_9\":{\"type\":\"letter\"},\"key_1_1_8\":{\"type\":\"letter\"},\"key_1_0\":{\"type\":\"letter\",\"leftMargin\":49},\"key_2_2_7\":{\"type\":\"letter\"},\"key_2_1\":{\"type\":\"letter\",\"leftMargin\":24},\"key_2_0\":{\"type\":\"capslock\",\"target\":62,\"desc\":[\"\u5207\u6362\u81f3\u5927\u5199\",\"Switchtouppercase\"]},\"key_3_0\":{\"type\":\"switch\",\"width\":180,\"target\":7,\"desc\":[\"\u5207\u6362\u81f3\u7b26\u53f7\u952e\u76d8\",\"Switchtosymbolkeyboard\"]},\"key_2_8\":{\"leftMargin\":22,\"type\":\"delete\",\"desc\":[\"\u5220\u9664\",\"Backspace\"]},\"key_3_1\":{\"type\":\"space\",\"width\":338,\"desc\":[\"\u7a7a\u683c\",\"Space\"]},\"key_3_2\":{\"type\":\"done\",\"width\":180,\"desc\":[\"\u767b\u5f55\",\"Done\"]}}},\"CompleteLetterLayoutPersonal_capital\":{\"keyboardParams\":{\"id\":62,\"letterTitles\":\"QWERTYUIOPASDFGHJKLZXCVBNM\"},\"keyStyles\":{\"key_2_0\":{\"image\":[\"complete_capslock_highlight\",\"complete_capslock_normal\"]}},\"keyParams\":{\"key_2_0\":{\"target\":61,\"desc\":[\"\u5207\u6362\u81f3\u5c0f\u5199\",\"Switchtolowercase\"]}}}}" : null;
                if (isValidLayout(tabletLayout) && isTablet) {
                    return tabletLayout;
                }
                // Phone personal letter pad: small id 61, capital id 62, and a switch to id 7.
                return "{\"CompleteLetterLayoutPersonal_small\":{\"keyboardParams\":{\"id\":61,\"width\":750,\"height\":483,\"rowNumber\":4,\"topMargin\":17,\"leftMargin\":12,\"bottomMargin\":30,\"keySpacing\":14,\"rowSpacing\":12,\"isShowBubble\":false,\"backgroundColor\":\"#D0D4DC\",\"letterTitles\":\"qwertyuiopasdfghjklzxcvbnm\",\"columns\":[10,9,9,3]},\"keyStyles\":{\"normalInputKey\":{\"backgroundColor\":[\"#FFFFFF\",\"#E5E5E7\"],\"color\":[\"#333333\",\"#333333\"],\"fontName\":\"SFUIDisplay-Regular\",\"fontSize\":36,\"cornerRadius\":6,\"shadowColor\":\"#8F8F8F\",\"shadowOffset\":\"-1,1\"},\"normalFunctionKey\":{\"backgroundColor\":[\"#FFFFFF\",\"#E5E5E7\"],\"color\":[\"#333333\",\"#333333\"],\"fontName\":\"SFUIDisplay-Regular\",\"fontSize\":46,\"cornerRadius\":6,\"shadowColor\":\"#8F8F8F\",\"shadowOffset\":\"-1,1\"},\"key_2_0\":{\"image\":[\"complete_capslock_normal\",\"complete_capslock_highlight\"]},\"key_3_0\":{\"title\":\"123.\"},\"key_3_1\":{\"title\":\"\"},\"key_3_2\":{\"backgroundColor\":[\"#00B893\",\"#00B893\"],\"color\":[\"#FFFFFF\",\"#FFFFFF\"],\"title\":\"\u767b\u5f55\"},\"key_2_8\":{\"image\":[\"complete_delete_normal\",\"complete_delete_highlight\"]}},\"keyParams\":{\"normalInputKey\":{\"width\":60,\"height\":100},\"normalFunctionKey\":{\"width\":88,\"height\":100},\"key_0_0_9\":{\"type\":\"letter\"},\"key_1_1_8\":{\"type\":\"letter\"},\"key_1_0\":{\"type\":\"letter\",\"leftMargin\":49},\"key_2_2_7\":{\"type\":\"letter\"},\"key_2_1\":{\"type\":\"letter\",\"leftMargin\":24},\"key_2_0\":{\"type\":\"capslock\",\"target\":62,\"desc\":[\"\u5207\u6362\u81f3\u5927\u5199\",\"Switchtouppercase\"]},\"key_3_0\":{\"type\":\"switch\",\"width\":180,\"target\":7,\"desc\":[\"\u5207\u6362\u81f3\u7b26\u53f7\u952e\u76d8\",\"Switchtosymbolkeyboard\"]},\"key_2_8\":{\"leftMargin\":22,\"type\":\"delete\",\"desc\":[\"\u5220\u9664\",\"Backspace\"]},\"key_3_1\":{\"type\":\"space\",\"width\":338,\"inputSpace\":true,\"desc\":[\"\u7a7a\u683c\",\"Space\"]},\"key_3_2\":{\"type\":\"done\",\"width\":180,\"desc\":[\"\u767b\u5f55\",\"Done\"]}}},\"CompleteLetterLayoutPersonal_capital\":{\"keyboardParams\":{\"id\":62,\"letterTitles\":\"QWERTYUIOPASDFGHJKLZXCVBNM\"},\"keyStyles\":{\"key_2_0\":{\"image\":[\"complete_capslock_highlight\",\"complete_capslock_normal\"]}},\"keyParams\":{\"key_2_0\":{\"target\":61,\"desc\":[\"\u5207\u6362\u81f3\u5c0f\u5199\",\"Switchtolowercase\"]}}}}";
            case "digit":
                // Empty in both forms, as in light mode, so QWERT_KEYBOARD gets no digit layout in
                // dark mode either.
                tabletLayout = isTablet ? "" : null;
                if (isValidLayout(tabletLayout) && isTablet) {
                    return tabletLayout;
                }
                return "";
            case "digitId":
                // Tablet identity pad, 1530 × 496, the same as in light mode.
                tabletLayout = isTablet ? "{\"DigitIdLayout\":{\"keyboardParams\":{\"id\":3,\"width\":1530,\"height\":496,\"rowNumber\":4,\"topMargin\":16,\"leftMargin\":8,\"bottomMargin\":8,\"keySpacing\":16,\"rowSpacing\":16,\"isShowBubble\":false,\"backgroundColor\":\"#DCE0E5\",\"digitTitles\":\"123456789X0\",\"columns\":[3,3,3,3]},\"keyStyles\":{\"normalInputKey\":{\"backgroundColor\":[\"#FFFFFF\",\"#B8BDC6\"],\"color\":[\"#000000\",\"#000000\"],\"fontName\":\"SFUIDisplay-Regular\",\"fontSize\":56,\"cornerRadius\":5,\"shadowColor\":\"#848689\",\"shadowOffset\":\"0,1\"},\"normalFunctionKey\":{\"backgroundColor\":[\"#B8BDC6\",\"#A4AAB5\"],\"color\":[\"#000000\",\"#000000\"],\"fontName\":\"SFUIDisplay-Regular\",\"fontSize\":40,\"cornerRadius\":5,\"shadowColor\":\"#848689\",\"shadowOffset\":\"0,1\"},\"key_3_2\":{\"image\":[\"digit_delete_normal\",\"digit_delete_highlight\"]}},\"keyParams\":{\"normalInputKey\":{\"width\":494,\"height\":106},\"normalFunctionKey\":{\"width\":494,\"height\":106},\"key_0_0_2\":{\"type\":\"digit\"},\"key_1_0_2\":{\"type\":\"digit\"},\"key_2_0_2\":{\"type\":\"digit\"},\"key_3_0\":{\"type\":\"digit\",\"positionFixed\":true},\"key_3_1\":{\"type\":\"digit\"},\"key_3_2\":{\"type\":\"delete\",\"desc\":[\"\u5220\u9664\",\"Backspace\"]}}}}" : null;
                if (isValidLayout(tabletLayout) && isTablet) {
                    return tabletLayout;
                }
                // Phone identity pad, 750 × 432, the same as in light mode.
                return "{\"DigitIdLayout\":{\"keyboardParams\":{\"id\":3,\"width\":750,\"height\":432,\"rowNumber\":4,\"topMargin\":10,\"leftMargin\":6,\"bottomMargin\":6,\"keySpacing\":12,\"rowSpacing\":12,\"isShowBubble\":false,\"backgroundColor\":\"#DCE0E5\",\"digitTitles\":\"123456789X0\",\"columns\":[3,3,3,3]},\"keyStyles\":{\"normalInputKey\":{\"backgroundColor\":[\"#FFFFFF\",\"#B8BDC6\"],\"color\":[\"#000000\",\"#000000\"],\"fontName\":\"SFUIDisplay-Regular\",\"fontSize\":48,\"cornerRadius\":5,\"shadowColor\":\"#848689\",\"shadowOffset\":\"0,1\"},\"normalFunctionKey\":{\"backgroundColor\":[\"#B8BDC6\",\"#A4AAB5\"],\"color\":[\"#000000\",\"#000000\"],\"fontName\":\"SFUIDisplay-Regular\",\"fontSize\":36,\"cornerRadius\":5,\"shadowColor\":\"#848689\",\"shadowOffset\":\"0,1\"},\"key_3_2\":{\"image\":[\"digit_delete_normal\",\"digit_delete_highlight\"]}},\"keyParams\":{\"normalInputKey\":{\"width\":238,\"height\":95},\"normalFunctionKey\":{\"width\":238,\"height\":95},\"key_0_0_2\":{\"type\":\"digit\"},\"key_1_0_2\":{\"type\":\"digit\"},\"key_2_0_2\":{\"type\":\"digit\"},\"key_3_0\":{\"type\":\"digit\",\"positionFixed\":true},\"key_3_1\":{\"type\":\"digit\"},\"key_3_2\":{\"type\":\"delete\",\"desc\":[\"\u5220\u9664\",\"Backspace\"]}}}}";
            case "pureDigitPersonal":
                // In dark mode too, the tablet and phone personal pure digit pads share the 750 ×
                // 482 geometry.
                tabletLayout = isTablet ? "{\"PureDigitLayoutPersonal\":{\"keyboardParams\":{\"id\":8,\"width\":750,\"height\":482,\"rowNumber\":4,\"topMargin\":16,\"leftMargin\":12,\"bottomMargin\":30,\"keySpacing\":12,\"rowSpacing\":12,\"isShowBubble\":false,\"backgroundColor\":\"#D0D4DC\",\"digitTitles\":\"1234567890\",\"columns\":[3,3,3,3]},\"keyStyles\":{\"normalInputKey\":{\"backgroundColor\":[\"#FFFFFF\",\"#E5E5E7\"],\"color\":[\"#000000\",\"#000000\"],\"fontName\":\"SFUIDisplay-Regular\",\"fontSize\":50,\"cornerRadius\":6,\"shadowColor\":\"#8F8F8F\",\"shadowOffset\":\"-1,1\"},\"normalFunctionKey\":{\"backgroundColor\":[\"#FFFFFF\",\"#E5E5E7\"],\"color\":[\"#000000\",\"#000000\"],\"fontName\":\"SFUIDisplay-Regular\",\"fontSize\":50,\"cornerRadius\":6,\"shadowColor\":\"#8F8F8F\",\"shadowOffset\":\"-1,1\"},\"key_3_0\":{\"title\":\"\",\"backgroundColor\":[\"#E5E5E7\",\"#E5E5E7\"]},\"key_3_2\":{\"image\":[\"digit_delete_normal\",\"digit_delete_highlight\"],\"backgroundColor\":[\"#E5E5E7\",\"#FFFFFF\"]}},\"keyParams\":{\"normalInputKey\":{\"width\":234,\"height\":100},\"normalFunctionKey\":{\"width\":234,\"height\":100},\"key_0_0_2\":{\"type\":\"digit\"},\"key_1_0_2\":{\"type\":\"digit\"},\"key_2_0_2\":{\"type\":\"digit\"},\"key_3_1\":{\"type\":\"digit\"},\"key_3_0\":{\"type\":\"space\",\"desc\":[\"\u7a7a\u683c\",\"Space\"]},\"key_3_2\":{\"type\":\"delete\",\"desc\":[\"\u5220\u9664\",\"Backspace\"]}}}}" : null;
                if (isValidLayout(tabletLayout) && isTablet) {
                    return tabletLayout;
                }
                // Phone form of the personal pure digit pad, with the same backgroundColor
                // overrides on key_3_0 and key_3_2 as in light mode.
                return "{\"PureDigitLayoutPersonal\":{\"keyboardParams\":{\"id\":8,\"width\":750,\"height\":482,\"rowNumber\":4,\"topMargin\":16,\"leftMargin\":12,\"bottomMargin\":30,\"keySpacing\":12,\"rowSpacing\":12,\"isShowBubble\":false,\"backgroundColor\":\"#D0D4DC\",\"digitTitles\":\"1234567890\",\"columns\":[3,3,3,3]},\"keyStyles\":{\"normalInputKey\":{\"backgroundColor\":[\"#FFFFFF\",\"#E5E5E7\"],\"color\":[\"#000000\",\"#000000\"],\"fontName\":\"SFUIDisplay-Regular\",\"fontSize\":50,\"cornerRadius\":6,\"shadowColor\":\"#8F8F8F\",\"shadowOffset\":\"-1,1\"},\"normalFunctionKey\":{\"backgroundColor\":[\"#FFFFFF\",\"#E5E5E7\"],\"color\":[\"#000000\",\"#000000\"],\"fontName\":\"SFUIDisplay-Regular\",\"fontSize\":50,\"cornerRadius\":6,\"shadowColor\":\"#8F8F8F\",\"shadowOffset\":\"-1,1\"},\"key_3_0\":{\"title\":\"\",\"backgroundColor\":[\"#E5E5E7\",\"#E5E5E7\"]},\"key_3_2\":{\"image\":[\"digit_delete_normal\",\"digit_delete_highlight\"],\"backgroundColor\":[\"#E5E5E7\",\"#FFFFFF\"]}},\"keyParams\":{\"normalInputKey\":{\"width\":234,\"height\":100},\"normalFunctionKey\":{\"width\":234,\"height\":100},\"key_0_0_2\":{\"type\":\"digit\"},\"key_1_0_2\":{\"type\":\"digit\"},\"key_2_0_2\":{\"type\":\"digit\"},\"key_3_1\":{\"type\":\"digit\"},\"key_3_0\":{\"type\":\"space\",\"desc\":[\"\u7a7a\u683c\",\"Space\"]},\"key_3_2\":{\"type\":\"delete\",\"desc\":[\"\u5220\u9664\",\"Backspace\"]}}}}";
            default:
                // Unknown section names give null here as well.
                return null;
        }
    }

    /**
     * Builds one row per section and one KeyLayout per config entry, in the order set by
     * loadLayouts. For each entry it looks up fileName and parent in mergedParams. Without a
     * parent, the child object alone becomes the KeyLayout; with one, the parent object is the
     * base and merge is called with the child. A new array is built on every call, and null is
     * returned when loadLayouts left either field null.
     */
    public final KeyLayout[][] buildKeyLayouts() {
        if (null != sections && null != mergedParams) {
            // Only the outer length is fixed here. A row is allocated only for a non-null section,
            // so a missing section, such as QWERT_KEYBOARD's digit, leaves result[i] null, and
            // callers must check each row.
            KeyLayout[][] result = new KeyLayout[sections.length][];
            for (int i = 0; i < sections.length; i++) {
                final JSONArray section = sections[i];
                if (null != section) {
                    result[i] = new KeyLayout[section.length()];
                    for (int j = 0; j < section.length(); j++) {
                        // A non-object element leaves result[i][j] null while the row keeps its
                        // full length.
                        JSONObject subSection = section.optJSONObject(j);
                        if (null != subSection) {
                            String fileName = subSection.optString("fileName");
                            // An entry with no parent finds no matching member in mergedParams, so
                            // parentJSON is null for base layouts such as
                            // CompleteLetterLayout_small.
                            String parent = subSection.optString("parent");
                            final JSONObject child = mergedParams.optJSONObject(fileName);
                            final JSONObject parentJSON = mergedParams.optJSONObject(parent);
                            // Example: letter entry 1 has fileName CompleteLetterLayout_capital
                            // and parent CompleteLetterLayout_small. The KeyLayout starts from the
                            // small object (id 11, all keys), and merge is then given the capital
                            // object with id 12, upper-case letterTitles and the key_2_0
                            // overrides.
                            if (null == parentJSON) {
                                final KeyLayout layout = new KeyLayout(child);
                                // The styles are keyed by sectionNames[i], not by fileName, so the
                                // small and capital layouts of one section receive the same
                                // styles.
                                layout.setStyles(LayoutStyles.forSection(sectionNames[i]));
                                result[i][j] = layout;
                            } else {
                                final KeyLayout layout = new KeyLayout(parentJSON);
                                layout.merge(child);
                                layout.setStyles(LayoutStyles.forSection(sectionNames[i]));
                                result[i][j] = layout;
                            }
                        }
                    }
                }
            }
            return result;
        }
        // Reached when loadLayouts failed on the mode, hit a type its switch does not list, or
        // could not parse a single-section string.
        return null;
    }
}
